/*
 * Gives the upload queue screen a LiveData list of order records that have order status 1. The
 * list is fetched once from the application database's order DAO and handed out unchanged.
 */
package com.selronix.docucite.upload.queue.screen.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.OrderRecord;

import java.util.List;

/**
 * Exposes the orders waiting for upload (order status 1) as LiveData for the upload queue screen.
 */
public class UploadQueueListViewModel extends AndroidViewModel {

    private final LiveData<List<OrderRecord>> queueItems;

    public UploadQueueListViewModel(@NonNull Application application) {
        super(application);
        // The query runs only in the constructor. Every getQueueItems call therefore returns this
        // one LiveData instance, which lasts as long as the view model does.
        queueItems = SelronixApp.getDatabase(application).orderDao().getOrdersLive(1);
    }

    public LiveData<List<OrderRecord>> getQueueItems() {
        return queueItems;
    }
}

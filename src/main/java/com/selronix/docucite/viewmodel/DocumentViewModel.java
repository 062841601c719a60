/*
 * Keeps the stored OrderRecord list as LiveData taken once from an OrderRepository in the
 * constructor, so getItems returns the same stream on each call, and insert passes new records to
 * that repository.
 */
package com.selronix.docucite.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.repository.OrderRepository;

import java.util.List;

public class DocumentViewModel extends AndroidViewModel {

    private OrderRepository repository;
    private LiveData<List<OrderRecord>> items;

    public DocumentViewModel(@NonNull Application application) {
        super(application);
        repository = new OrderRepository(application);
        items = repository.getOrders();
    }

    public LiveData<List<OrderRecord>> getItems() {
        return items;
    }

    public void insert(OrderRecord record) {
        repository.insert(record);
    }

}

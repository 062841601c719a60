package com.selronix.docucite.ui.order.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.SignerInfo;

import java.util.List;

/**
 * Holds the full signer list for the order screen so it outlives configuration changes.
 */
public class OrderListViewModel extends AndroidViewModel {

    // LiveData to notify changes in the list of signers
    private final LiveData<List<SignerInfo>> orders;

    /**
     * The query runs once per view model; observers of the LiveData get later database changes
     * without re-querying.
     */
    public OrderListViewModel(Application application) {
        super(application);
        // Get live data for the signers from the database
        orders = SelronixApp.getDatabase(application)
                .notificationDao().getAllLive();
    }

    /**
     * Always the same LiveData instance, so callers may observe it repeatedly.
     */
    public LiveData<List<SignerInfo>> getOrders() {
        return orders;
    }
}

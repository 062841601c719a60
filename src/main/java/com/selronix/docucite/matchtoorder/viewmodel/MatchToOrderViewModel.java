/*
 * Gives the match-to-order screen a way to store an OrderRecord: updateRecord hands the record to
 * an OrderRepository built from the application, so what an update does is decided by that
 * repository's insert.
 */
package com.selronix.docucite.matchtoorder.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.repository.OrderRepository;

public class MatchToOrderViewModel extends AndroidViewModel {

    private OrderRepository repository;

    public MatchToOrderViewModel(@NonNull Application application) {
        super(application);
        repository = new OrderRepository(application);
    }

    public void updateRecord(OrderRecord record) {
        repository.insert(record);
    }
}

/*
 * Holds the order-detail list and item count as LiveData, both fetched once in the constructor
 * from an OrderDetailsRepository, so every observer of this view model shares the same streams;
 * update passes entities to the repository's insert.
 */
package com.selronix.docucite.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.repository.OrderDetailsRepository;

import java.util.List;

public class CountViewModel extends AndroidViewModel {

    private OrderDetailsRepository repository;
    private LiveData<List<DocumentEntity>> allItems;
    private LiveData<Integer> countData;
    private int count;

    public CountViewModel(@NonNull Application application) {
        super(application);
        // count is still its default of 0 here, since nothing assigns it before this line.
        repository = new OrderDetailsRepository(application, count);
        allItems = repository.getOrderDetails();
        countData = repository.getItemCount();
    }

    public LiveData<Integer> getCount() {
        return countData;
    }

    public LiveData<List<DocumentEntity>> getAllItems() {
        this.count = this.count;
        return allItems;
    }

    public void update(DocumentEntity entity) {
        repository.insert(entity);
    }

}

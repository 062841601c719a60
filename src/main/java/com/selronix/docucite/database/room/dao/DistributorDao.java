/*
 * Declares distributor storage operations: an insert returning a long, full or filtered reads as
 * lists or observable LiveData, and a full delete.
 */
package com.selronix.docucite.database.room.dao;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.database.room.entity.DistributorEntity;

import java.util.List;

public interface DistributorDao {

    long insert(DistributorEntity distributor);

    List<DistributorEntity> getAll();

    void deleteAll();

    LiveData<List<DistributorEntity>> getAllLive();

    /**
     * Takes the filter value as a String rather than a boolean.
     */
    List<DistributorEntity> getByClientPayments(String clientEnablePayments);

    List<DistributorEntity> getAllSorted();

}

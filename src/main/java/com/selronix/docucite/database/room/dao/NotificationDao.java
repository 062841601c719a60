/*
 * Declares storage operations for SignerInfo rows with int view and mark flags: insert, observable
 * listing, counts, flag updates and several deletes.
 */
package com.selronix.docucite.database.room.dao;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.database.room.entity.SignerInfo;

import java.util.List;

public interface NotificationDao {

    long insert(SignerInfo notification);

    LiveData<List<SignerInfo>> getAllLive();

    void deleteAll();

    void deleteViewed(int isViewed);

    void deleteById(int id);

    List<String> getUnviewedMessages(int isViewed);

    void updateMarkAndViewed(int id, int isMark, int isViewed);

    /**
     * Returns synchronously, unlike the LiveData listing.
     */
    int getUnviewedCount();

    /**
     * Counts every row, viewed or not.
     */
    int getCount();

    void clearAll();
}

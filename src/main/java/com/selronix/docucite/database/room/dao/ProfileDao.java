package com.selronix.docucite.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.database.room.entity.ProfileEntity;

import java.util.List;

/**
 * Data access for the profile11 table, which holds the signed-in user's profile.
 */
public interface ProfileDao {

    /**
     * Count of profile rows, re-queried whenever profile11 changes.
     */
    LiveData<Integer> observeCount();

    long insert(ProfileEntity entry);

    /**
     * Removes every profile row.
     */
    void clear();

    List<ProfileEntity> getAll();

    LiveData<List<ProfileEntity>> observeAll();

    /**
     * Every profile row as a cursor; the caller closes it.
     */
    Cursor getAllCursor();

    int count();
}

/*
 * Declares storage operations for DocumentEntity rows addressed by int id and int type: inserts,
 * reads as lists, LiveData or raw Cursors, int field updates, and deletes by type, key or all
 * rows.
 */
package com.selronix.docucite.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.database.room.entity.DocumentEntity;

import java.util.List;

public interface NoteDao {
    long insert(DocumentEntity note);

    List<DocumentEntity> getNotesById(int noteId);

    List<DocumentEntity> getByType(int noteTypes);

    LiveData<List<DocumentEntity>> getByTypeLive(int noteTypes);


    void updateById(int id, int status);


    void updateFlags(int id, int flag);

    void deleteByType(int noteTypes);

    void deleteAllRows();

    void deleteByKey(String key);

    List<String> getStringsByType(int noteTypes);

    List<String> getMessagesByType(int noteTypes);

    Cursor queryCursorById(int id);

    /**
     * The caller owns the returned Cursor and must close it once done reading.
     */
    Cursor queryRaw(String sql);

    /**
     * Delivers the count as LiveData, so observers see it change.
     */
    LiveData<Integer> getUnreadCountLive();
}

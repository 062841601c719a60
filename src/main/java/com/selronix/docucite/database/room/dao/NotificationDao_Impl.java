/*
 * Stores, reads and deletes rows of the notification table through Room, holding each row as a
 * SignerInfo. The constructor builds one insertion adapter and four shared statements, and the
 * write methods borrow one of them, bind arguments, run it in a transaction and give it back. Read
 * methods take a pooled RoomSQLiteQuery, walk the cursor and release both in finally. getAllLive
 * differs: it keeps its query for the life of the LiveData and reruns it whenever the notification
 * table is written.
 */
package com.selronix.docucite.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selronix.docucite.database.room.entity.SignerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationDao_Impl implements NotificationDao {
  /**
   * Room database that every statement, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SignerInfo> __insertionAdapterOfSignerInfo;

  /**
   * Each shared statement is compiled once and handed out by acquire; release must follow each use
   * so the next acquire can reuse it instead of compiling a new one.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMarkAndViewed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteViewed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignerInfo = new EntityInsertionAdapter<SignerInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound 0 into NULL, so SQLite assigns the next rowid: binding 0 gives a
        // new id, binding 5 stores id 5, and if id 5 already exists OR ABORT makes the insert
        // throw.
        return "INSERT OR ABORT INTO `notification` (`notification_id`,`notification_message`,`notification_date`,`notification_isviewed`,`top_notification_id`,`top_notification_tag`,`notification_islocal`,`notification_ismark`,`order_id`,`notification_msg_action_type`,`notification_msg_note_type`,`notification_msg_source`,`notification_note_id`,`notification_is_salespersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignerInfo value) {
        // The fourteen getters fill the fourteen columns by position, so getSignStatus supplies
        // notification_id and getNote supplies notification_is_salespersion; getAllLive reads the
        // columns back into the constructor in the same order, so both must change together.
        stmt.bindLong(1, value.getSignStatus());
        // Null strings are bound with bindNull, since Android's bindString rejects null.
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getSignOrder());
        stmt.bindLong(5, value.getSignOrderNumber());
        if (value.getSignDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignDate());
        }
        stmt.bindLong(7, value.getPageNumber());
        stmt.bindLong(8, value.getRowNumber());
        if (value.getSignatureImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSignatureImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompany());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhone());
        }
        if (value.getFax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFax());
        }
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
      }
    };
    this.__preparedStmtOfUpdateMarkAndViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Arguments go in as isMark, isViewed, then id; an id matching no row changes nothing and
        // raises no error.
        final String query = "UPDATE notification SET notification_ismark=?,notification_isviewed=? WHERE notification_id = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; deleteAll and clearAll both run this same statement.
        final String query = "DELETE FROM notification";
        return query;
      }
    };
    this.__preparedStmtOfDeleteViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The viewed flag is compared for equality, so passing 0 removes unviewed rows rather than
        // viewed ones.
        final String query = "DELETE FROM notification WHERE notification_isviewed = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM notification WHERE notification_id = ?";
        return query;
      }
    };
  }

  @Override
  public void deleteViewed(int isViewed) {
    // The statement is bound before beginTransaction. It is returned through release after
    // endTransaction in finally, so it goes back even if the update throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteViewed.acquire();
    _stmt.bindLong(1, isViewed);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteViewed.release(_stmt);
    }
  }

  @Override
  public void updateMarkAndViewed(int id, int isMark, int isViewed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkAndViewed.acquire();
    // Bind order matches the placeholders: mark flag, viewed flag, then the row id.
    _stmt.bindLong(1, isMark);
    _stmt.bindLong(2, isViewed);
    _stmt.bindLong(3, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMarkAndViewed.release(_stmt);
    }
  }

  @Override
  public int getUnviewedCount() {
    // COUNT of a column skips NULLs, but the WHERE clause already drops them, so this equals the
    // row count: flags 0, 0, 1 and NULL give 2.
    final String _sql = "SELECT COUNT(notification_isviewed) FROM notification WHERE notification_isviewed = 0";
    // The query comes from Room's pool, keyed by its argument count of 0; release in finally
    // returns it whether or not reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A COUNT query yields one row, so the 0 branch covers only an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same pattern as getUnviewedCount, counting every row whatever its flags.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUnviewedMessages(int isViewed) {
    // Returns messages whose flag equals the argument, so passing 1 returns viewed messages, not
    // unviewed ones.
    final String _sql = "SELECT notification_message FROM notification WHERE notification_isviewed=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isViewed);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row count sizes the list up front; an empty result gives an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final SignerInfo notification) {
    __db.assertNotSuspendingTransaction();
    // If OR ABORT fails, the exception skips setTransactionSuccessful and endTransaction rolls
    // back. On success the returned rowid is the stored notification_id.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSignerInfo.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Shares the delete-all statement with clearAll; each acquire is paired with release in
    // finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Runs exactly what deleteAll runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SignerInfo>> getAllLive() {
    // Highest notification_id first, so the most recently assigned ids lead the list.
    final String _sql = "SELECT * FROM notification ORDER BY notification_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the Callable on a background executor each time the notification table is
    // invalidated while the LiveData has active observers; false means the read is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification"}, false, new Callable<List<SignerInfo>>() {
      @Override
      public List<SignerInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws here before any row is read.
          final int _cursorIndexOfSignStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_message");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_date");
          final int _cursorIndexOfSignOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_isviewed");
          final int _cursorIndexOfSignOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "top_notification_id");
          final int _cursorIndexOfSignDate = CursorUtil.getColumnIndexOrThrow(_cursor, "top_notification_tag");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_islocal");
          final int _cursorIndexOfRowNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_ismark");
          final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_msg_action_type");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_msg_note_type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_msg_source");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_note_id");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_is_salespersion");
          // The list is built fresh on each run, so every emission is a new list.
          final List<SignerInfo> _result = new ArrayList<SignerInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SignerInfo _item;
            final int _tmpSignStatus;
            _tmpSignStatus = _cursor.getInt(_cursorIndexOfSignStatus);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpSignOrder;
            _tmpSignOrder = _cursor.getInt(_cursorIndexOfSignOrder);
            final int _tmpSignOrderNumber;
            _tmpSignOrderNumber = _cursor.getInt(_cursorIndexOfSignOrderNumber);
            final String _tmpSignDate;
            _tmpSignDate = _cursor.getString(_cursorIndexOfSignDate);
            final int _tmpPageNumber;
            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
            final int _tmpRowNumber;
            _tmpRowNumber = _cursor.getInt(_cursorIndexOfRowNumber);
            final String _tmpSignatureImage;
            _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCompany;
            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpFax;
            _tmpFax = _cursor.getString(_cursorIndexOfFax);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            // Constructor arguments follow the same column order used for binding in the insertion
            // adapter.
            _item = new SignerInfo(_tmpSignStatus,_tmpEmail,_tmpName,_tmpSignOrder,_tmpSignOrderNumber,_tmpSignDate,_tmpPageNumber,_tmpRowNumber,_tmpSignatureImage,_tmpTitle,_tmpCompany,_tmpPhone,_tmpFax,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // Deletes at most one row, since notification_id is the key filled by nullif on insert; an
    // unknown id deletes nothing.
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}

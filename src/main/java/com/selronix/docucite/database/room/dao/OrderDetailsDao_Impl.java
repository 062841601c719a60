/*
 * Implements OrderDetailsDao on a RoomDatabase. Writes use one insertion adapter and three shared
 * statements built in the constructor, and each write runs in its own transaction. Reads acquire a
 * pooled RoomSQLiteQuery, bind the order id or file name, and map the cursor through readPaths or
 * readDocuments. Live reads give a callable to the invalidation tracker, which runs it again after
 * writes to orderdetails1. countDocuments and getCaptureModeByFileName instead hand back open
 * cursors that the caller must close.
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

import com.selronix.docucite.database.room.entity.DocumentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for orderdetails1. The insert binds, the reads in readDocuments and the DocumentEntity
 * constructor follow the column order of the table's CREATE statement. Lists of one order are
 * sorted by document id, so lists read by separate queries pair up by position.
 */
public final class OrderDetailsDao_Impl implements OrderDetailsDao {
    /**
     * The single database handle that every statement, query and transaction in this DAO runs on.
     */
    private final RoomDatabase __db;

    /**
     * Holds one compiled INSERT that is reused across calls; each insertAndReturnId binds a new
     * entity onto it.
     */
    private final EntityInsertionAdapter<DocumentEntity> __insertionAdapterOfDocumentEntity;

    /**
     * Shared UPDATE of the undo flag. Every acquire is matched by a release in a finally block, so
     * the statement goes back to the pool even when the update throws.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUndoFlag;

    /**
     * Shared DELETE keyed on the processed image path.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByImagePath;

    /**
     * Shared DELETE keyed on the order id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDocumentsByOrderId;

    /**
     * Only builds the adapters here. Each statement is compiled the first time it is acquired, not
     * in the constructor.
     */
    public OrderDetailsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDocumentEntity = new EntityInsertionAdapter<DocumentEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets a document id of 0 take the next autoincrement id. The order id
                // must name a stored order, or the foreign key check fails the insert.
                return "INSERT OR ABORT INTO `orderdetails1` (`orderdetails_documentid`,`orderdetails_orderid`,`capture_image_height`,`capture_image_width`,`orderdetails_procssedpath`,`orderdetails_thumbnaildocpath`,`order_details_capturemode`,`order_details_undo`,`order_details_short_path`,`orderdetails_existing_documentId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
                // A document id of 0 becomes NULL through nullif, so SQLite assigns the next id.
                // An id of 7 is stored as 7 and aborts the insert if 7 is already taken.
                stmt.bindLong(1, value.getOrderdetails_documentid());
                stmt.bindLong(2, value.getOrderdetails_orderid());
                stmt.bindLong(3, value.getCapture_image_height());
                stmt.bindLong(4, value.getCapture_image_width());
                // Text columns go through bindText, so a null path binds NULL instead of keeping a
                // value left on the reused statement.
                bindText(stmt, 5, value.getOrderdetails_procssedpath());
                bindText(stmt, 6, value.getOrderdetails_thumbnaildocpath());
                bindText(stmt, 7, value.getOrder_details_capturemode());
                // countDocuments counts a page as flagged when this value is anything other than
                // 0.
                stmt.bindLong(8, value.getOrder_details_undo());
                bindText(stmt, 9, value.getOrder_details_short_path());
                stmt.bindLong(10, value.getOrderdetails_existing_documentId());
            }
        };
        this.__preparedStmtOfUpdateUndoFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE orderdetails1 SET order_details_undo = ? WHERE orderdetails_orderid = ?";
            }
        };
        this.__preparedStmtOfDeleteByImagePath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM orderdetails1 WHERE orderdetails_procssedpath = ?";
            }
        };
        this.__preparedStmtOfDeleteDocumentsByOrderId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM orderdetails1 WHERE orderdetails_orderid = ?";
            }
        };
    }

    @Override
    public long insert(final DocumentEntity document) {
        // Throws when called from a suspending-transaction context, where starting a blocking
        // transaction here could deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row's id. Under OR ABORT a constraint failure throws before
            // setTransactionSuccessful, so the transaction ends without a commit.
            final long _result = __insertionAdapterOfDocumentEntity.insertAndReturnId(document);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DocumentEntity> getDocumentsByOrderId(final int orderId) {
        // With pages of ids 4, 9 and 12, this list, getImagePaths and getDocumentPaths all return
        // those pages in the order 4, 9, 12.
        final String _sql = "SELECT * FROM orderdetails1 WHERE orderdetails_orderid = ? ORDER BY orderdetails_documentid";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, orderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readDocuments(_cursor);
        } finally {
            // The cursor is closed first, and then the query object goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<DocumentEntity>> getDocumentsLive(final int orderId) {
        final String _sql = "SELECT * FROM orderdetails1 WHERE orderdetails_orderid = ? ORDER BY orderdetails_documentid";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, orderId);
        // Only orderdetails1 is watched, so a change in another table does not refresh this list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"orderdetails1"}, false, new Callable<List<DocumentEntity>>() {
            @Override
            public List<DocumentEntity> call() throws Exception {
                // Every re-run opens a new cursor on the same bound statement. The order id bound
                // above stays fixed for the life of this LiveData.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readDocuments(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The statement is shared by every re-run of call, so it is released only when the
            // callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> getCount() {
        final String _sql = "SELECT COUNT(*) FROM orderdetails1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"orderdetails1"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT(*) gives one row even on an empty table, where it reads 0. The 0
                    // fallback only covers a cursor with no row.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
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
    public Cursor countDocuments(final int orderId) {
        // For an order with 5 pages, 2 of which have undo set to 1, the single row holds 2. If
        // every page has undo 0, it holds 0.
        final String _sql = "SELECT COUNT(*) FROM orderdetails1 WHERE orderdetails_orderid = ? AND order_details_undo != 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, orderId);
        // The caller owns and closes the cursor, which holds its own copy of the arguments, so the
        // pooled statement goes back at once.
        final Cursor _cursor = __db.query(_statement);
        _statement.release();
        return _cursor;
    }

    @Override
    public List<String> getImagePaths(final int orderId) {
        // Holds one entry per page, in document id order, so it stays aligned with
        // getDocumentPaths for the same order.
        return readPaths("SELECT orderdetails_procssedpath FROM orderdetails1 WHERE orderdetails_orderid = ? ORDER BY orderdetails_documentid", orderId);
    }

    @Override
    public List<String> getDocumentPaths(final int orderId) {
        return readPaths("SELECT orderdetails_thumbnaildocpath FROM orderdetails1 WHERE orderdetails_orderid = ? ORDER BY orderdetails_documentid", orderId);
    }

    @Override
    public Cursor getCaptureModeByFileName(final String fileName) {
        // Matches the short path exactly. Several pages may share a name, so the cursor can hold
        // several rows, or none.
        final String _sql = "SELECT order_details_capturemode FROM orderdetails1 WHERE order_details_short_path = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (fileName == null) {
            // Comparing with = NULL is never true in SQL, so a null file name gives an empty
            // cursor.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fileName);
        }
        final Cursor _cursor = __db.query(_statement);
        _statement.release();
        return _cursor;
    }

    @Override
    public void updateUndoFlag(final int orderId, final int undo) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUndoFlag.acquire();
        // The undo value is bound to the first placeholder and the order id to the second,
        // following their order in the UPDATE.
        _stmt.bindLong(1, undo);
        _stmt.bindLong(2, orderId);
        __db.beginTransaction();
        try {
            // Updates every page of the order. An order with no pages changes no rows and does not
            // throw.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the next caller gets the statement whether or not
            // the update threw.
            __preparedStmtOfUpdateUndoFlag.release(_stmt);
        }
    }

    @Override
    public void deleteByImagePath(final String imagePath) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByImagePath.acquire();
        // A null path binds NULL, which matches no row, so nothing is deleted.
        bindText(_stmt, 1, imagePath);
        __db.beginTransaction();
        try {
            // Removes every row with this processed path, including duplicates that belong to
            // other orders.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByImagePath.release(_stmt);
        }
    }

    @Override
    public void deleteDocumentsByOrderId(final int orderId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocumentsByOrderId.acquire();
        _stmt.bindLong(1, orderId);
        __db.beginTransaction();
        try {
            // Removes every page of the order in one statement. Live queries on orderdetails1 run
            // again after the commit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteDocumentsByOrderId.release(_stmt);
        }
    }

    /**
     * Reads the one text column of a query on one order id.
     */
    private List<String> readPaths(String _sql, int orderId) {
        // The SQL must have exactly one placeholder, for the order id, and select exactly one
        // column, which is read at index 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, orderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Presized to the row count. An order with no pages gives an empty list, never null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL column comes back as a null entry and is kept, so positions still line up
                // with the other per-order lists.
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks columns up by name, so SELECT * works whatever the column positions are. A missing
     * column throws IllegalArgumentException. The caller keeps ownership of the cursor and closes
     * it.
     */
    private static List<DocumentEntity> readDocuments(Cursor _cursor) {
        final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderdetails_documentid");
        final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderdetails_orderid");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_image_height");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_image_width");
        final int _cursorIndexOfProcessedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orderdetails_procssedpath");
        final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "orderdetails_thumbnaildocpath");
        final int _cursorIndexOfCaptureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_details_capturemode");
        final int _cursorIndexOfUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_details_undo");
        final int _cursorIndexOfShortPath = CursorUtil.getColumnIndexOrThrow(_cursor, "order_details_short_path");
        final int _cursorIndexOfExistingDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderdetails_existing_documentId");
        final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // Arguments follow the DocumentEntity constructor. getInt on a NULL integer column
            // gives 0.
            _result.add(new DocumentEntity(_cursor.getInt(_cursorIndexOfDocumentId), _cursor.getInt(_cursorIndexOfOrderId),
                    _cursor.getInt(_cursorIndexOfHeight), _cursor.getInt(_cursorIndexOfWidth),
                    _cursor.getString(_cursorIndexOfProcessedPath), _cursor.getString(_cursorIndexOfThumbnailPath),
                    _cursor.getString(_cursorIndexOfCaptureMode), _cursor.getInt(_cursorIndexOfUndo),
                    _cursor.getString(_cursorIndexOfShortPath), _cursor.getInt(_cursorIndexOfExistingDocumentId)));
        }
        return _result;
    }

    /**
     * Binds NULL for a null string, so no parameter keeps a value from the previous use of the
     * shared statement.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}

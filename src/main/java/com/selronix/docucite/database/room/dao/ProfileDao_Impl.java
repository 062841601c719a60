/*
 * Implements the profile DAO on top of Room. Each read builds a RoomSQLiteQuery against profile11,
 * runs it through the RoomDatabase and maps rows to ProfileEntity by column name. Writes run a
 * reusable statement inside a transaction. The two adapters built in the constructor are the only
 * shared state: insertAdapter binds an entity's nineteen fields to the INSERT placeholders, and
 * deleteAdapter holds the single DELETE. The observe methods hand a Callable to the invalidation
 * tracker, which re-runs it when profile11 changes, so their query statement lives as long as that
 * Callable; insert, clear, getAll and count first assert they are not inside a suspending
 * transaction.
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

import com.selronix.docucite.database.room.entity.ProfileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileDao_Impl implements ProfileDao {
    /**
     * Used by every method; both adapters below are also built on it, so their statements run
     * against this same database and its transactions.
     */
    private final RoomDatabase database;

    /**
     * Compiles its INSERT once and rebinds it for each call; INSERT OR ABORT makes a row that
     * breaks a table constraint throw rather than replace or skip the existing row.
     */
    private final EntityInsertionAdapter<ProfileEntity> insertAdapter;

    /**
     * Holds the DELETE statement; clear acquires and releases it in pairs so the one compiled
     * statement is reused across calls.
     */
    private final SharedSQLiteStatement deleteAdapter;


    /**
     * Only builds the two adapters; no SQL runs until one of the methods below is called.
     */
    public ProfileDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ProfileEntity>(database) {
            @Override
            public String createQuery() {
                // The nineteen placeholders are numbered in this column order, and bind below must
                // use matching indexes; adding a column means changing this list and every index
                // after it.
                return "INSERT OR ABORT INTO `profile11` (`salesCode`,`givenName`,`productLine`,`emailAddress`,`defaultLanguage`,`isDistributor`,`isjv`,`istd`,`isActive`,`jvSponsor`,`distributorsList`,`passwordexipredays`,`passwordexipredate`,`paymentDisabled`,`profileKey`,`profileValue`,`orderApproval`,`signatureDisabled`,`apiRoot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
                // String fields bind SQL NULL when absent, because bindString rejects null; for
                // example, an entity with no salesCode stores NULL in column 1.
                if (value.getSalesCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSalesCode());
                }
                if (value.getGivenName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGivenName());
                }
                if (value.getProductLine() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProductLine());
                }
                if (value.getEmailAddress() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmailAddress());
                }
                if (value.getDefaultLanguage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDefaultLanguage());
                }
                // Flag fields are ints widened to long, so these columns never receive NULL; an
                // isDistributor of 1 is stored as the integer 1 and 0 as 0.
                stmt.bindLong(6, (long) value.getIsDistributor());
                stmt.bindLong(7, (long) value.getIsjv());
                stmt.bindLong(8, (long) value.getIstd());
                stmt.bindLong(9, (long) value.getIsActive());
                if (value.getJvSponsor() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getJvSponsor());
                }
                if (value.getDistributorsList() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDistributorsList());
                }
                // The expiry day count is stored as an integer in column 12, while the expiry date
                // at index 13 is kept as text and may be NULL.
                stmt.bindLong(12, (long) value.getPasswordexipredays());
                if (value.getPasswordexipredate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPasswordexipredate());
                }
                stmt.bindLong(14, (long) value.getPaymentDisabled());
                if (value.getProfileKey() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getProfileKey());
                }
                if (value.getProfileValue() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getProfileValue());
                }
                stmt.bindLong(17, (long) value.getOrderApproval());
                // signatureDisabled and apiRoot are read straight from the entity's fields rather
                // than through getters, but they land in columns 18 and 19 like the rest.
                stmt.bindLong(18, (long) value.signatureDisabled);
                String valueString = value.apiRoot;
                if (valueString == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, valueString);
                }
            }
        };
        // The DELETE has no WHERE clause and no placeholders, so the same statement removes all
        // rows each time it runs.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM profile11";
                return query;
            }
        };
    }

    /**
     * Builds a LiveData whose value is recomputed from a fresh COUNT(*) query each time the
     * tracker reports profile11 as changed.
     */
    @Override
    public LiveData<Integer> observeCount() {
        final String _sql = "SELECT COUNT(*) from profile11";
        // The query has no placeholders, hence zero arguments. The statement is kept for the
        // Callable's lifetime instead of being released after one run, because each table change
        // re-runs it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        // The table list tells the tracker which changes trigger a re-run; false marks the query
        // as not needing a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"profile11"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    Integer _result = null;
                    // An empty table still gives one row holding 0, so observers then see 0; null
                    // comes back only if no row or a NULL value is returned.
                    if (_cursor .moveToFirst()) {
                        if (_cursor .isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor .getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if reading throws; the statement
                    // itself stays acquired for later runs.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the statement back to Room's pool only when the Callable is reclaimed,
                // since any later invalidation may still need to run it.
                _statement.release();
            }
        });
    }

    /**
     * Inserts one profile row and returns SQLite's row id for it.
     */
    @Override
    public long insert(final ProfileEntity entry) {
        // Stays 0 only while insertAndReturnId has not returned; if it throws, the exception
        // propagates and this value is never returned.
        long result = 0;
        // Throws when called from inside a coroutine-suspending transaction, where this blocking
        // access is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The insert commits only because setTransactionSuccessful follows it, so an exception
            // here leaves the transaction unmarked and endTransaction rolls the insert back.
            result = insertAdapter.insertAndReturnId(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in finally after it ends, so the
        // statement returns to the adapter even if the delete throws.
        final SupportSQLiteStatement stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            // The count of deleted rows is discarded; clearing an already empty table succeeds
            // with nothing removed.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(stmt);
        }
    }

    /**
     * Reads every profile row on the calling thread and maps each one to a new ProfileEntity.
     */
    @Override
    public List<ProfileEntity> getAll() {
        final String _sql = "SELECT * FROM profile11";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // The cursor comes back unread, positioned before the first row; null passes no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are looked up by name once per query, so the loop does not depend on the
            // table's column order; a missing column throws IllegalArgumentException here before
            // any row is read.
            int _cursorIndexOfSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "salesCode");
            int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "givenName");
            int _cursorIndexOfProductLine = CursorUtil.getColumnIndexOrThrow(_cursor, "productLine");
            int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
            int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
            int _cursorIndexOfIsDistributor = CursorUtil.getColumnIndexOrThrow(_cursor, "isDistributor");
            int _cursorIndexOfIsjv = CursorUtil.getColumnIndexOrThrow(_cursor, "isjv");
            int _cursorIndexOfIstd = CursorUtil.getColumnIndexOrThrow(_cursor, "istd");
            int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            int _cursorIndexOfJvSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "jvSponsor");
            int _cursorIndexOfDistributorsList = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorsList");
            int _cursorIndexOfPasswordexipredays = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordexipredays");
            int _cursorIndexOfPasswordexipredate = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordexipredate");
            int _cursorIndexOfPaymentDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDisabled");
            int _cursorIndexOfProfileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "profileKey");
            int _cursorIndexOfProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "profileValue");
            int _cursorIndexOfOrderApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "orderApproval");
            int _cursorIndexOfSignatureDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureDisabled");
            int _cursorIndexOfApiRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "apiRoot");
            // getCount sizes the list to the row count, so an empty table yields an empty list,
            // never null.
            final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProfileEntity _item;
                final String _tmpSalesCode;
                // getString returns null for a NULL cell, so absent text comes back as null, while
                // the getInt reads below turn a NULL cell into 0.
                _tmpSalesCode = _cursor.getString(_cursorIndexOfSalesCode);
                final String _tmpGivenName;
                _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
                final String _tmpProductLine;
                _tmpProductLine = _cursor.getString(_cursorIndexOfProductLine);
                final String _tmpEmailAddress;
                _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                final String _tmpDefaultLanguage;
                _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
                final int _tmpIsDistributor;
                _tmpIsDistributor = _cursor.getInt(_cursorIndexOfIsDistributor);
                final int _tmpIsjv;
                _tmpIsjv = _cursor.getInt(_cursorIndexOfIsjv);
                final int _tmpIstd;
                _tmpIstd = _cursor.getInt(_cursorIndexOfIstd);
                final int _tmpIsActive;
                _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
                final String _tmpJvSponsor;
                _tmpJvSponsor = _cursor.getString(_cursorIndexOfJvSponsor);
                final String _tmpDistributorsList;
                _tmpDistributorsList = _cursor.getString(_cursorIndexOfDistributorsList);
                final int _tmpPasswordexipredays;
                _tmpPasswordexipredays = _cursor.getInt(_cursorIndexOfPasswordexipredays);
                final String _tmpPasswordexipredate;
                _tmpPasswordexipredate = _cursor.getString(_cursorIndexOfPasswordexipredate);
                final int _tmpPaymentDisabled;
                _tmpPaymentDisabled = _cursor.getInt(_cursorIndexOfPaymentDisabled);
                final String _tmpProfileKey;
                _tmpProfileKey = _cursor.getString(_cursorIndexOfProfileKey);
                final String _tmpProfileValue;
                _tmpProfileValue = _cursor.getString(_cursorIndexOfProfileValue);
                final int _tmpOrderApproval;
                _tmpOrderApproval = _cursor.getInt(_cursorIndexOfOrderApproval);
                final int _tmpSignatureDisabled;
                _tmpSignatureDisabled = _cursor.getInt(_cursorIndexOfSignatureDisabled);
                final String _tmpApiRoot;
                _tmpApiRoot = _cursor.getString(_cursorIndexOfApiRoot);
                // Arguments follow the constructor's order, not the column order: profileKey and
                // profileValue come before paymentDisabled here, whereas in the table
                // paymentDisabled precedes them.
                _item = new ProfileEntity(_tmpSalesCode,_tmpGivenName,_tmpProductLine,_tmpEmailAddress,_tmpDefaultLanguage,_tmpIsDistributor,_tmpIsjv,_tmpIstd,_tmpIsActive,_tmpJvSponsor,_tmpDistributorsList,_tmpPasswordexipredays,_tmpPasswordexipredate,_tmpProfileKey,_tmpProfileValue,_tmpPaymentDisabled,_tmpOrderApproval,_tmpSignatureDisabled,_tmpApiRoot);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both are released here because this statement serves a single query only, unlike the
            // one kept by the observe methods.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same row mapping as getAll, but run by the invalidation tracker each time profile11 changes,
     * delivering a fresh list to observers.
     */
    @Override
    public LiveData<List<ProfileEntity>> observeAll() {
        final String _sql = "SELECT * FROM profile11";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each run builds a new list, so observers receive a new object on every change instead of
        // an updated old one.
        return database.getInvalidationTracker().createLiveData(new String[]{"profile11"}, false, new Callable<List<ProfileEntity>>() {
            @Override
            public List<ProfileEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "salesCode");
                    int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "givenName");
                    int _cursorIndexOfProductLine = CursorUtil.getColumnIndexOrThrow(_cursor, "productLine");
                    int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
                    int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
                    int _cursorIndexOfIsDistributor = CursorUtil.getColumnIndexOrThrow(_cursor, "isDistributor");
                    int _cursorIndexOfIsjv = CursorUtil.getColumnIndexOrThrow(_cursor, "isjv");
                    int _cursorIndexOfIstd = CursorUtil.getColumnIndexOrThrow(_cursor, "istd");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    int _cursorIndexOfJvSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "jvSponsor");
                    int _cursorIndexOfDistributorsList = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorsList");
                    int _cursorIndexOfPasswordexipredays = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordexipredays");
                    int _cursorIndexOfPasswordexipredate = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordexipredate");
                    int _cursorIndexOfPaymentDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDisabled");
                    int _cursorIndexOfProfileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "profileKey");
                    int _cursorIndexOfProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "profileValue");
                    int _cursorIndexOfOrderApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "orderApproval");
                    int _cursorIndexOfSignatureDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureDisabled");
                    int _cursorIndexOfApiRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "apiRoot");
                    final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProfileEntity _item;
                        final String _tmpSalesCode;
                        _tmpSalesCode = _cursor.getString(_cursorIndexOfSalesCode);
                        final String _tmpGivenName;
                        _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
                        final String _tmpProductLine;
                        _tmpProductLine = _cursor.getString(_cursorIndexOfProductLine);
                        final String _tmpEmailAddress;
                        _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                        final String _tmpDefaultLanguage;
                        _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
                        final int _tmpIsDistributor;
                        _tmpIsDistributor = _cursor.getInt(_cursorIndexOfIsDistributor);
                        final int _tmpIsjv;
                        _tmpIsjv = _cursor.getInt(_cursorIndexOfIsjv);
                        final int _tmpIstd;
                        _tmpIstd = _cursor.getInt(_cursorIndexOfIstd);
                        final int _tmpIsActive;
                        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
                        final String _tmpJvSponsor;
                        _tmpJvSponsor = _cursor.getString(_cursorIndexOfJvSponsor);
                        final String _tmpDistributorsList;
                        _tmpDistributorsList = _cursor.getString(_cursorIndexOfDistributorsList);
                        final int _tmpPasswordexipredays;
                        _tmpPasswordexipredays = _cursor.getInt(_cursorIndexOfPasswordexipredays);
                        final String _tmpPasswordexipredate;
                        _tmpPasswordexipredate = _cursor.getString(_cursorIndexOfPasswordexipredate);
                        final int _tmpPaymentDisabled;
                        _tmpPaymentDisabled = _cursor.getInt(_cursorIndexOfPaymentDisabled);
                        final String _tmpProfileKey;
                        _tmpProfileKey = _cursor.getString(_cursorIndexOfProfileKey);
                        final String _tmpProfileValue;
                        _tmpProfileValue = _cursor.getString(_cursorIndexOfProfileValue);
                        final int _tmpOrderApproval;
                        _tmpOrderApproval = _cursor.getInt(_cursorIndexOfOrderApproval);
                        final int _tmpSignatureDisabled;
                        _tmpSignatureDisabled = _cursor.getInt(_cursorIndexOfSignatureDisabled);
                        final String _tmpApiRoot;
                        _tmpApiRoot = _cursor.getString(_cursorIndexOfApiRoot);
                        _item = new ProfileEntity(_tmpSalesCode,_tmpGivenName,_tmpProductLine,_tmpEmailAddress,_tmpDefaultLanguage,_tmpIsDistributor,_tmpIsjv,_tmpIstd,_tmpIsActive,_tmpJvSponsor,_tmpDistributorsList,_tmpPasswordexipredays,_tmpPasswordexipredate,_tmpProfileKey,_tmpProfileValue,_tmpPaymentDisabled,_tmpOrderApproval,_tmpSignatureDisabled,_tmpApiRoot);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement is reused by later runs and
                    // released in finalize.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Hands the raw rows to callers that read columns themselves instead of receiving
     * ProfileEntity objects.
     */
    @Override
    public Cursor getAllCursor() {
        final String _sql = "SELECT * FROM profile11";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cursor is returned before any row is read; mapping columns to fields is left to the
        // caller.
        final Cursor _cursor = database.query(_statement);
        return _cursor;
    }

    /**
     * Blocking counterpart of observeCount, returning a plain int.
     */
    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) from profile11";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // On an empty table COUNT(*) returns one row holding 0, so the result is 0 either way;
            // the else branch covers a query that yields no row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor is closed so the pooled statement can serve another query.
            _statement.release();
        }
    }
}

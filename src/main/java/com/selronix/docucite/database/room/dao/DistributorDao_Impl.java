/*
 * Reads and writes rows of the distributors1 table as DistributorEntity objects through Room.
 * insert runs a prepared INSERT inside a transaction and returns the new rowid, and deleteAll runs
 * a shared DELETE the same way. The four reads each run a SELECT, look up every column index by
 * name once, then build one entity per cursor row into a list. getAllLive wraps that read in a
 * LiveData that Room reruns when the table changes. The synchronous methods check that they are
 * not inside a suspending transaction before touching the database, and the synchronous reads
 * close their cursor and release their pooled query in a finally block.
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

import com.selronix.docucite.database.room.entity.DistributorEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written-style Room DAO for distributors1. The column list in the insert SQL, the bind
 * indexes in bind, and the name lookups in every read must all name the same fourteen columns. The
 * DistributorEntity constructor argument order must match as well. Adding or renaming a column
 * means updating all of them together.
 */
public final class DistributorDao_Impl implements DistributorDao {
  /**
   * The database that every statement, transaction and cursor here goes through; the insertion
   * adapter and the delete statement are built against it.
   */
  private final RoomDatabase __db;
  
  /**
   * Holds the insert SQL and the per-entity bind step; insert calls it inside its own transaction.
   */
  private final EntityInsertionAdapter<DistributorEntity> __insertionAdapterOfDistributorEntity;
  
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  /**
   * Builds the insertion adapter and the delete statement once per DAO instance, so later calls
   * reuse them rather than building new statement objects on every call.
   */
  public DistributorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room takes the SQL from createQuery and calls bind with one entity before each execution.
    this.__insertionAdapterOfDistributorEntity = new EntityInsertionAdapter<DistributorEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation, such as a duplicate key, abort this
        // statement and throw rather than replace or skip the row. nullif(?, 0) turns a bound id
        // of 0 into NULL, so an entity whose getId() is 0 is written with a NULL dist_id, while an
        // id of 7 is written as 7.
        return "INSERT OR ABORT INTO `distributors1` (`dist_id`,`dist_number`,`salescode`,`distributorsalescode`,`dist_name`,`dist_companyName`,`dist_client`,`dist_countryName`,`dist_countryCode`,`dist_defaultDistributor`,`clientEnablePayments`,`clientEnableEsign`,`distributorEmail`,`isSelf`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DistributorEntity value) {
        // The id, the number and the int flags at indexes 10 to 12 and 14 are bound with bindLong
        // straight from their getters, so these columns never receive NULL from this adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDistributorNumber());
        // Each String field follows this pattern: a null value binds SQL NULL, because bindString
        // does not accept null, and any other value binds the text at the same index as its column
        // in the SQL.
        if (value.getSalesCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSalesCode());
        }
        if (value.getDistributorSalesCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistributorSalesCode());
        }
        if (value.getDistributorName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDistributorName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getClient() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClient());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountryName());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryCode());
        }
        stmt.bindLong(10, value.getDefaultDistributor());
        stmt.bindLong(11, value.getClientEnablePayments());
        stmt.bindLong(12, value.getClientEnableEsign());
        if (value.getDistributorEmail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDistributorEmail());
        }
        // isSelf is filled from getSelfDistributor, and the reads below pass it back as the last
        // constructor argument.
        stmt.bindLong(14, value.getSelfDistributor());
      }
    };
    // One shared statement object for deleteAll. It is handed out by acquire and given back by
    // release on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, with no WHERE clause and no placeholders, so nothing is bound before
        // each run.
        final String query = "DELETE FROM distributors1";
        return query;
      }
    };
  }

  @Override
  public long insert(final DistributorEntity distributor) {
    // The insert runs between beginTransaction and setTransactionSuccessful, with
    // endTransaction in the finally block. So endTransaction is reached whether the adapter call
    // returns or throws. In that case setTransactionSuccessful is skipped and the exception
    // propagates to the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the rowid SQLite assigned to the new row, and insert returns
      // that value unchanged.
      final long _result = __insertionAdapterOfDistributorEntity.insertAndReturnId(distributor);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Room's check that fails fast if this blocking call is made inside a suspending transaction,
    // before the statement is even acquired.
    __db.assertNotSuspendingTransaction();
    // The statement is obtained before beginTransaction. It is always returned through release
    // in the finally block, after endTransaction, so it is handed back even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // Wrapping the single statement in a transaction makes the delete one unit that rolls back if
    // executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; deleteAll reports nothing, even when the table was
      // already empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DistributorEntity> getAll() {
    // The position of columns in SELECT * does not matter here, since every index is looked up by
    // name below.
    final String _sql = "SELECT * FROM distributors1";
    // acquire takes a query object from Room's shared pool, sized for the given number of
    // arguments, zero here; release in the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the database; false asks Room not to copy the cursor first, and null
    // passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The indexes are resolved once, before the loop, so each row is read by position.
      // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent from the result,
      // for example after a column rename that these strings do not follow.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_number");
      final int _cursorIndexOfSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "salescode");
      final int _cursorIndexOfDistributorSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorsalescode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_companyName");
      final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_client");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_countryCode");
      final int _cursorIndexOfDefaultDistributor = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_defaultDistributor");
      final int _cursorIndexOfClientEnablePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEnablePayments");
      final int _cursorIndexOfClientEnableEsign = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEnableEsign");
      final int _cursorIndexOfDistributorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorEmail");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      // Presized to the cursor's row count; an empty table yields an empty list, never null.
      final List<DistributorEntity> _result = new ArrayList<DistributorEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops when it returns false after the last row.
      while (_cursor.moveToNext()) {
        final DistributorEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final String _tmpSalesCode;
        _tmpSalesCode = _cursor.getString(_cursorIndexOfSalesCode);
        final String _tmpDistributorSalesCode;
        _tmpDistributorSalesCode = _cursor.getString(_cursorIndexOfDistributorSalesCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        final String _tmpClient;
        _tmpClient = _cursor.getString(_cursorIndexOfClient);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final int _tmpDefaultDistributor;
        _tmpDefaultDistributor = _cursor.getInt(_cursorIndexOfDefaultDistributor);
        final int _tmpClientEnablePayments;
        _tmpClientEnablePayments = _cursor.getInt(_cursorIndexOfClientEnablePayments);
        final int _tmpClientEnableEsign;
        _tmpClientEnableEsign = _cursor.getInt(_cursorIndexOfClientEnableEsign);
        final String _tmpDistributorEmail;
        _tmpDistributorEmail = _cursor.getString(_cursorIndexOfDistributorEmail);
        final int _tmpIsSelf;
        _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
        // dist_id goes in as the first argument and isSelf as the last, mirroring bind indexes 1
        // and 14 in the insertion adapter.
        _item = new DistributorEntity(_tmpId,_tmpNumber,_tmpSalesCode,_tmpDistributorSalesCode,_tmpName,_tmpCompanyName,_tmpClient,_tmpCountryName,_tmpCountryCode,_tmpDefaultDistributor,_tmpClientEnablePayments,_tmpClientEnableEsign,_tmpDistributorEmail,_tmpIsSelf);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, both on a normal return and when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DistributorEntity>> getAllLive() {
    // Same SQL as getAll, but the query object is acquired once here and reused by every rerun of
    // the callable below, so it outlives this method call.
    final String _sql = "SELECT * FROM distributors1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches distributors1: while the LiveData has active observers, Room runs the
    // callable on a background executor and runs it again after writes that invalidate the table,
    // such as insert or deleteAll. false means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"distributors1"}, false, new Callable<List<DistributorEntity>>() {
      @Override
      public List<DistributorEntity> call() throws Exception {
        // Each run opens a fresh cursor on the shared query and builds a new list, which becomes
        // the LiveData's next value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_number");
          final int _cursorIndexOfSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "salescode");
          final int _cursorIndexOfDistributorSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorsalescode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_name");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_companyName");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_client");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_countryName");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_countryCode");
          final int _cursorIndexOfDefaultDistributor = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_defaultDistributor");
          final int _cursorIndexOfClientEnablePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEnablePayments");
          final int _cursorIndexOfClientEnableEsign = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEnableEsign");
          final int _cursorIndexOfDistributorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorEmail");
          final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
          final List<DistributorEntity> _result = new ArrayList<DistributorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DistributorEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpSalesCode;
            _tmpSalesCode = _cursor.getString(_cursorIndexOfSalesCode);
            final String _tmpDistributorSalesCode;
            _tmpDistributorSalesCode = _cursor.getString(_cursorIndexOfDistributorSalesCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpClient;
            _tmpClient = _cursor.getString(_cursorIndexOfClient);
            final String _tmpCountryName;
            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final int _tmpDefaultDistributor;
            _tmpDefaultDistributor = _cursor.getInt(_cursorIndexOfDefaultDistributor);
            final int _tmpClientEnablePayments;
            _tmpClientEnablePayments = _cursor.getInt(_cursorIndexOfClientEnablePayments);
            final int _tmpClientEnableEsign;
            _tmpClientEnableEsign = _cursor.getInt(_cursorIndexOfClientEnableEsign);
            final String _tmpDistributorEmail;
            _tmpDistributorEmail = _cursor.getString(_cursorIndexOfDistributorEmail);
            final int _tmpIsSelf;
            _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
            _item = new DistributorEntity(_tmpId,_tmpNumber,_tmpSalesCode,_tmpDistributorSalesCode,_tmpName,_tmpCompanyName,_tmpClient,_tmpCountryName,_tmpCountryCode,_tmpDefaultDistributor,_tmpClientEnablePayments,_tmpClientEnableEsign,_tmpDistributorEmail,_tmpIsSelf);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after a run, since the query must stay usable for the next
          // rerun.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when the garbage collector finalizes this
      // callable, not after any single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DistributorEntity> getByClientPayments(final String clientEnablePayments) {
    final String _sql = "SELECT * FROM distributors1 WHERE clientEnablePayments=?";
    // Sized for one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and in SQL clientEnablePayments=NULL is never true, so a
    // null argument returns an empty list.
    if (clientEnablePayments == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientEnablePayments);
    }
    __db.assertNotSuspendingTransaction();
    // From here the read matches getAll, only limited to the rows the WHERE clause keeps.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_number");
      final int _cursorIndexOfSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "salescode");
      final int _cursorIndexOfDistributorSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorsalescode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_companyName");
      final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_client");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_countryCode");
      final int _cursorIndexOfDefaultDistributor = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_defaultDistributor");
      final int _cursorIndexOfClientEnablePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEnablePayments");
      final int _cursorIndexOfClientEnableEsign = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEnableEsign");
      final int _cursorIndexOfDistributorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorEmail");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      // An empty list comes back when no row matches the argument.
      final List<DistributorEntity> _result = new ArrayList<DistributorEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DistributorEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final String _tmpSalesCode;
        _tmpSalesCode = _cursor.getString(_cursorIndexOfSalesCode);
        final String _tmpDistributorSalesCode;
        _tmpDistributorSalesCode = _cursor.getString(_cursorIndexOfDistributorSalesCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        final String _tmpClient;
        _tmpClient = _cursor.getString(_cursorIndexOfClient);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final int _tmpDefaultDistributor;
        _tmpDefaultDistributor = _cursor.getInt(_cursorIndexOfDefaultDistributor);
        final int _tmpClientEnablePayments;
        _tmpClientEnablePayments = _cursor.getInt(_cursorIndexOfClientEnablePayments);
        final int _tmpClientEnableEsign;
        _tmpClientEnableEsign = _cursor.getInt(_cursorIndexOfClientEnableEsign);
        final String _tmpDistributorEmail;
        _tmpDistributorEmail = _cursor.getString(_cursorIndexOfDistributorEmail);
        final int _tmpIsSelf;
        _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
        _item = new DistributorEntity(_tmpId,_tmpNumber,_tmpSalesCode,_tmpDistributorSalesCode,_tmpName,_tmpCompanyName,_tmpClient,_tmpCountryName,_tmpCountryCode,_tmpDefaultDistributor,_tmpClientEnablePayments,_tmpClientEnableEsign,_tmpDistributorEmail,_tmpIsSelf);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DistributorEntity> getAllSorted() {
    // ASC is written only after dist_number, but dist_name and dist_countryName sort ascending by
    // default too. Example with rows given as name, country, number: (B, X, 1), (A, Y, 2), (A, X,
    // 3) come back as (A, X, 3), (A, Y, 2), (B, X, 1).
    final String _sql = "SELECT  * FROM distributors1 ORDER BY dist_name,dist_countryName,dist_number ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_number");
      final int _cursorIndexOfSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "salescode");
      final int _cursorIndexOfDistributorSalesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorsalescode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_companyName");
      final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_client");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_countryCode");
      final int _cursorIndexOfDefaultDistributor = CursorUtil.getColumnIndexOrThrow(_cursor, "dist_defaultDistributor");
      final int _cursorIndexOfClientEnablePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEnablePayments");
      final int _cursorIndexOfClientEnableEsign = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEnableEsign");
      final int _cursorIndexOfDistributorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorEmail");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      // The list keeps the cursor's order, so the sort from the SQL reaches the caller unchanged.
      final List<DistributorEntity> _result = new ArrayList<DistributorEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DistributorEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final String _tmpSalesCode;
        _tmpSalesCode = _cursor.getString(_cursorIndexOfSalesCode);
        final String _tmpDistributorSalesCode;
        _tmpDistributorSalesCode = _cursor.getString(_cursorIndexOfDistributorSalesCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        final String _tmpClient;
        _tmpClient = _cursor.getString(_cursorIndexOfClient);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final int _tmpDefaultDistributor;
        _tmpDefaultDistributor = _cursor.getInt(_cursorIndexOfDefaultDistributor);
        final int _tmpClientEnablePayments;
        _tmpClientEnablePayments = _cursor.getInt(_cursorIndexOfClientEnablePayments);
        final int _tmpClientEnableEsign;
        _tmpClientEnableEsign = _cursor.getInt(_cursorIndexOfClientEnableEsign);
        final String _tmpDistributorEmail;
        _tmpDistributorEmail = _cursor.getString(_cursorIndexOfDistributorEmail);
        final int _tmpIsSelf;
        _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
        _item = new DistributorEntity(_tmpId,_tmpNumber,_tmpSalesCode,_tmpDistributorSalesCode,_tmpName,_tmpCompanyName,_tmpClient,_tmpCountryName,_tmpCountryCode,_tmpDefaultDistributor,_tmpClientEnablePayments,_tmpClientEnableEsign,_tmpDistributorEmail,_tmpIsSelf);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same release order as getAll: the cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Defines the on-device SQLite schema for five tables (profile, distributors, orders, order
 * documents and notifications) and hands out one lazily built DAO per table family, all sharing
 * this database instance. Opening goes through createOpenHelper: RoomOpenHelper creates the tables
 * on a fresh file, runs migrations or drops and recreates them when the stored version differs
 * from 10, and then checks every table against the expected column, key and foreign-key
 * description before any DAO may query it. onOpen switches on foreign-key enforcement and starts
 * the invalidation tracker, which watches the same five table names listed in
 * createInvalidationTracker. clearAllTables empties every table in one transaction and then
 * compacts the file. The CREATE statements, the validation maps and the identity hash describe one
 * schema and must be changed together.
 */
package com.selronix.docucite.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selronix.docucite.database.room.dao.DistributorDao;
import com.selronix.docucite.database.room.dao.DistributorDao_Impl;
import com.selronix.docucite.database.room.dao.NotificationDao;
import com.selronix.docucite.database.room.dao.NotificationDao_Impl;
import com.selronix.docucite.database.room.dao.OrderDao;
import com.selronix.docucite.database.room.dao.OrderDao_Impl;
import com.selronix.docucite.database.room.dao.OrderDetailsDao;
import com.selronix.docucite.database.room.dao.OrderDetailsDao_Impl;
import com.selronix.docucite.database.room.dao.ProfileDao;
import com.selronix.docucite.database.room.dao.ProfileDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind SelroNixDataBase: it supplies the open helper with schema creation,
 * migration hooks and validation, the change tracker, bulk clearing, and the five DAO accessors.
 * The DAO fields are volatile because the accessors read them outside any lock; without volatile
 * another thread could see a non-null reference to a DAO whose constructor writes are not yet
 * visible.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SelroNixDataBase_Impl extends SelroNixDataBase {
  // Cached DAO, null until profileDao() first runs and then reused for the life of this database
  // object.
  private volatile ProfileDao profileDao;

  private volatile DistributorDao distributorDao;

  private volatile OrderDao orderDao;

  private volatile OrderDetailsDao orderDetailsDao;

  private volatile NotificationDao notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper wraps the delegate below and receives the framework open, create and upgrade
    // events. The 10 is the schema version written into the file; when a file at, say, version 9
    // is opened, RoomOpenHelper looks up registered migrations from 9 to 10 in the configuration,
    // and only if destructive fallback applies does it call dropAllTables and then
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Runs only when the file has no schema yet, or after dropAllTables during a destructive
      // migration. IF NOT EXISTS makes each statement a no-op for a table that is already present,
      // so a rerun does not fail. The column names, types and NOT NULL flags here must match the
      // maps in onValidateSchema exactly, or the first open after creation reports a mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Profile rows are keyed by salesCode, a TEXT primary key with no AUTOINCREMENT, so
        // inserting a second row with the same salesCode conflicts instead of adding a row. Every
        // column is NOT NULL, so callers must supply a value for each, including the flag columns
        // stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile11` (`salesCode` TEXT NOT NULL, `givenName` TEXT NOT NULL, `productLine` TEXT NOT NULL, `emailAddress` TEXT NOT NULL, `defaultLanguage` TEXT NOT NULL, `isDistributor` INTEGER NOT NULL, `isjv` INTEGER NOT NULL, `istd` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `jvSponsor` TEXT NOT NULL, `distributorsList` TEXT NOT NULL, `passwordexipredays` INTEGER NOT NULL, `passwordexipredate` TEXT NOT NULL, `paymentDisabled` INTEGER NOT NULL, `profileKey` TEXT NOT NULL, `profileValue` TEXT NOT NULL, `orderApproval` INTEGER NOT NULL, `signatureDisabled` INTEGER NOT NULL, `apiRoot` TEXT NOT NULL, PRIMARY KEY(`salesCode`))");
        // dist_id is AUTOINCREMENT, so SQLite records the highest id used and never hands it out
        // again, even after rows are deleted. This table declares no foreign key to profile11; the
        // link through salescode is held only by the values stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `distributors1` (`dist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dist_number` INTEGER NOT NULL, `salescode` TEXT NOT NULL, `distributorsalescode` TEXT NOT NULL, `dist_name` TEXT NOT NULL, `dist_companyName` TEXT NOT NULL, `dist_client` TEXT NOT NULL, `dist_countryName` TEXT NOT NULL, `dist_countryCode` TEXT NOT NULL, `dist_defaultDistributor` INTEGER NOT NULL, `clientEnablePayments` INTEGER NOT NULL, `clientEnableEsign` INTEGER NOT NULL, `distributorEmail` TEXT NOT NULL, `isSelf` INTEGER NOT NULL)");
        // Order table, with 92 columns; only order_id, the INTEGER flag and count columns, and the
        // payment and approval INTEGER columns are NOT NULL, while all TEXT columns may hold NULL.
        // order_documentsCount, order_isDeleted and similar values are kept as TEXT, so any
        // numeric or boolean meaning is applied by the code that reads them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `neworder11` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_distributor_id` INTEGER NOT NULL, `order_countrycode` TEXT, `order_firstname` TEXT, `order_middlename` TEXT, `order_maternalname` TEXT, `order_paternalname` TEXT, `order_lastname` TEXT, `order_createddate` TEXT, `order_status` INTEGER NOT NULL, `order_type` TEXT, `order_countryname` TEXT, `order_distname` TEXT, `order_undo` INTEGER NOT NULL, `order_resubmit_count` INTEGER NOT NULL, `order_apiOrderId` TEXT, `order_salesCode` TEXT, `order_distributorNumber` TEXT, `order_client` TEXT, `order_orderNumber` TEXT, `order_customerNumber` TEXT, `order_fullName` TEXT, `order_workflowLocation` TEXT, `order_approvalStatus` TEXT, `order_isMatchableOrder` TEXT, `order_createdDateTime` TEXT, `order_dataCenter` TEXT, `order_wpId` TEXT, `order_distributorSalesCode` TEXT, `order_isDeleted` TEXT, `order_workflowDateTime` TEXT, `order_latitude` TEXT, `order_longitude` TEXT, `order_apiVersion` TEXT, `order_appVersion` TEXT, `order_deviceId` TEXT, `order_actionType` TEXT, `order_matchedToOrderNumber` TEXT, `order_isViewable` TEXT, `order_salesPersonName` TEXT, `order_lastModifiedDate` TEXT, `order_customerLanguage` TEXT, `order_documentsCount` TEXT, `order_payment_pending` INTEGER NOT NULL, `order_api_payment_pending` INTEGER NOT NULL, `order_payment_eligible` INTEGER NOT NULL, `order_payment_expiration_datetime` TEXT, `order_process_payment_state` INTEGER NOT NULL, `IsApprovalRequired` INTEGER NOT NULL, `IsAutoApproved` INTEGER NOT NULL, `order_eSign_Order` TEXT, `order_eSign_Salesperson1_Code` TEXT, `order_eSign_Salesperson1_Email` TEXT, `order_eSign_Order_Type` TEXT, `order_eSign_Order_Mode` TEXT, `order_envelopeId` TEXT, `order_eSign_distributorDelivery` TEXT, `order_eSign_prefered_lang` TEXT, `order_eSign_Email` TEXT, `order_eSign_include_english_form` TEXT, `order_esign_address` TEXT, `order_eSign_apartment_No` TEXT, `order_eSign_city` TEXT, `order_eSign_State` TEXT, `order_eSign_State_Abbreviation` TEXT, `order_eSign_postal_code` TEXT, `order_eSign_where_to_contact` TEXT, `order_eSign_home_or_cell_phone` TEXT, `order_eSign_work_phone` TEXT, `order_eSign_work_extension` TEXT, `order_eSign_Cosigner` TEXT, `order_eSign_CosignerFirstName` TEXT, `order_eSign_CosignerMiddleName` TEXT, `order_eSign_CosignerLastName` TEXT, `order_eSign_CosignerPaternalLastName` TEXT, `order_eSign_CosignerMaternalLastName` TEXT, `order_eSign_CosignerEmail` TEXT, `order_eSign_CosignerFullName` TEXT, `order_eSign_cosigner_address_same` TEXT, `order_eSign_cosigner_cell_phone` TEXT, `order_eSign_MatchType` TEXT, `order_matchToEnvelopeId` TEXT, `order_esign_colony` TEXT, `order_esign_streets` TEXT, `order_esign_witness_dropdownvalue` TEXT, `order_esign_witness_one_firstname` TEXT, `order_esign_witness_one_lastname` TEXT, `order_esign_witness_one_email` TEXT, `order_esign_witness_two_firstname` TEXT, `order_esign_witness_two_lastname` TEXT, `order_esign_witness_two_email` TEXT, `order_eSign_ESignatures` TEXT)");
        // Each row records one captured document of an order; orderdetails_orderid must match an
        // existing neworder11.order_id once foreign keys are on. NO ACTION on delete means
        // deleting an order that still has document rows fails the check at statement end (or at
        // commit when checks are deferred); the child rows are not removed for you.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orderdetails1` (`orderdetails_documentid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderdetails_orderid` INTEGER NOT NULL, `capture_image_height` INTEGER NOT NULL, `capture_image_width` INTEGER NOT NULL, `orderdetails_procssedpath` TEXT NOT NULL, `orderdetails_thumbnaildocpath` TEXT NOT NULL, `order_details_capturemode` TEXT NOT NULL, `order_details_undo` INTEGER NOT NULL, `order_details_short_path` TEXT NOT NULL, `orderdetails_existing_documentId` INTEGER NOT NULL, FOREIGN KEY(`orderdetails_orderid`) REFERENCES `neworder11`(`order_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Notification rows have their own order_id column of type TEXT; it has the same name as
        // the INTEGER key of neworder11 but is not declared as a foreign key, so nothing enforces
        // that it matches an order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`notification_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_message` TEXT, `notification_date` TEXT, `notification_isviewed` INTEGER NOT NULL, `top_notification_id` INTEGER NOT NULL, `top_notification_tag` TEXT, `notification_islocal` INTEGER NOT NULL, `notification_ismark` INTEGER NOT NULL, `order_id` TEXT, `notification_msg_action_type` TEXT, `notification_msg_note_type` TEXT, `notification_msg_source` TEXT, `notification_note_id` TEXT, `notification_is_salespersion` TEXT)");
        // Bookkeeping table that RoomOpenHelper reads on each open to compare the stored schema
        // hash with the one this code was built against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single key used, so INSERT OR REPLACE overwrites the old hash instead
        // of adding a second row. The string must equal the identity hash passed to RoomOpenHelper
        // after the delegate; if they differ, opening fails with a hash mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66236db6a029e0d30e5b8d461ab418b6')");
      }

      // Called for a destructive migration; every row in the five tables is lost.
      // room_master_table is left alone because createAllTables rewrites its row right after.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `profile11`");
        _db.execSQL("DROP TABLE IF EXISTS `distributors1`");
        _db.execSQL("DROP TABLE IF EXISTS `neworder11`");
        _db.execSQL("DROP TABLE IF EXISTS `orderdetails1`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        // Listeners registered on the database builder are told after the tables are gone, so they
        // can reset any state tied to the old data. mCallbacks is null when the builder registered
        // none, so the null check avoids a crash in that case.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Fires only the first time the schema is created in a file, after createAllTables;
      // callbacks may seed rows here. It does nothing more when no callbacks are registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration and after validation has passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the invalidation tracker and any callback that goes through the database
        // object find an open connection.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on each new connection, so without this the
        // orderdetails1 to neworder11 reference would be stored but never checked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the triggers and tracking table the InvalidationTracker needs on this
        // connection; observers of the five tables get no change notices until this has run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to happen before migrations for this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations finish. This schema has no full-text tables (the shadow-table map in
      // createInvalidationTracker is empty), so this only removes any FTS sync triggers a
      // migration may have left behind.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the live schema with the one the entities expect, one table at a time in creation
      // order, and returns at the first mismatch. A failed result carries both descriptions, and
      // RoomOpenHelper turns it into an exception, so the app cannot open a file whose tables
      // drifted from the code, for example after a migration that forgot to add a column.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 19 equals the profile11 column count. Each Column takes name, declared
        // type, NOT NULL flag, primary-key position, default value and origin; position 1 marks
        // the first (here the only) key column and 0 marks a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsProfileDBModel = new HashMap<String, TableInfo.Column>(19);
        // salesCode is the only column with position 1, matching PRIMARY KEY(`salesCode`) in the
        // CREATE statement.
        _columnsProfileDBModel.put("salesCode", new TableInfo.Column("salesCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("givenName", new TableInfo.Column("givenName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("productLine", new TableInfo.Column("productLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("isDistributor", new TableInfo.Column("isDistributor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("isjv", new TableInfo.Column("isjv", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("istd", new TableInfo.Column("istd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("jvSponsor", new TableInfo.Column("jvSponsor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("distributorsList", new TableInfo.Column("distributorsList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("passwordexipredays", new TableInfo.Column("passwordexipredays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("passwordexipredate", new TableInfo.Column("passwordexipredate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("paymentDisabled", new TableInfo.Column("paymentDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("profileKey", new TableInfo.Column("profileKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("profileValue", new TableInfo.Column("profileValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("orderApproval", new TableInfo.Column("orderApproval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("signatureDisabled", new TableInfo.Column("signatureDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDBModel.put("apiRoot", new TableInfo.Column("apiRoot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because profile11 declares no foreign keys and no indices; adding
        // either to the table without adding it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileDBModel = new TableInfo("profile11", _columnsProfileDBModel, _foreignKeysProfileDBModel, _indicesProfileDBModel);
        final TableInfo _existingProfileDBModel = TableInfo.read(_db, "profile11");
        // TableInfo equality covers columns, foreign keys and indices; for example, a migration
        // that left passwordexipredate nullable would make this comparison false and the open
        // would be refused.
        if (! _infoProfileDBModel.equals(_existingProfileDBModel)) {
          // The message names the table and its model class and prints the expected and found
          // descriptions one after the other, which is the quickest way to see which column
          // differs.
          return new RoomOpenHelper.ValidationResult(false, "profile11(com.selronix.docucite.database.room.model.ProfileDBModel).\n"
                  + " Expected:\n" + _infoProfileDBModel + "\n"
                  + " Found:\n" + _existingProfileDBModel);
        }
        // Same check for distributors1; 14 matches its column count, and dist_id at key position 1
        // matches its INTEGER PRIMARY KEY AUTOINCREMENT declaration.
        final HashMap<String, TableInfo.Column> _columnsDistributorsDBModel = new HashMap<String, TableInfo.Column>(14);
        _columnsDistributorsDBModel.put("dist_id", new TableInfo.Column("dist_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("dist_number", new TableInfo.Column("dist_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("salescode", new TableInfo.Column("salescode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("distributorsalescode", new TableInfo.Column("distributorsalescode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("dist_name", new TableInfo.Column("dist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("dist_companyName", new TableInfo.Column("dist_companyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("dist_client", new TableInfo.Column("dist_client", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("dist_countryName", new TableInfo.Column("dist_countryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("dist_countryCode", new TableInfo.Column("dist_countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("dist_defaultDistributor", new TableInfo.Column("dist_defaultDistributor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("clientEnablePayments", new TableInfo.Column("clientEnablePayments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("clientEnableEsign", new TableInfo.Column("clientEnableEsign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("distributorEmail", new TableInfo.Column("distributorEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorsDBModel.put("isSelf", new TableInfo.Column("isSelf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistributorsDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistributorsDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistributorsDBModel = new TableInfo("distributors1", _columnsDistributorsDBModel, _foreignKeysDistributorsDBModel, _indicesDistributorsDBModel);
        final TableInfo _existingDistributorsDBModel = TableInfo.read(_db, "distributors1");
        if (! _infoDistributorsDBModel.equals(_existingDistributorsDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "distributors1(com.selronix.docucite.database.room.model.DistributorsDBModel).\n"
                  + " Expected:\n" + _infoDistributorsDBModel + "\n"
                  + " Found:\n" + _existingDistributorsDBModel);
        }
        // Same check for neworder11 with 92 entries. For the TEXT columns the NOT NULL flag is
        // false, matching the CREATE statement, while the INTEGER status, undo, count, payment and
        // approval columns are true.
        final HashMap<String, TableInfo.Column> _columnsOrderDBModel = new HashMap<String, TableInfo.Column>(92);
        _columnsOrderDBModel.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_distributor_id", new TableInfo.Column("order_distributor_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // NOT NULL false because order_countrycode is declared without NOT NULL; if the table
        // declared it NOT NULL, this entry would have to change too.
        _columnsOrderDBModel.put("order_countrycode", new TableInfo.Column("order_countrycode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_firstname", new TableInfo.Column("order_firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_middlename", new TableInfo.Column("order_middlename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_maternalname", new TableInfo.Column("order_maternalname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_paternalname", new TableInfo.Column("order_paternalname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_lastname", new TableInfo.Column("order_lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_createddate", new TableInfo.Column("order_createddate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_status", new TableInfo.Column("order_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_type", new TableInfo.Column("order_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_countryname", new TableInfo.Column("order_countryname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_distname", new TableInfo.Column("order_distname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_undo", new TableInfo.Column("order_undo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_resubmit_count", new TableInfo.Column("order_resubmit_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_apiOrderId", new TableInfo.Column("order_apiOrderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_salesCode", new TableInfo.Column("order_salesCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_distributorNumber", new TableInfo.Column("order_distributorNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_client", new TableInfo.Column("order_client", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_orderNumber", new TableInfo.Column("order_orderNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_customerNumber", new TableInfo.Column("order_customerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_fullName", new TableInfo.Column("order_fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_workflowLocation", new TableInfo.Column("order_workflowLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_approvalStatus", new TableInfo.Column("order_approvalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_isMatchableOrder", new TableInfo.Column("order_isMatchableOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_createdDateTime", new TableInfo.Column("order_createdDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_dataCenter", new TableInfo.Column("order_dataCenter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_wpId", new TableInfo.Column("order_wpId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_distributorSalesCode", new TableInfo.Column("order_distributorSalesCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_isDeleted", new TableInfo.Column("order_isDeleted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_workflowDateTime", new TableInfo.Column("order_workflowDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_latitude", new TableInfo.Column("order_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_longitude", new TableInfo.Column("order_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_apiVersion", new TableInfo.Column("order_apiVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_appVersion", new TableInfo.Column("order_appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_deviceId", new TableInfo.Column("order_deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_actionType", new TableInfo.Column("order_actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_matchedToOrderNumber", new TableInfo.Column("order_matchedToOrderNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_isViewable", new TableInfo.Column("order_isViewable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_salesPersonName", new TableInfo.Column("order_salesPersonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_lastModifiedDate", new TableInfo.Column("order_lastModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_customerLanguage", new TableInfo.Column("order_customerLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_documentsCount", new TableInfo.Column("order_documentsCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_payment_pending", new TableInfo.Column("order_payment_pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_api_payment_pending", new TableInfo.Column("order_api_payment_pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_payment_eligible", new TableInfo.Column("order_payment_eligible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_payment_expiration_datetime", new TableInfo.Column("order_payment_expiration_datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_process_payment_state", new TableInfo.Column("order_process_payment_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsApprovalRequired and IsAutoApproved have no order_ prefix, unlike the other columns,
        // and must be spelled exactly this way here and in the CREATE statement.
        _columnsOrderDBModel.put("IsApprovalRequired", new TableInfo.Column("IsApprovalRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("IsAutoApproved", new TableInfo.Column("IsAutoApproved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_Order", new TableInfo.Column("order_eSign_Order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_Salesperson1_Code", new TableInfo.Column("order_eSign_Salesperson1_Code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_Salesperson1_Email", new TableInfo.Column("order_eSign_Salesperson1_Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_Order_Type", new TableInfo.Column("order_eSign_Order_Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_Order_Mode", new TableInfo.Column("order_eSign_Order_Mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_envelopeId", new TableInfo.Column("order_envelopeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_distributorDelivery", new TableInfo.Column("order_eSign_distributorDelivery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_prefered_lang", new TableInfo.Column("order_eSign_prefered_lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_Email", new TableInfo.Column("order_eSign_Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_include_english_form", new TableInfo.Column("order_eSign_include_english_form", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_address", new TableInfo.Column("order_esign_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_apartment_No", new TableInfo.Column("order_eSign_apartment_No", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_city", new TableInfo.Column("order_eSign_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_State", new TableInfo.Column("order_eSign_State", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_State_Abbreviation", new TableInfo.Column("order_eSign_State_Abbreviation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_postal_code", new TableInfo.Column("order_eSign_postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_where_to_contact", new TableInfo.Column("order_eSign_where_to_contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_home_or_cell_phone", new TableInfo.Column("order_eSign_home_or_cell_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_work_phone", new TableInfo.Column("order_eSign_work_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_work_extension", new TableInfo.Column("order_eSign_work_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_Cosigner", new TableInfo.Column("order_eSign_Cosigner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_CosignerFirstName", new TableInfo.Column("order_eSign_CosignerFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_CosignerMiddleName", new TableInfo.Column("order_eSign_CosignerMiddleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_CosignerLastName", new TableInfo.Column("order_eSign_CosignerLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_CosignerPaternalLastName", new TableInfo.Column("order_eSign_CosignerPaternalLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_CosignerMaternalLastName", new TableInfo.Column("order_eSign_CosignerMaternalLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_CosignerEmail", new TableInfo.Column("order_eSign_CosignerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_CosignerFullName", new TableInfo.Column("order_eSign_CosignerFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_cosigner_address_same", new TableInfo.Column("order_eSign_cosigner_address_same", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_cosigner_cell_phone", new TableInfo.Column("order_eSign_cosigner_cell_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_MatchType", new TableInfo.Column("order_eSign_MatchType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_matchToEnvelopeId", new TableInfo.Column("order_matchToEnvelopeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_colony", new TableInfo.Column("order_esign_colony", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_streets", new TableInfo.Column("order_esign_streets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_witness_dropdownvalue", new TableInfo.Column("order_esign_witness_dropdownvalue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_witness_one_firstname", new TableInfo.Column("order_esign_witness_one_firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_witness_one_lastname", new TableInfo.Column("order_esign_witness_one_lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_witness_one_email", new TableInfo.Column("order_esign_witness_one_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_witness_two_firstname", new TableInfo.Column("order_esign_witness_two_firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_witness_two_lastname", new TableInfo.Column("order_esign_witness_two_lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_esign_witness_two_email", new TableInfo.Column("order_esign_witness_two_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDBModel.put("order_eSign_ESignatures", new TableInfo.Column("order_eSign_ESignatures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // neworder11 declares no foreign keys of its own; it is only the parent side of the
        // orderdetails1 reference, which is checked in that table's set.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderDBModel = new TableInfo("neworder11", _columnsOrderDBModel, _foreignKeysOrderDBModel, _indicesOrderDBModel);
        final TableInfo _existingOrderDBModel = TableInfo.read(_db, "neworder11");
        if (! _infoOrderDBModel.equals(_existingOrderDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "neworder11(com.selronix.docucite.database.room.model.OrderDBModel).\n"
                  + " Expected:\n" + _infoOrderDBModel + "\n"
                  + " Found:\n" + _existingOrderDBModel);
        }
        // Same check for orderdetails1 with 10 columns, all NOT NULL; orderdetails_documentid is
        // the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsOrderDetailsDBModel = new HashMap<String, TableInfo.Column>(10);
        _columnsOrderDetailsDBModel.put("orderdetails_documentid", new TableInfo.Column("orderdetails_documentid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsDBModel.put("orderdetails_orderid", new TableInfo.Column("orderdetails_orderid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsDBModel.put("capture_image_height", new TableInfo.Column("capture_image_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsDBModel.put("capture_image_width", new TableInfo.Column("capture_image_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsDBModel.put("orderdetails_procssedpath", new TableInfo.Column("orderdetails_procssedpath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsDBModel.put("orderdetails_thumbnaildocpath", new TableInfo.Column("orderdetails_thumbnaildocpath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsDBModel.put("order_details_capturemode", new TableInfo.Column("order_details_capturemode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsDBModel.put("order_details_undo", new TableInfo.Column("order_details_undo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsDBModel.put("order_details_short_path", new TableInfo.Column("order_details_short_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsDBModel.put("orderdetails_existing_documentId", new TableInfo.Column("orderdetails_existing_documentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 1 for the single foreign key declared by orderdetails1.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderDetailsDBModel = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the on-delete and on-update actions, the child columns
        // and the parent columns. They must match the FOREIGN KEY clause in createAllTables;
        // changing that clause to ON DELETE CASCADE, for instance, also needs the first action
        // string changed here.
        _foreignKeysOrderDetailsDBModel.add(new TableInfo.ForeignKey("neworder11", "NO ACTION", "NO ACTION", Arrays.asList("orderdetails_orderid"), Arrays.asList("order_id")));
        final HashSet<TableInfo.Index> _indicesOrderDetailsDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderDetailsDBModel = new TableInfo("orderdetails1", _columnsOrderDetailsDBModel, _foreignKeysOrderDetailsDBModel, _indicesOrderDetailsDBModel);
        final TableInfo _existingOrderDetailsDBModel = TableInfo.read(_db, "orderdetails1");
        if (! _infoOrderDetailsDBModel.equals(_existingOrderDetailsDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "orderdetails1(com.selronix.docucite.database.room.model.OrderDetailsDBModel).\n"
                  + " Expected:\n" + _infoOrderDetailsDBModel + "\n"
                  + " Found:\n" + _existingOrderDetailsDBModel);
        }
        // Same check for the notification table with 14 columns; notification_id is the key at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsNotificationsDBModel = new HashMap<String, TableInfo.Column>(14);
        _columnsNotificationsDBModel.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_message", new TableInfo.Column("notification_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_date", new TableInfo.Column("notification_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_isviewed", new TableInfo.Column("notification_isviewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("top_notification_id", new TableInfo.Column("top_notification_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("top_notification_tag", new TableInfo.Column("top_notification_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_islocal", new TableInfo.Column("notification_islocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_ismark", new TableInfo.Column("notification_ismark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Recorded as nullable TEXT, matching the notification table, not the INTEGER order_id of
        // neworder11.
        _columnsNotificationsDBModel.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_msg_action_type", new TableInfo.Column("notification_msg_action_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_msg_note_type", new TableInfo.Column("notification_msg_note_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_msg_source", new TableInfo.Column("notification_msg_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_note_id", new TableInfo.Column("notification_note_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsDBModel.put("notification_is_salespersion", new TableInfo.Column("notification_is_salespersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationsDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationsDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationsDBModel = new TableInfo("notification", _columnsNotificationsDBModel, _foreignKeysNotificationsDBModel, _indicesNotificationsDBModel);
        final TableInfo _existingNotificationsDBModel = TableInfo.read(_db, "notification");
        if (! _infoNotificationsDBModel.equals(_existingNotificationsDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.selronix.docucite.database.room.model.NotificationsDBModel).\n"
                  + " Expected:\n" + _infoNotificationsDBModel + "\n"
                  + " Found:\n" + _existingNotificationsDBModel);
        }
        // Reached only when all five tables matched; a valid result with no message lets the open
        // continue to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "66236db6a029e0d30e5b8d461ab418b6", "baa3453ca17dfaff1fe4715cc8927e08");
    // Builds the helper configuration from the caller's context and file name, with the callback
    // above attached so the create, upgrade and open events reach the delegate. A null name gives
    // an in-memory database in the framework helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the database configuration decides the concrete helper class, so the same
    // delegate works with whichever SQLite helper the builder chose.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes are tracked; names must match the CREATE statements, or
  // observers of a misspelled table never hear about writes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no full-text shadow tables and no views, so each tracked name
    // refers to a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile11","distributors1","neworder11","orderdetails1","notification");
  }

  // Deletes every row from the five tables but keeps the schema and the stored version.
  // AUTOINCREMENT counters are not reset by DELETE, so if the last order_id before clearing was
  // 57, the next inserted order gets 58.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since deleting and vacuuming a large file can block
    // for a long time.
    super.assertNotMainThread();
    // Gets the writable connection up front; the checkpoint and VACUUM in the finally block run on
    // it after the transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes belong to one transaction, so a failure part way leaves every table as it
      // was instead of partly emptied.
      super.beginTransaction();
      // orderdetails1 references neworder11, so the foreign key check waits for the commit
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting neworder11 before orderdetails1 would break the foreign key at that moment; it is
      // allowed only because the check is deferred to commit, when both tables are empty.
      _db.execSQL("DELETE FROM `profile11`");
      _db.execSQL("DELETE FROM `distributors1`");
      _db.execSQL("DELETE FROM `neworder11`");
      _db.execSQL("DELETE FROM `orderdetails1`");
      _db.execSQL("DELETE FROM `notification`");
      // Without this mark, endTransaction rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, and runs even when a delete threw, so the connection is never left
      // inside an open transaction.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletions are copied into the main database file
      // before compacting; the returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had already
      // opened an outer transaction that is still active; the rows are still gone, only the file
      // is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the first test avoids taking the lock once the DAO exists, and
  // the second test inside the lock stops two threads that both saw null from building two
  // instances. Every caller therefore gets the same ProfileDao, built on this database.
  @Override
  public ProfileDao profileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new ProfileDao_Impl(this);
        }
        return profileDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as profileDao(), giving one shared DistributorDao per
  // database instance.
  @Override
  public DistributorDao distributorDao() {
    if (distributorDao != null) {
      return distributorDao;
    } else {
      synchronized(this) {
        if(distributorDao == null) {
          distributorDao = new DistributorDao_Impl(this);
        }
        return distributorDao;
      }
    }
  }

  // Same pattern for OrderDao; the instance is built on first use and then returned without
  // locking.
  @Override
  public OrderDao orderDao() {
    if (orderDao != null) {
      return orderDao;
    } else {
      synchronized(this) {
        if(orderDao == null) {
          orderDao = new OrderDao_Impl(this);
        }
        return orderDao;
      }
    }
  }

  // Same pattern for OrderDetailsDao; its writes are subject to the foreign key on neworder11
  // enforced since onOpen.
  @Override
  public OrderDetailsDao orderDetailsDao() {
    if (orderDetailsDao != null) {
      return orderDetailsDao;
    } else {
      synchronized(this) {
        if(orderDetailsDao == null) {
          orderDetailsDao = new OrderDetailsDao_Impl(this);
        }
        return orderDetailsDao;
      }
    }
  }

  // Same pattern for NotificationDao, built once and then shared by all callers of this database
  // object.
  @Override
  public NotificationDao notificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDao_Impl(this);
        }
        return notificationDao;
      }
    }
  }
}

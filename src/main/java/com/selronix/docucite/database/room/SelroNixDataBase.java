/*
 * Defines the Room database's schema migrations and declares the DAO accessors that Room
 * implements. Steps 4 to 5 through 9 to 10 add columns with ALTER TABLE. Step 3 to 4 deletes
 * order-detail rows whose thumbnail file is gone. Both steps that start at version 2 call
 * runMigrations, which rebuilds the profile, distributor, order, order-detail and notification
 * tables: it creates a temporary table, copies the rows, drops the original and renames the copy.
 * Except for the 3 to 4 step, each migrate body catches its own exceptions, so a failing statement
 * is printed and the upgrade goes on with the schema only partly changed.
 */
package com.selronix.docucite.database.room;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selronix.docucite.database.room.dao.DistributorDao;
import com.selronix.docucite.database.room.dao.NotificationDao;
import com.selronix.docucite.database.room.dao.OrderDao;
import com.selronix.docucite.database.room.dao.OrderDetailsDao;
import com.selronix.docucite.database.room.dao.ProfileDao;

import java.io.File;

/**
 * Room generates the concrete subclass. The Migration constants are static, so they can be handed
 * to the database builder without an instance.
 */
public abstract class SelroNixDataBase extends RoomDatabase {
    /**
     * Upgrading from version 2 to 3 is only the table rebuild in runMigrations. This catch is a
     * second layer, because runMigrations already swallows its own exceptions, so this migrate
     * returns normally on any Exception.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                runMigrations(database);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Scans every order-detail row and deletes each one whose thumbnail path no longer names an
     * existing file. Nothing catches exceptions here, so a failing query or delete propagates out
     * of migrate, unlike the other steps.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor data = database.query("SELECT  * FROM orderdetails1",null);
            if(data != null){
                if(data.getCount()>0){
                    if(data.moveToFirst()){
                        do{
                            // Index 5 is orderdetails_thumbnaildocpath in the layout of
                            // orderDetailsTableSql (document id, order id, height, width,
                            // processed path, thumbnail path), so the old table must keep that
                            // column order.
                            String file_path=data.getString(5);
                            File file = new File(file_path);
                            // exists() checks the filesystem, so a relative path that does not
                            // resolve on the device also counts as missing, and its row is
                            // deleted.
                            if (!file.exists()) {
                                // The delete matches on the path, not the document id, so every
                                // row sharing this path goes in one call. If the cursor still
                                // yields a later row with the same path, the file is again missing
                                // and the delete just matches zero rows.
                                database.delete("orderdetails1","orderdetails_thumbnaildocpath=?", new String[]{file_path});
                            }
                        }while (data.moveToNext());
                    }
                }
                data.close();
            }
        }
    };

    /**
     * A direct 2 to 4 step that runs the same rebuild as MIGRATION_2_3. It does not run the
     * missing-file cleanup of MIGRATION_3_4, so an upgrade that takes this path keeps detail rows
     * whose thumbnail file is absent.
     */
    public static final Migration MIGRATION_2_4 = new Migration(2, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                runMigrations(database);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * All four ALTER statements share one try. If, say, the third fails because that column
     * already exists, the first two stay added, the fourth is never run, and the exception is only
     * printed.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                Log.e("MIGRATION_4_5","start");
                // SQLite adds one column per ADD COLUMN statement and needs a non-null default for
                // a NOT NULL column. That default is how existing rows get a value: orderApproval
                // and orderdetails_existing_documentId become 0, and the two neworder11 columns
                // below become 2 on every existing order.
                database.execSQL("ALTER TABLE 'orderdetails1' ADD COLUMN 'orderdetails_existing_documentId' INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE 'profile11' ADD COLUMN 'orderApproval' INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'IsApprovalRequired' INTEGER NOT NULL DEFAULT 2");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'IsAutoApproved' INTEGER NOT NULL DEFAULT 2");
                Log.e("MIGRATION_4_5","start");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // These NOT NULL flag and text columns carry defaults so existing profile and
                // distributor rows are filled. A failure at any statement skips every later column
                // in this step, including all the order columns.
                database.execSQL("ALTER TABLE 'profile11' ADD COLUMN 'signatureDisabled' INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE 'profile11' ADD COLUMN 'apiRoot' TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE 'distributors1' ADD COLUMN 'clientEnableEsign' INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE 'distributors1' ADD COLUMN 'isSelf' INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE 'distributors1' ADD COLUMN 'distributorEmail' TEXT NOT NULL DEFAULT ''");

                // The eSign order columns are nullable with no default, so they read as NULL on
                // every order that existed before the upgrade.
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_Salesperson1_Code' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_Salesperson1_Email' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_State' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_Order' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_Email' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_prefered_lang' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_State_Abbreviation' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_Order_Mode' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_Order_Type' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_Cosigner' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_CosignerFirstName' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_CosignerMiddleName' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_CosignerLastName' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_CosignerPaternalLastName' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_CosignerMaternalLastName' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_CosignerEmail' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_CosignerFullName' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_ESignatures' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_distributorDelivery' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_address' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_apartment_No' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_city' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_postal_code' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_where_to_contact' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_home_or_cell_phone' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_work_phone' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_work_extension' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_cosigner_address_same' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_include_english_form' TEXT");

            } catch (Exception e) {
                e.printStackTrace();
                // Besides the stack trace, this step also logs the exception message under the tag
                // "exception".
                Log.e("exception", e.getMessage());
            }
        }
    };
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                Log.e("MIGRATION_6_7","start");
                // Three nullable TEXT columns, NULL on existing orders. As in the other column
                // steps, one failure skips the statements after it.
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_envelopeId' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_MatchType' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_matchToEnvelopeId' TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                Log.e("MIGRATION_7_8","start");
                // A single nullable column, so existing orders read NULL for the cosigner cell
                // phone until they are written again.
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_eSign_cosigner_cell_phone' TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                Log.e("MIGRATION_8_9","start");
                // Both columns are added in order, so if the first fails the second is skipped
                // too.
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_colony' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_streets' TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                Log.e("MIGRATION_9_10","start");
                // Seven nullable witness columns added one statement at a time. The first failing
                // statement stops the rest, leaving earlier witness columns in place.
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_witness_dropdownvalue' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_witness_one_firstname' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_witness_one_lastname' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_witness_one_email' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_witness_two_firstname' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_witness_two_lastname' TEXT");
                database.execSQL("ALTER TABLE 'neworder11' ADD COLUMN 'order_esign_witness_two_email' TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Rebuilds each table through a temporary copy so the new schema is applied.
    private static void runMigrations(SupportSQLiteDatabase database) {
        // The order of steps matters. neworder11 is rebuilt inside migrateOrderTables before
        // orderdetails1, so the order ids used to pick detail rows come from the rebuilt table. A
        // throw in any step is printed and skips the remaining steps: for example, a failure in
        // migrateDistributorTable leaves the order and notification tables unrebuilt.
        try {
            migrateProfileTable(database);
            migrateDistributorTable(database);
            migrateOrderTables(database);
            migrateNotificationTable(database);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the 16-column profile table. migrateProfileTable fills it with SELECT *, which pairs
     * columns by position, so profile11 must have the same number of columns in this order.
     * salesCode is the primary key, so two source rows with the same code make the copy fail.
     */
    private static String profileTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + "(" +
                "salesCode TEXT PRIMARY KEY NOT NULL," +
                "givenName TEXT NOT NULL," +
                "productLine TEXT NOT NULL," +
                "emailAddress TEXT NOT NULL," +
                "defaultLanguage TEXT NOT NULL," +
                "isDistributor INTEGER NOT NULL," +
                "isjv INTEGER NOT NULL," +
                "istd INTEGER NOT NULL," +
                "isActive INTEGER NOT NULL," +
                "jvSponsor TEXT NOT NULL," +
                "distributorsList TEXT NOT NULL," +
                "passwordexipredays INTEGER NOT NULL," +
                "passwordexipredate TEXT NOT NULL," +
                "profileKey TEXT NOT NULL," +
                "profileValue TEXT NOT NULL," +
                "paymentDisabled INTEGER NOT NULL DEFAULT 0" +
                ")";
    }

    private static void migrateProfileTable(SupportSQLiteDatabase database) {
        String TempProfileTable = "profiletemp";
        // CREATE TABLE IF NOT EXISTS reuses a profiletemp left by an earlier failed run, rows
        // included, and the copy below then appends to it.
        database.execSQL(profileTableSql(TempProfileTable));
        String ProfileInsertQuery = "INSERT INTO " + TempProfileTable + " SELECT * FROM profile11";
        database.execSQL(ProfileInsertQuery);
        String PROFILE_TABLE_DROP = "DROP TABLE profile11";
        // The drop is reached only after the INSERT succeeded. A failing copy throws before this
        // line, leaving profile11 untouched and profiletemp behind.
        database.execSQL(PROFILE_TABLE_DROP);
        String PROFILE_TABLE_RENAME = "ALTER TABLE " + TempProfileTable + " RENAME TO profile11";
        database.execSQL(PROFILE_TABLE_RENAME);
    }


    /**
     * dist_id is last and is an INTEGER PRIMARY KEY, which SQLite treats as the rowid alias. The
     * ten columns before it must match distributors1 by position for the positional copy.
     */
    private static String distributorTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + "(" +
                "dist_number INTEGER NOT NULL," +
                "salescode TEXT NOT NULL," +
                "distributorsalescode TEXT NOT NULL," +
                "dist_name TEXT NOT NULL," +
                "dist_companyName TEXT NOT NULL," +
                "dist_client TEXT NOT NULL," +
                "dist_countryName TEXT NOT NULL," +
                "dist_countryCode TEXT NOT NULL," +
                "dist_defaultDistributor INTEGER NOT NULL," +
                "clientEnablePayments INTEGER NOT NULL DEFAULT 0, " +
                "dist_id INTEGER PRIMARY KEY NOT NULL " +
                ")";
    }

    private static void migrateDistributorTable(SupportSQLiteDatabase database) {
        String TEMP_DISTRIBUTOR_TABLE = "distributortemp";
        String ADD_COLUMN_DIST_ID = "ALTER TABLE 'distributors1' ADD COLUMN 'dist_id' INTEGER";
        // Appending dist_id gives distributors1 a trailing column that lines up with the temp
        // table's last column. It is NULL on every existing row, and inserting NULL into an
        // INTEGER PRIMARY KEY makes SQLite assign a rowid, so three rows copied into the empty
        // temp table get dist_id 1, 2 and 3. If dist_id already exists, this ALTER throws and
        // runMigrations skips all later tables.
        database.execSQL(ADD_COLUMN_DIST_ID);
        database.execSQL(distributorTableSql(TEMP_DISTRIBUTOR_TABLE));
        final String DISTRIBUTOR_INSERT_QUERY = "INSERT INTO " + TEMP_DISTRIBUTOR_TABLE + " SELECT * FROM distributors1";
        database.execSQL(DISTRIBUTOR_INSERT_QUERY);
        final String DISTRIBUTOR_TABLE_DROP = "DROP TABLE distributors1";
        database.execSQL(DISTRIBUTOR_TABLE_DROP);
       final String DISTRIBUTOR_TABLE_RENAME = "ALTER TABLE " + TEMP_DISTRIBUTOR_TABLE + " RENAME TO distributors1";
        database.execSQL(DISTRIBUTOR_TABLE_RENAME);
    }

    /**
     * order_id comes first, which is why migrateOrderTables reads each id with getInt(0). Rows
     * copied with explicit ids keep them, and AUTOINCREMENT makes later inserts continue above the
     * largest id.
     */
    private static String orderTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + "(" +
                "order_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "order_distributor_id INTEGER   NOT NULL," +
                "order_countrycode TEXT ," +
                "order_firstname TEXT ," +
                "order_middlename TEXT ," +
                "order_maternalname TEXT ," +
                "order_paternalname TEXT ," +
                "order_lastname TEXT ," +
                "order_createddate TEXT ," +
                "order_status INTEGER   NOT NULL," +
                "order_type TEXT ," +
                "order_countryname TEXT ," +
                "order_distname TEXT ," +
                "order_undo INTEGER   NOT NULL," +
                "order_resubmit_count INTEGER   NOT NULL," +
                "order_apiOrderId TEXT ," +
                "order_salesCode TEXT ," +
                "order_distributorNumber TEXT ," +
                "order_client TEXT ," +
                "order_orderNumber TEXT ," +
                "order_customerNumber TEXT ," +
                "order_fullName TEXT ," +
                "order_workflowLocation TEXT ," +
                "order_approvalStatus TEXT ," +
                "order_isMatchableOrder TEXT ," +
                "order_createdDateTime TEXT ," +
                "order_dataCenter TEXT ," +
                "order_wpId TEXT ," +
                "order_distributorSalesCode TEXT ," +
                "order_isDeleted TEXT ," +
                "order_workflowDateTime TEXT ," +
                "order_latitude TEXT ," +
                "order_longitude TEXT ," +
                "order_apiVersion TEXT ," +
                "order_appVersion TEXT ," +
                "order_deviceId TEXT ," +
                "order_actionType TEXT ," +
                "order_matchedToOrderNumber TEXT ," +
                "order_isViewable TEXT ," +
                "order_salesPersonName TEXT ," +
                "order_lastModifiedDate TEXT ," +
                "order_customerLanguage TEXT ," +
                "order_documentsCount TEXT ," +
                "order_payment_pending INTEGER NOT NULL DEFAULT 0," +
                "order_api_payment_pending INTEGER NOT NULL DEFAULT 0," +
                "order_payment_eligible INTEGER NOT NULL DEFAULT 0," +
                "order_payment_expiration_datetime TEXT ," +
                "order_process_payment_state INTEGER NOT NULL DEFAULT 0" +
                ")";
    }

    private static void migrateOrderTables(SupportSQLiteDatabase database) {
        String orderTable="neworder11";
        String orderDetailsTable="orderdetails1";
        String TempOrderTable = "ordertemp";
        // neworder11 is copied positionally and outside the try below, so a failure here
        // propagates to runMigrations and the notification table is not rebuilt.
        database.execSQL(orderTableSql(TempOrderTable));
        String OrderInsertQuery = "INSERT INTO " + TempOrderTable + " SELECT * FROM "+orderTable;
        database.execSQL(OrderInsertQuery);
        String ORDER_TABLE_DROP = "DROP TABLE "+orderTable;
        database.execSQL(ORDER_TABLE_DROP);
        String ORDER_TABLE_RENAME = "ALTER TABLE " + TempOrderTable + " RENAME TO "+orderTable;
        database.execSQL(ORDER_TABLE_RENAME);

        String TempOrderDetailsTable = "orderdetails1temp";
        // Detail rows are not copied with SELECT *. They move one at a time so only named columns
        // are carried and each row is tied to an existing order.
        database.execSQL(orderDetailsTableSql(TempOrderDetailsTable));

        try {
            String ORDERS_QUERY="SELECT  * FROM " + orderTable;
            // Only detail rows whose orderdetails_orderid matches an order in the rebuilt
            // neworder11 are copied. A detail row pointing at order 7 when no order 7 exists is
            // lost when orderdetails1 is dropped below.
            Cursor orders = database.query(ORDERS_QUERY, null);
            if(orders.getCount()>0){
                if(orders.moveToFirst()){
                    do {
                        int orderId=orders.getInt(0);
                        final String DOCUMENT_QUERY="SELECT  * FROM " + orderDetailsTable+" WHERE orderdetails_orderid=?";
                        // The id is bound as a string. SQLite applies the column's INTEGER
                        // affinity in the comparison, so '12' matches a stored 12.
                        Cursor cursor_details = database.query(DOCUMENT_QUERY, new String[]{orderId + ""});
                        if (cursor_details != null) {
                            if(cursor_details.getCount()>0){
                                if(cursor_details.moveToFirst()){
                                    do {
                                        copyOrderDetailRow(cursor_details,database, TempOrderDetailsTable);
                                    }while (cursor_details.moveToNext());
                                }
                            }
                            cursor_details.close();
                        }
                    }while (orders.moveToNext());
                }
            }
            orders.close();
             final String ORDER_DETAILS_TABLE_DROP = "DROP TABLE "+orderDetailsTable;
            database.execSQL(ORDER_DETAILS_TABLE_DROP);
            final String ORDER_DETAILS_TABLE_RENAME = "ALTER TABLE " + TempOrderDetailsTable + " RENAME TO "+orderDetailsTable;
            database.execSQL(ORDER_DETAILS_TABLE_RENAME);

        } catch (Exception e) {
            // This catch swallows the rethrown copy failure. orderdetails1 stays as it was,
            // orderdetails1temp remains partly filled, and because nothing is rethrown,
            // runMigrations still goes on to the notification table.
            e.printStackTrace();
        }
    }

    /**
     * Reads old columns by index and writes them by name. Index 0, the old document id, is
     * skipped, so AUTOINCREMENT gives each copied row a new orderdetails_documentid. The indexes
     * assume the old layout matches orderDetailsTableSql; index 8, for example, is the short path.
     */
    private static void copyOrderDetailRow(Cursor cursor_details, SupportSQLiteDatabase database, String tempOrderDetailsTable) {
        try {
            final ContentValues values = new ContentValues();
            values.put("orderdetails_orderid", cursor_details.getInt(1));
            values.put("orderdetails_procssedpath", cursor_details.getString(4));
            values.put("orderdetails_thumbnaildocpath", cursor_details.getString(5));
            values.put("order_details_capturemode", cursor_details.getString(6));
            values.put("order_details_short_path", cursor_details.getString(8));
            values.put("capture_image_height", cursor_details.getInt(2));
            values.put("capture_image_width", cursor_details.getInt(3));
            values.put("order_details_undo", cursor_details.getInt(7));
            // Conflict algorithm 0 is no special conflict handling. A failing row is printed and
            // rethrown, which stops the copy before the old table is dropped.
            database.insert(tempOrderDetailsTable, 0, values);
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping in RuntimeException lets the failure leave the nested cursor loops in
            // migrateOrderTables and reach its outer catch.
            throw new RuntimeException(e);
        }
    }

    /**
     * The column positions here are the indexes that copyOrderDetailRow and MIGRATION_3_4 read.
     * orderdetails_orderid is declared as referencing neworder11.order_id.
     */
    private static String orderDetailsTableSql(String tableName){
        return "CREATE TABLE IF NOT EXISTS "+tableName+"(" +
                "orderdetails_documentid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "orderdetails_orderid INTEGER NOT NULL," +
                "capture_image_height INTEGER NOT NULL," +
                "capture_image_width INTEGER NOT NULL," +
                "orderdetails_procssedpath TEXT NOT NULL," +
                "orderdetails_thumbnaildocpath TEXT NOT NULL," +
                "order_details_capturemode TEXT NOT NULL," +
                "order_details_undo INTEGER  NOT NULL DEFAULT 0," +
                "order_details_short_path TEXT NOT NULL," +
                " FOREIGN KEY (orderdetails_orderid) REFERENCES "+"neworder11"+"(order_id)"+")";
    }

    /**
     * Fourteen columns filled positionally from notification. order_id here is TEXT and has no
     * foreign key to neworder11.
     */
    private static String notificationTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + "(" +
                "notification_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "notification_message TEXT ," +
                "notification_date TEXT ," +
                "notification_isviewed INTEGER NOT NULL," +
                "top_notification_id INTEGER NOT NULL," +
                "top_notification_tag TEXT ," +
                "notification_islocal INTEGER NOT NULL DEFAULT 0," +
                "notification_ismark INTEGER NOT NULL DEFAULT 0," +
                "order_id TEXT ," +
                "notification_msg_action_type TEXT ," +
                "notification_msg_note_type TEXT ," +
                "notification_msg_source TEXT ," +
                "notification_note_id TEXT ," +
                "notification_is_salespersion TEXT " +
                ")";
    }

    private static void migrateNotificationTable(SupportSQLiteDatabase database) {
        String TEMP_NOTIFICATION_TABLE = "notificationstemp";
        // The same create, copy, drop and rename sequence as the profile table. As the last step,
        // it runs after a failed detail copy but not after a failure in any earlier rebuild.
        database.execSQL(notificationTableSql(TEMP_NOTIFICATION_TABLE));
        final String NOTIFICATION_INSERT_QUERY = "INSERT INTO " + TEMP_NOTIFICATION_TABLE + " SELECT * FROM notification";
        database.execSQL(NOTIFICATION_INSERT_QUERY);
        final String NOTIFICATION_TABLE_DROP = "DROP TABLE notification";
        database.execSQL(NOTIFICATION_TABLE_DROP);
        final String NOTIFICATION_TABLE_RENAME = "ALTER TABLE " + TEMP_NOTIFICATION_TABLE + " RENAME TO notification";
        database.execSQL(NOTIFICATION_TABLE_RENAME);
    }


    /**
     * Room generates the bodies of these abstract DAO accessors in its subclass.
     */
    public abstract NotificationDao notificationDao();

    public abstract OrderDetailsDao orderDetailsDao();

    public abstract DistributorDao distributorDao();

    public abstract OrderDao orderDao();

    public abstract ProfileDao profileDao();

}

/*
 * Builds a version 2 database file by hand, with raw SQLite, under the name the app uses. It then
 * opens the file through SelronixApp.getDatabase, so Room migrates it up to version 10. Afterwards
 * the test reads each table through the DAOs the screens use. It checks that old rows survive,
 * that added columns get their values for old rows, and that the migrated tables still accept new
 * rows. The file must be written and closed before the app first opens its database in the
 * process, since Room only runs migrations when it opens the file.
 */
package com.selronix.docucite.database.room;

import static com.selronix.docucite.database.room.SelroNixDataBaseTest.CREATED;
import static com.selronix.docucite.database.room.SelroNixDataBaseTest.draftOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.DateConverter;
import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.host.AppHostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An app updated from a version that kept its database at version 2: the app's database opens it at 10. */
@RunWith(AppHostRunner.class)
public class SelroNixDataBaseMigrationTest {
    /**
     * The file name the app's Room database uses, so the hand-built file is the one Room opens.
     */
    private static final String NAME = "APP_DB.db";
    /**
     * Used both to find the database path and to open the app's database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aVersion2DatabaseMigratesTo10AndKeepsItsRows() {
        // Must come before the first getDatabase call, so Room finds a version 2 file and migrates
        // it instead of creating a new one.
        writeVersion2Database();
        // Opening the database through the app runs every migration from 2 up to 10.
        SelroNixDataBase db = SelronixApp.getDatabase(context);

        List<ProfileEntity> profiles = db.profileDao().getAll();
        assertEquals(1, profiles.size());
        assertEquals("Sam", profiles.get(0).getGivenName());
        // A value from the version 2 row survives the migration.
        assertEquals(1, profiles.get(0).getPaymentDisabled());
        // A column added by a migration reads 0 for the old profile row.
        assertEquals(0, profiles.get(0).getOrderApproval());
        // The added apiRoot column starts empty, although the old row stored a URL under
        // profileKey and profileValue.
        assertEquals("", profiles.get(0).apiRoot);

        List<DistributorEntity> distributors = db.distributorDao().getAllSorted();
        // Both distributor rows survive.
        assertEquals(2, distributors.size());
        // The distributor inserted second comes first, so getAllSorted does not follow insertion
        // order.
        assertEquals("Acme", distributors.get(0).getDistributorName());
        // dist_id did not exist in version 2; the migration gives each old row its own positive
        // id.
        assertTrue(distributors.get(0).getId() > 0);
        assertFalse(distributors.get(0).getId() == distributors.get(1).getId());
        // An added email column holds an empty string for old rows, not null.
        assertEquals("", distributors.get(0).getDistributorEmail());

        // The old order keeps its primary key 5.
        OrderRecord order = db.orderDao().getOrderById(5);
        assertEquals("Ana", order.getFirstName());
        // The date was written as text with DateConverter.format, so it reads back equal to
        // CREATED, which has whole seconds only.
        assertEquals(CREATED, order.getLastUpdated());
        // An added column holds 2 for the old order, a value only the migrations can have set.
        assertEquals(2, order.getApprovalRequired());
        // Witness columns added by the migrations stay null for the old row.
        assertNull(order.getWitnessOneEmail());
        // Both pages of order 5 come back, in the order of their document ids 7 and 8.
        assertEquals(Arrays.asList("/p/1.tiff", "/p/2.tiff"), db.orderDetailsDao().getImagePaths(5));
        // The second document is id 8, whose height was written as 1234.
        assertEquals(1234, db.orderDetailsDao().getDocumentsByOrderId(5).get(1).getCapture_image_height());

        // The single unviewed notification, with isviewed 0, survives with its message.
        assertEquals(Collections.singletonList("Order approved"), db.notificationDao().getUnviewedMessages(0));

        // The migrated tables take new rows as a new database does.
        int orderId = (int) db.orderDao().insertOrder(draftOrder());
        // The new page refers to the new order, so the foreign key check passes.
        db.orderDetailsDao().insert(new DocumentEntity(0, orderId, 10, 10, "/p/n.tiff", "/p/n.png", "Auto", 0, "n.tiff", 0));
        // Two drafts: the migrated order 5 and the one just inserted, both with status 0.
        assertEquals(2, db.orderDao().getOrdersByStatus(0).size());
    }

    /**
     * The schema of version 2: the tables of version 10 without the columns that MIGRATION_2_3
     * (dist_id) and MIGRATION_4_5 to MIGRATION_9_10 add, in the column order the copies of
     * MIGRATION_2_3 read by position.
     */
    private void writeVersion2Database() {
        // The app's database directory may not exist yet, so its parent folders are created before
        // the file is opened.
        File file = context.getDatabasePath(NAME);
        file.getParentFile().mkdirs();
        // A plain SQLite handle, not Room, so the file gets exactly the old schema and version.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            old.execSQL("CREATE TABLE `profile11` (`salesCode` TEXT NOT NULL, `givenName` TEXT NOT NULL, `productLine` TEXT NOT NULL, `emailAddress` TEXT NOT NULL, `defaultLanguage` TEXT NOT NULL, `isDistributor` INTEGER NOT NULL, `isjv` INTEGER NOT NULL, `istd` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `jvSponsor` TEXT NOT NULL, `distributorsList` TEXT NOT NULL, `passwordexipredays` INTEGER NOT NULL, `passwordexipredate` TEXT NOT NULL, `profileKey` TEXT NOT NULL, `profileValue` TEXT NOT NULL, `paymentDisabled` INTEGER NOT NULL, PRIMARY KEY(`salesCode`))");
            old.execSQL("CREATE TABLE `distributors1` (`dist_number` INTEGER NOT NULL, `salescode` TEXT NOT NULL, `distributorsalescode` TEXT NOT NULL, `dist_name` TEXT NOT NULL, `dist_companyName` TEXT NOT NULL, `dist_client` TEXT NOT NULL, `dist_countryName` TEXT NOT NULL, `dist_countryCode` TEXT NOT NULL, `dist_defaultDistributor` INTEGER NOT NULL, `clientEnablePayments` INTEGER NOT NULL)");
            old.execSQL("CREATE TABLE `neworder11` (`order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_distributor_id` INTEGER NOT NULL, `order_countrycode` TEXT, `order_firstname` TEXT, `order_middlename` TEXT, `order_maternalname` TEXT, `order_paternalname` TEXT, `order_lastname` TEXT, `order_createddate` TEXT, `order_status` INTEGER NOT NULL, `order_type` TEXT, `order_countryname` TEXT, `order_distname` TEXT, `order_undo` INTEGER NOT NULL, `order_resubmit_count` INTEGER NOT NULL, `order_apiOrderId` TEXT, `order_salesCode` TEXT, `order_distributorNumber` TEXT, `order_client` TEXT, `order_orderNumber` TEXT, `order_customerNumber` TEXT, `order_fullName` TEXT, `order_workflowLocation` TEXT, `order_approvalStatus` TEXT, `order_isMatchableOrder` TEXT, `order_createdDateTime` TEXT, `order_dataCenter` TEXT, `order_wpId` TEXT, `order_distributorSalesCode` TEXT, `order_isDeleted` TEXT, `order_workflowDateTime` TEXT, `order_latitude` TEXT, `order_longitude` TEXT, `order_apiVersion` TEXT, `order_appVersion` TEXT, `order_deviceId` TEXT, `order_actionType` TEXT, `order_matchedToOrderNumber` TEXT, `order_isViewable` TEXT, `order_salesPersonName` TEXT, `order_lastModifiedDate` TEXT, `order_customerLanguage` TEXT, `order_documentsCount` TEXT, `order_payment_pending` INTEGER NOT NULL, `order_api_payment_pending` INTEGER NOT NULL, `order_payment_eligible` INTEGER NOT NULL, `order_payment_expiration_datetime` TEXT, `order_process_payment_state` INTEGER NOT NULL)");
            old.execSQL("CREATE TABLE `orderdetails1` (`orderdetails_documentid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderdetails_orderid` INTEGER NOT NULL, `capture_image_height` INTEGER NOT NULL, `capture_image_width` INTEGER NOT NULL, `orderdetails_procssedpath` TEXT NOT NULL, `orderdetails_thumbnaildocpath` TEXT NOT NULL, `order_details_capturemode` TEXT NOT NULL, `order_details_undo` INTEGER NOT NULL, `order_details_short_path` TEXT NOT NULL, FOREIGN KEY(`orderdetails_orderid`) REFERENCES `neworder11`(`order_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            old.execSQL("CREATE TABLE `notification` (`notification_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_message` TEXT, `notification_date` TEXT, `notification_isviewed` INTEGER NOT NULL, `top_notification_id` INTEGER NOT NULL, `top_notification_tag` TEXT, `notification_islocal` INTEGER NOT NULL, `notification_ismark` INTEGER NOT NULL, `order_id` TEXT, `notification_msg_action_type` TEXT, `notification_msg_note_type` TEXT, `notification_msg_source` TEXT, `notification_note_id` TEXT, `notification_is_salespersion` TEXT)");
            // Room's own table for its schema hash, given one row as in a file Room created.
            old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            old.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'version-2')");

            // Values by position, in the column order of the CREATE TABLE above.
            old.execSQL("INSERT INTO profile11 VALUES ('SC-9', 'Sam', 'NE', 'sam@example.com', 'EN', 1, 0, 0, 1, '', '1234', 30, '2025-01-01', 'baseUrl', 'http://localhost:8765', 1)");
            // Two distributors with different numbers, so the ids the migration assigns can be
            // compared.
            old.execSQL("INSERT INTO distributors1 VALUES (5678, 'SC-9', 'DSC-2', 'Beta', 'Beta Co', 'CL2', 'Mexico', 'MX', 0, 0)");
            old.execSQL("INSERT INTO distributors1 VALUES (1234, 'SC-9', 'DSC-1', 'Acme', 'Acme Co', 'CL', 'United States', 'US', 1, 1)");
            // Only the named columns are set; the other nullable TEXT columns stay null. The date
            // goes through DateConverter.format so it has the app's own text form.
            old.execSQL("INSERT INTO neworder11 (order_id, order_distributor_id, order_firstname, order_createddate, order_status, order_undo, order_resubmit_count, order_payment_pending, order_api_payment_pending, order_payment_eligible, order_process_payment_state) "
                    + "VALUES (5, 1234, 'Ana', ?, 0, 0, 0, 0, 0, 1, 0)", new Object[] {DateConverter.format(CREATED)});
            // Two pages of order 5 with ids 7 and 8, which also satisfy the foreign key to
            // neworder11.
            old.execSQL("INSERT INTO orderdetails1 VALUES (7, 5, 1200, 800, '/p/1.tiff', '/p/1.png', 'Auto', 0, '1.tiff')");
            old.execSQL("INSERT INTO orderdetails1 VALUES (8, 5, 1234, 900, '/p/2.tiff', '/p/2.png', 'Auto', 0, '2.tiff')");
            old.execSQL("INSERT INTO notification VALUES (1, 'Order approved', '2024-01-05 09:30:00', 0, 77, '', 0, 0, 'API-42', 'Review', 'Denial', 'Api', 'N-9', 'True')");
            // Sets SQLite's user_version, which the open helper compares with 10 to pick the
            // migrations.
            old.setVersion(2);
        } finally {
            // Closed in finally so the file is not held open when Room opens it.
            old.close();
        }
    }

}

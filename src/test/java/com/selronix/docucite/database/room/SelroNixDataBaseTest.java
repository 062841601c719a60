package com.selronix.docucite.database.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.lifecycle.Observer;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.DateConverter;
import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.database.room.entity.SignerInfo;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.model.OrderEsignatureModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The Room database as the app opens it: rows go in and come back out through the DAO calls the
 * screens make.
 */
@RunWith(AppHostRunner.class)
public class SelroNixDataBaseTest {
    /** Whole seconds: DateConverter stores "yyyy-MM-dd HH:mm:ss". */
    static final Date CREATED = new Date(1700000000000L);

    private Context context;
    private SelroNixDataBase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the cases share the app process, and so its database: each starts with empty tables
        SupportSQLiteDatabase tables = SelronixApp.getDatabase(context).getOpenHelper().getWritableDatabase();
        for (String table : new String[] {"orderdetails1", "neworder11", "profile11", "distributors1", "notification"}) {
            tables.execSQL("DELETE FROM " + table);
        }
    }

    /** The app's database, as the screens reach it. */
    private SelroNixDataBase open() {
        return SelronixApp.getDatabase(context);
    }

    /** A draft e-signature order, positional as EsignStepThreeActivity builds it; id 0 = new. */
    static OrderRecord draftOrder() {
        ArrayList<OrderEsignatureModel> signers = new ArrayList<>();
        signers.add(new OrderEsignatureModel(1, "Customer", "ana@example.com", "EN"));
        return new OrderRecord(0, 1234, "US", "Ana", "Maria", "Lopez", "Garcia", "Smith",
                CREATED, 0, "NEW", "United States", "Acme Dist", 0, 0, "API-1", "SC-9", "1234",
                "CL", "ORD-77", "CUST-5", "Ana Maria Smith", "loc", "PENDING", "false", "2024-01-05",
                "dc", "wp-1", "DSC-3", "false", "2024-01-06", "10.1", "20.2", "v1", "8.3", "dev-1",
                "NEW", "", "true", "Sam Seller", "2024-01-07", "EN", "2",
                0, 0, 1, "2024-02-01", 0, 1, 0,
                "true", "SP-1", "sp@example.com", "Retail", "Remote", "ENV-1", "Distributor", "EN", "ana@example.com", "true",
                "1 Main St", "4B", "Springfield", "Illinois", "IL", "62701", "Email", "555-0100", "555-0101", "12",
                "true", "Bob", "B", "Brown", "Pat", "Mat", "bob@example.com", "Bob B Brown", "true", "555-0102",
                "Match Sales Order", "ENV-0", "Centro", "Calle 1",
                "Two", "Wes", "One", "w1@example.com", "Tess", "Two", "w2@example.com", signers);
    }

    @Test
    public void anOrderAndItsPagesGoInAndComeBackOut() {
        db = open();
        int orderId = (int) db.orderDao().insertOrder(draftOrder());
        assertTrue(orderId > 0);
        // Two pages as QuickPreviewAndProcessActivity stores them.
        db.orderDetailsDao().insert(new DocumentEntity(0, orderId, 1200, 800, "/p/1.tiff", "/p/1.png", "Auto", 0, "1.tiff", 0));
        db.orderDetailsDao().insert(new DocumentEntity(0, orderId, 1300, 900, "/p/2.tiff", "/p/2.png", "Manual", 0, "2.tiff", 0));

        List<OrderRecord> drafts = db.orderDao().getOrdersByStatus(0);
        assertEquals(1, drafts.size());
        OrderRecord order = drafts.get(0);
        assertEquals(orderId, order.getOrderId());
        assertEquals("Ana", order.getFirstName());
        assertEquals("Lopez", order.getMaternalLastName());
        assertEquals("Garcia", order.getPaternalLastName());
        assertEquals(CREATED, order.getLastUpdated());
        assertEquals("API-1", order.getApiOrderId());
        assertEquals("1234", order.getDistributorNumber());
        assertEquals(1, order.getEnablePayments());
        assertEquals(1, order.getApprovalRequired());
        assertEquals("true", order.getIsESignatureOrder());
        assertEquals("Retail", order.getOrderESignOrderType());
        assertEquals("ENV-1", order.getEnvelopeId());
        assertEquals("555-0102", order.getCosignerCellPhone());
        assertEquals("Match Sales Order", order.getESignMatchType());
        assertEquals("w2@example.com", order.getWitnessTwoEmail());
        assertEquals(1, order.getOrderESignatures().size());
        assertEquals("Customer", order.getOrderESignatures().get(0).getRole());
        assertEquals("Ana Maria Smith", db.orderDao().getOrderById(orderId).getFullName());
        assertNull(db.orderDao().getOrderById(orderId + 1));

        List<DocumentEntity> pages = db.orderDetailsDao().getDocumentsByOrderId(orderId);
        assertEquals(2, pages.size());
        assertEquals("/p/1.tiff", pages.get(0).getOrderdetails_procssedpath());
        assertEquals("/p/2.png", pages.get(1).getOrderdetails_thumbnaildocpath());
        assertEquals(1300, pages.get(1).getCapture_image_height());
        assertEquals(Arrays.asList("/p/1.tiff", "/p/2.tiff"), db.orderDetailsDao().getImagePaths(orderId));
        assertEquals(Arrays.asList("/p/1.png", "/p/2.png"), db.orderDetailsDao().getDocumentPaths(orderId));
        // only the pages held back by the undo flag count
        assertEquals("0", firstString(db.orderDetailsDao().countDocuments(orderId)));
        db.orderDetailsDao().updateUndoFlag(orderId, 1);
        assertEquals("2", firstString(db.orderDetailsDao().countDocuments(orderId)));
        assertEquals("Manual", firstString(db.orderDetailsDao().getCaptureModeByFileName("2.tiff")));
    }

    @Test
    public void confirmingAnOrderQueuesItForUpload() {
        db = open();
        int orderId = (int) db.orderDao().insertOrder(draftOrder());
        // DistributorCustomerActivity's edit, then ConfirmOrderActivity's three writes.
        db.orderDao().updateOrder(orderId, "5678", "Beta Dist", "MX", "Mexico", "Eva", "", "Ruiz", "Diaz", "Ruiz",
                "Eva Ruiz", 0, "API-2", CREATED, "CL2", 0, 1);
        db.orderDao().updateOrderStatus(orderId, 2, "Eva");
        db.orderDao().updateSyncFlag(orderId, 1, "Eva");
        db.orderDao().updateDocumentCount(orderId, "3", "Eva");

        assertTrue(db.orderDao().getOrdersByStatus(0).isEmpty());
        List<OrderRecord> queued = db.orderDao().getOrdersByStatus(1);
        assertEquals(1, queued.size());
        OrderRecord order = queued.get(0);
        assertEquals("5678", order.getDistributorNumber());
        assertEquals(5678, order.getValue2());
        assertEquals("Beta Dist", order.getDistributorName());
        assertEquals("Diaz", order.getMaternalLastName());
        assertEquals("API-2", order.getApiOrderId());
        assertEquals(0, order.getApprovalRequired());
        assertEquals(1, order.getAutoApproved());
        assertEquals(2, order.getPaymentStatus());
        assertEquals("3", order.getValue43());
        // The e-signature fields are left as they were.
        assertEquals("Retail", order.getOrderESignOrderType());
    }

    @Test
    public void anOrderIsDeletedAfterItsPagesOnly() {
        db = open();
        int orderId = (int) db.orderDao().insertOrder(draftOrder());
        db.orderDetailsDao().insert(new DocumentEntity(0, orderId, 10, 10, "/p/a.tiff", "/p/a.png", "Auto", 0, "a.tiff", 0));
        try {
            db.orderDao().deleteOrderById(orderId);
            fail("an order with pages was deleted");
        } catch (SQLiteConstraintException expected) {
            // The pages still name the order.
        }
        // The order AppUtils.deleteOrderLocally uses: pages first, then the order.
        db.orderDetailsDao().deleteDocumentsByOrderId(orderId);
        db.orderDao().deleteOrderById(orderId);
        assertNull(db.orderDao().getOrderById(orderId));
    }

    @Test(expected = SQLiteConstraintException.class)
    public void aPageOfAnUnknownOrderIsRefused() {
        db = open();
        db.orderDetailsDao().insert(new DocumentEntity(0, 999, 10, 10, "/p/x.tiff", "/p/x.png", "Auto", 0, "x.tiff", 0));
    }

    @Test
    public void aProfileWithItsDistributorsGoesInAndComesBackOut() {
        db = open();
        // As LoginMVVMActivity stores the user-info reply.
        db.profileDao().clear();
        db.profileDao().insert(new ProfileEntity("SC-9", "Sam", "NE", "sam@example.com", "EN", 1, 0, 1, 1, "Sponsor",
                "1234,5678", 30, "2025-01-01", "baseUrl", "http://localhost:8765", 1, 0, 0, "http://localhost:8765"));
        db.distributorDao().insert(new DistributorEntity(0, 5678, "SC-9", "DSC-2", "Beta", "Beta Co", "CL2", "Mexico", "MX", 0, 0, 1, "b@example.com", 0));
        db.distributorDao().insert(new DistributorEntity(0, 1234, "SC-9", "DSC-1", "Acme", "Acme Co", "CL", "United States", "US", 1, 1, 0, "a@example.com", 1));

        List<ProfileEntity> profiles = db.profileDao().getAll();
        assertEquals(1, profiles.size());
        assertEquals(1, db.profileDao().count());
        ProfileEntity profile = profiles.get(0);
        assertEquals("Sam", profile.getGivenName());
        assertEquals("NE", profile.getProductLine());
        assertEquals(1, profile.getIstd());
        assertEquals(1, profile.getPaymentDisabled());
        assertEquals(0, profile.getSignatureDisabled());
        assertEquals("http://localhost:8765", profile.apiRoot);

        List<DistributorEntity> distributors = db.distributorDao().getAll();
        assertEquals(2, distributors.size());
        assertFalse(distributors.get(0).getId() == distributors.get(1).getId());
        List<DistributorEntity> sorted = db.distributorDao().getAllSorted();
        assertEquals("Acme", sorted.get(0).getDistributorName());
        assertEquals(1234, sorted.get(0).getDistributorNumber());
        assertEquals(1, sorted.get(0).getSelfDistributor());
        assertEquals("a@example.com", sorted.get(0).getDistributorEmail());
        // HomeScreenActivity's payments lookup passes the flag as text.
        List<DistributorEntity> paying = db.distributorDao().getByClientPayments("1");
        assertEquals(1, paying.size());
        assertEquals("US", paying.get(0).getCountryCode());

        db.profileDao().clear();
        db.distributorDao().deleteAll();
        assertEquals(0, db.profileDao().count());
        assertTrue(db.distributorDao().getAll().isEmpty());
    }

    @Test
    public void aNotificationGoesInAndComesBackOut() throws InterruptedException {
        db = open();
        // As MyFcmListenerService builds a pushed message: the values follow the columns.
        db.notificationDao().insert(new SignerInfo(0, "Order approved", "2024-01-05 09:30:00", 0, 77, "",
                0, 0, "API-42", "Review,Pay", "Denial", "Api", "N-9", "True"));

        assertEquals(1, db.notificationDao().getCount());
        assertEquals(1, db.notificationDao().getUnviewedCount());
        assertEquals(Collections.singletonList("Order approved"), db.notificationDao().getUnviewedMessages(0));
        Cursor row = db.query("SELECT order_id, notification_msg_action_type, notification_note_id, notification_is_salespersion FROM notification", null);
        try {
            assertTrue(row.moveToFirst());
            assertEquals("API-42", row.getString(0));
            assertEquals("Review,Pay", row.getString(1));
            assertEquals("N-9", row.getString(2));
            assertEquals("True", row.getString(3));
        } finally {
            row.close();
        }

        // Read back as the message screens read it.
        List<SignerInfo> messages = valueOf(db.notificationDao().getAllLive());
        assertEquals(1, messages.size());
        SignerInfo message = messages.get(0);
        assertEquals("Order approved", message.getEmail());
        assertEquals("API-42", message.getSignatureImage());
        assertEquals("Review,Pay", message.getTitle());
        assertEquals("Denial", message.getCompany());
        assertEquals("Api", message.getPhone());
        assertEquals("N-9", message.getFax());
        assertEquals("True", message.getNote());
        assertEquals(77, message.getSignOrderNumber());

        // SwipeViewActivity marks it read and viewed; NotificationsActivity then clears viewed ones.
        message.setRowNumber(1);
        message.setSignStatus(1);
        db.notificationDao().updateMarkAndViewed(message.getSignStatus(), message.getRowNumber(), message.getSignOrder());
        assertEquals(0, db.notificationDao().getUnviewedCount());
        db.notificationDao().deleteViewed(1);
        assertEquals(0, db.notificationDao().getCount());
    }

    private static String firstString(Cursor cursor) {
        try {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    /** Observes until the first value arrives; Room computes it off the main thread. */
    private static <T> T valueOf(LiveData<T> live) throws InterruptedException {
        final List<T> values = new ArrayList<>();
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T value) {
                values.add(value);
            }
        };
        live.observeForever(observer);
        long end = System.currentTimeMillis() + 10000;
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        live.removeObserver(observer);
        assertFalse("no value from " + live, values.isEmpty());
        return values.get(0);
    }
}

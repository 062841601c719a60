/*
 * Checks the foreign key rule between orders and their pages in the app's Room database, reached
 * through SelronixApp.getDatabase as the screens reach it. setUp empties five tables, pages before
 * orders, because the cases share one database in the app process. draftOrder builds a full e-sign
 * order with its positional constructor and is also used by the migration test. One case shows
 * that an order with pages cannot be deleted until its pages are deleted. The other shows that a
 * page for an order id with no order row is refused.
 */
package com.selronix.docucite.database.room;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.model.OrderEsignatureModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

/** The Room database as the app opens it: the schema's rules that the screens' DAO calls meet. */
@RunWith(AppHostRunner.class)
public class SelroNixDataBaseTest {
    /** Whole seconds: DateConverter stores "yyyy-MM-dd HH:mm:ss". */
    static final Date CREATED = new Date(1700000000000L);

    /**
     * The test application, used as the Context for the database.
     */
    private Context context;
    /**
     * Set by each test from open(), not by setUp.
     */
    private SelroNixDataBase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the cases share the app process, and so its database: each starts with empty tables
        SupportSQLiteDatabase tables = SelronixApp.getDatabase(context).getOpenHelper().getWritableDatabase();
        // orderdetails1 comes before neworder11, since an order row can't be deleted while pages
        // still refer to it.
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
        // One customer signer, the list the order record takes as its last argument.
        ArrayList<OrderEsignatureModel> signers = new ArrayList<>();
        signers.add(new OrderEsignatureModel(1, "Customer", "ana@example.com", "EN"));
        // Distributor 1234 and status 0 make it a draft; the long tail of values fills address,
        // co-applicant, payment and witness fields in the constructor's order.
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
    public void anOrderIsDeletedAfterItsPagesOnly() {
        db = open();
        // insertOrder returns the row id that the new order got.
        int orderId = (int) db.orderDao().insertOrder(draftOrder());
        // Adding a page makes the order a row that the foreign key protects.
        db.orderDetailsDao().insert(new DocumentEntity(0, orderId, 10, 10, "/p/a.tiff", "/p/a.png", "Auto", 0, "a.tiff", 0));
        try {
            // Room runs this delete without touching pages, so SQLite's foreign key check refuses
            // it.
            db.orderDao().deleteOrderById(orderId);
            fail("an order with pages was deleted");
        } catch (SQLiteConstraintException expected) {
            // The pages still name the order.
        }
        // The order AppUtils.deleteOrderLocally uses: pages first, then the order.
        db.orderDetailsDao().deleteDocumentsByOrderId(orderId);
        // With its pages gone, the order's delete succeeds.
        db.orderDao().deleteOrderById(orderId);
        // getOrderById gives null once the row is gone.
        assertNull(db.orderDao().getOrderById(orderId));
    }

    @Test(expected = SQLiteConstraintException.class)
    public void aPageOfAnUnknownOrderIsRefused() {
        db = open();
        // setUp left neworder11 empty, so order 999 does not exist and the insert breaks the
        // foreign key.
        db.orderDetailsDao().insert(new DocumentEntity(0, 999, 10, 10, "/p/x.tiff", "/p/x.png", "Auto", 0, "x.tiff", 0));
    }
}

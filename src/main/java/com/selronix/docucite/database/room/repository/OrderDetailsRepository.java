/*
 * Exposes the document rows of one parent id, plus a count, as LiveData, and inserts new rows on a
 * background AsyncTask. The parent id is fixed at construction, so showing another parent needs a
 * new repository. Before finishing, the insert task prints every field of the entity and the value
 * the DAO returns to standard output.
 */
package com.selronix.docucite.database.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.SelroNixDataBase;
import com.selronix.docucite.database.room.dao.OrderDetailsDao;
import com.selronix.docucite.database.room.entity.DocumentEntity;

import java.util.List;

public class OrderDetailsRepository {

    private final OrderDetailsDao dao;
    private final LiveData<List<DocumentEntity>> orderDetails;
    private final LiveData<Integer> itemCount;

    public OrderDetailsRepository(Application application, int parentId) {
        SelroNixDataBase db = SelronixApp.getDatabase(application);
        dao = db.orderDetailsDao();
        orderDetails = dao.getDocumentsLive(parentId);
        // The count query takes no argument, so unlike the list it is not narrowed by parentId.
        itemCount = dao.getCount();
    }

    public LiveData<Integer> getItemCount() {
        return itemCount;
    }

    public LiveData<List<DocumentEntity>> getOrderDetails() {
        return orderDetails;
    }

    /**
     * Fire-and-forget: the call returns before the row exists, and the new id is not passed back.
     */
    public void insert(DocumentEntity documentDate) {
        new InsertOrderDetailsTask(dao).execute(documentDate);
    }

    private static class InsertOrderDetailsTask extends AsyncTask<DocumentEntity, Void, Void> {
        private final OrderDetailsDao dao;

        InsertOrderDetailsTask(OrderDetailsDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(DocumentEntity... params) {
            // Calling toString and the getters on params[0] makes a null entity fail here with a
            // NullPointerException before any insert is tried.
            System.out.println("OrderDetailsRepository  params[0].toString() value *****   " + params[0].toString());

            System.out.println("OrderDetailsRepository  params[0].getOrderdetails_documentid() value *****   " + params[0].getOrderdetails_documentid());
            System.out.println("OrderDetailsRepository  params[0].getOrderdetails_orderid() value *****   " + params[0].getOrderdetails_orderid());
            System.out.println("OrderDetailsRepository  params[0].getOrderdetails_existing_documentId() value *****   " + params[0].getOrderdetails_existing_documentId());
            System.out.println("OrderDetailsRepository  params[0].getOrderdetails_procssedpath() value *****   " + params[0].getOrderdetails_procssedpath());
            System.out.println("OrderDetailsRepository  params[0].getOrderdetails_thumbnaildocpath() value *****   " + params[0].getOrderdetails_thumbnaildocpath());
            System.out.println("OrderDetailsRepository  params[0].getOrder_details_short_path() value *****   " + params[0].getOrder_details_short_path());
            System.out.println("OrderDetailsRepository  params[0].getOrder_details_capturemode() value *****   " + params[0].getOrder_details_capturemode());
            System.out.println("OrderDetailsRepository  params[0].getCapture_image_width() value *****   " + params[0].getCapture_image_width());
            System.out.println("OrderDetailsRepository  params[0].getCapture_image_height() value *****   " + params[0].getCapture_image_height());
            System.out.println("OrderDetailsRepository  params[0].getOrder_details_undo() value *****   " + params[0].getOrder_details_undo());

            // The long result of dao.insert is only printed; doInBackground returns null, so no
            // caller ever receives it.
            long insertOrderDetails = dao.insert(params[0]);
            System.out.println("OrderDetailsRepository  insertOrderDetails value *****   " + insertOrderDetails);
            return null;
        }
    }
}

/*
 * Keeps one LiveData list of order records, requested from the order DAO with the argument 0 when
 * the repository is built. New records are inserted on a background AsyncTask so the caller's
 * thread never waits for the write.
 */
package com.selronix.docucite.database.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.SelroNixDataBase;
import com.selronix.docucite.database.room.dao.OrderDao;
import com.selronix.docucite.database.room.entity.OrderRecord;

import java.util.List;

public class OrderRepository {

    private final OrderDao dao;
    private final LiveData<List<OrderRecord>> orders;

    public OrderRepository(Application application) {
        SelroNixDataBase db = SelronixApp.getDatabase(application);
        dao = db.orderDao();
        // The argument is fixed at 0, so every caller of getOrders sees this same query and cannot
        // pass another value.
        orders = dao.getOrdersLive(0);
    }

    public LiveData<List<OrderRecord>> getOrders() {
        return orders;
    }

    public void insert(OrderRecord orderDate) {
        new InsertOrderTask(dao).execute(orderDate);
    }

    private static class InsertOrderTask extends AsyncTask<OrderRecord, Void, Void> {
        private final OrderDao dao;

        InsertOrderTask(OrderDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(OrderRecord... params) {
            dao.insertOrder(params[0]);
            return null;
        }
    }
}

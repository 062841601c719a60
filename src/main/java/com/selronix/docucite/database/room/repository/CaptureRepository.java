/*
 * Lets callers insert distributor rows and clear the distributor table without touching the
 * database on the calling thread. The constructor takes the DAO from the app-wide database once.
 * Each call then hands that DAO to a new AsyncTask. AsyncTask.execute runs tasks one after another
 * on a shared background executor, so a deleteAll followed by an insert is applied in that order.
 */
package com.selronix.docucite.database.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.SelroNixDataBase;
import com.selronix.docucite.database.room.dao.DistributorDao;
import com.selronix.docucite.database.room.entity.DistributorEntity;

public class CaptureRepository {

    private final DistributorDao dao;

    public CaptureRepository(Application application) {
        SelroNixDataBase db = SelronixApp.getDatabase(application);
        dao = db.distributorDao();
        dao.getAllLive();
    }

    public void deleteAll() {
        new DeleteAllTask(dao).execute();
    }

    public void insert(DistributorEntity captureDate) {
        new InsertTask(dao).execute(captureDate);
    }

    private static class InsertTask extends AsyncTask<DistributorEntity, Void, Void> {
        private final DistributorDao dao;

        InsertTask(DistributorDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(DistributorEntity... params) {
            // Only the first argument is written; insert always passes exactly one entity.
            dao.insert(params[0]);
            return null;
        }
    }

    private static class DeleteAllTask extends AsyncTask<Void, Void, Void> {
        private final DistributorDao dao;

        DeleteAllTask(DistributorDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }
}

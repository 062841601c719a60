/*
 * Serves profile rows to the UI as observable data and sends inserts and a full clear to
 * background AsyncTasks. The constructor requests the list and count LiveData once, and the
 * getters hand them out unchanged. Every observer of one repository therefore shares the same two
 * streams.
 */
package com.selronix.docucite.database.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.SelroNixDataBase;
import com.selronix.docucite.database.room.dao.ProfileDao;
import com.selronix.docucite.database.room.entity.ProfileEntity;

import java.util.List;

public class DocumentRepository {

    private final ProfileDao dao;
    private final LiveData<List<ProfileEntity>> documents;
    private final LiveData<Integer> documentCount;

    public DocumentRepository(Application application) {
        SelroNixDataBase db = SelronixApp.getDatabase(application);
        dao = db.profileDao();
        documents = dao.observeAll();
        documentCount = dao.observeCount();
    }

    /**
     * Returns at once and dao.clear() removes the rows later on a background thread, so anything
     * read right after this call may still see the old rows.
     */
    public void deleteAll() {
        new DeleteAllDocumentsTask(dao).execute();
    }

    public LiveData<Integer> getDocumentCount() {
        return documentCount;
    }

    public LiveData<List<ProfileEntity>> getDocuments() {
        return documents;
    }

    public void insert(ProfileEntity documentDate) {
        new InsertDocumentTask(dao).execute(documentDate);
    }

    private static class InsertDocumentTask extends AsyncTask<ProfileEntity, Void, Void> {
        private final ProfileDao dao;

        InsertDocumentTask(ProfileDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(ProfileEntity... params) {
            // Only params[0] is inserted; insert passes a single entity.
            dao.insert(params[0]);
            return null;
        }
    }

    private static class DeleteAllDocumentsTask extends AsyncTask<Void, Void, Void> {
        private final ProfileDao dao;

        DeleteAllDocumentsTask(ProfileDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.clear();
            return null;
        }
    }
}

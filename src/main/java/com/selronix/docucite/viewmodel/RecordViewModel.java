/*
 * Serves the stored ProfileEntity list as LiveData fetched once from a DocumentRepository when the
 * view model is built, so getItems returns the same stream on each call, and passes insert and
 * clearAll straight to that repository.
 */
package com.selronix.docucite.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.database.room.repository.DocumentRepository;

import java.util.List;

public class RecordViewModel extends AndroidViewModel {

    private DocumentRepository repository;
    private LiveData<List<ProfileEntity>> items;

    public RecordViewModel(@NonNull Application application) {
        super(application);
        repository = new DocumentRepository(application);
        items = repository.getDocuments();
        repository.getDocumentCount();
    }

    public LiveData<List<ProfileEntity>> getItems() {
        return items;
    }

    public void insert(ProfileEntity entity) {
        repository.insert(entity);
    }

    public void clearAll() {
        repository.deleteAll();
    }
}

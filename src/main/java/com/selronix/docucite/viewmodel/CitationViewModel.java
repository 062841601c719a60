/*
 * Exposes a CaptureRepository, built once from the application, for adding a DistributorEntity
 * through insert and removing stored entries through clearAll; both calls go straight to the
 * repository.
 */
package com.selronix.docucite.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.database.room.repository.CaptureRepository;

public class CitationViewModel extends AndroidViewModel {

    private CaptureRepository repository;

    public CitationViewModel(@NonNull Application application) {
        super(application);
        repository = new CaptureRepository(application);
    }

    public void insert(DistributorEntity entity) {
        repository.insert(entity);
    }

    public void clearAll() {
        repository.deleteAll();
    }
}

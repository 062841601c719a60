/*
 * Extends the base capture criteria with document detection settings, which the copy constructor
 * duplicates into a new object rather than sharing with the source.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;

public class DocumentCaptureExperienceCriteriaHolder extends DocumentBaseCaptureExperienceCriteriaHolder {
    DocumentCaptureExperienceCriteriaHolder(DocumentCaptureExperienceCriteriaHolder that) {
        super(that);
        setDetectionSettings(new DocumentDetectionSettings(that.getDetectionSettings()));
    }

    private DocumentDetectionSettings detectionSettings = new DocumentDetectionSettings();

    public DocumentCaptureExperienceCriteriaHolder() {

    }

    public DocumentDetectionSettings getDetectionSettings() {
        return detectionSettings;
    }

    /**
     * Stores the given object as is, with no copy or null check, so later changes to it show
     * through this holder.
     */
    public void setDetectionSettings(DocumentDetectionSettings settings) {
        this.detectionSettings = settings;
    }
}

/*
 * Holds the selfie capture criteria: a SelfieDetectionSettings object created with defaults, and a
 * focus flag that starts true. Unlike the passport holder it has no base class or copy
 * constructor. The getter returns the live settings object, so edits made through it change this
 * holder.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.SelfieDetectionSettings;

public class SelfieCaptureExperienceCriteriaHolder {
    private SelfieDetectionSettings detectionSettings;
    private boolean focusEnabled = true;

    public SelfieCaptureExperienceCriteriaHolder() {
        detectionSettings = new SelfieDetectionSettings();
    }

    public SelfieDetectionSettings getDetectionSettings() {
        return detectionSettings;
    }

    public boolean isFocusEnabled() {
        return focusEnabled;
    }

    public void setDetectionSettings(SelfieDetectionSettings detectionSettings) {
        this.detectionSettings = detectionSettings;
    }

    public void setFocusEnabled(boolean focusEnabled) {
        this.focusEnabled = focusEnabled;
    }
}

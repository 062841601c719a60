/*
 * Holds the passport-specific PassportDetectionSettings on top of the shared document criteria
 * kept by the base holder. A new holder starts with default settings, and the copy constructor
 * duplicates both parts.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.PassportDetectionSettings;

public class PassportCaptureExperienceCriteriaHolder extends DocumentBaseCaptureExperienceCriteriaHolder {
    private PassportDetectionSettings passportDetectionSettings;

    public PassportCaptureExperienceCriteriaHolder() {
        passportDetectionSettings = new PassportDetectionSettings();
    }

    /**
     * Copy constructor
     */
    public PassportCaptureExperienceCriteriaHolder(PassportCaptureExperienceCriteriaHolder other) {
        super(other);
        // Builds a separate settings object from the other holder's instead of sharing its
        // reference. A null other fails with a NullPointerException by this line at the latest.
        setDetectionSettings(new PassportDetectionSettings(other.getPassportDetectionSettings()));
    }

    public PassportDetectionSettings getPassportDetectionSettings() {
        return passportDetectionSettings;
    }

    public void setDetectionSettings(PassportDetectionSettings passportDetectionSettings) {
        this.passportDetectionSettings = passportDetectionSettings;
    }
}

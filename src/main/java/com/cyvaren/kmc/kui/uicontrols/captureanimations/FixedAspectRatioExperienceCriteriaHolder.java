/*
 * Carries fixed aspect ratio detection settings on top of the base capture criteria. It starts
 * with roll and pitch thresholds switched off and keeps the orientation setting fixed.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.FixedAspectRatioDetectionSettings;

public class FixedAspectRatioExperienceCriteriaHolder extends DocumentBaseCaptureExperienceCriteriaHolder {
    /**
     * Does not run the default constructor's two threshold calls, so roll and pitch state here
     * comes only from what super(that) carries over.
     */
    FixedAspectRatioExperienceCriteriaHolder(FixedAspectRatioExperienceCriteriaHolder that) {
        super(that);
        setDetectionSettings(new FixedAspectRatioDetectionSettings(that.getDetectionSettings()));
    }
    private FixedAspectRatioDetectionSettings detectionSettings = new FixedAspectRatioDetectionSettings();

    public FixedAspectRatioExperienceCriteriaHolder() {
        deviceOrientationCriteria.setRollThresholdEnabled(false);
        deviceOrientationCriteria.setPitchThresholdEnabled(false);
    }

    public FixedAspectRatioDetectionSettings getDetectionSettings() {
        return detectionSettings;
    }

    public void setDetectionSettings(FixedAspectRatioDetectionSettings settings) {
        this.detectionSettings = settings;
    }

    @Override
    public boolean isOrientationEnabled() {
        return deviceOrientationCriteria.isOrientationEnabled();
    }

    /* Setting not supported */
    @Override
    public void setOrientationEnabled(boolean value) {
        // The value is ignored, so isOrientationEnabled keeps reporting whatever
        // deviceOrientationCriteria already holds.
        return;
    }
}

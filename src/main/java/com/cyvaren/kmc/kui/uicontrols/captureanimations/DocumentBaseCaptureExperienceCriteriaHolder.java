/*
 * The capture criteria shared by the document capture experiences: stability, pitch, roll,
 * orientation and focus, kept in a CaptureCriteria that subclasses reach as
 * deviceOrientationCriteria.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.CaptureCriteria;

public class DocumentBaseCaptureExperienceCriteriaHolder {

    protected CaptureCriteria deviceOrientationCriteria = new CaptureCriteria();

    public DocumentBaseCaptureExperienceCriteriaHolder() {
    }

    /** Copy constructor: the criteria are copied, not shared. */
    DocumentBaseCaptureExperienceCriteriaHolder(DocumentBaseCaptureExperienceCriteriaHolder that) {
        deviceOrientationCriteria = new CaptureCriteria(that.deviceOrientationCriteria);
    }

    public boolean isStabilityThresholdEnabled() {
        return deviceOrientationCriteria.isStabilityThresholdEnabled();
    }

    public void setStabilityThresholdEnabled(boolean enabled) {
        deviceOrientationCriteria.setStabilityThresholdEnabled(enabled);
    }

    /** Stability from 0 to 100 the device must reach. */
    public int getStabilityThreshold() {
        return deviceOrientationCriteria.getStabilityThreshold();
    }

    public void setStabilityThreshold(int threshold) {
        deviceOrientationCriteria.setStabilityThreshold(threshold);
    }

    public boolean isPitchThresholdEnabled() {
        return deviceOrientationCriteria.isPitchThresholdEnabled();
    }

    public void setPitchThresholdEnabled(boolean enabled) {
        deviceOrientationCriteria.setPitchThresholdEnabled(enabled);
    }

    /** Degrees the pitch may be off level. */
    public int getPitchThreshold() {
        return deviceOrientationCriteria.getPitchThreshold();
    }

    public void setPitchThreshold(int threshold) {
        deviceOrientationCriteria.setPitchThreshold(threshold);
    }

    public boolean isRollThresholdEnabled() {
        return deviceOrientationCriteria.isRollThresholdEnabled();
    }

    public void setRollThresholdEnabled(boolean enabled) {
        deviceOrientationCriteria.setRollThresholdEnabled(enabled);
    }

    /** Degrees the roll may be off level. */
    public int getRollThreshold() {
        return deviceOrientationCriteria.getRollThreshold();
    }

    public void setRollThreshold(int threshold) {
        deviceOrientationCriteria.setRollThreshold(threshold);
    }

    public boolean isOrientationEnabled() {
        return deviceOrientationCriteria.isOrientationEnabled();
    }

    public void setOrientationEnabled(boolean enabled) {
        deviceOrientationCriteria.setOrientationEnabled(enabled);
    }

    public boolean isFocusEnabled() {
        return deviceOrientationCriteria.isFocusEnabled();
    }

    public void setFocusEnabled(boolean enabled) {
        deviceOrientationCriteria.setFocusEnabled(enabled);
    }
}

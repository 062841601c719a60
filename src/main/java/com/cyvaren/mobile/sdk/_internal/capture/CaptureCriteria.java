package com.cyvaren.mobile.sdk._internal.capture;

/**
 * The conditions a capture waits for: the device steady enough (stability 0 to 100), within the
 * pitch and roll limits in degrees, the document in the frame's orientation, and the camera in
 * focus. Each condition can be switched off; a switched-off condition always holds.
 */
public class CaptureCriteria {

    private boolean stabilityThresholdEnabled = true;
    private int stabilityThreshold = 95;
    private boolean pitchThresholdEnabled = true;
    private int pitchThreshold = 15;
    private boolean rollThresholdEnabled = true;
    private int rollThreshold = 15;
    private boolean orientationEnabled = true;
    private boolean focusEnabled = true;

    public CaptureCriteria() {
    }

    public CaptureCriteria(CaptureCriteria that) {
        this.stabilityThresholdEnabled = that.stabilityThresholdEnabled;
        this.stabilityThreshold = that.stabilityThreshold;
        this.pitchThresholdEnabled = that.pitchThresholdEnabled;
        this.pitchThreshold = that.pitchThreshold;
        this.rollThresholdEnabled = that.rollThresholdEnabled;
        this.rollThreshold = that.rollThreshold;
        this.orientationEnabled = that.orientationEnabled;
        this.focusEnabled = that.focusEnabled;
    }

    public boolean isStabilityThresholdEnabled() {
        return stabilityThresholdEnabled;
    }

    public void setStabilityThresholdEnabled(boolean enabled) {
        this.stabilityThresholdEnabled = enabled;
    }

    public int getStabilityThreshold() {
        return stabilityThreshold;
    }

    public void setStabilityThreshold(int threshold) {
        this.stabilityThreshold = threshold;
    }

    public boolean isPitchThresholdEnabled() {
        return pitchThresholdEnabled;
    }

    public void setPitchThresholdEnabled(boolean enabled) {
        this.pitchThresholdEnabled = enabled;
    }

    public int getPitchThreshold() {
        return pitchThreshold;
    }

    public void setPitchThreshold(int threshold) {
        this.pitchThreshold = threshold;
    }

    public boolean isRollThresholdEnabled() {
        return rollThresholdEnabled;
    }

    public void setRollThresholdEnabled(boolean enabled) {
        this.rollThresholdEnabled = enabled;
    }

    public int getRollThreshold() {
        return rollThreshold;
    }

    public void setRollThreshold(int threshold) {
        this.rollThreshold = threshold;
    }

    public boolean isOrientationEnabled() {
        return orientationEnabled;
    }

    public void setOrientationEnabled(boolean enabled) {
        this.orientationEnabled = enabled;
    }

    public boolean isFocusEnabled() {
        return focusEnabled;
    }

    public void setFocusEnabled(boolean enabled) {
        this.focusEnabled = enabled;
    }

    /**
     * Whether the device is level: its pitch and roll in degrees each within the threshold of the
     * declination at which the device counts as level.
     */
    public boolean isLevel(int pitch, int roll, int declinationPitch, int declinationRoll) {
        if (pitchThresholdEnabled && Math.abs(pitch - declinationPitch) > pitchThreshold) {
            return false;
        }
        return !rollThresholdEnabled || Math.abs(roll - declinationRoll) <= rollThreshold;
    }

    /**
     * Whether the device is steady enough to capture: stable (as judged against the stability
     * threshold) and, when focus is asked for, in focus.
     */
    public boolean isSteady(boolean stable, boolean focused) {
        return (!stabilityThresholdEnabled || stable) && (!focusEnabled || focused);
    }
}

/*
 * Carries device pitch and roll with their rates of change; ImageCapturedSubscriber stores the
 * angles for stamping images and LevelnessSubscriber forwards them truncated to int.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.Keep;

@Keep
public final class LevelChangedEvent {

    public final float pitch;
    public final float roll;
    public final float pitchVelocity;
    public final float rollVelocity;

    public LevelChangedEvent(float pitch, float roll, float pitchVelocity, float rollVelocity)
    {
        this.pitch         = pitch;
        this.roll          = roll;
        this.pitchVelocity = pitchVelocity;
        this.rollVelocity  = rollVelocity;
    }
}

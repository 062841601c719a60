package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventObject;

/**
 * Event carrying the device's pitch and roll in whole degrees; 0 and 0 is level.
 */
public class LevelnessEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final int pitch;
    private final int roll;

    public LevelnessEvent(Object source, int pitch, int roll) {
        super(source);
        this.pitch = pitch;
        this.roll = roll;
    }

    public int getPitch() {
        return pitch;
    }

    public int getRoll() {
        return roll;
    }
}

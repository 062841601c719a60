package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventObject;

/**
 * Event carrying the outcome of one focusing round of the camera.
 */
public class AutoFocusResultEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final boolean success;

    public AutoFocusResultEvent(Object source, boolean success) {
        super(source);
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}

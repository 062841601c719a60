package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventObject;

/**
 * Event sent when the capture view could not open or set up its camera.
 */
public class CameraInitializationFailedEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public CameraInitializationFailedEvent(Object source) {
        super(source);
    }
}

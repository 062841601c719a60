package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventObject;

/**
 * Event sent when the capture view has opened and set up its camera.
 */
public class CameraInitializationEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public CameraInitializationEvent(Object source) {
        super(source);
    }
}

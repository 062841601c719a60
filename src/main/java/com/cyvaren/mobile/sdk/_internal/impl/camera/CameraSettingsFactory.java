/*
 * Hands out a new CameraSettingsImpl on each get(). The factory holds no state, so one shared
 * INSTANCE serves every caller.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import javax.inject.Provider;

public final class CameraSettingsFactory implements Provider {

    private static final CameraSettingsFactory INSTANCE = new CameraSettingsFactory();

    public static CameraSettingsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return createSettings();
    }

    public CameraSettingsImpl createSettings() {
        return new CameraSettingsImpl();
    }
}

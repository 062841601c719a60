/*
 * Supplies one CameraFrameSource per provider instance by wrapping the injector's device camera in
 * a DeviceCameraFrameSource the first time it is asked.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.dagger.CameraScope;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;

import javax.inject.Provider;

@CameraScope
public class DeviceCameraProvider implements Provider {
    /**
     * This field is protected and checked for null, so a value set here beforehand is returned
     * without a call to the injector.
     */
    protected CameraFrameSource deviceCamera;
    private CameraFrameSource rawCamera;
    private Context appContext;

    public DeviceCameraProvider(Context context) {
        // Keeps the application context, not the one passed in, for the later injector lookup.
        this.appContext = context.getApplicationContext();
    }

    // Lazily wraps the injector's device camera on first access.
    public CameraFrameSource getCamera() {
        if (deviceCamera == null) {
            rawCamera = Injector.getInjector(appContext).getDeviceCamera();
            deviceCamera = new DeviceCameraFrameSource(rawCamera);
        }

        return deviceCamera;
    }

    @Override
    public Object get() {
        return getCamera();
    }
}

/*
 * A SurfaceView that acts as the CameraPresenter and adds only the Context constructor.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import android.content.Context;
import android.view.SurfaceView;

public class CameraPreviewView extends SurfaceView implements CameraPresenter {

    public CameraPreviewView(Context context) {
        super(context);
    }
}

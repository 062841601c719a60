/*
 * The overlay of the selfie capture: the capture overlay with its messages and layers.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.view.ISelfieOverlayView;

public class SelfieOverlayView extends OverlayViewImpl implements ISelfieOverlayView {

    public SelfieOverlayView(Context context) {
        super(context);
    }
}

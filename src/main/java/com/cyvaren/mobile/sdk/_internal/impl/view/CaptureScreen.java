/*
 * The capture screen's message layer: it draws the message shown (with the ViewOptions that draw
 * messages) in the region of the view handle, or the whole view when that is empty, turned to the
 * message's orientation by the orientation helper (ViewController2), and announces each new
 * visible message through the capture's announcer.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewController2;
import com.cyvaren.mobile.sdk._internal.view.ViewHandle;
import com.cyvaren.mobile.sdk._internal.view.ViewOptions;

public class CaptureScreen extends View implements com.cyvaren.mobile.sdk._internal.view.ViewConfig {

    CaptureConfig captureConfig;
    ViewHandle viewHandle;
    ViewController2 viewController;

    private final ViewOptions options;
    private boolean orientationRead;

    public CaptureScreen(Context context, ViewOptions options) {
        super(context);
        this.options = options;
        setWillNotDraw(false);
    }

    @Override
    public void showMessage(CaptureMessage message) {
        final CaptureMessage shown = message != null && message.isVisible() ? message : null;
        if (shown != null && shown != options.getMessage() && shown.getMessage().length() > 0) {
            captureConfig.announce(shown.getMessage());
        }
        options.setMessage(shown);
        postInvalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final CaptureMessage message = options.getMessage();
        if (message == null) {
            return;
        }
        if (!orientationRead) {
            viewController.initFromContext(getContext());
            orientationRead = true;
        }
        final Rect region = viewHandle.getBounds();
        if (region.isEmpty()) {
            region.set(0, 0, getWidth(), getHeight());
        }
        canvas.save();
        canvas.rotate(viewController.getRotationDegrees(message.getOrientation()), region.exactCenterX(),
                region.exactCenterY());
        options.draw(canvas, region);
        canvas.restore();
    }
}

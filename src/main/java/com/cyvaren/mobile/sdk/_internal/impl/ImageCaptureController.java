/*
 * Turns preview frames from the bus into at most one captured image per request. Frame handlers
 * store the latest non-flat frame, either a preview event or a raw bitmap. They do so when video
 * mode is on and capture is not suspended, or when capture is forced. An auto-capture request
 * marks a capture as pending, and each new frame, video-mode change or unlocked request then
 * retries it. A retry posts a copy of the stored frame as ImageCapturedBusEvent, or
 * NoImageCaptureEvent when video is off. Publishing clears the stored frame and both flags.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.graphics.Bitmap;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;
import com.cyvaren.mobile.sdk._internal.impl.event.AutoCaptureEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureCallbackEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureResumedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureSuspendedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.CopyBitmapEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.ImageCapturedBusEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.NoImageCaptureEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.PreviewBitmapEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.PreviewImageReadyBusEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.StateResetEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.UseVideoChangedEvent;
import com.squareup.otto.Subscribe;

public class ImageCaptureController {
    private final IBus _bus;
    /**
     * Set only from the locked-request callback; it lets frames be stored while capture is
     * suspended or video is off, until reset().
     */
    private boolean forceCapture;
    private PreviewImageReadyBusEvent previewImage;
    private boolean captureSuspended;
    private boolean useVideo;
    /**
     * Stays true while no frame is available, so the capture is retried on the next frame,
     * video-mode change or unlocked request.
     */
    private boolean pendingCapture;
    private Bitmap cachedBitmap;

    public ImageCaptureController(final IBus bus) {
        _bus = bus;
        bus.register(this);
    }

    private synchronized void captureImage() {
        if (useVideo) {
            captureFromBuffer();
        } else {
            // With video off, a pending capture ends at once with NoImageCaptureEvent, even when
            // forced.
            publishNoImage();
        }
    }

    private void publishCapturedImage(final Bitmap bitmap) {
        _bus.post(new ImageCapturedBusEvent(bitmap));
        reset();
    }

    private boolean canAcceptPreview() {
        return (useVideo && !captureSuspended) || forceCapture;
    }

    private void clearPreviewState() {
        previewImage = null;
        cachedBitmap = null;
    }

    private synchronized void captureIfPending() {
        if (pendingCapture) {
            captureImage();
        }
    }

    private void publishNoImage() {
        _bus.post(new NoImageCaptureEvent());
        reset();
    }

    private void captureFromBuffer() {
        // Nothing is published while no usable frame is available
        final Bitmap bitmap = copyAvailableBitmap();
        if (bitmap != null) {
            publishCapturedImage(bitmap);
        }
    }

    private Bitmap copyAvailableBitmap() {
        final Bitmap result;
        // A raw bitmap wins over a preview event, and CopyBitmapEvent is posted before either
        // source is read.
        if (cachedBitmap != null) {
            _bus.post(new CopyBitmapEvent());
            result = cachedBitmap;
        } else if (previewImage != null) {
            _bus.post(new CopyBitmapEvent());
            result = previewImage.getBitmap(true);
        } else {
            result = null;
        }
        // Returns a copy of the source bitmap, or null if it is missing or already recycled
        if (result == null || result.isRecycled()) {
            // A recycled source also drops the stored frame, so a later retry needs a fresh frame.
            clearPreviewState();
            return null;
        } else {
            return Bitmap.createBitmap(result);
        }
    }

    private void reset() {
        clearPreviewState();
        pendingCapture = false;
        forceCapture = false;
    }

    @Subscribe
    public void onImageCaptured(final ImageCapturedBusEvent event) {
        clearPreviewState();
    }

    @Subscribe
    public void onPreviewReady(final PreviewImageReadyBusEvent event) {
        if (!canAcceptPreview()) {
            return;
        }
        clearPreviewState();
        final DeviceOrientation state = event.state;
        // A flat frame is discarded, but the older frame was already cleared, so a pending capture
        // retried here finds nothing.
        if (state == null || !state.isFlat) {
            previewImage = event;
        }
        captureIfPending();
    }

    @Subscribe
    public void onUseVideoChanged(final UseVideoChangedEvent event) {
        useVideo = event.useVideo;
        captureIfPending();
    }

    @Subscribe
    public void onCaptureResumed(final CaptureResumedEvent event) {
        captureSuspended = false;
    }

    @Subscribe
    public synchronized void onAutoCaptureRequest(final AutoCaptureEvent event) {
        // A locked request only arms the capture once some handler calls onResult, and canForce is
        // ignored. The image is then taken on a later accepted frame or video-mode change.
        if (event.locked) {
            _bus.post(new CaptureCallbackEvent(new CaptureCallback() {
                @Override
                public synchronized void onResult(boolean canForce) {
                    forceCapture = true;
                    pendingCapture = true;
                }
            }));
        } else {
            pendingCapture = true;
            captureIfPending();
        }
    }

    @Subscribe
    public void onPreviewBitmap(final PreviewBitmapEvent event) {
        if (!canAcceptPreview()) {
            return;
        }
        clearPreviewState();
        final DeviceOrientation state = event.state;
        if (state == null || !state.isFlat) {
            cachedBitmap = event.bitmap;
        }
        captureIfPending();
    }

    @Subscribe
    public void onCaptureSuspended(final CaptureSuspendedEvent event) {
        // Suspension drops the stored frame, and frames are refused until CaptureResumedEvent
        // unless capture is forced.
        captureSuspended = true;
        clearPreviewState();
    }

    @Subscribe
    public void onStateReset(final StateResetEvent event) {
        clearPreviewState();
    }
}

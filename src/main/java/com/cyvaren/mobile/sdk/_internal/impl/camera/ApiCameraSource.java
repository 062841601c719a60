/*
 * The device's back camera, driven through Android's camera API (android.hardware.Camera). It
 * posts each preview frame on the bus as a PreviewImageReadyBusEvent, takes still pictures, and
 * runs focusing rounds for the focus controller: the result of a round goes to the callback of the
 * last CaptureSuspendedEvent on the bus. All calls are made on the thread that opened the camera,
 * where the camera's callbacks also arrive.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSourceBase;
import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;
import com.cyvaren.mobile.sdk._internal.camera.FocusMode;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureSuspendedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.FocusCancelEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.PreviewImageReadyBusEvent;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.List;

/**
 * The whole android.hardware.Camera API is deprecated, hence the suppression.
 */
@SuppressWarnings("deprecation")
public class ApiCameraSource implements CameraFrameSource, CameraSource, CameraSourceBase {

    /** Receives a still picture, upright, or null when the camera gave none that decodes. */
    public interface PictureListener {
        void onPicture(Bitmap picture);
    }

    private static final String TAG = "ApiCameraSource";
    /**
     * Cap on the preview size in pixels (1920 × 1080 = 2,073,600); the picture size has no cap.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final IBus bus;
    /**
     * Bound to the main looper, so decoded pictures are delivered on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private int cameraOrientation;
    /**
     * Degrees that turn frames upright; open sets it, and it is passed with every preview frame
     * and picture.
     */
    private int rotation;
    private int previewWidth;
    private int previewHeight;
    /**
     * True only between a successful startPreview and a stopPreview or release.
     */
    private boolean previewing;
    /**
     * Set while a picture is being taken and decoded; it blocks new pictures and focusing rounds.
     */
    private boolean takingPicture;
    /**
     * One-shot callback for the next focus result, set from the last CaptureSuspendedEvent.
     */
    private CaptureCallback focusCallback;
    private String flashMode;

    public ApiCameraSource(IBus bus) {
        if (bus == null) {
            throw new IllegalArgumentException("bus cannot be null");
        }
        this.bus = bus;
    }

    /**
     * Opens the first back-facing camera, or the default camera when none is listed as back-facing.
     *
     * @param displayRotation the display's rotation in degrees (0, 90, 180 or 270).
     * @return whether a camera is open and set up.
     */
    public boolean open(int displayRotation) {
        // An open camera is reused as it is, and its rotation is not recomputed for the new
        // displayRotation.
        if (camera != null) {
            return true;
        }
        try {
            int id = -1;
            final Camera.CameraInfo info = new Camera.CameraInfo();
            // The same info object is reused; after a break it still holds the chosen camera's
            // data, and the orientation is read from it.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            if (id >= 0) {
                camera = Camera.open(id);
                cameraOrientation = info.orientation;
            } else {
                // With no back-facing camera listed, Camera.open() may return null, which the next
                // check turns into false; the orientation is taken as 0.
                camera = Camera.open();
                cameraOrientation = 0;
            }
            if (camera == null) {
                return false;
            }
            // Adding 360 keeps the result non-negative: camera orientation 90 with display 270
            // gives (90 − 270 + 360) % 360 = 180, and with display 0 it gives 90.
            rotation = (cameraOrientation - displayRotation + 360) % 360;
            configure();
            // Registration comes only after configuring succeeds, so bus events reach only an open
            // camera.
            bus.register(this);
            return true;
        } catch (RuntimeException e) {
            // Any runtime failure, such as a camera already in use, leaves the object closed
            // through release.
            Log.e(TAG, "The camera could not be opened", e);
            release();
            return false;
        }
    }

    private void configure() {
        final Camera.Parameters parameters = camera.getParameters();
        // Picks the largest supported preview within the cap; with none listed, the camera keeps
        // its default size.
        final Camera.Size preview = largest(parameters.getSupportedPreviewSizes(), MAX_PREVIEW_PIXELS);
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        final Camera.Size picture = largest(parameters.getSupportedPictureSizes(), Integer.MAX_VALUE);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        parameters.setPictureFormat(android.graphics.ImageFormat.JPEG);
        if (flashMode != null && supports(parameters.getSupportedFlashModes(), flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(rotation);
        // The size is read back from the camera, so frames are described by the size actually in
        // effect.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            previewWidth = size.width;
            previewHeight = size.height;
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                // Frames are dropped until a positive preview size is known.
                if (data != null && previewWidth > 0 && previewHeight > 0) {
                    bus.post(new PreviewImageReadyBusEvent(data, previewWidth, previewHeight, rotation));
                }
            }
        });
    }

    private static Camera.Size largest(List<Camera.Size> sizes, int maxPixels) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // Computed as a long so width × height cannot overflow; with 1280 × 720 and 1920 ×
                // 1080 both under the cap the latter wins, and equal areas keep the earlier entry.
                final long pixels = (long) s.width * s.height;
                if (pixels <= maxPixels && (best == null || pixels > (long) best.width * best.height)) {
                    best = s;
                }
            }
        }
        // Null when the list is null or empty, or has nothing within maxPixels.
        return best;
    }

    private static boolean supports(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    public boolean isOpen() {
        return camera != null;
    }

    /** Clockwise rotation in degrees that turns the camera's frames upright on the display. */
    public int getRotation() {
        return rotation;
    }

    /** Shows the preview on the surface and starts it. */
    public void startPreview(SurfaceHolder holder) {
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // The flag is set only after startPreview succeeds, so after a logged failure a later
            // call tries again.
            previewing = true;
        } catch (IOException e) {
            Log.e(TAG, "The preview could not be started", e);
        } catch (RuntimeException e) {
            Log.e(TAG, "The preview could not be started", e);
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "The preview could not be stopped", e);
            }
        }
        // Cleared even when stopping failed or no camera is open, so a stop request always clears
        // it.
        previewing = false;
    }

    /**
     * Sets the flash mode (one of Camera.Parameters' FLASH_MODE_ values); a mode the camera lacks
     * is ignored. The mode is kept for a camera opened later.
     */
    public void setFlashMode(String mode) {
        // Stored even when the open camera lacks the mode, so a camera opened later still gets it
        // if that camera supports it.
        flashMode = mode;
        if (camera == null) {
            return;
        }
        try {
            final Camera.Parameters parameters = camera.getParameters();
            if (supports(parameters.getSupportedFlashModes(), mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "The flash mode could not be set", e);
        }
    }

    /**
     * Takes a still picture; the listener gets it on the main thread. A picture already being
     * taken makes this call do nothing.
     */
    public void takePicture(final PictureListener listener) {
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        // The rotation is fixed when the picture is requested and is used for decoding later.
        final int pictureRotation = rotation;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] jpeg, Camera cam) {
                    // Restarted at once on the camera's thread, before decoding, so frames resume
                    // while the JPEG is decoded.
                    restartPreview();
                    // Decoding and rotating run on a new thread so that a large JPEG does not hold
                    // up the camera's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap picture = decode(jpeg, pictureRotation);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Cleared only here, right before the listener, and by
                                    // release, so no second picture or focusing round starts while
                                    // one is pending.
                                    takingPicture = false;
                                    listener.onPicture(picture);
                                }
                            });
                        }
                    }, "CameraPicture").start();
                }
            });
        } catch (RuntimeException e) {
            // On failure the listener gets null at once on the calling thread, not through the
            // main-thread handler.
            Log.e(TAG, "The picture could not be taken", e);
            takingPicture = false;
            listener.onPicture(null);
        }
    }

    private void restartPreview() {
        // Taking a picture stops the preview.
        if (camera != null && previewing) {
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "The preview could not be restarted", e);
            }
        }
    }

    private static Bitmap decode(byte[] jpeg, int degrees) {
        // Returns null for no data; a JPEG that fails to decode also gives null.
        if (jpeg == null || jpeg.length == 0) {
            return null;
        }
        final Bitmap decoded;
        try {
            decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } catch (RuntimeException e) {
            return null;
        }
        if (decoded == null || degrees == 0) {
            return decoded;
        }
        // A 90-degree turn of a 4000 × 3000 picture gives a 3000 × 4000 bitmap.
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
    }

    /** Stops the preview and frees the camera. */
    public void release() {
        stopPreview();
        if (camera != null) {
            try {
                // Clearing the preview callback stops frames from being posted after release.
                camera.setPreviewCallback(null);
                camera.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "The camera could not be released", e);
            }
            // Nulled even if releasing threw, so isOpen reports closed and open can try again.
            camera = null;
            try {
                // Otto throws for an object that is not registered, as after a failed open.
                bus.unregister(this);
            } catch (RuntimeException e) {
                // it was not registered
            }
        }
        // A pending focus callback is dropped, and the picture flag is reset so a later camera can
        // take pictures; a decode still running will still deliver its result.
        focusCallback = null;
        takingPicture = false;
    }

    // ---------------------------------------------------------------- CameraFrameSource

    @Override
    public void setFocusMode(FocusMode mode) {
        if (camera == null || mode == null) {
            return;
        }
        try {
            final Camera.Parameters parameters = camera.getParameters();
            // Only AUTO is acted on; any other mode, or AUTO on a camera without it, leaves the
            // focus mode unchanged.
            if (mode == FocusMode.AUTO && supports(parameters.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "The focus mode could not be set", e);
        }
    }

    // ---------------------------------------------------------------- CameraSource

    @Override
    public void attach(CameraFrameSource source) {
        // This camera focuses itself; it is its own frame source.
    }

    @Override
    public void triggerFocus() {
        // No round starts without a running preview or while a picture is pending.
        if (camera == null || !previewing || takingPicture) {
            return;
        }
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    // The callback is taken and cleared before it is called, so each
                    // CaptureSuspendedEvent gets at most one result; a round with no pending
                    // callback reports to nobody.
                    final CaptureCallback callback = focusCallback;
                    focusCallback = null;
                    if (callback != null) {
                        callback.onFocusResult(success);
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "Focusing could not be started", e);
        }
    }

    @Override
    public void stop() {
        if (camera != null) {
            try {
                // Cancels a running autofocus round; the pending focusCallback is left in place.
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                Log.e(TAG, "Focusing could not be cancelled", e);
            }
        }
    }

    @Subscribe
    public void onCaptureSuspended(CaptureSuspendedEvent event) {
        // Replaces any callback not yet answered, so only the latest suspension gets the next
        // focus result.
        focusCallback = event.camera;
    }

    @Subscribe
    public void onFocusCancel(FocusCancelEvent event) {
        // An event with cancel set to false leaves focusing running.
        if (event.cancel) {
            stop();
        }
    }
}

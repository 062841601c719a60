/*
 * The camera view of the capture SDK. It shows the back camera's preview and takes pictures
 * through Android's camera API (ApiCameraSource), and runs the SDK's capture machinery on its own
 * SafeBus: the ImageCaptureController handles capture requests, the AutoFocusController runs the
 * focusing rounds, a SensorTracker reports levelness and stability, and the listener subscribers
 * pass the bus events on to the public listeners.
 *
 * The camera is opened when the view is attached to a window (the camera initialization listeners
 * hear the outcome) and released when it is detached. The preview starts once the view's surface
 * exists. A picture is asked for with forceTakePicture: the capture controller answers that no
 * video frame can supply it, the camera takes a still picture, and the picture goes to the image
 * captured listeners as an Image. When the camera gives a picture that does not decode, the latest
 * preview frame is used instead.
 */
package com.cyvaren.kmc.kui.uicontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyvaren.kmc.kui.uicontrols.data.Flash;
import com.cyvaren.mobile.sdk._internal.camera.CaptureViewController;
import com.cyvaren.mobile.sdk._internal.impl.ImageCaptureController;
import com.cyvaren.mobile.sdk._internal.impl.RealtimeVideoRelay;
import com.cyvaren.mobile.sdk._internal.impl.SafeBus;
import com.cyvaren.mobile.sdk._internal.impl.camera.ApiCameraSource;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraPreviewView;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.AutoFocusController;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.AutoFocusControllerFactory;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.AutoFocusControllerMembersInjector;
import com.cyvaren.mobile.sdk._internal.impl.event.AutoCaptureEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureResumedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.ImageCapturedBusEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.ImageCapturedSubscriber;
import com.cyvaren.mobile.sdk._internal.impl.event.LevelnessSubscriber;
import com.cyvaren.mobile.sdk._internal.impl.event.ListenerAdapter;
import com.cyvaren.mobile.sdk._internal.impl.event.NoImageCaptureEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.PreviewFrameSubscriber;
import com.cyvaren.mobile.sdk._internal.impl.event.PreviewImageReadyBusEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.ShutdownEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.StabilitySubscriber;
import com.cyvaren.mobile.sdk.location.SensorTracker;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Two flags gate the preview: surfaceReady, set by the surface callbacks, and the camera being
 * open, set in openCamera; whichever comes second starts it. A capture request makes a round trip
 * on the bus: forceTakePicture posts an AutoCaptureEvent, BusSubscriber.onNoVideoImage calls
 * takePicture, and deliverPicture posts the result as an ImageCapturedBusEvent for the subscribed
 * adapters. lastFrame holds the latest preview event as the fallback and is dropped when the
 * camera closes. Camera and focus listeners sit in lists and are called directly; the others are
 * wrapped in adapters registered on the bus.
 */
@SuppressWarnings("deprecation")
public class ImageCaptureView extends FrameLayout implements CaptureViewController {

    private static final String TAG = "ImageCaptureView";

    /**
     * Each view has its own bus, shared by every controller created in init.
     */
    private final SafeBus bus = new SafeBus();
    private ApiCameraSource camera;
    private AutoFocusController focusController;
    private CameraPreviewView preview;
    private SensorTracker sensorTracker;
    /**
     * Set and cleared by the surface callbacks; openCamera starts the preview only while it is
     * true.
     */
    private boolean surfaceReady;

    /**
     * Copy-on-write lists let a listener add or remove listeners while it is being called.
     */
    private final List<CameraInitializationListener> initializationListeners =
            new CopyOnWriteArrayList<CameraInitializationListener>();
    private final List<CameraInitializationFailedListener> initializationFailedListeners =
            new CopyOnWriteArrayList<CameraInitializationFailedListener>();
    private final List<AutoFocusResultListener> autoFocusListeners =
            new CopyOnWriteArrayList<AutoFocusResultListener>();
    /**
     * Each map ties a public listener to the adapter registered on the bus for it, so removal can
     * unregister that same adapter.
     */
    private final Map<Object, ListenerAdapter<?>> imageCapturedSubscribers = new HashMap<Object, ListenerAdapter<?>>();
    private final Map<Object, ListenerAdapter<?>> stabilitySubscribers = new HashMap<Object, ListenerAdapter<?>>();
    private final Map<Object, ListenerAdapter<?>> levelnessSubscribers = new HashMap<Object, ListenerAdapter<?>>();
    private final Map<Object, ListenerAdapter<?>> previewSubscribers = new HashMap<Object, ListenerAdapter<?>>();

    private Flash flash = Flash.OFF;
    private int declinationPitch;
    private int declinationRoll;
    /**
     * Used by deliverPicture when the camera gives no picture; null until a frame arrives and
     * again after closeCamera.
     */
    private PreviewImageReadyBusEvent lastFrame;

    public ImageCaptureView(Context context) {
        super(context);
        init(context);
    }

    public ImageCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageCaptureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here.
     */
    private void init(Context context) {
        preview = new CameraPreviewView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // surfaceCreated starts the preview only if the camera is already open; otherwise
        // openCamera starts it when it finds surfaceReady set.
        preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                if (camera.isOpen()) {
                    camera.startPreview(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                // The preview stops with its surface and restarts on the next surfaceCreated.
                camera.stopPreview();
            }
        });

        // The capture controller and video relay are given the bus and are not kept in fields.
        new ImageCaptureController(bus);
        new RealtimeVideoRelay(bus);
        camera = new ApiCameraSource(bus);
        focusController = AutoFocusControllerFactory.createController(bus);
        // The focus controller works on the same camera the view opens and releases.
        AutoFocusControllerMembersInjector.injectCamera(focusController, camera);
        // The view's own handlers for no-video, preview-frame and focus events.
        bus.register(new BusSubscriber());
    }

    // ---------------------------------------------------------------- camera life cycle

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The camera is held only while the view is attached; attaching again opens it again.
        openCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        closeCamera();
        super.onDetachedFromWindow();
    }

    private void openCamera() {
        // A second attach while the camera is open does nothing.
        if (camera.isOpen()) {
            return;
        }
        // The display rotation in degrees goes to the camera; on failure only the failed listeners
        // are told and nothing else is started.
        if (!camera.open(displayRotation())) {
            final CameraInitializationFailedEvent failed = new CameraInitializationFailedEvent(this);
            for (CameraInitializationFailedListener listener : initializationFailedListeners) {
                listener.onCameraInitializationFailed(failed);
            }
            return;
        }
        // A flash chosen before the camera opened is applied now.
        camera.setFlashMode(flashMode(flash));
        // If the surface does not exist yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            camera.startPreview(preview.getHolder());
        }
        focusController.start(camera);
        // A new tracker on each open; closeCamera posts a ShutdownEvent on the bus and drops it.
        sensorTracker = new SensorTracker(bus, (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE));
        // Listeners hear of the camera only after preview, focus and sensors are started.
        final CameraInitializationEvent initialized = new CameraInitializationEvent(this);
        for (CameraInitializationListener listener : initializationListeners) {
            listener.onCameraInitialized(initialized);
        }
    }

    private void closeCamera() {
        if (!camera.isOpen()) {
            return;
        }
        // Focusing stops before the camera it uses is released.
        focusController.stop();
        camera.release();
        // sensorTracker is set only by a successful openCamera.
        if (sensorTracker != null) {
            bus.post(new ShutdownEvent());
            sensorTracker = null;
        }
        // A frame from before the close must not stand in for a picture after the camera reopens.
        lastFrame = null;
    }

    /**
     * ROTATION_90 gives 90, and so on; no window manager or any other value gives 0.
     */
    private int displayRotation() {
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    // ---------------------------------------------------------------- taking pictures

    /**
     * Takes a picture now, whatever the state of the device; it reaches the image captured
     * listeners.
     */
    public void forceTakePicture() {
        // The picture is asked for through the bus, not the camera; BusSubscriber.onNoVideoImage
        // answers the controller by calling takePicture.
        bus.post(new AutoCaptureEvent(true));
    }

    private void takePicture() {
        // A closed camera still goes through deliverPicture, so a kept preview frame can stand in.
        if (!camera.isOpen()) {
            deliverPicture(null);
            return;
        }
        // The picture arrives later through the listener; a null picture there also falls back to
        // the preview frame.
        camera.takePicture(new ApiCameraSource.PictureListener() {
            @Override
            public void onPicture(Bitmap picture) {
                deliverPicture(picture);
            }
        });
    }

    private void deliverPicture(Bitmap picture) {
        Bitmap image = picture;
        if (image == null && lastFrame != null) {
            image = lastFrame.getBitmap(true);
        }
        // With neither a picture nor a frame, a warning is logged and the image captured listeners
        // hear nothing.
        if (image == null) {
            Log.w(TAG, "The camera gave no picture");
            return;
        }
        // Each ImageCapturedSubscriber on the bus passes the image to its own listener.
        bus.post(new ImageCapturedBusEvent(image));
    }

    /** The view's own subscriptions on its bus. */
    private final class BusSubscriber {

        @Subscribe
        public void onNoVideoImage(NoImageCaptureEvent event) {
            takePicture();
        }

        @Subscribe
        public void onPreviewImageReady(PreviewImageReadyBusEvent event) {
            // Only the latest frame is kept; each new event replaces the previous one.
            lastFrame = event;
        }

        @Subscribe
        public void onFocusResult(CaptureResumedEvent event) {
            // The focused flag of each CaptureResumedEvent becomes the success of the event every
            // focus listener gets.
            final AutoFocusResultEvent result = new AutoFocusResultEvent(ImageCaptureView.this, event.focused);
            for (AutoFocusResultListener listener : autoFocusListeners) {
                listener.onAutoFocus(result);
            }
        }
    }

    // ---------------------------------------------------------------- settings

    public void setFlash(Flash flash) {
        // Null means no flash; the choice reaches the camera at once.
        this.flash = flash != null ? flash : Flash.OFF;
        camera.setFlashMode(flashMode(this.flash));
    }

    private static String flashMode(Flash flash) {
        // AUTO and TORCH map to the Camera modes of the same name; any other value turns the flash
        // off.
        switch (flash) {
            case AUTO:
                return Camera.Parameters.FLASH_MODE_AUTO;
            case TORCH:
                return Camera.Parameters.FLASH_MODE_TORCH;
            default:
                return Camera.Parameters.FLASH_MODE_OFF;
        }
    }

    /** The pitch in degrees at which the device counts as level. */
    public void setDeviceDeclinationPitch(int pitch) {
        this.declinationPitch = pitch;
    }

    public int getDeviceDeclinationPitch() {
        return declinationPitch;
    }

    /** The roll in degrees at which the device counts as level. */
    public void setDeviceDeclinationRoll(int roll) {
        this.declinationRoll = roll;
    }

    public int getDeviceDeclinationRoll() {
        return declinationRoll;
    }

    // ---------------------------------------------------------------- listeners

    public void addCameraInitializationListener(CameraInitializationListener listener) {
        // Null and duplicates are ignored, so each listener is called once per event.
        if (listener != null && !initializationListeners.contains(listener)) {
            initializationListeners.add(listener);
        }
    }

    public void removeCameraInitializationListener(CameraInitializationListener listener) {
        initializationListeners.remove(listener);
    }

    public void addCameraInitializationFailedListener(CameraInitializationFailedListener listener) {
        if (listener != null && !initializationFailedListeners.contains(listener)) {
            initializationFailedListeners.add(listener);
        }
    }

    public void removeCameraInitializationFailedListener(CameraInitializationFailedListener listener) {
        initializationFailedListeners.remove(listener);
    }

    public void addOnAutoFocusResultListener(AutoFocusResultListener listener) {
        if (listener != null && !autoFocusListeners.contains(listener)) {
            autoFocusListeners.add(listener);
        }
    }

    public void removeOnAutoFocusResultListener(AutoFocusResultListener listener) {
        autoFocusListeners.remove(listener);
    }

    public void addOnImageCapturedListener(ImageCapturedListener listener) {
        // The check keeps one adapter per listener; a second adapter on the bus would deliver each
        // event twice.
        if (listener != null && !imageCapturedSubscribers.containsKey(listener)) {
            subscribe(imageCapturedSubscribers, listener, new ImageCapturedSubscriber(listener));
        }
    }

    public void removeOnImageCapturedListener(ImageCapturedListener listener) {
        unsubscribe(imageCapturedSubscribers, listener);
    }

    public void addStabilityDelayListener(StabilityDelayListener listener) {
        if (listener != null && !stabilitySubscribers.containsKey(listener)) {
            subscribe(stabilitySubscribers, listener, new StabilitySubscriber(listener));
        }
    }

    public void removeStabilityDelayListener(StabilityDelayListener listener) {
        unsubscribe(stabilitySubscribers, listener);
    }

    public void addLevelnessListener(LevelnessListener listener) {
        if (listener != null && !levelnessSubscribers.containsKey(listener)) {
            subscribe(levelnessSubscribers, listener, new LevelnessSubscriber(listener));
        }
    }

    public void removeLevelnessListener(LevelnessListener listener) {
        unsubscribe(levelnessSubscribers, listener);
    }

    @Override
    public void addPreviewCallbackListener(PreviewCallbackListener listener) {
        if (listener != null && !previewSubscribers.containsKey(listener)) {
            subscribe(previewSubscribers, listener, new PreviewFrameSubscriber(listener));
        }
    }

    @Override
    public void removePreviewCallbackListener(PreviewCallbackListener listener) {
        unsubscribe(previewSubscribers, listener);
    }

    /**
     * The map keeps the adapter so removal can unregister that same object.
     */
    private void subscribe(Map<Object, ListenerAdapter<?>> subscribers, Object listener, ListenerAdapter<?> subscriber) {
        subscribers.put(listener, subscriber);
        bus.register(subscriber);
    }

    private void unsubscribe(Map<Object, ListenerAdapter<?>> subscribers, Object listener) {
        final ListenerAdapter<?> subscriber = subscribers.remove(listener);
        // Removing a listener that was never added does nothing.
        if (subscriber != null) {
            bus.unregister(subscriber);
        }
    }
}

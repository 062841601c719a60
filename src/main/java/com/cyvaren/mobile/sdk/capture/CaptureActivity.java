/*
 * Base of the SDK's capture screens: the camera view with the overlay, run by the capture
 * controller with the subclass's frame detector (initController), and the buttons bar. The camera
 * permission is asked for first. The picture taken is kept in the image storage under a new id,
 * which goes back to the caller as the result (IMAGE_ID); Exit, or Back, cancels.
 */
package com.cyvaren.mobile.sdk.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedEvent;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedListener;
import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.StatusSource;
import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk._internal.capture.CaptureCriteria;
import com.cyvaren.mobile.sdk._internal.capture.FrameDetector;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk._internal.view.ICaptureMenuListener;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;

/**
 * The subclass injector must fill every field below before super.onCreate runs. onCreate reads
 * buttonsBarView at once, and the capture listener later uses the id generator, the storage and
 * the controller.
 */
public abstract class CaptureActivity extends Activity {
    /**
     * ExtractActivity.IMAGE_ID is this same key, so a caller can copy the result's id into the
     * extract screen's intent unchanged.
     */
    public static final String IMAGE_ID = "com.cyvaren.mobile.sdk.capture.IMAGE_ID";
    /**
     * The request code of the camera request that initController makes.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    /**
     * Asked about a single permission, CAMERA, in initController.
     */
    MultiPermissionChecker permissionChecker;
    /**
     * Holds each captured picture under its new id until an extract screen reads it back.
     */
    IImageStorage imageStorage;
    ImageParamsStore imageParamsStore;
    /**
     * Attached to the camera view and overlay in initController, then detached in onDestroy.
     */
    Capture captureController;
    ButtonsBarView buttonsBarView;
    /**
     * Its generate() gives the id under which each captured picture is stored and returned.
     */
    StatusSource stringIdGenerator;

    /**
     * Made in onCreate, so a subclass may call initController only after super.onCreate.
     */
    private ImageCaptureView captureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A FrameLayout stacks its children, so the bar added second is drawn over the full-screen
        // camera view.
        final FrameLayout screen = new FrameLayout(this);
        captureView = new ImageCaptureView(this);
        screen.addView(captureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The bar takes only its own height and sits at the bottom edge.
        screen.addView(buttonsBarView.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(screen);
        exitCancels(this, buttonsBarView);
        captureView.addOnImageCapturedListener(new ImageCapturedListener() {
            @Override
            public void onImageCaptured(ImageCapturedEvent event) {
                // The picture is stored before the result is set, so the id handed back already
                // finds an image in the storage.
                final String id = stringIdGenerator.generate();
                imageStorage.storeImage(id, event.getImage());
                // Capture stops before finish, so no further picture reaches this listener.
                captureController.stopCapture();
                setResult(RESULT_OK, new Intent().putExtra(IMAGE_ID, id));
                finish();
            }
        });
    }

    /** The workflow screens' buttons bar: Exit cancels the screen; gallery and torch are off. */
    static void exitCancels(final Activity screen, ButtonsBarView buttonsBarView) {
        // With gallery and torch off, Exit is the only button this screen handles.
        buttonsBarView.setGalleryButtonEnabled(false);
        buttonsBarView.setTorchButtonEnabled(false);
        buttonsBarView.setListener(new ICaptureMenuListener() {
            @Override
            public void onMenuItemClicked(int index) {
                // Index 0 is Exit; clicks on any other index do nothing.
                if (index == 0) {
                    screen.setResult(RESULT_CANCELED);
                    screen.finish();
                }
            }
        });
    }

    /** Lays the overlay over the camera view and starts capturing with the detector. */
    protected void initController(IOverlayView overlay, FrameDetector detector) {
        // Added inside the camera view, so the overlay covers the preview exactly.
        captureView.addView(overlay.get(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Attaching comes first; the criteria and the continual capture below both go to the
        // attached controller.
        captureController.attach(captureView, overlay, detector);
        // Default criteria; a subclass can pass its own through setCaptureCriteria.
        setCaptureCriteria(new CaptureCriteria());
        // With the permission already held, capture starts now; otherwise it waits for
        // onRequestPermissionsResult.
        if (permissionChecker.areAllGranted(Manifest.permission.CAMERA)) {
            captureController.takePictureContinually();
        } else {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    protected void setCaptureCriteria(CaptureCriteria criteria) {
        captureController.setCaptureCriteria(criteria);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults (an interrupted request) counts as a denial, so the screen
        // cancels.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureController.takePictureContinually();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the attach made in initController before the activity is torn down.
        captureController.detach();
        super.onDestroy();
    }
}

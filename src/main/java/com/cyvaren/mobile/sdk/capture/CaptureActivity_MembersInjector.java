/*
 * Each static method here assigns one package-private field of a CaptureActivity. All of them must
 * run before CaptureActivity.onCreate, which uses the buttons bar at once.
 */
package com.cyvaren.mobile.sdk.capture;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.StatusSource;
import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;

/** Sets the fields of CaptureActivity, for the injectors of its subclasses. */
public final class CaptureActivity_MembersInjector {
    /**
     * Only static methods; it is never instantiated.
     */
    private CaptureActivity_MembersInjector() {
    }

    /**
     * Sets the checker that initController asks about the camera permission.
     */
    public static void inject_permissionChecker(CaptureActivity instance, MultiPermissionChecker permissionChecker) {
        instance.permissionChecker = permissionChecker;
    }

    public static void inject_imageStorage(CaptureActivity instance, IImageStorage imageStorage) {
        instance.imageStorage = imageStorage;
    }

    public static void inject_imageParamsStore(CaptureActivity instance, ImageParamsStore imageParamsStore) {
        instance.imageParamsStore = imageParamsStore;
    }

    /**
     * Sets the controller that initController attaches and onDestroy detaches.
     */
    public static void inject_captureController(CaptureActivity instance, Capture captureController) {
        instance.captureController = captureController;
    }

    public static void inject_buttonsBarView(CaptureActivity instance, ButtonsBarView buttonsBarView) {
        instance.buttonsBarView = buttonsBarView;
    }

    public static void inject_stringIdGenerator(CaptureActivity instance, StatusSource stringIdGenerator) {
        instance.stringIdGenerator = stringIdGenerator;
    }
}

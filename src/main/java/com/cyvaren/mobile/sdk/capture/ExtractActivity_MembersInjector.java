/*
 * Sets the three package-private fields of an ExtractActivity. ExtractActivity.onCreate uses the
 * buttons bar and onPostCreate uses the image store, so both must be set first.
 */
package com.cyvaren.mobile.sdk.capture;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;

/** Sets the fields of ExtractActivity, for the injectors of its subclasses. */
public final class ExtractActivity_MembersInjector {
    private ExtractActivity_MembersInjector() {
    }

    /**
     * The store that onPostCreate reads the captured image from, by the intent's id.
     */
    public static void inject_imageStore(ExtractActivity<?> instance, IImageStorage imageStore) {
        instance.imageStore = imageStore;
    }

    public static void inject_buttonsBarView(ExtractActivity<?> instance, ButtonsBarView buttonsBarView) {
        instance.buttonsBarView = buttonsBarView;
    }

    public static void inject_imageParamsStore(ExtractActivity<?> instance, ImageParamsStore imageParamsStore) {
        instance.imageParamsStore = imageParamsStore;
    }
}

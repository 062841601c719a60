/*
 * Sets the layers of an overlay (see OverlayViewImpl), one inject per layer type; a layer that is a
 * view is stacked in the overlay in the order injected, the message screen and the edges over the
 * others.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;
import com.cyvaren.mobile.sdk._internal.view.ViewConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewController;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;
import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;

/**
 * Each inject stores one layer in an OverlayViewImpl and then rebuilds the overlay's children from
 * scratch in restack. As a result, the stacking order depends only on which layers are set, not on
 * the order of the inject calls. Injecting the same type again replaces the earlier layer, and the
 * rebuild removes the old layer's view. The CaptureConfig inject only stores the value, since that
 * layer has no view.
 */
public class OverlayViewInjector {
    /**
     * Protected so that ViewMemberInjector can extend this class; every member is static.
     */
    protected OverlayViewInjector() {
    }

    public static void inject(OverlayViewImpl view, ViewConfig viewConfig) {
        view.viewConfig = viewConfig;
        restack(view);
    }

    public static void inject(OverlayViewImpl view, ViewHolder viewHolder) {
        view.viewHolder = viewHolder;
        restack(view);
    }

    public static void inject(OverlayViewImpl view, ViewController viewController) {
        view.viewController = viewController;
        restack(view);
    }

    public static void inject(OverlayViewImpl view, ViewAnimator viewAnimator) {
        view.viewAnimator = viewAnimator;
        restack(view);
    }

    public static void inject(OverlayViewImpl view, CaptureConfig captureConfig) {
        // No restack, because this layer contributes no view.
        view.captureConfig = captureConfig;
    }

    public static void inject(OverlayViewImpl view, ViewPresenter viewPresenter) {
        view.viewPresenter = viewPresenter;
        restack(view);
    }

    public static void inject(OverlayViewImpl view, ViewAnimator2 viewAnimator2) {
        view.viewAnimator2 = viewAnimator2;
        restack(view);
    }

    /**
     * Removing all children first detaches every layer view, so addLayer's parent check lets each
     * one back in. Layers are then added in a fixed order, each drawn over the ones before it:
     * controller, presenter, holder, animator, animator2, and viewConfig on top. For example, if
     * viewConfig is injected before viewController, the controller still ends up under the config.
     */
    private static void restack(OverlayViewImpl view) {
        view.removeAllViews();
        if (view.viewController != null) {
            view.addLayer(view.viewController.getView());
        }
        if (view.viewPresenter != null) {
            view.addLayer(view.viewPresenter.getView());
        }
        if (view.viewHolder != null) {
            view.addLayer(view.viewHolder.getView());
        }
        if (view.viewAnimator != null) {
            view.addLayer(view.viewAnimator.getView());
        }
        if (view.viewAnimator2 != null) {
            view.addLayer(view.viewAnimator2.getView());
        }
        if (view.viewConfig != null) {
            view.addLayer(view.viewConfig.getView());
        }
    }
}

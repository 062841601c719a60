/*
 * Builds a DocumentBaseOverlayView and fills in its dependencies for a dependency-injection graph.
 * The constructor, or the static create, stores eight providers. get() asks the context provider
 * for a Context, constructs the view with it, then passes one value from each of the other seven
 * providers to OverlayViewInjector.inject. It uses the same order as
 * DocumentBaseOverlayView_MembersInjector.injectMembers. newDocumentBaseOverlayView is the bare
 * path: it builds the view from a given Context and injects nothing.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.impl.view.OverlayViewInjector;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;
import com.cyvaren.mobile.sdk._internal.view.ViewController;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;
import com.cyvaren.mobile.sdk._internal.view.ViewConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;

import javax.inject.Provider;

public final class DocumentBaseOverlayView_Factory implements Provider {
    private final Provider<ViewConfig> viewConfigProvider;
    private final Provider<ViewHolder> viewHolderProvider;
    private final Provider<ViewController> viewControllerProvider;
    private final Provider<ViewAnimator2> viewAnimator2Provider;
    private final Provider<ViewAnimator> viewAnimatorProvider;
    private final Provider<ViewPresenter> viewPresenterProvider;
    private final Provider<CaptureConfig> captureConfigProvider;
    /**
     * Holds the Context provider. It is read only in get(), where it must come first because the
     * view cannot be constructed without a Context.
     */
    private final Provider<Context> except;

    /**
     * Parameters are positional, in the order context, config, holder, controller, animator,
     * capture config, presenter, animator2. That order differs from the field order above, and
     * create forwards them in this same order.
     */
    public DocumentBaseOverlayView_Factory(Provider<Context> contextProvider, Provider<ViewConfig> viewConfigProvider, Provider<ViewHolder> viewHolderProvider, Provider<ViewController> viewControllerProvider, Provider<ViewAnimator> viewAnimatorProvider, Provider<CaptureConfig> captureConfigProvider, Provider<ViewPresenter> viewPresenterProvider, Provider<ViewAnimator2> viewAnimator2Provider) {
        this.except = contextProvider;
        this.viewConfigProvider = viewConfigProvider;
        this.viewHolderProvider = viewHolderProvider;
        this.viewControllerProvider = viewControllerProvider;
        this.viewAnimatorProvider = viewAnimatorProvider;
        this.captureConfigProvider = captureConfigProvider;
        this.viewPresenterProvider = viewPresenterProvider;
        this.viewAnimator2Provider = viewAnimator2Provider;
    }

    public static DocumentBaseOverlayView_Factory create(Provider<Context> contextProvider, Provider<ViewConfig> viewConfigProvider, Provider<ViewHolder> viewHolderProvider, Provider<ViewController> viewControllerProvider, Provider<ViewAnimator> viewAnimatorProvider, Provider<CaptureConfig> captureConfigProvider, Provider<ViewPresenter> viewPresenterProvider, Provider<ViewAnimator2> viewAnimator2Provider) {
        return new DocumentBaseOverlayView_Factory(contextProvider, viewConfigProvider, viewHolderProvider, viewControllerProvider, viewAnimatorProvider, captureConfigProvider, viewPresenterProvider, viewAnimator2Provider);
    }

    public static DocumentBaseOverlayView newDocumentBaseOverlayView(Context context) {
        return new DocumentBaseOverlayView(context);
    }

    @Override
    public DocumentBaseOverlayView get() {
        // Each call to get() asks every provider once and yields a new view. Whether the injected
        // values are new or shared objects is up to the providers.
        DocumentBaseOverlayView documentBaseOverlayView = new DocumentBaseOverlayView(this.except.get());
        // Every dependency goes through OverlayViewInjector.inject, and Java picks the overload
        // from the static type of the provided value, so each line may reach a different overload.
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewConfigProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewHolderProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewControllerProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewAnimatorProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.captureConfigProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewPresenterProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewAnimator2Provider.get());
        return documentBaseOverlayView;
    }
}

/*
 * Injects the seven view dependencies into a DocumentBaseOverlayView that already exists, for
 * cases where DocumentBaseOverlayView_Factory did not build it. The static create wraps the
 * providers. injectMembers then takes one value from each provider and hands it to
 * OverlayViewInjector.inject. There is no Context provider, since the view's constructor is never
 * called here.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.impl.view.OverlayViewInjector;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;
import com.cyvaren.mobile.sdk._internal.view.ViewController;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;
import com.cyvaren.mobile.sdk._internal.view.ViewConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentBaseOverlayView_MembersInjector implements MembersInjector<DocumentBaseOverlayView> {
    private final Provider<ViewConfig> viewConfigProvider;
    private final Provider<ViewHolder> viewHolderProvider;
    private final Provider<ViewController> viewControllerProvider;
    private final Provider<ViewAnimator2> viewAnimator2Provider;
    private final Provider<ViewAnimator> viewAnimatorProvider;
    private final Provider<ViewPresenter> viewPresenterProvider;
    private final Provider<CaptureConfig> captureConfigProvider;

    /**
     * Takes seven providers in the order config, holder, controller, animator, capture config,
     * presenter, animator2, which is the factory's order without its leading Context. create
     * returns this same object typed as MembersInjector.
     */
    public DocumentBaseOverlayView_MembersInjector(Provider<ViewConfig> viewConfigProvider, Provider<ViewHolder> viewHolderProvider, Provider<ViewController> viewControllerProvider, Provider<ViewAnimator> viewAnimatorProvider, Provider<CaptureConfig> captureConfigProvider, Provider<ViewPresenter> viewPresenterProvider, Provider<ViewAnimator2> viewAnimator2Provider) {
        this.viewConfigProvider = viewConfigProvider;
        this.viewHolderProvider = viewHolderProvider;
        this.viewControllerProvider = viewControllerProvider;
        this.viewAnimatorProvider = viewAnimatorProvider;
        this.captureConfigProvider = captureConfigProvider;
        this.viewPresenterProvider = viewPresenterProvider;
        this.viewAnimator2Provider = viewAnimator2Provider;
    }

    public static MembersInjector<DocumentBaseOverlayView> create(Provider<ViewConfig> viewConfigProvider, Provider<ViewHolder> viewHolderProvider, Provider<ViewController> viewControllerProvider, Provider<ViewAnimator> viewAnimatorProvider, Provider<CaptureConfig> captureConfigProvider, Provider<ViewPresenter> viewPresenterProvider, Provider<ViewAnimator2> viewAnimator2Provider) {
        return new DocumentBaseOverlayView_MembersInjector(viewConfigProvider, viewHolderProvider, viewControllerProvider, viewAnimatorProvider, captureConfigProvider, viewPresenterProvider, viewAnimator2Provider);
    }

    /**
     * Calls each provider once per injection, so injecting the same view twice asks every provider
     * again and calls inject again with what they return.
     */
    public void injectMembers(DocumentBaseOverlayView documentBaseOverlayView) {
        // The order here matches DocumentBaseOverlayView_Factory.get, with config first and
        // animator2 last, so a view receives its values in the same sequence whichever path builds
        // it. Keep the two lists in step when adding a dependency.
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewConfigProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewHolderProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewControllerProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewAnimatorProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.captureConfigProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewPresenterProvider.get());
        OverlayViewInjector.inject(documentBaseOverlayView, this.viewAnimator2Provider.get());
    }
}

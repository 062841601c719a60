/*
 * Copies dependencies from eight Dagger providers into an IdCaptureActivity instance. The
 * constructor or the create factory stores the providers. On each call, injectMembers asks every
 * provider for a value once and assigns it. The six fields declared by CaptureActivity are filled
 * first, through that class's own injector helpers. adapter and frameView follow, through the two
 * static helpers here. Whether an activity gets a new or a shared object depends on each
 * provider's get.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.StatusSource;
import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.capture.CaptureActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;
import com.cyvaren.mobile.sdk.framing.FixedAspectRatioDetectorAdapter;
import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdCaptureActivity_MembersInjector
        implements MembersInjector<IdCaptureActivity> {
    /**
     * The fields hold providers, not values, so each dependency is resolved only when
     * injectMembers runs.
     */
    private final Provider<MultiPermissionChecker> permissionChecker;
    private final Provider<IImageStorage> imageStorage;
    private final Provider<ImageParamsStore> imageParamsStore;
    private final Provider<Capture> captureController;
    private final Provider<ButtonsBarView> buttonsBarView;
    /**
     * Feeds the base field injected as stringIdGenerator, even though the provider's type is
     * StatusSource.
     */
    private final Provider<StatusSource> stringIdGenerator;
    private final Provider<FixedAspectRatioDetectorAdapter> adapter;
    private final Provider<IOverlayView> frameView;

    public IdCaptureActivity_MembersInjector(
            Provider<MultiPermissionChecker> permissionChecker,
            Provider<IImageStorage> imageStorage,
            Provider<ImageParamsStore> imageParamsStore,
            Provider<Capture> captureController,
            Provider<ButtonsBarView> buttonsBarView,
            Provider<StatusSource> stringIdGenerator,
            Provider<FixedAspectRatioDetectorAdapter> adapter,
            Provider<IOverlayView> frameView) {
        this.permissionChecker = permissionChecker;
        this.imageStorage = imageStorage;
        this.imageParamsStore = imageParamsStore;
        this.captureController = captureController;
        this.buttonsBarView = buttonsBarView;
        this.stringIdGenerator = stringIdGenerator;
        this.adapter = adapter;
        this.frameView = frameView;
    }

    /**
     * Same as the constructor, with arguments in the same order, but typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<IdCaptureActivity> create(
            Provider<MultiPermissionChecker> permissionChecker,
            Provider<IImageStorage> imageStorage,
            Provider<ImageParamsStore> imageParamsStore,
            Provider<Capture> captureController,
            Provider<ButtonsBarView> buttonsBarView,
            Provider<StatusSource> stringIdGenerator,
            Provider<FixedAspectRatioDetectorAdapter> adapter,
            Provider<IOverlayView> frameView) {
        return new IdCaptureActivity_MembersInjector(
                permissionChecker, imageStorage, imageParamsStore,
                captureController, buttonsBarView, stringIdGenerator,
                adapter, frameView);
    }

    /**
     * Writes the package-private field directly, which works only because this class shares
     * IdCaptureActivity's package; being static, it needs no provider instance.
     */
    public static void inject_adapter(
            IdCaptureActivity instance,
            FixedAspectRatioDetectorAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * Same pattern as inject_adapter, for the overlay view field.
     */
    public static void inject_frameView(
            IdCaptureActivity instance,
            IOverlayView frameView) {
        instance.frameView = frameView;
    }

    /**
     * If a provider's get throws, injection stops partway, and the fields after it keep whatever
     * value they had before, null on a fresh activity.
     */
    @Override public void injectMembers(IdCaptureActivity instance) {
        CaptureActivity_MembersInjector
                .inject_permissionChecker(instance, permissionChecker.get());
        CaptureActivity_MembersInjector
                .inject_imageStorage(instance, imageStorage.get());
        CaptureActivity_MembersInjector
                .inject_imageParamsStore(instance, imageParamsStore.get());
        CaptureActivity_MembersInjector
                .inject_captureController(instance, captureController.get());
        CaptureActivity_MembersInjector
                .inject_buttonsBarView(instance, buttonsBarView.get());
        CaptureActivity_MembersInjector
                .inject_stringIdGenerator(instance, stringIdGenerator.get());
        // These are the two fields IdCaptureActivity.onCreate passes to initController, so both
        // providers must yield non-null values.
        inject_adapter(instance, adapter.get());
        inject_frameView(instance, frameView.get());
    }
}

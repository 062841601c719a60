/*
 * Fills every injectable field of a BillCaptureActivity from Providers held for the injector's
 * lifetime. injectMembers first sets the six fields declared on CaptureActivity through that
 * class's static helpers, then the adapter and frameView fields of BillCaptureActivity itself.
 * Each call asks every Provider for a new value, so whether two activities share an object depends
 * on how each Provider was bound. Both the constructor and create take the inherited dependencies
 * first and the two bill-specific ones last.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.StatusSource;
import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;
import com.cyvaren.mobile.sdk.capture.CaptureActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;
import com.cyvaren.mobile.sdk.framing.FramingAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillCaptureActivity_MembersInjector implements MembersInjector<BillCaptureActivity> {
	/**
	 * One Provider per injected field; the constructor receives them in a different order from
	 * this declaration order.
	 */
	private final Provider<FramingAdapter> adapter;

	private final Provider<Capture> captureController;

	private final Provider<ButtonsBarView> buttonsBarView;

	private final Provider<ImageParamsStore> imageParamsStore;

	private final Provider<IImageStorage> imageStorage;

	private final Provider<MultiPermissionChecker> permissionChecker;

	private final Provider<StatusSource> stringIdGenerator;

	private final Provider<IOverlayView> frameView;

	public BillCaptureActivity_MembersInjector(final Provider<MultiPermissionChecker> permissionChecker,
			final Provider<IImageStorage> imageStorage, final Provider<ImageParamsStore> imageParamsStore,
			final Provider<Capture> captureController, final Provider<ButtonsBarView> buttonsBarView,
			final Provider<StatusSource> stringIdGenerator, final Provider<FramingAdapter> adapter,
			final Provider<IOverlayView> frameView) {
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
	 * Static entry point equivalent to the constructor; every argument is forwarded unchanged and
	 * in the same order.
	 */
	public static MembersInjector<BillCaptureActivity> create(final Provider<MultiPermissionChecker> permissionChecker,
			final Provider<IImageStorage> imageStorage, final Provider<ImageParamsStore> imageParamsStore,
			final Provider<Capture> captureController, final Provider<ButtonsBarView> buttonsBarView,
			final Provider<StatusSource> stringIdGenerator, final Provider<FramingAdapter> adapter,
			final Provider<IOverlayView> frameView) {
		return new BillCaptureActivity_MembersInjector(permissionChecker, imageStorage, imageParamsStore,
				captureController, buttonsBarView, stringIdGenerator, adapter, frameView);
	}

	/**
	 * These static setters write straight into the activity's package-private fields, so they only
	 * work while both classes share a package. They can also set a single field without any
	 * Provider.
	 */
	public static void inject_adapter(final BillCaptureActivity instance, final FramingAdapter adapter) {
		instance.adapter = adapter;
	}

	public static void inject_frameView(final BillCaptureActivity instance, final IOverlayView frameView) {
		instance.frameView = frameView;
	}

	/**
	 * Superclass fields are set before subclass ones. If a Provider throws, the fields set before
	 * it keep their values and the later ones stay unset.
	 */
	@Override
	public void injectMembers(final BillCaptureActivity instance) {
		CaptureActivity_MembersInjector.inject_permissionChecker(instance, permissionChecker.get());
		CaptureActivity_MembersInjector.inject_imageStorage(instance, imageStorage.get());
		CaptureActivity_MembersInjector.inject_imageParamsStore(instance, imageParamsStore.get());
		CaptureActivity_MembersInjector.inject_captureController(instance, captureController.get());
		CaptureActivity_MembersInjector.inject_buttonsBarView(instance, buttonsBarView.get());
		CaptureActivity_MembersInjector.inject_stringIdGenerator(instance, stringIdGenerator.get());
		inject_adapter(instance, adapter.get());
		inject_frameView(instance, frameView.get());
	}
}

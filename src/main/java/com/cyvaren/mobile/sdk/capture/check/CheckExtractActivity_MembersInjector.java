package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk.capture.ExtractActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;

import d.b_2;

import e.a.a_2;

/**
 * Fills the activity's fields from the providers. The three base-class fields are injected through
 * ExtractActivity's injector, and only extractor is set here.
 */
public final class CheckExtractActivity_MembersInjector implements b_2<CheckExtractActivity> {
	private final a_2<IImageStorage> imageStorageProvider;

	private final a_2<ButtonsBarView> buttonsBarViewProvider;

	private final a_2<ImageParamsStore> imageParamsStoreProvider;

	private final a_2<CheckExtractor> extractorProvider;

	public CheckExtractActivity_MembersInjector(final a_2<IImageStorage> imageStorageProvider,
			final a_2<ButtonsBarView> buttonsBarViewProvider,
			final a_2<ImageParamsStore> imageParamsStoreProvider,
			final a_2<CheckExtractor> extractorProvider) {
		this.imageStorageProvider = imageStorageProvider;
		this.buttonsBarViewProvider = buttonsBarViewProvider;
		this.imageParamsStoreProvider = imageParamsStoreProvider;
		this.extractorProvider = extractorProvider;
	}

	public static b_2<CheckExtractActivity> create(final a_2<IImageStorage> imageStorageProvider,
			final a_2<ButtonsBarView> buttonsBarViewProvider, final a_2<ImageParamsStore> imageParamsStoreProvider,
			final a_2<CheckExtractor> extractorProvider) {
		return new CheckExtractActivity_MembersInjector(imageStorageProvider, buttonsBarViewProvider,
				imageParamsStoreProvider, extractorProvider);
	}

	@Override
	public void injectMembers(final CheckExtractActivity instance) {
		// Base-class fields come first, then this class's field. Every provider is resolved once
		// for each injectMembers call.
		ExtractActivity_MembersInjector.inject_imageStore(instance, imageStorageProvider.get());
		ExtractActivity_MembersInjector.inject_buttonsBarView(instance, buttonsBarViewProvider.get());
		ExtractActivity_MembersInjector.inject_imageParamsStore(instance, imageParamsStoreProvider.get());
		inject_extractor(instance, extractorProvider.get());
	}

	/**
	 * Writes the package-visible field directly, so the field has to stay non-private for this to
	 * compile.
	 */
	public static void inject_extractor(final CheckExtractActivity instance, final CheckExtractor extractor) {
		instance.extractor = extractor;
	}
}

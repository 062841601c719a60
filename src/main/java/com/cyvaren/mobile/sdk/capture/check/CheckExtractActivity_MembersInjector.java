/*
 * Fills the injected fields of a CheckExtractActivity: three fields declared on ExtractActivity,
 * set through the static helpers of ExtractActivity_MembersInjector, and the activity's own
 * extractor. The four providers are held from construction, and each injectMembers call asks every
 * provider for a value, so what gets injected depends on how those providers are scoped.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk.capture.ExtractActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckExtractActivity_MembersInjector implements MembersInjector<CheckExtractActivity> {
	private final Provider<IImageStorage> imageStorageProvider;

	private final Provider<ButtonsBarView> buttonsBarViewProvider;

	private final Provider<ImageParamsStore> imageParamsStoreProvider;

	private final Provider<CheckExtractor> extractorProvider;

	public CheckExtractActivity_MembersInjector(final Provider<IImageStorage> imageStorageProvider,
			final Provider<ButtonsBarView> buttonsBarViewProvider,
			final Provider<ImageParamsStore> imageParamsStoreProvider,
			final Provider<CheckExtractor> extractorProvider) {
		this.imageStorageProvider = imageStorageProvider;
		this.buttonsBarViewProvider = buttonsBarViewProvider;
		this.imageParamsStoreProvider = imageParamsStoreProvider;
		this.extractorProvider = extractorProvider;
	}

	public static MembersInjector<CheckExtractActivity> create(final Provider<IImageStorage> imageStorageProvider,
			final Provider<ButtonsBarView> buttonsBarViewProvider, final Provider<ImageParamsStore> imageParamsStoreProvider,
			final Provider<CheckExtractor> extractorProvider) {
		return new CheckExtractActivity_MembersInjector(imageStorageProvider, buttonsBarViewProvider,
				imageParamsStoreProvider, extractorProvider);
	}

	@Override
	public void injectMembers(final CheckExtractActivity instance) {
		// Base-class fields are set first, then the subclass field, following the order of the
		// class hierarchy.
		ExtractActivity_MembersInjector.inject_imageStore(instance, imageStorageProvider.get());
		ExtractActivity_MembersInjector.inject_buttonsBarView(instance, buttonsBarViewProvider.get());
		ExtractActivity_MembersInjector.inject_imageParamsStore(instance, imageParamsStoreProvider.get());
		inject_extractor(instance, extractorProvider.get());
	}

	/**
	 * Writes the package-private field directly from the same package;
	 * CheckExtractActivity.onCreate later calls setParameters on this value.
	 */
	public static void inject_extractor(final CheckExtractActivity instance, final CheckExtractor extractor) {
		instance.extractor = extractor;
	}
}

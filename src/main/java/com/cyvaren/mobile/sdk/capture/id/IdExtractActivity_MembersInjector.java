/*
 * Fills the injected fields of an IdExtractActivity after it has been created. The image storage,
 * buttons bar view and image parameter store are set through the static helpers of
 * ExtractActivity_MembersInjector, and then the activity's own extractor field is set. The four
 * providers are held from construction. Each provider is asked for a value on every injectMembers
 * call, so reinjecting the same activity may give it new objects.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk.capture.ExtractActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdExtractActivity_MembersInjector implements MembersInjector<IdExtractActivity> {
  private final Provider<IImageStorage> imageStorageProvider;

  private final Provider<ButtonsBarView> buttonsBarViewProvider;

  private final Provider<ImageParamsStore> imageParamsStoreProvider;

  private final Provider<IdExtractor> extractorProvider;

  public IdExtractActivity_MembersInjector(
      Provider<IImageStorage> imageStorageProvider,
      Provider<ButtonsBarView> buttonsBarViewProvider,
      Provider<ImageParamsStore> imageParamsStoreProvider,
      Provider<IdExtractor> extractorProvider) {
    this.imageStorageProvider = imageStorageProvider;
    this.buttonsBarViewProvider = buttonsBarViewProvider;
    this.imageParamsStoreProvider = imageParamsStoreProvider;
    this.extractorProvider = extractorProvider;
  }

  public static MembersInjector<IdExtractActivity> create(
      Provider<IImageStorage> imageStorageProvider,
      Provider<ButtonsBarView> buttonsBarViewProvider,
      Provider<ImageParamsStore> imageParamsStoreProvider,
      Provider<IdExtractor> extractorProvider) {
    return new IdExtractActivity_MembersInjector(imageStorageProvider, buttonsBarViewProvider, imageParamsStoreProvider, extractorProvider);
  }

  @Override
  public void injectMembers(IdExtractActivity instance) {
    // The three fields handled by ExtractActivity_MembersInjector are set first and the extractor
    // last. If a provider throws, injection stops partway and the later fields stay unset.
    ExtractActivity_MembersInjector.inject_imageStore(instance, imageStorageProvider.get());
    ExtractActivity_MembersInjector.inject_buttonsBarView(instance, buttonsBarViewProvider.get());
    ExtractActivity_MembersInjector.inject_imageParamsStore(instance, imageParamsStoreProvider.get());
    inject_extractor(instance, extractorProvider.get());
  }

  /**
   * Writes the field directly, so _extractor must stay visible to this package, and no null check
   * is made on the value.
   */
  public static void inject_extractor(IdExtractActivity instance, IdExtractor extractor) {
    instance._extractor = extractor;
  }
}

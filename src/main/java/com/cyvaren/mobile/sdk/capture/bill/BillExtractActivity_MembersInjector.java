/*
 * Fills the injectable fields of BillExtractActivity. injectMembers takes one object from each of
 * four providers, sets the three inherited fields through ExtractActivity_MembersInjector, and
 * sets the bill-specific extractor field directly. The providers are fixed at construction and
 * queried again on every injection.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk.capture.ExtractActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillExtractActivity_MembersInjector implements MembersInjector<BillExtractActivity> {
  private final Provider<IImageStorage> imageStorageProvider;

  private final Provider<ButtonsBarView> buttonsBarViewProvider;

  private final Provider<ImageParamsStore> imageParamsStoreProvider;

  /**
   * Source of the extractor field, which BillExtractActivity.onCreate configures right after
   * injection.
   */
  private final Provider<BillExtractor> extractorProvider;

  public BillExtractActivity_MembersInjector(Provider<IImageStorage> imageStorageProvider,
      Provider<ButtonsBarView> buttonsBarViewProvider,
      Provider<ImageParamsStore> imageParamsStoreProvider, Provider<BillExtractor> extractorProvider) {
    this.imageStorageProvider = imageStorageProvider;
    this.buttonsBarViewProvider = buttonsBarViewProvider;
    this.imageParamsStoreProvider = imageParamsStoreProvider;
    this.extractorProvider = extractorProvider;
  }

  public static MembersInjector<BillExtractActivity> create(
      Provider<IImageStorage> imageStorageProvider, Provider<ButtonsBarView> buttonsBarViewProvider,
      Provider<ImageParamsStore> imageParamsStoreProvider, Provider<BillExtractor> extractorProvider) {
    return new BillExtractActivity_MembersInjector(imageStorageProvider, buttonsBarViewProvider, imageParamsStoreProvider, extractorProvider);
  }

  /**
   * Plain field assignment; this works because extractor has package access and this class is in
   * the same package.
   */
  public static void inject_extractor(BillExtractActivity instance, BillExtractor extractor) {
    instance.extractor = extractor;
  }

  @Override 
  public void injectMembers(BillExtractActivity instance) {
    // Superclass fields are set before the subclass field, and each provider is called once per
    // injected activity.
    ExtractActivity_MembersInjector.inject_imageStore(instance, imageStorageProvider.get());
    ExtractActivity_MembersInjector.inject_buttonsBarView(instance, buttonsBarViewProvider.get());
    ExtractActivity_MembersInjector.inject_imageParamsStore(instance, imageParamsStoreProvider.get());
    // The extractor is set last, so it is the only bill-specific dependency in place when onCreate
    // continues.
    inject_extractor(instance, extractorProvider.get());
  }
}

/*
 * Fills the injectable fields of a PassportExtractActivity. Three inherited fields are set through
 * ExtractActivity_MembersInjector's static helpers, then the extractor field is set through
 * inject_extractor. Each injectMembers call pulls one value from every provider. The activity
 * triggers this at the start of its onCreate.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk.capture.ExtractActivity_MembersInjector;
import com.cyvaren.mobile.sdk.capture.IImageStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportExtractActivity_MembersInjector implements MembersInjector<PassportExtractActivity> {
  private final Provider<ButtonsBarView> buttonsBarViewProvider;

  private final Provider<IImageStorage> imageStoreProvider;

  private final Provider<ImageParamsStore> imageParamsStoreProvider;

  private final Provider<PassportExtractor> extractorProvider;

  /**
   * The constructor and create take the image storage provider first and the buttons bar provider
   * second, which is the reverse of the field order. Callers must follow the parameter order.
   */
  public PassportExtractActivity_MembersInjector(Provider<IImageStorage> imageStoreProvider, Provider<ButtonsBarView> buttonsBarViewProvider, Provider<ImageParamsStore> imageParamsStoreProvider, Provider<PassportExtractor> extractorProvider) {
    this.buttonsBarViewProvider = buttonsBarViewProvider;
    this.imageStoreProvider = imageStoreProvider;
    this.imageParamsStoreProvider = imageParamsStoreProvider;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public void injectMembers(PassportExtractActivity instance) {
    // The inherited image storage, buttons bar and image params fields are set in this order
    // before the subclass field.
    ExtractActivity_MembersInjector.inject_imageStore(instance, imageStoreProvider.get());
    ExtractActivity_MembersInjector.inject_buttonsBarView(instance, buttonsBarViewProvider.get());
    ExtractActivity_MembersInjector.inject_imageParamsStore(instance, imageParamsStoreProvider.get());
    // The activity's onCreate calls setParameters on this field right after injection, so a null
    // extractor here would fail there with a NullPointerException.
    inject_extractor(instance, extractorProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares the
   * activity's package.
   */
  public static void inject_extractor(PassportExtractActivity instance, PassportExtractor extractor) {
    instance.extractor = extractor;
  }

  public static MembersInjector<PassportExtractActivity> create(Provider<IImageStorage> imageStoreProvider, Provider<ButtonsBarView> buttonsBarViewProvider, Provider<ImageParamsStore> imageParamsStoreProvider, Provider<PassportExtractor> extractorProvider) {
    return new PassportExtractActivity_MembersInjector(imageStoreProvider, buttonsBarViewProvider, imageParamsStoreProvider, extractorProvider);
  }
}

/*
 * Fills the dependency fields of a PassportExtractor that has already been constructed.
 * injectMembers pulls one value from each of its eleven providers and hands it to a matching
 * static setter, which assigns the field directly, so those fields must be visible within this
 * package. PassportExtractor_Factory.get() calls the same static setters, so both construction
 * paths write the same fields in the same order. Nothing here checks for null: a provider that
 * returns null leaves the field null.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PassportExtractor_MembersInjector implements MembersInjector<PassportExtractor> {
  /**
   * These providers match PassportExtractor_Factory's list one for one, so a new field on
   * PassportExtractor needs a provider and a setter call in both classes before either path
   * injects it.
   */
  private final Provider<String> rttiExtractionServerUrlProvider;

  private final Provider<IExtractionServer> rttiExtractionServerProvider;

  private final Provider<IPassportDeserializer> rttiDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider;

  private final Provider<String> ktaExtractionServerUrlProvider;

  private final Provider<IExtractionServer> ktaExtractionServerProvider;

  private final Provider<IPassportDeserializer> ktaDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider;

  private final Provider<IExtractionServer> onDeviceExtractionServerProvider;

  private final Provider<IPassportDeserializer> onDeviceDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> onDeviceExceptionDeserializerProvider;

  /**
   * Stores providers only; they are resolved on each injectMembers call, so injecting two
   * instances requests each dependency twice.
   */
  public PassportExtractor_MembersInjector(
      Provider<String> rttiExtractionServerUrlProvider,
      Provider<IExtractionServer> rttiExtractionServerProvider,
      Provider<IPassportDeserializer> rttiDeserializerProvider,
      Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
      Provider<String> ktaExtractionServerUrlProvider,
      Provider<IExtractionServer> ktaExtractionServerProvider,
      Provider<IPassportDeserializer> ktaDeserializerProvider,
      Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider,
      Provider<IExtractionServer> onDeviceExtractionServerProvider,
      Provider<IPassportDeserializer> onDeviceDeserializerProvider,
      Provider<IExceptionResponseDeserializer> onDeviceExceptionDeserializerProvider) {
    this.rttiExtractionServerUrlProvider = rttiExtractionServerUrlProvider;
    this.rttiExtractionServerProvider = rttiExtractionServerProvider;
    this.rttiDeserializerProvider = rttiDeserializerProvider;
    this.rttiExceptionResponseDeserializerProvider = rttiExceptionResponseDeserializerProvider;
    this.ktaExtractionServerUrlProvider = ktaExtractionServerUrlProvider;
    this.ktaExtractionServerProvider = ktaExtractionServerProvider;
    this.ktaDeserializerProvider = ktaDeserializerProvider;
    this.ktaExceptionResponseDeserializerProvider = ktaExceptionResponseDeserializerProvider;
    this.onDeviceExtractionServerProvider = onDeviceExtractionServerProvider;
    this.onDeviceDeserializerProvider = onDeviceDeserializerProvider;
    this.onDeviceExceptionDeserializerProvider = onDeviceExceptionDeserializerProvider;
  }

  /**
   * Calling this again on the same instance overwrites every field with new provider values.
   */
  @Override
  public void injectMembers(PassportExtractor instance) {
    // The order is rtti, kta, then onDevice, the same as PassportExtractor_Factory.get(); if a
    // provider throws partway, the earlier fields stay set and the later ones are left untouched.
    injectRttiExtractionServerUrl(instance, rttiExtractionServerUrlProvider.get());
    injectRttiExtractionServer(instance, rttiExtractionServerProvider.get());
    injectRttiDeserializer(instance, rttiDeserializerProvider.get());
    injectRttiExceptionResponseDeserializer(instance, rttiExceptionResponseDeserializerProvider.get());
    injectKtaExtractionServerUrl(instance, ktaExtractionServerUrlProvider.get());
    injectKtaExtractionServer(instance, ktaExtractionServerProvider.get());
    injectKtaDeserializer(instance, ktaDeserializerProvider.get());
    injectKtaExceptionResponseDeserializer(instance, ktaExceptionResponseDeserializerProvider.get());
    injectOnDeviceExtractionServer(instance, onDeviceExtractionServerProvider.get());
    injectOnDeviceDeserializer(instance, onDeviceDeserializerProvider.get());
    injectOnDeviceExceptionDeserializer(instance, onDeviceExceptionDeserializerProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers; it takes
   * the same eleven providers, in the same order, as the constructor.
   */
  public static MembersInjector<PassportExtractor> create(
      Provider<String> rttiExtractionServerUrlProvider,
      Provider<IExtractionServer> rttiExtractionServerProvider,
      Provider<IPassportDeserializer> rttiDeserializerProvider,
      Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
      Provider<String> ktaExtractionServerUrlProvider,
      Provider<IExtractionServer> ktaExtractionServerProvider,
      Provider<IPassportDeserializer> ktaDeserializerProvider,
      Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider,
      Provider<IExtractionServer> onDeviceExtractionServerProvider,
      Provider<IPassportDeserializer> onDeviceDeserializerProvider,
      Provider<IExceptionResponseDeserializer> onDeviceExceptionDeserializerProvider) {
    return new PassportExtractor_MembersInjector(rttiExtractionServerUrlProvider, rttiExtractionServerProvider, rttiDeserializerProvider, rttiExceptionResponseDeserializerProvider, ktaExtractionServerUrlProvider, ktaExtractionServerProvider, ktaDeserializerProvider, ktaExceptionResponseDeserializerProvider, onDeviceExtractionServerProvider, onDeviceDeserializerProvider, onDeviceExceptionDeserializerProvider);
  }

  /**
   * Each static setter writes exactly one field and nothing else, so it can be called directly to
   * set a single dependency without touching the others.
   */
  public static void injectKtaDeserializer(PassportExtractor instance,
      IPassportDeserializer ktaDeserializer) {
    instance.ktaDeserializer = ktaDeserializer;
  }

  /**
   * The exception deserializer is stored separately from the passport deserializer, so each group
   * can decode errors and results with different objects.
   */
  public static void injectKtaExceptionResponseDeserializer(PassportExtractor instance,
      IExceptionResponseDeserializer ktaExceptionResponseDeserializer) {
    instance.ktaExceptionResponseDeserializer = ktaExceptionResponseDeserializer;
  }

  public static void injectKtaExtractionServer(PassportExtractor instance,
      IExtractionServer ktaExtractionServer) {
    instance.ktaExtractionServer = ktaExtractionServer;
  }

  /**
   * URL setters store the string as given; no format or emptiness check is made here.
   */
  public static void injectKtaExtractionServerUrl(PassportExtractor instance,
      String ktaExtractionServerUrl) {
    instance.ktaExtractionServerUrl = ktaExtractionServerUrl;
  }

  /**
   * The onDevice setters follow the same one-field pattern and are called last by injectMembers.
   */
  public static void injectOnDeviceDeserializer(PassportExtractor instance,
      IPassportDeserializer onDeviceDeserializer) {
    instance.onDeviceDeserializer = onDeviceDeserializer;
  }

  public static void injectOnDeviceExceptionDeserializer(PassportExtractor instance,
      IExceptionResponseDeserializer onDeviceExceptionDeserializer) {
    instance.onDeviceExceptionDeserializer = onDeviceExceptionDeserializer;
  }

  public static void injectOnDeviceExtractionServer(PassportExtractor instance,
      IExtractionServer onDeviceExtractionServer) {
    instance.onDeviceExtractionServer = onDeviceExtractionServer;
  }

  /**
   * The rtti setters follow the same pattern; injectMembers calls them first.
   */
  public static void injectRttiDeserializer(PassportExtractor instance,
      IPassportDeserializer rttiDeserializer) {
    instance.rttiDeserializer = rttiDeserializer;
  }

  public static void injectRttiExceptionResponseDeserializer(PassportExtractor instance,
      IExceptionResponseDeserializer rttiExceptionResponseDeserializer) {
    instance.rttiExceptionResponseDeserializer = rttiExceptionResponseDeserializer;
  }

  public static void injectRttiExtractionServer(PassportExtractor instance,
      IExtractionServer rttiExtractionServer) {
    instance.rttiExtractionServer = rttiExtractionServer;
  }

  /**
   * Like the kta URL, this value is stored without checks and is the first field written during
   * injection.
   */
  public static void injectRttiExtractionServerUrl(PassportExtractor instance,
      String rttiExtractionServerUrl) {
    instance.rttiExtractionServerUrl = rttiExtractionServerUrl;
  }
}

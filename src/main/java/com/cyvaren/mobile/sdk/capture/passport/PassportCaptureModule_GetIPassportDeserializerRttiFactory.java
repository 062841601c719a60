/*
 * Supplies an IPassportDeserializer by taking a Context and an RttiPassportExtractor from their
 * providers and passing both to the module's getIPassportDeserializerRtti method. A null result
 * makes Preconditions.checkNotNull throw a NullPointerException with the fixed message. The static
 * proxy method runs the same module call with values the caller already holds. create only stores
 * the three arguments and calls none of them.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassportCaptureModule_GetIPassportDeserializerRttiFactory implements Provider<IPassportDeserializer> {
  private final PassportCaptureModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RttiPassportExtractor> extractorProvider;

  public PassportCaptureModule_GetIPassportDeserializerRttiFactory(PassportCaptureModule module, Provider<Context> contextProvider, Provider<RttiPassportExtractor> extractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public IPassportDeserializer get() {
    // Both providers and the module method are called again on every get, and nothing is cached
    // here.
    return Preconditions.checkNotNull(module.getIPassportDeserializerRtti(contextProvider.get(), extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IPassportDeserializer proxyGetIPassportDeserializerRtti(PassportCaptureModule instance, Context context, RttiPassportExtractor extractor) {
    return Preconditions.checkNotNull(instance.getIPassportDeserializerRtti(context, extractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PassportCaptureModule_GetIPassportDeserializerRttiFactory create(PassportCaptureModule module, Provider<Context> contextProvider, Provider<RttiPassportExtractor> extractorProvider) {
    return new PassportCaptureModule_GetIPassportDeserializerRttiFactory(module, contextProvider, extractorProvider);
  }
}

/*
 * Supplies an IIdExtractionServer for injection. It takes an RttiIdExtractor from its provider,
 * hands it to IdCaptureModule.getIIdExtractionServerRtti and refuses a null result with a
 * NullPointerException. The create method wraps a module and a provider into a factory. The static
 * proxy calls the module method directly with an extractor the caller already holds.
 */
package com.cyvaren.mobile.sdk.capture.id;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCaptureModule_GetIIdExtractionServerRttiFactory implements Provider {
  private final IdCaptureModule module;

  private final Provider<RttiIdExtractor> extractorProvider;

  public IdCaptureModule_GetIIdExtractionServerRttiFactory(
      IdCaptureModule module,
      Provider<RttiIdExtractor> extractorProvider) {
    this.module = module;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public IIdExtractionServer get() {
    // The extractor provider is asked again on every get call and nothing is cached here, so any
    // reuse depends on how that provider is scoped.
    IIdExtractionServer provided = module.getIIdExtractionServerRtti(extractorProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static IdCaptureModule_GetIIdExtractionServerRttiFactory create(IdCaptureModule module,
      Provider<RttiIdExtractor> extractorProvider) {
    return new IdCaptureModule_GetIIdExtractionServerRttiFactory(module, extractorProvider);
  }

  public static IIdExtractionServer proxyGetIIdExtractionServerRtti(IdCaptureModule instance,
      RttiIdExtractor extractor) {
    return Preconditions.checkNotNull(instance.getIIdExtractionServerRtti(extractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a Parser, not an ExtractionResult, by passing the ParserInput from an upstream Provider
 * to OnDeviceModule.provideParser and rejecting a null return.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.parsing.Parser;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ParserProviderFactory implements Provider<Parser> {
  private final OnDeviceModule module;

  private final Provider<ParserInput> sourceProvider;

  public ParserProviderFactory(OnDeviceModule module,
      Provider<ParserInput> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override 
  public Parser get() {
    return provideInstance();
  }

  public static Parser provide(OnDeviceModule module,
      ParserInput source) {
    // A null Parser from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideParser( source), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ParserProviderFactory create(OnDeviceModule module,
      Provider<ParserInput> sourceProvider) {
    return new ParserProviderFactory(module, sourceProvider);
  }

  public Parser provideInstance() {
    // Called by each get(); it queries sourceProvider every time and caches nothing.
    return provide(module,  sourceProvider.get());
  }
}

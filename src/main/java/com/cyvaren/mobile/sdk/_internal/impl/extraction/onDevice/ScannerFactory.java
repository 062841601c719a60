/*
 * Provides a NameSource obtained by applying OnDeviceModule.asScanner to a ScannerInput read from
 * inputProvider.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.adapters.ScannerInput;
import com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer.NameSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScannerFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<ScannerInput> inputProvider;
  
  public ScannerFactory(OnDeviceModule module, Provider<ScannerInput> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }
  
  public static ScannerFactory create(OnDeviceModule module, Provider<ScannerInput> inputProvider) {
    return new ScannerFactory(module, inputProvider);
  }
  
  /**
   * Static route usable with a ScannerInput that is already resolved; a null NameSource from
   * asScanner throws NullPointerException.
   */
  public static NameSource provideNameSource(OnDeviceModule module, ScannerInput input) {
    NameSource result = module.asScanner(input);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  /**
   * Each call fetches a ScannerInput and calls asScanner again, since nothing is cached.
   */
  public NameSource getNameSource() {
    return provideNameSource(this.module, this.inputProvider.get());
  }
  
  /**
   * The raw Provider makes this return Object; getNameSource is the typed form.
   */
  @Override
  public Object get() {
    return getNameSource();
  }
}

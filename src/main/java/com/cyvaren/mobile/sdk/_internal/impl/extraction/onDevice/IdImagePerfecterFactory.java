/*
 * Builds an IdImagePerfecter from an IdRequest through OnDeviceModule for injection, checking that
 * the module never returns null. The provider path receives a typed IdRequest, while the static
 * helper accepts any Object and casts it.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdImagePerfecterFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdRequest> idRequestProvider;

  public IdImagePerfecterFactory(OnDeviceModule module, Provider<IdRequest> idRequestProvider) {
    this.module = module;
    this.idRequestProvider = idRequestProvider;
  }

  @Override
  public Object get() {
    return provideIdImagePerfecter();
  }

  public IdImagePerfecter provideIdImagePerfecter() {
    IdImagePerfecter result = module.provideIdImagePerfecter(idRequestProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static IdImagePerfecterFactory create(OnDeviceModule module,
      Provider<IdRequest> idRequestProvider) {
    return new IdImagePerfecterFactory(module, idRequestProvider);
  }

  /**
   * The parameter is typed Object, so the cast throws ClassCastException if another type is
   * passed. A null passes the cast and reaches the module unchanged.
   */
  public static IdImagePerfecter provideWithIdRequest(OnDeviceModule instance, Object request) {
    IdImagePerfecter result = instance.provideIdImagePerfecter((IdRequest) request);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}

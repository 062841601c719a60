/*
 * Supplies an IIdFieldNameConvention by giving a ConventionSource to
 * OnDeviceModule.provideFieldNameConvention. An instance resolves the source from its provider on
 * each get(). The static method accepts a resolved source. Either path turns a null result from
 * the module into a NullPointerException with a fixed message.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IIdFieldNameConvention;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FieldNameConventionFactory
  implements Provider
{
  private final OnDeviceModule module;
  private final Provider<ConventionSource> conventionSource;
  
  public FieldNameConventionFactory(OnDeviceModule module, Provider<ConventionSource> conventionSource)
  {
    this.module = module;
    this.conventionSource = conventionSource;
  }
  
  public static FieldNameConventionFactory create(OnDeviceModule module, Provider<ConventionSource> conventionSource)
  {
    return new FieldNameConventionFactory(module, conventionSource);
  }
  
  /**
   * Entry point for callers that already hold a ConventionSource. It is null-guarded like
   * provideInstance.
   */
  public static IIdFieldNameConvention provideFieldNameConvention(OnDeviceModule module, ConventionSource source)
  {
    IIdFieldNameConvention convention = module.provideFieldNameConvention(source);
    Preconditions.checkNotNull(convention, "Cannot return null from a non-@Nullable @Provides method");
    return convention;
  }
  
  @Override
  public Object get()
  {
    return provideInstance();
  }
  
  public IIdFieldNameConvention provideInstance()
  {
    // The source is fetched anew on every call, and the module's result is not stored.
    IIdFieldNameConvention convention = module.provideFieldNameConvention(conventionSource.get());
    Preconditions.checkNotNull(convention, "Cannot return null from a non-@Nullable @Provides method");
    return convention;
  }
}

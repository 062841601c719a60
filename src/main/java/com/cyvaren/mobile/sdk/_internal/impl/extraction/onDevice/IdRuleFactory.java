/*
 * Supplies an IdRule by passing an OnDeviceModule.DefaultIdRule to OnDeviceModule.provideIdRule.
 * The instance gets the rule from its provider on each call. The static method takes it as an
 * argument. A null IdRule from the module throws NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdRule;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdRuleFactory
  implements Provider
{
  private final OnDeviceModule module;
  private final Provider<OnDeviceModule.DefaultIdRule> qualifierSource;
  
  public IdRuleFactory(OnDeviceModule module, Provider<OnDeviceModule.DefaultIdRule> qualifierSource)
  {
    this.module = module;
    this.qualifierSource = qualifierSource;
  }
  
  /**
   * The argument is typed Object and cast to DefaultIdRule. Passing anything else throws
   * ClassCastException before the module is called, and null casts through to the module
   * unchanged.
   */
  public static IdRule provideIdRule(OnDeviceModule module, Object rule)
  {
    IdRule idRule = module.provideIdRule((OnDeviceModule.DefaultIdRule)rule);
    Preconditions.checkNotNull(idRule, "Cannot return null from a non-@Nullable @Provides method");
    return idRule;
  }
  
  public static IdRuleFactory create(OnDeviceModule module, Provider<OnDeviceModule.DefaultIdRule> qualifierSource)
  {
    return new IdRuleFactory(module, qualifierSource);
  }
  
  @Override
  public Object get()
  {
    return provideInstance();
  }
  
  public IdRule provideInstance()
  {
    // Provider-typed path: no cast is needed because the provider already yields a DefaultIdRule.
    IdRule idRule = module.provideIdRule(qualifierSource.get());
    Preconditions.checkNotNull(idRule, "Cannot return null from a non-@Nullable @Provides method");
    return idRule;
  }
}

/*
 * Sets the _parameters field of an existing PassportWorkflowActivity: injectMembers takes one
 * IParameters from the stored provider and passes it to the static inject_parameters setter, which
 * assigns the field directly.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk.capture.parameter.IParameters;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PassportWorkflowActivity_MembersInjector implements MembersInjector<PassportWorkflowActivity> {
  private final Provider<IParameters> parametersProvider;

  public PassportWorkflowActivity_MembersInjector(Provider<IParameters> parametersProvider) {
    this.parametersProvider = parametersProvider;
  }

  @Override
  public void injectMembers(PassportWorkflowActivity instance) {
    // A new value is requested from the provider on every call, replacing any earlier one.
    inject_parameters(instance, parametersProvider.get());
  }

  public static MembersInjector<PassportWorkflowActivity> create(
      Provider<IParameters> parametersProvider) {
    return new PassportWorkflowActivity_MembersInjector(parametersProvider);
  }

  public static void inject_parameters(PassportWorkflowActivity instance,
      IParameters _parameters) {
    instance._parameters = _parameters;
  }
}

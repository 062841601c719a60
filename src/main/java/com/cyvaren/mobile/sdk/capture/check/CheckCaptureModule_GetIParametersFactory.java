/*
 * Supplies IParameters to Dagger. It passes the CheckParameters from an injected provider to
 * CheckCaptureModule.getIParameters and returns the result, failing fast when that result is null.
 * get serves the object graph, and the static proxy makes the same call and check when the caller
 * already holds the module and the parameters.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk.capture.parameter.IParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckCaptureModule_GetIParametersFactory implements Provider<IParameters> {
	private final CheckCaptureModule module;

	private final Provider<CheckParameters> parametersProvider;

	public CheckCaptureModule_GetIParametersFactory(final CheckCaptureModule module,
			final Provider<CheckParameters> parametersProvider) {
		this.module = module;
		this.parametersProvider = parametersProvider;
	}

	public static CheckCaptureModule_GetIParametersFactory create(final CheckCaptureModule module,
			final Provider<CheckParameters> parametersProvider) {
		return new CheckCaptureModule_GetIParametersFactory(module, parametersProvider);
	}

	public static IParameters proxyGetIParameters(final CheckCaptureModule instance, final CheckParameters parameters) {
		IParameters iParameters = instance.getIParameters(parameters);
		Preconditions.checkNotNull(iParameters, "Cannot return null from a non-@Nullable @Provides method");
		return iParameters;
	}

	@Override
	public IParameters get() {
		// Draws a fresh value from the provider and calls the module on every call, since nothing
		// is cached in this class.
		IParameters iParameters = module.getIParameters(parametersProvider.get());
		Preconditions.checkNotNull(iParameters, "Cannot return null from a non-@Nullable @Provides method");
		return iParameters;
	}
}

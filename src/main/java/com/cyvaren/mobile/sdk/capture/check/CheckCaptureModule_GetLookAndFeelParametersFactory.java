/*
 * Supplies LookAndFeelParameters to Dagger by passing the LookAndFeelParameters from an injected
 * provider through CheckCaptureModule.getLookAndFeelParameters, so the module receives a value of
 * the same type it returns. get uses the stored module and provider, while the static proxy makes
 * the same call with arguments the caller supplies, and both reject a null result.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckCaptureModule_GetLookAndFeelParametersFactory implements Provider<LookAndFeelParameters> {
	private final CheckCaptureModule module;

	private final Provider<LookAndFeelParameters> lookAndFeelParametersProvider;

	public CheckCaptureModule_GetLookAndFeelParametersFactory(final CheckCaptureModule module,
			final Provider<LookAndFeelParameters> lookAndFeelParametersProvider) {
		this.module = module;
		this.lookAndFeelParametersProvider = lookAndFeelParametersProvider;
	}

	public static CheckCaptureModule_GetLookAndFeelParametersFactory create(final CheckCaptureModule module,
			final Provider<LookAndFeelParameters> lookAndFeelParametersProvider) {
		return new CheckCaptureModule_GetLookAndFeelParametersFactory(module, lookAndFeelParametersProvider);
	}

	public static LookAndFeelParameters proxyGetLookAndFeelParameters(final CheckCaptureModule instance,
			final LookAndFeelParameters lookAndFeelParameters) {
		LookAndFeelParameters result = instance.getLookAndFeelParameters(lookAndFeelParameters);
		// Dagger's Preconditions.checkNotNull throws NullPointerException with this message, so a
		// null from the module surfaces here rather than at the injection site.
		Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
		return result;
	}

	@Override
	public LookAndFeelParameters get() {
		LookAndFeelParameters result = module.getLookAndFeelParameters(lookAndFeelParametersProvider.get());
		Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
		return result;
	}
}

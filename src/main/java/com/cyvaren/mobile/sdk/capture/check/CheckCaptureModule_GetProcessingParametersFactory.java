/*
 * Supplies ProcessingParameters to Dagger by running the ProcessingParameters from an injected
 * provider through CheckCaptureModule.getProcessingParameters and returning what the module gives
 * back. The instance method get uses the module and provider held in fields, and the static proxy
 * takes both as arguments for callers that already hold them.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckCaptureModule_GetProcessingParametersFactory implements Provider<ProcessingParameters> {
	private final CheckCaptureModule module;

	private final Provider<ProcessingParameters> processingParametersProvider;

	public CheckCaptureModule_GetProcessingParametersFactory(final CheckCaptureModule module,
			final Provider<ProcessingParameters> processingParametersProvider) {
		this.module = module;
		this.processingParametersProvider = processingParametersProvider;
	}

	public static CheckCaptureModule_GetProcessingParametersFactory create(final CheckCaptureModule module,
			final Provider<ProcessingParameters> processingParametersProvider) {
		return new CheckCaptureModule_GetProcessingParametersFactory(module, processingParametersProvider);
	}

	public static ProcessingParameters proxyGetProcessingParameters(final CheckCaptureModule instance,
			final ProcessingParameters processingParameters) {
		ProcessingParameters result = instance.getProcessingParameters(processingParameters);
		Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
		return result;
	}

	@Override
	public ProcessingParameters get() {
		// Each call asks the provider for a value and calls the module again, keeping no result
		// between calls; a null return throws NullPointerException on the next line.
		ProcessingParameters result = module.getProcessingParameters(processingParametersProvider.get());
		Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
		return result;
	}
}

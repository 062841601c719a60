/*
 * Supplies the String returned by CheckCaptureModule.getUriKta to Dagger, needing nothing but the
 * module itself, and throws NullPointerException if the module returns null.
 */
package com.cyvaren.mobile.sdk.capture.check;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckCaptureModule_GetUriKtaFactory implements Provider<String> {
	private final CheckCaptureModule module;

	public CheckCaptureModule_GetUriKtaFactory(final CheckCaptureModule module) {
		this.module = module;
	}

	public static CheckCaptureModule_GetUriKtaFactory create(final CheckCaptureModule module) {
		return new CheckCaptureModule_GetUriKtaFactory(module);
	}

	/**
	 * Makes the same call and null check as get, for a caller that holds its own module instance.
	 */
	public static String proxyGetUriKta(final CheckCaptureModule instance) {
		String uriKta = instance.getUriKta();
		Preconditions.checkNotNull(uriKta, "Cannot return null from a non-@Nullable @Provides method");
		return uriKta;
	}

	@Override
	public String get() {
		// Nothing is cached, so getUriKta runs on every get.
		String uriKta = module.getUriKta();
		Preconditions.checkNotNull(uriKta, "Cannot return null from a non-@Nullable @Provides method");
		return uriKta;
	}
}

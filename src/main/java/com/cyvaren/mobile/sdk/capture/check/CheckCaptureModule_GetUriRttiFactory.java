/*
 * Supplies the String from CheckCaptureModule.getUriRtti to Dagger; the module is the only
 * dependency, and a null return is rejected with NullPointerException.
 */
package com.cyvaren.mobile.sdk.capture.check;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckCaptureModule_GetUriRttiFactory implements Provider<String> {
	private final CheckCaptureModule module;

	public CheckCaptureModule_GetUriRttiFactory(final CheckCaptureModule module) {
		this.module = module;
	}

	public static CheckCaptureModule_GetUriRttiFactory create(final CheckCaptureModule module) {
		return new CheckCaptureModule_GetUriRttiFactory(module);
	}

	/**
	 * Does what get does, but against a module instance passed in by the caller.
	 */
	public static String proxyGetUriRtti(final CheckCaptureModule instance) {
		String uriRtti = instance.getUriRtti();
		Preconditions.checkNotNull(uriRtti, "Cannot return null from a non-@Nullable @Provides method");
		return uriRtti;
	}

	@Override
	public String get() {
		// Nothing is cached, so getUriRtti runs on every call.
		String uriRtti = module.getUriRtti();
		Preconditions.checkNotNull(uriRtti, "Cannot return null from a non-@Nullable @Provides method");
		return uriRtti;
	}
}

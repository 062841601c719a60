package com.cyvaren.mobile.sdk.capture.check;

import d.c.b_2;

import e.a.a_2;

/**
 * Supplies the KTA URI string from the module. It is bound as a plain String, so it relies on a
 * qualifier elsewhere to stay apart from the RTTI URI.
 */
public final class CheckCaptureModule_GetUriKtaFactory implements a_2<String> {
	private final CheckCaptureModule module;

	public CheckCaptureModule_GetUriKtaFactory(final CheckCaptureModule module) {
		this.module = module;
	}

	public static CheckCaptureModule_GetUriKtaFactory create(final CheckCaptureModule module) {
		return new CheckCaptureModule_GetUriKtaFactory(module);
	}

	public static String proxyGetUriKta(final CheckCaptureModule instance) {
		String uriKta = instance.getUriKta();
		// A null URI is rejected here rather than handed to the extractor.
		b_2.b(uriKta, "Cannot return null from a non-@Nullable @Provides method");
		return uriKta;
	}

	@Override
	public String get() {
		String uriKta = module.getUriKta();
		b_2.b(uriKta, "Cannot return null from a non-@Nullable @Provides method");
		return uriKta;
	}
}

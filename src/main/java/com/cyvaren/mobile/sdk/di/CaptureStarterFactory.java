/*
 * Builds a CaptureStarter from a CaptureSourceImpl. The held provider yields the source,
 * SdkModule.provideCaptureSource converts it, and a null result throws a NullPointerException. The
 * module method and the static proxy carry the provideCaptureSource name, though both return
 * CaptureStarter.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.capture.CaptureStarter;
import com.cyvaren.mobile.sdk.assist.CaptureSourceImpl;

public final class CaptureStarterFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<CaptureSourceImpl> provider;

    public CaptureStarterFactory(SdkModule module, javax.inject.Provider<CaptureSourceImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * For callers that already hold a CaptureSourceImpl; it skips the provider but keeps the null
     * check.
     */
    public static CaptureStarter proxyProvideCaptureSource(SdkModule instance, CaptureSourceImpl captureSourceImpl) {
        CaptureStarter captureStarter = instance.provideCaptureSource(captureSourceImpl);
        dagger.internal.Preconditions.checkNotNull(captureStarter, "Cannot return null from a non-@Nullable @Provides method");
        return captureStarter;
    }

    public static CaptureStarterFactory create(SdkModule module, javax.inject.Provider<CaptureSourceImpl> provider) {
        return new CaptureStarterFactory(module, provider);
    }

    @Override
    public Object get() {
        return getCaptureStarter();
    }

    /**
     * Every call draws a new value from the provider and runs the module method again; no result
     * is kept.
     */
    public CaptureStarter getCaptureStarter() {
        CaptureStarter captureStarter = module.provideCaptureSource(provider.get());
        dagger.internal.Preconditions.checkNotNull(captureStarter, "Cannot return null from a non-@Nullable @Provides method");
        return captureStarter;
    }
}

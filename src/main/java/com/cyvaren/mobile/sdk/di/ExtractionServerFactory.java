/*
 * Builds an IExtractionServer from an Android Context. The held Provider<Context> supplies the
 * context, SdkModule.provideExtractionServer creates the server, and a null result throws
 * NullPointerException. get declares IExtractionServer as its return type, so no typed getter is
 * needed.
 */
package com.cyvaren.mobile.sdk.di;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

public final class ExtractionServerFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<Context> provider;

    public ExtractionServerFactory(SdkModule module, javax.inject.Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Takes the Context directly instead of from the provider; the null check still applies.
     */
    public static IExtractionServer proxyProvideExtractionServer(SdkModule instance, Context context) {
        IExtractionServer extractionServer = instance.provideExtractionServer(context);
        dagger.internal.Preconditions.checkNotNull(extractionServer, "Cannot return null from a non-@Nullable @Provides method");
        return extractionServer;
    }

    public static ExtractionServerFactory create(SdkModule module, javax.inject.Provider<Context> provider) {
        return new ExtractionServerFactory(module, provider);
    }

    @Override
    public IExtractionServer get() {
        // Each get repeats the context lookup and the module call; no server is cached here.
        IExtractionServer extractionServer = module.provideExtractionServer(provider.get());
        dagger.internal.Preconditions.checkNotNull(extractionServer, "Cannot return null from a non-@Nullable @Provides method");
        return extractionServer;
    }
}

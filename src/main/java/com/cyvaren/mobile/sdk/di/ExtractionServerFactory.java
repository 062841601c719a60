package com.cyvaren.mobile.sdk.di;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

/**
 * The factory builds an IExtractionServer from a Context, which it takes from the provider on each
 * get().
 */
public final class ExtractionServerFactory implements e.a.a_2 {
    private final SdkModule module;

    private final e.a.a_2<Context> provider;

    public ExtractionServerFactory(SdkModule module, e.a.a_2<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This static variant uses the Context supplied by the caller instead of the provider.
     */
    public static IExtractionServer proxyProvideExtractionServer(SdkModule instance, Context context) {
        IExtractionServer extractionServer = instance.provideExtractionServer(context);
        d.c.b_2.b(extractionServer, "Cannot return null from a non-@Nullable @Provides method");
        return extractionServer;
    }

    public static ExtractionServerFactory create(SdkModule module, e.a.a_2<Context> provider) {
        return new ExtractionServerFactory(module, provider);
    }

    @Override
    public IExtractionServer get() {
        // Each call can yield a new server, because the module is called again every time the
        // factory is asked.
        IExtractionServer extractionServer = module.provideExtractionServer(provider.get());
        // This null check means get() never returns a null IExtractionServer.
        d.c.b_2.b(extractionServer, "Cannot return null from a non-@Nullable @Provides method");
        return extractionServer;
    }
}

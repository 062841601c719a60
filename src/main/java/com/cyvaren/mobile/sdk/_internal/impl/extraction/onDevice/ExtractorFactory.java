/*
 * Supplies the UnknownClassStep.UnknownClassHost binding on request: each get() pulls an
 * IdStepAdapter from the injected provider and hands it to OnDeviceModule.provideUnknownClassHost,
 * which returns that same adapter. A null result from the module raises a NullPointerException
 * with the message shown. The static methods build the factory, or resolve the binding from an
 * adapter already in hand.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExtractorFactory implements Provider
{
    private final OnDeviceModule module;

    private final Provider<com.cyvaren.mobile.sdk.adapters.IdStepAdapter> extractorProvider;

    public ExtractorFactory( OnDeviceModule module, Provider<com.cyvaren.mobile.sdk.adapters.IdStepAdapter> extractorProvider )
    {
        this.module = module;
        this.extractorProvider = extractorProvider;
    }

    public static ExtractorFactory create( OnDeviceModule module, Provider<com.cyvaren.mobile.sdk.adapters.IdStepAdapter> extractorProvider )
    {
        return new ExtractorFactory( module, extractorProvider );
    }

    public static com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep.UnknownClassHost provideUnknownClassHost( OnDeviceModule module, com.cyvaren.mobile.sdk.adapters.IdStepAdapter extractor )
    {
        com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep.UnknownClassHost provided = module.provideUnknownClassHost( extractor );
        Preconditions.checkNotNull( provided, "Cannot return null from a non-@Nullable @Provides method" );
        return provided;
    }

    @Override
    public Object get()
    {
        return getExtractor();
    }

    public com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep.UnknownClassHost getExtractor()
    {
        // Nothing is cached: every call asks extractorProvider again, so whether callers share one
        // adapter depends on how that provider is scoped.
        com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep.UnknownClassHost provided = module.provideUnknownClassHost( extractorProvider.get() );
        Preconditions.checkNotNull( provided, "Cannot return null from a non-@Nullable @Provides method" );
        return provided;
    }
}

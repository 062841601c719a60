/*
 * Wraps an IdAggregator into the IdFieldParser returned by OnDeviceModule.provideIdAggregator.
 * resolve reads the aggregator from the typed upstream provider. The static path receives it as
 * Object and casts it before the module call. Both paths reject a null result.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldParser;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdAggregatorFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<IdAggregator> idAggregatorProvider;

    public IdAggregatorFactory(OnDeviceModule module, Provider<IdAggregator> idAggregatorProvider) {
        this.module = module;
        this.idAggregatorProvider = idAggregatorProvider;
    }

    // Takes Object because the aggregator type is not visible to callers outside this package
    public static IdFieldParser provideIdAggregator(OnDeviceModule module, Object idAggregator) {
        // An argument that is not an IdAggregator throws ClassCastException here, before the
        // module is reached; a null argument passes the cast unchanged.
        IdFieldParser parser = module.provideIdAggregator((IdAggregator) idAggregator);
        Preconditions.checkNotNull(parser, "Cannot return null from a non-@Nullable @Provides method");
        return parser;
    }

    public static IdAggregatorFactory create(OnDeviceModule module, Provider<IdAggregator> idAggregatorProvider) {
        return new IdAggregatorFactory(module, idAggregatorProvider);
    }

    @Override
    public Object get() {
        return resolve();
    }

    public IdFieldParser resolve() {
        // No cast is needed here because the stored provider is already typed to IdAggregator.
        IdFieldParser parser = this.module.provideIdAggregator(this.idAggregatorProvider.get());
        Preconditions.checkNotNull(parser, "Cannot return null from a non-@Nullable @Provides method");
        return parser;
    }
}

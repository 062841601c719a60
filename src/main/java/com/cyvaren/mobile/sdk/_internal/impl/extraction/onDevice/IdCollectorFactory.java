/*
 * Converts an IdCollector into the IdFieldMerger produced by OnDeviceModule.provideIdCollector.
 * Inputs arrive either from the stored upstream provider in resolve, or straight from the caller
 * in the static provideIdCollector. Both routes reject a null merger with NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps no state beyond the module and the provider, so one instance can be resolved repeatedly.
 */
public final class IdCollectorFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<IdCollector> idCollectorProvider;

    public IdCollectorFactory(OnDeviceModule module, Provider<IdCollector> idCollectorProvider) {
        this.module = module;
        this.idCollectorProvider = idCollectorProvider;
    }

    public static IdFieldMerger provideIdCollector(OnDeviceModule module, IdCollector idCollector) {
        IdFieldMerger merger = module.provideIdCollector(idCollector);
        Preconditions.checkNotNull(merger, "Cannot return null from a non-@Nullable @Provides method");
        return merger;
    }

    /**
     * Same as calling the constructor; a fresh wrapper is made each time.
     */
    public static IdCollectorFactory create(OnDeviceModule module, Provider<IdCollector> idCollectorProvider) {
        return new IdCollectorFactory(module, idCollectorProvider);
    }

    @Override
    public Object get() {
        return resolve();
    }

    public IdFieldMerger resolve() {
        IdFieldMerger merger = this.module.provideIdCollector(this.idCollectorProvider.get());
        Preconditions.checkNotNull(merger, "Cannot return null from a non-@Nullable @Provides method");
        return merger;
    }
}

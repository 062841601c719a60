/*
 * Turns an IdCatalog into the IdFieldFinder built by OnDeviceModule.provideIdCatalog. resolve
 * pulls the catalog from the stored provider and delegates to the module, and the static
 * provideIdCatalog does the same with a catalog the caller supplies.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdCatalogFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<IdCatalog> idCatalogProvider;

    public IdCatalogFactory(OnDeviceModule module, Provider<IdCatalog> idCatalogProvider) {
        this.module = module;
        this.idCatalogProvider = idCatalogProvider;
    }

    public static IdFieldFinder provideIdCatalog(OnDeviceModule module, IdCatalog idCatalog) {
        IdFieldFinder finder = module.provideIdCatalog(idCatalog);
        Preconditions.checkNotNull(finder, "Cannot return null from a non-@Nullable @Provides method");
        return finder;
    }

    public static IdCatalogFactory create(OnDeviceModule module, Provider<IdCatalog> idCatalogProvider) {
        return new IdCatalogFactory(module, idCatalogProvider);
    }

    /**
     * Exists because the class implements the raw Provider type; it returns what resolve returns.
     */
    @Override
    public Object get() {
        return resolve();
    }

    /**
     * Each call repeats the module call because this object does not cache the finder, and a null
     * result throws NullPointerException.
     */
    public IdFieldFinder resolve() {
        IdFieldFinder finder = this.module.provideIdCatalog(this.idCatalogProvider.get());
        Preconditions.checkNotNull(finder, "Cannot return null from a non-@Nullable @Provides method");
        return finder;
    }
}

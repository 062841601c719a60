/*
 * Builds an OnDeviceIdExtractor2 directly from a DataFileLocator, an IdDocumentBuilder and an
 * IdDocumentUpdater, without going through OnDeviceModule. Every get() calls the constructor anew
 * with values freshly drawn from the three providers.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentBuilder;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater;
import com.cyvaren.mobile.sdk.b.DataFileLocator;
import javax.inject.Provider;

public final class SessionFactory implements Provider {
    private final Provider<DataFileLocator> paramsProvider;
    private final Provider<IdDocumentBuilder> nodeProvider;
    private final Provider<IdDocumentUpdater> jobProvider;

    public SessionFactory(Provider<DataFileLocator> paramsProvider, Provider<IdDocumentBuilder> nodeProvider, Provider<IdDocumentUpdater> jobProvider)
    {
        this.paramsProvider = paramsProvider;
        this.nodeProvider = nodeProvider;
        this.jobProvider = jobProvider;
    }

    public static SessionFactory create(Provider<DataFileLocator> paramsProvider, Provider<IdDocumentBuilder> nodeProvider, Provider<IdDocumentUpdater> jobProvider)
    {
        return new SessionFactory(paramsProvider, nodeProvider, jobProvider);
    }

    @Override
    public Object get()
    {
        return newSession();
    }

    public OnDeviceIdExtractor2 newSession()
    {
        // Arguments are resolved left to right: locator, then builder, then updater. Unlike the
        // module-backed factories, no null check is applied to the provided inputs here.
        return new OnDeviceIdExtractor2(paramsProvider.get(), nodeProvider.get(), jobProvider.get());
    }
}

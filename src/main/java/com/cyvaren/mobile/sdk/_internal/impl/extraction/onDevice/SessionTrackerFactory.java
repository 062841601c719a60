/*
 * Supplies an ImagePerfectionStep from OnDeviceModule.provideImagePerfectionStep, given an
 * OriginalImageStage, an IdImagePerfecter and a BitmapConverter. TrackerFactory calls a module
 * method of the same name with a ProcessedImageStage instead, so the stage type is what sets the
 * two apart. Dependencies are fetched from the providers on every newSessionTracker() call, and a
 * null result is rejected.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;
import com.cyvaren.mobile.sdk.adapters.OriginalImageStage;
import com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionTrackerFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<OriginalImageStage> inputProvider;
    private final Provider<IdImagePerfecter> sessionIdProvider;
    private final Provider<BitmapConverter> logProvider;

    /**
     * Stores the three providers unresolved; nothing is created until newSessionTracker() runs.
     */
    public SessionTrackerFactory(OnDeviceModule module, Provider<OriginalImageStage> inputProvider, Provider<IdImagePerfecter> sessionIdProvider, Provider<BitmapConverter> logProvider)
    {
        this.module = module;
        this.inputProvider = inputProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.logProvider = logProvider;
    }

    public static SessionTrackerFactory create(OnDeviceModule module, Provider<OriginalImageStage> inputProvider, Provider<IdImagePerfecter> sessionIdProvider, Provider<BitmapConverter> logProvider)
    {
        return new SessionTrackerFactory(module, inputProvider, sessionIdProvider, logProvider);
    }

    public static ImagePerfectionStep provideSessionTracker(OnDeviceModule module, OriginalImageStage originalImageStage, IdImagePerfecter idImagePerfecter, BitmapConverter bitmapConverter)
    {
        return Preconditions.checkNotNull(module.provideImagePerfectionStep(originalImageStage, idImagePerfecter, bitmapConverter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get()
    {
        return newSessionTracker();
    }

    public ImagePerfectionStep newSessionTracker()
    {
        // Following Java's left-to-right argument order, the stage is resolved first, then the
        // IdImagePerfecter, then the BitmapConverter.
        return Preconditions.checkNotNull(module.provideImagePerfectionStep(inputProvider.get(), sessionIdProvider.get(), logProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

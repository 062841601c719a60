/*
 * Supplies an ImagePerfectionStep from OnDeviceModule.provideImagePerfectionStep, here given a
 * ProcessedImageStage together with an IdImagePerfecter and a BitmapConverter.
 * SessionTrackerFactory reaches a module method of the same name with an OriginalImageStage, so
 * the stage type is what separates the two. Each get() goes through newTracker(), which draws all
 * three values from their providers afresh and rejects a null step.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;
import com.cyvaren.mobile.sdk.adapters.ProcessedImageStage;
import com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<ProcessedImageStage> inputProvider;
    private final Provider<IdImagePerfecter> sessionIdProvider;
    private final Provider<BitmapConverter> logProvider;

    public TrackerFactory(OnDeviceModule module, Provider<ProcessedImageStage> inputProvider, Provider<IdImagePerfecter> sessionIdProvider, Provider<BitmapConverter> logProvider)
    {
        this.module = module;
        this.inputProvider = inputProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.logProvider = logProvider;
    }

    /**
     * Static path for arguments that are already resolved; it makes the same module call and
     * throws the same NullPointerException on a null result.
     */
    public static ImagePerfectionStep provideTracker(OnDeviceModule module, ProcessedImageStage processedImageStage, IdImagePerfecter idImagePerfecter, BitmapConverter bitmapConverter)
    {
        return Preconditions.checkNotNull(module.provideImagePerfectionStep(processedImageStage, idImagePerfecter, bitmapConverter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TrackerFactory create(OnDeviceModule module, Provider<ProcessedImageStage> inputProvider, Provider<IdImagePerfecter> sessionIdProvider, Provider<BitmapConverter> logProvider)
    {
        return new TrackerFactory(module, inputProvider, sessionIdProvider, logProvider);
    }

    /**
     * Returns Object because the raw Provider interface is implemented; newTracker() gives the
     * typed result.
     */
    @Override
    public Object get()
    {
        return newTracker();
    }

    public ImagePerfectionStep newTracker()
    {
        return Preconditions.checkNotNull(module.provideImagePerfectionStep(inputProvider.get(), sessionIdProvider.get(), logProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

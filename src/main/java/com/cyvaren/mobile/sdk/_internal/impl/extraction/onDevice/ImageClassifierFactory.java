/*
 * Supplies ImageClassifier objects through OnDeviceModule.provideImageClassifier and rejects a
 * null result with a NullPointerException. That module method builds a new ImageClassifier on each
 * call, so each get() and each call of the static method yields a separate object.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.android.abc.image_classification.ImageClassifier;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageClassifierFactory implements Provider
{
    private final OnDeviceModule module;

    public ImageClassifierFactory( OnDeviceModule module )
    {
        this.module = module;
    }

    public static ImageClassifierFactory create( OnDeviceModule module )
    {
        return new ImageClassifierFactory( module );
    }

    public static ImageClassifier provideImageClassifier( OnDeviceModule module )
    {
        ImageClassifier provided = module.provideImageClassifier();
        Preconditions.checkNotNull( provided, "Cannot return null from a non-@Nullable @Provides method" );
        return provided;
    }

    @Override
    public Object get()
    {
        return getImageClassifier();
    }

    public ImageClassifier getImageClassifier()
    {
        // No instance is kept between calls; sharing one classifier would need a scoping wrapper
        // around this provider.
        ImageClassifier provided = module.provideImageClassifier();
        Preconditions.checkNotNull( provided, "Cannot return null from a non-@Nullable @Provides method" );
        return provided;
    }
}

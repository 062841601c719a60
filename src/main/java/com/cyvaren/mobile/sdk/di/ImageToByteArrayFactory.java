/*
 * Produces an IImageToByteArray from a ConfigDependentObject. The held provider supplies the
 * object, SdkModule.provideCameraSourceBase converts it, and a null result throws
 * NullPointerException. The module method is provideCameraSourceBase, and the static proxy repeats
 * that name.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;
import com.cyvaren.mobile.sdk._internal.impl.ConfigDependentObject;

public final class ImageToByteArrayFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<ConfigDependentObject> provider;

    public ImageToByteArrayFactory(SdkModule module, javax.inject.Provider<ConfigDependentObject> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static path for a caller that already has the ConfigDependentObject; the same null rule
     * applies.
     */
    public static IImageToByteArray proxyProvideCameraSourceBase(SdkModule instance, ConfigDependentObject configDependentObject) {
        IImageToByteArray imageToByteArray = instance.provideCameraSourceBase(configDependentObject);
        dagger.internal.Preconditions.checkNotNull(imageToByteArray, "Cannot return null from a non-@Nullable @Provides method");
        return imageToByteArray;
    }

    public static ImageToByteArrayFactory create(SdkModule module, javax.inject.Provider<ConfigDependentObject> provider) {
        return new ImageToByteArrayFactory(module, provider);
    }

    /**
     * The Object return type follows from the raw Provider; getImageToByteArray returns the
     * interface type.
     */
    @Override
    public Object get() {
        return getImageToByteArray();
    }

    /**
     * Each call gets a new argument from the provider and calls the module again.
     */
    public IImageToByteArray getImageToByteArray() {
        IImageToByteArray imageToByteArray = module.provideCameraSourceBase(provider.get());
        dagger.internal.Preconditions.checkNotNull(imageToByteArray, "Cannot return null from a non-@Nullable @Provides method");
        return imageToByteArray;
    }
}

/*
 * Produces an ImageParamsStore by passing an ImageParameterStore from the held provider to
 * SdkModule.provideExtractionSource and rejecting null with a NullPointerException. The module
 * method is named provideExtractionSource even though it returns ImageParamsStore, so searches for
 * this binding must use that name.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.impl.ImageParameterStore;

public final class ImageParamsStoreFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<ImageParameterStore> provider;

    public ImageParamsStoreFactory(SdkModule module, javax.inject.Provider<ImageParameterStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static variant that takes the ImageParameterStore directly; the null check is identical.
     */
    public static ImageParamsStore proxyProvideExtractionSource(SdkModule instance, ImageParameterStore imageParameterStore) {
        ImageParamsStore imageParamsStore = instance.provideExtractionSource(imageParameterStore);
        dagger.internal.Preconditions.checkNotNull(imageParamsStore, "Cannot return null from a non-@Nullable @Provides method");
        return imageParamsStore;
    }

    public static ImageParamsStoreFactory create(SdkModule module, javax.inject.Provider<ImageParameterStore> provider) {
        return new ImageParamsStoreFactory(module, provider);
    }

    /**
     * The raw Provider forces an Object return; prefer getImageParamsStore for the typed value.
     */
    @Override
    public Object get() {
        return getImageParamsStore();
    }

    /**
     * Nothing is memoised: each call asks the provider again, then the module.
     */
    public ImageParamsStore getImageParamsStore() {
        ImageParamsStore imageParamsStore = module.provideExtractionSource(provider.get());
        dagger.internal.Preconditions.checkNotNull(imageParamsStore, "Cannot return null from a non-@Nullable @Provides method");
        return imageParamsStore;
    }
}

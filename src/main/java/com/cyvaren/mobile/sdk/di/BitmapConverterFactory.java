/*
 * Wraps SdkModule.provideBitmapConverter as a Provider. The held Provider<ResultSourceImpl>
 * supplies the argument, the module builds the BitmapConverter, and a null result throws a
 * NullPointerException with the message shown. The static proxy method does the same for a caller
 * that already holds a ResultSourceImpl.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.impl.ResultSourceImpl;

public final class BitmapConverterFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<ResultSourceImpl> provider;

    public BitmapConverterFactory(SdkModule module, javax.inject.Provider<ResultSourceImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BitmapConverter proxyProvideBitmapConverter(SdkModule instance, ResultSourceImpl resultSourceImpl) {
        BitmapConverter bitmapConverter = instance.provideBitmapConverter(resultSourceImpl);
        dagger.internal.Preconditions.checkNotNull(bitmapConverter, "Cannot return null from a non-@Nullable @Provides method");
        return bitmapConverter;
    }

    public static BitmapConverterFactory create(SdkModule module, javax.inject.Provider<ResultSourceImpl> provider) {
        return new BitmapConverterFactory(module, provider);
    }

    /**
     * The class implements the raw Provider type, so this returns Object; typed callers use
     * getBitmapConverter.
     */
    @Override
    public Object get() {
        return getBitmapConverter();
    }

    /**
     * Nothing is cached here: each call fetches a fresh argument from the provider and calls the
     * module again.
     */
    public BitmapConverter getBitmapConverter() {
        BitmapConverter bitmapConverter = module.provideBitmapConverter(provider.get());
        dagger.internal.Preconditions.checkNotNull(bitmapConverter, "Cannot return null from a non-@Nullable @Provides method");
        return bitmapConverter;
    }
}

/*
 * Provider that builds a new BitmapYuvConverter on each get, pulling a YuvConverter from the
 * wrapped provider at that moment; create is a static shortcut for the constructor.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.YuvConverter;

public final class BitmapYuvConverterFactory implements javax.inject.Provider {

    private final javax.inject.Provider<YuvConverter> yuvConverterProvider;

    public BitmapYuvConverterFactory(final javax.inject.Provider<YuvConverter> yuvConverterProvider) {

        this.yuvConverterProvider = yuvConverterProvider;
    }

    public static BitmapYuvConverterFactory create(final javax.inject.Provider<YuvConverter>
                                                           yuvConverterProvider) {

        return new BitmapYuvConverterFactory(yuvConverterProvider);
    }

    @Override
    public Object get() {

        return createConverter();
    }

    public BitmapYuvConverter createConverter() {

        // The YuvConverter provider is asked on each call, so whether converters share one
        // YuvConverter depends on that provider.
        return new BitmapYuvConverter(yuvConverterProvider.get());
    }
}

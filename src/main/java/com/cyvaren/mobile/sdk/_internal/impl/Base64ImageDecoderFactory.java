/*
 * Provider whose get returns a new Base64ImageDecoder on every call, while the factory itself is
 * one shared instance reached through getInstance.
 */
package com.cyvaren.mobile.sdk._internal.impl;

public final class Base64ImageDecoderFactory implements javax.inject.Provider {

    private static final Base64ImageDecoderFactory instance =
            new Base64ImageDecoderFactory();

    public static Base64ImageDecoderFactory getInstance() {

        return instance;
    }

    @Override
    public Object get() {

        return createDecoder();
    }

    public Base64ImageDecoder createDecoder() {

        return new Base64ImageDecoder();
    }
}

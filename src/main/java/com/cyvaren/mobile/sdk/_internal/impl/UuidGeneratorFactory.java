/*
 * Shared provider, reached through getInstance, whose get creates a new UuidGenerator on every
 * call.
 */
package com.cyvaren.mobile.sdk._internal.impl;

public final class UuidGeneratorFactory implements javax.inject.Provider {

    private static final UuidGeneratorFactory instance =
            new UuidGeneratorFactory();

    public static UuidGeneratorFactory getInstance() {

        return instance;
    }

    @Override
    public Object get() {

        return createGenerator();
    }

    public UuidGenerator createGenerator() {

        return new UuidGenerator();
    }
}

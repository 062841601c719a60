/*
 * Shared stateless provider that builds a fresh ResultSourceImpl with the no-argument constructor
 * on every get() or create() call; getInstance always returns the same provider.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import javax.inject.Provider;

public final class EmptyInstanceProvider implements Provider<ResultSourceImpl> {

    private static final EmptyInstanceProvider instance = new EmptyInstanceProvider();

    public static EmptyInstanceProvider getInstance() {
        return instance;
    }

    @Override
    public ResultSourceImpl get()
    {
        return create();
    }

    public ResultSourceImpl create()
    {
        return new ResultSourceImpl();
    }
}

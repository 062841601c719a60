/*
 * Shared stateless provider, reached through getInstance(), that returns a new FieldListAccessor
 * on every get() or create() call.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class FieldListAccessorFactory implements Provider {
    private static final FieldListAccessorFactory INSTANCE = new FieldListAccessorFactory();

    public static FieldListAccessorFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return create();
    }

    public FieldListAccessor create() {
        return new FieldListAccessor();
    }
}

/*
 * Hands out one shared factory whose get and newInstance each return a new RttiJsonExactionHelper
 * with no JSON set. Callers must call init before any lookup.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

public final class RttiJsonExactionHelperFactory implements javax.inject.Provider {
    private static final RttiJsonExactionHelperFactory INSTANCE = new RttiJsonExactionHelperFactory();

    public static RttiJsonExactionHelperFactory getInstance() {
        return INSTANCE;
    }

    public RttiJsonExactionHelper newInstance() {
        return new RttiJsonExactionHelper();
    }

    @Override
    public Object get() {
        return newInstance();
    }
}

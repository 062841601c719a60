/*
 * Shared provider instance whose get and create each build a new IdResultCallback on every call.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class IdResultCallbackProvider extends Object implements Provider {

    private final static IdResultCallbackProvider instance = new IdResultCallbackProvider();

    public static IdResultCallbackProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public IdResultCallback create() {
        return new IdResultCallback();
    }

}

/*
 * Shared provider instance whose get and create each build a new SingleListCallback on every call.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class SingleListCallbackProvider extends Object implements Provider {

    private final static SingleListCallbackProvider instance = new SingleListCallbackProvider();

    public static SingleListCallbackProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public SingleListCallback create() {
        return new SingleListCallback();
    }

}

/*
 * Shared provider whose get and createCallback each build a new DataFieldListCallback; the static
 * instance itself holds no state.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class DataFieldListCallbackProvider extends Object implements Provider {

    private final static DataFieldListCallbackProvider instance = new DataFieldListCallbackProvider();

    public static DataFieldListCallbackProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.createCallback();
    }

    public DataFieldListCallback createCallback() {
        return new DataFieldListCallback();
    }

}

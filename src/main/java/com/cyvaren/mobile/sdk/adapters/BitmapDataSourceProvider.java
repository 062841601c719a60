/*
 * Shared provider instance whose get and create both build a new BitmapDataSource on every call.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class BitmapDataSourceProvider extends Object implements Provider {

    private final static BitmapDataSourceProvider instance = new BitmapDataSourceProvider();

    public static BitmapDataSourceProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public BitmapDataSource create() {
        return new BitmapDataSource();
    }

}

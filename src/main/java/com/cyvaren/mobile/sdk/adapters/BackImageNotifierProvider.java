/*
 * Supplies BackImageNotifier objects through one shared provider instance; both get and create
 * build a new notifier on each call instead of reusing one.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class BackImageNotifierProvider extends Object implements Provider {

    private final static BackImageNotifierProvider instance = new BackImageNotifierProvider();

    public static BackImageNotifierProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public BackImageNotifier create() {
        return new BackImageNotifier();
    }

}

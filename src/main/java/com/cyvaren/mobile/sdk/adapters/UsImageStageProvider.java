/*
 * Shared provider instance; get and create both build a new UsImageStage on every call.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class UsImageStageProvider extends Object implements Provider {

    private final static UsImageStageProvider instance = new UsImageStageProvider();

    public static UsImageStageProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public UsImageStage create() {
        return new UsImageStage();
    }

}

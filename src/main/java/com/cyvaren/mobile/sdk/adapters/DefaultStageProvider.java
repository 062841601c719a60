/*
 * Shared provider that builds a new DefaultStage on every get or create call; getInstance always
 * returns the same provider object.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class DefaultStageProvider extends Object implements Provider {

    private final static DefaultStageProvider instance = new DefaultStageProvider();

    public static DefaultStageProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public DefaultStage create() {
        return new DefaultStage();
    }

}

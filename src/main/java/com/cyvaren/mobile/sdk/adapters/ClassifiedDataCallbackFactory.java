/*
 * Provider that hands out new classified-data callbacks for the text-extraction step.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class ClassifiedDataCallbackFactory implements Provider<ClassifiedDataCallback> {

    /**
     * Shared singleton factory; get and create both build a fresh callback per call.
     */
    private static final ClassifiedDataCallbackFactory INSTANCE = new ClassifiedDataCallbackFactory();

    public static ClassifiedDataCallbackFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ClassifiedDataCallback get() {
        return create();
    }

    public ClassifiedDataCallback create() {
        return new ClassifiedDataCallback();
    }
}

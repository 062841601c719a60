/*
 * Provider that creates the classification-result task with its passport fallback.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class GenericClassificationResultFactory implements Provider<GenericClassificationResult> {

    /**
     * Shared singleton factory; get delegates to create, so each call returns a new task instance.
     */
    private static final GenericClassificationResultFactory INSTANCE = new GenericClassificationResultFactory();

    public static GenericClassificationResultFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public GenericClassificationResult get() {
        return create();
    }

    public GenericClassificationResult create() {
        return new GenericClassificationResult();
    }
}

/*
 * Provider that hands out new list-page merge callbacks.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class ListPageCallbackFactory implements Provider<ListPageCallback> {

    /**
     * Shared singleton factory; get delegates to create, so each call builds a fresh callback.
     */
    private static final ListPageCallbackFactory INSTANCE = new ListPageCallbackFactory();

    public static ListPageCallbackFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ListPageCallback get() {
        return create();
    }

    public ListPageCallback create() {
        return new ListPageCallback();
    }
}

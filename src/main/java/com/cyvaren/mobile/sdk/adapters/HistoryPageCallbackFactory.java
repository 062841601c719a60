/*
 * Provider that hands out new history-page merge callbacks.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class HistoryPageCallbackFactory implements Provider<HistoryPageCallback> {

    /**
     * Shared singleton factory; get delegates to create, so every call yields a fresh callback.
     */
    private static final HistoryPageCallbackFactory INSTANCE = new HistoryPageCallbackFactory();

    public static HistoryPageCallbackFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public HistoryPageCallback get() {
        return create();
    }

    public HistoryPageCallback create() {
        return new HistoryPageCallback();
    }
}

/*
 * Shared provider that builds a new SafeBus on every get() call, so each caller gets a separate
 * bus with its own subscribers.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import javax.inject.Provider;

public final class SafeBusProvider implements Provider<SafeBus> {

    private static final SafeBusProvider instance = new SafeBusProvider();

    public static SafeBusProvider getInstance() {
        return instance;
    }

    @Override
    public SafeBus get()
    {
        return createBus();
    }

    public SafeBus createBus()
    {
        return new SafeBus();
    }
}

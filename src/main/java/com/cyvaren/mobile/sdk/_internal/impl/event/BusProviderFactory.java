/*
 * Builds a fresh LogEventSubscriber on the Bus supplied by the wrapped provider on every get or
 * newInstance call, so nothing is cached; create is a static shorthand for the constructor.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.impl.LogEventSubscriber;
import com.squareup.otto.Bus;

public final class BusProviderFactory implements javax.inject.Provider {

    private final javax.inject.Provider<Bus> provider;

    public BusProviderFactory(javax.inject.Provider<Bus> provider)
    {
        this.provider = provider;
    }

    public static BusProviderFactory create(javax.inject.Provider<Bus> provider)
    {
        return new BusProviderFactory(provider);
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public LogEventSubscriber newInstance()
    {
        return new LogEventSubscriber(provider.get());
    }
}

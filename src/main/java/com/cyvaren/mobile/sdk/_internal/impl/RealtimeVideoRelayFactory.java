/*
 * Provider that builds a new RealtimeVideoRelay on each get, using a bus taken from the wrapped
 * IBus provider.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.IBus;

public final class RealtimeVideoRelayFactory implements javax.inject.Provider {

    private final javax.inject.Provider<IBus> busProvider;

    public RealtimeVideoRelayFactory(final javax.inject.Provider<IBus> busProvider) {

        this.busProvider = busProvider;
    }

    public static RealtimeVideoRelayFactory create(final javax.inject.Provider<IBus> busProvider) {

        return new RealtimeVideoRelayFactory(busProvider);
    }

    @Override
    public Object get() {

        return createRelay();
    }

    public RealtimeVideoRelay createRelay() {

        // Each relay registers itself on its bus when built, so every get call adds another
        // subscriber that reposts preview events.
        return new RealtimeVideoRelay(busProvider.get());
    }
}

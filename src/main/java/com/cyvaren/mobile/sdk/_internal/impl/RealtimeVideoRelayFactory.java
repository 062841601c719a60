package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.IBus;

/**
 * Provider creating a new relay on every get call.
 */
public final class RealtimeVideoRelayFactory implements e.a.a_2 {

    private final e.a.a_2<IBus> busProvider;

    public RealtimeVideoRelayFactory(final e.a.a_2<IBus> busProvider) {

        this.busProvider = busProvider;
    }

    public static RealtimeVideoRelayFactory create(final e.a.a_2<IBus> busProvider) {

        return new RealtimeVideoRelayFactory(busProvider);
    }

    @Override
    public Object get() {

        return createRelay();
    }

    public RealtimeVideoRelay createRelay() {

        // Each relay registers itself on the bus, so every call adds another subscriber.
        return new RealtimeVideoRelay(busProvider.get());
    }
}

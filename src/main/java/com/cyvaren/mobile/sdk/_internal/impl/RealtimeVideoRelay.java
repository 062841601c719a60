/*
 * Listens on the IBus for PreviewImageReadyBusEvent and posts each one again on the same bus,
 * wrapped in a RealtimeVideoEvent; it registers itself when constructed.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.impl.event.PreviewImageReadyBusEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.RealtimeVideoEvent;
import com.squareup.otto.Subscribe;

public class RealtimeVideoRelay {

    private final IBus _bus;

    public RealtimeVideoRelay(final IBus bus) {

        _bus = bus;
        bus.register(this);
    }

    @Subscribe
    public void onPreviewImageReady(final PreviewImageReadyBusEvent e) {

        _bus.post(new RealtimeVideoEvent(e));
    }
}

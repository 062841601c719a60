/*
 * Builds a new ImageCaptureController on each get() call, fetching the bus from the held provider
 * at that time. The controller's constructor registers it, so every instance made here is a live
 * bus subscriber.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.IBus;

import javax.inject.Provider;

public final class ImageCaptureControllerProvider implements Provider<ImageCaptureController> {
    private final Provider<IBus> busProvider;

    public ImageCaptureControllerProvider(final Provider<IBus> bus) {
        busProvider = bus;
    }

    public static ImageCaptureControllerProvider create(final Provider<IBus> bus) {
        return new ImageCaptureControllerProvider(bus);
    }

    @Override
    public ImageCaptureController get()
    {
        return createController();
    }

    public ImageCaptureController createController()
    {
        return new ImageCaptureController(busProvider.get());
    }
}

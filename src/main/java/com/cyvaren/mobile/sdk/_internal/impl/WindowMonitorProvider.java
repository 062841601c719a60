/*
 * Builds a new WindowMonitor on every get() call from the context, window manager and bus returned
 * by the three held providers. Each provider is queried once per creation.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.content.Context;
import android.view.WindowManager;

import com.cyvaren.mobile.sdk._internal.IBus;

import javax.inject.Provider;

public final class WindowMonitorProvider implements Provider<WindowMonitor> {
    private final Provider<Context> contextProvider;
    private final Provider<WindowManager> windowManagerProvider;
    private final Provider<IBus> busProvider;

    public WindowMonitorProvider(final Provider<Context> context, final Provider<WindowManager> windowManager, final Provider<IBus> bus) {
        contextProvider = context;
        windowManagerProvider = windowManager;
        busProvider = bus;
    }

    public static WindowMonitorProvider create(final Provider<Context> context, final Provider<WindowManager> windowManager,
            final Provider<IBus> bus)
    {
        return new WindowMonitorProvider(context, windowManager, bus);
    }

    @Override
    public WindowMonitor get()
    {
        return createMonitor();
    }

    public WindowMonitor createMonitor()
    {
        // All three dependencies are fetched here rather than when the provider is built, so each
        // monitor gets the values current at creation time.
        return new WindowMonitor(contextProvider.get(), windowManagerProvider.get(), busProvider.get());
    }
}

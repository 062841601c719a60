/*
 * Registers itself on an Otto Bus when constructed and forwards each posted LogEvent to Logger at
 * the matching level.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.Logger;
import com.cyvaren.mobile.sdk._internal.impl.event.LogEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class LogEventSubscriber {

    private final Bus bus;

    public LogEventSubscriber(final Bus bus) {

        this.bus = bus;
        bus.register(this);
    }

    @Subscribe
    public void onLogEvent(final LogEvent logEvent) {
        // DEBUG and ERROR map directly, and ERROR also passes the attached error; any other level
        // is written as verbose.
        switch (logEvent.level) {
            case DEBUG:
                Logger.logDebug(logEvent.tag, logEvent.message);
                break;
            case ERROR:
                Logger.logError(logEvent.tag, logEvent.message, logEvent.error);
                break;
            default:
                Logger.logVerbose(logEvent.tag, logEvent.message);
        }
    }
}

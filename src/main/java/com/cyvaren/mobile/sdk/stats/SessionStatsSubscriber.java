/*
 * The session's statistics subscriber, made with the other statistics subscribers. The session
 * events it would record are not part of this SDK, so it records nothing.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.mobile.sdk._internal.IBus;

public class SessionStatsSubscriber {

    public SessionStatsSubscriber(IBus bus) {
    }
}

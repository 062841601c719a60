/*
 * Announces a new value for the use-video setting as a single immutable flag.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.Keep;

@Keep
public final class UseVideoChangedEvent {

    public final boolean useVideo;

    public UseVideoChangedEvent(boolean value)
    {
        useVideo = value;
    }
}

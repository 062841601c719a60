/*
 * Carries a single use-video flag as an immutable event payload.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class VideoFlagEvent {

    public final boolean useVideo;

    public VideoFlagEvent(boolean useVideo)
    {
        this.useVideo = useVideo;
    }
}

package com.cyvaren.mobile.sdk._internal.impl.event;

/**
 * Posted by the capture controller when a capture was asked for and no video frame can supply
 * it, so the picture must be taken by the camera.
 */
public final class NoImageCaptureEvent {
}

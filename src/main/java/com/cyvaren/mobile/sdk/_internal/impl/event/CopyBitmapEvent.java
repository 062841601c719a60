package com.cyvaren.mobile.sdk._internal.impl.event;

/**
 * Posted right before the capture controller copies the buffered preview bitmap.
 */
public final class CopyBitmapEvent {
}

package com.cyvaren.mobile.sdk._internal.impl.event;

/**
 * Tells the capture machinery to drop the frames it holds.
 */
public final class StateResetEvent {
}

/*
 * A field-less event whose type alone is the whole message.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class ShutdownEvent {}

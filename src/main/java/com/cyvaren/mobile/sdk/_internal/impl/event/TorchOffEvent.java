/*
 * A field-less event; its type alone is the message posted.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class TorchOffEvent {}

/*
 * A field-less event; posting it carries no data beyond its type.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class DisabledEvent {}

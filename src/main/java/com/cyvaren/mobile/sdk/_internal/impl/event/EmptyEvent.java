/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class EmptyEvent {}

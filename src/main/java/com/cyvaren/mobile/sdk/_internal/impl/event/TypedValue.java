/*
 * Exposes a value as a plain Object together with the Class describing its type.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public interface TypedValue {

    Class<?> getValueType();

    Object getValue();
}

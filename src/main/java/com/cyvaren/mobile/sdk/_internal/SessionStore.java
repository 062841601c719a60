/*
 * Keeps the data of the SDK's session, under the type the SDK's bindings give it.
 */
package com.cyvaren.mobile.sdk._internal;

public interface SessionStore {
}

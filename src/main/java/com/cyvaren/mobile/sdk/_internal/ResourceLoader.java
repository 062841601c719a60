/*
 * Loads the SDK's resources, under the type the SDK's bindings give it.
 */
package com.cyvaren.mobile.sdk._internal;

public interface ResourceLoader {
}

package com.cyvaren.mobile.sdk.management;

/**
 * A session manager, as the module binds it.
 */
public interface SessionManager {
}

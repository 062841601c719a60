package com.cyvaren.mobile.sdk.session;

/**
 * A session, as its manager binds it.
 */
public interface Session extends com.cyvaren.mobile.sdk.management.SessionManager {
}

/*
 * Binds the SDK's session store; the session keeps no data of its own in this SDK.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.SessionStore;

public class SessionStoreImpl implements SessionStore {
}

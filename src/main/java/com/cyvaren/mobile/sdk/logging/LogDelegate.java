package com.cyvaren.mobile.sdk.logging;

/**
 * The log that the SDK's Logger writes to.
 */
public interface LogDelegate extends com.cyvaren.mobile.sdk.ak.Logger {
}

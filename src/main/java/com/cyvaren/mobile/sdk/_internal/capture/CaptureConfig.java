/*
 * How guidance reaches the user besides the screen: each guidance message shown is also announced.
 */
package com.cyvaren.mobile.sdk._internal.capture;

public interface CaptureConfig {
    void announce(String message);
}

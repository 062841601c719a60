/*
 * Supplies a token string.
 */
package com.cyvaren.mobile.sdk._internal;

public interface StatusSource {
    String generate();
}

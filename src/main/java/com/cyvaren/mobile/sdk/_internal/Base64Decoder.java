/*
 * Checks whether a string is valid Base64 input and decodes it to a string.
 */
package com.cyvaren.mobile.sdk._internal;

public interface Base64Decoder {
    boolean isValid(String value);
    String decode(String value);
}

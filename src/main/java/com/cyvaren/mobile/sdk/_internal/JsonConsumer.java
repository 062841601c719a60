/*
 * Accepts a JSON string.
 */
package com.cyvaren.mobile.sdk._internal;

public interface JsonConsumer {
    void setJson(String json);
}

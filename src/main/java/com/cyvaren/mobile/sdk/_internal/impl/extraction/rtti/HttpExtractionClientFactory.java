/*
 * Hands out one shared factory instance whose get and newInstance each create a new
 * HttpExtractionClient, keeping no state between calls.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

public final class HttpExtractionClientFactory implements javax.inject.Provider {
    private static final HttpExtractionClientFactory INSTANCE = new HttpExtractionClientFactory();

    public static HttpExtractionClientFactory getInstance() {
        return INSTANCE;
    }

    public HttpExtractionClient newInstance() {
        return new HttpExtractionClient();
    }

    @Override
    public Object get() {
        return newInstance();
    }
}

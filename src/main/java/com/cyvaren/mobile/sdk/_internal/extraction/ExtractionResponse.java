/*
 * Immutable pair of an integer code and a response string, both exposed as public final fields.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

public class ExtractionResponse {

    public final int code;

    public final String response;

    public ExtractionResponse(final int code, final String response) {

        this.code = code;
        this.response = response;
    }
}

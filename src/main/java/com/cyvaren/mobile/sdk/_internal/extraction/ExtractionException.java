/*
 * Checked exception that carries the failing ExtractionResponse, its code and text, in a public
 * final field.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

public class ExtractionException extends Exception {

    public final ExtractionResponse response;

    public ExtractionException(final ExtractionResponse response) {

        this.response = response;
    }
}

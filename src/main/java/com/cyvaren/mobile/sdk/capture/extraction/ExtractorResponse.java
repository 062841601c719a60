/*
 * Serializable holder that pairs typed extraction results with an exception response.
 */
package com.cyvaren.mobile.sdk.capture.extraction;

import java.io.Serializable;

public class ExtractorResponse<T extends Serializable> implements Serializable {
    public ExceptionResponse exceptionResponse;
    public T results;
}

/*
 * Wraps a JSON error report and reads its message, type, exception message, stack trace and nested
 * inner exception by key. Only the source text is serialized; every accessor first calls
 * ensureParsed, which rebuilds the parsed object when it is missing. fromException goes the other
 * way and puts a local exception into the same JSON shape inside an ExtractionResponse.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.extraction.ExtractionResponse;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonExceptionResponse implements ExceptionResponse, Serializable {
    //
    // NOTE: The following key names are defined by the JSON structure
    // returned by the extraction service.
    //
    public static final String MESSAGE_KEY = "message";
    public static final String EXCEPTION_TYPE_KEY = "exceptionType";
    public static final String EXCEPTION_MESSAGE_KEY = "exceptionMessage";
    public static final String STACK_TRACE_KEY = "stackTrace";
    public static final String INNER_EXCEPTION_KEY = "innerException";

    private String jsonSource;
    /**
     * Transient, so after deserialization it is null and the next accessor parses jsonSource
     * again.
     */
    private transient JSONObject parsedJson;

    /**
     * Used only by innerException, which sets both fields directly.
     */
    private JsonExceptionResponse() {
    }

    public JsonExceptionResponse(final String text) {
        if (text == null) {
            throw new IllegalArgumentException("json cannot be null");
        }
        this.jsonSource = text;
        // Parsing right away makes malformed text fail at construction with a KmcRuntimeException
        // rather than at the first read.
        ensureParsed();
    }

    private JSONObject optJsonObject(final String fieldName) {
        ensureParsed();
        return this.parsedJson.optJSONObject(fieldName);
    }

    private String getString(final String fieldName) {
        ensureParsed();
        // A missing key yields an empty string rather than null.
        return this.parsedJson.optString(fieldName);
    }

    private void ensureParsed() {
        if (this.parsedJson == null) {
            try {
                this.parsedJson = new JSONObject(this.jsonSource);
            } catch (final JSONException e) {
                throw new KmcRuntimeException(ErrorInfo.KMC_GN_DESERIALIZE_OBJECT_ERROR, e);
            }
        }
    }

    @Override
    public String exceptionMessage() {
        return getString(EXCEPTION_MESSAGE_KEY);
    }

    @Override
    public String exceptionType() {
        return getString(EXCEPTION_TYPE_KEY);
    }

    @Override
    public ExceptionResponse innerException() {
        // Null when the key is absent or its value is not an object, in which case innerException
        // returns null.
        final JSONObject jo = optJsonObject(INNER_EXCEPTION_KEY);
        JsonExceptionResponse je = null;

        if (jo != null) {
            // reuse the already parsed inner object
            je = new JsonExceptionResponse();
            je.parsedJson = jo;
            je.jsonSource = jo.toString();
        }

        return je;
    }

    @Override
    public String message() {
        return getString(MESSAGE_KEY);
    }

    @Override
    public String stackTrace() {
        return getString(STACK_TRACE_KEY);
    }

    public static ExtractionResponse fromException(final Exception e) {
        final JSONObject root = new JSONObject();

        try {
            root.put(MESSAGE_KEY, e.toString());
            root.put(EXCEPTION_TYPE_KEY, e.getClass().getName());
            root.put(EXCEPTION_MESSAGE_KEY, e.getMessage());
        } catch (final JSONException ex) {
            ex.printStackTrace();
        }

        // Code 0 is the same code HttpExtractionClient uses when it wraps local failures.
        return new ExtractionResponse(0, root.toString());
    }
}

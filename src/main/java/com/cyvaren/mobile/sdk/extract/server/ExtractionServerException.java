package com.cyvaren.mobile.sdk.extract.server;

/***
 * A class representing an exception reported by an extraction server.
 *
 */
public class ExtractionServerException extends RuntimeException {

    /**
     * Error code reported by the server, returned unchanged by getCode.
     */
    private final int code;
    private final String message;

    public ExtractionServerException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the server's message rather than the one passed to RuntimeException, which stays
     * null here.
     */
    @Override
    public String getMessage() {
        return message;
    }
}

package com.selronix.docucite.model;

import java.io.Serializable;

/**
 * Outcome of one WebServiceUtility request: the status code and the body (or an error message),
 * both as text. It travels to the screens' handlers inside a Bundle, so it is Serializable.
 */
public class ServiceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String responseCode;
    private String responseMessage;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}

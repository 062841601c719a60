/*
 * Sends a passport's images as ServerExtraction does and reads the answer into a Passport, keeping
 * the answer's field order. A malformed answer raises IllegalArgumentException from fields.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk.capture.model.Passport;
import com.cyvaren.mobile.sdk.capture.extraction.ServerExtraction;
import com.cyvaren.mobile.sdk.extract.server.IServerExtractor;

/** The passport's extraction server, and the reader of its answer. */
public class RttiPassportExtractor extends ServerExtraction implements IPassportDeserializer {
    public RttiPassportExtractor(IServerExtractor extractor, IJsonExactionHelper helper) {
        super(extractor, helper);
    }

    @Override
    public Passport deserialize(String response) {
        return new Passport(fields(response));
    }
}

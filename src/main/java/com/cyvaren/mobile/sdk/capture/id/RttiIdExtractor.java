/*
 * Sends an ID's images as ServerExtraction does and reads the answer into an Id, field by field in
 * the answer's order. A malformed answer raises IllegalArgumentException from fields.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk.capture.model.Id;
import com.cyvaren.mobile.sdk.capture.extraction.ServerExtraction;
import com.cyvaren.mobile.sdk.extract.server.IServerExtractor;

/** The id's extraction server, and the reader of its answer. */
public class RttiIdExtractor extends ServerExtraction implements IIdDeserializer {
    public RttiIdExtractor(IServerExtractor extractor, IJsonExactionHelper helper) {
        super(extractor, helper);
    }

    @Override
    public Id deserialize(String response) {
        return new Id(fields(response));
    }
}

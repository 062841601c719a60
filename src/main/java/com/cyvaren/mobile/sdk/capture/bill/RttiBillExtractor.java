/*
 * The RTTI server of bills, and under BillCaptureModule also the reader of both RTTI and KTA
 * answers.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk.capture.model.Bill;
import com.cyvaren.mobile.sdk.capture.extraction.ServerExtraction;
import com.cyvaren.mobile.sdk.extract.server.IServerExtractor;

/** The bill's extraction server, and the reader of its answer. */
public class RttiBillExtractor extends ServerExtraction implements IBillDeserializer {
    public RttiBillExtractor(IServerExtractor extractor, IJsonExactionHelper helper) {
        super(extractor, helper);
    }

    /**
     * Turns the answer's fields, as ServerExtraction's fields() reads them, into a Bill. A
     * RuntimeException here makes Extractor report an exception response.
     */
    @Override
    public Bill deserialize(String response) {
        return new Bill(fields(response));
    }
}

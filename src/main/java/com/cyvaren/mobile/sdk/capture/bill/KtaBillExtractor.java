/*
 * Adds nothing to ServerExtraction; BillCaptureModule binds it as the KTA server, while
 * RttiBillExtractor reads the answers.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;

import com.cyvaren.mobile.sdk.capture.extraction.ServerExtraction;
import com.cyvaren.mobile.sdk.extract.server.IServerExtractor;

/** The bill's extraction server. */
public class KtaBillExtractor extends ServerExtraction {
    /**
     * Passes the server extractor and JSON helper to ServerExtraction unchanged.
     */
    public KtaBillExtractor(IServerExtractor extractor, IJsonExactionHelper helper) {
        super(extractor, helper);
    }

}

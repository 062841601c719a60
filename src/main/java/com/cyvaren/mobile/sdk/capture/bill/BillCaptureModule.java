/*
 * Binds the bill extractor's RTTI and KTA branches: their servers, deserializers and exception
 * deserializers. It binds nothing for on the device, so a bill with that extraction type gets the
 * exception response from Extractor.extract.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;
import com.cyvaren.mobile.sdk.capture.CaptureModule;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

/** The bill workflow's bindings. */
public class BillCaptureModule extends CaptureModule {
    /**
     * Empty subclasses give each branch its own distinct type to bind, while the conversion stays
     * the shared one.
     */
    public static class RttiExceptionResponseDeserializer extends ExceptionResponseDeserializer {
    }

    public static class KtaExceptionResponseDeserializer extends ExceptionResponseDeserializer {
    }

    public BillCaptureModule(Context context) {
        super(context);
    }

    public ExtractionParameters getExtractionParameters(ExtractionParameters parameters) {
        return parameters;
    }

    /**
     * One RttiBillExtractor serves the RTTI branch as both its server and its deserializer.
     */
    public IBillDeserializer getIBillDeserializerRtti(Context context, RttiBillExtractor extractor) {
        return extractor;
    }

    /** KTA answers with the fields in RTTI's JSON. */
    public IBillDeserializer getIBillDeserializerKta(Context context, RttiBillExtractor extractor) {
        return extractor;
    }

    public IExceptionResponseDeserializer getIExceptionResponseDeserializerRtti(RttiExceptionResponseDeserializer deserializer) {
        return deserializer;
    }

    public IExceptionResponseDeserializer getIExceptionResponseDeserializerKta(KtaExceptionResponseDeserializer deserializer) {
        return deserializer;
    }

    /**
     * The same RttiBillExtractor type bound above as the deserializer is the RTTI server.
     */
    public IExtractionServer getIExtractionServerRtti(RttiBillExtractor extractor) {
        return extractor;
    }

    /**
     * KTA has its own server, but its answers are read by the RTTI deserializer.
     */
    public IExtractionServer getIExtractionServerKta(KtaBillExtractor extractor) {
        return extractor;
    }
}

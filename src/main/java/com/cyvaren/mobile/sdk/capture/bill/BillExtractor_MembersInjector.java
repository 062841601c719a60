/*
 * Fills only the RTTI and KTA fields of a BillExtractor. The on-device server stays null, so
 * extract with ON_DEVICE reports UnsupportedOperationException through the listener.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

/** Sets the fields of BillExtractor. */
public final class BillExtractor_MembersInjector {
    private BillExtractor_MembersInjector() {
    }

    /**
     * The URL that extract passes through withServerUrl for the RTTI branch; it may be null when
     * the app sets none.
     */
    public static void injectRttiExtractionServerUrl(BillExtractor instance, String rttiExtractionServerUrl) {
        instance.rttiExtractionServerUrl = rttiExtractionServerUrl;
    }

    public static void injectRttiExtractionServer(BillExtractor instance, IExtractionServer rttiExtractionServer) {
        instance.rttiExtractionServer = rttiExtractionServer;
    }

    /**
     * For bills, the RttiBillExtractor from BillCaptureModule.
     */
    public static void injectRttiDeserializer(BillExtractor instance, IBillDeserializer rttiDeserializer) {
        instance.rttiDeserializer = rttiDeserializer;
    }

    public static void injectRttiExceptionResponseDeserializer(BillExtractor instance, IExceptionResponseDeserializer rttiExceptionResponseDeserializer) {
        instance.rttiExceptionResponseDeserializer = rttiExceptionResponseDeserializer;
    }

    public static void injectKtaExtractionServerUrl(BillExtractor instance, String ktaExtractionServerUrl) {
        instance.ktaExtractionServerUrl = ktaExtractionServerUrl;
    }

    /**
     * The server for the KTA branch, KtaBillExtractor under BillCaptureModule.
     */
    public static void injectKtaExtractionServer(BillExtractor instance, IExtractionServer ktaExtractionServer) {
        instance.ktaExtractionServer = ktaExtractionServer;
    }

    /**
     * For KTA too, BillCaptureModule supplies an RttiBillExtractor.
     */
    public static void injectKtaDeserializer(BillExtractor instance, IBillDeserializer ktaDeserializer) {
        instance.ktaDeserializer = ktaDeserializer;
    }

    public static void injectKtaExceptionResponseDeserializer(BillExtractor instance, IExceptionResponseDeserializer ktaExceptionResponseDeserializer) {
        instance.ktaExceptionResponseDeserializer = ktaExceptionResponseDeserializer;
    }
}

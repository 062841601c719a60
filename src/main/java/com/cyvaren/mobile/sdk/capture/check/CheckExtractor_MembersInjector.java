/*
 * Fills the RTTI and KTA fields of a CheckExtractor; the on-device server stays null, so extract
 * with ON_DEVICE reports UnsupportedOperationException to the listener.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;

/** Sets the fields of CheckExtractor. */
public final class CheckExtractor_MembersInjector {
    private CheckExtractor_MembersInjector() {
    }

    /**
     * A null URL, when the app sets no RTTI_URL, is still passed on through withServerUrl.
     */
    public static void injectRttiExtractionServerUrl(CheckExtractor instance, String rttiExtractionServerUrl) {
        instance.rttiExtractionServerUrl = rttiExtractionServerUrl;
    }

    /**
     * Takes an ICheckExtractionServer, so only check servers fit here, though the field holds any
     * IExtractionServer.
     */
    public static void injectRttiExtractionServer(CheckExtractor instance, ICheckExtractionServer rttiExtractionServer) {
        instance.rttiExtractionServer = rttiExtractionServer;
    }

    /**
     * The deserializer that reads a Check from the RTTI answer.
     */
    public static void injectRttiCheckDeserializer(CheckExtractor instance, ICheckDeserializer rttiDeserializer) {
        instance.rttiDeserializer = rttiDeserializer;
    }

    public static void injectRttiExceptionResponseDeserializer(CheckExtractor instance, IExceptionResponseDeserializer rttiExceptionResponseDeserializer) {
        instance.rttiExceptionResponseDeserializer = rttiExceptionResponseDeserializer;
    }

    public static void injectKtaExtractionServerUrl(CheckExtractor instance, String ktaExtractionServerUrl) {
        instance.ktaExtractionServerUrl = ktaExtractionServerUrl;
    }

    /**
     * A check server for the KTA branch, with its URL set just above.
     */
    public static void injectKtaExtractionServer(CheckExtractor instance, ICheckExtractionServer ktaExtractionServer) {
        instance.ktaExtractionServer = ktaExtractionServer;
    }

    public static void injectKtaCheckDeserializer(CheckExtractor instance, ICheckDeserializer ktaDeserializer) {
        instance.ktaDeserializer = ktaDeserializer;
    }

    public static void injectKtaExceptionResponseDeserializer(CheckExtractor instance, IExceptionResponseDeserializer ktaExceptionResponseDeserializer) {
        instance.ktaExceptionResponseDeserializer = ktaExceptionResponseDeserializer;
    }
}

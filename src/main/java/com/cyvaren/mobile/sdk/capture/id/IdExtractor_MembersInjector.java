/*
 * Sets IdExtractor's injected fields from outside the class, one static method per field. Each
 * method is a plain assignment with no check, so a null argument is stored as it is. The RTTI and
 * KTA paths each get a URL, a server, an ID deserializer and an exception response deserializer,
 * and the on-device path gets the same without a URL, eleven setters in all. No setter reads
 * another's field, so they may run in any order.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;

/** Sets the fields of IdExtractor. */
public final class IdExtractor_MembersInjector {
    /**
     * Private, so the class is used only through its static methods.
     */
    private IdExtractor_MembersInjector() {
    }

    public static void injectRttiExtractionServerUrl(IdExtractor instance, String rttiExtractionServerUrl) {
        instance.rttiExtractionServerUrl = rttiExtractionServerUrl;
    }

    public static void injectRttiExtractionServer(IdExtractor instance, IIdExtractionServer rttiExtractionServer) {
        instance.rttiExtractionServer = rttiExtractionServer;
    }

    public static void injectRttiDeserializer(IdExtractor instance, IIdDeserializer rttiDeserializer) {
        instance.rttiDeserializer = rttiDeserializer;
    }

    public static void injectRttiExceptionResponseDeserializer(IdExtractor instance, IExceptionResponseDeserializer rttiExceptionResponseDeserializer) {
        instance.rttiExceptionResponseDeserializer = rttiExceptionResponseDeserializer;
    }

    public static void injectKtaExtractionServerUrl(IdExtractor instance, String ktaExtractionServerUrl) {
        instance.ktaExtractionServerUrl = ktaExtractionServerUrl;
    }

    public static void injectKtaExtractionServer(IdExtractor instance, IIdExtractionServer ktaExtractionServer) {
        instance.ktaExtractionServer = ktaExtractionServer;
    }

    public static void injectKtaDeserializer(IdExtractor instance, IIdDeserializer ktaDeserializer) {
        instance.ktaDeserializer = ktaDeserializer;
    }

    public static void injectKtaExceptionResponseDeserializer(IdExtractor instance, IExceptionResponseDeserializer ktaExceptionResponseDeserializer) {
        instance.ktaExceptionResponseDeserializer = ktaExceptionResponseDeserializer;
    }

    /**
     * The on-device path has no URL setter, unlike RTTI and KTA.
     */
    public static void injectOnDeviceExtractionServer(IdExtractor instance, IIdExtractionServer onDeviceExtractionServer) {
        instance.onDeviceExtractionServer = onDeviceExtractionServer;
    }

    public static void injectOnDeviceDeserializer(IdExtractor instance, IIdDeserializer onDeviceDeserializer) {
        instance.onDeviceDeserializer = onDeviceDeserializer;
    }

    public static void injectOnDeviceExceptionDeserializer(IdExtractor instance, IExceptionResponseDeserializer onDeviceExceptionDeserializer) {
        instance.onDeviceExceptionDeserializer = onDeviceExceptionDeserializer;
    }
}

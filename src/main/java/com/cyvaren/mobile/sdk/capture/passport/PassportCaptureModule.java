/*
 * Binds the passport workflow. RTTI answers are read by RttiPassportExtractor itself, and
 * on-device answers by a deserializer built on OnDeviceExtractionServer's static field reader. The
 * passport detector is the engine library's PassportDetector. RTTI and KTA get their own empty
 * exception deserializer types, while getExceptionResponseDeserializer hands out a plain one.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import android.content.Context;

import com.cyvaren.kmc.ken.engines.IPassportDetector;
import com.cyvaren.kmc.ken.engines.PassportDetector;
import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.OnDeviceExtractionServer;
import com.cyvaren.mobile.sdk.capture.CaptureModule;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk.capture.model.Passport;

/** The passport workflow's bindings. */
public class PassportCaptureModule extends CaptureModule {
    public static class RttiExceptionResponseDeserializer extends ExceptionResponseDeserializer {
    }

    public static class KtaExceptionResponseDeserializer extends ExceptionResponseDeserializer {
    }

    /** The on-device extraction server, reading the passport with the ID extractor. */
    public static class PassportOnDeviceExtractionServer extends OnDeviceExtractionServer {
        /**
         * The constructor body is empty, so only the superclass's no-argument constructor runs.
         */
        public PassportOnDeviceExtractionServer(Context context) {
        }
    }

    /** Reads the passport's fields from the on-device server's answer. */
    public static class OnDevicePassportDeserializer implements IPassportDeserializer {
        public OnDevicePassportDeserializer(Context context) {
        }

        @Override
        public Passport deserialize(String response) {
            return new Passport(OnDeviceExtractionServer.fields(response));
        }
    }

    public PassportCaptureModule(Context context) {
        super(context);
    }

    /**
     * The extractor that fetched the answer is the one that reads it, through its
     * IPassportDeserializer side.
     */
    public IPassportDeserializer getIPassportDeserializerRtti(Context context, RttiPassportExtractor extractor) {
        return extractor;
    }

    public IPassportDetector getIPassportDetector(PassportDetector detector) {
        return detector;
    }

    /**
     * Builds a new instance on each call.
     */
    public IExceptionResponseDeserializer getExceptionResponseDeserializer() {
        return new ExceptionResponseDeserializer();
    }

    public IExtractionServer getOnDeviceExtractionServer(PassportOnDeviceExtractionServer server) {
        return server;
    }

    public IPassportDeserializer getOnDevicePassportDeserializer(OnDevicePassportDeserializer deserializer) {
        return deserializer;
    }
}

/*
 * Binds the ID workflow. Three empty subclasses of ExceptionResponseDeserializer give RTTI, KTA
 * and on-device errors their own types, and the RTTI ID server is the RTTI ID extractor itself.
 */
package com.cyvaren.mobile.sdk.capture.id;

import android.content.Context;

import com.cyvaren.mobile.sdk.capture.CaptureModule;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponseDeserializer;

/** The ID workflow's bindings. */
public class IdCaptureModule extends CaptureModule {
    public static class RttiExceptionResponseDeserializer extends ExceptionResponseDeserializer {
    }

    public static class KtaExceptionResponseDeserializer extends ExceptionResponseDeserializer {
    }

    public static class OnDeviceExceptionResponseDeserializer extends ExceptionResponseDeserializer {
    }

    public IdCaptureModule(Context context) {
        super(context);
    }

    /**
     * One object both sends the images and, as an IIdDeserializer, reads the server's answer.
     */
    public IIdExtractionServer getIIdExtractionServerRtti(RttiIdExtractor extractor) {
        return extractor;
    }
}

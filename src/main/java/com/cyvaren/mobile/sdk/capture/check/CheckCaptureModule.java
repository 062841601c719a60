/*
 * Adds RTTI and KTA exception deserializer types to the shared module; the check's servers are
 * bound elsewhere.
 */
package com.cyvaren.mobile.sdk.capture.check;

import android.content.Context;

import com.cyvaren.mobile.sdk.capture.CaptureModule;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponseDeserializer;

/** The check workflow's bindings. */
public class CheckCaptureModule extends CaptureModule {
    /**
     * Empty subclasses that give each branch's exception deserializer its own type to bind.
     */
    public static class RttiExceptionResponseDeserializer extends ExceptionResponseDeserializer {
    }

    public static class KtaExceptionResponseDeserializer extends ExceptionResponseDeserializer {
    }

    public CheckCaptureModule(Context context) {
        super(context);
    }
}

package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk._internal.extraction.IDeserializer;
import com.cyvaren.mobile.sdk.capture.model.Passport;

/** Reads a passport's fields from an extraction server's answer. */
public interface IPassportDeserializer extends IDeserializer<Passport> {
}

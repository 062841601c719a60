package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.extraction.IDeserializer;
import com.cyvaren.mobile.sdk.capture.model.Check;

/** Reads a check's fields from an extraction server's answer. */
public interface ICheckDeserializer extends IDeserializer<Check> {
}

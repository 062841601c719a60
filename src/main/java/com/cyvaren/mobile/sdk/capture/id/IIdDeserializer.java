package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.extraction.IDeserializer;
import com.cyvaren.mobile.sdk.capture.model.Id;

/** Reads a id's fields from an extraction server's answer. */
public interface IIdDeserializer extends IDeserializer<Id> {
}

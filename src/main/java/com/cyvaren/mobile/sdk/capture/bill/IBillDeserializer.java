package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IDeserializer;
import com.cyvaren.mobile.sdk.capture.model.Bill;

/** Reads a bill's fields from an extraction server's answer. */
public interface IBillDeserializer extends IDeserializer<Bill> {
}

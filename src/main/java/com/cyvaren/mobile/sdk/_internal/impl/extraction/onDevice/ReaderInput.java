package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * A reader, as its input binds it.
 */
public interface ReaderInput extends com.cyvaren.mobile.sdk.parsing.Reader {
}

package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * The reader input that the module binds.
 */
public class ReaderInputImpl implements ReaderInput {
}

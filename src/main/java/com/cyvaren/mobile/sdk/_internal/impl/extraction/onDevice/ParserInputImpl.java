package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * The parser input that the module binds.
 */
public class ParserInputImpl implements ParserInput {
}

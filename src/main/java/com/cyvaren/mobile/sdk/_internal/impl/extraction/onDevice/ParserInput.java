package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * A parser, as its input binds it.
 */
public interface ParserInput extends com.cyvaren.mobile.sdk.parsing.Parser {
}

package com.cyvaren.mobile.sdk.parsing;

/**
 * A parser, as the module binds it.
 */
public interface Parser {
}

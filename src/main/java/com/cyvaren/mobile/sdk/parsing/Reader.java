package com.cyvaren.mobile.sdk.parsing;

/**
 * A reader, as the module binds it.
 */
public interface Reader {
}

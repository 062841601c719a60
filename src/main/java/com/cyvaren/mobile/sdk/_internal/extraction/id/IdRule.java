package com.cyvaren.mobile.sdk._internal.extraction.id;

/**
 * A rule of the ID extraction, as the module binds it.
 */
public interface IdRule {
}

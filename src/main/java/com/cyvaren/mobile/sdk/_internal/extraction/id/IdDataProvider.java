package com.cyvaren.mobile.sdk._internal.extraction.id;

/**
 * Supplies the ID data of the on-device project.
 */
public interface IdDataProvider {
}

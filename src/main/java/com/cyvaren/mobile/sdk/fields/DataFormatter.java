package com.cyvaren.mobile.sdk.fields;

/**
 * Rewrites a field's value in the form that the ID's region uses.
 */
public interface DataFormatter {
    String format(String value);
}

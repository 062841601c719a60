/*
 * Formats strings with the US locale, whatever the device locale is.
 */
package com.cyvaren.mobile.sdk.ak;

import java.util.Locale;

public class StringFormat {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}

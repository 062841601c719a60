/*
 * Base64 text handling: a value is valid when it decodes as Base64, and decodes to UTF-8 text.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.util.Base64;

import com.cyvaren.mobile.sdk._internal.Base64Decoder;

import java.nio.charset.Charset;

public class ImageHandlerImpl implements Base64Decoder {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public boolean isValid(String value) {
        if (value == null) {
            return false;
        }
        try {
            Base64.decode(value, Base64.DEFAULT);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public String decode(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), UTF_8);
    }
}

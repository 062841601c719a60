package com.cyvaren.mobile.sdk._internal.impl;

import android.util.Base64;

import com.cyvaren.mobile.sdk._internal.Base64Decoder;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Decodes text that was sent Base64-encoded: a value counts as Base64 when it is made of Base64
 * characters only, in whole groups of four, and decodes to UTF-8 text.
 */
public class ImageHandlerImpl implements Base64Decoder {

    @Override
    public boolean isValid(String value) {
        if (value == null || value.isEmpty() || value.length() % 4 != 0 || !value.matches("[A-Za-z0-9+/]+={0,2}")) {
            return false;
        }
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(Base64.decode(value, Base64.DEFAULT)));
            return true;
        } catch (CharacterCodingException | IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public String decode(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}

/*
 * Receives the output of nativeParse: an error code, plus key/value fields given as raw bytes. The
 * fields are decoded and stored in a map, which BarcodeParser returns when the code is zero.
 */
package com.cyvaren.mobile.barcodeparser;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Map;

class NativeResult {
  private static final Charset UTF_8 = Charset.forName("UTF-8");
  private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

  private int errorCode = 0;
  private final Map<String, String> fields = new HashMap<>();

  @SuppressWarnings("unused")
  private void addField(byte[] key, byte[] value) {
    final String keyString = decode(key);
    final String valueString = decode(value);

    fields.put(keyString, valueString);
  }

  // Strict UTF-8 decoding, falling back to ISO-8859-1 for invalid input
  private static String decode(byte[] bytes) {
    try {
      final CharsetDecoder decoder = UTF_8.newDecoder()
        .onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT);

      // REPORT makes bad input throw instead of inserting U+FFFD, so a lone 0xE9 byte falls back
      // to ISO-8859-1 and decodes as é.
      return decoder.decode(ByteBuffer.wrap(bytes)).toString();
    } catch (CharacterCodingException e) {
      return new String(bytes, ISO_8859_1);
    }
  }

  @SuppressWarnings("unused")
  private void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Returns the live map, not a copy.
   */
  Map<String, String> asMap() {
    return fields;
  }

  int getErrorCode() {
    return errorCode;
  }
}

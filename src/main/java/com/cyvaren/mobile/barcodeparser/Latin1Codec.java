/*
 * Codec using ISO-8859-1, where each character from U+0000 to U+00FF is exactly one byte; encode
 * replaces any other character with the charset's default replacement.
 */
package com.cyvaren.mobile.barcodeparser;

import java.nio.charset.Charset;

class Latin1Codec implements Codec {
  private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

  @Override
  public String decode(byte[] bytes) {
    return new String(bytes, ISO_8859_1);
  }

  @Override
  public byte[] encode(String string) {
    return string.getBytes(ISO_8859_1);
  }
}

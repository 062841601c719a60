/*
 * Codec using UTF-8; decoding here is lenient, so malformed bytes become U+FFFD instead of causing
 * a failure.
 */
package com.cyvaren.mobile.barcodeparser;

import java.nio.charset.Charset;

class Utf8Codec implements Codec {
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  @Override
  public String decode(byte[] bytes) {
    return new String(bytes, UTF_8);
  }

  @Override
  public byte[] encode(String string) {
    return string.getBytes(UTF_8);
  }
}

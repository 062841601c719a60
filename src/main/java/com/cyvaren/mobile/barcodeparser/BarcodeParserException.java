/*
 * Checked exception carrying the native parser's numeric error code; the constants name codes 1 to
 * 3, but the constructor accepts any int and sets no message.
 */
package com.cyvaren.mobile.barcodeparser;

public class BarcodeParserException extends Exception {
  public static final int CODE_INVALID = 1;
  public static final int CODE_UNSUPPORTED = 2;
  public static final int CODE_ENCRYPTED = 3;

  private final int code;

  public BarcodeParserException(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}

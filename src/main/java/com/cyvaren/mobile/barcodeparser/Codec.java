/*
 * Converts between strings and bytes in one fixed character set.
 */
package com.cyvaren.mobile.barcodeparser;

interface Codec {
  String decode(byte[] bytes);
  byte[] encode(String string);
}

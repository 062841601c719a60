/*
 * Java front end to the native barcode_parser library. Strings are encoded to bytes and handed to
 * native calls, and the byte output or NativeResult is turned back into Java types. getSymbologies
 * and hasBarcode answer questions about a query, while parse fills a NativeResult and either
 * returns its fields or throws BarcodeParserException.
 */
package com.cyvaren.mobile.barcodeparser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BarcodeParser {
  private final Codec codec = new Utf8Codec();

  public enum Symbology {
    PDF417, QR, CODE39;

    private static Symbology[] valuesOf(String... names) {
      final Symbology[] values = new Symbology[names.length];

      for (int i=0; i<names.length; i++) {
        values[i] = valueOf(names[i]);
      }

      return values;
    }
  }

  static {
    System.loadLibrary("barcode_parser");
  }

  private native byte[] nativeGetSymbologies(byte[] query);
  private native boolean nativeHasBarcode(byte[] barcode);
  private native void nativeParse(byte[] barcode, byte[] query, NativeResult result);

  public Set<Symbology> getSymbologies(String query) {
    final String queryList = codec.decode(nativeGetSymbologies(codec.encode(query)));

    if (queryList.isEmpty()) {
      return new HashSet<Symbology>(0);
    } else {
      // The native output is space-separated names, so "PDF417 QR" gives {PDF417, QR}. The empty
      // check above is needed because "".split(" ") yields one empty name, which valueOf would
      // reject.
      final Symbology[] values = Symbology.valuesOf(queryList.split(" "));
      return new HashSet<Symbology>(Arrays.asList(values));
    }
  }

  public boolean hasBarcode(String query) {
    return nativeHasBarcode(codec.encode(query));
  }

  @Deprecated
  public Map<String, String> parse(String barcode, String query) throws BarcodeParserException {
    final Codec barcodeCodec;

    // Only queries under this prefix encode the barcode text as ISO-8859-1, one byte per
    // character; all other queries use UTF-8.
    if (query.startsWith("AfricanIDs/South Africa (ZAF) Driver License (2000) - Back/")) {
      barcodeCodec = new Latin1Codec();
    } else {
      barcodeCodec = codec;
    }

    return parse(barcodeCodec.encode(barcode), query);
  }

  public Map<String, String> parse(byte[] barcode, String query) throws BarcodeParserException {
    final NativeResult result = new NativeResult();
    nativeParse(barcode, codec.encode(query), result);

    // Zero is the NativeResult default, so any nonzero code set during nativeParse becomes the
    // exception's code.
    if (result.getErrorCode() != 0) {
      throw new BarcodeParserException(result.getErrorCode());
    }

    return result.asMap();
  }
}

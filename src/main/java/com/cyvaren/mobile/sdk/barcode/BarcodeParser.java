package com.cyvaren.mobile.sdk.barcode;

import java.util.Map;

/**
 * Splits the text of an ID's barcode into its data elements, by element code; the code SUBFILE
 * holds the kind of the document's part that the elements come from ("DL" for a driver's
 * licence, "ID" for an ID card).
 */
public interface BarcodeParser {
    String SUBFILE = "subfile";

    /**
     * @throws IllegalArgumentException when the text is not a barcode of a known format.
     */
    Map<String, String> parse(String barcode);
}

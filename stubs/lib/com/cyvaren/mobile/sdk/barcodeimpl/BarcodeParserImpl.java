/*
 * Stand-in for the native barcode parser (the barcode_parser library behind
 * com.cyvaren.mobile.barcodeparser.BarcodeParser, which can't be had here). It reads the one format
 * that North American IDs carry in their PDF417 barcode, AAMVA: after the header, the subfile of
 * the driver's licence (DL) or ID card (ID) lists data elements, each a three-letter code and its
 * value on a line of its own. Other formats are refused.
 */
package com.cyvaren.mobile.sdk.barcodeimpl;

import com.cyvaren.mobile.sdk.barcode.BarcodeParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BarcodeParserImpl implements BarcodeParser {
    private static final String COMPLIANCE = "@\n\u001e\r";
    private static final Pattern SUBFILE_START = Pattern.compile("(DL|ID)(?=D[A-Z]{2})");

    @Override
    public Map<String, String> parse(String barcode) {
        if (barcode == null || !barcode.startsWith(COMPLIANCE)
                || !(barcode.contains("ANSI ") || barcode.contains("AAMVA"))) {
            throw new IllegalArgumentException("Not an AAMVA ID barcode");
        }
        Matcher subfile = SUBFILE_START.matcher(barcode);
        if (!subfile.find(COMPLIANCE.length())) {
            throw new IllegalArgumentException("The barcode has no licence or ID subfile");
        }
        Map<String, String> elements = new LinkedHashMap<>();
        elements.put(SUBFILE, subfile.group(1));
        for (String element : barcode.substring(subfile.end()).split("[\n\r]")) {
            // the first of a code counts: a later subfile of the same document doesn't replace it
            if (element.length() > 3 && !elements.containsKey(element.substring(0, 3))) {
                elements.put(element.substring(0, 3), element.substring(3).trim());
            }
        }
        return elements;
    }
}

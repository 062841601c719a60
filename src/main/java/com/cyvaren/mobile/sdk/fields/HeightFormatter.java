package com.cyvaren.mobile.sdk.fields;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes a US height in feet and inches, as 5'09". It reads a height in inches ("069 IN", as the
 * barcode has it, or three digits starting with 0), feet and inches apart ("5-09", "5'9") or
 * together ("509"). A height in centimetres, or one it can't read, is kept as it is.
 */
public class HeightFormatter implements DataFormatter {
    private static final Pattern FEET_AND_INCHES = Pattern.compile("(\\d)\\s*['\\-\\s]\\s*(\\d{1,2})\\D*");

    @Override
    public String format(String value) {
        String height = value.trim().toUpperCase(Locale.ROOT);
        String digits = height.replaceAll("\\D", "");
        if (height.contains("CM") || digits.isEmpty()) {
            return value;
        }
        int feet;
        int inches;
        Matcher apart = FEET_AND_INCHES.matcher(height);
        if (height.contains("IN") || (digits.length() == 3 && digits.charAt(0) == '0')) {
            feet = Integer.parseInt(digits) / 12;
            inches = Integer.parseInt(digits) % 12;
        } else if (apart.matches()) {
            feet = Integer.parseInt(apart.group(1));
            inches = Integer.parseInt(apart.group(2));
        } else if (digits.length() == 3) {
            feet = digits.charAt(0) - '0';
            inches = Integer.parseInt(digits.substring(1));
        } else {
            return value;
        }
        return inches < 12 ? String.format(Locale.ROOT, "%d'%02d\"", feet, inches) : value;
    }
}

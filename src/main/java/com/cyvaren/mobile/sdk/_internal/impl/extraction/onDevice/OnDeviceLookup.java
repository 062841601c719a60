package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import java.util.Locale;

/**
 * Looks up the English name of a country from its ISO code, two letters (US) or three (USA).
 */
public final class OnDeviceLookup {
    private OnDeviceLookup() {
    }

    /**
     * Returns null for a code that no country has.
     */
    public static String getName(String countryCode) {
        if (countryCode == null) {
            return null;
        }
        String code = countryCode.trim().toUpperCase(Locale.ROOT);
        for (String country : Locale.getISOCountries()) {
            Locale locale = new Locale("", country);
            if (country.equals(code) || locale.getISO3Country().equals(code)) {
                return locale.getDisplayCountry(Locale.ENGLISH);
            }
        }
        return null;
    }
}

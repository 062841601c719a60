/*
 * The SDK licence. A licence string is checked by the licence server, which cannot be reached from
 * here: every string is refused, as that server does for a key it does not know, so the SDK stays
 * unlicensed with no days remaining.
 */
package com.cyvaren.kmc.kut.utilities;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;

public final class Licensing {

    private static int daysRemaining = 0;

    private Licensing() {
    }

    /**
     * Submits a licence string.
     *
     * @return KMC_LS_INVALID_LICENSE: the licence is refused, and getDaysRemaining stays 0.
     */
    public static synchronized ErrorInfo setMobileSDKLicense(String licenseString) {
        daysRemaining = 0;
        ErrorInfo result = ErrorInfo.KMC_LS_INVALID_LICENSE;
        result.setErrCause(licenseString == null || licenseString.length() == 0
                ? "No license string was given."
                : "The license server refused the license string.");
        return result;
    }

    /**
     * Days left on the licence; 0 or less means there is no valid licence.
     */
    public static synchronized int getDaysRemaining() {
        return daysRemaining;
    }
}

/*
 * Supplies device identity strings and converts dates between the app's text formats with
 * SimpleDateFormat. The parsing helpers treat the trailing Z of their input as a literal letter,
 * so the zone to parse in comes from the timezone argument, and they format the result in the
 * device's default zone. A new formatter is created on every call.
 */
package com.selronix.docucite.utils;

import android.os.Build;

import com.selronix.docucite.SelronixApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DeviceInfoUtils {

    /** The device's id (its ANDROID_ID, as the app registers the device); "" before the app starts. */
    public static String getDeviceId() {
        SelronixApp app = SelronixApp.getInstance();
        return app == null ? "" : AppUtils.getAndroidId(app);
    }

    /** The device's maker, model and Android version. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /**
     * Formats the current moment in the default zone as year-month-day, an equals sign, then the
     * 24-hour hour and minute.
     */
    public static String getCurrentTimestamp() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat crunchifyFormat = new SimpleDateFormat("yyyy-MM-dd=HH:mm");

        return crunchifyFormat.format(c.getTime());
    }

    /**
     * Returns an empty string for null, empty or "null" (any case) input and for input that fails
     * to parse. The input pattern requires fractional seconds; the output is month/day/year with a
     * 12-hour clock and AM/PM marker.
     */
    public static String formatIsoDateTime(String _isoDateTime, String timezone) {
        if (_isoDateTime == null ||
                _isoDateTime.equalsIgnoreCase("null") ||
                _isoDateTime.equalsIgnoreCase("")) {
            return "";
        }


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone(timezone));
        try {
            // The regex keeps the first three fractional digits, turning ".1234567Z" into ".123Z".
            // SimpleDateFormat reads the S field as a millisecond count, so untrimmed digits would
            // be taken as 1234567 ms, about 20 minutes.
            Date date = sdf.parse(_isoDateTime.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats in the default zone as year-month-day; date must not be null.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Tries three input patterns in turn: seven-digit fraction after trimming, three-digit
     * fraction, then no fraction. The first success is returned as date, comma, and 24-hour time
     * with milliseconds and a literal Z, in the default zone. If all three fail the input is
     * returned unchanged. Only ParseException is caught, so a null dateStr throws
     * NullPointerException.
     */
    public static String parseDateSafely(String dateStr, String timezone) {
        String ret = dateStr;
        String inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'";
        String outputDateFormat = "yyyy-MM-dd,HH:mm:ss.SSS'Z'";

        try {
            SimpleDateFormat inputSDF = new SimpleDateFormat(inputDateFormat);
            inputSDF.setTimeZone(TimeZone.getTimeZone(timezone));
            SimpleDateFormat sdf = new SimpleDateFormat(outputDateFormat);
            Date date = inputSDF.parse(dateStr.replaceFirst("(\\.\\d{3})\\d+", "$1"));

            sdf.setTimeZone(TimeZone.getDefault());
            ret = sdf.format(date);

        } catch (ParseException e1) {

            try {
                inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                SimpleDateFormat inputSDF = new SimpleDateFormat(inputDateFormat);
                inputSDF.setTimeZone(TimeZone.getTimeZone(timezone));
                SimpleDateFormat sdf = new SimpleDateFormat(outputDateFormat);
                Date date = inputSDF.parse(dateStr);

                sdf.setTimeZone(TimeZone.getDefault());
                ret = sdf.format(date);
            } catch (ParseException e2) {
                try {
                    inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
                    SimpleDateFormat inputSDF = new SimpleDateFormat(inputDateFormat);
                    inputSDF.setTimeZone(TimeZone.getTimeZone(timezone));
                    SimpleDateFormat sdf = new SimpleDateFormat(outputDateFormat);
                    Date date = inputSDF.parse(dateStr);

                    sdf.setTimeZone(TimeZone.getDefault());
                    ret = sdf.format(date);
                } catch (ParseException e3) {
                    e3.printStackTrace();

                    // use fallback
                    ret = dateStr;
                }
            }

        }

        return ret;
    }

    /**
     * Formats as the 24-hour hour and minute in the default zone.
     */
    public static String formatTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }
}

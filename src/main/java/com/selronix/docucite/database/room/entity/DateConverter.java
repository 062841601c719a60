package com.selronix.docucite.database.room.entity;

import androidx.room.TypeConverter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Room converters between Date and text in "yyyy-MM-dd HH:mm:ss", using the device's default time
 * zone and locale.
 */
public class DateConverter {
    /**
     * SimpleDateFormat is not thread-safe; this one instance is shared by all callers (Room's
     * background threads among them), so they take turns.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @TypeConverter
    public static synchronized String format(Date date) {
        return date == null ? null : dateFormat.format(date);
    }

    @TypeConverter
    public static synchronized Date parse(String date) {
        if (date != null) {
            try {
                // Parsing is lenient by default, so an out-of-range value such as month 13 rolls
                // over instead of failing.
                return dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Null input and unparseable text both yield null. A parse failure is only printed, never
        // thrown.
        return null;
    }
}

/*
 * Static helpers that answer yes-or-no questions about lists of ProfileEntity or DistributorEntity
 * rows, or read one value out of a Cursor. Each list check scans from index 0 and returns true at
 * the first matching row. An empty list, no match, or any exception such as a null list or null
 * element gives false. Each cursor reader walks every row, keeps the value from the last row and
 * closes the cursor on the normal path, so the caller must not use the cursor afterwards.
 */
package com.selronix.docucite.dbutil;

import android.database.Cursor;

import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.database.room.entity.ProfileEntity;

import java.util.List;

public class DbQueryHelper {

    /**
     * Matches a row whose orderApproval equals 1. For values [0, 1, 0] it returns true at index 1
     * without reading index 2.
     */
    public static boolean hasFlaggedItem(List<ProfileEntity> listToDisplay) {
        try {
            for (int i = 0; i < listToDisplay.size(); i++) {
                if (listToDisplay.get(i).getOrderApproval() == 1)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Matches a row whose paymentDisabled equals 0, so one such row is enough for true.
     */
    public static boolean hasUnpaidItem(List<ProfileEntity> listToDisplay) {
        try {
            for (int i = 0; i < listToDisplay.size(); i++) {
                if (listToDisplay.get(i).getPaymentDisabled() == 0)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Matches a row whose signatureDisabled equals 0.
     */
    public static boolean hasUnreadItem(List<ProfileEntity> listToDisplay) {

        try {
            for (int i = 0; i < listToDisplay.size(); i++) {
                if (listToDisplay.get(i).getSignatureDisabled() == 0)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Matches a row whose clientEnableEsign equals 1.
     */
    public static boolean hasPrimaryFlag(List<DistributorEntity> listToDisplay) {
        try {
            for (int i = 0; i < listToDisplay.size(); i++) {
                if (listToDisplay.get(i).getClientEnableEsign() == 1)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;

    }

    /**
     * Matches a row whose clientEnablePayments equals 1.
     */
    public static boolean hasSecondaryFlag(List<DistributorEntity> listToDisplay) {
        try {
            for (int i = 0; i < listToDisplay.size(); i++) {
                if (listToDisplay.get(i).getClientEnablePayments() == 1)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;

    }

    /**
     * Case-insensitive match, so "bz" also counts; a null code is skipped and the scan goes on
     * to later rows.
     */
    public static boolean hasBzCode(List<DistributorEntity> listToDisplay) {
        try {
            for (int i = 0; i < listToDisplay.size(); i++) {
                if ("BZ".equalsIgnoreCase(listToDisplay.get(i).getCountryCode()))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;

    }


    /**
     * Same rule as hasBzCode for "MX"; a null code is skipped and the scan goes on.
     */
    public static boolean hasMxCode(List<DistributorEntity> listToDisplay) {
        try {
            for (int i = 0; i < listToDisplay.size(); i++) {
                if ("MX".equalsIgnoreCase(listToDisplay.get(i).getCountryCode()))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;

    }

    /**
     * Reads column index 4 and overwrites the result on each row, so the last row wins. For three
     * rows holding "a", "b" and "c" there, it returns "c". An empty cursor gives "". A null cursor
     * throws at getCount, which is caught and gives null.
     */
    public static String getFourthColumnString(Cursor cursor) {
        try {
            int cursorCount = cursor.getCount();
            String getupdateCode = "";
            if (cursorCount > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        getupdateCode = cursor.getString(4);
                    } while (cursor.moveToNext());
                }
            }
            // Closed here, after the loop, so on success the caller receives a closed cursor.
            cursor.close();
            return getupdateCode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same walk over column 0, read as an int. An empty cursor and a caught exception both give 0,
     * so a stored 0 cannot be told apart from a failure.
     */
    public static int getFirstInt(Cursor cursor) {
        try {
            int cursorCount = cursor.getCount();
            int getupdateCode = 0;
            if (cursorCount > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        getupdateCode = cursor.getInt(0);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            return getupdateCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Same walk over column 0, read as a String. An empty cursor gives "", while a caught
     * exception gives null.
     */
    public static String getFirstString(Cursor cursor) {
        try {
            int cursorCount = cursor.getCount();
            String getupdateCode = "";
            if (cursorCount > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        getupdateCode = cursor.getString(0);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            return getupdateCode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

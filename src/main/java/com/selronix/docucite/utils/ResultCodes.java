/*
 * Integer result codes: 200, 201, 204, 400 and 404 match HTTP status codes, and the rest are
 * app-specific values.
 */
package com.selronix.docucite.utils;

public class ResultCodes {
    public static int CODE_OK = 200;
    public static int CODE_BAD_REQUEST = 400;
    public static int CODE_SPECIAL_700 = 700;
    public static int CODE_SPECIAL_800 = 800;
    public static int CODE_UNKNOWN_999 = 999;
    public static int CODE_SPECIAL_900 = 900;
    public static int CODE_NOT_FOUND = 404;
    public static int CODE_NO_CONTENT = 204;
    public static int ALTERNATE_SUCCESS = 201;
}

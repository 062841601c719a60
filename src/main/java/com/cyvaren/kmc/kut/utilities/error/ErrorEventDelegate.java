/*
 * Reports an ErrorInfo as it is raised. There is no process-wide bus in this SDK, so the report
 * goes to the Android log with its code, message, description and cause.
 */
package com.cyvaren.kmc.kut.utilities.error;

import android.util.Log;

public final class ErrorEventDelegate {

    private static final String TAG = "KmcError";

    private ErrorEventDelegate() {
    }

    /**
     * @param errorInfo the error raised.
     * @param cause a cause to report instead of the one stored in errorInfo; null keeps it.
     */
    public static void postErrorInfoBusEvent(ErrorInfo errorInfo, String cause) {
        if (errorInfo == null) {
            return;
        }
        final String reportedCause = cause != null ? cause : errorInfo.getErrCause();
        Log.w(TAG, errorInfo.name() + " (" + errorInfo.getErr() + "): " + errorInfo.getErrMsg()
                + " - " + errorInfo.getErrDesc()
                + (reportedCause != null ? " Cause: " + reportedCause : ""));
    }
}

/*
 * Writes an error's events: its code, message, description and cause.
 */
package com.cyvaren.mobile.sdk.appstats;

import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;

public class ErrorStatsWriter extends AppStatsWriter {

    public void write(AppStatsEventIDType type, ErrorInfo errorInfo) {
        record(type, errorInfo.getErr(), errorInfo.getErrMsg(), errorInfo.getErrDesc(), errorInfo.getErrCause());
    }
}

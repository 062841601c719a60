/*
 * Records logged errors as app statistics by listening on the bus and handing each event's
 * ErrorInfo to one error writer.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.impl.event.ErrorLogEvent;
import com.cyvaren.mobile.sdk.appstats.ErrorStatsWriter;
import com.squareup.otto.Subscribe;

public class ErrorLogSubscriber {

    private ErrorStatsWriter errorStats = null;

    public ErrorLogSubscriber(IBus bus) {

        errorStats = new ErrorStatsWriter();

        // A null bus is rejected with the SDK's own IllegalArgumentException before registration.
        if (null == bus)
            throw new com.cyvaren.kmc.kut.utilities.error.IllegalArgumentException("bus cannot be null");

        _bus = bus;
        bus.register(this);
    }

    @Subscribe
    public void onErrorLogged(ErrorLogEvent event) {
        ErrorInfo errorInfo = event.errorInfo;
        String errorCause = event.errorCause;
        // Only a non-null cause overwrites the cause already held by the event's ErrorInfo, which
        // is changed in place before writing.
        if (null != errorCause)
            errorInfo.setErrCause(errorCause);
        errorStats.write(AppStatsEventIDType.APP_STATS_ERROR_LOG_EVENT, errorInfo);
    }

	private IBus _bus = null;
}

package com.cyvaren.mobile.sdk.logging;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Writes the SDK's log to Android's log, tagged with the source (its class's name when it is an
 * object); sources whose level was turned off are not written. Notices and traces are written at
 * the verbose level, fatal errors as "what a terrible failure".
 */
public class LogcatDelegate implements LogDelegate {
    private static final String TAG = "CaptureSdk";
    private final Set<String> disabled = Collections.synchronizedSet(new HashSet<String>());

    private void write(int priority, Object source, String message, Throwable throwable) {
        String tag = source == null ? TAG : source instanceof String ? (String) source : source.getClass().getSimpleName();
        if (disabled.contains(tag)) {
            return;
        }
        String text = message == null ? "" : message;
        if (throwable != null) {
            text += '\n' + Log.getStackTraceString(throwable);
        }
        if (priority == Log.ASSERT) {
            Log.wtf(tag, text);
        } else {
            Log.println(priority, tag, text);
        }
    }

    @Override
    public void setLevelEnabled(String level, boolean enabled) {
        if (enabled) {
            disabled.remove(level);
        } else {
            disabled.add(level);
        }
    }

    @Override public void logVerbose(String message) { write(Log.VERBOSE, null, message, null); }
    @Override public void logNotice(Object source, String message) { write(Log.VERBOSE, source, message, null); }
    @Override public void logTrace(Object source, String message) { write(Log.VERBOSE, source, message, null); }
    @Override public void logDebug(String message) { write(Log.DEBUG, null, message, null); }
    @Override public void logDebug(String message, Throwable throwable) { write(Log.DEBUG, null, message, throwable); }
    @Override public void logDebug(Throwable throwable) { write(Log.DEBUG, null, null, throwable); }
    @Override public void logDebug(Object source, String message) { write(Log.DEBUG, source, message, null); }
    @Override public void logDebug(Object source, String message, Throwable throwable) { write(Log.DEBUG, source, message, throwable); }
    @Override public void logDebug(String tag, String message) { write(Log.DEBUG, tag, message, null); }
    @Override public void logDebug(String tag, String message, Throwable throwable) { write(Log.DEBUG, tag, message, throwable); }
    @Override public void logInfo(String message) { write(Log.INFO, null, message, null); }
    @Override public void logInfo(String message, Throwable throwable) { write(Log.INFO, null, message, throwable); }
    @Override public void logInfo(Throwable throwable) { write(Log.INFO, null, null, throwable); }
    @Override public void logInfo(Object source, String message) { write(Log.INFO, source, message, null); }
    @Override public void logInfo(Object source, String message, Throwable throwable) { write(Log.INFO, source, message, throwable); }
    @Override public void logInfo(String tag, String message) { write(Log.INFO, tag, message, null); }
    @Override public void logInfo(String tag, String message, Throwable throwable) { write(Log.INFO, tag, message, throwable); }
    @Override public void logWarning(String message) { write(Log.WARN, null, message, null); }
    @Override public void logWarning(String message, Throwable throwable) { write(Log.WARN, null, message, throwable); }
    @Override public void logWarning(Throwable throwable) { write(Log.WARN, null, null, throwable); }
    @Override public void logWarning(Object source, String message, Throwable throwable) { write(Log.WARN, source, message, throwable); }
    @Override public void logWarning(String tag, String message) { write(Log.WARN, tag, message, null); }
    @Override public void logWarning(String tag, String message, Throwable throwable) { write(Log.WARN, tag, message, throwable); }
    @Override public void logError(String message) { write(Log.ERROR, null, message, null); }
    @Override public void logError(String message, Throwable throwable) { write(Log.ERROR, null, message, throwable); }
    @Override public void logError(Throwable throwable) { write(Log.ERROR, null, null, throwable); }
    @Override public void logError(Object source, String message) { write(Log.ERROR, source, message, null); }
    @Override public void logError(Object source, String message, Throwable throwable) { write(Log.ERROR, source, message, throwable); }
    @Override public void logError(String tag, String message) { write(Log.ERROR, tag, message, null); }
    @Override public void logError(String tag, String message, Throwable throwable) { write(Log.ERROR, tag, message, throwable); }
    @Override public void logFatal(Object source, String message, Throwable throwable) { write(Log.ASSERT, source, message, throwable); }
    @Override public void logFatal(String tag, String message) { write(Log.ASSERT, tag, message, null); }
    @Override public void logFatal(String tag, String message, Throwable throwable) { write(Log.ASSERT, tag, message, throwable); }
    @Override public void logFatal(String message, Throwable throwable) { write(Log.ASSERT, null, message, throwable); }
    @Override public void logFatal(Throwable throwable) { write(Log.ASSERT, null, null, throwable); }
}

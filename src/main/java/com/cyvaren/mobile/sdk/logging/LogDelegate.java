/*
 * Declares a logging sink with verbose, trace, debug, info, notice, warning, error and fatal
 * levels, plus a switch that turns a level on or off by name. Overloads take a message, a
 * throwable, or both, optionally led by a String tag or an Object source.
 */
package com.cyvaren.mobile.sdk.logging;

public interface LogDelegate {

    /**
     * Calling logDebug, logInfo, logWarning or logError with a bare null does not compile, because
     * the String and Throwable single-argument overloads are equally specific.
     */
    void logDebug(String message);

    void logDebug(String message, Throwable throwable);

    void logDebug(Throwable throwable);

    void logError(String message);

    void logError(String message, Throwable throwable);

    void logError(Throwable throwable);

    void logFatal(Object source, String message, Throwable throwable);

    void logFatal(String tag, String message);

    void logFatal(String tag, String message, Throwable throwable);

    void logFatal(String message, Throwable throwable);

    void logFatal(Throwable throwable);

    void logInfo(String message);

    void logInfo(String message, Throwable throwable);

    void logInfo(Throwable throwable);

    void logNotice(Object source, String message);

    void logTrace(Object source, String message);

    void logVerbose(String message);

    void logWarning(String message);

    void logWarning(String message, Throwable throwable);

    void logWarning(Throwable throwable);

    void setLevelEnabled(String level, boolean enabled);

    /**
     * A String first argument selects the tag overloads below rather than these source ones,
     * because String is more specific than Object; cast to Object to reach these.
     */
    void logError(Object source, String message);

    void logError(Object source, String message, Throwable throwable);

    void logError(String tag, String message);

    void logError(String tag, String message, Throwable throwable);

    void logWarning(Object source, String message, Throwable throwable);

    void logWarning(String tag, String message);

    void logWarning(String tag, String message, Throwable throwable);

    void logDebug(Object source, String message);

    void logDebug(Object source, String message, Throwable throwable);

    void logDebug(String tag, String message);

    void logDebug(String tag, String message, Throwable throwable);

    void logInfo(Object source, String message);

    void logInfo(Object source, String message, Throwable throwable);

    void logInfo(String tag, String message);

    void logInfo(String tag, String message, Throwable throwable);
}

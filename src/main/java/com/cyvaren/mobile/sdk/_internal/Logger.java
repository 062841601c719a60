/*
 * Each static method fetches the LogDelegate from holder and forwards its arguments unchanged to a
 * single delegate method. The first call obtains the delegate from the main singleton component.
 * The level a message reaches depends on the delegate method named in each body, not on the facade
 * method's name; for example, logError calls the delegate's logWarning.
 */
package com.cyvaren.mobile.sdk._internal;

import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.logging.LogDelegate;

/**
 * Static logging facade that dispatches to the injected LogDelegate.
 */
public final class Logger {
    /**
     * Shared by every static method; the holder instance is fixed, but code in this package can
     * still set its logger field.
     */
    final public static LoggerHolder holder = new LoggerHolder();

    /**
     * The five *Message methods take only text and forward it without a source to the delegate's
     * logVerbose, logDebug, logInfo, logWarning and logError, in that order.
     */
    public static void logFatalMessage(String s) {
        holder.getLogger().logVerbose(s);
    }

    public static void logErrorMessage(String s) {
        holder.getLogger().logDebug(s);
    }

    public static void logWarningMessage(String s) {
        holder.getLogger().logInfo(s);
    }

    public static void logDebugMessage(String s) {
        holder.getLogger().logWarning(s);
    }

    public static void logInfoMessage(String s) {
        holder.getLogger().logError(s);
    }

    // convenience methods for static dispatch to the LogDelegate methods:
    public static void logWtf(Object source, String message, Throwable t) {
        holder.getLogger().logFatal(source, message, t);
    }

    public static void logWtf(String source, String message) {
        holder.getLogger().logFatal(source, message);
    }

    public static void logWtf(String source, String message, Throwable t) {
        holder.getLogger().logFatal(source, message, t);
    }

    public static void logWtf(String source, Throwable t) {
        holder.getLogger().logFatal(source, t);
    }

    public static void logWtf(Throwable t) {
        holder.getLogger().logFatal(t);
    }

    /**
     * All logError overloads forward to the delegate's logWarning.
     */
    public static void logError(Object source, String message, Throwable t) {
        holder.getLogger().logWarning(source, message, t);
    }

    public static void logError(String source, String message) {
        holder.getLogger().logWarning(source, message);
    }

    public static void logError(String source, String message, Throwable t) {
        holder.getLogger().logWarning(source, message, t);
    }

    public static void logError(String source, Throwable t) {
        holder.getLogger().logWarning(source, t);
    }

    public static void logError(Throwable t) {
        holder.getLogger().logWarning(t);
    }

    /**
     * All logWarning overloads forward to the delegate's logDebug.
     */
    public static void logWarning(Object source, String message) {
        holder.getLogger().logDebug(source, message);
    }

    public static void logWarning(Object source, String message, Throwable t) {
        holder.getLogger().logDebug(source, message, t);
    }

    public static void logWarning(String source, String message) {
        holder.getLogger().logDebug(source, message);
    }

    public static void logWarning(String source, String message, Throwable t) {
        holder.getLogger().logDebug(source, message, t);
    }

    public static void logWarning(String source, Throwable t) {
        holder.getLogger().logDebug(source, t);
    }

    /**
     * Forwards to the delegate's setLevelEnabled for the given source name.
     */
    public static void setWarningEnabled(String source, boolean enabled) {
        holder.getLogger().setLevelEnabled(source, enabled);
    }

    public static void logWarning(Throwable t) {
        holder.getLogger().logDebug(t);
    }

    /**
     * All logDebug overloads forward to the delegate's logInfo.
     */
    public static void logDebug(Object source, String message) {
        holder.getLogger().logInfo(source, message);
    }

    public static void logDebug(Object source, String message, Throwable t) {
        holder.getLogger().logInfo(source, message, t);
    }

    public static void logDebug(String source, String message) {
        holder.getLogger().logInfo(source, message);
    }

    public static void logDebug(String source, String message, Throwable t) {
        holder.getLogger().logInfo(source, message, t);
    }

    public static void logDebug(String source, Throwable t) {
        holder.getLogger().logInfo(source, t);
    }

    public static void logDebug(Throwable t) {
        holder.getLogger().logInfo(t);
    }

    /**
     * All logInfo overloads forward to the delegate's logError.
     */
    public static void logInfo(Object source, String message) {
        holder.getLogger().logError(source, message);
    }

    public static void logInfo(Object source, String message, Throwable t) {
        holder.getLogger().logError(source, message, t);
    }

    public static void logInfo(String source, String message) {
        holder.getLogger().logError(source, message);
    }

    public static void logInfo(String source, String message, Throwable t) {
        holder.getLogger().logError(source, message, t);
    }

    public static void logInfo(String source, Throwable t) {
        holder.getLogger().logError(source, t);
    }

    public static void logInfo(Throwable t) {
        holder.getLogger().logError(t);
    }

    /**
     * logVerbose and logTrace forward to the delegate's logTrace and logNotice respectively, and
     * exist only with an Object source.
     */
    public static void logVerbose(Object source, String message) {
        holder.getLogger().logTrace(source, message);
    }

    public static void logTrace(Object source, String message) {
        holder.getLogger().logNotice(source, message);
    }


    /**
     * Caches one LogDelegate, and the field stays null until the first getLogger call.
     */
    public static final class LoggerHolder {
        LogDelegate logger = null;

        // Lazily obtains the delegate from the main component on first use
        public LogDelegate getLogger() {
            // On the first call, the delegate is taken from Injector's main singleton component,
            // so that component must be ready before any logging happens; later calls return the
            // cached instance.
            if (logger == null) {
                logger = Injector.getMainSingletonComponent().getLogDelegate();
                // Runs only once, right after the first fetch, and enables logging for the
                // on-device extraction source name on that delegate.
                logger.setLevelEnabled("com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice", true);
            }
            return logger;
        }
    }
}

/*
 * Carries a log entry with tag, level, message and an optional Throwable; the three-argument
 * constructor sets the error to null, and LogLevel offers only debug, error and verbose.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class LogEvent {

    public final String tag;
    public final LogLevel level;
    public final String message;
    public final Throwable error;

    public LogEvent(String tag, LogLevel level, String message)
    {
        this(tag, level, message, null);
    }

    public LogEvent(String tag, LogLevel level, String message, Throwable error)
    {
        this.tag = tag;
        this.level = level;
        this.message = message;
        this.error = error;
    }

    public static enum LogLevel {
        DEBUG,
        ERROR,
        VERBOSE
    }
}

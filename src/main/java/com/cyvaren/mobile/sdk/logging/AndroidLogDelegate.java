/*
 * The SDK's log delegate: writes each message to the Android log at the priority its method names
 * (trace and verbose as VERBOSE, notice as INFO, fatal as ASSERT). A message's tag is the given
 * tag, the source when it is a string, else its class name, or "CaptureSdk". setLevelEnabled switches off
 * (or on again) the messages whose tag starts with the given name.
 */
package com.cyvaren.mobile.sdk.logging;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every public method funnels into write with a priority, a tag and an optional throwable; the tag
 * filter is applied there.
 */
public class AndroidLogDelegate implements LogDelegate {

    private static final String DEFAULT_TAG = "CaptureSdk";

    /**
     * Maps a tag prefix to whether messages under it are written. It is a ConcurrentHashMap, so
     * entries may be set while isEnabled iterates it on another thread.
     */
    private final Map<String, Boolean> enabled = new ConcurrentHashMap<String, Boolean>();

    @Override
    public void setLevelEnabled(String level, boolean enabled) {
        // A later call for the same name replaces the earlier setting. The name is matched as a
        // tag prefix, not as an Android priority.
        this.enabled.put(level, enabled);
    }

    private boolean isEnabled(String tag) {
        // The longest matching prefix wins: with "Capture" off and "CaptureSdk" on, tag
        // "CaptureSdk" is written and tag "CaptureX" is not.
        String longest = null;
        for (String name : enabled.keySet()) {
            if (tag.startsWith(name) && (longest == null || name.length() > longest.length())) {
                longest = name;
            }
        }
        // With no matching prefix the message is written. An entry for the empty name matches
        // every tag, so it sets the default for all others.
        return longest == null || enabled.get(longest);
    }

    private void write(int priority, String tag, String message, Throwable throwable) {
        if (!isEnabled(tag)) {
            return;
        }
        // A null message becomes empty text. The stack trace goes on its own line after a message,
        // or stands alone when there is none.
        final StringBuilder text = new StringBuilder(message != null ? message : "");
        if (throwable != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag, text.toString());
    }

    /**
     * A String source is used as the tag itself. This happens when the Object overloads are called
     * with a String whose static type is Object.
     */
    private static String tagOf(Object source) {
        if (source instanceof String) {
            return (String) source;
        }
        // Other objects are tagged by fully qualified class name, so an Integer source gets
        // java.lang.Integer, which a package prefix can filter. A null source falls back to the
        // default tag.
        return source != null ? source.getClass().getName() : DEFAULT_TAG;
    }

    @Override
    public void logVerbose(String message) {
        // All untagged overloads use the default tag, so setLevelEnabled on that tag switches them
        // off together.
        write(Log.VERBOSE, DEFAULT_TAG, message, null);
    }

    @Override
    public void logTrace(Object source, String message) {
        // Trace has no priority of its own and shares VERBOSE with logVerbose.
        write(Log.VERBOSE, tagOf(source), message, null);
    }

    @Override
    public void logNotice(Object source, String message) {
        // Notice shares INFO with the logInfo family.
        write(Log.INFO, tagOf(source), message, null);
    }

    @Override
    public void logDebug(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message, null);
    }

    @Override
    public void logDebug(String message, Throwable throwable) {
        write(Log.DEBUG, DEFAULT_TAG, message, throwable);
    }

    @Override
    public void logDebug(Throwable throwable) {
        // A throwable alone is written as just its stack trace.
        write(Log.DEBUG, DEFAULT_TAG, null, throwable);
    }

    @Override
    public void logDebug(Object source, String message) {
        write(Log.DEBUG, tagOf(source), message, null);
    }

    @Override
    public void logDebug(Object source, String message, Throwable throwable) {
        write(Log.DEBUG, tagOf(source), message, throwable);
    }

    @Override
    public void logDebug(String tag, String message) {
        // An explicit tag is passed through as given, and it is what gets checked against the
        // enabled prefixes.
        write(Log.DEBUG, tag, message, null);
    }

    @Override
    public void logDebug(String tag, String message, Throwable throwable) {
        write(Log.DEBUG, tag, message, throwable);
    }

    @Override
    public void logInfo(String message) {
        write(Log.INFO, DEFAULT_TAG, message, null);
    }

    @Override
    public void logInfo(String message, Throwable throwable) {
        write(Log.INFO, DEFAULT_TAG, message, throwable);
    }

    @Override
    public void logInfo(Throwable throwable) {
        write(Log.INFO, DEFAULT_TAG, null, throwable);
    }

    @Override
    public void logInfo(Object source, String message) {
        write(Log.INFO, tagOf(source), message, null);
    }

    @Override
    public void logInfo(Object source, String message, Throwable throwable) {
        write(Log.INFO, tagOf(source), message, throwable);
    }

    @Override
    public void logInfo(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    @Override
    public void logInfo(String tag, String message, Throwable throwable) {
        write(Log.INFO, tag, message, throwable);
    }

    @Override
    public void logWarning(String message) {
        write(Log.WARN, DEFAULT_TAG, message, null);
    }

    @Override
    public void logWarning(String message, Throwable throwable) {
        write(Log.WARN, DEFAULT_TAG, message, throwable);
    }

    @Override
    public void logWarning(Throwable throwable) {
        write(Log.WARN, DEFAULT_TAG, null, throwable);
    }

    @Override
    public void logWarning(Object source, String message, Throwable throwable) {
        // The source's tag is worked out before filtering, so a class-name tag can be switched off
        // by its package prefix.
        write(Log.WARN, tagOf(source), message, throwable);
    }

    @Override
    public void logWarning(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    @Override
    public void logWarning(String tag, String message, Throwable throwable) {
        write(Log.WARN, tag, message, throwable);
    }

    @Override
    public void logError(String message) {
        write(Log.ERROR, DEFAULT_TAG, message, null);
    }

    @Override
    public void logError(String message, Throwable throwable) {
        write(Log.ERROR, DEFAULT_TAG, message, throwable);
    }

    @Override
    public void logError(Throwable throwable) {
        write(Log.ERROR, DEFAULT_TAG, null, throwable);
    }

    @Override
    public void logError(Object source, String message) {
        write(Log.ERROR, tagOf(source), message, null);
    }

    @Override
    public void logError(Object source, String message, Throwable throwable) {
        write(Log.ERROR, tagOf(source), message, throwable);
    }

    @Override
    public void logError(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    @Override
    public void logError(String tag, String message, Throwable throwable) {
        write(Log.ERROR, tag, message, throwable);
    }

    @Override
    public void logFatal(Object source, String message, Throwable throwable) {
        // Fatal messages go out at ASSERT, the highest Android priority, but still pass through
        // the tag filter.
        write(Log.ASSERT, tagOf(source), message, throwable);
    }

    @Override
    public void logFatal(String tag, String message) {
        write(Log.ASSERT, tag, message, null);
    }

    @Override
    public void logFatal(String tag, String message, Throwable throwable) {
        write(Log.ASSERT, tag, message, throwable);
    }

    @Override
    public void logFatal(String message, Throwable throwable) {
        write(Log.ASSERT, DEFAULT_TAG, message, throwable);
    }

    @Override
    public void logFatal(Throwable throwable) {
        // Like the other throwable-only overloads, this writes only the stack trace, under the
        // default tag.
        write(Log.ASSERT, DEFAULT_TAG, null, throwable);
    }
}

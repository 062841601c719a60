/*
 * Wraps the default SharedPreferences in a lazily created singleton with typed getters and
 * putters, and separately saves login details to their own preference file. init must be called
 * before any getter or putter, since they use the preferences and editor it creates.
 */
package com.selronix.docucite.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Global class that manages scanner options and other application preferences.
 */
public class PreferenceManager {

    // Options related to Scanner operations
    public enum FlashMode {
        AUTO, ON, OFF
    }

    public enum CaptureMode {
        AUTO, MANUAL
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile PreferenceManager instance = null;
    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;

    private PreferenceManager() {
    }

    public static PreferenceManager getInstance() {
        if (instance == null) {
            synchronized (PreferenceManager.class) {
                if (instance == null) {
                    instance = new PreferenceManager();
                }
            }
        }

        return instance;
    }

    /**
     * Static and independent of init: it writes to the private "LoginPrefs" file (mode 0 is
     * MODE_PRIVATE), trims a non-null login, and saves asynchronously with apply. A null login
     * removes the stored username.
     */
    public static void saveLoginPrefs(Context context, String login, boolean isDistributor, String lang) {
        SharedPreferences pref = context.getSharedPreferences("LoginPrefs", 0);
        SharedPreferences.Editor editor = pref.edit();
        if (null != login) {
            login = login.trim();
        }
        editor.putString("username", login);
        editor.putBoolean("isDistributor", isDistributor);
        editor.putString("lang", lang);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void init(Context context) {
        preferences = android.preference.PreferenceManager
                .getDefaultSharedPreferences(context);
        // A single editor is kept and reused by every putter.
        editor = preferences.edit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and its success result is discarded.
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}

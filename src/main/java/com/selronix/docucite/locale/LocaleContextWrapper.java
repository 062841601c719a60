/*
 * Resolves which language the app should display and produces a Context whose resources use it.
 * The language comes from the app's "lang" setting, mapped to a code, or from the value persisted
 * under "Locale.Helper.Selected.Language" in the default shared preferences, with the JVM default
 * language as the last fallback. updateResources persists the chosen code first. On API N and
 * later it builds a new configuration context; on older versions it updates the existing resources
 * in place. Both paths also set the process default locale and force the font scale to 1.0.
 */
package com.selronix.docucite.locale;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selronix.docucite.utils.PreferenceManager;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class LocaleContextWrapper {

    public static String getLanguage(Context context) {
        String default_language = Locale.getDefault().getLanguage();
        return getPersistedLanguage(context, default_language);
    }

    /**
     * Yields defaultLanguage only when nothing has been persisted under the key yet.
     */
    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    // Maps the language name chosen in the app settings to its language code
    private static String getSettingLanguageCode(Context context) {
        String lang = "";
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        preferenceManager.init(context);
        lang = preferenceManager.getString("lang", "");
        // Gives null for an empty setting or for any name other than the three listed, so
        // "Español" maps to "es" but "Deutsch" maps to null.
        if (!TextUtils.isEmpty(lang)) {
            String set_lang2;
            switch (lang) {
                case "English":
                    set_lang2 = "en";
                    break;
                case "Español":
                    set_lang2 = "es";
                    break;
                case "Português":
                    set_lang2 = "pt";
                    break;
                default:
                    set_lang2 = null;
            }
            return set_lang2;
        }
        return null;
    }

    public static Context applySettingsLanguage(Context context) {
        String set_lang = getSettingLanguageCode(context);
        String default_language = Locale.getDefault().getLanguage();
        String current_language = getPersistedLanguage(context, default_language);
        // The null test must stay first, because length() on a null code would throw. For example,
        // with the setting "Português" and "en" persisted, "pt" is applied and then persisted, so
        // it becomes the stored language from then on.
        if(set_lang == null || set_lang.length() <= 0 || TextUtils.isEmpty(set_lang) || set_lang.equals(current_language)) {
            set_lang = current_language;
        }
        return updateResources(context, set_lang);
    }

    public static Context setLocale(Context context, String language) {
        // The argument is only a fallback, because a persisted value overrides it: setLocale(ctx,
        // "es") with "en" already stored applies "en".
        language = getPersistedLanguage(context, language);
        return updateResources(context, language);
    }

    private static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
    }

    public static Context updateResources(Context context, String language) {
        // The language is stored before any context is built, so it stays persisted even if the
        // later step throws and returns null.
        persistLanguage(context, language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, language);
        }

        return updateResourcesLegacy(context, language);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context, String language) {
        Context context1 = null;
        try {
            Locale newLocale = new Locale(language);
            // Also changes the default locale for the process, so later fallbacks in getLanguage
            // see this language.
            Locale.setDefault(newLocale);

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Configuration configuration = context.getResources().getConfiguration();

            float fontScale = configuration.fontScale;
            if (fontScale != 1.0) {
                configuration.fontScale = 1.0f;
            }

            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mWindowManager != null) {
                // Metrics are refreshed from the default display before scaledDensity is derived
                // from them.
                mWindowManager.getDefaultDisplay().getMetrics(metrics);
            }

            // scaledDensity is tied to the forced font scale, so sp and dp sizes match. For
            // example, a density of 2.0 gives a scaledDensity of 2.0.
            metrics.scaledDensity = configuration.fontScale * metrics.density;

            configuration.setLocale(newLocale);
            configuration.setLayoutDirection(newLocale);

            // The caller gets this new context, so only code that uses it sees the new locale.
            context1 = context.createConfigurationContext(configuration);
        } catch (Exception error) {
            error.printStackTrace();
        }
        // This is null when any step above threw, and the error is only printed.
        return context1;
    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, String language) {
        Context context1 = null;
        try {
            Locale newLocale = new Locale(language);
            Locale.setDefault(newLocale);

            Resources resources = context.getResources();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();

            float fontScale = configuration.fontScale;
            if (fontScale != 1.0) {
                configuration.fontScale = 1.0f;
            }

            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mWindowManager != null) {
                mWindowManager.getDefaultDisplay().getMetrics(metrics);
            }

            metrics.scaledDensity = configuration.fontScale * metrics.density;

            configuration.locale = newLocale;
            configuration.setLayoutDirection(newLocale);
            // The legacy path mutates the existing resources and returns the same context it was
            // given, or null on failure.
            resources.updateConfiguration(configuration, metrics);
            context1 = context;
        }catch (Exception error) {
            error.printStackTrace();
        }
        return context1;
    }
}

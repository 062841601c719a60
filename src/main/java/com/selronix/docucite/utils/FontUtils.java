package com.selronix.docucite.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of the default typefaces (Typeface.SERIF, SANS_SERIF, MONOSPACE, DEFAULT) with a
 * font from the assets, so every view that uses that family shows the app's font.
 */
public final class FontUtils {

    /**
     * A missing asset or a platform that refuses the replacement is only logged; the default
     * typeface then stays.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

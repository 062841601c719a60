/*
 * Loads a string resource by name from the app's package; a missing name gives identifier 0, and
 * the resulting NotFoundException is rethrown with the name.
 */
package com.cyvaren.mobile.sdk.ak;

import android.content.Context;
import android.content.res.Resources;

public class StringResources {
    public static String loadStringResource(Context context, String name) {
        int identifier = context.getResources().getIdentifier(name, "string", context.getPackageName());
        try {
            return context.getString(identifier);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException("Could not load string resource: " + name, e);
        }
    }
}

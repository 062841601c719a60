package com.cyvaren.mobile.sdk.extract.id;

import android.content.Context;

/**
 * The extraction project that is installed on the device, in the app's files.
 */
public class LocalProjectProvider implements IProjectProvider {
    private final Context context;

    public LocalProjectProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}

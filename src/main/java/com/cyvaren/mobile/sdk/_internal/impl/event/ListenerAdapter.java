/*
 * Base of the bus subscribers that pass bus events on to one public listener. A listener that
 * throws does not stop the bus: the failure is logged under the listener type's name.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import android.util.Log;

public abstract class ListenerAdapter<T> {

    private static final String TAG = "ListenerAdapter";

    protected final T listener;
    private final Class<T> listenerType;

    protected ListenerAdapter(T listener, Class<T> listenerType) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        this.listener = listener;
        this.listenerType = listenerType;
    }

    protected void handleError(Exception ex) {
        Log.e(TAG, listenerType.getSimpleName() + " failed", ex);
    }
}

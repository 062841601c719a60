package com.selronix.docucite.binding2;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.callback2.ScreenCallback;

/**
 * Observable binding that forwards a dispatched action to the
 * ScreenCallback it was created with.
 */
public class ActionBinding extends BaseObservable {

    private ScreenCallback listener;

    public ActionBinding(ScreenCallback listener) {
        this.listener = listener;
    }

    /**
     * Runs the callback on the caller's thread. A null listener given to the constructor makes
     * this throw.
     */
    public void dispatchAction() {
        listener.onAction();
    }
}

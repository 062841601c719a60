package com.selronix.docucite.callback2;

/**
 * Callback invoked by an ActionBinding when its action is dispatched.
 */
public interface ScreenCallback {

    /**
     * Called once for each dispatchAction on the binding that holds this callback.
     */
    void onAction();
}

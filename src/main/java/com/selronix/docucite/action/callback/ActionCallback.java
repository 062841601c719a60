/*
 * Single-method contract for being told that an action has finished.
 */
package com.selronix.docucite.action.callback;

public interface ActionCallback {
    void onFinished();
}

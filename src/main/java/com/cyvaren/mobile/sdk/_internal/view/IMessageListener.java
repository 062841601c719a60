/*
 * Told when a message that a view animated is no longer shown.
 */
package com.cyvaren.mobile.sdk._internal.view;

public interface IMessageListener {
    void onMessageHidden();
}

/*
 * Callback contract for the three actions a preview screen can trigger.
 */
package com.selronix.docucite.preview.actions;

public interface PreviewActions {
    void confirm();

    void retry();

    void dismiss();
}

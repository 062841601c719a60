/*
 * Handles the No button of the delete confirmation: it closes the dialog and resets the manager's
 * deleteDialogShowing guard, so tapping delete can show the confirmation again.
 */
package com.selronix.docucite.utils;

import android.content.DialogInterface;

/**
 * Closes the delete confirmation without any action.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {
    final EnvelopeDeleteClickListener listener;

    CancelDeleteListener(EnvelopeDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.owner.deleteDialogShowing[0] = Boolean.FALSE;
    }
}

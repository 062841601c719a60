/*
 * Shows a non-cancelable Yes/No confirmation when the delete option is tapped. Yes goes to
 * ConfirmDeleteListener and No goes to CancelDeleteListener. Both listeners reach back through
 * this object's owner and context fields.
 */
package com.selronix.docucite.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.selronix.docucite.R;

/**
 * Asks for confirmation before voiding the envelope and deleting the order.
 */
class EnvelopeDeleteClickListener implements View.OnClickListener {
    final EsignEnvelopeManager owner;
    final Context context;

    EnvelopeDeleteClickListener(EsignEnvelopeManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // deleteDialogShowing blocks a second confirmation until one of the two buttons resets it.
        // Because the dialog is not cancelable, the back key cannot close it and leave the flag
        // stuck at TRUE.
        if (!owner.deleteDialogShowing[0]) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(context.getResources().getString(R.string.void_envelope_delete_order_alert_title));
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.void_envelope_delete_order_alert_mesg));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.yes), new ConfirmDeleteListener(this));
            alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.no), new CancelDeleteListener(this));

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // The flag is set right after show, and only the button listeners clear it again.
            owner.deleteDialogShowing[0] = Boolean.TRUE;
        }
    }
}

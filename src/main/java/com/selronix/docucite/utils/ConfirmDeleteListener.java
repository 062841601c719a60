/*
 * Handles the Yes button of the delete confirmation. It closes the dialog and clears the manager's
 * deleteDialogShowing guard first. Then it reports a problem, or it voids the envelope through the
 * owning EsignEnvelopeManager.
 */
package com.selronix.docucite.utils;

import android.content.DialogInterface;

import com.selronix.docucite.R;

/**
 * Voids the envelope once the user confirms the deletion.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final EnvelopeDeleteClickListener listener;

    ConfirmDeleteListener(EnvelopeDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.owner.deleteDialogShowing[0] = Boolean.FALSE;
        // The offline check comes first. When the envelope id is usable, the void runs with
        // shouldOpenOrder false, so a 200 response leads the manager to delete the order on the
        // server instead of resubmitting it.
        if (!AppUtils.checkNetworkConnectivity(listener.context)) {
            AppUtils.showMessageDialog(listener.context, listener.context.getResources().getString(R.string.selronix), listener.context.getResources().getString(R.string.no_internet_message));
            return;
        } else if (listener.owner.esignOrder.getEnvelopeId() != null && !listener.owner.esignOrder.getEnvelopeId().equalsIgnoreCase("null")
                && !listener.owner.esignOrder.getEnvelopeId().equalsIgnoreCase(""))
            listener.owner.voidEnvelope(listener.context, listener.owner.esignOrder.getEnvelopeId(), false);
        else
            AppUtils.showMessageDialog(listener.context, listener.context.getResources().getString(R.string.app_name), listener.context.getResources().getString(R.string.some_went_wrong));
    }
}

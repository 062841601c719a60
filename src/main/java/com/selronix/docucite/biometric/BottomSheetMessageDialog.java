/*
 * Shows the biometric prompt as a bottom sheet with a title, subtitle, description, status line
 * and cancel button, all taken from one inflated layout. The constructor wires up the views, so
 * the text setters can be called right away. Pressing cancel closes the sheet and then calls the
 * listener's onCancel.
 */
package com.selronix.docucite.biometric;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selronix.docucite.R;

public class BottomSheetMessageDialog extends BottomSheetDialog implements View.OnClickListener {

    private TextView titleView, subtitleView, descriptionView, statusView;
    private BiometricCallback listener;
    private Button cancelButton;

    //=========================================================================================
    //   WINDOW DIALOG INITIALISATION
    //=========================================================================================
    public BottomSheetMessageDialog(Context context, BiometricCallback listener) {
        super(context, R.style.BottomSheetDialogTheme);
        context.getApplicationContext();
        this.listener = listener;
        initViews();
    }

    private void initViews() {

        //attach XML
        setContentView(getLayoutInflater().inflate(R.layout.view_bottom_sheet, null));
        // Taps outside the sheet do not close it, so a stray touch cannot dismiss it without
        // onCancel firing.
        setCanceledOnTouchOutside(false);

        //initialize elements
        cancelButton = findViewById(R.id.btn_cancel);
        // The dialog itself is the click listener, and onClick does not check which view was
        // clicked, so it relies on the cancel button being the only view registered.
        cancelButton.setOnClickListener(this);
        titleView = findViewById(R.id.item_title);
        statusView = findViewById(R.id.item_status);
        subtitleView = findViewById(R.id.item_subtitle);
        descriptionView = findViewById(R.id.item_description);
    }

    //=========================================================================================
    //   MUTATORS
    //=========================================================================================

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setDescription(String text) {
        descriptionView.setText(text);
    }

    public void setSubtitle(String text) {
        subtitleView.setText(text);
    }

    public void showTitle(String text) {
        titleView.setText(text);
    }

    public void setStatus(String text) {
        this.statusView.setText(text);
        // Every status update also recolours the line, so status text always appears in the
        // dialog_status colour.
        this.statusView.setTextColor(getContext().getResources().getColor(R.color.dialog_status));
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the listener already sees a closed sheet.
        dismiss();
        listener.onCancel();
    }
}

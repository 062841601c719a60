/*
 * Shows one capture message as text, in its colour and size, until it is cleared.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;

/**
 * Each showMessage overwrites the text, colour and size from the given message, and makes the view
 * VISIBLE or GONE according to the message's visible flag. clear empties the text and sets GONE,
 * so the view takes no layout space.
 */
public class ViewHolderImpl extends TextView implements ViewHolder {

    public ViewHolderImpl(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setVisibility(View.GONE);
    }

    @Override
    public void showMessage(CaptureMessage message) {
        // The message must not be null; its size is read as scaled pixels.
        setText(message.getMessage());
        setTextColor(message.getTextColor());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, message.getTextSize());
        setVisibility(message.isVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clear() {
        setText("");
        setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}

/*
 * Shows a capture message for a while: the text fades in, stays for the message time and fades
 * out (only the fade-out unless the full fade set is asked for), in the message's colour or the
 * one given; the listener hears when it is gone.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.mobile.sdk._internal.view.IMessageListener;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;

/**
 * Each showMessage cancels any pending hide and any running animation, stores the new listener,
 * shows the text, and posts the hide runnable to run SHOW_MS later. The hide runnable fades the
 * alpha to zero over FADE_MS and then calls finish, which hides the view and notifies the listener
 * once. A new message that arrives before the old one ends replaces the old listener without ever
 * calling it. clear skips the fade and calls finish at once.
 */
public class ViewFrameImpl extends TextView implements ViewAnimator {
    private static final long SHOW_MS = 2000;
    /**
     * Timing with the full set: fade in over 0–300 ms, hide starts at 2000 ms, and the text is
     * gone at 2300 ms. Without the full set, the text is fully shown at once and fades from 2000
     * to 2300 ms.
     */
    private static final long FADE_MS = 300;

    private IMessageListener listener;
    private boolean displayed;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            // The end action runs only if the fade completes, so the cancel in showMessage and
            // clear stops an old fade from calling finish.
            animate().alpha(0f).setDuration(FADE_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    };

    public ViewFrameImpl(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMessage(CaptureMessage message, IMessageListener messageListener) {
        // Uses the message's own text colour.
        showMessage(message, messageListener, message.getTextColor(), false);
    }

    @Override
    public void showMessage(CaptureMessage message, IMessageListener messageListener, int faceCaptureMessageColor) {
        showMessage(message, messageListener, faceCaptureMessageColor, false);
    }

    @Override
    public void showMessage(CaptureMessage message, IMessageListener messageListener, int faceCaptureMessageColor,
            boolean startFullFadeInFadeOutAnimationSet) {
        // Cancelling first keeps the previous message's timer or fade from hiding this one.
        removeCallbacks(hide);
        animate().cancel();
        listener = messageListener;
        displayed = true;
        setText(message.getMessage());
        setTextColor(faceCaptureMessageColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, message.getTextSize());
        setVisibility(View.VISIBLE);
        if (startFullFadeInFadeOutAnimationSet) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_MS);
        } else {
            // Resets alpha in case an interrupted fade left the view partly transparent.
            setAlpha(1f);
        }
        postDelayed(hide, SHOW_MS);
    }

    private void finish() {
        setVisibility(View.INVISIBLE);
        displayed = false;
        // The field is cleared before the callback, so a listener that shows a new message from
        // onMessageHidden keeps the listener it sets.
        final IMessageListener ended = listener;
        listener = null;
        if (ended != null) {
            ended.onMessageHidden();
        }
    }

    @Override
    public void clear() {
        removeCallbacks(hide);
        animate().cancel();
        // Calls finish even when nothing is shown: any stored listener is notified, and the view
        // is hidden.
        finish();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isMessageDisplayed() {
        return displayed;
    }
}

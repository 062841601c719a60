/*
 * The capture button bar: exit (index 0), gallery (1) and torch (2, a toggle whose checked state
 * is kept apart from whether it can be pressed). A press goes to the menu listener with the
 * button's index.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk._internal.view.ICaptureMenuListener;

/**
 * Builds its three buttons in the constructor and keeps them in an array. The array positions are
 * the indices passed to the listener and to setItemState, so EXIT, GALLERY and TORCH must match
 * the array order. Each click handler reads the listener field at click time: setListener can be
 * called after construction, and clicks are dropped while no listener is set. The three named
 * enable setters all go through setItemState.
 */
public class ViewBinderImpl extends LinearLayout implements ButtonsBarView {
    private static final int EXIT = 0;
    private static final int GALLERY = 1;
    private static final int TORCH = 2;

    private final View[] buttons;
    private final ToggleButton torch;
    private ICaptureMenuListener listener;

    public ViewBinderImpl(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        final Button exit = new Button(context);
        exit.setText("Exit");
        final Button gallery = new Button(context);
        gallery.setText("Gallery");
        torch = new ToggleButton(context);
        torch.setText("Torch");
        torch.setTextOn("Torch on");
        torch.setTextOff("Torch off");
        // The order of this array defines each button's index.
        buttons = new View[] {exit, gallery, torch};
        for (int i = 0; i < buttons.length; i++) {
            // A final copy of the loop counter, which the anonymous listener needs in order to
            // capture it.
            final int index = i;
            buttons[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // For the torch, ToggleButton switches its checked state before this
                        // handler runs, so the listener can read the new state with
                        // isTorchButtonChecked.
                        listener.onMenuItemClicked(index);
                    }
                }
            });
            addView(buttons[i]);
        }
    }

    @Override
    public void setItemState(boolean enabled, int index) {
        // Only indices 0 to 2 are valid here; any other index throws
        // ArrayIndexOutOfBoundsException. A disabled button does not receive clicks.
        buttons[index].setEnabled(enabled);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isTorchButtonChecked() {
        return torch.isChecked();
    }

    @Override
    public void setExitButtonEnabled(boolean enabled) {
        setItemState(enabled, EXIT);
    }

    @Override
    public void setGalleryButtonEnabled(boolean enabled) {
        setItemState(enabled, GALLERY);
    }

    @Override
    public void setListener(ICaptureMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTorchButtonChecked(boolean state) {
        // Setting the state in code does not fire the click handler, so the listener is not told.
        torch.setChecked(state);
    }

    @Override
    public void setTorchButtonEnabled(boolean enabled) {
        setItemState(enabled, TORCH);
    }
}

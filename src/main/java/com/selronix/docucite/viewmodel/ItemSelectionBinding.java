package com.selronix.docucite.viewmodel;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.listener2.PositionListener;

/**
 * Data binding class for getting the position
 */
public class ItemSelectionBinding extends BaseObservable {

    /**
     * Position listener
     */
    private PositionListener listener;

    /**
     * Constructor
     * @param listener listener
     */
    public ItemSelectionBinding(PositionListener listener) {
        // Listener must be non-null; setPosition calls it without a check.
        this.listener = listener;
    }

    /**
     * Set the position
     * @param position position
     */
    public void setPosition(int position) {
        // Every position is forwarded as is, with no range check and no duplicate filtering.
        listener.onPositionSelected(position);
    }
}

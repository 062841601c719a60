package com.selronix.docucite.order.main.presenter;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.order.main.menu.PositionListener;

/**
 * Bindable item that forwards selected positions to a {@link PositionListener}
 */
public class PositionItemModel extends BaseObservable {

    /**
     * Must not be null, because selectPosition calls it without a check.
     */
    private PositionListener listener;

    public PositionItemModel(PositionListener listener) {
        this.listener = listener;
    }



    /**
     * Passes the selected position to the listener
     */
    public void selectPosition(int position) {

        listener.onPositionChanged(position);
    }


}

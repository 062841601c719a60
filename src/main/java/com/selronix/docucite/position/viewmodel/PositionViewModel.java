/*
 * Observable view model that forwards each dispatched position straight to the listener given at
 * construction; it keeps no position of its own.
 */
package com.selronix.docucite.position.viewmodel;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.position.callback.listener.PositionListener;

public class PositionViewModel extends BaseObservable {
    private PositionListener listener;

    public PositionViewModel(PositionListener listener) {
        this.listener = listener;
    }

    public void dispatchPosition(int position){
        listener.onPositionChanged(position);
    }
}

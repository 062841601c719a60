/*
 * Data-binding observable that hands each index passed to dispatchIndex straight to the listener
 * supplied at construction, through onValueChanged.
 */
package com.selronix.docucite.binding;

import com.selronix.docucite.home.listener.OnValueChangedListener;

public class IndexBindingObservable extends androidx.databinding.BaseObservable {
    private OnValueChangedListener listener;
    public IndexBindingObservable(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public void dispatchIndex(int index) {
        listener.onValueChanged(index);
    }
}

/*
 * Bindable view model that forwards a chosen position straight to its listener and holds no
 * selection state itself.
 */
package com.selronix.docucite.selection.viewmodel;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.selection.listener.OnSelectionChangedListener;

public class SelectionViewModel extends BaseObservable {

    private OnSelectionChangedListener listener;

    public SelectionViewModel(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        listener.onSelectionChanged(position);
    }
}

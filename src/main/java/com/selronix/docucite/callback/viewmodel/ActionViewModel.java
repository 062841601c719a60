/*
 * Bindable view model that forwards two click handlers to a listener; each constructor fills just
 * one of the two listener fields.
 */
package com.selronix.docucite.callback.viewmodel;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.callback.OnActionListener;
import com.selronix.docucite.callback.OnTextActionListener;

public class ActionViewModel extends BaseObservable {

    private OnActionListener actionListener;
    private OnTextActionListener textActionListener;

    public ActionViewModel(OnActionListener actionListener) {

        this.actionListener = actionListener;
    }

    public ActionViewModel(OnTextActionListener actionListener) {

        this.textActionListener = actionListener;
    }

    /**
     * Works only on instances built with an OnTextActionListener, since the other constructor
     * leaves this field null.
     */
    public void onTextClick() {

        textActionListener.onTextAction();
    }

    /**
     * Works only on instances built with an OnActionListener.
     */
    public void onClick() {

        actionListener.onAction();
    }
}

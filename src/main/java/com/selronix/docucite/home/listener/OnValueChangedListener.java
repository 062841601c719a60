/*
 * Single-method callback for an int value; IndexBindingObservable forwards indices through it.
 */
package com.selronix.docucite.home.listener;

public interface OnValueChangedListener {
    void onValueChanged(int value);
}

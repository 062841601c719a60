/*
 * Observable binding object that forwards integer values straight to the ValueListener given at
 * construction.
 */
package com.selronix.docucite.value.binding;

import com.selronix.docucite.value.listener.ValueListener;

public class ValueBinder extends androidx.databinding.BaseObservable{

    private final ValueListener listener;

    /**
     * The listener is fixed; a null one fails only when a value is dispatched.
     */
    public ValueBinder(ValueListener listener) { this.listener = listener; }

    // Prosleđuje vrednost implementaciji listener-a (ValueListener)
    public void dispatchValue(int value) {
        listener.onValueChanged(value);
    }

}

/*
 * Declares an abstract base for the license agreement binding. It exposes the action button and
 * title text view as public fields, plus a protected ValueBinder field that the concrete subclass
 * assigns in its setItem override.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.value.binding.ValueBinder;

public abstract class LicenseAgreementBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.Button actionButton;
    public final TextView titleText;
    // binder
    protected ValueBinder item;

    // init components
    protected LicenseAgreementBaseBinding(Object bindingComponent, View root, int localFieldCount, CheckBox acceptCheckbox, Button actionButton,
                                          TextView titleText, TextView licenseAgreement) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    // abstract methods
    public abstract void setItem(ValueBinder item);
}

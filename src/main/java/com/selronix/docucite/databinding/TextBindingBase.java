/*
 * Holds seven text views and the PositionViewModel they report clicks to, for a concrete binding
 * that supplies the views and implements setViewModel.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.position.viewmodel.PositionViewModel;

public abstract class TextBindingBase extends ViewDataBinding {
    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView seventhText;
    public final TextView sixthText;

    /**
     * The subclass's setViewModel sets this field, and it is null until then.
     */
    protected PositionViewModel viewModel;
    public final TextView thirdText;

    public abstract void setViewModel(PositionViewModel PositionViewModel);

    /**
     * Views are passed in first-to-seventh order, unlike the field declarations. _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    protected TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }
}

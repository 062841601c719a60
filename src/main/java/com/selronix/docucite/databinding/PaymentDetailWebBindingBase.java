/*
 * Abstract binding base for a payment detail web layout made of a constraint root, two guidelines,
 * a web view and two image views. It keeps public references to the two images and the root, and
 * holds the SelectionViewModel that subclasses set through setModel and read when an image is
 * tapped.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.selection.viewmodel.SelectionViewModel;

public abstract class PaymentDetailWebBindingBase extends ViewDataBinding {
  
    public final ImageView imageViewPrimary;
    public final ImageView imageViewSecondary;
    public final ConstraintLayout rootLayout;
    
    /**
     * Stored by subclass setModel. Click handlers read it at tap time and skip the call when it is
     * null.
     */
    protected SelectionViewModel mViewModel;

    protected PaymentDetailWebBindingBase(Object dataBindingComponent, View root_, int localFieldCount
        , Guideline bottomLayoutGuideline
        , WebView paymentDetailWebView
        , ImageView imageViewPrimary
        , ImageView imageViewSecondary
        , ConstraintLayout rootLayout
        , Guideline topLayoutGuideline
    ) {
        super(dataBindingComponent, root_, localFieldCount);
        // These fields are final, so they are assigned here before the subclass constructor uses
        // them to clear tags and attach listeners.
        this.imageViewPrimary = imageViewPrimary;
        this.imageViewSecondary = imageViewSecondary;
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(SelectionViewModel model);
}

/*
 * Declares the abstract data-binding base for the thank-you screen. It takes seven views in a
 * fixed order and keeps only the image view and the root ConstraintLayout. mViewModel is not
 * written here; ThankYouBindingImpl stores an ActionViewModel in it through setViewModel.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.callback.viewmodel.ActionViewModel;

public abstract class ThankYouBinding extends ViewDataBinding {
  
    protected ActionViewModel mViewModel;
  
  
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;

  
    protected ThankYouBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline bottomLayoutGuideline
        , View bottomYellowLine
        , Guideline middleLayoutGuideline
        , ImageView imageView
        , LinearLayout thankYouPaymentProgressProgressBarLayout
        , ConstraintLayout rootRL
        , Guideline topLayoutGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        // The rootRL parameter is exposed under the name rootLayout.
        this.rootLayout = rootRL;
    }
  
    public abstract void setViewModel(ActionViewModel viewModel);
}

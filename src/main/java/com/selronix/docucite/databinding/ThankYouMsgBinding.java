/*
 * Declares the abstract data-binding base for the thank-you message screen. It takes eight views
 * in a fixed order, including a message TextView, and keeps only the image view and the root
 * ConstraintLayout as fields. mViewModel is not written here; ThankYouMsgBindingImpl stores the
 * ActionViewModel through setViewModel.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.callback.viewmodel.ActionViewModel;

public abstract class ThankYouMsgBinding extends ViewDataBinding {
  
    protected ActionViewModel mViewModel;
  
  
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;

  
    protected ThankYouMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline bottomLayoutGuideline
        , View bottomYellowLine
        , Guideline middleLayoutGuideline
        , TextView thankYouMsg
        , ImageView imageView
        , LinearLayout thankYouPaymentProgressProgressBarLayout
        , ConstraintLayout rootRL
        , Guideline topLayoutGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        // rootRL is exposed as rootLayout, and the thankYouMsg view is not stored.
        this.rootLayout = rootRL;
    }
  
    public abstract void setViewModel(ActionViewModel viewModel);
}

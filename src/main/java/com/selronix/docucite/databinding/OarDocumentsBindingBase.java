/*
 * Abstract data binding base for a documents layout that holds a progress bar, a cover flow and
 * two text views. A subclass builds it from its mapped view array and implements the model and
 * callback setters declared here.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.view.review.callback.OrderReviewCallback;
import com.selronix.docucite.view.review.model.OrderReviewViewModel;

public abstract class OarDocumentsBindingBase extends ViewDataBinding {

    /**
     * Assigned by the subclass in setCallback and null until that call.
     */
    protected OrderReviewCallback mCallback;
  
    protected OarDocumentsBindingBase(Object dataBindingComponent, View root_, int localFieldCount
        , ProgressBar OARProgressBar
        , CoverFlow coverFlowOAR
        , TextView noDocumentsTV
        , TextView txtOARDocumentCount
    ) {
        super(dataBindingComponent, root_, localFieldCount);
    }

    public abstract void setModel(OrderReviewViewModel model);

    public abstract void setCallback(OrderReviewCallback callback);
}

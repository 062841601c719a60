/*
 * Abstract binding that hands only the binding component, root view and observable field count to
 * ViewDataBinding, and requires subclasses to accept an EsignViewModel.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.view.esign.viewmodel.EsignViewModel;

public abstract class CoverFlowBinding extends ViewDataBinding {
    /**
     * The CoverFlow, text, progress bar and layout arguments are accepted but not kept in fields.
     */
    protected CoverFlowBinding(Object obj, View view, int i, CoverFlow coverFlow, TextView textView, ProgressBar progressBar, RelativeLayout relativeLayout, TextView textView2, TextView textView3) {
        super(obj, view, i);
    }

    public abstract void setViewModel(EsignViewModel esignViewModel);
}

/*
 * Abstract binding for a returned-order message that keeps its message, date and status text
 * views, and an OrderApprovalItem set through setViewModel.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.view.approval.detail.OrderApprovalItem;

public abstract class ReturnMessageBinding extends ViewDataBinding {
    public final TextView distributorMessageText;
    public final TextView returnDateText;
    public final TextView returnStatusText;
    protected OrderApprovalItem viewModel;
    /**
     * The messageView and middleLayout arguments are not stored.
     */
    protected ReturnMessageBinding(Object obj, View view, int i, TextView distributorMessageText, TextView messageView, TextView returnDateText, RelativeLayout middleLayout, TextView returnStatusText) {
        super(obj, view, i);
        this.distributorMessageText = distributorMessageText;
        this.returnDateText = returnDateText;
        this.returnStatusText = returnStatusText;
    }

    /**
     * ReturnMessageBindingImpl registers the item here as observable field 0.
     */
    public abstract void setViewModel(OrderApprovalItem orderApprovalItem);
}

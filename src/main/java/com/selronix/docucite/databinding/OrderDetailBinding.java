/*
 * Abstract binding for an order detail row that keeps its root layout and seven order text views,
 * from order number to sales code, and declares a MatchToOrderItemViewModel that subclasses must
 * accept.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.matchtoorder.viewmodel2.MatchToOrderItemViewModel;

public abstract class OrderDetailBinding extends ViewDataBinding {
    public final RelativeLayout itemRoot;
    public final TextView txtOrderNumber;
    public final TextView txtCreatedDate;
    public final TextView txtStatus;
    public final TextView txtDistributorNumber;
    public final TextView txtFullName;
    public final TextView txtActionType;
    public final TextView txtSalesCode;
    /**
     * Set by subclasses through setViewModel.
     */
    protected MatchToOrderItemViewModel mViewModel;
    /**
     * The sign layout, check icon, detail layout and item icon arguments are accepted but not
     * stored; i is passed on as the observable field count.
     */
    protected OrderDetailBinding(Object obj, View view, int i, LinearLayout sign, ImageView checkIcon, LinearLayout detailLayout,RelativeLayout itemRoot,ImageView itemIcon, TextView txtOrderNumber,TextView txtCreatedDate,TextView txtStatus,TextView txtDistributorNumber,TextView txtFullName,TextView txtActionType,TextView txtSalesCode) {
        super(obj, view, i);
        this.itemRoot = itemRoot;
        this.txtOrderNumber = txtOrderNumber;
        this.txtCreatedDate = txtCreatedDate;
        this.txtStatus = txtStatus;
        this.txtDistributorNumber = txtDistributorNumber;
        this.txtFullName = txtFullName;
        this.txtActionType = txtActionType;
        this.txtSalesCode = txtSalesCode;
    }

    public abstract void setViewModel(MatchToOrderItemViewModel matchToOrderItemViewModel);
}

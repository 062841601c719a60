package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.matchtoorder.viewmodel2.MatchToOrderItemViewModel;

/**
 * Abstract binding for an order detail row backed by a MatchToOrderItemViewModel.
 */
public abstract class OrderDetailBinding extends ViewDataBinding {
    public final RelativeLayout itemRoot;
    public final TextView orderNumberText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView amountText;
    public final TextView customerText;
    public final TextView totalText;
    public final TextView notesText;
    protected MatchToOrderItemViewModel viewModel;
    /**
     * Subclasses must pass views in this order. sign, checkIcon, detailLayout and itemIcon are
     * accepted but not kept as fields.
     */
    protected OrderDetailBinding(Object obj, View view, int i, LinearLayout sign, ImageView checkIcon, LinearLayout detailLayout,RelativeLayout itemRoot,ImageView itemIcon, TextView orderNumberText,TextView dateText,TextView statusText,TextView amountText,TextView customerText,TextView totalText,TextView notesText) {
        super(obj, view, i);
        this.itemRoot = itemRoot;
        this.orderNumberText = orderNumberText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.customerText = customerText;
        this.totalText = totalText;
        this.notesText = notesText;
    }

    public abstract void setViewModel(MatchToOrderItemViewModel matchToOrderItemViewModel);
}

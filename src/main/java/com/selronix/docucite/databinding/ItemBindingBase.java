package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.selronix.docucite.view.approval.list.OrderApprovalItemViewModel;

/**
 * Base for order approval rows built around a SwipeLayout. It holds the row's buttons, layouts,
 * texts and image. Subclasses map the inflated views and implement setViewModel.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    public final Button firstButton;
    public final LinearLayout firstLayout;
    public final RelativeLayout firstRelative;
    public final TextView firstText;
    public final TextView secondText;
    public final ImageView imageView;
    public final TextView fifthText;
    public final RelativeLayout secondRelative;
    public final TextView fourthText;
    public final Button secondButton;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final RelativeLayout thirdRelative;
    public final Button thirdButton;

    /**
     * Set through the subclass's setViewModel, and null until then.
     */
    protected OrderApprovalItemViewModel viewModel;

    public final SwipeLayout swipeLayout;
    public final TextView thirdText;
    public abstract void setViewModel(OrderApprovalItemViewModel OrderApprovalItemViewModel);

    /**
     * This parameter order is the contract with subclass constructors, which cast their bindings
     * slots in exactly this sequence. It differs from the order the fields are declared in, so
     * match arguments by position here. _localFieldCount is the number of observable objects a
     * subclass may register.
     */
    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, LinearLayout firstLayout, LinearLayout secondLayout, ImageView imageView, TextView firstText, RelativeLayout firstRelative, RelativeLayout secondRelative, TextView secondText, TextView fourthText, TextView thirdText, Button secondButton, LinearLayout thirdLayout, TextView fifthText, SwipeLayout swipeLayout, Button thirdButton, RelativeLayout thirdRelative) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.imageView = imageView;
        this.firstText = firstText;
        this.firstRelative = firstRelative;
        this.secondRelative = secondRelative;
        this.secondText = secondText;
        this.fourthText = fourthText;
        this.thirdText = thirdText;
        this.secondButton = secondButton;
        this.thirdLayout = thirdLayout;
        this.fifthText = fifthText;
        this.swipeLayout = swipeLayout;
        this.thirdButton = thirdButton;
        this.thirdRelative = thirdRelative;
    }
}

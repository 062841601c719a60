/*
 * Holds the views of a swipeable list row for an order approval item, together with the
 * OrderApprovalItemViewModel it shows. A concrete binding subclass fills and updates them. The
 * subclass passes the views to the constructor and implements setViewModel. This class only stores
 * the view references and declares the field and the abstract setter.
 */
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

public abstract class ItemBindingBase extends ViewDataBinding {
    public final Button firstButton;
    public final LinearLayout firstLayout;
    public final RelativeLayout firstRelative;
    public final TextView list_item_oa_DealerCode;
    public final TextView list_item_oa_CountryCode;
    public final ImageView imageView;
    public final TextView list_item_oa_BusdivOrgID;
    public final RelativeLayout secondRelative;
    public final TextView list_item_oa_CreatedDateTimeShort;
    public final Button secondButton;
    public final LinearLayout secondLayout;
    public final LinearLayout list_item_oa_LL_Main;
    public final RelativeLayout thirdRelative;
    public final Button thirdButton;

    /**
     * The subclass's setViewModel sets this field, and it is null until then.
     */
    protected OrderApprovalItemViewModel viewModel;

    public final SwipeLayout swipeLayout;
    public final TextView list_item_oa_distributor;
    public abstract void setViewModel(OrderApprovalItemViewModel OrderApprovalItemViewModel);

    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass each view in this parameter order, for example firstLayout and then secondLayout right
     * after firstButton. _localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, LinearLayout firstLayout, LinearLayout secondLayout, ImageView imageView, TextView list_item_oa_DealerCode, RelativeLayout firstRelative, RelativeLayout secondRelative, TextView list_item_oa_CountryCode, TextView list_item_oa_CreatedDateTimeShort, TextView list_item_oa_distributor, Button secondButton, LinearLayout list_item_oa_LL_Main, TextView list_item_oa_BusdivOrgID, SwipeLayout swipeLayout, Button thirdButton, RelativeLayout thirdRelative) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.imageView = imageView;
        this.list_item_oa_DealerCode = list_item_oa_DealerCode;
        this.firstRelative = firstRelative;
        this.secondRelative = secondRelative;
        this.list_item_oa_CountryCode = list_item_oa_CountryCode;
        this.list_item_oa_CreatedDateTimeShort = list_item_oa_CreatedDateTimeShort;
        this.list_item_oa_distributor = list_item_oa_distributor;
        this.secondButton = secondButton;
        this.list_item_oa_LL_Main = list_item_oa_LL_Main;
        this.list_item_oa_BusdivOrgID = list_item_oa_BusdivOrgID;
        this.swipeLayout = swipeLayout;
        this.thirdButton = thirdButton;
        this.thirdRelative = thirdRelative;
    }
}

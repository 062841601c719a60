/*
 * Abstract binding base for a swipeable list row. The row is a SwipeLayout holding a bottom
 * wrapper of action buttons (more, mark, unmark and delete) and a row with an image and three text
 * views. The constructor copies its view arguments onto public final fields under new names, and
 * subclasses implement setModel to fill the texts from an OrderItemViewModel.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.selronix.docucite.ui.order.viewmodel.OrderItemViewModel;

public abstract class SwipeItemBindingBase extends ViewDataBinding {
  
    public final LinearLayout bottomWrapper;
    public final Button deleteButton;
    public final ImageView image;
    public final LinearLayout invisibleLayout;
    public final Button markButton;
    public final Button moreButton;
    public final LinearLayout readLayout;
    public final SwipeLayout swipeLayout;
    public final TextView titleText;
    /**
     * subtitleText takes the constructor argument text and footerText takes textView, so the field
     * names differ from the parameter names.
     */
    public final TextView subtitleText;
    public final TextView footerText;
    public final Button unMarkButton;
    
    /**
     * Set by the subclass in setModel and read in executeBindings; while it is null, every text is
     * set to null.
     */
    protected OrderItemViewModel mModel;

    protected SwipeItemBindingBase(Object dataBindingComponent, View root_, int localFieldCount
        , LinearLayout bottomWrapper
        , Button deleteBtn
        , ImageView img
        , LinearLayout inVisible
        , Button mark
        , Button more
        , LinearLayout readLyt
        , LinearLayout rowView
        , SwipeLayout swipeLayout
        , TextView title
        , TextView text
        , TextView textView
        , Button unMark
    ) {
        super(dataBindingComponent, root_, localFieldCount);
        // These fields are final, so they are assigned here, before the subclass constructor
        // clears tags on some of them.
        this.bottomWrapper = bottomWrapper;
        this.deleteButton = deleteBtn;
        this.image = img;
        this.invisibleLayout = inVisible;
        this.markButton = mark;
        this.moreButton = more;
        this.readLayout = readLyt;
        this.swipeLayout = swipeLayout;
        this.titleText = title;
        this.subtitleText = text;
        this.footerText = textView;
        this.unMarkButton = unMark;
    }

    public abstract void setModel(OrderItemViewModel model);
}

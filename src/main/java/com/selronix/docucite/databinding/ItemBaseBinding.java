package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.upload.listener.list.item.ItemViewModel;

/**
 * Base type for list item layouts. The rate layout, link image and text layout passed to the
 * constructor are not kept as fields, so subclasses cannot reach them through this type.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final ImageView iconView;
    public final LinearLayout containerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView detailText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView countText;
    // binder
    protected ItemViewModel item;

    // init components
    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rate, ImageView linkImage, ImageView imageView,
                              ImageView iconView, LinearLayout containerLayout, TextView titleText, TextView subtitleText, TextView labelText,
                              TextView valueText, TextView detailText, TextView statusText, TextView timeText, TextView dateText,
                              TextView countText, LinearLayout textLayout) {
        // The parameters are positional and the views have the same types, so a subclass that
        // swaps two arguments binds the wrong view without any error.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.countText = countText;
    }

    // abstract methods
    public abstract void setItem(ItemViewModel item);
}

/*
 * Declares an abstract base for a data-bound item layout. It holds public references to one action
 * image, one icon image, a details layout and nine text views, so callers can reach them directly.
 * A concrete subclass supplies these views from its mapped binding array and implements setItem to
 * attach an ItemViewModel, which the protected item field is declared to hold.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.upload.viewmodel.ItemViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {
    // views
    public final ImageView actionImage;
    public final ImageView iconView;
    public final LinearLayout detailsLayout;
    public final TextView headerText;
    public final TextView captionText;
    public final TextView labelText;
    public final TextView distributorNumberText;
    public final TextView fullNameText;
    public final TextView matchText;
    public final TextView countryCodeText;
    public final TextView createdDateText;
    public final TextView footerText;
    // binder
    protected ItemViewModel item;

    // init components
    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rate, ImageView linkImage, ImageView actionImage,
                              ImageView iconView, LinearLayout detailsLayout, TextView headerText, TextView captionText, TextView labelText,
                              TextView distributorNumberText, TextView fullNameText, TextView matchText, TextView countryCodeText, TextView createdDateText,
                              TextView footerText, LinearLayout textLayout) {
        // localFieldCount tells the superclass how many observable slots to reserve for
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.actionImage = actionImage;
        this.iconView = iconView;
        this.detailsLayout = detailsLayout;
        this.headerText = headerText;
        this.captionText = captionText;
        this.labelText = labelText;
        this.distributorNumberText = distributorNumberText;
        this.fullNameText = fullNameText;
        this.matchText = matchText;
        this.countryCodeText = countryCodeText;
        this.createdDateText = createdDateText;
        this.footerText = footerText;
    }

    // abstract methods
    public abstract void setItem(ItemViewModel item);
}

/*
 * Abstract holder for a bound view tree whose constructor passes the binding component, root and
 * local field count to ViewDataBinding and keeps eight views as public final references: a root
 * layout and seven text views. Implementations bind a MatchToOrderItem through setItem, and the
 * protected item field is there for them to keep it in.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.matchtoorder.item.MatchToOrderItem;

public abstract class DetailItemBinding extends ViewDataBinding {
    protected MatchToOrderItem item;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView pageText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView ownerText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView fileText;
    @NonNull
    public final TextView summaryText;

    protected DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, ImageView bottomSalesImage, LinearLayout contentLayout, RelativeLayout rootLayout, TextView pageText, ImageView likeImg, TextView titleText, TextView tagText, TextView ownerText, TextView sizeText, TextView fileText, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.pageText = pageText;
        this.titleText = titleText;
        this.tagText = tagText;
        this.ownerText = ownerText;
        this.sizeText = sizeText;
        this.fileText = fileText;
        this.summaryText = summaryText;
    }

    /**
     * Takes a nullable item, so implementations must handle a missing item as well as a present
     * one.
     */
    public abstract void setItem(@Nullable MatchToOrderItem DocuciteItem);
}

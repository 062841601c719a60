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

/**
 * Base binding for a detail row. It keeps the root and seven text views. The layouts and images
 * passed in are not stored.
 */
public abstract class DetailItemBinding extends ViewDataBinding {
    protected MatchToOrderItem item;
    @NonNull
    public final RelativeLayout detailRootLayout;
    @NonNull
    public final TextView klanguage;
    @NonNull
    public final TextView koop;
    @NonNull
    public final TextView komofile;
    @NonNull
    public final TextView koppersed;
    @NonNull
    public final TextView kopsalutineypus;
    @NonNull
    public final TextView kopsyeet;
    @NonNull
    public final TextView kopty;

    /**
     * The argument order must match the subclass's call. bottomLayout, bottomSalesImage,
     * contentLayout and likeImg are ignored here.
     */
    protected DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, ImageView bottomSalesImage, LinearLayout contentLayout, RelativeLayout detailRootLayout, TextView klanguage, ImageView likeImg, TextView koop, TextView komofile, TextView koppersed, TextView kopsalutineypus, TextView kopsyeet, TextView kopty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailRootLayout = detailRootLayout;
        this.klanguage = klanguage;
        this.koop = koop;
        this.komofile = komofile;
        this.koppersed = koppersed;
        this.kopsalutineypus = kopsalutineypus;
        this.kopsyeet = kopsyeet;
        this.kopty = kopty;
    }

    /**
     * Subclasses store the MatchToOrderItem in item, and it may be null.
     */
    public abstract void setItem(@Nullable MatchToOrderItem DocuciteItem);
}

/*
 * Abstract holder for a bound view tree that keeps three public final views: a root layout, an
 * action button and a title text view. Implementations bind an ItemSelectionBinding through
 * setItem, and the protected item field is there for them to keep it in.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.viewmodel.ItemSelectionBinding;

public abstract class ReviseItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    protected ItemSelectionBinding item;

    protected ReviseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout newStatusMoleLayout, RelativeLayout rootLayout, ImageView alphaTextView, ConstraintLayout bottomLayout, ImageView footerImg2, Guideline guideline, ImageView actionType, ImageView moleImg, ImageView moleTypeSelected, EditText fileLabelUtilsAuthorLabelFilterYearEgUpload, EditText countryOfOrigin, Button custom, ImageView showLessMore, RelativeLayout owLayoutType, ImageView statusImgNews, TextView statusTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // The button arrives as the parameter named custom and the title as statusTxt, so any
        // reordering of the constructor's parameters must keep these two pairings.
        this.actionButton = custom;
        this.titleText = statusTxt;
    }

    /**
     * Takes a nullable item, so implementations must cope with none being set.
     */
    public abstract void setItem(@Nullable ItemSelectionBinding Item);
}

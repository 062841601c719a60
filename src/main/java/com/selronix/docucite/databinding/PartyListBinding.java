/*
 * Abstract binding base for a list item layout of image, text and linear layout views plus a
 * recycler view. Its constructor forwards the binding component, root and local field count to
 * ViewDataBinding and copies views into public final fields, so code holding the binding can reach
 * them. Subclasses must implement setModel for an IndexBindingObservable and can keep it in the
 * protected model field.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selronix.docucite.binding.IndexBindingObservable;

public abstract class PartyListBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final LinearLayout contentLayout;
    public final ImageView arrowImage;
    public final LinearLayout headerLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final ImageView badgeImage;
    public final LinearLayout footerLayout;
    public final LinearLayout actionLayout;
    public final ImageView stateImage;
    public final TextView subtitleText;
    public final LinearLayout detailLayout;
    public final ImageView thumbImage;
    public final TextView captionText;
    public final ImageView closeImage;
    public final TextView noteText;
    public final ImageView checkImage;
    public final TextView valueText;
    public final ImageView moreImage;

    /**
     * Protected so that the subclass implementing setModel can keep the current model here.
     */
    protected IndexBindingObservable model;

    /**
     * Each view is stored in the field of the same name, so a subclass must pass views in exactly
     * this parameter order. Swapping two parameters of the same type, such as avatarImage and
     * arrowImage, would still compile and silently bind the wrong view.
     */
    protected PartyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , LinearLayout contentLayout
        , ImageView arrowImage
        , LinearLayout headerLayout
        , ImageView iconImage
        , TextView titleText
        , ImageView badgeImage
        , LinearLayout footerLayout
        , LinearLayout actionLayout
        , ImageView stateImage
        , TextView subtitleText
        , LinearLayout detailLayout
        , ImageView thumbImage
        , TextView captionText
        , ImageView closeImage
        , TextView noteText
        , ImageView checkImage
        , TextView valueText
        , ImageView moreImage
        , ImageView ivImageNextOpp
        , ImageView ivImageO1
        , ImageView ivImageO2
        , ImageView ivImageO3
        , LinearLayout linearBackground
        , LinearLayout linearNext
        , LinearLayout llMatchScore
        , LinearLayout llMatchScore2
        , RecyclerView recOppSub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.arrowImage = arrowImage;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.stateImage = stateImage;
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
        this.thumbImage = thumbImage;
        this.captionText = captionText;
        this.closeImage = closeImage;
        this.noteText = noteText;
        this.checkImage = checkImage;
        this.valueText = valueText;
        this.moreImage = moreImage;
    }

    /**
     * The implementing subclass decides how the IndexBindingObservable is observed and applied.
     */
    public abstract void setModel( IndexBindingObservable model);
}

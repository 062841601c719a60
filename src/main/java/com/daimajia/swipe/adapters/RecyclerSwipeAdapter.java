/*
 * Base for RecyclerView adapters with swipe rows, holding one SwipeItemRecyclerMangerImpl built on
 * the adapter itself and passing setMode on to it.
 */
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements SwipeItemMangerInterface,
        com.daimajia.swipe.interfaces.SwipeAdapterInterface {
    /**
     * Built at field initialisation with this adapter, so the manager's constructor check and its
     * getSwipeLayoutId cast both pass.
     */
    public com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl mItemManger = new com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl(this);

    /**
     * Changing mode drops every open position and tracked layout kept by mItemManger.
     */
    public void setMode(com.daimajia.swipe.util.Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }
}

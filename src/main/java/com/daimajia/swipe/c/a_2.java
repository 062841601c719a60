package com.daimajia.swipe.c;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.e.b_2;

public abstract class a_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements b_2,
        com.daimajia.swipe.e.a_2 {
    public com.daimajia.swipe.d.b_2 a_5 = new com.daimajia.swipe.d.b_2(this);

    /**
     * Changing mode drops every open position and tracked layout kept by a_5.
     */
    public void f(com.daimajia.swipe.f.a_2 mode) {
        a_5.f(mode);
    }
}

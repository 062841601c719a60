package com.selronix.docucite.listener;

import android.view.View;

/**
 * Utility to get the position of views clicked in  list
 * */
public final class PositionClickListener implements View.OnClickListener{
    public static interface ClickCallback{
        void onViewClicked(int position,View view);
    }
    final ClickCallback callback;
    final int position;
    /**
     * The position is captured when the listener is created; if rows are reused, a new listener
     * must be set for each row.
     */
    public PositionClickListener(ClickCallback call,int pos){
        callback=call;
        position=pos;
    }
    @Override
    public void onClick(View v) {
        callback.onViewClicked(position,v);
    }
}

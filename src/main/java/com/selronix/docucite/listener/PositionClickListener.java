package com.selronix.docucite.listener;

import android.view.View;

/**
 * Click listener of the data-binding classes: it hands the id that the binding gave it, and the
 * view, to the binding's onViewClicked.
 * */
public final class PositionClickListener implements View.OnClickListener{
    public static interface ClickCallback{
        void onViewClicked(int sourceId,View view);
    }
    final ClickCallback callback;
    final int sourceId;
    /**
     * The id is captured when the listener is created.
     */
    public PositionClickListener(ClickCallback listener,int sourceId){
        callback=listener;
        this.sourceId=sourceId;
    }
    @Override
    public void onClick(View v) {
        callback.onViewClicked(sourceId,v);
    }
}

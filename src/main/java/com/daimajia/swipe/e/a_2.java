package com.daimajia.swipe.e;

public interface a_2 {

    /**
     * Returns the view id of the SwipeLayout inside the item at position.
     */
    int e(int position);

}

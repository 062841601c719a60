/*
 * Supplies the SwipeLayout view id for a row position.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {

    int getSwipeLayoutResourceId(int position);

}

/*
 * Stand-in for part of AndroidSwipeLayout (com.daimajia.swipe), a library that no registry serves.
 * Written from its callers in this tree: implemented by the swipe adapter and by its item manager.
 */
package com.daimajia.swipe.interfaces;

import com.daimajia.swipe.util.Attributes;

public interface SwipeItemMangerInterface {

    void setMode(Attributes.Mode mode);
}

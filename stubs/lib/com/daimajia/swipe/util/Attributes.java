/*
 * Stand-in for part of AndroidSwipeLayout (com.daimajia.swipe), a library that no registry serves.
 * Written from its callers in this tree: the mode that a swipe adapter's item manager works in.
 */
package com.daimajia.swipe.util;

public class Attributes {

    /**
     * Single keeps at most one row open; Multiple lets any number stay open.
     */
    public enum Mode {
        Single, Multiple
    }
}

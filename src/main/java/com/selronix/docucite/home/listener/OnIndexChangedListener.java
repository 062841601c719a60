/*
 * Single-method callback that receives an int index.
 */
package com.selronix.docucite.home.listener;

public interface OnIndexChangedListener {
    void onIndexChanged(int index);
}

/*
 * Callback contract that receives an integer position whenever one is reported.
 */
package com.selronix.docucite.position.callback.listener;

public interface PositionListener {
    void onPositionChanged(int pos);
}

package com.selronix.docucite.listener2;

/**
 * Interface listener which listen position
 */
public interface PositionListener {
    /**
     * for each position, listen the position
     * @param position position
     */
    void onPositionSelected(int position);
}

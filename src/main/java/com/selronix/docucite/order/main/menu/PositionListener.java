/*
 * Callback contract that receives an integer position each time one is reported.
 */
package com.selronix.docucite.order.main.menu;

public interface PositionListener {

	void onPositionChanged(int position);

}

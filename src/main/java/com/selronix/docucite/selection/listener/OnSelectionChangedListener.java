/*
 * Receives the position chosen through SelectionViewModel.setSelectedPosition.
 */
package com.selronix.docucite.selection.listener;

public interface OnSelectionChangedListener {

	void onSelectionChanged(int position);
}

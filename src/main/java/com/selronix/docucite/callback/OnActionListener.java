/*
 * Callback with no arguments that ActionViewModel.onClick invokes.
 */
package com.selronix.docucite.callback;

public interface OnActionListener {

	void onAction();
}

/*
 * Callback with no arguments that ActionViewModel.onTextClick invokes.
 */
package com.selronix.docucite.callback;

public interface OnTextActionListener {

	void onTextAction();
}

/*
 * Receives integer value changes, such as those forwarded by ValueBinder.
 */
package com.selronix.docucite.value.listener;

public interface ValueListener {
    void onValueChanged(int value);
}

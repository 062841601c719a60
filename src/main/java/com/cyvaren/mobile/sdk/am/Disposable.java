/*
 * Single-method contract for releasing what an object holds.
 */
package com.cyvaren.mobile.sdk.am;

public interface Disposable {
    void dispose();
}

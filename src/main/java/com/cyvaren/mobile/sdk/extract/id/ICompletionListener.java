/*
 * Receives the outcome of a server call: its result, or the error that ended it (then the result
 * is null).
 */
package com.cyvaren.mobile.sdk.extract.id;

public interface ICompletionListener<T> {
    void onComplete(T result, Exception error);
}

/*
 * Message bus contract: objects register and unregister, and post delivers a message.
 */
package com.cyvaren.mobile.sdk._internal;

@PublicApi
public interface IBus {
    void post(Object message);
    void register(Object object);
    void unregister(Object object);
}

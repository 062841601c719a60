/*
 * Implements StatusSource by returning a new random type 4 UUID string on each generate call.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.StatusSource;

import java.util.UUID;

public class UuidGenerator implements StatusSource {

    @Override
    public String generate() {

        return UUID.randomUUID().toString();
    }
}

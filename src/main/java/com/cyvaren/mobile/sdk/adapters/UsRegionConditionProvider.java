/*
 * Shared provider instance whose get and create each build a new UsRegionCondition on every call.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class UsRegionConditionProvider extends Object implements Provider {

    private final static UsRegionConditionProvider instance = new UsRegionConditionProvider();

    public static UsRegionConditionProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public UsRegionCondition create() {
        return new UsRegionCondition();
    }

}

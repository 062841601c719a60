/*
 * Builds a new CpfRuleHolder on every get call, passing it whatever IdFieldFinder the wrapped
 * provider returns at that time; get exposes the result as a raw Object, createCpfRuleHolder as
 * the typed holder.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

public final class CpfRuleHolderProvider implements javax.inject.Provider {
    private final javax.inject.Provider<IdFieldFinder> source;

    public CpfRuleHolderProvider(javax.inject.Provider<IdFieldFinder> source) {
        this.source = source;
    }

    public static CpfRuleHolderProvider of(javax.inject.Provider<IdFieldFinder> source) {
        return new CpfRuleHolderProvider(source);
    }

    @Override
    public Object get() {
        return this.createCpfRuleHolder();
    }

    public CpfRuleHolder createCpfRuleHolder() {
        return new CpfRuleHolder(source.get());
    }
}

/*
 * Builds a new LicenseIdNumberMergeRule on each get, passing it the IdFieldFinder that the wrapped
 * provider returns at that call; get yields the rule as a raw Object and
 * createLicenseIdNumberMergeRule as its concrete type.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

public final class LicenseIdNumberMergeRuleProvider implements javax.inject.Provider {
    private final javax.inject.Provider<IdFieldFinder> source;

    public LicenseIdNumberMergeRuleProvider(javax.inject.Provider<IdFieldFinder> source) {
        this.source = source;
    }

    public static LicenseIdNumberMergeRuleProvider of(javax.inject.Provider<IdFieldFinder> source) {
        return new LicenseIdNumberMergeRuleProvider(source);
    }

    @Override
    public Object get() {
        return this.createLicenseIdNumberMergeRule();
    }

    public LicenseIdNumberMergeRule createLicenseIdNumberMergeRule() {
        return new LicenseIdNumberMergeRule(source.get());
    }
}

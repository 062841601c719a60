/*
 * Creates a new LicenseRule for every get call, with the ResultSink taken from the wrapped
 * provider at that call; get returns an Object and createLicenseRule the concrete type.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.fields.ResultSink;

public final class LicenseRuleProvider implements javax.inject.Provider {
    private final javax.inject.Provider<ResultSink> sink;

    public LicenseRuleProvider(javax.inject.Provider<ResultSink> sink) {
        this.sink = sink;
    }

    public static LicenseRuleProvider of(javax.inject.Provider<ResultSink> sink) {
        return new LicenseRuleProvider(sink);
    }

    @Override
    public Object get() {
        return this.createLicenseRule();
    }

    public LicenseRule createLicenseRule() {
        return new LicenseRule(sink.get());
    }
}

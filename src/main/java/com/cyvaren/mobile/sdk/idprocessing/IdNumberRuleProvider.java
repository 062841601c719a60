/*
 * Creates a new IdNumberRule for every get call, taking the ResultSink from the wrapped provider
 * each time; get returns the rule as an Object and createIdNumberRule as the concrete type.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.fields.ResultSink;

public final class IdNumberRuleProvider implements javax.inject.Provider {
    private final javax.inject.Provider<ResultSink> sink;

    public IdNumberRuleProvider(javax.inject.Provider<ResultSink> sink) {
        this.sink = sink;
    }

    public static IdNumberRuleProvider of(javax.inject.Provider<ResultSink> sink) {
        return new IdNumberRuleProvider(sink);
    }

    @Override
    public Object get() {
        return this.createIdNumberRule();
    }

    public IdNumberRule createIdNumberRule() {
        return new IdNumberRule(sink.get());
    }
}

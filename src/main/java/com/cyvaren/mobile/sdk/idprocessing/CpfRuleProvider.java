/*
 * Creates a new CpfRule for each get call, with the ResultSink fetched from the wrapped provider
 * at that call; of is a static shorthand for the constructor.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.fields.ResultSink;

public final class CpfRuleProvider implements javax.inject.Provider {
    private final javax.inject.Provider<ResultSink> sink;

    public CpfRuleProvider(javax.inject.Provider<ResultSink> sink) {
        this.sink = sink;
    }

    public static CpfRuleProvider of(javax.inject.Provider<ResultSink> sink) {
        return new CpfRuleProvider(sink);
    }

    @Override
    public Object get() {
        return this.createCpfRule();
    }

    public CpfRule createCpfRule() {
        return new CpfRule(sink.get());
    }
}

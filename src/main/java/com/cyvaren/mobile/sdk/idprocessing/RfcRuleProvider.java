/*
 * Creates a new RfcRule for every get call, using the ResultSink that the wrapped provider returns
 * at that call; of is a static shorthand for the constructor.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.fields.ResultSink;

public final class RfcRuleProvider implements javax.inject.Provider {
    private final javax.inject.Provider<ResultSink> sink;

    public RfcRuleProvider(javax.inject.Provider<ResultSink> sink) {
        this.sink = sink;
    }

    public static RfcRuleProvider of(javax.inject.Provider<ResultSink> sink) {
        return new RfcRuleProvider(sink);
    }

    @Override
    public Object get() {
        return this.createRfcRule();
    }

    public RfcRule createRfcRule() {
        return new RfcRule(sink.get());
    }
}

/*
 * Builds a new HeightFormatRule on every get call. Each dependency is fetched from its own
 * provider at that call, the FieldSink first and then the DataFormatter, so each rule gets
 * whatever those providers hand out at that moment; get returns the rule as an Object and
 * createHeightFormatRule as the concrete type.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.fields.DataFormatter;
import com.cyvaren.mobile.sdk.fields.FieldSink;

public final class HeightFormatRuleProvider implements javax.inject.Provider {
    private final javax.inject.Provider<FieldSink> sinkProvider;
    private final javax.inject.Provider<DataFormatter> formatterProvider;

    public HeightFormatRuleProvider(javax.inject.Provider<FieldSink> sinkProvider, javax.inject.Provider<DataFormatter> formatterProvider) {
        this.sinkProvider = sinkProvider;
        this.formatterProvider = formatterProvider;
    }

    public static HeightFormatRuleProvider of(javax.inject.Provider<FieldSink> sinkProvider, javax.inject.Provider<DataFormatter> formatterProvider) {
        return new HeightFormatRuleProvider(sinkProvider, formatterProvider);
    }

    @Override
    public Object get() {
        return this.createHeightFormatRule();
    }

    public HeightFormatRule createHeightFormatRule() {
        return new HeightFormatRule(sinkProvider.get(), formatterProvider.get());
    }
}

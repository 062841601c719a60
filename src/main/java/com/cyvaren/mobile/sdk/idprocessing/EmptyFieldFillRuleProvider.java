/*
 * Builds a new EmptyFieldFillRule on every get, wiring in the FieldAccessor that the wrapped
 * provider returns at that call; get returns the rule untyped, createEmptyFieldFillRule returns it
 * as the concrete type.
 */
package com.cyvaren.mobile.sdk.idprocessing;

public final class EmptyFieldFillRuleProvider implements javax.inject.Provider {
    private final javax.inject.Provider<EmptyFieldFillRule.FieldAccessor> source;

    public EmptyFieldFillRuleProvider(javax.inject.Provider<EmptyFieldFillRule.FieldAccessor> source) {
        this.source = source;
    }

    public static EmptyFieldFillRuleProvider of(javax.inject.Provider<EmptyFieldFillRule.FieldAccessor> source) {
        return new EmptyFieldFillRuleProvider(source);
    }

    @Override
    public Object get() {
        return this.createEmptyFieldFillRule();
    }

    public EmptyFieldFillRule createEmptyFieldFillRule() {
        return new EmptyFieldFillRule(source.get());
    }
}

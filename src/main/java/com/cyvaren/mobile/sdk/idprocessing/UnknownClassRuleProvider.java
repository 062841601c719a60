/*
 * Builds a new UnknownClassRule on every get, passing it the Classifier returned by the wrapped
 * provider at that call; get returns the rule as a raw Object, createUnknownClassRule as its
 * concrete type.
 */
package com.cyvaren.mobile.sdk.idprocessing;

public final class UnknownClassRuleProvider implements javax.inject.Provider {
    private final javax.inject.Provider<UnknownClassRule.Classifier> source;

    public UnknownClassRuleProvider(javax.inject.Provider<UnknownClassRule.Classifier> source) {
        this.source = source;
    }

    public static UnknownClassRuleProvider of(javax.inject.Provider<UnknownClassRule.Classifier> source) {
        return new UnknownClassRuleProvider(source);
    }

    @Override
    public Object get() {
        return this.createUnknownClassRule();
    }

    public UnknownClassRule createUnknownClassRule() {
        return new UnknownClassRule(source.get());
    }
}

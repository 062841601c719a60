/*
 * Builds a new UnknownClassStep on each get call, taking its host from the wrapped provider at
 * that moment; get returns it as a raw Object, while createClassRule returns the typed instance.
 */
package com.cyvaren.mobile.sdk.idprocessing;

public final class ClassRuleProvider implements javax.inject.Provider {
    private final javax.inject.Provider<UnknownClassStep.UnknownClassHost> source;

    public ClassRuleProvider(javax.inject.Provider<UnknownClassStep.UnknownClassHost> source) {
        this.source = source;
    }

    public static ClassRuleProvider of(javax.inject.Provider<UnknownClassStep.UnknownClassHost> source) {
        return new ClassRuleProvider(source);
    }

    @Override
    public Object get() {
        return this.createClassRule();
    }

    public UnknownClassStep createClassRule() {
        return new UnknownClassStep(source.get());
    }
}

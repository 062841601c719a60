/*
 * Provider that builds score rules from a score reader and a field-similarity component, each
 * taken from its own injected provider.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity;

import javax.inject.Provider;

public final class ResultPipelineFactory implements Provider<ScoreRule> {

    public static ResultPipelineFactory create(Provider<ScoreRule.ScoreReader> resultProvider,
                                               Provider<IdFieldSimilarity> extractorProvider) {
        return new ResultPipelineFactory(resultProvider, extractorProvider);
    }

    /**
     * resultProvider supplies the score reader and extractorProvider the similarity component, in
     * the order ScoreRule's constructor takes them.
     */
    private final Provider<ScoreRule.ScoreReader> resultProvider;
    private final Provider<IdFieldSimilarity> extractorProvider;

    public ResultPipelineFactory(Provider<ScoreRule.ScoreReader> resultProvider,
                                 Provider<IdFieldSimilarity> extractorProvider) {
        this.resultProvider = resultProvider;
        this.extractorProvider = extractorProvider;
    }

    @Override
    public ScoreRule get() {
        return build();
    }

    public ScoreRule build() {
        // Both providers are called on every build.
        return new ScoreRule(resultProvider.get(), extractorProvider.get());
    }
}

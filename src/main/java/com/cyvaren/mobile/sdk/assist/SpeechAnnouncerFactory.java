/*
 * Provider that builds a new SpeechAnnouncer on every request, fetching the Context from the
 * injected provider at that moment. Nothing is cached here, so each get creates a separate speech
 * engine.
 */
package com.cyvaren.mobile.sdk.assist;

import android.content.Context;

import javax.inject.Provider;

public final class SpeechAnnouncerFactory implements Provider {
    private final Provider<Context> contextProvider;

    public SpeechAnnouncerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SpeechAnnouncerFactory create(Provider<Context> contextProvider) {
        return new SpeechAnnouncerFactory(contextProvider);
    }

    @Override
    public Object get() {
        return createAnnouncer();
    }

    public SpeechAnnouncer createAnnouncer() {
        return new SpeechAnnouncer(contextProvider.get());
    }
}

/*
 * Builds a StatsSubscribers holder and fills all five subscriber fields from their providers. It
 * calls the static setters of StatsSubscribersMembersInjector with values it fetched itself
 * instead of using an injector object, so each provider is asked exactly once per holder. With the
 * subscriber factories shown, one holder therefore means one new subscriber per field.
 */
package com.cyvaren.mobile.sdk.stats;

import javax.inject.Provider;

public final class StatsSubscribersFactory implements Provider<StatsSubscribers> {
  private final Provider<SessionStatsSubscriber> sessionStatsProvider;

  private final Provider<ImageProcessingStatsSubscriber> imageProcessingStatsProvider;

  private final Provider<ImageStatsSubscriber> imageStatsProvider;

  private final Provider<DocumentStatsSubscriber> documentStatsProvider;

  private final Provider<ErrorLogSubscriber> errorLogStatsProvider;

  public StatsSubscribersFactory(
      Provider<SessionStatsSubscriber> sessionStatsProvider,
      Provider<ImageProcessingStatsSubscriber> imageProcessingStatsProvider,
      Provider<ImageStatsSubscriber> imageStatsProvider,
      Provider<DocumentStatsSubscriber> documentStatsProvider,
      Provider<ErrorLogSubscriber> errorLogStatsProvider) {
    this.sessionStatsProvider = sessionStatsProvider;
    this.imageProcessingStatsProvider = imageProcessingStatsProvider;
    this.imageStatsProvider = imageStatsProvider;
    this.documentStatsProvider = documentStatsProvider;
    this.errorLogStatsProvider = errorLogStatsProvider;
  }

  @Override
  public StatsSubscribers get() {
    return createInstance();
  }

  public StatsSubscribers createInstance() {
    // The holder starts with all five fields null; each is set once below, session first and error
    // log last.
    StatsSubscribers instance = new StatsSubscribers();
    // Each provider's get runs here in field order, so subscribers whose constructors register on
    // the bus do so in that same order.
    StatsSubscribersMembersInjector.injectSessionStats(instance, sessionStatsProvider.get());
    StatsSubscribersMembersInjector.injectImageProcessingStats(
        instance, imageProcessingStatsProvider.get());
    StatsSubscribersMembersInjector.injectImageStats(instance, imageStatsProvider.get());
    StatsSubscribersMembersInjector.injectDocumentStats(instance, documentStatsProvider.get());
    StatsSubscribersMembersInjector.injectErrorLogStats(instance, errorLogStatsProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static StatsSubscribersFactory create(
      Provider<SessionStatsSubscriber> sessionStatsProvider,
      Provider<ImageProcessingStatsSubscriber> imageProcessingStatsProvider,
      Provider<ImageStatsSubscriber> imageStatsProvider,
      Provider<DocumentStatsSubscriber> documentStatsProvider,
      Provider<ErrorLogSubscriber> errorLogStatsProvider) {
    return new StatsSubscribersFactory(
        sessionStatsProvider,
        imageProcessingStatsProvider,
        imageStatsProvider,
        documentStatsProvider,
        errorLogStatsProvider);
  }

  /**
   * Returns an empty holder with every field null, leaving injection to a caller such as
   * StatsSubscribersMembersInjector.
   */
  public static StatsSubscribers newStatsSubscribers() {
    return new StatsSubscribers();
  }
}

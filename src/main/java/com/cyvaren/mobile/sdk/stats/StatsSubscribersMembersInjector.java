/*
 * Fills the five public subscriber fields of an existing StatsSubscribers holder. injectMembers
 * draws one object from each stored provider and assigns it through static setters, which
 * StatsSubscribersFactory also calls directly. The setters only assign, so injecting into a holder
 * that is already filled replaces every field.
 */
package com.cyvaren.mobile.sdk.stats;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StatsSubscribersMembersInjector
    implements MembersInjector<StatsSubscribers> {
  private final Provider<SessionStatsSubscriber> sessionStatsProvider;

  private final Provider<ImageProcessingStatsSubscriber> imageProcessingStatsProvider;

  private final Provider<ImageStatsSubscriber> imageStatsProvider;

  private final Provider<DocumentStatsSubscriber> documentStatsProvider;

  private final Provider<ErrorLogSubscriber> errorLogStatsProvider;

  /**
   * Stores the providers only; none is called until injectMembers runs.
   */
  public StatsSubscribersMembersInjector(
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
  public void injectMembers(StatsSubscribers instance) {
    // Providers are asked in field order, session first and error log last; a provider that throws
    // leaves the later fields as they were.
    injectSessionStats(instance, sessionStatsProvider.get());
    injectImageProcessingStats(instance, imageProcessingStatsProvider.get());
    injectImageStats(instance, imageStatsProvider.get());
    injectDocumentStats(instance, documentStatsProvider.get());
    injectErrorLogStats(instance, errorLogStatsProvider.get());
  }

  public static void injectSessionStats(
      StatsSubscribers instance, SessionStatsSubscriber sessionStats) {
    // A null subscriber is stored as null, while a null holder throws NullPointerException on this
    // assignment.
    instance.sessionStats = sessionStats;
  }

  public static void injectImageProcessingStats(
      StatsSubscribers instance, ImageProcessingStatsSubscriber imageProcessingStats) {
    instance.imageProcessingStats = imageProcessingStats;
  }

  public static void injectImageStats(
      StatsSubscribers instance, ImageStatsSubscriber imageStats) {
    instance.imageStats = imageStats;
  }

  public static void injectDocumentStats(
      StatsSubscribers instance, DocumentStatsSubscriber documentStats) {
    instance.documentStats = documentStats;
  }

  public static void injectErrorLogStats(
      StatsSubscribers instance, ErrorLogSubscriber errorLogStats) {
    instance.errorLogStats = errorLogStats;
  }

  /**
   * Returns the injector under the MembersInjector interface; the parameter types fix which
   * provider feeds which field, so swapping two of them fails to compile.
   */
  public static MembersInjector<StatsSubscribers> create(
      Provider<SessionStatsSubscriber> sessionStatsProvider,
      Provider<ImageProcessingStatsSubscriber> imageProcessingStatsProvider,
      Provider<ImageStatsSubscriber> imageStatsProvider,
      Provider<DocumentStatsSubscriber> documentStatsProvider,
      Provider<ErrorLogSubscriber> errorLogStatsProvider) {
    return new StatsSubscribersMembersInjector(
        sessionStatsProvider,
        imageProcessingStatsProvider,
        imageStatsProvider,
        documentStatsProvider,
        errorLogStatsProvider);
  }
}

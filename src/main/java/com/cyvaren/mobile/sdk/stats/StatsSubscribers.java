package com.cyvaren.mobile.sdk.stats;

/**
 * Holder for the statistics subscribers, filled in by dependency injection.
 */
public class StatsSubscribers {
    /**
     * Each field below is public so the members injector can assign it directly.
     */
    public SessionStatsSubscriber sessionStats;

    public ImageProcessingStatsSubscriber imageProcessingStats;

    public ImageStatsSubscriber imageStats;

    public DocumentStatsSubscriber documentStats;

    public ErrorLogSubscriber errorLogStats;
}

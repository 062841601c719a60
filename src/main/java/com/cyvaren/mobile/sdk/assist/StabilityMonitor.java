/*
 * Turns a stream of stability readings into a smoothed active flag. Each update keeps the last ten
 * readings, stores their truncated mean and population standard deviation, and tests the mean and
 * deviation against a caller-supplied scale. The flag flips only after consecutive disagreeing
 * updates: five to become active and two to become inactive. An agreeing update resets the count.
 */
package com.cyvaren.mobile.sdk.assist;

import java.util.ArrayDeque;

public class StabilityMonitor {
    private final static int WINDOW_SIZE = 10;

    private final static int FAST_HOLD_COUNT = 2;
    private final static int SLOW_HOLD_COUNT = 5;

    /**
     * The capacity matches WINDOW_SIZE. update trims the deque, so it never holds more than ten
     * samples.
     */
    private final ArrayDeque<Double> samples = new ArrayDeque<>(10);

    private int stability = 0;

    private int deviation = 0;

    /**
     * Starts at the slow count because the monitor starts inactive.
     */
    private int countdown = SLOW_HOLD_COUNT;

    private boolean active = false;

    private int computeMean() {
        if (samples.size() == 0) {
            return 0;
        }

        double mean = 0;

        for (double current : samples) {
            mean += current;
        }

        // The cast truncates, so the readings 50 and 51 give a mean of 50, not 50.5.
        return (int) (mean / samples.size());
    }

    private int computeStdDev(int mean) {
        if (samples.size() == 0) {
            return 0;
        }

        double stdDev = 0;

        for (double current : samples) {
            // Deviation is measured from the truncated int mean, not the exact mean. For 50 and 51
            // this is sqrt((0 + 1) / 2), about 0.71, which truncates to 0.
            stdDev += (current - mean) * (current - mean);
        }

        return (int) Math.sqrt(stdDev / samples.size());
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The parameter stability is the new raw reading, while this.stability holds the windowed
     * mean.
     */
    public void update(int scale, int stability) {
        // Trimming to nine before the add keeps the window at ten. Once it is full, the oldest
        // reading is dropped for each new one.
        while (samples.size() > WINDOW_SIZE - 1) {
            samples.removeFirst();
        }

        samples.addLast((double) stability);

        this.stability = computeMean();

        this.deviation = computeStdDev(this.stability);

        // With scale 60, a mean of 65 qualifies, and so does a mean of 40 with deviation 30,
        // because 30 < 40. A mean of 40 with deviation 45 does not.
        boolean newActive = (this.stability > scale || this.deviation < 100 - scale);

        // countdown is used as "hysteresis", to prevent rapid switches on the borders
        if (newActive == active) {
            countdown = active ? FAST_HOLD_COUNT : SLOW_HOLD_COUNT;
        }
        else if (--countdown == 0) {
            active = newActive;
            countdown = active ? FAST_HOLD_COUNT : SLOW_HOLD_COUNT;
        }
    }

    public int getStability() {
        return stability;
    }

    public int getDeviation() {
        return deviation;
    }
}

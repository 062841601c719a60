package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.results.ExtractionResult;

import bolts.CancellationToken;

/**
 * Runs two results at the same time on separate threads, sharing one data holder and observer, so
 * both must tolerate concurrent access.
 */
public class ParallelRule implements ExtractionResult {
    private final ExtractionResult first;
    private final ExtractionResult second;

    public ParallelRule(ExtractionResult first,
                        ExtractionResult second) {
        this.first = first;
        this.second = second;
    }

    private static void joinUninterruptibly(Thread thread) {
        while (thread.isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException ignored) {
                // keep waiting; the interrupt status is restored by the caller
            }
        }
    }

    @Override
    public void process(final Object dataHolder, final CancellationToken observer) {
        Thread thread1 = new Thread(new Runnable() {
            @Override
            public void run() {
                first.process(dataHolder, observer);
            }
        });
        Thread thread2 = new Thread(new Runnable() {
            @Override
            public void run() {
                second.process(dataHolder, observer);
            }
        });

        thread1.start();
        thread2.start();
        try {
            // process returns only after both threads finish.
            thread1.join();
            thread2.join();
        } catch (InterruptedException e) {
            // The interrupt is printed, both threads are still waited for, and the interrupt
            // status is then restored.
            e.printStackTrace();
            joinUninterruptibly(thread1);
            joinUninterruptibly(thread2);
            Thread.currentThread().interrupt();
        }


    }
}

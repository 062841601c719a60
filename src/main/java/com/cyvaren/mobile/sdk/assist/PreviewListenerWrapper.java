/*
 * Wraps a preview-frame listener so it is registered with at most one capture view controller at a
 * time and receives frames only while attached. A fair reentrant lock guards the source field.
 * attach registers the inner listener with the controller and records it as the source, and
 * stopListening unregisters it and clears the source. Frame callbacks use tryLock, so a frame that
 * arrives while attach or stopListening holds the lock is skipped instead of blocking the camera
 * thread. The outer class only forwards to the inner one and keeps the registered object private.
 */
package com.cyvaren.mobile.sdk.assist;

import com.cyvaren.kmc.kui.uicontrols.PreviewCallbackListener;
import com.cyvaren.kmc.kui.uicontrols.PreviewFrameEvent;
import com.cyvaren.mobile.sdk._internal.camera.CaptureViewController;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class PreviewListenerWrapper {
    private static class ThreadSafePreviewListener implements PreviewCallbackListener {
        private final PreviewCallbackListener listener;

        /**
         * Fairness orders threads that block in lock(), which are attach and stopListening; the
         * frame path uses tryLock and never waits.
         */
        private final Lock lock = new ReentrantLock(true);

        /**
         * Null while detached and non-null between attach and stopListening; frames are forwarded
         * only while this is set.
         */
        private CaptureViewController source = null;

        public ThreadSafePreviewListener(PreviewCallbackListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException();
            }

            this.listener = listener;
        }

        public void attach(CaptureViewController source) {
            lock.lock();

            try {
                // Attaching twice without stopListening in between throws IllegalStateException.
                if (this.source != null) {
                    throw new IllegalStateException();
                }

                // Registration happens before source is assigned, under the lock. A frame
                // delivered on another thread in that gap fails tryLock and is dropped, so no
                // frame reaches the listener before the source is recorded.
                source.addPreviewCallbackListener(this);

                this.source = source;
            }
            finally {
                lock.unlock();
            }
        }

        @Override
        public void onPreviewFrame(PreviewFrameEvent et) {
            // frames arriving while the lock is held elsewhere are dropped
            if (lock.tryLock()) {
                try {
                    // After stopListening clears the source, a frame already in flight is
                    // discarded here instead of being forwarded.
                    if (source != null) {
                        listener.onPreviewFrame(et);
                    }
                }
                finally {
                    lock.unlock();
                }
            }
        }

        public void stopListening() {
            lock.lock();

            try {
                // Requires a prior attach, because the recorded source is dereferenced directly.
                source.removePreviewCallbackListener(this);

                source = null;
            }
            finally {
                lock.unlock();
            }
        }
    }

    private final ThreadSafePreviewListener threadSafeListener;

    public PreviewListenerWrapper(PreviewCallbackListener listener) {
        this.threadSafeListener = new ThreadSafePreviewListener(listener);
    }

    public void attach(CaptureViewController source) {
        threadSafeListener.attach(source);
    }

    public void stopListening() {
        threadSafeListener.stopListening();
    }
}

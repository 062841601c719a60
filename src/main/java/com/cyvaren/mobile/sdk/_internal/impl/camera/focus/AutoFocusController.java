/*
 * Drives camera focus from stability readings on a bus and from a main-thread poll. Readings lock,
 * release or relock focus, and the poll reports success once the shared deadline passes. Ending a
 * focus notifies every queued CaptureCallback and posts CaptureResumedEvent. start must run first,
 * because it registers the subscriber and schedules the poll.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSource;
import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;
import com.cyvaren.mobile.sdk._internal.camera.FocusMode;
import com.cyvaren.mobile.sdk._internal.impl.event.CameraAttachedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureResumedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureSuspendedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.FocusCancelEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.FocusIntervalEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.FocusModeSetEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.StabilityEvent;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

/**
 * Locks the focus when the stability reported on the bus rises above 75 and refocuses
 * periodically while it stays stable.
 */
@SuppressLint("NewApi")
public class AutoFocusController implements FocusController {

  /**
   * Checks the deadline every intervalMs / 2 (1000 ms at the default 2000) and reports success
   * whenever the current time is past it. It reschedules itself only while running, so stop ends
   * the loop.
   */
  private final Runnable pollTask = new Runnable() {
    @Override
    public void run() {
      if (System.currentTimeMillis() > deadline) {
        finishFocus(true);
      }
      if (running) {
        handler.postDelayed(this, intervalMs / 2);
      }
    }
  };

  private class FocusEventSubscriber {
    @Subscribe
    public void onStabilityChanged(StabilityEvent event) {
      // Each reading is compared with the previous one kept in stable. A drop ends the focus as
      // failed and parks deadline at Long.MAX_VALUE, and a rise locks focus. A steady stable
      // reading relocks once more than intervalMs has passed since the deadline: a lock at 10000
      // gives deadline 12000, so a reading at 14001 relocks.
      final boolean isStable = event.stability > 75;
      try {
        if (!isStable && AutoFocusController.this.stable) {
          deadline = Long.MAX_VALUE;
          finishFocus(false);
        } else if (isStable && !AutoFocusController.this.stable) {
          lockFocus();
        } else if (isStable && System.currentTimeMillis() - deadline > intervalMs) {
          refreshFocus();
        }
      } finally {
        // In finally so the reading is recorded even if a branch throws.
        AutoFocusController.this.stable = isStable;
      }
    }

    @Subscribe
    public void onIntervalChanged(FocusIntervalEvent event) {
      intervalMs = event.interval;
    }
  }

  private static final int DEFAULT_INTERVAL_MS = 2000;
  /**
   * Static, so start and stop of every instance are serialized with one another.
   */
  private static final Object LOCK = new Object();

  private final Handler handler;
  private final FocusEventSubscriber subscriber;
  private final Set<CaptureCallback> callbacks;

  private IBus _bus;
  private boolean stable;
  private boolean running;

  /**
   * Set while a focus lock has been requested from the camera and not yet answered. Avoids
   * sending another lock while one is already in progress.
   */
  private boolean lockPending = false;

  /**
   * The minimum amount of time to wait between refocusing attempts. Updated by {@link
   * #subscriber}.
   */
  private int intervalMs = DEFAULT_INTERVAL_MS;

  /**
   * Fields initialize in textual order, so intervalMs is already 2000 here.
   */
  private long deadline = System.currentTimeMillis() + intervalMs;

  /**
   * Set by AutoFocusControllerMembersInjector; it must be non-null before start, focus or a
   * stability event, since those call it without a check.
   */
  CameraSource camera;

  public AutoFocusController(IBus bus) {
    if (bus == null) throw new IllegalArgumentException("bus cannot be null");

    stable = false;

    handler = new Handler(Looper.getMainLooper());
    subscriber = new FocusEventSubscriber();
    callbacks = new HashSet<>();
    running = false;
    _bus = bus;
  }

  /**
   * Pushes deadline forward on every call, even when a lock is already pending; only the callback
   * carried in CaptureSuspendedEvent clears the pending flag.
   */
  private void lockFocus() {
    this.deadline = System.currentTimeMillis() + intervalMs;
    if (lockPending) {
      return;
    }
    lockPending = true;
    camera.triggerFocus();
    _bus.post(new CaptureSuspendedEvent(new CaptureCallback() {
      @Override
      public void onFocusResult(boolean success) {
        lockPending = false;
      }
    }));
  }

  private void refreshFocus() {
    if (lockPending) {
      lockPending = false;
      _bus.post(new FocusCancelEvent(true));
    }
    lockFocus();
  }

  /**
   * Callbacks are notified before the set is cleared, so each is told once per completed focus.
   */
  private void finishFocus(boolean success) {
    for (CaptureCallback callback : callbacks) {
      callback.onFocusResult(success);
    }
    callbacks.clear();
    _bus.post(new CaptureResumedEvent(success));
  }

  @Override
  public void start(CameraFrameSource source) {
    synchronized (LOCK) {
      running = true;
      _bus.register(subscriber);
      handler.postDelayed(pollTask, intervalMs);

      camera.attach(source);
      _bus.post(new CameraAttachedEvent(true));

      camera.triggerFocus();
      source.setFocusMode(FocusMode.AUTO);
      _bus.post(new FocusModeSetEvent(source));

      // With no lock pending this just calls lockFocus, which triggers focus again.
      refreshFocus();
    }
  }

  @Override
  public void focus(CaptureCallback callback) {
    // Callbacks are kept in a HashSet, so adding the same one twice gives one notification.
    // refreshFocus cancels any pending lock with FocusCancelEvent and starts a new one.
    callbacks.add(callback);
    refreshFocus();
  }

  @Override
  public void stop() {
    synchronized (LOCK) {
      running = false;
      handler.removeCallbacks(pollTask);
      if (camera != null) {
        camera.stop();
      }
      _bus.unregister(subscriber);
    }
  }
}

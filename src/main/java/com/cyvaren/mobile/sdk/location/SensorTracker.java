/*
 * Reads the accelerometer and posts, at most every UPDATE_INTERVAL_MS, the device's levelness
 * (LevelChangedEvent: pitch and roll in degrees, 0 and 0 when the device lies flat, and their
 * change in degrees per second) and its stability (StabilityEvent: 100 when perfectly still,
 * falling with the smoothed acceleration beyond gravity). A ShutdownEvent on the bus stops it.
 * Without an accelerometer nothing is posted.
 */
package com.cyvaren.mobile.sdk.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.impl.event.LevelChangedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.ShutdownEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.StabilityEvent;
import com.squareup.otto.Subscribe;

/**
 * The constructor registers on the bus and with the sensor manager, so readings start as soon as
 * the tracker is built; onShutdown undoes both registrations.
 */
public class SensorTracker implements SensorEventListener {

    private static final long UPDATE_INTERVAL_MS = 100;
    /**
     * Weight of the previous gravity estimate in the low-pass filter: each reading keeps 80% of
     * the old value and takes 20% of the new one.
     */
    private static final float GRAVITY_SMOOTHING = 0.8f;
    /**
     * Same low-pass weighting for the motion magnitude: 70% previous, 30% new.
     */
    private static final float MOTION_SMOOTHING = 0.7f;
    /** Stability lost per m/s^2 of smoothed acceleration beyond gravity. */
    private static final float STABILITY_PER_ACCELERATION = 20f;

    private final IBus bus;
    private final SensorManager sensorManager;
    /**
     * Low-pass estimate of gravity per axis. It is seeded from the first reading (hasGravity) so
     * the filter does not start from zero.
     */
    private final float[] gravity = new float[3];
    private boolean hasGravity;
    private float motion;
    /**
     * Sensor timestamp in nanoseconds of the last post. 0 means nothing has been posted yet, so
     * the first reading posts at once and reports zero velocity.
     */
    private long lastPostNanos;
    private float lastPitch;
    private float lastRoll;

    public SensorTracker(IBus bus, SensorManager sensorManager) {
        if (bus == null) {
            throw new IllegalArgumentException("bus cannot be null");
        }
        this.bus = bus;
        this.sensorManager = sensorManager;
        bus.register(this);
        // With a null sensor manager or no accelerometer, the tracker stays registered on the bus
        // but never receives readings.
        final Sensor accelerometer = sensorManager != null
                ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Subscribe
    public void onShutdown(ShutdownEvent event) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        bus.unregister(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from other sensors, or with fewer than three values, are ignored.
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || event.values.length < 3) {
            return;
        }
        final float[] a = event.values;
        if (!hasGravity) {
            System.arraycopy(a, 0, gravity, 0, 3);
            hasGravity = true;
        } else {
            for (int i = 0; i < 3; i++) {
                gravity[i] = GRAVITY_SMOOTHING * gravity[i] + (1 - GRAVITY_SMOOTHING) * a[i];
            }
        }
        // Subtracting the gravity estimate leaves the linear acceleration. For example, lx 0.3, ly
        // 0.4 and lz 0 give a length of 0.5 m/s^2.
        final float lx = a[0] - gravity[0];
        final float ly = a[1] - gravity[1];
        final float lz = a[2] - gravity[2];
        final float linear = (float) Math.sqrt(lx * lx + ly * ly + lz * lz);
        // Motion is smoothed on every reading, even those not posted, so the stability value
        // reflects all readings between posts.
        motion = MOTION_SMOOTHING * motion + (1 - MOTION_SMOOTHING) * linear;

        final long now = event.timestamp;
        // Throttle: the interval is 100,000,000 ns, so a reading 60 ms after the last post only
        // updates the filters.
        if (lastPostNanos != 0 && now - lastPostNanos < UPDATE_INTERVAL_MS * 1000000L) {
            return;
        }
        // Pitch comes from the y and z gravity components, roll from x and z. Lying flat, gravity
        // near (0, 0, 9.8) gives atan2(0, 9.8) = 0 for both.
        final float pitch = (float) Math.toDegrees(Math.atan2(gravity[1], gravity[2]));
        final float roll = (float) Math.toDegrees(Math.atan2(gravity[0], gravity[2]));
        final float seconds = lastPostNanos == 0 ? 0f : (now - lastPostNanos) / 1e9f;
        // Velocity covers the time since the last post: pitch going from 2 to 5 degrees over 0.15
        // s gives 20 degrees per second.
        final float pitchVelocity = seconds > 0 ? (pitch - lastPitch) / seconds : 0f;
        final float rollVelocity = seconds > 0 ? (roll - lastRoll) / seconds : 0f;
        lastPostNanos = now;
        lastPitch = pitch;
        lastRoll = roll;

        // Example: a motion of 1.5 gives 100 - 30 = 70. A motion of 5 or more clamps to 0.
        final int stability = Math.max(0, Math.min(100, Math.round(100 - motion * STABILITY_PER_ACCELERATION)));
        bus.post(new LevelChangedEvent(pitch, roll, pitchVelocity, rollVelocity));
        bus.post(new StabilityEvent(stability));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

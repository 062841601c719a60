/*
 * One camera frame handed to a document tracker.
 */
package com.cyvaren.mobile.sdk.tracker;

public interface TrackingFrame {
}

/*
 * Stand-in for the phone's camera hardware, which Robolectric has only in part: its own
 * ShadowCamera opens a camera and hands preview frames to the app's preview callback when asked,
 * but keeps no hold of the camera that the app opened. This shadow (a ShadowCamera, installed for
 * every run by src/test/resources/robolectric.properties) keeps it, so that the host can show the
 * camera a scene (AppHost.cameraSees): the frames then reach the app as a camera's frames do.
 */
package device;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {
    private static Camera opened;

    @Resetter
    public static void reset() {
        opened = null;
    }

    @Implementation
    protected static Camera open() {
        return open(0);
    }

    @Implementation
    protected static Camera open(int cameraId) {
        opened = ShadowCamera.open(cameraId);
        return opened;
    }

    /** The camera that the app opened last, or null. */
    public static Camera opened() {
        return opened;
    }
}

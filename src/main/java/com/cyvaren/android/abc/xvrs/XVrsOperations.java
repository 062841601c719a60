/*
 * Static helper passing both images' native handles and an integer rotation mode to one native
 * call; it keeps no state.
 */
package com.cyvaren.android.abc.xvrs;

public class XVrsOperations
{
    public static void rotate(XVrsImage source, XVrsImage target, int rotationMode)
    {
        nativeRotateImage(source.getPtr(), target.getPtr(), rotationMode);
    }

    /* =====================
       Private definitions
       ===================== */
    private static native void nativeRotateImage(long source, long target, int rotationMode);
}

/*
 * Hands an image's native handle to native code and returns the float result; holds no state.
 */
package com.cyvaren.android.abc.xvrs;

public class XVrsBlur
{
    public float detect(XVrsImage source)
    {
        return nativeDetect(source.getPtr());
    }

    /* =====================
       Private definitions
       ===================== */
    private native float nativeDetect(long source);
}

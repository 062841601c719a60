/*
 * Java handle of an image held by the native XVrs engine. The engine creates and fills it; m_impl
 * is the native object's address, which the engine's operations take through getPtr.
 */
package com.cyvaren.android.abc.xvrs;

public class XVrsImage
{
    public long getPtr()
    {
        return m_impl;
    }

    private long m_impl;
}

/*
 * Wraps a native detector whose handle sits in m_impl: construction creates it,
 * loadConfigurationFile or loadConfigurationString configure it, process passes an image's handle,
 * and getDocument and getProcessedImage return results. Each public method forwards directly to a
 * private native counterpart.
 */
package com.cyvaren.android.abc.xvrs.Detection;

import com.cyvaren.android.abc.xvrs.XVrsDocument;
import com.cyvaren.android.abc.xvrs.XVrsImage;

public class XVrsLABDetector
{
    static
    {
        // Evaluated once at class load; if it returns false the exception aborts class
        // initialization, so no instance can be created.
        if (!nativeStaticInitializer())
            throw new RuntimeException("com.cyvaren.android.abc.xvrs.Detection.XVrsLABDetector: Static initializer failed.");
    }

    public XVrsLABDetector()
    {
        m_impl = nativeCreate();
    }

    public void dispose()
    {
        nativeDispose();

        // After this, getPtr reports 0 rather than the old handle.
        m_impl = 0;
    }

    public XVrsDocument getDocument()
    {
        return nativeGetDocument();
    }

    public XVrsImage getProcessedImage()
    {
        return nativeGetProcessedImage();
    }

    public long getPtr()
    {
        return m_impl;
    }

    public void loadConfigurationFile(String configurationPath, String name)
    {
        nativeInitializeFromFile(configurationPath, name);
    }

    public void loadConfigurationString(String configuration, String name)
    {
        nativeInitializeFromString(configuration, name);
    }

    public void process(XVrsImage source)
    {
        // Native code receives only the source's handle; a null source fails here with
        // NullPointerException.
        nativeProcess(source.getPtr());
    }

    public void reset()
    {
        nativeReset();
    }

    /* =====================
       Private definitions
       ===================== */
    private native long nativeCreate();
    private native void nativeDispose();
    private native XVrsDocument nativeGetDocument();
    private native XVrsImage nativeGetProcessedImage();
    private native void nativeInitializeFromFile(String path, String name);
    private native void nativeInitializeFromString(String configuration, String name);
    private native void nativeProcess(long source);
    private native void nativeReset();

    private static native boolean nativeStaticInitializer();

    /**
     * Handle from nativeCreate; 0 once dispose has run.
     */
    private long m_impl;
}

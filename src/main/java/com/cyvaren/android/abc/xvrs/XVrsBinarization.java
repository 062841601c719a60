/*
 * Holds a native binarization object by its handle in m_impl; it is configured from a file or
 * string, given an image handle through process, and its output read back with getProcessedImage.
 * All work happens in the private native methods.
 */
package com.cyvaren.android.abc.xvrs;

public class XVrsBinarization
{
    static
    {
        // Checked once on class load; false throws and leaves the class unusable.
        if (!nativeStaticInitializer())
            throw new RuntimeException("com.cyvaren.android.abc.xvrs.XVrsBinarization: Static initializer failed.");
    }

    public XVrsBinarization()
    {
        m_impl = nativeCreate();
    }

    public void dispose()
    {
        nativeDispose();

        // Clearing the handle makes getPtr return 0 afterwards.
        m_impl = 0;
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
        // A null source throws NullPointerException before any native call.
        nativeProcess(source.getPtr());
    }

    /* =====================
       Private definitions
       ===================== */
    private native long nativeCreate();
    private native void nativeDispose();
    private native XVrsImage nativeGetProcessedImage();
    private native void nativeInitializeFromFile(String path, String name);
    private native void nativeInitializeFromString(String configuration, String name);
    private native void nativeProcess(long source);

    private static native boolean nativeStaticInitializer();

    private long m_impl;
}

/*
 * Java handle of a document found by a native XVrs detector; the engine creates and fills it, and
 * m_impl is the native object's address.
 */
package com.cyvaren.android.abc.xvrs;

public class XVrsDocument
{
    private long m_impl;
}

/*
 * Makes the KTA session id providers, under the type the SDK's bindings give them; the server
 * extraction part writes how.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.kta;

public abstract class KtaSessionIdProviderFactoryImpl implements IKtaSessionIdProviderFactory {
}

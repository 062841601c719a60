package com.selronix.docucite.host;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import device.AndroidKeyStoreProvider;

/**
 * Robolectric, with the device parts that a phone has before any app starts: the key store
 * stand-in is installed before Robolectric creates the app's Application.
 */
public class AppHostRunner extends RobolectricTestRunner {
    public AppHostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        AndroidKeyStoreProvider.install();
    }
}

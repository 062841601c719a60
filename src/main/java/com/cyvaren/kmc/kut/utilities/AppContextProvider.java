/*
 * Application base class for apps that use the capture SDK: the app's Application class extends it,
 * so the SDK is part of the process from its start.
 */
package com.cyvaren.kmc.kut.utilities;

import android.app.Application;

public class AppContextProvider extends Application {
}

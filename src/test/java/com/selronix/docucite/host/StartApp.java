package com.selronix.docucite.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command runs this (it is not one of the tests): the replacement back end
 * starts, the app starts from the manifest's launcher as its users start it, and the screen that
 * it reaches is written out to target/screens/start.txt and start.png.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        try {
            host.launch();
            host.settle(Long.getLong("host.millis", 4000L));
            host.writeScreen("start");
        } finally {
            host.stop();
        }
    }
}

package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's example of the on-device ID extraction (not one of the tests): a US driver's
 * licence, its back with a PDF417 barcode, goes to the on-device extraction server as a caller
 * sends it, and the fields it answers with are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtractIdExample {
    @Test
    public void extract() throws Exception {
        IdCards.Answer answer = IdCards.extract("US", IdCards.front(), IdCards.back(IdCards.AAMVA));
        System.out.println("Fields of the ID:");
        for (DataField field : new Gson().fromJson(answer.response.response, DataField[].class)) {
            System.out.println("  " + field.getName() + ": " + field.getObject());
        }
        System.out.println("Errors: " + (answer.error == null ? "none" : answer.error.getCause()));
    }
}

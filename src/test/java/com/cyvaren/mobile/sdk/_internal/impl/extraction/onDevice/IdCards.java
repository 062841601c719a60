package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk._internal.extraction.DataUnit;
import com.cyvaren.mobile.sdk._internal.extraction.ExtractionResponse;
import com.cyvaren.mobile.sdk._internal.extraction.IDataUnitProcessedListener;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the pictures of a US driver's licence, its back carrying its data in a PDF417
 * barcode in the AAMVA format (made with ZXing), and an on-device extraction of them as a caller
 * runs it, through the extraction server that the Injector hands out.
 */
public final class IdCards {
    public static final String AAMVA = aamva("DL",
            "DAQD12345678", "DCSSAMPLE", "DACJANE", "DADMARIE", "DBB07041985", "DBA07042030",
            "DBD01152022", "DBC2", "DAU065 IN", "DAYBRO", "DAG123 MAIN STREET", "DAISPRINGFIELD",
            "DAJIL", "DAK627010000", "DCGUSA");

    private IdCards() {
    }

    /** The text of an AAMVA barcode with one subfile of the given kind and data elements. */
    static String aamva(String subfile, String... elements) {
        StringBuilder data = new StringBuilder(subfile);
        for (String element : elements) {
            data.append(element).append('\n');
        }
        data.setCharAt(data.length() - 1, '\r');
        String header = "@\n\u001e\rANSI 636000100001";
        int offset = header.length() + 10;
        return header + subfile + String.format("%04d%04d", offset, data.length()) + data;
    }

    public static Image front() {
        Bitmap card = card();
        Paint text = new Paint();
        text.setColor(Color.BLACK);
        text.setTextSize(48);
        new Canvas(card).drawText("ILLINOIS DRIVER'S LICENSE", 60, 100, text);
        new Canvas(card).drawText("SAMPLE, JANE MARIE", 360, 300, text);
        return new Image(card);
    }

    public static Image back(String barcode) {
        Bitmap card = card();
        BitMatrix code;
        try {
            code = new PDF417Writer().encode(barcode, BarcodeFormat.PDF_417, 900, 300);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    card.setPixel(50 + x, 160 + y, Color.BLACK);
                }
            }
        }
        return new Image(card);
    }

    private static Bitmap card() {
        Bitmap card = Bitmap.createBitmap(1000, 630, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.WHITE);
        return card;
    }

    /** What the server answered: its response and error. */
    static final class Answer {
        ExtractionResponse response;
        Exception error;
    }

    /**
     * Extracts an ID's fields on the device, waiting for the answer while the main thread does
     * its work (image processors hand their results over there).
     */
    static Answer extract(String region, Image... images) throws InterruptedException {
        return extract(Injector.getInjector(RuntimeEnvironment.getApplication()).getOnDeviceExtractionServer(),
                region, images);
    }

    /** The same through the given server, whose extractor takes one extraction at a time. */
    static Answer extract(OnDeviceExtractionServer server, String region, Image... images) throws InterruptedException {
        server.setParameters(new ExtractionParameters(ExtractionParameters.ExtractionType.ON_DEVICE,
                Collections.singletonMap("Region", region)));
        final Answer answer = new Answer();
        final CountDownLatch done = new CountDownLatch(1);
        server.extract(new DataUnit(images), new IDataUnitProcessedListener() {
            @Override
            public void onDataUnitProcessed(DataUnit dataUnit, ExtractionResponse response, Exception error) {
                answer.response = response;
                answer.error = error;
                done.countDown();
            }
        });
        long end = System.currentTimeMillis() + 60000;
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the extraction");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }
}

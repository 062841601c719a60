package com.selronix.docucite.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.EditText;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.confirm.order.screen.view.ConfirmOrderActivity;
import com.selronix.docucite.create.or.edit.order.view.DistributorCustomerActivity;
import com.selronix.docucite.database.room.SelroNixDataBase;
import com.selronix.docucite.document.capture.screen.view.DocumentCaptureActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.image.zoom.screen.view.ImageZoomMainActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Store;

/** What a user does along a paper order: the customer form, the camera, the confirmation. */
public final class PaperSteps {
    private PaperSteps() {
    }

    static SelroNixDataBase db() {
        return SelronixApp.getDatabase(RuntimeEnvironment.getApplication());
    }

    /** From Home: Start New Order, the customer's first and last name, OK. */
    static OrderMainScreenActivity startNewOrder(AppHost host, String first, String last) throws Exception {
        Steps.tapShown(host, "Start New Order");
        Activity form = host.waitFor(DistributorCustomerActivity.class, 5000);
        ((EditText) form.findViewById(R.id.dist_customer_first_name_et)).setText(first);
        ((EditText) form.findViewById(R.id.dist_customer_last_name_et)).setText(last);
        form.findViewById(R.id.mto_ok).performClick();
        return host.waitFor(OrderMainScreenActivity.class, 5000);
    }

    /**
     * From the order's main screen: the camera, held over a page until it takes the picture by
     * itself; then OK on the zoom screen, back to the order's main screen.
     */
    static OrderMainScreenActivity capturePage(AppHost host) throws Exception {
        host.current().findViewById(R.id.order_main_screen_arcMenu).performClick();
        host.waitFor(DocumentCaptureActivity.class, 5000);
        Camera.Size size = host.cameraPreviewSize();
        byte[] page = pageFrame(size.width, size.height);
        // the capture waits for focus, which takes about two seconds of real time
        long end = System.currentTimeMillis() + 20000;
        while (host.current() instanceof DocumentCaptureActivity && System.currentTimeMillis() < end) {
            host.cameraSees(page);
            host.settle(200);
        }
        host.waitFor(ImageZoomMainActivity.class, 15000).findViewById(R.id.mto_ok).performClick();
        return host.waitFor(OrderMainScreenActivity.class, 5000);
    }

    /** A preview frame (NV21) of a white page with lines of text on a dark table, filling the middle. */
    public static byte[] pageFrame(int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 40);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int x0 = width * 3 / 16;
        int x1 = width * 13 / 16;
        int y0 = height * 3 / 16;
        int y1 = height * 13 / 16;
        for (int y = y0; y < y1; y++) {
            Arrays.fill(frame, y * width + x0, y * width + x1, (byte) 220);
        }
        // the back camera's frames lie turned: the page's lines of text run down the frame
        for (int line = 0; line < 6; line++) {
            int x = x0 + 20 + line * 40;
            for (int y = y0 + 30; y < y1 - 60; y++) {
                Arrays.fill(frame, y * width + x, y * width + x + 8, (byte) 60);
            }
        }
        return frame;
    }

    /** From the order's main screen: upload, then Confirm on the confirmation screen. */
    static ConfirmOrderActivity confirm(AppHost host) throws Exception {
        host.current().findViewById(R.id.order_main_screen_pButton).performClick();
        ConfirmOrderActivity confirm = host.waitFor(ConfirmOrderActivity.class, 5000);
        confirm.findViewById(R.id.mto_ok).performClick();
        host.settle(500);
        return confirm;
    }

    /** The order that the server holds for the customer of this full name. */
    static Store.Order serverOrder(AppHost host, String fullName) {
        Store store = host.server().store();
        synchronized (store) {
            for (Store.Order order : store.orders.values()) {
                if (order.fields.has("fullName") && fullName.equals(order.fields.get("fullName").getAsString())) {
                    return order;
                }
            }
        }
        throw new AssertionError("the server has no order of " + fullName);
    }

    /** From the order's main screen: upload, Confirm, No to taking a payment now; the thanks. */
    static ConfirmMessageActivity submitWithoutPayment(AppHost host) throws Exception {
        confirm(host);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        return host.waitFor(ConfirmMessageActivity.class, 5000);
    }

    /** The system runs the upload job that the app scheduled; back once the queue is empty. */
    static void runUploadJob(AppHost host) throws Exception {
        host.runScheduledJobs();
        long end = System.currentTimeMillis() + 15000;
        while (!db().orderDao().getOrdersByStatus(1).isEmpty() && System.currentTimeMillis() < end) {
            host.settle(200);
        }
    }

    static boolean isTiff(byte[] b) {
        return b.length > 4 && ((b[0] == 'I' && b[1] == 'I' && b[2] == 42 && b[3] == 0)
                || (b[0] == 'M' && b[1] == 'M' && b[2] == 0 && b[3] == 42));
    }

    /** The picture of a TIFF file, read as the capture SDK reads it; it must show the page. */
    static Bitmap pagePicture(byte[] tiff) throws Exception {
        assertTrue("a TIFF", isTiff(tiff));
        File file = File.createTempFile("page", ".tiff");
        Files.write(file.toPath(), tiff);
        Image image = new Image(file.getPath(), Image.ImageMimeType.MIMETYPE_TIFF);
        image.imageReadFromFile();
        return assertPage(image.getImageBitmap());
    }

    /**
     * The picture shows the page that {@link #pageFrame} shows the camera: upright, white paper
     * at the top.
     */
    static Bitmap assertPage(Bitmap picture) {
        assertTrue("the page, upright", picture.getHeight() > picture.getWidth());
        int top = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 8);
        assertTrue("white paper", Color.red(top) > 150 && Color.green(top) > 150 && Color.blue(top) > 150);
        return picture;
    }
}

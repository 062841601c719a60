/*
 * Checks that a page taken by the order's camera is saved in the database and on disk encrypted,
 * and that it decrypts to a TIFF picture of the stored size. The host is started fresh for the
 * test and stopped after it; the helpers sign in, start the order and capture the page.
 */
package com.selronix.docucite.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.utils.CredentialStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Capture a document: the order's camera, the preview and processing, the zoom screen. */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureDocumentTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = AppHost.start();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    @Test
    public void pageTheCameraTakesIsStoredEncryptedWithTheOrder() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);

        assertTrue(host.describe(), host.describe().contains("1 Document"));
        // Status 0 holds drafts; the new order is the only one, so the first entry is it.
        OrderRecord order = PaperSteps.db().orderDao().getOrdersByStatus(0).get(0);
        List<DocumentEntity> pages = PaperSteps.db().orderDetailsDao().getDocumentsByOrderId(order.getOrderId());
        assertEquals(1, pages.size());
        DocumentEntity page = pages.get(0);
        // capturePage lets the camera take the picture by itself, so the stored mode is AUTO.
        assertEquals("AUTO", page.getOrder_details_capturemode());

        // The processed file must not start with a TIFF header; the CredentialStore, once
        // initialised with the application, decrypts it into one.
        byte[] stored = Files.readAllBytes(new File(page.getOrderdetails_procssedpath()).toPath());
        assertFalse("kept encrypted", PaperSteps.isTiff(stored));
        CredentialStore store = CredentialStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        Bitmap picture = PaperSteps.pagePicture(store.decrypt(stored));
        // The decoded picture's size must match the width and height saved with the page.
        assertEquals(page.getCapture_image_width(), picture.getWidth());
        assertEquals(page.getCapture_image_height(), picture.getHeight());
    }
}

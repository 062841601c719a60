/*
 * Captures two pages into a new order, then checks the document list. Each entry shows its page's
 * picture, and a swipe moves from the first page to the second. Tapping the second opens it large
 * in the zoom screen with its own file and width. Deleting it leaves only the first page in the
 * database.
 */
package com.selronix.docucite.order;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.image.zoom.screen.view.ImageZoomMainActivity;
import com.selronix.docucite.order.details.screen.view.DocumentCoverFlowActivity;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.utils.CustomBigImagePreview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Review the captured pages: the order's document list shows each page's picture, a page opens
 * large, a page is deleted.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewPagesTest {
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
    public void documentListShowsEachPageOpensItAndDeletesIt() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);
        PaperSteps.capturePage(host);
        // The order is the only draft; its pages come back in stored order, so index 1 is the
        // second capture.
        int orderId = PaperSteps.db().orderDao().getOrdersByStatus(0).get(0).getOrderId();
        List<DocumentEntity> stored = PaperSteps.db().orderDetailsDao().getDocumentsByOrderId(orderId);
        DocumentEntity second = stored.get(1);

        host.current().findViewById(R.id.order_main_screen_mButton).performClick();
        DocumentCoverFlowActivity list = host.waitFor(DocumentCoverFlowActivity.class, 5000);
        // The position label: the first of two pages is selected.
        Steps.waitForText(host, "1 of 2", 5000);
        CoverFlow pages = list.findViewById(R.id.cover_flow);
        assertEquals(2, pages.getChildCount());
        for (int i = 0; i < pages.getChildCount(); i++) {
            // assertPage checks that each picture is taller than wide and white near the top
            // middle.
            PaperSteps.assertPage(picture(pages.getChildAt(i)));
        }

        Steps.swipeLeft(host, pages);
        Steps.waitForText(host, "2 of 2", 5000);
        PaperSteps.assertPage(picture(pages.getSelectedView()));
        // Clicks the selected entry at position 1, the second page, which opens the zoom screen.
        pages.performItemClick(pages.getSelectedView(), 1, 1);
        ImageZoomMainActivity zoom = host.waitFor(ImageZoomMainActivity.class, 5000);
        // The zoom screen gets the page's file through the image_path extra, and it must be the
        // second page's processed file.
        assertEquals(second.getOrderdetails_procssedpath(), zoom.getIntent().getStringExtra("image_path"));
        CustomBigImagePreview large = zoom.findViewById(R.id.iv_big_image);
        // The large preview's getSWidth must match the stored capture width.
        assertEquals(second.getCapture_image_width(), large.getSWidth());
        zoom.findViewById(R.id.mto_ok).performClick();
        host.waitFor(DocumentCoverFlowActivity.class, 5000);
        Steps.waitForText(host, "2 of 2", 5000);

        // The selected entry's delete picture must show; tapping it asks first, and the positive
        // button removes the page.
        ImageView delete = pages.getSelectedView().findViewById(R.id.list_item_curve_delete_img);
        assertEquals(View.VISIBLE, delete.getVisibility());
        Steps.tapPicture(host, delete);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        // One page is left, and it is selected.
        Steps.waitForText(host, "1 of 1", 5000);
        List<DocumentEntity> left = PaperSteps.db().orderDetailsDao().getDocumentsByOrderId(orderId);
        assertEquals(1, left.size());
        // The page left is the first capture, matched by its processed file path.
        assertEquals(stored.get(0).getOrderdetails_procssedpath(), left.get(0).getOrderdetails_procssedpath());
    }

    /** The picture that a page of the list shows. */
    private static Bitmap picture(View page) {
        // Each entry's picture view holds a BitmapDrawable, and its bitmap is returned for
        // checking.
        ImageView image = page.findViewById(R.id.list_item_curve_img);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }
}

package com.selronix.docucite.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.image.zoom.screen.view.ImageZoomMainActivity;
import com.selronix.docucite.order.details.screen.view.DocumentCoverFlowActivity;
import com.selronix.docucite.utils.CoverFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Review the captured pages: the order's document list, a page opened large, a page deleted. */
@RunWith(AppHostRunner.class)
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
    public void documentListShowsThePagesAndDeletesOne() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);
        PaperSteps.capturePage(host);
        int orderId = PaperSteps.db().orderDao().getOrdersByStatus(0).get(0).getOrderId();
        String secondPage = PaperSteps.db().orderDetailsDao().getImagePaths(orderId).get(1);

        host.current().findViewById(R.id.order_main_screen_mButton).performClick();
        DocumentCoverFlowActivity list = host.waitFor(DocumentCoverFlowActivity.class, 5000);
        host.settle(1500);
        assertTrue(host.describe(), host.describe().contains("1 of 2"));

        CoverFlow pages = list.findViewById(R.id.cover_flow);
        pages.performItemClick(pages.getSelectedView(), 0, 0);
        host.waitFor(ImageZoomMainActivity.class, 5000).findViewById(R.id.mto_ok).performClick();
        host.waitFor(DocumentCoverFlowActivity.class, 5000);

        View delete = pages.getSelectedView().findViewById(R.id.list_item_curve_delete_img);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.settle(1500);

        assertTrue(host.describe(), host.describe().contains("1 of 1"));
        List<DocumentEntity> left = PaperSteps.db().orderDetailsDao().getDocumentsByOrderId(orderId);
        assertEquals(1, left.size());
        assertEquals(secondPage, left.get(0).getOrderdetails_procssedpath());
    }
}

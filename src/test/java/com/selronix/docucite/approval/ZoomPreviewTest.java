/*
 * Covers opening a page full size from the distributor's review screen. D100 opens an order from
 * the approval list and waits until the cover flow shows the order's single document. The test
 * clicks the first cover and waits for the zoom screen to decode the image. It then checks the
 * decoded size against the server's page image, showing that the page was loaded from the server.
 */
package com.selronix.docucite.approval;

import static org.junit.Assert.assertEquals;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selronix.docucite.R;
import com.selronix.docucite.history.ListSteps;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.image.zoom.screen.view.ZoomPreviewActivity;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.order.orderapprovalreview.view.OrderApprovalReviewActivity;
import com.selronix.docucite.utils.CoverFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The distributor looks closely at a page of the order he is asked to approve. */
@RunWith(AppHostRunner.class)
public class ZoomPreviewTest {
    /**
     * One running app and test server per test case.
     */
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
    public void pageOpensLargeFromTheServer() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        ApprovalSteps.openRow(host, "Robert Chen");
        host.waitFor(OrderApprovalReviewActivity.class, 5000);
        // Waiting for "1 of 1" makes sure the cover flow has its one document before it is
        // clicked.
        ListSteps.waitForText(host, R.id.txtOARDocumentCount, "1 of 1");

        CoverFlow covers = host.current().findViewById(R.id.cover_flow_OAR);
        // Clicks the selected cover at position 0, the only document.
        covers.performItemClick(covers.getSelectedView(), 0, 0);
        ZoomPreviewActivity zoom = host.waitFor(ZoomPreviewActivity.class, 5000);
        SubsamplingScaleImageView page = zoom.findViewById(R.id.zoom_preview_imageView);
        // getSWidth stays 0 until the image has been decoded, so a width above 0 means the page is
        // ready.
        ListSteps.await(host, "the page", () -> page.getSWidth() > 0);
        // the server's picture of the order's page is 120 x 160
        assertEquals(120, page.getSWidth());
        // Height and width together fix the image as the server's page rather than a local
        // placeholder.
        assertEquals(160, page.getSHeight());
    }
}

package com.selronix.docucite.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.R;
import com.selronix.docucite.approval.ApprovalSteps;
import com.selronix.docucite.databinding.HistoryItemBinding;
import com.selronix.docucite.databinding.ThankYouMsgBinding;
import com.selronix.docucite.document.capture.screen.view.DocumentCaptureActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.history.ListSteps;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.order.details.screen.view.DocumentCoverFlowActivity;
import com.selronix.docucite.order.esignreview.view.OrderEsignReviewActivity;
import com.selronix.docucite.order.history.view.OrderHistoryNewActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.order.orderapprovalreview.view.OrderApprovalReviewActivity;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;
import com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * With real graphics, as the start command draws: the picture buttons of the screens show, and a
 * finger's tap on each does its job.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureButtonsTest {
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
    public void homeAndOrderButtonsOpenTheirScreens() throws Exception {
        HomeScreenActivity home = Steps.signIn(host, "S200", "Sales-2024");
        ViewGroup bar = home.findViewById(R.id.relHMenu);
        Steps.tapPicture(host, (ImageView) bar.getChildAt(0));
        HelpActivity help = host.waitFor(HelpActivity.class, 10000);
        Steps.tapPicture(host, (ImageView) ((ViewGroup) help.findViewById(R.id.label)).getChildAt(0));
        host.waitFor(HomeScreenActivity.class, 5000);
        Steps.tapPicture(host, R.id.home_screen_email_img);
        host.waitFor(NotificationsActivity.class, 5000);
        Steps.tapPicture(host, R.id.mto_back);
        host.waitFor(HomeScreenActivity.class, 5000);
        Steps.tapPicture(host, (ImageView) bar.getChildAt(4));
        host.waitFor(MenuScreenActivity.class, 5000);
        Steps.tapPicture(host, R.id.headerImgMenuClose);
        host.waitFor(HomeScreenActivity.class, 5000);

        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        Steps.tapPicture(host, R.id.order_main_screen_arcMenu);
        host.waitFor(DocumentCaptureActivity.class, 5000);
        Steps.tapPicture(host, R.id.camera_back);
        host.waitFor(OrderMainScreenActivity.class, 5000);
        Steps.tapPicture(host, R.id.order_main_screen_mButton);
        host.waitFor(DocumentCoverFlowActivity.class, 5000);
        Steps.tapPicture(host, R.id.mto_back);
        host.waitFor(OrderMainScreenActivity.class, 5000);
        PaperSteps.capturePage(host);

        // the upload finds no server: the order waits in the queue, which Home shows
        host.server().setReachable(false);
        PaperSteps.submitWithoutPayment(host);
        host.runScheduledJobs();
        Steps.tapPicture(host, thanksButton());
        host.waitFor(HomeScreenActivity.class, 5000);
        Steps.tapPicture(host, R.id.home_screen_upload_queue_img);
        host.waitFor(UploadQueueActivity.class, 5000);
        Steps.waitForText(host, "Upload Queue (1)", 5000);
        // Yes to the retry keeps the order queued; once the server is back the upload job sends
        // it, and the queue page tells it is empty (no order is left open for the next test)
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.settle(500);
        host.server().setReachable(true);
        PaperSteps.runUploadJob(host);
        Steps.waitForText(host, "There are no orders in the upload queue.", 5000);
        assertTrue(host.describe(), host.describe().contains("Upload Queue (0)"));
    }

    @Test
    public void approvalReviewReturnsAndApproves() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        ApprovalSteps.openRow(host, "Robert Chen");
        host.waitFor(OrderApprovalReviewActivity.class, 5000);
        ListSteps.waitForText(host, R.id.txtOARDocumentCount, "1 of 1");

        Steps.tapPicture(host, R.id.order_approve_return_img);
        Steps.waitForText(host, "Are you sure you want to return this order to the salesperson?", 2000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.settle(200);
        Steps.tapPicture(host, R.id.order_approve_approve_img);
        Steps.waitForText(host, "Are you sure you want to approve this order?", 2000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.waitFor(ConfirmMessageActivity.class, 10000);
        Steps.tapPicture(host, thanksButton());
        host.waitFor(OrderApprovalListActivity.class, 5000);
    }

    @Test
    public void esignReviewShowsSignersAndOffersVoidAndResend() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        ListSteps.openMenu(host, "Order History");
        host.waitFor(OrderHistoryNewActivity.class, 5000);
        HistoryItemBinding row = DataBindingUtil.getBinding(ListSteps.row(host, R.id.oh_list_view, "James Miller"));
        Steps.tapPicture(host, row.trashButton);
        host.waitFor(OrderEsignReviewActivity.class, 5000);
        ListSteps.waitForText(host, R.id.esignstatusValue, "Pending Salesperson Signature");

        Steps.tapPicture(host, R.id.esigninfoBtn);
        assertNotNull("the signers", host.dialog().findViewById(R.id.esignListView));
        host.dialog().findViewById(R.id.okBtn).performClick();
        Steps.tapPicture(host, R.id.voidenvelopeBtn);
        assertNotNull("the void and delete choice", host.dialog().findViewById(R.id.EnvelopeDeleteTV));
        host.dialog().findViewById(R.id.cancelBtn).performClick();
        Steps.tapPicture(host, R.id.resendenvelopeBtn);
        assertNotNull("the resend question", host.dialog().findViewById(R.id.resendHeadertitleTV));
    }

    /** The thank-you screen's one button. */
    private ImageView thanksButton() {
        ThankYouMsgBinding binding = DataBindingUtil.getBinding(host.current().findViewById(R.id.thankyou_bg_ll));
        return binding.imageView;
    }
}

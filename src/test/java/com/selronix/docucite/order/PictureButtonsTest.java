/*
 * Walks the app by tapping drawn picture buttons with native graphics. It goes from Home's bar to
 * help and back, from the mail picture to the inbox and back, and to the menu and back. Inside a
 * new order it opens the camera and the document list and returns from each. It ends by submitting
 * an order while the server can't be reached, so the upload leaves it queued, and checks that
 * Home's upload queue shows one order. Each wait names the screen that the tap before it must
 * open.
 */
package com.selronix.docucite.order;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.ThankYouMsgBinding;
import com.selronix.docucite.document.capture.screen.view.DocumentCaptureActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.order.details.screen.view.DocumentCoverFlowActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * With real graphics, as the start command draws: the picture buttons of the screens show, and a
 * finger's tap on each opens its screen.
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
        // Child 0 of Home's bar opens help and child 4 opens the menu, so the test relies on the
        // bar's order of children.
        Steps.tapPicture(host, (ImageView) bar.getChildAt(0));
        HelpActivity help = host.waitFor(HelpActivity.class, 10000);
        // Help's way back is the first child of its label group.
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
        // A page is captured so the order can be submitted.
        PaperSteps.capturePage(host);

        // the upload finds no server: the order waits in the queue, which Home shows
        host.server().setReachable(false);
        // Submitting with No to payment reaches the thanks; the scheduled upload job then runs
        // against the unreachable server.
        PaperSteps.submitWithoutPayment(host);
        host.runScheduledJobs();
        // The thank-you screen's button leads back to Home.
        Steps.tapPicture(host, thanksButton());
        host.waitFor(HomeScreenActivity.class, 5000);
        Steps.tapPicture(host, R.id.home_screen_upload_queue_img);
        host.waitFor(UploadQueueActivity.class, 5000);
        // The queue's title counts the waiting orders: one.
        Steps.waitForText(host, "Upload Queue (1)", 5000);
    }

    /** The thank-you screen's one button. */
    private ImageView thanksButton() {
        // The button is reached through the layout's data binding, looked up from its root view
        // thankyou_bg_ll.
        ThankYouMsgBinding binding = DataBindingUtil.getBinding(host.current().findViewById(R.id.thankyou_bg_ll));
        return binding.imageView;
    }
}

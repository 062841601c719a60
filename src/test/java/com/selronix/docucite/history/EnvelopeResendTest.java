/*
 * Checks that resending an e-sign envelope from the order history reaches the server. It reads the
 * first signature's sentDateTime from the server before and after, and the value must change. On
 * the way it opens a history row's review screen and waits for the pending status. It also checks
 * that the signer-info dialog lists the signers' e-mails in routing order.
 */
package com.selronix.docucite.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.HistoryItemBinding;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.esignreview.view.OrderEsignReviewActivity;
import com.selronix.docucite.order.history.view.OrderHistoryNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ServerState;

/**
 * The salesperson sees who an e-sign order's envelope waits for, and sends it again to those who
 * have not signed.
 */
@RunWith(AppHostRunner.class)
public class EnvelopeResendTest {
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
    public void resentEnvelopeGoesOutAgain() throws Exception {
        // Read before signing in, so the later value is compared with the server's state before
        // the app did anything.
        String sentBefore = sentDateTime();
        Steps.signIn(host, "S200", "Sales-2024");
        ListSteps.openMenu(host, "Order History");
        host.waitFor(OrderHistoryNewActivity.class, 5000);
        // The row is found by the customer name it shows; its data binding gives direct access to
        // its buttons.
        HistoryItemBinding row = DataBindingUtil.getBinding(ListSteps.row(host, R.id.oh_list_view, "James Miller"));

        // The button bound as trashButton is the one that opens the review screen for this order.
        row.trashButton.performClick();
        host.waitFor(OrderEsignReviewActivity.class, 5000);
        ListSteps.waitForText(host, R.id.esignstatusValue, "Pending Salesperson Signature");
        host.current().findViewById(R.id.esigninfoBtn).performClick();
        host.settle(200);
        // the signers in routing order: the salesperson signs first, then the customer
        assertEquals(Arrays.asList("sam.lee@northwind-supply.example", "james.miller@mail.example"),
                signerEmails(host.dialog()));
        // Closes the info dialog first. The second OK answers the dialog that resend brings up,
        // after which the app returns to the history.
        host.dialog().findViewById(R.id.okBtn).performClick();
        host.current().findViewById(R.id.resendenvelopeBtn).performClick();
        host.settle(200);
        host.dialog().findViewById(R.id.okBtn).performClick();

        host.waitFor(OrderHistoryNewActivity.class, 10000);
        assertNotEquals(sentBefore, sentDateTime());
    }

    /**
     * Reads only the rows the dialog's list has laid out as children; each row's singerEmailTV
     * holds one e-mail.
     */
    private static List<String> signerEmails(Dialog dialog) {
        ListView rows = dialog.findViewById(R.id.esignListView);
        List<String> emails = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            emails.add(String.valueOf(((TextView) rows.getChildAt(i).findViewById(R.id.singerEmailTV)).getText()));
        }
        return emails;
    }

    /**
     * The first entry of the orderEsignatures array in the order ServerState returns for 1004. Its
     * sentDateTime is the value the resend must change.
     */
    private String sentDateTime() {
        return ServerState.order(host.server(), 1004).getAsJsonArray("orderEsignatures").get(0)
                .getAsJsonObject().get("sentDateTime").getAsString();
    }
}

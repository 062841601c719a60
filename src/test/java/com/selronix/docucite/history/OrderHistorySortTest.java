/*
 * Signs in as a salesperson, opens the order history and checks that its four rows, as read by
 * customers(), come in their first order. It then picks the Customer Name field in the sort panel,
 * taps ascending, and waits until the rows are alphabetical. A fresh host is started before the
 * test and stopped after it.
 */
package com.selronix.docucite.history;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.HistoryItemBinding;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.history.view.OrderHistoryNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The history comes newest first; the sort panel orders it by the customer's name. */
@RunWith(AppHostRunner.class)
public class OrderHistorySortTest {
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
    public void sortByCustomerNameAscending() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        ListSteps.openMenu(host, "Order History");
        OrderHistoryNewActivity history = host.waitFor(OrderHistoryNewActivity.class, 5000);
        // Waiting for the count of four first means the rows are loaded before they are read.
        ListSteps.waitForText(host, R.id.oh_OrdersCount, "Orders  (4)");
        assertEquals(Arrays.asList("James Miller", "Robert Chen", "Linda Park", "Maria Jones"), customers());

        // Opens the sort panel; the short settle lets its field list be laid out before it is
        // looked up.
        history.findViewById(R.id.selection_sorting).performClick();
        host.settle(300);
        ListView fields = history.findViewById(R.id.oh_list_view_sort);
        int item = -1;
        // The field is found by its text, not its place in the list; if two entries read the same
        // the later index wins, and if none does the index stays -1.
        for (int i = 0; i < fields.getAdapter().getCount(); i++) {
            if ("Customer Name".equals(String.valueOf(fields.getAdapter().getItem(i)))) {
                item = i;
            }
        }
        // The taps go in this order: the field, then ascending, then done, which applies the sort;
        // the field row is clicked with no view and its index as both position and id.
        fields.performItemClick(null, item, item);
        history.findViewById(R.id.sliding_panel_layout_btnAsc).performClick();
        history.findViewById(R.id.sliding_panel_layout_sort_done_button).performClick();
        List<String> byName = Arrays.asList("James Miller", "Linda Park", "Maria Jones", "Robert Chen");
        // The rows may reorder after the taps return, so the comparison is retried until it holds.
        ListSteps.await(host, "the rows by customer name", () -> byName.equals(customers()));
    }

    /** The customers of the rows, top to bottom. */
    private List<String> customers() throws Exception {
        RecyclerView list = host.current().findViewById(R.id.oh_list_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and settled so its view holder is bound; a row with no
            // holder or binding reads as an empty name, which fails the list comparison instead of
            // throwing.
            list.scrollToPosition(i);
            host.settle(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            HistoryItemBinding row = holder == null ? null : DataBindingUtil.getBinding(holder.itemView);
            names.add(row == null ? "" : String.valueOf(row.statusText.getText()));
        }
        return names;
    }
}

package com.selronix.docucite.approval;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.ItemBindingBase;
import com.selronix.docucite.databinding.ThankYouMsgBinding;
import com.selronix.docucite.history.ListSteps;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.Steps;

/** What a user does on the approval screens. */
public final class ApprovalSteps {
    private ApprovalSteps() {
    }

    /** The count shown on Home's Order Approval tile, once the server has answered. */
    static String homeBadge(AppHost host) throws Exception {
        host.settle(1500);
        View label = Steps.shownView(host.current().getWindow().getDecorView(), "Order Approval");
        ViewGroup tile = (ViewGroup) label.getParent();
        StringBuilder shown = new StringBuilder();
        collect(tile, shown);
        return shown.toString().replace("Order Approval", "").trim();
    }

    /**
     * An e-sign order of the salesperson S200 for a customer, waiting for the distributor's
     * approval, as the app uploads one.
     */
    static JsonObject esignOrderForApproval(String firstName, String lastName) {
        JsonObject order = JsonParser.parseString("{\"middleName\":\"\",\"maternalLastName\":\"\","
                + "\"client\":\"US\",\"distributorNumber\":\"1001\",\"salesCode\":\"S200\",\"actionType\":\"NEW\","
                + "\"isApprovalRequired\":true,\"isAutoApproved\":false,\"eSignatureOrder\":true,"
                + "\"eSignOrderMode\":\"Remote\",\"eSignOrderType\":\"Cash\",\"orderEsignatures\":["
                + "{\"routingOrder\":\"1\",\"role\":\"Salesperson\",\"emailAddress\":\"sam.lee@northwind-supply.example\","
                + "\"language\":\"EN\"},{\"routingOrder\":\"2\",\"role\":\"Customer\","
                + "\"emailAddress\":\"customer@mail.example\",\"language\":\"EN\"}]}").getAsJsonObject();
        order.addProperty("firstName", firstName);
        order.addProperty("paternalLastName", lastName);
        order.addProperty("fullName", firstName + " " + lastName);
        return order;
    }

    /** The row showing this text on the approval list. */
    static ItemBindingBase row(AppHost host, String text) throws Exception {
        return DataBindingUtil.getBinding(ListSteps.row(host, R.id.order_approval_list_view, text));
    }

    /** Taps the row to select it, then the list's OK button. */
    public static void openRow(AppHost host, String text) throws Exception {
        row(host, text).list_item_oa_LL_Main.performClick();
        host.settle(200);
        host.current().findViewById(R.id.mto_ok).performClick();
    }

    /** Taps the button of the confirmation screen. */
    static void confirm(AppHost host) {
        View content = ((ViewGroup) host.current().findViewById(android.R.id.content)).getChildAt(0);
        ThankYouMsgBinding binding = DataBindingUtil.getBinding(content);
        binding.imageView.performClick();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

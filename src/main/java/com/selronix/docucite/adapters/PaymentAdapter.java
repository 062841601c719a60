/*
 * Shows each HistoryPaymentModel on Android's built-in two-line list row: ArrayAdapter creates or
 * reuses the row, and getView then overwrites both text lines from the payment at that position.
 */
package com.selronix.docucite.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selronix.docucite.model.HistoryPaymentModel;

import java.util.List;
import java.util.Locale;

/**
 * Lists the payments already made on an order: date, card, amount and status on one row each.
 */
public class PaymentAdapter extends ArrayAdapter<HistoryPaymentModel> {

    public PaymentAdapter(Context context, List<HistoryPaymentModel> payments) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, payments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The super call inflates or reuses simple_list_item_2 and fills text1 with the item's
        // toString, which the lines below replace.
        View view = super.getView(position, convertView, parent);
        HistoryPaymentModel payment = getItem(position);
        TextView title = view.findViewById(android.R.id.text1);
        TextView detail = view.findViewById(android.R.id.text2);
        // For a null item the row keeps what super set, including a reused row's old text2.
        if (payment != null) {
            // Example: amount 12.5 with status Paid gives "$12.50  Paid", and Locale.US keeps the
            // decimal point a dot.
            title.setText(String.format(Locale.US, "$%.2f  %s", payment.getAmount(),
                    payment.getPaymentStatus() != null ? payment.getPaymentStatus() : ""));
            StringBuilder text = new StringBuilder();
            if (payment.getPaymentDate() != null) {
                text.append(payment.getPaymentDate());
            }
            if (payment.getCardType() != null) {
                // The two-space gap is added only after a date, so card "Visa" with last four
                // "1234" and no date gives "Visa ****1234".
                text.append(text.length() > 0 ? "  " : "").append(payment.getCardType());
            }
            if (payment.getPaymentAccountLast4() != null) {
                text.append(" ****").append(payment.getPaymentAccountLast4());
            }
            detail.setText(text.toString());
        }
        return view;
    }
}

/*
 * Wraps one MatchToOrderModel for a data-bound list row. The getters expose the model's fields as
 * they are, while the helper methods turn raw strings into display text and choose a status
 * background from the app's drawables. A click goes through onClick to the callback passed in,
 * which in the adapter changes the shared selection and rebinds the rows, so isSelected reflects
 * the model flag the adapter set during binding.
 */
package com.selronix.docucite.matchtoorder.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.R;
import com.selronix.docucite.match.to.order.view.MatchToOrderActivity;
import com.selronix.docucite.model.MatchToOrderModel;

public class MatchToOrderItem extends BaseObservable {

    private Context context;
    private MatchToOrderModel model;
    private MatchToOrderActivity.MatchCallback listener;

    public MatchToOrderItem(Context context, MatchToOrderModel model, String filterText, MatchToOrderActivity.MatchCallback listener) {
        this.context = context;
        this.model = model;
        this.listener = listener;
    }

    public String getActionType() {
        return model.actionType;
    }

    public String getApiOrderId() {
        return model.apiOrderId;
    }


    public String getApprovalStatus() {
        return model.approvalStatus;
    }


    public String getCountryCode() {
        return model.countryCode;
    }


    public String getCreatedDateTime() {
        return model.createdDateTime;
    }

    public String getDistributorNumber() {
        return model.distributorNumber;
    }

    public String getFullName() {
        return model.fullName;
    }

    public String getOrderNumber() {
        return model.orderNumber;
    }

    public String getSalesCode() {
        return model.salesCode;
    }

    public String getWorkflowLocation() {
        return model.workflowLocation;
    }

    public boolean isSelected() {
        return model.selected;
    }

    /**
     * The type argument is not used; any click reports this row's model to the callback.
     */
    public void onClick(String type) {
        listener.onMatchSelected(model);
    }

    /**
     * Returns the text before the first comma, so "Smith, John" gives "Smith"; text without a
     * comma comes back whole, and null text throws NullPointerException.
     */
    public CharSequence getFirstSegment(String text) {
        String[] texts = text.split(",");
        return texts[0];
    }

    /**
     * Null or empty text gives the placeholder " --------"; otherwise one leading space is added,
     * so "Paris" gives " Paris".
     */
    public CharSequence formatSubtitle(String text) {
        String textToSet = "";
        if(!TextUtils.isEmpty(text)) {
            textToSet = " "+text;
        }else{
            textToSet = " --------";
        }
        return textToSet;
    }

    /**
     * Only the exact, case-sensitive value "NEW" picks the order label; null, "new" or any other
     * value picks the match-to label, and both are upper-cased.
     */
    public CharSequence getTypeLabel(String text) {
        String resultType = "";
        if (text != null && text.equals("NEW")) {
            resultType = context.getResources().getString(R.string.order).toUpperCase();
        } else {
            resultType = context.getResources().getString(R.string.match_to).toUpperCase();
        }
        return resultType;
    }

    /**
     * actualValue must not be null because equalsIgnoreCase is called on it. The four listed
     * states, or an empty defaultValue, show actualValue alone; otherwise both are joined, so
     * "Pending" and "Review" give "Pending - Review".
     */
    public CharSequence getStatusText(String actualValue, String defaultValue) {
        String resultType = "";
        if (actualValue.equalsIgnoreCase("Uploaded") || actualValue.equalsIgnoreCase("Matched") || actualValue.equalsIgnoreCase("Deleted") || actualValue.equalsIgnoreCase("Cancelled")
                || TextUtils.isEmpty(defaultValue)) {
            resultType = actualValue;
        } else {
            resultType = actualValue + " - " + defaultValue;
        }
        return resultType;
    }

    /**
     * An empty status, a null statusColor, or any statusColor outside the listed values gets the
     * undecided background.
     */
    public Drawable getStatusBackground(String status, String statusColor) {
        Drawable drawableResult;
        if (!TextUtils.isEmpty(status) && statusColor != null) {
            // The Deleted-with-Matched pair is tested before the denied branch, so it gets the
            // approve background rather than the denied one.
            if ((statusColor.equalsIgnoreCase("Deleted") && status.equalsIgnoreCase("Matched")) || statusColor.equalsIgnoreCase("Approved") || statusColor.equalsIgnoreCase("Matched")) {
                drawableResult = context.getResources().getDrawable(R.drawable.all_corner_approve_bg);
            } else if (statusColor.equalsIgnoreCase("Cancelled") || statusColor.equalsIgnoreCase("Deleted") || statusColor.equalsIgnoreCase("Denied")) {
                drawableResult = context.getResources().getDrawable(R.drawable.all_corner_denied_bg);
            } else if (statusColor.equalsIgnoreCase("Undecided")) {
                drawableResult = context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);
            } else {
                if(statusColor.equalsIgnoreCase("Uploaded")){
                    drawableResult = context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);
                }else {
                    drawableResult = context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);
                }
            }
        } else {
            drawableResult = context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);
        }
        return drawableResult;
    }

}

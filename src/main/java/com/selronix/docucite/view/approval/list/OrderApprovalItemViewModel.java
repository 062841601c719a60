/*
 * Wraps one approval order for a data-bound list row, exposing its fields and mapping its status
 * to localized text and a background drawable. Both mappings depend on whether the viewer is an
 * approver, and both treat a null, empty or literal "null" status as in review. Details clicks
 * hand the wrapped order back through the listener supplied by the list activity.
 */
package com.selronix.docucite.view.approval.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.R;
import com.selronix.docucite.model.OrderApprovalModel;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;

public class OrderApprovalItemViewModel extends BaseObservable {
    private Context context;
    private OrderApprovalModel order;
    private OrderApprovalListActivity.OrderSelectionListener listener;
    /**
     * Rewritten on every getStatusText call rather than cached.
     */
    private String statusText;
    /**
     * Chooses the vocabulary: approvers see returned or needs-approval states, others see returned
     * or in-review.
     */
    private boolean isApprover;

    public OrderApprovalItemViewModel(Context context, OrderApprovalModel orderModel, String orderType, OrderApprovalListActivity.OrderSelectionListener listener, boolean isApprover) {
        this.context = context;
        order = orderModel;
        this.listener = listener;
        this.isApprover = isApprover;
    }

    public String getApiOrderId() {
        return order.apiOrderId;
    }

    public String getCountryCode() {
        return order.countryCode;
    }

    public String getCreatedDateTime() {
        return order.createdDateTime;
    }

    public String getDistributorNumber() {
        return order.distributorNumber;
    }

    public String getFullName() {
        return order.fullName;
    }

    public String getSalesCode() {
        return order.salesCode;
    }

    public String getStatus() {
        return order.status;
    }

    public String getStatusText() {
        // Matching ignores case, so "needs approval" still gives the needs-approval text; an
        // approver's unmatched status shows as returned, and another user's shows as in review.
        if (order.status != null && order.status.length() > 0 && !TextUtils.isEmpty(order.status) && !order.status.equals("null")) {
            if (isApprover) {
                if (order.status.equalsIgnoreCase("RETURNED")) {
                    statusText = context.getResources().getString(R.string.order_approval_returned);
                } else if (order.status.equalsIgnoreCase("NEEDS APPROVAL")) {
                    statusText = context.getResources().getString(R.string.order_approval_needs_approval);
                } else {
                    statusText = context.getResources().getString(R.string.order_approval_returned);
                }
            } else {
                if (order.status.equalsIgnoreCase("RETURNED")) {
                    statusText = context.getResources().getString(R.string.order_approval_returned);
                } else if (order.status.equalsIgnoreCase("IN REVIEW")) {
                    statusText = context.getResources().getString(R.string.order_approval_in_review);
                } else {
                    statusText = context.getResources().getString(R.string.order_approval_in_review);
                }
            }
        } else {
            statusText = context.getResources().getString(R.string.order_approval_in_review);
        }

        return statusText;
    }

    public boolean isSelected() {
        return order.selected;
    }

    /**
     * Forwards the wrapped order to the listener given at construction.
     */
    public void onDetailsClick(String status) {
        listener.onOrderSelected(order);
    }

    /**
     * Returns the text before the first comma, or all of it when there is none; "Smith, Jane"
     * gives "Smith". The text must be non-null.
     */
    public CharSequence getFirstToken(String text) {
       String[] split =  text.split(",");
       return split[0];
    }

    /**
     * Reads the passed status, not the wrapped order's: for an approver, RETURNED gives the
     * in-review drawable and NEEDS APPROVAL the return drawable; for others, RETURNED gives the
     * return drawable and IN REVIEW the in-review one.
     */
    public Drawable getStatusBackground(String status) {
        if (status != null && status.length() > 0 && !TextUtils.isEmpty(status) && !status.equals("null")) {
            if (isApprover) {
                if (status.equalsIgnoreCase("RETURNED")) {
                    return context.getResources().getDrawable(R.drawable.all_corner_order_inreview_return_bg);
                } else if (status.equalsIgnoreCase("NEEDS APPROVAL")) {
                    return context.getResources().getDrawable(R.drawable.all_corner_order_return_bg);
                }
            } else {
                if (status.equalsIgnoreCase("RETURNED")) {
                    return context.getResources().getDrawable(R.drawable.all_corner_order_return_bg);
                } else if (status.equalsIgnoreCase("IN REVIEW")) {
                    return context.getResources().getDrawable(R.drawable.all_corner_order_inreview_return_bg);
                }
            }
        }

        // Every other status, including null, empty or literal "null", falls back to the in-review
        // drawable.
        return context.getResources().getDrawable(R.drawable.all_corner_order_inreview_return_bg);
    }
}

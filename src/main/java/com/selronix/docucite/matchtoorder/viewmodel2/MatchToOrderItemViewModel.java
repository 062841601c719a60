/*
 * Bindable wrapper around one MatchToOrderModel that exposes its fields to a list row layout. It
 * also formats labels, status text and a status background from strings the layout passes in.
 * Selecting the row hands the model back to the OrderSelectionListener, which in the shown adapter
 * records the selection and rebinds the list.
 */
package com.selronix.docucite.matchtoorder.viewmodel2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.R;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.process.payment.screen.view.ProcessPaymentActivity;

public class MatchToOrderItemViewModel extends BaseObservable {

    private Context context;
    private MatchToOrderModel model;
    private ProcessPaymentActivity.OrderSelectionListener listener;

    public MatchToOrderItemViewModel(Context context, MatchToOrderModel model, String account, ProcessPaymentActivity.OrderSelectionListener listener) {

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

    /**
     * Reflects setSelected, which the adapter calls on every bind.
     */
    public boolean isSelected() {
        return model.selected;
    }

    /**
     * Passes the wrapped model, not the name argument, to the listener.
     */
    public void onSelect(String name) {

      listener.onOrderSelected(model);
    }

    /**
     * Keeps the text before the first comma: "Doe, Jane" gives "Doe", and a name with no comma
     * comes back whole.
     */
    public CharSequence getShortName(String name) {
        return name.split(",")[0];
    }

    /**
     * Adds a leading space, or gives a dashed placeholder for null or empty input: "A12" becomes "
     * A12".
     */
    public CharSequence getPrefixedText(String name) {
        if (!TextUtils.isEmpty(name))
            name = " " + name ;
        else
            name =  " --------";
        return name;
    }



    /**
     * Only an exact, case-sensitive "NEW" maps to the order label; null and any other value get
     * the match-to label.
     */
    public CharSequence getTypeLabel(String type) {

        if (type != null && type.equals("NEW"))
            return context.getResources().getString(R.string.order).toUpperCase();
        else
            return context.getResources().getString(R.string.match_to).toUpperCase();
    }

    /**
     * Appends the error unless the status is Uploaded, Matched, Deleted or Cancelled in any case,
     * or the error is empty: ("Failed", "Timeout") gives "Failed - Timeout". The status must be
     * non-null.
     */
    public CharSequence getStatusText(String status, String error) {
        if (!status.equalsIgnoreCase("Uploaded") && !status.equalsIgnoreCase("Matched") && !status.equalsIgnoreCase("Deleted") && !status.equalsIgnoreCase("Cancelled") && !TextUtils.isEmpty(error))
            status = status + " - " + error;

        return status;
    }

    /**
     * Starts from the undecided background; an empty apiStatus or a null workflow keeps that
     * default.
     */
    public Drawable getStatusBackground(String apiStatus, String workflow) {
        Drawable background = context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);

        if (!TextUtils.isEmpty(apiStatus)) {
            // Deleted counts as approved only when apiStatus is Matched; Deleted with any other
            // apiStatus falls through to denied. Workflow values not listed here keep the default.
            if (workflow != null)
                if ((workflow.equalsIgnoreCase("Deleted") && apiStatus.equalsIgnoreCase("Matched")) || workflow.equalsIgnoreCase("Approved") || workflow.equalsIgnoreCase("Matched"))
                    background = context.getResources().getDrawable(R.drawable.all_corner_approve_bg);
                else if (workflow.equalsIgnoreCase("Cancelled") || workflow.equalsIgnoreCase("Deleted") || workflow.equalsIgnoreCase("Denied"))
                    background = context.getResources().getDrawable(R.drawable.all_corner_denied_bg);
                else if (workflow.equalsIgnoreCase("Undecided"))
                    background = context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);
                else if (workflow.equalsIgnoreCase("Uploaded"))
                    background = context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);
        }

        return background;
    }
}

/*
 * Presents one match-to-order record for data binding: the getters read straight through to the
 * wrapped model on each call, and helper methods turn its raw strings into display text, status
 * labels and background drawables using the context's resources. The status helpers work together:
 * statusText and statusDrawable first branch on the e-sign flag and e-sign status, and otherwise
 * fall back to statusLabel and pickBackground, which look at the approval and location values. Two
 * methods start review activities with the context, passing an order id and a fixed "orderHistory"
 * screen type as intent extras.
 */
package com.selronix.docucite.view.order.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.R;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.order.esignreview.view.OrderEsignReviewActivity;
import com.selronix.docucite.order.review.view.OrderReviewActivity;
import com.selronix.docucite.utils.EsignEnvelopeManager;

/**
 * Item for Match To Order (is a Model)
 */
public class MatchToOrderItem extends BaseObservable {

    /**
     * Used both to look up strings and drawables and to start the review activities.
     */
    private Context context;

    private MatchToOrderModel model;

    public MatchToOrderItem(Context context, MatchToOrderModel model,String screenType)
    {
        this.context=context;
        this.model=model;
        new EsignEnvelopeManager(context);
    }
    public String getActionType() {
        return this.model.actionType;
    }
    public String getApiOrderId() {
        return this.model.apiOrderId;
    }

    public String getApprovalStatus() {
        return this.model.approvalStatus;
    }

    public String getCountryCode() {
        return this.model.countryCode;
    }

    public String getCreatedDateTime() {
        return this.model.createdDateTime;
    }

    public String getDistributorNumber() {
        return this.model.distributorNumber;
    }

    public String getESignStatus() {
        return this.model.eSignStatus;}
    public boolean isESignatureOrder() {
        return this.model.eSignatureOrder;
    }

    public String getFullName() {
        return this.model.fullName;
    }

    public String getOrderNumber() {
        return this.model.orderNumber;
    }
    public String getSalesCode() {
        return this.model.salesCode;
    }

    public String getWorkflowLocation() {
        return this.model.workflowLocation;
    }
    public String getESignMatchType() {
        return this.model.eSignMatchType;
    }
    /**
     * Builds the intent from the item passed in rather than from this instance, sending its api
     * order id, e-sign match type, action type and order number along with the fixed screen type.
     */
    public void openEsignReview(MatchToOrderItem item){
        Intent intent = new Intent(context, OrderEsignReviewActivity.class);
        intent.putExtra("api_order_id",item.getApiOrderId());
        intent.putExtra("esign_matchtype",item.getESignMatchType());
        intent.putExtra("order_type",item.getActionType());
        String orderList="orderHistory";
        intent.putExtra("screenType",orderList);
        intent.putExtra("order_match_number",item.getOrderNumber());
        context.startActivity(intent);

    }
    /**
     * Sends only the given id and the fixed screen type, so this intent carries no match type,
     * action type or order number.
     */
    public void openOrderReview(String orderId)
    {
        Intent intent =new Intent(context, OrderReviewActivity.class);
        intent.putExtra("api_order_id",orderId);
        intent.putExtra("screenType", "orderHistory");
        context.startActivity(intent);
    }
    /**
     * Returns the text before the first comma, or the whole string when there is none; e.g. "Jan
     * 5,10:30" gives "Jan 5". The argument must not be null.
     */
    public CharSequence firstPart(String first) {
        String[] split = first.split(",");

        return split[0];
    }

    /**
     * Prefixes a space to non-empty text, e.g. "ABC" becomes " ABC"; null or empty text becomes
     * the dashed placeholder, which also starts with a space.
     */
    public CharSequence withLeadingSpace(String second) {
        if (!TextUtils.isEmpty(second)) {
            second = " " + second;
        } else {
            second = " --------";
        }
        return second;
    }

    /**
     * Only an exact, case-sensitive "NEW" picks the order label; "new", null or any other value
     * picks the match-to label. Both are upper-cased with the default locale.
     */
    public CharSequence typeLabel(String type) {
        if (type != null && type.equals("NEW")) {
            return context.getResources().getString(R.string.order).toUpperCase();
        } else {
            return context.getResources().getString(R.string.match_to).toUpperCase();
        }
    }


    /**
     * Non-e-sign orders, and e-sign orders with a null or empty status, fall back to statusLabel,
     * which is called with approval as its first argument and location as its second. Known e-sign
     * statuses map to localized strings and are matched ignoring case.
     */
    public CharSequence statusText(String approval, String location, boolean isESignOrder, String esignStatus)
    {
        CharSequence info;
        if (isESignOrder)
        {
            if (!TextUtils.isEmpty(esignStatus))
            {
                // This test is case-sensitive, so only exactly "Completed" reaches statusLabel;
                // other casings such as "COMPLETED" fall through to the later ignore-case
                // Completed branch and get the e-sign completed string.
                if (esignStatus.equals("Completed"))
                {
                    info = this.statusLabel(approval, location);
                }

                else if (esignStatus.equalsIgnoreCase("Pending Distributor Approval")){
                    info = context.getResources().getString(R.string.esign_status_pda);
                }
                else if (esignStatus.equalsIgnoreCase("Pending Customer Signature"))
                {
                    info = context.getResources().getString(R.string.esign_status_pcus);
                }
                else if (esignStatus.equalsIgnoreCase("Returned by Distributor"))
                {
                    info= context.getResources().getString(R.string.esign_status_rbd);
                }
                else if (esignStatus.equalsIgnoreCase("Pending Cosigner Signature")){
                    info=context.getResources().getString(R.string.esign_status_pcos);
                }
                else if (esignStatus.equalsIgnoreCase("Voided")){
                    info= context.getResources().getString(R.string.esign_status_voided);
                }
                else if (esignStatus.equalsIgnoreCase("Expired")){
                    info= context.getResources().getString(R.string.esign_status_expired);
                }
                else if(esignStatus.equalsIgnoreCase("Pending Salesperson Signature")){
                    info = context.getResources().getString(R.string.esign_status_pss);
                }
                else if(esignStatus.equalsIgnoreCase("Failed Delivery to Salesperson")){
                    info= context.getResources().getString(R.string.esign_status_fdts);
                }
                else if(esignStatus.equalsIgnoreCase("Failed Delivery to Distributor")){
                    info=context.getResources().getString(R.string.esign_status_fdtd);
                }
                else if(esignStatus.equalsIgnoreCase("Failed Delivery to Customer")){
                    info=context.getResources().getString(R.string.esign_status_fdtcu);
                }
                else if(esignStatus.equalsIgnoreCase("Failed Delivery to Cosigner")){
                    info=context.getResources().getString(R.string.esign_status_fdtco);
                }
                else if(esignStatus.equalsIgnoreCase("Declined by Distributor")){
                    info=context.getResources().getString(R.string.esign_status_dbd);
                }
                else if(esignStatus.equalsIgnoreCase("Declined by Salesperson")){
                    info=context.getResources().getString(R.string.esign_status_dbs);
                }
                else if (esignStatus.equalsIgnoreCase("Declined by Customer")){
                    info=context.getResources().getString(R.string.esign_status_dbcu);
                }
                else if (esignStatus.equalsIgnoreCase("Declined by Cosigner")){
                    info=context.getResources().getString(R.string.esign_status_dbco);
                }
                else if(esignStatus.equalsIgnoreCase("Pending Envelope Delivery")){
                    info=context.getResources().getString(R.string.esign_status_ped);
                }
                else if(esignStatus.equalsIgnoreCase("Salesperson Declined to Sign")){
                    info=context.getResources().getString(R.string.esign_status_sdts);
                }
                else if(esignStatus.equalsIgnoreCase("Customer Declined to Sign")){
                    info=context.getResources().getString(R.string.esign_status_cudts);
                }
                else if(esignStatus.equalsIgnoreCase("Cosigner Declined to Sign")){
                    info=context.getResources().getString(R.string.esign_status_codts);
                }
                else if(esignStatus.equalsIgnoreCase("Voided by Distributor")){
                    info=context.getResources().getString(R.string.esign_status_vbd);
                }
                else if(esignStatus.equalsIgnoreCase("Voided by Salesperson")){
                    info=context.getResources().getString(R.string.esign_status_vbs);
                }
                else if(esignStatus.equalsIgnoreCase("DELETED")){
                    info=context.getResources().getString(R.string.esign_status_deleted);
                }
                else if (esignStatus.equalsIgnoreCase("Completed")){
                    info=context.getResources().getString(R.string.esign_status_completed);
                }
                else if(esignStatus.equalsIgnoreCase("Sent")){
                    info=context.getResources().getString(R.string.esign_status_sent);
                }
                else if(esignStatus.equalsIgnoreCase("Delivered")){
                    info=context.getResources().getString(R.string.esign_status_delivered);
                }
                else {
                    // Unrecognised statuses are shown as received, e.g. "On Hold" stays "On Hold".
                    info=esignStatus;
                }
            }
            else {
                info = this.statusLabel(approval, location);
            }
        }
        else {
            info = this.statusLabel(approval, location);
        }
        return info;
    }

    /**
     * Starts from the approval/location background, then replaces it with the undecided background
     * for any e-sign order whose status is non-empty and not exactly "Completed"; e.g. an e-sign
     * order in "Sent" or "completed" gets undecided even when its location is Approved.
     */
    public Drawable statusDrawable(String status, String loc, boolean isESignatureOrder, String eSignStatus)
    {
        Drawable info = this.pickBackground(status, loc);

        if (isESignatureOrder && !TextUtils.isEmpty(eSignStatus) && (!eSignStatus.equals("Completed")))
            info= context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);

        return info;
    }

    private Drawable pickBackground(String approval, String loc) {

        // Undecided is the default, returned whenever approval is null or empty, location is null,
        // or no rule below matches.
        Drawable drawable = context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);

        // Comparisons are case-insensitive
        if (!TextUtils.isEmpty(approval) && loc != null ) {

            // Approval rules are checked before denial rules, which matters for Deleted: location
            // "Deleted" with approval "Matched" gets the approve background, while "Deleted" with
            // any other approval gets the denied one.
            if ((loc.equalsIgnoreCase("Deleted") && approval.equalsIgnoreCase("Matched")) ||
                    (loc.equalsIgnoreCase("Approved")) || loc.equalsIgnoreCase("Matched")) {

                drawable = context.getResources().getDrawable(R.drawable.all_corner_approve_bg);

            } else if (loc.equalsIgnoreCase("Cancelled") || loc.equalsIgnoreCase("Deleted") || loc.equalsIgnoreCase("Denied")) {

                drawable = context.getResources().getDrawable(R.drawable.all_corner_denied_bg);

            } else if (loc.equalsIgnoreCase("Undecided") || loc.equalsIgnoreCase("Uploaded")) {
                drawable = context.getResources().getDrawable(R.drawable.all_corner_undecide_bg);
            }
        }

        return drawable;
    }
    /**
     * Returns the first argument alone when it is Uploaded, Matched, Deleted or Cancelled
     * (ignoring case) or when the second is null or empty; otherwise joins them, e.g. ("Approved",
     * "Final") gives "Approved - Final". The first argument must not be null.
     */
    public CharSequence statusLabel(String location, String approval) {

        CharSequence info = location;

        if (!location.equalsIgnoreCase("Uploaded") && !location.equalsIgnoreCase("Matched") &&
                !location.equalsIgnoreCase("Deleted") && !location.equalsIgnoreCase("Cancelled") &&
                !TextUtils.isEmpty(approval)) {

            info = location + " - " + approval;
        }
        return info;
    }

}

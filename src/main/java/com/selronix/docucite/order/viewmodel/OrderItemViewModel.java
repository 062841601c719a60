/*
 * Turns one OrderModel2 into the strings an order row shows. The constructor copies the model's
 * fields into public properties and, when asked, reads a distributor flag from shared preferences.
 * buildDisplayName then rewrites orderType for the chosen language, and buildDocumentLabel fills
 * orderDisplayName. getConfirmMessage and getActionLabel pick string resources from status,
 * document count and match type. Status tests use contains for "New Order" and "Match to Order"
 * but exact equality for "Returned", so orderStatus must not be null when those methods run.
 */
package com.selronix.docucite.order.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.selronix.docucite.R;
import com.selronix.docucite.order.model.OrderModel2;

public class OrderItemViewModel extends BaseObservable {
    /**
     * Null until buildDocumentLabel runs, which assigns it and returns the same text.
     */
    public String orderDisplayName;
    public String orderNumber;
    /**
     * Starts as the model's order type and is replaced by buildDisplayName for the three handled
     * languages.
     */
    public  String orderType;
    public String documentType;
    public String orderStatus;
    public String orderSubtitle;
    public  String orderCode;
    public  String ownerName;
    public  String supplierName;
    public OrderModel2 orderModel;
    public  String customerName;
    /**
     * Copied from the model; the confirm message logic reads isDistributor instead, which comes
     * from preferences.
     */
    public boolean distributor;
    public  String matchType;
    private Context context;
    /**
     * Stays false unless the constructor was told to check the distributor flag.
     */
    private boolean isDistributor = false;
    public  String orderDetail;

    public OrderItemViewModel(Context context, OrderModel2 orderModel, String languageSelection, boolean checkDistributor) {
        this.context = context;
        this.orderModel = orderModel;
        if (checkDistributor) {
            // A missing "isDistributor" key in the "LoginPrefs" file reads as false.
            SharedPreferences prefs = context.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
            isDistributor = prefs.getBoolean("isDistributor", false);
        }
        this.orderNumber = orderModel.getOrderNumber();
        this.orderType = orderModel.getOrderType();
        this.documentType = orderModel.getDocumentType();
        this.orderStatus = orderModel.getOrderStatus();
        this.orderDetail= orderModel.getOrderDetail();
        this.orderCode=orderModel.getOrderCode();
        this.ownerName=orderModel.getOwnerName();
        this.supplierName=orderModel.getSupplierName();
        orderModel.getOrderTitle();
        // Null parts become the text "null": subject "Invoice" with no reason gives "Invoice -
        // null".
        this.orderSubtitle = orderModel.getOrderSubject() + " - " + orderModel.getApprovalReason();
        this.customerName=orderModel.getCustomerName();
        // getDistributor boxes the primitive field, so this unboxing cannot fail.
        this.distributor=orderModel.getDistributor();
        this.matchType=orderModel.getMatchType();
    }

    //Build order type strings based on status and various data fields:
    public void buildDisplayName(String languageSelection ) {
        // A null or empty language returns early and leaves orderType as copied from the model.
        if (TextUtils.isEmpty(languageSelection)) return;
        StringBuilder builder;
        switch (languageSelection) {
            case "English":
                // A code counts only when it is non-null, non-empty and not the literal text
                // "null". Example: status "Approved", code "A12", detail "Urgent" gives "Approved
                // A12 Urgent"; with code "null" it gives "Approved Urgent".
                if (orderCode != null && orderCode.length() > 0 && !TextUtils.isEmpty(orderCode) && !orderCode.equals("null")) {
                    builder = new StringBuilder().append(orderStatus).append(" ").append(orderCode);
                } else {
                    builder = new StringBuilder().append(orderStatus);
                }
                orderType = builder.append(" ").append(orderDetail).toString();
                break;
            case "Español":
                // A name is usable when it is non-null, non-empty and not "null". Spanish puts the
                // owner before the supplier when both are usable and appends the only one when
                // just one is. With neither, no branch runs and orderType keeps its previous
                // value.
                if (supplierName != null && !supplierName.equals("null") && ownerName != null && !ownerName.equals("null") && supplierName.length() > 0 && ownerName.length() > 0) {
                    if (orderCode != null && orderCode.length() > 0 && !TextUtils.isEmpty(orderCode) && !orderCode.equals("null")) {
                        builder = new StringBuilder().append(orderStatus).append(" ").append(orderCode);
                    } else {
                        builder = new StringBuilder().append(orderStatus);
                    }
                    orderType = builder.append(" ").append(ownerName).append(" ").append(supplierName).toString();
                } else if ((supplierName != null && !supplierName.equals("null") && supplierName.length() > 0)) {
                    if (orderCode != null && orderCode.length() > 0 && !TextUtils.isEmpty(orderCode) && !orderCode.equals("null")) {
                        builder = new StringBuilder().append(orderStatus).append(" ").append(orderCode);
                    } else {
                        builder = new StringBuilder().append(orderStatus);
                    }
                    orderType = builder.append(" ").append(supplierName).toString();
                } else if ((ownerName != null && !ownerName.equals("null") && ownerName.length() > 0)) {
                    if (orderCode != null && orderCode.length() > 0 && !TextUtils.isEmpty(orderCode) && !orderCode.equals("null")) {
                        builder = new StringBuilder().append(orderStatus).append(" ").append(orderCode);
                    } else {
                        builder = new StringBuilder().append(orderStatus);
                    }
                    orderType = builder.append(" ").append(ownerName).toString();
                }
                break;
            case "Português":
                if (supplierName != null && !supplierName.equals("null") && ownerName != null && !ownerName.equals("null") && supplierName.length() > 0 && ownerName.length() > 0) {
                    if (orderCode != null && orderCode.length() > 0 && !TextUtils.isEmpty(orderCode) && !orderCode.equals("null")) {
                        builder = new StringBuilder().append(orderStatus).append(" ").append(orderCode);
                    } else {
                        builder = new StringBuilder().append(orderStatus);
                    }
                    // Portuguese reverses the Spanish order: status, optional code, supplier, then
                    // owner, so supplier S and owner O give "Approved A12 S O".
                    orderType = builder.append(" ").append(supplierName).append(" ").append(ownerName).toString();
                } else if ((supplierName != null && !supplierName.equals("null") && supplierName.length() > 0)) {
                    if (orderCode != null && orderCode.length() > 0 && !TextUtils.isEmpty(orderCode) && !orderCode.equals("null")) {
                        builder = new StringBuilder().append(orderStatus).append(" ").append(orderCode);
                    } else {
                        builder = new StringBuilder().append(orderStatus);
                    }
                    orderType = builder.append(" ").append(supplierName).toString();
                } else if ((ownerName != null && !ownerName.equals("null") && ownerName.length() > 0)) {
                    if (orderCode != null && orderCode.length() > 0 && !TextUtils.isEmpty(orderCode) && !orderCode.equals("null")) {
                        builder = new StringBuilder().append(orderStatus).append(" ").append(orderCode);
                    } else {
                        builder = new StringBuilder().append(orderStatus);
                    }
                    orderType = builder.append(" ").append(ownerName).toString();
                }
                break;


            // Any other language leaves orderType unchanged.
            default:


                break;
        }



    }
    //Show different confirm messages depending on order status, document count and distributor flag:
    public String getConfirmMessage(String orderStatus, int documentCount, boolean isESignDoc,String matchType ) {
        // The eSign flag is checked first and overrides every status rule below.
        if (isESignDoc) {
            return context.getResources().getString(R.string.conform_esign_order_msg);
        } else

        {
            // Only a non-distributor with a new order depends on the count: exactly 1 gives
            // confirm_msg1, and any other count, including 0, gives confirm_msg.
            if (!isDistributor && orderStatus.contains("New Order")) {
                if (documentCount == 1) {
                    return context.getResources().getString(R.string.confirm_msg1);
                } else {
                    return context.getResources().getString(R.string.confirm_msg);
                }

            } else {

                // Reached by distributors for any status and by non-distributors for statuses
                // without "New Order"; for distributors a new order always gets confirm_msg.
                if (orderStatus.contains("New Order")) {
                    return context.getResources().getString(R.string.confirm_msg);
                } else if (orderStatus.contains("Match to Order")) {
                    if (matchType != null && matchType.length() > 0) {
                        // These three match types share the eSign message; any other or empty
                        // match type falls back to confirm_msg.
                        if (matchType.equals("Match_Supplymentary_Documents") || matchType.equals("Match Sales Order") || matchType.equals("Match Credit Application")) {
                            return context.getResources().getString(R.string.conform_esign_order_msg);

                        } else {
                            return context.getResources().getString(R.string.confirm_msg);
                        }
                    } else {
                        return context.getResources().getString(R.string.confirm_msg);
                    }

                } else if ("Returned".equals(orderStatus)) {
                    return  context.getResources().getString(R.string.confirm_msg1);
                } else {
                    return  context.getResources().getString(R.string.confirm_msg);
                }
            }
        }
    }


    //Build the document count string for display:
    public String buildDocumentLabel(OrderModel2 orderModelList) {

        StringBuilder builder;
        // Throws NumberFormatException when documentName is null or not a whole number. A value of
        // 1 picks the singular strings; any other number, including 0, picks the plural ones.
        int docNo = Integer.parseInt(orderModelList.getDocumentName());
        if (docNo == 1) {
            // This test reads the argument's match type, while the sales order and credit
            // application tests below compare the matchType field copied in the constructor.
            if (orderModelList.getMatchType() != null && orderModelList.getMatchType().length() > 0) {
                if (orderModelList.getMatchType().equals("Match_Supplymentary_Documents")) {
                    builder = new StringBuilder().append(String.valueOf(docNo)).append(" ").append(context.getResources().getString(R.string.esign_match_supplemental_document));
                } else if (matchType.equals("Match Sales Order") || matchType.equals("Match Credit Application")) {
                    if (matchType.equals("Match Sales Order")) {
                        // For a sales order match with one document the label has two lines: the
                        // sales order form text, a newline, then "1" and the supplemental document
                        // text.
                        builder = new StringBuilder().append(context.getResources().getString(R.string.esign_match_sales_order_form)).append("\n");
                    } else if (matchType.equals("Match Credit Application")) {
                        builder = new StringBuilder().append(context.getResources().getString(R.string.esign_match_credit_application)).append("\n");
                    } else {
                        builder = new StringBuilder();
                    }
                    builder.append(String.valueOf(docNo)).append(" ").append(context.getResources().getString(R.string.esign_match_supplemental_document));
                } else {
                    builder = new StringBuilder().append(String.valueOf(docNo)).append(" ").append(context.getResources().getString(R.string.document));
                }
            } else {
                builder = new StringBuilder().append(String.valueOf(docNo)).append(" ").append(context.getResources().getString(R.string.document));
            }

        } else {
            if (orderModelList.getMatchType() != null && orderModelList.getMatchType().length() > 0) {
                if (orderModelList.getMatchType().equals("Match_Supplymentary_Documents")) {
                    // Same layout as the single-document branch but with the plural supplemental
                    // text, e.g. "3 " followed by esign_match_supplemental_documents.
                    builder = new StringBuilder().append(String.valueOf(docNo)).append(" ").append(context.getResources().getString(R.string.esign_match_supplemental_documents));
                } else if (matchType.equals("Match Sales Order") || matchType.equals("Match Credit Application")) {
                    if (matchType.equals("Match Sales Order")) {
                        builder = new StringBuilder().append(context.getResources().getString(R.string.esign_match_sales_order_form)).append("\n");
                    } else if (matchType.equals("Match Credit Application")) {
                        builder = new StringBuilder().append(context.getResources().getString(R.string.esign_match_credit_application)).append("\n");
                    } else {
                        builder = new StringBuilder();
                    }
                    builder.append(String.valueOf(docNo)).append(" ").append(context.getResources().getString(R.string.esign_match_supplemental_documents));
                } else {
                    builder = new StringBuilder().append(String.valueOf(docNo)).append(" ").append(context.getResources().getString(R.string.documents));
                }
            } else {
                // With no match type the label is just the count and the documents text, as in 3
                // followed by R.string.documents.
                builder = new StringBuilder().append(String.valueOf(docNo)).append(" ").append(context.getResources().getString(R.string.documents));
            }

        }
        return orderDisplayName = builder.toString();


    }

    //Return the action label text for the order:
    public String getActionLabel(String orderStatus, boolean isESignDoc, String matchType) {
        // eSign rows and ordinary rows use separate rules; both build the customer suffix the same
        // way.
        if (isESignDoc) {
            return getESignActionText(orderStatus, matchType);
        } else {
            return getDefaultActionText(orderStatus, matchType);
        }
    }

    private String getESignActionText(String orderStatus, String matchType) {
        // The suffix starts with a space so it can be appended directly; with no customer name it
        // is a run of dashes instead.
        String buyerLabel = !TextUtils.isEmpty(customerName) ? " " + customerName : " ----------";

        if (orderStatus.contains("Match to Order")) {
            if (matchType != null && matchType.length() > 0) {
                // For eSign rows the sales order and credit application matches get
                // esign_match_order_main, whereas getDefaultActionText gives that text to
                // supplementary document matches.
                if(matchType.equals("Match Sales Order")|| matchType.equals("Match Credit Application")){
                    return context.getResources().getString(R.string.esign_match_order_main) + buyerLabel;
                }else {
                    return context.getResources().getString(R.string.match_to) + buyerLabel;
                }
            }else {
                return context.getResources().getString(R.string.match_to) + buyerLabel;
            }
        }
        else if ("Returned".equals(orderStatus) || "Order Esign Resubmit".equals(orderStatus)) {
            // Exact matches only; any other status without "Match to Order" ends at the start text
            // below, which toUpperCase converts using the device's default locale.
            return context.getResources().getString(R.string.order_approval_resubmit_order);
        }
        return context.getResources().getString(R.string.start_esign_order).toUpperCase();
    }

    private String getDefaultActionText(String orderStatus, String matchType) {
        String buyerLabel = !TextUtils.isEmpty(customerName) ? " " + customerName : " ----------";

        // New Order is tested before Match to Order, so a status containing both gets new_order1.
        if (orderStatus.contains("New Order")) {
            return context.getResources().getString(R.string.new_order1);
        }

        if (orderStatus.contains("Match to Order")) {
            if (matchType != null && matchType.length() > 0) {
                if (matchType.equals("Match_Supplymentary_Documents")) {
                    return context.getResources().getString(R.string.esign_match_order_main) + buyerLabel;
                } else {
                    return context.getResources().getString(R.string.match_to) + buyerLabel;
                }
            }else {
                return context.getResources().getString(R.string.match_to) + buyerLabel;
            }


        }

        if ("Returned".equals(orderStatus)) {
            return context.getResources().getString(R.string.order_approval_resubmit_order);
        }

        // Unrecognised statuses are shown as their raw text rather than as a string resource.
        return orderStatus;
    }


}

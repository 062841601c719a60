/*
 * Shows an order's summary before it is submitted and sends the user on to the next screen.
 * onCreate reads the order from intent extras, the Room database and preferences. It then picks
 * the header, border and thank-you route for the order type and e-signature flag, and
 * setupSignerViews fills the signer table from the first pending (status 0) order row. The OK
 * button leads to submitOrder when online with a token, or to waitForOrderSync when offline.
 * submitOrder either asks about payment, loads payment history through WebServiceAsyncTask (its
 * reply comes back on responseHandler and ends in showPaymentListDialog), or waits for the
 * CountViewModel count before openThankYouScreen writes the order status. These steps share the
 * name fields, orderId, documentCount, orderType, paymentList and amount, so onCreate must fill
 * them before any button path runs.
 */
package com.selronix.docucite.confirm.order.screen.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.adapters.PaymentAdapter;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.databinding.DocumentInfoBinding;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.HistoryPaymentModel;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.model.OrderModel2;
import com.selronix.docucite.order.viewmodel.OrderItemViewModel;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.selronix.docucite.viewmodel.RecordViewModel;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;
import com.selronix.docucite.thankyou.screen.view.PaymentThankYouActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppNotifier;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.ResultCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the OK (mto_ok) and back (mto_back) image views, which onCreate
 * registers; the help icon has its own anonymous listener.
 */
public class ConfirmOrderActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled from the "HeaderTitle" extra; submitOrder and the offline branch of onClick skip
     * payment when it is empty or contains "Match to Order".
     */
    private String headerTitleString = "";
    /**
     * Key of the order row in the local database, read from the "OrderID" extra with a default of
     * 0; every DAO update and every outgoing intent uses it.
     */
    private int orderId;
    private String distributorName = "";
    /**
     * Count from the "No_of_documents" extra (default 0); it is stored through updateDocumentCount
     * as its decimal string, so 3 is written as "3".
     */
    private int documentCount;
    private String distributorNumber = "";
    private ImageView headerIcon, helpImage, backButton, okButton;
    private TextView headerTitle;
    private String orderNumber = "";
    private String firstName = "" , lastName = "" , middleName = "",  fullName= "";
    private String paternalName = "";
    private String maternalName = "";
    private String client = "";
    private String countryCode = "";
    /**
     * Read from the "enable_payments" extra and checked only in onClick's offline branch; the
     * online path decides payment from orderStatus, which comes from the stored order instead.
     */
    private int enablePayments;
    /**
     * All profile rows from profileDao, loaded in onCreate; the first row's given name is bound to
     * the layout, and submitOrder passes the list to DbQueryHelper.hasUnpaidItem.
     */
    private List<ProfileEntity> orderItems;
    private AlertDialog errorDialog;
    private AlertDialog.Builder errorDialogBuilder;
    private OrderRecord orderEntity;
    /**
     * Stays 0 if onCreate throws before the order lookup, and then submitOrder always takes the
     * status-2 path.
     */
    private int orderStatus;
    private boolean isESignatureOrder;

    /* E signature variables */
    private LinearLayout approverLayout, esignatureInfoLayout, esignatureInfoDetailLayout;
    private String orderType;
    private TextView salesPersonName, orderTypeName, signer1SalesCode, signer1Email;
    private TextView signer2SalesCode,signer2Email,signer3SalesCode,signer3Email,approverSalesCode,approverEmail;
    private LinearLayout signer3Layout;
    private LinearLayout signer4Layout;
    private TextView signer4Title,signer4SalesCode,signer4Email;
    private TextView approverTitleView;
    private LinearLayout signer5Layout;
    private TextView signer5Title,signer5SalesCode,signer5Email;
    private PreferenceManager preferenceManager = null;

    /**
     * Route key passed to ConfirmMessageActivity as "ORDER_APPROVAL_THANK_YOU_SCREEN"; onCreate
     * sets it for every branch except an e-signature "Returned" order, where it keeps its initial
     * empty value.
     */
    private String thankYouScreen = "";

    private String accessToken = "";
    private String language = "";
    /**
     * Shared by the four catch blocks so that however many failures occur, ErrorScreenActivity is
     * started at most once per activity instance.
     */
    private boolean errorScreenShown = false;
    private boolean isDistributor = false;
    private boolean hasOrderItems;
    /**
     * Holds the payment list dialog so the cancel and yes handlers and onDestroy can dismiss it;
     * it is null until showPaymentListDialog runs.
     */
    private Dialog dialog = null;
    /**
     * Rebuilt from each successful payment-history response; only rows whose status is not the
     * text "null" are kept.
     */
    private ArrayList<HistoryPaymentModel> paymentList = new ArrayList<>();
    /**
     * Sum of the kept payments' amounts, reset to 0.0 when a non-empty response arrives, and shown
     * in the dialog heading.
     */
    private double amount = 0.0;
    /**
     * Order id from the "APIOrderID" extra; it is pasted into the payment-history query filter as
     * is.
     */
    private String apiOrderId = "";
    /**
     * Starts from the "ESIGN_MATCH_OPTION" extra, but setupSignerViews replaces it with the
     * pending order's stored match type, and onCreate's header choice, which runs after that call,
     * sees the replaced value.
     */
    private String esignMatchOption = "";
    private boolean isMexicoClient = false;
    private boolean isBrazilClient = false;
    /**
     * The body is empty and super is not called, so the system back button does nothing here; the
     * user leaves only through the mto_back view, whose click calls finish().
     */
    @Override
    public void onBackPressed()
    {

    }


    /**
     * Fills the e-signature signer table: salesperson, customer, cosigner, two witnesses and the
     * approver row. The data comes from the first row that getOrdersByStatus(0) returns, which is
     * looked up separately from orderId. isBrazilClient, isMexicoClient and the name fields must
     * already be set, which onCreate does before it calls this method. Any exception is printed
     * and swallowed, so the table may be left partly filled.
     */
    private void setupSignerViews()
    {
        try {
            salesPersonName = (TextView)findViewById(R.id.esignature_salesperson_name);
            orderTypeName = (TextView)findViewById(R.id.esignature_ordertype_name);

            LinearLayout signer1Layout = (LinearLayout) findViewById(R.id.esignature_signer1_ll1);
            signer1SalesCode = (TextView)findViewById(R.id.esignature_signer1_salescode);
            signer1Email = (TextView)findViewById(R.id.esignature_signer1_email);

            approverLayout = (LinearLayout)findViewById(R.id.esignature_approver_ll1);
            approverSalesCode = (TextView)findViewById(R.id.esignature_approver_salescode);
            approverEmail = (TextView)findViewById(R.id.esignature_approver_email);
            approverLayout.setVisibility(View.GONE);
            approverSalesCode.setText("");
            approverEmail.setText("");

            LinearLayout signer2Layout = (LinearLayout) findViewById(R.id.esignature_signer2_ll1);
            signer2SalesCode = (TextView)findViewById(R.id.esignature_signer2_salescode);
            signer2Email = (TextView)findViewById(R.id.esignature_signer2_email);

            signer3Layout = (LinearLayout) findViewById(R.id.esignature_signer3_ll1);
            signer3SalesCode = (TextView)findViewById(R.id.esignature_signer3_salescode);
            signer3Email = (TextView)findViewById(R.id.esignature_signer3_email);
            signer4Layout = (LinearLayout) findViewById(R.id.esignature_signer4_ll1);
            signer4SalesCode = (TextView)findViewById(R.id.esignature_signer4_salescode);
            signer4Email = (TextView)findViewById(R.id.esignature_signer4_email);
            signer5Layout =(LinearLayout) findViewById(R.id.esignature_signer5_ll1);
            signer5SalesCode = (TextView)findViewById(R.id.esignature_signer5_salescode);
            signer5Email = (TextView)findViewById(R.id.esignature_signer5_email);
            // Default witness-row visibility by client; when a pending order exists, the branches
            // below set it again.
            if(isBrazilClient)
            {
                signer4Layout.setVisibility(View.VISIBLE);
                signer5Layout.setVisibility(View.VISIBLE);
            }
            else
            {
                signer4Layout.setVisibility(View.GONE);
                signer5Layout.setVisibility(View.GONE);
            }

            signer4Title = (TextView)findViewById(R.id.esignature_signer4_title1);
            signer5Title = (TextView)findViewById(R.id.esignature_signer5_title1);

            approverTitleView = findViewById(R.id.esignature_approver_title1);

            // With no pending row, the method stops after wiring the views and hiding the approver
            // row, and all signer texts stay empty.
            List<OrderRecord> user = SelronixApp.getDatabase(ConfirmOrderActivity.this).orderDao().getOrdersByStatus(0);
            if((user != null) && (user.size() > 0))
            {
                boolean isFinanced = AppUtils.isBrazilFinancedType(ConfirmOrderActivity.this,isBrazilClient, user.get(0).getOrderESignOrderType());
                System.out.println("ConfirmOrderActivity getDBData  isFinanced " + isFinanced);
                String mEsignWitnessStr = user.get(0).getEsignWitnessValue();
                System.out.println("ConfirmOrderActivity getDBData  mEsignWitnessStr " + mEsignWitnessStr);
                // Boolean.parseBoolean is true only for "true" in any letter case; null or any
                // other text means the order has no cosigner.
                boolean isESignatureCosignOrder = Boolean.parseBoolean(user.get(0).getIsCosigner());
                System.out.println("isESignatureCosignOrder   " + isESignatureCosignOrder);
                // For Brazil, the signer titles shift with the witnesses. A stored witness value
                // equal to the localized "yes" text plus a financed type shows both witness rows.
                // With a cosigner the titles become signer4, signer5 and signer6 for the approver,
                // and without one they become signer3, signer4 and signer5. Without witnesses, the
                // approver is titled signer4 with a cosigner or signer3 without.
                if(isBrazilClient)
                {
                    if ((mEsignWitnessStr != null && mEsignWitnessStr.length() > 0 && !TextUtils.isEmpty(mEsignWitnessStr) && !mEsignWitnessStr.equals("null"))) {
                        // The stored witness value is compared with the R.string.yes text of the
                        // current locale, so it matches only when it was saved in the same
                        // wording.
                        if (mEsignWitnessStr.equals(getResources().getString(R.string.yes)) && isFinanced) {
                            if (isESignatureCosignOrder) {
                                signer4Layout.setVisibility(View.VISIBLE);
                                signer5Layout.setVisibility(View.VISIBLE);
                                signer4Title.setText(getResources().getString(R.string.signer4));
                                signer5Title.setText(getResources().getString(R.string.signer5));
                                approverTitleView.setText(getResources().getString(R.string.signer6));
                            } else {
                                signer4Title.setText(getResources().getString(R.string.signer3));
                                signer5Title.setText(getResources().getString(R.string.signer4));
                                approverTitleView.setText(getResources().getString(R.string.signer5));
                                signer4Layout.setVisibility(View.VISIBLE);
                                signer5Layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            signer4Layout.setVisibility(View.GONE);
                            signer5Layout.setVisibility(View.GONE);
                            if (isESignatureCosignOrder) {
                                approverTitleView.setText(getResources().getString(R.string.signer4));
                            } else {
                                approverTitleView.setText(getResources().getString(R.string.signer3));
                            }
                        }
                    } else {
                        if (isESignatureCosignOrder) {
                            approverTitleView.setText(getResources().getString(R.string.signer4));
                        } else {
                            approverTitleView.setText(getResources().getString(R.string.signer3));
                        }
                        signer4Layout.setVisibility(View.GONE);
                        signer5Layout.setVisibility(View.GONE);
                    }
                }
                else {
                    signer4Layout.setVisibility(View.GONE);
                    signer5Layout.setVisibility(View.GONE);
                    approverTitleView.setText(getResources().getString(R.string.approver));
                }

                // Overwrites the value taken from the intent extra; onCreate reads this stored
                // match type when it chooses the header.
                esignMatchOption = user.get(0).getESignMatchType();
                System.out.println("ConfirmOrderScreen ordereSignMatchType  " + esignMatchOption);
                // E-sign match header for supplementary documents
                if(!TextUtils.isEmpty(orderType) )
                {
                    if(orderType.equals("MATCH"))
                    {
                        if((esignMatchOption != null) && (esignMatchOption.length() > 0))
                        {
                            if(esignMatchOption.equals("Match_Supplymentary_Documents"))
                            {
                                headerTitle.setText(getResources().getString(R.string.esign_match_order));
                                headerIcon.setBackgroundResource(R.drawable.ready_to_go_esign_match_header);

                            }
                        }
                    }
                }

                // Loops over the stored signatures. Any entry whose role is "Distributor" sets the
                // flag and its email, so if several match, the last email wins. A null role
                // throws, and the method's catch ends the fill early.
                int distributorFound = 0;
                String distributorEmail = null;
                ArrayList<OrderEsignatureModel> orderESignaturesDBModelArrayList = user.get(0).getOrderESignatures();
                if((orderESignaturesDBModelArrayList != null) && (orderESignaturesDBModelArrayList.size() > 0))
                {
                    System.out.println("orderESignaturesDBModelArrayList  size "+orderESignaturesDBModelArrayList.size());
                    for(int i3=0;i3 < orderESignaturesDBModelArrayList.size(); i3++)
                    {
                        System.out.println("orderESignaturesDBModelArrayList  getEmailAddress #### " + orderESignaturesDBModelArrayList.get(i3).getEmailAddress());
                        System.out.println("orderESignaturesDBModelArrayList  getLanguage $$$$  "+orderESignaturesDBModelArrayList.get(i3).getLanguage());
                        System.out.println("orderESignaturesDBModelArrayList  getRole  $$$$  "+orderESignaturesDBModelArrayList.get(i3).getRole());
                        System.out.println("orderESignaturesDBModelArrayList getRoutingOrder %%%% "+orderESignaturesDBModelArrayList.get(i3).getRoutingOrder());

                        if (orderESignaturesDBModelArrayList.get(i3).getRole().equals("Distributor")){
                            distributorFound = 1;
                            distributorEmail = orderESignaturesDBModelArrayList.get(i3).getEmailAddress();
                        }else{
                            approverLayout.setVisibility(View.GONE);
                        }
                    }
                }

                // The cosigner row (signer 3) is visible only when the stored cosigner flag parses
                // as true.
                if(isESignatureCosignOrder)
                {
                    signer3Layout.setVisibility(View.VISIBLE);
                }
                else
                {
                    signer3Layout.setVisibility(View.GONE);
                }

                salesPersonName.setText(user.get(0).getSalesPersonName());
                System.out.println("ConfirmOrderActivity user.get(0).getOrder_eSign_Order_Type() "+user.get(0).getOrderESignOrderType());
                // The order type label is localized per client; Mexico is checked first, then
                // Brazil, and every other client uses the generic localizer.
                if(isMexicoClient)
                {
                    System.out.println("ConfirmOrderActivity isMexicoClient  "+isMexicoClient);
                    orderTypeName.setText(AppUtils.getOrderTypeMexicoLocalized(this, user.get(0).getOrderESignOrderType()));
                }
                else if(isBrazilClient)
                {
                    System.out.println("ConfirmOrderActivity isBrazilClient  "+isBrazilClient);
                    orderTypeName.setText(AppUtils.getOrderTypeBrazilLocalized(this, user.get(0).getOrderESignOrderType()));
                }
                else
                {
                    orderTypeName.setText(AppUtils.getOrderTypeLocalized(this, user.get(0).getOrderESignOrderType()));
                }

                // Signer 1 is always the salesperson, and the salesperson name is shown where the
                // other rows show a code.
                signer1SalesCode.setText(user.get(0).getSalesPersonName());
                signer1Email.setText(user.get(0).getSalespersonEmail());

                // The approver row's final visibility depends only on whether the loop above found
                // a distributor; it then shows the stored distributor number with that signature's
                // email.
                if(distributorFound == 1){
                    approverLayout.setVisibility(View.VISIBLE);
                    approverSalesCode.setText(user.get(0).getDistributorNumber());
                    approverEmail.setText(""+distributorEmail);
                }else{
                    approverLayout.setVisibility(View.GONE);
                }

                signer2Email.setText(user.get(0).getCustomerEmail());
                signer3Email.setText(user.get(0).getCosignerEmail());
                // Each witness name is first plus last name joined by a space; a null part is
                // rendered by string concatenation as the text "null".
                signer4SalesCode.setText(user.get(0).getWitnessOneFirstName() + " " +  user.get(0).getWitnessOneLastName());
                signer4Email.setText(user.get(0).getWitnessOneEmail());
                signer5SalesCode.setText(user.get(0).getWitnessTwoFirstName() + " " + user.get(0).getWitnessTwoLastName());
                signer5Email.setText(user.get(0).getWitnessTwoEmail());

                // These locals hold, in order, the cosigner's first, middle, last, paternal last
                // and maternal last name getters, whatever the local variable names say.
                String cosignerFirstName = user.get(0).getCosignerFirstName();
                String cosignerSecondName = user.get(0).getCosignerMiddleName();
                String cosignerEmail = user.get(0).getCosignerLastName();
                String signer4FirstNameValue = user.get(0).getCosignerPaternalLastName();
                String signer5FirstNameValue = user.get(0).getCosignerMaternalLastName();

                preferenceManager = PreferenceManager.getInstance();
                preferenceManager.init(this);
                // The display format of names depends on the "lang" preference. An empty value, or
                // a language other than the three cases, leaves both the customer (signer 2) and
                // cosigner (signer 3) name texts unset.
                language = preferenceManager.getString("lang", "");
                if(!TextUtils.isEmpty(language))
                {
                    switch (language) {
                        case "English":
                            // In English, the cosigner shows as "first middle last" when the
                            // middle name is present, and otherwise as "first last". The first
                            // test additionally requires all three parts to be longer than
                            // AppConfig.inputMinLength, but it produces the same text.
                            if (cosignerFirstName != null && !cosignerFirstName.equals("null") && cosignerSecondName != null && !cosignerSecondName.equals("null") && cosignerEmail != null && !cosignerEmail.equals("null")
                                    && cosignerFirstName.length() > AppConfig.inputMinLength && cosignerSecondName.length() > AppConfig.inputMinLength && cosignerEmail.length() > AppConfig.inputMinLength) {
                                signer3SalesCode.setText(cosignerFirstName + " " + cosignerSecondName + " " + cosignerEmail);
                            } else if(cosignerSecondName != null && cosignerSecondName.length() > 0 && !TextUtils.isEmpty(cosignerSecondName) && !cosignerSecondName.equals("null")){
                                signer3SalesCode.setText(cosignerFirstName + " " + cosignerSecondName+ " " + cosignerEmail);
                            }else{
                                signer3SalesCode.setText(cosignerFirstName + " " + cosignerEmail);
                            }

                            // The customer name comes from the intent extras, not from the
                            // database row: for example, "Ana", "" and "Lopez" give "Ana Lopez".
                            if(middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")){
                                signer2SalesCode.setText(firstName + " " + middleName + " " + lastName);
                            }else{
                                signer2SalesCode.setText(firstName + " " + lastName);
                            }

                            break;
                        case "Español":
                            // In Spanish, the cosigner's paternal name comes before the maternal
                            // name. When neither is present, the cosigner text is left unset.
                            if (signer5FirstNameValue != null && !signer5FirstNameValue.equals("null") && signer5FirstNameValue.length() > 0 && signer4FirstNameValue != null && !signer4FirstNameValue.equals("null") && signer4FirstNameValue.length() > 0) {
                                if(cosignerSecondName != null && cosignerSecondName.length() > 0 && !TextUtils.isEmpty(cosignerSecondName) && !cosignerSecondName.equals("null")){
                                    signer3SalesCode.setText(cosignerFirstName + " " + cosignerSecondName + " " + signer4FirstNameValue + " " + signer5FirstNameValue);
                                }else{
                                    signer3SalesCode.setText(cosignerFirstName + " " + signer4FirstNameValue + " " + signer5FirstNameValue);
                                }
                            } else if (signer5FirstNameValue != null && !signer5FirstNameValue.equals("null") && signer5FirstNameValue.length() > 0) {
                                if(cosignerSecondName != null && cosignerSecondName.length() > 0 && !TextUtils.isEmpty(cosignerSecondName) && !cosignerSecondName.equals("null")){
                                    signer3SalesCode.setText(cosignerFirstName + " " + cosignerSecondName+ " " + signer5FirstNameValue);
                                }else{
                                    signer3SalesCode.setText(cosignerFirstName + " " + signer5FirstNameValue);
                                }
                            } else if (signer4FirstNameValue != null && !signer4FirstNameValue.equals("null") && signer4FirstNameValue.length() > 0) {
                                if(cosignerSecondName != null && cosignerSecondName.length() > 0 && !TextUtils.isEmpty(cosignerSecondName) && !cosignerSecondName.equals("null")){
                                    signer3SalesCode.setText(cosignerFirstName + " " + cosignerSecondName+ " " + signer4FirstNameValue);
                                }else{
                                    signer3SalesCode.setText(cosignerFirstName + " " + signer4FirstNameValue);
                                }
                            }

                            // Spanish order for the customer is paternal then maternal. For
                            // example, "Ana" with paternal "Lopez" and maternal "Ruiz" gives "Ana
                            // Lopez Ruiz", and with a middle name "Maria" gives "Ana Maria Lopez
                            // Ruiz". When both names are absent, nothing is written.
                            if (maternalName != null && (!maternalName.equals("null")) && (paternalName != null && (!paternalName.equals("null"))) && maternalName.length() > 0 && paternalName.length() > 0) {
                                if(middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")){
                                    signer2SalesCode.setText(firstName + " " + middleName + " " + paternalName + " " + maternalName);
                                }else{
                                    signer2SalesCode.setText(firstName + " " + paternalName + " " + maternalName);
                                }
                            } else if (maternalName != null && (!maternalName.equals("null")) && maternalName.length() > 0) {
                                if(middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")){
                                    signer2SalesCode.setText(firstName + " " + middleName + " " + maternalName);
                                }else{
                                    signer2SalesCode.setText(firstName + " " + maternalName);
                                }
                            } else if (paternalName != null && (!paternalName.equals("null")) && paternalName.length() > 0) {
                                if(middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")){
                                    signer2SalesCode.setText(firstName + " " + middleName + " " + paternalName);
                                }else{
                                    signer2SalesCode.setText(firstName + " " + paternalName);
                                }
                            }
                            break;
                        case "Português":
                            // In Portuguese, the cosigner's maternal name comes before the
                            // paternal name, the reverse of the Spanish case.
                            if (signer5FirstNameValue != null && !signer5FirstNameValue.equals("null") && signer5FirstNameValue.length() > 0 && signer4FirstNameValue != null && !signer4FirstNameValue.equals("null") && signer4FirstNameValue.length() > 0) {
                                if(cosignerSecondName != null && cosignerSecondName.length() > 0 && !TextUtils.isEmpty(cosignerSecondName) && !cosignerSecondName.equals("null")){
                                    signer3SalesCode.setText(cosignerFirstName + " " + cosignerSecondName+ " " + signer5FirstNameValue + " " + signer4FirstNameValue);
                                }else{
                                    signer3SalesCode.setText(cosignerFirstName + " " + signer5FirstNameValue + " " + signer4FirstNameValue);
                                }
                            } else if (signer5FirstNameValue != null && !signer5FirstNameValue.equals("null") && signer5FirstNameValue.length() > 0) {
                                if(cosignerSecondName != null && cosignerSecondName.length() > 0 && !TextUtils.isEmpty(cosignerSecondName) && !cosignerSecondName.equals("null")){
                                    signer3SalesCode.setText(cosignerFirstName + " " + cosignerSecondName+ " " + signer5FirstNameValue );
                                }else{
                                    signer3SalesCode.setText(cosignerFirstName + " " + signer5FirstNameValue);
                                }
                            } else if (signer4FirstNameValue != null && !signer4FirstNameValue.equals("null") && signer4FirstNameValue.length() > 0) {
                                if(cosignerSecondName != null && cosignerSecondName.length() > 0 && !TextUtils.isEmpty(cosignerSecondName) && !cosignerSecondName.equals("null")){
                                    signer3SalesCode.setText(cosignerFirstName + " " + cosignerSecondName+ " " + signer4FirstNameValue );
                                }else{
                                    signer3SalesCode.setText(cosignerFirstName + " " + signer4FirstNameValue);
                                }
                            }

                            // Portuguese order for the customer is maternal then paternal, so the
                            // same example gives "Ana Ruiz Lopez". As in Spanish, a customer with
                            // neither name gets no text.
                            if (maternalName != null && (!maternalName.equals("null")) && (paternalName != null && (!paternalName.equals("null"))) && maternalName.length() > 0 && paternalName.length() > 0) {
                                if(middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")){
                                    signer2SalesCode.setText(firstName + " " + middleName + " " + maternalName + " " + paternalName);
                                }else{
                                    signer2SalesCode.setText(firstName + " " + maternalName + " " + paternalName);
                                }

                            } else if (maternalName != null && (!maternalName.equals("null")) && maternalName.length() > 0) {

                                if(middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")){
                                    signer2SalesCode.setText(firstName + " " + middleName + " " + maternalName);
                                }else{
                                    signer2SalesCode.setText(firstName + " " + maternalName);
                                }

                            } else if (paternalName != null && (!paternalName.equals("null")) && paternalName.length() > 0) {

                                if(middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")){
                                    signer2SalesCode.setText(firstName + " " + middleName + " " + paternalName);
                                }else{
                                    signer2SalesCode.setText(firstName + " " + paternalName);
                                }

                            }
                            break;
                        default:
                            break;
                    }
                }
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives WebServiceAsyncTask results on the main thread. The bundle carries a
     * ServiceResponse under "response" and the request type's name under "request_type". Only a
     * "200" code with a message that is neither null nor "null" counts as success. The payment
     * request is the only case handled, and other types fall through the switch with no effect.
     */
    private Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                ServiceResponse serviceResponse = (ServiceResponse) bundle.getSerializable("response");
                String responseMessage = null;
                String responseCode = null;
                if (serviceResponse != null)
                    responseMessage = serviceResponse.getResponseMessage();
                if (serviceResponse != null)
                    responseCode = serviceResponse.getResponseCode();
                if ((responseCode != null) && (responseCode.equalsIgnoreCase("200")) && responseMessage != null && !"null".equalsIgnoreCase(responseMessage)) {
                    // valueOf throws for a missing or unknown type name, which leads to the catch
                    // and the error screen.
                    final WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(bundle.getString("request_type"));
                    switch (requestType) {
                        case ORDER_APPROVAL_GET_ORDER_PAYMENTS: {
                            JSONObject jsonObject = new JSONObject(responseMessage);
                            // getJSONArray throws when "value" is missing, and each getString or
                            // getDouble throws when its key is absent; all of these end in the
                            // catch below.
                            JSONArray jsonArray = jsonObject.getJSONArray("value");
                            if ((jsonArray != null) && (jsonArray.length() > 0)) {
                                // The list and total are reset only when the array has rows; an
                                // empty array leaves them as they were and still opens the dialog.
                                paymentList.clear();
                                amount = 0.0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    HistoryPaymentModel paymentModel = new HistoryPaymentModel();
                                    JSONObject valueObject = jsonArray.getJSONObject(i);
                                    String mobileOrderNo = valueObject.getString("MobileOrderNo");
                                    double amountValue = valueObject.getDouble("Amount");
                                    String paymentAccountLast4 = valueObject.getString("PaymentAccountLast4");
                                    String paymentDate = valueObject.getString("PaymentDate");
                                    String cardNumberObfuscated = valueObject.getString("CardNumberObfuscated");
                                    String cardType = valueObject.getString("CardType");
                                    String paymentStatus = valueObject.getString("PaymentStatus");
                                    // A JSON null reaches getString as the text "null", so rows
                                    // whose status is null are dropped from both the list and the
                                    // total. For example, kept rows of 25.00 and 10.50 give amount
                                    // 35.50.
                                    if ((paymentStatus != null) && (!paymentStatus.equalsIgnoreCase("null"))) {
                                        paymentModel.setMobileOrderNo(mobileOrderNo);
                                        paymentModel.setAmount(amountValue);
                                        paymentModel.setPaymentAccountLast4(paymentAccountLast4);
                                        paymentModel.setPaymentDate(paymentDate);
                                        paymentModel.setCardNumberObfuscated(cardNumberObfuscated);
                                        paymentModel.setCardType(cardType);
                                        paymentModel.setPaymentStatus(paymentStatus);
                                        paymentList.add(paymentModel);
                                        amount = amount + amountValue;

                                    }
                                }
                            }
                            showPaymentListDialog(paymentList);
                            break;
                        }
                    }
                } else {
                    // On failure, a pending CODE_NOT_FOUND action is cleared and a generic error
                    // is shown. Otherwise the server's own message is shown when present. With no
                    // message, the user sees either the no-internet text or the generic error,
                    // depending on connectivity.
                    if (AppConfig.pendingAction == ResultCodes.CODE_NOT_FOUND) {
                        AppConfig.pendingAction = 0;
                        showErrorDialog(R.string.some_went_wrong);
                        // showErrorDialog only builds the dialog, so the dialog must be created
                        // and stored in errorDialog here. Its OK handler dismisses whatever
                        // errorDialog holds.
                        errorDialog = errorDialogBuilder.create();
                        errorDialog.show();
                    } else {
                        if ((responseMessage != null) && (responseMessage.length() > 0) && !"null".equalsIgnoreCase(responseMessage)) {
                            AppUtils.showMessageDialog(ConfirmOrderActivity.this, getResources().getString(R.string.selronix), responseMessage);
                        } else {
                            if (!AppUtils.isOnWifiOrMobile(ConfirmOrderActivity.this)) {
                                showErrorDialog(R.string.no_internet_message);
                                errorDialog = errorDialogBuilder.create();
                                errorDialog.show();
                            } else {
                                showErrorDialog(R.string.some_went_wrong);
                                errorDialog = errorDialogBuilder.create();
                                errorDialog.show();
                            }

                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or dispatch failure sends the user to ErrorScreenActivity with
                // "conform_order" as the source, once per activity.
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent intent = new Intent(ConfirmOrderActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "conform_order");
                    startActivity(intent);
                }
            }
            return true;
        }
    });

    /**
     * Replaces errorDialogBuilder with a non-cancelable dialog showing the given string resource.
     * The caller creates and shows the dialog and assigns it to errorDialog before the OK button
     * can run.
     */
    private void showErrorDialog(int message) {
        errorDialogBuilder = new AlertDialog.Builder(ConfirmOrderActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.selronix))
                .setMessage(getResources().getString(message))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        errorDialog.dismiss();
                    }
                });
    }

    /**
     * Final step when no payment screen is opened. It stores the status, sets the sync flag to 1,
     * stores the document count and schedules the upload job, in that order. It then opens
     * ConfirmMessageActivity with the route key and finishes this screen.
     */
    private void openThankYouScreen(final int orderStatus) {
        // Fall back to the first word of the full name when no first name is set
        if ((firstName != null) && (firstName.length() > 0) && !TextUtils.isEmpty(firstName) && !firstName.equals("null")) {
        } else {
            if ((fullName != null) && (fullName.length() > 0) && !TextUtils.isEmpty(fullName) && !fullName.equals("null")) {
                // The first word of the full name is used: "Maria Elena Soto" gives "Maria". A
                // full name with leading whitespace splits to an empty first element, so firstName
                // becomes "MISSING NAME". An empty or "null" full name leaves firstName unchanged.
                String[] splitStr = fullName.split("\\s+");
                if (!TextUtils.isEmpty(splitStr[0]) && !splitStr[0].equals("null")) {
                    firstName = splitStr[0];
                } else {
                    firstName = "MISSING NAME";
                }

            }
        }
        // All three updates pass firstName along with the order id, so the fallback above must run
        // first.
        SelronixApp.getDatabase(ConfirmOrderActivity.this).orderDao().updateOrderStatus(orderId, orderStatus,firstName);
        SelronixApp.getDatabase(ConfirmOrderActivity.this).orderDao().updateSyncFlag(orderId, 1, firstName);
        SelronixApp.getDatabase(ConfirmOrderActivity.this).orderDao().updateDocumentCount(orderId, String.valueOf(documentCount), firstName);
        AppNotifier.scheduleUploadJob(getApplicationContext());
        Intent intent = new Intent(ConfirmOrderActivity.this, ConfirmMessageActivity.class);
        intent.putExtra("ORDER_APPROVAL_THANK_YOU_SCREEN", thankYouScreen);
        intent.putExtra("OrderID", orderId);
        intent.putExtra("ESignatureOrder", isESignatureOrder);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Watches the CountViewModel count. An e-signature order proceeds on the first emission,
     * whatever its value; any other order waits until the count is above zero. The status passed
     * is 0 when payment was declined or deferred, and 2 when no payment applies.
     */
    private void waitForOrderSync(final int orderStatus)
    {
        ViewModelProviders.of(ConfirmOrderActivity.this).get(CountViewModel.class).getCount().observe(ConfirmOrderActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer syncCount) {
                if(isESignatureOrder || ((syncCount != null) && syncCount > 0)) {
                    openThankYouScreen(orderStatus);
                }
            }
        });
    }

    /**
     * Entered from the OK button when online with a token, or after the login result. Inside the
     * payment branch, an empty orderType starts neither a dialog, a fetch nor a sync, so the
     * screen stays as it is. Failures open the error screen once.
     */
    private void submitOrder() {
        try {
            // The payment prompt shows only when all of these hold: a header title is set, the
            // title does not contain "Match to Order", at least one valid profile exists, and the
            // stored order is eligible for payment (1). Any other combination skips payment and
            // finishes with status 2.
            if ((!TextUtils.isEmpty(headerTitleString)) && (!headerTitleString.contains("Match to Order")) && (orderItems != null && orderItems.size() > 0 && DbQueryHelper.hasUnpaidItem(orderItems)) && (orderStatus == 1)) {

                if (!TextUtils.isEmpty(orderType)) {
                    // Distributors always get the pay-now prompt. Other users get it for every
                    // order type except "Returned", which goes to the payment history instead.
                    if (isDistributor || (!("Returned".equals(orderType)))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmOrderActivity.this);
                        builder.setTitle(getResources().getString(R.string.conform_order_payment_alert_title));
                        builder.setMessage(getResources().getString(R.string.conform_order_payment_alert_msg));
                        builder.setCancelable(false);
                        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Fall back to the first word of the full name when no first name is set
                                if ((firstName != null) && (firstName.length() > 0) && !TextUtils.isEmpty(firstName) && !firstName.equals("null")) {
                                } else {
                                    if ((fullName != null) && (fullName.length() > 0) && !TextUtils.isEmpty(fullName) && !fullName.equals("null")) {
                                        String[] splitStr = fullName.split("\\s+");
                                        if (!TextUtils.isEmpty(splitStr[0]) && !splitStr[0].equals("null")) {
                                            firstName = splitStr[0];
                                        } else {
                                            firstName = "MISSING NAME";
                                        }

                                    }
                                }

                                // On this path only the document count is written before the
                                // payment screen opens; the status and sync flag are not updated
                                // here.
                                SelronixApp.getDatabase(ConfirmOrderActivity.this).orderDao().updateDocumentCount(orderId, String.valueOf(documentCount),firstName);
                                Intent intent = new Intent(ConfirmOrderActivity.this, PaymentThankYouActivity.class);
                                intent.putExtra("order_type", orderType);
                                intent.putExtra("OrderID", orderId);
                                intent.putExtra("ESignatureOrder", isESignatureOrder);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Declining payment still completes the order, with status 0, once
                                // the sync count allows it.
                                waitForOrderSync(0);
                            }
                        });
                        builder.create().show();
                    } else {
                        // Returned orders show the payment history first
                        if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                            // Offline, the history cannot be loaded, so only a message is shown
                            // and the order is not submitted.
                            AppUtils.showMessageDialog(ConfirmOrderActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                        } else {
                            // Cleared before the request so the dialog reflects only the new
                            // response, even if that response has no rows.
                            paymentList.clear();
                            fetchPaymentHistory();
                        }
                    }
                }


            } else {
                // Orders outside the payment conditions complete with status 2.
                waitForOrderSync(2);


            }


        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(ConfirmOrderActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "conform_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Asks the server for this order's payments. Nothing is sent when no valid token is available
     * or when the connectivity check fails, and the user then sees no dialog. The result arrives
     * on responseHandler tagged ORDER_APPROVAL_GET_ORDER_PAYMENTS.
     */
    private void fetchPaymentHistory() {
        try {
            String accessToken = AppUtils.getValidAuthToken(this);
            if (!TextUtils.isEmpty(accessToken)) {
                PreferenceManager pre = PreferenceManager.getInstance();
                pre.init(this);

                // The URL is the configured filter prefix plus the order id and a closing "')". It
                // then asks for up to 9999 rows, selects only the fields the handler reads, and
                // appends the token.
                String queryUri = EnvironmentConfig.paymentHistoryUrlFilter + apiOrderId + "')&$pagesize=9999&$select=MobileOrderNo,Amount,PaymentAccountLast4,PaymentDate,CardNumberObfuscated,CardType,PaymentStatus&access_token=" + accessToken;
                // Spaces remaining after the trim are encoded as %20, so an id such as "A 12" is
                // sent as "A%2012".
                queryUri = queryUri.trim().replaceAll(" ", "%20");

                WebServiceAsyncTask task = new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.ORDER_APPROVAL_GET_ORDER_PAYMENTS, ConfirmOrderActivity.this, queryUri, "", true);
                if (AppUtils.checkNetworkConnectivity(ConfirmOrderActivity.this)) {
                    task.execute(accessToken);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(ConfirmOrderActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "conform_order");
                startActivity(intent);
            }
        }

    }

    /**
     * Sets isBrazilClient to true only for "BZ" in any letter case; null, empty, "null" or any
     * other code give false.
     */
    private void saveBrazilClient(String client) {
        if((client != null) && (client.length()>0) && !TextUtils.isEmpty(client)  && !client.equals("null") )
        {
            if(client.equalsIgnoreCase("BZ"))
            {
                isBrazilClient = true;
            }
            else
            {
                isBrazilClient = false;
            }
        }
        else
        {
            isBrazilClient = false;
        }
        System.out.println("EsignStepTwoActivity saveMexicoClient isBrazilClient "+isBrazilClient);
    }

    /**
     * Sets isMexicoClient to true only for "MX" in any letter case. Since the codes differ, the
     * Mexico and Brazil flags are never both true.
     */
    private void saveMexicoClient(String client) {
        if((client != null) && (client.length()>0) && !TextUtils.isEmpty(client)  && !client.equals("null") )
        {
            if(client.equalsIgnoreCase("MX"))
            {
                isMexicoClient = true;
            }
            else
            {
                isMexicoClient = false;
            }
        }
        else
        {
            isMexicoClient = false;
        }
        System.out.println("EsignStepTwoActivity saveMexicoClient isMexicoClient "+isMexicoClient);
    }
    /**
     * Builds the screen in a fixed order: extras and client flags first, then the header views,
     * then setupSignerViews, which needs both. Header choice comes next, using the match type
     * setupSignerViews may have replaced, followed by the view model binding and finally the
     * database reads that set orderItems and orderStatus. Any exception, including missing extras
     * or an empty profile table, leads to the error screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Passing true to disableScreenshots is meant to keep this screen's personal data out
            // of screenshots.
            AppUtils.disableScreenshots(this, true);
            DocumentInfoBinding documentInfoBinding = DataBindingUtil.setContentView(ConfirmOrderActivity.this, R.layout.activity_confirm_order);
            // The observer only refreshes hasOrderItems; submitOrder re-checks the profiles it
            // loaded itself.
            ViewModelProviders.of(this).get(RecordViewModel.class).getItems().observe(ConfirmOrderActivity.this, new Observer<List<ProfileEntity>>() {
                @Override
                public void onChanged(List<ProfileEntity> orderItems) {
                    hasOrderItems = DbQueryHelper.hasUnpaidItem(orderItems);
                }
            });
            preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(this);

            ActivityHelper.startAppCenter(this);
            SharedPreferences loginPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            // The distributor flag comes from the "LoginPrefs" preferences, defaulting to false,
            // and decides whether a "Returned" order gets the payment prompt.
            isDistributor = loginPreferences.getBoolean("isDistributor", false);
            // getExtras() is dereferenced directly, so starting the screen without extras throws
            // here and goes to the error screen.
            headerTitleString = getIntent().getExtras().getString("HeaderTitle");
            orderId = getIntent().getIntExtra("OrderID", 0);
            distributorName = getIntent().getStringExtra("DistributorName");
            documentCount = getIntent().getIntExtra("No_of_documents", 0);
            distributorNumber = getIntent().getStringExtra("DistributorNumber");
            firstName = getIntent().getExtras().getString("first_name");
            middleName = getIntent().getExtras().getString("middle_name");
            lastName =   getIntent().getExtras().getString("last_name");
            paternalName = getIntent().getExtras().getString("paternal_name");
            maternalName = getIntent().getExtras().getString("maternal_name");
            orderNumber = getIntent().getExtras().getString("orderNumber");
            countryCode = getIntent().getExtras().getString("countryCode");
            orderType = getIntent().getStringExtra("order_type");

            apiOrderId = getIntent().getStringExtra("APIOrderID");
            fullName = getIntent().getExtras().getString("full_name");


            isESignatureOrder = getIntent().getExtras().getBoolean("ESignatureOrder");
            esignMatchOption = getIntent().getExtras().getString("ESIGN_MATCH_OPTION");
            System.out.println("ConformOrderActivity  orderId: "+ orderId);
            System.out.println("ConformOrderActivity  headerTitleString: "+headerTitleString);
            System.out.println("ConformOrderActivity  isESignatureOrder: "+isESignatureOrder);
            System.out.println("ConformOrderActivity  ordereSignMatchType: "+esignMatchOption);


            client = getIntent().getExtras().getString("client");
            System.out.println("ConfirmOrderActivity initViews :::: clientStr " + client);
            // Both client flags must be set before setupSignerViews, which chooses the signer rows
            // and order type label from them.
            saveMexicoClient(client);
            saveBrazilClient(client);
            System.out.println("ConfirmOrderActivity  initViews :::: isMexicoClient " + isMexicoClient);
            System.out.println("ConfirmOrderActivity initViews :::: isBrazilClient " + isBrazilClient);
            enablePayments = getIntent().getExtras().getInt("enable_payments");
            // Each setter receives the value shown, whatever its name. For example, the header
            // title goes into setOrderNumber, the order number into setCustomerName, the joined
            // name into setOrderType and the e-signature flag into setDistributor.
            OrderModel2 order = new OrderModel2();
            order.setDocumentType(distributorName);
            order.setDocumentName(String.valueOf(documentCount));
            order.setOrderType(firstName + " " + middleName + " " + lastName);
            order.setOrderNumber(headerTitleString);
            order.setCustomerName(orderNumber);
            order.setOrderStatus(firstName);
            order.setOrderDetail(lastName);
            order.setOrderCode(middleName);
            order.setOwnerName(paternalName);
            order.setSupplierName(maternalName);
            order.setOrderTitle(client);
            order.setApprovalReason(countryCode);
            order.setOrderSubject(distributorNumber);
            order.setDistributor(isESignatureOrder);
            order.setMatchType(esignMatchOption);
            helpImage = findViewById(R.id.headerImgHelp);
            headerIcon = findViewById(R.id.headerImgIcon);
            headerTitle = findViewById(R.id.headerTextTitle);
            LinearLayout borderLayout = findViewById(R.id.order_confirm_border_bg);
            esignatureInfoLayout = (LinearLayout)findViewById(R.id.esignature_info_ll);
            esignatureInfoDetailLayout = (LinearLayout)findViewById(R.id.esignature_info_ll1);
            esignatureInfoLayout.setVisibility(View.GONE);
            esignatureInfoDetailLayout.setVisibility(View.GONE);
            // The e-signature sections are hidden first and shown only for e-signature orders,
            // before setupSignerViews fills them.
            if(isESignatureOrder)
            {
                esignatureInfoLayout.setVisibility(View.VISIBLE);
                esignatureInfoDetailLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                esignatureInfoLayout.setVisibility(View.GONE);
                esignatureInfoDetailLayout.setVisibility(View.GONE);
            }
            setupSignerViews();
            // For non-e-signature orders, a non-distributor "NEW" order gets
            // "sales_person_new_order", and "Returned" gets the red border and
            // "SALESPERSON_RETURNED". "MATCH" with one of the three listed match options gets the
            // match header and "esignature_match_to_order_sales_credit". Every other case,
            // including a distributor's "NEW" order or an empty type, gets "NORMAL ORDER".
            if(!isESignatureOrder) {
                if (!TextUtils.isEmpty(orderType)) {
                    if (!isDistributor && (orderType.equals("NEW"))) {

                        headerTitle.setText(getResources().getString(R.string.ready_to_go));

                        headerIcon.setBackgroundResource(R.drawable.v3_header_ready_to_go);

                        borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                        thankYouScreen = "sales_person_new_order";
                    } else if (!orderType.equals("NEW") && !orderType.equals("MATCH")) {

                        if ("Returned".equals(orderType)) {

                            headerIcon.setBackgroundResource(R.drawable.v3_header_returned_order);
                            headerTitle.setText(getResources().getString(R.string.returned_order));

                            borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                            thankYouScreen = "SALESPERSON_RETURNED";
                        } else {

                            headerTitle.setText(getResources().getString(R.string.ready_to_go));

                            headerIcon.setBackgroundResource(R.drawable.v3_header_ready_to_go);
                            borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                            thankYouScreen = "NORMAL ORDER";
                        }
                    } else if (orderType.equals("MATCH")) {
                        if ((esignMatchOption != null) && (esignMatchOption.length() > 0)) {
                            if (esignMatchOption.equals("Match_Supplymentary_Documents") || esignMatchOption.equals("Match Sales Order") || esignMatchOption.equals("Match Credit Application")) {
                                headerTitle.setText(getResources().getString(R.string.ready_to_go));
                                headerIcon.setBackgroundResource(R.drawable.ready_to_go_esign_match_header);
                                borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                                thankYouScreen = "esignature_match_to_order_sales_credit";
                            } else {

                                headerTitle.setText(getResources().getString(R.string.ready_to_go));

                                headerIcon.setBackgroundResource(R.drawable.v3_header_ready_to_go);

                                borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                                thankYouScreen = "NORMAL ORDER";
                            }
                        } else {

                            headerTitle.setText(getResources().getString(R.string.ready_to_go));

                            headerIcon.setBackgroundResource(R.drawable.v3_header_ready_to_go);

                            borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                            thankYouScreen = "NORMAL ORDER";
                        }
                    } else {

                        headerTitle.setText(getResources().getString(R.string.ready_to_go));

                        headerIcon.setBackgroundResource(R.drawable.v3_header_ready_to_go);

                        borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                        thankYouScreen = "NORMAL ORDER";
                    }

                } else {

                    headerTitle.setText(getResources().getString(R.string.ready_to_go));

                    headerIcon.setBackgroundResource(R.drawable.v3_header_ready_to_go);
                    borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    thankYouScreen = "NORMAL ORDER";
                }
            } else {
                // For e-signature orders, "Returned" keeps the red border and sets no route key.
                // The next test calls equals on orderType itself, so a null type throws here and
                // goes to the error screen.
                if ("Returned".equals(orderType)) {

                    headerIcon.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                    headerTitle.setText(getResources().getString(R.string.returned_order));

                    borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);

                }else if(orderType.equals("MATCH")){
                    headerTitle.setText(getResources().getString(R.string.ready_to_esign));

                    headerIcon.setBackgroundResource(R.drawable.ready_to_go_esign_match_header);

                    borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    thankYouScreen = "esignature_match_to_order_sales_credit";
                } else {

                    headerTitle.setText(getResources().getString(R.string.ready_to_esign));

                    headerIcon.setBackgroundResource(R.drawable.esignature_icon);

                    borderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    thankYouScreen = "new_esignature_order";
                }
            }
            TextView orderConfirmMessage = (TextView) findViewById(R.id.order_confirm_full_name1);
            TextView no_Of_Docs = (TextView) findViewById(R.id.order_confirm_doc_count);
            TextView dist_No = (TextView) findViewById(R.id.order_confirm_dist_no_country_code);
            TextView dist_Name = (TextView) findViewById(R.id.order_confirm_dist_name);
            okButton = (ImageView) findViewById(R.id.mto_ok);
            okButton.setImageResource(R.drawable.mto_ok_btn);
            backButton = (ImageView) findViewById(R.id.mto_back);
            TextView orderTypeView = (TextView) findViewById(R.id.order_confirm_order_type_Title);

            OrderItemViewModel orderItemViewModel = new OrderItemViewModel(ConfirmOrderActivity.this, order, null, true);
            // language is assigned from the "lang" preference inside the call, and that same value
            // is passed to buildDisplayName.
            orderItemViewModel.buildDisplayName(language = PreferenceManager.getInstance().getString("lang", ""));
            documentInfoBinding.setViewModel(orderItemViewModel);
            helpImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                        AppUtils.showMessageDialog(ConfirmOrderActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                    } else {
                        Intent helpIntent = new Intent(ConfirmOrderActivity.this, HelpActivity.class);
                        helpIntent.putExtra("url", "url_ConfirmOrderActivity");
                        startActivity(helpIntent);
                    }
                }
            });

            okButton.setOnClickListener(this);
            backButton.setOnClickListener(this);

            language = preferenceManager.getString("lang", "");

            orderItems = SelronixApp.getDatabase(this)
                    .profileDao()
                    .getAll();
            // If the lookup yields null, the next line throws and the catch opens the error
            // screen, leaving orderStatus at 0.
            orderEntity = SelronixApp.getDatabase(this).orderDao().getOrderById(orderId);
            orderEntity.getLastUpdated();
            // The order's payment eligibility (1 when its distributor takes payments) is what
            // submitOrder compares against 1.
            orderStatus = orderEntity.getEnablePayments();



            // get(0) throws when the profile table is empty, which also goes to the error screen.
            documentInfoBinding.setProfileName(orderItems.get(0).getGivenName());
            documentInfoBinding.executePendingBindings();

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(ConfirmOrderActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "conform_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Back finishes the screen. OK while online re-reads the token: a null token opens login with
     * request code 150, and otherwise the order is submitted. OK while offline skips both the
     * network and the payment prompt. It completes with status 0 when the header title is set,
     * does not contain "Match to Order" and enablePayments is 1, and with status 2 otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mto_back:
                finish();
                break;
            case R.id.mto_ok:

                if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    accessToken = AppUtils.getValidAuthToken(this);
                    if (accessToken == null) {
                        Intent intent = new Intent(this, LoginMVVMActivity.class);
                        intent.putExtra("From ConfirmScreen", true);
                        startActivityForResult(intent, 150);
                    } else {
                        submitOrder();
                    }
                } else if (!TextUtils.isEmpty(headerTitleString) && !headerTitleString.contains("Match to Order") && (enablePayments == 1)) {

                    waitForOrderSync(0);

                } else {

                    waitForOrderSync(2);

                }
                break;
        }

    }


    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 21 to 25, the current resource locale is copied into the override
        // configuration before super applies it, so that override keeps the app's chosen language.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup in this activity goes through the context returned by
        // applySettingsLanguage.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(base));
    }

    /**
     * The order is submitted whenever the returned result code is 150, whatever request code
     * started the child activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 150) {
            submitOrder();
        }
    }

    /**
     * Dismisses the payment dialog if one was ever created, so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * On every resume, an empty token while the network is up opens login with request code 449.
     * Offline, nothing happens here, so the offline OK path can still run.
     */
    @Override
    public void onResume() {
        super.onResume();
        String accessToken = AppUtils.getValidAuthToken(this);
        boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(getApplicationContext());
        if (TextUtils.isEmpty(accessToken) && isNetworkAvailable) {
            Intent intent = new Intent(this, LoginMVVMActivity.class);
            intent.putExtra("From ConfirmOrderActivity", true);
            startActivityForResult(intent, 449);

        }
    }


    /**
     * Builds a new non-cancelable dialog on each call, replacing the field. The views are wired
     * and the dialog shown only when the dialog has a window. Cancel completes the order with
     * status 0 after sync. Yes follows the same pay path as the prompt in submitOrder.
     */
    public void showPaymentListDialog(ArrayList<HistoryPaymentModel> paymentList) {
        dialog = new Dialog(ConfirmOrderActivity.this);
        dialog.setContentView(R.layout.dialog_payment_list);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            TextView paymentSymbolTV = (TextView) dialog.findViewById(R.id.subtitle);
            TextView paymentDetailTV = (TextView) dialog.findViewById(R.id.paymentdetailsTV);
            ListView listView = dialog.findViewById(R.id.paymentListView);
            Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
            Button yesBtn = (Button) dialog.findViewById(R.id.yesBtn);
            if (paymentList.size() > 0) {
                // Show the total of the existing payments
                paymentSymbolTV.setText(getResources().getString(R.string.payment_amount).replace("@Amount", "$" + String.format(Locale.US, "%.2f" , amount)));
                paymentDetailTV.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
            } else {
                // With no kept payments, the new-payment text replaces the total, and the details
                // label and list are hidden.
                paymentSymbolTV.setText(getResources().getString(R.string.payment_new));
                paymentDetailTV.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Cancel runs the same completion as declining the first prompt: it waits for
                    // sync and then stores status 0.
                    waitForOrderSync(0);
                }
            });

            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Fall back to the first word of the full name when no first name is set
                    if ((firstName != null) && (firstName.length() > 0) && !TextUtils.isEmpty(firstName) && !firstName.equals("null")) {
                    } else {
                        if ((fullName != null) && (fullName.length() > 0) && !TextUtils.isEmpty(fullName) && !fullName.equals("null")) {
                            String[] splitStr = fullName.split("\\s+");
                            if (!TextUtils.isEmpty(splitStr[0]) && !splitStr[0].equals("null")) {
                                firstName = splitStr[0];
                            } else {
                                firstName = "MISSING NAME";
                            }

                        }
                    }
                    // As on the first prompt's yes path, only the document count is written before
                    // PaymentThankYouActivity opens with the order type, id and e-signature flag.
                    SelronixApp.getDatabase(ConfirmOrderActivity.this).orderDao().updateDocumentCount(orderId, String.valueOf(documentCount),firstName);
                    Intent intent = new Intent(ConfirmOrderActivity.this, PaymentThankYouActivity.class);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("OrderID", orderId);
                    intent.putExtra("ESignatureOrder", isESignatureOrder);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });


            PaymentAdapter paymentAdapter = new PaymentAdapter(ConfirmOrderActivity.this, paymentList);
            listView.setAdapter(paymentAdapter);
            // The dialog is shown only if not already visible.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }


}

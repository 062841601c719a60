/*
 * Shows a returned order passed in the intent extra "order_approval_model_object" and, when the
 * user confirms, rebuilds that order locally from the server's copy. On OK the screen first checks
 * connectivity and the auth token, then fetchOrderReview fetches the order review through Retrofit
 * 1. Its success callback maps the response into an OrderModel, inserts an OrderRecord through
 * Room, and checks that the new row reads back as the first order with status 0. It then saves the
 * attached document images and opens OrderMainScreenActivity. The fields apiOrderId and salesCode
 * are set in onCreate and read by the fetch, and progressDialog and alertDialog are shared by the
 * fetch, its callbacks and onDestroy. An exception in any handler opens ErrorScreenActivity at
 * most once, guarded by errorScreenShown.
 */
package com.selronix.docucite.order.orderapprovalreturn.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.databinding.ReturnMessageBinding;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.Documents;
import com.selronix.docucite.model.MatchToOrderReturnedApi;
import com.selronix.docucite.model.MatchToOrderReturnedModel;
import com.selronix.docucite.model.MyRetrofitInspector;
import com.selronix.docucite.model.OrderApprovalModel;
import com.selronix.docucite.model.OrderEsignatureInfoModel;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.selronix.docucite.model.OrderModel;
import com.selronix.docucite.model.WitnessesEsignModel;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.DeviceInfoUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.view.approval.detail.OrderApprovalItem;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own click listener: onClick tells the three buttons apart by comparing the
 * clicked view with the button fields by reference. Those fields must therefore be assigned in
 * onCreate before any listener is registered.
 */
public class OrderApprovalReturnActivity extends AppCompatActivity implements View.OnClickListener {

    /* Keeps the current locale on API 21 to 25 */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The bounds are inclusive, so API levels 21 and 25 both get the locale copied in. Outside
        // that range the override configuration reaches the superclass unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
        ) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Every base context is replaced by the one returned from
        // LocaleContextWrapper.applySettingsLanguage before it is attached. The strings used later
        // in dialogs, and in comparisons such as homeandcellold, are therefore resolved through
        // that wrapped context.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(context));
    }

    /**
     * Reassigned by every showErrorDialog call and null until the first one. A caller must call
     * showErrorDialog before alertBuilder.create(), or it would create a stale dialog or hit null.
     */
    private AlertDialog.Builder alertBuilder;
    /**
     * Holds the last dialog created from alertBuilder. That dialog's OK button dismisses it
     * through this field, so the created dialog has to be stored here before it is shown.
     */
    private AlertDialog alertDialog;
    /**
     * Assigned in onCreate and compared by identity in onClick.
     */
    private ImageView help_btn, back_btn, confirm_ok_btn;
    /**
     * Built at the start of the success callback, then given the OrderModelObject extra and
     * launched at the end of that callback.
     */
    private Intent next_activity;
    /**
     * Replaced by a new dialog on every fetchOrderReview call. It is dismissed by the success and
     * failure callbacks, by showErrorAndFinish, and by onDestroy if it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Copied from the intent model in onCreate and spliced into the endpoint URL. A null value is
     * not blocked; it only triggers a tracking event.
     */
    private String apiOrderId;
    /**
     * Starts as "" but can be overwritten with null from the model. fetchOrderReview turns null
     * back into "" before using it in tracking labels.
     */
    private String salesCode="";
    /**
     * Once set, later failures in this activity instance only print their stack trace and open no
     * second error screen. Nothing in this class resets it.
     */
    private boolean errorScreenShown=false;
    private OrderApprovalModel orderApprovalModel;
    /**
     * Both approval flags are computed in the success callback from login and profile state and
     * copied into the OrderModel; until then they stay 0.
     */
    private int isApprovalRequired=0;
    private int isAutoApproved=0;

    /**
     * Paths must be read before deleteOrderLocally runs, because they are looked up by the same order id.
     */
    private void clearLocalOrderData(int selronixOrderId)
    {
        // Both path lists are read into memory here, before anything is deleted.
        List<String> files=SelronixApp.getDatabase(this).orderDetailsDao().getImagePaths(selronixOrderId);
        List<String> approvalfiles=SelronixApp.getDatabase(this).orderDetailsDao().getDocumentPaths(selronixOrderId);
        // Files on storage go first, then the database rows, so a crash between the two steps
        // leaves rows whose files are gone rather than files with no row.
        AppUtils.deleteFiles(files);
        AppUtils.deleteFiles(approvalfiles);
        // Called only with the row id returned by insertOrder, cast from long to int.
        AppUtils.deleteOrderLocally(selronixOrderId, this);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass, so the login started with request code 464 gets no
        // handling here. When the user returns, onResume runs and checks the token again.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The system back action is ignored. The screen closes only through back_btn, through the
     * switch to the order screen, or through the error dialog's OK button.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void onClick(View v) {
        // Shared by every branch; each branch assigns it again before using it.
        Intent intent = null;
        if (v == help_btn) {
            try {

                // Help opens only while AppUtils reports Wi-Fi or mobile connectivity, with the
                // "url" extra set to "url_order_approval". When offline, a message dialog with
                // online_status_help is shown instead.
                if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    intent = new Intent(this, HelpActivity.class);
                    intent.putExtra("url", "url_order_approval");
                    startActivity(intent);
                } else {
                    AppUtils.showMessageDialog(this,getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // Every catch block in this class repeats this guard: the first failure opens the
                // error screen with type "order_approval_returned", and later failures only print.
                if(errorScreenShown)
                {
                    return;
                }
                errorScreenShown=true;
                intent=new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_approval_returned");
                startActivity(intent);

            }
        } else if (v == back_btn) {
            try
            {
                // Closes the screen directly, unlike the system back action, which onBackPressed
                // ignores.
                finish();
            }
            catch (Exception ex){
                ex.printStackTrace();
                if(errorScreenShown)
                {
                    return;
                }
                errorScreenShown=true;
                intent=new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_approval_returned");
                startActivity(intent);
            }

        } else if (v == confirm_ok_btn) {
            try
            {
                // Three outcomes: offline shows the online_status_help message; online with an
                // empty token starts login with request code 464; online with a token calls
                // fetchOrderReview. After login returns, nothing here starts the fetch, so OK must
                // be tapped again.
                if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    if (TextUtils.isEmpty(AppUtils.getValidAuthToken(OrderApprovalReturnActivity.this))) {
                        Intent login_intent = new Intent(OrderApprovalReturnActivity.this, LoginMVVMActivity.class);
                        login_intent.putExtra("From OrderApprovalReturnActivity", true);
                        startActivityForResult(login_intent, 464);

                    } else {
                        fetchOrderReview(apiOrderId);
                    }
                } else {
                    AppUtils.showMessageDialog(this,getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                if(errorScreenShown)
                {
                    return;
                }
                errorScreenShown=true;
                intent=new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_approval_returned");
                startActivity(intent);
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            AppUtils.disableScreenshots(this, true);

            // Inflates the layout through data binding; the returned binding is cast to
            // ReturnMessageBinding.
            ReturnMessageBinding return_binding=(ReturnMessageBinding) DataBindingUtil.setContentView(this,R.layout.activity_order_approval_return);
            // If the extra is missing, orderApprovalModel is null, the next line throws, and the
            // catch block below opens the error screen.
            orderApprovalModel = (OrderApprovalModel) getIntent().getSerializableExtra("order_approval_model_object");
            orderApprovalModel.iseSignatureOrder();
            if (orderApprovalModel != null) {
                // These values are cached here because fetchOrderReview reads the fields, not the
                // model. The OrderApprovalItem built from the same model is bound as the layout's
                // viewModel.
                apiOrderId=orderApprovalModel.getApiOrderId();
                salesCode=orderApprovalModel.getSalesCode();
                return_binding.setViewModel(new OrderApprovalItem(this, orderApprovalModel));
            }

            help_btn = (ImageView) findViewById(R.id.headerImgHelp);
            help_btn.setVisibility(View.VISIBLE);
            ImageView header_img = (ImageView) findViewById(R.id.headerImgIcon);
            // The e-signature flag of the model chooses between two returned-order header images.
            if (orderApprovalModel.iseSignatureOrder()) {
                header_img.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
            } else {

                header_img.setBackgroundResource(R.drawable.v3_header_returned_order);
            }
            TextView header_tv=(TextView)findViewById(R.id.headerTextTitle);
            header_tv.setText(getResources().getString(R.string.returned_order));

            back_btn = (ImageView) findViewById(R.id.mto_back);
            confirm_ok_btn = (ImageView) findViewById(R.id.mto_ok);
            confirm_ok_btn.setImageResource(R.drawable.mto_ok_btn);

            // Listeners are attached only after all three button fields hold their views, so
            // onClick's identity checks can match.
            help_btn.setOnClickListener(this);
            back_btn.setOnClickListener(this);
            confirm_ok_btn.setOnClickListener(this);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Same once-only error screen guard as in onClick.
            if(!errorScreenShown)
            {
                errorScreenShown=true;
                Intent intent=new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_approval_returned");
                startActivity(intent);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try
        {
            // alertDialog is set to null only when it was still showing; progressDialog is
            // dismissed but the field keeps its reference. A failure here is printed and never
            // opens the error screen.
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            // Runs on every resume, including the return from login or help. While online with an
            // empty token, each return starts login again. When offline, nothing happens here and
            // the OK handler shows the offline message instead.
            String token=AppUtils.getValidAuthToken(OrderApprovalReturnActivity.this);
            boolean netStatus=AppUtils.isOnWifiOrMobile(getApplicationContext());
            if(TextUtils.isEmpty(token)&&netStatus)
            {
                Intent login_intent = new Intent(OrderApprovalReturnActivity.this, LoginMVVMActivity.class);
                login_intent.putExtra("From OrderApprovalReturnActivity", true);
                startActivityForResult(login_intent, 464);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            if(!errorScreenShown)
            {
                errorScreenShown=true;
                Intent intent=new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_approval_returned");
                startActivity(intent);

            }

        }

    }
    /**
     * Returns the first entry whose role matches case-insensitively, scanning in list order. A
     * null list, an empty list or no match all yield a new empty OrderEsignatureInfoModel, never
     * null, so callers chain getEmailAddress() or getLanguage() and then test that value for null.
     * Example: with roles ["Customer", "salesperson"], the role "Salesperson" returns the second
     * entry.
     */
    private OrderEsignatureInfoModel findEsignatureByRole(List<OrderEsignatureInfoModel> orderEsignatureModelList, String role)
    {
        if(orderEsignatureModelList!=null&&orderEsignatureModelList.size()>0)
        {
            for(OrderEsignatureInfoModel esignmodel:orderEsignatureModelList)
            {
                if(esignmodel.getRole().equalsIgnoreCase(role))
                {

                    return esignmodel;
                }

            }
        }

        return new OrderEsignatureInfoModel();
    }
    /**
     * Converts each entry in list order into an OrderEsignatureModel made of the parsed routing
     * order, role, email and language name. Null or empty input gives an empty list.
     */
    private ArrayList<OrderEsignatureModel> toEsignatureModels(List<OrderEsignatureInfoModel> orderESignaturesDBModelArrayList)
    {
        ArrayList<OrderEsignatureModel> emodel=new ArrayList<>();
        if(orderESignaturesDBModelArrayList!=null&&orderESignaturesDBModelArrayList.size()>0)
        {
            System.out.println("orderESignaturesDBModelArrayList  size "+orderESignaturesDBModelArrayList.size());
            for(int i=0;i<orderESignaturesDBModelArrayList.size();i++)
            {
                // Integer.parseInt throws NumberFormatException for a routing order that is null
                // or not numeric. Example: routing order "2", role "Customer" and language code
                // "ES" give new OrderEsignatureModel(2, "Customer", email,
                // getLanguageNameFromCode("ES")).
                emodel.add(new OrderEsignatureModel(Integer.parseInt(orderESignaturesDBModelArrayList.get(i).getRoutingOrder()),
                        orderESignaturesDBModelArrayList.get(i).getRole(),
                        orderESignaturesDBModelArrayList.get(i).getEmailAddress(),
                        AppUtils.getLanguageNameFromCode(orderESignaturesDBModelArrayList.get(i).getLanguage())));
            }
        }
        return emodel;
    }

    /**
     * Shows a blocking progress dialog, reports a null id, then sends one asynchronous review
     * request. Everything after that happens in the callbacks. The try/catch here only covers
     * exceptions thrown while the request is being built and sent, not those thrown later inside
     * success or failure.
     */
    private void fetchOrderReview(String apiorderID)
    {
        try
        {
            // Each call creates a new dialog that cannot be cancelled, so the user waits until a
            // callback dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading_order_details));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Keeps the tracking label as "APIOrderID:" rather than "APIOrderID:null" when no
            // sales code came in.
            if (salesCode == null) {
                salesCode = "";
            }
            // A real null and the text "null" in any letter case report the same
            // "apiOrderID_is_null" event. The request is still sent afterwards in both cases.
            if (apiorderID == null) {
                ActivityHelper.trackEvent("APIOrderID:" + salesCode,
                        salesCode, OrderApprovalReturnActivity.class.getSimpleName() + " Android_" + "apiOrderID_is_null",
                        DeviceInfoUtils.getDeviceInfo());
            } else if (apiorderID.equalsIgnoreCase("null")) {
                ActivityHelper.trackEvent("APIOrderID:" + salesCode,
                        salesCode, OrderApprovalReturnActivity.class.getSimpleName() + " Android_" + "apiOrderID_is_null",
                        DeviceInfoUtils.getDeviceInfo());
            }
            String TOKEN=AppUtils.getValidAuthToken(this);
            // Java string concatenation puts the id into the endpoint unchanged. Example: id "123"
            // gives AppConfig.baseUrl + "/api/v1/Orders(123)", and a null id gives "Orders(null)".
            // The token is read at call time and handed to the interceptor on this adapter.
            RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint(AppConfig.baseUrl + "/api/v1/Orders(" + apiorderID + ")").setRequestInterceptor(new MyRetrofitInspector(TOKEN));
            RestAdapter restAdapter = builder.build();
            MatchToOrderReturnedApi matchToOrderReturnedApi = restAdapter.create(MatchToOrderReturnedApi.class);
            // Retrofit 1 delivers these callbacks on the Android main thread by default, which is
            // why they can touch dialogs and start activities directly.
            matchToOrderReturnedApi.getOrderReview(new Callback<MatchToOrderReturnedModel>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void success(MatchToOrderReturnedModel MatchToOrderReturnedModel, Response response)
                {
                    next_activity = new Intent(OrderApprovalReturnActivity.this, OrderMainScreenActivity.class);
                    // Only the first profile row is used. It supplies the salesperson's given name
                    // and the sales code stored on the order; with no profiles, both stay null.
                    List<ProfileEntity> profiles=SelronixApp.getDatabase(OrderApprovalReturnActivity.this).profileDao().getAll();
                    String fanme=null;
                    String sCode=null;
                    if (profiles != null && profiles.size() > 0) {
                        ProfileEntity profilerecord = profiles.get(0);
                        fanme = profilerecord.getGivenName();
                        sCode = profilerecord.getSalesCode();

                    }
                    OrderModel orderModel=new OrderModel();
                    orderModel.setApiOrderId(MatchToOrderReturnedModel.getApiOrderId());
                    orderModel.setSalesCode(sCode);
                    orderModel.setDistributorNumber(MatchToOrderReturnedModel.getDistributorNumber());
                    // Integer.valueOf throws NumberFormatException when the distributor number is
                    // null or not numeric; that exception is caught here, the generic error is
                    // shown and no row is inserted.
                    try {
                        orderModel.setDitributorid(Integer.valueOf(MatchToOrderReturnedModel.getDistributorNumber()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showErrorDialog(R.string.some_went_wrong);
                        // showErrorDialog has just replaced alertBuilder, so the builder used here
                        // carries the some_went_wrong message.
                        alertDialog = alertBuilder.create();
                        alertDialog.show();
                        progressDialog.dismiss();
                        return;
                    }
                    orderModel.setClient(MatchToOrderReturnedModel.getClient());
                    orderModel.setOrderNumber(MatchToOrderReturnedModel.getOrderNumber());
                    orderModel.setCustomerNumber(MatchToOrderReturnedModel.getCustomerNumber());
                    PreferenceManager.getInstance().init(OrderApprovalReturnActivity.this);
                    // The "lang" preference is read after init on the shared PreferenceManager
                    // instance.
                    String langTxt=PreferenceManager.getInstance().getString("lang","");
                    if(!TextUtils.isEmpty(langTxt))
                    {
                        // "English" has no statements and falls through, so English, Español and
                        // Português all set the last name to the paternal last name. Any other or
                        // empty language leaves setLastname uncalled.
                        switch (langTxt) {
                            case "English":

                            case "Espa\u00f1ol":
                            case "Portugu\u00eas":

                                orderModel.setLastname(MatchToOrderReturnedModel.getPaternalLastName());
                                break;
                        }
                    }
                    orderModel.setFullName(MatchToOrderReturnedModel.getFullName());
                    orderModel.setFirstname(MatchToOrderReturnedModel.getFirstName());
                    orderModel.setMiddlename(MatchToOrderReturnedModel.getMiddleName());
                    orderModel.setPaternalname(MatchToOrderReturnedModel.getPaternalLastName());
                    orderModel.setMaternalname(MatchToOrderReturnedModel.getMaternalLastName());
                    orderModel.setWorkflowLocation(MatchToOrderReturnedModel.getWorkflowLocation());
                    orderModel.setApprovalStatus(MatchToOrderReturnedModel.getApprovalStatus());
                    orderModel.setIsMatchableOrder(MatchToOrderReturnedModel.isMatchableOrder());
                    orderModel.setCreatedDateTime(MatchToOrderReturnedModel.getCreatedDateTime());
                    orderModel.setDataCenter(MatchToOrderReturnedModel.getDataCenter());
                    orderModel.setWpId(MatchToOrderReturnedModel.getWpId());
                    orderModel.setDistributorSalesCode(MatchToOrderReturnedModel.getDistributorSalesCode());
                    orderModel.setIsDeleted(MatchToOrderReturnedModel.isDeleted());
                    orderModel.setWorkflowDateTime(MatchToOrderReturnedModel.getWorkflowDateTime());
                    orderModel.setLatitude(MatchToOrderReturnedModel.getLatitude());
                    orderModel.setLongitude(MatchToOrderReturnedModel.getLongitude());
                    orderModel.setApiVersion(MatchToOrderReturnedModel.getApiVersion());
                    orderModel.setAppVersion(MatchToOrderReturnedModel.getAppVersion());
                    orderModel.setDeviceId(MatchToOrderReturnedModel.getDeviceId());
                    orderModel.setActionType("Returned");
                    orderModel.setMatchedToOrderNumber(MatchToOrderReturnedModel.getOrderNumber());
                    orderModel.setIsViewable(MatchToOrderReturnedModel.isViewable());
                    orderModel.setSalesPersonName(fanme);
                    orderModel.setLastModifiedDate(MatchToOrderReturnedModel.getLastModifiedDate());
                    orderModel.setCustomerLanguage(MatchToOrderReturnedModel.getCustomerLanguage());
                    orderModel.setDocumentsCount(MatchToOrderReturnedModel.getDocumentsCount());
                    // A null country, or the text "null" in any case, counts as absent, and the
                    // code is then looked up from the distributor number.
                    if(MatchToOrderReturnedModel.getCountry() != null && !MatchToOrderReturnedModel.getCountry().equalsIgnoreCase("null")) {
                        orderModel.setCountrycode(MatchToOrderReturnedModel.getCountry());
                    } else {
                        orderModel.setCountrycode(AppUtils.getRecordNameById(MatchToOrderReturnedModel.getDistributorNumber(),
                                OrderApprovalReturnActivity.this));
                    }
                    // The fallback lookup for the country name takes the country code resolved
                    // above. That is why the country code has to be set before this line.
                    if (MatchToOrderReturnedModel.getCountryName() != null && !MatchToOrderReturnedModel.getCountryName().equalsIgnoreCase("null")) {
                        orderModel.setCountryName(MatchToOrderReturnedModel.getCountryName());
                    } else {
                        orderModel.setCountryName(AppUtils.getRecordFieldByIds(MatchToOrderReturnedModel.getDistributorNumber(), orderModel.getCountrycode(), OrderApprovalReturnActivity.this));
                    }
                    // The distributor name also depends on the country code resolved above.
                    orderModel.setDistName(AppUtils.getRecordSecondaryField(MatchToOrderReturnedModel.getDistributorNumber(), orderModel.getCountrycode(), OrderApprovalReturnActivity.this));
                    // Local payment pending always starts at 0. Only the API's pending and
                    // eligible flags come from the response, turned from booleans into 1 or 0.
                    orderModel.setIsPaymentPending(0);
                    if(MatchToOrderReturnedModel.isPaymentPending())
                    {
                        orderModel.setAPIPaymentPending(1);
                    }
                    else
                    {
                        orderModel.setAPIPaymentPending(0);
                    }
                    if(MatchToOrderReturnedModel.isPaymentEligible())
                    {
                        orderModel.setPaymentEligible(1);
                    }
                    else
                    {
                        orderModel.setPaymentEligible(0);
                    }
                    orderModel.setPaymentExpirationDateTime(MatchToOrderReturnedModel.getPaymentExpirationDateTime());
                    orderModel.setProcessPaymentState(0);
                    // Approval inputs: isDistributor from the LoginPrefs preferences, whether any
                    // profile is flagged, and the isjv and istd preferences. The last argument is
                    // false for both computations.
                    boolean isDist=getSharedPreferences("LoginPrefs",0).getBoolean("isDistributor", false);
                    boolean isProfileFlagged=false;
                    if(profiles != null && profiles.size() > 0)
                    {
                        isProfileFlagged=DbQueryHelper.hasFlaggedItem(profiles);
                    }
                    PreferenceManager.getInstance().init(OrderApprovalReturnActivity.this);
                    boolean isJV= PreferenceManager.getInstance().getBoolean("isjv",false);
                    boolean isTD=PreferenceManager.getInstance().getBoolean("istd",false);
                    isApprovalRequired=AppUtils.computeApprovalRequired(isDist,isJV,
                            isTD,isProfileFlagged,false);
                    isAutoApproved=AppUtils.computeAutoApproved(isDist,isJV,
                            isTD,isProfileFlagged,false);
                    orderModel.setIsApprovalRequired(isApprovalRequired);
                    orderModel.setIsAutoApproved(isAutoApproved);
                    // The e-sign salesperson code comes from the response, while the order's own
                    // sales code came from the local profile, so the two can differ.
                    orderModel.seteSign_Salesperson1_Code(MatchToOrderReturnedModel.getSalesCode());
                    orderModel.seteSign_Salesperson1_Email(findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(),
                            "Salesperson").getEmailAddress());
                    // Concatenating with "" stores the boolean as the text "true" or "false"; the
                    // cosigner flag below is stored the same way.
                    orderModel.seteSign_Order(MatchToOrderReturnedModel.iseSignatureOrder()+"");
                    // The state name is stored blank; only the abbreviation comes from the
                    // response.
                    orderModel.seteSign_State("");
                    orderModel.seteSign_State_Abbreviation(MatchToOrderReturnedModel.getState());
                    // The role lookup runs twice, once to test and once to read. A Customer entry
                    // with no email is stored as "".
                    if(findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(),"Customer").getEmailAddress()!=null)
                    {
                        orderModel.seteSign_Email(findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(),"Customer").getEmailAddress());
                    }
                    else
                    {
                        orderModel.seteSign_Email("");

                    }

                    // When the Salesperson entry's language is null, the code "EN" is converted
                    // instead. Either way, AppUtils.getLanguageNameFromCode stores a language
                    // name, not a code.
                    orderModel.seteSign_prefered_lang(AppUtils.getLanguageNameFromCode((findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(),"Salesperson").getLanguage()!=null)?findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(),"Salesperson").getLanguage():"EN"));
                    orderModel.seteSign_Order_Mode(MatchToOrderReturnedModel.geteSignOrderMode());
                    orderModel.seteSign_Order_Type(MatchToOrderReturnedModel.geteSignOrderType());
                    orderModel.seteSign_cosigner(MatchToOrderReturnedModel.isCosigner()+"");
                    orderModel.seteSign_CosignerFirstName(MatchToOrderReturnedModel.getCosignerFirstName());
                    // Same fall-through as the customer's last name: English, Español and
                    // Português take the cosigner's paternal last name as the last name.
                    if(!TextUtils.isEmpty(langTxt)) {
                        switch (langTxt) {
                            case "English":

                            case "Espa\u00f1ol":
                            case "Portugu\u00eas":

                                orderModel.seteSign_CosignerLastName(MatchToOrderReturnedModel.getCosignerPaternalLastName());
                                break;
                        }

                    }
                    orderModel.seteSign_CosignerMiddleName(MatchToOrderReturnedModel.getCosignerMiddleName());
                    orderModel.seteSign_CosignerPaternalLastName(MatchToOrderReturnedModel.getCosignerPaternalLastName());
                    orderModel.seteSign_CosignerMaternalLastName(MatchToOrderReturnedModel.getCosignerMaternalLastName());
                    orderModel.seteSign_CosignerFullName(MatchToOrderReturnedModel.getCosignerFullName());
                    // CoSigner is matched case-insensitively like the other roles, and a missing
                    // email becomes "".
                    if(findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(),"CoSigner").getEmailAddress()!=null)
                    {
                        orderModel.seteSign_CosignerEmail(findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(),"CoSigner").getEmailAddress());

                    }
                    else
                    {
                        orderModel.seteSign_CosignerEmail("");

                    }
                    // The whole e-signature list is converted here, so a non-numeric routing order
                    // throws at this point.
                    orderModel.setMyESignatures(toEsignatureModels(MatchToOrderReturnedModel.getOrderEsignatures()));
                    orderModel.seteSign_distributorDelivery(MatchToOrderReturnedModel.getDistributorDelivery());
                    orderModel.setOrder_esign_address( MatchToOrderReturnedModel.getAddress());
                    orderModel.setOrder_eSign_apartment_No(MatchToOrderReturnedModel.getApartment_No());
                    orderModel.setOrder_eSign_city(MatchToOrderReturnedModel.getCity());
                    orderModel.setOrder_eSign_postal_code(MatchToOrderReturnedModel.getPostalCode());
                    // A null, empty or "null" value falls back to the homeandcell string.
                    // Otherwise an exact match with the homeandcellold string is first swapped for
                    // homeandcell, and then the value is localized. Example: a value equal to the
                    // homeandcellold text becomes the homeandcell text and is then passed to
                    // getWhereToContactLocalized.
                    String mCustomerWheretoContactStr = MatchToOrderReturnedModel.getWhereToContact();
                    if (!TextUtils.isEmpty(mCustomerWheretoContactStr) && !mCustomerWheretoContactStr.equalsIgnoreCase("null")) {
                        System.out.println("orderapproval before mCustomerWheretoContactStr " + mCustomerWheretoContactStr);
                        System.out.println("orderapproval before strings str " + getResources().getString(R.string.homeandcellold));
                        if (mCustomerWheretoContactStr.equals(getResources().getString(R.string.homeandcellold))) {
                            System.out.println("before if  mCustomerWheretoContactStr " + mCustomerWheretoContactStr);
                            mCustomerWheretoContactStr = getResources().getString(R.string.homeandcell);
                        }
                        System.out.println("orderapproval after mCustomerWheretoContactStr " + mCustomerWheretoContactStr);

                        mCustomerWheretoContactStr = AppUtils.getWhereToContactLocalized(OrderApprovalReturnActivity.this, mCustomerWheretoContactStr);
                        System.out.println("after conversion mCustomerWheretoContactStr " + mCustomerWheretoContactStr);

                    } else {
                        mCustomerWheretoContactStr = getResources().getString(R.string.homeandcell);
                    }
                    orderModel.setOrder_eSign_where_to_contact(mCustomerWheretoContactStr);

                    // Each phone is formatted for the response's client by
                    // AppUtils.formatPhoneNumber. The same variable is reused for the work phone,
                    // so the home phone must be stored before it is overwritten.
                    String mCustomerhomeCellPhoneStr = MatchToOrderReturnedModel.getHomeOrCellPhone();
                    System.out.println("orderapproval before reformat mCustomerhomeCellPhoneStr ::::: " + mCustomerhomeCellPhoneStr);
                    mCustomerhomeCellPhoneStr = AppUtils.formatPhoneNumber(mCustomerhomeCellPhoneStr, MatchToOrderReturnedModel.getClient());
                    System.out.println("orderapproval after reformat mCustomerhomeCellPhoneStr ::::: " + mCustomerhomeCellPhoneStr);
                    orderModel.setOrder_eSign_home_or_cell_phone(mCustomerhomeCellPhoneStr);
                    mCustomerhomeCellPhoneStr = MatchToOrderReturnedModel.getWorkPhone();
                    System.out.println("orderapproval before reformat mWorkPhoneStr ::::: " + mCustomerhomeCellPhoneStr);
                    mCustomerhomeCellPhoneStr = AppUtils.formatPhoneNumber(mCustomerhomeCellPhoneStr, MatchToOrderReturnedModel.getClient());
                    System.out.println("orderapproval after reformat mWorkPhoneStr ::::: " + mCustomerhomeCellPhoneStr);
                    orderModel.setOrder_eSign_work_phone(mCustomerhomeCellPhoneStr);
                    orderModel.setOrder_eSign_work_extension(MatchToOrderReturnedModel.getWorkExtension());

                    // String.valueOf stores these two response values in their text form.
                    orderModel.setOrder_eSign_cosigner_address_same(String.valueOf(MatchToOrderReturnedModel.getCosignerAddressSame()));
                    orderModel.seteSign_include_english_form(String.valueOf(MatchToOrderReturnedModel.getIncludeEnglishForm()));

                    String mCosignerCellPhone = MatchToOrderReturnedModel.getCosignerCellPhone();
                    System.out.println("orderapproval before reformat CosignerCellPhoneStr ::::: " + mCosignerCellPhone);
                    mCosignerCellPhone = AppUtils.formatPhoneNumber(mCosignerCellPhone, MatchToOrderReturnedModel.getClient());
                    System.out.println("orderapproval after reformat CosignerCellPhoneStr ::::: " + mCosignerCellPhone);
                    orderModel.setCosignerCellPhone(mCosignerCellPhone);
                    orderModel.setColony(MatchToOrderReturnedModel.getColony());
                    orderModel.setStreet(MatchToOrderReturnedModel.getStreet());
                    // When any witness is present the code reads index 0, and reads index 1 only
                    // when the list has a second witness.
                    if (MatchToOrderReturnedModel.getWitnesses() != null && MatchToOrderReturnedModel.getWitnesses().size() > 0) {
                        System.out.println("morderEsignModel.getWitnesses() size " + MatchToOrderReturnedModel.getWitnesses().size());
                        for (WitnessesEsignModel witnessesEsignModel : MatchToOrderReturnedModel.getWitnesses()) {
                            System.out.println("witnessesEsignModel.getFirstName() :::  " + witnessesEsignModel.getFirstName());
                            System.out.println("witnessesEsignModel.getLastName() :::  " + witnessesEsignModel.getLastName());
                        }
                        // The yes or no resource string records whether any witness came back.
                        // Witness name and email fields are set only in the yes branch, and the
                        // loop above only prints.
                        orderModel.setOrder_esign_witness_dropdownvalue(getResources().getString(R.string.yes));
                        orderModel.setOrder_esign_witness_one_firstname(MatchToOrderReturnedModel.getWitnesses().get(0).getFirstName());
                        orderModel.setOrder_esign_witness_one_lastname(MatchToOrderReturnedModel.getWitnesses().get(0).getLastName());
                        // Witness emails are looked up by the roles "Witness 1" and "Witness 2" in
                        // the e-signature list, not in the witness list. A missing email becomes
                        // "".
                        if (findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(), "Witness 1").getEmailAddress() != null) {
                            orderModel.setOrder_esign_witness_one_email(findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(), "Witness 1").getEmailAddress());
                        } else {
                            orderModel.setOrder_esign_witness_one_email("");

                        }
                        // Witness two is filled only when there are at least two witnesses; a
                        // third or later witness is not stored.
                        if (MatchToOrderReturnedModel.getWitnesses().size() > 1) {
                        orderModel.setOrder_esign_witness_two_firstname(MatchToOrderReturnedModel.getWitnesses().get(1).getFirstName());
                        orderModel.setOrder_esign_witness_two_lastname(MatchToOrderReturnedModel.getWitnesses().get(1).getLastName());
                        if (findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(), "Witness 2").getEmailAddress() != null) {
                            orderModel.setOrder_esign_witness_two_email(findEsignatureByRole(MatchToOrderReturnedModel.getOrderEsignatures(), "Witness 2").getEmailAddress());
                        } else {
                            orderModel.setOrder_esign_witness_two_email("");

                        }
                        }
                    } else {
                        orderModel.setOrder_esign_witness_dropdownvalue(getResources().getString(R.string.no));
                    }

                    // The arguments follow OrderRecord's constructor order, so reordering them
                    // silently shifts values between columns. new Date() stamps the record at
                    // creation, and the literal 0 fills the slot after it.
                    OrderRecord orderRecord=new OrderRecord(orderModel.getOrderid(),orderModel.getDitributorid(),orderModel.getCountrycode(),orderModel.getFirstname(),
                            orderModel.getMiddlename(),orderModel.getMaternalname(),orderModel.getPaternalname(),orderModel.getLastname(),new Date(),
                            0,orderModel.getActionType(),orderModel.getCountryName(),orderModel.getDistName(),orderModel.getUndo(),orderModel.getResubmitCounter(),
                            orderModel.getApiOrderId(),orderModel.getSalesCode(),orderModel.getDistributorNumber(),orderModel.getClient(),
                            orderModel.getOrderNumber(),orderModel.getCustomerNumber(),orderModel.getFullName(),orderModel.getWorkflowLocation(),
                            orderModel.getApprovalStatus(),orderModel.getIsMatchableOrder(),orderModel.getCreatedDateTime(),orderModel.getDataCenter(),
                            orderModel.getWpId(),orderModel.getDistributorSalesCode(),orderModel.getIsDeleted(),orderModel.getWorkflowDateTime(),orderModel.getLatitude(),
                            orderModel.getLongitude(),orderModel.getApiVersion(),orderModel.getAppVersion(),orderModel.getDeviceId(),orderModel.getActionType(),
                            orderModel.getMatchedToOrderNumber(),orderModel.getIsViewable(),orderModel.getSalesPersonName(),orderModel.getLastModifiedDate(),
                            orderModel.getCustomerLanguage(),orderModel.getDocumentsCount(),orderModel.getIsPaymentPending(),orderModel.isAPIPaymentPending(),
                            orderModel.isPaymentEligible(),orderModel.getPaymentExpirationDateTime(),orderModel.isProcessPaymentState(),orderModel.getIsApprovalRequired(),
                            orderModel.getIsAutoApproved(),orderModel.geteSign_Order(),orderModel.geteSign_Salesperson1_Code(),orderModel.geteSign_Salesperson1_Email(),
                            orderModel.geteSign_Order_Type(),orderModel.geteSign_Order_Mode(),orderModel.getEnvelopeId(),orderModel.geteSign_distributorDelivery(),
                            orderModel.geteSign_prefered_lang(),orderModel.geteSign_Email(),orderModel.geteSign_include_english_form(),orderModel.getOrder_esign_address(),orderModel.getOrder_eSign_apartment_No(),
                            orderModel.getOrder_eSign_city(),orderModel.geteSign_State(),orderModel.geteSign_State_Abbreviation(),orderModel.getOrder_eSign_postal_code(),orderModel.getOrder_eSign_where_to_contact(),
                            orderModel.getOrder_eSign_home_or_cell_phone(),orderModel.getOrder_eSign_work_phone(),orderModel.getOrder_eSign_work_extension(),orderModel.geteSign_cosigner(),
                            orderModel.geteSign_CosignerFirstName(),orderModel.geteSign_CosignerMiddleName(),orderModel.geteSign_CosignerLastName(),orderModel.geteSign_CosignerPaternalLastName(),
                            orderModel.geteSign_CosignerMaternalLastName(),orderModel.geteSign_CosignerEmail(),orderModel.geteSign_CosignerFullName(),orderModel.getOrder_eSign_cosigner_address_same(),
                            orderModel.getCosignerCellPhone(),orderModel.geteSignMatchType(),orderModel.getMatchToEnvelopeId(),orderModel.getColony(),orderModel.getStreet(),orderModel.getOrder_esign_witness_dropdownvalue(),
                            orderModel.getOrder_esign_witness_one_firstname(),orderModel.getOrder_esign_witness_one_lastname(),orderModel.getOrder_esign_witness_one_email(),orderModel.getOrder_esign_witness_two_firstname(),
                            orderModel.getOrder_esign_witness_two_lastname(),orderModel.getOrder_esign_witness_two_email(),orderModel.getMyESignatures());
                    // Room returns the new row id as a long. It is compared with the first order
                    // that getOrdersByStatus(0) returns right after the insert.
                    long long_result_rowindex = SelronixApp.getDatabase(OrderApprovalReturnActivity.this).orderDao().insertOrder(orderRecord);
                    List<OrderRecord> extractedOrdersList = SelronixApp.getDatabase(OrderApprovalReturnActivity.this).orderDao().getOrdersByStatus(0);
                    int extractdOrderId=0;
                    if (extractedOrdersList != null && extractedOrdersList.size() > 0) {
                        extractdOrderId=extractedOrdersList.get(0).getOrderId();
                    }

                    // The inserted row must be the first order read back, otherwise the local data is discarded
                    if (long_result_rowindex != extractdOrderId) {
                        // Example: the insert returns 7 but the first status-0 order is 5, so the
                        // files and row for order 7 are deleted and the error dialog, which
                        // finishes the screen on OK, is shown.
                        clearLocalOrderData((int)long_result_rowindex);
                        showErrorAndFinish();
                        return;
                    }
                    // Reached only when the two ids are equal, so this catches the case where both
                    // are 0: nothing was found and there is nothing to clean up.
                    if(extractdOrderId==0)
                    {
                        showErrorAndFinish();
                        return;

                    }
                    List<Documents>docuList=MatchToOrderReturnedModel.getDocuments();
                    if(docuList!=null&&docuList.size()>0) {
                        for (int i = 0; i < docuList.size(); i++) {
                            // Base64.NO_WRAP is passed as the decode flag for each document's
                            // bytes.
                            byte[] decodedString = Base64.decode(docuList.get(i).getDocumentBytes(), Base64.NO_WRAP);
                            if (decodedString != null) {
                                Bitmap bitmap;
                                try {
                                    // An OutOfMemoryError while decoding is caught and treated as
                                    // a null bitmap, so that document is skipped and the loop
                                    // continues.
                                    bitmap = AppUtils.decodeBitmap(decodedString);
                                } catch (OutOfMemoryError err) {
                                    err.printStackTrace();
                                    bitmap = null;
                                }
                                if (bitmap != null) {
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();

                                    Image thumbnailImage = new Image(bitmap);
                                    Log.d("Thumbnail Image Size", "ThumbNailImage Size" + thumbnailImage.getImageSize());
                                    // The file name is the current time in milliseconds plus
                                    // ".png", placed under the path from
                                    // AppUtils.getCachedImagePath.
                                    String imageName = new Date().getTime() + ".png";
                                    String path = AppUtils.getCachedImagePath(getApplicationContext(), imageName);
                                    AppUtils.prepareImageFile(thumbnailImage, path, false, OrderApprovalReturnActivity.this);


                                    // The entity is tied to the verified local order id and
                                    // records the bitmap size, file path, capture mode and the
                                    // server document id parsed as an int.
                                    DocumentEntity documentdata = new DocumentEntity(0, extractdOrderId, height,
                                            width, "", path, docuList.get(i).getCaptureMode(), 0,
                                            "", Integer.parseInt(docuList.get(i).getDocumentId()));
                                    // ViewModelProviders returns the same CountViewModel for this
                                    // activity on every pass, but each pass adds one more
                                    // observer, whose onChanged does nothing. The entity itself is
                                    // handed to mCountViewModel.update.
                                    CountViewModel mCountViewModel = ViewModelProviders.of(OrderApprovalReturnActivity.this).get(CountViewModel.class);
                                    mCountViewModel.getAllItems().observe(OrderApprovalReturnActivity.this, new Observer<List<DocumentEntity>>() {
                                        @Override
                                        public void onChanged(List<DocumentEntity> documentdetails) {

                                        }
                                    });
                                    mCountViewModel.update(documentdata);
                                }
                            }
                        }

                    }
                    // The target screen gets the OrderModel under "OrderModelObject" and
                    // isAnimationFlag set to true.
                    next_activity.putExtra("OrderModelObject", orderModel);
                    // FLAG_ACTIVITY_CLEAR_TASK is normally paired with FLAG_ACTIVITY_NEW_TASK, which
                    // is not set here.
                    next_activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    next_activity.putExtra("isAnimationFlag", true);
                    startActivity(next_activity);
                    finish();

                    // Dismissed after finish(), while the activity is still valid; onDestroy would
                    // also dismiss it if it were still showing.
                    progressDialog.dismiss();
                }

                @Override
                public void failure(RetrofitError error) {

                    // Network and HTTP errors show an OK dialog, with a network-specific message
                    // for the first. Conversion and unexpected errors show a long toast. Any other
                    // kind only prints its stack trace.
                    if (error.getKind().equals(RetrofitError.Kind.NETWORK)) {
                        showErrorDialog(R.string.order_approval_sp_returned_order_creation_network_error);
                        alertDialog = alertBuilder.create();
                        alertDialog.show();
                    } else if (error.getKind().equals(RetrofitError.Kind.CONVERSION)) {
                        Toast.makeText(OrderApprovalReturnActivity.this, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
                    } else if (error.getKind().equals(RetrofitError.Kind.HTTP)) {
                        showErrorDialog(R.string.some_went_wrong);
                        alertDialog = alertBuilder.create();
                        alertDialog.show();
                    } else if (error.getKind().equals(RetrofitError.Kind.UNEXPECTED)) {
                        Toast.makeText(OrderApprovalReturnActivity.this, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
                    } else {
                        error.printStackTrace();
                    }
                    // The progress dialog is dismissed on every failure path, so the user can tap
                    // OK again to retry.
                    progressDialog.dismiss();
                }
            });

        }
        catch (Exception ex)
        {
            // Same once-only error screen guard, reached only by exceptions thrown before the
            // request has been sent.
            ex.printStackTrace();
            if(!errorScreenShown)
            {
                errorScreenShown=true;
                Intent intent=new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_approval_returned");
                startActivity(intent);
            }
        }

    }

    /**
     * Only builds the dialog and does not show it. The caller creates it, stores it in alertDialog
     * and shows it. The dialog cannot be cancelled, so the OK button, which dismisses it through
     * alertDialog, is the only way to close it.
     */
    private void showErrorDialog(int message_id)
    {
        alertBuilder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.selronix))
                .setMessage(getResources().getString(message_id))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        alertDialog.dismiss();
                    }
                });
    }
  /**
   * Used when the local order cannot be verified. It stops the progress dialog if one exists and
   * shows a dialog that cannot be cancelled, whose OK closes the screen.
   */
  public void showErrorAndFinish()
  {
      if(progressDialog!=null)
      {
          progressDialog.dismiss();
      }
      // The dialog is kept in a local variable, not in alertDialog, so onDestroy does not dismiss
      // it and the OK handler uses the dialog argument it receives.
      AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).
              setTitle(getResources().getString(R.string.selronix)).
              setMessage(getResources().getString(R.string.some_went_wrong))
              .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {

                      // The activity finishes before the dialog is dismissed; both calls run in
                      // the same click.
                      finish();
                      dialog.dismiss();
                  }
              }).create();
      dialog.show();

  }


}

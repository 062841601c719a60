/*
 * Shows one order's documents in a cover-flow carousel and lets a distributor approve or return
 * the order. onCreate binds an OrderReviewViewModel that reports back through onReviewLoaded,
 * onReviewFailed and onReviewError. initViews reads the order id, return note and status from the
 * launching intent, picks which action buttons to show, and then either sends the user to login or
 * starts the fetch behind a progress dialog. Approve and return each confirm in a dialog, then
 * send a JSON body through WebServiceAsyncTask, whose reply comes back as a Message to handler.
 * Almost every failure path opens the same error screen, and errorScreenShown keeps that to once
 * per instance.
 */
package com.selronix.docucite.order.orderapprovalreview.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.OarDocumentsBindingBase;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.image.zoom.screen.view.ZoomPreviewActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.Documents;
import com.selronix.docucite.model.OrderReviewModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.utils.ImageLoadTask;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.ResultCodes;
import com.selronix.docucite.view.review.callback.OrderReviewCallback;
import com.selronix.docucite.view.review.model.OrderReviewViewModel;

import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;

/**
 * Serves as the click listener for every header and action button and as the OrderReviewCallback
 * the view model reports to, so all load results arrive through the three onReview methods.
 */
public class OrderApprovalReviewActivity extends AppCompatActivity implements View.OnClickListener, OrderReviewCallback {

    /**
     * Approve and return are shown only to a distributor viewing an order in NEEDS APPROVAL; the
     * return-note button is shown only to a distributor on a RETURNED order.
     */
    private ImageView helpButton, backButton, returnButton, approveButton, returnNoteButton;
    private TextView documentCountText,noDocumentsText;
    private CoverFlow coverFlow;
    private ProgressBar progressBar;
    private Context context;
    /**
     * Index of the carousel item last reported by onItemSelected; a tap opens the zoom preview
     * only when the tapped position equals this value.
     */
    private int selectedPosition;
    /**
     * Dialog created from dialogBuilder in onReviewFailed; the builder's OK handler dismisses it
     * through this field, and onDestroy dismisses it if it is still showing.
     */
    private androidx.appcompat.app.AlertDialog alertDialog;
    /**
     * Replaced on every LiveData change in onReviewLoaded and read both by the adapter and by the
     * item click listener, which indexes it by carousel position.
     */
    private List<Documents> documents;
    /**
     * Created only in initViews' fetch branch, so every dismiss call elsewhere first checks it for
     * null.
     */
    private ProgressDialog progressDialog;
    private OrderReviewViewModel viewModel;
    /**
     * Taken from the intent extras; apiOrderId goes into the fetch, the request URL and the JSON
     * body, returnNote pre-fills the dialogs, and status drives button visibility.
     */
    private String apiOrderId, returnNote,status;
    /**
     * Rebuilt by showErrorDialog with a given message; callers must run showErrorDialog before
     * create() so the dialog shows the right text.
     */
    private androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    /**
     * errorScreenShown is set just before the error screen first starts, so later failures in the
     * same instance only log; isDistributor comes from LoginPrefs in onCreate.
     */
    private boolean errorScreenShown = false, isDistributor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Application application = getApplication();
            // Screenshots are blocked before the layout is inflated, so the documents are covered
            // from the first frame.
            AppUtils.disableScreenshots(this, true);
            OarDocumentsBindingBase activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_approval_review);
            viewModel = new OrderReviewViewModel(application, this);
            activityBinding.setModel(viewModel);
            activityBinding.setCallback(this);
            activityBinding.executePendingBindings();
            // setupCoverFlow reads display metrics through this field, so it must be set before
            // any review data can arrive.
            context = this;
            SharedPreferences loginPrefs = this.getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            // Read before initViews because the button visibility there depends on it; a missing
            // key counts as not a distributor.
            isDistributor = loginPrefs.getBoolean("isDistributor", false);

            initViews();

        }catch (Exception e){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorScreenShown){
                errorScreenShown = true;

                Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type","order_approval_review");
                startActivity(intent);

            }
        }

    }

    /**
     * Wires the views, chooses the action buttons from status, then either asks for login or
     * starts loading the order.
     */
    private void initViews() {
        try {
            ActivityHelper.startAppCenter(OrderApprovalReviewActivity.this);

            documentCountText = findViewById(R.id.txtOARDocumentCount);
            noDocumentsText = (TextView)findViewById(R.id.noDocumentsTV);
            // Hidden until onReviewLoaded finds no documents.
            noDocumentsText.setVisibility(View.GONE);

            backButton = (ImageView) findViewById(R.id.order_approve_back_img);
            returnButton = (ImageView) findViewById(R.id.order_approve_return_img);
            approveButton = (ImageView) findViewById(R.id.order_approve_approve_img);
            returnNoteButton = (ImageView) findViewById(R.id.order_approve_return_note_img);
            coverFlow = (CoverFlow) findViewById(R.id.cover_flow_OAR);
            progressBar = (ProgressBar) OrderApprovalReviewActivity.this.findViewById(R.id.OARProgressBar);

            apiOrderId = getIntent().getStringExtra("api_order_id");
            returnNote =getIntent().getStringExtra("returnNote");
            status =getIntent().getStringExtra("status");

            // Example: a distributor with status "RETURNED" sees only the return-note button; a
            // non-distributor never sees any of the three. A missing status extra makes the equals
            // call throw, which falls to the catch and opens the error screen.
            if(isDistributor){
                if(status.equals("NEEDS APPROVAL"))
                {
                    returnButton.setVisibility(View.VISIBLE);
                    approveButton.setVisibility(View.VISIBLE);
                    returnNoteButton.setVisibility(View.GONE);
                }
                else if (status.equals("RETURNED"))
                {
                    returnButton.setVisibility(View.GONE);
                    approveButton.setVisibility(View.GONE);
                    returnNoteButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    returnButton.setVisibility(View.GONE);
                    approveButton.setVisibility(View.GONE);
                    returnNoteButton.setVisibility(View.GONE);
                }
            }
            else
            {
                returnButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.GONE);
                returnNoteButton.setVisibility(View.GONE);
            }

            helpButton =  (ImageView) findViewById(R.id.headerImgHelp);
            ImageView headerLogoImageView = (ImageView) findViewById(R.id.headerImgIcon);
            headerLogoImageView.setBackgroundResource(R.drawable.order_approval_icon_esign_header);

            TextView headerTextView = (TextView) findViewById(R.id.headerTextTitle);
            headerTextView.setText(getResources().getString(R.string.order_approval_header));

            helpButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            returnButton.setOnClickListener(this);
            approveButton.setOnClickListener(this);
            returnNoteButton.setOnClickListener(this);

            // Copies the saved base URL into the static AppConfig.baseUrl before any request is
            // made.
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(OrderApprovalReviewActivity.this);
            AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
            String authToken = AppUtils.getValidAuthToken(OrderApprovalReviewActivity.this);
            boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
            // Login is forced only when online without a token; offline with no token still falls
            // to the fetch branch below.
            if(TextUtils.isEmpty(authToken) && isOnline){
                Intent intentLogin = new Intent(OrderApprovalReviewActivity.this, LoginMVVMActivity.class);
                intentLogin.putExtra("From OrderApprovalReviewActivity", true);
                // Uses 463 as the request code; onActivityResult refetches when the login screen
                // returns that same number as its result code.
                startActivityForResult(intentLogin, 463);

            }else {
                // Not cancelable, so the screen is blocked until one of the onReview callbacks
                // dismisses it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.loading_order_details));
                progressDialog.setCancelable(false);
                progressDialog.show();
                viewModel.loadOrderReview(apiOrderId);
            }
        }catch (Exception e){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorScreenShown){
                errorScreenShown = true;

                Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type","order_approval_review");
                startActivity(intent);

            }
        }


    }

    /**
     * Builds a fresh adapter over the current documents each time data loads, sets spacing by
     * screen density, then attaches the listeners.
     */
    private void setupCoverFlow(CoverFlow coverFlow) {
        try {
            DocumentAdapter coverImageAdapter = new DocumentAdapter(this);
            coverImageAdapter.setDocuments(documents);

            coverFlow.setAdapter(coverImageAdapter);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Spacing per density: medium gets 30, high and xhigh get 20, 560 dpi gets -30 so
            // neighbours overlap, low keeps the widget's own spacing, and any other density, such
            // as 480 dpi, gets -20.
            switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    coverFlow.setSpacing(30);
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                case DisplayMetrics.DENSITY_XHIGH:
                    coverFlow.setSpacing(20);
                    break;
                case DisplayMetrics.DENSITY_560:
                    coverFlow.setSpacing(-30);
                    break;
                default:
                    coverFlow.setSpacing(-20);
            }
            // Starts on the first item so the carousel agrees with the "1 of N" counter the caller
            // sets.
            coverFlow.setSelection(0, true);
            coverFlow.setAnimationDuration(1000);

            setupCoverFlowListeners(coverFlow);
        }catch (Exception e){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorScreenShown){
                errorScreenShown = true;

                Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type","order_approval_review");
                startActivity(intent);

            }
        }

    }

    private void setupCoverFlowListeners(final CoverFlow coverFlow) {

        try {
            coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    try {
                        boolean isOnline = AppUtils.isOnWifiOrMobile(OrderApprovalReviewActivity.this);
                        // Only a tap on the item that is already selected opens a preview.
                        if (selectedPosition == position) {
                            if (isOnline) {
                                // Throws on malformed document data before the preview is opened
                                Base64.decode(documents.get(position).getDocumentBytes(), Base64.NO_WRAP);
                                // Only the document id is passed; the preview screen does not
                                // receive the bytes in the intent.
                                String docID = documents.get(position).getDocumentId();

                                Intent i = new Intent(OrderApprovalReviewActivity.this, ZoomPreviewActivity.class);
                                i.putExtra("docID", docID);
                                startActivity(i);
                            } else {
                                AppUtils.showMessageDialog(OrderApprovalReviewActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_order_review_documents));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            coverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent,
                                           View view, int position, long id) {
                    try {

                        selectedPosition = position;
                        // Example: selecting position 2 of a five-document carousel shows "3 of
                        // 5", with "of" taken from resources.
                        documentCountText.setText((position + 1) + " " + getResources().getString(R.string.of) + " " + coverFlow.getCount());

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }catch (Exception e){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorScreenShown){
                errorScreenShown = true;

                Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type","order_approval_review");
                startActivity(intent);

            }
        }



    }


    /**
     * On API 21 to 25 the current resources' locale is copied into the override configuration
     * before super applies it, so the override keeps that locale.
     */
    @SuppressLint("NewApi")
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {

        if(Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <=25){
            Configuration originalConfiguration = getResources().getConfiguration();
            overrideConfiguration.setLocale(originalConfiguration.locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleContextWrapper before the activity uses it.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));

    }

    /**
     * Observes with the activity as lifecycle owner, so changes are delivered only while the
     * activity is started and observation ends when it is destroyed.
     */
    @Override
    public void onReviewLoaded(LiveData<OrderReviewModel> orderReviewModelLiveData) {
        orderReviewModelLiveData.observe(this, new Observer<OrderReviewModel>() {

            @Override
            public void onChanged(OrderReviewModel model) {
                try {
                    documents = model.getDocuments();
                    // A null or empty list shows the no-documents text and hides both the counter
                    // and the carousel.
                    if(documents != null && documents.size() > 0) {
                        documentCountText.setVisibility(View.VISIBLE);
                        noDocumentsText.setVisibility(View.GONE);
                        coverFlow.setVisibility(View.VISIBLE);
                        // The adapter must be in place before the counter text below, because that
                        // text reads coverFlow.getCount() from it.
                        setupCoverFlow(coverFlow);
                        documentCountText.setText("1 " + getResources().getString(R.string.of) + " "  + coverFlow.getCount());

                    }else {
                        documentCountText.setVisibility(View.GONE);
                        noDocumentsText.setVisibility(View.VISIBLE);
                        coverFlow.setVisibility(View.GONE);
                    }

                    // The progress dialog is dismissed on both the documents and the empty path; a
                    // null model throws and ends in the catch instead.
                    if(progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }catch (Exception e){
                    if (progressDialog != null){
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    if (!errorScreenShown){
                        errorScreenShown = true;

                        Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type","order_approval_review");
                        startActivity(intent);

                    }
                }

            }
        });
    }

    /**
     * Maps the Retrofit error kind to a message, builds and shows a dialog whose OK button goes
     * back to the order list, and always dismisses the progress dialog at the end.
     */
    @Override
    public void onReviewFailed(RetrofitError error) {
        // Each branch runs showErrorDialog first, so dialogBuilder holds that branch's message
        // when create() is called.
        if (error.getKind().equals(RetrofitError.Kind.NETWORK)) {
            showErrorDialog(R.string.no_internet_message);
            alertDialog = dialogBuilder.create();
            alertDialog.show();
        } else if (error.getKind().equals(RetrofitError.Kind.CONVERSION)) {
            showErrorDialog(R.string.some_went_wrong);
            alertDialog = dialogBuilder.create();
            alertDialog.show();
        } else if (error.getKind().equals(RetrofitError.Kind.HTTP)) {
            // One-shot flag: it is cleared here and exactly one HTTP error passes with no dialog,
            // though the progress dialog is still dismissed below.
            if(AppConfig.skipNextHttpError){
                AppConfig.skipNextHttpError = false;
            }else {
                showErrorDialog(R.string.some_went_wrong);
                alertDialog = dialogBuilder.create();
                alertDialog.show();
            }
        } else {
            if (!error.getKind().equals(RetrofitError.Kind.UNEXPECTED)) {
                error.printStackTrace();
            }
            showErrorDialog(R.string.some_went_wrong);
            alertDialog = dialogBuilder.create();
            alertDialog.show();
        }

        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Exceptions that are not Retrofit errors dismiss the progress dialog and go to the error
     * screen once.
     */
    @Override
    public void onReviewError(Exception ex) {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        ex.printStackTrace();
        if (!errorScreenShown){
            errorScreenShown = true;

            Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
            intent.putExtra("error_screen_from_type","order_approval_review");
            startActivity(intent);

        }
    }

    /**
     * Compares the result code, not the request code, with 463; on a match the order is fetched
     * again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 463)
        {
            viewModel.loadOrderReview(apiOrderId);
        }
    }

    /**
     * Deletes the files in the "selronixOrderReview" directory. Because super is not called, the
     * system back key leaves the activity open; only the header back button finishes it.
     */
    @Override
    public void onBackPressed() {
        AppUtils.clearDirectory(this, "selronixOrderReview");
    }

    /**
     * Buttons are matched by identity against the views stored in initViews.
     */
    @Override
    public void onClick(View v) {

        // Help needs a connection; HelpActivity receives the key "url_order_approval" rather than
        // an address.
        if (v == helpButton) {
            boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
            if (!isOnline) {
                AppUtils.showMessageDialog(OrderApprovalReviewActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
            } else {
                Intent intent = new Intent(OrderApprovalReviewActivity.this, HelpActivity.class);
                intent.putExtra("url", "url_order_approval");
                startActivity(intent);
            }
        } else if (v == backButton) {
            finish();
        } else if (v == returnButton) {
            LayoutInflater li = LayoutInflater.from(OrderApprovalReviewActivity.this);
            View returnAlertDialog = li.inflate(R.layout.alert_order_approval_return, null);


            AlertDialog.Builder builder = new AlertDialog.Builder(OrderApprovalReviewActivity.this);
            builder.setTitle(getResources().getString(R.string.order_return_alert_title));
            builder.setMessage(getResources().getString(R.string.order_return_alert_msg));
            builder.setCancelable(false);
            builder.setView(returnAlertDialog);

            final EditText returnNoteEdit = (EditText) returnAlertDialog.findViewById(R.id.alert_order_approval_return_edit_text);
            // The note is pre-filled only when it is non-empty and not the literal text "null".
            if (!TextUtils.isEmpty(returnNote) && returnNote.length() > 0)
            {
                if(!TextUtils.isEmpty(returnNote) && !returnNote.equals("null"))
                    returnNoteEdit.setText(returnNote);
            }

            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    try {
                        dialog.dismiss();
                        String returnText = returnNoteEdit.getText().toString();
                        // An empty note, or one reading "null", is replaced by the default return
                        // message from resources.
                        if (TextUtils.isEmpty(returnText) || returnText.equals("null")) {
                            returnText = getResources().getString(R.string.order_return_alert_tool_tip_default_message);
                        }

                        boolean isOnline = AppUtils.isOnWifiOrMobile(OrderApprovalReviewActivity.this);
                        if (isOnline) {
                            // The token is checked again at confirm time, since it can have become
                            // empty while the dialog was open.
                            String authToken = AppUtils.getValidAuthToken(OrderApprovalReviewActivity.this);
                            if (!TextUtils.isEmpty(authToken)) {

                                // Example body: {"apiOrderId":"123","returnNote":"Wrong
                                // size","status":"RETURNED"}, sent as a string.
                                JSONObject updateObject = new JSONObject();
                                updateObject.put("apiOrderId", apiOrderId);
                                updateObject.put("returnNote", returnText);
                                updateObject.put("status", "RETURNED");
                                updateOrderApprovalStatus(WebServiceAsyncTask.RequestType.ORDER_APPROVAL_RETURN, apiOrderId, updateObject.toString());
                            } else {
                                // A missing token sends the user to login with the same 463 code
                                // used in initViews.
                                Intent intentLogin = new Intent(OrderApprovalReviewActivity.this, LoginMVVMActivity.class);
                                intentLogin.putExtra("From OrderApprovalReviewActivity", true);
                                startActivityForResult(intentLogin, 463);
                            }
                        } else {
                            // The offline case shows the online_status_help text.
                            AppUtils.showMessageDialog(OrderApprovalReviewActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if (!errorScreenShown){
                            errorScreenShown = true;

                            Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type","order_approval_review");
                            startActivity(intent);

                        }
                    }

                }
            });

            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } else if (v == approveButton) {
            AlertDialog.Builder approveBuilder = new AlertDialog.Builder(OrderApprovalReviewActivity.this);
            approveBuilder.setTitle(getResources().getString(R.string.order_approve_alert_title));
            approveBuilder.setMessage(getResources().getString(R.string.order_approve_alert_msg));
            approveBuilder.setCancelable(false);

            approveBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    try {
                        boolean isOnline = AppUtils.isOnWifiOrMobile(OrderApprovalReviewActivity.this);
                        if (isOnline) {
                            String authToken = AppUtils.getValidAuthToken(OrderApprovalReviewActivity.this);
                            if (!TextUtils.isEmpty(authToken)) {
                                JSONObject updateObject = new JSONObject();
                                updateObject.put("apiOrderId", apiOrderId);
                                updateObject.put("status", "APPROVED");
                                updateOrderApprovalStatus(WebServiceAsyncTask.RequestType.ORDER_APPROVAL_APPROVE, apiOrderId, updateObject.toString());
                            } else {
                                Intent intentLogin = new Intent(OrderApprovalReviewActivity.this, LoginMVVMActivity.class);
                                intentLogin.putExtra("From OrderApprovalReviewActivity", true);
                                startActivityForResult(intentLogin, 463);
                            }
                        } else {
                            AppUtils.showMessageDialog(OrderApprovalReviewActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if (!errorScreenShown){
                            errorScreenShown = true;

                            Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type","order_approval_review");
                            startActivity(intent);

                        }
                    }

                }
            });

            approveBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog approveAlert = approveBuilder.create();
            approveAlert.show();
        } else if (v == returnNoteButton) {
            LayoutInflater li = LayoutInflater.from(OrderApprovalReviewActivity.this);
            View returnNoteAlertDialog = li.inflate(R.layout.alert_order_approval_return_note, null);


            AlertDialog.Builder builder = new AlertDialog.Builder(OrderApprovalReviewActivity.this);
            builder.setCancelable(false);
            builder.setView(returnNoteAlertDialog);

            TextView returnNoteEdit = (TextView) returnNoteAlertDialog.findViewById(R.id.alert_order_approval_return_title_message);
            returnNoteEdit.setText(getResources().getString(R.string.order_approval_return_note));

            TextView returnNoteMessageEdit = (TextView) returnNoteAlertDialog.findViewById(R.id.alert_order_approval_return_long_message);
            // The same empty and "null" checks as the return dialog; otherwise the message view
            // keeps its layout text.
            if (!TextUtils.isEmpty(returnNote) && returnNote.length() > 0)
            {
                if(!TextUtils.isEmpty(returnNote) && !returnNote.equals("null"))
                    returnNoteMessageEdit.setText(returnNote);
            }

            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });

            AlertDialog alert = builder.create();
            alert.show();



        }

    }

    /**
     * Built with Handler(Callback) while the activity is constructed, so it uses that thread's
     * looper and runs on the main thread. WebServiceAsyncTask delivers its result here in a Bundle
     * with keys "response" and "request_type".
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                ServiceResponse serviceResponseData = (ServiceResponse) bundle.getSerializable("response");
                String responseCode = null, responseMessage = null;

                if (serviceResponseData != null) {
                    responseMessage = serviceResponseData.getResponseMessage();
                }
                if (serviceResponseData != null) {
                    responseCode = serviceResponseData.getResponseCode();
                }

                // Success is only the response code "200", compared as a string, ignoring case; a
                // null response goes to the failure branch.
                if (responseCode != null && responseCode.equalsIgnoreCase("200")) {
                    // The request type travels as the enum constant's name; an unknown name makes
                    // valueOf throw, which ends in the outer catch.
                    WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(bundle.getString("request_type"));
                    switch (requestType) {

                        case ORDER_APPROVAL_APPROVE:
                            try {
                                Intent intentOAA = new Intent(OrderApprovalReviewActivity.this, ConfirmMessageActivity.class);
                                intentOAA.putExtra("ORDER_APPROVAL_THANK_YOU_SCREEN", "APPROVED");
                                // Opens the confirmation screen with CLEAR_TOP and finishes this
                                // screen, so back does not return to the reviewed order.
                                intentOAA.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intentOAA);
                                finish();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;
                        case ORDER_APPROVAL_RETURN:
                            try {
                                Intent intentOAA = new Intent(OrderApprovalReviewActivity.this, ConfirmMessageActivity.class);
                                intentOAA.putExtra("ORDER_APPROVAL_THANK_YOU_SCREEN", "RETURNED");
                                intentOAA.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intentOAA);
                                finish();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;
                        default:
                            break;

                    }

                }else {
                    // A pending CODE_NOT_FOUND action is consumed and reset to 0, showing the
                    // generic message instead of the server's.
                    if(AppConfig.pendingAction == ResultCodes.CODE_NOT_FOUND){
                        AppConfig.pendingAction = 0;
                        AppUtils.showMessageDialog(OrderApprovalReviewActivity.this, OrderApprovalReviewActivity.this.getResources().getString(R.string.selronix), OrderApprovalReviewActivity.this.getResources().getString(R.string.some_went_wrong));
                    }else {
                        // Prefers the server message unless it is empty or "null"; next the
                        // offline text; otherwise the generic message.
                        if (responseMessage != null && responseMessage.length() > 0 && !"null".equalsIgnoreCase(responseMessage)) {
                            AppUtils.showMessageDialog(OrderApprovalReviewActivity.this, OrderApprovalReviewActivity.this.getResources().getString(R.string.selronix), responseMessage);
                        } else if (!AppUtils.isOnWifiOrMobile(OrderApprovalReviewActivity.this)) {
                            AppUtils.showMessageDialog(OrderApprovalReviewActivity.this, OrderApprovalReviewActivity.this.getResources().getString(R.string.selronix), OrderApprovalReviewActivity.this.getResources().getString(R.string.online_status_order_approval));
                        } else {
                            AppUtils.showMessageDialog(OrderApprovalReviewActivity.this, OrderApprovalReviewActivity.this.getResources().getString(R.string.selronix), OrderApprovalReviewActivity.this.getResources().getString(R.string.some_went_wrong));
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                if (!errorScreenShown){
                    errorScreenShown = true;

                    Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type","order_approval_review");
                    startActivity(intent);

                }
            }

            // Returning true marks the message as handled, even when handling failed.
            return true;
        }
    });

    /**
     * Sends a status update for one order to the order-approvals endpoint; the reply arrives later
     * in handler.
     */
    private void updateOrderApprovalStatus(WebServiceAsyncTask.RequestType requestType, String approveId, String updateData) 
    {
        try {
            String authToken = AppUtils.getValidAuthToken(OrderApprovalReviewActivity.this);
            if (!TextUtils.isEmpty(authToken)) {

                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                preferenceManager.init(OrderApprovalReviewActivity.this);
                // The base URL is reloaded from preferences so the request uses the saved value.
                AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
                String baseURL = AppConfig.baseUrl;

                // Example: approveId "123" gives the path "/api/V1/OrderApprovals(123)", appended
                // to the base URL.
                String webServicePath = "/api/V1/OrderApprovals(" + approveId + ")";
                String urlStr = baseURL + webServicePath;
                System.out.println("OrderApprovalReviewActivity updateOrderApprovalStatus :::  " + urlStr);
                // Passing handler is what routes the result back to handleMessage.
                AsyncTask<String, String, ServiceResponse> task = new WebServiceAsyncTask(handler, requestType, OrderApprovalReviewActivity.this, urlStr, updateData, true);

                // The token is passed as the execute argument; with no connection the task is
                // never run and no message is shown.
                if (AppUtils.checkNetworkConnectivity(OrderApprovalReviewActivity.this)) {
                    task.execute(authToken);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            if (!errorScreenShown){
                errorScreenShown = true;

                Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type","order_approval_review");
                startActivity(intent);

            }
        }

    }

    /**
     * Dismisses any dialogs still showing so none outlives the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }

            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        }
    }

    /**
     * Only builds dialogBuilder with the no-internet message; nothing is shown here, and
     * onReviewFailed rebuilds it with its own message before creating a dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        showErrorDialog(R.string.no_internet_message);
    }

    /**
     * Builds the dialog but neither creates nor shows it; the caller must store the created dialog
     * in alertDialog, because the OK handler dismisses through that field before going to the
     * order list.
     */
    private void showErrorDialog(int errorMessageId) {
        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.selronix))
                .setMessage(getResources().getString(errorMessageId))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();

                        navigateToOrderApprovalList();
                    }
                });
    }

    /**
     * Sets the is_Order_Approval_Screen_Navigation preference, opens the order list with CLEAR_TOP
     * and finishes this screen.
     */
    private void navigateToOrderApprovalList() 
    {
        try {
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(OrderApprovalReviewActivity.this);

            preferenceManager.putBoolean("is_Order_Approval_Screen_Navigation", true);
            Intent intent = new Intent(this, OrderApprovalListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }catch (Exception e){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorScreenShown){
                errorScreenShown = true;

                Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type","order_approval_review");
                startActivity(intent);

            }
        }


    }

    /**
     * Carousel adapter over the document list; setDocuments must run before the carousel queries
     * it, since getCount and getItem read the list directly.
     */
    public class DocumentAdapter extends BaseAdapter {
        private final Context context;
        private List<Documents> documents;


        public DocumentAdapter(Context ctx) {
            this.context = ctx;
        }


        public void setDocuments(List<Documents> lstDocuments) {
            this.documents = lstDocuments;
        }

        @Override
        public int getCount() {
            return documents.size();
        }

        @Override
        public Object getItem(int position) {
            return documents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, as the list has no other stable key here.
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            try {
                if (convertView == null) {
                    imageView = new ImageView(context);

                    int width = (int) getResources().getDimension(R.dimen.order_approval_review_cover_img_dynamic_width);
                    int height = (int) getResources().getDimension(R.dimen.order_approval_review_cover_img_dynamic_height);

                    imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } else {
                    imageView = (ImageView) convertView;
                }

                // Each bind starts an ImageLoadTask on the Base64-decoded bytes, sharing the
                // activity's progressBar; a document with null bytes starts no task, so a reused
                // view keeps its previous image.
                Documents lstItemDocuments = documents.get(position);
                try {
                    ImageLoadTask task = new ImageLoadTask(imageView, progressBar);
                    Log.e("lstItemDocuments", String.valueOf(lstItemDocuments.getDocumentId()));
                    if (lstItemDocuments.getDocumentBytes() != null) {
                        task.execute(Base64.decode(lstItemDocuments.getDocumentBytes(), Base64.NO_WRAP));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                // A failure outside the image load dismisses the progress dialog, opens the error
                // screen once, and still returns whatever view was assigned.
                if (progressDialog != null){
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                if (!errorScreenShown){
                    errorScreenShown = true;

                    Intent intent = new Intent(OrderApprovalReviewActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type","order_approval_review");
                    startActivity(intent);

                }
            }
            return imageView;
        }
    }
}

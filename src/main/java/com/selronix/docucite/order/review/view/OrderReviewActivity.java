/*
 * Shows one order for review: it loads the order by the "api_order_id" extra and fills the header
 * text, the new-order or matched-order panel and a cover flow of document images. onCreate builds
 * the view model, and initViews either starts the load or first sends the user to log in. The view
 * model reports back through the EsignReviewCallback methods; a successful load delivers LiveData
 * whose observer fills the screen and builds the cover flow adapter. All failure paths share one
 * errorHandled flag, so at most one ErrorScreenActivity is started, and screenType picks which
 * error variant is opened. When the error screen returns, the activity clears the
 * "selronixOrderReview" directory and finishes.
 */
package com.selronix.docucite.order.review.view;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.OrderListBinding;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.image.zoom.screen.view.ImageZoomMainActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.model.Documents;
import com.selronix.docucite.model.OrderReviewModel;
import com.selronix.docucite.view.esign.callback3.EsignReviewCallback;
import com.selronix.docucite.orderreview.viewmodel.OrderReviewViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.utils.ImageLoadTask;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.List;

import retrofit.RetrofitError;

/**
 * Activity that is its own click listener for the header buttons and its own EsignReviewCallback,
 * so the view model hands load results straight back to it.
 */
public class OrderReviewActivity extends AppCompatActivity implements View.OnClickListener, EsignReviewCallback {
    private CoverFlow coverFlow;
    private OrderReviewViewModel viewModel;
    private ImageView helpButton,
            backButton;
    private String orderId;
    private TextView customerNameTV;
    private TextView salesPersonNameTV;
    private TextView salesPersonCodeTV;
    private TextView documentCountText;
    private TextView noDocumentsText;
    /**
     * Documents from the latest LiveData emission; the cover flow adapter and the item click
     * handler both index into this list by cover position.
     */
    private List<Documents> documents;
    private AlertDialog alertDialog;
    /**
     * Builder for the next alert; it is replaced by each showErrorDialog call, and
     * onEsignReviewFailed turns whichever builder is current into alertDialog.
     */
    private AlertDialog.Builder dialogBuilder;
    private ProgressDialog progressDialog;
    private ProgressBar progressBar;
    private RelativeLayout newOrderLayout, matchOrderLayout;
    private TextView actionTypeMatchText;
    private TextView matchIDText;
    /**
     * Starts empty but is overwritten in initViews by the "screenType" extra, which may be null;
     * every use goes through TextUtils.isEmpty, so a missing extra means no error screen and no
     * return to SwipeViewActivity.
     */
    private String screenType = "";
    private Context context;
    /**
     * One-shot guard shared by every catch block and onEsignReviewError, so several failures in a
     * row open ErrorScreenActivity only once.
     */
    private boolean errorHandled = false;
    /**
     * Index of the cover currently centered, kept by the selection listener and compared on click;
     * it starts at 0, which matches the initial setSelection(0) in setupCoverFlow.
     */
    private int selectedPosition;
    
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocaleContextWrapper.applySettingsLanguage before the
        // activity attaches it, so the resources read in initViews come from that wrapped context.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the view model must exist before initViews, because initViews may
        // call viewModel.loadOrderReview right away, and context must be set before setupCoverFlow
        // reads display metrics from it.
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        AppUtils.disableScreenshots(this, true);
        OrderListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_order_review);
        viewModel = new OrderReviewViewModel(application, this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        context = this;
        initViews();
    }
    
    /**
     * Binds the views, reads the launch extras, shows the blocking progress dialog and then either
     * starts the login flow or loads the order; any exception sends the user to the error screen
     * picked by screenType.
     */
    private void initViews() {
        try {
            ActivityHelper.startAppCenter(this);
            newOrderLayout = findViewById(R.id.relORBelowTitleNewOrder);
            matchOrderLayout = findViewById(R.id.relORBelowTitleMatchOrder);
            actionTypeMatchText = findViewById(R.id.txtORActionTypeMatch);
            matchIDText = findViewById(R.id.txtORActionTypeMatchOrderID);
            
            customerNameTV = findViewById(R.id.txtORCustomerName);
            salesPersonNameTV = findViewById(R.id.txtORSalesPersonName);
            salesPersonCodeTV = findViewById(R.id.txtORSalesPersonCode);
            documentCountText = findViewById(R.id.txtORDocumentCount);
            backButton = findViewById(R.id.mto_back);
            noDocumentsText = findViewById(R.id.noDocumentsTV);
            noDocumentsText.setVisibility(View.GONE);
            
            coverFlow = findViewById(R.id.cover_flow_OR);
            progressBar = findViewById(R.id.progressBar);
            
            // orderId is kept so that the same id can be used for a reload after login in
            // onActivityResult.
            Intent intent = getIntent();
            orderId = intent.getStringExtra("api_order_id");
            screenType = intent.getStringExtra("screenType");
            
            helpButton = findViewById(R.id.headerImgHelp);
            
            ImageView headerImgIcon = findViewById(R.id.headerImgIcon);
            headerImgIcon.setBackgroundResource(R.drawable.v3_header_order_review);
            
            TextView textTitle = findViewById(R.id.headerTextTitle);
            textTitle.setText(getResources().getString(R.string.order_review));
            
            // Both action panels stay hidden until onChanged knows whether the order is NEW or
            // matched.
            newOrderLayout.setVisibility(View.GONE);
            matchOrderLayout.setVisibility(View.GONE);
            progressDialog = new ProgressDialog(this);
            
            helpButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            
            // The dialog cannot be cancelled, so it stays up until a load callback, an error path
            // or onDestroy dismisses it.
            progressDialog.setMessage(getResources().getString(R.string.loading_order_details));
            progressDialog.setCancelable(false);
            progressDialog.show();
            
            // The preference manager is initialised with this activity before reading
            // "base_url_key", and AppConfig.baseUrl is overwritten with that value (or "" if it is
            // absent) before any load starts.
            PreferenceManager prefs = PreferenceManager.getInstance();
            prefs.init(this);
            AppConfig.baseUrl = prefs.getString("base_url_key", "");
            String authToken = AppUtils.getValidAuthToken(this);
            boolean hasNetwork = AppUtils.isOnWifiOrMobile(getApplicationContext());
            
            // Without a token while online the user has to log in before the order can be loaded
            if (TextUtils.isEmpty(authToken) && hasNetwork) {
                Intent intent1 = new Intent(OrderReviewActivity.this, LoginMVVMActivity.class);
                intent1.putExtra("From OrderReviewActivity", true);
                startActivityForResult(intent1, 447);
            } else {
                // Also reached with no token when there is no network, so the load is attempted
                // and any failure comes back through onEsignReviewFailed or onEsignReviewError.
                viewModel.loadOrderReview(orderId);
            }
        } catch (Exception e) {
            // The progress dialog is dismissed first so that it does not remain over the error
            // screen.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorHandled) {
                errorHandled = true;
                
                // "orderHistory" and any unrecognised value share the default branch; only
                // "messageDetails" forwards the launching intent's position and checkType so the
                // error screen can hand them back.
                if (!TextUtils.isEmpty(screenType)) {
                    switch (screenType) {
                        case "orderHistory":
                        default:
                            Intent intent2 = new Intent(this, ErrorScreenActivity.class);
                            intent2.putExtra("error_screen_from_type", "order_review_from_history");
                            // Request code 233 pairs with the result code 233 that
                            // onActivityResult treats as a request to leave this screen.
                            startActivityForResult(intent2, 233);
                            break;
                        
                        case "messageDetails":
                            Intent intent3 = new Intent(this, ErrorScreenActivity.class);
                            intent3.putExtra("position", getIntent().getIntExtra("position", 0));
                            intent3.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                            intent3.putExtra("error_screen_from_type", "order_review_from_message_details");
                            startActivityForResult(intent3, 233);
                            break;
                        
                        case "messages_inbox":
                            Intent intent4 = new Intent(this, ErrorScreenActivity.class);
                            intent4.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                            startActivityForResult(intent4, 233);
                            break;
                    }
                    
                }
            }
        }
    }
    
    /**
     * Builds a fresh DocumentAdapter over the current documents list, sets density-based spacing
     * between covers, centers the first cover and attaches the listeners; onChanged calls it only
     * when documents is non-empty.
     */
    private void setupCoverFlow(CoverFlow mCoverFlow) {
        try {
            DocumentAdapter adapter = new DocumentAdapter(this);
            adapter.setDocuments(documents);
            mCoverFlow.setAdapter(adapter);
            int dpi = context.getResources().getDisplayMetrics().densityDpi;
            
            // Spacing between the covers depends on the screen density
            switch (dpi) {
                // Low density leaves the CoverFlow's existing spacing untouched; for example a 160
                // dpi screen gets 30, 320 dpi gets 20, 560 dpi gets -30, and any other density
                // such as 480 falls to the default of -20, so the covers overlap.
                case DisplayMetrics.DENSITY_LOW:
                    break;
                
                case DisplayMetrics.DENSITY_MEDIUM:
                    mCoverFlow.setSpacing(30);
                    break;
                
                case DisplayMetrics.DENSITY_HIGH:
                case DisplayMetrics.DENSITY_XHIGH:
                    mCoverFlow.setSpacing(20);
                    break;
                
                case DisplayMetrics.DENSITY_560:
                    mCoverFlow.setSpacing(-30);
                    break;
                
                default:
                    mCoverFlow.setSpacing(-20);
                    break;
            }
            // Centers cover 0, which matches the initial selectedPosition of 0 and the "1 of N"
            // text set by the caller.
            mCoverFlow.setSelection(0, true);
            mCoverFlow.setAnimationDuration(1000);
            setupCoverFlowListeners(mCoverFlow);
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorHandled) {
                errorHandled = true;
                if (!TextUtils.isEmpty(screenType)) {
                    switch (screenType) {
                        case "orderHistory":
                        default:
                            Intent intent2 = new Intent(this, ErrorScreenActivity.class);
                            intent2.putExtra("error_screen_from_type", "order_review_from_history");
                            startActivityForResult(intent2, 233);
                            break;
                        
                        case "messageDetails":
                            Intent intent3 = new Intent(this, ErrorScreenActivity.class);
                            intent3.putExtra("position", getIntent().getIntExtra("position", 0));
                            intent3.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                            intent3.putExtra("error_screen_from_type", "order_review_from_message_details");
                            startActivityForResult(intent3, 233);
                            break;
                        
                        case "messages_inbox":
                            Intent intent4 = new Intent(this, ErrorScreenActivity.class);
                            intent4.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                            startActivityForResult(intent4, 233);
                            break;
                    }
                    
                }
            }
        }
    }
    
    /**
     * Wires the two listeners that cooperate through selectedPosition: selection records the
     * centered cover and refreshes the counter, and click opens the zoom screen only for that
     * recorded cover.
     */
    private void setupCoverFlowListeners(final CoverFlow mCoverFlow) {
        try {
            mCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    try {
                        // Connectivity is checked on each click, so the same cover can open on one
                        // tap and show the offline message on the next.
                        boolean hasNetwork = AppUtils.isOnWifiOrMobile(OrderReviewActivity.this);
                        // Only a click on the centered cover opens the zoom screen
                        if (selectedPosition == position) {
                            if (hasNetwork) {
                                Base64.decode(documents.get(position).getDocumentBytes(), Base64.NO_WRAP);
                                // Only the document id is passed to ImageZoomMainActivity, and
                                // AppConfig.openServerDocument is set to true before it starts.
                                String selectedIMGID = documents.get(position).getDocumentId();
                                Intent showimgintent = new Intent(OrderReviewActivity.this, ImageZoomMainActivity.class);
                                showimgintent.putExtra("docID", selectedIMGID);
                                AppConfig.openServerDocument = true;
                                startActivity(showimgintent);
                            } else {
                                // Without Wi-Fi or mobile data the user sees a message dialog
                                // instead of the zoom screen.
                                AppUtils.showMessageDialog(OrderReviewActivity.this, getResources().getString(R.string.selronix),
                                        getResources().getString(R.string.online_status_order_review_documents));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            
            mCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(
                        AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Counter example: with 5 covers, centering index 2 records
                        // selectedPosition 2 and shows "3", the R.string.of text, then "5".
                        selectedPosition = position;
                        documentCountText.setText("" + (position + 1) + " " +
                                getResources().getString(R.string.of) + " " +
                                mCoverFlow.getCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorHandled) {
                errorHandled = true;
                
                if (!TextUtils.isEmpty(screenType)) {
                    switch (screenType) {
                        case "orderHistory":
                        default: {
                            Intent intent2 = new Intent(this, ErrorScreenActivity.class);
                            intent2.putExtra("error_screen_from_type", "order_review_from_history");
                            startActivityForResult(intent2, 233);
                            break;
                        }
                        
                        case "messageDetails": {
                            Intent intent3 = new Intent(this, ErrorScreenActivity.class);
                            intent3.putExtra("position", getIntent().getIntExtra("position", 0));
                            intent3.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                            intent3.putExtra("error_screen_from_type", "order_review_from_message_details");
                            startActivityForResult(intent3, 233);
                            break;
                        }
                        
                        case "messages_inbox": {
                            Intent intent4 = new Intent(this, ErrorScreenActivity.class);
                            intent4.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                            startActivityForResult(intent4, 233);
                            break;
                        }
                    }
                    
                }
            }
        }
    }
    
    @Override
    public void onEsignReviewLoaded(LiveData<OrderReviewModel> orderReviewModelLiveData) {
        orderReviewModelLiveData.observe(this, new Observer<OrderReviewModel>() {
            @Override
            public void onChanged(OrderReviewModel orderReviewModel) {
                try {
                    // documents is replaced on each emission before setupCoverFlow builds a new
                    // adapter over it.
                    documents = orderReviewModel.getDocuments();
                    customerNameTV.setText(orderReviewModel.getFullName() != null ?
                            orderReviewModel.getFullName() :
                            "");
                    salesPersonNameTV.setText(getResources().getString(R.string.submittedBy));
                    // Both parts are concatenated as they stand, so a null name or code appears as
                    // the text "null".
                    salesPersonCodeTV.setText(orderReviewModel.getSalesPersonName() + " - " + orderReviewModel.getSalesCode());
                    // The comparison ignores case, so "new" also counts as NEW; any other action
                    // type shows the matched-order panel, and a null action type throws into the
                    // catch block below and leads to the error screen.
                    if (orderReviewModel.getActionType().equalsIgnoreCase("NEW")) {
                        newOrderLayout.setVisibility(View.VISIBLE);
                        matchOrderLayout.setVisibility(View.GONE);
                    } else {
                        newOrderLayout.setVisibility(View.GONE);
                        matchOrderLayout.setVisibility(View.VISIBLE);
                        actionTypeMatchText.setVisibility(View.VISIBLE);
                        // An empty or null matched order number is shown as a run of dashes;
                        // otherwise a leading space separates it from the label.
                        if (!TextUtils.isEmpty(orderReviewModel.getMatchedToOrderNumber())) {
                            matchIDText.setText(" " + orderReviewModel.getMatchedToOrderNumber());
                        } else {
                            matchIDText.setText(" --------");
                        }
                    }
                    
                    // A null or empty list hides the counter and the cover flow and shows the
                    // no-documents text, so setupCoverFlow and the adapter's getCount are never
                    // reached with a null list.
                    if (documents != null && documents.size() > 0) {
                        documentCountText.setVisibility(View.VISIBLE);
                        noDocumentsText.setVisibility(View.GONE);
                        coverFlow.setVisibility(View.VISIBLE);
                        setupCoverFlow(coverFlow);
                        // Set after setupCoverFlow so that getCount reflects the new adapter, for
                        // example "1 of 4" for four documents.
                        documentCountText.setText("1 " + getResources().getString(R.string.of) + " " + coverFlow.getCount());
                    } else {
                        documentCountText.setVisibility(View.GONE);
                        noDocumentsText.setVisibility(View.VISIBLE);
                        coverFlow.setVisibility(View.GONE);
                    }
                    
                    // The loading dialog is dismissed only after the screen has been filled,
                    // whether or not there were documents.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    if (!errorHandled) {
                        errorHandled = true;
                        
                        if (!TextUtils.isEmpty(screenType)) {
                            switch (screenType) {
                                case "orderHistory":
                                default:
                                    Intent intent2 = new Intent(OrderReviewActivity.this, ErrorScreenActivity.class);
                                    intent2.putExtra("error_screen_from_type", "order_review_from_history");
                                    startActivityForResult(intent2, 233);
                                    break;
                                
                                case "messageDetails":
                                    Intent intent3 = new Intent(OrderReviewActivity.this, ErrorScreenActivity.class);
                                    intent3.putExtra("position", getIntent().getIntExtra("position", 0));
                                    intent3.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                                    intent3.putExtra("error_screen_from_type", "order_review_from_message_details");
                                    startActivityForResult(intent3, 233);
                                    break;
                                
                                case "messages_inbox":
                                    Intent intent4 = new Intent(OrderReviewActivity.this, ErrorScreenActivity.class);
                                    intent4.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                                    startActivityForResult(intent4, 233);
                                    break;
                            }
                            
                        }
                    }
                }
            }
        });
    }
    
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On SDK 21 through 25 the override configuration is given the locale of the current
        // resources before it is applied.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }
    
    @Override
    public void onEsignReviewFailed(RetrofitError error) {
        // NETWORK failures show the builder that is current at that moment, which is the
        // no-internet dialog built in onResume unless a later showErrorDialog call replaced it.
        if (error.getKind().equals(RetrofitError.Kind.NETWORK)) {
            alertDialog = dialogBuilder.create();
            alertDialog.show();
        } else if (error.getKind().equals(RetrofitError.Kind.CONVERSION)) {
            Toast.makeText(OrderReviewActivity.this, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
        } else if (error.getKind().equals(RetrofitError.Kind.HTTP)) {
            // AppConfig.skipNextHttpError is consumed here: it suppresses exactly one HTTP error
            // dialog and is reset, so the next HTTP failure shows the dialog again.
            if (AppConfig.skipNextHttpError) {
                AppConfig.skipNextHttpError = false;
            } else {
                // The builder is rebuilt with the generic message before being turned into a
                // dialog, and its OK button finishes the activity.
                showErrorDialog(R.string.some_went_wrong);
                alertDialog = dialogBuilder.create();
                alertDialog.show();
            }
        } else if (error.getKind().equals(RetrofitError.Kind.UNEXPECTED)) {
            Toast.makeText(OrderReviewActivity.this, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
        } else {
            error.printStackTrace();
            showErrorDialog(R.string.some_went_wrong);
            alertDialog = dialogBuilder.create();
            alertDialog.show();
        }
        
        // The progress dialog is dismissed on every failure kind, but only while the activity is
        // not destroyed.
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }
    
    @Override
    public void onEsignReviewError(Exception error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        error.printStackTrace();
        if (!errorHandled) {
            errorHandled = true;
            
            if (!TextUtils.isEmpty(screenType)) {
                switch (screenType) {
                    case "orderHistory":
                    default: {
                        Intent intent2 = new Intent(this, ErrorScreenActivity.class);
                        intent2.putExtra("error_screen_from_type", "order_review_from_history");
                        startActivityForResult(intent2, 233);
                        break;
                    }
                    
                    case "messageDetails": {
                        Intent intent3 = new Intent(this, ErrorScreenActivity.class);
                        intent3.putExtra("position", getIntent().getIntExtra("position", 0));
                        intent3.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                        intent3.putExtra("error_screen_from_type", "order_review_from_message_details");
                        startActivityForResult(intent3, 233);
                        break;
                    }
                    
                    case "messages_inbox": {
                        Intent intent4 = new Intent(this, ErrorScreenActivity.class);
                        intent4.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                        startActivityForResult(intent4, 233);
                        break;
                    }
                }
                
            }
        }
    }
    
    /**
     * Only builds the dialog and stores it in dialogBuilder; callers must call create and show,
     * and the OK handler relies on alertDialog holding the dialog made from this builder.
     */
    private void showErrorDialog(int messageID) {
        dialogBuilder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.selronix))
                .setMessage(getResources().getString(messageID))
                .setPositiveButton(getResources().getString(R.string.ok), 
                        new DialogInterface.OnClickListener() {
                            // OK dismisses the shown dialog and finishes the activity, so every
                            // dialog built here ends the review screen.
                            public void onClick(DialogInterface dialog, int id) {
                                alertDialog.dismiss();
                                finish();
                            }
                        });
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Both branches test the result code, not the request code.
        super.onActivityResult(requestCode, resultCode, data);
        
        if (resultCode == 447) {
            // A result code of 447 reloads the order with the id read in initViews.
            viewModel.loadOrderReview(orderId);
        }
        
        if (resultCode == 233) {
            // This local screenType comes from the "typeStr" extra of the returned data and hides
            // the field of the same name; a null data intent would throw here.
            String screenType = data.getStringExtra("typeStr");
            // The "selronixOrderReview" directory is cleared before leaving, whichever screen the
            // user returns to.
            AppUtils.clearDirectory(this, "selronixOrderReview");
            if (!TextUtils.isEmpty(screenType)) {
                if (screenType.equals("messageDetails")) {
                    Intent intentOrderReview = new Intent(this, SwipeViewActivity.class);
                    // CLEAR_TOP brings an existing SwipeViewActivity back to the top with the
                    // returned position and checkType instead of stacking another copy.
                    intentOrderReview.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentOrderReview.putExtra("position", data.getIntExtra("position", 0));
                    intentOrderReview.putExtra("checkType", data.getBooleanExtra("checkType", false));
                    startActivity(intentOrderReview);
                }
            }
            // The activity finishes for any 233 result, including when no SwipeViewActivity is
            // started.
            finish();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed so that no window stays attached to the destroyed
        // activity; any exception from this is only logged.
        super.onDestroy();
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
            
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    @Override
    public void onBackPressed() {
        AppUtils.clearDirectory(this, "selronixOrderReview");
    }
    
    @Override
    public void onClick(View v) {
        if (v == helpButton) {
            // Help needs a connection; offline the user sees a message, and online HelpActivity
            // opens with the "url_OrderReviewActivity" key.
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(OrderReviewActivity.this, getResources()
                        .getString(R.string.selronix), getResources().getString(R.string.online_status_help));
            } else {
                Intent help = new Intent(OrderReviewActivity.this, HelpActivity.class);
                help.putExtra("url", "url_OrderReviewActivity");
                startActivity(help);
            }
        }
        
        if (v == backButton) {
            try {
                // The "selronixOrderReview" directory is cleared before leaving, as in
                // onActivityResult.
                AppUtils.clearDirectory(this, "selronixOrderReview");
                if (!TextUtils.isEmpty(screenType)) {
                    if (screenType.equals("messageDetails")) {
                        // Unlike onActivityResult, position and checkType here come from the
                        // intent that launched this activity.
                        Intent intentOrderReview = new Intent(this, SwipeViewActivity.class);
                        intentOrderReview.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentOrderReview.putExtra("position", getIntent().getIntExtra("position", 0));
                        intentOrderReview.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                        startActivity(intentOrderReview);
                    }
                }
                
                finish();
            } catch (Exception e) {
                // A failure while leaving falls back to the same one-shot error routing used
                // elsewhere.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                if (!errorHandled) {
                    errorHandled = true;
                    
                    if (!TextUtils.isEmpty(screenType)) {
                        switch (screenType) {
                            case "orderHistory":
                            default:
                                Intent intent2 = new Intent(this, ErrorScreenActivity.class);
                                intent2.putExtra("error_screen_from_type", "order_review_from_history");
                                startActivityForResult(intent2, 233);
                                break;
                            
                            case "messageDetails":
                                Intent intent3 = new Intent(this, ErrorScreenActivity.class);
                                intent3.putExtra("position", getIntent().getIntExtra("position", 0));
                                intent3.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                                intent3.putExtra("error_screen_from_type", "order_review_from_message_details");
                                startActivityForResult(intent3, 233);
                                break;
                            
                            case "messages_inbox":
                                Intent intent4 = new Intent(this, ErrorScreenActivity.class);
                                intent4.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                                startActivityForResult(intent4, 233);
                                break;
                        }
                        
                    }
                }
            }
        }
    }
    
    @Override
    public void onResume() {
        // The builder is rebuilt with the no-internet message on every resume, and this is what
        // the NETWORK branch of onEsignReviewFailed shows; nothing is displayed here.
        super.onResume();
        showErrorDialog(R.string.no_internet_message);
    }
    
    /**
     * Adapter for the cover flow over the documents list given by setDocuments; it uses the
     * activity's progressBar and error routing, so it is an inner class.
     */
    public class DocumentAdapter extends BaseAdapter {
        private final Context context;
        private List<Documents> documents;
        
        public DocumentAdapter(Context context) {
            this.context = context;
        }
        
        public void setDocuments(List<Documents> documents) {
            // The list is stored by reference and must be set before the adapter is attached,
            // because getCount and getItem index it directly.
            this.documents = documents;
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
            // The id is the position itself, so ids change if the list order changes.
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            try {
                // New views get fixed Gallery layout parameters from the cover width and height
                // dimensions and a software layer; recycled views keep the settings they already
                // have.
                if (convertView == null) {
                    imageView = new ImageView(context);
                    int w = (int) getResources().getDimension(R.dimen.cover_img_dynamic_width);
                    int h = (int) getResources().getDimension(R.dimen.cover_img_dynamic_height);
                    imageView.setLayoutParams(new Gallery.LayoutParams(w, h));
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } else {
                    imageView = (ImageView) convertView;
                }
                
                final Documents document = documents.get(position);
                
                try {
                    // Every bind starts a new task tied to the shared progressBar; a document with
                    // null bytes starts no task, so the view is returned without a new image.
                    ImageLoadTask imageLoadTask = new ImageLoadTask(imageView, progressBar);
                    if (document.getDocumentBytes() != null) {
                        imageLoadTask.execute(Base64.decode(document.getDocumentBytes(), Base64.NO_WRAP));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Failures outside the image load, such as a bad position, close the progress
                // dialog and go through the one-shot error routing, and the view, which may be
                // null, is still returned.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                if (!errorHandled) {
                    errorHandled = true;
                    
                    if (!TextUtils.isEmpty(screenType)) {
                        switch (screenType) {
                            case "orderHistory":
                            default: {
                                Intent intent2 = new Intent(OrderReviewActivity.this, ErrorScreenActivity.class);
                                intent2.putExtra("error_screen_from_type", "order_review_from_history");
                                startActivityForResult(intent2, 233);
                                break;
                            }
                            
                            case "messageDetails": {
                                Intent intent3 = new Intent(OrderReviewActivity.this, ErrorScreenActivity.class);
                                intent3.putExtra("position", getIntent().getIntExtra("position", 0));
                                intent3.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                                intent3.putExtra("error_screen_from_type", "order_review_from_message_details");
                                startActivityForResult(intent3, 233);
                                break;
                            }
                            
                            case "messages_inbox": {
                                Intent intent4 = new Intent(OrderReviewActivity.this, ErrorScreenActivity.class);
                                intent4.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                                startActivityForResult(intent4, 233);
                                break;
                            }
                        }
                        
                    }
                }
            }
            return imageView;
        }
    }
}

/*
 * Shows the e-signature review of one order. The intent extras give the order id, where the user
 * came from and the match details. After the header is set, the order is loaded through
 * OrderEsignViewModel, or the login screen opens first when no auth token exists while online. The
 * view model answers through the OrderEsignCallback methods. onOrderLoaded observes the LiveData
 * and fills the labels, the void and resend buttons and a cover flow of document thumbnails.
 * Envelope actions go to an EsignEnvelopeManager built for each loaded order, which reports back
 * through OrderActionCallback. Every failure path shares one error-screen route, which the
 * errorHandled flag lets run only once.
 */
package com.selronix.docucite.order.esignreview.view;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selronix.docucite.R;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.databinding.OrderListBindingBase;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.image.zoom.screen.view.ImageZoomMainActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.model.OrderEsignDocuments;
import com.selronix.docucite.model.OrderEsignModel;
import com.selronix.docucite.model.OrderEsignatureInfoModel;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.view.esign.callback2.OrderEsignCallback;
import com.selronix.docucite.view.esign.viewmodel2.OrderEsignViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.utils.EsignEnvelopeManager;
import com.selronix.docucite.utils.ImageLoadTask;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.List;

import retrofit.RetrofitError;

/**
 * The activity is its own click listener for the header buttons. It also receives the load results
 * from OrderEsignViewModel and the envelope outcomes from EsignEnvelopeManager. Request code 463
 * is used for the login screen and 233 for the error screen, and onActivityResult checks the
 * result code against these same two numbers.
 */
public class OrderEsignReviewActivity extends AppCompatActivity implements View.OnClickListener, OrderEsignCallback, EsignEnvelopeManager.OrderActionCallback {

    private ProgressDialog progressDialog;
    private CoverFlow coverFlow;
    private TextView salesPersonNameText, customerNameText, actionTypeText, statusText, documentCountText, noDocumentsText, matchOrderTypeName;
    private ImageView backButton, esignInfoButton, voidEnvelopeButton, resendEnvelopeButton, helpButton;
    private Context context;
    private ProgressBar progressBar;
    private TextView orderTypeText;
    /**
     * Signer rows for the loaded order. They are filled in onOrderLoaded and passed unchanged to
     * the e-signatures dialog when the info button is tapped.
     */
    private List<OrderEsignatureInfoModel> orderSignatures;
    /**
     * Null until an order loads. Both the cover flow setup and the item-click listener read this
     * list. The adapter gets the same reference through setDocuments.
     */
    private List<OrderEsignDocuments> documents = null;
    /**
     * Tells where the screen was opened from. It picks the extras passed to ErrorScreenActivity,
     * and a null or empty value means no error screen is started at all.
     */
    private String screenType = "";
    /**
     * The empty defaults last only until initViews. There they are replaced by getStringExtra,
     * which returns null for any extra the caller left out, so every later check on them must
     * allow for null.
     */
    private String matchType = "", orderType = "", orderMatchNumber = "", apiOrderId;
    private OrderEsignViewModel viewModel;
    /**
     * Null until the first onOrderLoaded emission. The e-signature info button reads it directly.
     */
    private OrderEsignModel orderModel;
    /**
     * Rebuilt by every showErrorDialog call. onRetrofitError turns whichever builder was built
     * last into alertDialog.
     */
    private AlertDialog.Builder alertDialogBuilder;
    private PreferenceManager preferenceManager;
    private AlertDialog alertDialog;
    /**
     * Recreated on every order emission so that it always holds the current OrderEsignModel. It
     * stays null before the first load.
     */
    private EsignEnvelopeManager esignActions;
    private CountViewModel orderViewModel;
    /**
     * Once set, later failures still dismiss the progress dialog and log. They do not open a
     * second error screen.
     */
    private boolean errorHandled = false;
    private LinearLayout matchOrderTypeLayout;
    /**
     * Index of the thumbnail centered in the cover flow, kept by onItemSelected. A tap opens a
     * document only when it lands on this index.
     */
    private int selectedPosition;

    /**
     * Called by EsignEnvelopeManager after a resend. It announces the VOIDENVELOPE action and then
     * closes the review.
     */
    @Override
    public void onResendSuccess() {
        Intent intent = new Intent();
        intent.setAction("com.selronix.docucite.VOIDENVELOPE");
        // The same intent goes out both as a system broadcast and through LocalBroadcastManager. A
        // receiver registered with either mechanism therefore gets it.
        context.sendBroadcast(intent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        finish();

    }

    /**
     * The broadcast and finish happen only when success is false. A true result leaves the screen
     * open and unchanged.
     */
    @Override
    public void onOrderDeleted(boolean success) {
        if (!success) {
            Intent intent = new Intent();
            intent.setAction("com.selronix.docucite.VOIDENVELOPE");
            context.sendBroadcast(intent);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Opens login with request code 463. The login screen must return result code 463 for
     * onActivityResult to reload the order.
     */
    @Override
    public void onSessionMissing() {
        Intent intent = new Intent(OrderEsignReviewActivity.this, LoginMVVMActivity.class);
        intent.putExtra("From ESignOrderReviewActivity", true);
        startActivityForResult(intent, 463);
    }

    /**
     * The content view and its binding must exist before initViews, because initViews looks up
     * every widget with findViewById. The view model gets this activity as its callback, so the
     * load results come back to onOrderLoaded, onRetrofitError and onException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = this.getApplication();
        // Turned on before the layout is inflated, so no frame of the order content is shown while
        // screenshots are still allowed.
        AppUtils.disableScreenshots(OrderEsignReviewActivity.this, true);
        OrderListBindingBase activityBinding = DataBindingUtil.setContentView(OrderEsignReviewActivity.this, R.layout.activity_order_esign_review);
        viewModel = new OrderEsignViewModel(application, OrderEsignReviewActivity.this);
        activityBinding.setModel(viewModel);
        activityBinding.setLifecycleOwner(this);
        activityBinding.executePendingBindings();
        context = OrderEsignReviewActivity.this;
        preferenceManager = PreferenceManager.getInstance();
        preferenceManager.init(context);

        // This CountViewModel is scoped to the activity. Each EsignEnvelopeManager later receives
        // it as its shared model.
        orderViewModel = ViewModelProviders.of(this).get(CountViewModel.class);

        // The observer only keeps the document LiveData active for this lifecycle. Its changes are
        // not used on this screen.
        orderViewModel.getAllItems().observe(this, new Observer<List<DocumentEntity>>() {
            @Override
            public void onChanged(List<DocumentEntity> darProgress) {
                // Nothing to update on change.
            }
        });
        initViews();
    }

    /**
     * Collects the views and the intent extras, sets the header, shows a blocking progress dialog
     * and then starts the order load. Any exception in these steps dismisses the dialog and goes
     * to the shared error-screen route.
     */
    private void initViews() {
        try {
            ActivityHelper.startAppCenter(this);

            actionTypeText = (TextView) findViewById(R.id.txtORActionTypeNew);
            customerNameText = (TextView) findViewById(R.id.txtORCustomerName);
            statusText = (TextView) findViewById(R.id.esignstatusValue);
            salesPersonNameText = (TextView) findViewById(R.id.esignature_salesperson_name);
            orderTypeText = (TextView) findViewById(R.id.esignature_ordertype_name);
            matchOrderTypeLayout = (LinearLayout) findViewById(R.id.esignature_matchordertype_ll);
            matchOrderTypeName = (TextView) findViewById(R.id.esignature_matchordertype_name);
            backButton = (ImageView) findViewById(R.id.mto_back);
            esignInfoButton = (ImageView) findViewById(R.id.esigninfoBtn);
            voidEnvelopeButton = (ImageView) findViewById(R.id.voidenvelopeBtn);
            resendEnvelopeButton = (ImageView) findViewById(R.id.resendenvelopeBtn);
            helpButton = (ImageView) findViewById(R.id.headerImgHelp);
            documentCountText = (TextView) findViewById(R.id.txtORDocumentCount);
            noDocumentsText = (TextView) findViewById(R.id.noDocumentsTV);
            // Stays hidden until the loaded order shows whether any documents exist.
            noDocumentsText.setVisibility(View.GONE);
            coverFlow = (CoverFlow) findViewById(R.id.cover_flow_OR);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            // api_order_id is the key used for every loadOrderReview call, here and after login in
            // onActivityResult.
            apiOrderId = getIntent().getStringExtra("api_order_id");
            screenType = getIntent().getStringExtra("screenType");
            matchType = getIntent().getStringExtra("esign_matchtype");
            orderType = getIntent().getStringExtra("order_type");
            orderMatchNumber = getIntent().getStringExtra("order_match_number");

            ImageView headerImage = (ImageView) findViewById(R.id.headerImgIcon);
            TextView headerText = (TextView) findViewById(R.id.headerTextTitle);

            // The match header needs a matchType that is non-empty and not the literal text
            // "null", plus an order_type equal to MATCH ignoring case. For example, matchType
            // "Match Sales Order" with order_type "match" gets the match header. The same
            // matchType with order_type "NEW", or with no matchType at all, gets the standard
            // review header.
            if (matchType != null && !matchType.isEmpty() && !matchType.equalsIgnoreCase("null") && orderType != null && !orderType.isEmpty()) {
                if (orderType.equalsIgnoreCase("MATCH")) {
                    headerImage.setBackgroundResource(R.drawable.esign_match_order_header);
                    headerText.setText(getResources().getString(R.string.esign_match_order));

                    // The match number is appended directly after the localized label. A missing
                    // number shows " -----" so the label still reads as a complete line.
                    if (!TextUtils.isEmpty(orderMatchNumber)) {
                        actionTypeText.setText(getResources().getString(R.string.esign_match_order_main) + orderMatchNumber);
                    } else {
                        actionTypeText.setText(getResources().getString(R.string.esign_match_order_main) + " -----");
                    }

                } else {
                    headerImage.setBackgroundResource(R.drawable.esign_order_review_header);
                    headerText.setText(getResources().getString(R.string.order_review));
                    actionTypeText.setText(R.string.start_esign_order);
                }
            } else {
                headerImage.setBackgroundResource(R.drawable.esign_order_review_header);
                headerText.setText(getResources().getString(R.string.order_review));
                actionTypeText.setText(R.string.start_esign_order);
            }

            // The dialog cannot be cancelled, so the user waits until onOrderLoaded,
            // onRetrofitError or an exception path dismisses it.
            progressDialog = new ProgressDialog(OrderEsignReviewActivity.this);
            helpButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            esignInfoButton.setOnClickListener(this);
            voidEnvelopeButton.setOnClickListener(this);
            resendEnvelopeButton.setOnClickListener(this);

            progressDialog.setMessage(getResources().getString(R.string.loading_order_details));
            progressDialog.setCancelable(false);
            progressDialog.show();
            preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(this);
            // Requests depend on the base URL stored in preferences, so it is copied into
            // AppConfig.baseUrl before the load starts. A missing key gives an empty URL.
            AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
            String auth_token = AppUtils.getValidAuthToken(this);
            boolean isOnWifiOrMobile = AppUtils.isOnWifiOrMobile(getApplicationContext());
            // Login is forced only when the token is empty and the device is online. Offline, or
            // with a token present, the load is attempted directly, and its failure is reported
            // through onRetrofitError.
            if (TextUtils.isEmpty(auth_token) && isOnWifiOrMobile) {
                Intent intent = new Intent(OrderEsignReviewActivity.this, LoginMVVMActivity.class);
                intent.putExtra("From ESignOrderReviewActivity", true);
                startActivityForResult(intent, 463);
            } else {
                viewModel.loadOrderReview(apiOrderId);
            }

        } catch (Exception e) {

            // Shared error route, repeated in every catch below. It dismisses the progress dialog,
            // logs the exception, sets errorHandled, and opens ErrorScreenActivity with request
            // code 233 and a from-type chosen by screenType.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorHandled) {
                errorHandled = true;
                // With a null or empty screenType nothing is launched, and the activity stays on
                // screen without its dialog.
                if (!TextUtils.isEmpty(screenType)) {
                    Intent intent;
                    switch (screenType) {
                        case "messageDetails":
                            intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                            // For messageDetails the incoming position and checkType are passed
                            // on. The error screen can then send them back, and onActivityResult
                            // uses them to reopen the same message.
                            intent.putExtra("position", getIntent().getIntExtra("position", 0));
                            intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                            intent.putExtra("error_screen_from_type", "order_review_from_message_details");
                            break;
                        case "messages_inbox":
                            intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                            break;
                        case "orderHistory":
                            intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "order_review_from_history");
                            break;
                        // Any screenType not listed is treated like orderHistory.
                        default:
                            intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "order_review_from_history");
                            break;
                    }
                    startActivityForResult(intent, 233);
                }
            }
        }
    }

    /**
     * Only builds the dialog; it is not shown here. The caller must create it into the alertDialog
     * field and show it, because the OK handler dismisses that field before it finishes the
     * activity.
     */
    private void showErrorDialog(int msgResId) {
        alertDialogBuilder = new AlertDialog.Builder(OrderEsignReviewActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.selronix))
                .setMessage(getResources().getString(msgResId))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        finish();
                    }
                });

    }

    /**
     * Clears the selronixOrderReview cache directory. Leaving the screen is done by the header back
     * button in onClick, which clears the same directory and then calls finish.
     */
    @Override
    public void onBackPressed() {
        AppUtils.clearDirectory(this, "selronixOrderReview");
    }

    /**
     * Each branch compares the clicked view by identity with a stored button field. Only the
     * branch for that one button runs.
     */
    @Override
    public void onClick(View view) {
        if (view == helpButton) {
            // Help is online content. When offline, only a message dialog appears. When online,
            // HelpActivity opens with the key for this screen.
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(OrderEsignReviewActivity.this, getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
            } else {
                Intent intent = new Intent(OrderEsignReviewActivity.this, HelpActivity.class);
                intent.putExtra("url", "url_OrderReviewActivity");
                startActivity(intent);
            }
        }
        if (view == backButton) {
            try {
                // The cached review files are removed before navigating, whichever screen the user
                // returns to.
                AppUtils.clearDirectory(this, "selronixOrderReview");
                // When the screen was opened from message details, SwipeViewActivity is brought
                // back with CLEAR_TOP. It carries the original position and checkType, so the user
                // lands on the same message.
                if (!TextUtils.isEmpty(screenType) && screenType.equals("messageDetails")) {
                    Intent intent = new Intent(OrderEsignReviewActivity.this, SwipeViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("position", getIntent().getIntExtra("position", 0));
                    intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                    startActivity(intent);
                }
                finish();
            } catch (Exception e) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                if (!errorHandled) {
                    errorHandled = true;
                    if (!TextUtils.isEmpty(screenType)) {
                        Intent intent;
                        switch (screenType) {
                            case "messageDetails":
                                intent = new Intent(this, ErrorScreenActivity.class);
                                intent.putExtra("position", getIntent().getIntExtra("position", 0));
                                intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                                intent.putExtra("error_screen_from_type", "order_review_from_message_details");
                                startActivityForResult(intent, 233);
                                break;
                            case "messages_inbox":
                                intent = new Intent(this, ErrorScreenActivity.class);
                                intent.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                                startActivityForResult(intent, 233);
                                break;
                            case "orderHistory":
                                intent = new Intent(this, ErrorScreenActivity.class);
                                intent.putExtra("error_screen_from_type", "order_review_from_history");
                                startActivityForResult(intent, 233);
                                break;
                            default:
                                intent = new Intent(this, ErrorScreenActivity.class);
                                intent.putExtra("error_screen_from_type", "order_review_from_history");
                                startActivityForResult(intent, 233);
                                break;
                        }
                    }
                }
            }
        }
        // Relies on orderModel and esignActions, which are assigned only after the first order
        // emission. Every order and signer detail the dialog shows comes from that loaded model.
        if (view == esignInfoButton && esignActions != null) {
            esignActions.showEsignaturesDialog(this, orderModel.getSalesCode(), orderModel.getDistributorNumber(),
                    orderModel.getFullName(), orderModel.getCosignerFullName(),
                    orderModel.getESignStatus(), orderSignatures, orderModel.getWitnesses(),
                    orderModel.getClient());
        }
        // The envelope options and resend dialogs are run by EsignEnvelopeManager. Their outcomes
        // come back through onResendSuccess, onOrderDeleted and onSessionMissing.
        if (view == voidEnvelopeButton && esignActions != null) {
            esignActions.showEnvelopeOptionsDialog(this);
        }
        if (view == resendEnvelopeButton && esignActions != null) {
            esignActions.showResendDialog(this);
        }
    }

    /**
     * With at least one document, this makes the cover flow visible, attaches a fresh thumbnail
     * adapter, sets the spacing for the screen density, selects the first item and attaches the
     * listeners. With a null or empty list it shows the no-documents text instead.
     */
    private void setupCoverFlow(CoverFlow coverFlow) {
        try {
            if (documents != null && documents.size() > 0) {
                coverFlow.setVisibility(View.VISIBLE);
                noDocumentsText.setVisibility(View.GONE);
                documentCountText.setVisibility(View.VISIBLE);
                DocumentThumbnailAdapter documentThumbnailAdapter = new DocumentThumbnailAdapter(this);
                documentThumbnailAdapter.setDocuments(documents);
                coverFlow.setAdapter(documentThumbnailAdapter);

                // The spacing depends on the density bucket. Medium gets 30 and high or xhigh get
                // 20. xxhigh gets -20 and 560 dpi gets -30, where the negative values make
                // neighbouring thumbnails overlap. Low density keeps the CoverFlow default. Any
                // other value, such as 420 or 640 dpi, falls to -20.
                switch (context.getResources().getDisplayMetrics().densityDpi) {
                    case DisplayMetrics.DENSITY_LOW:
                        break;
                    case DisplayMetrics.DENSITY_MEDIUM:
                        coverFlow.setSpacing(30);
                        break;
                    case DisplayMetrics.DENSITY_HIGH:
                        coverFlow.setSpacing(20);
                        break;
                    case DisplayMetrics.DENSITY_XHIGH:
                        coverFlow.setSpacing(20);
                        break;
                    case DisplayMetrics.DENSITY_XXHIGH:
                        coverFlow.setSpacing(-20);
                        break;
                    case DisplayMetrics.DENSITY_560:
                        coverFlow.setSpacing(-30);
                        break;
                    default:
                        coverFlow.setSpacing(-20);
                }
                // The cover flow starts on the first document, matching the "1 of N" count that
                // onOrderLoaded writes.
                coverFlow.setSelection(0, true);
                coverFlow.setAnimationDuration(1000);
                // The listeners are attached after the adapter, so they always see the current
                // documents list.
                setupCoverFlowListeners(coverFlow);

            } else {
                coverFlow.setVisibility(View.GONE);
                noDocumentsText.setVisibility(View.VISIBLE);
                documentCountText.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorHandled) {
                errorHandled = true;
                if (!TextUtils.isEmpty(screenType)) {
                    Intent intent;
                    switch (screenType) {
                        case "messageDetails":
                            intent = new Intent(this, ErrorScreenActivity.class);
                            intent.putExtra("position", getIntent().getIntExtra("position", 0));
                            intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                            intent.putExtra("error_screen_from_type", "order_review_from_message_details");
                            break;
                        case "messages_inbox":
                            intent = new Intent(this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                            break;
                        case "orderHistory":
                            intent = new Intent(this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "order_review_from_history");
                            break;
                        default:
                            intent = new Intent(this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "order_review_from_history");
                            break;
                    }
                    startActivityForResult(intent, 233);
                }
            }
        }

    }

    /**
     * A tap opens a document only when it hits the already-centered thumbnail. A tap on any other
     * position does nothing in this listener. The selection listener keeps selectedPosition and
     * the "x of N" counter in step with the centered item.
     */
    private void setupCoverFlowListeners(final CoverFlow coverFlow) {
        try {
            coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        boolean isOnWifiOrMobile = AppUtils.isOnWifiOrMobile(OrderEsignReviewActivity.this);
                        if (selectedPosition == position) {
                            // Opening a document needs a connection. Offline, the user gets a
                            // message dialog and nothing starts.
                            if (isOnWifiOrMobile) {
                                byte[] documentBytes = Base64.decode(documents.get(position).getDocumentBytes(), Base64.NO_WRAP);
                                // Only the document id is passed as docID to
                                // ImageZoomMainActivity. AppConfig.openServerDocument is set to true just
                                // before the start.
                                String docuId = documents.get(position).getDocumentId();

                                Intent intent = new Intent(OrderEsignReviewActivity.this, ImageZoomMainActivity.class);
                                intent.putExtra("docID", docuId);
                                AppConfig.openServerDocument = true;

                                startActivity(intent);

                            } else {
                                AppUtils.showMessageDialog(OrderEsignReviewActivity.this, OrderEsignReviewActivity.this.getResources().getString(R.string.selronix),
                                        OrderEsignReviewActivity.this.getResources().getString(R.string.online_status_order_review_documents));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            coverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        // The count is shown one-based. For example, centering index 2 of five
                        // documents shows "3 of 5" with the localized word for "of".
                        selectedPosition = position;
                        documentCountText.setText((position + 1) + " " + getResources().getString(R.string.of) + " " + coverFlow.getCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // When nothing is selected the screen switches to its empty state: the cover flow
                // is hidden and the no-documents text is shown.
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    coverFlow.setVisibility(View.GONE);
                    noDocumentsText.setVisibility(View.VISIBLE);
                    documentCountText.setVisibility(View.GONE);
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
                    Intent intent;
                    switch (screenType) {
                        case "messageDetails":
                            intent = new Intent(this, ErrorScreenActivity.class);
                            intent.putExtra("position", getIntent().getIntExtra("position", 0));
                            intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                            intent.putExtra("error_screen_from_type", "order_review_from_message_details");
                            break;
                        case "messages_inbox":
                            intent = new Intent(this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                            break;
                        case "orderHistory":
                            intent = new Intent(this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "order_review_from_history");
                            break;
                        default:
                            intent = new Intent(this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "order_review_from_history");
                            break;
                    }
                    startActivityForResult(intent, 233);
                }
            }
        }

    }

    /**
     * Each resume builds a fresh no-internet dialog builder. The NETWORK branch of onRetrofitError
     * shows whatever builder is current, so after a resume a network failure gets this message.
     */
    @Override
    public void onResume() {
        super.onResume();
        showErrorDialog(R.string.no_internet_message);
    }

    /**
     * Open dialogs are dismissed on destroy so that no dialog window stays attached to a finished
     * activity. Errors while dismissing are only logged.
     */
    @Override
    protected void onDestroy() {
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

    /**
     * Failures are mapped by kind. NETWORK shows the builder prepared in onResume. CONVERSION and
     * UNEXPECTED show a long toast. HTTP shows the something-went-wrong dialog, and any other kind
     * logs the failure and shows that dialog too. Both dialogs finish the activity when OK is
     * pressed. The progress dialog is always dismissed at the end unless the activity is already
     * destroyed.
     */
    @Override
    public void onRetrofitError(RetrofitError failure) {
        if (!failure.getKind().equals(RetrofitError.Kind.NETWORK)) {
            if (!failure.getKind().equals(RetrofitError.Kind.CONVERSION)) {
                if (failure.getKind().equals(RetrofitError.Kind.HTTP)) {
                    // AppConfig.skipNextError suppresses exactly one HTTP error dialog. It is
                    // reset to false here, so the next HTTP failure shows the dialog again.
                    if (!AppConfig.skipNextError) {
                        // This replaces the shared builder with the something-went-wrong message.
                        // A later NETWORK failure before the next onResume therefore shows this
                        // message rather than the no-internet text.
                        showErrorDialog(R.string.some_went_wrong);
                        alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } else {
                        AppConfig.skipNextError = false;
                    }
                } else {
                    if (failure.getKind().equals(RetrofitError.Kind.UNEXPECTED)) {
                        Toast.makeText(this, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
                    } else {
                        failure.printStackTrace();
                        showErrorDialog(R.string.some_went_wrong);
                        alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
            } else {
                Toast.makeText(this, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
            }
        } else {
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Both branches test resultCode. The login screen must return 463 to trigger a reload, and the
     * error screen must return 233 together with a non-null data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 463) {
            viewModel.loadOrderReview(apiOrderId);
        }
        if (resultCode == 233) {
            // typeStr, position and checkType come back from the error screen. With typeStr
            // messageDetails the same message page is reopened before this activity finishes, and
            // any other value just finishes it.
            String typeStr = data.getStringExtra("typeStr");
            AppUtils.clearDirectory(this, "selronixOrderReview");
            if (!TextUtils.isEmpty(typeStr) && typeStr.equals("messageDetails")) {
                Intent intent = new Intent(this, SwipeViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("position", data.getIntExtra("position", 0));
                intent.putExtra("checkType", data.getBooleanExtra("checkType", false));
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * The observer is tied to this activity's lifecycle, so every value the LiveData emits while
     * the screen is active repopulates the whole screen. Any exception during population, such as
     * a null status string, goes to the shared error route.
     */
    @Override
    public void onOrderLoaded(LiveData<OrderEsignModel> orderEsignModel) {
        orderEsignModel.observe(OrderEsignReviewActivity.this, new Observer<OrderEsignModel>() {
            @Override
            public void onChanged(OrderEsignModel orderEsignModel) {
                try {
                    orderModel = orderEsignModel;
                    // The manager gets this activity as both its context and its
                    // OrderActionCallback, together with the shared CountViewModel, the current
                    // model and the ORDER_HISTORY request kind.
                    esignActions = new EsignEnvelopeManager(OrderEsignReviewActivity.this, orderViewModel, orderEsignModel, OrderEsignReviewActivity.this, WebServiceAsyncTask.OrderRequestKind.ORDER_HISTORY);
                    documents = orderEsignModel.getDocuments();
                    // A null full name is shown as an empty label rather than the text "null".
                    customerNameText.setText(orderEsignModel.getFullName() != null ? orderEsignModel.getFullName() : "");

                    // Known status strings are matched ignoring case and shown through localized
                    // resources. For example, "pending customer signature" shows
                    // esign_status_pcus. An unrecognized status appears exactly as the server sent
                    // it.
                    if (orderEsignModel.getESignStatus().equalsIgnoreCase("Pending Distributor Approval")) {
                        statusText.setText(getResources().getString(R.string.esign_status_pda));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Pending Customer Signature")) {
                        statusText.setText(getResources().getString(R.string.esign_status_pcus));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Returned by Distributor")) {
                        statusText.setText(getResources().getString(R.string.esign_status_rbd));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Pending Cosigner Signature")) {
                        statusText.setText(getResources().getString(R.string.esign_status_pcos));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Voided")) {
                        statusText.setText(getResources().getString(R.string.esign_status_voided));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Expired")) {
                        statusText.setText(getResources().getString(R.string.esign_status_expired));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Pending Salesperson Signature")) {
                        statusText.setText(getResources().getString(R.string.esign_status_pss));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Failed Delivery to Salesperson")) {
                        statusText.setText(getResources().getString(R.string.esign_status_fdts));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Failed Delivery to Distributor")) {
                        statusText.setText(getResources().getString(R.string.esign_status_fdtd));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Failed Delivery to Customer")) {
                        statusText.setText(getResources().getString(R.string.esign_status_fdtcu));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Failed Delivery to Cosigner")) {
                        statusText.setText(getResources().getString(R.string.esign_status_fdtco));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Declined by Distributor")) {
                        statusText.setText(getResources().getString(R.string.esign_status_dbd));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Declined by Salesperson")) {
                        statusText.setText(getResources().getString(R.string.esign_status_dbs));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Declined by Customer")) {
                        statusText.setText(getResources().getString(R.string.esign_status_dbcu));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Declined by Cosigner")) {
                        statusText.setText(getResources().getString(R.string.esign_status_dbco));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Pending Envelope Delivery")) {
                        statusText.setText(getResources().getString(R.string.esign_status_ped));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Salesperson Declined to Sign")) {
                        statusText.setText(context.getResources().getString(R.string.esign_status_sdts));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Customer Declined to Sign")) {
                        statusText.setText(context.getResources().getString(R.string.esign_status_cudts));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Cosigner Declined to Sign")) {
                        statusText.setText(context.getResources().getString(R.string.esign_status_codts));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Voided by Distributor")) {
                        statusText.setText(context.getResources().getString(R.string.esign_status_vbd));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Voided by Salesperson")) {
                        statusText.setText(context.getResources().getString(R.string.esign_status_vbs));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("DELETED")) {
                        statusText.setText(context.getResources().getString(R.string.esign_status_deleted));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Completed")) {
                        statusText.setText(context.getResources().getString(R.string.esign_status_completed));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Sent")) {
                        statusText.setText(context.getResources().getString(R.string.esign_status_sent));
                    } else if (orderEsignModel.getESignStatus().equalsIgnoreCase("Delivered")) {
                        statusText.setText(context.getResources().getString(R.string.esign_status_delivered));
                    } else {
                        statusText.setText(orderEsignModel.getESignStatus());
                    }
                    salesPersonNameText.setText(orderEsignModel.getSalesCode());
                    // The client code picks the order-type localization. BZ, checked first, uses
                    // the Brazil mapping, MX uses the Mexico mapping, and any other code or null
                    // uses the default one.
                    boolean ismx = isMexicoClient(orderEsignModel.getClient());
                    System.out.println("OrderEsignReviewActivity isMexicoClient  " + ismx);
                    System.out.println("OrderEsignReviewActivity user.get(0).getOrder_eSign_Order_Type() " + orderEsignModel.getESignOrderType());
                    boolean isBrazil = isBrazilClient(orderEsignModel.getClient());
                    System.out.println("OrderEsignReviewActivity isBrazilClient  " + isBrazil);
                    if (isBrazil) {
                        System.out.println("OrderEsignReviewActivity isBrazilClient  " + isBrazil);
                        orderTypeText.setText(AppUtils.getOrderTypeBrazilLocalized(OrderEsignReviewActivity.this, orderEsignModel.getESignOrderType()));

                    } else if (ismx) {
                        System.out.println("OrderEsignReviewActivity isMexicoClient  " + ismx);
                        orderTypeText.setText(AppUtils.getOrderTypeMexicoLocalized(OrderEsignReviewActivity.this, orderEsignModel.getESignOrderType()));

                    } else {
                        orderTypeText.setText(AppUtils.getOrderTypeLocalized(OrderEsignReviewActivity.this, orderEsignModel.getESignOrderType()));
                    }
                    // The match-type row depends on the intent's matchType and on the loaded
                    // model's action type, not on the order_type extra. Only the two known match
                    // types show the row. Any other value hides it.
                    if (matchType != null && !matchType.isEmpty() && !matchType.equalsIgnoreCase("null") && orderModel.getActionType().equalsIgnoreCase("MATCH")) {
                        if (matchType.equalsIgnoreCase("Match Credit Application")) {
                            matchOrderTypeName.setText(getString(R.string.esign_match_credit_application));
                            matchOrderTypeLayout.setVisibility(View.VISIBLE);
                        } else if (matchType.equalsIgnoreCase("Match Sales Order")) {
                            matchOrderTypeName.setText(getString(R.string.esign_match_sales_order_form));
                            matchOrderTypeLayout.setVisibility(View.VISIBLE);
                        } else {
                            matchOrderTypeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        matchOrderTypeLayout.setVisibility(View.GONE);
                    }
                    orderSignatures = orderEsignModel.getOrderEsignatures();
                    // Both envelope buttons are recalculated from the status on every emission, so
                    // a reload after void or resend updates them.
                    updateVoidButton(orderEsignModel.getESignStatus());
                    updateResendButton(orderEsignModel.getESignStatus());
                    // The document check is repeated here so that the visibility and the "1 of N"
                    // label match what setupCoverFlow built. getCount comes from the adapter set
                    // just before.
                    if (documents != null && documents.size() > 0) {
                        documentCountText.setVisibility(View.VISIBLE);
                        noDocumentsText.setVisibility(View.GONE);
                        coverFlow.setVisibility(View.VISIBLE);
                        setupCoverFlow(coverFlow);
                        documentCountText.setText("1" + " " + getResources().getString(R.string.of) + " " + coverFlow.getCount());
                    } else {
                        documentCountText.setVisibility(View.GONE);
                        noDocumentsText.setVisibility(View.VISIBLE);
                        coverFlow.setVisibility(View.GONE);
                    }

                    // The blocking progress dialog is dismissed only after every view has been
                    // populated.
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
                            Intent intent;
                            switch (screenType) {
                                case "messageDetails":
                                    intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                                    intent.putExtra("position", getIntent().getIntExtra("position", 0));
                                    intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                                    intent.putExtra("error_screen_from_type", "order_review_from_message_details");
                                    break;
                                case "messages_inbox":
                                    intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                                    intent.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                                    break;
                                case "orderHistory":
                                    intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                                    intent.putExtra("error_screen_from_type", "order_review_from_history");
                                    break;
                                default:
                                    intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                                    intent.putExtra("error_screen_from_type", "order_review_from_history");
                                    break;
                            }
                            startActivityForResult(intent, 233);
                        }
                    }

                }
            }
        });
    }

    /**
     * Called by the view model for non-Retrofit failures. It follows the same once-only
     * error-screen route as the catch blocks.
     */
    @Override
    public void onException(Exception e) {
        if (progressDialog != null) progressDialog.dismiss();
        e.printStackTrace();
        if (!errorHandled) {
            errorHandled = true;
            if (!TextUtils.isEmpty(screenType)) {
                Intent intent;
                switch (screenType) {
                    case "messageDetails":
                        intent = new Intent(this, ErrorScreenActivity.class);
                        intent.putExtra("position", getIntent().getIntExtra("position", 0));
                        intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                        intent.putExtra("error_screen_from_type", "order_review_from_message_details");
                        break;
                    case "messages_inbox":
                        intent = new Intent(this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                        break;
                    case "orderHistory":
                        intent = new Intent(this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_review_from_history");
                        break;
                    default:
                        intent = new Intent(this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_review_from_history");
                        break;
                }
                startActivityForResult(intent, 233);
            }
        }
    }

    /**
     * A DELETED status always hides resend. Otherwise resend is visible only for the five pending
     * statuses, for example "Pending Cosigner Signature". Completed, Voided, Expired and all
     * declined or failed statuses hide it. These comparisons ignore case but, unlike
     * updateVoidButton, do not trim whitespace.
     */
    private void updateResendButton(String orderStatus) {
        if (orderStatus.equalsIgnoreCase("DELETED")) {
            resendEnvelopeButton.setVisibility(View.GONE);
            return;
        }
        if (orderStatus.equalsIgnoreCase("Pending Envelope Delivery") ||
                orderStatus.equalsIgnoreCase("Pending Salesperson Signature") ||
                orderStatus.equalsIgnoreCase("Pending Distributor Approval") ||
                orderStatus.equalsIgnoreCase("Pending Customer Signature") ||
                orderStatus.equalsIgnoreCase("Pending Cosigner Signature")) {
            resendEnvelopeButton.setVisibility(View.VISIBLE);
        } else {
            resendEnvelopeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Void is hidden only for DELETED and Completed, compared after trimming and ignoring case.
     * For example, "completed " hides the button, while "Voided" or "Expired" leave it visible.
     */
    private void updateVoidButton(String orderStatus) {
        if (orderStatus.trim().equalsIgnoreCase("DELETED") || orderStatus.trim().equalsIgnoreCase("Completed")) {
            voidEnvelopeButton.setVisibility(View.GONE);
        } else {
            voidEnvelopeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every resource lookup in this activity goes through a context wrapped with the language
     * chosen in settings.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    /**
     * On API 21 through 25 the override configuration is given the locale of the current resources
     * before it is applied. This keeps the language from attachBaseContext in effect.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // On API 21 to 25, keep the locale of the current resources.
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Returns true only when the client code equals MX ignoring case. A null, empty or "null" code
     * returns false. The result is also printed to standard output.
     */
    private boolean isMexicoClient(String clientType) {
        boolean isMexicoClient = false;
        if (clientType != null && clientType.length() > 0 && !TextUtils.isEmpty(clientType)
                && !clientType.equals("null") && clientType.equalsIgnoreCase("MX")) {
            isMexicoClient = true;
        }
        System.out.println("saveMexicoClient isMexicoClient " + isMexicoClient);
        return isMexicoClient;
    }

    /**
     * Returns true only when the client code equals BZ ignoring case, with the same null and empty
     * handling as isMexicoClient.
     */
    private boolean isBrazilClient(String clientType) {
        boolean isBrazilClient = false;
        if (clientType != null && clientType.length() > 0 && !TextUtils.isEmpty(clientType)
                && !clientType.equals("null") && clientType.equalsIgnoreCase("BZ")) {
            isBrazilClient = true;
        }
        System.out.println("saveMexicoClient isBrazilClient " + isBrazilClient);
        return isBrazilClient;
    }

    /**
     * Supplies one thumbnail ImageView per document to the cover flow. It is an inner class so
     * that it can reach the activity's progress bar, resources and error route.
     */
    public class DocumentThumbnailAdapter extends BaseAdapter {

        private final Context context;
        private List<OrderEsignDocuments> documents;

        public DocumentThumbnailAdapter(Context context) {
            this.context = context;
        }

        public void setDocuments(List<OrderEsignDocuments> documents) {
            this.documents = documents;
        }

        @Override
        public int getCount() {
            // setDocuments must be called before the adapter is attached, because a null list
            // would fail here. setupCoverFlow keeps that order.
            return documents.size();
        }

        @Override
        public Object getItem(int position) {
            return documents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the positions, since the documents carry no stable numeric id in
            // this adapter.
            return position;
        }

        /**
         * Recycled views are reused as they are. New cards get a fixed width and height from
         * dimension resources, wrapped in Gallery.LayoutParams, which the cover flow requires for
         * its children. Each call starts a new ImageLoadTask that fills the card and shares the
         * activity's single progress bar.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            try {
                // obtain the image view
                if (convertView == null) {
                    imageView = new ImageView(context);

                    int cardWidth = (int) OrderEsignReviewActivity.this.getResources().getDimension(R.dimen.cover_img_dynamic_width);
                    int cardHeight = (int) OrderEsignReviewActivity.this.getResources().getDimension(R.dimen.cover_img_dynamic_height);

                    imageView.setLayoutParams(new Gallery.LayoutParams(cardWidth, cardHeight));
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } else {
                    imageView = (ImageView) convertView;
                }

                // load the document thumbnail
                OrderEsignDocuments documentModel = documents.get(position);
                try {
                    ImageLoadTask imageLoadTask = new ImageLoadTask(imageView, progressBar);
                    // A load task is started only when getDocumentBytes is non-null. The task
                    // receives the thumbnail bytes, Base64-decoded with NO_WRAP, meaning no line
                    // breaks are expected in the text. A decode or load failure is only logged,
                    // and the card stays blank.
                    if (documentModel.getDocumentBytes() != null) {
                        imageLoadTask.execute(Base64.decode(documentModel.getDocumentThumbnailBytes(), Base64.NO_WRAP));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {

                // A failure while building the card itself uses the shared error route instead of
                // only logging.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                if (!errorHandled) {
                    errorHandled = true;
                    if (!TextUtils.isEmpty(screenType)) {
                        Intent intent;
                        switch (screenType) {
                            case "messageDetails":
                                intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                                intent.putExtra("position", getIntent().getIntExtra("position", 0));
                                intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                                intent.putExtra("error_screen_from_type", "order_review_from_message_details");
                                break;
                            case "messages_inbox":
                                intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                                intent.putExtra("error_screen_from_type", "order_review_from_message_inbox");
                                break;
                            case "orderHistory":
                                intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                                intent.putExtra("error_screen_from_type", "order_review_from_history");
                                break;
                            default:
                                intent = new Intent(OrderEsignReviewActivity.this, ErrorScreenActivity.class);
                                intent.putExtra("error_screen_from_type", "order_review_from_history");
                                break;
                        }
                        startActivityForResult(intent, 233);
                    }
                }

            }
            return imageView;
        }
    }
}

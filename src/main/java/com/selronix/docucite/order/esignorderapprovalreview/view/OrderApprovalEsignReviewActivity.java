/*
 * Shows the e-signature review for one order. The order is loaded through EsignViewModel, and each
 * time its LiveData emits, the status text, the document cover flow and the envelope action
 * buttons are filled in. onCreate must create orderPresenter and set activityContext and
 * isDistributor before initViews runs. initViews either sends the user to login with request 464
 * or starts the load at once. Button taps go through EsignEnvelopeManager, which is rebuilt on
 * every emission. Any exception that is caught dismisses the progress dialog and opens
 * ErrorScreenActivity at most once, guarded by errorShown.
 */
package com.selronix.docucite.order.esignorderapprovalreview.view;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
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
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.databinding.CoverFlowBinding;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.image.zoom.screen.view.ZoomPreviewActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.model.OrderEsignDocuments;
import com.selronix.docucite.model.OrderEsignModel;
import com.selronix.docucite.model.OrderEsignatureInfoModel;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.utils.EsignEnvelopeManager;
import com.selronix.docucite.utils.ImageLoadTask;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.view.esign.callback.EsignCallback;
import com.selronix.docucite.view.esign.viewmodel.EsignViewModel;
import com.selronix.docucite.viewmodel.CountViewModel;

import java.util.List;

import retrofit.RetrofitError;

/**
 * Acts as its own click listener for the header buttons and as the callback target for both the
 * view model and the envelope manager.
 */
public class OrderApprovalEsignReviewActivity extends AppCompatActivity implements View.OnClickListener ,EsignCallback, EsignEnvelopeManager.OrderActionCallback {

    /**
     * Created in onCreate before initViews, because initViews and onActivityResult both call
     * loadOrderReview on it.
     */
    private EsignViewModel orderPresenter;
    /**
     * Holds the latest model from the review LiveData. It is null until the first emission and is
     * read by the e-signature info button.
     */
    private OrderEsignModel orderModel;
    private List<OrderEsignatureInfoModel> esignatures;
    /**
     * Built anew on each emission of the review. The envelope buttons call into it, so it is null
     * until a model has been loaded.
     */
    private EsignEnvelopeManager actionHandler;

    private ImageView backButton;
    private ImageView helpButton;
    private ImageView esignInfoButton;
    private ImageView voidEnvelopeButton;
    private ImageView resendEnvelopeButton;
    /**
     * Read from LoginPrefs in onCreate. When it is false, the void and resend buttons stay hidden
     * and the status text stays empty.
     */
    private boolean isDistributor = false;

    private TextView noDocumentsText;
    private TextView statusText;
    private TextView documentCountText;

    private String orderId;
    private List<OrderEsignDocuments> documents;
    /**
     * Index last reported by the cover flow's selection listener. A tap opens the zoom screen only
     * when the tapped position matches this index.
     */
    private int selectedPosition;
    /**
     * Rebuilt by showErrorDialog. onNetworkError creates the shown dialog from it, so the message
     * is whatever showErrorDialog last set.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private Context activityContext;
    private ProgressBar progressBar;
    private ProgressDialog progressDialog;
    private String fromScreen = "";
    /**
     * Set the first time the error screen is started, so later failures in the same instance do
     * not open it again.
     */
    private boolean errorShown = false;
    private CoverFlow coverFlow;
    private CountViewModel dataViewModel;

    /**
     * Approval status taken from the intent extra "status", which drives the header text. The
     * envelope buttons use the model's e-sign status instead.
     */
    private String status;

    /**
     * Only prepares the builder. Callers must create the dialog and store it in the dialog field,
     * because the OK button dismisses that field and then finishes the activity.
     */
    private void showErrorDialog(int resourceId) {
        dialogBuilder = new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getResources().getString(R.string.selronix))
                .setMessage(getResources().getString(resourceId))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        OrderApprovalEsignReviewActivity.this.dialog.dismiss();
                        finish();
                    }
                });
    }


    /**
     * Binds views, shows the loading dialog and then either asks for login or starts the order
     * load. The progress dialog stays up until onChanged, onNetworkError or onFailure dismisses
     * it.
     */
    private void initViews() {
        try {
            ActivityHelper.startAppCenter(this);
            statusText = findViewById(R.id.txtOrderApprovalESignStatus);
            documentCountText = findViewById(R.id.txtORDocumentCount);
            noDocumentsText = findViewById(R.id.noDocumentsTV);
            coverFlow = findViewById(R.id.cover_flow_OR);
            progressBar = findViewById(R.id.progressBar);
            orderId = getIntent().getStringExtra("api_order_id");
            String returnNote = getIntent().getStringExtra("returnNote");
            status = getIntent().getStringExtra("status");
            backButton = findViewById(R.id.mto_back);
            esignInfoButton = (ImageView) findViewById(R.id.esigninfoBtn);
            voidEnvelopeButton = (ImageView) findViewById(R.id.voidenvelopeBtn);
            resendEnvelopeButton = (ImageView) findViewById(R.id.resendenvelopeBtn);


            helpButton = findViewById(R.id.headerImgHelp);
            // Void and resend start hidden. They are shown only once the loaded model's e-sign
            // status allows them.
            resendEnvelopeButton.setVisibility(View.GONE);
            voidEnvelopeButton.setVisibility(View.GONE);
            esignInfoButton.setVisibility(View.VISIBLE);

            ImageView headerImage = findViewById(R.id.headerImgIcon);
            headerImage.setBackgroundResource(R.drawable.order_approval_icon_esign_header);

            TextView titleText = findViewById(R.id.headerTextTitle);
            titleText.setText(getResources().getString(R.string.order_approval_header));

            progressDialog = new ProgressDialog(this);
            helpButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            esignInfoButton.setOnClickListener(this);
            voidEnvelopeButton.setOnClickListener(this);
            resendEnvelopeButton.setOnClickListener(this);


            progressDialog.setMessage(getResources().getString(R.string.loading_order_details));
            progressDialog.setCancelable(false);
            progressDialog.show();

            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(this);
            // AppConfig.baseUrl is a shared static, so it is refreshed from preferences before any
            // request is made.
            AppConfig.baseUrl = preferenceManager.getString("base_url_key","");
            String authToken = AppUtils.getValidAuthToken(this);
            boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());

            // Login is forced only when the token is empty and the device is online. When offline
            // with no token, loadOrderReview is still called. The login result comes back through
            // onActivityResult.
            if (TextUtils.isEmpty(authToken) && isOnline) {
                Intent intent = new Intent(this, LoginMVVMActivity.class);
                intent.putExtra("From ESIGNOrderApprovalReviewActivity", true);
                startActivityForResult(intent, 464);
            } else {
                orderPresenter.loadOrderReview(orderId);
            }
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intentErrorFromCart = new Intent(this, ErrorScreenActivity.class);
                intentErrorFromCart.putExtra("error_screen_from_type", "order_approval_esign_review");
                startActivity(intentErrorFromCart);
            }
        }
    }

    /**
     * Binds the documents list to the cover flow and sets spacing by screen density. It is called
     * only when documents holds at least one item, so on this path the adapter's getCount never
     * sees a null list.
     */
    private void setupCoverFlow(CoverFlow coverFlow) {
        try {
            DocumentThumbnailAdapter adapter = new DocumentThumbnailAdapter(this);
            adapter.setDocuments(documents);
            coverFlow.setAdapter(adapter);
            // Item spacing depends on the screen density
            int densityDpi = activityContext.getResources().getDisplayMetrics().densityDpi;
            // Low density keeps the widget's default spacing. Gallery spacing is the gap between
            // items, so the negative values for 560 dpi and unlisted densities make neighbouring
            // thumbnails overlap.
            switch (densityDpi) {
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
                    break;
            }
            // Selects the first item so that the "1 of N" count text written in onChanged matches
            // the centred thumbnail.
            coverFlow.setSelection(0, true);
            coverFlow.setAnimationDuration(1000);
            // Attaches the click and selection listeners, which keep selectedPosition and the
            // count text in step with the centred item.
            setupCoverFlowListeners(coverFlow);
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intentErrorFromCart = new Intent(this, ErrorScreenActivity.class);
                intentErrorFromCart.putExtra("error_screen_from_type", "order_approval_esign_review");
                startActivity(intentErrorFromCart);
            }
        }
    }

    /**
     * Supplies one ImageView per document thumbnail. It holds the same list reference the activity
     * passes to setDocuments, not a copy.
     */
    public class DocumentThumbnailAdapter extends BaseAdapter {
        private final Context mContext;
        private List<OrderEsignDocuments> documents;

        public DocumentThumbnailAdapter(Context context) {
            mContext = context;
        }

        public void setDocuments(List<OrderEsignDocuments> documents) {
            this.documents = documents;
        }

        @Override
        public int getCount() {
            // Throws if setDocuments was never called or was given null, so the list must be set
            // before the adapter is attached.
            return documents.size();
        }

        @Override
        public Object getItem(int position) {
            return documents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            try {
                // New views get fixed Gallery layout params from dimension resources. Recycled
                // views are reused as they are and only receive a new image.
                if (convertView == null) {
                    imageView = new ImageView(mContext);
                    int imgWidth = (int) getResources().getDimension(R.dimen.cover_img_dynamic_width);
                    int imgHeight = (int) getResources().getDimension(R.dimen.cover_img_dynamic_height);
                    imageView.setLayoutParams(new Gallery.LayoutParams(imgWidth, imgHeight));
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } else {
                    imageView = (ImageView) convertView;
                }
                OrderEsignDocuments imageMo = documents.get(position);
                try {
                    // Thumbnail bytes are Base64 text decoded without line wrapping and then
                    // loaded asynchronously into the view. No task starts when the bytes are null.
                    // Errors here are only logged, so one bad thumbnail does not open the error
                    // screen.
                    ImageLoadTask task = new ImageLoadTask(imageView, progressBar);
                    if (imageMo.getDocumentThumbnailBytes() != null) {
                        task.execute(Base64.decode(imageMo.getDocumentThumbnailBytes(), Base64.NO_WRAP));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intentErrorFromCart = new Intent(OrderApprovalEsignReviewActivity.this, ErrorScreenActivity.class);
                    intentErrorFromCart.putExtra("error_screen_from_type", "order_approval_esign_review");
                    startActivity(intentErrorFromCart);
                }
            }
            return imageView;
        }
    }

    private void setupCoverFlowListeners(final CoverFlow coverFlow) {

        try {
            coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                    try {
                        boolean isOnline = AppUtils.isOnWifiOrMobile(OrderApprovalEsignReviewActivity.this);
                        // A tap on a side item does not open anything until onItemSelected has
                        // recorded that index. After that, tapping the same item opens the zoom
                        // view. Example: with item 2 centred, tapping item 3 does nothing here
                        // until item 3 becomes the selected one.
                        if (selectedPosition == position) {
                            if (isOnline) {
                                if (documents.get(position).getDocumentThumbnailBytes() != null) {
                                    Base64.decode(documents.get(position).getDocumentThumbnailBytes(), Base64.NO_WRAP);
                                }
                                // The zoom screen receives only the document id under "docID", not
                                // the thumbnail bytes.
                                String imageData = documents.get(position).getDocumentId();

                                Intent intent = new Intent(OrderApprovalEsignReviewActivity.this, ZoomPreviewActivity.class);
                                intent.putExtra("docID", imageData);
                                startActivity(intent);

                            } else {
                                // When offline, a message says the documents need a connection,
                                // and the preview is not opened.
                                AppUtils.showMessageDialog(OrderApprovalEsignReviewActivity.this,
                                        getResources().getString(R.string.selronix),
                                        getResources().getString(R.string.online_status_order_review_documents));

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            coverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    try {
                        selectedPosition = pos;
                        // Positions are zero-based, so pos 2 in a list of 5 items reads "3 of 5",
                        // using the localized word for "of".
                        documentCountText.setText((pos + 1) + " " + getResources().getString(R.string.of) + " " + coverFlow.getCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do Nothing
                }
            });
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intentErrorFromCart = new Intent(this, ErrorScreenActivity.class);
                intentErrorFromCart.putExtra("error_screen_from_type", "order_approval_esign_review");
                startActivity(intentErrorFromCart);
            }
        }

    }

    /**
     * Shows resend only when the status equals "Pending Distributor Approval", ignoring case. That
     * comparison is not trimmed, so surrounding spaces hide the button. A null status throws here,
     * and onChanged's catch turns that into the error screen.
     */
    private void updateResendVisibility(String status) {
        if (!status.trim().equalsIgnoreCase("DELETED") && status.equalsIgnoreCase("Pending Distributor Approval")) {
            resendEnvelopeButton.setVisibility(View.VISIBLE);
        } else {
            resendEnvelopeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Void shows for every status except Completed and DELETED, compared after trimming and
     * ignoring case. For example, " completed " hides it and "Sent" shows it.
     */
    private void updateVoidVisibility(String status) {

        if (status.trim().equalsIgnoreCase("Completed") ||
                status.trim().equalsIgnoreCase("DELETED")) {
            voidEnvelopeButton.setVisibility(View.GONE);
        } else {
            voidEnvelopeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view model calls this with the review LiveData. The observer is bound to this activity's
     * lifecycle and runs on every emission, rebuilding the envelope manager each time.
     */
    @Override
    public void onReviewLoaded(LiveData<OrderEsignModel> orderReviewModelLiveData) {
        orderReviewModelLiveData.observe(this, new Observer<OrderEsignModel>() {
            @Override
            public void onChanged(final OrderEsignModel orderModel) {

                try {
                    OrderApprovalEsignReviewActivity.this.orderModel = orderModel;
                    // The manager receives the count view model, the current model and this
                    // activity as its callback, with ORDER_HISTORY as the request kind.
                    actionHandler = new EsignEnvelopeManager(OrderApprovalEsignReviewActivity.this, dataViewModel, orderModel, OrderApprovalEsignReviewActivity.this, WebServiceAsyncTask.OrderRequestKind.ORDER_HISTORY);

                    if (isDistributor) {
                        // The header status comes from the intent's status extra and is compared
                        // exactly, including case. A null extra throws and ends in the error
                        // screen.
                        if (status.equals("NEEDS APPROVAL")) {
                            statusText.setText(getResources().getString(R.string.order_approval_esign_needs_approval));
                            final Dialog needsAppovalDialog = new Dialog(activityContext);
                            needsAppovalDialog.setContentView(R.layout.dialog_resend_envelope);
                            needsAppovalDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            // The cancel button is hidden below, so OK is the only way to close
                            // this notice. OK only dismisses the dialog.
                            needsAppovalDialog.setCancelable(false);

                            TextView resendHeadertitleTV = needsAppovalDialog.findViewById(R.id.resendHeadertitleTV);
                            TextView messagetitle = needsAppovalDialog.findViewById(R.id.messagetitle);

                            resendHeadertitleTV.setText(getResources().getString(R.string.order_approval_esign_needs_approval_alert_title));
                            messagetitle.setText(getResources().getString(R.string.order_approval_esign_needs_approval_alert_msg));
                            Button cancelBtn = needsAppovalDialog.findViewById(R.id.cancelBtn);
                            cancelBtn.setVisibility(View.GONE);
                            Button okBtn = needsAppovalDialog.findViewById(R.id.okBtn);

                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    needsAppovalDialog.dismiss();
                                }
                            });

                            okBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    needsAppovalDialog.dismiss();
                                }
                            });

                            // A fresh dialog is created on each emission, so the notice appears
                            // again every time the LiveData emits while the status is NEEDS
                            // APPROVAL.
                            if (!needsAppovalDialog.isShowing()) {
                                needsAppovalDialog.show();
                            }
                        } else if (status.equals("RETURNED")) {
                            statusText.setText(getResources().getString(R.string.order_approval_esign_returned));
                        } else {
                            statusText.setText("");
                        }
                    } else {
                        statusText.setText("");
                    }

                    // If the model is null, the previous documents list is kept. On the first load
                    // that list is null, which leads to the empty-state views.
                    if (orderModel != null) {
                        documents = orderModel.getDocuments();
                        esignatures = orderModel.getOrderEsignatures();
                        if (isDistributor) {
                            updateVoidVisibility(orderModel.getESignStatus());
                            updateResendVisibility(orderModel.getESignStatus());
                        } else {
                            voidEnvelopeButton.setVisibility(View.GONE);
                            resendEnvelopeButton.setVisibility(View.GONE);
                        }
                    }

                    // An empty or missing list hides the count and the cover flow and shows the
                    // no-documents text instead.
                    if (documents != null && documents.size() > 0) {
                        coverFlow.setVisibility(View.VISIBLE);
                        documentCountText.setVisibility(View.VISIBLE);
                        noDocumentsText.setVisibility(View.GONE);
                        setupCoverFlow(coverFlow);
                        documentCountText.setText((1) + " " + getResources().getString(R.string.of) + " " + coverFlow.getCount());
                    } else {
                        documentCountText.setVisibility(View.GONE);
                        noDocumentsText.setVisibility(View.VISIBLE);
                        coverFlow.setVisibility(View.GONE);
                    }
                    // The loading dialog opened in initViews closes only after the views are
                    // filled.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    if (!errorShown) {
                        errorShown = true;
                        Intent intentErrorFromCart = new Intent(OrderApprovalEsignReviewActivity.this, ErrorScreenActivity.class);
                        intentErrorFromCart.putExtra("error_screen_from_type", "order_approval_esign_review");
                        startActivity(intentErrorFromCart);
                    }
                }
            }

        });
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // Keep the current locale on API 21-25
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language chosen in settings, so resources resolve in
        // that locale.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    public void onNetworkError(RetrofitError error) {
        // Network errors reuse the builder as last prepared, which onResume sets to the
        // no-internet message. Conversion and unexpected errors only show a toast.
        if (error.getKind().equals(RetrofitError.Kind.NETWORK)) {
            dialog = dialogBuilder.create();
            dialog.show();
        } else if (error.getKind().equals(RetrofitError.Kind.CONVERSION)) {
            Toast.makeText(this, R.string.some_went_wrong,
                    Toast.LENGTH_LONG).show();
        } else if (error.getKind().equals(RetrofitError.Kind.HTTP)) {
            // When suppressHttpError is set, it swallows exactly one HTTP error and is then reset,
            // so the next HTTP error is shown.
            if (AppConfig.suppressHttpError) {
                AppConfig.suppressHttpError = false;
            } else {
                showErrorDialog(R.string.some_went_wrong);
                dialog = dialogBuilder.create();
                dialog.show();
            }
        } else if (error.getKind().equals(RetrofitError.Kind.UNEXPECTED)) {
            Toast.makeText(this, R.string.some_went_wrong,
                    Toast.LENGTH_LONG).show();
        } else {
            // Any other error kind is logged and shows the generic dialog, whose OK button also
            // finishes the activity.
            error.printStackTrace();
            showErrorDialog(R.string.some_went_wrong);
            dialog = dialogBuilder.create();
            dialog.show();
        }

        if (progressDialog != null) {
            // The progress dialog is dismissed only while the activity has not been destroyed.
            if (!isDestroyed()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Exception ex) {
        // Failures reported through this callback take the same path as caught exceptions: close
        // the loader, then open the error screen once.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ex.printStackTrace();
        if (!errorShown) {
            errorShown = true;
            Intent intentErrorFromCart = new Intent(this, ErrorScreenActivity.class);
            intentErrorFromCart.putExtra("error_screen_from_type", "order_approval_esign_review");
            startActivity(intentErrorFromCart);
        }
    }

    @Override
    public void onResendSuccess() {
        // A successful resend closes the review screen.
        finish();
    }

    @Override
    public void onSessionMissing() {
        // Uses the same extra and request code as initViews, so the review can be reloaded through
        // onActivityResult after login.
        Intent intent = new Intent(this, LoginMVVMActivity.class);
        intent.putExtra("From ESIGNOrderApprovalReviewActivity", true);
        startActivityForResult(intent, 464);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends on the result code being 464, not on the request code. Any other
        // result only closes the loading dialog.
        if (resultCode == 464) {
            orderPresenter.loadOrderReview(orderId);
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Only clears the cached review files. Because super is not called, the system back key
        // does not close the screen itself.
        AppUtils.clearDirectory(this, "selronixOrderReview");
    }

    @Override
    public void onClick(View view) {

        if (view == helpButton) {
            // Help opens only when online. Offline, a message is shown instead.
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(this,
                        getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
            } else {
                Intent intent = new Intent(this, HelpActivity.class);
                intent.putExtra("url", "url_OrderReviewActivity");
                startActivity(intent);
            }
        }

        if (view == backButton) {
            try {
                // Clears the cached review files before leaving, as the system back key does.
                AppUtils.clearDirectory(this, "selronixOrderReview");
                if (!TextUtils.isEmpty(fromScreen)) {
                    // When coming from message details, the swipe view is brought back with
                    // clear-top, keeping the position and checkType taken from this screen's
                    // intent.
                    if (fromScreen.equals("messageDetails")) {
                        Intent intent = new Intent(this, SwipeViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("position", getIntent().getIntExtra("position", 0));
                        intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                        startActivity(intent);
                    }
                }
                finish();
            } catch (Exception e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intentErrorFromCart = new Intent(this, ErrorScreenActivity.class);
                    intentErrorFromCart.putExtra("error_screen_from_type", "order_approval_esign_review");
                    startActivity(intentErrorFromCart);
                }
            }
        }
        if (view == esignInfoButton && actionHandler != null && orderModel != null) {
            // Does nothing until onChanged has set actionHandler and orderModel.
            // The dialog receives the order's people, status, signatures, witnesses and client.
            actionHandler.showEsignaturesDialog(this, orderModel.getSalesCode(), orderModel.getDistributorNumber(), orderModel.getFullName(), orderModel.getCosignerFullName(), orderModel.getESignStatus(), esignatures, orderModel.getWitnesses(), orderModel.getClient());
        }

        if (view == voidEnvelopeButton && actionHandler != null) {
            actionHandler.showEnvelopeOptionsDialog(this);
        }

        if (view == resendEnvelopeButton && actionHandler != null) {
            actionHandler.showResendDialog(this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = getApplication();
        AppUtils.disableScreenshots(this, true);

        CoverFlowBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_order_approval_esign_review);
        orderPresenter = new EsignViewModel(application,this);
        binding.setViewModel(orderPresenter);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();

        // Kept for the needs-approval dialog and for the density lookup in setupCoverFlow.
        activityContext = this;

        dataViewModel = ViewModelProviders.of(this).get(CountViewModel.class);

        // The observer does nothing with the items. Observing keeps this LiveData active for the
        // activity's lifecycle.
        dataViewModel.getAllItems().observe(this, new Observer<List<DocumentEntity>>() {
            @Override
            public void onChanged(final List<DocumentEntity> items) {

            }
        });
        SharedPreferences preferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        // Must be read before the first emission reaches onChanged, which decides the status text
        // and button visibility from it.
        isDistributor = preferences.getBoolean("isDistributor", false);
        // Runs last because it may start the load, which uses orderPresenter and, once data
        // arrives, activityContext and isDistributor.
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The dialog field is cleared only when the dialog was showing. The progress dialog is
            // closed too, so neither stays attached to a destroyed window.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Rebuilds the shared builder with the no-internet message on every resume, so a later
        // network error shows that text.
        showErrorDialog(R.string.no_internet_message);
    }

    @Override
    public void onOrderDeleted(boolean isNewOrder) {
        // Acts only for an existing order. The VOIDENVELOPE action is sent both system-wide and
        // through LocalBroadcastManager, so receivers of either kind are notified, and then the
        // screen closes. For a new order nothing happens.
        if (!isNewOrder) {

            Intent intent = new Intent();
            intent.setAction("com.selronix.docucite.VOIDENVELOPE");

            sendBroadcast(intent);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            finish();
        }
    }
}

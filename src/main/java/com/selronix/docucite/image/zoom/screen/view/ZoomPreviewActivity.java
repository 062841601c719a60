/*
 * Downloads one document image and shows it in a pinch-zoom viewer. On creation it checks
 * connectivity and the stored auth token. Offline shows the prebuilt alert, no token opens the
 * login screen, and otherwise a Retrofit call fetches the document as Base64. The bytes are
 * written to a cached .tiff file, read back as a bitmap, scaled down to at most 2048 pixels per
 * side and handed to the zoom view. A progress dialog covers the download, and exceptions on the
 * loading path send the user once to an error screen whose result is handled in onActivityResult.
 * The shared alert builder is rebuilt by showErrorDialog, so the dialog shown depends on which
 * message was built last.
 */
package com.selronix.docucite.image.zoom.screen.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selronix.docucite.R;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.ImagePreviewModel;
import com.selronix.docucite.model.MyRetrofitInspector;
import com.selronix.docucite.model.OrderPreviewApi;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.Date;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ZoomPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton, helpButton;
    private ProgressDialog progressDialog;
    private Image image = null;
    /**
     * Holds the dialog last created from alertBuilder; the OK handler dismisses this field, so it
     * must point at the dialog on screen.
     */
    private AlertDialog alertDialog;
    /**
     * Replaced on each showErrorDialog call; the offline branch and network failures show whatever
     * message was built last.
     */
    private AlertDialog.Builder alertBuilder;
    private String documentId, sessionToken, localPath, fileName;
    private ImagePreviewModel previewModel;
    private byte[] documentBytes;
    /**
     * Set on the first caught exception and never cleared, so the error screen opens at most once
     * for this activity instance.
     */
    private boolean errorShown = false;
    private SubsamplingScaleImageView zoomImageView;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API levels 21 through 25 the current resources locale is copied into the override
        // configuration before it is applied.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP && currentapiVersion <= android.os.Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleContextWrapper before any resources are loaded, so
        // strings follow the language it applies.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are checked, not request codes: 465 reruns the login check and load, 467
        // closes this screen, and any other result does nothing.
        try {
            if (resultCode == 465) {
                checkLoginAndLoad();
            }
            if (resultCode == 467) {
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            if(!errorShown){
                errorShown = true;
                Intent intentError = new Intent(ZoomPreviewActivity.this, ErrorScreenActivity.class);
                intentError.putExtra("error_screen_from_type", "order_approval_zoom_preview");
                startActivityForResult(intentError, 467);
            }
        }
    }

    /**
     * Back key presses are ignored because super is not called; only the header back button closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void checkLoginAndLoad() {
        try {
            // Online status and token are read on every call, so a return with result 465 reads
            // the token again.
            boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
            sessionToken = AppUtils.getValidAuthToken(this);
            if (isOnline) {
                // An empty or null token starts the login screen with request code 465; a
                // non-empty one starts the download.
                if (!TextUtils.isEmpty(sessionToken) && sessionToken != null) {
                    fetchOrderPreview();
                } else {
                    Intent iNotLoggedIn = new Intent(this, LoginMVVMActivity.class);
                    iNotLoggedIn.putExtra("From OrderApprovalZoomPreviewActivity", true);
                    startActivityForResult(iNotLoggedIn, 465);
                }
            } else {
                // alertBuilder must already exist here; onCreate and onResume build it before the
                // first dialog can be shown.
                alertDialog = alertBuilder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!errorShown){
                errorShown = true;
                Intent intentError = new Intent(ZoomPreviewActivity.this, ErrorScreenActivity.class);
                intentError.putExtra("error_screen_from_type", "order_approval_zoom_preview");
                startActivityForResult(intentError, 467);
            }
        }
    }
    /**
     * Only builds the alert and never shows it; callers create and show alertDialog from the
     * builder. OK dismisses it and finishes the activity, and the back key cannot cancel it.
     */
    private void showErrorDialog(int messageId) {
        alertBuilder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.selronix))
                .setMessage(getResources().getString(messageId))

                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Help needs a connection: offline shows a message dialog, online opens the help screen
        // with the url extra "url_order_approval".
        if (v == helpButton) {
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
            } else {
                Intent Intent = new Intent(ZoomPreviewActivity.this, HelpActivity.class);
                Intent.putExtra("url", "url_order_approval");
                startActivity(Intent);
            }
        } else if (v == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screenshot blocking is requested before the layout is set.
        AppUtils.disableScreenshots(this, true);
        setContentView(R.layout.activity_zoom_preview);
        try {
            backButton = (ImageView) findViewById(R.id.mto_back);
            zoomImageView = (SubsamplingScaleImageView) findViewById(R.id.zoom_preview_imageView);
            helpButton = (ImageView) findViewById(R.id.headerImgHelp);
            helpButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            // Document id from the launching intent; null if the extra is missing, and it is
            // inserted into the request endpoint as is.
            documentId = getIntent().getStringExtra("docID");
            helpButton = (ImageView) findViewById(R.id.headerImgHelp);
            ImageView headerImgIcon = (ImageView) findViewById(R.id.headerImgIcon);
            headerImgIcon.setBackgroundResource(R.drawable.order_approval_icon_esign_header);
            TextView headerText1 = ((TextView) findViewById(R.id.headerTextTitle));
            headerText1.setText(getResources().getString(R.string.order_approval_header));
            // Runs in onCreate, before onResume, so the offline builder is prepared here first.
            showErrorDialog(com.selronix.docucite.R.string.no_internet_message);
            checkLoginAndLoad();

        } catch (Exception e) {
            e.printStackTrace();
            if(!errorShown){
                errorShown = true;
                Intent intentError = new Intent(ZoomPreviewActivity.this, ErrorScreenActivity.class);
                intentError.putExtra("error_screen_from_type", "order_approval_zoom_preview");
                startActivityForResult(intentError, 467);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Dialogs still showing are dismissed so they do not outlive the activity window.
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
    public void onResume() {
        super.onResume();
        // Rebuilds the no-internet builder on every resume, replacing any error message built
        // during a failed request.
        showErrorDialog(com.selronix.docucite.R.string.no_internet_message);
    }
    private void loadImageFile(String localPath){
        try{
            // Reads the cached file back into a bitmap; the progress dialog is dismissed on both
            // success and failure.
            image = AppUtils.createImage(localPath);
            image.imageReadFromFile();
            Bitmap bitmap = image.getImageBitmap();
            // Caps the bitmap at 2048 by 2048 before the zoom view gets it, e.g. 4096x3072 becomes
            // 2048x1536.
            Bitmap bitmapScaled = scaleBitmap(bitmap, 2048, 2048);
            ImageSource imageSource = ImageSource.bitmap(bitmapScaled);
            zoomImageView.setImage(imageSource);
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
        }catch (Exception e){
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
            e.printStackTrace();
            if(!errorShown){
                errorShown = true;
                Intent intentError = new Intent(ZoomPreviewActivity.this, ErrorScreenActivity.class);
                intentError.putExtra("error_screen_from_type", "order_approval_zoom_preview");
                startActivityForResult(intentError, 467);
            }
        }
    }

    private void fetchOrderPreview() {
        try {
            // The cache file name is the current time in milliseconds plus .tiff, so each fetch
            // writes to a new name.
            fileName = new Date().getTime() + ".tiff";
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading_data));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The stored base URL is copied into the shared AppConfig.baseUrl before the endpoint
            // is built; an unset key gives an empty base.
            PreferenceManager pm = PreferenceManager.getInstance();
            pm.init(this);
            String baseUrlString = pm.getString("base_url_key", "");
            AppConfig.baseUrl = baseUrlString;
            // The token is read again here and handed to MyRetrofitInspector for this request.
            String s = AppUtils.getValidAuthToken(this);
            Callback<ImagePreviewModel> response = new Callback<ImagePreviewModel>() {
                @Override
                public void success(ImagePreviewModel passdatamodel, Response response) {
                    try {
                        previewModel = passdatamodel;
                        String docBytes = previewModel.getDocumentBytes();
                        // The Base64 payload is decoded, written to the cache path, then the array
                        // is dropped so only the file holds the image.
                        documentBytes = Base64.decode(docBytes, Base64.NO_WRAP);
                        localPath = AppUtils.getCachedImagePath(ZoomPreviewActivity.this, fileName);
                        AppUtils.writeBytesToFile(documentBytes, localPath);
                        documentBytes = null;
                        loadImageFile(localPath);
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                        if(!errorShown){
                            errorShown = true;
                            Intent intentError = new Intent(ZoomPreviewActivity.this, ErrorScreenActivity.class);
                            intentError.putExtra("error_screen_from_type", "order_approval_zoom_preview");
                            startActivityForResult(intentError, 467);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Failures branch on the Retrofit error kind, and every branch ends with the
                    // progress dialog dismissed below.
                    if (!error.getKind().equals(RetrofitError.Kind.NETWORK)) {
                        if (!error.getKind().equals(RetrofitError.Kind.CONVERSION)) {
                            if (error.getKind().equals(RetrofitError.Kind.HTTP)) {
                                // A set shared flag is consumed and no dialog is shown; otherwise
                                // a generic error dialog appears, and its OK finishes the
                                // activity.
                                if (AppConfig.httpErrorHandled) {
                                    AppConfig.httpErrorHandled = false;

                                } else {
                                    showErrorDialog(com.selronix.docucite.R.string.some_went_wrong);
                                    alertDialog = alertBuilder.create();
                                    alertDialog.show();
                                }
                            } else if (error.getKind().equals(RetrofitError.Kind.UNEXPECTED)) {
                                Toast.makeText(ZoomPreviewActivity.this, com.selronix.docucite.R.string.some_went_wrong, Toast.LENGTH_LONG).show();
                            } else {
                                error.printStackTrace();
                                showErrorDialog(com.selronix.docucite.R.string.some_went_wrong);
                                alertDialog = alertBuilder.create();
                                alertDialog.show();
                            }
                        } else {
                            Toast.makeText(ZoomPreviewActivity.this, com.selronix.docucite.R.string.some_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Network failures reuse the current builder, normally the no-internet
                        // message from onResume.
                        alertDialog = alertBuilder.create();
                        alertDialog.show();
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                }
            };
            // The document id sits inside parentheses in the endpoint path, so the API call takes
            // no id argument.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(AppConfig.baseUrl+"/api/v1//Documents("+documentId+")")
                    .setRequestInterceptor(new MyRetrofitInspector(s))
                    .build();
            OrderPreviewApi webServices = restAdapter.create(OrderPreviewApi.class);
            // Asynchronous call; the callback above either loads the image or reports the failure.
            webServices.getOrderPreview(response);

        }catch (Exception e){
            e.printStackTrace();
            if(!errorShown){
                errorShown = true;
                Intent intentError = new Intent(ZoomPreviewActivity.this, ErrorScreenActivity.class);
                intentError.putExtra("error_screen_from_type", "order_approval_zoom_preview");
                startActivityForResult(intentError, 467);
            }
        }
    }
    private Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Non-positive limits skip scaling and return the input unchanged.
        if ((maxHeight > 0) && (maxWidth > 0)) {
            try{
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Only a side over 2048 pixels triggers scaling; smaller bitmaps are never
                // enlarged.
                if((bitmapWidth>2048) || (bitmapHeight>2048)){
                    // Ratio is the smaller of the two fits, e.g. 1000x3000 gives min(2.048, 0.683)
                    // = 0.683, so the result is 683x2048.
                    float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
                    // Both sides use the same ratio, so the aspect ratio is kept.
                    int finalWidth = Math.round(bitmap.getWidth() * ratio);
                    int finalHeight = Math.round(bitmap.getHeight() * ratio);
                    bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
                }
                return bitmap;
            }catch (Exception e){
                e.printStackTrace();
                if(!errorShown){
                    errorShown = true;
                    Intent intentError = new Intent(ZoomPreviewActivity.this, ErrorScreenActivity.class);
                    intentError.putExtra("error_screen_from_type", "order_approval_zoom_preview");
                    startActivityForResult(intentError, 467);
                }
            }
        }
        return bitmap;
    }

}

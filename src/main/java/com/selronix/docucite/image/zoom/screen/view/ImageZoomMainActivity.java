/*
 * Shows one document image in two linked views: a thumbnail (ImageMagnifier) that draws a viewport
 * rectangle, and a zoomed preview (CustomBigImagePreview) of the same bitmap. onCreate runs
 * initViews, which wires the views and ends by calling loadPreview. loadPreview either decrypts a
 * local encrypted file into a cache file, or downloads the document with Retrofit and
 * base64-decodes it into that same cache file; showImageFromFile then fills both views. Touches,
 * pinches and flings on either view are turned into synthesized MotionEvents for the other view,
 * using the ratio of source size to thumbnail size held in shared fields. Footer buttons return
 * result codes, start retake or crop screens, or open a sliding delete panel. Every caught
 * exception opens the error screen at most once per instance.
 */
package com.selronix.docucite.image.zoom.screen.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.filter.adapter.FilterItemAdapter;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.document.capture.screen.view.DocumentCaptureActivity;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.ImagePreviewModel;
import com.selronix.docucite.model.MyRetrofitInspector;
import com.selronix.docucite.model.OrderPreviewApi;
import com.selronix.docucite.quick.preview.process.screen.view.QuickPreviewAndProcessActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CredentialStore;
import com.selronix.docucite.utils.CustomBigImagePreview;
import com.selronix.docucite.utils.ImageMagnifier;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;
import com.selronix.docucite.viewmodel.RecordViewModel;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.cyvaren.kmc.ken.engines.data.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ImageZoomMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Thumbnail view that draws the viewport rectangle; this class moves and resizes the rectangle
     * only by feeding it synthesized MotionEvents and setWidthRect/setHeightRect calls.
     */
    private ImageMagnifier smallImageView;
    /**
     * Zoomed preview; initViews limits its scale to between 2.0 and 4.0, and its source size and
     * scale drive all the coordinate mapping below.
     */
    private CustomBigImagePreview bigImageView;
    /**
     * Displayed size of the thumbnail inside the small_image_width by small_image_height box, set
     * by computeSmallImageSize. Every ratio in this class divides by these, so they must be set
     * before any touch is mapped.
     */
    private float smallImageWidth, smallImageHeight; // for calculation
    /**
     * Pixel width of the default display, set in initViews and used as the visible width of the
     * big view when sizing the rectangle.
     */
    private int screenWidth;
    /**
     * Image loaded by showImageFromFile; onDestroy clears its bitmap and drops the reference.
     */
    private Image cyvarenImage;
    private PreferenceManager preferences;
    private FrameLayout previewBorderLayout;
    private ImageView backButton, okButton, deleteButton, helpButton,cropButton;
    /* Slide from bottom popup filter list */
    private SlidingPanelLayout slidingPanel;
    private RelativeLayout curveLayout;
    private TextView messageText;
    /**
     * Decoded server bytes, held only between the base64 decode and the write to the cache file,
     * then set back to null.
     */
    private byte[] documentBytes;
    private Animation showAnimation, hideAnimation;
    private FilterItemAdapter filterAdapter;
    /**
     * Taken from the "OrderID" extra, defaulting to 0, and passed on as "orderId" to the capture
     * and crop screens.
     */
    private int orderId;
    private String captureMode;
    private String sessionToken;
    private ListView deleteListView;
    /**
     * True while the delete panel is shown. When the screen came from camera preview, the delete
     * button does not reopen the panel while this is true.
     */
    private boolean isPanelOpen;
    private Button doneButton;
    /**
     * imagePath is the encrypted source file from the "image_path" extra; deleteTempFiles deletes
     * both it and thumbnailPath.
     */
    private String imagePath = "", thumbnailPath = ""; // for get image from intent
    private String documentId;
    /**
     * From the "image_origin_path" extra; deleted by the ok button and by deleteTempFiles.
     */
    private String originImagePath;
    private String orderType;
    /**
     * Starts from AppConfig.openServerDocument in initViews. While false, loadPreview treats the image as
     * local or existing. While true, it fetches by the "docID" extra and hides delete/ok in favour
     * of back.
     */
    private boolean serverDocument = false;
    /**
     * Index into preview_delete_options_array. onClick treats 0 as retake, 1 as delete and 2 as
     * closing the panel only; initViews resets it to 2.
     */
    private int selectedOption = 2;

    // for dialog
    private AlertDialog alertDialog;
    /**
     * Rebuilt by every showMessageDialog call, so it always holds the message of the latest call.
     * onResume rebuilds it with the no-internet message, and the offline and network-failure paths
     * reuse whatever it holds.
     */
    private AlertDialog.Builder dialogBuilder;

    private GestureDetectorCompat gestureDetector;
    /**
     * Shown only on the server-document path and dismissed by showImageFromFile, by both fetch
     * callbacks and by onDestroy.
     */
    private ProgressDialog progressDialog;
    private ImagePreviewModel previewModel;
    /**
     * Cache file holding the decrypted or downloaded image; onDestroy deletes it. It stays null
     * until an image has been written.
     */
    private String tempFilePath;
    /**
     * Read from the "isFromCameraPreview" extra; it controls crop button visibility and whether
     * the delete button can reopen an open panel.
     */
    private boolean isFromCameraPreview = false;
    /**
     * Set once in initViews to the current millisecond time plus ".tiff", so every load in one
     * activity instance writes to the same cache file name and overwrites the previous copy.
     */
    private String tempFileName;
    /**
     * Sales code of the first ProfileEntity from RecordViewModel. It stays null until the observer
     * fires and is sent with the tracking events.
     */
    private String trackingId;
    /**
     * Set by the first caught exception so the error screen is started only once, even if several
     * handlers fail.
     */
    private boolean errorShown = false;
    /**
     * True while a login screen started with request code 452 has not yet returned.
     */
    private boolean loginPending = false;

    /**
     * Picks the image source and starts loading it. When serverDocument is false, it reads the
     * extras, sets the border, and then branches on existing_document_id: a positive id is fetched
     * from the server, zero or below decrypts image_path, and a missing id also decrypts
     * image_path. When serverDocument is true, it shows only the back button and fetches by docID.
     * Any server fetch first checks connectivity (offline shows a dialog) and a token (missing
     * sends the user to login with code 452). onActivityResult calls this again when a child
     * returns result 452.
     */
    private void loadPreview() {
        try {
            // Read on every call, so a reload after login picks up the new token.
            String token = AppUtils.getValidAuthToken(this);
            sessionToken = token;
            if (!this.serverDocument) {
                this.deleteButton.setVisibility(View.VISIBLE);
                this.okButton.setVisibility(View.VISIBLE);
                this.backButton.setVisibility(View.GONE);
                this.orderId = getIntent().getIntExtra("OrderID", 0);
                this.documentId = getIntent().getStringExtra("existing_document_id");
                this.imagePath = getIntent().getStringExtra("image_path");
                this.thumbnailPath = getIntent().getStringExtra("thumbnailPath");
                // getExtras() returns null when the intent carries no extras; the resulting
                // exception is caught below and opens the error screen.
                this.orderType = getIntent().getExtras().getString("order_type");
                this.captureMode = getIntent().getExtras().getString("captureMode");
                boolean orderTypeEmpty = TextUtils.isEmpty(orderType);
                // Only "Returned" gets the red border; "NEW", "MATCH", any other value and an
                // empty type all get the black one.
                if (!orderTypeEmpty) {
                    if ("NEW".equals(orderType)) {
                        this.previewBorderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    } else if ("MATCH".equals(orderType)) {
                        this.previewBorderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    } else if ("Returned".equals(orderType)) {
                        this.previewBorderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                    } else {
                        this.previewBorderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                    }
                } else {
                    this.previewBorderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
                // The id must be present, non-empty and not the literal text "null". For example,
                // "0" decrypts the local file and "57" fetches from the server.
                if (this.documentId != null && this.documentId.length() > 0 && !TextUtils.isEmpty(this.documentId) && !this.documentId.equals("null")) {
                    // A non-numeric id makes parseInt throw; the outer catch turns that into the
                    // error screen.
                    if (Integer.parseInt(this.documentId) <= 0) {
                        // The local file is encrypted. CredentialStore must be initialised with
                        // this context before decrypt, and if decrypt throws, raw stays null and
                        // is written as is.
                        byte[] encryptedData = AppUtils.readFileBytes(imagePath);
                        byte[] raw = null;
                        try {
                            CredentialStore instance = CredentialStore.getInstance();
                            instance.init(this);
                            raw = instance.decrypt(encryptedData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The decrypted copy goes to the cache file named by tempFileName and is
                        // recorded in tempFilePath, so onDestroy can delete it.
                        String cachedImagePath = AppUtils.getCachedImagePath(this, tempFileName);
                        this.tempFilePath = cachedImagePath;
                        AppUtils.writeBytesToFile(raw, cachedImagePath);
                        this.thumbnailPath = getIntent().getStringExtra("thumbnailPath");
                        showImageFromFile(this.tempFilePath);
                        return;
                    }
                    // From here on the document counts as a server document, so showImageFromFile
                    // dismisses the progress dialog that is shown next.
                    this.serverDocument = true;
                    // Shown before the connectivity check; the fetch callbacks and
                    // showImageFromFile dismiss it.
                    this.progressDialog.show();
                    if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                        // On the first load from onCreate no builder exists yet, because onResume
                        // has not run, so showMessageDialog creates one. Either way, the dialog's
                        // OK button finishes the activity.
                        if (this.dialogBuilder != null) {
                            this.alertDialog = this.dialogBuilder.create();
                        } else {
                            showMessageDialog(R.string.no_internet_message);
                            this.alertDialog = this.dialogBuilder.create();
                        }
                        this.alertDialog.show();
                    } else if (TextUtils.isEmpty(this.sessionToken) || this.sessionToken == null) {
                        Intent intent = new Intent(this, LoginMVVMActivity.class);
                        intent.putExtra("From ImageZoomMainActivity", true);
                        intent.putExtra("temporary file", this.tempFilePath);
                        this.loginPending = true;
                        startActivityForResult(intent, 452);
                    } else {
                        fetchPreviewFromServer();
                    }
                } else if (this.imagePath == null || this.imagePath.length() <= 0 || TextUtils.isEmpty(this.imagePath) || this.imagePath.equals("null")) {
                    return;
                } else {
                    // Same decrypt-to-cache steps as the non-positive id case above, applied to
                    // image_path.
                    byte[] readFileBytes = AppUtils.readFileBytes(this.imagePath);
                    byte[] raw = null;
                    try {
                        CredentialStore instance2 = CredentialStore.getInstance();
                        instance2.init(this);
                        raw = instance2.decrypt(readFileBytes);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    String cachedImagePath2 = AppUtils.getCachedImagePath(this, tempFileName);
                    this.tempFilePath = cachedImagePath2;
                    AppUtils.writeBytesToFile(raw, cachedImagePath2);
                    this.thumbnailPath = getIntent().getStringExtra("thumbnailPath");
                    showImageFromFile(this.tempFilePath);
                }
            } else {
                // Server document opened through AppConfig.openServerDocument: the only way out is
                // back, and the image comes from the docID extra.
                this.previewBorderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                this.deleteButton.setVisibility(View.GONE);
                this.okButton.setVisibility(View.GONE);
                this.backButton.setVisibility(View.VISIBLE);
                // If docID is absent, documentId keeps its earlier value, which after onNewIntent
                // comes from existing_document_id.
                if (getIntent().hasExtra("docID")) {
                    this.documentId = getIntent().getStringExtra("docID");
                }
                if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    if (this.dialogBuilder != null) {
                        this.alertDialog = this.dialogBuilder.create();
                    } else {
                        showMessageDialog(R.string.no_internet_message);
                        this.alertDialog = this.dialogBuilder.create();
                    }
                    this.alertDialog.show();
                } else if (TextUtils.isEmpty(this.sessionToken) || this.sessionToken == null) {
                    Intent intent2 = new Intent(this, LoginMVVMActivity.class);
                    intent2.putExtra("From ImageZoomMainActivity", true);
                    intent2.putExtra("temporary file", this.tempFilePath);
                    this.loginPending = true;
                    startActivityForResult(intent2, 452);
                } else {
                    fetchPreviewFromServer();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Resizes and moves the thumbnail rectangle after a multi-touch gesture on the big view. The
     * rectangle width is the screen width divided by big-view pixels per thumbnail pixel. For
     * example, a 2048 source, a 512 thumbnail, scale 2 and a 1080 screen give 4096/512 = 8 and
     * 1080/8 = 135. A source centre x of 1024 maps to 1024/4 = 256, plus left padding, plus 67.5.
     */
    private void moveMagnifier(PointF center) {
        try {
            ImageMagnifier mag = smallImageView;

            // Source pixels per thumbnail pixel, without zoom; 2048 over 512 gives 4.
            float scaleRatioIntX = bigImageView.getSWidth() / smallImageWidth;
            float scaleRatioIntY = bigImageView.getSHeight() / smallImageHeight;

            float rectWidthBig = bigImageView.getSWidth() * bigImageView.getScale();
            float w = rectWidthBig / smallImageWidth;
            float rectSmallWidth = screenWidth / w;

            float rectHeightBig = bigImageView.getSHeight() * bigImageView.getScale();
            float h = rectHeightBig / smallImageHeight;
            // Height uses the scroll_height dimension, not the screen height, as the visible
            // height of the big view.
            float rectSmallHeight = getResources().getDimension(R.dimen.scroll_height)/ h;

            // Thumbnail position of the big view's centre, offset by the padding around the fitted
            // thumbnail and by half the rectangle, the same offsets onTouch uses for single-finger
            // moves.
            float x = center.x/scaleRatioIntX + mag.getLeftPadding() + (rectSmallWidth/2);
            float y = center.y/scaleRatioIntY + mag.getTopPadding() + (rectSmallHeight/2);

            // A zero size is not applied, so the rectangle keeps its previous size.
            if (rectSmallWidth != 0)
                mag.setWidthRect(rectSmallWidth);

            if (rectSmallHeight != 0)
                mag.setHeightRect(rectSmallHeight);

            // An event is sent only when the point is not at the origin; the pooled event is
            // recycled after the magnifier has handled it.
            if (x != 0 || y != 0) {
                MotionEvent eventMagnifier = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0);
                smallImageView.onTouchEvent(eventMagnifier);
                eventMagnifier.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Moves a point so a rectangle centred on it stays inside the thumbnail area from 0 to
     * smallImageWidth and 0 to smallImageHeight. Coordinates exclude padding, and callers add it
     * afterwards. Corner checks that touch the left or top edge come before the side checks, so a
     * point past two edges gets both axes clamped. For example, with a 512 by 700 thumbnail and a
     * 135 by 100 rectangle, (20, 690) becomes (67.5, 650) and (600, 300) becomes (444.5, 300).
     */
    private float[] clampToBounds(float x, float y, float rectWidth, float rectHeight) {
        // Calculate the half-width and half-height of the rectangle
        float halfRectWidth = rectWidth / 2;
        float halfRectHeight = rectHeight / 2;
        try {
            // Check for the bottom-left corner of the rectangle
            if (x < halfRectWidth && (y + halfRectHeight) > smallImageHeight) {
                return new float[]{halfRectWidth, smallImageHeight - halfRectHeight};
            }

            // Check for the top-right corner of the rectangle
            if ((x + halfRectWidth) > smallImageWidth && y < halfRectHeight) {
                return new float[]{smallImageWidth - halfRectWidth, halfRectHeight};
            }

            // Check for the top-left corner of the rectangle
            if (x < halfRectWidth && y < halfRectHeight) {
                return new float[]{halfRectWidth, halfRectHeight};
            }

            // Check for the left side of the rectangle
            if (x < halfRectWidth) {
                return new float[]{halfRectWidth, y};
            }

            // Check for the top side of the rectangle
            if (y < halfRectHeight) {
                return new float[]{x, halfRectHeight};
            }

            // Check for the bottom-right corner of the rectangle
            if ((y + halfRectHeight) > smallImageHeight && (x + halfRectWidth) > smallImageWidth) {
                return new float[]{smallImageWidth - halfRectWidth, smallImageHeight - halfRectHeight};
            }

            // Check for the right side of the rectangle
            if ((x + halfRectWidth) > smallImageWidth) {
                return new float[]{smallImageWidth - halfRectWidth, y};
            }

            // Check for the bottom side of the rectangle
            if ((y + halfRectHeight) > smallImageHeight) {
                return new float[]{x, smallImageHeight - halfRectHeight};
            }
        } catch (Exception e) {
            float[] fallback = new float[1];
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
            return fallback;
        }
        // If none of the above conditions are met, return the original coordinates
        return new float[]{x, y};
    }

    /**
     * Only builds the dialog; callers must create and show it. The OK handler dismisses whatever
     * alertDialog holds at click time and then finishes the activity, so every dialog built here
     * closes the screen.
     */
    private void showMessageDialog(final int message) {
        dialogBuilder = new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.selronix))
                .setMessage(getResources().getString(message)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Loads the cache file, keeps the bitmap at 2048 pixels per side or less, and gives the same
     * bitmap to both views. computeSmallImageSize must run before the rectangle maths because the
     * ratios divide by its results. The big view starts at scale 2.0, its minimum. The initial
     * rectangle assumes that scale: a 2048 source and a 512 thumbnail give 2048*2/512 = 8, so the
     * width is 1080/8 = 135 on a 1080 screen.
     */
    private void showImageFromFile(String fileName) {
        try {
            cyvarenImage = AppUtils.createImage(fileName);
            cyvarenImage.imageReadFromFile();
            Bitmap originalBitmap = cyvarenImage.getImageBitmap();
            Bitmap smallImageBitmap = scaleBitmap(originalBitmap, 2048, 2048);
            smallImageView.setImageBitmap(smallImageBitmap);
            computeSmallImageSize(smallImageBitmap);
            bigImageView.setImage(ImageSource.bitmap(smallImageBitmap));
            bigImageView.setScaleCentered(2.0f, new PointF(0.0f, 0.0f));

            ImageMagnifier mag = smallImageView;

            float scaleRatioIntX = bigImageView.getSWidth() * 2.0f / smallImageWidth;
            float scaleRatioIntY = bigImageView.getSHeight() * 2.0f / smallImageHeight;

            mag.setWidthRect(screenWidth / scaleRatioIntX);
            mag.setHeightRect(getResources().getDimension(R.dimen.scroll_height) / scaleRatioIntY);
            // The progress dialog is dismissed only for server documents, since only that path
            // shows it.
            if (serverDocument && progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // Dismissed on failure as well, so the dialog does not stay up over the error screen.
            if (serverDocument) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /* Service API Call to load from Server */
    private void fetchPreviewFromServer() {
        // Builds the endpoint from the stored base URL and the document id in the form base +
        // "/api/v1//Documents(" + id + ")", with an id of 57 giving "/api/v1//Documents(57)". It
        // then requests the preview asynchronously through Retrofit with a request interceptor
        // built from the current token. On success, the base64 payload is decoded, written to the
        // cache file and shown; an empty payload shows the some_went_wrong dialog, whose OK
        // finishes the screen. Both callbacks dismiss the progress dialog.
        try {
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(this);
            // Also overwrites the shared AppConfig.baseUrl with the stored value, so other code
            // reading it sees the same URL.
            AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
            String authToken = AppUtils.getValidAuthToken(this);
            StringBuilder sb = new StringBuilder();
            sb.append(AppConfig.baseUrl);
            sb.append("/api/v1//Documents(");
            sb.append(documentId);
            sb.append(")");

            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(sb.toString()).setRequestInterceptor(new MyRetrofitInspector(authToken)).build();
            OrderPreviewApi previewApi = restAdapter.create(OrderPreviewApi.class);

            previewApi.getOrderPreview(new Callback<ImagePreviewModel>() {
                @Override
                public void success(ImagePreviewModel imagePreviewModel, Response response) {
                    try {
                        previewModel = imagePreviewModel;

                        String data = previewModel.getDocumentBytes();
                        if (data != null && data.length() > 0) {
                            // NO_WRAP decoding; the bytes are dropped as soon as they are on disk.
                            documentBytes = Base64.decode(data, Base64.NO_WRAP);
                            tempFilePath = AppUtils.getCachedImagePath(ImageZoomMainActivity.this, tempFileName);
                            AppUtils.writeBytesToFile(documentBytes, tempFilePath);
                            documentBytes = null;
                            showImageFromFile(tempFilePath);
                        } else {
                            showMessageDialog(R.string.some_went_wrong);
                            alertDialog = dialogBuilder.create();
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(ImageZoomMainActivity.this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "image_zoom");
                            startActivityForResult(intent, 223);
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Failure handling by kind: NETWORK shows the current builder or the
                    // no-internet message, CONVERSION and UNEXPECTED show only a toast and leave
                    // the screen open, HTTP shows a dialog unless one suppression is pending, and
                    // any other kind shows a dialog. Dialogs are shown only while the activity is
                    // not finishing.
                    if (error.getKind().equals(RetrofitError.Kind.NETWORK)) {
                        if (dialogBuilder != null) {
                            alertDialog = dialogBuilder.create();
                            if (!isFinishing()) {
                                alertDialog.show();
                            }
                        } else {
                            showMessageDialog(R.string.no_internet_message);
                            alertDialog = dialogBuilder.create();
                            if (!isFinishing()) {
                                alertDialog.show();
                            }
                        }
                    } else if (error.getKind().equals(RetrofitError.Kind.CONVERSION)) {
                        Toast.makeText(ImageZoomMainActivity.this, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
                    } else if (error.getKind().equals(RetrofitError.Kind.HTTP)) {
                        // The suppression flag is one-shot: it silences a single HTTP failure and
                        // is reset here, so the next one shows a dialog.
                        if (AppConfig.suppressHttpError) {
                            AppConfig.suppressHttpError = false; // resetting the flag.
                        } else {
                            showMessageDialog(R.string.some_went_wrong);
                            alertDialog = dialogBuilder.create();
                            if (!isFinishing()) {
                                alertDialog.show();
                            }
                        }
                    } else if (error.getKind().equals(RetrofitError.Kind.UNEXPECTED)) {
                        Toast.makeText(ImageZoomMainActivity.this, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
                    } else {
                        error.printStackTrace();
                        showMessageDialog(R.string.some_went_wrong);
                        alertDialog = dialogBuilder.create();
                        if (!isFinishing()) {
                            alertDialog.show();
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Removes the capture files: the origin image, the thumbnail and the encrypted image. It also
     * clears the "file_editing_path" preference and evicts the thumbnail from the app image cache.
     * The decrypted cache copy in tempFilePath is left for onDestroy. preferences must already be
     * initialised, which onCreate does before initViews.
     */
    private void deleteTempFiles() {
        try {
            AppUtils.deleteFile(originImagePath);
            preferences.putString("file_editing_path", "");
            AppUtils.deleteFile(thumbnailPath);
            AppUtils.deleteFile(imagePath);
            // remove the thumbnail from the image cache
            SelronixApp.getInstance(this).getImageCache().evict(thumbnailPath);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Finds views and sets up dialogs, scale limits, the cache file name, the profile observer,
     * the screen size, the delete list and the listeners. It calls loadPreview last because
     * loading needs all of these in place.
     */
    private void initViews() {
        try {
            ActivityHelper.startAppCenter(this);
            previewBorderLayout = findViewById(R.id.zoom_preview_bg_border);
            // Default border, replaced by loadPreview according to the order type.
            previewBorderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);

            progressDialog = new ProgressDialog(ImageZoomMainActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.loading_data));
            progressDialog.setCancelable(false);

            LinearLayout linearMainLayout = findViewById(R.id.imgMainBg);
            helpButton =  findViewById(R.id.zoom_preview_imgHelp);
            curveLayout = findViewById(R.id.imgZMCurve);
            // Must be read before loadPreview, which branches on serverDocument.
            serverDocument = AppConfig.openServerDocument;
            // imageView:
            smallImageView = (ImageMagnifier) findViewById(R.id.iv_small_image);
            bigImageView = (CustomBigImagePreview) findViewById(R.id.iv_big_image);
            // footer buttons:
            backButton = (ImageView) findViewById(R.id.mto_back);
            backButton.setImageResource(R.drawable.order_review_back_btn);
            okButton = (ImageView) findViewById(R.id.mto_ok);
            okButton.setVisibility(View.VISIBLE);
            okButton.setImageResource(R.drawable.mto_ok_btn);
            deleteButton = (ImageView) findViewById(R.id.mto_del);
            deleteButton.setVisibility(View.VISIBLE);
            cropButton = findViewById(R.id.crop_btn);
            deleteButton.setImageResource(R.drawable.menu_delete);
            messageText = (TextView) findViewById(R.id.txtZMMessage);
            gestureDetector = new GestureDetectorCompat(this, new ZoomGestureListener());
            // The minimum scale equals the 2.0 that showImageFromFile sets, so the preview never
            // zooms out below its starting scale.
            bigImageView.setMaxScale(4.0f);
            bigImageView.setMinScale(2.0f);
            bigImageView.setMinimumScaleType(3);
            slidingPanel = (SlidingPanelLayout) findViewById(R.id.process_preview_delete_popUpWindow);
            doneButton = (Button) findViewById(R.id.sliding_panel_layout_done_button);
            helpButton.bringToFront();
            tempFileName = new Date().getTime() + ".tiff";

            // The observer is bound to this activity's lifecycle and only records the first
            // profile's sales code for tracking.
            RecordViewModel recordViewModel =  ViewModelProviders.of(ImageZoomMainActivity.this).get(RecordViewModel.class);
            recordViewModel.getItems().observe(ImageZoomMainActivity.this, new Observer<List<ProfileEntity>>() {
                @Override
                public void onChanged(List<ProfileEntity> restrictionEntity) {
                    if(restrictionEntity!=null && restrictionEntity.size()>0){
                        trackingId = restrictionEntity.get(0).getSalesCode();
                    }

                }
            });

            // Display size in pixels; only the width is kept, as the visible width of the big
            // view.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            int height = size.y;
            Log.e("DocViewer", "onCreate: width: " + screenWidth);
            Log.e("DocViewer", "onCreate: height: " + height);

            String token = AppUtils.getValidAuthToken(ImageZoomMainActivity.this);
            sessionToken = token;
            slidingPanel.setVisibility(View.GONE);
            showAnimation = AnimationUtils.loadAnimation(ImageZoomMainActivity.this, R.anim.popup_show);
            hideAnimation = AnimationUtils.loadAnimation(ImageZoomMainActivity.this, R.anim.popup_hide);
            List<String> itemList = Arrays.asList(getResources().getStringArray(R.array.preview_delete_options_array));
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
            ArrayList<String> deleteOptions = new ArrayList<>(itemList);
            deleteListView = (ListView) findViewById(R.id.process_preview_delete_list_view);
            // A tap only records and highlights the option; nothing acts on it until the Done
            // button.
            deleteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (filterAdapter != null) {
                        selectedOption = position;
                        selectDeleteOption(selectedOption);
                    }
                }
            });
            filterAdapter = new FilterItemAdapter(deleteOptions, this);
            deleteListView.setAdapter(filterAdapter);
            // Starts with option 2, so Done without a choice just closes the panel.
            selectedOption = 2;
            selectDeleteOption(selectedOption);
            // listeners
            bigImageView.setOnTouchListener(this);
            smallImageView.setOnTouchListener(this);
            helpButton.setOnClickListener(this);
            doneButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            cropButton.setOnClickListener(this);
            loadPreview();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Fits the bitmap's aspect ratio into the small-image box and centres it with padding. For
     * example, with a 600 by 800 box, a 1500 by 2048 bitmap has a ratio of 0.732 and becomes about
     * 439 by 800 with left padding 80.5; a 2048 by 1536 bitmap has a ratio of 1.333 and becomes
     * 600 by 450 with top padding 175. A square bitmap takes the fit-to-width branch.
     */
    private void computeSmallImageSize(Bitmap smallImageBitmap) {
        try {
            float maxWidth = getResources().getDimension(R.dimen.small_image_width);
            float maxHeight = getResources().getDimension(R.dimen.small_image_height);

            float tempWidth = smallImageBitmap.getWidth();
            float tempHeight = smallImageBitmap.getHeight();
            float tempRatio = tempWidth / tempHeight;

            if (tempRatio < 1) {
                // width is smaller than height: fit to height
                smallImageWidth = (tempRatio * maxHeight);
                smallImageHeight = maxHeight;
            } else {
                // width is bigger than height: fit to width
                smallImageWidth = maxWidth;
                smallImageHeight = (maxWidth / tempRatio);
            }
            ImageMagnifier mag = smallImageView;
            // Padding is the unused box space split evenly on both sides; every mapping between
            // thumbnail and source adds or relies on it.
            mag.setLeftPadding((maxWidth - smallImageWidth) / 2);
            mag.setTopPadding((maxHeight - smallImageHeight) / 2);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Returns the bitmap unchanged unless a side exceeds 2048. Otherwise it scales by the smaller
     * of the two wanted-to-actual ratios, keeping the aspect ratio. For example, 4000 by 3000
     * against 2048 by 2048 gives min(0.512, 0.683) = 0.512 and a 2048 by 1536 result. The trigger
     * compares with 2048 directly, and the only caller passes 2048 for both sizes.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        if (wantedHeight > 0 && wantedWidth > 0) {// to avoid error: Scaled bitmap size always has to be greater than zero.
            try {
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();
                if (imageWidth > 2048 || imageHeight > 2048) {
                    float ratio = Math.min((float) wantedWidth / (float) bitmap.getWidth(), (float) wantedHeight / (float) bitmap.getHeight());
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                            Math.round(bitmap.getHeight() * ratio), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "image_zoom");
                    startActivityForResult(intent, 223);
                }
            }
        }
        return bitmap;
    }

    // for deleteListOption
    private void selectDeleteOption(int position) {
        try {
            deleteListView.smoothScrollToPosition(position);
            deleteListView.setSelection(position);
            filterAdapter.setSelectedPosition(position);
            filterAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Called from onResume, so a crop button hidden by a crop tap reappears when the user returns
     * from the crop screen.
     */
    private void updateCropButton() {
        this.cropButton.setVisibility(this.isFromCameraPreview ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles a finger on the thumbnail. It clamps the point so the rectangle stays inside, sends
     * the clamped point plus padding to the magnifier, and pans the big view to match. For
     * example, with xMag 200 (clamped), a rectangle 135 wide, 8 big-view pixels per thumbnail
     * pixel, centre.x 1024 and scale 2, scrollX = (200 - 67.5) * 8 - 1024 * 2 = -988.
     */
    private void handleMagnifierTouch(MotionEvent event, PointF center, ImageMagnifier mag, float xMag, float yMag) {
        try {
            float widthRect = mag.getWidthRect();
            float heightRect = mag.getHeightRect();
            float[] result = this.clampToBounds(xMag, yMag, widthRect, heightRect);
            xMag = result[0];
            yMag = result[1];
            MotionEvent eventMagnifier = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), event.getAction(), mag.getLeftPadding() + xMag, mag.getTopPadding() + yMag, 0);
            this.smallImageView.onTouchEvent(eventMagnifier);
            // Big-view pixels per thumbnail pixel at the current zoom.
            float xPercentOfImage = bigImageView.getSWidth() * bigImageView.getScale() / smallImageWidth;
            float yPercentOfImage = bigImageView.getSHeight() * bigImageView.getScale() / smallImageHeight;
            float scrollX = ((xMag - widthRect / 2) * xPercentOfImage) - (center.x * bigImageView.getScale());
            float scrollY = ((yMag - heightRect / 2) * yPercentOfImage) - (center.y * bigImageView.getScale());
            bigImageView.setPanOffset(scrollX, scrollY);
            // On DOWN, a synthesized DOWN at the scroll offset is passed to the big view; on MOVE,
            // the big view is scrolled to the rounded offset.
            if (eventMagnifier.getAction() == MotionEvent.ACTION_DOWN) {
                MotionEvent eventImg = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, scrollX, scrollY, 0);
                bigImageView.onTouchEvent(eventImg);
            } else if (eventMagnifier.getAction() == MotionEvent.ACTION_MOVE) {
                bigImageView.scrollTo(Math.round(scrollX), Math.round(scrollY));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * On API 21 to 25 only, copies the current resource locale into the override configuration
     * before it is applied, so the chosen language is not lost on those versions.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the language chosen in settings before the activity uses it.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(base));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 452) {
                loginPending = false;
            }
            if (resultCode == 452) {
                loadPreview();
            }
            if (resultCode == 223) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == helpButton) {
            Intent intent;
            // Help needs a connection: offline shows a message, online opens HelpActivity with the
            // key "url_ImageZoomMainActivity".
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
            } else {
                intent = new Intent(ImageZoomMainActivity.this, HelpActivity.class);
                intent.putExtra("url", "url_ImageZoomMainActivity");
                startActivity(intent);
            }
        } else if (view == doneButton) {
            try {
                // Undoes what the delete button did: it re-enables help and the magnifier and
                // gives the big view back this class's touch listener.
                helpButton.setEnabled(true);
                smallImageView.setEnabled(true);
                bigImageView.setOnTouchListener(this);
                // Option 0 is retake. It closes the panel and asks for confirmation; on yes it
                // deletes the capture files, sends a tracking event and opens the capture screen.
                // On API 23 and above without camera permission, it requests the permission with
                // code 1001, and onRequestPermissionsResult continues the retake.
                if (selectedOption == 0) {
                    isPanelOpen = false;
                    slidingPanel.startAnimation(hideAnimation);
                    slidingPanel.setVisibility(View.GONE);
                    curveLayout.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    AlertDialog.Builder alert = new AlertDialog.Builder(ImageZoomMainActivity.this);
                    alert.setTitle(getResources().getString(R.string.delete_confirm));
                    alert.setMessage(getResources().getString(R.string.sure_dialog));

                    alert.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            deleteTempFiles();

                            ActivityHelper.trackEvent(trackingId,trackingId,"Retake Document","");


                            boolean requirePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                            if (requirePermission) {
                                int permissionCheck = ContextCompat.checkSelfPermission(ImageZoomMainActivity.this, Manifest.permission.CAMERA);
                                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                    ImageZoomMainActivity.this.requestPermissions(
                                            new String[]{Manifest.permission.CAMERA},
                                            1001);
                                } else {
                                    deleteTempFiles();
                                    Intent intent = new Intent(ImageZoomMainActivity.this, DocumentCaptureActivity.class);

                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("order_type", orderType);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                deleteTempFiles();
                                Intent intent = new Intent(ImageZoomMainActivity.this, DocumentCaptureActivity.class);

                                intent.putExtra("orderId", orderId);
                                intent.putExtra("order_type", orderType);
                                startActivity(intent);
                                finish();
                            }

                        }
                    });

                    alert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });

                    alert.show();
                } else if (selectedOption == 1) {
                    isPanelOpen = false;
                    slidingPanel.startAnimation(hideAnimation);
                    slidingPanel.setVisibility(View.GONE);
                    curveLayout.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    AlertDialog.Builder alert = new AlertDialog.Builder(ImageZoomMainActivity.this);
                    alert.setTitle(getResources().getString(R.string.delete_confirm));
                    alert.setMessage(getResources().getString(R.string.sure_dialog));

                    alert.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            ActivityHelper.trackEvent(trackingId,trackingId,"Delete Document","");
                            deleteTempFiles();
                            setResult(202);
                            finish();
                        }
                    });

                    alert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });

                    alert.show();
                } else if (selectedOption == 2) {
                    curveLayout.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    isPanelOpen = false;
                    slidingPanel.startAnimation(hideAnimation);
                    slidingPanel.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                }
                // Attached after startAnimation in the same click, but the end callback comes
                // later, so it still shows the message text once the panel has slid away.
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        messageText.setVisibility(View.VISIBLE);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "image_zoom");
                    startActivityForResult(intent, 223);
                }
            }
        } else if (view == okButton) {
            // ok button -- only return
            try {
                // Finishes with result code 201 for the caller and removes only the origin image,
                // keeping the encrypted image and the thumbnail.
                boolean isReviewMode = this.isFromCameraPreview;
                setResult(201);
                AppUtils.deleteFile(originImagePath);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "image_zoom");
                    startActivityForResult(intent, 223);
                }
            }
        } else if (view == deleteButton) {
            try {
                // While the panel is open, the big view swallows every touch through a listener
                // that always returns true, and help and the magnifier are disabled, until Done
                // restores them.
                selectDeleteOption(selectedOption);
                helpButton.setEnabled(false);
                smallImageView.setEnabled(false);
                bigImageView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // From camera preview, a second tap while the panel is open does nothing;
                // otherwise every tap shows the panel and restarts its animation.
                if (isFromCameraPreview) {
                    if (!isPanelOpen) {
                        curveLayout.setVisibility(View.GONE);
                        okButton.setVisibility(View.INVISIBLE);
                        deleteButton.setVisibility(View.INVISIBLE);
                        isPanelOpen = true;
                        slidingPanel.setVisibility(View.VISIBLE);
                        slidingPanel.startAnimation(showAnimation);
                    }
                } else {
                    curveLayout.setVisibility(View.GONE);
                    okButton.setVisibility(View.INVISIBLE);
                    deleteButton.setVisibility(View.INVISIBLE);
                    isPanelOpen = true;
                    slidingPanel.setVisibility(View.VISIBLE);
                    slidingPanel.startAnimation(showAnimation);
                }
                // When the slide-in ends, the message text is hidden; the Done handler shows it
                // again.
                showAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        messageText.setVisibility(View.INVISIBLE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "image_zoom");
                    startActivityForResult(intent, 223);
                }
            }
        } else if (view == this.cropButton) {
            // The crop screen gets all the paths and the order data. This activity stays open, and
            // onResume shows the crop button again on return.
            this.cropButton.setVisibility(View.GONE);
            Intent certificateIntent = new Intent(this, QuickPreviewAndProcessActivity.class);
            certificateIntent.putExtra("image_path", imagePath);
            certificateIntent.putExtra("PreviewImageFilePath", originImagePath);
            certificateIntent.putExtra("thumbnailPath", thumbnailPath);
            certificateIntent.putExtra("order_type", orderType);
            certificateIntent.putExtra("captureMode", captureMode);
            certificateIntent.putExtra("orderId", this.orderId);
            certificateIntent.putExtra("From ImageZoomMainActivity", true);
            startActivity(certificateIntent);
        }

    }

    /**
     * Screenshots are blocked for this screen. The origin path and the camera-preview flag are
     * read and preferences is initialised before initViews, because the load path and later clicks
     * depend on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(this, true);
            setContentView(R.layout.activity_image_zoom_main);
            originImagePath = getIntent().getStringExtra("image_origin_path");
            this.isFromCameraPreview = getIntent().getBooleanExtra("isFromCameraPreview", false);
            preferences = PreferenceManager.getInstance();
            preferences.init(this);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes the decrypted or downloaded cache copy, so the plain image does not stay on
            // disk after the screen closes.
            if (!TextUtils.isEmpty(tempFilePath) && tempFilePath != null && tempFilePath.length() > 0) {
                File tempFile = new File(tempFilePath);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
            // Resets the shared flag so the next opening of this screen starts in local mode
            // unless the flag is set again.
            AppConfig.openServerDocument = false;
            if (cyvarenImage != null) {
                // Releases the native image bitmap held by the Cyvaren Image.
                cyvarenImage.imageClearBitmap();
                cyvarenImage = null;
            }
            // alertDialog is dismissed and cleared only if it is showing; the progress dialog is
            // likewise dismissed only if showing.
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
            if (bigImageView != null) {
                bigImageView.destroyDrawingCache();
            }
            if (smallImageView != null) {
                smallImageView.destroyDrawingCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Replaces the intent and re-reads the same extras as onCreate and loadPreview, then reloads.
     * serverDocument keeps its current value rather than being read from AppConfig again, and the
     * same cache file name is reused.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        originImagePath = getIntent().getStringExtra("image_origin_path");
        this.isFromCameraPreview = getIntent().getBooleanExtra("isFromCameraPreview", false);
        orderId = getIntent().getIntExtra("OrderID", 0);
        documentId = getIntent().getStringExtra("existing_document_id");
        imagePath = getIntent().getStringExtra("image_path");
        thumbnailPath = getIntent().getStringExtra("thumbnailPath");
        orderType = getIntent().getExtras().getString("order_type");
        captureMode = getIntent().getExtras().getString("captureMode");
        loadPreview();
    }

    /**
     * Continues the retake once code 1001 comes back. If permission is granted it deletes the
     * files, opens capture and finishes. If it is denied, a dialog that cannot be cancelled offers
     * to open the app settings, and this screen stays open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 1001) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deleteTempFiles();
                    Intent intent = new Intent(this, DocumentCaptureActivity.class);

                    intent.putExtra("orderId", this.orderId);
                    intent.putExtra("order_type", orderType);
                    startActivity(intent);
                    finish();
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle(R.string.app_name1)
                            .setMessage(R.string.camera_permission_denied_message)
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppUtils.openAppSettings(ImageZoomMainActivity.this);
                                }
                            }).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Rebuilds the dialog builder with the no-internet message on every resume, so the offline and
     * network-failure paths find one ready. It starts login with code 452 only when no token
     * exists, the device is online and no login is already pending, then refreshes the crop
     * button.
     */
    @Override
    public void onResume() {
        super.onResume();
        showMessageDialog(R.string.no_internet_message);

        String token = AppUtils.getValidAuthToken(this);
        boolean isOnline = AppUtils.isOnWifiOrMobile(this.getApplicationContext());
        if (TextUtils.isEmpty(token) && isOnline && !loginPending) {
            Intent intent = new Intent(this, LoginMVVMActivity.class);
            intent.putExtra("From ImageZoomMainActivity", true);
            intent.putExtra("temporary file", tempFilePath);
            loginPending = true;
            startActivityForResult(intent, 452);

        }
        updateCropButton();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * For the big view, the gesture detector sees the event first so flings are found; the big
     * view then handles the event itself, and its return value is returned. Multi-finger events
     * resize and move the rectangle through moveMagnifier, while single-finger DOWN and MOVE only
     * move it. Thumbnail DOWN and MOVE go to handleMagnifierTouch, and every thumbnail event is
     * consumed. If an exception is caught, false is returned.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == bigImageView) {
            try {
                gestureDetector.onTouchEvent(event);
                boolean returnValue = bigImageView.onTouchEvent(event);
                if (event.getPointerCount() > 1) {
                    PointF center = new PointF();
                    center = bigImageView.getCenterPoint(center);
                    moveMagnifier(center);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    ImageMagnifier mag = smallImageView;

                    float widthRect = mag.getWidthRect();
                    float heightRect = mag.getHeightRect();

                    // Source pixels per thumbnail pixel, without zoom. For example, a centre.x of
                    // 1024 with a ratio of 4, left padding 44 and a rectangle 135 wide gives 256 +
                    // 44 + 67.5 = 367.5.
                    float scaleRatioIntX = bigImageView.getSWidth() / smallImageWidth;
                    float scaleRatioIntY = bigImageView.getSHeight() / smallImageHeight;

                    PointF center = new PointF();
                    center = bigImageView.getCenterPoint(center); // center in source image coordinates

                    float x = center.x / scaleRatioIntX + mag.getLeftPadding() + (widthRect / 2);
                    float y = center.y / scaleRatioIntY + mag.getTopPadding() + (heightRect / 2);
                    // Uses the original action, so the magnifier gets DOWN and MOVE in step with
                    // the finger on the big view; the rectangle size is left unchanged.
                    MotionEvent eventMagnifier = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), event.getAction(), x, y, 0);
                    smallImageView.onTouchEvent(eventMagnifier);
                    eventMagnifier.recycle();
                }
                return returnValue;
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "image_zoom");
                    startActivityForResult(intent, 223);
                }
            }
        } else if (view == smallImageView) {
            try {
                PointF center = new PointF();
                center = bigImageView.getCenterPoint(center);
                int eventAction = event.getAction();
                ImageMagnifier mag = smallImageView;
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN: {
                        float xMag = event.getX();
                        float yMag = event.getY();
                        this.handleMagnifierTouch(event, center, mag, xMag, yMag);
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float xMag = event.getX();
                        float yMag = event.getY();
                        this.handleMagnifierTouch(event, center, mag, xMag, yMag);
                        return true;
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "image_zoom");
                    startActivityForResult(intent, 223);
                }
            }
        }
        return false;
    }

    /**
     * On every focus change, gained or lost, it sends a MOVE at (0, 0) to the thumbnail once it
     * has a drawable; the inner catch only logs, so a failure there does not open the error
     * screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            MotionEvent evt = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 0.0f, 0.0f, 0);
            try {
                if (smallImageView.getDrawable() != null) {
                    smallImageView.dispatchTouchEvent(evt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "image_zoom");
                startActivityForResult(intent, 223);
            }
        }
    }

    /**
     * Moves the thumbnail rectangle to where a fling is heading; the big view gets the same touch
     * events through its own onTouchEvent in onTouch.
     */
    class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true on down lets the detector keep tracking the gesture, so onFling can
            // be reported.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                if (e1 != null && e2 != null) {
                    // A fling counts only if it travels more than 50 pixels and faster than 500
                    // pixels per second, each on either axis.
                    if (Math.abs(e1.getX() - e2.getX()) > 50 || Math.abs(e1.getY() - e2.getY()) > 50) {
                        if (Math.abs(velocityX) > 500 || Math.abs(velocityY) > 500) {
                            ImageMagnifier mag = smallImageView;

                            float widthRect = mag.getWidthRect();
                            float heightRect = mag.getHeightRect();

                            PointF center = new PointF();
                            center = bigImageView.getCenterPoint(center); // center in source image coordinates
                            // Shifts the centre against the fling by a quarter second of velocity
                            // divided by the zoom. For example, velocityX -2000 at scale 2 moves
                            // centre.x 250 source pixels to the right.
                            center.x -= velocityX * 0.25f / bigImageView.getScale();
                            center.y -= velocityY * 0.25f / bigImageView.getScale();
                            float scaleRatioIntX = bigImageView.getSWidth() / smallImageWidth;
                            float scaleRatioIntY = bigImageView.getSHeight() / smallImageHeight;
                            float x = center.x / scaleRatioIntX + widthRect / 2;
                            float y = center.y / scaleRatioIntY + heightRect / 2;
                            // Clamped in unpadded thumbnail coordinates first, with the padding
                            // added afterwards, so the bounds check matches the fitted image and
                            // not the whole box.
                            float[] result = clampToBounds(x, y, widthRect, heightRect);
                            x = result[0] + mag.getLeftPadding();
                            y = result[1] + mag.getTopPadding();

                            MotionEvent eventMagnifier = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0);
                            smallImageView.onTouchEvent(eventMagnifier);
                            eventMagnifier.recycle();
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(ImageZoomMainActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "image_zoom");
                    startActivityForResult(intent, 223);
                }
            }
            return false;
        }
    }
}

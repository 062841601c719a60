/*
 * Runs the sign-in screen. It checks the username and password fields and asks the web service for
 * a token, then the user profile, then the license agreement. At the end it either returns a
 * result code to the screen that started it or opens the next screen itself. Each web reply is
 * posted to responseHandler, which branches on request_type and the response code, so the chain
 * GET_AUTH_TOKEN, PROFILE, LICENSE_AGREEMENT and DEVICE moves forward only from there. Biometric
 * sign-in runs alongside, steered by the biometric_enabled and biometric_settings preferences, the
 * saved credentials and biometricRequestCode. Setup and reply failures open the error screen at
 * most once.
 */
package com.selronix.docucite.login.screen.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.biometric.BiometricCallback;
import com.selronix.docucite.biometric.BiometricPrompt;
import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.databinding.ReviseItemBinding;
import com.selronix.docucite.end.user.license.agreement.screen.view.EndUserLicenseAgreementActivity;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.listener2.PositionListener;
import com.selronix.docucite.viewmodel.CitationViewModel;
import com.selronix.docucite.viewmodel.ItemSelectionBinding;
import com.selronix.docucite.viewmodel.RecordViewModel;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.model.ProfileModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppNotifier;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.BiometricUtils;
import com.selronix.docucite.utils.CredentialStore;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, focus, position and biometric callback. The handlers below
 * therefore tell their sources apart by comparing the view they receive or the stored request
 * code.
 */
public class LoginMVVMActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, PositionListener, BiometricCallback {

    /**
     * Set to this activity in onCreate before bindViews runs. The colour lookups in the focus and
     * styling helpers therefore have a context from the first field setup on.
     */
    private Context appContext;
    private EditText usernameField;
    private EditText passwordField;
    private Bitmap backgroundBitmap;
    private ImageView keyIcon;
    private PreferenceManager prefs;
    /**
     * Display name of the chosen language, read from the lang preference, for example English.
     * processProfileResponse passes it to saveLoginPrefs, and through AppUtils.getLanguageCodeFromName
     * into the license request body.
     */
    private String language = "";
    /**
     * Shared by both text watchers. beforeTextChanged clears it when the text was already over its
     * limit before the edit. afterTextChanged then skips its own limit handling, so one keystroke
     * raises the limit warning only once.
     */
    private boolean textWatcherEnabled = true;
    /**
     * Becomes true once either field goes past its limit, and this class only ever sets it to
     * true. While it is true, the isOpen branch in setupKeyboardListener shows the key icon and
     * title after a 100 ms delay instead of at once.
     */
    private boolean textLengthExceeded = false;
    private String defaultLanguage;
    /**
     * Guards every catch block that opens the error screen, so repeated failures in one activity
     * instance start that screen only once. Nothing resets it.
     */
    private boolean errorScreenShown = false;
    private ImageView loginImageView;
    /**
     * Days until the password expires, taken from pwExpireDays only when that value is all digits.
     * Otherwise it keeps its previous value, which is 0 on a first attempt and so leads to the
     * expired-password dialog.
     */
    private int passwordExpireDays = 0;
    /**
     * Snapshots of the field texts, taken at validation and at callback events. userName may
     * instead come from the stored profile, and it is the name saveLoginPrefs records.
     */
    private String userName;
    private String password;
    /**
     * The last texts the watchers accepted within the length limits. An over-limit edit is rolled
     * back to these, and saveCredentials and completeBiometricEnrollment store these rather than a
     * fresh read of the fields.
     */
    private String lastUsernameText;
    private String lastPasswordText;
    /**
     * Each of these three codes serves two purposes. It is the startActivityForResult code for a
     * settings screen, and it is the value kept in biometricRequestCode. That stored value tells
     * onSucceeded and onCancel whether the running prompt was enrolling or signing in.
     */
    private int biometricEnableRequest = 555;
    private int biometricSettingsRequest = 556;
    private int biometricLoginRequest = 557; // Login with biometric attempt
    /**
     * The current prompt. startBiometricPrompt cancels any previous one before building a new one,
     * and onCancel and onDestroy release it.
     */
    private BiometricPrompt biometricSession;
    /**
     * Created on the first showBiometricEnableDialog call and reused after that. Later calls only
     * change its message, so its buttons keep the requestCode and button text from the first call.
     */
    private AlertDialog messageDialog = null;
    /**
     * Request code of the prompt started most recently; it stays 0 until startBiometricPrompt
     * runs.
     */
    private int biometricRequestCode = 0;
    /**
     * Holds the saved pair as a two-entry array, with the username at index 0 and the password at
     * index 1. onCreate assigns it after bindViews, so loadSavedCredentials creates one itself
     * when bindViews needs it first.
     */
    private CredentialStore credentialStore;
    //EULA
    private String eulaCode;
    /**
     * Filled from a successful LICENSE_AGREEMENT reply and copied into preferences before the
     * license screen opens. finishLoginFlow reads eulaCode to choose the next screen.
     */
    private String eulaBody;
    /**
     * Sales code from the profile reply. It is written with the license fields under
     * eula_salescode.
     */
    private String salesCode;
    private String eulaLanguage;
    private String eulaVersion;
    /**
     * Bearer token sent as the execute argument of the PROFILE, LICENSE_AGREEMENT and DEVICE
     * requests. It is refreshed through AppUtils.getValidAuthToken after the token reply and
     * before the device call. An empty value stops those requests from being sent.
     */
    private String authToken;
    private TextView forgotPasswordView;
    /**
     * True while a limit warning or field-error dialog is open. showLimitWarning and
     * showFieldError both check it, so at most one of those dialogs shows at a time; the OK button
     * clears it.
     */
    private boolean alertShowing;

    /**
     * E-sign base address from the profile's apiRoot. It stays empty when that key is absent, and
     * it is stored in the profile entity and in the esign_base_url_key preference.
     */
    private String esignBaseUrl = "";

    private Resources resources;
    /**
     * Both view models are created in onCreate after bindViews. They are used only while the
     * profile reply is stored: loginViewModel holds the profile row and distributorViewModel the
     * distributor rows.
     */
    private RecordViewModel loginViewModel;
    private CitationViewModel distributorViewModel;
    private Button loginButton;
    private LinearLayout rootLayout;
    private RelativeLayout rootContainer;
    private RelativeLayout titleLayout;
    private ConstraintLayout backLayout;
    private ImageView backImageView;

    /**
     * Receives every web reply from WebServiceAsyncTask on the thread that created the activity.
     * The message data carries a serialized ServiceResponse under response and the request name
     * under request_type. The branch taken here decides which request, if any, comes next.
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message message) {

            try {
                String responseMessage = null;
                String responseCode = null;
                String requestTypeString = null;

                // A missing ServiceResponse leaves both the code and the message null, which sends
                // the reply down the failure branch below.
                ServiceResponse serviceResponse = (ServiceResponse) message.getData().getSerializable("response");
                if (serviceResponse != null) {
                    responseMessage = serviceResponse.getResponseMessage();
                }

                if (serviceResponse != null) {
                    responseCode = serviceResponse.getResponseCode();
                }

                requestTypeString = message.getData().getString("request_type");

                System.out.println("LoginMVVMActivity  handler handleMessage requestTypeString " + requestTypeString);
                System.out.println("LoginMVVMActivity  handler handleMessage responseCode " + responseCode);

                // valueOf throws when request_type is null or unknown, and the outer catch then
                // opens the error screen.
                final WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(requestTypeString);

                // Only a code equal to 200, ignoring case, counts as success. A null code or the
                // literal text null is a failure.
                if (responseCode == null || !responseCode.equalsIgnoreCase("200") || "null".equalsIgnoreCase(responseCode)) {
                    if (requestType == WebServiceAsyncTask.RequestType.GET_AUTH_TOKEN) {

                        // AppConfig.pendingAction is shared state set outside this class. Each
                        // value checked here is reset to 0 before use, so it is acted on once. For
                        // 10003 the change-password dialog is shown and the method returns, so no
                        // message dialog follows.
                        if (AppConfig.pendingAction == 10003) {
                            AppConfig.pendingAction = 0;
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginMVVMActivity.this);
                            builder.setTitle(getResources().getString(R.string.alert_password_expire_title));
                            builder.setMessage(getResources().getString(R.string.password_expire_msg));
                            builder.setCancelable(false);
                            builder.setPositiveButton(getResources().getString(R.string.change_password), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Context context = getApplicationContext();

                                    boolean isOnline = AppUtils.isOnWifiOrMobile(context);
                                    if (!isOnline) {
                                        AppUtils.showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_change_password));
                                    } else {
                                        Intent helpIntent = new Intent(LoginMVVMActivity.this, HelpActivity.class);
                                        helpIntent.putExtra("url", "url_login_ChangePasswordActivity");
                                        helpIntent.putExtra(AppConfig.changePasswordTypeKey, AppConfig.loginApiIssueKey);
                                        // onActivityResult recognises the return from this screen
                                        // by result code 3456 and the changePasswordTypeKey extra,
                                        // not by this request code.
                                        startActivityForResult(helpIntent, 3456);
                                    }
                                }
                            });
                            builder.setNegativeButton(getResources().getString(R.string.go_back_message), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            return true;
                        } else if (AppConfig.pendingAction == 10001) {
                            // For 10001 the stored password, the password text and the biometric
                            // icon state are reset. The reply then still falls through to the
                            // message dialog below.
                            AppConfig.pendingAction = 0;
                            credentialStore.clearPassword();
                            resetPasswordField();

                            updateBiometricIcons(false);
                            passwordField.setText("");
                        }

                        // A server message is shown word for word unless it is empty or the
                        // literal null, and resetLoginState then clears the password again.
                        // Without such a message, connectivity picks between the no-internet text
                        // and the generic text.
                        if (responseMessage != null && (responseMessage.length() > 0) && !"null".equalsIgnoreCase(responseMessage)) {
                            showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), responseMessage);
                            resetLoginState();
                        } else {

                            boolean isOnline = AppUtils.isOnWifiOrMobile(LoginMVVMActivity.this);
                            if (!isOnline) {
                                showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.no_internet_message));
                            } else {
                                showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.some_went_wrong));
                            }
                        }
                    } else if (requestType == WebServiceAsyncTask.RequestType.DEVICE) {
                        // Device registration failures are only logged, so they never interrupt a
                        // sign-in that has already been completed.
                        Log.e("Acme Docs", "WebServiceAsyncTask.REQUEST_TYPE.DEVICE " + requestType);
                    } else {
                        // Other failed requests, such as PROFILE or LICENSE_AGREEMENT, get the
                        // same message choice but keep the password.
                        if (responseMessage != null && (responseMessage.length() > 0) && !"null".equalsIgnoreCase(responseMessage)) {
                            showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), responseMessage);
                        } else {
                            boolean isOnline = AppUtils.isOnWifiOrMobile(LoginMVVMActivity.this);
                            if (!isOnline) {
                                showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.no_internet_message));
                            } else {
                                showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.some_went_wrong));
                            }
                        }
                    }

                } else {
                    if (requestType == WebServiceAsyncTask.RequestType.GET_AUTH_TOKEN) {
                        try {
                            // A 200 reply with a body is parsed as the token response. An empty
                            // body while online is treated as rejected credentials.
                            if (!TextUtils.isEmpty(responseMessage)) {
                                JSONObject jsonResponse = new JSONObject(responseMessage);
                                String errCode = null;

                                // For pendingAction 400 the dialog shows error_description without
                                // its first six characters, so 123456Hello becomes Hello. A
                                // description of six characters or fewer leaves errCode null. The
                                // method returns, so no profile request is made.
                                if (AppConfig.pendingAction == 400) {
                                    AppConfig.pendingAction = 0;
                                    if (jsonResponse.has("error_description")) {
                                        String errorDescription = jsonResponse.getString("error_description");
                                        if (errorDescription != null && errorDescription.length() > 6) {
                                            errCode = errorDescription.substring(6);
                                        }
                                    }

                                    AppUtils.showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), errCode);
                                    return true;
                                }

                                // Clears is_app_update before handleTokenResponse stores the token
                                // and sends the profile request.
                                prefs.putBoolean("is_app_update", false);

                                handleTokenResponse(jsonResponse);
                            } else {
                                Context context = getApplicationContext();
                                boolean isOnline = AppUtils.isOnWifiOrMobile(context);
                                if (!isOnline) {
                                    AppUtils.showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.no_internet_message));
                                } else {
                                    // With a username present, the keyboard opens on the password
                                    // field so the user can retype it after the
                                    // invalid-credentials dialog.
                                    if (!TextUtils.isEmpty(userName)) {
                                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
                                        passwordField.setFocusable(true);
                                        passwordField.setFocusableInTouchMode(true);
                                        passwordField.setCursorVisible(true);
                                        passwordField.requestFocus();
                                        passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    }
                                    AppUtils.showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.invalid_username_password));
                                    passwordField.setFocusable(true);
                                    passwordField.setFocusableInTouchMode(true);
                                    passwordField.setCursorVisible(true);
                                    passwordField.requestFocus();
                                    usernameField.setHintTextColor(ContextCompat.getColor(appContext, R.color.gray_white));
                                    passwordField.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                                    passwordField.setTextColor(Color.BLACK);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestType == WebServiceAsyncTask.RequestType.PROFILE) {

                        // The profile is processed only when the body is non-empty and the device
                        // is online. An offline or empty reply ends the flow here with no message.
                        if (!TextUtils.isEmpty(responseMessage)) {
                            boolean isOnline = AppUtils.isOnWifiOrMobile(LoginMVVMActivity.this);
                            if (isOnline) {
                                // With ssoEnabled and a non-empty username field, all local
                                // profile, distributor, order, notification and message rows and
                                // all posted notifications are wiped before the new profile is
                                // stored. userName is first taken from the stored profile, so
                                // saveLoginPrefs later records that name.
                                if (EnvironmentConfig.ssoEnabled) {
                                    List<ProfileEntity> profileEntities = SelronixApp.getDatabase(LoginMVVMActivity.this).profileDao().getAll();

                                    if (profileEntities != null && profileEntities.size() > 0) {
                                        userName = profileEntities.get(0).getSalesCode();
                                    }

                                    String newUser = usernameField.getText().toString();

                                    if(!"".equalsIgnoreCase(newUser)) {
                                        SelronixApp.getDatabase(LoginMVVMActivity.this).profileDao().clear();
                                        SelronixApp.getDatabase(LoginMVVMActivity.this).distributorDao().deleteAll();
                                        SelronixApp.getDatabase(LoginMVVMActivity.this).orderDao().deleteAll();
                                        SelronixApp.getDatabase(LoginMVVMActivity.this).notificationDao().deleteAll();
                                        SelronixApp.getDatabase(LoginMVVMActivity.this).notificationDao().deleteAll();
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                        notificationManager.cancelAll();
                                    }
                                }

                                processProfileResponse(responseMessage);
                            }
                        }
                    } else if (requestType == WebServiceAsyncTask.RequestType.LICENSE_AGREEMENT && !TextUtils.isEmpty(responseMessage)) {
                        try {
                            JSONObject jsonResponse = new JSONObject(responseMessage);
                            String eulaCodeVal = jsonResponse.getString("code");
                            if (eulaCodeVal.length() > 0 && !Objects.equals(eulaCodeVal, "400")) {
                                eulaCode = jsonResponse.getString("code");
                                eulaBody = jsonResponse.getString("body");
                                eulaLanguage = jsonResponse.getString("language");
                                eulaVersion = jsonResponse.getString("eulaVersion");
                                prefs.putString("eula_salescode", salesCode);
                                prefs.putString("eula_language", eulaLanguage);
                                prefs.putString("eula_version", eulaVersion);
                                prefs.putString("lang_licensemsg", eulaBody);

                                // isBiometricAvailable, meaning a new enough API level plus an
                                // enrolled biometric, gates the whole biometric offer; without it
                                // the flow finishes without saving credentials. A
                                // biometric_enabled value of -1 means the user was never asked, so
                                // the enable dialog appears; any other value saves the last
                                // accepted credentials and finishes.
                                if(isBiometricAvailable()) {
                                    if (BiometricUtils.isBiometricAvailable(LoginMVVMActivity.this)) {
                                        if (prefs.getInt("biometric_enabled", -1) == -1) {
                                            showBiometricEnableDialog(getString(R.string.biometric_enable_title), biometricEnableRequest, getString(R.string.ok));
                                        } else {
                                            saveCredentials();
                                            finishLoginFlow();
                                        }
                                    } else {
                                        if (prefs.getInt("biometric_enabled", -1) == -1) {
                                            showBiometricEnableDialog(getString(R.string.biometric_enable_title), biometricEnableRequest, getString(R.string.ok));
                                        } else if (prefs.getInt("biometric_settings", -1) == -1) {
                                            showBiometricSettingsDialog(getString(R.string.biometric_enable_settings), biometricEnableRequest);
                                        } else {
                                            saveCredentials();
                                            finishLoginFlow();
                                        }
                                    }
                                }
                                else {
                                    finishLoginFlow();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed license reply is only logged, so the user stays on the
                            // login screen without a message.
                            e.printStackTrace();
                        }

                    } else {
                        Log.e("Acme Docs", "requestType " + requestType);
                    }
                }

            } catch (Exception e) {
                // Any other failure while handling a reply opens the error screen, once per
                // activity instance.
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent errorIntent = new Intent(LoginMVVMActivity.this, ErrorScreenActivity.class);
                    errorIntent.putExtra("error_screen_from_type", "login");
                    LoginMVVMActivity.this.startActivity(errorIntent);
                }
            }

            return true;
        }
    });

    /**
     * Registers a callback through KeyboardVisibilityEvent that is passed isOpen. When isOpen is true, the
     * body hides the login button and shows the key icon, title and blurred background. When it is
     * false, it does the reverse and briefly disables the fields. Each call re-anchors the root
     * layout to the bottom.
     */
    private void setupKeyboardListener() {
        net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this, new net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                try {
                    RelativeLayout.LayoutParams params = null;
                    int marginBottom = 0;

                    if (isOpen) {
                        loginButton.setVisibility(View.GONE);
                        userName = usernameField.getText().toString();
                        userName.toUpperCase();

                        // An empty username pulls focus back to the username field and gives it
                        // the selected style, while the password field returns to the unselected
                        // style.
                        if (TextUtils.isEmpty(userName)) {
                            usernameField.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                            usernameField.setTextColor(Color.BLACK);
                            usernameField.setHintTextColor(getResources().getColor(R.color.gray_white));
                            passwordField.setBackgroundResource(R.drawable.rounded_border_text_view);
                            passwordField.setTextColor(Color.WHITE);
                            usernameField.requestFocus();
                        }

                        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {

                            // After a length warning, the key icon and title appear only after 100
                            // ms, posted on loginButton's queue. In every other case they appear
                            // at once.
                            if (textLengthExceeded) {
                                loginButton.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        keyIcon.setVisibility(View.VISIBLE);
                                        titleLayout.setVisibility(View.VISIBLE);
                                    }
                                }, 100);
                            } else {
                                keyIcon.setVisibility(View.VISIBLE);
                                titleLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            keyIcon.setVisibility(View.VISIBLE);
                            titleLayout.setVisibility(View.VISIBLE);
                        }

                        // The password snapshot is taken after the check above, so that check sees
                        // the value stored by an earlier event.
                        password = passwordField.getText().toString();

                        backLayout.setVisibility(View.GONE);

                        // The blurred background is drawn only while isOpen is true, and it is
                        // cleared in the other branch by setting a null drawable.
                        AppUtils.setScaledDrawable(LoginMVVMActivity.this, R.drawable.login_blur_bg_new, backImageView);

                    } else {
                        keyIcon.setVisibility(View.GONE);
                        titleLayout.setVisibility(View.GONE);
                        userName = usernameField.getText().toString();
                        password = passwordField.getText().toString();

                        // When isOpen is false, both fields are disabled and then re-enabled:
                        // after 2000 ms if both hold text, otherwise at once. Taps right after the
                        // switch are therefore ignored while a filled form is shown.
                        if (usernameField != null) {
                            usernameField.setEnabled(false);
                        }
                        if (passwordField != null) {
                            passwordField.setEnabled(false);
                        }

                        loginButton.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                            loginButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (usernameField != null) {
                                        usernameField.setEnabled(true);
                                    }
                                    if (passwordField != null) {
                                        passwordField.setEnabled(true);
                                    }
                                }
                            }, 2000);
                        } else {
                            if (usernameField != null) {
                                usernameField.setEnabled(true);
                            }
                            if (passwordField != null) {
                                passwordField.setEnabled(true);
                            }
                        }

                        // marginBottom stays 0 in the isOpen branch, so the parameters below pin
                        // the root layout to the very bottom. In this branch it takes
                        // login_layout_margin_bottom.
                        marginBottom = (int) getResources().getDimension(R.dimen.login_layout_margin_bottom);
                        backLayout.setVisibility(View.VISIBLE);
                        backImageView.setImageDrawable(null);
                    }

                    // New layout parameters are built on every call. They are full width with
                    // wrapped height, use margin60 at the sides and margin8 on top, take the
                    // margin chosen above at the bottom, and align to the parent's bottom edge.
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins((int) getResources().getDimension(R.dimen.margin60), (int) getResources().getDimension(R.dimen.margin8), (int) getResources().getDimension(R.dimen.margin60), marginBottom);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    rootLayout.setLayoutParams(params);

                } catch (Exception e) {
                    // A failure while switching layouts opens the error screen once, like the
                    // other setup catches.
                    e.printStackTrace();
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent errorIntent = new Intent(LoginMVVMActivity.this, ErrorScreenActivity.class);
                        errorIntent.putExtra("error_screen_from_type", "login");
                        startActivity(errorIntent);
                    }
                }
            }
        });
    }

    /**
     * Last step of every successful sign-in. It first sends the device registration. It then reads
     * the caller flags from the launching intent and either sets a result code and finishes, opens
     * the swipe view, or chooses the next screen itself.
     */
    private void finishLoginFlow() {
        registerDeviceToken();
        Boolean isfromImageZoom = getIntent().getBooleanExtra("From Image Zoom", false);
        Boolean isFromMatchToOrder = getIntent().getBooleanExtra("From MatchToOrder", false);
        Boolean isFromOrderHistory = getIntent().getBooleanExtra("From OrderHistoryNewActivity", false);
        Boolean isFromViewPage = getIntent().getBooleanExtra("From ViewPageAdapter", false);
        Boolean isFromConfirmScreen = getIntent().getBooleanExtra("From ConfirmScreen", false);

        Boolean isFromHomeActivity = getIntent().getBooleanExtra("From HomeActivity", false);
        Boolean isFromMenuActivity = getIntent().getBooleanExtra("From MenuActivity", false);
        Boolean isFromChangeLanguageActivity = getIntent().getBooleanExtra("From ChangeLanguageActivity", false);
        Boolean isFromOrderReviewActivity = getIntent().getBooleanExtra("From OrderReviewActivity", false);
        Boolean isFromConfirmActivity = getIntent().getBooleanExtra("From ConfirmActivity", false);
        Boolean isFromConfirmOrderActivity = getIntent().getBooleanExtra("From ConfirmOrderActivity", false);
        Boolean isFromDistributorCustomerActivity = getIntent().getBooleanExtra("From DistributorCustomerActivity", false);
        Boolean isFromDocumentCoverFlowActivity = getIntent().getBooleanExtra("From DocumentCoverFlowActivity", false);
        Boolean isFromImageZoomMainActivity = getIntent().getBooleanExtra("From ImageZoomMainActivity", false);
        Boolean isFromNotificationsActivity = getIntent().getBooleanExtra("From NotificationsActivity", false);
        Boolean isFromOrderMainScreenActivity = getIntent().getBooleanExtra("From OrderMainScreenActivity", false);
        Boolean isFromQuickPreviewActivity = getIntent().getBooleanExtra("From QuickPreviewActivity", false);
        Boolean isFromProcessPaymentActivity = getIntent().getBooleanExtra("From ProcessPaymentActivity", false);

        Boolean isFromMessageDetailsActivity = getIntent().getBooleanExtra("is_frm_message_details", false);
        Boolean isFromEndUserLicenseAgreementActivity = getIntent().getBooleanExtra("From EndUserLicenseAgreementActivity", false);
        Boolean isFromPaymentWebView = getIntent().getBooleanExtra("isFromPaymentWebView", false);
        Boolean isFromPaymentHistory = getIntent().getBooleanExtra("isFromPaymentHistory", false);
        Boolean isFromCustomerWorkflow = getIntent().getBooleanExtra("is_from_customer_workflow", false);
        Boolean isFromPaymentThankYou = getIntent().getBooleanExtra("isFromPaymentThankYou", false);
        Boolean isFromOrderApprovalList = getIntent().getBooleanExtra("From OrderApprovalListActivity", false);
        Boolean isFromOrderApprovalReview = getIntent().getBooleanExtra("From OrderApprovalReviewActivity", false);
        Boolean isFromOrderApprovalReturn = getIntent().getBooleanExtra("From OrderApprovalReturnActivity", false);
        Boolean isFromOrderApprovalZoomPreview = getIntent().getBooleanExtra("From OrderApprovalZoomPreviewActivity", false);
        Boolean isFromEsignOrderStep1 = getIntent().getBooleanExtra("From EsignOrderActivity Step1", false);
        Boolean isFromEsignOrderStep2 = getIntent().getBooleanExtra("From EsignOrderActivity Step2", false);
        Boolean isFromEsignOrderStep3 = getIntent().getBooleanExtra("From EsignOrderActivity Step3", false);
        Boolean isFromEsignOrderStep4 = getIntent().getBooleanExtra("From EsignOrderActivity Step4", false);
        Boolean isFromEsignOrderStep5 = getIntent().getBooleanExtra("From EsignOrderActivity Step5", false);
        Boolean isFromEsignOrderStep6 = getIntent().getBooleanExtra("From EsignOrderActivity Step6", false);
        Boolean isFromEsignOrderDetails = getIntent().getBooleanExtra("From EsignOrderDetailsActivity", false);
        Boolean isFromEsignOrderReview = getIntent().getBooleanExtra("From ESignOrderReviewActivity", false);
        Boolean isFromESignOrderApprovalReview = getIntent().getBooleanExtra("From ESIGNOrderApprovalReviewActivity", false);
        Log.e("Acme Docs", "fromMessageDetailsActivity " + isFromMessageDetailsActivity);

        // When started with From Image Zoom, nothing else happens here, not even finish, so the
        // login screen stays open.
        if (!isfromImageZoom) {

            // Flags are tested in a fixed order and the first true one wins: an intent carrying
            // both From HomeActivity and From MenuActivity gets 444. Some codes are shared, for
            // example 458 for the license, payment web view and e-sign step 1 callers.
            if (isFromProcessPaymentActivity) {
                setResult(456);
            } else if (isFromConfirmScreen || (isFromMatchToOrder)) {
                setResult(150);
            } else {
                if (isFromHomeActivity) {
                    setResult(444);
                } else if (isFromEndUserLicenseAgreementActivity) {
                    setResult(458);
                } else if (isFromChangeLanguageActivity) {
                    setResult(446);
                } else if (isFromOrderMainScreenActivity) {
                    setResult(454);
                } else if (isFromQuickPreviewActivity) {
                    setResult(455);
                } else if (isFromImageZoomMainActivity) {
                    setResult(452);
                } else if (isFromOrderReviewActivity) {
                    setResult(447);
                } else if (isFromConfirmActivity) {
                    setResult(448);
                } else if (isFromDocumentCoverFlowActivity) {
                    setResult(451);
                } else if (isFromNotificationsActivity) {
                    //do nothing
                } else if (isFromDistributorCustomerActivity) {
                    setResult(450);
                } else if (isFromConfirmOrderActivity) {
                    setResult(449);
                } else if (isFromMenuActivity) {
                    setResult(445);
                } else if (isFromOrderHistory) {
                    setResult(457);
                }else if (isFromPaymentWebView) {
                    setResult(458);
                }else if (isFromPaymentHistory) {
                    setResult(460);
                }else if (isFromCustomerWorkflow) {
                    setResult(461);
                }else if (isFromPaymentThankYou) {
                    setResult(459);
                }else if (isFromOrderApprovalList) {
                    setResult(462);
                }else if (isFromOrderApprovalReview) {
                    setResult(463);
                }else if (isFromOrderApprovalReturn) {
                    setResult(464);
                }else if (isFromOrderApprovalZoomPreview) {
                    setResult(465);
                }else if (isFromEsignOrderStep1) {
                    setResult(458);
                }else if (isFromEsignOrderStep2) {
                    setResult(459);
                }else if (isFromEsignOrderStep3) {
                    setResult(460);
                }else if (isFromEsignOrderStep4) {
                    setResult(461);
                }else if (isFromEsignOrderStep5) {
                    setResult(465);
                }else if (isFromEsignOrderStep6) {
                    setResult(466);
                }else if (isFromEsignOrderDetails) {
                    setResult(462);
                }else if (isFromEsignOrderReview) {
                    setResult(463);
                }else if (isFromESignOrderApprovalReview) {
                    setResult(464);
                } else if (isFromViewPage) {

                    // The swipe view gets the original position extra. The method returns without
                    // finish, which leaves this screen beneath it.
                    Intent intent = new Intent(LoginMVVMActivity.this, SwipeViewActivity.class);
                    intent.putExtra("Re-login", "FROM_LOGIN");
                    intent.putExtra("position", getIntent().getStringExtra("position"));
                    startActivity(intent);
                    return;

                } else {

                    // Orders with status 0 lead to the order screen
                    List<OrderRecord> pendingOrders = SelronixApp.getDatabase(LoginMVVMActivity.this).orderDao().getOrdersByStatus(0);

                    // With no caller flag set, any stored order with status 0 sends the user to
                    // the order main screen whatever the license code.
                    Intent intent;
                    if (pendingOrders != null && pendingOrders.size() > 0) {
                        intent = new Intent(LoginMVVMActivity.this, OrderMainScreenActivity.class);
                    }else {
                        int eulaStatus = -1;

                        // eulaCode is set by the license reply that precedes every call here, and
                        // a null value would make this String switch throw. Code 200 opens the
                        // home screen, 201 the update dialog and 202 the license screen. Any other
                        // code returns without opening anything and without finishing.
                        switch (eulaCode) {
                            case "200":
                                eulaStatus = 0;
                                break;
                            case "201":
                                eulaStatus = 1;
                                break;
                            case "202":
                                eulaStatus = 2;
                                break;
                        }

                        switch (eulaStatus) {
                            case 0:
                                intent = new Intent(LoginMVVMActivity.this, HomeScreenActivity.class);
                                break;
                            case 1:
                                showAppUpdateDialog();
                                return;
                            case 2:
                                // For 202 the license screen is started and this one finished, and
                                // then the license fields, token and eulaexist flag are written,
                                // the same values showAppUpdateDialog stores.
                                startActivity(new Intent(LoginMVVMActivity.this, EndUserLicenseAgreementActivity.class));
                                finish();
                                prefs.putString("eula_salescode", salesCode);
                                prefs.putString("eula_language", eulaLanguage);
                                prefs.putString("eula_version", eulaVersion);
                                prefs.putString("lang_token", authToken);
                                prefs.putString("lang_licensemsg", eulaBody);
                                prefs.putString("eulaexist", "true");
                                return;
                            default:
                                return;
                        }
                    }
                    // CLEAR_TOP removes any screens above an existing instance of the target from
                    // the back stack.
                    intent.putExtra("isAnimationFlag", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
            // Reached by every result-setting branch and by the home or order screen launch. The
            // early returns above skip it.
            finish();
        }
    }

    /**
     * Validates the fields in a fixed order: both empty, then username empty, then password empty,
     * then an alphanumeric username. It sends GET_AUTH_TOKEN only when every check passes and the
     * device is online. Each failed check falls through to one showFieldError call that focuses
     * the offending field. view supplies the window token used to hide the keyboard, and callers
     * without a real view pass a new View.
     */
    private void attemptLogin(View view) {
        try {
            EditText focusView = null;
            String errorMessage = "";

            hideKeyboard(LoginMVVMActivity.this);
            userName = usernameField.getText().toString();
            password = passwordField.getText().toString();

            if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(password)) {
                focusView = usernameField;
                errorMessage = getResources().getString(R.string.enter_username_password);
            } else if (TextUtils.isEmpty(userName)) {
                focusView = usernameField;
                hideKeyboard(LoginMVVMActivity.this);
                errorMessage = getResources().getString(R.string.enter_user_name);
            } else if (TextUtils.isEmpty(password)) {
                focusView = passwordField;
                hideKeyboard(LoginMVVMActivity.this);
                errorMessage = getResources().getString(R.string.enter_password);
            } else if (AppUtils.isAlphanumeric(userName)) {
                markFieldValid(usernameField);
                if (!TextUtils.isEmpty(password)) {
                    markFieldValid(passwordField);
                    Context context = getApplicationContext();
                    boolean isOnline = AppUtils.isOnWifiOrMobile(context);
                    // Offline, a help-status message appears and the method returns without a
                    // field error.
                    if (!isOnline) {
                        AppUtils.showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                        return;
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                        if (userName != null) {
                            userName = userName.trim();
                        }
                        System.out.println("LoginMVVMActivity mUserNameStr  " + userName);

                        String REQUEST_BODY = AppUtils.buildTokenRequestBody(userName, password);

                        // The token URL ends with the device's current language code, so for an
                        // English device it is identityTokenUrl followed by en. The body is built
                        // by AppUtils from the trimmed username and the password as typed.
                        String IDENTITY_TOKEN_URL = EnvironmentConfig.identityTokenUrl + Locale.getDefault().getLanguage();

                        // The reply reaches responseHandler as GET_AUTH_TOKEN. The return skips
                        // the field-error dialog below.
                        new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.GET_AUTH_TOKEN, LoginMVVMActivity.this, IDENTITY_TOKEN_URL, REQUEST_BODY, true).execute();
                        return;
                    }
                } else {
                    focusView = passwordField;
                    hideKeyboard(LoginMVVMActivity.this);
                    errorMessage = getResources().getString(R.string.enter_password);
                }
            } else {
                focusView = usernameField;
                hideKeyboard(LoginMVVMActivity.this);
                errorMessage = getResources().getString(R.string.user_name_valid1);
            }
            showFieldError(focusView, errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
            // Unexpected failures during validation open the error screen once.
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(LoginMVVMActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "login");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Called after a rejected token request with a server message. It clears pendingAction, the
     * stored password, the password text and the biometric icon state. Both credentialStore and
     * passwordField may be null here, so each is checked.
     */
    private void resetLoginState() {
        AppConfig.pendingAction = 0;
        if (credentialStore != null) credentialStore.clearPassword();
        resetPasswordField();
        updateBiometricIcons(false);
        if (passwordField != null) passwordField.setText("");
    }

    /**
     * Turns the PROFILE reply into stored data, then uses the password-expiry days to block, warn
     * or go straight to the license request. The first try covers local preparation and opens the
     * error screen on failure. The second covers parsing, where any exception is only logged and
     * the user is left on the login screen.
     */
    private void processProfileResponse(String responseMessage) {
        ProfileModel profileModel;
        try {

            if (prefs.getBoolean("access_token_expires", false)) {
                prefs.putBoolean("access_token_expires", false);
            }

            // Orders with status 1 trigger AppNotifier.scheduleUploadJob. Orders with status 0 are
            // looked at later, in finishLoginFlow.
            List<OrderRecord> orderRecords = SelronixApp.getDatabase(LoginMVVMActivity.this).orderDao().getOrdersByStatus(1);

            if (orderRecords != null && orderRecords.size() > 0) {
                AppNotifier.scheduleUploadJob(getApplicationContext());
            }

            profileModel = new ProfileModel();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(LoginMVVMActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "login");
                startActivity(errorIntent);
            }
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(responseMessage);
            // The profile arrives as a JSON string under hcdistmob. One leading and one trailing
            // double quote are stripped before the second parse, so "{...}" becomes {...}. A
            // missing required key throws JSONException into the catch.
            String hcdistmob = jsonObject.getString("hcdistmob");
            hcdistmob = hcdistmob.replaceAll("^\"|\"$", "");

            jsonObject = new JSONObject(hcdistmob);
            salesCode = jsonObject.getString("salesCode");
            profileModel.setSalesCode(jsonObject.getString("salesCode"));
            profileModel.setGivenName(jsonObject.getString("givenName"));
            profileModel.setProductLine(jsonObject.getString("productLine"));
            profileModel.setEmailAddress(jsonObject.getString("emailAddress"));
            defaultLanguage = jsonObject.getString("defaultLanguage");
            profileModel.setDefaultLanguage(jsonObject.getString("defaultLanguage"));

            String isDistributor = jsonObject.getString("isDistributor");
            String isjv = jsonObject.getString("isjv");
            String istd = jsonObject.getString("istd");
            String isActive = jsonObject.getString("isActive");

            // Each flag is parsed only when isDigitsOnly passes. An empty string also passes that
            // test, and parseInt then throws, which ends the method in the catch.
            if (TextUtils.isDigitsOnly(isDistributor)) {
                profileModel.setIsDistributor(Integer.parseInt(isDistributor));
            }
            if (TextUtils.isDigitsOnly(isjv)) {
                profileModel.setIsjv(Integer.parseInt(isjv));
            }
            if (TextUtils.isDigitsOnly(istd)) {
                profileModel.setIstd(Integer.parseInt(istd));
            }
            if (TextUtils.isDigitsOnly(isActive)) {
                profileModel.setIsActive(Integer.parseInt(isActive));
            }

            String tempPasswordExpireDays = jsonObject.getString("pwExpireDays");

            // A pwExpireDays of 12 sets 12. A value such as -3 fails isDigitsOnly and leaves
            // passwordExpireDays unchanged here, although the entity below still reads it with
            // getInt.
            if (TextUtils.isDigitsOnly(tempPasswordExpireDays)) {
                profileModel.setPasswordExpireDays(Integer.parseInt(tempPasswordExpireDays));
                passwordExpireDays = Integer.parseInt(tempPasswordExpireDays);
            }

            profileModel.setJvSponsor(jsonObject.getString("jvSponsor"));
            profileModel.setPasswordExpireDate(jsonObject.getString("pwExpireDate"));

            // Optional keys default to 0 when absent. paymentDisabled and orderApproval must still
            // hold integers, because parseInt is applied to both.
            String paymentDisabled = "0";
            if (jsonObject.has("paymentDisabled")) {
                paymentDisabled = jsonObject.getString("paymentDisabled");
            }

            String orderApproval = "0";
            if (jsonObject.has("orderApproval")) {
                orderApproval = jsonObject.getString("orderApproval");
            }

            int eSignatureDisabled = 0;
            if (jsonObject.has("eSignatureDisabled")) {
                eSignatureDisabled = jsonObject.getInt("eSignatureDisabled");
            }

            profileModel.setPaymentDisabled(Integer.parseInt(paymentDisabled));
            prefs.putString("default_lang_devicesapi_key", defaultLanguage);
            language = prefs.getString("lang", "");

            JSONObject jsonObject1 = null;
            String distributors = null;
            JSONArray jsonArrayDistributors = jsonObject.getJSONArray("distributors");
            if (jsonArrayDistributors != null) {
                distributors = jsonArrayDistributors.toString();
                // Existing distributor rows are deleted and one row is inserted per array entry,
                // so the table mirrors this reply. number and defaultDistributor must be integer
                // strings for parseInt.
                distributorViewModel.clearAll();
                for (int counter = 0; counter < jsonArrayDistributors.length(); counter++) {
                    jsonObject1 = jsonArrayDistributors.getJSONObject(counter);
                    String number = jsonObject1.getString("number");
                    String distributorSalesCode = jsonObject1.getString("distributorSalesCode");
                    String distributorName = jsonObject1.getString("name");
                    String companyName = jsonObject1.getString("companyName");
                    String clientName = jsonObject1.getString("client");
                    String countryCode = jsonObject1.getString("countryCode");
                    String countryName = jsonObject1.getString("countryName");
                    String defaultDistributor = jsonObject1.getString("defaultDistributor");

                    // Optional distributor keys default to 0 or an empty string. Their names,
                    // including the capitalised ClientEnableEsign and DistributorEmail, must match
                    // the reply exactly or the default is used.
                    int clientEnablePayments = 0;
                    if (jsonObject1.has("clientEnablePayments")) {
                        clientEnablePayments = jsonObject1.getInt("clientEnablePayments");
                    }

                    int clientEnableEsign = 0;
                    if (jsonObject1.has("ClientEnableEsign")) {
                        clientEnableEsign = jsonObject1.getInt("ClientEnableEsign");
                    }

                    String distributorEmail = "";
                    if (jsonObject1.has("DistributorEmail")) {
                        distributorEmail = jsonObject1.getString("DistributorEmail");
                    }

                    int isSelf = 0;
                    if (jsonObject1.has("isSelf")) {
                        isSelf = jsonObject1.getInt("isSelf");
                    }

                    // Every row gets 0 as its first argument and the profile-level salesCode. The
                    // remaining values come from this entry.
                    DistributorEntity distributorEntity = new DistributorEntity(0, Integer.parseInt(number), salesCode, distributorSalesCode, distributorName, companyName, clientName, countryName, countryCode, Integer.parseInt(defaultDistributor), clientEnablePayments, clientEnableEsign, distributorEmail, isSelf);
                    distributorViewModel.insert(distributorEntity);
                }
                profileModel.setDistributorsList(distributors);
            }

            // Only the first profileKeys entry is used, and its value becomes the base address for
            // later calls. An empty array makes getJSONObject(0) throw.
            JSONArray jsonArrayprofileKeys = jsonObject.getJSONArray("profileKeys");
            jsonObject1 = null;
            if (jsonArrayprofileKeys != null) {
                jsonObject1 = jsonArrayprofileKeys.getJSONObject(0);
                profileModel.setProfileKey(jsonObject1.getString("key"));
                profileModel.setProfileValue(jsonObject1.getString("value"));
            }

            // API Root
            if (jsonObject.has("apiRoot")) {
                esignBaseUrl = jsonObject.getString("apiRoot");
            }

            // The entity reads the same object through getInt, which also accepts numeric strings.
            // It can therefore hold values that the isDigitsOnly checks above skipped. jsonObject1
            // here is the first profileKeys entry.
            ProfileEntity profileEntity = new ProfileEntity(jsonObject.getString("salesCode"), jsonObject.getString("givenName"), jsonObject.getString("productLine"), jsonObject.getString("emailAddress"), jsonObject.getString("defaultLanguage"), jsonObject.getInt("isDistributor"), jsonObject.getInt("isjv"), jsonObject.getInt("istd"), jsonObject.getInt("isActive"), jsonObject.getString("jvSponsor"), distributors, jsonObject.getInt("pwExpireDays"), jsonObject.getString("pwExpireDate"), jsonObject1.getString("key"), jsonObject1.getString("value"), Integer.parseInt(paymentDisabled), Integer.parseInt(orderApproval), eSignatureDisabled, esignBaseUrl);

            // The stored profile is replaced, leaving just this profile row.
            loginViewModel.clearAll();
            loginViewModel.insert(profileEntity);

            // AppConfig.baseUrl is reloaded from the preference just written, so later calls such
            // as the license and device requests use the new base address.
            prefs.putString("base_url_key", jsonObject1.getString("value"));
            AppConfig.baseUrl = prefs.getString("base_url_key", "");

            prefs.putString("esign_base_url_key", esignBaseUrl);
            AppConfig.esignBaseUrl = prefs.getString("esign_base_url_key", "");

            boolean isDistributorBoolean = false;
            boolean isJv = false;
            boolean isTd = false;

            if (profileModel.getIsDistributor() == 1) {
                isDistributorBoolean = true;
            } else {
                isDistributorBoolean = false;
            }

            if (profileModel.getIsjv() == 1) {
                isJv = true;
            } else {
                isJv = false;
            }

            if (profileModel.getIstd() == 1) {
                isTd = true;
            } else {
                isTd = false;
            }

            prefs.putBoolean("isjv", isJv);
            prefs.putBoolean("istd", isTd);

            // If any of the distributor, isjv or istd flags equals 1, the login preferences are
            // saved with true, otherwise with false. userName and language are saved with them.
            if (isDistributorBoolean || isJv || isTd) {
                PreferenceManager.saveLoginPrefs(LoginMVVMActivity.this, userName, true, language);
            } else {
                PreferenceManager.saveLoginPrefs(LoginMVVMActivity.this, userName, false, language);
            }

            getSharedPreferences("LoginPrefs", 0).getBoolean("isDistributor", false);
            // The expiry days decide the next step. At 0 or less, a blocking dialog offers only a
            // password change or Go back, and Go back ends the flow. From 1 to 7, a warning shows
            // the count between two message parts, for example 5, and Not now continues to the
            // license request. Above 7, the license request is sent at once.
            if (passwordExpireDays <= 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginMVVMActivity.this);
                builder.setTitle(getResources().getString(R.string.alert_password_expire_title));
                builder.setMessage(getResources().getString(R.string.password_expire_msg));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.change_password), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Context context = getApplicationContext();
                        boolean isOnline = AppUtils.isOnWifiOrMobile(context);
                        if (!isOnline) {
                            AppUtils.showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_change_password));
                        } else {
                            Intent helpIntent = new Intent(LoginMVVMActivity.this, HelpActivity.class);
                            helpIntent.putExtra("url", "url_login_ChangePasswordActivity");
                            helpIntent.putExtra(AppConfig.changePasswordTypeKey, AppConfig.beforeLoginKey);
                            helpIntent.putExtra(AppConfig.passwordExpiryDaysKey, passwordExpireDays);
                            // The change-password screen comes back through onActivityResult with
                            // result code 3456.
                            startActivityForResult(helpIntent, 3456);
                        }

                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.go_back_message), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Create the AlertDialog
                AlertDialog dialog = builder.create();
                dialog.show();

            } else if (passwordExpireDays <= 7) {

                AlertDialog.Builder builder = new AlertDialog.Builder(LoginMVVMActivity.this);
                builder.setTitle(getResources().getString(R.string.alert_password_expire_title1));
                builder.setMessage(getResources().getString(R.string.password_expire_msg_days1) + " " + passwordExpireDays + " " + getResources().getString(R.string.password_expire_msg_days2));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.change_password), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Context context = getApplicationContext();
                        boolean isOnline = AppUtils.isOnWifiOrMobile(context);
                        if (!isOnline) {
                            AppUtils.showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_change_password));
                        } else {
                            Intent helpIntent = new Intent(LoginMVVMActivity.this, HelpActivity.class);
                            helpIntent.putExtra("url", "url_login_ChangePasswordActivity");
                            helpIntent.putExtra(AppConfig.changePasswordTypeKey, AppConfig.beforeLoginKey);
                            helpIntent.putExtra(AppConfig.passwordExpiryDaysKey, passwordExpireDays);
                            startActivityForResult(helpIntent, 3456);
                        }

                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.not_now_message), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Without a token nothing is sent, and the sign-in stops on this screen.
                        if (!TextUtils.isEmpty(authToken)) {

                            // The license request carries the language code for the saved language
                            // name and the device's ANDROID_ID. It goes to the refreshed base
                            // address plus EnvironmentConfig.eulaPath, with the token as the
                            // execute argument. The local PreferenceManager shadows the field.
                            String REQUEST_BODY = AppUtils.buildLanguageDeviceQuery(AppUtils.getLanguageCodeFromName(language), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                            PreferenceManager prefs = PreferenceManager.getInstance();
                            prefs.init(LoginMVVMActivity.this);
                            AppConfig.baseUrl = prefs.getString("base_url_key", "");
                            new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.LICENSE_AGREEMENT, LoginMVVMActivity.this, AppConfig.baseUrl + EnvironmentConfig.eulaPath, REQUEST_BODY, true).execute(authToken);
                        }
                    }
                });

                // Create the AlertDialog
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                if (!TextUtils.isEmpty(authToken)) {

                    // Same license request as the Not now button above, sent directly when more
                    // than seven days remain.
                    String REQUEST_BODY = AppUtils.buildLanguageDeviceQuery(AppUtils.getLanguageCodeFromName(language), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    PreferenceManager prefs = PreferenceManager.getInstance();
                    prefs.init(LoginMVVMActivity.this);
                    AppConfig.baseUrl = prefs.getString("base_url_key", "");
                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.LICENSE_AGREEMENT, LoginMVVMActivity.this, AppConfig.baseUrl + EnvironmentConfig.eulaPath, REQUEST_BODY, true).execute(authToken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the last texts the watchers accepted, not a fresh read of the fields. After a
     * biometric fill-in, the watchers have already copied the restored values into them.
     */
    private void saveCredentials() {
        credentialStore.saveCredentials(lastUsernameText, lastPasswordText);
    }

    private void setImageEnabled(ImageView imageView, boolean isEnabled) {
        imageView.setEnabled(isEnabled);
    }

    /**
     * With a known userName, the username field is frozen showing the name in upper case: no key
     * listener, not focusable, no click or touch handling. Focus and a forced keyboard then move
     * to the password field. Without a name, the username field takes focus and this activity as
     * its listener, and the password field gets the unselected, non-focusable style.
     */
    private void configureUsernameField() {
        if (!TextUtils.isEmpty(userName)) {
            if (usernameField != null) {
                usernameField.setText("");
                usernameField.setHint("");
                usernameField.setEnabled(false);
                usernameField.setText(userName.toUpperCase());
                usernameField.setCursorVisible(false);
                usernameField.setPressed(false);
                usernameField.setKeyListener(null);
                usernameField.setFocusable(false);
                usernameField.setFocusableInTouchMode(false);
                usernameField.setOnTouchListener(null);
                usernameField.setOnClickListener(null);
                usernameField.setBackgroundResource(R.drawable.rounded_border_text_view);
            }

            if (passwordField != null) {
                // Set focus to the password field and show keyboard
                passwordField.setFocusable(true);
                passwordField.setFocusableInTouchMode(true);
                passwordField.setCursorVisible(true);
                passwordField.requestFocus();
                passwordField.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                passwordField.setHintTextColor(ContextCompat.getColor(appContext, R.color.gray_white));
                passwordField.setTextColor(Color.BLACK);

                // Show keyboard for password field
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
                imm.showSoftInput(passwordField, InputMethodManager.SHOW_FORCED);
            }
        } else {
            if (usernameField != null) {
                usernameField.setFocusable(true);
                usernameField.setFocusableInTouchMode(true);
                usernameField.setBackgroundResource(R.drawable.rounded_border_text_view);
                usernameField.setCursorVisible(false);
                usernameField.requestFocus();
                usernameField.setOnClickListener(this);
                usernameField.setOnFocusChangeListener(this);
            }

            if (passwordField != null) {
                markFieldValid(passwordField);
            }
        }
    }
    /**
     * credentialStore may still be null because bindViews calls this before onCreate assigns it,
     * so one is created here if needed. With no saved pair, the screen falls back to the stored
     * profile. Otherwise a non-empty saved username goes into the field and focus moves to the
     * password.
     */
    private void loadSavedCredentials() {
        if (credentialStore == null) {
            credentialStore = CredentialStore.getInstance();
            credentialStore.init(getApplicationContext());
        }

        String[] storedCredentials = credentialStore.loadCredentials();

        if (storedCredentials == null) {
            loadLocalUserState();
        } else if(storedCredentials != null) {
            if (storedCredentials[0] != null && storedCredentials[0].length() > 0) {
                usernameField.setText(storedCredentials[0]);
                resetPasswordField();
            }
        }
    }

    /**
     * Builds a non-cancelable dialog with a single button. The button colour can only be changed
     * after show, because AlertDialog creates its buttons then.
     */
    private void showMessageDialog(final Context context, String title, String message) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        if (alertDialog != null) {
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);


            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Shows the over-limit warning unless another guarded dialog is already open. OK refocuses the
     * given field with the selected style and clears alertShowing. A dialog object is still built
     * on every call, even when it is not shown.
     */
    private void showLimitWarning(final Context context, String title, String message, final EditText field) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        if (alertDialog != null) {
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    focusField(true,field);
                    alertShowing = false;
                    dialog.dismiss();
                }
            });

            if (!alertShowing) {
                alertDialog.show();
                alertShowing = true;
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Uses the same alertShowing guard as showLimitWarning. Every validation error in this class
     * comes through here, and OK focuses the given field with the selected style.
     */
    private void showFieldError(final EditText field, final String errorMessage) {
        AlertDialog alertDialog = new AlertDialog.Builder(LoginMVVMActivity.this).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.selronix));
        alertDialog.setMessage(errorMessage);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertShowing = false;
                focusField(true,field);
                dialog.dismiss();
            }
        });

        if (!alertShowing) {
            alertDialog.show();
            alertShowing = true;
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Stores access_token, expires_in and token_type through AppUtils.saveAuthPrefs, then reads
     * the token back through getValidAuthToken. If that token is non-empty, it sends the PROFILE
     * request with an empty body. A missing key opens the error screen once.
     */
    private void handleTokenResponse(JSONObject jsonResponse) {
        if (jsonResponse != null) {
            try {
                authToken = jsonResponse.getString("access_token");
                String expiresIn = jsonResponse.getString("expires_in");
                String tokenType = jsonResponse.getString("token_type");

                AppUtils.saveAuthPrefs(LoginMVVMActivity.this, authToken, expiresIn, tokenType);

                authToken = AppUtils.getValidAuthToken(LoginMVVMActivity.this);
                if (!TextUtils.isEmpty(authToken)) {
                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PROFILE, LoginMVVMActivity.this, EnvironmentConfig.userInfoUrl, "", true).execute(authToken);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent errorIntent = new Intent(LoginMVVMActivity.this, ErrorScreenActivity.class);
                    errorIntent.putExtra("error_screen_from_type", "login");
                    startActivity(errorIntent);
                }
            }
        }
    }

    /**
     * True only on Marshmallow or later with a biometric enrolled, as reported by BiometricUtils.
     * The separate BiometricUtils.isBiometricAvailable check is used elsewhere to choose between
     * prompting and sending the user to settings.
     */
    public boolean isBiometricAvailable() {
        return BiometricUtils.isMarshmallowOrLater() && BiometricUtils.isBiometricEnrolled(this);
    }

    /**
     * Settings opens the system settings with requestCode, and the result lands in
     * onActivityResult. Cancel leads to showBiometricSettingsPrompt, which finishes the sign-in
     * whatever the answer.
     */
    private void showBiometricSettingsDialog(String message, final int requestCode) {
        new AlertDialog.Builder(LoginMVVMActivity.this)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.app_name1)).setMessage(message)
                .setPositiveButton(getResources().getText(R.string.settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        openSecuritySettings(requestCode);
                    }
                })
                .setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        showBiometricSettingsPrompt(getString(R.string.biometric_login_later));
                    }
                }).show();
    }

    /**
     * Shown for license code 201. OK stores the license fields and token, opens the license screen
     * and finishes this one. No only dismisses, which leaves the user on the login screen with the
     * sign-in incomplete.
     */
    private void showAppUpdateDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(LoginMVVMActivity.this, android.R.style.Theme_Holo_Light_Dialog));
        builder.setTitle(getResources().getString(R.string.selronix));
        builder.setMessage(getResources().getString(R.string.app_update_alert_msg));
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(LoginMVVMActivity.this, EndUserLicenseAgreementActivity.class);
                prefs.putString("eula_salescode", salesCode);
                prefs.putString("eula_language", eulaLanguage);
                prefs.putString("eula_version", eulaVersion);
                prefs.putString("lang_token", authToken);
                prefs.putString("lang_licensemsg", eulaBody);
                prefs.putString("eulaexist", "true");
                startActivity(intent);
                finish();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Needs the device online and both saved entries non-empty. The saved username and password go
     * into the fields, and attemptLogin then reads and validates them as if typed.
     * biometric_enabled is set to 1 right after the request is queued, before its reply arrives.
     * Missing entries fall back to the stored-profile setup.
     */
    private void loginWithBiometric() {
        boolean isOnline = AppUtils.isOnWifiOrMobile(LoginMVVMActivity.this);
        if (isOnline) {
            String[] savedCredentials = credentialStore.loadCredentials();

            if (savedCredentials != null && (savedCredentials[0] != null && savedCredentials[0].length() > 0) && (savedCredentials[1] != null && savedCredentials[1].length() > 0)) {
                usernameField.setText(savedCredentials[0]);
                passwordField.setText(savedCredentials[1]);
                View view = new View(this);
                attemptLogin(view);
                prefs.putInt("biometric_enabled",1);
            } else {
                loadLocalUserState();
            }
        } else {
            AppUtils.showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.no_internet_message));
        }
    }

    /**
     * Registers this device with the service once sign-in completes. A model name longer than 20
     * characters is cut to its first 19, so a 25-character model is sent as 19 characters while
     * one of exactly 20 is kept. The push service id is sent only when splashflag is true,
     * otherwise an empty string. Nothing is sent without a valid token, and failures are only
     * logged.
     */
    private void registerDeviceToken() {
        try {
            String pushNotificationServiceId = prefs.getString("notificationid", "");
            System.out.println("LoginMVVMActivity callDeviceAPI pushNotificationServiceId " + pushNotificationServiceId);
            if (pushNotificationServiceId != null) {
                String deviceId = AppUtils.getAndroidId(LoginMVVMActivity.this);
                String deviceModel = Build.MODEL;
                if (!TextUtils.isEmpty(deviceModel) && deviceModel.length() > 20) {
                    deviceModel = deviceModel.substring(0, 19);
                }
                String osType = "android";
                String osVersion = Build.VERSION.RELEASE;
                String appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deviceId", deviceId);
                jsonObject.put("deviceModel", deviceModel);
                jsonObject.put("osType", osType);
                jsonObject.put("osVersion", osVersion);
                jsonObject.put("appVersion", appVersion);

                if (prefs.getBoolean("splashflag", false)) {
                    jsonObject.put("pushNotificationServiceId", pushNotificationServiceId);
                } else {
                    jsonObject.put("pushNotificationServiceId", "");
                }

                jsonObject.put("defaultLanguage", defaultLanguage);

                authToken = AppUtils.getValidAuthToken(LoginMVVMActivity.this);
                if (!TextUtils.isEmpty(authToken)) {
                    PreferenceManager prefs = PreferenceManager.getInstance();
                    prefs.init(LoginMVVMActivity.this);
                    AppConfig.baseUrl = prefs.getString("base_url_key", "");
                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.DEVICE, LoginMVVMActivity.this, AppConfig.baseUrl + "/api/v1/Devices", jsonObject.toString(), false).execute(authToken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Excludes the whole window and its descendants from autofill. onCreate calls it only on API
     * 26 and above.
     */
    @TargetApi(26)
    private void disableAutofill() {
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * Makes the field focusable, focuses it and asks for the keyboard. A hasFocus of false keeps
     * the current colours, and true applies the selected style.
     */
    private void focusField(boolean hasFocus, final EditText field) {
        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.setCursorVisible(true);
        field.requestFocus();
        if (hasFocus) {
            field.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
            field.setTextColor(Color.BLACK);
            field.setHintTextColor(ContextCompat.getColor(appContext, R.color.gray_white));
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Applies the unselected style and makes the field non-focusable. The next tap therefore
     * reaches onClick, which turns focus back on through focusField.
     */
    private void markFieldValid(EditText field) {
        field.setBackgroundResource(R.drawable.rounded_border_text_view);
        field.setTextColor(Color.WHITE);
        field.setError(null);
        field.setFocusable(false);
        field.setFocusableInTouchMode(false);
        field.setCursorVisible(false);
        field.setOnClickListener(this);
        field.setOnFocusChangeListener(this);
    }

    /**
     * Both answers save credentials and finish the sign-in. Yes stores biometric_settings as -1,
     * so the settings dialog is offered again after the next license reply; No stores 0, so it is
     * not.
     */
    private void showBiometricSettingsPrompt(String message) {
        new AlertDialog.Builder(LoginMVVMActivity.this)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.app_name1)).setMessage(message)
                .setPositiveButton(getResources().getText(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        prefs.putInt("biometric_settings", -1);
                        saveCredentials();
                        finishLoginFlow();
                    }
                })
                .setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        prefs.putInt("biometric_settings", 0);
                        saveCredentials();
                        finishLoginFlow();
                    }
                }).show();
    }

    /**
     * Sets both icons and their tags from biometric_enabled. A value of 1 with fingerprint
     * requested gives tag 2, 0 with fingerprint requested gives tag 1, and every other case shows
     * the key icon with tag 0. The click handlers react only to tags 1 and 2, so with
     * biometric_enabled at -1 a tap does nothing.
     */
    public void updateBiometricIcons(boolean isSetFingerPrint) {
        if(prefs.getInt("biometric_enabled", -1) == 1) {
            if (isSetFingerPrint) {
                loginImageView.setImageResource(R.drawable.fingerprint_icon);
                loginImageView.setTag("2");
                keyIcon.setImageResource(R.drawable.fingerprint_icon);
                keyIcon.setTag("2");
            } else {
                loginImageView.setImageResource(R.drawable.key_icon);
                loginImageView.setTag("0");
                keyIcon.setImageResource(R.drawable.key_icon);
                keyIcon.setTag("0");
            }
        } else {
            if (isSetFingerPrint && prefs.getInt("biometric_enabled", -1) == 0) {
                loginImageView.setImageResource(R.drawable.fingerprint_icon);
                loginImageView.setTag("1");
                keyIcon.setImageResource(R.drawable.fingerprint_icon);
                keyIcon.setTag("1");
            } else {
                loginImageView.setImageResource(R.drawable.key_icon);
                loginImageView.setTag("0");
                keyIcon.setImageResource(R.drawable.key_icon);
                keyIcon.setTag("0");
            }
        }
    }

    /**
     * Refreshes the token and makes sure the lang preference holds a language name. It then loads
     * the stored profile's username and configures the fields.
     */
    private void loadLocalUserState() {
        try {
            authToken = AppUtils.getValidAuthToken(LoginMVVMActivity.this);
            language = prefs.getString("lang", "");
            // When lang is missing, empty or the literal null, the saved settings language
            // decides: es stores Español, while en, pt and any other code store English. With no
            // saved code, resources switch to en.
            if (language == null || (language.length() <= 0) || TextUtils.isEmpty(language) || language.equals("null")) {
                String languageStringCode = LocaleContextWrapper.getLanguage(this);
                if (languageStringCode != null && (languageStringCode.length() > 0) && (!TextUtils.isEmpty(languageStringCode))) {
                    LocaleContextWrapper.updateResources(LoginMVVMActivity.this, languageStringCode);

                    int languageCode = -1;
                    switch (languageStringCode) {
                        case "en":
                            languageCode = 0;
                            break;
                        case "es":
                            languageCode = 1;
                            break;
                        case "pt":
                            languageCode = 2;
                            break;
                    }

                    switch (languageCode) {
                        case 0:
                            LocaleContextWrapper.updateResources(LoginMVVMActivity.this, languageStringCode);
                            prefs.putString("lang", "English");
                            break;
                        case 1:
                            LocaleContextWrapper.updateResources(LoginMVVMActivity.this, languageStringCode);
                            prefs.putString("lang", "Español");
                            break;
                        case 2:
                            LocaleContextWrapper.updateResources(LoginMVVMActivity.this, languageStringCode);
                            prefs.putString("lang", "English");
                            break;
                        default:
                            LocaleContextWrapper.updateResources(LoginMVVMActivity.this, languageStringCode);
                            prefs.putString("lang", "English");
                            break;
                    }
                } else {
                    LocaleContextWrapper.updateResources(LoginMVVMActivity.this, "en");
                    prefs.putString("lang", "English");
                }
            }
            // Only the first stored profile is read. With none, userName keeps whatever value it
            // already had.
            List<ProfileEntity> listEntries = SelronixApp.getDatabase(LoginMVVMActivity.this).profileDao().getAll();

            if (listEntries != null && listEntries.size() > 0) {
                userName = listEntries.get(0).getSalesCode();
            }

            configureUsernameField();

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(LoginMVVMActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "login");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Does nothing unless some view has focus and a window token.
     */
    private void hideKeyboard(Activity context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (context.getCurrentFocus() != null && context.getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Looks up the views and attaches the input watchers and listeners, then picks the start
     * state: biometric prompt, saved username or stored profile. It must run after prefs is
     * initialised, because the start-state checks read it.
     */
    private void bindViews() {
        try {
            keyIcon = findViewById(R.id.imgKey);
            loginImageView = findViewById(R.id.loginImg);
            titleLayout = findViewById(R.id.relLogTitle);
            loginButton = findViewById(R.id.loginButton);
            rootLayout = findViewById(R.id._login_root_ll);
            backImageView = findViewById(R.id.backImageView);
            backLayout = findViewById(R.id.backLayout);
            rootContainer = findViewById(R.id._login_root_lll);
            rootContainer.setOnClickListener(this);

            backgroundBitmap = AppUtils.decodeResourceBitmap(getResources(), R.drawable.new_login_bg);
            usernameField = findViewById(R.id.input_username);
            passwordField = findViewById(R.id.input_password);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/robotothin_light.ttf");
            usernameField.setTypeface(typeface);
            passwordField.setTypeface(typeface);

            AppUtils.setNameInputFilter(usernameField);

            usernameField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    try {
                        // beforeTextChanged sees the text as it was before the edit. When that
                        // text already exceeds AppConfig.usernameMaxLength characters, afterTextChanged
                        // handling is switched off for this edit and the warning is shown. An
                        // empty text resets AppUtils.allowSpace to true.
                        if (s.toString().length() == 0) {
                            AppUtils.allowSpace = true;
                        }

                        if (s.toString().length() > AppConfig.usernameMaxLength) {
                            AppUtils.allowSpace = true;
                            textLengthExceeded = true;
                            textWatcherEnabled = false;
                            showLimitWarning(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.wrong_alert), usernameField);

                        } else {
                            textWatcherEnabled = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editableText) {
                    try {
                        if (editableText.toString().length() == 0) {
                            AppUtils.allowSpace = true;
                        }

                        // Over the limit, the warning appears and the last accepted text is
                        // restored with the cursor at its end; setText re-enters this watcher,
                        // which then accepts the restored text. Within the limit the text becomes
                        // lastUsernameText and the first matching rule applies. A leading space is
                        // trimmed, and a trailing space at exactly usernameMaxLength characters is trimmed.
                        // Otherwise AppUtils.allowSpace is true when no space is present and false
                        // once one is.
                        if (textWatcherEnabled) {
                            if (editableText.toString().length() > AppConfig.usernameMaxLength) {
                                AppUtils.allowSpace = true;
                                showLimitWarning(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.wrong_alert), usernameField);

                                if (!TextUtils.isEmpty(lastUsernameText)) {
                                    usernameField.setText(lastUsernameText);
                                    usernameField.setSelection(lastUsernameText.length());
                                }
                            } else {
                                lastUsernameText = editableText.toString();
                                if (lastUsernameText.startsWith(" ")) {
                                    lastUsernameText = lastUsernameText.trim();
                                    usernameField.setText(lastUsernameText);
                                } else if (lastUsernameText.endsWith(" ") && (lastUsernameText.length() == AppConfig.usernameMaxLength)) {
                                    usernameField.setText(lastUsernameText.trim());
                                    usernameField.setSelection(lastUsernameText.length());
                                } else if (!(lastUsernameText.contains(" "))) {
                                    AppUtils.allowSpace = true;
                                } else if (lastUsernameText.contains(" ")) {
                                    AppUtils.allowSpace = false;
                                } else if (lastUsernameText.contains("  ")) {
                                    lastUsernameText = lastUsernameText.replaceAll("  ", " ");
                                    usernameField.setText(lastUsernameText);
                                    usernameField.setSelection(lastUsernameText.length());
                                } else {
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            passwordField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    try {
                        // The password watcher uses AppConfig.loginPasswordMaxLength as its character
                        // limit. It handles edits the same way before and after as the username
                        // watcher, but has no space rules.
                        if (s.toString().length() > AppConfig.loginPasswordMaxLength) {
                            textLengthExceeded = true;
                            textWatcherEnabled = false;
                            showLimitWarning(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.wrong_alert), passwordField);
                        } else {
                            textWatcherEnabled = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editableText) {
                    try {
                        if (textWatcherEnabled) {
                            if (editableText.toString().length() > AppConfig.loginPasswordMaxLength) {
                                showLimitWarning(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.wrong_alert), passwordField);

                                // An over-limit password is rolled back to the last accepted text
                                // only when one exists. Otherwise the over-long text stays in the
                                // field.
                                if (!TextUtils.isEmpty(lastPasswordText)) {
                                    passwordField.setText(lastPasswordText);
                                    passwordField.setSelection(lastPasswordText.length());
                                }
                            } else {
                                lastPasswordText = editableText.toString();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Clearing both fields runs the watchers once with empty text, before any saved state
            // is applied.
            usernameField.setText("");
            passwordField.setText("");

            forgotPasswordView = findViewById(R.id.tv_forgot_password);

            usernameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // 5 is EditorInfo.IME_ACTION_NEXT. An empty username shows an error; otherwise
                    // focus moves to the password field without restyling. Returning false leaves
                    // the default action handling in place.
                    if (5 == actionId) {
                        EditText focusView = null;
                        String errorMessage = "";

                        userName = usernameField.getText().toString();
                        userName.toUpperCase();

                        if (TextUtils.isEmpty(userName)) {
                            focusView = usernameField;
                            hideKeyboard(LoginMVVMActivity.this);
                            errorMessage = getResources().getString(R.string.enter_user_name);
                            showFieldError(focusView, errorMessage);
                        } else {
                            markFieldValid(usernameField);
                            focusField(false, passwordField);
                        }
                    }
                    return false;
                }
            });

            passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // 6 is EditorInfo.IME_ACTION_DONE. It only checks that the password is
                    // non-empty; it does not start a sign-in.
                    if (6 == actionId) {
                        EditText focusView = null;
                        String errorMessage = "";

                        password = passwordField.getText().toString();

                        if (TextUtils.isEmpty(password)) {
                            focusView = passwordField;
                            hideKeyboard(LoginMVVMActivity.this);
                            errorMessage = getResources().getString(R.string.enter_password);
                            showFieldError(focusView, errorMessage);
                        } else {
                            markFieldValid(passwordField);
                        }
                    }
                    return false;
                }
            });

            loginImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps count only when the tag is 1 or 2, as set by updateBiometricIcons. If
                    // the BiometricUtils check passes, a biometric_enabled of 1 starts a sign-in
                    // prompt and any other value offers enabling. If it fails, the settings
                    // version of the dialog opens.
                    if(v.getTag().toString().equalsIgnoreCase( "1") || v.getTag().toString().equalsIgnoreCase( "2")) {
                        hideKeyboard(LoginMVVMActivity.this);
                        if (BiometricUtils.isBiometricAvailable(LoginMVVMActivity.this)) {
                            if (prefs.getInt("biometric_enabled", -1) == 1) {
                                startBiometricPrompt(biometricLoginRequest);
                            } else {
                                showBiometricEnableDialog(getString(R.string.biometric_enable_title), biometricLoginRequest, getString(R.string.ok));
                            }
                        } else {
                            showBiometricEnableDialog(getString(R.string.biometric_enable_settings), biometricSettingsRequest, getString(R.string.settings));
                        }
                    }
                }
            });

            keyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rules as the login image. The key icon is also re-enabled before its
                    // prompt starts.
                    if(v.getTag().toString().equalsIgnoreCase( "1") || v.getTag().toString().equalsIgnoreCase( "2")) {
                        hideKeyboard(LoginMVVMActivity.this);
                        if (BiometricUtils.isBiometricAvailable(LoginMVVMActivity.this)) {
                            if (prefs.getInt("biometric_enabled", -1) == 1) {
                                setImageEnabled(keyIcon, true);
                                startBiometricPrompt(biometricLoginRequest);
                            } else {
                                showBiometricEnableDialog(getString(R.string.biometric_enable_title), biometricLoginRequest, getString(R.string.ok));
                            }
                        } else {
                            showBiometricEnableDialog(getString(R.string.biometric_enable_settings), biometricSettingsRequest, getString(R.string.settings));
                        }
                    }
                }
            });

            // On start, a supported device shows fingerprint icons. If biometrics are also enabled
            // and a saved password exists, the sign-in prompt opens straight away. In every other
            // case the stored profile sets up the fields.
            if (isBiometricAvailable()) {
                updateBiometricIcons(true);
                if (BiometricUtils.isBiometricAvailable(this) && prefs.getInt("biometric_enabled", -1) == 1) {
                    loadSavedCredentials();
                    if (credentialStore.loadCredentials() != null && credentialStore.loadCredentials()[1] != null && credentialStore.loadCredentials()[1].length() > 0) {
                        startBiometricPrompt(biometricLoginRequest);
                    }
                } else {
                    loadLocalUserState();
                }
            } else {
                loadLocalUserState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(LoginMVVMActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "login");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * These BiometricCallback methods only log, apart from onHelp re-enabling the key icon. None
     * of them ends the prompt or changes the sign-in state.
     */
    @Override
    public void onAuthFailed() {
        Log.e("BiometricAuthentication", "onAuthenticationFailed");
    }

    @Override
    public void onHelp(int helpCode, CharSequence helpString) {
        Log.e("BiometricAuthentication", "onAuthenticationHelp");
        setImageEnabled(keyIcon, true);
    }

    @Override
    public void onReset() {
        Log.e("BiometricAuthentication", "onBiometricAuthenticationPermissionNotGranted");
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e("BiometricAuthentication", "onBiometricAuthenticationNotAvailable");
    }

    @Override
    public void onShow() {
        Log.e("BiometricAuthentication", "onBiometricAuthenticationNotSupported");
    }

    @Override
    public void onDismissed() {
        Log.e("SdkNotSupported", "onSdkVersionNotSupported");
    }

    /**
     * Styles the password field as selected, focuses it and makes it editable. It runs after a
     * saved username is loaded and whenever the stored password is cleared.
     */
    public void resetPasswordField() {
        if (passwordField != null) {
            // Set focus to the password field
            passwordField.setFocusable(true);
            passwordField.setFocusableInTouchMode(true);
            passwordField.setCursorVisible(true);
            passwordField.requestFocus();
            passwordField.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
            passwordField.setHintTextColor(ContextCompat.getColor(appContext, R.color.gray_white));
            passwordField.setTextColor(Color.BLACK);
        }
    }

    /**
     * Position 1 opens the help screen when online. Positions 2 and 3 both run attemptLogin with a
     * new View, and any other position is ignored.
     */
    @Override
    public void onPositionSelected(int pos) {
        switch (pos) {
            case 1:
                Context context = getApplicationContext();
                boolean isOnline = AppUtils.isOnWifiOrMobile(context);
                if (!isOnline) {
                    AppUtils.showMessageDialog(LoginMVVMActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                } else {
                    Intent intent = new Intent(this, HelpActivity.class);

                    intent.putExtra("url", "url_LoginMVVMActivity");
                    startActivity(intent);
                }
                break;
            case 2:
            case 3:
                View view;
                if (pos == 2) {
                    view = new View(this);
                } else {
                    view = new View(this);
                }
                attemptLogin(view);
                break;
        }
    }

    /**
     * Runs after a successful enrolling prompt or after OK in the enable dialog. It saves the last
     * accepted credentials, sets biometric_enabled to 1 and then completes the sign-in.
     */
    public void completeBiometricEnrollment() {
        credentialStore.saveCredentials(lastUsernameText, lastPasswordText);
        prefs.putInt("biometric_enabled", 1);
        finishLoginFlow();
    }

    /**
     * Cancels any running prompt and records requestCode for onSucceeded and onCancel. It then
     * builds a new prompt and starts it with this activity as the callback.
     */
    public void startBiometricPrompt(int requestCode) {
        if(biometricSession != null) biometricSession.cancelAuthentication();
        biometricRequestCode = requestCode;
        BiometricPrompt.BiometricPromptBuilder biometricPromptBuilder = new BiometricPrompt.BiometricPromptBuilder(LoginMVVMActivity.this);
        biometricPromptBuilder.setTitle(getString(R.string.biometric_title));
        biometricPromptBuilder.setSubtitle(getString(R.string.biometric_subtitle));
        biometricPromptBuilder.setDescription(getString(R.string.biometric_description));
        biometricPromptBuilder.setNegativeButtonText(getString(R.string.cancel));
        biometricSession = biometricPromptBuilder.build();
        biometricSession.authenticate(LoginMVVMActivity.this);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // From API 21 to 25 inclusive, the override configuration takes the locale of the current
        // resources before it is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the saved settings language before anything reads
        // resources, so every string on this screen follows that language.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The change-password screen is recognised by result code 3456, whatever the request code.
        // Returning with the before-login type and no valid token clears the password so it must
        // be retyped. Other types are only logged.
        if (resultCode == 3456) {
            String typeStr = "";
            try {
                typeStr = data.getStringExtra(AppConfig.changePasswordTypeKey);

                if (typeStr != null && typeStr.length() > 0) {
                    if (typeStr.equals(AppConfig.beforeLoginKey)) {

                        String authToken = AppUtils.getValidAuthToken(this);

                        if (TextUtils.isEmpty(authToken)) {
                            passwordField.setText("");
                        }
                    } else if (!typeStr.equals(AppConfig.loginApiIssueKey)) {
                        typeStr = "typeStr " + typeStr;
                        Log.e("Acme Docs", typeStr);
                    } else if (typeStr.equals(AppConfig.loginApiIssueKey)) {
                        typeStr = "typeStr " + typeStr;
                        Log.e("Acme Docs", typeStr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == biometricEnableRequest) {
            if (BiometricUtils.isBiometricAvailable(LoginMVVMActivity.this)) {
                prefs.putInt("biometric_enabled", 1);
                updateBiometricIcons(true);
                saveCredentials();
                startBiometricPrompt(biometricEnableRequest);
            } else {
                prefs.putInt("biometric_enabled", 0);
                saveCredentials();
                finishLoginFlow();
            }
        } else if (requestCode == biometricSettingsRequest) {
            if (BiometricUtils.isBiometricAvailable(LoginMVVMActivity.this)) {
                prefs.putInt("biometric_enabled", 1);
                startBiometricPrompt(biometricSettingsRequest);
            } else {
                prefs.putInt("biometric_enabled", 0);
                loadLocalUserState();
            }
        }
    }

    /**
     * The back button is ignored on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // A tap on any ViewGroup, including the root container, only hides the keyboard. A
        // password tap needs a username first; otherwise focus moves to the password without
        // restyling.
        if (v == rootContainer || (v instanceof ViewGroup)) {
            hideKeyboard(LoginMVVMActivity.this);
        } else if (v == usernameField) {
            focusField(false, usernameField);
        } else if (v == passwordField) {
            EditText focusView = null;
            String errorMessage = "";

            userName = usernameField.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                focusView = usernameField;
                hideKeyboard(LoginMVVMActivity.this);
                errorMessage = getResources().getString(R.string.enter_user_name);
                showFieldError(focusView, errorMessage);
            } else {
                markFieldValid(usernameField);
                focusField(false, passwordField);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The steps run in a fixed order. Screenshots and autofill are blocked, the layout is
            // bound and preferences initialised. bindViews may then start a biometric prompt
            // before the view models and credentialStore are assigned. The app's settings manager
            // is preferred for credentialStore, and this assignment replaces any store
            // loadSavedCredentials has already made.
            AppUtils.disableScreenshots(LoginMVVMActivity.this, true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                disableAutofill();
            }
            ReviseItemBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
            binding.setItem(new ItemSelectionBinding(LoginMVVMActivity.this));
            binding.executePendingBindings();
            ActivityHelper.startAppCenter(LoginMVVMActivity.this);
            appContext = LoginMVVMActivity.this;
            resources = getResources();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            AppUtils.initEnvironment(this);

            prefs = PreferenceManager.getInstance();
            prefs.init(this);
            bindViews();
            setupKeyboardListener();

            loginViewModel = ViewModelProviders.of(LoginMVVMActivity.this).get(RecordViewModel.class);
            distributorViewModel = ViewModelProviders.of(LoginMVVMActivity.this).get(CitationViewModel.class);

            if (SelronixApp.getInstance().getSettingsManager() != null) {
                credentialStore = SelronixApp.getInstance().getSettingsManager();
            } else {
                credentialStore = CredentialStore.getInstance();
                credentialStore.init(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(LoginMVVMActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "login");
                startActivity(errorIntent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Dismisses WebServiceAsyncTask's shared progress dialog if it is still showing,
            // recycles the background bitmap and drops the view references. Any exception is only
            // logged.
            if (WebServiceAsyncTask.progressDialog != null && WebServiceAsyncTask.progressDialog.isShowing()) {
                WebServiceAsyncTask.progressDialog.dismiss();
            }
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
            rootLayout.setBackgroundDrawable(null);
            rootLayout = null;

            forgotPasswordView.setOnClickListener(null);
            usernameField = null;
            passwordField = null;
            if(biometricSession != null) biometricSession.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Username focus switches between the selected and unselected styles. Password focus needs
        // a username first, otherwise the error dialog sends focus back; losing focus restores the
        // unselected style.
        if (view == usernameField) {
            if (hasFocus) {
                usernameField.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                usernameField.setTextColor(Color.BLACK);
                usernameField.setHintTextColor(ContextCompat.getColor(appContext, R.color.gray_white1));
            } else {
                usernameField.setBackgroundResource(R.drawable.rounded_border_text_view);
                usernameField.setTextColor(Color.WHITE);
            }
        } else if (view == passwordField) {
            if (hasFocus) {
                userName = usernameField.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    showFieldError(usernameField, getResources().getString(R.string.enter_user_name));
                } else {
                    markFieldValid(usernameField);
                    focusField(true, passwordField);
                }
            } else {
                passwordField.setBackgroundResource(R.drawable.rounded_border_text_view);
                passwordField.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard using the password field's window token before the activity pauses.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public void onError(int errorCode, CharSequence errString) {
        Log.e("BiometricAuthentication", "onAuthenticationError");
        // The key icon is re-enabled after any biometric error. Codes 7 and 9 also show a short
        // toast.
        setImageEnabled(keyIcon, true);
        // 7 and 9 are the lockout error codes
        if (errorCode == 7 || errorCode == 9) {
            Toast.makeText(LoginMVVMActivity.this, getString(R.string.fingerprint_error_lockout), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStatusChanged(String msg) {
        Log.e("BiometricAuthentication", "onBiometricAuthenticationInternalError");
    }

    @Override
    public void onCancel() {
        Log.e("BiometricAuthentication", "onAuthenticationCancelled");
        // Cancelling an enrolling prompt clears the password and restyles the field. Any cancel
        // then releases the session and re-enables the key icon; biometricSession is set here
        // because a prompt was started.
        if(biometricRequestCode == biometricEnableRequest) {
            resetPasswordField();
            passwordField.setText("");
        }
        biometricSession.release();
        setImageEnabled(keyIcon, true);
    }

    @Override
    public void onSucceeded() {
        Log.e("BiometricAuthentication", "onAuthenticationSucceeded");
        // An enrolling prompt completes enrolment and finishes the sign-in. Any other request code
        // signs in with the saved credentials.
        if (biometricRequestCode == biometricEnableRequest) {
            completeBiometricEnrollment();
        } else {
            loginWithBiometric();
        }
    }

    /**
     * The positive button depends on requestCode. When enabling, an available sensor enrols at
     * once; otherwise the first refusal stores 0 and offers settings, and later refusals save and
     * finish. For sign-in it sets biometric_enabled to 1 and prompts, or opens settings. For the
     * settings code it reloads the stored profile or opens settings. Cancel while enabling saves
     * credentials, stores 0 and finishes; otherwise it reloads the stored profile.
     */
    public void showBiometricEnableDialog(final String message, final int requestCode, final String positiveBtnText) {
        if (messageDialog == null) {
            messageDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(resources.getString(R.string.app_name1)).setMessage(message)
                    .setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (requestCode == biometricEnableRequest) {
                                if (BiometricUtils.isBiometricAvailable(LoginMVVMActivity.this)) {
                                    completeBiometricEnrollment();
                                } else {
                                    if (prefs.getInt("biometric_enabled", -1) == -1) {
                                        prefs.putInt("biometric_enabled", 0);
                                        if (messageDialog != null) messageDialog.dismiss();
                                        showBiometricSettingsDialog(getString(R.string.biometric_enable_settings), requestCode);
                                    } else {
                                        saveCredentials();
                                        finishLoginFlow();
                                    }
                                }
                            } else if(requestCode == biometricLoginRequest){
                                if(BiometricUtils.isBiometricAvailable(LoginMVVMActivity.this)) {
                                    prefs.putInt("biometric_enabled",1);
                                    startBiometricPrompt(biometricLoginRequest);
                                } else {
                                    openSecuritySettings(requestCode);
                                }
                            } else {
                                if(BiometricUtils.isBiometricAvailable(LoginMVVMActivity.this)) {
                                    loadLocalUserState();
                                } else {
                                    openSecuritySettings(requestCode);
                                }
                            }
                        }
                    }).setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (requestCode == biometricEnableRequest) {
                                saveCredentials();
                                prefs.putInt("biometric_enabled", 0);
                                finishLoginFlow();
                            } else {
                                loadLocalUserState();
                            }
                        }
                    }).show();
        } else if(!messageDialog.isShowing()) {
            messageDialog.setMessage(message);
            messageDialog.show();
        }
    }

    /**
     * Tries fingerprint enrolment first, then security settings, then general settings, starting
     * the first one an app can handle. The result returns to onActivityResult under requestCode.
     */
    public void openSecuritySettings(int requestCode) {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        Intent intent1 = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        Intent intent2 = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
        
        // Check if we can enroll fingerprint directly
        if (packageManager != null && intent2.resolveActivity(packageManager) != null) {
            startActivityForResult(intent2, requestCode);
        } else if (packageManager != null && intent1.resolveActivity(packageManager) != null) {
            startActivityForResult(intent1, requestCode);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }
}

/*
 * Collects the second witness's first name, last name, e-mail and confirmation e-mail for an
 * e-signature order, checks them, then saves the whole order locally and leaves the screen. Values
 * from earlier steps arrive as intent extras and must be read before the views are set up, because
 * the header, client flags and refilled fields depend on them. Tapping ok hides the button, then
 * validateAndSubmit, validateFieldsForEnglish and navigateToHomeScreen run in turn, ending in an
 * insert of a new OrderRecord or an update of the row with orderId. Any caught failure opens
 * ErrorScreenActivity once, guarded by errorScreenShown.
 */
package com.selronix.docucite.create.or.edit.esign.order.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.viewmodel.DocumentViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The activity is its own click, touch and focus-change listener, so one instance serves every
 * registered view. onClick and onTouch compare the incoming view by identity against the fields
 * holding the buttons, layouts and inputs. A view that is not kept in one of those fields falls
 * through every branch and does nothing. onFocusChange forwards the four input fields to
 * onFieldFocusChanged and ignores all other views.
 */
public class EsignStepSixWitnessTwoActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Accepts only ASCII letters, underscores and spaces. Because of the star it also matches the
     * empty string. For example, "Mary Ann" matches, while "José" and "O'Neil" do not.
     * matchesNamePattern compiles this pattern again on every call.
     */
    private static final String US_NAME_REGEX = "^[a-z_A-Z ]*$";
    private LinearLayout rootLayout, customerLayout, lastNameLayout;
    private ImageView backButton, okButton, helpButton, deleteButton;
    private TextView customerTitleView;
    private EditText firstNameEditText, lastNameEditText, emailEditText, confirmEmailEditText;
    private PreferenceManager settings;
    private NestedScrollView scrollView;
    private ProgressDialog progressDialog;
    private DocumentViewModel esignViewModel;
    /**
     * language is read from the lang preference in initViews. Exact matches on English, Español or
     * Português choose the IME options, the extra last-name highlight, the validation branch and
     * how names are joined when saving. An empty or other value skips every one of those switches.
     */
    private String language = null, screenType = "", clientName = "", esignWitnessValue = null;
    private String salesCode = "", distributorSalesCode = "", esignOrderType = null, esignOrderMode = null;
    private String sameAddressAsCustomer = "false";
    /**
     * textWatchersEnabled is shared by all four TextWatchers. A beforeTextChanged that sees an
     * over-long value turns it off, which stops every afterTextChanged until the next edit turns
     * it back on. dialogShown is true while a showErrorDialog alert is open, so later calls build
     * their dialog but never show it.
     */
    private boolean textWatchersEnabled = true, dialogShown;
    /**
     * submitPressed becomes true when ok is tapped and returns to false when the missing-field
     * dialog is dismissed. highlightEmptyFields does nothing while it is false, so empty fields
     * turn red only after a submit attempt. firstOrderFlag is set to true and stored in
     * preferences when a new order is inserted.
     */
    private boolean submitPressed = false, firstOrderFlag = false;
    private String distributorNumber = "", distributorName = "";
    private String distributorCountryCode = "", distributorCountryName = "",
            distributorEmail = "";
    /**
     * orderId names the row that updateOrder changes on the edit paths. Bundle.getInt gives 0 when
     * the extra is absent. enablePayments is copied unchanged into the inserted or updated record.
     */
    private int orderId = 0, enablePayments = 0;
    private String apiOrderId;
    /**
     * These hold the last value each field had while within its length limit. The TextWatchers put
     * that value back when a new value is too long. configureEditTexts seeds them when it refills
     * saved witness data.
     */
    private String cachedFirstName = null, cachedLastName = null;
    private String cachedEmail = null, cachedConfirmEmail = null;
    /**
     * The first catch block that opens ErrorScreenActivity sets this flag, so later failures in
     * the same activity do not stack more error screens. Nothing in this class resets it.
     */
    private boolean errorScreenShown = false;
    /**
     * Defaults to the text false, and readIntentExtras overwrites it from the orderApproval extra.
     * buildEsignatureList compares it with true, ignoring case, to choose which signers are
     * listed.
     */
    private String orderApprovalStatus = "false";
    /**
     * Both are filled in navigateToHomeScreen from AppUtils.computeApprovalRequired and
     * AppUtils.computeAutoApproved. Both values are written into the record on the insert path and
     * on the update path.
     */
    private int orderTypeFlagA = 0, orderTypeFlagB = 0;
    /**
     * Both flags are derived from clientName in initViews: BZ sets isBrazilClient and MX sets
     * isMexicoClient, ignoring case. isBrazilClient is also passed to AppUtils.isOrderTypeFlagged
     * when the signer list is built.
     */
    private boolean isMexicoClient = false, isBrazilClient = false;
    private boolean isDistributor = false;
    private String customerAddress, customerApartment, customerCity;
    private String customerState = "", customerStateAbbreviation = "";
    private String firstName = "", middleName = "", lastName = "", paternalName = "", maternalName = "";
    private String customerEmail = "", customerLanguage = "", customerIncludeEnglishCopies = "false";
    private String customerContactMethod, customerHomePhone, customerWorkPhone, customerExtension, customerPostalCode;
    // variables for cosigner details
    private boolean isWitnessCosigner = false;
    /**
     * All cosigner values come from intent extras. isWitnessCosigner, read from
     * is_witness_cosigner, decides whether cosignerEmail must differ from the witness-two e-mail.
     * navigateToHomeScreen joins the cosigner name parts per language before saving.
     */
    private String cosignerFirstName = null, cosignerMiddleName = null, cosignerLastName = null;
    private String cosignerPaternalName = null, cosignerMaternalName = null, cosignerEmail = null, cosignerCellPhone = null;
    private String esignMatchType = null, matchToEnvelopeId = null, customerColony, customerStreets;
    private String orderType = "";
    /**
     * Witness-one values are read from extras. Here they only serve to reject a witness-two e-mail
     * equal to witnessOneEmail, and they are saved with the order.
     */
    private String witnessOneFirstName = null, witnessOneLastName = null, witnessOneEmail = null;
    /**
     * Witness-two values are overwritten from the four fields in several places:
     * validateAndSubmit, highlightEmptyFields after a submit, and the editor-action listeners. On
     * the edit paths they start from extras, so the form opens already filled.
     */
    private String witnessTwoFirstName = null, witnessTwoLastName = null, witnessTwoEmail = null, witnessTwoConfirmEmail = null;
    private String distributorNameFromDb = null;
    /**
     * Starts as FALSE. The e-mail-check callback calls navigateToHomeScreen after a successful
     * check only when this is TRUE.
     */
    private Boolean pendingSubmit = Boolean.FALSE;
    /**
     * Customer name forms that navigateToHomeScreen builds per language before saving. For
     * example, in English with first Ana, middle Lee and last Cruz, fullName becomes Ana Lee Cruz,
     * both summary last names become Cruz, and the maternal part is empty.
     */
    String fullName = "", summaryLastName = "", summaryLastNameAlt = "", summaryMaternalName = "";

    /**
     * Cosigner counterparts of the summary names. navigateToHomeScreen builds them from the
     * cosigner extras with the same per-language rules.
     */
    String cosignerLastNameShort = "", cosignerFullName = "", cosignerPaternalNameAlt = "", cosignerMaternalNameAlt = "";
    /**
     * salesperson1 and mSalespersonEmailStr come from extras. The salesperson e-mail is always the
     * first entry, with order number 1, in the e-signature list.
     */
    private String salesperson1 = null, mSalespersonEmailStr = null, esignOrderModeBy = null;
    // last checked e-mail and its check result
    private HashMap<String, Boolean> emailAndStatus = new HashMap<>();
    /**
     * Every buildEsignatureList call clears and refills this list. The returned list is therefore
     * this same instance each time.
     */
    private ArrayList<OrderEsignatureModel> orders = new ArrayList<>();

    /**
     * The constructor builds a Handler whose callback reads a ServiceResponse and a request-type
     * name from the message bundle and logs them. For a successful CHECKEMAIL it reacts to whether
     * the witness-two address already exists. The Handler is created in the constructor, so it
     * binds to the looper of the thread that constructs the activity.
     */
    public EsignStepSixWitnessTwoActivity() {
        // Handles the result of the e-mail check request
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any exception in this block is caught below and opens the error screen. That
                // includes a missing or unknown request_type, because RequestType.valueOf throws
                // for both.
                try {
                    Bundle b = msg.getData();
                    ServiceResponse mResponse = (ServiceResponse) b.getSerializable("response");
                    String mRequestType = b.getString("request_type");
                    String responseCode = null, responseMsg = null;
                    // With no response object, code and message stay null, which sends control to
                    // the failure branch further down.
                    if (mResponse != null) {
                        responseCode = mResponse.getResponseCode();
                    }
                    if (mResponse != null) {
                        responseMsg = mResponse.getResponseMessage();
                    }
                    System.out.println("EsignStepSixWitnessTwoActivity handleMessage requestTypeString  " + mRequestType);
                    System.out.println("EsignStepSixWitnessTwoActivity handleMessage responseCode  " + responseCode);
                    System.out.println("EsignStepSixWitnessTwoActivity handleMessage response  " + responseMsg);

                    WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(mRequestType);
                    // Success needs code 200 and a message that is neither null nor the literal
                    // text null. Anything else re-shows the ok button, and for CHECKEMAIL it also
                    // shows the invalid dialog on the e-mail field.
                    if (responseCode != null && responseCode.equalsIgnoreCase("200") && responseMsg != null && !"null".equalsIgnoreCase(responseMsg)) {
                        switch (requestType) {
                            case CHECKEMAIL:
                                JSONObject checkEmailResposne = new JSONObject(responseMsg);
                                // A body without the emailAddressExists key re-shows the ok button
                                // and checks nothing else.
                                if (checkEmailResposne.has("emailAddressExists")) {
                                    boolean emailIfExists = checkEmailResposne
                                            .getBoolean("emailAddressExists");
                                    // Records witnessTwoConfirmEmail with true, whatever the
                                    // server answered. storeValidatedEmail keeps only this latest
                                    // entry.
                                    storeValidatedEmail(witnessTwoConfirmEmail, true);
                                    // An address that already exists stops here with a message.
                                    // The ok button keeps whatever visibility it had.
                                    if (emailIfExists) {
                                        AppUtils.showMessageDialog(EsignStepSixWitnessTwoActivity.this,
                                                getResources().getString(R.string.selronix),
                                                getResources().getString(R.string.email_exists));
                                    } else {
                                        System.out.println("apicallll WitnessOneEmailAndWitnessTwoEmailValidation(witnessoneemailStr, witnesstwoemailStr)  " + isWitnessOneEmailDifferent(witnessOneEmail, witnessTwoEmail));
                                        System.out.println("apicallll CustomerAndWitnessEmailValidation(mCustomerEmailStr, witnesstwoemailStr)   " + isCustomerEmailDifferent(customerEmail, witnessTwoEmail));
                                        System.out.println("apicallll  CosignerAndWitnessEmailValidation(mCosignerEmailStr, witnesstwoemailStr)  " + isCosignerEmailDifferent(cosignerEmail, witnessTwoEmail));

                                        // This follows the same rule chain as
                                        // validateFieldsForEnglish. Witness two must differ from
                                        // witness one, then from the customer, then, only for a
                                        // witness-cosigner order, from the cosigner. The first
                                        // clash picks the dialog text. Passing every check saves
                                        // the order only while pendingSubmit is TRUE.
                                        if (isWitnessOneEmailDifferent(witnessOneEmail, witnessTwoEmail)) {
                                            if (isCustomerEmailDifferent(customerEmail, witnessTwoEmail)) {
                                                if (isWitnessCosigner) {
                                                    if (isCosignerEmailDifferent(cosignerEmail, witnessTwoEmail)) {
                                                        if (pendingSubmit) {
                                                            navigateToHomeScreen();
                                                        }
                                                    } else {
                                                        showErrorDialog(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                                                    }
                                                } else {
                                                    if (pendingSubmit) {
                                                        navigateToHomeScreen();
                                                    }
                                                }
                                            } else {
                                                showErrorDialog(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                                            }
                                        } else {
                                            showErrorDialog(emailEditText, getResources().getString(R.string.witness_one_witness_two_email));
                                        }
                                    }
                                } else {
                                    setNextButtonVisible(true);
                                }
                                break;
                            default:
                                setNextButtonVisible(true);
                                break;
                        }
                    } else {
                        setNextButtonVisible(true);
                        if (requestType.equals(WebServiceAsyncTask.RequestType.CHECKEMAIL)) {
                            showErrorDialog(emailEditText, getResources().getString(R.string.invalid));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // errorScreenShown lets only the first failure start ErrorScreenActivity.
                    // Every catch block in this class repeats this guard and sends the same
                    // error_screen_from_type extra.
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this,
                                ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "esign_step5");
                        startActivity(intent);
                    }
                }
                // Returning true tells the Handler that this callback dealt with the message.
                return true;
            }
        });
    }

    /**
     * onCreate calls this only on API 26 and above. Excluding the decor view and all its
     * descendants keeps autofill services from offering or saving values for any field on this
     * screen.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutofill() {
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Locale override for API 21-25
        int sdk = android.os.Build.VERSION.SDK_INT;
        // On API 21 to 25, the locale of the already wrapped resources is copied into the override
        // configuration, so the language applied in attachBaseContext is kept. On other versions
        // the configuration passes through unchanged.
        if (sdk >= android.os.Build.VERSION_CODES.LOLLIPOP && sdk <= android.os.Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before anything reads resources, so every string and layout
        // on this screen resolves in the language chosen in settings.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(base));
    }

    /**
     * With an empty body and no super call, the system back key does nothing here. The screen is
     * left through the back button, which calls finish, through delete, or through a completed
     * save.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                disableAutofill();
            }
            // Screenshots are disabled through AppUtils before the layout is set, on a screen that
            // shows names and e-mail addresses.
            AppUtils.disableScreenshots(this, true);
            // This screen reuses the witness-one layout, and initViews later changes the title to
            // the witness-two text. All view ids looked up below therefore carry the witness-one
            // names.
            setContentView(R.layout.activity_esign_step_five_witness_one);
            // The view model is created here because navigateToHomeScreen inserts new orders
            // through esignViewModel.insert.
            esignViewModel = ViewModelProviders.of(this).get(DocumentViewModel.class);
            esignViewModel.getItems().observe(this, new Observer<List<OrderRecord>>() {
                @Override
                public void onChanged(List<OrderRecord> ordersList) {
                }
            });
            ActivityHelper.startAppCenter(this);
            // readIntentExtras must run before initViews. initViews reads clientName, orderType
            // and screenType for the header, delete button and client flags, and
            // configureEditTexts inside it refills fields from the witness-two values read here.
            readIntentExtras();
            initViews();

            // When the soft keyboard closes, all four fields return to the non-focusable look,
            // which also clears their error text. Empty fields are then marked red again if a
            // submit was tried.
            KeyboardVisibilityEvent.registerEventListener(this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean keyboardOpen) {
                    if (!keyboardOpen) {
                        setEditTextState(firstNameEditText, true);
                        setEditTextState(lastNameEditText, true);
                        setEditTextState(emailEditText, true);
                        setEditTextState(confirmEmailEditText, true);
                        highlightEmptyFields();
                    }
                }
            });

            // The progress dialog is created last, so a failure earlier in onCreate leaves it
            // null. navigateToHomeScreen checks for null before showing or dismissing it. It is
            // not cancelable, so the user cannot dismiss it while the order is being written.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading_data));
            progressDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onClick hides the ok button until validation ends. Showing it again here restores it
        // when the user comes back from another screen, such as help or the error screen.
        setNextButtonVisible(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // References to fields and listeners are cleared after super.onDestroy.
        // highlightEmptyFields and setNextButtonVisible check for null because focus or dialog
        // callbacks can still reach them afterwards.
        firstNameEditText = null;
        lastNameEditText = null;
        emailEditText = null;
        confirmEmailEditText = null;
        backButton.setOnClickListener(null);
        okButton.setOnClickListener(null);
        rootLayout.setOnClickListener(null);
        customerLayout.setOnTouchListener(null);
        rootLayout.setOnTouchListener(null);
        okButton = null;
        System.gc();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {

            // Only ACTION_DOWN is handled. A touch on the scroll view hides the keyboard. A touch
            // on any of the four fields makes all four focusable at once, so the touched field can
            // take the keyboard, and empty fields are re-marked.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v == scrollView) {
                    hideKeyboard(this);
                }
                if (v == firstNameEditText || v == lastNameEditText || v == emailEditText || v == confirmEmailEditText ) {
                    setEditTextState(firstNameEditText, false);
                    setEditTextState(lastNameEditText, false);
                    setEditTextState(emailEditText, false);
                    setEditTextState(confirmEmailEditText, false);
                    highlightEmptyFields();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
        // Returning false leaves the event unconsumed, so the touched field still receives it and
        // can take focus and place its cursor.
        return false;
    }

    @Override
    public void onClick(View v) {
        // rootLayout is the only ViewGroup registered for clicks, so a tap on the empty background
        // hides the keyboard. The checks below are separate ifs, but each compares against a
        // different view, so at most one matches.
        if (v instanceof ViewGroup) {
            hideKeyboard(this);
        }
        if (v == backButton) {
            finish();
        }
        // submitPressed is set before validation starts. That way highlightEmptyFields, which runs
        // from focus and keyboard events during validation, already marks empty fields red.
        if (v == okButton) {
            // hide the ok button until validation ends
            setNextButtonVisible(false);
            submitPressed = true;
            hideKeyboard(this);
            validateAndSubmit();
        }
        if (v == helpButton) {
            // Help needs a connection, and offline the user gets a message instead. The url extra
            // tells HelpActivity which page to show: documents_list and home_screen each map to
            // their own value. Any other screenType opens HelpActivity with no url extra.
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(
                        this,
                        getResources().getString(
                                R.string.selronix),
                        getResources().getString(
                                R.string.online_status_help));
            } else {
                Intent link = new Intent(this, HelpActivity.class);
                if (!TextUtils.isEmpty(screenType)) {
                    if (screenType.equals("documents_list")) {
                        String from = "DistributorCustomerActivity_from_editScreen";
                        link.putExtra("url", from);
                    } else if (screenType.equals("home_screen")) {
                        String from = "DistributorCustomerActivity_from_home_screen";
                        link.putExtra("url", from);
                    }
                }
                startActivity(link);
            }

        }
        if (v == deleteButton) {
            // Delete never acts directly; it always asks for confirmation through
            // showDeleteOrderDialog.
            showDeleteOrderDialog();
        }
    }

    private void initViews() {
        try {
            // PreferenceManager returns a shared instance that needs init with a context before it
            // can be read. navigateToHomeScreen initialises it again before reading the isjv and
            // istd flags.
            settings = PreferenceManager.getInstance();
            settings.init(this);

            System.out.println("EsignStepSixWitnessTwoActivity initViews :::: mClient " + clientName);
            // The client flags are set from the client extra before any layout or IME decision
            // reads them.
            setMexicoClient(clientName);
            setBrazilClient(clientName);
            System.out.println("EsignStepSixWitnessTwoActivity  initViews :::: isMexicoClient " + isMexicoClient);
            System.out.println("EsignStepSixWitnessTwoActivity initViews :::: isBrazilClient " + isBrazilClient);
            // isDistributor comes from the LoginPrefs shared preferences, not from
            // PreferenceManager. It feeds the two approval flags computed when the order is saved.
            isDistributor = getSharedPreferences("LoginPrefs", MODE_PRIVATE).getBoolean("isDistributor", false);

            // An empty lang preference leaves language empty, which skips every language switch in
            // this class.
            language = settings.getString("lang", "");

            TextView headerTitle = findViewById(R.id.headerTextTitle);
            ImageView headerMainImage = findViewById(R.id.headerImgIcon);
            headerMainImage.setBackgroundResource(R.drawable.v3_header_order_details);

            LinearLayout orderTypeBgHeaderView = findViewById(R.id.esign_step_five_witness_one_dist_customer_border_bg);

            // The header follows orderType. NEW, MATCH, an unknown value and an empty value all
            // get the order-details title with the black background. Only Returned gets the
            // returned-order icon, its title and the red background.
            if (!TextUtils.isEmpty(orderType)) {
                if (orderType.equals("NEW") || orderType.equals("MATCH")) {
                    headerTitle.setText(getResources().getString(R.string.order_details));
                    headerMainImage.setBackgroundResource(R.drawable.esignature_icon);
                    orderTypeBgHeaderView.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                } else if ("Returned".equals(orderType)) {
                    headerMainImage.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                    headerTitle.setText(getResources().getString(R.string.returned_order));
                    orderTypeBgHeaderView.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);

                } else {
                    headerTitle.setText(getResources().getString(R.string.order_details));
                    headerMainImage.setBackgroundResource(R.drawable.esignature_icon);
                    orderTypeBgHeaderView.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
            } else {
                headerTitle.setText(getResources().getString(R.string.order_details));
                headerMainImage.setBackgroundResource(R.drawable.esignature_icon);
                orderTypeBgHeaderView.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }

            // Resubmit screens override whatever the orderType block chose. The esign-match title
            // and icon therefore win even for a Returned order.
            if (!TextUtils.isEmpty(screenType)) {
                if ("Order Esign Resubmit".equals(screenType) || screenType.equals("Order Esign Resubmit edit")) {
                    headerTitle.setText(getResources().getString(R.string.esign_match_order));
                    headerMainImage.setBackgroundResource(R.drawable.esign_match_order_header);
                    orderTypeBgHeaderView.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
            }


            customerTitleView = findViewById(R.id.esign_step_five_witness_one_customer_title_text);
            customerTitleView.setText(R.string.witness_info2);
            rootLayout = findViewById(R.id.esign_step_five_witness_one_dist_customer_root_ll);
            customerLayout = findViewById(R.id.esign_step_five_witness_one_dist_customer_customer_ll);
            lastNameLayout = findViewById(R.id.esign_step_five_witness_one_customer_last_name_ll);
            helpButton = findViewById(R.id.headerImgHelp);
            firstNameEditText = findViewById(R.id.esign_step_five_witness_one_customer_first_name_et);
            lastNameEditText = findViewById(R.id.esign_step_five_witness_one_customer_last_name_et);
            emailEditText = findViewById(R.id.esign_step_five_witness_one_esign_email_et);
            confirmEmailEditText = findViewById(R.id.esign_step_five_witness_one_esign_confirm_email_et);

            backButton = findViewById(R.id.mto_back);
            okButton = findViewById(R.id.mto_ok);
            okButton.setImageResource(R.drawable.mto_ok_btn);
            deleteButton = findViewById(R.id.mto_delete_btn);
            deleteButton.setImageResource(R.drawable.menu_delete);
            scrollView = findViewById(R.id.esign_step_five_witness_one_dist_customer_content_ll);
            // Delete is hidden on documents_list and Resubmit edit screens. It is shown for every
            // other screenType, including home_screen and Order Esign Resubmit, which is the only
            // screen where delete also removes a local order.
            if (screenType.equals("documents_list") || screenType.equals("Order Esign Resubmit edit")) {
                deleteButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
            }

            // Every client branch makes the last-name row visible, so the row is always shown
            // whatever the client.
            if (isBrazilClient) {
                lastNameLayout.setVisibility(View.VISIBLE);
            } else if (isMexicoClient) {
                lastNameLayout.setVisibility(View.VISIBLE);
            } else {
                lastNameLayout.setVisibility(View.VISIBLE);
            }

            // The scroll view, customer layout and root layout all use this activity as touch
            // listener. Taps outside the fields therefore go through onTouch, which hides the
            // keyboard or resets the fields.
            scrollView.setOnTouchListener(this);
            customerLayout.setOnTouchListener(this);
            rootLayout.setOnClickListener(this);
            rootLayout.setOnTouchListener(this);
            backButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            helpButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

            // Runs when the keyboard's next action is pressed in the e-mail field. An empty value
            // does nothing, and an invalid format shows invalid_email. Otherwise the e-mail must
            // differ from witness one and from the customer e-mail, and a cosigner order also
            // needs it to differ from the cosigner. An accepted value returns false at once, so
            // the IME moves focus on normally.
            emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {

                        witnessTwoEmail = emailEditText.getText().toString().trim();
                        if (witnessTwoEmail != null && witnessTwoEmail.length() > 0) {
                            if (!isValidEmail(witnessTwoEmail)) {
                                showErrorDialog(emailEditText, getResources().getString(R.string.invalid_email));
                            } else {
                                System.out.println("setOnEditorActionListener WitnessOneEmailAndWitnessTwoEmailValidation(witnessoneemailStr, witnesstwoemailStr)  " + isWitnessOneEmailDifferent(witnessOneEmail, witnessTwoEmail));
                                System.out.println("setOnEditorActionListener CustomerAndWitnessEmailValidation(mCustomerEmailStr, witnesstwoemailStr)   " + isCustomerEmailDifferent(customerEmail, witnessTwoEmail));
                                System.out.println("setOnEditorActionListener  CosignerAndWitnessEmailValidation(mCosignerEmailStr, witnesstwoemailStr)  " + isCosignerEmailDifferent(cosignerEmail, witnessTwoEmail));

                                if (isWitnessOneEmailDifferent(witnessOneEmail, witnessTwoEmail)) {
                                    if (isCustomerEmailDifferent(customerEmail, witnessTwoEmail)) {
                                        if (!isWitnessCosigner) {
                                            return false;
                                        }
                                        if (isCosignerEmailDifferent(cosignerEmail, witnessTwoEmail)) {
                                            return false;
                                        }
                                    }
                                    showErrorDialog(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                                } else {
                                    showErrorDialog(emailEditText, getResources().getString(R.string.witness_one_witness_two_email));
                                }
                            }

                            // Reached after a format error or an e-mail clash dialog. The keyboard
                            // is hidden so it does not cover the dialog. Returning false lets the
                            // IME still perform its default next action.
                            hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                        }
                    }
                    return false;
                }
            });


            // Runs on done or next in the confirmation field, and checks nothing until both e-mail
            // fields hold text. The checks run in order and stop at the first failure:
            // confirmation format, equality with the e-mail ignoring case, difference from witness
            // one, then the customer and cosigner rule used by the e-mail field. Success hides the
            // keyboard and returns true, consuming the action so the IME does not move focus.
            confirmEmailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {

                        witnessTwoEmail = emailEditText.getText().toString().trim();
                        witnessTwoConfirmEmail = confirmEmailEditText.getText().toString().trim();
                        if (witnessTwoEmail != null && witnessTwoEmail.length() > 0
                                && witnessTwoConfirmEmail != null && witnessTwoConfirmEmail.length() > 0) {
                            if (!isValidEmail(witnessTwoConfirmEmail)) {
                                showErrorDialog(confirmEmailEditText, getResources().getString(
                                        R.string.invalid_email));
                                hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                                return false;
                            }
                            if (!isSameEmail(witnessTwoEmail, witnessTwoConfirmEmail)) {
                                showErrorDialog(confirmEmailEditText, getResources().getString(R.string.compare_email));
                                hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                                return false;
                            }
                            if (!isWitnessOneEmailDifferent(witnessOneEmail, witnessTwoEmail)) {
                                showErrorDialog(emailEditText, getResources().getString(R.string.witness_one_witness_two_email));
                                hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                                return false;
                            }
                            // A customer match is never accepted. A cosigner order also needs the
                            // cosigner e-mail to differ.
                            if (!isCustomerEmailDifferent(customerEmail, witnessTwoEmail)) {
                                showErrorDialog(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                                hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                                return false;
                            } else if (isWitnessCosigner) {
                                if (!isCosignerEmailDifferent(cosignerEmail, witnessTwoEmail)) {
                                    showErrorDialog(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                                    hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                                    return false;
                                }
                            }

                            hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                            handled = true;
                        }
                    }
                    return handled;
                }
            });


            //Initialize all entity with values
            configureEditTexts();
            //Add filter to firstname and last name fields
            AppUtils.setLettersOnlyFilter(firstNameEditText);
            // Input filters restrict text as it is entered, so characters rejected by the
            // letters-only filter never reach the TextWatchers added next.
            AppUtils.setLettersOnlyFilter(lastNameEditText);
            //Add listeners for text changed and input filter
            addTextWatchers();
            // Disable focus for the entities
            setEditTextState(firstNameEditText, true);
            // All four fields start non-focusable, so the keyboard does not open on entry. A touch
            // on a field, handled in onTouch, is what makes them editable.
            setEditTextState(lastNameEditText, true);
            setEditTextState(emailEditText, true);
            setEditTextState(confirmEmailEditText, true);


        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }


    /**
     * Method to set edittext state
     *
     * @param editText  EditText
     * @param disabled, set to true to disable focus, false to enable it
     */
    private void setEditTextState(EditText editText, boolean disabled) {
        // Places the cursor first. A value longer than AppConfig.codeMaxLength gets the cursor at
        // the start, a shorter one at the end, and an empty field is left alone. Both branches
        // then reset the background and white text and clear any error, so calling this also
        // removes red highlights. The branches differ only in focusability and cursor visibility.
        try {
            String value = editText.getText().toString();
            if (!TextUtils.isEmpty(value)) {
                if (value.length() > AppConfig.codeMaxLength) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(value.length());
                }
                editText.requestFocus(value.length());
            }

            if (disabled) {
                editText.setBackgroundResource(R.drawable.rounded_border_text_view);
                editText.setTextColor(Color.WHITE);
                editText.setError(null);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setCursorVisible(false);
                // The touch listener stays attached even on a non-focusable field, because onTouch
                // is what turns editing back on.
                editText.setOnTouchListener(this);
            } else {
                editText.setBackgroundResource(R.drawable.rounded_border_text_view);
                editText.setTextColor(Color.WHITE);
                editText.setError(null);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setCursorVisible(true);
                editText.setOnTouchListener(this);
            }
            // The focus listener is attached on every call, so onFieldFocusChanged keeps switching
            // between the selected and plain looks.
            editText.setOnFocusChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    /**
     * Adds length limits and space trimming to the input fields
     */
    private void addTextWatchers() {
        try {
            // Limits the first name to AppConfig.codeMaxLength and tidies spaces. A setText inside
            // afterTextChanged runs this watcher again with the new text. The loop ends because
            // the cleaned text no longer meets any condition that calls setText.
            firstNameEditText.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    if (textWatchersEnabled) {
                        // A value over the limit shows wrong_alert and restores the last accepted
                        // value. If nothing has been accepted yet, the long text is left in place.
                        if (s.toString().length() > AppConfig.codeMaxLength) {
                            hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                            showErrorDialog(firstNameEditText,
                                    getResources().getString(R.string.wrong_alert));

                            if (TextUtils.isEmpty(cachedFirstName)) {
                                return;
                            }
                            firstNameEditText.setText(cachedFirstName);
                        } else {
                            cachedFirstName = s.toString();
                            // A leading space is trimmed and the method returns. The nested
                            // watcher call triggered by setText then handles the cursor.
                            if (cachedFirstName.startsWith(" ")) {
                                cachedFirstName = cachedFirstName.trim();
                                firstNameEditText.setText(cachedFirstName);
                                return;
                            }
                            // A trailing space is trimmed only when it makes the value exactly the
                            // limit long. Below the limit one trailing space may stay, so another
                            // word can still be typed after it.
                            if (cachedFirstName.endsWith(" ")
                                    && cachedFirstName.length() == AppConfig.codeMaxLength) {
                                firstNameEditText.setText(cachedFirstName.trim());
                            } else if (cachedFirstName.contains("  ")) {
                                cachedFirstName = cachedFirstName.replaceAll("  ", " ");
                                firstNameEditText.setText(cachedFirstName);
                            } else {
                                // Nothing changed, so the cursor stays where typing left it.
                                return;
                            }
                        }
                        // setText moves the cursor to the start, so the cursor is put back at the
                        // end of the cleaned value.
                        firstNameEditText.setSelection(cachedFirstName.length());
                    }

                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    // Checks the text as it was before the edit. If it is already longer than the
                    // limit, all watchers are disabled for this edit and wrong_alert is shown;
                    // otherwise they are enabled. Because the flag is shared, an edit in any field
                    // re-enables the watchers of the others too.
                    if (s.toString().length() > AppConfig.codeMaxLength) {
                        textWatchersEnabled = false;
                        hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                        showErrorDialog(firstNameEditText,
                                getResources().getString(R.string.wrong_alert));
                    } else {
                        textWatchersEnabled = true;
                    }
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            lastNameEditText.addTextChangedListener(new TextWatcher() {

                // Applies the same trimming, collapsing and restore rules as the first-name
                // watcher. The limit here is AppConfig.surnameMaxLength instead of codeMaxLength.
                public void afterTextChanged(Editable s) {
                    if (textWatchersEnabled) {
                        if (s.toString().length() > AppConfig.surnameMaxLength) {
                            hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                            showErrorDialog(lastNameEditText,
                                    getResources().getString(R.string.wrong_alert));
                            if (TextUtils.isEmpty(cachedLastName)) {
                                return;
                            }
                            lastNameEditText.setText(cachedLastName);
                        }
                        //To allow only one space in a row in the value
                        else {
                            cachedLastName = s.toString();
                            if (cachedLastName.startsWith(" ")) {
                                cachedLastName = cachedLastName.trim();
                                lastNameEditText.setText(cachedLastName);
                                return;
                            }

                            if (cachedLastName.endsWith(" ")
                                    && cachedLastName.length() == AppConfig.surnameMaxLength) {
                                lastNameEditText.setText(cachedLastName.trim());
                            } else if (cachedLastName.contains("  ")) {
                                cachedLastName = cachedLastName.replaceAll("  ", " ");
                                lastNameEditText.setText(cachedLastName);
                            } else {
                                return;
                            }
                        }
                        lastNameEditText.setSelection(cachedLastName.length());
                    }

                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    // This check compares count, the number of characters about to be replaced,
                    // not the current length, with AppConfig.surnameMaxLength. So it triggers when a
                    // selection longer than the limit is being replaced.
                    if (count > AppConfig.surnameMaxLength) {
                        hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                        textWatchersEnabled = false;
                        showErrorDialog(lastNameEditText,
                                getResources().getString(R.string.wrong_alert));
                    } else {
                        textWatchersEnabled = true;
                    }
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });

            emailEditText.addTextChangedListener(new TextWatcher() {

                // Applies the same rules to the e-mail field, with AppConfig.emailAddressMaxLength as
                // the limit. Collapsing spaces still runs, and a single space left inside is later
                // rejected by isValidEmail, because Patterns.EMAIL_ADDRESS allows no spaces.
                public void afterTextChanged(Editable s) {
                    if (textWatchersEnabled) {
                        if (s.toString().length() > AppConfig.emailAddressMaxLength) {
                            hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                            showErrorDialog(emailEditText,
                                    getResources().getString(R.string.wrong_alert));
                            if (TextUtils.isEmpty(cachedEmail)) {
                                return;
                            }
                            emailEditText.setText(cachedEmail);
                        } else {
                            cachedEmail = s.toString();
                            if (cachedEmail.startsWith(" ")) {
                                cachedEmail = cachedEmail.trim();
                                emailEditText.setText(cachedEmail);
                                return;
                            }
                            if (cachedEmail.endsWith(" ")
                                    && cachedEmail.length() == AppConfig.emailAddressMaxLength) {
                                emailEditText.setText(cachedEmail.trim());
                            } else if (cachedEmail.contains("  ")) {
                                cachedEmail = cachedEmail.replaceAll("  ", " ");
                                emailEditText.setText(cachedEmail);
                            } else {
                                return;
                            }
                        }
                        emailEditText.setSelection(cachedEmail.length());
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    // Compares count, the number of characters about to be replaced, with
                    // emailAddressMaxLength, as the last-name watcher does with its own limit.
                    if (count > AppConfig.emailAddressMaxLength) {
                        hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                        textWatchersEnabled = false;
                        showErrorDialog(emailEditText,
                                getResources().getString(R.string.wrong_alert));
                    } else {
                        textWatchersEnabled = true;
                    }
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });

            confirmEmailEditText.addTextChangedListener(new TextWatcher() {

                // Mirrors the e-mail watcher for the confirmation field but keeps its own cached
                // value. A restore in one field therefore never copies text from the other.
                public void afterTextChanged(Editable s) {
                    if (textWatchersEnabled) {
                        if (s.toString().length() > AppConfig.emailAddressMaxLength) {
                            hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                            showErrorDialog(confirmEmailEditText,
                                    getResources().getString(R.string.wrong_alert));
                            if (TextUtils.isEmpty(cachedConfirmEmail)) {
                                return;
                            }
                            confirmEmailEditText.setText(cachedConfirmEmail);
                        } else {
                            cachedConfirmEmail = s.toString();
                            if (cachedConfirmEmail.startsWith(" ")) {
                                cachedConfirmEmail = cachedConfirmEmail.trim();
                                confirmEmailEditText.setText(cachedConfirmEmail);
                                return;
                            }
                            if (cachedConfirmEmail.endsWith(" ")
                                    && cachedConfirmEmail.length() == AppConfig.emailAddressMaxLength) {
                                confirmEmailEditText.setText(cachedConfirmEmail.trim());
                            } else if (cachedConfirmEmail.contains("  ")) {
                                cachedConfirmEmail = cachedConfirmEmail.replaceAll("  ", " ");
                                confirmEmailEditText.setText(cachedConfirmEmail);
                            } else {
                                return;
                            }
                        }
                        confirmEmailEditText.setSelection(cachedConfirmEmail.length());
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    if (count > AppConfig.emailAddressMaxLength) {
                        hideKeyboard(EsignStepSixWitnessTwoActivity.this);
                        textWatchersEnabled = false;
                        showErrorDialog(confirmEmailEditText,
                                getResources().getString(R.string.wrong_alert));
                    } else {
                        textWatchersEnabled = true;
                    }
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    /**
     * Sets IME actions and refills the fields for the three known languages. Any other language
     * keeps the layout's IME defaults and restores nothing. The branches differ only in that
     * English also adds IME_FLAG_NO_EXTRACT_UI, which stops a full-screen extract editor from
     * covering the layout in landscape.
     */
    private void configureEditTexts() {
        try {

            if (!TextUtils.isEmpty(language)) {
                switch (language) {
                    case "English":
                        if (isBrazilClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else if (isMexicoClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        }

                        // Listener for edittext
                        if (isBrazilClient) {
                            firstNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);

                        } else if (isMexicoClient) {
                            firstNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                        } else {
                            firstNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                        }
                        // The confirmation field gets DONE and the others NEXT. These are exactly
                        // the actions the two editor-action listeners react to.
                        confirmEmailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                        // Restore field values
                        if (!TextUtils.isEmpty(witnessTwoFirstName) && (!witnessTwoFirstName.equalsIgnoreCase("null"))) {
                            cachedFirstName = witnessTwoFirstName;
                            firstNameEditText.setText(witnessTwoFirstName);
                        }

                        if (!TextUtils.isEmpty(witnessTwoLastName) && (!witnessTwoLastName.equalsIgnoreCase("null"))) {
                            cachedLastName = witnessTwoLastName;
                            lastNameEditText.setText(witnessTwoLastName);
                        }

                        if (!TextUtils.isEmpty(witnessTwoEmail) && (!witnessTwoEmail.equalsIgnoreCase("null"))) {
                            cachedEmail = witnessTwoEmail;
                            emailEditText.setText(witnessTwoEmail);
                        }

                        if (!TextUtils.isEmpty(witnessTwoConfirmEmail) && (!witnessTwoConfirmEmail.equalsIgnoreCase("null"))) {
                            cachedConfirmEmail = witnessTwoConfirmEmail;
                            confirmEmailEditText.setText(witnessTwoConfirmEmail);
                        }
                        break;
                    case "Español":
                        if (isBrazilClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else if (isMexicoClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        }
                        // Listener for edittext
                        if (isBrazilClient) {
                            // Without IME_FLAG_NO_EXTRACT_UI, in Spanish a landscape keyboard may
                            // show its own full-screen editor. The actions themselves match the
                            // English branch.
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        } else if (isMexicoClient) {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        } else {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        }
                        confirmEmailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

                        // Restore field values
                        if (!TextUtils.isEmpty(witnessTwoFirstName) && (!witnessTwoFirstName.equalsIgnoreCase("null"))) {
                            cachedFirstName = witnessTwoFirstName;
                            firstNameEditText.setText(witnessTwoFirstName);
                        }

                        if (!TextUtils.isEmpty(witnessTwoLastName) && (!witnessTwoLastName.equalsIgnoreCase("null"))) {
                            cachedLastName = witnessTwoLastName;
                            lastNameEditText.setText(witnessTwoLastName);
                        }

                        if (!TextUtils.isEmpty(witnessTwoEmail) && (!witnessTwoEmail.equalsIgnoreCase("null"))) {
                            cachedEmail = witnessTwoEmail;
                            emailEditText.setText(witnessTwoEmail);
                        }

                        if (!TextUtils.isEmpty(witnessTwoConfirmEmail) && (!witnessTwoConfirmEmail.equalsIgnoreCase("null"))) {
                            cachedConfirmEmail = witnessTwoConfirmEmail;
                            confirmEmailEditText.setText(witnessTwoConfirmEmail);
                        }
                        break;

                    case "Português":
                        if (isBrazilClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else if (isMexicoClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        }
                        // Listener for edittext
                        if (isBrazilClient) {
                            // Portuguese uses the same IME actions and restore rules as Spanish.
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                        } else if (isMexicoClient) {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        } else {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        }
                        confirmEmailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

                        // Restore field values
                        if (!TextUtils.isEmpty(witnessTwoFirstName) && (!witnessTwoFirstName.equalsIgnoreCase("null"))) {
                            cachedFirstName = witnessTwoFirstName;
                            firstNameEditText.setText(witnessTwoFirstName);
                        }

                        if (!TextUtils.isEmpty(witnessTwoLastName) && (!witnessTwoLastName.equalsIgnoreCase("null"))) {
                            cachedLastName = witnessTwoLastName;
                            lastNameEditText.setText(witnessTwoLastName);
                        }

                        if (!TextUtils.isEmpty(witnessTwoEmail) && (!witnessTwoEmail.equalsIgnoreCase("null"))) {
                            cachedEmail = witnessTwoEmail;
                            emailEditText.setText(witnessTwoEmail);
                        }

                        if (!TextUtils.isEmpty(witnessTwoConfirmEmail) && (!witnessTwoConfirmEmail.equalsIgnoreCase("null"))) {
                            cachedConfirmEmail = witnessTwoConfirmEmail;
                            confirmEmailEditText.setText(witnessTwoConfirmEmail);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the four input fields are forwarded; focus changes on any other view are ignored.
        if (view == firstNameEditText) {
            onFieldFocusChanged(firstNameEditText, hasFocus);
        }
        if (view == lastNameEditText) {
            onFieldFocusChanged(lastNameEditText, hasFocus);
        }
        if (view == emailEditText) {
            onFieldFocusChanged(emailEditText, hasFocus);
        }
        if (view == confirmEmailEditText) {
            onFieldFocusChanged(confirmEmailEditText, hasFocus);
        }
    }

    /**
     * Gaining focus shows the selected background with black text. Losing focus returns to the
     * plain look, clears any error and re-marks empty fields if a submit was tried.
     */
    private void onFieldFocusChanged(EditText field, boolean hasFocus) {
        try {
            if (hasFocus) {
                field.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                field.setTextColor(Color.BLACK);
                field.setCursorVisible(true);
            } else {
                field.setBackgroundResource(R.drawable.rounded_border_text_view);
                field.setTextColor(Color.WHITE);
                field.setError(null);
                highlightEmptyFields();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    /**
     * Method to highlight empty edittext fields
     */
    private void highlightEmptyFields() {
        try {
            // Does nothing until ok has been tapped. It first copies the trimmed field text into
            // the witness-two values, so each call also refreshes what validation and saving will
            // use. The null checks cover calls after onDestroy has cleared the fields.
            if (submitPressed) {
                if (firstNameEditText != null) {
                    witnessTwoFirstName = firstNameEditText.getText().toString().trim();
                }
                if (lastNameEditText != null) {
                    witnessTwoLastName = lastNameEditText.getText().toString().trim();
                }
                if (emailEditText != null) {
                    witnessTwoEmail = emailEditText.getText().toString().trim();
                }
                if (confirmEmailEditText != null) {
                    witnessTwoConfirmEmail = confirmEmailEditText.getText().toString().trim();
                }
                // Only empty fields are painted with the error background and white text. Filled
                // fields are left as they are, so a red mark stays until setEditTextState or a
                // focus change resets the look.
                if (TextUtils.isEmpty(witnessTwoFirstName)) {
                    if (firstNameEditText != null) {
                        firstNameEditText
                                .setBackgroundResource(R.drawable.error_edit_bg);
                        firstNameEditText.setTextColor(Color.WHITE);
                    }
                }
                if (TextUtils.isEmpty(witnessTwoLastName)) {
                    if (lastNameEditText != null) {
                        lastNameEditText
                                .setBackgroundResource(R.drawable.error_edit_bg);
                        lastNameEditText.setTextColor(Color.WHITE);
                    }
                }
                if (TextUtils.isEmpty(witnessTwoEmail)) {

                    if (emailEditText != null) {
                        emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                        emailEditText.setTextColor(Color.WHITE);
                    }
                }
                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                    if (confirmEmailEditText != null) {
                        confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                        confirmEmailEditText.setTextColor(Color.WHITE);
                    }
                }
                if (!(TextUtils.isEmpty(language))) {
                    switch (language) {
                        case "English":
                            if (TextUtils.isEmpty(witnessTwoLastName)) {
                                lastNameEditText
                                        .setBackgroundResource(R.drawable.error_edit_bg);
                                lastNameEditText.setTextColor(Color.WHITE);
                            }
                            break;
                        case "Español":
                            if (TextUtils.isEmpty(witnessTwoLastName)) {
                                lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                lastNameEditText.setTextColor(Color.WHITE);
                            }
                            break;
                        case "Português":
                            if (TextUtils.isEmpty(witnessTwoLastName)) {
                                lastNameEditText
                                        .setBackgroundResource(R.drawable.error_edit_bg);
                                lastNameEditText.setTextColor(Color.WHITE);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    /**
     * Hide virtual keyboard for all editTexts
     */
    private void hideKeyboard(Activity activity) {
        // Uses the window token of the focused view. With no focused view nothing happens, which
        // is why onPause also hides the keyboard through each field's own token.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Reads the values passed from the previous step
    private void readIntentExtras() {
        // Reads nothing unless a screenType extra is present and non-empty, so all fields
        // otherwise keep their declared defaults. Each key must match the sending step exactly,
        // including spellings such as customer_state_abbrevation, customer_include_english_copie,
        // cosigner_perternal_name and witness_one_email_name. getString returns null for an absent
        // key, replacing empty-string defaults with null.
        try {

            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("screenType")) {
                    screenType = getIntent().getExtras().getString("screenType");

                    if (screenType != null && !TextUtils.isEmpty(screenType)) {

                        distributorCountryCode = getIntent().getExtras().getString("distCountryCode");
                        distributorNumber = getIntent().getExtras().getString("distNumber");
                        distributorName = getIntent().getExtras().getString("distName");
                        distributorCountryName = getIntent().getExtras().getString("distCountryName");
                        distributorEmail = getIntent().getExtras().getString("DistributorEmail");
                        // getInt returns 0 when mOrderId is absent, so orderId stays 0 on a new
                        // order.
                        orderId = getIntent().getExtras().getInt("mOrderId");
                        enablePayments = getIntent().getExtras().getInt("enable_payments");
                        clientName = getIntent().getExtras().getString("client");
                        orderType = getIntent().getStringExtra("order_type");
                        apiOrderId = getIntent().getStringExtra("APIOrderID");
                        getIntent().getExtras().getInt("default_distributor");
                        getIntent().getExtras().getInt("self_distributor");
                        salesCode = getIntent().getExtras().getString("salesCode");
                        distributorSalesCode = getIntent().getExtras().getString("distributorSalesCode");
                        orderApprovalStatus = getIntent().getExtras().getString("orderApproval");

                        salesperson1 = getIntent().getExtras().getString("salesperson1");
                        mSalespersonEmailStr = getIntent().getExtras().getString("salesperson_email");
                        esignOrderType = getIntent().getExtras().getString("esign_order_type");
                        esignOrderMode = getIntent().getExtras().getString("esign_order_mode");
                        esignOrderModeBy = getIntent().getExtras().getString("esign_order_mode_by");
                        esignWitnessValue = getIntent().getExtras().getString("esign_witness_value");
                        System.out.println("EsignStepSixWitnessTwoActivity getIntentValues mEsignWitnessStr " + esignWitnessValue);
                        firstName = getIntent().getExtras().getString("first_name");
                        middleName = getIntent().getExtras().getString("middle_name");

                        lastName = getIntent().getExtras().getString("last_name");
                        paternalName = getIntent().getExtras().getString("paternal_name");
                        maternalName = getIntent().getExtras().getString("maternal_name");

                        customerEmail = getIntent().getExtras().getString("customer_email");
                        customerLanguage = getIntent().getExtras().getString("customer_prefered_lang");
                        customerIncludeEnglishCopies = getIntent().getExtras().getString("customer_include_english_copie");
                        customerState = getIntent().getExtras().getString("customer_state");
                        customerStateAbbreviation = getIntent().getExtras().getString("customer_state_abbrevation");
                        customerAddress = getIntent().getExtras().getString("customer_address");
                        customerApartment = getIntent().getExtras().getString("customer_apartment");
                        customerCity = getIntent().getExtras().getString("customer_city");
                        customerPostalCode = getIntent().getExtras().getString("customer_postalcode");
                        customerContactMethod = getIntent().getExtras().getString("customer_wheretocontact");
                        customerHomePhone = getIntent().getExtras().getString("customer_home_cell_phone");
                        customerWorkPhone = getIntent().getExtras().getString("customer_work_phone");
                        customerExtension = getIntent().getExtras().getString("customer_extension");
                        customerColony = getIntent().getExtras().getString("customer_colony");
                        customerStreets = getIntent().getExtras().getString("customer_streets");

                        System.out.println("EsignStepSixWitnessTwoActivity getIntentValues mColonyStr  " + customerColony);
                        System.out.println("EsignStepSixWitnessTwoActivity getIntentValues mStreetsStr " + customerStreets);

                        // Cosigner details
                        isWitnessCosigner = getIntent().getExtras().getBoolean("is_witness_cosigner");
                        System.out.println("EsignStepSixWitnessTwoActivity getIntentValues isWitnessCosigner " + isWitnessCosigner);
                        cosignerFirstName = getIntent().getExtras().getString("cosigner_first_name");
                        cosignerMiddleName = getIntent().getExtras().getString("cosigner_middle_name");

                        cosignerLastName = getIntent().getExtras().getString("cosigner_last_name");
                        cosignerPaternalName = getIntent().getExtras().getString("cosigner_perternal_name");
                        cosignerMaternalName = getIntent().getExtras().getString("cosigner_maternal_name");

                        cosignerEmail = getIntent().getExtras().getString("cosigner_email");
                        cosignerCellPhone = getIntent().getExtras().getString("cosigner_cell_phone");
                        sameAddressAsCustomer = getIntent().getExtras().getString("same_address_as_customer");


                        witnessOneFirstName = getIntent().getExtras().getString("witness_one_first_name");
                        witnessOneLastName = getIntent().getExtras().getString("witness_one_last_name");
                        witnessOneEmail = getIntent().getExtras().getString("witness_one_email_name");


                        // Edit and Resubmit screens read the same customer, cosigner and
                        // witness-one keys again. They then add the match type, the envelope id
                        // and the saved witness-two values, so the form opens filled.
                        if (screenType.equals("documents_list") || screenType.equals("Order Esign Resubmit") || screenType.equals("Order Esign Resubmit edit")) {

                            firstName = getIntent().getExtras().getString("first_name");
                            middleName = getIntent().getExtras().getString("middle_name");

                            lastName = getIntent().getExtras().getString("last_name");
                            paternalName = getIntent().getExtras().getString("paternal_name");
                            maternalName = getIntent().getExtras().getString("maternal_name");

                            customerEmail = getIntent().getExtras().getString("customer_email");
                            customerLanguage = getIntent().getExtras().getString("customer_prefered_lang");
                            customerIncludeEnglishCopies = getIntent().getExtras().getString("customer_include_english_copie");
                            customerState = getIntent().getExtras().getString("customer_state");
                            customerStateAbbreviation = getIntent().getExtras().getString("customer_state_abbrevation");
                            customerAddress = getIntent().getExtras().getString("customer_address");
                            customerApartment = getIntent().getExtras().getString("customer_apartment");
                            customerCity = getIntent().getExtras().getString("customer_city");
                            customerPostalCode = getIntent().getExtras().getString("customer_postalcode");
                            customerContactMethod = getIntent().getExtras().getString("customer_wheretocontact");
                            customerHomePhone = getIntent().getExtras().getString("customer_home_cell_phone");
                            customerWorkPhone = getIntent().getExtras().getString("customer_work_phone");
                            customerExtension = getIntent().getExtras().getString("customer_extension");
                            customerColony = getIntent().getExtras().getString("customer_colony");
                            customerStreets = getIntent().getExtras().getString("customer_streets");


                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues mColonyStr  " + customerColony);
                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues mStreetsStr " + customerStreets);

                            // Cosigner details
                            cosignerFirstName = getIntent().getExtras().getString("cosigner_first_name");
                            cosignerMiddleName = getIntent().getExtras().getString("cosigner_middle_name");

                            cosignerLastName = getIntent().getExtras().getString("cosigner_last_name");
                            cosignerPaternalName = getIntent().getExtras().getString("cosigner_perternal_name");
                            cosignerMaternalName = getIntent().getExtras().getString("cosigner_maternal_name");

                            cosignerEmail = getIntent().getExtras().getString("cosigner_email");
                            cosignerCellPhone = getIntent().getExtras().getString("cosigner_cell_phone");
                            sameAddressAsCustomer = getIntent().getExtras().getString("same_address_as_customer");


                            esignMatchType = getIntent().getExtras().getString("esign_matchtype");
                            matchToEnvelopeId = getIntent().getExtras().getString("match_to_envelopeid");
                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues mESignMatchTypeStr   " + esignMatchType);
                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues mMatchToEnvelopeIdStr   " + matchToEnvelopeId);

                            witnessOneFirstName = getIntent().getExtras().getString("witness_one_first_name");
                            witnessOneLastName = getIntent().getExtras().getString("witness_one_last_name");
                            witnessOneEmail = getIntent().getExtras().getString("witness_one_email_name");


                            witnessTwoFirstName = getIntent().getExtras().getString("witness_two_first_name");
                            witnessTwoLastName = getIntent().getExtras().getString("witness_two_last_name");
                            witnessTwoEmail = getIntent().getExtras().getString("witness_two_email_name");
                            // The confirmation starts equal to the saved e-mail, so an unchanged
                            // edit passes the equality check without retyping.
                            witnessTwoConfirmEmail =witnessTwoEmail ;
                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues  mEsignWitnessStr   " + esignWitnessValue);

                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues  witnessonelastNameStr   " + witnessOneLastName);
                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues  witnessonefirstNameStr   " + witnessOneFirstName);
                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues  witnessoneemailStr   " + witnessOneEmail);

                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues  witnesstwofirstNameStr   " + witnessTwoFirstName);
                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues  witnesstwolastNameStr   " + witnessTwoLastName);
                            System.out.println("EsignStepSixWitnessTwoActivity getIntentValues  witnesstwoemailStr   " + witnessTwoEmail);

                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // When request code 1050 comes back, this screen returns 1050 to its own caller and
            // closes. The caller can then react the same way.
            if (requestCode == 1050) {
                setResult(1050);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    private void setBrazilClient(String clientCode) {

        // Gives true only for the code BZ, in any case. Null, empty and the literal text null all
        // give false. For example, bz gives true while BR gives false.
        if (clientCode != null && clientCode.length() > 0 && !TextUtils.isEmpty(clientCode)
                && !clientCode.equals("null") && clientCode.equalsIgnoreCase("BZ")) {
            isBrazilClient = true;
        } else {
            isBrazilClient = false;
        }

        System.out.println("EsignStepTwoActivity saveMexicoClient isBrazilClient " + isBrazilClient);
    }

    private void setMexicoClient(String clientCode) {

        // Gives true only for MX, in any case, with the same null and empty handling as
        // setBrazilClient. For example, mx gives true and MEX gives false.
        if (clientCode != null && clientCode.length() > 0 && !TextUtils.isEmpty(clientCode)
                && !clientCode.equals("null") && clientCode.equalsIgnoreCase("MX")) {
            isMexicoClient = true;
        } else {
            isMexicoClient = false;
        }

        System.out.println("EsignStepTwoActivity saveMexicoClient isMexicoClient " + isMexicoClient);
    }

    /**
     * Method to hide virtual keyboard for particular edittext field
     *
     * @param textField
     */
    private void hideKeyboardFor(EditText textField) {
        // Hides the keyboard through the given field's window token, which works whether or not
        // that field has focus. Any exception opens the error screen once.
        try {
            InputMethodManager input = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(textField.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        try {
            // All four fields are tried because the one holding the keyboard is not known here.
            // super.onPause runs after the try, so it is called even when hiding fails.
            hideKeyboardFor(firstNameEditText);
            hideKeyboardFor(lastNameEditText);
            hideKeyboardFor(emailEditText);
            hideKeyboardFor(confirmEmailEditText);

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Hides the keyboard once more through the focused view before the activity stops, in
        // addition to the per-field hiding in onPause.
        hideKeyboard(EsignStepSixWitnessTwoActivity.this);
        super.onStop();
    }

    private boolean isValidEmail(final String email) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(email)) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Method to validate names, validate only alphabets and space are allowed
     *
     * @param name, name to be validated
     * @return if name is valid then true else false
     */
    private boolean matchesNamePattern(String name) {
        // An empty name passes, because the pattern allows zero characters; validateAndSubmit
        // rejects empty names before this is reached. A null name makes Pattern.matcher throw, and
        // the catch returns false after opening the error screen.
        boolean isValidName = false;
        try {
            Pattern pattern = Pattern.compile(EsignStepSixWitnessTwoActivity.US_NAME_REGEX);
            Matcher matcher = pattern.matcher(name);
            if (matcher.matches()) {
                isValidName = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
        return isValidName;
    }

    /**
     * Method to set button state i.e enable or disable buttons
     *
     * @param enable, if true then enable else disable
     */
    private void setNextButtonVisible(boolean enable) {
        // Hiding the button also removes its click listener, so a tap during validation or saving
        // cannot start a second submit. The null check covers calls made after onDestroy cleared
        // okButton.
        if (okButton != null) {
            if (enable) {
                okButton.setOnClickListener(this);
                okButton.setVisibility(View.VISIBLE);
            } else {
                okButton.setOnClickListener(null);
                okButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the trimmed text of the four fields into the witness-two values. Each language and
     * client branch, all nine of which behave alike, then either passes four filled values to
     * validateFieldsForEnglish or marks the empty ones and shows a blocking dialog. With an empty
     * or unknown language nothing further happens after the copy.
     */
    private void validateAndSubmit() {
        try {
            witnessTwoFirstName = firstNameEditText.getText().toString().trim();
            witnessTwoLastName = lastNameEditText.getText().toString().trim();
            witnessTwoEmail = emailEditText.getText().toString().trim();
            witnessTwoConfirmEmail = confirmEmailEditText.getText().toString().trim();
            if (!(TextUtils.isEmpty(language))) {
                switch (language) {
                    case "English":

                        if (isBrazilClient) {
                            // All four values must be non-empty after trimming, so a name made
                            // only of spaces counts as empty.
                            if (!TextUtils.isEmpty(witnessTwoFirstName)
                                    && !TextUtils.isEmpty(witnessTwoLastName)
                                    && !TextUtils.isEmpty(witnessTwoEmail)
                                    && !TextUtils.isEmpty(witnessTwoConfirmEmail)) {

                                validateFieldsForEnglish();

                            } else {
                                // Filled fields become editable, which also clears any red
                                // background. An empty first name is made focusable, focused and
                                // marked red. The other empty fields are only marked red.
                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                    setEditTextState(firstNameEditText, false);
                                } else {
                                    firstNameEditText.setCursorVisible(true);
                                    firstNameEditText.setFocusable(true);
                                    firstNameEditText.setFocusableInTouchMode(true);
                                    firstNameEditText.requestFocus();
                                    firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }


                                if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                    setEditTextState(lastNameEditText, false);
                                } else {
                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoEmail)) {
                                    setEditTextState(emailEditText, false);
                                } else {
                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                    setEditTextState(confirmEmailEditText, false);
                                } else {
                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        this);
                                builder.setTitle(getResources().getString(R.string.error_alert));
                                builder.setMessage(getResources().getString(R.string.error_message));
                                // The dialog is not cancelable, so its OK button is the only way
                                // out. That button always resets submitPressed and brings the ok
                                // button back.
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                // resetEditTextStates runs first because it clears
                                                // every background. Red marks for empty fields are
                                                // applied afterwards so they survive. Focus goes to
                                                // the first empty name field: the first name if
                                                // empty, otherwise the last name if empty.
                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {

                                                    setEditTextState(firstNameEditText, false);

                                                    if (!TextUtils.isEmpty(witnessTwoLastName)) {

                                                        setEditTextState(lastNameEditText, false);
                                                    } else {
                                                        focusEditText(lastNameEditText);
                                                    }
                                                } else {
                                                    focusEditText(firstNameEditText);
                                                    if (TextUtils.isEmpty(witnessTwoLastName)) {
                                                        lastNameEditText
                                                                .setBackgroundResource(R.drawable.error_edit_bg);
                                                    }
                                                }


                                                if (TextUtils.isEmpty(witnessTwoEmail)) {
                                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                // Resetting submitPressed stops focus and keyboard
                                                // events from painting fields red until the next ok
                                                // tap.
                                                submitPressed = false;
                                                setNextButtonVisible(true);
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                        } else if (isMexicoClient) {
                            // The Mexico branch repeats the Brazil checks and dialog unchanged.
                            // The client flag only decides which copy runs.
                            if (!TextUtils.isEmpty(witnessTwoFirstName)
                                    && !TextUtils.isEmpty(witnessTwoLastName)
                                    && !TextUtils.isEmpty(witnessTwoEmail)
                                    && !TextUtils.isEmpty(witnessTwoConfirmEmail)) {

                                validateFieldsForEnglish();

                            } else {
                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                    setEditTextState(firstNameEditText, false);
                                } else {
                                    firstNameEditText.setCursorVisible(true);
                                    firstNameEditText.setFocusable(true);
                                    firstNameEditText.setFocusableInTouchMode(true);
                                    firstNameEditText.requestFocus();
                                    firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }


                                if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                    setEditTextState(lastNameEditText, false);
                                } else {
                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoEmail)) {
                                    setEditTextState(emailEditText, false);
                                } else {
                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                    setEditTextState(confirmEmailEditText, false);
                                } else {
                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        this);
                                builder.setTitle(getResources().getString(R.string.error_alert));
                                builder.setMessage(getResources().getString(R.string.error_message));
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {

                                                    setEditTextState(firstNameEditText, false);

                                                    if (!TextUtils.isEmpty(witnessTwoLastName)) {

                                                        setEditTextState(lastNameEditText, false);
                                                    } else {
                                                        focusEditText(lastNameEditText);
                                                    }


                                                } else {
                                                    focusEditText(firstNameEditText);

                                                    if (TextUtils.isEmpty(witnessTwoLastName)) {
                                                        lastNameEditText
                                                                .setBackgroundResource(R.drawable.error_edit_bg);
                                                    }
                                                }

                                                if (TextUtils.isEmpty(witnessTwoEmail)) {
                                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                submitPressed = false;
                                                setNextButtonVisible(true);
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                        } else {
                            // Clients that are neither Brazil nor Mexico take this copy, with the
                            // same four checks and the same dialog.
                            if (!TextUtils.isEmpty(witnessTwoFirstName)
                                    && !TextUtils.isEmpty(witnessTwoLastName)
                                    && !TextUtils.isEmpty(witnessTwoEmail)
                                    && !TextUtils.isEmpty(witnessTwoConfirmEmail)
                                    ) {

                                validateFieldsForEnglish();

                            } else {
                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                    setEditTextState(firstNameEditText, false);
                                } else {
                                    firstNameEditText.setCursorVisible(true);
                                    firstNameEditText.setFocusable(true);
                                    firstNameEditText.setFocusableInTouchMode(true);
                                    firstNameEditText.requestFocus();
                                    firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }


                                if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                    setEditTextState(lastNameEditText, false);
                                } else {
                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoEmail)) {
                                    setEditTextState(emailEditText, false);
                                } else {
                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                    setEditTextState(confirmEmailEditText, false);
                                } else {
                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        this);
                                builder.setTitle(getResources().getString(R.string.error_alert));
                                builder.setMessage(getResources().getString(R.string.error_message));
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {

                                                    setEditTextState(firstNameEditText, false);

                                                    if (!TextUtils.isEmpty(witnessTwoLastName)) {

                                                        setEditTextState(lastNameEditText, false);
                                                    } else {
                                                        focusEditText(lastNameEditText);
                                                    }

                                                }else{
                                                    focusEditText(firstNameEditText);
                                                    if (TextUtils.isEmpty(witnessTwoLastName)) {
                                                        lastNameEditText
                                                                .setBackgroundResource(R.drawable.error_edit_bg);
                                                    }
                                                }
                                                if (TextUtils.isEmpty(witnessTwoEmail)) {
                                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                submitPressed = false;
                                                setNextButtonVisible(true);
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                        }
                        break;
                    // The Spanish branches repeat the English ones exactly. The language matters
                    // here only because an empty or unknown language skips validation entirely.
                    case "Español":
                        if (isBrazilClient) {
                            if (!TextUtils.isEmpty(witnessTwoFirstName)
                                    && !TextUtils.isEmpty(witnessTwoLastName)
                                    && !TextUtils.isEmpty(witnessTwoEmail)
                                    && !TextUtils.isEmpty(witnessTwoConfirmEmail)) {

                                validateFieldsForEnglish();

                            } else {
                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                    setEditTextState(firstNameEditText, false);
                                } else {
                                    firstNameEditText.setCursorVisible(true);
                                    firstNameEditText.setFocusable(true);
                                    firstNameEditText.setFocusableInTouchMode(true);
                                    firstNameEditText.requestFocus();
                                    firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                    setEditTextState(lastNameEditText, false);
                                } else {
                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoEmail)) {
                                    setEditTextState(emailEditText, false);
                                } else {
                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                    setEditTextState(confirmEmailEditText, false);
                                } else {
                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);

                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(getResources().getString(R.string.error_alert));
                                builder.setMessage(getResources().getString(R.string.error_message));
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources()
                                                .getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                                    setEditTextState(firstNameEditText, false);

                                                    if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                                        setEditTextState(lastNameEditText, false);
                                                    } else {
                                                        focusEditText(lastNameEditText);
                                                    }
                                                } else {
                                                    focusEditText(firstNameEditText);
                                                    if (TextUtils.isEmpty(witnessTwoLastName)) {
                                                        lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                    }
                                                }

                                                if (TextUtils.isEmpty(witnessTwoEmail)) {
                                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                submitPressed = false;
                                                setNextButtonVisible(true);
                                                dialog.dismiss();

                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } else if (isMexicoClient) {
                            if (!TextUtils.isEmpty(witnessTwoFirstName)
                                    && !TextUtils.isEmpty(witnessTwoLastName)
                                    && !TextUtils.isEmpty(witnessTwoEmail)
                                    && !TextUtils.isEmpty(witnessTwoConfirmEmail)) {

                                validateFieldsForEnglish();

                            } else {
                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                    setEditTextState(firstNameEditText, false);
                                } else {
                                    firstNameEditText.setCursorVisible(true);
                                    firstNameEditText.setFocusable(true);
                                    firstNameEditText.setFocusableInTouchMode(true);
                                    firstNameEditText.requestFocus();
                                    firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }


                                if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                    setEditTextState(lastNameEditText, false);
                                } else {
                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoEmail)) {
                                    setEditTextState(emailEditText, false);
                                } else {
                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                    setEditTextState(confirmEmailEditText, false);
                                } else {
                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        this);
                                builder.setTitle(getResources().getString(R.string.error_alert));
                                builder.setMessage(getResources().getString(R.string.error_message));
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {

                                                    setEditTextState(firstNameEditText, false);

                                                    if (!TextUtils.isEmpty(witnessTwoLastName)) {

                                                        setEditTextState(lastNameEditText, false);
                                                    } else {
                                                        focusEditText(lastNameEditText);
                                                    }
                                                } else {
                                                    focusEditText(firstNameEditText);
                                                    if (TextUtils.isEmpty(witnessTwoLastName)) {
                                                        lastNameEditText
                                                                .setBackgroundResource(R.drawable.error_edit_bg);
                                                    }

                                                }


                                                if (TextUtils.isEmpty(witnessTwoEmail)) {
                                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                submitPressed = false;
                                                setNextButtonVisible(true);
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                        } else {
                            if (!TextUtils.isEmpty(witnessTwoFirstName)
                                    && !TextUtils.isEmpty(witnessTwoLastName)
                                    && !TextUtils.isEmpty(witnessTwoEmail)
                                    && !TextUtils.isEmpty(witnessTwoConfirmEmail)) {

                                validateFieldsForEnglish();

                            } else {
                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                    setEditTextState(firstNameEditText, false);
                                } else {
                                    firstNameEditText.setCursorVisible(true);
                                    firstNameEditText.setFocusable(true);
                                    firstNameEditText.setFocusableInTouchMode(true);
                                    firstNameEditText.requestFocus();
                                    firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                    setEditTextState(lastNameEditText, false);
                                } else {
                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoEmail)) {
                                    setEditTextState(emailEditText, false);
                                } else {
                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                    setEditTextState(confirmEmailEditText, false);
                                } else {
                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(getResources().getString(R.string.error_alert));
                                builder.setMessage(getResources().getString(R.string.error_message));
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                resetEditTextStates();


                                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {

                                                    setEditTextState(firstNameEditText, false);

                                                    if (!TextUtils.isEmpty(witnessTwoLastName)) {


                                                        setEditTextState(lastNameEditText, false);

                                                    } else {


                                                        focusEditText(lastNameEditText);

                                                    }


                                                } else {

                                                    focusEditText(firstNameEditText);

                                                    if (TextUtils.isEmpty(witnessTwoLastName)) {

                                                        lastNameEditText
                                                                .setBackgroundResource(R.drawable.error_edit_bg);

                                                    }

                                                }

                                                if (TextUtils.isEmpty(witnessTwoEmail)) {
                                                    emailEditText
                                                            .setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                                    confirmEmailEditText
                                                            .setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                submitPressed = false;
                                                setNextButtonVisible(true);

                                                dialog.dismiss();

                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                        }
                        break;
                    // The Portuguese branches also repeat the English ones. Any behaviour change
                    // must be made in all nine copies to stay consistent.
                    case "Português":
                        if (isBrazilClient) {
                            if (!TextUtils.isEmpty(witnessTwoFirstName)
                                    && !TextUtils.isEmpty(witnessTwoLastName)
                                    && !TextUtils.isEmpty(witnessTwoEmail)
                                    && !TextUtils.isEmpty(witnessTwoConfirmEmail)) {

                                validateFieldsForEnglish();

                            } else {
                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                    setEditTextState(firstNameEditText, false);
                                } else {
                                    firstNameEditText.setCursorVisible(true);
                                    firstNameEditText.setFocusable(true);
                                    firstNameEditText.setFocusableInTouchMode(true);
                                    firstNameEditText.requestFocus();
                                    firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }


                                if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                    setEditTextState(lastNameEditText, false);
                                } else {
                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoEmail)) {
                                    setEditTextState(emailEditText, false);
                                } else {
                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                    setEditTextState(confirmEmailEditText, false);
                                } else {
                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        this);
                                builder.setTitle(getResources().getString(R.string.error_alert));
                                builder.setMessage(getResources().getString(R.string.error_message));
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                                    setEditTextState(firstNameEditText, false);

                                                    if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                                        setEditTextState(lastNameEditText, false);
                                                    } else {
                                                        focusEditText(lastNameEditText);
                                                    }

                                                } else {
                                                    focusEditText(firstNameEditText);
                                                    if (TextUtils.isEmpty(witnessTwoLastName)) {
                                                        lastNameEditText
                                                                .setBackgroundResource(R.drawable.error_edit_bg);
                                                    }
                                                }

                                                if (TextUtils.isEmpty(witnessTwoEmail)) {
                                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                submitPressed = false;
                                                setNextButtonVisible(true);
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                        } else if (isMexicoClient) {
                            if (!TextUtils.isEmpty(witnessTwoFirstName)
                                    && !TextUtils.isEmpty(witnessTwoLastName)
                                    && !TextUtils.isEmpty(witnessTwoEmail)
                                    && !TextUtils.isEmpty(witnessTwoConfirmEmail)) {

                                validateFieldsForEnglish();


                            } else {
                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                    setEditTextState(firstNameEditText, false);
                                } else {
                                    firstNameEditText.setCursorVisible(true);
                                    firstNameEditText.setFocusable(true);
                                    firstNameEditText.setFocusableInTouchMode(true);
                                    firstNameEditText.requestFocus();
                                    firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }


                                if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                    setEditTextState(lastNameEditText, false);
                                } else {
                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoEmail)) {
                                    setEditTextState(emailEditText, false);
                                } else {
                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                    setEditTextState(confirmEmailEditText, false);
                                } else {
                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        this);
                                builder.setTitle(getResources().getString(R.string.error_alert));
                                builder.setMessage(getResources().getString(R.string.error_message));
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {

                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {

                                                    setEditTextState(firstNameEditText, false);

                                                    if (!TextUtils.isEmpty(witnessTwoLastName)) {

                                                        setEditTextState(lastNameEditText, false);
                                                    } else {
                                                        focusEditText(lastNameEditText);
                                                    }
                                                } else {
                                                    focusEditText(firstNameEditText);
                                                    if (TextUtils.isEmpty(witnessTwoLastName)) {
                                                        lastNameEditText
                                                                .setBackgroundResource(R.drawable.error_edit_bg);
                                                    }

                                                }


                                                if (TextUtils.isEmpty(witnessTwoEmail)) {
                                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                submitPressed = false;
                                                setNextButtonVisible(true);
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();

                            }

                        } else {
                            if (!TextUtils.isEmpty(witnessTwoFirstName)
                                    && !TextUtils.isEmpty(witnessTwoLastName)
                                    && !TextUtils.isEmpty(witnessTwoEmail)
                                    && !TextUtils.isEmpty(witnessTwoConfirmEmail)) {

                                validateFieldsForEnglish();

                            } else {
                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {
                                    setEditTextState(firstNameEditText, false);
                                } else {
                                    firstNameEditText.setCursorVisible(true);
                                    firstNameEditText.setFocusable(true);
                                    firstNameEditText.setFocusableInTouchMode(true);
                                    firstNameEditText.requestFocus();
                                    firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }


                                if (!TextUtils.isEmpty(witnessTwoLastName)) {
                                    setEditTextState(lastNameEditText, false);
                                } else {
                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoEmail)) {
                                    setEditTextState(emailEditText, false);
                                } else {
                                    emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                if (!TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                    setEditTextState(confirmEmailEditText, false);
                                } else {
                                    confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(getResources().getString(R.string.error_alert));
                                builder.setMessage(getResources().getString(R.string.error_message));
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(witnessTwoFirstName)) {

                                                    setEditTextState(firstNameEditText, false);

                                                    if (!TextUtils.isEmpty(witnessTwoLastName)) {


                                                        setEditTextState(lastNameEditText, false);

                                                    } else {


                                                        focusEditText(lastNameEditText);

                                                    }


                                                } else {

                                                    focusEditText(firstNameEditText);

                                                    if (TextUtils.isEmpty(witnessTwoLastName)) {

                                                        lastNameEditText
                                                                .setBackgroundResource(R.drawable.error_edit_bg);

                                                    }

                                                }

                                                if (TextUtils.isEmpty(witnessTwoEmail)) {
                                                    emailEditText
                                                            .setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                if (TextUtils.isEmpty(witnessTwoConfirmEmail)) {
                                                    confirmEmailEditText
                                                            .setBackgroundResource(R.drawable.error_edit_bg);
                                                }

                                                submitPressed = false;
                                                setNextButtonVisible(true);
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
            // After a failure the ok button is shown again, so the user can retry once the error
            // screen closes.
            setNextButtonVisible(true);
        }
    }

    /**
     * Makes all four fields editable and resets their look, which removes any red marks. Callers
     * that want marks kept must apply them again afterwards.
     */
    private void resetEditTextStates() {

        try {
            setEditTextState(firstNameEditText, false);
            setEditTextState(lastNameEditText, false);
            setEditTextState(emailEditText, false);
            setEditTextState(confirmEmailEditText, false);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    /**
     * Places the cursor as setEditTextState does. It then makes the field focusable and focused
     * with the selected look, and asks for the keyboard with SHOW_IMPLICIT, which the system may
     * decline.
     */
    private void focusEditText(EditText editText) {
        try {
            String value = editText.getText().toString();
            if (!TextUtils.isEmpty(value)) {
                if (value.length() > AppConfig.codeMaxLength) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(value.length());
                }
                editText.requestFocus(value.length());
            }

            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setCursorVisible(true);
            editText.requestFocus();
            editText.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
            editText.setTextColor(Color.BLACK);
            editText.setOnFocusChangeListener(this);

            InputMethodManager inputMethodManager = (InputMethodManager) EsignStepSixWitnessTwoActivity.this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    /**
     * Runs for every language once all four fields are filled. The combined condition checks, in
     * order: both names against the letters pattern, both e-mail formats, that the two e-mails
     * match, and that the e-mail differs from witness one and from the customer. A
     * witness-cosigner order also needs it to differ from the cosigner.
     */
    private void validateFieldsForEnglish() {
        System.out.println("validateFieldsForEnglish WitnessOneEmailAndWitnessTwoEmailValidation(witnessoneemailStr, witnesstwoemailStr)  " + isWitnessOneEmailDifferent(witnessOneEmail, witnessTwoEmail));
        System.out.println("validateFieldsForEnglish CustomerAndWitnessEmailValidation(mCustomerEmailStr, witnesstwoemailStr)   " + isCustomerEmailDifferent(customerEmail, witnessTwoEmail));
        System.out.println("validateFieldsForEnglish  CosignerAndWitnessEmailValidation(mCosignerEmailStr, witnesstwoemailStr)  " + isCosignerEmailDifferent(cosignerEmail, witnessTwoEmail));

        try {
            if ((matchesNamePattern(witnessTwoFirstName)
                    && matchesNamePattern(witnessTwoLastName)
                    && isValidEmail(witnessTwoEmail)
                    && isValidEmail(witnessTwoConfirmEmail)
                    && isSameEmail(witnessTwoEmail, witnessTwoConfirmEmail)
                    && isWitnessOneEmailDifferent(witnessOneEmail, witnessTwoEmail)
                    && isCustomerEmailDifferent(customerEmail, witnessTwoEmail))) {

                // The cosigner check sits outside the combined condition. Its failure is reported
                // here, and its dialog's OK re-shows the ok button.
                if (isWitnessCosigner) {
                    if (isCosignerEmailDifferent(cosignerEmail, witnessTwoEmail)) {
                        // Cursors are hidden and the last-name field reset before saving. The ok
                        // button stays hidden while navigateToHomeScreen works, and that method's
                        // catch shows it again on failure.
                        firstNameEditText.setCursorVisible(false);
                        lastNameEditText.setCursorVisible(false);
                        emailEditText.setCursorVisible(false);
                        confirmEmailEditText.setCursorVisible(false);

                        setEditTextState(lastNameEditText, false);
                        navigateToHomeScreen();
                    } else {
                        showErrorDialog(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                    }
                } else {
                    firstNameEditText.setCursorVisible(false);
                    lastNameEditText.setCursorVisible(false);
                    emailEditText.setCursorVisible(false);
                    confirmEmailEditText.setCursorVisible(false);

                    setEditTextState(lastNameEditText, false);
                    navigateToHomeScreen();
                }

            } else {
                // The else chain repeats the checks to report only the first that fails. For
                // example, first name Ana with last name O'Neil reports only the last name, even
                // if the e-mails are also wrong.
                if (!matchesNamePattern(witnessTwoFirstName)) {
                    showErrorDialog(
                            firstNameEditText,
                            getResources().getString(
                                    R.string.invalid));
                } else if (!matchesNamePattern(witnessTwoLastName)) {
                    showErrorDialog(
                            lastNameEditText,
                            getResources().getString(
                                    R.string.invalid));
                } else if (!isValidEmail(witnessTwoEmail)) {
                    showErrorDialog(
                            emailEditText,
                            getResources().getString(
                                    R.string.invalid_email));
                } else if (!isValidEmail(witnessTwoConfirmEmail)) {
                    showErrorDialog(
                            confirmEmailEditText,
                            getResources().getString(
                                    R.string.invalid_email));
                } else if (!isSameEmail(witnessTwoEmail, witnessTwoConfirmEmail)) {
                    showErrorDialog(
                            emailEditText,
                            getResources().getString(
                                    R.string.compare_email));
                } else if (!isWitnessOneEmailDifferent(witnessOneEmail, witnessTwoEmail)) {
                    showErrorDialog(
                            emailEditText,
                            getResources().getString(
                                    R.string.witness_one_witness_two_email));
                } else if (!isCustomerEmailDifferent(customerEmail, witnessTwoEmail)) {
                    showErrorDialog(
                            emailEditText,
                            getResources().getString(
                                    R.string.customer_cosigner_witness_email));
                }
                setNextButtonVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
            setNextButtonVisible(true);
        }
    }

    /**
     * Only one error dialog is shown at a time. While dialogShown is true, a new call builds its
     * dialog but drops it, so the first message wins. The OK button makes all fields editable,
     * focuses the given field, toggles the keyboard with SHOW_FORCED, re-shows the ok button and
     * clears dialogShown.
     */
    private void showErrorDialog(final EditText editText, String message) {

        AlertDialog alert = new AlertDialog.Builder(
                this)
                .create();
        alert.setCancelable(false);
        alert.setTitle(getResources().getString(R.string.selronix));
        alert.setMessage(message);
        alert.setButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        setEditTextState(firstNameEditText, false);
                        setEditTextState(lastNameEditText, false);
                        setEditTextState(emailEditText, false);
                        setEditTextState(confirmEmailEditText, false);
                        editText.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        setNextButtonVisible(true);
                        dialogShown = false;
                        dialog.dismiss();
                    }
                });
        if (!dialogShown) {
            alert.show();
            dialogShown = true;
        }
    }

    private boolean isSameEmail(String mEmail_ID, String mConfirmEmailId) {
        boolean isSameEmail = false;
        if (!TextUtils.isEmpty(mEmail_ID) && !TextUtils.isEmpty(mConfirmEmailId)) {
            if (mEmail_ID.toLowerCase().equalsIgnoreCase(
                    mConfirmEmailId.toLowerCase())) {
                isSameEmail = true;
            }
        }
        return isSameEmail;
    }

    /**
     * Yes dismisses the dialog and deletes a local order only on the Order Esign Resubmit screen.
     * It then calls finishAffinity, which closes this activity and the activities below it in the
     * task that share its affinity. No only dismisses the dialog.
     */
    private void showDeleteOrderDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.delete_order_msg));
        alertDialogBuilder.setTitle(getResources().getString(R.string.delete_order_title));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        // The local deletion runs before finishAffinity, so it finishes before the
                        // screens close.
                        if (screenType.equals("Order Esign Resubmit")) {
                            showFirstDistributorInfo();
                        }

                        finishAffinity();
                    }
                });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Reads the orders returned by orderDao().getOrders(0) and deletes the first one through
     * AppUtils.deleteOrderLocally. An empty list deletes nothing. The query runs on the calling
     * thread.
     */
    private void showFirstDistributorInfo() {
        List<OrderRecord> oRecords = SelronixApp.getDatabase(this).orderDao().getOrdersByStatus(0);
        if (oRecords.size() > 0) {
            AppUtils.deleteOrderLocally(oRecords.get(0).getOrderId(), this);
        }
    }

    /**
     * Saves the order and leaves the screen. It returns at once when screenType is empty.
     * Otherwise it derives the two order-type flags from the profiles and preferences. home_screen
     * inserts a new OrderRecord, while documents_list and both Resubmit screens update the row
     * with orderId. Any other screenType saves nothing.
     */
    private void navigateToHomeScreen() {
        System.out.println("EsignStepSixWitnessTwoActivity ok click navigateToHomeScreen mEsignWitnessStr  " + esignWitnessValue);
        try {

            if (TextUtils.isEmpty(screenType)) {
                return;
            }

            List<ProfileEntity> mListResponse = SelronixApp.getDatabase(this).profileDao().getAll();

            boolean mFlaggedStrBool = false;
            // With no profiles the flagged value stays false when the two flags are computed.
            if (mListResponse != null && mListResponse.size() > 0) {
                mFlaggedStrBool = DbQueryHelper.hasFlaggedItem(mListResponse);
            }

            // settings is initialised again before the isjv and istd preferences are read, each
            // defaulting to false.
            settings = PreferenceManager.getInstance();
            settings.init(this);
            boolean isJVAccountFlagStr;
            isJVAccountFlagStr = settings.getBoolean("isjv", false);

            boolean isTDFlagStr;
            isTDFlagStr = settings.getBoolean("istd", false);

            // Both helpers get the same inputs. Their results are written into the record on
            // either path and do not affect navigation here.
            orderTypeFlagA = AppUtils.computeApprovalRequired(isDistributor, isJVAccountFlagStr, isTDFlagStr, mFlaggedStrBool, false);
            orderTypeFlagB = AppUtils.computeAutoApproved(isDistributor, isJVAccountFlagStr, isTDFlagStr, mFlaggedStrBool, false);

            if (screenType.equals("home_screen")) {
                if (!TextUtils.isEmpty(language)) {
                    switch (language) {
                        case "English":
                            // English joins first name, optional middle name and last name. A
                            // middle name that is empty or the literal text null is left out, so
                            // Ana, null, Cruz gives Ana Cruz. The cosigner gets the same
                            // treatment, with its paternal field taking the last name and an empty
                            // maternal part.
                            if (cosignerMiddleName != null && cosignerMiddleName.length() > 0 && !TextUtils.isEmpty(cosignerMiddleName) && !(cosignerMiddleName.equals("null"))) {
                                cosignerFullName = cosignerFirstName + " " + cosignerMiddleName + " " + cosignerLastName;
                            } else {
                                cosignerFullName = cosignerFirstName + " " + cosignerLastName;
                            }
                            cosignerLastNameShort = cosignerLastName;
                            cosignerPaternalNameAlt = cosignerLastName;
                            cosignerMaternalNameAlt = "";

                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !(middleName.equals("null"))) {
                                fullName = firstName + " " + middleName + " " + lastName;
                            } else {
                                fullName = firstName + " " + lastName;
                            }
                            summaryLastName = lastName;
                            summaryLastNameAlt = lastName;
                            summaryMaternalName = "";
                            break;
                        // Spanish order is first, optional middle, paternal, then maternal. For
                        // example, Ana, Lee, Paz and Ruiz give Ana Lee Paz Ruiz, with Paz as both
                        // summary last names and Ruiz as the maternal name.
                        case "Español":
                            if (cosignerMiddleName != null && cosignerMiddleName.length() > 0 && !TextUtils.isEmpty(cosignerMiddleName) && !(cosignerMiddleName.equals("null"))) {
                                cosignerFullName = cosignerFirstName + " " + cosignerMiddleName + " " + cosignerPaternalName + " " + cosignerMaternalName;
                            } else {
                                cosignerFullName = cosignerFirstName + " " + cosignerPaternalName + " " + cosignerMaternalName;
                            }
                            cosignerLastNameShort = cosignerPaternalName;
                            cosignerPaternalNameAlt = cosignerPaternalName;
                            cosignerMaternalNameAlt = cosignerMaternalName;

                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !(middleName.equals("null"))) {
                                fullName = firstName + " " + middleName + " " + paternalName + " " + maternalName;
                            } else {
                                fullName = firstName + " " + paternalName + " " + maternalName;
                            }
                            summaryLastName = paternalName;
                            summaryLastNameAlt = paternalName;
                            summaryMaternalName = maternalName;
                            break;
                        // Portuguese puts the maternal name before the paternal one. For example,
                        // Ana with no middle name, paternal Paz and maternal Ruiz gives Ana Ruiz
                        // Paz, while the summary last names still use Paz.
                        case "Português":
                            if (cosignerMiddleName != null && cosignerMiddleName.length() > 0 && !TextUtils.isEmpty(cosignerMiddleName) && !(cosignerMiddleName.equals("null"))) {
                                cosignerFullName = cosignerFirstName + " " + cosignerMiddleName + " " + cosignerMaternalName + " " + cosignerPaternalName;
                            } else {
                                cosignerFullName = cosignerFirstName + " " + cosignerMaternalName + " " + cosignerPaternalName;
                            }
                            cosignerLastNameShort = cosignerPaternalName;
                            cosignerPaternalNameAlt = cosignerPaternalName;
                            cosignerMaternalNameAlt = cosignerMaternalName;

                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !(middleName.equals("null"))) {
                                fullName = firstName + " " + middleName + " " + maternalName + " " + paternalName;
                            } else {
                                fullName = firstName + " " + maternalName + " " + paternalName;
                            }
                            summaryLastName = paternalName;
                            summaryLastNameAlt = paternalName;
                            summaryMaternalName = maternalName;
                            break;
                    }
                }

                // The progress dialog is shown before the database work and dismissed only after
                // the next screen has been started.
                if (progressDialog != null) {
                    progressDialog.show();
                }

                // Find the distributor name stored in the profile
                if (mListResponse != null && mListResponse.size() > 0) {
                    distributorNameFromDb = mListResponse.get(0).getJvSponsor();
                }

                String distributorNameStr;
                if (!TextUtils.isEmpty(distributorNameFromDb)) {
                    distributorNameStr = distributorNameFromDb;
                } else {
                    distributorNameStr = distributorName;
                }

                // Marks this as a first-time order. The distributor number and country code are
                // stored under esign_eod keys, together with that flag, before the record is
                // built.
                firstOrderFlag = true;

                settings.putString("esign_eod_distributor_number", distributorNumber);
                settings.putString("esign_eod_distributor_countrycode", distributorCountryCode);
                settings.putBoolean("esign_eod_firsttime_order", firstOrderFlag);

                // distributorNumber is passed twice, once parsed with Integer.parseInt. A null or
                // non-numeric number throws NumberFormatException, which the catch below handles.
                // The e-signature list built from orderApprovalStatus is the last argument.
                OrderRecord order = new OrderRecord(
                        0,
                        Integer.parseInt(distributorNumber),
                        distributorCountryCode,
                        firstName,
                        middleName,
                        summaryMaternalName,
                        summaryLastNameAlt,
                        summaryLastName,
                        new Date(),
                        0,
                        "NEW",
                        distributorCountryName,
                        distributorName,
                        0,
                        0,
                        "abc",
                        salesCode,
                        distributorNumber,
                        clientName,
                        "abc",
                        "abc",
                        fullName,
                        "abc",
                        "",
                        "abc",
                        "abc",
                        "abc",
                        "12345",
                        distributorSalesCode,
                        "abc",
                        "abc",
                        "10.12345",
                        "10.12345",
                        "version 8.3",
                        "version 8.3",
                        "12345",
                        "NEW",
                        "abc",
                        "abc",
                        distributorNameStr,
                        "abc",
                        "EN",
                        "abc",
                        0,
                        0,
                        enablePayments,
                        "abc",
                        0,
                        orderTypeFlagA,
                        orderTypeFlagB,
                        "true",
                        salesperson1,
                        mSalespersonEmailStr,
                        esignOrderType,
                        esignOrderMode,
                        "",
                        esignOrderModeBy,
                        customerLanguage,
                        customerEmail,
                        customerIncludeEnglishCopies,
                        customerAddress,
                        customerApartment,
                        customerCity,
                        customerState,
                        customerStateAbbreviation,
                        customerPostalCode,
                        customerContactMethod,
                        customerHomePhone,
                        customerWorkPhone,
                        customerExtension,
                        String.valueOf(isWitnessCosigner),
                        cosignerFirstName,
                        cosignerMiddleName,
                        cosignerLastNameShort,
                        cosignerPaternalNameAlt,
                        cosignerMaternalNameAlt,
                        cosignerEmail,
                        cosignerFullName,
                        sameAddressAsCustomer,
                        cosignerCellPhone,
                        esignMatchType, matchToEnvelopeId,
                        customerColony, customerStreets, esignWitnessValue, witnessOneFirstName,
                        witnessOneLastName, witnessOneEmail,
                        witnessTwoFirstName, witnessTwoLastName, witnessTwoEmail, buildEsignatureList(orderApprovalStatus));

                // The order is inserted through the view model. The main screen then starts with
                // FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing OrderMainScreenActivity
                // in the task are closed, and this screen finishes.
                esignViewModel.insert(order);

                Intent intent = new Intent(this, OrderMainScreenActivity.class);
                intent.putExtra("isAnimationFlag", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                finish();
            } else if (screenType.equals("documents_list") || screenType.equals("Order Esign Resubmit") || screenType.equals("Order Esign Resubmit edit")) {

                // Before names are joined, the two last-name fields are synced for the customer
                // and the cosigner. English copies lastName into paternalName, while Spanish and
                // Portuguese copy paternalName into lastName.
                if (progressDialog != null) {
                    progressDialog.show();
                }

                if (!TextUtils.isEmpty(language)) {
                    switch (language) {
                        case "English":
                            paternalName = lastName;
                            cosignerPaternalName = cosignerLastName;
                            break;
                        case "Español":
                            lastName = paternalName;
                            cosignerLastName = cosignerPaternalName;
                            break;
                        case "Português":
                            lastName = paternalName;
                            cosignerLastName = cosignerPaternalName;
                            break;
                    }
                }

                // Uses the same joining rules as the home_screen path, so an edited order gets the
                // same name forms as a new one.
                if (!TextUtils.isEmpty(language)) {
                    switch (language) {
                        case "English":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !(middleName.equals("null"))) {
                                fullName = firstName + " " + middleName + " " + lastName;
                            } else {
                                fullName = firstName + " " + lastName;
                            }
                            summaryLastName = lastName;
                            summaryLastNameAlt = lastName;
                            summaryMaternalName = "";

                            if (cosignerMiddleName != null && cosignerMiddleName.length() > 0 && !TextUtils.isEmpty(cosignerMiddleName) && !(cosignerMiddleName.equals("null"))) {
                                cosignerFullName = cosignerFirstName + " " + cosignerMiddleName + " " + cosignerLastName;
                            } else {
                                cosignerFullName = cosignerFirstName + " " + cosignerLastName;
                            }
                            cosignerLastNameShort = cosignerLastName;
                            cosignerPaternalNameAlt = cosignerLastName;
                            cosignerMaternalNameAlt = "";
                            break;
                        case "Español":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !(middleName.equals("null"))) {
                                fullName = firstName + " " + middleName + " " + paternalName + " " + maternalName;
                            } else {
                                fullName = firstName + " " + paternalName + " " + maternalName;
                            }
                            summaryLastName = paternalName;
                            summaryLastNameAlt = paternalName;
                            summaryMaternalName = maternalName;

                            if (cosignerMiddleName != null && cosignerMiddleName.length() > 0 && !TextUtils.isEmpty(cosignerMiddleName) && !(cosignerMiddleName.equals("null"))) {
                                cosignerFullName = cosignerFirstName + " " + cosignerMiddleName + " " + cosignerPaternalName + " " + cosignerMaternalName;
                            } else {
                                cosignerFullName = cosignerFirstName + " " + cosignerPaternalName + " " + cosignerMaternalName;
                            }
                            cosignerLastNameShort = cosignerPaternalName;
                            cosignerPaternalNameAlt = cosignerPaternalName;
                            cosignerMaternalNameAlt = cosignerMaternalName;
                            break;
                        case "Português":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !(middleName.equals("null"))) {
                                fullName = firstName + " " + middleName + " " + maternalName + " " + paternalName;
                            } else {
                                fullName = firstName + " " + maternalName + " " + paternalName;
                            }
                            summaryLastName = paternalName;
                            summaryLastNameAlt = paternalName;
                            summaryMaternalName = maternalName;

                            if (cosignerMiddleName != null && cosignerMiddleName.length() > 0 && !TextUtils.isEmpty(cosignerMiddleName) && !(cosignerMiddleName.equals("null"))) {
                                cosignerFullName = cosignerFirstName + " " + cosignerMiddleName + " " + cosignerMaternalName + " " + cosignerPaternalName;
                            } else {
                                cosignerFullName = cosignerFirstName + " " + cosignerMaternalName + " " + cosignerPaternalName;
                            }
                            cosignerLastNameShort = cosignerPaternalName;
                            cosignerPaternalNameAlt = cosignerPaternalName;
                            cosignerMaternalNameAlt = cosignerMaternalName;
                            break;
                    }
                }

                // Updates the row identified by orderId by calling the DAO directly, not through
                // the view model. The witness-two values come from the fields just validated.
                SelronixApp.getDatabase(this).orderDao().updateOrder(
                        orderId,
                        distributorNumber,
                        distributorName,
                        distributorCountryCode,
                        distributorCountryName,
                        firstName,
                        middleName,
                        summaryLastName,
                        summaryMaternalName,
                        summaryLastNameAlt,
                        fullName,
                        enablePayments,
                        apiOrderId,
                        new Date(),
                        clientName,
                        orderTypeFlagA,
                        orderTypeFlagB,
                        "true",
                        salesperson1,
                        mSalespersonEmailStr,
                        esignOrderType,
                        esignOrderMode,
                        esignOrderModeBy,
                        customerLanguage,
                        customerEmail,
                        customerIncludeEnglishCopies,
                        customerAddress,
                        customerApartment,
                        customerCity,
                        customerState,
                        customerStateAbbreviation,
                        customerPostalCode,
                        customerContactMethod,
                        customerHomePhone,
                        customerWorkPhone,
                        customerExtension,
                        String.valueOf(isWitnessCosigner),
                        cosignerFirstName,
                        cosignerMiddleName,
                        cosignerLastName,
                        cosignerPaternalNameAlt,
                        cosignerMaternalNameAlt,
                        cosignerEmail,
                        cosignerFullName,
                        cosignerCellPhone,
                        sameAddressAsCustomer,
                        esignMatchType,
                        matchToEnvelopeId,
                        customerColony,
                        customerStreets,
                        esignWitnessValue,
                        witnessOneFirstName,
                        witnessOneLastName,
                        witnessOneEmail,
                        witnessTwoFirstName,
                        witnessTwoLastName,
                        witnessTwoEmail,
                        buildEsignatureList(orderApprovalStatus));

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Order Esign Resubmit returns to the main screen, as a new order does.
                // documents_list and Resubmit edit instead close the affinity stack with
                // finishAffinity.
                if (screenType.equals("Order Esign Resubmit")) {
                    Intent intent = new Intent(this, OrderMainScreenActivity.class);
                    intent.putExtra("isAnimationFlag", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    return;
                }
                finishAffinity();
            }

        } catch (Exception e) {
            // The ok button is re-shown first, so the user can retry after the error screen
            // closes.
            setNextButtonVisible(true);

            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepSixWitnessTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step5");
                startActivity(intent);
            }
        }
    }

    /**
     * Clearing first keeps the map at one entry, the last e-mail checked. Storing the same e-mail
     * again simply replaces its status.
     */
    private void storeValidatedEmail(String email, Boolean isEmailAvailable) {
        //To allow only one value
        emailAndStatus.clear();
        emailAndStatus.put(email, isEmailAvailable);
    }

    /**
     * Returns true only when both values are non-null and differ, ignoring case. A null on either
     * side gives false, the same as a match, so callers then show the witness-one dialog.
     */
    private boolean isWitnessOneEmailDifferent(String witnessOneStr, String witnessTwoStr) {
        if (witnessOneStr != null && witnessTwoStr != null) {
            if (!witnessOneStr.equalsIgnoreCase(witnessTwoStr)) {

                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same rule for the customer. Both must be non-null and differ ignoring case, so a
     * null customer e-mail is handled like a match.
     */
    private boolean isCustomerEmailDifferent(String customerStr, String witnessTwoStr) {
        if (customerStr != null && witnessTwoStr != null) {
            if (!customerStr.equalsIgnoreCase(witnessTwoStr)) {

                return true;
            }
        }

        return false;
    }

    /**
     * Uses the same rule for the cosigner. Callers consult it only for witness-cosigner orders,
     * except in the logging.
     */
    private boolean isCosignerEmailDifferent(String cosignerStr, String witnessTwoStr) {
        if (cosignerStr != null && witnessTwoStr != null) {
            if (!cosignerStr.equalsIgnoreCase(witnessTwoStr)) {

                return true;
            }
        }

        return false;
    }


    /**
     * Returns the list of signers, each with its order number, role, e-mail and the customer's
     * language. Salesperson is always 1 and Customer always 2. With approval true and a flagged
     * order type: CoSigner 3, Witness 1 4, Witness 2 5, Distributor 6. With approval true and no
     * flag: Witness 1 3, Witness 2 4, Distributor 5. Otherwise only a CoSigner at 3 is added, for
     * a flagged type.
     */
    private ArrayList<OrderEsignatureModel> buildEsignatureList(String orderApprovalStatus) {
        orders.clear();
        OrderEsignatureModel orderEsignatureSalesperson = new OrderEsignatureModel(1, "Salesperson", mSalespersonEmailStr, customerLanguage);
        orders.add(orderEsignatureSalesperson);
        // The comparison ignores case, so True and TRUE both take this branch, and any other text
        // takes the else branch.
        if (orderApprovalStatus.equalsIgnoreCase("true")) {

            OrderEsignatureModel orderEsignatureCustomer = new OrderEsignatureModel(2, "Customer", customerEmail, customerLanguage);
            orders.add(orderEsignatureCustomer);

            if (AppUtils.isOrderTypeFlagged(this, esignOrderType, isBrazilClient)) {
                OrderEsignatureModel orderEsignatureCosigner = new OrderEsignatureModel(3, "CoSigner", cosignerEmail, customerLanguage);
                orders.add(orderEsignatureCosigner);

                OrderEsignatureModel orderEsignatureWitness1 = new OrderEsignatureModel(4, "Witness 1", witnessOneEmail, customerLanguage);
                orders.add(orderEsignatureWitness1);

                OrderEsignatureModel orderEsignatureWitness2 = new OrderEsignatureModel(5, "Witness 2", witnessTwoEmail, customerLanguage);
                orders.add(orderEsignatureWitness2);

                OrderEsignatureModel orderEsignatureDistributor = new OrderEsignatureModel(6, "Distributor", distributorEmail, customerLanguage);
                orders.add(orderEsignatureDistributor);
            } else {

                OrderEsignatureModel orderEsignatureWitness1 = new OrderEsignatureModel(3, "Witness 1", witnessOneEmail, customerLanguage);
                orders.add(orderEsignatureWitness1);

                OrderEsignatureModel orderEsignatureWitness2 = new OrderEsignatureModel(4, "Witness 2", witnessTwoEmail, customerLanguage);
                orders.add(orderEsignatureWitness2);

                OrderEsignatureModel orderEsignatureDistributor = new OrderEsignatureModel(5, "Distributor", distributorEmail, customerLanguage);
                orders.add(orderEsignatureDistributor);
            }
        } else {
            OrderEsignatureModel orderEsignatureCustomer = new OrderEsignatureModel(2, "Customer", customerEmail, customerLanguage);
            orders.add(orderEsignatureCustomer);

            if (AppUtils.isOrderTypeFlagged(this, esignOrderType, isBrazilClient)) {
                OrderEsignatureModel orderEsignatureCosigner = new OrderEsignatureModel(3, "CoSigner", cosignerEmail, customerLanguage);
                orders.add(orderEsignatureCosigner);
            }
        }
        return orders;
    }

}

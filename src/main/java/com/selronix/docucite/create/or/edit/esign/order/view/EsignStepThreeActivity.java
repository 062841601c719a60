/*
 * Collects and checks a customer's street address and contact details as one screen of the e-sign
 * order flow. It then either saves or updates the order locally, or hands everything gathered so
 * far to the co-signer or witness screen. onCreate reads the earlier steps' values from the
 * launching intent, binds the views through initViews and populateFields, and requests the states
 * for the distributor's country; replies come back through the Handler, which fills the state
 * picker or, after a phone-number check, continues into navigateToHomeScreen. An OK tap hides the
 * button and runs submit, then validate, then (for clients other than Brazil and Mexico) a remote
 * phone check, then navigation, so every failure path must call setNextEnabled(true) again. All
 * text watchers share one enable flag, and each field keeps its last accepted value so it can roll
 * back.
 */
package com.selronix.docucite.create.or.edit.esign.order.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.selronix.docucite.filter.adapter.StatesAdapter;
import com.selronix.docucite.filter.stringadapter.FilterStringAdapter;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.model.StatesModel;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.viewmodel.DocumentViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the customer's address and contact details for distributor e-sign orders.
 */
public class EsignStepThreeActivity extends AppCompatActivity implements
        View.OnClickListener,
        View.OnTouchListener,
        View.OnFocusChangeListener {

    /**
     * Distributor and client identity, copied from the launching intent by readIntentValues and
     * passed unchanged into every onward intent and saved record. clientCode also selects the
     * Brazil ("BZ") or Mexico ("MX") layout and validation rules.
     */
    private String distNumber = "", distName = "", distCountryCode = "", distCountryName = "", distributorEmail = "", clientCode = "";

    /**
     * Customer name parts from the earlier step. navigateToHomeScreen joins them into mFullName in
     * an order chosen by mLanguage, which initViews reads from the "lang" preference.
     */
    private String mFirstNameStr = "", mLanguage = null, mlastNameStr = "";
    private String mPaternalNameStr = "", mMaternalNameStr = "";
    /**
     * mScreenTypeStr drives the whole save path: "home_screen" inserts a new record, while
     * "documents_list" and the two resubmit values update the record identified by mOrderId.
     * mCustomerIncludeEnglishCopiesStr starts as "false" but is overwritten from the intent.
     */
    private String mScreenTypeStr = "", mCustomerEmailStr = "",
            mCustomerStateStr = "", mCustomerStateAbbreviationStr = "",
            mCustomerPreferredlangStr = "",
            mCustomerIncludeEnglishCopiesStr = "false";
    private String mSalesCodeStr = "", distributorSalesCodeStr = "";
    /**
     * Customer address and contact values. They are filled from the intent only for edit and
     * resubmit screen types and are overwritten from the inputs by the submit methods just before
     * validation, so a home_screen order starts with empty strings.
     */
    private String mMiddleNameStr = "", mOrderTypeStr = "",  mCustomerAddressStr = "",
            mCustomerApartmentStr = "", mCustomerCityStr = "", mCustomerPostalcodeStr = "",
            mCustomerWheretoContactStr = "", mCustomerhomeCellPhoneStr = "", mCustomerWorkPhoneStr= "",
            mCustomerExtensionStr = "", mColonyStr="", mStreetsStr = "";
    /**
     * mOrderId is the row updated in the edit flows and is forwarded to later steps; a new order
     * is inserted with its own id argument of 0. mEnablePaymentsInt is copied into the record and
     * the onward intents.
     */
    private int mEnablePaymentsInt = 0, mOrderId = 0;
    private String mApiOrderIDStr;

    /**
     * Loaded once in initViews and used by openOptionsPanel and closeOptionsPanel to slide the
     * picker panel in and out.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Replaced every time the LiveData observer registered in onCreate fires.
     */
    private List<OrderRecord> orderList;
    /**
     * One list view serves both pickers; contactSelectionMode decides whether it currently holds
     * states or contact methods.
     */
    private ListView optionsListView;
    private DocumentViewModel orderViewModel;
    private EditText addressInput, apartmentInput, cityInput, postalCodeInput, colonyInput, streetsInput;
    private EditText stateInput, contactMethodInput, homePhoneInput, workPhoneInput, extensionInput;
    private LinearLayout streetsLayout, colonyLayout, addressLayout, apartmentLayout, cityLayout;
    private LinearLayout stateLayout, postalCodeLayout, contactLayout, homePhoneLayout;
    private LinearLayout workPhoneLayout, extensionLayout;
    private LinearLayout verificationLayout;
    private TextView colonyLabel;
    private ImageView backButton, okButton, helpButton;
    private NestedScrollView contentScrollView;
    private ImageView deleteButton;
    private SlidingPanelLayout slidingPanel;
    private Button panelDoneButton;
    /**
     * optionsPanelOpen makes opening and closing the picker ignore repeated calls.
     * textWatchersEnabled is one flag shared by every text watcher. dialogShown stops
     * showFieldError from stacking dialogs.
     */
    private boolean optionsPanelOpen = false,
            textWatchersEnabled = true,  dialogShown;

    // Preference Helper
    private PreferenceManager preferenceHelper;
    /**
     * Read from preferences in initViews and set to true and stored again whenever a new order is
     * saved.
     */
    private boolean firstTimeOrder = false;

    /**
     * Set by the first caught failure so the error screen is started only once for this activity
     * instance; later failures are only printed.
     */
    private boolean errorScreenShown = false;

    /**
     * Both payment flags are computed in navigateToHomeScreen just before the record is built, so
     * their values here are only meaningful after that.
     */
    private int mPaymentFlagA;
    private int mPaymentFlagB;
    private int mDefaultDistributor;
    private int mSelfDistributor;
    /**
     * Passed to buildEsignatureModels; the text "true" in any case adds the distributor as the
     * last signer.
     */
    private String mOrderApprovalStr = "false";

    private String mSalespersonStr = "", mSalespersonEmailStr = "";
    private String mEsignOrderTypeStr = "", mEsignOrderModeStr = "", mEsignOrderModeByStr = "";
    /**
     * Stays null until read from the intent; navigation compares it with the localized yes string
     * to decide whether the witness screen comes next.
     */
    private String mEsignWitnessStr = null;

    private String mCosignerFirstNameStr = "", mCosignerMiddleNameStr = "", mCosignerLastNameStr = "";
    private String mCosignerPaternalNameStr = "", mCosignerMaternalNameStr = "";
    private String mCosignerEmailStr = "", mCosignerCellPhoneStr = "";
    private String mSameAddressAsCustomerStr = "false";

    /**
     * Match type and envelope id are read only for edit and resubmit screen types and forwarded
     * only for the resubmit types; mFullName is rebuilt from the name parts in
     * navigateToHomeScreen when a language is set.
     */
    private String mESignMatchTypeStr = "", mMatchToEnvelopeIdStr = "";
    private String mFullName = "";

    private String witnessonefirstNameStr = null;
    private String witnessonelastNameStr = null;
    private String witnessoneemailStr = null;

    private String witnesstwofirstNameStr = null;
    private String witnesstwolastNameStr = null;
    private String witnesstwoemailStr = null;

    /**
     * Filled only by the handler's states reply, so it stays empty offline or without a token; the
     * state picker refuses to open while it is empty.
     */
    private ArrayList<StatesModel> stateArrayList = new ArrayList<>();
    private StatesAdapter statesAdapter;
    /**
     * 1 means the shared list shows states and 2 means contact methods; openOptionsPanel sets it
     * and closeOptionsPanel and row taps read it.
     */
    private int contactSelectionMode = 1;
    private ArrayList<String> contactOptionsList;
    private FilterStringAdapter contactOptionsAdapter;

    /**
     * Last accepted text of each field. The watchers restore these values when input goes over a
     * field's limit, and populateFields seeds them from saved data; mStateStr holds the displayed
     * state name.
     */
    private String mAddressLastValid = null, mApartmentLastValid = null,
            mCityLastValid = null, mStateStr = null, mPostalcodeLastValid = null,
            mWheretoContactLastValid = null, mHomeCellPhoneLastValid = null,
            mWorkPhoneLastValid = null, mExtensionLastValid = null,
            mColonyLastValid= null, mStreetsLastValid = null;

    /**
     * Written by the handler when a saved abbreviation is resolved after the states arrive.
     */
    private String mStateAbbreviationLastValid;

    /**
     * Set in initViews from clientCode; at most one can be true because the code is compared with
     * "MX" and "BZ".
     */
    private boolean isMexicoClient = false, isBrazilClient = false;

    /**
     * Row last chosen in the picker; closeOptionsPanel commits this row when Done is pressed.
     */
    private int selectedItemPos = 0;

    /**
     * Distributor name from the first stored profile, preferred over the intent's distName as the
     * label on a new record.
     */
    private String mDistName = null;

    /**
     * Read from the LoginPrefs shared preferences in initViews and used only in the payment-flag
     * calculation.
     */
    private boolean isDistributor = false;

    /**
     * One list reused by every call to buildEsignatureModels, which clears and refills it.
     */
    private ArrayList<OrderEsignatureModel> esignatureModel= new ArrayList<>();

    /**
     * Handles web service responses and continues the flow based on them.
     */
    private final Handler handler = new Handler(new Handler.Callback() {

        // Created as a field of the activity without a looper argument, so it runs on the main
        // thread. Every WebServiceAsyncTask started here posts a Message whose bundle holds a
        // ServiceResponse under "response" and the request type name under "request_type".
        // Returning true marks each message as handled.
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                // A missing response leaves both code and message null, so none of the branches
                // below run and the message is consumed without effect.
                ServiceResponse response = (ServiceResponse) bundle.getSerializable("response");
                String requestType = bundle.getString("request_type");
                String responseCode = response != null ? response.getResponseCode() : null;
                String responseStr = response != null ? response.getResponseMessage() : null;

                System.out.println("EsignStepThreeActivity handleMessage requestTypeString  " + requestType);
                System.out.println("EsignStepThreeActivity handleMessage responseCode  " + responseCode);
                System.out.println("EsignStepThreeActivity handleMessage response  " + responseStr);

                // valueOf throws for a null or unknown type name; that, like any JSON parse
                // failure below, falls to the outer catch, which opens the error screen once.
                WebServiceAsyncTask.RequestType mRequestType = WebServiceAsyncTask.RequestType.valueOf(requestType);
                // Any phone-check reply brings OK back; only the path that continues hides it again.
                if (mRequestType == WebServiceAsyncTask.RequestType.CHECK_PHONE_NUMBER) {
                    setNextEnabled(true);
                }
                if (responseCode != null) {
                    // Only the code "200" with a body that is neither null nor the literal text
                    // "null" is acted on; every other outcome does nothing here.
                    if (responseCode.equalsIgnoreCase("200")) {
                        if (responseStr != null && !"null".equalsIgnoreCase(responseStr)) {
                            if (mRequestType == WebServiceAsyncTask.RequestType.CUSTOMER_STATES) {
                                Log.e("response", responseStr);
                                // The states reply is a JSON array of objects; each key is
                                // optional, so a missing id or countryId becomes 0 and a missing
                                // string becomes null.
                                JSONArray myResponse = new JSONArray(responseStr);
                                if (myResponse.length() > 0) {
                                    for (int i = 0; i < myResponse.length(); i++) {
                                        JSONObject jsElem = myResponse.getJSONObject(i);

                                        int id = jsElem.has("id") ? jsElem.getInt("id") : 0;
                                        int countryId = jsElem.has("countryId") ? jsElem.getInt("countryId") : 0;
                                        String abbreviation = jsElem.has("abbreviation") ? jsElem.getString("abbreviation") : null;
                                        String name = jsElem.has("name") ? jsElem.getString("name") : null;
                                        String timezone = jsElem.has("timezone") ? jsElem.getString("timezone") : null;

                                        StatesModel statesModel = new StatesModel(id, countryId, abbreviation, name, timezone);
                                        // States are appended to whatever the list already holds
                                        // rather than replacing it.
                                        stateArrayList.add(statesModel);

                                    }

                                    // populateFields ran before this reply, when getStateName
                                    // could only return an empty string, so a saved abbreviation
                                    // is resolved to its name and shown now.
                                    if (stateArrayList != null && stateArrayList.size() > 0) {
                                        if (!TextUtils.isEmpty(mCustomerStateAbbreviationStr)) {
                                            mStateStr = getStateName(mCustomerStateAbbreviationStr);
                                            mStateAbbreviationLastValid = mCustomerStateAbbreviationStr;
                                            stateInput.setText(mStateStr);
                                        }
                                        // Builds the adapter now, so opening the state picker
                                        // later shows the list with the saved state's row
                                        // highlighted.
                                        showStatesList(EsignStepThreeActivity.this);
                                    }
                                }

                            }else if (mRequestType == WebServiceAsyncTask.RequestType.CHECK_PHONE_NUMBER) {

                                try {
                                    Log.e("response", responseStr);

                                    JSONObject obj = new JSONObject(responseStr);

                                    if (obj.length() > 0) {

                                        // A reply that is an empty object or lacks the
                                        // isPhoneNumber key does nothing.
                                        if (obj.has("isPhoneNumber")) {
                                            boolean isPhoneNumber = obj.getBoolean("isPhoneNumber");

                                            // True means the number is already registered: the
                                            // user is told, and the OK button that onClick hid is
                                            // shown again so the number can be changed.
                                            if (isPhoneNumber) {

                                                AppUtils.showMessageDialog(EsignStepThreeActivity.this, getResources().getString(R.string.selronix),
                                                        getResources().getString(R.string.phone_number_exists_msg));
                                                setNextEnabled(true);

                                            } else {

                                                // Cursors are hidden on every input before leaving,
                                                // the same step the Brazil and Mexico validators
                                                // take before calling navigateToHomeScreen.
                                                addressInput.setCursorVisible(false);
                                                apartmentInput.setCursorVisible(false);
                                                cityInput.setCursorVisible(false);
                                                stateInput.setCursorVisible(false);
                                                postalCodeInput.setCursorVisible(false);
                                                contactMethodInput.setCursorVisible(false);
                                                homePhoneInput.setCursorVisible(false);
                                                workPhoneInput.setCursorVisible(false);
                                                extensionInput.setCursorVisible(false);
                                                colonyInput.setCursorVisible(false);
                                                streetsInput.setCursorVisible(false);

                                                // This is the only way the default-client flow
                                                // continues: validateContactDetails stops at
                                                // verifyHomePhone and relies on this reply to
                                                // navigate.
                                                setNextEnabled(false);
                                                navigateToHomeScreen();
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Only the first failure in this activity starts the error screen; the flag stays
                // set for the rest of its life.
                if(!errorScreenShown) {
                    errorScreenShown=true;
                    Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                    String errorFromType = "esign_step2";
                    mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                    startActivity(mErrorIntent);
                }
            }
            return true;
        }
    });

    /**
     * Closes the sliding picker and commits the chosen row. OK and back are re-enabled even when
     * the panel was already closed. When distCountryName is empty the panel stays open with a
     * toast, and help and the inputs stay disabled.
     */
    private void closeOptionsPanel(int mode) {

        try {
            okButton.setEnabled(true);
            backButton.setEnabled(true);

            if (optionsPanelOpen) {

                helpButton.setEnabled(true);

                if(!TextUtils.isEmpty(distCountryName)) {
                    // Commits selectedItemPos with justHighlight true, so the chosen state or
                    // contact method is written into its field before the panel hides.
                    selectOption(mode, selectedItemPos, true);
                    optionsListView.setEnabled(false);
                    optionsPanelOpen = false;
                    slidingPanel.startAnimation(hideAnimation);
                    slidingPanel.setVisibility(View.GONE);

                    // Re-enables every input that openOptionsPanel disabled; the two lists of
                    // fields must be kept in step or a field stays locked.
                    addressInput.setEnabled(true);
                    apartmentInput.setEnabled(true);
                    cityInput.setEnabled(true);
                    stateInput.setEnabled(true);
                    postalCodeInput.setEnabled(true);
                    contactMethodInput.setEnabled(true);
                    homePhoneInput.setEnabled(true);
                    workPhoneInput.setEnabled(true);
                    extensionInput.setEnabled(true);
                    colonyInput.setEnabled(true);
                    streetsInput.setEnabled(true);

                    // Restores the right-arrow icon on both pickers; selectOption switched the
                    // active one to the bottom arrow while the panel was open.
                    setRightDrawable(stateInput, R.drawable.picker_right_arrow);
                    setRightDrawable(contactMethodInput, R.drawable.picker_right_arrow);

                }else{
                    Toast.makeText(EsignStepThreeActivity.this, "Select Option", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }

    }

    /**
     * Hides the soft keyboard for whatever view holds focus; with no focused view, or one that has
     * no window token yet, it does nothing.
     */
    private void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * Binds views and shapes the screen for the client and screen type. It depends on
     * readIntentValues having run first because it reads clientCode, mOrderTypeStr and
     * mScreenTypeStr, and it ends by filling saved values, registering listeners and text
     * watchers, and putting the typed fields into locked display mode.
     */
    private void initViews() {


        try {

            // The shared preference manager is initialised with this activity; loadStates and
            // validatePhoneNumber later read the stored base URL through it.
            preferenceHelper = PreferenceManager.getInstance();
            preferenceHelper.init(EsignStepThreeActivity.this);

            System.out.println("EsignStepThreeActivity initViews :::: mClient " + clientCode);

            // Both flags are set before any layout decision below; since clientCode is one string
            // compared with "MX" and "BZ", at most one ends up true.
            setMexicoClient(clientCode);
            setBrazilClient(clientCode);

            System.out.println("EsignStepThreeActivity  initViews :::: isMexicoClient " + isMexicoClient);
            System.out.println("EsignStepThreeActivity initViews :::: isBrazilClient " + isBrazilClient);

            SharedPreferences mLoginPrefs = this.getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            // isDistributor is read from the LoginPrefs file and only feeds the payment-flag
            // calculation in navigateToHomeScreen.
            isDistributor = mLoginPrefs.getBoolean("isDistributor", false);//this one is for distributor flow

            // The current field value, false, is the fallback when the preference was never
            // written.
            firstTimeOrder = preferenceHelper.getBoolean("esign_eod_firsttime_order", firstTimeOrder);

            System.out.println("esign step three isFirstTimeeSignOrder::::  " + firstTimeOrder);

            // An empty language skips the name joining in navigateToHomeScreen and leaves
            // mFullName as it was.
            mLanguage = preferenceHelper.getString("lang", "");

            TextView headerTextViewTitle = (TextView) findViewById(R.id.headerTextTitle);
            ImageView headerImageViewTitle = (ImageView) findViewById(R.id.headerImgIcon);

            headerImageViewTitle.setBackgroundResource(R.drawable.v3_header_order_details);
            LinearLayout esignStepThreeDistCustomerBorderBgLL = (LinearLayout)findViewById(R.id.esign_step_three_dist_customer_border_bg);

            // "Returned" gets the returned-order icon and title with a red border; "NEW", "MATCH",
            // any other value and an empty type all get the order-details header with a black
            // border.
            if (!TextUtils.isEmpty(mOrderTypeStr)) {

                if (mOrderTypeStr.equals("NEW") || mOrderTypeStr.equals("MATCH")) {

                    headerTextViewTitle.setText(getResources()
                            .getString(R.string.order_details));
                    headerImageViewTitle.setBackgroundResource(R.drawable.v3_header_order_details);

                    esignStepThreeDistCustomerBorderBgLL.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);

                } else if ("Returned".equals(mOrderTypeStr)) {//for returned case esign orders status
                    headerImageViewTitle.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                    headerTextViewTitle.setText(getResources().getString(R.string.returned_order));

                    esignStepThreeDistCustomerBorderBgLL.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                }  else {

                    headerTextViewTitle.setText(getResources()
                            .getString(R.string.order_details));
                    headerImageViewTitle.setBackgroundResource(R.drawable.v3_header_order_details);

                    esignStepThreeDistCustomerBorderBgLL.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }

            } else {

                headerTextViewTitle.setText(getResources()
                        .getString(R.string.order_details));
                headerImageViewTitle.setBackgroundResource(R.drawable.v3_header_order_details);

                esignStepThreeDistCustomerBorderBgLL.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }

            // The two resubmit screen types override whatever header was chosen above with the
            // match-order title and icon.
            if (!TextUtils.isEmpty(mScreenTypeStr)) {

                if (mScreenTypeStr.equals("Order Esign Resubmit") || mScreenTypeStr.equals("Order Esign Resubmit edit")) {
                    headerTextViewTitle.setText(getResources()
                            .getString(R.string.esign_match_order));
                    headerImageViewTitle.setBackgroundResource(R.drawable.esign_match_order_header);

                    esignStepThreeDistCustomerBorderBgLL.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);

                }
            }

            // Container layouts are bound first because the client-specific visibility rules below
            // show or hide whole rows rather than single inputs.
            addressLayout = findViewById(R.id.esign_step_three_address_ll);
            apartmentLayout = findViewById(R.id.esign_step_three_apartment_ll);
            colonyLayout = findViewById(R.id.esign_step_three_colony_ll);
            cityLayout = findViewById(R.id.esign_step_three_customer_city_ll);
            stateLayout = findViewById(R.id.esign_step_three_dist_customer_state_ll);
            postalCodeLayout = findViewById(R.id.esign_step_three_dist_customer_postalcod_ll);
            streetsLayout = findViewById(R.id.esign_step_three_streets_references_ll);
            contactLayout = findViewById(R.id.esign_step_three_dist_customer_wheretocontact_ll);
            homePhoneLayout = findViewById(R.id.esign_step_three_esign_home_cell_ll);
            workPhoneLayout = findViewById(R.id.esign_step_three_esign_work_phone_ll);
            extensionLayout = findViewById(R.id.esign_step_three_extension_ll);
            verificationLayout = findViewById(R.id.esign_step_three_verification_code_ll);


            helpButton = (ImageView) findViewById(R.id.headerImgHelp);

            addressInput = (EditText) findViewById(R.id.esign_step_three_customer_address_et);

            apartmentInput = findViewById(R.id.esign_step_three_dist_customer_apartment_et);

            cityInput = (EditText) findViewById(R.id.esign_step_three_customer_city_et);

            stateInput = (EditText) findViewById(R.id.esign_step_three_dist_customer_state_et);

            postalCodeInput = findViewById(R.id.esign_step_three_dist_customer_postalcode_et);

            contactMethodInput = findViewById(R.id.esign_step_three_wheretocontact_et);

            homePhoneInput = findViewById(R.id.esign_step_three_esign_home_cell_et);

            workPhoneInput = findViewById(R.id.esign_step_three_esign_workphone_et);

            extensionInput = findViewById(R.id.esign_step_three_esign_extension_et);

            colonyInput = findViewById(R.id.esign_step_three_colony_et);

            streetsInput = findViewById(R.id.esign_step_three_streets_references_et);

            colonyLabel = findViewById(R.id.esign_step_three_colony_tv);

            backButton = (ImageView) findViewById(R.id.mto_back);
            okButton = (ImageView) findViewById(R.id.mto_ok);
            okButton.setImageResource(R.drawable.mto_ok_btn);

            slidingPanel = (SlidingPanelLayout) findViewById(R.id.esign_step_three_dist_customer_popUp_Window);

            panelDoneButton = findViewById(R.id.esign_step_three_sliding_panel_layout_done_button);

            contentScrollView = (NestedScrollView) findViewById(R.id.esign_step_three_dist_customer_content_ll);
            deleteButton = (ImageView) findViewById(R.id.mto_delete_btn);
            deleteButton.setImageResource(R.drawable.menu_delete);
            // Brazil shows address, city, state, postal code and the colony row relabelled with
            // the bairro string. Mexico shows the same rows plus streets and keeps the colony
            // label. Every other client shows apartment, contact method, both phones, extension
            // and verification, and hides colony and streets.
            if (isBrazilClient) {

                addressLayout.setVisibility(View.VISIBLE);
                cityLayout.setVisibility(View.VISIBLE);
                stateLayout.setVisibility(View.VISIBLE);
                postalCodeLayout.setVisibility(View.VISIBLE);
                apartmentLayout.setVisibility(View.GONE);
                colonyLayout.setVisibility(View.VISIBLE);
                streetsLayout.setVisibility(View.GONE);

                contactLayout.setVisibility(View.GONE);
                homePhoneLayout.setVisibility(View.GONE);
                workPhoneLayout.setVisibility(View.GONE);
                extensionLayout.setVisibility(View.GONE);
                verificationLayout.setVisibility(View.GONE);

                colonyLabel.setText(getResources().getString(R.string.bairro));
            } else if (isMexicoClient) {

                addressLayout.setVisibility(View.VISIBLE);
                colonyLayout.setVisibility(View.VISIBLE);
                cityLayout.setVisibility(View.VISIBLE);
                stateLayout.setVisibility(View.VISIBLE);
                postalCodeLayout.setVisibility(View.VISIBLE);
                streetsLayout.setVisibility(View.VISIBLE);

                apartmentLayout.setVisibility(View.GONE);
                contactLayout.setVisibility(View.GONE);
                homePhoneLayout.setVisibility(View.GONE);
                workPhoneLayout.setVisibility(View.GONE);
                extensionLayout.setVisibility(View.GONE);
                verificationLayout.setVisibility(View.GONE);

                colonyLabel.setText(getResources().getString(R.string.colony));
            } else {

                addressLayout.setVisibility(View.VISIBLE);
                apartmentLayout.setVisibility(View.VISIBLE);
                cityLayout.setVisibility(View.VISIBLE);
                stateLayout.setVisibility(View.VISIBLE);
                postalCodeLayout.setVisibility(View.VISIBLE);
                contactLayout.setVisibility(View.VISIBLE);
                homePhoneLayout.setVisibility(View.VISIBLE);
                workPhoneLayout.setVisibility(View.VISIBLE);
                extensionLayout.setVisibility(View.VISIBLE);
                verificationLayout.setVisibility(View.VISIBLE);

                streetsLayout.setVisibility(View.GONE);
                colonyLayout.setVisibility(View.GONE);

                colonyLabel.setText(getResources().getString(R.string.colony));
            }
            // Delete is hidden when editing from the documents list or in resubmit-edit mode and
            // shown for every other screen type; confirmDeleteOrder decides what a confirmed
            // delete removes.
            if (!mScreenTypeStr.equals("documents_list") && !mScreenTypeStr.equals("Order Esign Resubmit edit")){

                deleteButton.setVisibility(View.VISIBLE);
            }
            else {
                deleteButton.setVisibility(View.GONE);
            }

            // Every field routes clicks to onClick, but only stateInput and contactMethodInput act
            // there; typed fields respond through onTouch and onFocusChange, which
            // setFieldEditable installs.
            addressInput.setOnClickListener(this);
            apartmentInput.setOnClickListener(this);
            cityInput.setOnClickListener(this);
            stateInput.setOnClickListener(this);
            postalCodeInput.setOnClickListener(this);
            contactMethodInput.setOnClickListener(this);
            homePhoneInput.setOnClickListener(this);
            workPhoneInput.setOnClickListener(this);
            extensionInput.setOnClickListener(this);
            colonyInput.setOnClickListener(this);
            streetsInput.setOnClickListener(this);
            // A touch on the scroll area reaches onTouch, which hides the keyboard.
            contentScrollView.setOnTouchListener(this);


            backButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            // The picker panel starts hidden; only openOptionsPanel shows it.
            slidingPanel.setVisibility(View.GONE);
            panelDoneButton.setOnClickListener(this);
            helpButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

            // Both animations are loaded once and reused for every open and close of the panel.
            showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            hideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_hide);

            // Runs after the inputs are bound but before addTextWatchers, so writing saved values
            // into the fields does not pass through the length and spacing watchers.
            populateFields();

            // The list view is bound after populateFields; the adapters and selectOption only use
            // it once a picker opens or the states reply arrives.
            optionsListView = (ListView) findViewById(R.id.esign_step_three_customer_list_view);

            optionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    // A row tap commits at once with justHighlight true, writing the choice into
                    // its field even before Done is pressed.
                    selectOption(contactSelectionMode, position, true);
                }
            });

            // City takes letters only through an input filter that AppUtils installs.
            AppUtils.setLettersOnlyFilter(cityInput);

            // Watchers are attached only now, after the saved values are in place.
            addTextWatchers();

            // true puts each field into display mode: not focusable, cursor hidden, white text.
            // The first touch then reaches onTouch, which makes all typed fields focusable.
            // stateInput and contactMethodInput are left out because they open pickers instead of
            // taking typed text.
            setFieldEditable(addressInput, true);
            setFieldEditable(apartmentInput, true);
            setFieldEditable(cityInput, true);
            setFieldEditable(postalCodeInput, true);
            setFieldEditable(homePhoneInput, true);
            setFieldEditable(workPhoneInput, true);
            setFieldEditable(extensionInput, true);
            setFieldEditable(colonyInput, true);
            setFieldEditable(streetsInput, true);



        } catch (Exception e) {
            e.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * Returns whether the text holds only letters, accented ones included, underscores and spaces;
     * an empty string matches. For example "New York" and "São Paulo" both pass. A null argument
     * makes matcher throw, which is caught, opens the error screen once and returns false.
     */
    private boolean isAlphabeticText(String textInput) {
        try {
            Pattern stringPattern = Pattern.compile("^[\\p{L}_ ]*$");
            Matcher stringMatcher = stringPattern.matcher(textInput);
            return stringMatcher.matches();
        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
        return false;
    }

    /**
     * @param mInputBox input field view that needs to be hidden
     */
    private void hideKeyboardFor(EditText mInputBox) {
        // Uses this field's own window token, so the keyboard is hidden even if another view has
        // focus; onPause calls it for each typed field.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mInputBox.getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * Sends the current home/cell phone for a remote check; the decision to continue arrives later
     * through the handler's CHECK_PHONE_NUMBER branch, not as a return value.
     */
    private void verifyHomePhone(){
        // the home/cell phone must not already be registered before moving on
        validatePhoneNumber(mCustomerhomeCellPhoneStr);
    }

    /**
     * Saves the order or moves on to the next e-sign step.
     */
    private void navigateToHomeScreen() {

        System.out.println("EsignStepThreeActivity navigateToHomeScreen  mCustomerhomeCellPhoneStr  " + mCustomerhomeCellPhoneStr);
        System.out.println("EsignStepThreeActivity navigateToHomeScreen mEsignWitnessStr " + mEsignWitnessStr);
        try{

            // A missing distributor name stops here with a message, before anything is saved or
            // forwarded.
            if (TextUtils.isEmpty(distName)) {
                AppUtils.showMessageDialog(EsignStepThreeActivity.this, getResources().getString(R.string.selronix),
                        getResources().getString(R.string.select_distributor));
                return;
            }
            // An empty screen type matches neither branch below, so nothing would happen; it
            // returns early.
            if (TextUtils.isEmpty(mScreenTypeStr)) {
                return;
            }

            // Reads all profile rows through the app's Room database on the calling thread; the
            // billable-items answer stays false when no profile exists.
            List<ProfileEntity> profilesList  = SelronixApp.getDatabase(this).profileDao().getAll();

            boolean isOrderHasBillableItems = false;
            if(profilesList != null && profilesList.size() > 0) {
                isOrderHasBillableItems = DbQueryHelper.hasFlaggedItem(profilesList);
            }


            preferenceHelper = PreferenceManager.getInstance();
            preferenceHelper.init(this);
            boolean isJV = preferenceHelper.getBoolean("isjv", false);
            boolean isTD = preferenceHelper.getBoolean("istd", false);
            boolean isSP = false;
            // Both flags depend on the login role, the "isjv" and "istd" preferences and whether
            // any profile has billable items; isSP is always false here. They are stored in the
            // record and in updates.
            mPaymentFlagA = AppUtils.computeApprovalRequired(isDistributor, isJV, isTD, isOrderHasBillableItems, isSP);
            mPaymentFlagB = AppUtils.computeAutoApproved(isDistributor, isJV, isTD, isOrderHasBillableItems, isSP);

            // home_screen creates a new record or forwards to a later step; the documents_list and
            // resubmit branch further down updates the record with mOrderId instead.
            if (mScreenTypeStr.equals("home_screen")) {

                String strFullName;
                if (!TextUtils.isEmpty(mLanguage)) {

                    // Joins the name in the order the app language uses. With first F, middle M,
                    // last L, paternal P and maternal T: English gives "F M L", Español "F M P T",
                    // Português "F M T P". Brazil clients always get "F T". A middle name that is
                    // empty or the text "null" is left out, and any other language keeps the
                    // current mFullName.
                    switch (mLanguage) {
                        case "English":
                            if (isBrazilClient) {
                                strFullName = mFirstNameStr + " " + mMaternalNameStr;
                            } else {
                                strFullName = (mMiddleNameStr != null && mMiddleNameStr.length() > 0 && !TextUtils.isEmpty(mMiddleNameStr) && !mMiddleNameStr.equals("null")) ? mFirstNameStr + " " + mMiddleNameStr + " " + mlastNameStr : mFirstNameStr + " " + mlastNameStr;
                            }
                            break;
                        case "Español":
                            if (isBrazilClient) {
                                strFullName = mFirstNameStr + " " + mMaternalNameStr;
                            } else {
                                strFullName = (mMiddleNameStr != null && mMiddleNameStr.length() > 0 && !TextUtils.isEmpty(mMiddleNameStr) && !mMiddleNameStr.equals("null")) ? mFirstNameStr + " " + mMiddleNameStr + " " + mPaternalNameStr + " " + mMaternalNameStr : mFirstNameStr + " " + mPaternalNameStr + " " + mMaternalNameStr;
                            }
                            break;
                        case "Português":
                            if (isBrazilClient) {
                                strFullName = mFirstNameStr + " " + mMaternalNameStr;
                            } else {
                                strFullName = (mMiddleNameStr != null && mMiddleNameStr.length() > 0 && !TextUtils.isEmpty(mMiddleNameStr) && !mMiddleNameStr.equals("null")) ? mFirstNameStr + " " + mMiddleNameStr + " " + mMaternalNameStr + " " + mPaternalNameStr : mFirstNameStr + " " + mMaternalNameStr + " " + mPaternalNameStr;
                            }
                            break;
                        default:
                            strFullName = mFullName;
                            break;
                    }
                    mFullName = strFullName;
                }

                try {

                    // The first profile's distributor name, when non-empty, labels the new record;
                    // otherwise the intent's distName is used.
                    if(profilesList != null && profilesList.size() > 0) {
                        mDistName = profilesList.get(0).getJvSponsor();
                    }

                    String mDistNameLabel = !TextUtils.isEmpty(mDistName) ? mDistName : distName;

                    // The intent carries every value gathered so far so the next screen can
                    // rebuild the whole order; its keys must match those readIntentValues reads,
                    // since later steps send the same keys back.
                    Intent receiveProojectInofos = new Intent();
                    receiveProojectInofos.putExtra("distCountryCode", distCountryCode);
                    receiveProojectInofos.putExtra("distNumber", distNumber);
                    receiveProojectInofos.putExtra("distName", distName);
                    receiveProojectInofos.putExtra("distCountryName", distCountryName);
                    receiveProojectInofos.putExtra("mOrderId", mOrderId);
                    receiveProojectInofos.putExtra("DistributorEmail", distributorEmail);
                    receiveProojectInofos.putExtra("salesCode", mSalesCodeStr);
                    receiveProojectInofos.putExtra("distributorSalesCode", distributorSalesCodeStr);
                    receiveProojectInofos.putExtra("enable_payments", mEnablePaymentsInt);
                    receiveProojectInofos.putExtra("client", clientCode);
                    receiveProojectInofos.putExtra("order_type", mOrderTypeStr);
                    receiveProojectInofos.putExtra("APIOrderID", mApiOrderIDStr);
                    receiveProojectInofos.putExtra("screenType", mScreenTypeStr);
                    receiveProojectInofos.putExtra("default_distributor", mDefaultDistributor);
                    receiveProojectInofos.putExtra("self_distributor", mSelfDistributor);
                    receiveProojectInofos.putExtra("orderApproval", mOrderApprovalStr);
                    receiveProojectInofos.putExtra("salesperson1", mSalespersonStr);
                    receiveProojectInofos.putExtra("salesperson_email", mSalespersonEmailStr);
                    receiveProojectInofos.putExtra("esign_order_type", mEsignOrderTypeStr);
                    receiveProojectInofos.putExtra("esign_order_mode", mEsignOrderModeStr);
                    receiveProojectInofos.putExtra("esign_order_mode_by", mEsignOrderModeByStr);
                    receiveProojectInofos.putExtra("esign_witness_value", mEsignWitnessStr);
                    receiveProojectInofos.putExtra("first_name", mFirstNameStr);
                    receiveProojectInofos.putExtra("middle_name", mMiddleNameStr);
                    receiveProojectInofos.putExtra("last_name", mlastNameStr);
                    receiveProojectInofos.putExtra("paternal_name", mPaternalNameStr);
                    receiveProojectInofos.putExtra("maternal_name", mMaternalNameStr);
                    receiveProojectInofos.putExtra("customer_email", mCustomerEmailStr);
                    receiveProojectInofos.putExtra("customer_prefered_lang", mCustomerPreferredlangStr);
                    receiveProojectInofos.putExtra("customer_include_english_copie", mCustomerIncludeEnglishCopiesStr);
                    receiveProojectInofos.putExtra("customer_state", mCustomerStateStr);
                    receiveProojectInofos.putExtra("customer_state_abbrevation", mCustomerStateAbbreviationStr);
                    receiveProojectInofos.putExtra("customer_address", mCustomerAddressStr);
                    receiveProojectInofos.putExtra("customer_apartment", mCustomerApartmentStr);
                    receiveProojectInofos.putExtra("customer_city", mCustomerCityStr);
                    receiveProojectInofos.putExtra("customer_postalcode", mCustomerPostalcodeStr);
                    receiveProojectInofos.putExtra("customer_wheretocontact", mCustomerWheretoContactStr);
                    receiveProojectInofos.putExtra("customer_home_cell_phone", mCustomerhomeCellPhoneStr);
                    receiveProojectInofos.putExtra("customer_work_phone", mCustomerWorkPhoneStr);
                    receiveProojectInofos.putExtra("customer_extension", mCustomerExtensionStr);
                    receiveProojectInofos.putExtra("customer_colony", mColonyStr);
                    receiveProojectInofos.putExtra("customer_streets", mStreetsStr);

                    System.out.println("EsignStepThreeActivity ok click mColonyStr  " + mColonyStr);
                    System.out.println("EsignStepThreeActivity ok click mStreetsStr " + mStreetsStr);
                    receiveProojectInofos.putExtra("esign_witness_value", mEsignWitnessStr);
                    receiveProojectInofos.putExtra("witness_one_first_name", witnessonefirstNameStr);
                    receiveProojectInofos.putExtra("witness_one_last_name", witnessonelastNameStr);
                    receiveProojectInofos.putExtra("witness_one_email_name", witnessoneemailStr);
                    receiveProojectInofos.putExtra("witness_two_first_name", witnesstwofirstNameStr);
                    receiveProojectInofos.putExtra("witness_two_last_name", witnesstwolastNameStr);
                    receiveProojectInofos.putExtra("witness_two_email_name", witnesstwoemailStr);

                    // the e-sign order type decides whether the co-signer page comes next
                    if(isBrazilClient) {
                        // Brazil splits on financed order types first: financed types may need a
                        // co-signer or witness, while every non-financed Brazil order is saved
                        // directly in the else branch below.
                        boolean isFinancingEsignOrderStr = AppUtils.isBrazilFinancedType(EsignStepThreeActivity.this, isBrazilClient, mEsignOrderTypeStr);
                        System.out.println("EsignStepThreeActivity order type selection  isFinanced " + isFinancingEsignOrderStr);
                        if (isFinancingEsignOrderStr) {

                            String[] esignOrderTypesArray = getResources().getStringArray(R.array.esignordertypesforbrazil);
                            // Entries 2 and 4 of the Brazil order-type array need a co-signer; the
                            // comparison ignores case.
                            boolean isCoSigner = mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[2]) || mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[4]);

                            System.out.println("EsignStepThreeActivity isCosigner " + isCoSigner);

                            if (isCoSigner) {

                                receiveProojectInofos.putExtra("cosigner_first_name", mCosignerFirstNameStr);
                                receiveProojectInofos.putExtra("cosigner_middle_name", mCosignerMiddleNameStr);
                                receiveProojectInofos.putExtra("cosigner_last_name", mCosignerLastNameStr);
                                receiveProojectInofos.putExtra("cosigner_perternal_name", mCosignerPaternalNameStr);
                                receiveProojectInofos.putExtra("cosigner_maternal_name", mCosignerMaternalNameStr);
                                receiveProojectInofos.putExtra("cosigner_email", mCosignerEmailStr);
                                receiveProojectInofos.putExtra("cosigner_cell_phone", mCosignerCellPhoneStr);
                                receiveProojectInofos.putExtra("same_address_as_customer", mSameAddressAsCustomerStr);

                                // Returns without finish, so this screen stays on the back stack
                                // beneath the co-signer step; only the saving branches close it.
                                receiveProojectInofos.setClass(this, EsignStepFourActivty.class);
                                startActivity(receiveProojectInofos);
                                return;
                            } else{//else no need to goto co signer

                                // A null, empty or "null" witness value returns without saving or
                                // moving on.
                                if (mEsignWitnessStr != null && mEsignWitnessStr.length() > 0 && !TextUtils.isEmpty(mEsignWitnessStr) && !mEsignWitnessStr.equals("null")) {

                                    if (mEsignWitnessStr.equals(getResources().getString(R.string.yes))) {//if witness flow there or not
                                        if (mScreenTypeStr.equals("Order Esign Resubmit") || mScreenTypeStr.equals("Order Esign Resubmit edit")) {
                                            receiveProojectInofos.putExtra("esign_matchtype", mESignMatchTypeStr);
                                            receiveProojectInofos.putExtra("match_to_envelopeid", mMatchToEnvelopeIdStr);
                                        }
                                        receiveProojectInofos.putExtra("is_witness_cosigner", false);
                                        // The witness screen is started with is_witness_cosigner
                                        // false and, for resubmit screen types, the match details;
                                        // this screen again stays on the stack.
                                        receiveProojectInofos.setClass(this, EsignStepFiveWitnessOneActivity.class);
                                        startActivity(receiveProojectInofos);
                                        return;
                                    }
                                    else {//else no need to goto witness page

                                        // Saving a new order sets the first-time flag and
                                        // remembers the distributor number and country code in
                                        // preferences for the next e-sign order, then builds and
                                        // inserts the record.
                                        firstTimeOrder = true;
                                        // remember the distributor for the next e-sign order
                                        preferenceHelper.putString("esign_eod_distributor_number", distNumber);
                                        preferenceHelper.putString("esign_eod_distributor_countrycode", distCountryCode);
                                        preferenceHelper.putBoolean("esign_eod_firsttime_order", firstTimeOrder);

                                        //save records
                                        OrderRecord order = new OrderRecord(0, Integer.parseInt(distNumber), distCountryCode, mFirstNameStr, mMiddleNameStr, mMaternalNameStr, mPaternalNameStr, mlastNameStr, new Date(),
                                                0, "NEW", distCountryName, distName, 0, 0, "abc", mSalesCodeStr, distNumber, clientCode, "abc", "abc", mFullName, "abc", "",
                                                "abc", "abc", "abc", "12345", distributorSalesCodeStr, "abc", "abc", "10.12345", "10.12345",
                                                "version 8.3", "version 8.3", "12345", "NEW", "abc", "abc", mDistNameLabel, "abc",
                                                "EN", "abc", 0, 0, mEnablePaymentsInt, "abc", 0, mPaymentFlagA, mPaymentFlagB, "true", mSalespersonStr, mSalespersonEmailStr, mEsignOrderTypeStr, mEsignOrderModeStr,
                                                "", mEsignOrderModeByStr, mCustomerPreferredlangStr, mCustomerEmailStr, mCustomerIncludeEnglishCopiesStr, mCustomerAddressStr, mCustomerApartmentStr, mCustomerCityStr, mCustomerStateStr, mCustomerStateAbbreviationStr,
                                                mCustomerPostalcodeStr, mCustomerWheretoContactStr, mCustomerhomeCellPhoneStr, mCustomerWorkPhoneStr, mCustomerExtensionStr, "false", "",
                                                "", "", "", "", "", "", "", "",
                                                mESignMatchTypeStr, mMatchToEnvelopeIdStr, mColonyStr, mStreetsStr, mEsignWitnessStr, "", "", "", "", "", "",
                                                buildEsignatureModels(mOrderApprovalStr));

                                        // The record above parses distNumber with
                                        // Integer.parseInt, so a non-numeric number throws before
                                        // this insert and lands in the catch, which shows the
                                        // error screen and brings OK back. The signer list comes
                                        // from buildEsignatureModels using mOrderApprovalStr.
                                        orderViewModel.insert(order);

                                        // With CLEAR_TOP, an order main screen already in the task
                                        // is brought forward and the screens above it are closed;
                                        // isAnimationFlag is set for it.
                                        Intent mFirmentoActivity = new Intent(this, OrderMainScreenActivity.class);
                                        mFirmentoActivity.putExtra("isAnimationFlag", true);
                                        mFirmentoActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(mFirmentoActivity);
                                    }
                                } else {
                                    return;
                                }

                            }
                        }
                        else {
                            // Non-financed Brazil orders skip both the co-signer and witness
                            // screens and are saved at once.
                            firstTimeOrder = true;
                            // remember the distributor for the next e-sign order
                            preferenceHelper.putString("esign_eod_distributor_number", distNumber);
                            preferenceHelper.putString("esign_eod_distributor_countrycode", distCountryCode);
                            preferenceHelper.putBoolean("esign_eod_firsttime_order", firstTimeOrder);

                            //save records
                            OrderRecord order = new OrderRecord(0, Integer.parseInt(distNumber), distCountryCode, mFirstNameStr, mMiddleNameStr, mMaternalNameStr, mPaternalNameStr, mlastNameStr, new Date(),
                                    0, "NEW", distCountryName, distName, 0, 0, "abc", mSalesCodeStr, distNumber, clientCode, "abc", "abc", mFullName, "abc", "",
                                    "abc", "abc", "abc", "12345", distributorSalesCodeStr, "abc", "abc", "10.12345", "10.12345",
                                    "version 8.3", "version 8.3", "12345", "NEW", "abc", "abc", mDistNameLabel, "abc",
                                    "EN", "abc", 0, 0, mEnablePaymentsInt, "abc", 0, mPaymentFlagA, mPaymentFlagB, "true", mSalespersonStr, mSalespersonEmailStr, mEsignOrderTypeStr, mEsignOrderModeStr,
                                    "", mEsignOrderModeByStr, mCustomerPreferredlangStr, mCustomerEmailStr, mCustomerIncludeEnglishCopiesStr, mCustomerAddressStr, mCustomerApartmentStr, mCustomerCityStr, mCustomerStateStr, mCustomerStateAbbreviationStr,
                                    mCustomerPostalcodeStr, mCustomerWheretoContactStr, mCustomerhomeCellPhoneStr, mCustomerWorkPhoneStr, mCustomerExtensionStr, "false", "",
                                    "", "", "", "", "", "", "", "",
                                    mESignMatchTypeStr, mMatchToEnvelopeIdStr, mColonyStr, mStreetsStr, mEsignWitnessStr, "", "", "", "", "", "",
                                    buildEsignatureModels(mOrderApprovalStr));

                            orderViewModel.insert(order);

                            Intent mFirmentoActivity = new Intent(this, OrderMainScreenActivity.class);
                            mFirmentoActivity.putExtra("isAnimationFlag", true);
                            mFirmentoActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mFirmentoActivity);
                        }
                    } else {

                        // Mexico and all other clients need a co-signer only for entry 2 of their
                        // own order-type array; there is no witness check on this path.
                        boolean isCoSigner = false;

                        //general condition for other country orders
                        if (isMexicoClient) {
                            String[] esignOrderTypesArray = getResources().getStringArray(R.array.esignordertypesformexico);
                            // Case is ignored when matching the order type against entry 2 of the
                            // Mexico array.
                            isCoSigner = mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[2]);

                        } else {
                            String[] esignOrderTypesArray = getResources().getStringArray(R.array.esignordertypes);
                            isCoSigner = mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[2]);
                        }

                        System.out.println("EsignStepThreeActivity isCosigner " + isCoSigner);

                        // A co-signer order forwards the co-signer values and keeps this screen on
                        // the stack; anything else is saved as a new record.
                        if (isCoSigner) {

                            receiveProojectInofos.putExtra("cosigner_first_name", mCosignerFirstNameStr);
                            receiveProojectInofos.putExtra("cosigner_middle_name", mCosignerMiddleNameStr);
                            receiveProojectInofos.putExtra("cosigner_last_name", mCosignerLastNameStr);
                            receiveProojectInofos.putExtra("cosigner_perternal_name", mCosignerPaternalNameStr);
                            receiveProojectInofos.putExtra("cosigner_maternal_name", mCosignerMaternalNameStr);
                            receiveProojectInofos.putExtra("cosigner_email", mCosignerEmailStr);
                            receiveProojectInofos.putExtra("cosigner_cell_phone", mCosignerCellPhoneStr);
                            receiveProojectInofos.putExtra("same_address_as_customer", mSameAddressAsCustomerStr);

                            receiveProojectInofos.setClass(this, EsignStepFourActivty.class);
                            startActivity(receiveProojectInofos);
                            return;
                        }
                        else {

                            firstTimeOrder = true;
                            // remember the distributor for the next e-sign order
                            preferenceHelper.putString("esign_eod_distributor_number", distNumber);
                            preferenceHelper.putString("esign_eod_distributor_countrycode", distCountryCode);
                            preferenceHelper.putBoolean("esign_eod_firsttime_order", firstTimeOrder);

                            //save records
                            OrderRecord order = new OrderRecord(0, Integer.parseInt(distNumber), distCountryCode, mFirstNameStr, mMiddleNameStr, mMaternalNameStr, mPaternalNameStr, mlastNameStr, new Date(),
                                    0, "NEW", distCountryName, distName, 0, 0, "abc", mSalesCodeStr, distNumber, clientCode, "abc", "abc", mFullName, "abc", "",
                                    "abc", "abc", "abc", "12345", distributorSalesCodeStr, "abc", "abc", "10.12345", "10.12345",
                                    "version 8.3", "version 8.3", "12345", "NEW", "abc", "abc", mDistNameLabel, "abc",
                                    "EN", "abc", 0, 0, mEnablePaymentsInt, "abc", 0, mPaymentFlagA, mPaymentFlagB, "true", mSalespersonStr, mSalespersonEmailStr, mEsignOrderTypeStr, mEsignOrderModeStr,
                                    "", mEsignOrderModeByStr, mCustomerPreferredlangStr, mCustomerEmailStr, mCustomerIncludeEnglishCopiesStr, mCustomerAddressStr, mCustomerApartmentStr, mCustomerCityStr, mCustomerStateStr, mCustomerStateAbbreviationStr,
                                    mCustomerPostalcodeStr, mCustomerWheretoContactStr, mCustomerhomeCellPhoneStr, mCustomerWorkPhoneStr, mCustomerExtensionStr, "false", "",
                                    "", "", "", "", "", "", "", "",
                                    mESignMatchTypeStr, mMatchToEnvelopeIdStr, mColonyStr, mStreetsStr, mEsignWitnessStr, "", "", "", "", "", "",
                                    buildEsignatureModels(mOrderApprovalStr));

                            orderViewModel.insert(order);

                            Intent mFirmentoActivity = new Intent(this, OrderMainScreenActivity.class);
                            mFirmentoActivity.putExtra("isAnimationFlag", true);
                            mFirmentoActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mFirmentoActivity);
                        }
                    }
                    // Reached only after a save, because the co-signer and witness branches return
                    // first; it closes this screen behind the order main screen.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    if(!errorScreenShown) {
                        errorScreenShown=true;
                        Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                        String errorFromType = "esign_step3";
                        mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                        startActivity(mErrorIntent);
                    }
                    // Any failure while building or saving shows the error screen once and brings
                    // the OK button back for another try.
                    setNextEnabled(true);
                }
            }else if (mScreenTypeStr.equals("documents_list") || mScreenTypeStr.equals("Order Esign Resubmit") || mScreenTypeStr.equals("Order Esign Resubmit edit")) {

                // align the last and paternal names with the app language
                if(!TextUtils.isEmpty(mLanguage)){
                    // Edit and resubmit flows copy one surname into the other so both agree with
                    // the app language: English keeps the last name and copies it to paternal,
                    // Spanish and Portuguese keep the paternal name and copy it to last.
                    switch (mLanguage) {
                        case "English":
                            mPaternalNameStr = mlastNameStr;
                            break;
                        case "Español":
                            mlastNameStr = mPaternalNameStr;
                            break;
                        case "Português":
                            mlastNameStr = mPaternalNameStr;
                            break;
                    }
                }

                // Same joining rules as the home_screen branch, applied after the surnames were
                // aligned above.
                String strFullNames;
                if (!TextUtils.isEmpty(mLanguage)) {

                    switch (mLanguage) {
                        case "English":

                            if(isBrazilClient){
                                strFullNames = mFirstNameStr + " " + mMaternalNameStr;
                            }
                            else {
                                strFullNames = (mMiddleNameStr != null && mMiddleNameStr.length() > 0 && !TextUtils.isEmpty(mMiddleNameStr) && !mMiddleNameStr.equals("null")) ? mFirstNameStr + " " + mMiddleNameStr + " " + mlastNameStr : mFirstNameStr + " " + mlastNameStr;
                            }
                            break;
                        case "Español":


                            if(isBrazilClient){
                                strFullNames = mFirstNameStr + " " + mMaternalNameStr;
                            }
                            else {
                                strFullNames = (mMiddleNameStr != null && mMiddleNameStr.length() > 0 && !TextUtils.isEmpty(mMiddleNameStr) && !mMiddleNameStr.equals("null")) ? mFirstNameStr + " " + mMiddleNameStr + " " + mPaternalNameStr + " " + mMaternalNameStr : mFirstNameStr + " " + mPaternalNameStr + " " + mMaternalNameStr;
                            }
                            break;
                        case "Português":

                            if(isBrazilClient){
                                strFullNames = mFirstNameStr + " " + mMaternalNameStr;
                            }
                            else {
                                strFullNames = (mMiddleNameStr != null && mMiddleNameStr.length() > 0 && !TextUtils.isEmpty(mMiddleNameStr) && !mMiddleNameStr.equals("null")) ? mFirstNameStr + " " + mMiddleNameStr + " " + mMaternalNameStr + " " + mPaternalNameStr : mFirstNameStr + " " + mMaternalNameStr + " " + mPaternalNameStr;
                            }
                            break;
                        default:
                            strFullNames = mFullName;
                            break;
                    }
                    mFullName = strFullNames;
                }

                try {

                    // Carries the same keys as the home_screen branch so the co-signer and witness
                    // screens receive a complete order in edit flows too.
                    Intent receiveProojectInofos = new Intent();
                    receiveProojectInofos.putExtra("distCountryCode", distCountryCode);
                    receiveProojectInofos.putExtra("distNumber", distNumber);
                    receiveProojectInofos.putExtra("distName", distName);
                    receiveProojectInofos.putExtra("distCountryName", distCountryName);
                    receiveProojectInofos.putExtra("DistributorEmail", distributorEmail);
                    receiveProojectInofos.putExtra("mOrderId", mOrderId);
                    receiveProojectInofos.putExtra("salesCode", mSalesCodeStr);
                    receiveProojectInofos.putExtra("distributorSalesCode", distributorSalesCodeStr);
                    receiveProojectInofos.putExtra("enable_payments", mEnablePaymentsInt);
                    receiveProojectInofos.putExtra("client", clientCode);
                    receiveProojectInofos.putExtra("order_type", mOrderTypeStr);
                    receiveProojectInofos.putExtra("APIOrderID", mApiOrderIDStr);
                    receiveProojectInofos.putExtra("screenType", mScreenTypeStr);
                    receiveProojectInofos.putExtra("default_distributor", mDefaultDistributor);
                    receiveProojectInofos.putExtra("self_distributor", mSelfDistributor);
                    receiveProojectInofos.putExtra("orderApproval", mOrderApprovalStr);
                    receiveProojectInofos.putExtra("salesperson1", mSalespersonStr);
                    receiveProojectInofos.putExtra("salesperson_email", mSalespersonEmailStr);
                    receiveProojectInofos.putExtra("esign_order_type", mEsignOrderTypeStr);
                    receiveProojectInofos.putExtra("esign_order_mode", mEsignOrderModeStr);
                    receiveProojectInofos.putExtra("esign_order_mode_by", mEsignOrderModeByStr);
                    receiveProojectInofos.putExtra("esign_witness_value", mEsignWitnessStr);
                    receiveProojectInofos.putExtra("first_name", mFirstNameStr);
                    receiveProojectInofos.putExtra("middle_name", mMiddleNameStr);
                    receiveProojectInofos.putExtra("last_name", mlastNameStr);
                    receiveProojectInofos.putExtra("paternal_name", mPaternalNameStr);
                    receiveProojectInofos.putExtra("maternal_name", mMaternalNameStr);
                    receiveProojectInofos.putExtra("customer_email", mCustomerEmailStr);
                    receiveProojectInofos.putExtra("customer_prefered_lang", mCustomerPreferredlangStr);
                    receiveProojectInofos.putExtra("customer_include_english_copie", mCustomerIncludeEnglishCopiesStr);
                    receiveProojectInofos.putExtra("customer_state", mCustomerStateStr);
                    receiveProojectInofos.putExtra("customer_state_abbrevation", mCustomerStateAbbreviationStr);
                    receiveProojectInofos.putExtra("customer_address", mCustomerAddressStr);
                    receiveProojectInofos.putExtra("customer_apartment", mCustomerApartmentStr);
                    receiveProojectInofos.putExtra("customer_city", mCustomerCityStr);
                    receiveProojectInofos.putExtra("customer_postalcode", mCustomerPostalcodeStr);
                    receiveProojectInofos.putExtra("customer_wheretocontact", mCustomerWheretoContactStr);
                    receiveProojectInofos.putExtra("customer_home_cell_phone", mCustomerhomeCellPhoneStr);
                    receiveProojectInofos.putExtra("customer_work_phone", mCustomerWorkPhoneStr);
                    receiveProojectInofos.putExtra("customer_extension", mCustomerExtensionStr);
                    receiveProojectInofos.putExtra("customer_colony", mColonyStr);
                    receiveProojectInofos.putExtra("customer_streets", mStreetsStr);

                    System.out.println("EsignStepThreeActivity ok click mColonyStr  " + mColonyStr);
                    System.out.println("EsignStepThreeActivity ok click mStreetsStr " + mStreetsStr);
                    receiveProojectInofos.putExtra("esign_witness_value", mEsignWitnessStr);
                    receiveProojectInofos.putExtra("witness_one_first_name", witnessonefirstNameStr);
                    receiveProojectInofos.putExtra("witness_one_last_name", witnessonelastNameStr);
                    receiveProojectInofos.putExtra("witness_one_email_name", witnessoneemailStr);
                    receiveProojectInofos.putExtra("witness_two_first_name", witnesstwofirstNameStr);
                    receiveProojectInofos.putExtra("witness_two_last_name", witnesstwolastNameStr);
                    receiveProojectInofos.putExtra("witness_two_email_name", witnesstwoemailStr);


                    // the e-sign order type decides whether the co-signer page comes next
                    if(isBrazilClient) {
                        // As for new orders, financed Brazil types may need a co-signer or
                        // witness; the difference in this branch is that saving updates the
                        // existing row rather than inserting one.
                        boolean isFinancingEsignOrderStr = AppUtils.isBrazilFinancedType(EsignStepThreeActivity.this, isBrazilClient, mEsignOrderTypeStr);
                        System.out.println("EsignStepThreeActivity order type selection  isFinanced " + isFinancingEsignOrderStr);
                        if (isFinancingEsignOrderStr) {

                            String[] esignOrderTypesArray = getResources().getStringArray(R.array.esignordertypesforbrazil);
                            // Entries 2 and 4 of the Brazil order-type array need a co-signer,
                            // matched ignoring case.
                            boolean isCoSigner = mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[2]) || mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[4]);

                            System.out.println("EsignStepThreeActivity isCosigner " + isCoSigner);

                            if (isCoSigner) {
                                receiveProojectInofos.putExtra("cosigner_first_name", mCosignerFirstNameStr);
                                receiveProojectInofos.putExtra("cosigner_middle_name", mCosignerMiddleNameStr);
                                receiveProojectInofos.putExtra("cosigner_last_name", mCosignerLastNameStr);
                                receiveProojectInofos.putExtra("cosigner_perternal_name", mCosignerPaternalNameStr);
                                receiveProojectInofos.putExtra("cosigner_maternal_name", mCosignerMaternalNameStr);
                                receiveProojectInofos.putExtra("cosigner_email", mCosignerEmailStr);
                                receiveProojectInofos.putExtra("cosigner_cell_phone", mCosignerCellPhoneStr);
                                receiveProojectInofos.putExtra("same_address_as_customer", mSameAddressAsCustomerStr);

                                // resubmitted orders carry their match details forward
                                if (mScreenTypeStr.equals("Order Esign Resubmit") || mScreenTypeStr.equals("Order Esign Resubmit edit")) {
                                    receiveProojectInofos.putExtra("esign_matchtype", mESignMatchTypeStr);
                                    receiveProojectInofos.putExtra("match_to_envelopeid", mMatchToEnvelopeIdStr);
                                }


                                receiveProojectInofos.setClass(this, EsignStepFourActivty.class);
                                startActivity(receiveProojectInofos);
                                return;
                            }else{

                                // A null, empty or "null" witness value returns without updating
                                // or moving on.
                                if (mEsignWitnessStr != null && mEsignWitnessStr.length() > 0 && !TextUtils.isEmpty(mEsignWitnessStr) && !mEsignWitnessStr.equals("null")) {

                                    if (mEsignWitnessStr.equals(getResources().getString(R.string.yes))) {

                                        // resubmitted orders carry their match details forward
                                        if (mScreenTypeStr.equals("Order Esign Resubmit") || mScreenTypeStr.equals("Order Esign Resubmit edit")) {
                                            receiveProojectInofos.putExtra("esign_matchtype", mESignMatchTypeStr);
                                            receiveProojectInofos.putExtra("match_to_envelopeid", mMatchToEnvelopeIdStr);
                                        }
                                        receiveProojectInofos.putExtra("is_witness_cosigner", false);
                                        receiveProojectInofos.setClass(this, EsignStepFiveWitnessOneActivity.class);
                                        startActivity(receiveProojectInofos);
                                        return;
                                    }
                                    else {//else no need to goto witness page

                                        // Updates the row identified by mOrderId with every
                                        // current value, a fresh date and a rebuilt signer list,
                                        // on the calling thread.
                                        SelronixApp.getDatabase(EsignStepThreeActivity.this).orderDao().updateOrder(mOrderId,
                                                distNumber, distName, distCountryCode, distCountryName, mFirstNameStr, mMiddleNameStr, mlastNameStr, mMaternalNameStr,
                                                mPaternalNameStr, mFullName, mEnablePaymentsInt, mApiOrderIDStr, new Date(), clientCode, mPaymentFlagA, mPaymentFlagB, "true",
                                                mSalespersonStr, mSalespersonEmailStr, mEsignOrderTypeStr, mEsignOrderModeStr, mEsignOrderModeByStr, mCustomerPreferredlangStr, mCustomerEmailStr, mCustomerIncludeEnglishCopiesStr, mCustomerAddressStr,
                                                mCustomerApartmentStr, mCustomerCityStr, mCustomerStateStr, mCustomerStateAbbreviationStr,
                                                mCustomerPostalcodeStr, mCustomerWheretoContactStr, mCustomerhomeCellPhoneStr, mCustomerWorkPhoneStr, mCustomerExtensionStr, "false", "", "", "", "",
                                                "", "", "", "", "",
                                                mESignMatchTypeStr, mMatchToEnvelopeIdStr,  mColonyStr, mStreetsStr, mEsignWitnessStr, "", "", "", "", "", "",
                                                buildEsignatureModels(mOrderApprovalStr));

                                        // resubmitted orders return to the order list
                                        if (mScreenTypeStr.equals("Order Esign Resubmit")) {

                                            // Only plain resubmits return to the order list here;
                                            // documents_list and resubmit-edit fall through to
                                            // finishAffinity after the update.
                                            Intent mFirmentoActivity = new Intent(this, OrderMainScreenActivity.class);
                                            mFirmentoActivity.putExtra("isAnimationFlag", true);
                                            mFirmentoActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mFirmentoActivity);
                                            finish();
                                            return;
                                        }
                                    }
                                } else {
                                    return;
                                }

                            }
                        }
                        else {

                            // Non-financed Brazil orders in edit flows still check entries 2 and 4
                            // of the Brazil array for a co-signer before updating.
                            String[] esignOrderTypesArray = getResources().getStringArray(R.array.esignordertypesforbrazil);
                            boolean isCoSigner = mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[2]) || mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[4]);

                            System.out.println("EsignStepThreeActivity isCosigner " + isCoSigner);

                            if (isCoSigner) {
                                receiveProojectInofos.putExtra("cosigner_first_name", mCosignerFirstNameStr);
                                receiveProojectInofos.putExtra("cosigner_middle_name", mCosignerMiddleNameStr);
                                receiveProojectInofos.putExtra("cosigner_last_name", mCosignerLastNameStr);
                                receiveProojectInofos.putExtra("cosigner_perternal_name", mCosignerPaternalNameStr);
                                receiveProojectInofos.putExtra("cosigner_maternal_name", mCosignerMaternalNameStr);
                                receiveProojectInofos.putExtra("cosigner_email", mCosignerEmailStr);
                                receiveProojectInofos.putExtra("cosigner_cell_phone", mCosignerCellPhoneStr);
                                receiveProojectInofos.putExtra("same_address_as_customer", mSameAddressAsCustomerStr);

                                // resubmitted orders carry their match details forward
                                if (mScreenTypeStr.equals("Order Esign Resubmit") || mScreenTypeStr.equals("Order Esign Resubmit edit")) {
                                    receiveProojectInofos.putExtra("esign_matchtype", mESignMatchTypeStr);
                                    receiveProojectInofos.putExtra("match_to_envelopeid", mMatchToEnvelopeIdStr);
                                }

                                receiveProojectInofos.setClass(this, EsignStepFourActivty.class);
                                startActivity(receiveProojectInofos);
                                return;
                            }

                            // The same update as the financed branch, for a Brazil order with no
                            // co-signer; no witness check happens on this path.
                            SelronixApp.getDatabase(EsignStepThreeActivity.this).orderDao().updateOrder(mOrderId,
                                    distNumber, distName, distCountryCode, distCountryName, mFirstNameStr, mMiddleNameStr, mlastNameStr, mMaternalNameStr,
                                    mPaternalNameStr, mFullName, mEnablePaymentsInt, mApiOrderIDStr, new Date(), clientCode, mPaymentFlagA, mPaymentFlagB, "true",
                                    mSalespersonStr, mSalespersonEmailStr, mEsignOrderTypeStr, mEsignOrderModeStr, mEsignOrderModeByStr, mCustomerPreferredlangStr, mCustomerEmailStr, mCustomerIncludeEnglishCopiesStr, mCustomerAddressStr,
                                    mCustomerApartmentStr, mCustomerCityStr, mCustomerStateStr, mCustomerStateAbbreviationStr,
                                    mCustomerPostalcodeStr, mCustomerWheretoContactStr, mCustomerhomeCellPhoneStr, mCustomerWorkPhoneStr, mCustomerExtensionStr, "false", "", "", "", "",
                                    "", "", "", "", "",
                                    mESignMatchTypeStr, mMatchToEnvelopeIdStr,  mColonyStr, mStreetsStr, mEsignWitnessStr, "", "", "", "", "", "",
                                    buildEsignatureModels(mOrderApprovalStr));
                            // resubmitted orders return to the order list
                            if (mScreenTypeStr.equals("Order Esign Resubmit")) {

                                Intent mFirmentoActivity = new Intent(this, OrderMainScreenActivity.class);
                                mFirmentoActivity.putExtra("isAnimationFlag", true);
                                mFirmentoActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mFirmentoActivity);
                                finish();
                                return;
                            }

                        }
                    }else{

                        // Mexico and other clients need a co-signer only for entry 2 of their own
                        // order-type array, matched ignoring case.
                        boolean isCoSigner = false;

                        //general condition for other country orders
                        if(isMexicoClient) {
                            String[] esignOrderTypesArray = getResources().getStringArray(R.array.esignordertypesformexico);
                            isCoSigner = mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[2]);
                        }
                        else{
                            String[] esignOrderTypesArray = getResources().getStringArray(R.array.esignordertypes);
                            isCoSigner = mEsignOrderTypeStr.equalsIgnoreCase(esignOrderTypesArray[2]);
                        }


                        System.out.println("EsignStepThreeActivity isCosigner " + isCoSigner);

                        if (isCoSigner) {

                            receiveProojectInofos.putExtra("cosigner_first_name", mCosignerFirstNameStr);
                            receiveProojectInofos.putExtra("cosigner_middle_name", mCosignerMiddleNameStr);
                            receiveProojectInofos.putExtra("cosigner_last_name", mCosignerLastNameStr);
                            receiveProojectInofos.putExtra("cosigner_perternal_name", mCosignerPaternalNameStr);
                            receiveProojectInofos.putExtra("cosigner_maternal_name", mCosignerMaternalNameStr);
                            receiveProojectInofos.putExtra("cosigner_email", mCosignerEmailStr);
                            receiveProojectInofos.putExtra("cosigner_cell_phone", mCosignerCellPhoneStr);
                            receiveProojectInofos.putExtra("same_address_as_customer", mSameAddressAsCustomerStr);

                            // resubmitted orders carry their match details forward
                            if (mScreenTypeStr.equals("Order Esign Resubmit") || mScreenTypeStr.equals("Order Esign Resubmit edit")) {
                                receiveProojectInofos.putExtra("esign_matchtype", mESignMatchTypeStr);
                                receiveProojectInofos.putExtra("match_to_envelopeid", mMatchToEnvelopeIdStr);
                            }

                            receiveProojectInofos.setClass(this, EsignStepFourActivty.class);
                            startActivity(receiveProojectInofos);
                            return;
                        }
                        else {

                            SelronixApp.getDatabase(EsignStepThreeActivity.this).orderDao().updateOrder(mOrderId,
                                    distNumber, distName, distCountryCode, distCountryName, mFirstNameStr, mMiddleNameStr, mlastNameStr, mMaternalNameStr,
                                    mPaternalNameStr, mFullName, mEnablePaymentsInt, mApiOrderIDStr, new Date(), clientCode, mPaymentFlagA, mPaymentFlagB, "true",
                                    mSalespersonStr, mSalespersonEmailStr, mEsignOrderTypeStr, mEsignOrderModeStr, mEsignOrderModeByStr, mCustomerPreferredlangStr, mCustomerEmailStr, mCustomerIncludeEnglishCopiesStr, mCustomerAddressStr,
                                    mCustomerApartmentStr, mCustomerCityStr, mCustomerStateStr, mCustomerStateAbbreviationStr,
                                    mCustomerPostalcodeStr, mCustomerWheretoContactStr, mCustomerhomeCellPhoneStr, mCustomerWorkPhoneStr, mCustomerExtensionStr, "false", "", "", "", "",
                                    "", "", "", "", "",
                                    mESignMatchTypeStr, mMatchToEnvelopeIdStr,  mColonyStr, mStreetsStr, mEsignWitnessStr, "", "", "", "", "", "",
                                    buildEsignatureModels(mOrderApprovalStr));
                            // resubmitted orders return to the order list
                            if (mScreenTypeStr.equals("Order Esign Resubmit")) {

                                Intent mFirmentoActivity = new Intent(this, OrderMainScreenActivity.class);
                                mFirmentoActivity.putExtra("isAnimationFlag", true);
                                mFirmentoActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mFirmentoActivity);
                                finish();
                                return;
                            }
                        }
                    }
                    // Closes this screen and the screens below it in the task that share its
                    // affinity, after an update from the documents list or in resubmit-edit mode.
                    finishAffinity();
                }catch(Exception e){
                    e.printStackTrace();
                    if(!errorScreenShown) {
                        errorScreenShown=true;
                        Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                        String errorFromType = "esign_step3";
                        mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                        startActivity(mErrorIntent);
                    }
                    setNextEnabled(true);
                }
            }


        }catch (Exception ex){
            // Catches failures before either branch starts, such as reading profiles or
            // preferences, and lets the user retry.
            setNextEnabled(true);
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * marks the client as Brazil when the client code is "BZ"
     */
    private void setBrazilClient(String strClient) {
        // Matching ignores case, so "bz" also counts; null, empty and the text "null" clear the
        // flag without throwing.
        if (strClient != null && strClient.length() > 0 && !TextUtils.isEmpty(strClient) && !strClient.equals("null") && strClient.equalsIgnoreCase("BZ")) {
            isBrazilClient = true;
        } else {
            isBrazilClient = false;
        }

        System.out.println("EsignStepTwoActivity saveMexicoClient isBrazilClient " + isBrazilClient);
    }

    /**
     * marks the client as Mexico when the client code is "MX"
     */
    private void setMexicoClient(String strClient) {

        // Same checks as setBrazilClient but for "MX", again ignoring case.
        if (strClient != null && strClient.length() > 0 && !TextUtils.isEmpty(strClient) && !strClient.equals("null") && strClient.equalsIgnoreCase("MX")) {
            isMexicoClient = true;
        } else {
            isMexicoClient = false;
        }

        System.out.println("EsignStepTwoActivity saveMexicoClient isMexicoClient " + isMexicoClient);
    }

    /**
     * animate focus change styles
     *
     * @param mInputEditText
     * @param hasFocus
     */
    private void setFieldFocusStyle(EditText mInputEditText, boolean hasFocus) {

        try {

            // A focused field gets the selected background, black text and a visible cursor; on
            // blur it gets the normal border, white text and no error, while the cursor is left as
            // it was.
            if (hasFocus) {

                mInputEditText.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                mInputEditText.setTextColor(Color.BLACK);
                mInputEditText.setCursorVisible(true);
            } else {
                mInputEditText.setBackgroundResource(R.drawable.rounded_border_text_view);
                mInputEditText.setTextColor(Color.WHITE);
                mInputEditText.setError(null);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * @param mTargetEditText
     * @param resID
     */
    private void setRightDrawable(EditText mTargetEditText, int resID) {

        // Relative bounds place the icon on the end side, which is the right in left-to-right
        // layouts; the other three sides are cleared.
        mTargetEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resID, 0);
    }

    /**
     * set the right drawable images based on options states and contact method
     *
     * @param mode
     * @param optionIndex
     * @param justHighlight
     */
    private void selectOption(int mode, int optionIndex, boolean justHighlight) {

        try {

            // contactSelectionMode 1 means the shared list shows states.
            if (contactSelectionMode == 1) {

                if(stateArrayList != null && stateArrayList.size()  >0) {
                    // Both name and abbreviation are stored; the abbreviation is what
                    // getStateIndex and getStateName match on later. An index past the end of the
                    // list throws and opens the error screen.
                    mCustomerStateStr = stateArrayList.get(optionIndex).getName();
                    mCustomerStateAbbreviationStr = stateArrayList.get(optionIndex).getAbbreviation();

                    // justHighlight true writes the name into the field with the normal border;
                    // false only gives the field the selected border, which is how the panel first
                    // opens.
                    if (justHighlight) {
                        stateInput.setText(mCustomerStateStr);
                        stateInput.setBackgroundResource(R.drawable.rounded_border_text_view);
                    } else {
                        stateInput.setBackgroundResource(R.drawable.rounded_border_selected_text_view);
                    }
                    setRightDrawable(stateInput, R.drawable.picker_bottom_arrow);

                    // Remembered so Done can commit the same row through closeOptionsPanel.
                    selectedItemPos = optionIndex;
                    // The row is recomputed from the abbreviation just stored, so it equals
                    // optionIndex unless two states share an abbreviation.
                    optionsListView.smoothScrollToPosition(getStateIndex());
                    optionsListView.setSelection(getStateIndex());

                    // The states adapter exists only after showStatesList ran; without it the
                    // choice is stored but the list is not refreshed.
                    if(statesAdapter == null){
                        return;
                    }

                    statesAdapter.setSelectedPosition(getStateIndex());
                    statesAdapter.notifyDataSetChanged();
                }

            } else if (mode == 2) {

                // Mode 2 works the same way for contact methods, storing the chosen text itself as
                // mCustomerWheretoContactStr.
                if(contactOptionsList != null && contactOptionsList.size() >0){

                    String option = contactOptionsList.get(optionIndex);
                    mCustomerWheretoContactStr = option;
                    if (justHighlight) {
                        contactMethodInput.setText(option);
                        contactMethodInput.setBackgroundResource(R.drawable.rounded_border_text_view);
                    } else {
                        contactMethodInput.setBackgroundResource(R.drawable.rounded_border_selected_text_view);
                    }
                    setRightDrawable(contactMethodInput, R.drawable.picker_bottom_arrow);

                    selectedItemPos = optionIndex;
                    optionsListView.smoothScrollToPosition(getContactOptionIndex());
                    optionsListView.setSelection(getContactOptionIndex());
                    if(contactOptionsAdapter == null){
                        return;
                    }

                    contactOptionsAdapter.setSelectedPosition(getContactOptionIndex());
                    contactOptionsAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * Builds a fresh adapter each time, so both the handler and openOptionsPanel reset the list to
     * the saved state's row; an empty list leaves the current adapter in place.
     */
    private void showStatesList(Context cntx){
        if(stateArrayList != null && stateArrayList.size() >0){
            statesAdapter = new StatesAdapter(cntx, stateArrayList);
            statesAdapter.setSelectedPosition(getStateIndex());
            optionsListView.setAdapter(statesAdapter);
            optionsListView.smoothScrollToPosition(getStateIndex());
            optionsListView.setSelection(getStateIndex());
        }
    }

    private void showContactOptions(){

        // Contact choices come from the esignwheretocontact string array, so their text follows
        // the app's language resources.
        String[] contactarray = getResources().getStringArray(R.array.esignwheretocontact);

        contactOptionsList = new ArrayList<String>(Arrays.asList(contactarray));

        contactOptionsAdapter = new FilterStringAdapter(contactOptionsList, this);
        // The highlighted row is the one matching mCustomerWheretoContactStr ignoring case, or row
        // 0 when nothing matches.
        contactOptionsAdapter.setSelectedPosition(getContactOptionIndex());

        optionsListView.setAdapter(contactOptionsAdapter);
        optionsListView.smoothScrollToPosition(getContactOptionIndex());
        optionsListView.setSelection(getContactOptionIndex());

    }

    /**
     * open sliding drawer that contains statelist or contact method list
     *
     * @param mode
     * @param justHighlight
     * @param optionIndex
     */
    private void openOptionsPanel(int mode, boolean justHighlight, int optionIndex) {

        try {

            // OK and back are disabled at once, even when the panel is already open;
            // closeOptionsPanel enables them again.
            okButton.setEnabled(false);
            backButton.setEnabled(false);

            // A second open while the panel is showing is ignored, so a repeated tap cannot reset
            // the list.
            if (!optionsPanelOpen) {

                if (mode == 1) {
                    contactSelectionMode = mode;
                    showStatesList(EsignStepThreeActivity.this);
                } else if (mode == 2) {
                    contactSelectionMode = mode;
                    showContactOptions();
                }
                helpButton.setEnabled(false);
                optionsPanelOpen = true;
                slidingPanel.setVisibility(View.VISIBLE);
                slidingPanel.startAnimation(showAnimation);
                optionsListView.setEnabled(true);

                // Every input is disabled while the panel is open so nothing else can be edited
                // until a choice is committed.
                addressInput.setEnabled(false);
                apartmentInput.setEnabled(false);
                cityInput.setEnabled(false);
                stateInput.setEnabled(false);
                postalCodeInput.setEnabled(false);
                contactMethodInput.setEnabled(false);
                homePhoneInput.setEnabled(false);
                workPhoneInput.setEnabled(false);
                extensionInput.setEnabled(false);
                colonyInput.setEnabled(false);
                streetsInput.setEnabled(false);

                // Opens with justHighlight false: the field gets the selected border, but its text
                // changes only when a row is tapped or Done commits selectedItemPos.
                selectOption(mode, optionIndex, justHighlight);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * validate contact phone details for clients other than Mexico and Brazil.
     */
    private void validateContactDetails() {

        try{

            // The state must consist of letters, underscores and spaces; submitDefaultForm has
            // already ensured it is not empty.
            if (isAlphabeticText(mCustomerStateStr)) {

                if (mCustomerWheretoContactStr != null && !mCustomerWheretoContactStr.equalsIgnoreCase("")) {

                    // Entry 0 of the contact array needs a valid home/cell phone and makes the
                    // work phone optional; entry 1 needs both phones; any other value returns
                    // without a message.
                    String[] contactarray = getResources().getStringArray(R.array.esignwheretocontact);
                    if(mCustomerWheretoContactStr.equalsIgnoreCase(contactarray[0])){

                        // The phone fields hold the dashed form the watchers build, so a valid
                        // number has 12 characters, e.g. "555-123-4567".
                        if (mCustomerhomeCellPhoneStr == null || mCustomerhomeCellPhoneStr.equalsIgnoreCase("")) {

                            String errorMessageStr = getResources()
                                    .getString(R.string.invalid);
                            showFieldError(homePhoneInput, errorMessageStr);
                        }
                        else if (mCustomerPostalcodeStr.trim().length()> 0 ){//if user enter postal code

                            // A postal code is optional, but when given it must be exactly 5
                            // characters after trimming.
                            if(mCustomerPostalcodeStr.trim().length()  == 5){

                                if (mCustomerhomeCellPhoneStr.trim().length() > 0) {
                                    if (mCustomerhomeCellPhoneStr.trim()
                                            .length() == 12) {
                                        // With no work phone, or a 12-character one, the home
                                        // phone goes to the remote check and the method returns
                                        // without re-showing OK.
                                        if (mCustomerWorkPhoneStr == null || mCustomerWorkPhoneStr.equalsIgnoreCase("")) {
                                            verifyHomePhone();
                                            return;

                                        } else {

                                            if (mCustomerWorkPhoneStr.trim().length() > 0) {
                                                if (mCustomerWorkPhoneStr.trim().length() == 12) {
                                                    verifyHomePhone();
                                                    return;
                                                } else {
                                                    String errorMessageStr = getResources().getString(R.string.phone_number_validation_msg);
                                                    showFieldError(workPhoneInput, errorMessageStr);
                                                }

                                            } else {
                                                String errorMessageStr = getResources()
                                                        .getString(R.string.invalid);
                                                showFieldError(workPhoneInput, errorMessageStr);
                                            }

                                        }
                                    } else {
                                        String errorMessageStr = getResources().getString(R.string.phone_number_validation_msg);
                                        showFieldError(homePhoneInput, errorMessageStr);
                                    }

                                } else {
                                    String errorMessageStr = getResources()
                                            .getString(R.string.invalid);
                                    showFieldError(homePhoneInput, errorMessageStr);
                                }

                            }else {
                                String errorMessageStr = getResources()
                                        .getString(R.string.zip_code_validation_msg);
                                showFieldError(postalCodeInput, errorMessageStr);
                            }

                        }
                        else {//else user not enter postal code

                            // The same phone rules apply when no postal code was entered.
                            if (mCustomerhomeCellPhoneStr.trim().length() > 0) {
                                if (mCustomerhomeCellPhoneStr.trim()
                                        .length() == 12) {
                                    if (mCustomerWorkPhoneStr == null || mCustomerWorkPhoneStr.equalsIgnoreCase("")) {
                                        verifyHomePhone();
                                        return;

                                    } else {

                                        if (mCustomerWorkPhoneStr.trim().length() > 0) {
                                            if (mCustomerWorkPhoneStr.trim().length() == 12) {
                                                verifyHomePhone();
                                                return;
                                            } else {
                                                String errorMessageStr = getResources().getString(R.string.phone_number_validation_msg);
                                                showFieldError(workPhoneInput, errorMessageStr);
                                            }

                                        } else {
                                            String errorMessageStr = getResources()
                                                    .getString(R.string.invalid);
                                            showFieldError(workPhoneInput, errorMessageStr);
                                        }

                                    }
                                } else {
                                    String errorMessageStr = getResources().getString(R.string.phone_number_validation_msg);
                                    showFieldError(homePhoneInput, errorMessageStr);
                                }

                            } else {
                                String errorMessageStr = getResources()
                                        .getString(R.string.invalid);
                                showFieldError(homePhoneInput, errorMessageStr);
                            }


                        }

                    }
                    else if(mCustomerWheretoContactStr.equalsIgnoreCase(contactarray[1])){

                        // For entry 1 both phones must be present and 12 characters long, and the
                        // postal code is checked between the two phone checks.
                        if (mCustomerhomeCellPhoneStr == null || mCustomerhomeCellPhoneStr.equalsIgnoreCase("")) {

                            String errorMessageStr = getResources()
                                    .getString(R.string.invalid);
                            showFieldError(homePhoneInput, errorMessageStr);
                        } else {

                            if (mCustomerhomeCellPhoneStr.trim().length() > 0) {
                                if (mCustomerhomeCellPhoneStr.trim()
                                        .length() == 12) {
                                    if (mCustomerWorkPhoneStr == null || mCustomerWorkPhoneStr.equalsIgnoreCase("")) {
                                        String errorMessageStr = getResources()
                                                .getString(R.string.invalid);
                                        showFieldError(workPhoneInput, errorMessageStr);
                                    } else {

                                        if(mCustomerPostalcodeStr.trim().length() > 0){

                                            if(mCustomerPostalcodeStr.trim().length() == 5){

                                                if (mCustomerWorkPhoneStr.trim().length() > 0) {
                                                    if (mCustomerWorkPhoneStr.trim().length() == 12) {
                                                        verifyHomePhone();
                                                        return;
                                                    } else {
                                                        String errorMessageStr = getResources().getString(R.string.phone_number_validation_msg);
                                                        showFieldError(workPhoneInput, errorMessageStr);
                                                    }

                                                } else {
                                                    String errorMessageStr = getResources()
                                                            .getString(R.string.invalid);
                                                    showFieldError(workPhoneInput, errorMessageStr);
                                                }
                                            }
                                            else {
                                                String errorMessageStr = getResources()
                                                        .getString(R.string.zip_code_validation_msg);
                                                showFieldError(postalCodeInput, errorMessageStr);
                                            }
                                        }
                                        else {

                                            if (mCustomerWorkPhoneStr.trim().length() > 0) {
                                                if (mCustomerWorkPhoneStr.trim().length() == 12) {
                                                    verifyHomePhone();
                                                    return;
                                                } else {
                                                    String errorMessageStr = getResources().getString(R.string.phone_number_validation_msg);
                                                    showFieldError(workPhoneInput, errorMessageStr);
                                                }

                                            } else {
                                                String errorMessageStr = getResources()
                                                        .getString(R.string.invalid);
                                                showFieldError(workPhoneInput, errorMessageStr);
                                            }
                                        }

                                    }
                                } else {
                                    String errorMessageStr = getResources().getString(R.string.phone_number_validation_msg);
                                    showFieldError(homePhoneInput, errorMessageStr);
                                }

                            } else {
                                String errorMessageStr = getResources()
                                        .getString(R.string.invalid);
                                showFieldError(homePhoneInput, errorMessageStr);
                            }

                        }
                    }
                    else {
                        // An unrecognised contact method returns here without a message.
                        setNextEnabled(true);
                        return;
                    }

                } else {
                    String errorMessageStr = getResources()
                            .getString(R.string.invalid);
                    showFieldError(contactMethodInput, errorMessageStr);
                }

            } else if(!isAlphabeticText(mCustomerStateStr)){
                // Reached when the state holds a character outside letters, underscores and
                // spaces.
                String errorMessageStr = getResources()
                        .getString(R.string.invalid);
                showFieldError(stateInput, errorMessageStr);
            }

            // Every branch that showed an error ends here so the OK button returns; the error
            // dialog's own OK also restores it.
            setNextEnabled(true);


        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }

            setNextEnabled(true);

        }

    }

    /**
     * validate brazil address
     */
    private void validateBrazilAddress() {

        try {

            // Brazil needs only a state made of letters, underscores and spaces; there is no phone
            // check and no server call on this path.
            if (isAlphabeticText(mCustomerStateStr)) {

                //if user enter postal code
                if (mCustomerPostalcodeStr.trim().length() > 0) {

                    // An optional postal code must be exactly 9 characters, e.g. "12345-678" as
                    // the postal watcher formats it.
                    if(mCustomerPostalcodeStr.trim().length()  == 9){

                        addressInput.setCursorVisible(false);
                        apartmentInput.setCursorVisible(false);
                        cityInput.setCursorVisible(false);
                        stateInput.setCursorVisible(false);
                        postalCodeInput.setCursorVisible(false);
                        contactMethodInput.setCursorVisible(false);
                        homePhoneInput.setCursorVisible(false);
                        workPhoneInput.setCursorVisible(false);
                        extensionInput.setCursorVisible(false);
                        colonyInput.setCursorVisible(false);
                        streetsInput.setCursorVisible(false);

                        // Valid input goes straight to navigation; the return skips the
                        // setNextEnabled call, since navigateToHomeScreen restores OK itself on
                        // failure.
                        navigateToHomeScreen();
                        return;

                    }else {
                        String errorMessageStr = getResources()
                                .getString(R.string.zip_code_validation_msg_brazil);
                        showFieldError(postalCodeInput, errorMessageStr);
                    }

                } else {//if user not enter postal code

                    // An empty postal code is accepted and the order continues the same way.
                    addressInput.setCursorVisible(false);
                    apartmentInput.setCursorVisible(false);
                    cityInput.setCursorVisible(false);
                    stateInput.setCursorVisible(false);
                    postalCodeInput.setCursorVisible(false);
                    contactMethodInput.setCursorVisible(false);
                    homePhoneInput.setCursorVisible(false);
                    workPhoneInput.setCursorVisible(false);
                    extensionInput.setCursorVisible(false);
                    colonyInput.setCursorVisible(false);
                    streetsInput.setCursorVisible(false);

                    navigateToHomeScreen();
                    return;
                }

            } else if (!isAlphabeticText(mCustomerStateStr)) {
                String errorMessageStr = getResources()
                        .getString(R.string.invalid);
                showFieldError(stateInput, errorMessageStr);
            }

            setNextEnabled(true);

        } catch (Exception ex) {
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }

            setNextEnabled(true);

        }
    }

    /**
     * validate mexico address
     */
    private void validateMexicoAddress() {

        try {

            // Mexico uses the same rules as Brazil except the optional postal code must be exactly
            // 5 characters.
            if (isAlphabeticText(mCustomerStateStr)) {

                //if user enter postal code
                if (mCustomerPostalcodeStr.trim().length() > 0) {

                    if(mCustomerPostalcodeStr.trim().length()  == 5){

                        addressInput.setCursorVisible(false);
                        apartmentInput.setCursorVisible(false);
                        cityInput.setCursorVisible(false);
                        stateInput.setCursorVisible(false);
                        postalCodeInput.setCursorVisible(false);
                        contactMethodInput.setCursorVisible(false);
                        homePhoneInput.setCursorVisible(false);
                        workPhoneInput.setCursorVisible(false);
                        extensionInput.setCursorVisible(false);
                        colonyInput.setCursorVisible(false);
                        streetsInput.setCursorVisible(false);

                        navigateToHomeScreen();
                        return;

                    }else {
                        String errorMessageStr = getResources()
                                .getString(R.string.zip_code_validation_msg);
                        showFieldError(postalCodeInput, errorMessageStr);
                    }

                } else {//if user not enter postal code

                    addressInput.setCursorVisible(false);
                    apartmentInput.setCursorVisible(false);
                    cityInput.setCursorVisible(false);
                    stateInput.setCursorVisible(false);
                    postalCodeInput.setCursorVisible(false);
                    contactMethodInput.setCursorVisible(false);
                    homePhoneInput.setCursorVisible(false);
                    workPhoneInput.setCursorVisible(false);
                    extensionInput.setCursorVisible(false);
                    colonyInput.setCursorVisible(false);
                    streetsInput.setCursorVisible(false);

                    navigateToHomeScreen();
                    return;
                }

            } else if (!isAlphabeticText(mCustomerStateStr)) {
                String errorMessageStr = getResources()
                        .getString(R.string.invalid);
                showFieldError(stateInput, errorMessageStr);
            }

            // Reached only after an error was shown, so the OK button comes back.
            setNextEnabled(true);

        } catch (Exception ex) {
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }

            setNextEnabled(true);

        }
    }

    /**
     * show error message for fields while user click ok button
     * @param mCurrentInput current field to apply error
     * @param errorMessage error message that showing once field dont contain correct values
     */
    private void showFieldError(EditText mCurrentInput, String errorMessage){
        // A dialog is built on every call but shown only when none is already up, so a burst of
        // watcher errors shows a single dialog.
        AlertDialog errorDialog = new AlertDialog.Builder(
                EsignStepThreeActivity.this).create();
        // Not cancelable, so only its OK button can clear dialogShown and re-enable the screen.
        errorDialog.setCancelable(false);
        errorDialog.setTitle(getResources().getString(R.string.selronix));
        errorDialog.setMessage(errorMessage);
        errorDialog.setButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // Makes every typed field focusable again, then focuses the failing one
                        // and forces the keyboard open so it can be corrected at once.
                        setFieldEditable(addressInput, false);
                        setFieldEditable(apartmentInput, false);
                        setFieldEditable(cityInput, false);
                        setFieldEditable(postalCodeInput, false);
                        setFieldEditable(contactMethodInput, false);
                        setFieldEditable(homePhoneInput, false);
                        setFieldEditable(workPhoneInput, false);
                        setFieldEditable(extensionInput, false);
                        setFieldEditable(colonyInput, false);
                        setFieldEditable(streetsInput, false);


                        mCurrentInput.requestFocus();
                        InputMethodManager imman = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imman.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

                        // Brings OK back after the error and allows the next error dialog to
                        // appear.
                        setNextEnabled(true);
                        dialogShown = false;

                        dialog.dismiss();

                    }
                });
        if (!dialogShown) {
            errorDialog.show();
            dialogShown = true;
        }
    }

    private void submitDefaultForm() {

        try {

            // Every field is read and trimmed, hidden ones included, into the values
            // navigateToHomeScreen saves.
            mCustomerAddressStr = addressInput.getText().toString().trim();
            mCustomerApartmentStr = apartmentInput.getText().toString().trim();
            mCustomerCityStr = cityInput.getText().toString().trim();
            mCustomerStateStr = stateInput.getText().toString().trim();
            mCustomerPostalcodeStr = postalCodeInput.getText().toString().trim();
            mCustomerWheretoContactStr = contactMethodInput.getText().toString().trim();
            mCustomerhomeCellPhoneStr = homePhoneInput.getText().toString().trim();
            mCustomerWorkPhoneStr = workPhoneInput.getText().toString().trim();
            mCustomerExtensionStr = extensionInput.getText().toString().trim();
            mColonyStr = colonyInput.getText().toString().trim();
            mStreetsStr = streetsInput.getText().toString().trim();

            // State and contact method are the only fields required before validateContactDetails;
            // a missing state is also marked with the error background.
            if (TextUtils.isEmpty(mCustomerStateStr) || TextUtils.isEmpty(mCustomerWheretoContactStr)) {

                if (TextUtils.isEmpty(mCustomerStateStr)) {
                    stateInput.setBackgroundResource(R.drawable.error_edit_bg);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.error_alert));
                builder.setMessage(getResources().getString(R.string.error_message));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // On dismissal a missing contact method alone is opened for
                                // editing; when both are missing it is only marked red.
                                if(!TextUtils.isEmpty(mCustomerStateStr)){
                                    if(TextUtils.isEmpty(mCustomerWheretoContactStr)){
                                        focusFieldForEditing(contactMethodInput);
                                    }
                                }else{
                                    if(TextUtils.isEmpty(mCustomerWheretoContactStr)){
                                        contactMethodInput.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                // The dialog is shown and OK restored right away; validation does not run until
                // the next tap.
                builder.create().show();
                setNextEnabled(true);
            }else {

                validateContactDetails();

            }

        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }

            setNextEnabled(true);

        }
    }

    private void submitBrazilForm() {

        try {

            mCustomerAddressStr = addressInput.getText().toString().trim();
            mCustomerApartmentStr = apartmentInput.getText().toString().trim();
            mCustomerCityStr = cityInput.getText().toString().trim();
            mCustomerStateStr = stateInput.getText().toString().trim();
            mCustomerPostalcodeStr = postalCodeInput.getText().toString().trim();
            mCustomerWheretoContactStr = contactMethodInput.getText().toString().trim();
            mCustomerhomeCellPhoneStr = homePhoneInput.getText().toString().trim();
            mCustomerWorkPhoneStr = workPhoneInput.getText().toString().trim();
            mCustomerExtensionStr = extensionInput.getText().toString().trim();
            mColonyStr = colonyInput.getText().toString().trim();
            mStreetsStr = streetsInput.getText().toString().trim();

            // Only the state is required before validateBrazilAddress runs the remaining checks.
            if (TextUtils.isEmpty(mCustomerStateStr)) {

                if (TextUtils.isEmpty(mCustomerStateStr)) {
                    stateInput.setBackgroundResource(R.drawable.error_edit_bg);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.error_alert));
                builder.setMessage(getResources().getString(R.string.error_message));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                setNextEnabled(true);
            }else {//validate all validations

                // Reached with a non-empty state; the postal code and state characters are checked
                // there.
                validateBrazilAddress();

            }

        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }

            setNextEnabled(true);
        }
    }


    private void submitMexicoForm() {

        try {

            mCustomerAddressStr = addressInput.getText().toString().trim();
            mCustomerApartmentStr = apartmentInput.getText().toString().trim();
            mCustomerCityStr = cityInput.getText().toString().trim();
            mCustomerStateStr = stateInput.getText().toString().trim();
            mCustomerPostalcodeStr = postalCodeInput.getText().toString().trim();
            mCustomerWheretoContactStr = contactMethodInput.getText().toString().trim();
            mCustomerhomeCellPhoneStr = homePhoneInput.getText().toString().trim();
            mCustomerWorkPhoneStr = workPhoneInput.getText().toString().trim();
            mCustomerExtensionStr = extensionInput.getText().toString().trim();
            mColonyStr = colonyInput.getText().toString().trim();
            mStreetsStr = streetsInput.getText().toString().trim();

            // As for Brazil, only the state is required before validateMexicoAddress runs.
            if (TextUtils.isEmpty(mCustomerStateStr)) {

                if (TextUtils.isEmpty(mCustomerStateStr)) {
                    stateInput.setBackgroundResource(R.drawable.error_edit_bg);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.error_alert));
                builder.setMessage(getResources().getString(R.string.error_message));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                setNextEnabled(true);
            }
            else {//validate all validations

                validateMexicoAddress();

            }

        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }

            setNextEnabled(true);
        }
    }

    private void populateFields() {

        try {

            // Keyboard Next moves between fields; the last visible field gets Done, which is
            // streets for Mexico and extension for every other client.
            addressInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            apartmentInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            cityInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            postalCodeInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            homePhoneInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            workPhoneInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            colonyInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            if(isMexicoClient) {
                streetsInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            else{
                extensionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

            // Each saved value is shown only when non-empty and not the text "null", and it also
            // becomes the field's last valid value so the watchers can roll back to it.
            if (!TextUtils.isEmpty(mCustomerAddressStr) && !mCustomerAddressStr.equalsIgnoreCase("null")) {
                mAddressLastValid = mCustomerAddressStr;
                addressInput.setText(mCustomerAddressStr);
            }

            if (!TextUtils.isEmpty(mCustomerApartmentStr) && !mCustomerApartmentStr.equalsIgnoreCase("null")) {
                mApartmentLastValid =  mCustomerApartmentStr;
                apartmentInput.setText(mCustomerApartmentStr);
            }

            if (!TextUtils.isEmpty(mCustomerCityStr) && !mCustomerCityStr.equalsIgnoreCase("null")) {
                mCityLastValid = mCustomerCityStr;
                cityInput.setText(mCustomerCityStr);
            }

            // The states list is normally still empty at this point, so this sets an empty state
            // text; the next check shows the saved name if there is one, and the handler corrects
            // it when states arrive.
            if (!TextUtils.isEmpty(mCustomerStateAbbreviationStr) && !mCustomerStateAbbreviationStr.equalsIgnoreCase("null")) {
                mStateStr = getStateName(mCustomerStateAbbreviationStr);
                stateInput.setText(mStateStr);
            }

            // A saved state name, when present, overrides the lookup above and is shown directly.
            if (!TextUtils.isEmpty(mCustomerStateStr) && !mCustomerStateStr.equalsIgnoreCase("null")) {
                mStateStr = mCustomerStateStr;
                stateInput.setText(mCustomerStateStr);
            }

            if (!TextUtils.isEmpty(mCustomerPostalcodeStr) && !mCustomerPostalcodeStr.equalsIgnoreCase("null")) {
                mPostalcodeLastValid = mCustomerPostalcodeStr;
                postalCodeInput.setText(mCustomerPostalcodeStr);
            }

            if (!TextUtils.isEmpty(mCustomerWheretoContactStr) && !mCustomerWheretoContactStr.equalsIgnoreCase("null")) {

                System.out.println("before mCustomerWheretoContactStr "+ mCustomerWheretoContactStr);
                System.out.println("before strings str "+ getResources().getString(R.string.homeandcellold));
                // A stored contact method equal to the older home-and-cell string is mapped to the
                // current one before AppUtils translates it for display.
                if(mCustomerWheretoContactStr.equals(getResources().getString(R.string.homeandcellold))){
                    System.out.println("before if  mCustomerWheretoContactStr "+ mCustomerWheretoContactStr);
                    mCustomerWheretoContactStr = getResources().getString(R.string.homeandcell);
                }
                System.out.println("after mCustomerWheretoContactStr "+ mCustomerWheretoContactStr);

                mCustomerWheretoContactStr = AppUtils.getWhereToContactLocalized(EsignStepThreeActivity.this, mCustomerWheretoContactStr);
                System.out.println("after conversion mCustomerWheretoContactStr "+ mCustomerWheretoContactStr);
                mWheretoContactLastValid = mCustomerWheretoContactStr;
                contactMethodInput.setText(mCustomerWheretoContactStr);
            }
            else {
                // With no saved contact method the field shows the home-and-cell text; submit then
                // reads that text into mCustomerWheretoContactStr.
                contactMethodInput.setText(getString(R.string.homeandcell));
            }

            if (!TextUtils.isEmpty(mCustomerhomeCellPhoneStr) && !mCustomerhomeCellPhoneStr.equalsIgnoreCase("null")) {

                System.out.println("ENGLISH before reformat mCustomerhomeCellPhoneStr ::::: "+ mCustomerhomeCellPhoneStr);

                // Saved phone numbers are reformatted by AppUtils for the client before display
                // and become the rollback value for the phone watcher.
                mCustomerhomeCellPhoneStr = AppUtils.formatPhoneNumber(mCustomerhomeCellPhoneStr, clientCode);
                System.out.println("ENGLISH after reformat mCustomerhomeCellPhoneStr ::::: "+ mCustomerhomeCellPhoneStr);
                mHomeCellPhoneLastValid = mCustomerhomeCellPhoneStr;
                homePhoneInput.setText(mCustomerhomeCellPhoneStr);
            }

            if (!TextUtils.isEmpty(mCustomerWorkPhoneStr) && !mCustomerWorkPhoneStr.equalsIgnoreCase("null")) {

                System.out.println("ENGLISH before reformat mCustomerWorkPhoneStr ::::: "+ mCustomerWorkPhoneStr);
                mCustomerWorkPhoneStr = AppUtils.formatPhoneNumber(mCustomerWorkPhoneStr, clientCode);
                System.out.println("ENGLISH after reformat mCustomerWorkPhoneStr ::::: "+ mCustomerWorkPhoneStr);
                mWorkPhoneLastValid = mCustomerWorkPhoneStr;

                workPhoneInput.setText(mCustomerWorkPhoneStr);
            }

            if (!TextUtils.isEmpty(mCustomerExtensionStr) && !mCustomerExtensionStr.equalsIgnoreCase("null")) {
                mExtensionLastValid = mCustomerExtensionStr;
                extensionInput.setText(mCustomerExtensionStr);
            }

            if (!TextUtils.isEmpty(mColonyStr) && !mColonyStr.equalsIgnoreCase("null")) {
                mColonyLastValid = mColonyStr;
                colonyInput.setText(mColonyStr);
            }

            if (!TextUtils.isEmpty(mStreetsStr) && !mStreetsStr.equalsIgnoreCase("null")) {

                mStreetsLastValid = mStreetsStr;
                streetsInput.setText(mStreetsStr);
            }

        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    private void deleteDistributorOrder() {

        // Reads the records the DAO returns for argument 0 on the calling thread and deletes the
        // local files of the current mOrderId; with no record nothing is removed.
        List<OrderRecord> getSavedOrder = SelronixApp.getDatabase(EsignStepThreeActivity.this).orderDao().getOrdersByStatus(0);
        if (getSavedOrder.size() > 0) {

            int orderPathStr = mOrderId;
            AppUtils.deleteOrderLocally(orderPathStr,EsignStepThreeActivity.this);

        }
    }


    private void confirmDeleteOrder() {

        // Not cancelable, so the user must choose yes or no.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.delete_order_msg));
        builder.setTitle(getResources().getString(R.string.delete_order_title));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Only plain resubmits delete stored data; every other screen type just
                        // closes.
                        if (mScreenTypeStr.equals("Order Esign Resubmit")) {
                            deleteDistributorOrder();
                        }
                        // Yes always closes this screen and the screens below it that share its
                        // affinity.
                        finishAffinity();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();


                    }
                });
        builder.create().show();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutofill() {

        // Excludes the whole window and every view in it from autofill; onCreate calls this only
        // on API 26 and up, where the method exists.
        Window window = getWindow();
        View decorView = window.getDecorView();

        decorView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * focus the edittext and open the keyboard for it
     * @param mTargetEdittext edittext for request focus or input
     */
    private void focusFieldForEditing(EditText mTargetEdittext) {
        try {

            // Text longer than AppConfig.codeMaxLength places the cursor at the start, shorter
            // text at the end.
            String currentString = mTargetEdittext.getText().toString();
            if (!TextUtils.isEmpty(currentString)) {
                if (currentString.length() > AppConfig.codeMaxLength) {

                    mTargetEdittext.setSelection(0);

                } else {

                    mTargetEdittext.setSelection(currentString.length());
                }

                mTargetEdittext.requestFocus(currentString.length());
            }
            // Makes the field typeable and focused, with the selected style, whether or not it had
            // text.
            mTargetEdittext.setFocusable(true);
            mTargetEdittext.setFocusableInTouchMode(true);
            mTargetEdittext.setCursorVisible(true);
            mTargetEdittext.requestFocus();

            mTargetEdittext.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
            mTargetEdittext.setTextColor(Color.BLACK);
            // Registers this activity so leaving the field restores its normal style.
            mTargetEdittext.setOnFocusChangeListener(this);//observe only this view

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Asks for the keyboard with an implicit request, which the system may decline.
            imm.showSoftInput(mTargetEdittext, InputMethodManager.SHOW_IMPLICIT);

        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    private void setFieldEditable(EditText mCurrentEditText, boolean isEnabled) {

        try {

            // Text longer than AppConfig.codeMaxLength puts the caret at the start, otherwise at
            // the end; an empty field is not focused here.
            String currentString = mCurrentEditText.getText().toString();
            if (!TextUtils.isEmpty(currentString)) {

                if (currentString.length() > AppConfig.codeMaxLength) {

                    mCurrentEditText.setSelection(0);

                } else {

                    mCurrentEditText.setSelection(currentString.length());
                }

                mCurrentEditText.requestFocus(currentString.length());

            }

            // true makes the field non-focusable with a hidden cursor so a tap only reaches
            // onTouch; false makes it focusable with a cursor. Both keep the normal border and
            // white text and clear any error.
            if (isEnabled) {

                mCurrentEditText.setBackgroundResource(R.drawable.rounded_border_text_view);
                mCurrentEditText.setTextColor(Color.WHITE);
                mCurrentEditText.setError(null);

                mCurrentEditText.setFocusable(false);
                mCurrentEditText.setFocusableInTouchMode(false);
                mCurrentEditText.setCursorVisible(false);
                // The touch listener stays installed in both states so the first tap on a locked
                // field always reaches onTouch.
                mCurrentEditText.setOnTouchListener(this);//observe both ontouch and onfocus


            } else {

                mCurrentEditText.setBackgroundResource(R.drawable.rounded_border_text_view);
                mCurrentEditText.setTextColor(Color.WHITE);
                mCurrentEditText.setError(null);

                mCurrentEditText.setFocusable(true);
                mCurrentEditText.setFocusableInTouchMode(true);
                mCurrentEditText.setCursorVisible(true);
                mCurrentEditText.setOnTouchListener(this);//observe both ontouch and onfocus

            }

            // The focus listener drives setFieldFocusStyle for whichever field gains or loses
            // focus.
            mCurrentEditText.setOnFocusChangeListener(this);//observe only this view

        } catch (Exception ex) {
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * add text watchers that limit length and normalise spaces, alerting on invalid input.
     */
    private void addTextWatchers() {

        try {

            // Every watcher follows one pattern: beforeTextChanged sets the shared
            // textWatchersEnabled flag and may show an error, then afterTextChanged either rolls
            // text over the limit back to the last valid value or stores the new text and
            // normalises spaces. Since the flag is shared, each edit's own beforeTextChanged
            // decides what its afterTextChanged does.
            addressInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                   // Address compares the whole current text with AppConfig.addressMaxLength; most
                   // other fields compare count, the number of characters about to be replaced,
                   // instead.
                   if (s.toString().length() > AppConfig.addressMaxLength) {


                        hideKeyboard(EsignStepThreeActivity.this);

                        textWatchersEnabled = false;
                        String errorMessageStr = getResources()
                                .getString(R.string.wrong_alert);
                        showFieldError(addressInput, errorMessageStr);
                    }

                     else {

                        textWatchersEnabled = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (textWatchersEnabled) {

                        // Over the limit, the error is shown and the field restored to its last
                        // valid value.
                        if (s.toString().length() > AppConfig.addressMaxLength) {

                            String errorAlphaNumericMessageStr = getResources()
                                    .getString(R.string.wrong_alert);

                            hideKeyboard(EsignStepThreeActivity.this);
                            showFieldError(addressInput, errorAlphaNumericMessageStr);
                            // Rollback happens only when an earlier valid value exists; otherwise
                            // the overlong text stays after the error.
                            if(!TextUtils.isEmpty(mAddressLastValid)) {
                                addressInput.setText(mAddressLastValid);
                                addressInput.setSelection(mAddressLastValid.length());
                            }


                        } else  {

                            mAddressLastValid = s.toString();

                            // Leading spaces are trimmed; a trailing space is trimmed only when
                            // the text is exactly at the limit; otherwise each double space
                            // becomes one, e.g. "Main  St" becomes "Main St". setText re-enters
                            // this watcher with the cleaned text, which repeats until no change
                            // remains.
                            if (mAddressLastValid.startsWith(" ")) {

                                mAddressLastValid = mAddressLastValid.trim();
                                addressInput.setText(mAddressLastValid);

                            }else{

                                if (mAddressLastValid.endsWith(" ") && mAddressLastValid.length() == AppConfig.addressMaxLength) {
                                    mAddressLastValid = mAddressLastValid.trim();
                                    addressInput.setText(mAddressLastValid);
                                    addressInput.setSelection(mAddressLastValid.length());
                                }else {

                                    if (mAddressLastValid.contains("  ")){
                                        mAddressLastValid = mAddressLastValid.replaceAll("  ", " ");
                                        addressInput.setText(mAddressLastValid);
                                        addressInput.setSelection(mAddressLastValid.length());
                                    }
                                }
                            }
                        }

                    }

                }
            });

            // Apartment is limited to AppConfig.apartmentMaxLength, with the same rollback and spacing
            // rules as the address.
            apartmentInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    if (count > AppConfig.apartmentMaxLength) {

                        hideKeyboard(EsignStepThreeActivity.this);

                        textWatchersEnabled = false;
                        String errorMessageStr = getResources()
                                .getString(R.string.wrong_alert);
                        showFieldError(apartmentInput, errorMessageStr);
                    }
                    else {

                        textWatchersEnabled = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (textWatchersEnabled) {

                        if (s.toString().length() > AppConfig.apartmentMaxLength) {

                            String errorAlphaNumericMessageStr = getResources()
                                    .getString(R.string.wrong_alert);

                            hideKeyboard(EsignStepThreeActivity.this);
                            showFieldError(apartmentInput, errorAlphaNumericMessageStr);
                            if(!TextUtils.isEmpty(mApartmentLastValid)) {
                                apartmentInput.setText(mApartmentLastValid);
                                apartmentInput.setSelection(mApartmentLastValid.length());
                            }


                        } else  {

                            mApartmentLastValid = s.toString();

                            if (mApartmentLastValid.startsWith(" ")) {

                                mApartmentLastValid = mApartmentLastValid.trim();
                                apartmentInput.setText(mApartmentLastValid);

                            }else{

                                if (mApartmentLastValid.endsWith(" ") && mApartmentLastValid.length() == AppConfig.apartmentMaxLength) {
                                    mApartmentLastValid = mApartmentLastValid.trim();
                                    apartmentInput.setText(mApartmentLastValid);
                                    apartmentInput.setSelection(mApartmentLastValid.length());
                                }else {

                                    if (mApartmentLastValid.contains("  ")){
                                        mApartmentLastValid = mApartmentLastValid.replaceAll("  ", " ");
                                        apartmentInput.setText(mApartmentLastValid);
                                        apartmentInput.setSelection(mApartmentLastValid.length());
                                    }
                                }
                            }
                        }

                    }

                }
            });

            // City is limited to AppConfig.cityMaxLength, with the same rollback and spacing
            // rules.
            cityInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    if (count > AppConfig.cityMaxLength) {

                        hideKeyboard(EsignStepThreeActivity.this);

                        textWatchersEnabled = false;
                        String errorMessageStr = getResources()
                                .getString(R.string.wrong_alert);
                        showFieldError(cityInput, errorMessageStr);
                    }
                    else {

                        textWatchersEnabled = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (textWatchersEnabled) {

                        if (s.toString().length() > AppConfig.cityMaxLength) {

                            String errorAlphaNumericMessageStr = getResources()
                                    .getString(R.string.wrong_alert);

                            hideKeyboard(EsignStepThreeActivity.this);
                            showFieldError(cityInput, errorAlphaNumericMessageStr);
                            if(!TextUtils.isEmpty(mCityLastValid)) {
                                cityInput.setText(mCityLastValid);
                                cityInput.setSelection(mCityLastValid.length());
                            }


                        } else  {

                            mCityLastValid = s.toString();

                            if (mCityLastValid.startsWith(" ")) {

                                mCityLastValid = mCityLastValid.trim();
                                cityInput.setText(mCityLastValid);

                            }else{

                                if (mCityLastValid.endsWith(" ") && mCityLastValid.length() == AppConfig.cityMaxLength) {
                                    mCityLastValid = mCityLastValid.trim();
                                    cityInput.setText(mCityLastValid);
                                    cityInput.setSelection(mCityLastValid.length());
                                }else {

                                    if (mCityLastValid.contains("  ")){
                                        mCityLastValid = mCityLastValid.replaceAll("  ", " ");
                                        cityInput.setText(mCityLastValid);
                                        cityInput.setSelection(mCityLastValid.length());
                                    }
                                }
                            }
                        }

                    }

                }
            });

            // Brazil postal codes are limited to AppConfig.brazilPostalCodeMaxLength and all others to
            // AppConfig.inputMinLength.
            postalCodeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    if (isBrazilClient) {
                        if (count > AppConfig.brazilPostalCodeMaxLength) {
                            hideKeyboard(EsignStepThreeActivity.this);

                            textWatchersEnabled = false;
                            String errorMessageStr = getResources()
                                    .getString(R.string.wrong_alert);
                            showFieldError(postalCodeInput, errorMessageStr);
                        } else {

                            textWatchersEnabled = true;
                        }
                    } else {

                        if (count > AppConfig.inputMinLength) {
                            hideKeyboard(EsignStepThreeActivity.this);

                            textWatchersEnabled = false;
                            String errorMessageStr = getResources()
                                    .getString(R.string.wrong_alert);
                            showFieldError(postalCodeInput, errorMessageStr);
                        } else {

                            textWatchersEnabled = true;
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (isBrazilClient) {
                        if (textWatchersEnabled) {

                            if (s.toString().length() > AppConfig.brazilPostalCodeMaxLength) {

                                String errorAlphaNumericMessageStr = getResources()
                                        .getString(R.string.wrong_alert);

                                hideKeyboard(EsignStepThreeActivity.this);
                                showFieldError(postalCodeInput, errorAlphaNumericMessageStr);
                                if (!TextUtils.isEmpty(mPostalcodeLastValid)) {
                                    postalCodeInput.setText(mPostalcodeLastValid);
                                    postalCodeInput.setSelection(mPostalcodeLastValid.length());
                                }


                            } else {

                                mPostalcodeLastValid = s.toString();

                                // insert the dash of a Brazilian postal code
                                if(mPostalcodeLastValid.length() == 6){
                                    // At six characters with no dash, a dash goes before the last
                                    // digit: "123456" becomes "12345-6", so the finished code
                                    // reads "12345-678", the 9 characters validateBrazilAddress
                                    // expects. setText re-enters this watcher with seven
                                    // characters, which skips this step.
                                    if(!mPostalcodeLastValid.contains("-")) {
                                        postalCodeInput.setText(new StringBuilder(mPostalcodeLastValid).insert(mPostalcodeLastValid.length() - 1, "-").toString());
                                        postalCodeInput.setSelection(postalCodeInput.getText().length());

                                    }
                                }

                                // After the dash step the usual spacing rules apply to the stored
                                // value.
                                if (mPostalcodeLastValid.startsWith(" ")) {

                                    mPostalcodeLastValid = mPostalcodeLastValid.trim();
                                    postalCodeInput.setText(mPostalcodeLastValid);

                                } else {

                                    if (mPostalcodeLastValid.endsWith(" ") && mPostalcodeLastValid.length() == AppConfig.brazilPostalCodeMaxLength) {
                                        mPostalcodeLastValid = mPostalcodeLastValid.trim();
                                        postalCodeInput.setText(mPostalcodeLastValid);
                                        postalCodeInput.setSelection(mPostalcodeLastValid.length());
                                    } else {

                                        if (mPostalcodeLastValid.contains("  ")) {
                                            mPostalcodeLastValid = mPostalcodeLastValid.replaceAll("  ", " ");
                                            postalCodeInput.setText(mPostalcodeLastValid);
                                            postalCodeInput.setSelection(mPostalcodeLastValid.length());
                                        }
                                    }
                                }
                            }

                        }
                    } else {

                        // Other clients get only the limit and spacing rules, with no dash
                        // insertion.
                        if (textWatchersEnabled) {

                            if (s.toString().length() > AppConfig.inputMinLength) {

                                String errorAlphaNumericMessageStr = getResources()
                                        .getString(R.string.wrong_alert);

                                hideKeyboard(EsignStepThreeActivity.this);
                                showFieldError(postalCodeInput, errorAlphaNumericMessageStr);
                                if (!TextUtils.isEmpty(mPostalcodeLastValid)) {
                                    postalCodeInput.setText(mPostalcodeLastValid);
                                    postalCodeInput.setSelection(mPostalcodeLastValid.length());
                                }


                            } else {

                                mPostalcodeLastValid = s.toString();

                                if (mPostalcodeLastValid.startsWith(" ")) {

                                    mPostalcodeLastValid = mPostalcodeLastValid.trim();
                                    postalCodeInput.setText(mPostalcodeLastValid);

                                } else {

                                    if (mPostalcodeLastValid.endsWith(" ") && mPostalcodeLastValid.length() == AppConfig.inputMinLength) {
                                        mPostalcodeLastValid = mPostalcodeLastValid.trim();
                                        postalCodeInput.setText(mPostalcodeLastValid);
                                        postalCodeInput.setSelection(mPostalcodeLastValid.length());
                                    } else {

                                        if (mPostalcodeLastValid.contains("  ")) {
                                            mPostalcodeLastValid = mPostalcodeLastValid.replaceAll("  ", " ");
                                            postalCodeInput.setText(mPostalcodeLastValid);
                                            postalCodeInput.setSelection(mPostalcodeLastValid.length());
                                        }
                                    }
                                }
                            }

                        }
                    }

                }
            });

            // Contact method is limited to AppConfig.maxPhoneLength; its text is normally written
            // by the picker rather than typed.
            contactMethodInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    if (count > AppConfig.maxPhoneLength) {

                        textWatchersEnabled = false;

                        hideKeyboard(EsignStepThreeActivity.this);

                        String errorMessageStr = getResources()
                                .getString(R.string.wrong_alert);
                        showFieldError(contactMethodInput, errorMessageStr);
                    }
                    else {

                        textWatchersEnabled = true;
                    }

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (textWatchersEnabled) {

                        if (s.toString().length() > AppConfig.maxPhoneLength) {

                            String erroralphamsg = getResources().getString(R.string.wrong_alert);

                            hideKeyboard(EsignStepThreeActivity.this);
                            showFieldError(contactMethodInput,erroralphamsg);
                            if (!TextUtils.isEmpty(mWheretoContactLastValid)) {
                                contactMethodInput.setText(mWheretoContactLastValid);
                                contactMethodInput.setSelection(mWheretoContactLastValid.length());
                            }


                        } else  {
                            mWheretoContactLastValid = s.toString();

                            if (mWheretoContactLastValid.startsWith(" ")) {

                                mWheretoContactLastValid = mWheretoContactLastValid.trim();
                                contactMethodInput.setText(mWheretoContactLastValid);

                            }else{

                                if (mWheretoContactLastValid.endsWith(" ") && mWheretoContactLastValid.length() == AppConfig.maxPhoneLength) {
                                    mWheretoContactLastValid = mWheretoContactLastValid.trim();
                                    contactMethodInput.setText(mWheretoContactLastValid);
                                    contactMethodInput.setSelection(mWheretoContactLastValid.length());
                                }else {

                                    if (mWheretoContactLastValid.contains("  ")){
                                        mWheretoContactLastValid = mWheretoContactLastValid.replaceAll("  ", " ");
                                        contactMethodInput.setText(mWheretoContactLastValid);
                                        contactMethodInput.setSelection(mWheretoContactLastValid.length());
                                    }
                                }
                            }
                        }

                    }

                }
            });

            // Home/cell phone is limited to AppConfig.emailMaxLength, with the same rollback rule
            // as the other fields.
            homePhoneInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                    if (count > AppConfig.emailMaxLength) {

                        hideKeyboard(EsignStepThreeActivity.this);

                        textWatchersEnabled = false;
                        String errorMessageStr = getResources()
                                .getString(R.string.wrong_alert);
                        showFieldError(homePhoneInput, errorMessageStr);
                    }
                    else {

                        textWatchersEnabled = true;
                    }

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatchersEnabled) {

                        if (s.toString().length() > AppConfig.emailMaxLength) {

                            String alpmsg= getResources().getString(R.string.wrong_alert);

                            hideKeyboard(EsignStepThreeActivity.this);

                            showFieldError(homePhoneInput,alpmsg);
                            if (!TextUtils.isEmpty(mHomeCellPhoneLastValid)) {
                                homePhoneInput.setText(mHomeCellPhoneLastValid);
                                homePhoneInput
                                        .setSelection(mHomeCellPhoneLastValid
                                                .length());
                            }


                        } else {

                            // The watcher detaches itself while it edits the text so its own
                            // insertions do not trigger it again, and re-attaches at the end of
                            // this branch.
                            homePhoneInput.removeTextChangedListener(this);

                            mHomeCellPhoneLastValid = s.toString();

                            // insert the dashes of a phone number while typing
                            if(mHomeCellPhoneLastValid.length() == 4 ){

                                // Dashes are added as digits arrive: the fourth digit turns "5551"
                                // into "555-1", and the eighth character turns "555-1234" into
                                // "555-123-4", giving the 12-character "555-123-4567" the
                                // validators require. s.insert edits the field's text directly.
                                if(s.toString().matches("[0-9]{4}")){
                                    mHomeCellPhoneLastValid = s.insert(s.length() - 1, "-").toString();
                                }
                            }
                            else if(mHomeCellPhoneLastValid.length() == 8){

                                if(s.toString().matches("[0-9]{3}-{1}[0-9]{4}")){
                                    mHomeCellPhoneLastValid = s.insert(s.length() - 1, "-").toString();
                                }
                            }

                            if (mHomeCellPhoneLastValid.startsWith(" ")) {

                                mHomeCellPhoneLastValid = mHomeCellPhoneLastValid.trim();
                                homePhoneInput.setText(mHomeCellPhoneLastValid);

                            }else {

                                if (mHomeCellPhoneLastValid.endsWith(" ") && mHomeCellPhoneLastValid.length() == AppConfig.emailMaxLength) {

                                    mHomeCellPhoneLastValid = mHomeCellPhoneLastValid.trim();
                                    homePhoneInput.setText(mHomeCellPhoneLastValid);
                                    homePhoneInput.setSelection(mHomeCellPhoneLastValid.length());

                                }else {

                                    if (mHomeCellPhoneLastValid.contains("  ")){
                                        mHomeCellPhoneLastValid = mHomeCellPhoneLastValid.replaceAll("  ", " ");
                                        homePhoneInput.setText(mHomeCellPhoneLastValid);
                                        homePhoneInput.setSelection(mHomeCellPhoneLastValid.length());
                                    }
                                }
                            }

                            // Re-attached only on this path; the rollback path above never
                            // detached it.
                            homePhoneInput.addTextChangedListener(this);

                        }
                    }
                }

            });

            // Work phone uses exactly the same limit, dash insertion and self-detaching steps as
            // the home/cell phone.
            workPhoneInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                    if (count > AppConfig.emailMaxLength) {

                        hideKeyboard(EsignStepThreeActivity.this);

                        textWatchersEnabled = false;
                        String errorMessageStr = getResources()
                                .getString(R.string.wrong_alert);
                        showFieldError(workPhoneInput, errorMessageStr);
                    }
                    else {

                        textWatchersEnabled = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatchersEnabled) {

                        if (s.toString().length() > AppConfig.emailMaxLength) {

                            String alpmsg= getResources().getString(R.string.wrong_alert);

                            hideKeyboard(EsignStepThreeActivity.this);

                            showFieldError(workPhoneInput,alpmsg);
                            if (!TextUtils.isEmpty(mWorkPhoneLastValid)) {
                                workPhoneInput.setText(mWorkPhoneLastValid);
                                workPhoneInput
                                        .setSelection(mWorkPhoneLastValid
                                                .length());
                            }


                        } else {

                            workPhoneInput.removeTextChangedListener(this);
                            mWorkPhoneLastValid = s.toString();

                            // insert the dashes of a phone number while typing
                            if(mWorkPhoneLastValid.length() == 4 ){

                                // Same dash steps: "5551" becomes "555-1" and "555-1234" becomes
                                // "555-123-4".
                                if(s.toString().matches("[0-9]{4}")){
                                    mWorkPhoneLastValid = s.insert(s.length() - 1, "-").toString();
                                }
                            }
                            else if(mWorkPhoneLastValid.length() == 8){

                                if(s.toString().matches("[0-9]{3}-{1}[0-9]{4}")){
                                    mWorkPhoneLastValid = s.insert(s.length() - 1, "-").toString();
                                }
                            }

                            if (mWorkPhoneLastValid.startsWith(" ")) {

                                mWorkPhoneLastValid = mWorkPhoneLastValid.trim();
                                workPhoneInput.setText(mWorkPhoneLastValid);

                            }else {

                                if (mWorkPhoneLastValid.endsWith(" ") && mWorkPhoneLastValid.length() == AppConfig.emailMaxLength) {

                                    mWorkPhoneLastValid = mWorkPhoneLastValid.trim();
                                    workPhoneInput.setText(mWorkPhoneLastValid);
                                    workPhoneInput.setSelection(mWorkPhoneLastValid.length());

                                }else {

                                    if (mWorkPhoneLastValid.contains("  ")){
                                        mWorkPhoneLastValid = mWorkPhoneLastValid.replaceAll("  ", " ");
                                        workPhoneInput.setText(mWorkPhoneLastValid);
                                        workPhoneInput.setSelection(mWorkPhoneLastValid.length());
                                    }
                                }
                            }

                            workPhoneInput.addTextChangedListener(this);

                        }
                    }
                }
            });

            // Extension is limited to AppConfig.inputMinLength, with the same rollback and spacing
            // rules.
            extensionInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                    if (count > AppConfig.inputMinLength) {

                        hideKeyboard(EsignStepThreeActivity.this);

                        textWatchersEnabled = false;
                        String errorMessageStr = getResources()
                                .getString(R.string.wrong_alert);
                        showFieldError(extensionInput, errorMessageStr);
                    }
                    else {
                        textWatchersEnabled = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatchersEnabled) {

                        if (s.toString().length() > AppConfig.inputMinLength) {

                            String errorAlphaNumericMessageStr = getResources()
                                    .getString(R.string.wrong_alert);

                            hideKeyboard(EsignStepThreeActivity.this);
                            showFieldError(extensionInput, errorAlphaNumericMessageStr);
                            if (!TextUtils.isEmpty(mExtensionLastValid)) {
                                extensionInput.setText(mExtensionLastValid);
                                extensionInput
                                        .setSelection(mExtensionLastValid
                                                .length());
                            }


                        } else {

                            mExtensionLastValid = s.toString();

                            if (mExtensionLastValid.startsWith(" ")) {

                                mExtensionLastValid = mExtensionLastValid.trim();
                                extensionInput.setText(mExtensionLastValid);

                            }else {

                                if (mExtensionLastValid.endsWith(" ") && mExtensionLastValid.length() == AppConfig.inputMinLength) {

                                    mExtensionLastValid = mExtensionLastValid.trim();
                                    extensionInput.setText(mExtensionLastValid);
                                    extensionInput.setSelection(mExtensionLastValid.length());
                                }else{
                                    // collapse double spaces into one
                                    if (mExtensionLastValid.contains("  ")){

                                        mExtensionLastValid = mExtensionLastValid.replaceAll("  ", " ");
                                        extensionInput.setText(mExtensionLastValid);
                                        extensionInput.setSelection(mExtensionLastValid.length());
                                    }

                                }

                            }

                        }

                    }

                }
            });

            // Colony compares its whole text with AppConfig.maxPhoneLength, like the address does
            // with its own limit.
            colonyInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (s.toString().length() > AppConfig.maxPhoneLength) {

                        textWatchersEnabled = false;
                        hideKeyboard(EsignStepThreeActivity.this);
                        String errorMessageStr = getResources().getString(R.string.wrong_alert);
                        showFieldError(colonyInput, errorMessageStr);
                    } else {

                        textWatchersEnabled = true;

                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatchersEnabled) {

                        if (s.toString().length() > AppConfig.maxPhoneLength) {

                            String errorAlphaNumericMessageStr = getResources()
                                    .getString(R.string.wrong_alert);

                            hideKeyboard(EsignStepThreeActivity.this);
                            showFieldError(colonyInput, errorAlphaNumericMessageStr);
                            if (!TextUtils.isEmpty(mColonyLastValid)) {
                                colonyInput.setText(mColonyLastValid);
                                colonyInput.setSelection(mColonyLastValid.length());
                            }


                        } else {

                            mColonyLastValid = s.toString();

                            if (mColonyLastValid.startsWith(" ")) {

                                mColonyLastValid = mColonyLastValid.trim();
                                colonyInput.setText(mColonyLastValid);

                            } else {

                                if (mColonyLastValid.endsWith(" ") && mColonyLastValid.length() == AppConfig.maxPhoneLength) {
                                    mColonyLastValid = mColonyLastValid.trim();
                                    colonyInput.setText(mColonyLastValid);
                                    colonyInput.setSelection(mColonyLastValid.length());
                                } else {

                                    if (mColonyLastValid.contains("  ")) {
                                        mColonyLastValid = mColonyLastValid.replaceAll("  ", " ");
                                        colonyInput.setText(mColonyLastValid);
                                        colonyInput.setSelection(mColonyLastValid.length());
                                    }
                                }
                            }
                        }

                    }
                }
            });

            // Streets compares its whole text with AppConfig.maxStreetsLength.
            streetsInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    if (s.toString().length() > AppConfig.maxStreetsLength) {

                        textWatchersEnabled = false;

                        hideKeyboard(EsignStepThreeActivity.this);

                        String errorMessageStr = getResources()
                                .getString(R.string.wrong_alert);
                        showFieldError(streetsInput, errorMessageStr);
                    }

                    else {

                        textWatchersEnabled = true;
                    }

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (textWatchersEnabled) {

                        if (s.toString().length() > AppConfig.maxStreetsLength) {
                            String erroralphamsg = getResources().getString(R.string.wrong_alert);

                            hideKeyboard(EsignStepThreeActivity.this);
                            showFieldError(streetsInput,erroralphamsg);
                            if (!TextUtils.isEmpty(mStreetsLastValid)) {
                                streetsInput.setText(mStreetsLastValid);
                                streetsInput.setSelection(mStreetsLastValid.length());
                            }


                        } else  {
                            mStreetsLastValid = s.toString();

                            if (mStreetsLastValid.startsWith(" ")) {

                                mStreetsLastValid = mStreetsLastValid.trim();
                                streetsInput.setText(mStreetsLastValid);

                            }else{

                                if (mStreetsLastValid.endsWith(" ") && mStreetsLastValid.length() == AppConfig.maxStreetsLength) {
                                    mStreetsLastValid = mStreetsLastValid.trim();
                                    streetsInput.setText(mStreetsLastValid);
                                    streetsInput.setSelection(mStreetsLastValid.length());
                                }else {

                                    if (mStreetsLastValid.contains("  ")){
                                        mStreetsLastValid = mStreetsLastValid.replaceAll("  ", " ");
                                        streetsInput.setText(mStreetsLastValid);
                                        streetsInput.setSelection(mStreetsLastValid.length());
                                    }
                                }
                            }
                        }

                    }

                }
            });

        } catch (Exception ex) {

            ex.printStackTrace();

            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }

        }
    }

    private void setNextEnabled(boolean enabled) {//we are doing this just to not allow multiple clicks

        // Hiding the button and detaching its listener stops a second submission while validation,
        // the phone check or saving is running; every failure path calls this with true.
        if (okButton != null) {

            if (enabled) {

                okButton.setOnClickListener(this);
                okButton.setVisibility(View.VISIBLE);

            } else {

                okButton.setOnClickListener(null);
                okButton.setVisibility(View.GONE);


            }
        }
    }

    private ArrayList<OrderEsignatureModel> buildEsignatureModels(String type){

        // Clears and refills the one shared list, so each call returns the same object with new
        // contents.
        esignatureModel.clear();

        // Salesperson is always signer 1 and the customer signer 2, both in the customer's
        // preferred language.
        OrderEsignatureModel salespersonOrderEsignatureModel = new OrderEsignatureModel(1, "Salesperson",
                mSalespersonEmailStr, mCustomerPreferredlangStr);
        esignatureModel.add(salespersonOrderEsignatureModel);

        // type "true", in any case, makes the distributor the last signer: order 3 with no
        // co-signer or 4 after one. Otherwise only the salesperson, the customer and an optional
        // co-signer are listed. The co-signer check uses the AppUtils helper for Brazil, Mexico or
        // everyone else.
        if(type.equalsIgnoreCase("true")) {

            OrderEsignatureModel customerOrderEsignatureModel = new OrderEsignatureModel(2, "Customer",
                    mCustomerEmailStr, mCustomerPreferredlangStr);
            esignatureModel.add(customerOrderEsignatureModel);

            if(isBrazilClient) {
                if(AppUtils.isOrderTypeFlagged(EsignStepThreeActivity.this, mEsignOrderTypeStr, isBrazilClient)) {

                    OrderEsignatureModel cosignerOrderEsignatureModel = new OrderEsignatureModel(3, "CoSigner",
                            mCosignerEmailStr, mCustomerPreferredlangStr);
                    esignatureModel.add(cosignerOrderEsignatureModel);
                    OrderEsignatureModel distributorOrderEsignatureModel = new OrderEsignatureModel(4, "Distributor",
                            distributorEmail, mCustomerPreferredlangStr);
                    esignatureModel.add(distributorOrderEsignatureModel);
                }
                else{
                    OrderEsignatureModel distributorOrderEsignatureModel = new OrderEsignatureModel(3, "Distributor",
                            distributorEmail, mCustomerPreferredlangStr);
                    esignatureModel.add(distributorOrderEsignatureModel);
                }

            } else if(isMexicoClient) {
                if(AppUtils.isOrderTypeFlaggedMexico(EsignStepThreeActivity.this, mEsignOrderTypeStr, isMexicoClient)) {

                    OrderEsignatureModel cosignerOrderEsignatureModel = new OrderEsignatureModel(3, "CoSigner",
                            mCosignerEmailStr, mCustomerPreferredlangStr);
                    esignatureModel.add(cosignerOrderEsignatureModel);
                    OrderEsignatureModel distributorOrderEsignatureModel = new OrderEsignatureModel(4, "Distributor",
                            distributorEmail, mCustomerPreferredlangStr);
                    esignatureModel.add(distributorOrderEsignatureModel);
                }
                else{
                    OrderEsignatureModel distributorOrderEsignatureModel = new OrderEsignatureModel(3, "Distributor",
                            distributorEmail, mCustomerPreferredlangStr);
                    esignatureModel.add(distributorOrderEsignatureModel);
                }
            }
            else {
                if(AppUtils.isSpecialOrderType(EsignStepThreeActivity.this, mEsignOrderTypeStr)) {

                    OrderEsignatureModel cosignerOrderEsignatureModel = new OrderEsignatureModel(3, "CoSigner",
                            mCosignerEmailStr, mCustomerPreferredlangStr);
                    esignatureModel.add(cosignerOrderEsignatureModel);

                    OrderEsignatureModel distributorOrderEsignatureModel = new OrderEsignatureModel(4, "Distributor",
                            distributorEmail, mCustomerPreferredlangStr);
                    esignatureModel.add(distributorOrderEsignatureModel);
                }
                else{
                    OrderEsignatureModel distributorOrderEsignatureModel = new OrderEsignatureModel(3, "Distributor",
                            distributorEmail, mCustomerPreferredlangStr);
                    esignatureModel.add(distributorOrderEsignatureModel);
                }
            }

        }
        else{
            // Without approval the customer is signer 2 and a co-signer, when the order type has
            // one, is signer 3; no distributor is listed.
            OrderEsignatureModel customerOrderEsignatureModel = new OrderEsignatureModel(2, "Customer",
                    mCustomerEmailStr, mCustomerPreferredlangStr);
            esignatureModel.add(customerOrderEsignatureModel);

            if(isBrazilClient) {
                if(AppUtils.isOrderTypeFlagged(EsignStepThreeActivity.this, mEsignOrderTypeStr, isBrazilClient)) {

                    OrderEsignatureModel cosignerOrderEsignatureModel = new OrderEsignatureModel(3, "CoSigner",
                            mCosignerEmailStr, mCustomerPreferredlangStr);
                    esignatureModel.add(cosignerOrderEsignatureModel);
                }
            }
            else if(isMexicoClient) {
                if(AppUtils.isOrderTypeFlaggedMexico(EsignStepThreeActivity.this, mEsignOrderTypeStr, isMexicoClient)) {

                    OrderEsignatureModel cosignerOrderEsignatureModel = new OrderEsignatureModel(3, "CoSigner",
                            mCosignerEmailStr, mCustomerPreferredlangStr);
                    esignatureModel.add(cosignerOrderEsignatureModel);
                }
            }
            else {
                if(AppUtils.isSpecialOrderType(EsignStepThreeActivity.this, mEsignOrderTypeStr)) {

                    OrderEsignatureModel cosignerOrderEsignatureModel = new OrderEsignatureModel(3, "CoSigner",
                            mCosignerEmailStr, mCustomerPreferredlangStr);
                    esignatureModel.add(cosignerOrderEsignatureModel);
                }
            }
        }

        return esignatureModel;
    }

    private void readIntentValues() {

        try {

            // If the intent has no extras, getExtras() returns null and this throws; the catch
            // opens the error screen. An empty screen type reads nothing else and keeps the
            // defaults.
            mScreenTypeStr = getIntent().getExtras().getString("screenType");

            if (!TextUtils.isEmpty(mScreenTypeStr)) {
                distCountryCode = getIntent().getExtras().getString("distCountryCode");
                distNumber = getIntent().getExtras().getString("distNumber");

                distName = getIntent().getExtras().getString("distName");
                distCountryName = getIntent().getExtras().getString("distCountryName");
                distributorEmail = getIntent().getExtras().getString("DistributorEmail");
                mOrderId = getIntent().getExtras().getInt("mOrderId");
                mEnablePaymentsInt = getIntent().getExtras().getInt("enable_payments");
                clientCode = getIntent().getExtras().getString("client");

                // order_type and APIOrderID are read through getStringExtra, which reads the same
                // extras.
                mOrderTypeStr = getIntent().getStringExtra("order_type");
                mApiOrderIDStr = getIntent().getStringExtra("APIOrderID");
                mDefaultDistributor = getIntent().getExtras().getInt("default_distributor");
                mSelfDistributor = getIntent().getExtras().getInt("self_distributor");

                mSalesCodeStr = getIntent().getExtras().getString("salesCode");
                distributorSalesCodeStr = getIntent().getExtras().getString("distributorSalesCode");

                mOrderApprovalStr = getIntent().getExtras().getString("orderApproval");
                mSalespersonStr = getIntent().getExtras().getString("salesperson1");
                mSalespersonEmailStr = getIntent().getExtras().getString("salesperson_email");
                mEsignOrderTypeStr = getIntent().getExtras().getString("esign_order_type");
                mEsignOrderModeStr = getIntent().getExtras().getString("esign_order_mode");
                mEsignOrderModeByStr = getIntent().getExtras().getString("esign_order_mode_by");
                mEsignWitnessStr = getIntent().getExtras().getString("esign_witness_value");

                System.out.println("EsignStepThreeActivity getintent mEsignWitnessStr "+ mEsignWitnessStr);

                mFirstNameStr = getIntent().getExtras().getString("first_name");
                mMiddleNameStr = getIntent().getExtras().getString("middle_name");
                mlastNameStr = getIntent().getExtras().getString("last_name");
                mPaternalNameStr = getIntent().getExtras().getString("paternal_name");
                mMaternalNameStr = getIntent().getExtras().getString("maternal_name");
                mCustomerEmailStr = getIntent().getExtras().getString("customer_email");
                mCustomerPreferredlangStr = getIntent().getExtras().getString("customer_prefered_lang");
                mCustomerIncludeEnglishCopiesStr = getIntent().getExtras().getString("customer_include_english_copie");
                // The home/cell phone is read for every screen type; the other address and contact
                // values only for edit and resubmit types below, so a new order starts blank.
                mCustomerhomeCellPhoneStr = getIntent().getExtras().getString("customer_home_cell_phone");

                if (mScreenTypeStr.equals("documents_list") || mScreenTypeStr.equals("Order Esign Resubmit") || mScreenTypeStr.equals("Order Esign Resubmit edit")) {

                    mCustomerStateStr = getIntent().getExtras().getString("customer_state");
                    mCustomerStateAbbreviationStr = getIntent().getExtras().getString("customer_state_abbrevation");
                    mCustomerAddressStr = getIntent().getExtras().getString("customer_address");
                    mCustomerApartmentStr = getIntent().getExtras().getString("customer_apartment");
                    mCustomerCityStr = getIntent().getExtras().getString("customer_city");
                    mCustomerPostalcodeStr = getIntent().getExtras().getString("customer_postalcode");
                    mCustomerWheretoContactStr = getIntent().getExtras().getString("customer_wheretocontact");
                    mCustomerhomeCellPhoneStr = getIntent().getExtras().getString("customer_home_cell_phone");
                    mCustomerWorkPhoneStr = getIntent().getExtras().getString("customer_work_phone");
                    mCustomerExtensionStr = getIntent().getExtras().getString("customer_extension");
                    mColonyStr = getIntent().getExtras().getString("customer_colony");
                    mStreetsStr = getIntent().getExtras().getString("customer_streets");

                    System.out.println("EsignStepThreeActivity getIntentValues mColonyStr  "+ mColonyStr);
                    System.out.println("EsignStepThreeActivity getIntentValues mStreetsStr "+ mStreetsStr);

                    // Co-signer, match and witness values are read only for edit and resubmit
                    // types; for home_screen they keep their defaults and are forwarded as such.
                    mCosignerFirstNameStr = getIntent().getExtras().getString("cosigner_first_name");
                    mCosignerMiddleNameStr = getIntent().getExtras().getString("cosigner_middle_name");
                    mCosignerLastNameStr = getIntent().getExtras().getString("cosigner_last_name");
                    mCosignerPaternalNameStr = getIntent().getExtras().getString("cosigner_perternal_name");
                    mCosignerMaternalNameStr = getIntent().getExtras().getString("cosigner_maternal_name");
                    mCosignerEmailStr = getIntent().getExtras().getString("cosigner_email");
                    mCosignerCellPhoneStr = getIntent().getExtras().getString("cosigner_cell_phone");
                    mSameAddressAsCustomerStr = getIntent().getExtras().getString("same_address_as_customer");

                    mESignMatchTypeStr = getIntent().getExtras().getString("esign_matchtype");
                    mMatchToEnvelopeIdStr = getIntent().getExtras().getString("match_to_envelopeid");

                    System.out.println("EsignStepThreeActivity getIntentValues mESignMatchTypeStr   "+ mESignMatchTypeStr);
                    System.out.println("EsignStepThreeActivity getIntentValues mMatchToEnvelopeIdStr   "+ mMatchToEnvelopeIdStr);

                    mEsignWitnessStr = getIntent().getExtras().getString("esign_witness_value");
                    witnessonefirstNameStr = getIntent().getExtras().getString("witness_one_first_name");
                    witnessonelastNameStr = getIntent().getExtras().getString("witness_one_last_name");
                    witnessoneemailStr = getIntent().getExtras().getString("witness_one_email_name");

                    witnesstwofirstNameStr = getIntent().getExtras().getString("witness_two_first_name");
                    witnesstwolastNameStr = getIntent().getExtras().getString("witness_two_last_name");
                    witnesstwoemailStr = getIntent().getExtras().getString("witness_two_email_name");

                    System.out.println("EsignStepThreeActivity getIntentValues  mEsignWitnessStr   "+ mEsignWitnessStr);
                    System.out.println("EsignStepThreeActivity getIntentValues  witnessonelastNameStr   "+ witnessonelastNameStr);
                    System.out.println("EsignStepThreeActivity getIntentValues  witnessonefirstNameStr   "+ witnessonefirstNameStr);
                    System.out.println("EsignStepThreeActivity getIntentValues  witnessoneemailStr   "+ witnessoneemailStr);

                    System.out.println("EsignStepThreeActivity getIntentValues  witnesstwofirstNameStr   "+ witnesstwofirstNameStr);
                    System.out.println("EsignStepThreeActivity getIntentValues  witnesstwolastNameStr   "+ witnesstwolastNameStr);
                    System.out.println("EsignStepThreeActivity getIntentValues  witnesstwoemailStr   "+ witnesstwoemailStr);
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * Returns the name of the first state whose abbreviation equals mCustomerStateAbbreviationStr
     * ignoring case, or an empty string when none matches or the list is still empty.
     */
    private String getStateName(String selectedStateNameStr){


        if(stateArrayList != null && stateArrayList.size() > 0){

            if(mCustomerStateAbbreviationStr != null){

                for(int i=0; i<stateArrayList.size();i++){
                    if(stateArrayList.get(i).getAbbreviation().equalsIgnoreCase(mCustomerStateAbbreviationStr)){
                        selectedStateNameStr = stateArrayList.get(i).getName();
                        return selectedStateNameStr;
                    }
                }
            }
        }
        return "";
    }

    /**
     * load states to show based on  selected distributor country code
     * @param selectedItemString  distributor country code
     */
    private void loadStates(String selectedItemString) {
        // Starts an asynchronous request and returns at once; the reply arrives in the handler's
        // CUSTOMER_STATES branch.
        String token = "";

        // AppConfig.baseUrl is shared static state, overwritten on every call from the stored base
        // URL.
        AppConfig.baseUrl = preferenceHelper.getString("esign_base_url_key", "");

        // For country code "US" the URL is the base URL, then AppConfig.addressEndpoint, then
        // "US/states".
        String stateUrl = AppConfig.baseUrl + AppConfig.addressEndpoint + selectedItemString + "/" + "states";

        System.out.println("EsignStepThreeActivity getStates stateUrl " + stateUrl);

        token = AppUtils.getValidAuthToken(EsignStepThreeActivity.this);

        boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());

        // Offline or without a token no request is sent, the list stays empty, and tapping the
        // state field shows the offline toast.
        if (!TextUtils.isEmpty(token) && isOnline) {

            WebServiceAsyncTask asyncTask = new WebServiceAsyncTask(handler,
                    WebServiceAsyncTask.RequestType.CUSTOMER_STATES, EsignStepThreeActivity.this,
                    stateUrl, "", true);
            asyncTask.execute(token);

        }
    }

    /**
     * Returns the row of the saved abbreviation, ignoring case, or 0 when nothing matches, so the
     * first state is highlighted by default.
     */
    private int getStateIndex(){

        if(stateArrayList != null && stateArrayList.size() > 0) {
            if (mCustomerStateAbbreviationStr != null) {

                for (int i = 0; i < stateArrayList.size(); i++) {
                    if (stateArrayList.get(i).getAbbreviation().equalsIgnoreCase(mCustomerStateAbbreviationStr)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Rebuilds contactOptionsList from resources on every call, then returns the row matching
     * mCustomerWheretoContactStr ignoring case, or 0.
     */
    private int getContactOptionIndex(){

        String[] contactarray = getResources().getStringArray(R.array.esignwheretocontact);

        contactOptionsList = new ArrayList<String>(Arrays.asList(contactarray));

        if(contactOptionsList.size() > 0) {
            if (mCustomerWheretoContactStr != null && mCustomerWheretoContactStr.length() > 0) {

                for (int i = 0; i < contactOptionsList.size(); i++) {
                    if (contactOptionsList.get(i).equalsIgnoreCase(mCustomerWheretoContactStr)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Checks whether the phone number is already registered.
     *
     * @param phoneNumber entered by user
     */
    public void validatePhoneNumber(String phoneNumber) {

        // Dashes are removed before sending: "555-123-4567" becomes "5551234567".
        if (phoneNumber.contains("-")) {
            phoneNumber = phoneNumber.replaceAll("-", "");
        }

        // Updates the shared static base URL from preferences, as loadStates does.
        AppConfig.baseUrl = preferenceHelper.getString("esign_base_url_key", "");

        String checkPhoneNumberStr = AppConfig.baseUrl + AppConfig.phoneExistsEndpoint;
        System.out.println("EsignStepThreeActivity validatePhoneNumber checkPhoneNumberUrl " + checkPhoneNumberStr);
        JSONObject jsonObject = null;
        try {
            // The body is a JSON object with the digits under "phoneNumber" and the client code
            // under "client".
            jsonObject = new JSONObject();
            jsonObject.put("phoneNumber", phoneNumber);
            jsonObject.put("client", clientCode);

            System.out.println("EsignStepThreeActivity validatePhoneNumber jsonObject.toString().trim() "+ jsonObject.toString().trim());

            String authToken = AppUtils.getValidAuthToken(EsignStepThreeActivity.this);

            boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
            // Online without a valid token the login screen opens for a result; with a token the
            // check runs and its reply comes back through the handler. Offline shows a
            // message and brings OK back.
            if (isOnline) {
                if (TextUtils.isEmpty(authToken)) {
                    Intent mIntent = new Intent(EsignStepThreeActivity.this, LoginMVVMActivity.class);
                    mIntent.putExtra("From EsignOrderActivity Step3", true);
                    startActivityForResult(mIntent, 460);
                } else {
                    WebServiceAsyncTask asyncTask = new WebServiceAsyncTask(handler,
                            WebServiceAsyncTask.RequestType.CHECK_PHONE_NUMBER, EsignStepThreeActivity.this,
                            checkPhoneNumberStr, jsonObject.toString().trim(), true);
                    asyncTask.execute(authToken);
                }

            } else {

                AppUtils.showMessageDialog(EsignStepThreeActivity.this, getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
                setNextEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param overrideConfiguration
     *            Override the configuration changes of the device.
     **/

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 21 to 25 does the override take the locale from the current resources
        // configuration before it is applied.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP
                && currentapiVersion <= 25) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language chosen in settings, so the strings this screen
        // loads come from that locale.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1050 passes the same result code to this screen's caller and closes it;
            // every other result, including the login screen's, is ignored.
            if (requestCode == 1050)
            {
                setResult(1050);
                finish();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * Empty, so the system back action does nothing here; only backButton closes the screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        // Each check below is a separate if, and a tap on a ViewGroup also hides the keyboard.
        if (v instanceof ViewGroup) {
            hideKeyboard(EsignStepThreeActivity.this);
        }

        // Done commits the row chosen in whichever picker is open.
        if (v == panelDoneButton) {
            closeOptionsPanel(contactSelectionMode);
        }

        if (v == backButton) {
            finish();
        }
        // OK hides itself first, then runs the submit path for the client; each path shows the
        // button again on failure.
        if (v == okButton) {

            setNextEnabled(false);
            hideKeyboard(this);

            if(isBrazilClient){
                submitBrazilForm();
            }
            else if(isMexicoClient){
                submitMexicoForm();
            }
            else{
                submitDefaultForm();
            }

        }
        if (v == helpButton) {

            boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());

            if (!isOnline) {
                AppUtils.showMessageDialog(EsignStepThreeActivity.this, getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
            } else {

                Intent mHelpIntent = new Intent(this, HelpActivity.class);

                // The help screen gets a url extra only for documents_list and home_screen; other
                // screen types open it without one.
                if(!TextUtils.isEmpty(mScreenTypeStr)) {
                    if (mScreenTypeStr.equals("documents_list")) {
                        mHelpIntent.putExtra("url", "DistributorCustomerActivity_from_editScreen");
                    } else if (mScreenTypeStr.equals("home_screen")) {
                        mHelpIntent.putExtra("url", "DistributorCustomerActivity_from_home_screen");
                    }
                }

                this.startActivity(mHelpIntent);
            }
        }


        // invokes the state menu
        if (v == stateInput) {

            // The state picker opens only after states have loaded; otherwise a toast points to
            // the connection.
            if(stateArrayList != null && stateArrayList.size() > 0){
                openOptionsPanel(1, false, getStateIndex());
            }else {
                Toast.makeText(EsignStepThreeActivity.this, R.string.online_status_help, Toast.LENGTH_SHORT).show();
            }
        }

        // invokes the where to contact menu
        if (v == contactMethodInput) {

            // The contact picker needs no server data, so it always opens, on the row matching the
            // current choice.
            openOptionsPanel(2, false, getContactOptionIndex());
        }

        // Delete asks for confirmation before anything is removed.
        if (v == deleteButton) {
            confirmDeleteOrder();
        }

    }

    /**
     * @see Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // Autofill is excluded from the whole window on API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                disableAutofill();
            }

            // Screenshots of this screen are blocked through AppUtils.
            AppUtils.disableScreenshots(EsignStepThreeActivity.this, true);
            setContentView(R.layout.activity_esign_stepthree);

            // The view model supplies insert for new records; its items are observed only to keep
            // orderList current.
            orderViewModel = ViewModelProviders.of(EsignStepThreeActivity.this).get(DocumentViewModel.class);
            orderViewModel.getItems().observe(EsignStepThreeActivity.this, new Observer<List<OrderRecord>>() {
                @Override
                public void onChanged(List<OrderRecord> orderRecords) {
                    orderList = orderRecords;
                }
            });

            ActivityHelper.startAppCenter(EsignStepThreeActivity.this);

            // Order matters: intent values first, because initViews and populateFields read them,
            // and loadStates last, because it needs distCountryCode and a bound list view for the
            // reply.
            readIntentValues();
            initViews();
            // The anonymous callback registered here puts seven typed fields back into locked
            // display mode whenever its a method receives false; colony and streets are not
            // included.
            net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this,
                    new net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener() {

                        @Override
                        public void onVisibilityChanged(boolean isVisible) {

                            if (!isVisible) {

                                setFieldEditable(addressInput, true);
                                setFieldEditable(apartmentInput, true);
                                setFieldEditable(cityInput, true);
                                setFieldEditable(postalCodeInput, true);
                                setFieldEditable(homePhoneInput, true);
                                setFieldEditable(workPhoneInput, true);
                                setFieldEditable(extensionInput, true);

                            }
                        }
                    });

            // The states request is sent for the distributor's country code read from the intent.
            loadStates(distCountryCode);

        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
    }

    /**
     * @see Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Drops references to the inputs and detaches the header and panel click listeners after
        // the framework's teardown.
        super.onDestroy();

        addressInput = null;
        apartmentInput = null;
        cityInput = null;
        stateInput = null;
        postalCodeInput = null;
        contactMethodInput = null;
        homePhoneInput = null;
        workPhoneInput = null;
        colonyInput = null;
        streetsInput = null;
        backButton.setOnClickListener(null);
        okButton.setOnClickListener(null);
        panelDoneButton.setOnClickListener(null);
        okButton = null;
        System.gc();
    }

    /**
     * Only the nine typed fields change style on focus; the two pickers are styled by selectOption
     * instead.
     */
    @Override
    public void onFocusChange(View mInputEditText, boolean hasFocus) {

        //change designs based on field focus events
        if (mInputEditText == addressInput) {
            setFieldFocusStyle(addressInput, hasFocus);
        }

        if (mInputEditText == apartmentInput) {
            setFieldFocusStyle(apartmentInput, hasFocus);
        }

        if (mInputEditText == cityInput) {
            setFieldFocusStyle(cityInput, hasFocus);
        }

        if (mInputEditText == postalCodeInput) {
            setFieldFocusStyle(postalCodeInput, hasFocus);
        }

        if (mInputEditText == homePhoneInput) {
            setFieldFocusStyle(homePhoneInput, hasFocus);
        }

        if (mInputEditText == workPhoneInput) {
            setFieldFocusStyle(workPhoneInput, hasFocus);
        }

        if (mInputEditText == extensionInput) {
            setFieldFocusStyle(extensionInput, hasFocus);
        }

        if (mInputEditText == colonyInput) {
            setFieldFocusStyle(colonyInput, hasFocus);
        }

        if (mInputEditText == streetsInput) {
            setFieldFocusStyle(streetsInput, hasFocus);
        }

    }

    @Override
    protected void onPause() {


        try {
            // The keyboard is hidden for each typed field before the screen pauses.
            hideKeyboardFor(addressInput);
            hideKeyboardFor(apartmentInput);
            hideKeyboardFor(cityInput);
            hideKeyboardFor(postalCodeInput);
            hideKeyboardFor(homePhoneInput);
            hideKeyboardFor(workPhoneInput);
            hideKeyboardFor(extensionInput);
            hideKeyboardFor(colonyInput);
            hideKeyboardFor(streetsInput);

        } catch (Exception ex) {
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {

    /* without an auth token while online, ask the user to log in again */
        String authToken = AppUtils.getValidAuthToken(EsignStepThreeActivity.this);

        // Without a valid token while online, login opens for a result; offline use continues.
        boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());

        if (TextUtils.isEmpty(authToken) && isOnline) {
            Intent mIntent = new Intent(this, LoginMVVMActivity.class);
            mIntent.putExtra("From EsignOrderActivity Step3", true);
            startActivityForResult(mIntent, 460);
        }

        super.onResume();
        // OK is shown again every time the screen resumes, including after login or a later step
        // returns here.
        setNextEnabled(true);

    }

    @Override
    protected void onStop() {
        // Hides the keyboard for whichever view still has focus when the screen stops.
        hideKeyboard(this);

        super.onStop();
    }

    /**
     * @see View.OnTouchListener#onTouch(View, MotionEvent)
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {


        try {

            // Only the first press of a gesture is handled.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // A press on the scroll area hides the keyboard.
                if (view == contentScrollView) {
                    hideKeyboard(EsignStepThreeActivity.this);
                }

                // A press on any typed field makes all of them focusable, so the touched one can
                // take focus and open the keyboard.
                if (view == addressInput || view == apartmentInput || view == cityInput || view == postalCodeInput
                        || view == homePhoneInput || view == workPhoneInput || view == extensionInput || view == colonyInput || view == streetsInput) {

                    setFieldEditable(addressInput, false);
                    setFieldEditable(apartmentInput, false);
                    setFieldEditable(cityInput, false);
                    setFieldEditable(postalCodeInput, false);
                    setFieldEditable(homePhoneInput, false);
                    setFieldEditable(workPhoneInput, false);
                    setFieldEditable(extensionInput, false);
                    setFieldEditable(colonyInput, false);
                    setFieldEditable(streetsInput, false);

                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
            if(!errorScreenShown) {
                errorScreenShown=true;
                Intent mErrorIntent = new Intent(EsignStepThreeActivity.this, ErrorScreenActivity.class);
                String errorFromType = "esign_step3";
                mErrorIntent.putExtra("error_screen_from_type", errorFromType);
                startActivity(mErrorIntent);
            }
        }
        // Returning false lets the view carry on with its normal touch handling after this.
        return false;
    }
}

/*
 * Collects the first witness's first name, last name and email for an e-signature order, checks
 * the entries, and hands every order, customer, cosigner and witness value on to
 * EsignStepSixWitnessTwoActivity. onCreate must run readIntentExtras before initViews, because
 * initViews reads the client code, order type, screen type and prefilled witness values that the
 * extras supply, and only then wires listeners and text watchers. The OK click flows through
 * submitForm, which checks for empty fields, then validateAndSubmit, which checks format and
 * distinctness, then navigateToNextStep, which builds the outgoing intent by screen type and
 * language. Shared flags tie the steps together: isSubmitAttempted turns on empty-field
 * highlighting, isErrorDialogShown keeps error dialogs to one at a time, and isErrorScreenShown
 * makes the catch blocks open the error screen at most once.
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
import com.selronix.docucite.viewmodel.DocumentViewModel;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * One instance serves as click, touch and focus listener for its own views, so onClick, onTouch
 * and onFocusChange tell the source apart by comparing the view with the stored fields.
 */
public class EsignStepFiveWitnessOneActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Turned on by the OK click and read by highlightEmptyFields, so empty fields are painted as
     * errors only after a submit; the OK button of the missing-fields dialog turns it off again.
     */
    private boolean isSubmitAttempted = false;

    /**
     * One flag shared by all four text watchers: each beforeTextChanged writes it and the matching
     * afterTextChanged reads it, so an afterTextChanged call sees the value set by the most recent
     * beforeTextChanged call on any field.
     */
    private boolean isTextLengthValid = true;

    /**
     * Distributor number; this and the distributor, order, salesperson and e-sign fields below are
     * read from the extras and passed through unchanged to the next step.
     */
    private String distNumber = "";

    private String distName = "";

    private String distCountryCode = "";

    private String distCountryName = "";

    private String distributorEmail = "";

    private String client = "";

    private String firstName = "";

    /**
     * Read from the "lang" preference in initViews; only "English", "Español" and "Português"
     * match the switch statements, so any other value, or an empty one, skips prefill, submission
     * and name mapping.
     */
    private String language = null;

    /**
     * lastName, paternalName and maternalName hold the customer's names; navigateToNextStep maps
     * them onto the outgoing name extras by language.
     */
    private String lastName = "";

    private String paternalName = "";

    private String maternalName = "";

    /**
     * Selects the flow: "home_screen", "documents_list", "Order Esign Resubmit" or "Order Esign
     * Resubmit edit". It decides which extras are read, the header, the delete button, the help
     * page and which branch of navigateToNextStep runs. It stays "" when the extras lack the key.
     */
    private String screenType = "";

    private String salesCode = "";

    private String distributorSalesCode = "";

    private String middleName = "";

    private String orderType = "";

    private String customerEmail = "";

    private String customerState = "";

    private String customerStateAbbreviation = "";

    private String customerPreferredLanguage = "";

    /**
     * Starts as the text "false" but is replaced by the extra, which Bundle.getString returns as
     * null when the key is missing.
     */
    private String includeEnglishCopy = "false";

    /**
     * Bundle.getInt yields 0 for a missing key, so this and the other int extras fall back to 0.
     */
    private int enablePayments = 0;

    private int orderId = 0;

    /**
     * Set when showFieldError opens a dialog and cleared by that dialog's OK button; while it is
     * set, further showFieldError calls build a dialog but do not show it.
     */
    private boolean isErrorDialogShown;

    private String apiOrderId;

    /**
     * Witness one values: prefilled from the extras only in the documents_list and resubmit flows,
     * overwritten from the EditTexts on submit and by highlightEmptyFields, and sent on as the
     * witness_one extras.
     */
    private String witnessOneFirstName = null;

    private String witnessOneLastName = null;

    private String witnessOneEmail = null;

    /**
     * Holds the confirm-email entry; it is used only for checks and is not sent on, since the next
     * step receives witnessOneEmail alone.
     */
    private String witnessOneConfirmEmail = null;

    /**
     * Last text each text watcher accepted for its field; when a field grows past its limit the
     * watcher puts this text back, and setupLanguageLayout seeds it with the prefilled values.
     */
    private String firstNameText = null;

    private String lastNameText = null;

    private String emailText = null;

    private String confirmEmailText = null;

    /**
     * Set before the first launch of the error screen and never reset, so later failures in this
     * activity only print their stack trace.
     */
    private boolean isErrorScreenShown = false;

    /**
     * Email of the first stored profile, read in the home_screen branch of navigateToNextStep.
     */
    private String profileEmail = null;

    /**
     * Outgoing last_name, paternal_name and maternal_name values, set by language in
     * navigateToNextStep; they keep "" when the language matches no case.
     */
    String lastNameExtra = "";

    String paternalNameExtra = "";

    String maternalNameExtra = "";

    /**
     * Read from the "LoginPrefs" shared preferences in initViews and passed to the approval
     * computations in navigateToNextStep.
     */
    private boolean isDistributor = false;

    private String esignOrderType = null;

    private String salesperson = null;

    private String salespersonEmail = null;

    private String esignOrderMode = null;

    private String esignOrderModeBy = null;

    private String esignWitnessValue = null;

    /**
     * Cosigner details passed through unchanged; cosignerEmail is also compared with the witness
     * email whenever isWitnessCosigner is true.
     */
    private String cosignerFirstName = null;

    private String cosignerMiddleName = null;

    private String cosignerLastName = null;

    private String cosignerPaternalName = null;

    private String cosignerMaternalName = null;

    private String cosignerEmail = null;

    private String cosignerCellPhone = null;

    private String sameAddressAsCustomer = "false";

    /**
     * esignMatchType and matchToEnvelopeId are read only in the documents_list and resubmit flows
     * and sent on only in the two resubmit flows.
     */
    private String esignMatchType = null;

    private String matchToEnvelopeId = null;

    /**
     * Witness two values are read from the extras and forwarded untouched, so the next screen
     * receives whatever was already entered for that witness.
     */
    private String witnessTwoFirstName = null;

    private String witnessTwoLastName = null;

    private String witnessTwoEmail = null;

    private int selfDistributor = 0;

    private int defaultDistributor = 0;

    /**
     * Holds at most one entry, because storeValidatedEmail clears the map before each put.
     */
    private HashMap<String, Boolean> validatedEmails = new HashMap<String, Boolean>();

    private String orderApproval = "false";

    /**
     * Obtained through ViewModelProviders in onCreate; its order list is observed with an empty
     * observer.
     */
    private DocumentViewModel documentViewModel;

    /**
     * Only its initializer assigns it, so it stays false and the CHECKEMAIL branches of mhandle do
     * not reach navigateToNextStep.
     */
    private Boolean isEmailVerified = false;

    /**
     * Set in initViews from the client code ("MX" for isMexicoClient, "BZ" for isBrazilClient) and
     * read by the layout and keyboard setup.
     */
    private boolean isMexicoClient = false;

    private boolean isBrazilClient = false;

    /**
     * From the "is_witness_cosigner" extra; when true the witness email must also differ from
     * cosignerEmail, and the flag is passed on to the next step.
     */
    private boolean isWitnessCosigner = false;


    /**
     * rootLayout takes clicks and touches, customerLayout touches, and lastNameLayout is only
     * shown or hidden; all are looked up in initViews.
     */
    private LinearLayout lastNameLayout, rootLayout, customerLayout;
    private ImageView backButton, okButton, helpButton, deleteButton;
    /**
     * Customer address, contact and phone values from the extras, forwarded unchanged;
     * customerHomePhoneValue must also be non-empty for submitForm to get past its empty-field
     * check.
     */
    private String customerAddressValue, customerApartmentValue, customerCityValue,
            customerPostalCodeValue, customerWhereToContactValue;
    private String customerHomePhoneValue, customerWorkPhoneValue, customerExtensionValue, customerColonyValue, customerStreetsValue;
    /**
     * The four witness inputs; onDestroy sets them to null, which is why highlightEmptyFields
     * checks each for null.
     */
    private EditText firstNameEditText, lastNameEditText, emailEditText, confirmEmailEditText;

    private PreferenceManager preferenceManager;


    /**
     * Touches on this scroll view hide the keyboard in onTouch.
     */
    private NestedScrollView contentScrollView;


    /**
     * Reads a Message whose data bundle carries a ServiceResponse under "response" and an enum
     * name under "request_type", and acts only on CHECKEMAIL replies. A 200 reply whose JSON has
     * "emailAddressExists" either shows the email-exists message or runs the same customer and
     * cosigner distinctness checks as validateAndSubmit; other replies show the OK button again.
     * Every path returns true, marking the message handled.
     */
    Handler mhandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            //parse response...
            try {
                String responseCode = null, response = null;
                // A missing ServiceResponse leaves responseCode and response null, which sends the
                // message to the failure branch below.
                Bundle data = message.getData();
                ServiceResponse serviceResponse = (ServiceResponse) data.getSerializable("response");
                String requestTypeString = data.getString("request_type");
                if (serviceResponse != null) {
                    responseCode = serviceResponse.getResponseCode();
                }
                if (serviceResponse != null) {
                    response = serviceResponse.getResponseMessage();
                }
                System.out.println("EsignStepFiveWitnessOneActivity handleMessage requestTypeString  "+requestTypeString);
                System.out.println("EsignStepFiveWitnessOneActivity handleMessage responseCode  "+responseCode);
                System.out.println("EsignStepFiveWitnessOneActivity handleMessage response  "+response);

                // valueOf throws when the string is null or names no constant; the exception lands
                // in the catch below and opens the error screen.
                WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(requestTypeString);

                // Success needs code "200" in any letter case and a body that is neither null nor
                // the text "null"; for example code "200" with body "null" goes to the failure
                // branch.
                if (responseCode != null && responseCode.equalsIgnoreCase("200") && response != null
                        && !"null".equalsIgnoreCase(response)) {
                    JSONObject jsonObject;
                    if (requestType == WebServiceAsyncTask.RequestType.CHECKEMAIL) {
                        // A body that is not valid JSON throws here and is handled by the catch
                        // below.
                        jsonObject = new JSONObject(response);
                        if (jsonObject.has("emailAddressExists")) {
                            boolean isAddressExists = jsonObject.getBoolean("emailAddressExists");
                            // Save the status of the email
                            storeValidatedEmail(witnessOneConfirmEmail, true);
                            // Returning here skips the setNextButtonVisible(true) call at the end
                            // of the success branch.
                            if(isAddressExists){
                                AppUtils.showMessageDialog(EsignStepFiveWitnessOneActivity.this, EsignStepFiveWitnessOneActivity.this.getResources().getString(R.string.selronix), EsignStepFiveWitnessOneActivity.this.getResources().getString(R.string.email_exists));
                                return true;
                            }

                            // Trace: the customer email differs, the witness is a cosigner and the
                            // cosigner email differs, so navigation waits on isEmailVerified; an
                            // address equal to either one shows the shared error on the email
                            // field. A null customer or cosigner email counts as equal, so it also
                            // shows the error.
                            if (isCustomerEmailDifferent(customerEmail, witnessOneEmail)) {
                                if (isWitnessCosigner) {
                                    if (isCosignerEmailDifferent(cosignerEmail, witnessOneEmail)) {
                                        if (isEmailVerified) {
                                            navigateToNextStep();
                                        }
                                        return true;
                                    } else {
                                        showFieldError(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                                        return true;
                                    }
                                } else {
                                    if (isEmailVerified) {
                                        navigateToNextStep();
                                    }
                                    return true;
                                }
                            } else {
                                showFieldError(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                                return true;
                            }
                        }
                    }
                    // Reached for a 200 reply that is not CHECKEMAIL or lacks
                    // "emailAddressExists"; the OK button comes back so the user can try again.
                    setNextButtonVisible(true);
                } else {
                    // The OK button comes back on every failed reply; only a CHECKEMAIL failure
                    // also marks the email field invalid.
                    setNextButtonVisible(true);
                    if (requestType == WebServiceAsyncTask.RequestType.CHECKEMAIL) {
                        showFieldError(emailEditText, getResources().getString(R.string.invalid));
                    }
                }
            } catch (Exception exception) {
                // The same pattern closes nearly every catch in this class: print the trace, then
                // open ErrorScreenActivity with "error_screen_from_type" set to "esign_step4",
                // guarded by isErrorScreenShown.
                exception.printStackTrace();
                if(!isErrorScreenShown){
                    isErrorScreenShown = true;
                    Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "esign_step4");
                    startActivity(intent);
                }
            }
            return true;
        }
    });

    /**
     * Runs setup in an order the later steps depend on: window options and layout first, then the
     * view model, then readIntentExtras, then initViews, which needs the extras, and last the
     * callback, which uses the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            // setImportantForAutofill exists from API 26, so older devices skip disableAutofill.
            if (Build.VERSION.SDK_INT >= 26) {
                disableAutofill();
            }
            AppUtils.disableScreenshots(this,true);
            setContentView(R.layout.activity_esign_step_five_witness_one);
            documentViewModel = ViewModelProviders.of(this).get(DocumentViewModel.class);
            // The observer body is empty, so changes to the order list have no effect on this
            // screen.
            documentViewModel.getItems().observe(this, new Observer<List<OrderRecord>>() {
                @Override
                public void onChanged( List<OrderRecord> orderRecords) {
                }
            });
            ActivityHelper.startAppCenter(this);
            // Must come before initViews, which reads client, orderType and screenType and
            // prefills the form from the witness values set here.
            readIntentExtras();
            initViews();
            // When the callback receives false, all four fields go back to read-only and
            // highlightEmptyFields repaints the empty ones if a submit was attempted.
            net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this, new net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isKeyboardVisible) {
                    if(!isKeyboardVisible){
                        setEditTextState(firstNameEditText,true);
                        setEditTextState(lastNameEditText,true);
                        setEditTextState(emailEditText,true);
                        setEditTextState(confirmEmailEditText,true);
                        highlightEmptyFields();
                    }
                }
            });
        }catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Copies the incoming extras into fields, but only when the extras contain "screenType" with a
     * non-empty value; otherwise every field keeps its initializer. Customer, cosigner and
     * distributor values are read for every flow, while match data and witness values are read
     * only for documents_list and the resubmit flows.
     */
    private void readIntentExtras() {
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("screenType")) {
                // Distributor information passed on from the previous screen.
                screenType = getIntent().getExtras().getString("screenType");
                // A "screenType" extra that holds null or "" skips every other read; a null here
                // later makes initViews throw at screenType.equals and open the error screen.
                if (screenType != null && !TextUtils.isEmpty(screenType)) {
                    distCountryCode = getIntent().getExtras().getString("distCountryCode");
                    distNumber = getIntent().getExtras().getString("distNumber");

                    distName = getIntent().getExtras().getString("distName");

                    distCountryName = getIntent().getExtras().getString("distCountryName");

                    distributorEmail = getIntent().getExtras().getString("DistributorEmail");
                    orderId = getIntent().getExtras().getInt("mOrderId");  // Order ID.
                    enablePayments = getIntent().getExtras().getInt("enable_payments");

                    client = getIntent().getExtras().getString("client");
                    // getStringExtra reads the same extras bundle as getExtras().getString.
                    orderType = getIntent().getStringExtra("order_type");
                    apiOrderId = getIntent().getStringExtra("APIOrderID");
                    defaultDistributor = getIntent().getExtras().getInt("default_distributor");
                    selfDistributor = getIntent().getExtras().getInt("self_distributor");
                    salesCode = getIntent().getExtras().getString("salesCode");
                    distributorSalesCode = getIntent().getExtras().getString("distributorSalesCode");
                    orderApproval = getIntent().getExtras().getString("orderApproval");
                    salesperson = getIntent().getExtras().getString("salesperson1");
                    salespersonEmail = getIntent().getExtras().getString("salesperson_email");
                    esignOrderType = getIntent().getExtras().getString("esign_order_type");
                    esignOrderMode = getIntent().getExtras().getString("esign_order_mode");
                    esignOrderModeBy = getIntent().getExtras().getString("esign_order_mode_by");
                    esignWitnessValue = getIntent().getExtras().getString("esign_witness_value");
                    System.out.println("EsignStepFiveWitnessOneActivity getIntentValues mEsignWitnessStr "+esignWitnessValue);
                    firstName = getIntent().getExtras().getString("first_name");
                    middleName = getIntent().getExtras().getString("middle_name");

                    lastName = getIntent().getExtras().getString("last_name");
                    paternalName = getIntent().getExtras().getString("paternal_name");
                    maternalName = getIntent().getExtras().getString("maternal_name");
                    customerEmail = getIntent().getExtras().getString("customer_email");
                    customerPreferredLanguage = getIntent().getExtras().getString("customer_prefered_lang");
                    includeEnglishCopy = getIntent().getExtras().getString("customer_include_english_copie");
                    customerState = getIntent().getExtras().getString("customer_state");
                    customerStateAbbreviation = getIntent().getExtras().getString("customer_state_abbrevation");
                    customerAddressValue = getIntent().getExtras().getString("customer_address");
                    customerApartmentValue = getIntent().getExtras().getString("customer_apartment");
                    customerCityValue = getIntent().getExtras().getString("customer_city");
                    customerPostalCodeValue = getIntent().getExtras().getString("customer_postalcode");
                    customerWhereToContactValue = getIntent().getExtras().getString("customer_wheretocontact");
                    customerHomePhoneValue = getIntent().getExtras().getString("customer_home_cell_phone");
                    customerWorkPhoneValue = getIntent().getExtras().getString("customer_work_phone");
                    customerExtensionValue = getIntent().getExtras().getString("customer_extension");
                    customerColonyValue = getIntent().getExtras().getString("customer_colony");
                    customerStreetsValue = getIntent().getExtras().getString("customer_streets");
                    System.out.println("EsignStepFiveWitnessOneActivity getIntentValues mColonyStr  "+customerColonyValue);
                    System.out.println("EsignStepFiveWitnessOneActivity getIntentValues mStreetsStr "+customerStreetsValue);

                    // getBoolean returns false when the key is missing, so the cosigner email
                    // check is off by default.
                    isWitnessCosigner = getIntent().getExtras().getBoolean("is_witness_cosigner");
                    System.out.println("EsignStepFiveWitnessOneActivity getIntentValues isWitnessCosigner "+isWitnessCosigner);

                    cosignerFirstName = getIntent().getExtras().getString("cosigner_first_name");
                    cosignerMiddleName = getIntent().getExtras().getString("cosigner_middle_name");
                    cosignerLastName = getIntent().getExtras().getString("cosigner_last_name");
                    cosignerPaternalName = getIntent().getExtras().getString("cosigner_perternal_name");
                    cosignerMaternalName = getIntent().getExtras().getString("cosigner_maternal_name");
                    cosignerEmail = getIntent().getExtras().getString("cosigner_email");
                    cosignerCellPhone = getIntent().getExtras().getString("cosigner_cell_phone");
                    sameAddressAsCustomer = getIntent().getExtras().getString("same_address_as_customer");

                    // In these flows the same customer and cosigner keys are read a second time
                    // with the same results, and the flow-specific match and witness values are
                    // added; a "home_screen" flow gets an empty form.
                    if (screenType.equals("documents_list") || screenType.equals("Order Esign Resubmit") || screenType.equals("Order Esign Resubmit edit")) {
                        firstName = getIntent().getExtras().getString("first_name");
                        middleName = getIntent().getExtras().getString("middle_name");

                        lastName = getIntent().getExtras().getString("last_name");

                        paternalName = getIntent().getExtras().getString("paternal_name");

                        maternalName = getIntent().getExtras().getString("maternal_name");

                        customerEmail = getIntent().getExtras().getString("customer_email");

                        customerPreferredLanguage = getIntent().getExtras().getString("customer_prefered_lang");
                        includeEnglishCopy = getIntent().getExtras().getString("customer_include_english_copie");

                        customerState = getIntent().getExtras().getString("customer_state");

                        customerStateAbbreviation = getIntent().getExtras().getString("customer_state_abbrevation");

                        customerAddressValue = getIntent().getExtras().getString("customer_address");
                        customerApartmentValue = getIntent().getExtras().getString("customer_apartment");
                        customerCityValue = getIntent().getExtras().getString("customer_city");
                        customerPostalCodeValue = getIntent().getExtras().getString("customer_postalcode");
                        customerWhereToContactValue = getIntent().getExtras().getString("customer_wheretocontact");
                        customerHomePhoneValue = getIntent().getExtras().getString("customer_home_cell_phone");
                        customerWorkPhoneValue = getIntent().getExtras().getString("customer_work_phone");
                        customerExtensionValue = getIntent().getExtras().getString("customer_extension");
                        customerColonyValue = getIntent().getExtras().getString("customer_colony");
                        customerStreetsValue = getIntent().getExtras().getString("customer_streets");
                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues mColonyStr  "+customerColonyValue);
                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues mStreetsStr "+customerStreetsValue);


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

                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues mESignMatchTypeStr   "+esignMatchType);
                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues mMatchToEnvelopeIdStr   "+matchToEnvelopeId);

                        esignWitnessValue = getIntent().getExtras().getString("esign_witness_value");

                        // Witness two values are read but not shown here; they only ride along to
                        // the next step.
                        witnessOneFirstName = getIntent().getExtras().getString("witness_one_first_name");
                        witnessOneLastName = getIntent().getExtras().getString("witness_one_last_name");
                        witnessOneEmail = getIntent().getExtras().getString("witness_one_email_name");
                        witnessTwoFirstName = getIntent().getExtras().getString("witness_two_first_name");
                        witnessTwoLastName = getIntent().getExtras().getString("witness_two_last_name");
                        witnessTwoEmail = getIntent().getExtras().getString("witness_two_email_name");

                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues  mEsignWitnessStr   "+esignWitnessValue);

                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues  witnessonelastNameStr   "+witnessOneLastName);
                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues  witnessonefirstNameStr   "+witnessOneFirstName);
                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues  witnessoneemailStr   "+witnessOneEmail);


                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues  witnesstwofirstNameStr   "+witnessTwoFirstName);
                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues  witnesstwolastNameStr   "+witnessTwoLastName);
                        System.out.println("EsignStepFiveWitnessOneActivity getIntentValues  witnesstwoemailStr   "+witnessTwoEmail);



                        witnessOneConfirmEmail = witnessOneEmail;   // At first we should show the pre-filled E-Mail in the confirm Email field also.
                    }
                }
            }
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }


    /**
     * Resolves preferences and client flags, styles the header from order and screen type, finds
     * the views, wires listeners and editor actions, then prefills and protects the inputs. The
     * calls at its end must stay in order: setupLanguageLayout prefills the fields before
     * addTextWatchers runs, so the prefill setText calls never reach the watchers.
     */
    private void initViews() {
        try {
            preferenceManager = PreferenceManager.getInstance();
            // The preference manager is initialised before "lang" is read a few lines down.
            preferenceManager.init(EsignStepFiveWitnessOneActivity.this);
            System.out.println("EsignStepFiveWitnessOneActivity initViews :::: mClient "+client);
            // Both client flags must be set before setupLanguageLayout reads them.
            setMexicoClient(client);
            setBrazilClient(client);
            System.out.println("EsignStepFiveWitnessOneActivity  initViews :::: isMexicoClient "+isMexicoClient);
            System.out.println("EsignStepFiveWitnessOneActivity initViews :::: isBrazilClient "+isBrazilClient);
            SharedPreferences sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
            isDistributor = sharedPreferences.getBoolean("isDistributor", false);
            language = preferenceManager.getString("lang","");
            TextView headerName = (TextView) findViewById(R.id.headerTextTitle);
            ImageView headerIcon = (ImageView) findViewById(R.id.headerImgIcon);
            headerIcon.setBackgroundResource(R.drawable.v3_header_order_details);
            LinearLayout eSignStepFiveWitnessOneDistCustomerBorderBgLayout = (LinearLayout) findViewById(R.id.esign_step_five_witness_one_dist_customer_border_bg);

            // Header choice: "Returned" gets the returned-order icon, title and red border; "NEW",
            // "MATCH", any other value and an empty order type get the order-details title,
            // e-signature icon and black border.
            if (!TextUtils.isEmpty(orderType)) {
                if (orderType.equals("NEW") || orderType.equals("MATCH")) {
                    headerName.setText(getResources().getString(R.string.order_details));
                    headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                    eSignStepFiveWitnessOneDistCustomerBorderBgLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                } else if ("Returned".equals(orderType)) {
                    headerIcon.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                    headerName.setText(getResources().getString(R.string.returned_order));
                    eSignStepFiveWitnessOneDistCustomerBorderBgLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                } else {
                    headerName.setText(getResources().getString(R.string.order_details));
                    headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                    eSignStepFiveWitnessOneDistCustomerBorderBgLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }

            } else {
                headerName.setText(getResources().getString(R.string.order_details));
                headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                eSignStepFiveWitnessOneDistCustomerBorderBgLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }

            // Runs after the order-type styling, so the two resubmit screen types always end with
            // the match-order title and icon, even when the order type is "Returned".
            if (!TextUtils.isEmpty(screenType)) {
                if ("Order Esign Resubmit".equals(screenType) || screenType.equals("Order Esign Resubmit edit")) {
                    headerName.setText(getResources().getString(R.string.esign_match_order));
                    headerIcon.setBackgroundResource(R.drawable.esign_match_order_header);
                    eSignStepFiveWitnessOneDistCustomerBorderBgLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
            }

            rootLayout = (LinearLayout)  findViewById(R.id.esign_step_five_witness_one_dist_customer_root_ll);
            customerLayout = (LinearLayout)  findViewById(R.id.esign_step_five_witness_one_dist_customer_customer_ll);
            lastNameLayout = (LinearLayout)  findViewById(R.id.esign_step_five_witness_one_customer_last_name_ll);
            helpButton = (ImageView)  findViewById(R.id.headerImgHelp);

            firstNameEditText = (EditText)  findViewById(R.id.esign_step_five_witness_one_customer_first_name_et);
            lastNameEditText = (EditText)  findViewById(R.id.esign_step_five_witness_one_customer_last_name_et);
            emailEditText = (EditText)  findViewById(R.id.esign_step_five_witness_one_esign_email_et);
            confirmEmailEditText = (EditText)  findViewById(R.id.esign_step_five_witness_one_esign_confirm_email_et);
            backButton = (ImageView)  findViewById(R.id.mto_back);

            okButton = (ImageView)  findViewById(R.id.mto_ok);
            okButton.setImageResource(R.drawable.mto_ok_btn);
            deleteButton = (ImageView)  findViewById(R.id.mto_delete_btn);
            deleteButton.setImageResource(R.drawable.menu_delete);
            contentScrollView = (NestedScrollView) findViewById(R.id.esign_step_five_witness_one_dist_customer_content_ll);

            // The delete button is hidden for "documents_list" and "Order Esign Resubmit edit" and
            // shown for every other screen type, including "home_screen" and "Order Esign
            // Resubmit".
            if (screenType.equals("documents_list") || screenType.equals("Order Esign Resubmit edit")) {
                deleteButton.setVisibility(View.GONE);
            } else{
                deleteButton.setVisibility(View.VISIBLE);
            }

            // All three branches show the last name row, so it is visible for every client.
            if(isBrazilClient){
                lastNameLayout.setVisibility(View.VISIBLE);
            } else if(isMexicoClient){
                lastNameLayout.setVisibility(View.VISIBLE);
            } else{
                lastNameLayout.setVisibility(View.VISIBLE);
            }

            // A touch on the scroll view hides the keyboard; a touch on customerLayout reaches
            // onTouch but matches none of its checks.
            contentScrollView.setOnTouchListener(this);
            customerLayout.setOnTouchListener(this);

            // Root layout clicks reach onClick, where the ViewGroup check hides the keyboard.
            rootLayout.setOnClickListener(this);
            rootLayout.setOnTouchListener(this);
            backButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            helpButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

            // Add an OnEditorActionListener
            emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        // The trimmed email is stored right away, so later checks and the next
                        // step see the value typed here.
                        witnessOneEmail = emailEditText.getText().toString().trim();
                        if (witnessOneEmail != null && witnessOneEmail.length() > 0) {

                            if (!isValidEmail(witnessOneEmail)) {
                                showFieldError(emailEditText, getResources().getString(R.string.invalid_email));
                            } else {
                                if (isCustomerEmailDifferent(customerEmail, witnessOneEmail)) {
                                    if (!isWitnessCosigner || isCosignerEmailDifferent(cosignerEmail, witnessOneEmail)) {
                                        return false;
                                    }
                                }
                                showFieldError(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                            }
                            hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                            return false;
                        }
                    }
                    return false;
                }
            });

            // Add an OnEditorActionListener
            confirmEmailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                        witnessOneEmail = emailEditText.getText().toString().trim();
                        witnessOneConfirmEmail = confirmEmailEditText.getText().toString().trim();

                        if (witnessOneEmail != null && witnessOneEmail.length() > 0 && witnessOneConfirmEmail != null && witnessOneConfirmEmail.length() > 0) {
                            if (!isValidEmail(witnessOneConfirmEmail)) {
                                showFieldError(confirmEmailEditText, getResources().getString(R.string.invalid_email));
                                hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                                return false;
                            } else if (!isSameEmail(witnessOneEmail, witnessOneConfirmEmail)) {
                                showFieldError(confirmEmailEditText, getResources().getString(R.string.compare_email));
                                hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                                return false;
                            } else if (!isCustomerEmailDifferent(customerEmail, witnessOneEmail)) {
                                showFieldError(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                                hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                                return false;
                            } else if (isWitnessCosigner) {
                                if (!isCosignerEmailDifferent(cosignerEmail, witnessOneEmail)) {
                                    showFieldError(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                                    hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                                    return false;
                                }
                            }
                            hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                            // Return true to indicate that the
                            // event has been handled
                            return true;
                        }
                    }
                    return false;
                }
            });


            // The trackers seeded during prefill are what the watchers put back when the first
            // edit pushes a field past its limit.
            setupLanguageLayout();
            // Only the two name fields get this filter; the email fields take their input without
            // it.
            AppUtils.setLettersOnlyFilter(firstNameEditText);
            AppUtils.setLettersOnlyFilter(lastNameEditText);
            addTextWatchers();
            // Every field starts read-only; a touch on any of them, handled in onTouch, makes all
            // four editable.
            setEditTextState(firstNameEditText, true);
            setEditTextState(lastNameEditText, true);
            setEditTextState(emailEditText, true);
            setEditTextState(confirmEmailEditText, true);
        }catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Acts only on ACTION_DOWN: a press on the scroll view hides the keyboard, and a press on any
     * witness field makes all four editable and repaints empty ones. It always returns false, so
     * the touch still reaches the view's own handling and the field can take focus.
     */
    @Override
    public boolean onTouch(View view, MotionEvent touchEvent) {
        try {
            switch (touchEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (view == contentScrollView) {
                        hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                    }
                    if(view == firstNameEditText || view == lastNameEditText || view == emailEditText || view == confirmEmailEditText){
                        setEditTextState(firstNameEditText, false);
                        setEditTextState(lastNameEditText, false);
                        setEditTextState(emailEditText, false);
                        setEditTextState(confirmEmailEditText, false);
                        highlightEmptyFields();
                    }
                    break;
            }
        }catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Sends focus changes of the four witness fields to handleFocusChange; other views are
        // ignored.
        if(view == firstNameEditText){
            handleFocusChange(firstNameEditText, hasFocus);
        }
        if(view == lastNameEditText){
            handleFocusChange(lastNameEditText, hasFocus);
        }
        if(view == emailEditText){
            handleFocusChange(emailEditText, hasFocus);
        }
        if(view == confirmEmailEditText){
            handleFocusChange(confirmEmailEditText, hasFocus);
        }
    }

    private boolean isSameEmail(String email, String confirmEmail) {
        boolean flag = false;
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(confirmEmail)) {
            // we have to compare both email addresses are same or not
            if (email.toLowerCase().equalsIgnoreCase(confirmEmail.toLowerCase())) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Method to store the Email Address and validation status inside a HashMap.
     */
    private void storeValidatedEmail(String email, Boolean flag) {
        // Clearing first keeps only the most recent address, so a repeated address simply replaces
        // the old entry with the new flag.
        validatedEmails.clear();
        validatedEmails.put(email, flag);
    }
    private boolean isCosignerEmailDifferent(String cosignerEmail, String witnessEmail) {
        // Returns true only when both addresses are non-null and differ ignoring case; a null on
        // either side returns false, which every caller treats as a clash, so a cosigner witness
        // with no cosigner email always gets the shared email error.
        if(cosignerEmail != null && witnessEmail != null) {
            if (!cosignerEmail.equalsIgnoreCase(witnessEmail)) {
                return true;
            }
        }
        return false;
    }

    private boolean isCustomerEmailDifferent(String customerEmail, String witnessEmail) {
        // Same rule as isCosignerEmailDifferent applied to the customer email; a missing
        // customer_email extra leaves this false and makes validateAndSubmit stop with the shared
        // email error.
        if(customerEmail != null && witnessEmail != null) {
            if (!customerEmail.equalsIgnoreCase(witnessEmail)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first locally saved order from the database.
     */
    private void deleteLocalOrder(){
        // Runs the DAO query with argument 0 and removes only the first returned record, by its
        // document id, through AppUtils.deleteOrderLocally; an empty list leaves everything as is.
        List<OrderRecord> orderRecordList = SelronixApp.getDatabase(this).orderDao().getOrdersByStatus(0);
        if(orderRecordList.size() > 0){
            OrderRecord orderRecord = orderRecordList.get(0);
            int documentID = orderRecord.getOrderId();
            AppUtils.deleteOrderLocally(documentID, this);
        }
    }
    private void showDeleteOrderDialog() {
        // Asks to confirm deleting the order in a dialog that cannot be dismissed by tapping
        // outside or pressing back. Yes removes the stored draft only in the "Order Esign
        // Resubmit" flow, then finishAffinity closes this activity and those below it in the task
        // that share its affinity; No only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.delete_order_msg));
        builder.setTitle(getResources().getString(R.string.delete_order_title));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick (DialogInterface dialog, int which){
                        dialog.dismiss();
                        // based on flow type we have to delete the saved draft from db
                        if (screenType.equals("Order Esign Resubmit")) {
                            deleteLocalOrder();
                        }
                        finishAffinity();
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void hideKeyboard(Activity activity) {
        // Needs a focused view with a window token; when nothing has focus the keyboard is left
        // alone.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
    private boolean matchesNamePattern(String name) {
        try {
            // Accepts only ASCII letters, underscore and space, and also the empty string, since
            // the pattern allows zero characters. For example "Mary Ann" passes, while "María"
            // fails on the accented letter and "O'Neil" on the apostrophe. A null name makes
            // matcher throw; the catch opens the error screen and false is returned.
            Pattern pattern = Pattern.compile("^[a-z_A-Z ]*$");
            return pattern.matcher(name).matches();
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
        return false;
    }
    private boolean isValidEmail(String email) {
        // Uses the platform's EMAIL_ADDRESS pattern; null or empty input returns false before the
        // pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void hideKeyboardFor(EditText editText) {
        try {
            // Uses the field's own window token, so the keyboard is hidden even when this field
            // does not hold focus.
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Left empty so the system back key does nothing here; the on-screen back button still closes
     * the screen through finish in onClick.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Shows or hides the OK button and attaches or detaches its click listener.
     */
    private void setNextButtonVisible(boolean flag) {
        // The null check matters after onDestroy, which sets okButton to null; removing the
        // listener while the button is hidden keeps it from submitting.
        if (okButton != null) {
            if (flag) {
                okButton.setOnClickListener(this);
                okButton.setVisibility(View.VISIBLE);
            } else {
                okButton.setOnClickListener(null);
                okButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only rootLayout among the click targets is a ViewGroup, so tapping the background hides
        // the keyboard.
        if (view instanceof ViewGroup) {
            hideKeyboard(this);
        }
        if (view == backButton) {
            finish();
        }
        if (view == okButton) {
            // Must run before submitForm, which may show the button again on a validation failure.
            setNextButtonVisible(false);
            // Set global flag to true to validate the fields
            isSubmitAttempted = true;
            hideKeyboard(this);
            // Validate the fields
            submitForm();
        }
        if (view == helpButton) {
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
            } else {
                Intent intent = new Intent(this, HelpActivity.class);
                if (!TextUtils.isEmpty(screenType)) {
                    if (screenType.equals("documents_list")) {
                        intent.putExtra("url", "DistributorCustomerActivity_from_editScreen");
                    } else if (screenType.equals("home_screen")) {
                        intent.putExtra("url", "DistributorCustomerActivity_from_home_screen");
                    }
                }
                startActivity(intent);
            }
        }
        if (view == deleteButton) {
            showDeleteOrderDialog();
        }
    }

    /**
     * Resets the look of an EditText and makes it either read-only
     * (when yesVal is true) or editable.
     */
    private void setEditTextState(EditText editText, boolean yesVal) {
        try {
            // Before the mode switch the cursor is placed: a text longer than
            // AppConfig.NAME_MAX_LENGTH puts it at 0, anything else at the end. Both modes set the
            // normal background, white text and a cleared error, and both re-register the touch
            // and focus listeners, so a field switched either way still reports to onTouch and
            // onFocusChange.
            String editString = editText.getText().toString();
            if (!TextUtils.isEmpty(editString)) {
                if (editString.length() > AppConfig.NAME_MAX_LENGTH) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(editString.length());
                }
                editText.requestFocus(editString.length());
            }
            if (yesVal) {
                editText.setBackgroundResource(R.drawable.rounded_border_text_view);
                editText.setTextColor(Color.WHITE);
                editText.setError(null);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setCursorVisible(false);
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
            editText.setOnFocusChangeListener(this);

        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * This method makes all EditText boxes editable again in their normal state.
     */
    private void resetEditTextStates() {
        try {
            // Called from the missing-fields dialog so every field is editable before focus is
            // moved to the first missing name.
            setEditTextState(firstNameEditText, false);
            setEditTextState(lastNameEditText, false);
            setEditTextState(emailEditText, false);
            setEditTextState(confirmEmailEditText, false);
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    private void focusEditText(EditText editText){
        // Makes the field editable, gives it focus with the selected look of black text on the
        // highlighted background, and asks for the keyboard; the missing-fields dialog uses it to
        // lead the user to the first empty name field.
        try {
            String editString = editText.getText().toString();
            if (!TextUtils.isEmpty(editString)) {
                if (editString.length() > AppConfig.NAME_MAX_LENGTH) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(editString.length());
                }
                editText.requestFocus(editString.length());
            }
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setCursorVisible(true);
            editText.requestFocus();
            editText.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
            editText.setTextColor(Color.BLACK);
            editText.setOnFocusChangeListener(this);
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        // onClick hides the OK button before navigating, so coming back to this screen shows it
        // again here.
        super.onResume();
        setNextButtonVisible(true);
    }


    private void setupLanguageLayout() {
        // Sets keyboard actions and prefills the form for the three known languages; the branches
        // differ only in the keyboard options. English adds IME_FLAG_NO_FULLSCREEN to every field,
        // while Español and Português set the action alone. Prefill skips values that are empty or
        // the text "null" and copies each shown value into its tracker so the watchers can restore
        // it.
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

                        if (isBrazilClient) {
                            // Flag and action share one imeOptions int, so they are combined with
                            // a bitwise OR; the first three fields move on with NEXT and the
                            // confirm field ends with DONE.
                            firstNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                            confirmEmailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE);
                        } else if (isMexicoClient){
                            firstNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                            confirmEmailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE);
                        } else {
                            firstNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
                            confirmEmailEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE);
                        }

                        // The "null" text check catches values that arrive as the word null rather
                        // than as a null reference.
                        if (!TextUtils.isEmpty(witnessOneFirstName) && !witnessOneFirstName.equalsIgnoreCase("null")) {
                            firstNameEditText.setText(witnessOneFirstName);
                            firstNameText = witnessOneFirstName;
                        }
                        if (!TextUtils.isEmpty(witnessOneLastName) && !witnessOneLastName.equalsIgnoreCase("null")) {
                            lastNameEditText.setText(witnessOneLastName);
                            lastNameText = witnessOneLastName;
                        }
                        if (!TextUtils.isEmpty(witnessOneEmail) && !witnessOneEmail.equalsIgnoreCase("null")) {
                            emailEditText.setText(witnessOneEmail);
                            emailText = witnessOneEmail;
                        }
                        if (!TextUtils.isEmpty(witnessOneConfirmEmail) && !witnessOneConfirmEmail.equalsIgnoreCase("null")) {
                            confirmEmailEditText.setText(witnessOneConfirmEmail);
                            confirmEmailText = witnessOneConfirmEmail;
                        }
                        break;

                    // Same prefill as English, but the keyboard options carry only the action,
                    // without the no-fullscreen flag.
                    case "Espa\u00f1ol":
                        if (isBrazilClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else if (isMexicoClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        }

                        if (isBrazilClient) {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else if (isMexicoClient) {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        }

                        if (!TextUtils.isEmpty(witnessOneFirstName) && !witnessOneFirstName.equalsIgnoreCase("null")) {
                            firstNameEditText.setText(witnessOneFirstName);
                            firstNameText = witnessOneFirstName;
                        }
                        if (!TextUtils.isEmpty(witnessOneLastName) && !witnessOneLastName.equalsIgnoreCase("null")) {
                            lastNameEditText.setText(witnessOneLastName);
                            lastNameText = witnessOneLastName;
                        }
                        if (!TextUtils.isEmpty(witnessOneEmail) && !witnessOneEmail.equalsIgnoreCase("null")) {
                            emailEditText.setText(witnessOneEmail);
                            emailText = witnessOneEmail;
                        }
                        if (!TextUtils.isEmpty(witnessOneConfirmEmail) && !witnessOneConfirmEmail.equalsIgnoreCase("null")) {
                            confirmEmailEditText.setText(witnessOneConfirmEmail);
                            confirmEmailText = witnessOneConfirmEmail;
                        }

                        break;

                    // Identical in effect to the Español case.
                    case "Portugu\u00eas":
                        if (isBrazilClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else if (isMexicoClient) {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        } else {
                            lastNameLayout.setVisibility(View.VISIBLE);
                        }

                        if (isBrazilClient) {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else if (isMexicoClient) {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else {
                            firstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        }

                        if (!TextUtils.isEmpty(witnessOneFirstName) && !witnessOneFirstName.equalsIgnoreCase("null")) {
                            firstNameEditText.setText(witnessOneFirstName);
                            firstNameText = witnessOneFirstName;
                        }
                        if (!TextUtils.isEmpty(witnessOneLastName) && !witnessOneLastName.equalsIgnoreCase("null")) {
                            lastNameEditText.setText(witnessOneLastName);
                            lastNameText = witnessOneLastName;
                        }
                        if (!TextUtils.isEmpty(witnessOneEmail) && !witnessOneEmail.equalsIgnoreCase("null")) {
                            emailEditText.setText(witnessOneEmail);
                            emailText = witnessOneEmail;
                        }
                        if (!TextUtils.isEmpty(witnessOneConfirmEmail) && !witnessOneConfirmEmail.equalsIgnoreCase("null")) {
                            confirmEmailEditText.setText(witnessOneConfirmEmail);
                            confirmEmailText = witnessOneConfirmEmail;
                        }

                        break;
                }
            }
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * This method adds the text watchers for the EditText components
     * when the screen is launched.
     */
    private void addTextWatchers() {
        // Each watcher enforces a maximum length and tidies spaces. When a change leaves the text
        // too long, the last accepted text is put back; otherwise leading spaces are trimmed, a
        // trailing space is trimmed when the text is exactly at the limit, and double spaces are
        // collapsed. Every setText inside afterTextChanged calls the same watcher again, and those
        // nested calls finish the tidying.
        try {
            firstNameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    // Checks the length of the text before the change against
                    // AppConfig.NAME_MAX_LENGTH, so the flag turns false only when the field
                    // already exceeds the limit.
                    if (s.toString().length() > AppConfig.NAME_MAX_LENGTH) {
                        isTextLengthValid = false;
                        hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                        showFieldError(firstNameEditText, getResources().getString(R.string.wrong_alert));
                    } else {
                        isTextLengthValid = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // When the flag is false the whole change is left as it is.
                    if (isTextLengthValid) {
                        if (editable.toString().length() > AppConfig.NAME_MAX_LENGTH) {
                            hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                            showFieldError(firstNameEditText, getResources().getString(R.string.wrong_alert));
                            // With no earlier accepted text there is nothing to put back, so the
                            // long text stays in the field.
                            if(!TextUtils.isEmpty(firstNameText))
                                firstNameEditText.setText(firstNameText);
                            else return;
                        } else {
                            // Trace for "Ann   Lee" with three spaces: replaceAll gives "Ann
                            // Lee", setText runs the watcher again, which collapses that to "Ann
                            // Lee"; runs of any length shrink over repeated nested calls.
                            firstNameText = editable.toString();
                            // Leading spaces are removed at once, for example "  Ann" becomes
                            // "Ann"; the nested call from setText stores the result, so returning
                            // here is enough.
                            if (firstNameText.startsWith(" ")) {
                                firstNameText = firstNameText.trim();
                                firstNameEditText.setText(firstNameText);
                                return;
                            } else if (firstNameText.endsWith(" ") && firstNameText.length() == AppConfig.NAME_MAX_LENGTH) {
                                firstNameEditText.setText(firstNameText.trim());
                            } else if ((firstNameText.contains("  "))) {
                                firstNameText = firstNameText.replaceAll("  ", " ");
                                firstNameEditText.setText(firstNameText);
                            } else {
                                return;
                            }
                        }
                        // Puts the cursor at the end after any rewrite, since setText otherwise
                        // leaves it at the start.
                        firstNameEditText.setSelection(firstNameText.length());
                    }
                }
            });

            lastNameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    // count is the number of characters about to be replaced, so the flag turns
                    // false only when one change replaces more than AppConfig.LAST_NAME_MAX_LENGTH
                    // characters.
                    if (count > AppConfig.LAST_NAME_MAX_LENGTH) {
                        hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                        isTextLengthValid = false;
                        showFieldError(lastNameEditText, getResources().getString(R.string.wrong_alert));
                    } else {
                        isTextLengthValid = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (isTextLengthValid) {
                        // Same rules as the first name watcher, measured against
                        // AppConfig.LAST_NAME_MAX_LENGTH and stored in lastNameText.
                        if (editable.toString().length() > AppConfig.LAST_NAME_MAX_LENGTH) {
                            hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                            showFieldError(lastNameEditText, getResources().getString(R.string.wrong_alert));
                            if(!TextUtils.isEmpty(lastNameText))
                                lastNameEditText.setText(lastNameText);
                            else return;
                        } else {
                            lastNameText = editable.toString();
                            if (lastNameText.startsWith(" ")) {
                                lastNameText = lastNameText.trim();
                                lastNameEditText.setText(lastNameText);
                                return;
                            } else if (lastNameText.endsWith(" ") && lastNameText.length() == AppConfig.LAST_NAME_MAX_LENGTH) {
                                lastNameEditText.setText(lastNameText.trim());
                            } else if ((lastNameText.contains("  "))) {
                                lastNameText = lastNameText.replaceAll("  ", " ");
                                lastNameEditText.setText(lastNameText);
                            } else {
                                return;
                            }
                        }
                        lastNameEditText.setSelection(lastNameText.length());
                    }
                }

            });

            emailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    // Like the last name watcher, this tests the replaced character count, here
                    // against AppConfig.EMAIL_MAX_LENGTH.
                    if (count > AppConfig.EMAIL_MAX_LENGTH) {
                        hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                        isTextLengthValid = false;
                        showFieldError(emailEditText, getResources().getString(R.string.wrong_alert));
                    } else {
                        isTextLengthValid = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (isTextLengthValid) {
                        // Same rules as the name watchers with AppConfig.EMAIL_MAX_LENGTH;
                        // collapsing spaces also applies to email text, and isValidEmail later
                        // rejects any space that is left.
                        if (editable.toString().length() > AppConfig.EMAIL_MAX_LENGTH) {
                            hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                            showFieldError(emailEditText, getResources().getString(R.string.wrong_alert));
                            if(!TextUtils.isEmpty(emailText))
                                emailEditText.setText(emailText);
                            else return;
                        } else {
                            emailText = editable.toString();
                            if (emailText.startsWith(" ")) {
                                emailText = emailText.trim();
                                emailEditText.setText(emailText);
                                return;
                            } else if (emailText.endsWith(" ") && emailText.length() == AppConfig.EMAIL_MAX_LENGTH) {
                                emailEditText.setText(emailText.trim());
                            } else if ((emailText.contains("  "))) {
                                emailText = emailText.replaceAll("  ", " ");
                                emailEditText.setText(emailText);
                            } else {
                                return;
                            }
                        }
                        emailEditText.setSelection(emailText.length());
                    }
                }

            });

            confirmEmailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    // Mirrors the email watcher for the confirm field, keeping its own tracker
                    // confirmEmailText.
                    if (count > AppConfig.EMAIL_MAX_LENGTH) {
                        hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                        isTextLengthValid = false;
                        showFieldError(confirmEmailEditText, getResources().getString(R.string.wrong_alert));
                    } else {
                        isTextLengthValid = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (isTextLengthValid) {
                        if (editable.toString().length() > AppConfig.EMAIL_MAX_LENGTH) {
                            hideKeyboard(EsignStepFiveWitnessOneActivity.this);
                            showFieldError(confirmEmailEditText, getResources().getString(R.string.wrong_alert));
                            if(!TextUtils.isEmpty(confirmEmailText))
                                confirmEmailEditText.setText(confirmEmailText);
                            else return;
                        } else {
                            confirmEmailText = editable.toString();
                            if (confirmEmailText.startsWith(" ")) {
                                confirmEmailText = confirmEmailText.trim();
                                confirmEmailEditText.setText(confirmEmailText);
                                return;
                            } else if (confirmEmailText.endsWith(" ") && confirmEmailText.length() == AppConfig.EMAIL_MAX_LENGTH) {
                                confirmEmailEditText.setText(confirmEmailText.trim());
                            } else if ((confirmEmailText.contains("  "))) {
                                confirmEmailText = confirmEmailText.replaceAll("  ", " ");
                                confirmEmailEditText.setText(confirmEmailText);
                            } else {
                                return;
                            }
                        }
                        confirmEmailEditText.setSelection(confirmEmailText.length());
                    }

                }

            });
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Highlights the field that gained focus; on losing focus the field is
     * reset and empty fields are highlighted again.
     */
    private void handleFocusChange(EditText editText, boolean hasFocus){
        try {
            // Losing focus also reruns highlightEmptyFields, so after a submit attempt an emptied
            // field is painted as an error again once the user leaves it.
            if (hasFocus) {
                editText.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                editText.setTextColor(Color.BLACK);
                editText.setCursorVisible(true);
            } else {
                editText.setBackgroundResource(R.drawable.rounded_border_text_view);
                editText.setTextColor(Color.WHITE);
                editText.setError(null);
                highlightEmptyFields();
            }
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }
    // Method to highlight empty fields by changing the background color

    private void highlightEmptyFields() {
        try {
            // Does nothing before the first OK click. After it, the current trimmed texts are
            // copied into the witnessOne fields, so this also refreshes the values used by later
            // checks.
            if (isSubmitAttempted) {
                // The null checks matter once onDestroy has cleared the EditTexts.
                if (firstNameEditText != null)
                    witnessOneFirstName = firstNameEditText.getText().toString().trim();
                if (lastNameEditText != null)
                    witnessOneLastName = lastNameEditText.getText().toString().trim();
                if (emailEditText != null)
                    witnessOneEmail = emailEditText.getText().toString().trim();
                if (confirmEmailEditText != null)
                    witnessOneConfirmEmail = confirmEmailEditText.getText().toString().trim();

                if (TextUtils.isEmpty(witnessOneFirstName)){
                    if(firstNameEditText != null){
                        firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                        firstNameEditText.setTextColor(Color.WHITE);
                    }
                }
                if (TextUtils.isEmpty(witnessOneLastName)){
                    if(lastNameEditText != null){
                        lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                        lastNameEditText.setTextColor(Color.WHITE);
                    }
                }
                if (TextUtils.isEmpty(witnessOneEmail)){
                    if(emailEditText != null) {
                        emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                        emailEditText.setTextColor(Color.WHITE);
                    }
                }
                if (TextUtils.isEmpty(witnessOneConfirmEmail)){
                    if(confirmEmailEditText != null) {
                        confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                        confirmEmailEditText.setTextColor(Color.WHITE);
                    }
                }

                // Repeats the last name check for the three known languages; the result is the
                // same as the check just above.
                if (!TextUtils.isEmpty(language)) {
                    switch (language) {
                        case "English":
                            if (TextUtils.isEmpty(witnessOneLastName)) {
                                lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                lastNameEditText.setTextColor(Color.WHITE);
                            }
                            break;

                        case "Espa\u00f1ol":
                            if (TextUtils.isEmpty(witnessOneLastName)) {
                                lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                lastNameEditText.setTextColor(Color.WHITE);
                            }

                            break;

                        case "Portugu\u00eas":

                            if (TextUtils.isEmpty(witnessOneLastName)) {
                                lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                lastNameEditText.setTextColor(Color.WHITE);
                            }

                            break;
                    }
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Reads the witness fields and either validates them or highlights
     * the empty ones and shows an error dialog.
     */
    private void submitForm() {
        // Set the focus based on which field did the error occur and
        // prompt the user to enter the field values.
        try {
            // Reads the trimmed field values that all later checks and the next step use.
            witnessOneFirstName = firstNameEditText.getText().toString().trim();
            witnessOneLastName = lastNameEditText.getText().toString().trim();
            witnessOneEmail = emailEditText.getText().toString().trim();
            witnessOneConfirmEmail = confirmEmailEditText.getText().toString().trim();
            // Only the three known languages run any check; for any other value nothing happens,
            // and the OK button hidden by onClick returns only with onResume.
            if (!TextUtils.isEmpty(language)) {
                switch (language) {
                    case "English":
                        // The empty check also covers customerHomePhoneValue from the extras, so
                        // an empty customer phone brings up the missing-fields dialog even when
                        // all four witness fields are filled.
                        if (TextUtils.isEmpty(witnessOneFirstName) || TextUtils.isEmpty(witnessOneLastName) || TextUtils.isEmpty(witnessOneEmail) || TextUtils.isEmpty(witnessOneConfirmEmail) || TextUtils.isEmpty(customerHomePhoneValue)) {
                            // Filled fields become editable in their normal look; an empty first
                            // name gets focus and the error background, other empty fields only
                            // the error background.
                            if (!TextUtils.isEmpty(witnessOneFirstName)) {
                                setEditTextState(firstNameEditText, false);
                            } else {
                                firstNameEditText.setCursorVisible(true);
                                firstNameEditText.setFocusable(true);
                                firstNameEditText.setFocusableInTouchMode(true);
                                firstNameEditText.requestFocus();
                                firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }

                            if (!TextUtils.isEmpty(witnessOneLastName)) {
                                setEditTextState(lastNameEditText, false);
                            } else {
                                lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }


                            if (!TextUtils.isEmpty(witnessOneEmail)) {
                                setEditTextState(emailEditText, false);
                            } else {
                                emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }


                            if (!TextUtils.isEmpty(witnessOneConfirmEmail)) {
                                setEditTextState(confirmEmailEditText, false);
                            } else {
                                confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }

                            // The OK button of this dialog makes all fields editable, then focuses
                            // the first empty name field: for example with the first name filled
                            // and the last name empty, focus goes to the last name; empty email
                            // fields are only repainted. It then clears isSubmitAttempted and
                            // shows the OK button again.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert));
                            builder.setMessage(getResources().getString(R.string.error_message));
                            builder.setCancelable(false);
                            builder.setPositiveButton(getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick (DialogInterface dialog,int which){
                                            resetEditTextStates();
                                            if(!TextUtils.isEmpty(witnessOneFirstName)){
                                                setEditTextState(firstNameEditText, false);
                                                if(!TextUtils.isEmpty(witnessOneLastName)){
                                                    setEditTextState(lastNameEditText, false);
                                                }
                                                else {
                                                    focusEditText(lastNameEditText);
                                                }
                                            } else {
                                                focusEditText(firstNameEditText);
                                                if(TextUtils.isEmpty(witnessOneLastName)){
                                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                            }

                                            if(TextUtils.isEmpty(witnessOneEmail)){
                                                emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                            }

                                            if(TextUtils.isEmpty(witnessOneConfirmEmail)){
                                                confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                            }

                                            isSubmitAttempted = false;
                                            setNextButtonVisible(true);
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            // All required values are present, so format and distinctness checks
                            // follow.
                            validateAndSubmit();
                        }
                        break;

                    // Same empty-field handling as the English case.
                    case "Espa\u00f1ol":
                        if (TextUtils.isEmpty(witnessOneFirstName) || TextUtils.isEmpty(witnessOneLastName) || TextUtils.isEmpty(witnessOneEmail) || TextUtils.isEmpty(witnessOneConfirmEmail) || TextUtils.isEmpty(customerHomePhoneValue)) {
                            if (!TextUtils.isEmpty(witnessOneFirstName)) {
                                setEditTextState(firstNameEditText, false);
                            } else {
                                firstNameEditText.setCursorVisible(true);
                                firstNameEditText.setFocusable(true);
                                firstNameEditText.setFocusableInTouchMode(true);
                                firstNameEditText.requestFocus();
                                firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }

                            if (!TextUtils.isEmpty(witnessOneLastName)) {
                                setEditTextState(lastNameEditText, false);
                            } else {
                                lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }

                            if (!TextUtils.isEmpty(witnessOneEmail)) {
                                setEditTextState(emailEditText, false);
                            } else {
                                emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }

                            if (!TextUtils.isEmpty(witnessOneConfirmEmail)) {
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
                                        public void onClick (DialogInterface dialog,int which){
                                            resetEditTextStates();
                                            if(!TextUtils.isEmpty(witnessOneFirstName)){
                                                setEditTextState(firstNameEditText, false);
                                                if(!TextUtils.isEmpty(witnessOneLastName)){
                                                    setEditTextState(lastNameEditText, false);
                                                } else {
                                                    focusEditText(lastNameEditText);
                                                }
                                            } else {
                                                focusEditText(firstNameEditText);
                                                if(TextUtils.isEmpty(witnessOneLastName)){
                                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                            }

                                            if(TextUtils.isEmpty(witnessOneEmail)){
                                                emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                            }

                                            if(TextUtils.isEmpty(witnessOneConfirmEmail)){
                                                confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                            }

                                            isSubmitAttempted = false;
                                            setNextButtonVisible(true);
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            validateAndSubmit();
                        }

                        break;

                    // Same empty-field handling as the English case.
                    case "Portugu\u00eas":
                        if (TextUtils.isEmpty(witnessOneFirstName) || TextUtils.isEmpty(witnessOneLastName) || TextUtils.isEmpty(witnessOneEmail) || TextUtils.isEmpty(witnessOneConfirmEmail) || TextUtils.isEmpty(customerHomePhoneValue)) {
                            if (!TextUtils.isEmpty(witnessOneFirstName)) {
                                setEditTextState(firstNameEditText, false);
                            } else {
                                firstNameEditText.setCursorVisible(true);
                                firstNameEditText.setFocusable(true);
                                firstNameEditText.setFocusableInTouchMode(true);
                                firstNameEditText.requestFocus();
                                firstNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }

                            if (!TextUtils.isEmpty(witnessOneLastName)) {
                                setEditTextState(lastNameEditText, false);
                            } else {
                                lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }

                            if (!TextUtils.isEmpty(witnessOneEmail)) {
                                setEditTextState(emailEditText, false);
                            } else {
                                emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                            }


                            if (!TextUtils.isEmpty(witnessOneConfirmEmail)) {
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
                                        public void onClick (DialogInterface dialog,int which){
                                            resetEditTextStates();
                                            if(!TextUtils.isEmpty(witnessOneFirstName)){
                                                setEditTextState(firstNameEditText, false);
                                                if(!TextUtils.isEmpty(witnessOneLastName)){
                                                    setEditTextState(lastNameEditText, false);
                                                } else {
                                                    focusEditText(lastNameEditText);
                                                }
                                            } else {
                                                focusEditText(firstNameEditText);
                                                if(TextUtils.isEmpty(witnessOneLastName)){
                                                    lastNameEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                            }

                                            if(TextUtils.isEmpty(witnessOneEmail)){
                                                emailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                            }

                                            if(TextUtils.isEmpty(witnessOneConfirmEmail)){
                                                confirmEmailEditText.setBackgroundResource(R.drawable.error_edit_bg);
                                            }

                                            isSubmitAttempted = false;
                                            setNextButtonVisible(true);
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            validateAndSubmit();
                        }

                        break;
                }
            }
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
            // A failure here shows the OK button again so the user can retry.
            setNextButtonVisible(true);
        }
    }

    /**
     * Validates the input fields of the form and submits the form if all validations pass.
     * <p>
     * This method validates the following fields:
     * <ul>
     *     <li>First name using regex pattern</li>
     *     <li>Last name using regex pattern</li>
     *     <li>Email address using pattern matching</li>
     *     <li>Confirm email address using pattern matching</li>
     *     <li>Same email address for both fields</li>
     *     <li>Witness email differs from the customer email (and the cosigner email when the witness is a cosigner)</li>
     * </ul>
     * If any validation fails, an error message is displayed for the corresponding field.
     * If all validations pass, the form is submitted by calling the {@code navigateToNextStep()} method.
     */
    private void validateAndSubmit() {
        try {
            // Each check below returns at its first failure after showing one field error, so the
            // user sees one problem per attempt: names, then email formats, then equality, then
            // distinctness from the customer and, for a cosigner witness, from the cosigner.
            boolean isvalid = false;
            // First name and last name
            if (matchesNamePattern(witnessOneFirstName) && matchesNamePattern(witnessOneLastName)) {
                isvalid = true;
            } else {
                isvalid = false;
                // Only the first failing name is reported; for example "Jo3" as first name shows
                // the error there even if the last name also fails.
                if (!matchesNamePattern(witnessOneFirstName)) {
                    showFieldError(firstNameEditText, getResources().getString(R.string.invalid));
                } else {
                    showFieldError(lastNameEditText, getResources().getString(R.string.invalid));
                }
                setNextButtonVisible(true);
                return;
            }

            // Email and confirm email pattern
            if (isValidEmail(witnessOneEmail) && isValidEmail(witnessOneConfirmEmail)) {
                isvalid = true;
            } else {
                isvalid = false;
                // When both addresses are malformed only the email field gets the error.
                if (!isValidEmail(witnessOneEmail)) {
                    showFieldError(emailEditText, getResources().getString(R.string.invalid_email));
                } else {
                    showFieldError(confirmEmailEditText, getResources().getString(R.string.invalid_email));
                }
                setNextButtonVisible(true);
                return;
            }

            // Both emails must match
            if (isSameEmail(witnessOneEmail, witnessOneConfirmEmail)) {
                isvalid = true;
            } else {
                isvalid = false;
                // A mismatch is reported on the email field rather than the confirm field.
                showFieldError(emailEditText, getResources().getString(R.string.compare_email));
                setNextButtonVisible(true);
                return;
            }

            // Witness email must differ from the customer email
            if (isCustomerEmailDifferent(customerEmail, witnessOneEmail)) {
                isvalid = true;
            } else {
                isvalid = false;
                showFieldError(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                setNextButtonVisible(true);
                return;
            }

            if (isvalid == true) {

                // This failure path returns without showing the OK button; the error dialog's OK
                // button shows it again.
                if (isWitnessCosigner) {
                    if (isCosignerEmailDifferent(cosignerEmail, witnessOneEmail)) {
                    } else {
                        showFieldError(emailEditText, getResources().getString(R.string.customer_cosigner_witness_email));
                        return;
                    }
                }

                // Cursors are hidden before navigation so the fields look settled while the next
                // screen opens.
                firstNameEditText.setCursorVisible(false);
                lastNameEditText.setCursorVisible(false);
                emailEditText.setCursorVisible(false);
                confirmEmailEditText.setCursorVisible(false);
                setEditTextState(lastNameEditText, false);

                navigateToNextStep();
            }
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
            setNextButtonVisible(true);
        }
    }

    /**
     * Displays an error message dialog; on OK the fields are reset and the
     * field that caused the error gets the focus. Only one dialog is shown at a time.
     */
    private void showFieldError(EditText editText, String message) {
        // A new dialog is built on every call but shown only when no other error dialog is open.
        // Its OK button makes all fields editable, moves focus to the offending field, toggles the
        // soft keyboard, shows the OK button again and clears isErrorDialogShown so the next error
        // can appear.
        AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(EsignStepFiveWitnessOneActivity.this);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.selronix));
        alertDialog.setMessage(message);
        alertDialog.setButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setEditTextState(firstNameEditText, false);
                        setEditTextState(lastNameEditText, false);
                        setEditTextState(emailEditText, false);
                        setEditTextState(confirmEmailEditText, false);
                        // requestFocus can succeed here because the setEditTextState calls just
                        // above made every field focusable.
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT);
                        setNextButtonVisible(true);
                        isErrorDialogShown = false;
                        dialog.dismiss();
                    }
                });
        // The flag is set only after show, and only the dialog's own OK button clears it.
        if(!isErrorDialogShown) {
            alertDialog.show();
            isErrorDialogShown = true;
        }
    }

    /**
     * Builds the outgoing intent for EsignStepSixWitnessTwoActivity. It first derives the
     * flagged-item state from the stored profiles and reads the "isjv" and "istd" preferences for
     * the AppUtils approval calls, then branches on screenType. "home_screen" and the three edit
     * or resubmit screen types each send the full set of values; any other screen type starts
     * nothing.
     */
    private void navigateToNextStep() {
        System.out.println("EsignStepFiveWitnessOneActivity ok click navigateToHomeScreen mEsignWitnessStr  "+esignWitnessValue);
        try {
            boolean isFlaggedItem = false;
            List<ProfileEntity> profileEntities = SelronixApp.getDatabase(this).profileDao().getAll();
            // An empty or null profile list leaves isFlaggedItem false without asking
            // DbQueryHelper.
            if (profileEntities != null && profileEntities.size() > 0) {
                boolean isPresent = DbQueryHelper.hasFlaggedItem(profileEntities);
                if (isPresent) {
                    isFlaggedItem = true;
                }
            }
            preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(this);
            boolean isManagerAvailable = preferenceManager.getBoolean("isjv", false);
            boolean isTrustedDevice = preferenceManager.getBoolean("istd", false);
            AppUtils.computeApprovalRequired(isDistributor, isManagerAvailable, isTrustedDevice, isFlaggedItem, false);
            AppUtils.computeAutoApproved(isDistributor, isManagerAvailable, isTrustedDevice, isFlaggedItem, false);
            if (screenType.equals("home_screen")) {
                // Setting based upon the language for customer intent extras
                if (!TextUtils.isEmpty(language)) {
                    String fullName;
                    // Maps customer names to the outgoing extras by language. English: last_name
                    // and paternal_name both get lastName and maternal_name is "", for example
                    // "Smith", "Smith", "". Español and Português: last_name and paternal_name get
                    // paternalName and maternal_name keeps maternalName.
                    switch (language) {
                        case "English":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + lastName;
                            } else {
                                fullName = firstName + " " + lastName;
                            }
                            lastNameExtra = lastName;
                            paternalNameExtra = lastName;
                            maternalNameExtra = "";
                            break;
                        case "Espa\u00f1ol":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + paternalName + " " + maternalName;
                            } else {
                                fullName = firstName + " " + paternalName + " " + maternalName;
                            }
                            lastNameExtra = paternalName;
                            paternalNameExtra = paternalName;
                            maternalNameExtra = maternalName;
                            break;
                        case "Portugu\u00eas":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + maternalName + " " + paternalName;
                            } else {
                                fullName = firstName + " " + maternalName + " " + paternalName;
                            }
                            lastNameExtra = paternalName;
                            paternalNameExtra = paternalName;
                            maternalNameExtra = maternalName;
                            break;
                    }
                }

                try {
                    if (profileEntities != null && profileEntities.size() > 0) {
                        // Only the first profile is consulted.
                        profileEmail = profileEntities.get(0).getEmailAddress();
                    }
                    TextUtils.isEmpty(profileEmail);

                    // Witness one values come from the form, witness two values pass through from
                    // the extras, and screenType is sent on as well; match data is not sent in
                    // this flow.
                    Intent intent = new Intent();
                    intent.putExtra("distCountryCode", distCountryCode);
                    intent.putExtra("distNumber", distNumber);
                    intent.putExtra("distName", distName);
                    intent.putExtra("distCountryName", distCountryName);
                    intent.putExtra("mOrderId", orderId);
                    intent.putExtra("DistributorEmail", distributorEmail);
                    intent.putExtra("salesCode", salesCode);
                    intent.putExtra("distributorSalesCode", distributorSalesCode);
                    intent.putExtra("enable_payments", enablePayments);
                    intent.putExtra("client", client);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("APIOrderID", apiOrderId);
                    intent.putExtra("screenType", screenType);
                    intent.putExtra("default_distributor", defaultDistributor);
                    intent.putExtra("self_distributor", selfDistributor);
                    intent.putExtra("orderApproval", orderApproval);
                    intent.putExtra("salesperson1", salesperson);
                    intent.putExtra("salesperson_email", salespersonEmail);
                    intent.putExtra("esign_order_type", esignOrderType);
                    intent.putExtra("esign_order_mode", esignOrderMode);
                    intent.putExtra("esign_order_mode_by", esignOrderModeBy);
                    intent.putExtra("esign_witness_value", esignWitnessValue);
                    intent.putExtra("first_name", firstName);
                    intent.putExtra("middle_name", middleName);
                    intent.putExtra("last_name", lastNameExtra);
                    intent.putExtra("paternal_name", paternalNameExtra);
                    intent.putExtra("maternal_name", maternalNameExtra);
                    intent.putExtra("customer_email", customerEmail);
                    intent.putExtra("customer_prefered_lang", customerPreferredLanguage);
                    intent.putExtra("customer_include_english_copie", includeEnglishCopy);
                    intent.putExtra("customer_home_cell_phone", customerHomePhoneValue);
                    intent.putExtra("customer_state", customerState);
                    intent.putExtra("customer_state_abbrevation", customerStateAbbreviation);
                    intent.putExtra("customer_address", customerAddressValue);
                    intent.putExtra("customer_apartment", customerApartmentValue);
                    intent.putExtra("customer_city", customerCityValue);
                    intent.putExtra("customer_postalcode", customerPostalCodeValue);
                    intent.putExtra("customer_wheretocontact", customerWhereToContactValue);
                    intent.putExtra("customer_home_cell_phone", customerHomePhoneValue);
                    intent.putExtra("customer_work_phone", customerWorkPhoneValue);
                    intent.putExtra("customer_extension", customerExtensionValue);
                    intent.putExtra("customer_colony", customerColonyValue);
                    intent.putExtra("customer_streets", customerStreetsValue);
                    System.out.println("EsignStepFiveWitnessOneActivity ok click mColonyStr  "+customerColonyValue);
                    System.out.println("EsignStepFiveWitnessOneActivity ok click mStreetsStr "+customerStreetsValue);

                    intent.putExtra("cosigner_first_name", cosignerFirstName);
                    intent.putExtra("cosigner_middle_name", cosignerMiddleName);
                    intent.putExtra("cosigner_last_name", cosignerLastName);
                    intent.putExtra("cosigner_perternal_name", cosignerPaternalName);
                    intent.putExtra("cosigner_maternal_name", cosignerMaternalName);
                    intent.putExtra("cosigner_email", cosignerEmail);
                    intent.putExtra("cosigner_cell_phone", cosignerCellPhone);
                    intent.putExtra("same_address_as_customer", sameAddressAsCustomer);

                    intent.putExtra("esign_witness_value", esignWitnessValue);
                    intent.putExtra("witness_one_first_name", witnessOneFirstName);
                    intent.putExtra("witness_one_last_name", witnessOneLastName);
                    intent.putExtra("witness_one_email_name", witnessOneEmail);
                    intent.putExtra("witness_two_first_name", witnessTwoFirstName);
                    intent.putExtra("witness_two_last_name", witnessTwoLastName);
                    intent.putExtra("witness_two_email_name", witnessTwoEmail);
                    intent.putExtra("is_witness_cosigner", isWitnessCosigner);
                    intent.setClass(this, EsignStepSixWitnessTwoActivity.class);
                    startActivity(intent);
                } catch (Exception exception){
                    exception.printStackTrace();
                    if(!isErrorScreenShown){
                        isErrorScreenShown = true;
                        Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "esign_step4");
                        startActivity(intent);
                    }
                    setNextButtonVisible(true);
                }
            } else if (screenType.equals("documents_list") || screenType.equals("Order Esign Resubmit") || screenType.equals("Order Esign Resubmit edit")) {
                // Setting the respective last name values based upon the language
                if (!TextUtils.isEmpty(language)) {
                    // Before mapping, the edit and resubmit flows align the customer's names:
                    // English copies lastName into paternalName, while Español and Português copy
                    // paternalName into lastName; for example Español with paternalName "García"
                    // sends last_name "García".
                    switch (language) {
                        case "English":
                            paternalName = lastName;
                            break;
                        case "Espa\u00f1ol":
                            lastName = paternalName;
                            break;
                        case "Portugu\u00eas":
                            lastName = paternalName;
                            break;
                    }
                }

                // Setting based upon the language for customer intent extras
                if (!TextUtils.isEmpty(language)) {
                    String fullName;
                    switch (language) {
                        case "English":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + lastName;
                            } else {
                                fullName = firstName + " " + lastName;
                            }
                            lastNameExtra = lastName;
                            paternalNameExtra = lastName;
                            maternalNameExtra = "";
                            break;
                        case "Espa\u00f1ol":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + paternalName + " " + maternalName;
                            } else {
                                fullName = firstName + " " + paternalName + " " + maternalName;
                            }
                            lastNameExtra = paternalName;
                            paternalNameExtra = paternalName;
                            maternalNameExtra = maternalName;
                            break;
                        case "Portugu\u00eas":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + maternalName + " " + paternalName;
                            } else {
                                fullName = firstName + " " + maternalName + " " + paternalName;
                            }
                            lastNameExtra = paternalName;
                            paternalNameExtra = paternalName;
                            maternalNameExtra = maternalName;
                            break;
                    }
                }
                // Builds the same extras as the home_screen branch, using the names aligned above.
                try {
                    Intent intent = new Intent();
                    intent.putExtra("distCountryCode", distCountryCode);
                    intent.putExtra("distNumber", distNumber);
                    intent.putExtra("distName", distName);
                    intent.putExtra("distCountryName", distCountryName);
                    intent.putExtra("DistributorEmail", distributorEmail);
                    intent.putExtra("mOrderId", orderId);
                    intent.putExtra("salesCode", salesCode);
                    intent.putExtra("distributorSalesCode", distributorSalesCode);
                    intent.putExtra("enable_payments", enablePayments);
                    intent.putExtra("client", client);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("APIOrderID", apiOrderId);
                    intent.putExtra("screenType", screenType);
                    intent.putExtra("default_distributor", defaultDistributor);
                    intent.putExtra("self_distributor", selfDistributor);
                    intent.putExtra("orderApproval", orderApproval);
                    intent.putExtra("salesperson1", salesperson);
                    intent.putExtra("salesperson_email", salespersonEmail);
                    intent.putExtra("esign_order_type", esignOrderType);
                    intent.putExtra("esign_order_mode", esignOrderMode);
                    intent.putExtra("esign_order_mode_by", esignOrderModeBy);
                    intent.putExtra("esign_witness_value", esignWitnessValue);
                    intent.putExtra("first_name", firstName);
                    intent.putExtra("middle_name", middleName);
                    intent.putExtra("last_name", lastNameExtra);
                    intent.putExtra("paternal_name", paternalNameExtra);
                    intent.putExtra("maternal_name", maternalNameExtra);
                    intent.putExtra("customer_email", customerEmail);
                    intent.putExtra("customer_prefered_lang", customerPreferredLanguage);
                    intent.putExtra("customer_include_english_copie", includeEnglishCopy);
                    intent.putExtra("customer_home_cell_phone", customerHomePhoneValue);
                    intent.putExtra("customer_state", customerState);
                    intent.putExtra("customer_state_abbrevation", customerStateAbbreviation);
                    intent.putExtra("customer_address", customerAddressValue);
                    intent.putExtra("customer_apartment", customerApartmentValue);
                    intent.putExtra("customer_city", customerCityValue);
                    intent.putExtra("customer_postalcode", customerPostalCodeValue);
                    intent.putExtra("customer_wheretocontact", customerWhereToContactValue);
                    intent.putExtra("customer_home_cell_phone", customerHomePhoneValue);
                    intent.putExtra("customer_work_phone", customerWorkPhoneValue);
                    intent.putExtra("customer_extension", customerExtensionValue);
                    intent.putExtra("customer_colony", customerColonyValue);
                    intent.putExtra("customer_streets", customerStreetsValue);
                    System.out.println("EsignStepFiveWitnessOneActivity ok click mColonyStr  "+customerColonyValue);
                    System.out.println("EsignStepFiveWitnessOneActivity ok click mStreetsStr "+customerStreetsValue);

                    intent.putExtra("cosigner_first_name", cosignerFirstName);
                    intent.putExtra("cosigner_middle_name", cosignerMiddleName);
                    intent.putExtra("cosigner_last_name", cosignerLastName);
                    intent.putExtra("cosigner_perternal_name", cosignerPaternalName);
                    intent.putExtra("cosigner_maternal_name", cosignerMaternalName);
                    intent.putExtra("cosigner_email", cosignerEmail);
                    intent.putExtra("cosigner_cell_phone", cosignerCellPhone);
                    intent.putExtra("same_address_as_customer", sameAddressAsCustomer);

                    intent.putExtra("esign_witness_value", esignWitnessValue);
                    intent.putExtra("witness_one_first_name", witnessOneFirstName);
                    intent.putExtra("witness_one_last_name", witnessOneLastName);
                    intent.putExtra("witness_one_email_name", witnessOneEmail);
                    intent.putExtra("witness_two_first_name", witnessTwoFirstName);
                    intent.putExtra("witness_two_last_name", witnessTwoLastName);
                    intent.putExtra("witness_two_email_name", witnessTwoEmail);
                    // Only the two resubmit flows carry the match type and envelope id;
                    // documents_list does not.
                    if (screenType.equals("Order Esign Resubmit") || screenType.equals("Order Esign Resubmit edit")) {
                        intent.putExtra("esign_matchtype", esignMatchType);
                        intent.putExtra("match_to_envelopeid", matchToEnvelopeId);
                    }
                    intent.putExtra("is_witness_cosigner", isWitnessCosigner);
                    intent.setClass(this, EsignStepSixWitnessTwoActivity.class);
                    startActivity(intent);
                } catch (Exception exception){
                    exception.printStackTrace();
                    if(!isErrorScreenShown){
                        isErrorScreenShown = true;
                        Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "esign_step4");
                        startActivity(intent);
                    }
                    setNextButtonVisible(true);
                }
            }
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
            setNextButtonVisible(true);
        }
    }

    private void setBrazilClient(String clientCode) {
        // True only for the client code "BZ" in any letter case; null, "" and the text "null" give
        // false.
        if (clientCode != null && clientCode.length() > 0 && !TextUtils.isEmpty(clientCode) && !clientCode.equals("null") && clientCode.equalsIgnoreCase("BZ")) {
            isBrazilClient = true;
        } else {
            isBrazilClient = false;
        }
        System.out.println("EsignStepTwoActivity saveMexicoClient isBrazilClient " + isBrazilClient);
    }

    private void setMexicoClient(String clientCode) {
        // True only for the client code "MX" in any letter case; null, "" and the text "null" give
        // false.
        if (clientCode != null && clientCode.length() > 0 && !TextUtils.isEmpty(clientCode) && !clientCode.equals("null") && clientCode.equalsIgnoreCase("MX")) {
            isMexicoClient = true;
        } else {
            isMexicoClient = false;
        }
        System.out.println("EsignStepTwoActivity saveMexicoClient isMexicoClient " + isMexicoClient);
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // On API 21 to 25 the override configuration takes the locale of the current resources
        // before it is applied; other levels pass it through unchanged.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21 && sdkInt <= 25) {
            configuration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context becomes the base, so the resources of this activity resolve through
        // it.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }
    /**
     * Excludes this screen and all of its views from autofill.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutofill() {
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @Override
    protected void onDestroy() {
        // Clearing the fields after super.onDestroy is why setNextButtonVisible and
        // highlightEmptyFields check for null; System.gc is only a request to the runtime.
        super.onDestroy();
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
    protected void onPause() {
        // Hides the keyboard for each field by its own window token before the activity pauses.
        try {
            hideKeyboardFor(firstNameEditText);
            hideKeyboardFor(lastNameEditText);
            hideKeyboardFor(emailEditText);
            hideKeyboardFor(confirmEmailEditText);
        } catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Hides the keyboard again on stop, this time through the focused view.
        hideKeyboard(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        try {
            super.onActivityResult(requestCode, resultCode, result);
            // Request code 1050 is passed on as this screen's result code and the screen closes;
            // other codes are ignored.
            switch (requestCode) {
                case 1050:
                    setResult(1050);
                    finish();
                    break;
            }
        }catch (Exception exception){
            exception.printStackTrace();
            if(!isErrorScreenShown){
                isErrorScreenShown = true;
                Intent intent = new Intent(EsignStepFiveWitnessOneActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }

    }

}

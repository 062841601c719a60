package com.selronix.docucite.create.or.edit.esign.order.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import com.selronix.docucite.R;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.filter.stringadapter.FilterStringAdapter;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;
import com.selronix.docucite.viewmodel.DocumentViewModel;
import com.selronix.docucite.network.WebServiceAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class EsignStepTwoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {

    private PreferenceManager preferences;
    private DocumentViewModel viewModel;
    private NestedScrollView scrollView;
    private LinearLayout firstNameLayout;
    private LinearLayout middleNameLayout;
    private LinearLayout lastNameLayout;
    private LinearLayout paternalNameLayout;
    private LinearLayout maternalNameLayout;
    private LinearLayout emailLayout;
    private LinearLayout confirmEmailLayout;
    private LinearLayout languageLayout;
    private LinearLayout phoneLayout;
    private LinearLayout witnessLayout;
    private ImageView backButton;
    private ImageView arrowRight;
    private ImageView helpButton;
    private ImageView warningIcon;
    private TextView headerTitle;
    private EditText firstNameField, middleNameField, lastNameField, maternalNameField, paternalNameField;
    private EditText emailField, confirmEmailField, phoneField, languageField;
    private SlidingPanelLayout slidingPanel;
    private Button nextButton;
    private Animation showAnimation;
    private Animation hideAnimation;
    private ListView languageListView;
    private CheckBox englishCopyCheckBox;
    private boolean initialized;
    private boolean languagePanelOpen = false;
    private boolean isSubmitting = false;
    private boolean isFirstLaunch = true;
    /**
     * These three fields are package-private and start as "". Every other field in this class is
     * private.
     */
    String lastName = "", paternalNameResult = "", maternalNameResult = "";
    private ArrayList<String> languages;

    private FilterStringAdapter languageAdapter = null;
    private String esignOrderType = null;
    private String salesperson = null;
    private String salespersonEmail = null;
    private String esignOrderMode = null;
    private String esignOrderModeBy = null;
    private String witnessValue = null;
    private String cosignerFirstName = null;
    private String cosignerMiddleName = null;
    private String cosignerLastName = null;
    private String cosignerPaternalName = null;
    private String cosignerMaternalName = null;
    private String cosignerEmail = null;
    private String cosignerCellPhone = null;
    private String dialingCode = "false";
    private String esignMatchType = null;
    private String matchToEnvelopeId = null;
    private String flowType = "";
    private String distributorPhone = "";
    private String distributorName = "";
    private String distributorCountryCode = "";
    private String distributorCountryName = "";
    private String distributorEmail = "";
    private String clientName = "";
    private String customerId = null;
    private String firstName = "";
    private String middleName = "";
    private String lastName2 = "";
    private String maternalName = "";
    private String city = "";
    private String salesCode = "";
    private String distributorSalesCode = "";
    private String orderStatus = "";
    private String email = "";
    private String confirmEmail = "";
    private String customerState2 = "";
    private String customerStateAbbreviation = "";
    private String languageLabel = "";
    private String checkboxValue = "false";
    private int enablePayments = 0;
    private int orderId = 0;
    private String apiOrderId;
    private String savedFirstName = null;
    private String savedMiddleName = null;
    private String savedLastName = null;
    private String savedPaternalName = null;
    private String savedMaternalName = null;
    private String savedEmail = null;
    private String savedLanguage = null;
    private boolean errorShown = false;
    private String selectedLanguage = null;
    private boolean isResubmitted = false;
    private String address;
    private String apartment;
    private String city2;
    private String postalCode;
    private String selectedState;
    private String phoneNumber;
    private String workPhone;
    private String extension;
    private String customerCountry;
    private String colony;
    private String countryCode2;
    private int languageIndex = 0;
    private int defaultDistributor = 0, selectedIndex = 1;

    private HashMap<String, Boolean> statusMap = new HashMap<>();
    private String lastEmailAddress = "false";
    private Boolean emailCheckResult = false;

    private boolean isMexicoClient = false;
    private boolean isBrazilClient = false;
    private String countryCode = null;
    private String customerState = null;
    private String documentTitle = null;
    private String isAlphabeticName = null;
    private String isValidEmail = null;
    private String errorMessage = null;

    /**
     * Both lists are created and discarded. The languages field is not set here and stays null
     * until assigned elsewhere.
     */
    public EsignStepTwoActivity() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * True only when the key is non-null, the map is non-empty, the key is present and its stored
     * value is true. A missing key counts as false, the same as a key stored as false.
     */
    private boolean hasTrueFlag(String key) {
        return key != null && statusMap.size() > 0 &&
                statusMap.containsKey(key) && statusMap.get(key);
    }

    private void readIntentExtras() {
        try {
            // Every extra is read only when "screenType" is present. Otherwise all fields keep
            // their declared defaults, so many Strings stay "" and others stay null.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("screenType")) {

                flowType = getIntent().getExtras().getString("screenType");
                // An empty or null screenType also skips every read below. That is why later code
                // must cope with the initial "" and null values.
                if (flowType != null && !TextUtils.isEmpty(flowType)) {

                    distributorCountryCode = getIntent().getExtras().getString("distCountryCode");
                    distributorPhone = getIntent().getExtras().getString("distNumber");
                    distributorName = getIntent().getExtras().getString("distName");
                    distributorCountryName = getIntent().getExtras().getString("distCountryName");
                    distributorEmail = getIntent().getExtras().getString("DistributorEmail");

                    // Bundle.getInt returns 0 for a missing key, so orderId, enablePayments,
                    // defaultDistributor and languageIndex become 0 rather than failing.
                    orderId = getIntent().getExtras().getInt("mOrderId");
                    enablePayments = getIntent().getExtras().getInt("enable_payments");
                    clientName = getIntent().getExtras().getString("client");
                    orderStatus = getIntent().getStringExtra("order_type");
                    apiOrderId = getIntent().getStringExtra("APIOrderID");
                    defaultDistributor = getIntent().getExtras().getInt("default_distributor");
                    languageIndex = getIntent().getExtras().getInt("self_distributor");
                    salesCode = getIntent().getExtras().getString("salesCode");
                    distributorSalesCode = getIntent().getExtras().getString("distributorSalesCode");
                    // The "orderApproval" extra overwrites the "false" default of
                    // lastEmailAddress. It becomes null when the key is absent.
                    lastEmailAddress = getIntent().getExtras().getString("orderApproval");

                    salesperson = getIntent().getExtras().getString("salesperson1");
                    salespersonEmail = getIntent().getExtras().getString("salesperson_email");
                    esignOrderType = getIntent().getExtras().getString("esign_order_type");
                    esignOrderMode = getIntent().getExtras().getString("esign_order_mode");
                    esignOrderModeBy = getIntent().getExtras().getString("esign_order_mode_by");
                    witnessValue = getIntent().getExtras().getString("esign_witness_value");
                    System.out.println("EsignStepTwoActivity getintent mEsignWitnessStr " + witnessValue);
                    // Customer, cosigner and witness values are prefilled only for these three
                    // exact, case-sensitive flow types. Any other screenType leaves those fields
                    // at their defaults.
                    if (flowType.equals("documents_list") ||
                            flowType.equals("Order Esign Resubmit") ||
                            flowType.equals("Order Esign Resubmit edit")) {

                        firstName = getIntent().getExtras().getString("first_name");
                        middleName = getIntent().getExtras().getString("middle_name");
                        lastName2 = getIntent().getExtras().getString("last_name");
                        // The "paternal_name" extra is stored in city, not in a paternal-name
                        // field. Code that reads city gets this value.
                        city = getIntent().getExtras().getString("paternal_name");
                        maternalName = getIntent().getExtras().getString("maternal_name");
                        email = getIntent().getExtras().getString("customer_email");
                        // confirmEmail starts equal to email, so a prefilled record already has a
                        // matching confirmation address.
                        confirmEmail = email;
                        languageLabel = getIntent().getExtras().getString("customer_prefered_lang");
                        checkboxValue = getIntent().getExtras().getString("customer_include_english_copie");
                        customerState2 = getIntent().getExtras().getString("customer_state");
                        customerStateAbbreviation = getIntent().getExtras().getString("customer_state_abbrevation");
                        address = getIntent().getExtras().getString("customer_address");
                        apartment = getIntent().getExtras().getString("customer_apartment");
                        city2 = getIntent().getExtras().getString("customer_city");
                        postalCode = getIntent().getExtras().getString("customer_postalcode");

                        selectedState = getIntent().getExtras().getString("customer_wheretocontact");
                        phoneNumber = getIntent().getExtras().getString("customer_home_cell_phone");
                        workPhone = getIntent().getExtras().getString("customer_work_phone");
                        extension = getIntent().getExtras().getString("customer_extension");
                        colony = getIntent().getExtras().getString("customer_colony");
                        countryCode2 = getIntent().getExtras().getString("customer_streets");

                        System.out.println("EsignStepTwoActivity getIntentValues mColonyStr  " + colony);
                        System.out.println("EsignStepTwoActivity getIntentValues mStreetsStr " + countryCode2);

                        cosignerFirstName = getIntent().getExtras().getString("cosigner_first_name");
                        cosignerMiddleName = getIntent().getExtras().getString("cosigner_middle_name");
                        cosignerLastName = getIntent().getExtras().getString("cosigner_last_name");
                        cosignerPaternalName = getIntent().getExtras().getString("cosigner_perternal_name");
                        cosignerMaternalName = getIntent().getExtras().getString("cosigner_maternal_name");
                        cosignerEmail = getIntent().getExtras().getString("cosigner_email");
                        cosignerCellPhone = getIntent().getExtras().getString("cosigner_cell_phone");
                        // dialingCode holds the "same_address_as_customer" extra. It replaces the
                        // "false" default, or becomes null when the key is absent.
                        dialingCode = getIntent().getExtras().getString("same_address_as_customer");

                        esignMatchType = getIntent().getExtras().getString("esign_matchtype");
                        matchToEnvelopeId = getIntent().getExtras().getString("match_to_envelopeid");

                        System.out.println("EsignStepTwoActivity getIntentValues mMatchToEnvelopeIdStr   " + matchToEnvelopeId);
                        System.out.println("EsignStepTwoActivity getIntentValues mESignMatchTypeStr   " + esignMatchType);

                        // This reads the same key as the earlier read of "esign_witness_value", so
                        // the value is unchanged for these flows.
                        witnessValue = getIntent().getExtras().getString("esign_witness_value");
                        // The six witness extras go into countryCode, customerState,
                        // documentTitle, isAlphabeticName, isValidEmail and errorMessage, in
                        // first-name, last-name, email order for witness one and then witness two.
                        countryCode = getIntent().getExtras().getString("witness_one_first_name");
                        customerState = getIntent().getExtras().getString("witness_one_last_name");
                        documentTitle = getIntent().getExtras().getString("witness_one_email_name");
                        isAlphabeticName = getIntent().getExtras().getString("witness_two_first_name");
                        isValidEmail = getIntent().getExtras().getString("witness_two_last_name");
                        errorMessage = getIntent().getExtras().getString("witness_two_email_name");

                        System.out.println("EsignStepTwoActivity getIntentValues  mEsignWitnessStr   " + witnessValue);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnessonelastNameStr   " + customerState);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnessonefirstNameStr   " + countryCode);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnessoneemailStr   " + documentTitle);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnesstwofirstNameStr   " + isAlphabeticName);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnesstwolastNameStr   " + isValidEmail);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnesstwoemailStr   " + errorMessage);

                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading extras opens the error screen. errorShown is shared with
            // the handler and with hideSalespersonPanel, so the error screen is launched at most
            // once for the life of this activity.
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step2");
                startActivity(intent);
            }
        }
    }

    // Handles the results of the e-mail and phone number checks.
    private final Handler uiHandler = new Handler(new Handler.Callback() {

        // This runs on the thread that owns the Handler and processes one web-service result per
        // message. The bundle must carry "request_type" and may carry a ServiceResponse under
        // "response".
        public boolean handleMessage(Message message) {
            try {

                Bundle mBundle = message.getData();
                // A missing response leaves responseCode null. The message then falls into the
                // failure branch, which shows help and marks the field.
                ServiceResponse response = (ServiceResponse) mBundle.getSerializable("response");
                String requestTypeString = mBundle.getString("request_type");
                String responseCode = null;
                String mResponse = null;
                if (response != null) {
                    responseCode = response.getResponseCode();
                    mResponse = response.getResponseMessage();

                }
                System.out.println("EsignStepTwoActivity handleMessage requestTypeString  " + requestTypeString);
                System.out.println("EsignStepTwoActivity handleMessage responseCode  " + responseCode);
                System.out.println("EsignStepTwoActivity handleMessage response  " + mResponse);
                // valueOf throws on a null or unknown request type name. The outer catch turns
                // that into the error screen.
                WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(requestTypeString);

                // Success needs code "200", compared case-insensitively, and a body that is
                // neither null nor the literal text "null". Anything else goes to the failure
                // branch.
                if (responseCode != null && responseCode.equalsIgnoreCase("200") && mResponse != null && !"null".equalsIgnoreCase(mResponse)) {

                    if (requestType == WebServiceAsyncTask.RequestType.CHECKEMAIL) {

                        JSONObject emailCheckObject = new JSONObject(mResponse);
                        if (emailCheckObject.has("emailAddressExists")) {
                            boolean response2 = emailCheckObject.getBoolean("emailAddressExists");
                            // confirmEmail is recorded as checked in statusMap before the outcome
                            // is examined. It is recorded whether the address exists or not.
                            EsignStepTwoActivity.this.setSingleFlag(confirmEmail, true);
                            if (response2) {
                                // An existing address stops the flow here with a dialog. Nothing
                                // is submitted.
                                AppUtils.showMessageDialog(EsignStepTwoActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.email_exists));
                            } else {
                                // The customer address must differ from the salesperson's address,
                                // ignoring case. If they match, the email field is marked and the
                                // flow stops.
                                if (isDifferentIgnoreCase(EsignStepTwoActivity.this.salespersonEmail, email)) {
                                    // When emailCheckResult is false, a successful check does
                                    // nothing further. No submit happens and no error is shown.
                                    if (emailCheckResult) {
                                        // Mexico and Brazil clients need a second phone-number
                                        // check. For them, submitStepTwo is reached only from the
                                        // CHECK_PHONE_NUMBER branch below.
                                        if (isMexicoClient || isBrazilClient) {
                                            validatePhoneNumber();
                                        } else {
                                            submitStepTwo();
                                        }
                                    }
                                } else {
                                    showValidationError(emailField, getResources().getString(R.string.salesperson_customer_email));
                                }
                            }
                        }
                    } else {

                        if (requestType == WebServiceAsyncTask.RequestType.CHECK_PHONE_NUMBER) {
                            try {
                                Log.e("response", mResponse);

                                JSONObject jsonObject = new JSONObject(mResponse);
                                // An empty JSON object, or one without "isPhoneNumber", ends the
                                // flow silently. Nothing is submitted and no help is shown.
                                if (jsonObject.length() > 0) {

                                    if (jsonObject.has("isPhoneNumber")) {

                                        boolean isPhoneNumber = jsonObject.getBoolean("isPhoneNumber");
                                        if (isPhoneNumber) {
                                            AppUtils.showMessageDialog(EsignStepTwoActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.phone_number_exists_msg));
                                            // A phone number that is already in use shows the
                                            // dialog and the help control, and nothing is
                                            // submitted.
                                            setHelpVisible(true);
                                        } else {

                                            submitStepTwo();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            setHelpVisible(true);
                    }
                } else {
                    // On failure, the help control is always shown. An error is then placed on the
                    // email or phone field, whichever matches the request type. Other request
                    // types get no field error.
                    setHelpVisible(true);
                    if (requestType == WebServiceAsyncTask.RequestType.CHECKEMAIL) {
                        showValidationError(emailField, getResources().getString(R.string.invalid));
                    } else if (requestType == WebServiceAsyncTask.RequestType.CHECK_PHONE_NUMBER) {
                        showValidationError(phoneField, getResources().getString(R.string.invalid));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "esign_step2");
                    startActivity(intent);
                }
            }
            // The handler always returns true, so every message counts as consumed, even after an
            // exception.
            return true;
        }
    });

    /**
     * This is a linear, case-insensitive search of languages for the trimmed text of
     * languageField. It returns 0 on no match, on a null list or on an empty list. A miss
     * therefore looks the same as picking the first entry.
     */
    private int findSalespersonIndex() {
        if (languages != null && languages.size() > 0) {
            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).equalsIgnoreCase(languageField.getText().toString().trim())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * selection 1 applies the entry matched in languageField. Any other value closes the panel
     * without changing the choice. The arrow and back buttons are re-enabled even when the panel
     * is already closed.
     */
    private void hideSalespersonPanel(int selection) {
        try {
            arrowRight.setEnabled(true);
            backButton.setEnabled(true);

            // The remaining steps run only while the panel is open, so repeated calls do not
            // replay the hide animation or reset the fields.
            if (languagePanelOpen) {
                helpButton.setEnabled(true);
                setEndDrawable(languageField, R.drawable.picker_right_arrow);
                if (selection == 1) {

                    // The selection is applied before updateWarningVisibility, so the warning
                    // reflects the new language.
                    updateSelectedLanguage(selection, findSalespersonIndex(), true);
                }

                updateWarningVisibility();
                languageListView.setEnabled(false);
                // The flag is cleared before hiding, so a second call during the animation sees
                // the panel as closed.
                languagePanelOpen = false;
                slidingPanel.startAnimation(hideAnimation);
                // The view is set to GONE right after the animation starts, so the hide animation
                // may not be visible.
                slidingPanel.setVisibility(View.GONE);

                // The name and email fields are re-enabled and made editable again, undoing the
                // lock applied while the panel was open.
                firstNameField.setEnabled(true);
                middleNameField.setEnabled(true);
                lastNameField.setEnabled(true);
                maternalNameField.setEnabled(true);
                paternalNameField.setEnabled(true);
                emailField.setEnabled(true);
                confirmEmailField.setEnabled(true);
                languageField.setEnabled(true);

                setFieldReadOnly(firstNameField, false);
                setFieldReadOnly(middleNameField, false);
                setFieldReadOnly(lastNameField, false);
                setFieldReadOnly(maternalNameField, false);
                setFieldReadOnly(paternalNameField, false);
                setFieldReadOnly(emailField, false);
                setFieldReadOnly(confirmEmailField, false);

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step2");
                startActivity(intent);
            }
        }
    }

    /**
     * This does nothing when no view has focus or the focused view has no window token. That
     * avoids calling the input manager with a null token.
     */
    private void hideKeyboard(Activity activity) {

        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}

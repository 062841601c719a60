/*
 * Runs step two of an e-sign order. It collects the customer's names, two copies of the e-mail, a
 * preferred language and, for Mexico and Brazil clients, a cell phone, then passes them with the
 * received extras to EsignStepThreeActivity. onCreate calls readIntentExtras before initViews,
 * which shapes and pre-fills the form from the extras, the client code and the app language saved
 * under "lang". An arrow tap runs validateAndConfirm, which picks a validateForm method by country
 * and app language. That method either submits at once or starts the server e-mail or phone check,
 * whose reply reaches uiHandler and resumes the chain.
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
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.filter.stringadapter.FilterStringAdapter;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;
import com.selronix.docucite.viewmodel.DocumentViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as click, touch and focus listener for its views. onClick, onTouch
 * and onFocusChange near the end tell views apart by comparing references with the bound fields,
 * so a view must be bound in initViews before its branch can match.
 */
public class EsignStepTwoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Obtained as the PreferenceManager singleton and initialised with this activity in initViews,
     * and again in submitStepTwo. checkEmailAvailability and validatePhoneNumber read the service
     * base URL from it, so they depend on initViews having run.
     */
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
    /**
     * True while the language sliding panel is showing. openLanguagePanel and hideSalespersonPanel
     * change the panel and field states only when this flag shows the panel in the other state, so
     * repeated taps do not replay the animations or re-lock the fields.
     */
    private boolean languagePanelOpen = false;
    private boolean isSubmitting = false;
    private boolean isFirstLaunch = true;
    /**
     * Outputs of the name mapping in submitStepTwo, sent as the last_name, paternal_name and
     * maternal_name extras. When the app language matches none of the three switch cases, they
     * keep their previous values, which start as empty strings.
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
    private String salesCode = "";
    private String distributorSalesCode = "";
    private String orderStatus = "";
    private String email = "";
    private String confirmEmail = "";
    private String customerState2 = "";
    private String customerStateAbbreviation = "";
    private String languageLabel = "";
    /**
     * Text form of the English-copies check box, "true" or "false", as written by onClick from
     * agreeCheckBox.isChecked(). An edit flow may replace it with the
     * customer_include_english_copie extra. setupLanguageLayout ticks the box only when this
     * equals "true" ignoring case.
     */
    private String checkboxValue = "false";
    private int enablePayments = 0;
    private int orderId = 0;
    private String apiOrderId;
    private String savedFirstName = null;
    /**
     * savedMiddleName and savedLastName are the rollback values of the middle-name and last-name
     * text watchers. setupLanguageLayout seeds them from the stored values, and each accepted edit
     * replaces them.
     */
    private String savedMiddleName = null;
    private String savedLastName = null;
    private String savedPaternalName = null;
    private String savedMaternalName = null;
    private String savedEmail = null;
    private String savedLanguage = null;
    /**
     * Set the first time a catch block opens ErrorScreenActivity. Every catch in this class tests
     * it first, so a chain of failures opens the error screen once per activity instance.
     */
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
    /**
     * selectedIndex is the mode passed to openLanguagePanel and handed back to
     * updateSelectedLanguage and hideSalespersonPanel. Only the value 1 makes those methods act.
     * It starts at 1, so a list tap applies the language even before openLanguagePanel stores a
     * mode.
     */
    private int defaultDistributor = 0, selectedIndex = 1;

    /**
     * Holds at most one entry, because setSingleFlag clears the map before each put. The key is
     * the last e-mail address checked by the server, and the value is true when the server said
     * the address does not exist yet.
     */
    private HashMap<String, Boolean> statusMap = new HashMap<>();
    private String lastEmailAddress = "false";
    /**
     * Copy of the bypass argument of the latest checkEmailAvailability call that actually sent a
     * request. uiHandler moves on to the phone check or submission only when this is true.
     */
    private Boolean emailCheckResult = false;

    /**
     * Set from the client code in initViews through saveMexicoClient and saveBrazilClient. At most
     * one can be true, since "MX" and "BZ" differ. Together they choose the layout, the phone
     * format and length, and the validation path.
     */
    private boolean isMexicoClient = false;
    private boolean isBrazilClient = false;
    private String countryCode = null;
    private String customerState = null;
    private String documentTitle = null;
    private String isAlphabeticName = null;
    private String isValidEmail = null;
    private String errorMessage = null;

    public EsignStepTwoActivity() {
        new ArrayList<>();
        new ArrayList<>();
    }

    private boolean hasTrueFlag(String key) {
        return key != null && statusMap.size() > 0 &&
                statusMap.containsKey(key) && statusMap.get(key);
    }

    /**
     * Copies the launch extras into fields. Nothing is read unless the extras contain screenType
     * with a non-empty value. Every flow reads the distributor, order, salesperson and e-sign mode
     * values. The customer, address, cosigner, match and witness values are read only for
     * documents_list and the two resubmit flows. A missing string key yields null, which
     * overwrites the empty-string defaults. submitStepTwo later forwards these values under the
     * same keys, and any exception opens the error screen once.
     */
    private void readIntentExtras() {
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("screenType")) {

                flowType = getIntent().getExtras().getString("screenType");
                if (flowType != null && !TextUtils.isEmpty(flowType)) {

                    // The distributor values are read for every flow. This screen never edits
                    // them, and submitStepTwo forwards them unchanged under the same keys.
                    distributorCountryCode = getIntent().getExtras().getString("distCountryCode");
                    distributorPhone = getIntent().getExtras().getString("distNumber");
                    distributorName = getIntent().getExtras().getString("distName");
                    distributorCountryName = getIntent().getExtras().getString("distCountryName");
                    distributorEmail = getIntent().getExtras().getString("DistributorEmail");

                    // Bundle.getInt returns 0 for a missing key, so orderId, enablePayments,
                    // defaultDistributor and selfDistributor become 0 rather than failing.
                    orderId = getIntent().getExtras().getInt("mOrderId");
                    enablePayments = getIntent().getExtras().getInt("enable_payments");
                    clientName = getIntent().getExtras().getString("client");
                    // getStringExtra reads the same extras Bundle as getExtras().getString, so
                    // order_type and APIOrderID behave like the other string keys: null when
                    // absent.
                    orderStatus = getIntent().getStringExtra("order_type");
                    apiOrderId = getIntent().getStringExtra("APIOrderID");
                    defaultDistributor = getIntent().getExtras().getInt("default_distributor");
                    selfDistributor = getIntent().getExtras().getInt("self_distributor");
                    salesCode = getIntent().getExtras().getString("salesCode");
                    distributorSalesCode = getIntent().getExtras().getString("distributorSalesCode");
                    // The "orderApproval" extra overwrites the "false" default of
                    // orderApproval. It becomes null when the key is absent.
                    orderApproval = getIntent().getExtras().getString("orderApproval");

                    salesperson = getIntent().getExtras().getString("salesperson1");
                    salespersonEmail = getIntent().getExtras().getString("salesperson_email");
                    // The e-sign type, mode and witness values are only logged here and forwarded
                    // unchanged to step three. No field on this screen shows or edits them.
                    esignOrderType = getIntent().getExtras().getString("esign_order_type");
                    esignOrderMode = getIntent().getExtras().getString("esign_order_mode");
                    esignOrderModeBy = getIntent().getExtras().getString("esign_order_mode_by");
                    witnessValue = getIntent().getExtras().getString("esign_witness_value");
                    System.out.println("EsignStepTwoActivity getintent mEsignWitnessStr " + witnessValue);
                    // Only these three flows carry existing customer data. For home_screen the
                    // name, e-mail, language and phone values keep their empty defaults, so
                    // setupLanguageLayout leaves the fields blank.
                    if (flowType.equals("documents_list") ||
                            flowType.equals("Order Esign Resubmit") ||
                            flowType.equals("Order Esign Resubmit edit")) {

                        firstName = getIntent().getExtras().getString("first_name");
                        middleName = getIntent().getExtras().getString("middle_name");
                        lastName2 = getIntent().getExtras().getString("last_name");
                        paternalName = getIntent().getExtras().getString("paternal_name");
                        maternalName = getIntent().getExtras().getString("maternal_name");
                        email = getIntent().getExtras().getString("customer_email");
                        // The confirm-e-mail field is pre-filled with the same address. A stored
                        // customer therefore passes the isSameIgnoreCase test without retyping it,
                        // but still needs a server check before submission, because statusMap
                        // starts empty.
                        confirmEmail = email;
                        languageLabel = getIntent().getExtras().getString("customer_prefered_lang");
                        checkboxValue = getIntent().getExtras().getString("customer_include_english_copie");
                        customerState2 = getIntent().getExtras().getString("customer_state");
                        customerStateAbbreviation = getIntent().getExtras().getString("customer_state_abbrevation");
                        address = getIntent().getExtras().getString("customer_address");
                        apartment = getIntent().getExtras().getString("customer_apartment");
                        city2 = getIntent().getExtras().getString("customer_city");
                        postalCode = getIntent().getExtras().getString("customer_postalcode");

                        whereToContact = getIntent().getExtras().getString("customer_wheretocontact");
                        phoneNumber = getIntent().getExtras().getString("customer_home_cell_phone");
                        workPhone = getIntent().getExtras().getString("customer_work_phone");
                        extension = getIntent().getExtras().getString("customer_extension");
                        colony = getIntent().getExtras().getString("customer_colony");
                        streets = getIntent().getExtras().getString("customer_streets");

                        System.out.println("EsignStepTwoActivity getIntentValues mColonyStr  " + colony);
                        System.out.println("EsignStepTwoActivity getIntentValues mStreetsStr " + streets);

                        // Cosigner values are not shown on this screen. They are kept only so that
                        // submitStepTwo can hand them on to step three for the edit flows.
                        cosignerFirstName = getIntent().getExtras().getString("cosigner_first_name");
                        cosignerMiddleName = getIntent().getExtras().getString("cosigner_middle_name");
                        cosignerLastName = getIntent().getExtras().getString("cosigner_last_name");
                        cosignerPaternalName = getIntent().getExtras().getString("cosigner_perternal_name");
                        cosignerMaternalName = getIntent().getExtras().getString("cosigner_maternal_name");
                        cosignerEmail = getIntent().getExtras().getString("cosigner_email");
                        cosignerCellPhone = getIntent().getExtras().getString("cosigner_cell_phone");
                        // sameAddressAsCustomer holds the "same_address_as_customer" extra. It
                        // replaces the "false" default, or becomes null when the key is absent.
                        sameAddressAsCustomer = getIntent().getExtras().getString("same_address_as_customer");

                        // The match values are read for all three edit flows, but submitStepTwo
                        // forwards them only for the two resubmit flows.
                        esignMatchType = getIntent().getExtras().getString("esign_matchtype");
                        matchToEnvelopeId = getIntent().getExtras().getString("match_to_envelopeid");

                        System.out.println("EsignStepTwoActivity getIntentValues mMatchToEnvelopeIdStr   " + matchToEnvelopeId);
                        System.out.println("EsignStepTwoActivity getIntentValues mESignMatchTypeStr   " + esignMatchType);

                        // Reads the same esign_witness_value key as before the branch, so
                        // witnessValue ends with the same value in these flows.
                        witnessValue = getIntent().getExtras().getString("esign_witness_value");
                        witnessOneFirstName = getIntent().getExtras().getString("witness_one_first_name");
                        witnessOneLastName = getIntent().getExtras().getString("witness_one_last_name");
                        witnessOneEmail = getIntent().getExtras().getString("witness_one_email_name");
                        witnessTwoFirstName = getIntent().getExtras().getString("witness_two_first_name");
                        witnessTwoLastName = getIntent().getExtras().getString("witness_two_last_name");
                        witnessTwoEmail = getIntent().getExtras().getString("witness_two_email_name");

                        System.out.println("EsignStepTwoActivity getIntentValues  mEsignWitnessStr   " + witnessValue);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnessonelastNameStr   " + witnessOneLastName);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnessonefirstNameStr   " + witnessOneFirstName);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnessoneemailStr   " + witnessOneEmail);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnesstwofirstNameStr   " + witnessTwoFirstName);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnesstwolastNameStr   " + witnessTwoLastName);
                        System.out.println("EsignStepTwoActivity getIntentValues  witnesstwoemailStr   " + witnessTwoEmail);

                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading extras ends here. Fields assigned before the failure keep
            // their new values, and the rest keep their declared defaults.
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

        public boolean handleMessage(Message message) {
            try {

                Bundle mBundle = message.getData();
                ServiceResponse response = (ServiceResponse) mBundle.getSerializable("response");
                String requestTypeString = mBundle.getString("request_type");
                // responseCode and mResponse stay null when the bundle holds no response object,
                // which sends the message to the failure branch below.
                String responseCode = null;
                String mResponse = null;
                if (response != null) {
                    responseCode = response.getResponseCode();
                    mResponse = response.getResponseMessage();

                }
                System.out.println("EsignStepTwoActivity handleMessage requestTypeString  " + requestTypeString);
                System.out.println("EsignStepTwoActivity handleMessage responseCode  " + responseCode);
                System.out.println("EsignStepTwoActivity handleMessage response  " + mResponse);
                // valueOf throws for a null or unknown request_type name. The outer catch then
                // opens the error screen once.
                WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(requestTypeString);

                // A reply counts as success only with response code "200" in any case and a body
                // that is neither null nor the literal text "null". Any other reply shows the
                // arrow again and marks the e-mail or phone field invalid, depending on which
                // request it answers.
                if (responseCode != null && responseCode.equalsIgnoreCase("200") && mResponse != null && !"null".equalsIgnoreCase(mResponse)) {

                    if (requestType == WebServiceAsyncTask.RequestType.CHECKEMAIL) {

                        JSONObject emailCheckObject = new JSONObject(mResponse);
                        if (emailCheckObject.has("emailAddressExists")) {
                            // emailAddressExists true means the address is already registered.
                            // Without this key the handler takes no further step, so the chain
                            // simply stops until the next arrow tap.
                            boolean response2 = emailCheckObject.getBoolean("emailAddressExists");
                            // confirmEmail is recorded in statusMap before the outcome is
                            // examined. It is marked as checked only when the address does not
                            // exist.
                            EsignStepTwoActivity.this.setSingleFlag(confirmEmail, !response2);
                            if (response2) {
                                // showMessageDialog is used here, not showValidationError, so the
                                // fields keep their state and dialogShown is not involved. The
                                // flag stored just above is false, so the next submit checks the
                                // address again.
                                AppUtils.showMessageDialog(EsignStepTwoActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.email_exists));
                            } else {
                                // The customer address must differ from the salesperson's.
                                // isDifferentIgnoreCase is false when either value is null, so a
                                // missing salesperson e-mail also ends in the
                                // salesperson_customer_email error.
                                if (isDifferentIgnoreCase(EsignStepTwoActivity.this.salespersonEmail, email)) {
                                    // emailCheckResult holds the bypass argument. It is true when
                                    // a validateForm method started the check and false when the
                                    // confirm-e-mail keyboard action did. In the false case the
                                    // reply only records the flag in statusMap, and the next arrow
                                    // tap continues past hasTrueFlag without a new request.
                                    if (emailCheckResult) {
                                        // Mexico and Brazil clients need the phone check before
                                        // submission. The no-argument validatePhoneNumber tests
                                        // the length and then sends the number to the server,
                                        // whose reply comes back here as CHECK_PHONE_NUMBER.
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

                        // An isPhoneNumber of true means the number is already on file, so a
                        // dialog appears, the arrow returns, and the user must change it. false
                        // proceeds to submitStepTwo. An empty object or a missing key does
                        // nothing. JSON errors in this block are only printed and do not reach the
                        // error screen.
                        if (requestType == WebServiceAsyncTask.RequestType.CHECK_PHONE_NUMBER) {
                            try {
                                Log.e("response", mResponse);

                                JSONObject jsonObject = new JSONObject(mResponse);
                                if (jsonObject.length() > 0) {

                                    if (jsonObject.has("isPhoneNumber")) {

                                        boolean isPhoneNumber = jsonObject.getBoolean("isPhoneNumber");
                                        if (isPhoneNumber) {
                                            AppUtils.showMessageDialog(EsignStepTwoActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.phone_number_exists_msg));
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
                    // Failure path for any request: the arrow comes back first, so the user can
                    // retry after closing the dialog.
                    setHelpVisible(true);
                    if (requestType == WebServiceAsyncTask.RequestType.CHECKEMAIL) {
                        // A failed e-mail check marks the e-mail field with the generic invalid
                        // message. Dismissing it unlocks the fields and focuses the e-mail field,
                        // through showValidationError.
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
            return true;
        }
    });

    /**
     * Looks up the language field's trimmed text in the languages list, ignoring case, and returns
     * the first matching index. It returns 0 when the list is null or empty or nothing matches, so
     * an empty or unknown field selects the first entry. Example: if the field shows the text of
     * the third entry, the result is 2.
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
     * Closes the language panel after its Done button. onClick calls it with selectedIndex. The
     * arrow and back buttons are re-enabled before the flag test, because openLanguagePanel
     * disables them before its own flag test. With selection 1 the language is applied again from
     * the field text through updateSelectedLanguage, which also resets the field background. The
     * phone field is not changed by the panel.
     */
    private void hideSalespersonPanel(int selection) {
        try {
            arrowRight.setEnabled(true);
            backButton.setEnabled(true);

            if (languagePanelOpen) {
                helpButton.setEnabled(true);
                setEndDrawable(languageField, R.drawable.picker_right_arrow);
                if (selection == 1) {

                    updateSelectedLanguage(selection, findSalespersonIndex(), true);
                }

                // Runs after the language is applied, so the English-copies row and check box
                // reflect the language now in the field.
                updateWarningVisibility();
                languageListView.setEnabled(false);
                languagePanelOpen = false;
                // The hide animation is started and the panel is set to GONE in the same step,
                // without waiting for the animation to end.
                slidingPanel.startAnimation(hideAnimation);
                slidingPanel.setVisibility(View.GONE);

                // Reverses the locking done in openLanguagePanel: the name and e-mail fields
                // become enabled and editable again, and the language field can be tapped to
                // reopen the panel.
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
     * Does nothing when no view has focus or the focused view has no window token, since
     * hideSoftInputFromWindow needs a token to target a window.
     */
    private void hideKeyboard(Activity activity) {

        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private LinearLayout englishCopiesLayout;
    private LinearLayout contentLayout;
    private LinearLayout footerLayout;
    private LinearLayout cellPhoneLayout;
    private LinearLayout layoutWitnessInfo;
    private TextView maternalNameLabel;
    private Button submitButton;
    private ImageView clearButton;
    private LinearLayout rootLayout;
    private LinearLayout footerLayout2;
    private LinearLayout altContainer;
    private String selectedCountryCode;
    private LinearLayout extraContainer;
    private CheckBox agreeCheckBox;
    private LinearLayout bodyLayout;
    /**
     * language is the app language stored under "lang", not the customer's preferred language
     * shown in languageField. Its values "English", "Español" and "Português" select the layout in
     * setupLanguageLayout, the validation path in validateAndConfirm and the name mapping in
     * submitStepTwo. Any other value, or an empty one, skips those switches.
     */
    private String language = null;
    /**
     * Read from the "LoginPrefs" shared preferences in initViews and passed to the AppUtils
     * approval computations in submitStepTwo.
     */
    private boolean isDistributor = false;
    private String prevDialingCode;
    private String paternalName = "";

    /**
     * Binds views and sets their first state. It relies on readIntentExtras having set clientName,
     * orderStatus and flowType, and it reads the app language before setupLanguageLayout uses it.
     * The text watchers are attached only after setupLanguageLayout has pre-filled the fields, so
     * pre-filled text does not pass through them. All text fields then start read-only until a
     * touch unlocks them. Any failure opens the error screen once and leaves later steps undone.
     */
    private void initViews() {
        try {

            // init binds the singleton to this context before "lang" is read below and before the
            // URL lookups of the server checks.
            preferences = PreferenceManager.getInstance();
            preferences.init(this);

            System.out.println("EsignStepTwoActivity initViews :::: mClient " + clientName);
            // The client code sets the two country flags used by the visibility block below, by
            // setupLanguageLayout, by the phone watcher and by every validation branch.
            saveMexicoClient(clientName);
            saveBrazilClient(clientName);
            System.out.println("EsignStepTwoActivity  initViews :::: isMexicoClient " + isMexicoClient);
            System.out.println("EsignStepTwoActivity initViews :::: isBrazilClient " + isBrazilClient);

            // This flag is read from the "LoginPrefs" file directly, not through the
            // PreferenceManager instance above.
            SharedPreferences getPrefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            isDistributor = getPrefs.getBoolean("isDistributor", false);

            language = preferences.getString("lang", "");

            TextView pageHeaderTitle = findViewById(R.id.headerTextTitle);
            ImageView pageHeaderTitleIcon = findViewById(R.id.headerImgIcon);
            pageHeaderTitleIcon.setBackgroundResource(R.drawable.v3_header_order_details);
            LinearLayout titleOrderStatusBg = findViewById(R.id.esign_step_two_dist_customer_border_bg);

            // Header choice: "NEW", "MATCH", any other status and an empty status all give the
            // order-details title with the black background. Only "Returned" gives the
            // returned-order title and the red background.
            if (!TextUtils.isEmpty(orderStatus)) {
                if (orderStatus.equals("NEW") || orderStatus.equals("MATCH")) {
                    pageHeaderTitle.setText(getResources().getString(R.string.order_details));
                    pageHeaderTitleIcon.setBackgroundResource(R.drawable.esignature_icon);
                    titleOrderStatusBg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                } else if ("Returned".equals(orderStatus)) {
                    pageHeaderTitleIcon.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                    pageHeaderTitle.setText(getResources().getString(R.string.returned_order));
                    titleOrderStatusBg.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                } else {
                    pageHeaderTitle.setText(getResources().getString(R.string.order_details));
                    pageHeaderTitleIcon.setBackgroundResource(R.drawable.esignature_icon);
                    titleOrderStatusBg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
            } else {
                pageHeaderTitle.setText(getResources().getString(R.string.order_details));
                pageHeaderTitleIcon.setBackgroundResource(R.drawable.esignature_icon);
                titleOrderStatusBg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }
            // Runs after the status header, so the two resubmit flows always show the match-order
            // title and icon, whatever the order status.
            if (!TextUtils.isEmpty(flowType) && ("Order Esign Resubmit".equals(flowType) || flowType.equals("Order Esign Resubmit edit"))) {
                pageHeaderTitle.setText(getResources().getString(R.string.esign_match_order));
                pageHeaderTitleIcon.setBackgroundResource(R.drawable.esign_match_order_header);
                titleOrderStatusBg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }

            // Several layout fields are bound to ids of other rows: footerLayout2 is the
            // middle-name row, altContainer the last-name row, footerLayout the maternal-name row,
            // extraContainer the paternal-name row and bodyLayout the preferred-language row. The
            // visibility code below reads correctly only with this mapping in mind.
            maternalNameLabel = findViewById(R.id.esign_step_two_dist_customer_maternal_name_tv);
            rootLayout = findViewById(R.id.esign_step_two_dist_customer_root_ll);
            contentLayout = findViewById(R.id.esign_step_two_dist_customer_customer_ll);
            footerLayout2 = findViewById(R.id.esign_step_two_dist_customer_middle_name_ll);
            altContainer = findViewById(R.id.esign_step_two_customer_last_name_ll);
            footerLayout = findViewById(R.id.esign_step_two_dist_customer_maternal_name_ll);
            extraContainer = findViewById(R.id.esign_step_two_dist_customer_paternal_name_ll);
            helpButton = findViewById(R.id.headerImgHelp);
            firstNameField = findViewById(R.id.esign_step_two_customer_first_name_et);
            middleNameField = findViewById(R.id.esign_step_two_dist_customer_middle_name_et);
            lastNameField = findViewById(R.id.esign_step_two_customer_last_name_et);
            maternalNameField = findViewById(R.id.esign_step_two_dist_customer_maternal_name_et);
            paternalNameField = findViewById(R.id.esign_step_two_dist_customer_paternal_name_et);
            emailField = findViewById(R.id.esign_step_two_esign_email_et);
            confirmEmailField = findViewById(R.id.esign_step_two_esign_confirm_email_et);
            phoneField = findViewById(R.id.esign_step_two_cell_phone_et);
            cellPhoneLayout = findViewById(R.id.esign_step_two_cell_phone_ll);
            languageField = findViewById(R.id.esign_step_two_pref_lang_et);
            agreeCheckBox = findViewById(R.id.includeenglishCB);
            layoutWitnessInfo = findViewById(R.id.esign_step_two_verification_code_ll);
            backButton = findViewById(R.id.mto_back);
            arrowRight = findViewById(R.id.mto_ok);
            arrowRight.setImageResource(R.drawable.mto_ok_btn);
            clearButton = findViewById(R.id.mto_delete_btn);
            clearButton.setImageResource(R.drawable.menu_delete);
            slidingPanel = findViewById(R.id.esign_step_two_dist_customer_popUp_Window);
            submitButton = findViewById(R.id.esign_step_two_sliding_panel_layout_done_button);
            scrollView = findViewById(R.id.esign_step_two_dist_customer_content_ll);
            bodyLayout = findViewById(R.id.esign_step_two_dist_customer_preferred_lang_ll);
            englishCopiesLayout = findViewById(R.id.esign_step_two_esign_customer_english_copies_ll);

            // The delete button is hidden for documents_list and the resubmit-edit flow, and shown
            // for home_screen and plain resubmit. The dialog behind it discards a saved order only
            // in the plain resubmit flow.
            if (flowType.equals("documents_list") || flowType.equals("Order Esign Resubmit edit")) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            // Country defaults. All three branches hide the maternal and paternal rows and show
            // the last-name row, and Brazil also hides the middle-name row. Brazil and Mexico show
            // the cell-phone row and the row bound to layoutWitnessInfo, and hide the
            // preferred-language and English-copies rows. Other clients do the reverse.
            // setupLanguageLayout then adjusts the name rows for the app language.
            if (isBrazilClient) {
                footerLayout2.setVisibility(View.GONE);
                altContainer.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.GONE);
                extraContainer.setVisibility(View.GONE);
                cellPhoneLayout.setVisibility(View.VISIBLE);
                layoutWitnessInfo.setVisibility(View.VISIBLE);
                bodyLayout.setVisibility(View.GONE);
                englishCopiesLayout.setVisibility(View.GONE);
                maternalNameLabel.setText(getResources().getString(R.string.maternal_name));
            } else if (isMexicoClient) {
                footerLayout2.setVisibility(View.VISIBLE);
                altContainer.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.GONE);
                extraContainer.setVisibility(View.GONE);
                cellPhoneLayout.setVisibility(View.VISIBLE);
                layoutWitnessInfo.setVisibility(View.VISIBLE);
                bodyLayout.setVisibility(View.GONE);
                englishCopiesLayout.setVisibility(View.GONE);
                maternalNameLabel.setText(getResources().getString(R.string.maternal_name));
            } else {
                footerLayout2.setVisibility(View.VISIBLE);
                altContainer.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.GONE);
                extraContainer.setVisibility(View.GONE);
                cellPhoneLayout.setVisibility(View.GONE);
                layoutWitnessInfo.setVisibility(View.GONE);
                bodyLayout.setVisibility(View.VISIBLE);
                englishCopiesLayout.setVisibility(View.VISIBLE);
                maternalNameLabel.setText(getResources().getString(R.string.maternal_name));
            }
            // The scroll view and content layout use the touch listener to hide the keyboard and
            // unlock fields. The root layout is also a click target, and onClick hides the
            // keyboard for any ViewGroup.
            scrollView.setOnTouchListener(this);
            contentLayout.setOnTouchListener(this);
            rootLayout.setOnClickListener(this);
            rootLayout.setOnTouchListener(this);
            backButton.setOnClickListener(this);
            arrowRight.setOnClickListener(this);
            slidingPanel.setVisibility(View.GONE);
            submitButton.setOnClickListener(this);
            helpButton.setOnClickListener(this);
            languageField.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            agreeCheckBox.setOnClickListener(this);
            phoneField.setOnClickListener(this);

            // On the Next key, checks the typed address format and then that it differs from the
            // salesperson's, showing a dialog on the first failure. It returns false in every
            // case, so the keyboard's default Next handling still moves focus.
            emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        email = emailField.getText().toString().trim();
                        if (email != null && email.length() > 0) {
                            if (!isValidEmail(email)) {
                                showValidationError(emailField, getResources().getString(R.string.invalid_email));
                                hideKeyboard(EsignStepTwoActivity.this);
                                return false;
                            } else {
                                //Salesperson and e-sign emails must differ
                                if (!isDifferentIgnoreCase(salespersonEmail, email)) {
                                    showValidationError(emailField, getResources().getString(R.string.salesperson_customer_email));
                                    hideKeyboard(EsignStepTwoActivity.this);
                                    return false;
                                }

                            }
                        }
                    }
                    return false;
                }
            });
            // On Done or Next with both addresses filled, checks the confirm format, a
            // case-insensitive match with the first address, and the salesperson rule, in that
            // order. Only when all pass does it start the server check with bypass false. That
            // check records its result in statusMap without submitting, and the method returns
            // true to consume the action. When either field is empty it returns false and leaves
            // the default action.
            confirmEmailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                        email = emailField.getText().toString().trim();
                        confirmEmail = confirmEmailField.getText().toString().trim();
                        if (email != null && email.length() > 0 && confirmEmail != null && confirmEmail.length() > 0) {
                            if (!isValidEmail(confirmEmail)) {
                                showValidationError(confirmEmailField, getResources().getString(R.string.invalid_email));
                                hideKeyboard(EsignStepTwoActivity.this);
                                return false;

                            }

                            if (!isSameIgnoreCase(email, confirmEmail)) {
                                showValidationError(confirmEmailField, getResources().getString(R.string.compare_email));
                                hideKeyboard(EsignStepTwoActivity.this);
                                return false;
                            }

                            //Salesperson and e-sign emails must differ
                            if (!isDifferentIgnoreCase(salespersonEmail, email)) {
                                showValidationError(emailField, getResources().getString(R.string.salesperson_customer_email));
                                hideKeyboard(EsignStepTwoActivity.this);
                                return false;
                            }
                            hideKeyboard(EsignStepTwoActivity.this);
                            checkEmailAvailability(email, false);
                            return true;

                        }
                    }
                    return false;
                }
            });


            showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            hideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
            // Must run after language and the country flags are set and after the row and field
            // views are bound, because it sets row visibility and writes stored text into the
            // fields.
            setupLanguageLayout();
            languageListView = (ListView) findViewById(R.id.esign_step_two_customer_states_list_view);
            // A row tap writes the chosen language into the field at once. The Done button later
            // closes the panel through hideSalespersonPanel.
            languageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    updateSelectedLanguage(selectedIndex, position, true);

                }
            });

            // The same five name fields are checked again by isAlphabeticName in the validateForm
            // methods before submission.
            AppUtils.setLettersOnlyFilter(firstNameField);
            AppUtils.setLettersOnlyFilter(middleNameField);
            AppUtils.setLettersOnlyFilter(lastNameField);
            AppUtils.setLettersOnlyFilter(maternalNameField);
            AppUtils.setLettersOnlyFilter(paternalNameField);

            // Watchers are attached here, after the pre-fill, so the stored values are neither
            // re-checked nor rolled back while the form fills.
            setupInputWatchers();
            // All text fields start non-focusable. onTouch makes them editable on the first touch
            // of any field, and the keyboard listener in onCreate locks them again when the
            // keyboard hides.
            setFieldReadOnly(firstNameField, true);
            setFieldReadOnly(middleNameField, true);
            setFieldReadOnly(lastNameField, true);
            setFieldReadOnly(maternalNameField, true);
            setFieldReadOnly(paternalNameField, true);
            setFieldReadOnly(emailField, true);
            setFieldReadOnly(confirmEmailField, true);
            setFieldReadOnly(phoneField, true);

        } catch (Exception ex) {
            ex.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent errorIntent = new Intent(this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "esign_step2");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Returns whether input holds only ASCII letters, underscores and spaces. The * quantifier
     * lets the empty string match, so an empty middle or maternal name passes. Letters outside a-z
     * and A-Z fail, so "Jose" passes but "José" does not. A null input makes Pattern.matcher
     * throw, which the catch turns into the error screen and a false result.
     */
    private boolean isAlphabeticName(String input) {
        try {
        /*
          ^ : Start.
          [a-z_A-Z ]* : Include a-z, _, A-Z and space characters * with any number of length.
          $ : End.
         */
            Pattern pattern;
            Matcher matcher;
            String NAME_PATTERN = "^[a-z_A-Z ]*$";
            pattern = Pattern.compile(NAME_PATTERN);
            matcher = pattern.matcher(input);
            return matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent errorIntent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "esign_step2");
                startActivity(errorIntent);
            }
        }
        return false;
    }

    /**
     * Null or empty text is invalid. Otherwise the whole string must match Android's
     * Patterns.EMAIL_ADDRESS. Callers pass trimmed field text, so surrounding spaces never reach
     * the pattern.
     */
    private boolean isValidEmail(String target) {
        if (TextUtils.isEmpty(target))
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Hides the keyboard using this field's window token, whether or not the field has focus.
     * onPause calls it for each text field in turn.
     */
    private void hideFieldKeyboard(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent errorIntent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "esign_step2");
                startActivity(errorIntent);
            }
        }
    }

    // Brazilian numbers need 13 characters, all others 14
    private void validatePhoneNumber() {

        // Tests the trimmed phoneNumber, which still holds the separators added by the phone
        // watcher. It sends the number to the server only at the exact length. Example: the Brazil
        // form "11 91234-5678" has 13 characters and the Mexico form "(55) 1234-5678" has 14. A
        // wrong length or an empty value shows a dialog on the phone field and the arrow again.
        if (isBrazilClient) {
            if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("") && phoneNumber.trim().length() > 0) {
                if (phoneNumber.trim().length() == 13) {
                    validatePhoneNumber(phoneNumber);
                } else {
                    showValidationError(phoneField, getResources().getString(R.string.phone_number_validation_msg_brazil));
                    setHelpVisible(true);
                }
            } else {
                showValidationError(phoneField, getResources().getString(R.string.invalid));
                setHelpVisible(true);
            }
        } else {
            if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("") && phoneNumber.trim().length() > 0) {
                if (phoneNumber.trim().length() == 14) {
                    validatePhoneNumber(phoneNumber);
                } else {
                    showValidationError(phoneField, getResources().getString(R.string.phone_number_validation_msg));
                    setHelpVisible(true);
                }
            } else {
                showValidationError(phoneField, getResources().getString(R.string.invalid));
                setHelpVisible(true);
            }

        }
    }

    /**
     * Set true by an arrow tap in onClick and false by the OK of the required-field dialog in
     * validateAndConfirm. While false, validateRequiredFields does nothing.
     */
    private boolean helpDismissed = false;
    private String distributorKey = null;

    private String sameAddressAsCustomer = "false";
    private int selfDistributor;

    private String orderApproval = "false";
    private String whereToContact, streets;
    private String witnessOneFirstName, witnessOneLastName, witnessOneEmail;
    private String witnessTwoFirstName, witnessTwoLastName, witnessTwoEmail;

    /**
     * Builds the step-three intent from the fields and starts EsignStepThreeActivity. It first
     * reads the stored profiles and the isjv and istd flags and passes them with isDistributor to
     * the AppUtils approval computations. The names are then mapped by app language into
     * last_name, paternal_name and maternal_name. home_screen sends the order, distributor and
     * customer basics. The edit flows also send address, cosigner and witness values, and any
     * other flowType starts nothing.
     */
    private void submitStepTwo() {
        try {

            System.out.println("EsignStepTwoActivity ok click mEsignWitnessStr " + witnessValue);

            List<ProfileEntity> list = SelronixApp.getDatabase(this).profileDao().getAll();
            // flagged is true only when at least one profile exists and
            // DbQueryHelper.hasFlaggedItem reports a flagged item in the list.
            boolean flagged = (list != null && list.size() > 0) && DbQueryHelper.hasFlaggedItem(list);
            boolean isJV = false;
            boolean isTD = false;

            preferences = PreferenceManager.getInstance();
            preferences.init(this);
            isJV = preferences.getBoolean("isjv", false);
            isTD = preferences.getBoolean("istd", false);

            AppUtils.computeApprovalRequired(isDistributor, isJV, isTD, flagged, false);
            AppUtils.computeAutoApproved(isDistributor, isJV, isTD, flagged, false);

            // home_screen is a new order, so only the values collected so far are forwarded;
            // address, cosigner and witness values are left out.
            if (flowType.equals("home_screen")) {


                if (!TextUtils.isEmpty(language)) {

                    // the full name is built but not passed on
                    String fullName;
                    // Name mapping. English sends the last name as both last_name and
                    // paternal_name, with an empty maternal_name. Spanish and Portuguese send the
                    // paternal name as last_name and paternal_name and the maternal name as
                    // maternal_name. For Brazil the paternal name is first copied from the
                    // last-name field, the only surname row Brazil shows. Example, Mexico in
                    // Spanish with paternal "P" and maternal "M": last_name "P", paternal_name
                    // "P", maternal_name "M".
                    switch (language) {
                        case "English":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + lastName2;
                            } else {
                                fullName = firstName + " " + lastName2;
                            }
                            lastName = lastName2;
                            paternalNameResult = lastName2;
                            maternalNameResult = "";


                            break;
                        case "Español":

                            if (isBrazilClient) {
                                paternalName = lastName2;
                            }

                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + paternalName + " " + maternalName;
                            } else {
                                fullName = firstName + " " + paternalName + " " + maternalName;
                            }
                            lastName = paternalName;
                            paternalNameResult = paternalName;
                            maternalNameResult = maternalName;
                            break;
                        case "Português":

                            if (isBrazilClient) {
                                paternalName = lastName2;
                            }

                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + maternalName + " " + paternalName;
                            } else {
                                fullName = firstName + " " + maternalName + " " + paternalName;
                            }
                            lastName = paternalName;
                            paternalNameResult = paternalName;
                            maternalNameResult = maternalName;
                            break;
                    }
                }


                try {
                    if (list != null && list.size() > 0) {
                        // distributorKey takes the profile key of the first stored profile when
                        // any exist; otherwise it keeps its earlier value.
                        distributorKey = list.get(0).getProfileKey();
                    }

                    if (TextUtils.isEmpty(distributorKey)) {
                    } else {
                    }

                    // A blank Intent is filled with extras first and given its target class
                    // afterwards with setClass, just before starting.
                    Intent intent = new Intent();
                    intent.putExtra("distCountryCode", distributorCountryCode);
                    intent.putExtra("distNumber", distributorPhone);
                    intent.putExtra("distName", distributorName);
                    intent.putExtra("distCountryName", distributorCountryName);
                    intent.putExtra("mOrderId", orderId);
                    intent.putExtra("DistributorEmail", distributorEmail);
                    intent.putExtra("salesCode", salesCode);
                    intent.putExtra("distributorSalesCode", distributorSalesCode);
                    intent.putExtra("enable_payments", enablePayments);
                    intent.putExtra("client", clientName);
                    intent.putExtra("order_type", orderStatus);
                    intent.putExtra("APIOrderID", apiOrderId);
                    intent.putExtra("screenType", flowType);
                    intent.putExtra("default_distributor", defaultDistributor);
                    intent.putExtra("self_distributor", selfDistributor);
                    intent.putExtra("orderApproval", orderApproval);
                    intent.putExtra("salesperson1", salesperson);
                    intent.putExtra("salesperson_email", salespersonEmail);
                    intent.putExtra("esign_order_type", esignOrderType);
                    intent.putExtra("esign_order_mode", esignOrderMode);
                    intent.putExtra("esign_order_mode_by", esignOrderModeBy);
                    intent.putExtra("esign_witness_value", witnessValue);

                    intent.putExtra("first_name", firstName);
                    intent.putExtra("middle_name", middleName);
                    intent.putExtra("last_name", lastName);
                    intent.putExtra("paternal_name", paternalNameResult);
                    intent.putExtra("maternal_name", maternalNameResult);
                    intent.putExtra("customer_email", email);
                    intent.putExtra("customer_prefered_lang", languageLabel);
                    intent.putExtra("customer_include_english_copie", checkboxValue);
                    intent.putExtra("customer_home_cell_phone", phoneNumber);


                    // The extras use the same keys that readIntentExtras reads, so the next screen
                    // can read them back the same way.
                    intent.setClass(EsignStepTwoActivity.this, EsignStepThreeActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!errorShown) {
                        errorShown = true;
                        Intent intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "esign_step2");
                        startActivity(intent);
                    }
                    // The arrow is shown again after a failure to build or start the intent, so
                    // the user can retry.
                    setHelpVisible(true);
                }
            } else if (flowType.equals("documents_list") || flowType.equals("Order Esign Resubmit") || flowType.equals("Order Esign Resubmit edit")) {

                // First pass for the edit flows. English copies the last name into paternalName.
                // Spanish and Portuguese copy the paternal name into lastName2, after Brazil first
                // sets paternalName from lastName2. The second switch then maps names as in the
                // home_screen branch. Example, non-Brazil Spanish with the hidden last-name row
                // empty and paternal "P": lastName2 becomes "P", and last_name is sent as "P".
                if (!TextUtils.isEmpty(language)) {

                    switch (language) {
                        case "English":
                            paternalName = lastName2;
                            break;
                        case "Español":

                            if (isBrazilClient) {
                                paternalName = lastName2;
                            }

                            lastName2 = paternalName;
                            break;
                        case "Português":

                            if (isBrazilClient) {
                                paternalName = lastName2;
                            }

                            lastName2 = paternalName;
                            break;
                    }
                }

                // Same mapping as the home_screen branch, now running on the names adjusted by the
                // first pass, so last_name, paternal_name and maternal_name agree with each other.
                if (!TextUtils.isEmpty(language)) {

                    // the full name is built but not passed on
                    String fullName;
                    switch (language) {
                        case "English":
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + lastName2;
                            } else {
                                fullName = firstName + " " + lastName2;
                            }
                            lastName = lastName2;
                            paternalNameResult = lastName2;
                            maternalNameResult = "";


                            break;
                        case "Español":

                            if (isBrazilClient) {
                                paternalName = lastName2;
                            }

                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + paternalName + " " + maternalName;
                            } else {
                                fullName = firstName + " " + paternalName + " " + maternalName;
                            }
                            lastName = paternalName;
                            paternalNameResult = paternalName;
                            maternalNameResult = maternalName;
                            break;
                        case "Português":

                            if (isBrazilClient) {
                                paternalName = lastName2;
                            }

                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + maternalName + " " + paternalName;
                            } else {
                                fullName = firstName + " " + maternalName + " " + paternalName;
                            }
                            lastName = paternalName;
                            paternalNameResult = paternalName;
                            maternalNameResult = maternalName;
                            break;
                    }
                }


                try {
                    // Besides the home_screen values, this intent forwards the state, address,
                    // contact, colony, streets, cosigner and witness values read by
                    // readIntentExtras unchanged. Step three receives them back even though this
                    // screen does not edit them.
                    Intent intent = new Intent();
                    intent.putExtra("distCountryCode", distributorCountryCode);
                    intent.putExtra("distNumber", distributorPhone);
                    intent.putExtra("distName", distributorName);
                    intent.putExtra("distCountryName", distributorCountryName);
                    intent.putExtra("DistributorEmail", distributorEmail);
                    intent.putExtra("mOrderId", orderId);
                    intent.putExtra("salesCode", salesCode);
                    intent.putExtra("distributorSalesCode", distributorSalesCode);
                    intent.putExtra("enable_payments", enablePayments);
                    intent.putExtra("client", clientName);
                    intent.putExtra("order_type", orderStatus);
                    intent.putExtra("APIOrderID", apiOrderId);
                    intent.putExtra("screenType", flowType);
                    intent.putExtra("default_distributor", defaultDistributor);
                    intent.putExtra("self_distributor", selfDistributor);
                    intent.putExtra("orderApproval", orderApproval);
                    intent.putExtra("salesperson1", salesperson);
                    intent.putExtra("salesperson_email", salespersonEmail);
                    intent.putExtra("esign_order_type", esignOrderType);
                    intent.putExtra("esign_order_mode", esignOrderMode);
                    intent.putExtra("esign_order_mode_by", esignOrderModeBy);
                    intent.putExtra("esign_witness_value", witnessValue);

                    intent.putExtra("first_name", firstName);
                    intent.putExtra("middle_name", middleName);
                    intent.putExtra("last_name", lastName);
                    intent.putExtra("paternal_name", paternalNameResult);
                    intent.putExtra("maternal_name", maternalNameResult);
                    intent.putExtra("customer_email", email);
                    intent.putExtra("customer_prefered_lang", languageLabel);
                    intent.putExtra("customer_include_english_copie", checkboxValue);
                    intent.putExtra("customer_home_cell_phone", phoneNumber);

                    intent.putExtra("customer_state", customerState2);
                    intent.putExtra("customer_state_abbrevation", customerStateAbbreviation);


                    intent.putExtra("customer_address", address);
                    intent.putExtra("customer_apartment", apartment);
                    intent.putExtra("customer_city", city2);
                    intent.putExtra("customer_postalcode", postalCode);

                    intent.putExtra("customer_wheretocontact", whereToContact);
                    intent.putExtra("customer_home_cell_phone", phoneNumber);
                    intent.putExtra("customer_work_phone", workPhone);
                    intent.putExtra("customer_extension", extension);
                    intent.putExtra("customer_colony", colony);
                    intent.putExtra("customer_streets", streets);

                    System.out.println("EsignStepTwoActivity ok click mColonyStr  " + colony);
                    System.out.println("EsignStepTwoActivity ok click mStreetsStr " + streets);

                    intent.putExtra("cosigner_first_name", cosignerFirstName);
                    intent.putExtra("cosigner_middle_name", cosignerMiddleName);
                    intent.putExtra("cosigner_last_name", cosignerLastName);
                    intent.putExtra("cosigner_perternal_name", cosignerPaternalName);
                    intent.putExtra("cosigner_maternal_name", cosignerMaternalName);
                    intent.putExtra("cosigner_email", cosignerEmail);
                    intent.putExtra("cosigner_cell_phone", cosignerCellPhone);
                    intent.putExtra("same_address_as_customer", sameAddressAsCustomer);
                    intent.putExtra("esign_witness_value", witnessValue);


                    intent.putExtra("witness_one_first_name", witnessOneFirstName);
                    intent.putExtra("witness_one_last_name", witnessOneLastName);
                    intent.putExtra("witness_one_email_name", witnessOneEmail);
                    intent.putExtra("witness_two_first_name", witnessTwoFirstName);
                    intent.putExtra("witness_two_last_name", witnessTwoLastName);
                    intent.putExtra("witness_two_email_name", witnessTwoEmail);


                    // Only the resubmit flows forward the match type and envelope id;
                    // documents_list leaves them out.
                    if (flowType.equals("Order Esign Resubmit") || flowType.equals("Order Esign Resubmit edit")) {
                        intent.putExtra("esign_matchtype", esignMatchType);
                        intent.putExtra("match_to_envelopeid", matchToEnvelopeId);

                    }

                    intent.setClass(EsignStepTwoActivity.this, EsignStepThreeActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!errorShown) {
                        errorShown = true;
                        Intent intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "esign_step2");
                        startActivity(intent);
                    }
                    setHelpVisible(true);
                }


            }

        } catch (Exception e) {
            // Catches failures before the intent is built, such as the profile query or the
            // approval computations. The arrow is shown again after the error screen opens once.
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step2");
                startActivity(intent);
            }
            setHelpVisible(true);
        }
    }


    /**
     * Marks empty required fields with the error background and white text, without any dialog. It
     * does nothing until helpDismissed is true, so the marks appear only after a first submit
     * attempt. It first copies every field's trimmed text into the shared string fields, so later
     * validation sees the current text. Focus loss, touch and keyboard hiding all call it.
     */
    private void validateRequiredFields() {
        try {
            if (helpDismissed) {
                if (firstNameField != null)
                    firstName = firstNameField.getText().toString().trim();
                if (middleNameField != null)
                    middleName = middleNameField.getText().toString().trim();
                if (lastNameField != null)
                    lastName2 = lastNameField.getText().toString().trim();
                if (paternalNameField != null)
                    paternalName = paternalNameField.getText().toString().trim();
                if (maternalNameField != null)
                    maternalName = maternalNameField.getText().toString().trim();
                if (languageField != null)
                    languageLabel = languageField.getText().toString().trim();
                if (emailField != null)
                    email = emailField.getText().toString().trim();
                if (confirmEmailField != null)
                    confirmEmail = confirmEmailField.getText().toString().trim();
                if (phoneField != null)
                    phoneNumber = phoneField.getText().toString().trim();

                // First name, language, both e-mails and phone are marked for every client and
                // language. Only the surname rule below depends on the app language.
                if (TextUtils.isEmpty(firstName)) {
                    if (firstNameField != null) {
                        firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                        firstNameField.setTextColor(Color.WHITE);

                    }
                }

                if (TextUtils.isEmpty(languageLabel)) {
                    if (languageField != null) {
                        languageField.setBackgroundResource(R.drawable.error_edit_bg);
                        languageField.setTextColor(Color.WHITE);

                    }
                }

                if (TextUtils.isEmpty(email)) {
                    if (emailField != null) {
                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                        emailField.setTextColor(Color.WHITE);
                    }
                }
                if (TextUtils.isEmpty(confirmEmail)) {
                    if (confirmEmailField != null) {
                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);
                        confirmEmailField.setTextColor(Color.WHITE);
                    }
                }


                if (TextUtils.isEmpty(phoneNumber)) {
                    if (phoneField != null) {
                        phoneField.setBackgroundResource(R.drawable.error_edit_bg);
                        phoneField.setTextColor(Color.WHITE);
                    }
                }

                if (!TextUtils.isEmpty(language)) {

                    switch (language) {
                        case "English":

                            // This checks lastName2, refreshed from lastNameField above.
                            if (TextUtils.isEmpty(lastName2)) {
                                lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                lastNameField.setTextColor(Color.WHITE);
                            }
                            break;
                        case "Español":

                            // Spanish and Portuguese require the paternal name in place of the
                            // last name.
                            if (TextUtils.isEmpty(paternalName)) {
                                paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                paternalNameField.setTextColor(Color.WHITE);
                            }
                            break;
                        case "Português":

                            if (TextUtils.isEmpty(paternalName)) {
                                paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                paternalNameField.setTextColor(Color.WHITE);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent2 = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                intent2.putExtra("error_screen_from_type", "esign_step2");
                startActivity(intent2);
            }
        }
    }

    private boolean isDifferentIgnoreCase(String str1, String str2) {
        return str1 != null && str2 != null && !str1.equalsIgnoreCase(str2);
    }

    /**
     * Sets isBrazilClient only for the client code "BZ" in any case. Null, empty and the literal
     * text "null" all give false.
     */
    private void saveBrazilClient(String country) {
        if (country != null && country.length() > 0 && !TextUtils.isEmpty(country) && !country.equals("null") && country.equalsIgnoreCase("BZ")) {
            isBrazilClient = true;
        } else {
            isBrazilClient = false;
        }

        System.out.println("EsignStepTwoActivity saveMexicoClient isBrazilClient " + isBrazilClient);
    }

    /**
     * Sets isMexicoClient only for the client code "MX" in any case. Null, empty and the literal
     * text "null" all give false.
     */
    private void saveMexicoClient(String country) {
        if (country != null && country.length() > 0 && !TextUtils.isEmpty(country) && !country.equals("null") && country.equalsIgnoreCase("MX")) {
            isMexicoClient = true;
        } else {
            isMexicoClient = false;
        }

        System.out.println("EsignStepTwoActivity saveMexicoClient isMexicoClient " + isMexicoClient);
    }

    /**
     * Records one server e-mail result. Because the map is cleared first, changing the address
     * after a check makes hasTrueFlag false for the new address, so the next submit sends a fresh
     * check.
     */
    private void setSingleFlag(String key, Boolean value) {
        statusMap.clear(); // keep only this entry
        statusMap.put(key, value);
    }

    /**
     * Focus gain shows the selected style with black text and a cursor. Focus loss restores the
     * normal style, clears any error and calls validateRequiredFields, which may put the error
     * background back on empty required fields.
     */
    private void setFieldHighlight(EditText field, boolean hasFocus) {
        try {
            if (hasFocus) {
                field.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                field.setTextColor(Color.BLACK);
                field.setCursorVisible(true);
            } else {
                field.setBackgroundResource(R.drawable.rounded_border_text_view);
                field.setTextColor(Color.WHITE);
                field.setError(null);
                validateRequiredFields();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent2 = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                intent2.putExtra("error_screen_from_type", "esign_step2");
                startActivity(intent2);
            }
        }
    }

    /**
     * True while a showValidationError dialog is on screen. Its OK handler clears it, and no other
     * code does.
     */
    private boolean dialogShown;

    private String savedPhoneNumber;

    /**
     * Rebuilds the language list from the preffered_languages_array resource each time the panel
     * opens. It then highlights and scrolls to the entry matching the field text, or to the first
     * entry when none matches. languageListView must already be bound.
     */
    private void setupLanguageList(Context context) {
        String[] preferedLanguages = getResources().getStringArray(R.array.preffered_languages_array);
        languages = new ArrayList<>(Arrays.asList(preferedLanguages));

        languageAdapter = new FilterStringAdapter(languages, context);
        languageAdapter.setSelectedPosition(findSalespersonIndex());

        languageListView.setAdapter(languageAdapter);
        languageListView.smoothScrollToPosition(findSalespersonIndex());
        languageListView.setSelection(findSalespersonIndex());
    }

    /**
     * Sets only the end drawable; start, top and bottom are cleared. End means right in
     * left-to-right layouts.
     */
    private void setEndDrawable(EditText editText, int resourceId) {
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resourceId, 0);
    }

    /**
     * Applies the language at position when mode is 1; other modes do nothing. With isDone the
     * text goes into the field and the normal background returns; otherwise only the selected
     * background is set. Because the field then shows that entry, findSalespersonIndex returns
     * position again for distinct entries, and the list highlight follows the chosen row. A
     * position outside the list throws and leads to the error screen.
     */
    private void updateSelectedLanguage(int mode, int position, boolean isDone) {
        if (mode == 1) {
            try {
                languageLabel = languages.get(position);

                if (isDone) {
                    languageField.setText(languageLabel);
                    languageField.setBackgroundResource(R.drawable.rounded_border_text_view);
                } else {
                    languageField.setBackgroundResource(R.drawable.rounded_border_selected_text_view);
                }

                // The highlight and scroll are refreshed only after the adapter exists, which
                // happens once setupLanguageList has run.
                if (languages != null && languages.size() > 0 && languageAdapter != null) {
                    languageListView.smoothScrollToPosition(findSalespersonIndex());
                    languageListView.setSelection(findSalespersonIndex());
                    languageAdapter.setSelectedPosition(findSalespersonIndex());
                    languageAdapter.notifyDataSetChanged();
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
    }

    /**
     * Shows the English-copies row only for a non-English, non-empty language and a client outside
     * Mexico and Brazil. For English or an empty field the box is also unticked. That does not
     * change checkboxValue, which only a user tap updates, through onClick.
     */
    private void updateWarningVisibility() {
        String languageText = languageField.getText().toString().trim();

        if (languageText.equalsIgnoreCase(getString(R.string.english)) || languageText.length() == 0) {
            englishCopiesLayout.setVisibility(View.GONE);
            agreeCheckBox.setChecked(false);
        } else {
            if (isMexicoClient || isBrazilClient) {
                englishCopiesLayout.setVisibility(View.GONE);
            } else {
                englishCopiesLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the language panel and locks the form behind it. The arrow and back buttons are
     * disabled before the flag test, and hideSalespersonPanel re-enables them. Mode 1 highlights
     * the field, stores the mode in selectedIndex and rebuilds the list. The name, e-mail and
     * language fields are disabled and made read-only while the panel is up. With the language
     * field disabled, a second tap cannot reopen the panel.
     */
    private void openLanguagePanel(int mode) {
        try {
            arrowRight.setEnabled(false);
            backButton.setEnabled(false);

            if (!languagePanelOpen) {
                if (mode == 1) {
                    languageField.setBackgroundResource(R.drawable.rounded_border_selected_text_view);

                    selectedIndex = mode;
                    setupLanguageList(EsignStepTwoActivity.this);
                }

                helpButton.setEnabled(false);
                languagePanelOpen = true;
                slidingPanel.setVisibility(LinearLayout.VISIBLE);
                slidingPanel.startAnimation(showAnimation);
                languageListView.setEnabled(true);

                firstNameField.setEnabled(false);
                middleNameField.setEnabled(false);
                lastNameField.setEnabled(false);
                maternalNameField.setEnabled(false);
                paternalNameField.setEnabled(false);
                emailField.setEnabled(false);
                confirmEmailField.setEnabled(false);
                languageField.setEnabled(false);
                setFieldReadOnly(firstNameField, true);
                setFieldReadOnly(middleNameField, true);
                setFieldReadOnly(lastNameField, true);
                setFieldReadOnly(maternalNameField, true);
                setFieldReadOnly(paternalNameField, true);
                setFieldReadOnly(emailField, true);
                setFieldReadOnly(confirmEmailField, true);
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
     * Final checks for Brazil, reached from validateAndConfirm once the required fields are
     * filled. It tests the first and maternal names, the confirm-address format, the
     * case-insensitive match, the salesperson rule, the server e-mail flag and a 13-character
     * phone. When all pass it calls the phone-length check, whose server reply in uiHandler leads
     * to submitStepTwo. Otherwise the else branch repeats the tests in order and reports the first
     * failure.
     */
    private void validateFormPhone13() {
        try {
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.maternalName) &&
                    this.isValidEmail(this.confirmEmail) && this.isSameIgnoreCase(this.email, this.confirmEmail) &&
                    this.isDifferentIgnoreCase(this.salespersonEmail, this.email) && this.hasTrueFlag(this.confirmEmail) &&
                    this.phoneNumber != null && this.phoneNumber.length() == 13) {
                // Cursors are hidden so the form looks settled while the server phone check runs.
                this.firstNameField.setCursorVisible(false);
                this.maternalNameField.setCursorVisible(false);
                this.emailField.setCursorVisible(false);
                this.confirmEmailField.setCursorVisible(false);
                this.phoneField.setCursorVisible(false);
                // Only the phone field is reset to its editable style here. The other fields keep
                // their state while the check runs.
                this.setFieldReadOnly(this.phoneField, false);

                if (this.isBrazilClient) {
                    this.validatePhoneNumber();
                }
            } else {
                // message stays null when no error dialog is needed
                String message = null;
                EditText focusField = null;

                if (!this.isAlphabeticName(this.firstName)) {
                    focusField = this.firstNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.maternalName)) {
                    focusField = this.maternalNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isValidEmail(this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isValidEmail(this.confirmEmail)) {
                    focusField = this.confirmEmailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isSameIgnoreCase(this.email, this.confirmEmail)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.compare_email);
                } else if (!this.isDifferentIgnoreCase(this.salespersonEmail, this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.salesperson_customer_email);
                } else if (!this.hasTrueFlag(this.confirmEmail)) {
                    // When every local test passes and only the server flag is missing, no dialog
                    // appears. The e-mail check is sent with bypass true, and uiHandler continues
                    // to the phone check and submission if the address is free.
                    String email = this.confirmEmail;
                    this.checkEmailAvailability(email, true);
                } else if (this.phoneNumber != null && this.phoneNumber.length() != 13) {
                    focusField = this.phoneField;
                    message = this.getResources().getString(R.string.phone_number_validation_msg_brazil);
                }

                if (message != null) {
                    this.showValidationError(focusField, message);
                }
                // The arrow is shown again in every failure case, including the one that only
                // started the e-mail check.
                this.setHelpVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!this.errorShown) {
                this.errorShown = true;
                Intent i = new Intent(this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step2");
                this.startActivity(i);
            }

            this.setHelpVisible(true);
        }
    }

    /**
     * Final checks for clients outside Mexico and Brazil with the English app language: first,
     * middle and last names, the confirm-address format, the case-insensitive match, the
     * salesperson rule and the server e-mail flag. No phone is involved, so success calls
     * submitStepTwo directly. An empty middle name passes, since the name pattern accepts empty
     * text.
     */
    private void validateFormNoPhone() {
        try {
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.lastName2) && this.isValidEmail(this.confirmEmail) && this.isSameIgnoreCase(this.email, this.confirmEmail) &&
                    this.isDifferentIgnoreCase(this.salespersonEmail, this.email) && this.hasTrueFlag(this.confirmEmail)) {
                this.firstNameField.setCursorVisible(false);
                this.middleNameField.setCursorVisible(false);
                this.lastNameField.setCursorVisible(false);
                this.emailField.setCursorVisible(false);
                this.confirmEmailField.setCursorVisible(false);
                this.languageField.setCursorVisible(false);
                // The last-name field is reset to its editable style before submission starts.
                this.setFieldReadOnly(this.lastNameField, false);
                this.submitStepTwo();

            } else {
                String message = null;
                EditText focusField = null;

                if (!this.isAlphabeticName(this.firstName)) {
                    focusField = this.firstNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.middleName)) {
                    focusField = this.middleNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.lastName2)) {
                    focusField = this.lastNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isValidEmail(this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isValidEmail(this.confirmEmail)) {
                    focusField = this.confirmEmailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isSameIgnoreCase(this.email, this.confirmEmail)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.compare_email);
                } else if (!this.isDifferentIgnoreCase(this.salespersonEmail, this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.salesperson_customer_email);
                } else if (!this.hasTrueFlag(this.confirmEmail)) {
                    // As on the Brazil path, a missing server flag alone starts the e-mail check
                    // with bypass true instead of showing a dialog.
                    String email = this.confirmEmail;
                    this.checkEmailAvailability(email, true);
                }

                if (message != null) {
                    this.showValidationError(focusField, message);
                }
                this.setHelpVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!this.errorShown) {
                this.errorShown = true;
                Intent i = new Intent(this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step2");
                this.startActivity(i);
            }

            this.setHelpVisible(true);
        }
    }

    /**
     * Mexico with the English app language: the same name and e-mail tests as validateFormNoPhone,
     * plus a phone of exactly 14 characters. Success does not submit here. The phone-length check
     * and the server phone check in uiHandler lead to submitStepTwo.
     */
    private void validateFormPhone14() {
        try {
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.lastName2) && this.isValidEmail(this.confirmEmail) &&
                    this.isSameIgnoreCase(this.email, this.confirmEmail) &&
                    this.isDifferentIgnoreCase(this.salespersonEmail, this.email) &&
                    this.hasTrueFlag(this.confirmEmail) &&
                    this.phoneNumber != null && this.phoneNumber.length() == 14) {
                this.firstNameField.setCursorVisible(false);
                this.middleNameField.setCursorVisible(false);
                this.lastNameField.setCursorVisible(false);
                this.emailField.setCursorVisible(false);
                this.confirmEmailField.setCursorVisible(false);
                this.languageField.setCursorVisible(false);
                this.setFieldReadOnly(this.lastNameField, false);

                // validateAndConfirm calls this method only inside its Mexico branch, so on that
                // path this test is true and the phone check always starts.
                if (this.isMexicoClient) {
                    this.validatePhoneNumber();
                }
            } else {
                String message = null;
                EditText focusField = null;

                if (!this.isAlphabeticName(this.firstName)) {
                    focusField = this.firstNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.middleName)) {
                    focusField = this.middleNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.lastName2)) {
                    focusField = this.lastNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isValidEmail(this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isValidEmail(this.confirmEmail)) {
                    focusField = this.confirmEmailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isSameIgnoreCase(this.email, this.confirmEmail)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.compare_email);
                } else if (!this.isDifferentIgnoreCase(this.salespersonEmail, this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.salesperson_customer_email);
                } else if (!this.hasTrueFlag(this.confirmEmail)) {
                    String email = this.confirmEmail;
                    this.checkEmailAvailability(email, true);
                } else if (this.phoneNumber != null && this.phoneNumber.length() != 14) {
                    // The phone test comes last, so a length error is reported only after the
                    // names and e-mails pass and the server flag is set.
                    focusField = this.phoneField;
                    message = this.getResources().getString(R.string.phone_number_validation_msg);
                }

                if (message != null) {
                    this.showValidationError(focusField, message);
                }
                this.setHelpVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!this.errorShown) {
                this.errorShown = true;
                Intent i = new Intent(this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step2");
                this.startActivity(i);
            }

            this.setHelpVisible(true);
        }
    }

    /**
     * Clients outside Mexico and Brazil with the Portuguese app language. It tests the first,
     * middle, paternal and maternal names, both address formats, the case-insensitive match, the
     * salesperson rule and the server e-mail flag, then calls submitStepTwo directly.
     */
    private void validateFormFourNames() {
        try {
            // Four-name layout. paternalName is the value checked for the third name, and failures
            // on it focus paternalNameField, as the else branch shows.
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.paternalName) && this.isAlphabeticName(this.maternalName) &&
                    this.isValidEmail(this.email) && this.isValidEmail(this.confirmEmail) &&
                    this.isSameIgnoreCase(this.email, this.confirmEmail) &&
                    this.isDifferentIgnoreCase(this.salespersonEmail, this.email) &&
                    this.hasTrueFlag(this.confirmEmail)) {
                this.firstNameField.setCursorVisible(false);
                this.middleNameField.setCursorVisible(false);
                this.paternalNameField.setCursorVisible(false);
                this.maternalNameField.setCursorVisible(false);
                this.emailField.setCursorVisible(false);
                this.confirmEmailField.setCursorVisible(false);
                this.languageField.setCursorVisible(false);
                this.submitStepTwo();
            } else {
                String message = null;
                EditText focusField = null;

                if (!this.isAlphabeticName(this.firstName)) {
                    focusField = this.firstNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.middleName)) {
                    focusField = this.middleNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.paternalName)) {
                    focusField = this.paternalNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.maternalName)) {
                    focusField = this.maternalNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isValidEmail(this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isValidEmail(this.confirmEmail)) {
                    focusField = this.confirmEmailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isSameIgnoreCase(this.email, this.confirmEmail)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.compare_email);
                } else if (!this.isDifferentIgnoreCase(this.salespersonEmail, this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.salesperson_customer_email);
                } else if (!this.hasTrueFlag(this.confirmEmail)) {
                    String email = this.confirmEmail;
                    this.checkEmailAvailability(email, true);
                }

                if (message != null) {
                    this.showValidationError(focusField, message);
                }
                this.setHelpVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!this.errorShown) {
                this.errorShown = true;
                Intent i = new Intent(this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step2");
                this.startActivity(i);
            }

            this.setHelpVisible(true);
        }
    }

    /**
     * Mexico with the Portuguese app language: the four-name and e-mail tests of
     * validateFormFourNames plus a 14-character phone. Success goes through the phone checks and
     * not straight to submission.
     */
    private void validateFormFourNamesPhone14() {
        try {
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.paternalName) && this.isAlphabeticName(this.maternalName) &&
                    this.isValidEmail(this.email) && this.isValidEmail(this.confirmEmail) &&
                    this.isSameIgnoreCase(this.email, this.confirmEmail) &&
                    this.isDifferentIgnoreCase(this.salespersonEmail, this.email) &&
                    this.hasTrueFlag(this.confirmEmail) &&
                    this.phoneNumber != null && this.phoneNumber.length() == 14) {
                this.firstNameField.setCursorVisible(false);
                this.middleNameField.setCursorVisible(false);
                this.paternalNameField.setCursorVisible(false);
                this.maternalNameField.setCursorVisible(false);
                this.emailField.setCursorVisible(false);
                this.confirmEmailField.setCursorVisible(false);
                this.languageField.setCursorVisible(false);

                // Only the Mexico branch of validateAndConfirm calls this method, so this test
                // holds on that path.
                if (this.isMexicoClient) {
                    this.validatePhoneNumber();
                }
            } else {
                String message = null;
                EditText focusField = null;

                if (!this.isAlphabeticName(this.firstName)) {
                    focusField = this.firstNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.middleName)) {
                    focusField = this.middleNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.paternalName)) {
                    focusField = this.paternalNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.maternalName)) {
                    focusField = this.maternalNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isValidEmail(this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isValidEmail(this.confirmEmail)) {
                    focusField = this.confirmEmailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isSameIgnoreCase(this.email, this.confirmEmail)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.compare_email);
                } else if (!this.isDifferentIgnoreCase(this.salespersonEmail, this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.salesperson_customer_email);
                } else if (!this.hasTrueFlag(this.confirmEmail)) {
                    String email = this.confirmEmail;
                    this.checkEmailAvailability(email, true);
                } else if (this.phoneNumber != null && this.phoneNumber.length() != 14) {
                    focusField = this.phoneField;
                    message = this.getResources().getString(R.string.phone_number_validation_msg);
                }

                if (message != null) {
                    this.showValidationError(focusField, message);
                }
                this.setHelpVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!this.errorShown) {
                this.errorShown = true;
                Intent i = new Intent(this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step2");
                this.startActivity(i);
            }

            this.setHelpVisible(true);
        }
    }

    /**
     * Clients outside Mexico and Brazil with the Spanish app language. Its tests, order and
     * outcomes match validateFormFourNames exactly; only the caller differs.
     */
    private void validateFormFourNamesNoPhone() {
        try {
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.paternalName) && this.isAlphabeticName(this.maternalName) &&
                    this.isValidEmail(this.email) && this.isValidEmail(this.confirmEmail) &&
                    this.isSameIgnoreCase(this.email, this.confirmEmail) &&
                    this.isDifferentIgnoreCase(this.salespersonEmail, this.email) &&
                    this.hasTrueFlag(this.confirmEmail)) {
                this.firstNameField.setCursorVisible(false);
                this.middleNameField.setCursorVisible(false);
                this.paternalNameField.setCursorVisible(false);
                this.maternalNameField.setCursorVisible(false);
                this.emailField.setCursorVisible(false);
                this.confirmEmailField.setCursorVisible(false);
                this.languageField.setCursorVisible(false);
                this.submitStepTwo();
            } else {
                String message = null;
                EditText focusField = null;

                if (!this.isAlphabeticName(this.firstName)) {
                    focusField = this.firstNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.middleName)) {
                    focusField = this.middleNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.paternalName)) {
                    focusField = this.paternalNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.maternalName)) {
                    focusField = this.maternalNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isValidEmail(this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isValidEmail(this.confirmEmail)) {
                    focusField = this.confirmEmailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isSameIgnoreCase(this.email, this.confirmEmail)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.compare_email);
                } else if (!this.isDifferentIgnoreCase(this.salespersonEmail, this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.salesperson_customer_email);
                } else if (!this.hasTrueFlag(this.confirmEmail)) {
                    String email = this.confirmEmail;
                    this.checkEmailAvailability(email, true);
                }

                if (message != null) {
                    this.showValidationError(focusField, message);
                }
                this.setHelpVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!this.errorShown) {
                this.errorShown = true;
                Intent i = new Intent(this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step2");
                this.startActivity(i);
            }

            this.setHelpVisible(true);
        }
    }

    /**
     * Mexico with the Spanish app language. It checks the same four name values, e-mail rules and
     * 14-character phone as validateFormFourNamesPhone14, and continues the same way through the
     * phone checks.
     */
    private void validateFormFiveNamesPhone14() {
        try {
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.paternalName) && this.isAlphabeticName(this.maternalName) &&
                    this.isValidEmail(this.email) && this.isValidEmail(this.confirmEmail) &&
                    this.isSameIgnoreCase(this.email, this.confirmEmail) &&
                    this.isDifferentIgnoreCase(this.salespersonEmail, this.email) &&
                    this.hasTrueFlag(this.confirmEmail) && this.phoneNumber != null &&
                    this.phoneNumber.length() == 14) {
                this.firstNameField.setCursorVisible(false);
                this.middleNameField.setCursorVisible(false);
                this.paternalNameField.setCursorVisible(false);
                this.maternalNameField.setCursorVisible(false);
                this.emailField.setCursorVisible(false);
                this.confirmEmailField.setCursorVisible(false);
                this.languageField.setCursorVisible(false);

                if (this.isMexicoClient) {
                    this.validatePhoneNumber();
                }
            } else {
                String message = null;
                EditText focusField = null;

                if (!this.isAlphabeticName(this.firstName)) {
                    focusField = this.firstNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.middleName)) {
                    focusField = this.middleNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.paternalName)) {
                    focusField = this.paternalNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isAlphabeticName(this.maternalName)) {
                    focusField = this.maternalNameField;
                    message = this.getResources().getString(R.string.invalid);
                } else if (!this.isValidEmail(this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isValidEmail(this.confirmEmail)) {
                    focusField = this.confirmEmailField;
                    message = this.getResources().getString(R.string.invalid_email);
                } else if (!this.isSameIgnoreCase(this.email, this.confirmEmail)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.compare_email);
                } else if (!this.isDifferentIgnoreCase(this.salespersonEmail, this.email)) {
                    focusField = this.emailField;
                    message = this.getResources().getString(R.string.salesperson_customer_email);
                } else if (!this.hasTrueFlag(this.confirmEmail)) {
                    String email = this.confirmEmail;
                    this.checkEmailAvailability(email, true);
                } else if (this.phoneNumber != null && this.phoneNumber.length() != 14) {
                    focusField = this.phoneField;
                    message = this.getResources().getString(R.string.phone_number_validation_msg);
                }

                if (message != null) {
                    this.showValidationError(focusField, message);
                }
                this.setHelpVisible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!this.errorShown) {
                this.errorShown = true;
                Intent i = new Intent(this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step2");
                this.startActivity(i);
            }

            this.setHelpVisible(true);
        }
    }
    // Shows the error only once at a time; OK unlocks the fields and focuses the offending one
    private void showValidationError(EditText editText, String message) {
        // The dialog is built on every call but shown only when dialogShown is false, so an error
        // raised while another dialog is open is dropped.
        AlertDialog dialog = new AlertDialog.Builder(EsignStepTwoActivity.this).create();

        // Not cancelable, so only OK can close it; that is the one place where dialogShown is
        // cleared.
        dialog.setCancelable(false);
        dialog.setTitle(getResources().getString(R.string.selronix));
        dialog.setMessage(message);
        dialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setFieldReadOnly(firstNameField, false);
                setFieldReadOnly(middleNameField, false);
                setFieldReadOnly(maternalNameField, false);
                setFieldReadOnly(paternalNameField, false);
                setFieldReadOnly(emailField, false);
                setFieldReadOnly(confirmEmailField, false);
                setFieldReadOnly(phoneField, false);
                // The validateForm methods set focusField whenever they set message, and the
                // watchers pass their own field, so editText is never null here. The last-name
                // field is not among the fields unlocked above.
                editText.requestFocus();

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(2, 1);
                setHelpVisible(true);

                // dialogShown is cleared before dismiss, so the next validation error can show its
                // dialog.
                dialogShown = false;

                dialog.dismiss();
            }
        });

        // The flag is set only after show, so it stays false when this call was dropped because a
        // dialog was already open.
        if (!dialogShown) {
            dialog.show();

            dialogShown = true;
        }
    }

// Form validation and error dialog logic of the e-sign order form. It reads the entered
// values, checks them against the selected language and country rules, highlights
// empty fields, and shows an alert with a confirm action.
    private void validateAndConfirm() {
        try {

            // Copies every field's trimmed text into the shared string fields. The branch tests,
            // the validateForm methods and submitStepTwo all read these copies, not the views.
            firstName = firstNameField.getText().toString().trim();
            middleName = middleNameField.getText().toString().trim();
            lastName2 = lastNameField.getText().toString().trim();
            maternalName = maternalNameField.getText().toString().trim();
            paternalName = paternalNameField.getText().toString().trim();
            email = emailField.getText().toString().trim();
            confirmEmail = confirmEmailField.getText().toString().trim();
            languageLabel= languageField.getText().toString().trim();
            phoneNumber = phoneField.getText().toString().trim();

            AlertDialog  dialog;
            // Brazil: every app language requires first name, last name, both e-mails and phone,
            // and every language ends in validateFormPhone13. An empty app language returns
            // without a dialog and without calling setHelpVisible. The arrow hidden by onClick
            // therefore stays hidden until onResume.
            if (isBrazilClient) {
                // For Brazilian customers
                if (TextUtils.isEmpty(language)) {
                    return;
                }
                switch (language) {
                    case "English":
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName2) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail) || TextUtils.isEmpty(phoneNumber)) {
                          // Filled fields are made editable. An empty first name gets focus and
                          // the error background, and other empty fields get the error background
                          // only.
                          if (!TextUtils.isEmpty(firstName)) {
                              setFieldReadOnly(firstNameField, false);
                          }
                            else {
                                firstNameField.setCursorVisible(true);
                                firstNameField.setFocusable(true);
                                firstNameField.setFocusableInTouchMode(true);
                                firstNameField.requestFocus();
                                firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(lastName2)) {
                                setFieldReadOnly(lastNameField, false);
                            } else {
                                lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(email)) {
                                setFieldReadOnly(emailField, false);
                            } else {
                                emailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(confirmEmail)) {
                                setFieldReadOnly(confirmEmailField, false);
                            } else {
                                confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                setFieldReadOnly(phoneField, false);
                            } else {
                                phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            // The error dialog is built here but not shown. It is shown once at
                            // the end of the method, after the switch.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable

                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On OK: all fields become editable, and focus moves to the
                                    // first empty field among first and last name. Empty fields
                                    // are marked again, and helpDismissed is cleared, so
                                    // validateRequiredFields stops marking until the next arrow
                                    // tap.
                                    enableFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        setFieldReadOnly(firstNameField, false);
                                        if (!TextUtils.isEmpty(lastName2)) {
                                            setFieldReadOnly(lastNameField, false);
                                        } else {
                                            focusField(lastNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(lastName2)) {
                                            lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }

                                    if (TextUtils.isEmpty(email)) {
                                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                    if (TextUtils.isEmpty(confirmEmail)) {
                                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    if (TextUtils.isEmpty(phoneNumber)) {
                                        phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    // Clearing helpDismissed here means later focus changes and
                                    // touches leave the error marks as set above, instead of
                                    // recomputing them.
                                    helpDismissed = false;
                                    setHelpVisible(true);
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {
                            // With all required fields filled, the detailed checks take over;
                            // return skips the shared dialog.show at the end.
                            validateFormPhone13();
                            return;
                        }
                        break;
                    case "Español":
                        // The Spanish case for Brazil uses the same required fields as English,
                        // because Brazil's layout keeps the last-name row and hides the paternal
                        // row in every language.
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName2) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail) || TextUtils.isEmpty(phoneNumber)) {

                            if (!TextUtils.isEmpty(firstName)) {
                                setFieldReadOnly(firstNameField, false);
                            }
                            else {
                                firstNameField.setCursorVisible(true);
                                firstNameField.setFocusable(true);
                                firstNameField.setFocusableInTouchMode(true);
                                firstNameField.requestFocus();
                                firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(lastName2)) {
                                setFieldReadOnly(lastNameField, false);
                            } else {
                                lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(email)) {
                                setFieldReadOnly(emailField, false);
                            } else {
                                emailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(confirmEmail)) {
                                setFieldReadOnly(confirmEmailField, false);
                            } else {
                                confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                setFieldReadOnly(phoneField, false);
                            } else {
                                phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable
                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    enableFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        setFieldReadOnly(firstNameField, false);
                                        if (!TextUtils.isEmpty(lastName2)) {
                                            setFieldReadOnly(lastNameField, false);
                                        } else {
                                            focusField(lastNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(lastName2)) {
                                            lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }

                                    if (TextUtils.isEmpty(email)) {
                                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                    if (TextUtils.isEmpty(confirmEmail)) {
                                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    if (TextUtils.isEmpty(phoneNumber)) {
                                        phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }

                                    setHelpVisible(true);
                                    helpDismissed = false;
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {

                            validateFormPhone13();
                            return;
                        }
                        break;
                    case "Português":
                        // The Portuguese case for Brazil also tests lastName2, not paternalName,
                        // for the same reason.
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName2) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail) || TextUtils.isEmpty(phoneNumber)) {

                            if (!TextUtils.isEmpty(firstName)) {
                                setFieldReadOnly(firstNameField, false);
                            }
                            else {
                                firstNameField.setCursorVisible(true);
                                firstNameField.setFocusable(true);
                                firstNameField.setFocusableInTouchMode(true);
                                firstNameField.requestFocus();
                                firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(lastName2)) {
                                setFieldReadOnly(lastNameField, false);
                            } else {
                                lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(email)) {
                                setFieldReadOnly(emailField, false);
                            } else {
                                emailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(confirmEmail)) {
                                setFieldReadOnly(confirmEmailField, false);
                            } else {
                                confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                setFieldReadOnly(phoneField, false);
                            } else {
                                phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable
                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    enableFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        setFieldReadOnly(firstNameField, false);
                                        if (!TextUtils.isEmpty(lastName2)) {
                                            setFieldReadOnly(lastNameField, false);
                                        } else {
                                            focusField(lastNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(lastName2)) {
                                            lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }

                                    if (TextUtils.isEmpty(email)) {
                                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                    if (TextUtils.isEmpty(confirmEmail)) {
                                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    if (TextUtils.isEmpty(phoneNumber)) {
                                        phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    setHelpVisible(true);
                                    helpDismissed = false;
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {
                            validateFormPhone13();
                            return;
                        }
                        break;
                    default:
                        return;
                }
            }  else if (isMexicoClient) {
                // For Mexican customers
                if (TextUtils.isEmpty(language)) {
                    return;
                }
                // Mexico: English requires first and last names; Spanish and Portuguese require
                // first and paternal names. All three require both e-mails and the phone. English
                // continues in validateFormPhone14, Spanish in validateFormFiveNamesPhone14 and
                // Portuguese in validateFormFourNamesPhone14. An unknown language returns without
                // a dialog.
                switch (language) {
                    case "English":
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName2) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail) || TextUtils.isEmpty(phoneNumber)) {

                            if (!TextUtils.isEmpty(firstName)) {
                                setFieldReadOnly(firstNameField, false);
                            }
                            else {
                                firstNameField.setCursorVisible(true);
                                firstNameField.setFocusable(true);
                                firstNameField.setFocusableInTouchMode(true);
                                firstNameField.requestFocus();
                                firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(lastName2)) {
                                setFieldReadOnly(lastNameField, false);
                            } else {
                                lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            // The language field is styled by its own text here, but it is not
                            // part of the test that decides whether the dialog appears.
                            if (!TextUtils.isEmpty(languageLabel)) {
                                languageField.setBackgroundResource(R.drawable.rounded_border_text_view);
                            } else {
                                languageField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(email)) {
                                setFieldReadOnly(emailField, false);
                            } else {
                                emailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(confirmEmail)) {
                                setFieldReadOnly(confirmEmailField, false);
                            } else {
                                confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                setFieldReadOnly(phoneField, false);
                            } else {
                                phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable

                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    enableFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        setFieldReadOnly(firstNameField, false);
                                        if (!TextUtils.isEmpty(lastName2)) {
                                            setFieldReadOnly(lastNameField, false);
                                        } else {
                                            focusField(lastNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(lastName2)) {
                                            lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }

                                    if (TextUtils.isEmpty(email)) {
                                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                    if (TextUtils.isEmpty(confirmEmail)) {
                                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    if (TextUtils.isEmpty(phoneNumber)) {
                                        phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    helpDismissed = false;
                                    setHelpVisible(true);
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {
                            validateFormPhone14();
                            return;
                        }
                        break;
                    case "Español":
                        // Mexico Español requires the paternal name in place of last name, and
                        // also requires phone.
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(paternalName) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail) || TextUtils.isEmpty(phoneNumber)) {

                            if (!TextUtils.isEmpty(firstName)) {
                                setFieldReadOnly(firstNameField, false);
                            }
                            else {
                                firstNameField.setCursorVisible(true);
                                firstNameField.setFocusable(true);
                                firstNameField.setFocusableInTouchMode(true);
                                firstNameField.requestFocus();
                                firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(paternalName)) {
                                setFieldReadOnly(paternalNameField, false);
                            } else {
                                paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(email)) {
                                setFieldReadOnly(emailField, false);
                            } else {
                                emailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(confirmEmail)) {
                                setFieldReadOnly(confirmEmailField, false);
                            } else {
                                confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                setFieldReadOnly(phoneField, false);
                            } else {
                                phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable
                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    enableFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        setFieldReadOnly(firstNameField, false);
                                        // After OK, focus moves to paternalNameField only when the
                                        // first name is filled and the paternal name is empty.
                                        if (!TextUtils.isEmpty(paternalName)) {
                                            setFieldReadOnly(paternalNameField, false);
                                        } else {
                                            focusField(paternalNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(paternalName)) {
                                            paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }

                                    if (TextUtils.isEmpty(email)) {
                                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                    if (TextUtils.isEmpty(confirmEmail)) {
                                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    if (TextUtils.isEmpty(phoneNumber)) {
                                        phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    setHelpVisible(true);
                                    helpDismissed = false;
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {

                            // Spanish for Mexico continues in validateFormFiveNamesPhone14, which
                            // then runs the phone checks.
                            validateFormFiveNamesPhone14();
                            return;
                        }
                        break;
                    case "Português":
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(paternalName) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail) || TextUtils.isEmpty(phoneNumber)) {

                            if (!TextUtils.isEmpty(firstName)) {
                                setFieldReadOnly(firstNameField, false);
                            }
                            else {
                                firstNameField.setCursorVisible(true);
                                firstNameField.setFocusable(true);
                                firstNameField.setFocusableInTouchMode(true);
                                firstNameField.requestFocus();
                                firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(paternalName)) {
                                setFieldReadOnly(paternalNameField, false);
                            } else {
                                paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(email)) {
                                setFieldReadOnly(emailField, false);
                            } else {
                                emailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(confirmEmail)) {
                                setFieldReadOnly(confirmEmailField, false);
                            } else {
                                confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                setFieldReadOnly(phoneField, false);
                            } else {
                                phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable
                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    enableFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        setFieldReadOnly(firstNameField, false);
                                        if (!TextUtils.isEmpty(paternalName)) {
                                            setFieldReadOnly(paternalNameField, false);
                                        } else {
                                            focusField(paternalNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(paternalName)) {
                                            paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }
                                    if (TextUtils.isEmpty(email)) {
                                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                    if (TextUtils.isEmpty(confirmEmail)) {
                                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    if (TextUtils.isEmpty(phoneNumber)) {
                                        phoneField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    setHelpVisible(true);
                                    helpDismissed = false;
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {

                            validateFormFourNamesPhone14();
                            return;
                        }
                        break;
                    default:
                        return;
                }


            }
            else {
                // For customers outside of Brazil or Mexico

                if (TextUtils.isEmpty(language)) {
                    return;
                }
                // Other clients: no phone is needed, but the language field must be filled.
                // English needs first and last names; Spanish and Portuguese need first and
                // paternal names. They continue in validateFormNoPhone,
                // validateFormFourNamesNoPhone and validateFormFourNames, and each of those
                // submits without a phone check.
                switch (language) {
                    // For English language
                    case "English":
                        // languageLabel is part of the required set only on this path, because
                        // only these clients see the language row.
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName2) || TextUtils.isEmpty(languageLabel) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail)) {
                            if (!TextUtils.isEmpty(firstName)) {
                                setFieldReadOnly(firstNameField, false);

                            }
                            else {
                                firstNameField.setCursorVisible(true);
                                firstNameField.setFocusable(true);
                                firstNameField.setFocusableInTouchMode(true);
                                firstNameField.requestFocus();
                                firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(lastName2)) {
                                setFieldReadOnly(lastNameField, false);
                            } else {
                                lastNameField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(languageLabel)) {
                                languageField.setBackgroundResource(R.drawable.rounded_border_text_view);
                            } else {
                                languageField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(email)) {
                                setFieldReadOnly(emailField, false);
                            } else {
                                emailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(confirmEmail)) {
                                setFieldReadOnly(confirmEmailField, false);
                            } else {
                                confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable
                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    enableFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        setFieldReadOnly(firstNameField, false);
                                        if (!TextUtils.isEmpty(lastName2)) {
                                            setFieldReadOnly(lastNameField, false);
                                        } else {
                                            focusField(lastNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(lastName2)) {
                                            lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }
                                    // Only the other-clients path marks the language field again
                                    // on OK, matching its required-field test.
                                    if (TextUtils.isEmpty(languageLabel)) {
                                        languageField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }

                                    if (TextUtils.isEmpty(email)) {
                                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                    if (TextUtils.isEmpty(confirmEmail)) {
                                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    helpDismissed = false;
                                    setHelpVisible(true);
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {
                            // Once the required fields are filled, English for other clients goes
                            // to validateFormNoPhone and skips the dialog.
                            validateFormNoPhone();
                            return;
                        }

                        break;

                    case "Español":
                        // For Spanish language
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(paternalName) || TextUtils.isEmpty(languageLabel) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail)) {

                            if (!TextUtils.isEmpty(firstName)) {
                                setFieldReadOnly(firstNameField, false);
                            }
                            else {
                                firstNameField.setCursorVisible(true);
                                firstNameField.setFocusable(true);
                                firstNameField.setFocusableInTouchMode(true);
                                firstNameField.requestFocus();
                                firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(paternalName)) {
                                setFieldReadOnly(paternalNameField, false);
                            } else {
                                paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(languageLabel)) {
                                languageField.setBackgroundResource(R.drawable.rounded_border_text_view);
                            } else {
                                languageField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(email)) {
                                setFieldReadOnly(emailField, false);
                            } else {
                                emailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(confirmEmail)) {
                                setFieldReadOnly(confirmEmailField, false);
                            } else {
                                confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable
                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    enableFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        setFieldReadOnly(firstNameField, false);
                                        if (!TextUtils.isEmpty(paternalName)) {
                                            setFieldReadOnly(paternalNameField, false);
                                        } else {
                                            focusField(paternalNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(paternalName)) {
                                            paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }
                                    if (TextUtils.isEmpty(languageLabel)) {
                                        languageField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }

                                    if (TextUtils.isEmpty(email)) {
                                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                    if (TextUtils.isEmpty(confirmEmail)) {
                                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    setHelpVisible(true);
                                    helpDismissed = false;
                                    dialog.dismiss();
                                }
                            });

                            // Create the dialog
                            dialog = builder.create();

                        } else {

                            // Once the required fields are filled, Spanish for other clients goes
                            // to validateFormFourNamesNoPhone, which submits directly on success.
                            validateFormFourNamesNoPhone();
                            return;
                        }
                        break;

                    case "Português":
                        // For Portuguese language
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(paternalName) || TextUtils.isEmpty(languageLabel) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail)) {

                            if (!TextUtils.isEmpty(firstName)) {
                                setFieldReadOnly(firstNameField, false);
                            }
                            else {
                                firstNameField.setCursorVisible(true);
                                firstNameField.setFocusable(true);
                                firstNameField.setFocusableInTouchMode(true);
                                firstNameField.requestFocus();
                                firstNameField.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(paternalName)) {
                                setFieldReadOnly(paternalNameField, false);
                            } else {
                                paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(languageLabel)) {
                                languageField.setBackgroundResource(R.drawable.rounded_border_text_view);
                            } else {
                                languageField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(email)) {
                                setFieldReadOnly(emailField, false);
                            } else {
                                emailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            if (!TextUtils.isEmpty(confirmEmail)) {
                                setFieldReadOnly(confirmEmailField, false);
                            } else {
                                confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable
                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    enableFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        setFieldReadOnly(firstNameField, false);
                                        if (!TextUtils.isEmpty(paternalName)) {
                                            setFieldReadOnly(paternalNameField, false);
                                        } else {
                                            focusField(paternalNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(paternalName)) {
                                            paternalNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }
                                    if (TextUtils.isEmpty(languageLabel)) {
                                        languageField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }

                                    if (TextUtils.isEmpty(email)) {
                                        emailField.setBackgroundResource(R.drawable.error_edit_bg);
                                    }
                                    if (TextUtils.isEmpty(confirmEmail)) {
                                        confirmEmailField.setBackgroundResource(R.drawable.error_edit_bg);

                                    }
                                    setHelpVisible(true);
                                    helpDismissed = false;
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {

                            // Once the required fields are filled, Portuguese for other clients
                            // goes to validateFormFourNames, which submits directly on success.
                            validateFormFourNames();
                            return;
                        }
                        break;


                    default:
                        // Unknown language, nothing to validate
                        return;
                }
            }
         // Each case either builds dialog or returns, so this line runs only with a built dialog.
         dialog.show();


        } catch (Exception e) {
            e.printStackTrace();

            if(!errorShown) {
                errorShown=true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type","esign_step2");
                startActivity(intent);
            }
        // The arrow is shown again after any failure, so the user can retry.
        setHelpVisible(true);
    }

    }

// Layout and input handling of the eSign step two screen: switches field visibility
// and IME options per language, pre-fills saved values, and manages focus, read-only
// state and the delete-order dialog.
    /**
     * The last accepted value of the first-name, maternal-name, paternal-name, e-mail and
     * confirm-e-mail fields, which each field's watcher restores after an over-limit edit. Each is
     * set when its field is pre-filled from a stored value or takes an accepted edit, and is null
     * until then.
     */
    private String lastValidFirstName = null;
    private String lastValidMaternalName = null;
    private String lastValidPaternalName = null;
    private String lastValidEmail = null;
    private String lastValidConfirmEmail = null;

    /**
     * Makes every text field focusable and editable with the normal style and clears errors. The
     * language field only gets its normal background, since a click opens it and it is never typed
     * into.
     */
    private void enableFields() {
        try {
            setFieldReadOnly(firstNameField, false);
            setFieldReadOnly(middleNameField, false);
            setFieldReadOnly(lastNameField, false);
            setFieldReadOnly(maternalNameField, false);
            setFieldReadOnly(paternalNameField, false);
            languageField.setBackgroundResource(R.drawable.rounded_border_text_view);
            setFieldReadOnly(emailField, false);
            setFieldReadOnly(confirmEmailField, false);
            setFieldReadOnly(phoneField, false);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent error = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                error.putExtra("error_screen_from_type", "esign_step2");
                startActivity(error);
            }
        }
    }

    /**
     * Adapts the form to the app language and pre-fills it. For each language it sets which name
     * rows show and the keyboard action of each field. It fills each field from its stored value
     * when that value is non-empty and not the text "null", seeding the matching rollback value
     * for the watchers. The phone is reformatted by AppUtils.formatPhoneNumber and also stored in
     * phoneText. Portuguese also reorders rows.
     */
    private void setupLanguageLayout() {
        try {
            if (!TextUtils.isEmpty(language)) {
                switch (language) {
                    case "English":
                        if (isBrazilClient) {
                            altContainer.setVisibility(View.VISIBLE);
                            footerLayout2.setVisibility(View.GONE);
                            footerLayout.setVisibility(View.GONE);
                            extraContainer.setVisibility(View.GONE);
                        } else {
                            footerLayout2.setVisibility(View.VISIBLE);
                            altContainer.setVisibility(View.VISIBLE);
                            footerLayout.setVisibility(View.GONE);
                            extraContainer.setVisibility(View.GONE);
                        }
                        // English keyboard actions: the last visible field gets Done, which is the
                        // phone for Brazil and Mexico and the confirm e-mail for other clients.
                        // Only this case adds IME_FLAG_NO_EXTRACT_UI, which keeps the keyboard
                        // from opening a full-screen editor in landscape.
                        if (isBrazilClient) {
                            firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            lastNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            phoneField.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        } else if (isMexicoClient) {
                            firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            middleNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            lastNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            phoneField.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        } else {
                            firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            middleNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            lastNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        }

                        // Each pre-fill also seeds the watcher's rollback value, so an over-limit
                        // first edit rolls back to the stored text.
                        if (!TextUtils.isEmpty(firstName) && !firstName.equalsIgnoreCase("null")) {
                            lastValidFirstName = firstName;
                            firstNameField.setText(firstName);
                        }

                        if ((middleName != null) && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                            savedMiddleName = middleName;
                            middleNameField.setText(middleName);
                        }

                        if (!TextUtils.isEmpty(lastName2) && !lastName2.equalsIgnoreCase("null")) {
                            savedLastName = lastName2;
                            lastNameField.setText(lastName2);
                        }

                        if (!TextUtils.isEmpty(email) && !email.equalsIgnoreCase("null")) {
                            lastValidEmail = email;
                            emailField.setText(email);
                        }

                        if (!TextUtils.isEmpty(confirmEmail) && !confirmEmail.equalsIgnoreCase("null")) {
                            lastValidConfirmEmail = confirmEmail;
                            confirmEmailField.setText(confirmEmail);
                        }

                        if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equalsIgnoreCase("null")) {
                            System.out.println("ENGLISH before reformat mCustomerhomeCellPhoneStr ::::: " + phoneNumber);
                            // The stored number is reformatted for the client before display.
                            // phoneText gets the same text, so the phone watcher can roll back to
                            // it.
                            phoneNumber = AppUtils.formatPhoneNumber(phoneNumber, clientName);
                            System.out.println("ENGLISH after reformat mCustomerhomeCellPhoneStr ::::: " + phoneNumber);
                            phoneText = phoneNumber;
                            phoneField.setText(phoneNumber);
                        }

                        // Brazil and Mexico show a fixed language name and an unticked
                        // English-copies box. Other clients show the stored label, defaulting to
                        // the English string, and the box from checkboxValue.
                        if (isBrazilClient) {
                            languageField.setText(getString(R.string.portugues));
                            agreeCheckBox.setChecked(false);
                        } else if (isMexicoClient) {
                            languageField.setText(getString(R.string.spanish));
                            agreeCheckBox.setChecked(false);
                        } else {
                            if (!TextUtils.isEmpty(languageLabel) && !languageLabel.equalsIgnoreCase("null")) {
                                languageField.setText(languageLabel);
                            } else {
                                languageField.setText(getString(R.string.english));
                            }

                            // The box is ticked only for "true" in any case. Null, empty and any
                            // other text leave it unticked.
                            if (!TextUtils.isEmpty(checkboxValue) && checkboxValue.equalsIgnoreCase("true")) {
                                agreeCheckBox.setChecked(true);
                            } else {
                                agreeCheckBox.setChecked(false);
                            }
                            updateWarningVisibility();
                        }
                        break;
                    case "Español":
                        // Spanish for Brazil keeps the last-name row as its only surname row and
                        // pre-fills it. Other clients show the middle, paternal and maternal rows
                        // and hide the last-name row.
                        if (isBrazilClient) {
                            footerLayout2.setVisibility(View.GONE);
                            altContainer.setVisibility(View.VISIBLE);
                            footerLayout.setVisibility(View.GONE);
                            extraContainer.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(lastName2) && !lastName2.equalsIgnoreCase("null")) {
                                savedLastName = lastName2;
                                lastNameField.setText(lastName2);
                            }
                        } else {
                            footerLayout2.setVisibility(View.VISIBLE);
                            altContainer.setVisibility(View.GONE);
                            footerLayout.setVisibility(View.VISIBLE);
                            extraContainer.setVisibility(View.VISIBLE);
                        }
                        if (isBrazilClient) {
                            // The Spanish and Portuguese cases set plain keyboard actions without
                            // IME_FLAG_NO_EXTRACT_UI. The last visible field again gets Done.
                            firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            phoneField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else if (isMexicoClient) {
                            firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            middleNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            paternalNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            maternalNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            phoneField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else {
                            firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            middleNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            paternalNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            maternalNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        }

                        if (!TextUtils.isEmpty(firstName) && !firstName.equalsIgnoreCase("null")) {
                            lastValidFirstName = firstName;
                            firstNameField.setText(firstName);
                        }

                        if ((middleName != null) && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                            savedMiddleName = middleName;
                            middleNameField.setText(middleName);
                        }
                        // The paternal name field is filled from the stored value and tracked in
                        // lastValidPaternalName.
                        if (!TextUtils.isEmpty(paternalName) && !paternalName.equalsIgnoreCase("null")) {
                            lastValidPaternalName = paternalName;
                            paternalNameField.setText(paternalName);
                        }
                        if (!TextUtils.isEmpty(maternalName) && !maternalName.equalsIgnoreCase("null")) {
                            lastValidMaternalName = maternalName;
                            maternalNameField.setText(maternalName);
                        }

                        if (!TextUtils.isEmpty(email) && !email.equalsIgnoreCase("null")) {
                            lastValidEmail = email;
                            emailField.setText(email);
                        }

                        if (!TextUtils.isEmpty(confirmEmail) && !confirmEmail.equalsIgnoreCase("null")) {
                            lastValidConfirmEmail = confirmEmail;
                            confirmEmailField.setText(confirmEmail);
                        }

                        if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equalsIgnoreCase("null")) {
                            System.out.println("SPANISH before reformat mCustomerhomeCellPhoneStr ::::: " + phoneNumber);
                            phoneNumber = AppUtils.formatPhoneNumber(phoneNumber, clientName);
                            System.out.println("SPANISH after reformat mCustomerhomeCellPhoneStr ::::: " + phoneNumber);
                            phoneText = phoneNumber;
                            phoneField.setText(phoneNumber);
                        }

                        if (isBrazilClient) {
                            languageField.setText(getString(R.string.portugues));
                            agreeCheckBox.setChecked(false);
                        } else if (isMexicoClient) {
                            languageField.setText(getString(R.string.spanish));
                            agreeCheckBox.setChecked(false);
                        } else {
                            if (!TextUtils.isEmpty(languageLabel) && !languageLabel.equalsIgnoreCase("null")) {
                                languageField.setText(languageLabel);
                            } else {
                                // Spanish for other clients defaults the language field to the
                                // Spanish string when no label is stored.
                                languageField.setText(getString(R.string.spanish));
                            }
                            if (!TextUtils.isEmpty(checkboxValue) && checkboxValue.equalsIgnoreCase("true")) {
                                agreeCheckBox.setChecked(true);
                            } else {
                                agreeCheckBox.setChecked(false);
                            }
                            updateWarningVisibility();
                        }
                        break;
                    case "Português":
                        if (isBrazilClient) {
                            footerLayout2.setVisibility(View.GONE);
                            altContainer.setVisibility(View.VISIBLE);
                            footerLayout.setVisibility(View.GONE);
                            extraContainer.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(lastName2) && !lastName2.equalsIgnoreCase("null")) {
                                savedLastName = lastName2;
                                lastNameField.setText(lastName2);
                            }
                        } else {
                            footerLayout2.setVisibility(View.VISIBLE);
                            altContainer.setVisibility(View.GONE);
                            footerLayout.setVisibility(View.VISIBLE);
                            extraContainer.setVisibility(View.VISIBLE);
                        }

                        if (isBrazilClient) {
                            firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            lastNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            phoneField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else if (isMexicoClient) {
                            firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            middleNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            paternalNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            maternalNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            phoneField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else {
                            firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            middleNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            paternalNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            maternalNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        }

                        if (!TextUtils.isEmpty(firstName) && !firstName.equalsIgnoreCase("null")) {
                            lastValidFirstName = firstName;
                            firstNameField.setText(firstName);
                        }

                        if ((middleName != null) && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                            savedMiddleName = middleName;
                            middleNameField.setText(middleName);
                        }

                        if (!TextUtils.isEmpty(maternalName) && !maternalName.equalsIgnoreCase("null")) {
                            lastValidMaternalName = maternalName;
                            maternalNameField.setText(maternalName);
                        }
                        if (!TextUtils.isEmpty(paternalName) && !paternalName.equalsIgnoreCase("null")) {
                            lastValidPaternalName = paternalName;
                            paternalNameField.setText(paternalName);
                        }

                        if (!TextUtils.isEmpty(email) && !email.equalsIgnoreCase("null")) {
                            lastValidEmail = email;
                            emailField.setText(email);
                        }

                        if (!TextUtils.isEmpty(confirmEmail) && !confirmEmail.equalsIgnoreCase("null")) {
                            lastValidConfirmEmail = confirmEmail;
                            confirmEmailField.setText(confirmEmail);
                        }

                        if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equalsIgnoreCase("null")) {
                            System.out.println("PORTUGUESE before reformat mCustomerhomeCellPhoneStr ::::: " + phoneNumber);
                            phoneNumber = AppUtils.formatPhoneNumber(phoneNumber, clientName);
                            System.out.println("PORTUGUESE after reformat mCustomerhomeCellPhoneStr ::::: " + phoneNumber);
                            phoneText = phoneNumber;
                            phoneField.setText(phoneNumber);
                        }

                        if (isBrazilClient) {
                            languageField.setText(getString(R.string.portugues));
                            agreeCheckBox.setChecked(false);
                        } else if (isMexicoClient) {
                            languageField.setText(getString(R.string.spanish));
                            agreeCheckBox.setChecked(false);
                        } else {
                            // Portuguese outside Brazil and Mexico has no default: with an empty
                            // or "null" label the field keeps its existing text.
                            if (!TextUtils.isEmpty(languageLabel) && !languageLabel.equalsIgnoreCase("null")) {
                                languageField.setText(languageLabel);
                            }
                            if (!TextUtils.isEmpty(checkboxValue) && checkboxValue.equalsIgnoreCase("true")) {
                                agreeCheckBox.setChecked(true);
                            } else {
                                agreeCheckBox.setChecked(false);
                            }
                            updateWarningVisibility();
                        }

                        // The Portuguese layout shows the rows at index 3 and 4 in swapped order
                        View firstTitle = contentLayout.getChildAt(0);
                        View lastTitle = contentLayout.getChildAt(1);
                        View nameLayout = contentLayout.getChildAt(2);
                        View nameExtraLayout = contentLayout.getChildAt(3);
                        View firstNameInput = contentLayout.getChildAt(4);
                        View middleNameInput = contentLayout.getChildAt(5);
                        View lastNameInput = contentLayout.getChildAt(6);
                        View paternalNameInput = contentLayout.getChildAt(7);
                        View maternalNameInput = contentLayout.getChildAt(8);
                        View secondTitle = contentLayout.getChildAt(9);
                        View secondInput = contentLayout.getChildAt(10);

                        // Requires contentLayout to have at least eleven children, read above by
                        // index. After removeAllViews only those eleven are added back, so any
                        // child past index 10 leaves the layout.
                        contentLayout.removeAllViews();

                        contentLayout.addView(firstTitle);
                        contentLayout.addView(lastTitle);
                        contentLayout.addView(nameLayout);
                        contentLayout.addView(firstNameInput);
                        contentLayout.addView(nameExtraLayout);
                        contentLayout.addView(middleNameInput);
                        contentLayout.addView(lastNameInput);
                        contentLayout.addView(paternalNameInput);
                        contentLayout.addView(maternalNameInput);
                        contentLayout.addView(secondTitle);
                        contentLayout.addView(secondInput);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent error = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                error.putExtra("error_screen_from_type", "esign_step2");
                startActivity(error);
            }
        }
    }


    private boolean isSameIgnoreCase(String firstName, String lastName) {
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName))
            return false;
        String name1 = firstName.toLowerCase();
        String name2 = lastName.toLowerCase();
        if (name1.equalsIgnoreCase(name2)) {
            return true;
        }
        return false;
    }

    /**
     * Deletes the first locally stored order with status 0 through AppUtils.deleteOrderLocally.
     * With no such order nothing happens, and when several exist only the first is removed.
     */
    private void discardSavedOrder() {
        List<OrderRecord> saved = SelronixApp.getDatabase(EsignStepTwoActivity.this).orderDao().getOrdersByStatus(0);
        if (saved.size() > 0) {
            OrderRecord record = saved.get(0);
            AppUtils.deleteOrderLocally(record.getOrderId(), EsignStepTwoActivity.this);
        }
    }

    /**
     * Asks before the order is abandoned, and Back cannot cancel the dialog. Yes discards the
     * saved order in the plain "Order Esign Resubmit" flow only, then calls finishAffinity. That
     * finishes this activity and those below it in the task that share its affinity. No just
     * closes the dialog.
     */
    private void showDeleteConfirmDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.delete_order_msg));
        alertDialogBuilder.setTitle(getResources().getString(R.string.delete_order_title));

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(flowType.equals("Order Esign Resubmit")) {
                    discardSavedOrder();
                }
                finishAffinity();// exit app
            }
        });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

    /**
     * Excludes the whole window and all its descendants from autofill. The API 26 annotation
     * matches the SDK check in onCreate, the only caller.
     */
    @TargetApi(26)
    private void disableAutofill() {
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * Makes a field editable and focused with the selected style and asks for the keyboard. The
     * caret goes to the end of non-empty text, or to the start when the text is longer than
     * AppConfig.codeMaxLength. The focus listener is set again, so later focus changes restyle the
     * field.
     */
    private void focusField(EditText editText) {
        try {
            String str = editText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                // codeMaxLength serves as the caret threshold here and in setFieldReadOnly, for
                // every field, including the longer e-mail fields.
                if (str.length() > AppConfig.codeMaxLength) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(str.length());
                }
                editText.requestFocus(str.length());
            }

            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setCursorVisible(true);
            editText.requestFocus();

            editText.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
            editText.setTextColor(Color.BLACK);
            editText.setOnFocusChangeListener(EsignStepTwoActivity.this);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent error = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                error.putExtra("error_screen_from_type", "esign_step2");
                startActivity(error);
            }
        }
    }

    /**
     * Switches a field between locked and editable. Both states use the normal style with white
     * text and clear any error; a locked field loses focusability and its cursor. The focus
     * listener is set as well, so focus changes reach setFieldHighlight.
     */
    private void setFieldReadOnly(EditText editText, boolean readOnlyENABLE) {
        try {
            String str = editText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                if (str.length() > AppConfig.codeMaxLength) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(str.length());
                }
                editText.requestFocus(str.length());
            }

            if (readOnlyENABLE) {
                editText.setBackgroundResource(R.drawable.rounded_border_text_view);
                editText.setTextColor(Color.WHITE);
                editText.setError(null);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setCursorVisible(false);
                // The touch listener stays on a locked field, because onTouch is what unlocks the
                // form on the first touch.
                editText.setOnTouchListener(EsignStepTwoActivity.this);
            } else {
                editText.setBackgroundResource(R.drawable.rounded_border_text_view);
                editText.setTextColor(Color.WHITE);
                editText.setError(null);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setCursorVisible(true);
                editText.setOnTouchListener(EsignStepTwoActivity.this);
            }
            editText.setOnFocusChangeListener(EsignStepTwoActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent error = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                error.putExtra("error_screen_from_type", "esign_step2");
                startActivity(error);
            }
        }
    }
    /**
     * Last accepted phone text, seeded by setupLanguageLayout and updated by the phone watcher.
     * Over-limit edits roll back to it.
     */
    private String phoneText;

    private EditText extraField;
    private String pendingText;

    /**
     * Shared by all watchers. beforeTextChanged of an edit sets it and afterTextChanged of the
     * same edit reads it, so an edit flagged as too long is neither stored nor cleaned. The next
     * edit of any field resets it.
     */
    private boolean inputAllowed = true;

    /**
     * Limits the length of every input field, removes leading and doubled spaces
     * and formats the phone number according to the client's country.
     */
    private void setupInputWatchers(){
        try {
            // The first-name watcher tests the whole current length before the edit. The other
            // watchers test count, the length of the text about to be replaced, so theirs fires
            // only when a single edit replaces more than the limit.
            firstNameField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (s.toString().length() > AppConfig.codeMaxLength) {
                        inputAllowed = false;
                        hideKeyboard(EsignStepTwoActivity.this);

                        // showValidationError shows nothing while another dialog is open, so a run
                        // of over-limit edits produces one dialog.
                        showValidationError(firstNameField, getResources().getString(R.string.wrong_alert));
                    } else {
                        inputAllowed = true;
                    }

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Over-limit text rolls back to lastValidFirstName; text within the limit is
                    // stored and cleaned. Each setText here re-enters this watcher at once, which
                    // stores the cleaned text in lastValidFirstName before the following
                    // setSelection reads its length.
                    if (inputAllowed) {
                        if (s.toString().length() > AppConfig.codeMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);

                            showValidationError(firstNameField, getResources().getString(R.string.wrong_alert));
                            // With no accepted value yet, the over-limit text is only reported and
                            // stays in the field.
                            if (!TextUtils.isEmpty(lastValidFirstName)) {
                                firstNameField.setText(lastValidFirstName);
                                firstNameField.setSelection(lastValidFirstName.length());
                            }

                        } else {
                            lastValidFirstName = s.toString();
                            // trim removes all leading and trailing spaces, so "  Al " becomes
                            // "Al".
                            if (lastValidFirstName.startsWith(" ")) {
                                // Not allowed
                                lastValidFirstName = lastValidFirstName.trim();
                                firstNameField.setText(lastValidFirstName);
                            } else if (lastValidFirstName.endsWith(" ") && lastValidFirstName.length() == AppConfig.codeMaxLength) {
                                // Not allowed
                                firstNameField.setText(lastValidFirstName.trim());
                                // A trailing space is removed only when the text is exactly at the
                                // limit. Below the limit it stays, so the user can go on to type
                                // the next word.
                                firstNameField.setSelection(lastValidFirstName.length());

                            } else if (lastValidFirstName.contains("  ")) {
                                // Replace double white spaces with single white space
                                lastValidFirstName = lastValidFirstName.replaceAll("  ", " ");
                                // replaceAll makes one pass, so three spaces become two, and the
                                // setText re-enters the watcher, which collapses them again.
                                // Example: "a   b" becomes "a  b" and then "a b".
                                firstNameField.setText(lastValidFirstName);
                                firstNameField.setSelection(lastValidFirstName.length());

                            }

                        }
                    }
                }

            });


            middleNameField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The middle-name watcher follows the first-name rules with codeMaxLength, but
                    // tests count and rolls back to savedMiddleName.
                    if (count > AppConfig.codeMaxLength) {
                        hideKeyboard(EsignStepTwoActivity.this);
                        inputAllowed = false;
                        showValidationError(middleNameField, getResources().getString(R.string.wrong_alert));

                    } else {
                        inputAllowed = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputAllowed) {
                        if (s.toString().length() > AppConfig.codeMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(middleNameField, getResources().getString(R.string.wrong_alert));
                            // The middle-name rollback value is seeded by setupLanguageLayout and
                            // replaced by every accepted edit.
                            if (!TextUtils.isEmpty(savedMiddleName)) {
                                middleNameField.setText(savedMiddleName);
                                middleNameField.setSelection(savedMiddleName.length());
                            }

                        } else {
                            savedMiddleName = s.toString();
                            if (savedMiddleName.startsWith(" ")) {
                                // Not allowed
                                savedMiddleName = savedMiddleName.trim();
                                middleNameField.setText(savedMiddleName);

                            } else if (savedMiddleName.endsWith(" ") && savedMiddleName.length() == AppConfig.codeMaxLength) {
                                // Not allowed
                                middleNameField.setText(savedMiddleName.trim());
                                middleNameField.setSelection(savedMiddleName.length());

                            } else if (savedMiddleName.contains("  ")) {
                                // Replace double white spaces with single white space
                                savedMiddleName = savedMiddleName.replaceAll("  ", " ");
                                middleNameField.setText(savedMiddleName);
                                middleNameField.setSelection(savedMiddleName.length());

                            }

                        }
                    }
                }

            });

            lastNameField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The last name and both family-name fields are limited by
                    // AppConfig.surnameMaxLength, not codeMaxLength.
                    if (count > AppConfig.surnameMaxLength) {
                        hideKeyboard(EsignStepTwoActivity.this);
                        inputAllowed = false;
                        showValidationError(lastNameField, getResources().getString(R.string.wrong_alert));

                    } else {
                        inputAllowed = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputAllowed) {
                        // The last-name rollback value, savedLastName, is seeded by
                        // setupLanguageLayout for English, and for Brazil in the other languages.
                        if (s.toString().length() > AppConfig.surnameMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(lastNameField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(savedLastName)) {
                                lastNameField.setText(savedLastName);
                                lastNameField.setSelection(savedLastName.length());
                            }

                        } else {
                            // This holds the last last-name text within the surnameMaxLength limit, used
                            // for rollback.
                            savedLastName = s.toString();

                            if (savedLastName.startsWith(" ")) {
                                // Not allowed
                                savedLastName = savedLastName.trim();
                                lastNameField.setText(savedLastName);

                            } else if (savedLastName.endsWith(" ") && savedLastName.length() == AppConfig.surnameMaxLength) {
                                // Not allowed
                                lastNameField.setText(savedLastName.trim());
                                lastNameField.setSelection(savedLastName.length());

                            } else if (savedLastName.contains("  ")) {
                                // Replace double white spaces with single white space
                                savedLastName = savedLastName.replaceAll("  ", " ");
                                lastNameField.setText(savedLastName);
                                lastNameField.setSelection(savedLastName.length());

                            }

                        }
                    }
                }

            });

            maternalNameField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The maternal and paternal watchers repeat the last-name rules and limit,
                    // with lastValidMaternalName and lastValidPaternalName as their rollback
                    // values.
                    if (count > AppConfig.surnameMaxLength) {
                        hideKeyboard(EsignStepTwoActivity.this);
                        inputAllowed = false;
                        showValidationError(maternalNameField, getResources().getString(R.string.wrong_alert));

                    } else {
                        inputAllowed = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputAllowed) {
                        if (s.toString().length() > AppConfig.surnameMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(maternalNameField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(lastValidMaternalName)) {
                                maternalNameField.setText(lastValidMaternalName);
                                maternalNameField.setSelection(lastValidMaternalName.length());
                            }

                        } else {
                            lastValidMaternalName = s.toString();

                            if (lastValidMaternalName.startsWith(" ")) {
                                // Not allowed
                                lastValidMaternalName = lastValidMaternalName.trim();
                                maternalNameField.setText(lastValidMaternalName);

                            } else if (lastValidMaternalName.endsWith(" ") && lastValidMaternalName.length() == AppConfig.surnameMaxLength) {
                                // Not allowed
                                maternalNameField.setText(lastValidMaternalName.trim());
                                maternalNameField.setSelection(lastValidMaternalName.length());

                            } else if (lastValidMaternalName.contains("  ")) {
                                // Replace double white spaces with single white space
                                lastValidMaternalName = lastValidMaternalName.replaceAll("  ", " ");
                                maternalNameField.setText(lastValidMaternalName);
                                maternalNameField.setSelection(lastValidMaternalName.length());

                            }

                        }
                    }
                }

            });

            paternalNameField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (count > AppConfig.surnameMaxLength) {
                        hideKeyboard(EsignStepTwoActivity.this);
                        inputAllowed = false;
                        showValidationError(paternalNameField, getResources().getString(R.string.wrong_alert));

                    } else {
                        inputAllowed = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputAllowed) {
                        if (s.toString().length() > AppConfig.surnameMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(paternalNameField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(lastValidPaternalName)) {
                                paternalNameField.setText(lastValidPaternalName);
                                paternalNameField.setSelection(lastValidPaternalName.length());
                            }

                        } else {
                            lastValidPaternalName = s.toString();

                            if (lastValidPaternalName.startsWith(" ")) {
                                // Not allowed
                                lastValidPaternalName = lastValidPaternalName.trim();
                                paternalNameField.setText(lastValidPaternalName);

                            } else if (lastValidPaternalName.endsWith(" ") && lastValidPaternalName.length() == AppConfig.surnameMaxLength) {
                                // Not allowed
                                paternalNameField.setText(lastValidPaternalName.trim());
                                paternalNameField.setSelection(lastValidPaternalName.length());

                            } else if (lastValidPaternalName.contains("  ")) {
                                // Replace double white spaces with single white space
                                lastValidPaternalName = lastValidPaternalName.replaceAll("  ", " ");
                                paternalNameField.setText(lastValidPaternalName);
                                paternalNameField.setSelection(lastValidPaternalName.length());

                            }

                        }
                    }
                }

            });

            emailField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Both email fields share the same emailAddressMaxLength bound and the same space
                    // cleanup as the name fields.
                    if (count > AppConfig.emailAddressMaxLength) {
                        hideKeyboard(EsignStepTwoActivity.this);
                        inputAllowed = false;
                        showValidationError(emailField, getResources().getString(R.string.wrong_alert));

                    } else {
                        inputAllowed = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputAllowed) {
                        if (s.toString().length() > AppConfig.emailAddressMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(emailField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(lastValidEmail)) {
                                emailField.setText(lastValidEmail);
                                emailField.setSelection(lastValidEmail.length());
                            }

                        } else {
                            // Addresses get the same space cleanup as names, so a doubled space
                            // inside an address is collapsed, not removed. isValidEmail later
                            // rejects any remaining space.
                            lastValidEmail = s.toString();

                            if (lastValidEmail.startsWith(" ")) {
                                // Not allowed
                                lastValidEmail = lastValidEmail.trim();
                                emailField.setText(lastValidEmail);

                            } else if (lastValidEmail.endsWith(" ") && lastValidEmail.length() == AppConfig.emailAddressMaxLength) {
                                // Not allowed
                                emailField.setText(lastValidEmail.trim());
                                emailField.setSelection(lastValidEmail.length());

                            } else if (lastValidEmail.contains("  ")) {
                                // Replace double white spaces with single white space
                                lastValidEmail = lastValidEmail.replaceAll("  ", " ");
                                emailField.setText(lastValidEmail);
                                emailField.setSelection(lastValidEmail.length());

                            }

                        }
                    }
                }

            });

            confirmEmailField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (count > AppConfig.emailAddressMaxLength) {
                        hideKeyboard(EsignStepTwoActivity.this);
                        inputAllowed = false;
                        showValidationError(confirmEmailField, getResources().getString(R.string.wrong_alert));

                    } else {
                        inputAllowed = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputAllowed) {
                        if (s.toString().length() > AppConfig.emailAddressMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(confirmEmailField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(lastValidConfirmEmail)) {
                                confirmEmailField.setText(lastValidConfirmEmail);
                                confirmEmailField.setSelection(lastValidConfirmEmail.length());
                            }

                        } else {
                            lastValidConfirmEmail = s.toString();

                            if (lastValidConfirmEmail.startsWith(" ")) {
                                // Not allowed
                                lastValidConfirmEmail = lastValidConfirmEmail.trim();
                                confirmEmailField.setText(lastValidConfirmEmail);

                            } else if (lastValidConfirmEmail.endsWith(" ") && lastValidConfirmEmail.length() == AppConfig.emailAddressMaxLength) {
                                // Not allowed
                                confirmEmailField.setText(lastValidConfirmEmail.trim());
                                confirmEmailField.setSelection(lastValidConfirmEmail.length());

                            } else if (lastValidConfirmEmail.contains("  ")) {
                                // Replace double white spaces with single white space
                                lastValidConfirmEmail = lastValidConfirmEmail.replaceAll("  ", " ");
                                confirmEmailField.setText(lastValidConfirmEmail);
                                confirmEmailField.setSelection(lastValidConfirmEmail.length());

                            }

                        }
                    }
                }

            });

            phoneField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The phone limit depends on the client's country: phoneMaxLength for Brazil,
                    // stepTwoMexicoPhoneMaxLength for Mexico, and emailMaxLength otherwise. The same bound
                    // is used again in afterTextChanged.
                    if (isBrazilClient) {
                        if (count > AppConfig.phoneMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            inputAllowed = false;
                            showValidationError(phoneField, getResources().getString(R.string.wrong_alert));

                        } else {
                            inputAllowed = true;
                        }
                    } else if (isMexicoClient) {
                        if (count > AppConfig.stepTwoMexicoPhoneMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            inputAllowed = false;
                            showValidationError(phoneField, getResources().getString(R.string.wrong_alert));

                        } else {
                            inputAllowed = true;
                        }
                    } else {
                        if (count > AppConfig.emailMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            inputAllowed = false;
                            showValidationError(phoneField, getResources().getString(R.string.wrong_alert));

                        } else {
                            inputAllowed = true;
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {

                    // Each country branch returns on a flagged edit or an over-limit rollback
                    // before the watcher detaches. The reattach at the end therefore runs only on
                    // paths that removed it.
                    if (isBrazilClient) {
                        if (!inputAllowed) {
                            return;
                        } else {
                            if (s.toString().length() > AppConfig.phoneMaxLength) {
                                hideKeyboard(EsignStepTwoActivity.this);
                                showValidationError(phoneField, getResources().getString(R.string.wrong_alert));
                                if (!TextUtils.isEmpty(phoneText)) {
                                    // This rollback runs with the watcher still attached, so the
                                    // restored text passes through the watcher again and is
                                    // accepted within the limit.
                                    phoneField.setText(phoneText);
                                    phoneField.setSelection(phoneText.length());
                                }
                                return;

                            } else {

                                // Detached while formatting so that setText does not re-enter this watcher
                                phoneField.removeTextChangedListener(this);

                                // Brazil trace: typing "119" gives length 3 and the field shows
                                // "11 9". After "11 91234", typing "5" gives length 9 and "11
                                // 91234-5". Four more digits reach the 13 characters that
                                // validatePhoneNumber requires. The contains tests stop a second
                                // separator from being added when the user deletes back to these
                                // lengths.
                                phoneText = s.toString();
                                // Brazil format: space before the 3rd character, dash before the 9th
                                if (phoneText.length() == 3) {
                                    if (!phoneText.contains(" ")) {
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, " ").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }

                                } else if (phoneText.length() == 9) {
                                    if (!phoneText.contains("-")) {
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, "-").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }
                                }

                                // The space checks below test phoneText as typed, not the text
                                // just formatted into the field.
                                if (phoneText.startsWith(" ")) {
                                    // Not allowed
                                    phoneText = phoneText.trim();
                                    phoneField.setText(phoneText);

                                } else if (phoneText.endsWith(" ") && phoneText.length() == AppConfig.phoneMaxLength) {
                                    // Not allowed
                                    phoneField.setText(phoneText.trim());
                                    phoneField.setSelection(phoneField.getText().length());

                                } else if (phoneText.contains("  ")) {
                                    // Replace double white spaces with single white space
                                    phoneText = phoneText.replaceAll("  ", " ");
                                    phoneField.setText(phoneText);
                                    phoneField.setSelection(phoneText.length());

                                }



                            }
                        }
                    } else if (isMexicoClient) {
                        if (!inputAllowed) {
                            return;
                        } else {
                            if (s.toString().length() > AppConfig.stepTwoMexicoPhoneMaxLength) {
                                hideKeyboard(EsignStepTwoActivity.this);
                                showValidationError(phoneField, getResources().getString(R.string.wrong_alert));
                                if (!TextUtils.isEmpty(phoneText)) {
                                    phoneField.setText(phoneText);
                                    phoneField.setSelection(phoneText.length());
                                }
                                return;

                            } else {

                                // Detached while formatting so that setText does not re-enter this watcher
                                phoneField.removeTextChangedListener(this);

                                // Mexico trace: typing "5" gives "(5". At "(551", length 4, ") "
                                // goes in to give "(55) 1". At "(55) 12345", length 10, the dash
                                // gives "(55) 1234-5". Three more digits reach the 14 characters
                                // that validatePhoneNumber requires. Deleting back to "(55)" adds
                                // nothing, because it already contains ")".
                                phoneText = s.toString();
                                // Mexico format: "(" first, ") " after the area code, dash before the 10th character
                                if (phoneText.length() == 1) {
                                    if (!phoneText.startsWith("(")) {
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, "(").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }

                                } else if (phoneText.length() == 4) {
                                    if (!phoneText.contains(")")) {
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, ") ").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }

                                } else if (phoneText.length() == 10) {
                                    if (!phoneText.contains("-")) {
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, "-").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }
                                }

                                if (phoneText.startsWith(" ")) {
                                    // Not allowed
                                    phoneText = phoneText.trim();
                                    phoneField.setText(phoneText);

                                } else if (phoneText.endsWith(" ") && phoneText.length() == AppConfig.stepTwoMexicoPhoneMaxLength) {
                                    // Not allowed
                                    phoneField.setText(phoneText.trim());
                                    phoneField.setSelection(phoneField.getText().length());

                                } else if (phoneText.contains("  ")) {
                                    // Replace double white spaces with single white space
                                    phoneText = phoneText.replaceAll("  ", " ");
                                    phoneField.setText(phoneText);
                                    phoneField.setSelection(phoneText.length());

                                }



                            }
                        }
                    }else {
                        if (!inputAllowed) {
                            return;
                        } else {
                            if (s.toString().length() > AppConfig.emailMaxLength) {
                                hideKeyboard(EsignStepTwoActivity.this);
                                showValidationError(phoneField, getResources().getString(R.string.wrong_alert));
                                if (!TextUtils.isEmpty(phoneText)) {
                                    phoneField.setText(phoneText);
                                    phoneField.setSelection(phoneText.length());
                                }
                                return;

                            } else {

                            // Detached while formatting so that edits do not re-enter this watcher
                            phoneField.removeTextChangedListener(this);
                            phoneText = s.toString();

                                // Insert a dash before the last digit of a 4-digit or "ddd-dddd" entry
                                if (phoneText.length() == 4 ? s.toString().matches("[0-9]{4}") : phoneText.length() == 8 ? s.toString().matches("[0-9]{3}-{1}[0-9]{4}") : false) {
                                    // s is the field's own Editable, so insert changes the field
                                    // text directly while the watcher is detached. Trace: "1234"
                                    // becomes "123-4", and "123-4567" becomes "123-456-7", leading
                                    // to the form "123-456-7890".
                                    phoneText = s.insert(s.length() - 1, "-").toString();
                                }

                                if (phoneText.startsWith(" ")) {
                                    // Not allowed
                                    phoneText = phoneText.trim();
                                    phoneField.setText(phoneText);

                                } else if (phoneText.endsWith(" ") && phoneText.length() == AppConfig.emailMaxLength) {
                                    // Not allowed
                                    phoneField.setText(phoneText.trim());
                                    phoneField.setSelection(phoneField.getText().length());

                                } else if (phoneText.contains("  ")) {
                                    // Replace double white spaces with single white space
                                    phoneText = phoneText.replaceAll("  ", " ");
                                    phoneField.setText(phoneText);
                                    phoneField.setSelection(phoneText.length());

                                }

                            }
                        }
                    }

                    // Reattaches this watcher after formatting; only the paths that removed it
                    // reach this line.
                    phoneField.addTextChangedListener(this);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            if(!errorShown){
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step2");
                startActivity(intent);
            }
        }
    }



    private String extraFieldText;




	
	/**
	 * Holds the DocumentViewModel obtained from ViewModelProviders in onCreate. Its items LiveData
	 * is observed there with an empty callback.
	 */
	private DocumentViewModel salespersonAdapter;


	/**
	 * Keeps the current locale when the configuration is overridden on API 21 to 25.
	 * @param configuration
	 */
	@Override
	public void applyOverrideConfiguration(Configuration configuration) {
		// Outside API 21 to 25 the configuration goes to super unchanged.
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= 21 && sdkInt <= 25) {
			configuration.setLocale(getResources().getConfiguration().locale);
		}
		super.applyOverrideConfiguration(configuration);
	}

	/**
	 * attachBaseContext
	 * @param base
	 */
	@Override
	protected void attachBaseContext(Context base) {
		// The base context becomes the one returned by LocaleContextWrapper.applySettingsLanguage
		// before the activity uses it, so the getResources and getString calls in this class go
		// through that context.
		super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(base));
	}

	/**
	 * setHelpVisible
	 * @param visible
	 */
	private void setHelpVisible(boolean visible) {

		// Despite its name, this shows or hides arrowRight, the next arrow, not the help button.
		// The null test covers calls after onDestroy, which sets arrowRight to null. Hiding also
		// removes the click listener, so a hidden arrow cannot start validateAndConfirm again.
		if (arrowRight == null) return;

		if (visible) {
			// (re)attach listener + show
			arrowRight.setOnClickListener(this);
			arrowRight.setVisibility(View.VISIBLE);
		} else {
			// remove listener + hide
			arrowRight.setOnClickListener(null);
			arrowRight.setVisibility(View.GONE);
		}
	}

	/**
	 * Email Check Request URL
	 * @param email
	 */
	public void checkEmailAvailability(String email,Boolean bypass) {
		// The base URL is read from preferences on every call and stored in AppConfig.esignBaseUrl.
		// The token comes from getValidAuthToken below.
		AppConfig.esignBaseUrl=preferences.getString("esign_base_url_key", "");
		// The request body is {"emailAddress": email}. Without a token the login screen opens for
		// request code 459, and onActivityResult acts only on 1050, so the check is not resent on
		// return. When offline, a message is shown and nothing is sent. emailCheckResult changes
		// only when a request is actually sent.
		String checkEmailUrl=AppConfig.esignBaseUrl+ AppConfig.checkEmailEndpoint;
		System.out.println("EsignStepTwoActivity validateEmailAddress checkEmailUrl "+checkEmailUrl);
		try {
			// build jsonObject
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("emailAddress",email);

			System.out.println("EsignStepTwoActivity validateEmailAddress jsonObject.toString().trim() "+jsonObject.toString().trim());
			String accessToken= AppUtils.getValidAuthToken(this);
			// The token is fetched before the connection test, so a missing token opens the login
			// screen only while a network is available.
			if(AppUtils.isOnWifiOrMobile(getApplicationContext())) {
				if (TextUtils.isEmpty(accessToken)) {
					Intent intent = new Intent(this, LoginMVVMActivity.class);
					intent.putExtra("From EsignOrderActivity Step2", true);
					startActivityForResult(intent, 459);
				} else {
					emailCheckResult=bypass;
					WebServiceAsyncTask webServiceAsyncTask = new WebServiceAsyncTask(uiHandler, WebServiceAsyncTask.RequestType.CHECKEMAIL, this, checkEmailUrl, jsonObject.toString().trim(), true);
					webServiceAsyncTask.execute(accessToken);
				}
			}else{
				AppUtils.showMessageDialog(this,getResources().getString(R.string.selronix),getResources().getString(R.string.online_status_help));
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Phone Check Request URL
	 * @param phoneNumber
	 */
	public void validatePhoneNumber(String phoneNumber) {

		// Strips dashes, spaces and brackets, so the server receives only the digits of a
		// formatted number. Example: "(55) 1234-5678" becomes "5512345678" and "11 91234-5678"
		// becomes "11912345678". The body also carries the client code. Token and offline handling
		// match checkEmailAvailability, with login request code 461.
		if(phoneNumber.contains("-")) {
			phoneNumber = phoneNumber.replaceAll("-", "");
		}
		if(phoneNumber.contains(" ")) {
			phoneNumber = phoneNumber.replaceAll(" ", "");
		}
		if(phoneNumber.contains("(")) {
			// replaceAll takes a regex, so the brackets are escaped; the dash and space need no
			// escaping outside a character class.
			phoneNumber = phoneNumber.replaceAll("\\(", "");
		}
		if(phoneNumber.contains(")")) {
			phoneNumber = phoneNumber.replaceAll("\\)", "");
		}

		AppConfig.esignBaseUrl=preferences.getString("esign_base_url_key", "");
		String checkPhoneNumberUrl=AppConfig.esignBaseUrl+ AppConfig.phoneExistsEndpoint;
		System.out.println("EsignStepFourActivty validatePhoneNumber checkPhoneNumberUrl "+checkPhoneNumberUrl);
		try {
			// build jsonObject
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phoneNumber",phoneNumber);
			jsonObject.put("client",clientName);

			System.out.println("EsignStepFourActivty validatePhoneNumber jsonObject.toString().trim() "+jsonObject.toString().trim());
			String accessToken= AppUtils.getValidAuthToken(this);
			if(AppUtils.isOnWifiOrMobile(getApplicationContext())) {
				if (TextUtils.isEmpty(accessToken)) {
					Intent intent = new Intent(this, LoginMVVMActivity.class);
					intent.putExtra("From EsignOrderActivity Step4", true);
					startActivityForResult(intent, 461);
				} else {
					WebServiceAsyncTask webServiceAsyncTask = new WebServiceAsyncTask(uiHandler, WebServiceAsyncTask.RequestType.CHECK_PHONE_NUMBER, this, checkPhoneNumberUrl, jsonObject.toString().trim(), true);
					webServiceAsyncTask.execute(accessToken);
				}
			}else{
				AppUtils.showMessageDialog(this,getResources().getString(R.string.selronix),getResources().getString(R.string.online_status_help));
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * onActivityResult
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);

			// For request code 1050 this screen sets result 1050 and finishes, handing the result
			// on to its own caller. Other request codes, such as the login ones, are ignored.
			if (requestCode == 1050){
				setResult(1050);
				finish();
			}
		}catch(Exception e){
			e.printStackTrace();
			if(!errorShown) {
				errorShown=true;
				Intent e_screen_intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
				e_screen_intent.putExtra("error_screen_from_type", "esign_step2");
				startActivity(e_screen_intent);
			}
		}
	}

	/**
	 * onBackPressed
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}

	/**
	 * onCLick
	 * @param v onClick
	 */
	@Override
	public void onClick(View v) {

		// Each branch compares v with one bound view. They are separate ifs, and a view matches at
		// most one of them. Any ViewGroup, such as the root layout, first hides the keyboard.
		if(v instanceof ViewGroup){
			hideKeyboard(this);
		}

		// submitButton is the Done button of the language panel. The English-copies row is updated
		// before the panel closes.
		if (v == submitButton) {


			updateWarningVisibility();
			hideSalespersonPanel(selectedIndex);
		}
		if (v == backButton) {
			// The on-screen back arrow closes the screen. The system back key does not, because
			// onBackPressed has an empty body.
			finish();
		}
		// The arrow is hidden and unbound before advancing, so a second quick tap cannot call
		// validateAndConfirm() twice. onResume shows it again.
		if (v == arrowRight) {

			setHelpVisible(false);
			helpDismissed = true;
			hideKeyboard(this);
			validateAndConfirm();
		}
		if (v == helpButton) {

			// Help needs a connection. The url extra is set only for documents_list and
			// home_screen; other flows start HelpActivity without it.
			if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
				AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
			} else {
				Intent helpintent = new Intent(this, HelpActivity.class);
				if(!TextUtils.isEmpty(flowType)) {
					if (flowType.equals("documents_list")) {
						helpintent.putExtra("url","DistributorCustomerActivity_from_editScreen");
					}else if(flowType.equals("home_screen")) {
						helpintent.putExtra("url","DistributorCustomerActivity_from_home_screen");
					}
				}
				startActivity(helpintent);
			}
		}
		if(v==languageField)
		{
			// The drawable points down while the panel is open; hideSalespersonPanel sets it back
			// to the right arrow.
			setEndDrawable(languageField, R.drawable.picker_bottom_arrow);
			openLanguagePanel(1);

		}

		if(v==clearButton)
		{
			showDeleteConfirmDialog();
		}
		if(v==agreeCheckBox)
		{
			// Stores "true" or "false" through string concatenation. A user tap on the box is the
			// only thing that updates checkboxValue.
			checkboxValue=""+agreeCheckBox.isChecked();
		}
	}

	/**
	 * onCreate
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout is set before any findViewById, readIntentExtras runs before
		// initViews, and initViews binds the fields that the keyboard listener later locks. Any
		// failure opens the error screen once and leaves the remaining steps undone.
		super.onCreate(savedInstanceState);

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				disableAutofill();
			}
			AppUtils.disableScreenshots(this, true);
			setContentView(R.layout.activity_esign_steptwo);

			// The view model's items are observed with an empty callback; nothing in this class
			// reads them.
			salespersonAdapter = ViewModelProviders.of(this)
					.get(DocumentViewModel.class);

			salespersonAdapter.getItems().observe(this, new Observer<List<OrderRecord>>() {
						@Override
						public void onChanged(List<OrderRecord> items) {
						}
					}
			);
			ActivityHelper.startAppCenter(this);
			readIntentExtras();
			initViews();

			// KeyboardVisibilityEvent reports keyboard show and hide for this activity, and only
			// the hide case acts. It locks every text field and marks empty required ones again,
			// and the next touch on a field unlocks them through onTouch.
			net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this, new net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener() {
				@Override
				public void onVisibilityChanged(boolean isShown) {
					if(!isShown) {
						setFieldReadOnly(firstNameField, true);
						setFieldReadOnly(middleNameField, true);
						setFieldReadOnly(lastNameField, true);
						setFieldReadOnly(maternalNameField, true);
						setFieldReadOnly(paternalNameField, true);

						setFieldReadOnly(emailField, true);
						setFieldReadOnly(confirmEmailField, true);

						setFieldReadOnly(phoneField, true);
						validateRequiredFields();
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
			if(!errorShown) {
				errorShown=true;
				Intent e_screen_intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
				e_screen_intent.putExtra("error_screen_from_type", "esign_step2");
				startActivity(e_screen_intent);
			}
		}
	}

	/**
	 * onDestroy
	 */
	@Override
	protected void onDestroy() {
		// After super, several fields and listeners are cleared and arrowRight becomes null. That
		// is why setHelpVisible tests it, so a late server reply calling setHelpVisible does
		// nothing there.
		super.onDestroy();
		// destroy
		firstNameField = null;
		maternalNameField = null;
		middleNameField = null;
		paternalNameField = null;
		footerLayout = null;
		backButton.setOnClickListener(null);
		arrowRight.setOnClickListener(null);
		submitButton.setOnClickListener(null);
		rootLayout.setOnClickListener(null);
		contentLayout.setOnTouchListener(null);
		rootLayout.setOnTouchListener(null);
		arrowRight = null;
		System.gc();
	}

	/**
	 * onFocusChange
	 * @param v
	 * @param hasFocus onFocus
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Routes focus changes of the fields below to setFieldHighlight. setFieldReadOnly and
		// focusField register this activity as their focus listener.
		if (v == firstNameField) {
			setFieldHighlight(firstNameField,hasFocus);
		}

		if (v == middleNameField) {
			setFieldHighlight(middleNameField,hasFocus);
		}

		if (v == maternalNameField) {
			setFieldHighlight(maternalNameField,hasFocus);
		}

		if (v == paternalNameField) {
			setFieldHighlight(paternalNameField,hasFocus);
		}

		if (v == emailField) {
			setFieldHighlight(emailField,hasFocus);
		}

		if (v == confirmEmailField) {
			setFieldHighlight(confirmEmailField,hasFocus);
		}

		if (v == phoneField) {
			setFieldHighlight(phoneField,hasFocus);
		}
	}

	/**
	 * onPause
	 */
	@Override
	protected void onPause() {
		try{
			// The keyboard is hidden once per text field's window before super.onPause runs.
			hideFieldKeyboard(firstNameField);
			hideFieldKeyboard(middleNameField);
			hideFieldKeyboard(maternalNameField);
			hideFieldKeyboard(paternalNameField);
			hideFieldKeyboard(emailField);
			hideFieldKeyboard(confirmEmailField);
			hideFieldKeyboard(phoneField);
		}catch(Exception e){
			e.printStackTrace();
			if(!errorShown) {
				errorShown=true;
				Intent e_screen_intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
				e_screen_intent.putExtra("error_screen_from_type", "esign_step2");
				startActivity(e_screen_intent);
			}
		}
		super.onPause();
	}

	/**
	 * onResume
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Shows the arrow again each time the screen returns, undoing the hiding done by the arrow
		// tap that started step three or by a validation path that returned early.
		setHelpVisible(true);
	}

	/**
	 * onStop
	 */
	@Override
	protected void onStop() {
		hideKeyboard(this);
		super.onStop();
	}

	/**
	 * onTouch
	 * @param v
	 * @param event
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// Reacts only to ACTION_DOWN. A touch on the scroll view hides the keyboard. A touch
			// on a form field unlocks all text fields and marks empty required ones again.
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v == scrollView) {
					hideKeyboard(this);
				}

				if (v == firstNameField ||v == middleNameField || v == lastNameField || v == paternalNameField || v == maternalNameField || v == emailField || v == confirmEmailField || v == languageField || v == phoneField) {
					setFieldReadOnly(firstNameField, false);
					setFieldReadOnly(middleNameField, false);
					setFieldReadOnly(lastNameField, false);
					setFieldReadOnly(maternalNameField, false);
					setFieldReadOnly(paternalNameField, false);
					setFieldReadOnly(emailField, false);
					setFieldReadOnly(confirmEmailField, false);
					setFieldReadOnly(phoneField, false);
					languageField.setBackgroundResource(R.drawable.rounded_border_text_view);
					validateRequiredFields();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			if(!errorShown) {
				errorShown=true;
				Intent e_screen_intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
				e_screen_intent.putExtra("error_screen_from_type", "esign_step2");
				startActivity(e_screen_intent);
			}
		}
		// Returning false leaves the touch to the view's own handling, so the touched field, now
		// focusable, takes focus and shows its cursor.
		return false;
	}
}

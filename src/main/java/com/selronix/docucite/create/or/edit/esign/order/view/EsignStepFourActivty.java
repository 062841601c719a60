/*
 * Collects and checks a cosigner's name, email and cell phone for step four of an e-signature
 * order, then either saves the order or hands it on to a witness step. onCreate reads every order
 * value from the launching intent (loadIntentExtras), shapes and prefills the form by language and
 * client (initViews, setupLanguageLayout) and attaches length and format watchers (addTextWatchers). Pressing OK runs a chain:
 * validateAndSubmit checks that required fields are filled, validateFieldsForEnglish/validateFieldsForPortuguese/validateFieldsForSpanish check formats, checkEmailAvailability asks a web service whether
 * the email is taken, validatePhoneNumberLength checks phone length, validatePhoneNumber asks whether the phone is taken, and
 * responseHandler finally calls navigateToHomeScreen. navigateToHomeScreen either forwards everything to
 * EsignStepFiveWitnessOneActivity for Brazil orders with a witness, or inserts or updates the
 * order record and leaves. The OK button stays hidden for the whole chain and setNextButtonVisible(true) shows it
 * again wherever the chain stops.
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
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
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
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, touch and focus listener. onClick, onTouch and onFocusChange tell
 * views apart by comparing references with the fields below, so those fields must be assigned in
 * initViews before any of these callbacks can match.
 */
public class EsignStepFourActivty extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnFocusChangeListener {

    /**
     * Read from the "esign_eod_firsttime_order" preference in initViews. navigateToHomeScreen sets it to true and
     * writes it back whenever it inserts a new order record.
     */
    private boolean firstTimeOrder = false;
    /**
     * Shared PreferenceManager instance, initialised in initViews and again in navigateToHomeScreen. checkEmailAvailability and validatePhoneNumber read
     * the service base URL from it, so they rely on initViews having run first.
     */
    private PreferenceManager prefs;
    /**
     * Created in onCreate before initViews runs. New records from navigateToHomeScreen are inserted through it,
     * while updates of existing records go straight to the order DAO instead.
     */
    private DocumentViewModel orderViewModel;


    /**
     * Distributor identity copied from the intent and passed unchanged into the saved record and
     * into the witness-step intent. distributorNumber must hold only digits for new orders,
     * because navigateToHomeScreen passes it to Integer.parseInt, and a failure there sends navigateToHomeScreen to its catch block.
     */
    private String distributorNumber = "", distributorName = "", distributorCountryCode = "", distributorCountryName = "", distributorEmail = " ";
    /**
     * client holds the country code that setBrazilClient and setMexicoClient test. "BZ" and "MX" in any case switch on the
     * Brazil and Mexico rules, and every other value, including empty, gets the default rules.
     * firstName is the customer's first name; the cosigner's is held in cosignerFirstName.
     */
    private String client = "", firstName = "";
    /**
     * Read from the "lang" preference in initViews. Every language switch in this class matches
     * only "English", "Español" and "Português", so any other value, or none, skips all of them.
     */
    private String language = null;
    /**
     * Customer surname parts from the intent. navigateToHomeScreen uses them, together with customerLastName, to
     * build signerFullName and the stored name parts for the chosen language.
     */
    private String customerPaternalName = "";
    private String customerMaternalName = "";
    private ScrollView contentScroll;
    private ImageView helpButton, backButton, okButton, deleteButton;

    private LinearLayout maternalNameLayout;
    /**
     * screenType chooses the save path in navigateToHomeScreen. "home_screen" inserts a new record, while
     * "documents_list", "Order Esign Resubmit" and "Order Esign Resubmit edit" update the record
     * identified by orderId. When it is empty, loadIntentExtras reads nothing else and navigateToHomeScreen returns
     * at once.
     */
    private String screenType = "", salesCode = "", distributorSalesCode = "";
    private String customerMiddleName = "";
    private String customerLastName = "";
    /**
     * cosignerConfirmEmail mirrors the confirm field. After the isSameEmail check passes it equals
     * cosignerEmail apart from letter case, which is why navigateToHomeScreen can store either one.
     */
    private String orderType = "", cosignerEmail = "", cosignerConfirmEmail = "";
    /**
     * Held as the text "true" or "false" rather than a boolean because it is stored and forwarded
     * as text; onClick rewrites it from the checkbox, and setupLanguageLayout sets the checkbox from it.
     */
    private String sameAddressAsCustomer = "true";
    private String customerState = "", customerStateAbbreviation = "";
    private String customerPreferredLang = "", includeEnglishCopy = "false";
    /**
     * Match data for resubmitted orders, read only on the edit and resubmit screens and forwarded
     * or stored unchanged.
     */
    private String esignMatchType = "";
    private String matchToEnvelopeId = "";

    /**
     * Set when OK is pressed and cleared when the missing-field dialog is dismissed. While it is
     * true, highlightEmptyFields re-reads the form and paints empty required fields red on every focus loss, touch
     * and keyboard close.
     */
    private boolean submitting = false;

    /**
     * Customer email and payment flag from the intent. The email becomes signer 2 in buildEsignatureModels's list.
     */
    private String customerEmail = "";
    private int paymentsEnabled = 0;
    /**
     * Identifies the existing record on the edit and resubmit screens; getInt gives 0 when the
     * extra is absent.
     */
    private int orderId = 0;
    /**
     * One flag shared by all text watchers in addTextWatchers. A beforeTextChanged that sees an oversize change
     * clears it, and the matching afterTextChanged then skips its own checks, so one over-long
     * edit raises a single alert rather than two.
     */
    private boolean textWatcherEnabled = true;
    /**
     * Last accepted value of each field. A watcher that sees text beyond its limit restores this
     * value, and setupLanguageLayout seeds these fields from the prefilled data, so the first over-long edit of a
     * prefilled field can roll back to the prefilled text.
     */
    private String cachedFirstName = null;
    private String cachedMiddleName = null;
    private String cachedLastName = null;
    private String cachedMaternalName = null;
    private String cachedPaternalName = null;
    private String cachedEmail = null;
    private String cachedConfirmEmail = null;
    /**
     * Cosigner phone as typed, including the formatting characters the phone watcher inserts. validatePhoneNumberLength
     * checks its length with those characters in place, and validatePhoneNumber strips them before sending.
     */
    private String cosignerCellPhone = null;
    private String cachedCellPhone = null;
    /**
     * Guards every catch block in the class. The first exception opens ErrorScreenActivity and
     * sets this flag, so later exceptions on the same activity only print their stack trace
     * instead of stacking further error screens.
     */
    private boolean errorScreenShown = false;

    /**
     * Distributor name of the first stored profile. When non-empty, navigateToHomeScreen writes it into a new record
     * in place of the intent's distributorName.
     */
    private String esignOrderKey = null;

    /**
     * Name values derived by navigateToHomeScreen for the selected language and written to the order record. The
     * *Copy fields hold the paternal, last and maternal parts as stored, which can differ from the
     * raw fields; English, for example, stores an empty maternal part.
     */
    String signerFullName = "", signerPaternalCopy = "", signerLastNameCopy = "", signerMaternalCopy = "",
            cosignerPaternalCopy = "", cosignerFullName = "", cosignerLastNameCopy = "", cosignerMaternalCopy = "";

    /**
     * Read from the "LoginPrefs" preferences in initViews; it is one of the inputs to both
     * approval flags in navigateToHomeScreen.
     */
    private boolean isDistributorLogin = false;
    /**
     * True while a showFieldError alert is on screen. showFieldError checks it before show(), so a second alert raised
     * meanwhile is built but never shown.
     */
    private boolean dialogShowing;

    /**
     * Approval flags computed in navigateToHomeScreen from the login kind, the "isjv" and "istd" preferences and
     * whether any stored profile is flagged. Both the insert and the update store them.
     */
    private int esignTypeFlag = 0, esignModeFlag = 0;
    /**
     * Order, salesperson, address and cosigner values from the intent. The cosigner name fields
     * start null on the home screen and are later overwritten by validateAndSubmit and highlightEmptyFields with the trimmed text
     * of the form fields.
     */
    private String esignOrderType = null, salesperson = null, salespersonEmail = null, esignOrderMode = null, esignOrderModeBy = null, witnessValue = null, cosignerFirstName = null,
            cosignerMiddleName = null, cosignerLastName = null, cosignerPaternalName = null, cosignerMaternalName = null, customerAddress, customerApartment, customerCity, customerPostalCode,
            customerWhereToContact, customerHomeCellPhone, customerWorkPhone, customerExtension, customerColony, customerStreets;

    private String apiOrderId;
    /**
     * The one list buildEsignatureModels fills. Each buildEsignatureModels call clears and refills this same instance and returns it.
     */
    private ArrayList<OrderEsignatureModel> esignatureModels = new ArrayList<>();
    /**
     * Distributor role flags taken from the intent and only forwarded to the witness step.
     */
    private int selfDistributor = 0;
    private int defaultDistributor = 0;
    private CheckBox sameAsCustomerCheckBox;
    /**
     * Created at the end of onCreate and shown by navigateToHomeScreen while it saves; the null checks cover any use
     * before it exists.
     */
    private ProgressDialog progressDialog;

    /**
     * Remembers which email the existence check has already found free. storeValidatedEmail clears it before adding,
     * so it holds at most one entry, and isEmailValidated reads it to decide whether validateFieldsForEnglish, validateFieldsForPortuguese and validateFieldsForSpanish must still
     * call checkEmailAvailability.
     */
    private HashMap<String, Boolean> emailExistenceCache = new HashMap<>();
    /**
     * Row layouts whose visibility initViews and setupLanguageLayout switch by client and language;
     * cosignerLayout's children are also reordered for Portuguese.
     */
    private LinearLayout distCustomerRootLayout;
    private LinearLayout customerLastNameLayout;
    private LinearLayout cosignerMiddleNameLayout;
    private LinearLayout cosignerPaternalNameLayout;
    /**
     * The eight form fields. setEditTextState toggles them between locked and editable, and validateAndSubmit and highlightEmptyFields copy their
     * trimmed text into the string fields.
     */
    private EditText cosignerFirstNameEt, cosignerMiddleNameEt, cosignerLastNameEt,
            cosignerMaternalNameEt, cosignerPaternalNameEt, emailEt, confirmEmailEt,cellPhoneEt;
    private LinearLayout cosignerLayout;
    /**
     * Compared with "true" by buildEsignatureModels to decide whether a distributor signer is added to the list.
     */
    private String orderApproval = "false";
    /**
     * Set by checkEmailAvailability from its isBackgroundProcess argument and read when the email reply arrives. True
     * continues with validatePhoneNumberLength, as the OK chain needs; false stops after the check, as the confirm-email
     * keyboard action needs.
     */
    private boolean validateAfterEmailCheck = false;
    /**
     * Set by setMexicoClient and setBrazilClient from client at the start of initViews; at most one can be true, since the
     * two codes differ. They decide which name rows show, the phone length and format, and which
     * helper decides whether the cosigner signs.
     */
    private boolean isMexicoClient = false;
    private boolean isBrazilClient = false;
    /**
     * Witness details, read from the intent only on the documents-list and resubmit screens and
     * forwarded to the witness step; nothing here edits them.
     */
    private String witnessOneFirstName=null;
    private String witnessOneLastName=null;
    private String witnessOneEmail=null;
    private String witnessTwoFirstName=null;
    private String witnessTwoLastName=null;
    private String witnessTwoEmail=null;

    /**
     * Copies every value the earlier steps pass in. Nothing is read unless the extras hold a
     * non-empty screenType, and cosigner, match and witness values are read only for the
     * documents-list and resubmit screens, so a home-screen order starts with an empty cosigner
     * form. Bundle.getString returns null for a missing key, and later code treats null, empty and
     * the text "null" alike as absent.
     */
    private void loadIntentExtras() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("screenType")) {
                    screenType = getIntent().getExtras().getString("screenType");
                    if (!TextUtils.isEmpty(screenType)) {
                        // Distributor values come first because both save paths and the witness
                        // intent need them whatever the screen.
                        distributorCountryCode = getIntent().getExtras().getString("distCountryCode");
                        distributorNumber = getIntent().getExtras().getString("distNumber");
                        distributorName = getIntent().getExtras().getString("distName");
                        distributorCountryName = getIntent().getExtras().getString("distCountryName");
                        distributorEmail = getIntent().getExtras().getString("DistributorEmail");
                        // Integer extras fall back to 0 when absent, so a missing "mOrderId" makes
                        // the update path target order 0.
                        orderId = getIntent().getExtras().getInt("mOrderId");
                        paymentsEnabled = getIntent().getExtras().getInt("enable_payments");
                        client = getIntent().getExtras().getString("client");
                        orderType = getIntent().getStringExtra("order_type");
                        apiOrderId = getIntent().getStringExtra("APIOrderID");
                        defaultDistributor = getIntent().getExtras().getInt("default_distributor");
                        selfDistributor = getIntent().getExtras().getInt("self_distributor");
                        // Sales codes are stored in the new record and forwarded to the witness
                        // step.
                        salesCode = getIntent().getExtras().getString("salesCode");
                        distributorSalesCode = getIntent().getExtras().getString("distributorSalesCode");
                        orderApproval = getIntent().getExtras().getString("orderApproval");
                        salesperson = getIntent().getExtras().getString("salesperson1");
                        salespersonEmail = getIntent().getExtras().getString("salesperson_email");
                        // Order type, mode and mode-by feed buildEsignatureModels's cosigner decision and are stored
                        // as they are.
                        esignOrderType = getIntent().getExtras().getString("esign_order_type");
                        esignOrderMode = getIntent().getExtras().getString("esign_order_mode");
                        esignOrderModeBy = getIntent().getExtras().getString("esign_order_mode_by");
                        // The witness answer is read here for every screen; the edit branch below
                        // reads the same key again.
                        witnessValue = getIntent().getExtras().getString("esign_witness_value");
                        System.out.println("EsignStepFourActivty getIntentValues mEsignWitnessStr  " +witnessValue);
                        firstName = getIntent().getExtras().getString("first_name");
                        customerMiddleName = getIntent().getExtras().getString("middle_name");
                        customerLastName = getIntent().getExtras().getString("last_name");
                        customerPaternalName = getIntent().getExtras().getString("paternal_name");
                        customerMaternalName = getIntent().getExtras().getString("maternal_name");
                        // Customer contact and address values pass through untouched to the record
                        // or the witness intent.
                        customerEmail = getIntent().getExtras().getString("customer_email");
                        customerPreferredLang = getIntent().getExtras().getString("customer_prefered_lang");
                        includeEnglishCopy = getIntent().getExtras().getString("customer_include_english_copie");
                        customerState = getIntent().getExtras().getString("customer_state");
                        customerStateAbbreviation = getIntent().getExtras().getString("customer_state_abbrevation");
                        customerAddress = getIntent().getExtras().getString("customer_address");
                        customerApartment = getIntent().getExtras().getString("customer_apartment");
                        customerCity = getIntent().getExtras().getString("customer_city");
                        customerPostalCode = getIntent().getExtras().getString("customer_postalcode");
                        customerWhereToContact = getIntent().getExtras().getString("customer_wheretocontact");
                        customerHomeCellPhone = getIntent().getExtras().getString("customer_home_cell_phone");
                        customerWorkPhone = getIntent().getExtras().getString("customer_work_phone");
                        customerExtension = getIntent().getExtras().getString("customer_extension");
                        customerColony = getIntent().getExtras().getString("customer_colony");
                        customerStreets = getIntent().getExtras().getString("customer_streets");
                        System.out.println("EsignStepFourActivty getIntentValues mColonyStr  " + customerColony);
                        System.out.println("EsignStepFourActivty getIntentValues mStreetsStr " + customerStreets);
                        // Only screens that work on an existing order carry cosigner data; on the
                        // home screen these fields stay null until the user types them.
                        if (screenType.equals("documents_list") || screenType.equals("Order Esign Resubmit") || screenType.equals("Order Esign Resubmit edit")) {
                            cosignerFirstName = getIntent().getExtras().getString("cosigner_first_name");
                            cosignerMiddleName = getIntent().getExtras().getString("cosigner_middle_name");
                            cosignerLastName = getIntent().getExtras().getString("cosigner_last_name");
                            cosignerPaternalName = getIntent().getExtras().getString("cosigner_perternal_name");
                            cosignerMaternalName = getIntent().getExtras().getString("cosigner_maternal_name");
                            cosignerEmail = getIntent().getExtras().getString("cosigner_email");
                            // The confirm field is prefilled with the stored email, so an existing
                            // order passes the isSameEmail match check without retyping.
                            cosignerConfirmEmail = cosignerEmail;
                            cosignerCellPhone = getIntent().getExtras().getString("cosigner_cell_phone");
                            // For existing orders the same-address choice comes from the stored
                            // order; initViews can still force it on the first-time resubmit
                            // screen.
                            sameAddressAsCustomer = getIntent().getExtras().getString("same_address_as_customer");
                            esignMatchType = getIntent().getExtras().getString("esign_matchtype");
                            matchToEnvelopeId = getIntent().getExtras().getString("match_to_envelopeid");
                            System.out.println("EsignStepFourActivty getIntentValues mESignMatchTypeStr   " +esignMatchType);
                            System.out.println("EsignStepFourActivty getIntentValues mMatchToEnvelopeIdStr   " +matchToEnvelopeId);
                            witnessValue = getIntent().getExtras().getString("esign_witness_value");
                            // Witness names and emails are kept only so they can be forwarded
                            // unchanged to the witness step.
                            witnessOneFirstName = getIntent().getExtras().getString("witness_one_first_name");
                            witnessOneLastName = getIntent().getExtras().getString("witness_one_last_name");
                            witnessOneEmail = getIntent().getExtras().getString("witness_one_email_name");
                            witnessTwoFirstName = getIntent().getExtras().getString("witness_two_first_name");
                            witnessTwoLastName = getIntent().getExtras().getString("witness_two_last_name");
                            witnessTwoEmail = getIntent().getExtras().getString("witness_two_email_name");
                            System.out.println("EsignStepFourActivty getIntentValues  mEsignWitnessStr   " +witnessValue);
                            System.out.println("EsignStepFourActivty getIntentValues  witnessonelastNameStr   " +witnessOneLastName);
                            System.out.println("EsignStepFourActivty getIntentValues  witnessonefirstNameStr   " +witnessOneFirstName);
                            System.out.println("EsignStepFourActivty getIntentValues  witnessoneemailStr   " +witnessOneEmail);
                            System.out.println("EsignStepFourActivty getIntentValues  witnesstwofirstNameStr   " +witnessTwoFirstName);
                            System.out.println("EsignStepFourActivty getIntentValues  witnesstwolastNameStr   " +witnessTwoLastName);
                            System.out.println("EsignStepFourActivty getIntentValues  witnesstwoemailStr   " +witnessTwoEmail);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Same once-only error screen used by every catch block; the flag stops repeated
            // failures from stacking error activities.
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }


    /**
     * Hides the soft keyboard for whichever view holds focus. With nothing focused there is no
     * window token to pass, so the call does nothing.
     */
    private void hideKeyboard(Activity context) {
        if (context.getCurrentFocus() != null && context.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Binds the views and sets them up from the values loadIntentExtras stored, so it must run
     * after that method and after setContentView. The steps are ordered: the client flags come
     * first because setupLanguageLayout and addTextWatchers branch on them, setupLanguageLayout prefills before addTextWatchers attaches its watchers so
     * prefilled text raises no length alerts or phone formatting, and the final setEditTextState calls leave
     * every field locked until touched.
     */
    private void initViews() {
        try {
            prefs = PreferenceManager.getInstance();
            prefs.init(this);
            System.out.println("EsignStepFourActivty initViews :::: mClient " +client);
            // setMexicoClient and setBrazilClient must run before anything that reads isMexicoClient or isBrazilClient,
            // which includes the layout switch, setupLanguageLayout and addTextWatchers below.
            setMexicoClient(client);
            setBrazilClient(client);
            System.out.println("EsignStepFourActivty  initViews :::: isMexicoClient "+isMexicoClient);
            System.out.println("EsignStepFourActivty initViews :::: isBrazilClient "+isBrazilClient);
            isDistributorLogin = getSharedPreferences("LoginPrefs", MODE_PRIVATE).getBoolean("isDistributor", false);

            // The current value is passed as the default, so the field stays false when the
            // preference was never written.
            firstTimeOrder = prefs.getBoolean("esign_eod_firsttime_order", firstTimeOrder);
            System.out.println("esign step four isFirstTimeeSignOrder::::  "+firstTimeOrder);

            language = prefs.getString("lang", "");
            TextView title = (TextView) findViewById(R.id.headerTextTitle);
            ImageView imgIcon = (ImageView) findViewById(R.id.headerImgIcon);
            imgIcon.setBackgroundResource(R.drawable.v3_header_order_details);
            LinearLayout esign_step_four_dist_customer_border_bg = (LinearLayout) findViewById(R.id.esign_step_three_dist_customer_border_bg);

            // Header look follows orderType. "Returned" gets the returned-order icon and title
            // with a red border; "NEW", "MATCH", any other value and an empty type all get the
            // standard order-details look.
            if(!TextUtils.isEmpty(orderType)) {
                if (orderType.equals("NEW") || orderType.equals("MATCH")) {
                    title.setText(getResources().getString(R.string.order_details));
                    imgIcon.setBackgroundResource(R.drawable.esignature_icon);
                    esign_step_four_dist_customer_border_bg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }else if ("Returned".equals(orderType)) {
                    imgIcon.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                    title.setText(getResources().getString(R.string.returned_order));
                    esign_step_four_dist_customer_border_bg.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                } else {
                    title.setText(getResources().getString(R.string.order_details));
                    imgIcon.setBackgroundResource(R.drawable.esignature_icon);
                    esign_step_four_dist_customer_border_bg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
            } else {
                title.setText(getResources().getString(R.string.order_details));
                imgIcon.setBackgroundResource(R.drawable.esignature_icon);
                esign_step_four_dist_customer_border_bg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }

            // Runs after the orderType block, so both resubmit screens always end with the
            // match-order title and icon whatever the order type.
            if (!TextUtils.isEmpty(screenType) && ("Order Esign Resubmit".equals(screenType) || "Order Esign Resubmit edit".equals(screenType))) {
                title.setText(getResources().getString(R.string.esign_match_order));
                imgIcon.setBackgroundResource(R.drawable.esign_match_order_header);
                esign_step_four_dist_customer_border_bg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }
            distCustomerRootLayout = (LinearLayout) findViewById(R.id.esign_step_three_dist_customer_root_ll);
            cosignerLayout = (LinearLayout) findViewById(R.id.esign_step_three_cosigner_customer_ll);
            cosignerMiddleNameLayout = (LinearLayout) findViewById(R.id.esign_step_four_cosigner_middle_name_ll);
            customerLastNameLayout = (LinearLayout) findViewById(R.id.esign_step_three_customer_last_name_ll);
            maternalNameLayout = (LinearLayout) findViewById(R.id.esign_step_three_cosigner_maternal_name_ll);
            cosignerPaternalNameLayout = (LinearLayout) findViewById(R.id.esign_step_three_cosigner_paternal_name_ll);
            helpButton = (ImageView) findViewById(R.id.headerImgHelp);
            cosignerFirstNameEt = (EditText) findViewById(R.id.esign_step_three_cosigner_first_name_et);
            cosignerMiddleNameEt = (EditText) findViewById(R.id.esign_step_three_cosigner_middle_name_et);
            cosignerLastNameEt = (EditText) findViewById(R.id.esign_step_three_cosigner_last_name_et);
            cosignerMaternalNameEt = (EditText) findViewById(R.id.esign_step_three_cosigner_maternal_name_et);
            cosignerPaternalNameEt = (EditText) findViewById(R.id.esign_step_three_cosigner_paternal_name_et);
            emailEt = (EditText) findViewById(R.id.esign_step_three_esign_email_et);
            confirmEmailEt = (EditText) findViewById(R.id.esign_step_three_esign_confirm_email_et);
            cellPhoneEt = (EditText)findViewById(R.id.esign_step_four_esign_cell_phone_et);
            sameAsCustomerCheckBox = (CheckBox) findViewById(R.id.sameascustomerCB);

            backButton = (ImageView) findViewById(R.id.mto_back);
            okButton = (ImageView) findViewById(R.id.mto_ok);
            okButton.setImageResource(R.drawable.mto_ok_btn);
            contentScroll = (ScrollView) findViewById(R.id.esign_step_three_dist_customer_content_ll);
            deleteButton = (ImageView) findViewById(R.id.mto_delete_btn);
            deleteButton.setImageResource(R.drawable.menu_delete);

            // The delete button is hidden when working from the documents list or the
            // resubmit-edit screen and shown on the home and first-time resubmit screens.
            if (!TextUtils.isEmpty(screenType) && screenType.equals("documents_list") || screenType.equals("Order Esign Resubmit edit")) {
                deleteButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
            }

            // Initial row visibility by client. setupLanguageLayout, called later in this method, sets visibility
            // again by language and has the final say.
            if(isBrazilClient) {
                cosignerMiddleNameLayout.setVisibility(View.GONE);
                customerLastNameLayout.setVisibility(View.VISIBLE);
                maternalNameLayout.setVisibility(View.GONE);
                cosignerPaternalNameLayout.setVisibility(View.GONE);
            } else if(isMexicoClient) {
                cosignerMiddleNameLayout.setVisibility(View.VISIBLE);
                customerLastNameLayout.setVisibility(View.VISIBLE);
                maternalNameLayout.setVisibility(View.GONE);
                cosignerPaternalNameLayout.setVisibility(View.GONE);
            } else {
                cosignerMiddleNameLayout.setVisibility(View.VISIBLE);
                customerLastNameLayout.setVisibility(View.VISIBLE);
                maternalNameLayout.setVisibility(View.GONE);
                cosignerPaternalNameLayout.setVisibility(View.GONE);
            }

            // Touch listeners on the containers send taps outside the fields to onTouch, which
            // hides the keyboard for the scroll view and reruns highlightEmptyFields.
            contentScroll.setOnTouchListener(this);
            cosignerLayout.setOnTouchListener(this);

            // The root layout is a ViewGroup, so clicks on it reach onClick's keyboard-hiding
            // branch.
            distCustomerRootLayout.setOnClickListener(this);
            distCustomerRootLayout.setOnTouchListener(this);
            backButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            helpButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            sameAsCustomerCheckBox.setOnClickListener(this);
            cellPhoneEt.setOnClickListener(this);
            // Runs when the email field's keyboard action fires with action id 5, the same value
            // the non-Brazil layouts set through setImeOptions. It alerts on a bad format or on an
            // address equal to the salesperson's, and every path returns false so the keyboard's
            // default handling still runs.
            emailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int i, KeyEvent event) {
                    if (i == 5) {
                        cosignerEmail = emailEt.getText().toString().trim();
                        // An empty field falls through without any alert; validateAndSubmit reports missing
                        // fields when OK is pressed.
                        if (cosignerEmail != null && cosignerEmail.length() > 0) {
                            if (!isValidEmail(cosignerEmail)) {
                                showFieldError(emailEt, getResources().getString(R.string.invalid_email));

                            } else if (!isDifferentIgnoreCase(salespersonEmail, cosignerEmail)) {
                                showFieldError(emailEt, getResources().getString(R.string.salesperson_cosigner_email));
                            } else {
                                return false;
                            }
                            hideKeyboard(EsignStepFourActivty.this);
                            return false;
                        }
                    }
                    return false;
                }
            });

            // The confirm field's action runs the full email checks and, when they pass, starts
            // the existence check with isBackgroundProcess false, so the reply only records the
            // result and does not continue to the phone check. Returning true there consumes the
            // action.
            confirmEmailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int i, KeyEvent event) {
                   if (i == 5) {
                        cosignerEmail = emailEt.getText().toString().trim();
                        cosignerConfirmEmail = confirmEmailEt.getText().toString().trim();
                        if (cosignerEmail != null && cosignerEmail.length() > 0 && cosignerConfirmEmail != null && cosignerConfirmEmail.length() > 0) {
                            if (!isValidEmail(cosignerConfirmEmail)) {
                                showFieldError(confirmEmailEt, getResources().getString(R.string.invalid_email));
                                hideKeyboard(EsignStepFourActivty.this);
                                return false;
                            } else if (!isSameEmail(cosignerEmail, cosignerConfirmEmail)) {
                                showFieldError(confirmEmailEt, getResources().getString(R.string.compare_email));
                                hideKeyboard(EsignStepFourActivty.this);
                                return false;
                            } else if (!isDifferentIgnoreCase(salespersonEmail, cosignerEmail)) {
                                showFieldError(emailEt, getResources().getString(R.string.salesperson_cosigner_email));
                                hideKeyboard(EsignStepFourActivty.this);
                                return false;
                            }
                            hideKeyboard(EsignStepFourActivty.this);
                            // Starting the check here means a later OK press may find the address
                            // already cached by isEmailValidated and skip straight to the phone step.
                            checkEmailAvailability(cosignerConfirmEmail, false);
                            return true;
                        }
                    }
                    return false;
                }
            });

            AnimationUtils.loadAnimation(this, R.anim.popup_show);
            AnimationUtils.loadAnimation(this, R.anim.popup_hide);
            // setupLanguageLayout sets the checkbox from sameAddressAsCustomer, so the first-time resubmit override
            // below must come after it to win.
            setupLanguageLayout();
            if (!TextUtils.isEmpty(screenType) && "Order Esign Resubmit".equals(screenType)) {
                sameAsCustomerCheckBox.setChecked(true);
                sameAddressAsCustomer = "true";
            }
            // Letters-only input filters on all five name fields; matchesNamePattern checks the same fields again
            // on submit.
            AppUtils.setLettersOnlyFilter(cosignerFirstNameEt);
            AppUtils.setLettersOnlyFilter(cosignerMiddleNameEt);
            AppUtils.setLettersOnlyFilter(cosignerLastNameEt);
            AppUtils.setLettersOnlyFilter(cosignerMaternalNameEt);
            AppUtils.setLettersOnlyFilter(cosignerPaternalNameEt);
            // addTextWatchers runs after setupLanguageLayout has prefilled the fields, so the prefill's setText calls never
            // reach the watchers.
            addTextWatchers();
            // Locks every field (not focusable, no cursor) until a touch unlocks them; setEditTextState's touch
            // listener is what lets the first tap through to onTouch.
            setEditTextState(cosignerFirstNameEt, true);
            setEditTextState(cosignerMiddleNameEt, true);
            setEditTextState(cosignerLastNameEt, true);
            setEditTextState(cosignerMaternalNameEt, true);
            setEditTextState(cosignerPaternalNameEt, true);
            setEditTextState(emailEt, true);
            setEditTextState(confirmEmailEt, true);
            setEditTextState(cellPhoneEt,true);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Checks that a name holds only letters, underscores and spaces.
     */
    private boolean matchesNamePattern(String text) {
        // Empty text matches because of the * quantifier, so a blank middle name passes. Letters
        // outside a-z and A-Z, such as accented ones, fail. A null argument makes matcher throw,
        // which lands in the catch, opens the error screen once and returns false.
        try {
            String text_str = "^[a-z_A-Z ]*$";
            Pattern pat = Pattern.compile(text_str);
            return pat.matcher(text).matches();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
        return false;
    }

    /**
     * This functionality checks whether or not the Email has a valid format.
     */
    private boolean isValidEmail(String email) {
        // Uses Android's Patterns.EMAIL_ADDRESS. Null or empty text is rejected by
        // TextUtils.isEmpty before the pattern runs, so isValidEmail returns false for it rather than
        // throwing.
        try {
            if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
        return false;
    }

    /**
     * Hides the keyboard using this particular field's window token. onPause calls it for every
     * field, so whichever field holds the keyboard releases it.
     */
    private void hideKeyboardFor(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }


    /**
     * Local phone check, reached once names and emails pass (after the email reply when that was
     * pending). Lengths count the formatting the phone watcher inserts: Brazil needs 13 characters
     * as in "11 98765-4321", Mexico 14 as in "(55) 1234-5678", and others 12 as in "555-123-4567".
     * A correct length goes on to validatePhoneNumber's server check; anything else shows an alert and shows OK
     * again.
     */
    private void validatePhoneNumberLength(){

        // Null, empty and all-space input all take the else branch and get the generic invalid
        // message on the phone field.
        if(cosignerCellPhone != null && !cosignerCellPhone.equalsIgnoreCase("") && cosignerCellPhone.trim().length() > 0) {

            if(isBrazilClient){
                if(cosignerCellPhone.trim().length()==13){
                    validatePhoneNumber(cosignerCellPhone);
                }
                else {
                    showFieldError(cellPhoneEt,getResources().getString(R.string.phone_number_validation_msg_brazil));
                    setNextButtonVisible(true);
                }

            }
            else if(isMexicoClient) {
                if(cosignerCellPhone.trim().length()==14){
                    validatePhoneNumber(cosignerCellPhone);
                }
                else {
                    showFieldError(cellPhoneEt, getResources().getString(R.string.phone_number_validation_msg));
                    setNextButtonVisible(true);
                }
            } else {
                if(cosignerCellPhone.trim().length()==12){
                    validatePhoneNumber(cosignerCellPhone);
                }
                else {
                    showFieldError(cellPhoneEt, getResources().getString(R.string.phone_number_validation_msg));
                    setNextButtonVisible(true);
                }
            }
        }  else {
            showFieldError(cellPhoneEt, getResources().getString(R.string.invalid));
            setNextButtonVisible(true);
        }
    }


    /**
     * Saves or forwards the order once both server checks have passed; responseHandler calls it
     * after the phone reply. It first derives the approval flags, then builds full names and
     * stored name parts for the selected language, then either hands everything to the Brazil
     * witness step or writes the record: an insert for the home screen, an update of orderId for
     * the edit and resubmit screens. Any exception shows OK again and opens the error screen.
     */
    private void navigateToHomeScreen() {
        System.out.println("EsignStepFourActivty ok click navigateToHomeScreen mEsignWitnessStr  " +witnessValue);
        try {
            if (TextUtils.isEmpty(screenType)) {
                return;
            } else {

                // The stored profiles decide two things below: whether any profile is flagged,
                // which feeds both approval flags, and the distributor name for a new record.
                List<ProfileEntity> profileList = SelronixApp.getDatabase(this)
                        .profileDao()
                        .getAll();
                boolean mFlagExist = false;
                if (profileList != null && profileList.size() > 0) {
                    if (DbQueryHelper.hasFlaggedItem(profileList)) {
                        mFlagExist = true;
                    }
                }

                prefs = PreferenceManager.getInstance();
                prefs.init(this);
                boolean isjv = prefs.getBoolean("isjv", false);
                boolean isTD = prefs.getBoolean("istd", false);
                // Both flags receive the same inputs; whatever they return is stored on the insert
                // and update paths alike.
                esignTypeFlag = AppUtils.computeApprovalRequired(isDistributorLogin, isjv, isTD, mFlagExist, false);
                esignModeFlag = AppUtils.computeAutoApproved(isDistributorLogin, isjv, isTD, mFlagExist, false);

                if (screenType.equals("home_screen")) { //Order from Home Screen flow
                    String mLangSelected = "";
                    if (!TextUtils.isEmpty(language)) {
                        mLangSelected = language;
                    }

                    // Name assembly depends on language. English builds "first middle last" with
                    // an empty maternal part, e.g. Ana, Maria, Silva gives "Ana Maria Silva".
                    // Español builds "first middle paternal maternal". Português puts maternal
                    // before paternal, so paternal Lima and maternal Souza give "Ana Maria Souza
                    // Lima". A middle name that is null, empty or the text "null" is left out. An
                    // unmatched language leaves both full names at their initial empty values.
                    switch (mLangSelected) {

                        case "English":
                            cosignerFullName = (cosignerMiddleName != null
                                    && cosignerMiddleName.length() > 0
                                    && !TextUtils.isEmpty(cosignerMiddleName)
                                    && !cosignerMiddleName.equals("null")) ? cosignerFirstName + " " + cosignerMiddleName + " " + cosignerLastName :
                                    cosignerFirstName + " " + cosignerLastName;
                            cosignerPaternalCopy = cosignerLastName;
                            cosignerLastNameCopy = cosignerLastName;
                            cosignerMaternalCopy = "";

                            signerFullName = (customerMiddleName != null
                                    && customerMiddleName.length() > 0
                                    && !TextUtils.isEmpty(customerMiddleName)
                                    && !customerMiddleName.equals("null")) ? firstName + " " + customerMiddleName + " " + customerLastName :
                                    firstName + " " + customerLastName;
                            signerPaternalCopy = customerLastName;
                            signerLastNameCopy = customerLastName;
                            signerMaternalCopy = "";
                            break;

                        case "Español":
                            // Brazil hides the paternal row and shows the last-name row instead
                            // (see setupLanguageLayout), so the cosigner's paternal name is taken from the last
                            // name before it is used.
                            if (isBrazilClient) {
                                cosignerPaternalName = cosignerLastName;
                            }

                            cosignerFullName = (cosignerMiddleName != null
                                    && cosignerMiddleName.length() > 0
                                    && !TextUtils.isEmpty(cosignerMiddleName)
                                    && !cosignerMiddleName.equals("null")) ? cosignerFirstName + " " + cosignerMiddleName + " " + cosignerPaternalName + " " + cosignerMaternalName :
                                    cosignerFirstName + " " + cosignerPaternalName + " " + cosignerMaternalName;
                            cosignerPaternalCopy = cosignerPaternalName;
                            cosignerLastNameCopy = cosignerPaternalName;
                            cosignerMaternalCopy = cosignerMaternalName;

                            signerFullName = (customerMiddleName != null
                                    && customerMiddleName.length() > 0
                                    && !TextUtils.isEmpty(customerMiddleName)
                                    && !customerMiddleName.equals("null")) ? firstName + " " + customerMiddleName + " " + customerPaternalName + " " + customerMaternalName :
                                    firstName + " " + customerPaternalName + " " + customerMaternalName;
                            signerPaternalCopy = customerPaternalName;
                            signerLastNameCopy = customerPaternalName;
                            signerMaternalCopy = customerMaternalName;

                            break;

                        case "Português":

                            if (isBrazilClient) {
                                cosignerPaternalName = cosignerLastName;
                            }

                            cosignerFullName = (cosignerMiddleName != null
                                    && cosignerMiddleName.length() > 0
                                    && !TextUtils.isEmpty(cosignerMiddleName)
                                    && !cosignerMiddleName.equals("null")) ? cosignerFirstName + " " + cosignerMiddleName + " " + cosignerMaternalName + " " + cosignerPaternalName :
                                    cosignerFirstName + " " + cosignerMaternalName + " " + cosignerPaternalName;
                            cosignerPaternalCopy = cosignerPaternalName;
                            cosignerLastNameCopy = cosignerPaternalName;
                            cosignerMaternalCopy = cosignerMaternalName;

                            signerFullName = (customerMiddleName != null
                                    && customerMiddleName.length() > 0
                                    && !TextUtils.isEmpty(customerMiddleName)
                                    && !customerMiddleName.equals("null")) ? firstName + " " + customerMiddleName + " " + customerMaternalName + " " + customerPaternalName :
                                    firstName + " " + customerMaternalName + " " + customerPaternalName;
                            signerPaternalCopy = customerPaternalName;
                            signerLastNameCopy = customerPaternalName;
                            signerMaternalCopy = customerMaternalName;
                            break;
                    }

                    if(progressDialog!=null)
                    {
                        progressDialog.show();
                    }

                    // The first profile's distributor name, when present, replaces the intent's
                    // distributor name in the new record's global-distributor position.
                    if (profileList != null && profileList.size() > 0) {

                        esignOrderKey = profileList.get(0).getJvSponsor();

                    }
                    String mDistributorNameByGlobalDist = (!TextUtils.isEmpty(esignOrderKey)
                            ? esignOrderKey : distributorName);

                    if (isBrazilClient) {

                        // Brazil orders need a witness answer: with none (null, empty or "null")
                        // navigateToHomeScreen returns without saving. The answer is compared with the localized
                        // R.string.yes text, so the match follows the app's language.
                        if(witnessValue !=null && witnessValue.length()>0 && !TextUtils.isEmpty(witnessValue) && !witnessValue.equals("null")){

                        if (witnessValue.equals(getResources().getString(R.string.yes))) {
                            // Witness path: no record is written here. Every value this step
                            // received or built is copied onto the intent under the same keys
                            // loadIntentExtras reads, together with the cosigner values collected
                            // here and is_witness_cosigner set to true. This activity is not
                            // finished, so it stays below the witness step.
                            Intent intent = new Intent();
                            intent.putExtra("distCountryCode", distributorCountryCode);
                            intent.putExtra("distNumber", distributorNumber);
                            intent.putExtra("distName", distributorName);
                            intent.putExtra("distCountryName", distributorCountryName);
                            intent.putExtra("mOrderId", orderId);
                            intent.putExtra("DistributorEmail", distributorEmail);
                            intent.putExtra("salesCode", salesCode);
                            intent.putExtra("distributorSalesCode", distributorSalesCode);
                            intent.putExtra("enable_payments", paymentsEnabled);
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
                            intent.putExtra("esign_witness_value", witnessValue);
                            intent.putExtra("first_name", firstName);
                            intent.putExtra("middle_name", customerMiddleName);
                            intent.putExtra("last_name", customerLastName);
                            intent.putExtra("paternal_name", customerPaternalName);
                            intent.putExtra("maternal_name", customerMaternalName);
                            intent.putExtra("customer_email", customerEmail);
                            intent.putExtra("customer_prefered_lang", customerPreferredLang);
                            intent.putExtra("customer_include_english_copie", includeEnglishCopy);
                            intent.putExtra("customer_state", customerState);
                            intent.putExtra("customer_state_abbrevation", customerStateAbbreviation);
                            intent.putExtra("customer_address", customerAddress);
                            intent.putExtra("customer_apartment", customerApartment);
                            intent.putExtra("customer_city", customerCity);
                            intent.putExtra("customer_postalcode", customerPostalCode);
                            intent.putExtra("customer_wheretocontact", customerWhereToContact);
                            intent.putExtra("customer_home_cell_phone", customerHomeCellPhone);
                            intent.putExtra("customer_work_phone", customerWorkPhone);
                            intent.putExtra("customer_extension", customerExtension);
                            intent.putExtra("customer_colony", customerColony);
                            intent.putExtra("customer_streets", customerStreets);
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
                            intent.putExtra("is_witness_cosigner", true);

                            // Match data is added only for the two resubmit screens, the same ones
                            // it was read for.
                            if (screenType.equals("Order Esign Resubmit") || screenType.equals("Order Esign Resubmit edit")) {
                                intent.putExtra("esign_matchtype", esignMatchType);
                                intent.putExtra("match_to_envelopeid", matchToEnvelopeId);
                            }
                            intent.setClass(this, EsignStepFiveWitnessOneActivity.class);
                            startActivity(intent);
                            if(progressDialog!=null)
                            {
                                progressDialog.dismiss();
                            }
                            // Returning here skips the finish() that follows the insert branches.
                            return;
                        }
                        else
                        {
                            // The distributor and the first-order mark are saved to preferences
                            // before the record is built.
                            firstTimeOrder = true;
                            prefs.putString("esign_eod_distributor_number", distributorNumber);
                            prefs.putString("esign_eod_distributor_countrycode", distributorCountryCode);
                            prefs.putBoolean("esign_eod_firsttime_order", firstTimeOrder);
                            // OrderRecord takes its values by position, so this list must follow
                            // the constructor's parameter order exactly. Integer.parseInt throws
                            // for a distributorNumber that is not a whole number, which sends navigateToHomeScreen
                            // to its catch. The cosigner phone stored here is cachedCellPhone, the
                            // last value the phone watcher accepted, and buildEsignatureModels supplies the signer
                            // list as the final argument.
                            OrderRecord esignOrderEntity = new OrderRecord(
                                    0,
                                    Integer.parseInt(distributorNumber),
                                    distributorCountryCode,
                                    firstName,
                                    customerMiddleName,
                                    signerMaternalCopy,
                                    signerLastNameCopy,
                                    signerPaternalCopy,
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
                                    client,
                                    "abc",
                                    "abc",
                                    signerFullName,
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
                                    mDistributorNameByGlobalDist,
                                    "abc",
                                    "EN",
                                    "abc",
                                    0,
                                    0,
                                    paymentsEnabled,
                                    "abc",
                                    0,
                                    esignTypeFlag,
                                    esignModeFlag,
                                    "true",
                                    salesperson,
                                    salespersonEmail,
                                    esignOrderType,
                                    esignOrderMode,
                                    "",
                                    esignOrderModeBy,
                                    customerPreferredLang, customerEmail, includeEnglishCopy,
                                    customerAddress, customerApartment, customerCity, customerState, customerStateAbbreviation, customerPostalCode, customerWhereToContact,
                                    customerHomeCellPhone, customerWorkPhone, customerExtension,
                                    "true", cosignerFirstName, cosignerMiddleName, cosignerPaternalCopy, cosignerLastNameCopy,
                                    cosignerMaternalCopy, cosignerEmail,
                                    cosignerFullName, sameAddressAsCustomer, cachedCellPhone, esignMatchType,
                                    matchToEnvelopeId, customerColony, customerStreets, witnessValue,",","","","","","",buildEsignatureModels(orderApproval)
                            );
                            // The insert goes through the view model. The main screen then starts
                            // with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is
                            // brought back with the steps above it cleared.
                            orderViewModel.insert(esignOrderEntity);
                            Intent intent = new Intent(EsignStepFourActivty.this, OrderMainScreenActivity.class);
                            intent.putExtra("isAnimationFlag", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            if(progressDialog!=null)
                            {
                                progressDialog.dismiss();
                            }
                        }
                        } else{
                            if(progressDialog!=null)
                            {
                                progressDialog.dismiss();
                            }
                            setNextButtonVisible(true);
                            return;
                        }

                    } else {
                        // Non-Brazil clients never go to the witness step; they save at once with
                        // the same record values as the Brazil no-witness branch.
                        firstTimeOrder = true;
                        prefs.putString("esign_eod_distributor_number", distributorNumber);
                        prefs.putString("esign_eod_distributor_countrycode", distributorCountryCode);
                        prefs.putBoolean("esign_eod_firsttime_order", firstTimeOrder);
                        OrderRecord esignOrderEntity = new OrderRecord(
                                0,
                                Integer.parseInt(distributorNumber),
                                distributorCountryCode,
                                firstName,
                                customerMiddleName,
                                signerMaternalCopy,
                                signerLastNameCopy,
                                signerPaternalCopy,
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
                                client,
                                "abc",
                                "abc",
                                signerFullName,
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
                                mDistributorNameByGlobalDist,
                                "abc",
                                "EN",
                                "abc",
                                0,
                                0,
                                paymentsEnabled,
                                "abc",
                                0,
                                esignTypeFlag,
                                esignModeFlag,
                                "true",
                                salesperson,
                                salespersonEmail,
                                esignOrderType,
                                esignOrderMode,
                                "",
                                esignOrderModeBy,
                                customerPreferredLang, customerEmail, includeEnglishCopy,
                                customerAddress, customerApartment, customerCity, customerState, customerStateAbbreviation, customerPostalCode, customerWhereToContact,
                                customerHomeCellPhone, customerWorkPhone, customerExtension,
                                "true", cosignerFirstName, cosignerMiddleName, cosignerPaternalCopy, cosignerLastNameCopy,
                                cosignerMaternalCopy, cosignerEmail,
                                cosignerFullName, sameAddressAsCustomer, cachedCellPhone, esignMatchType,
                                matchToEnvelopeId, customerColony, customerStreets, witnessValue,",","","","","","",buildEsignatureModels(orderApproval)
                        );
                        orderViewModel.insert(esignOrderEntity);
                        Intent intent = new Intent(EsignStepFourActivty.this, OrderMainScreenActivity.class);
                        intent.putExtra("isAnimationFlag", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        if(progressDialog!=null)
                        {
                            progressDialog.dismiss();
                        }
                    }
                    // Reached after either insert branch. The witness and missing-witness branches
                    // returned earlier, so only a saved order closes this screen here.
                    finish();

                } else if (screenType.equals("documents_list") || screenType.equals("Order Esign Resubmit")
                        || screenType.equals("Order Esign Resubmit edit")) {

                    // Edit and resubmit path: the same name rules apply, but the existing record
                    // is updated rather than a new one inserted.
                    if(progressDialog!=null)
                    {
                        progressDialog.show();
                    }

                    // Align last-name and paternal-name values with the selected language
                    if (!TextUtils.isEmpty(language)) {

                        // English stores the last name as the paternal name. Español and Português
                        // copy paternal into last; for Brazil the cosigner's paternal name is
                        // first taken from the last name, so the cosigner's last name ends
                        // unchanged. For example, Brazil with cosigner last name "Lima" ends with
                        // both fields "Lima".
                        switch (language) {

                            case "English":
                                customerPaternalName = customerLastName;
                                cosignerPaternalName = cosignerLastName;
                                break;

                            case "Español":
                                if(isBrazilClient)
                                {
                                    cosignerPaternalName = cosignerLastName;
                                }
                                customerLastName = customerPaternalName;
                                cosignerLastName = cosignerPaternalName;
                                break;

                            case "Português":
                                if(isBrazilClient)
                                {
                                    cosignerPaternalName = cosignerLastName;
                                }
                                customerLastName = customerPaternalName;
                                cosignerLastName = cosignerPaternalName;
                                break;
                        }
                    }

                    // Same assembly as the home flow, but run on the aligned values above;
                    // updateOrder below stores both the raw last name and the derived parts.
                    if (!TextUtils.isEmpty(language)) {

                        switch (language) {

                            case "English":
                                signerFullName = (customerMiddleName != null
                                        && customerMiddleName.length() > 0
                                        && !TextUtils.isEmpty(customerMiddleName)
                                        && !customerMiddleName.equals("null")) ? firstName + " " + customerMiddleName + " " + customerLastName :
                                        firstName + " " + customerLastName;
                                signerPaternalCopy = customerLastName;
                                signerLastNameCopy = customerLastName;
                                signerMaternalCopy = "";

                                cosignerFullName = (cosignerMiddleName != null
                                        && cosignerMiddleName.length() > 0
                                        && !TextUtils.isEmpty(cosignerMiddleName)
                                        && !cosignerMiddleName.equals("null")) ? cosignerFirstName + " " + cosignerMiddleName + " " + cosignerLastName :
                                        cosignerFirstName + " " + cosignerLastName;
                                cosignerPaternalCopy = cosignerLastName;
                                cosignerLastNameCopy = cosignerLastName;
                                cosignerMaternalCopy = "";

                                break;

                            case "Español":

                                if(isBrazilClient)
                                {
                                    cosignerPaternalName = cosignerLastName;
                                }

                                signerFullName = (customerMiddleName != null
                                        && customerMiddleName.length() > 0
                                        && !TextUtils.isEmpty(customerMiddleName)
                                        && !customerMiddleName.equals("null")) ? firstName + " " + customerMiddleName + " " + customerPaternalName + " " + customerMaternalName :
                                        firstName + " " + customerPaternalName + " " + customerMaternalName;
                                signerPaternalCopy = customerPaternalName;
                                signerLastNameCopy = customerPaternalName;
                                signerMaternalCopy = customerMaternalName;

                                cosignerFullName = (cosignerMiddleName != null
                                        && cosignerMiddleName.length() > 0
                                        && !TextUtils.isEmpty(cosignerMiddleName)
                                        && !cosignerMiddleName.equals("null")) ? cosignerFirstName + " " + cosignerMiddleName + " " + cosignerPaternalName + " " + cosignerMaternalName :
                                        cosignerFirstName + " " + cosignerPaternalName + " " + cosignerMaternalName;
                                cosignerPaternalCopy = cosignerPaternalName;
                                cosignerLastNameCopy = cosignerPaternalName;
                                cosignerMaternalCopy = cosignerMaternalName;

                                break;

                            case "Português":

                                if(isBrazilClient)
                                {
                                    cosignerPaternalName = cosignerLastName;
                                }

                                signerFullName = (customerMiddleName != null
                                        && customerMiddleName.length() > 0
                                        && !TextUtils.isEmpty(customerMiddleName)
                                        && !customerMiddleName.equals("null")) ? firstName + " " + customerMiddleName + " " + customerMaternalName + " " + customerPaternalName :
                                        firstName + " " + customerMaternalName + " " + customerPaternalName;
                                signerPaternalCopy = customerPaternalName;
                                signerLastNameCopy = customerPaternalName;
                                signerMaternalCopy = customerMaternalName;

                                cosignerFullName = (cosignerMiddleName != null
                                        && cosignerMiddleName.length() > 0
                                        && !TextUtils.isEmpty(cosignerMiddleName)
                                        && !cosignerMiddleName.equals("null")) ? cosignerFirstName + " " + cosignerMiddleName + " " + cosignerMaternalName + " " + cosignerPaternalName :
                                        cosignerFirstName + " " + cosignerMaternalName + " " + cosignerPaternalName;
                                cosignerPaternalCopy = cosignerPaternalName;
                                cosignerLastNameCopy = cosignerPaternalName;
                                cosignerMaternalCopy = cosignerMaternalName;

                                break;
                        }
                    }

                    // Brazil with a witness goes to the witness step exactly as in the home flow,
                    // with orderId included in the intent.
                    if(isBrazilClient) {
                        if(witnessValue !=null && witnessValue.length()>0 && !TextUtils.isEmpty(witnessValue) && !witnessValue.equals("null")){

                        if (witnessValue.equals(getResources().getString(R.string.yes))) {
                            Intent intent = new Intent();
                            intent.putExtra("distCountryCode", distributorCountryCode);
                            intent.putExtra("distNumber", distributorNumber);
                            intent.putExtra("distName", distributorName);
                            intent.putExtra("distCountryName", distributorCountryName);
                            intent.putExtra("mOrderId", orderId);
                            intent.putExtra("DistributorEmail", distributorEmail);
                            intent.putExtra("salesCode", salesCode);
                            intent.putExtra("distributorSalesCode", distributorSalesCode);
                            intent.putExtra("enable_payments", paymentsEnabled);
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
                            intent.putExtra("esign_witness_value", witnessValue);
                            intent.putExtra("first_name", firstName);
                            intent.putExtra("middle_name", customerMiddleName);
                            intent.putExtra("last_name", customerLastName);
                            intent.putExtra("paternal_name", customerPaternalName);
                            intent.putExtra("maternal_name", customerMaternalName);
                            intent.putExtra("customer_email", customerEmail);
                            intent.putExtra("customer_prefered_lang", customerPreferredLang);
                            intent.putExtra("customer_include_english_copie", includeEnglishCopy);
                            intent.putExtra("customer_state", customerState);
                            intent.putExtra("customer_state_abbrevation", customerStateAbbreviation);
                            intent.putExtra("customer_address", customerAddress);
                            intent.putExtra("customer_apartment", customerApartment);
                            intent.putExtra("customer_city", customerCity);
                            intent.putExtra("customer_postalcode", customerPostalCode);
                            intent.putExtra("customer_wheretocontact", customerWhereToContact);
                            intent.putExtra("customer_home_cell_phone", customerHomeCellPhone);
                            intent.putExtra("customer_work_phone", customerWorkPhone);
                            intent.putExtra("customer_extension", customerExtension);
                            intent.putExtra("customer_colony", customerColony);
                            intent.putExtra("customer_streets", customerStreets);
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
                            intent.putExtra("is_witness_cosigner", true);

                            if (screenType.equals("Order Esign Resubmit") || screenType.equals("Order Esign Resubmit edit")) {
                                intent.putExtra("esign_matchtype", esignMatchType);
                                intent.putExtra("match_to_envelopeid", matchToEnvelopeId);
                            }
                            intent.setClass(this, EsignStepFiveWitnessOneActivity.class);
                            startActivity(intent);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                        else{

                            // Like the insert, updateOrder takes its values by position. It
                            // receives cosignerConfirmEmail, which after isSameEmail equals cosignerEmail
                            // apart from case, and cosignerCellPhone as typed, with its formatting
                            // characters.
                            Log.e("mSameAddress", sameAddressAsCustomer);
                            SelronixApp.getDatabase(EsignStepFourActivty.this)
                                    .orderDao()
                                    .updateOrder(orderId, distributorNumber, distributorName, distributorCountryCode, distributorCountryName, firstName,
                                            customerMiddleName, signerPaternalCopy, signerMaternalCopy, signerLastNameCopy, signerFullName,
                                            paymentsEnabled, apiOrderId, new Date(), client, esignTypeFlag, esignModeFlag, "true",
                                            salesperson, salespersonEmail, esignOrderType, esignOrderMode, esignOrderModeBy, customerPreferredLang, customerEmail, includeEnglishCopy,
                                            customerAddress, customerApartment, customerCity, customerState, customerStateAbbreviation, customerPostalCode, customerWhereToContact,
                                            customerHomeCellPhone, customerWorkPhone, customerExtension,
                                            "true", cosignerFirstName, cosignerMiddleName, cosignerLastName, cosignerLastNameCopy, cosignerMaternalCopy,
                                            cosignerConfirmEmail, cosignerFullName, cosignerCellPhone, sameAddressAsCustomer, esignMatchType,
                                            matchToEnvelopeId, customerColony, customerStreets, witnessValue,"","","","","","",buildEsignatureModels(orderApproval));
                            if(progressDialog!=null)
                            {
                                progressDialog.dismiss();
                            }
                            // A first-time resubmit returns to the main screen. The documents-list
                            // and resubmit-edit screens instead call finishAffinity, which closes
                            // this activity and those below it in the task with the same affinity.
                            if (screenType.equals("Order Esign Resubmit")) {
                                Intent intent = new Intent(EsignStepFourActivty.this, OrderMainScreenActivity.class);
                                intent.putExtra("isAnimationFlag", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                finishAffinity();
                            }

                        }
                        }else{
                            if(progressDialog!=null)
                            {
                                progressDialog.dismiss();
                            }
                            setNextButtonVisible(true);
                            return;
                        }
                    }else {

                        // Non-Brazil update, identical to the Brazil no-witness branch above.
                        Log.e("mSameAddress", sameAddressAsCustomer);
                        SelronixApp.getDatabase(EsignStepFourActivty.this)
                                .orderDao()
                                .updateOrder(orderId, distributorNumber, distributorName, distributorCountryCode, distributorCountryName, firstName,
                                        customerMiddleName, signerPaternalCopy, signerMaternalCopy, signerLastNameCopy, signerFullName,
                                        paymentsEnabled, apiOrderId, new Date(), client, esignTypeFlag, esignModeFlag, "true",
                                        salesperson, salespersonEmail, esignOrderType, esignOrderMode, esignOrderModeBy, customerPreferredLang, customerEmail, includeEnglishCopy,
                                        customerAddress, customerApartment, customerCity, customerState, customerStateAbbreviation, customerPostalCode, customerWhereToContact,
                                        customerHomeCellPhone, customerWorkPhone, customerExtension,
                                        "true", cosignerFirstName, cosignerMiddleName, cosignerLastName, cosignerLastNameCopy, cosignerMaternalCopy,
                                        cosignerConfirmEmail, cosignerFullName, cosignerCellPhone, sameAddressAsCustomer, esignMatchType,
                                        matchToEnvelopeId, customerColony, customerStreets, witnessValue,"","","","","","",buildEsignatureModels(orderApproval));
                        if(progressDialog!=null)
                        {
                            progressDialog.dismiss();
                        }
                        if (screenType.equals("Order Esign Resubmit")) {
                            Intent intent = new Intent(EsignStepFourActivty.this, OrderMainScreenActivity.class);
                            intent.putExtra("isAnimationFlag", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            finishAffinity();
                        }
                    }
                }
            }

        } catch (Exception e) {
            // OK is shown again before the error screen opens, since the chain that hid it has
            // stopped.
            setNextButtonVisible(true);
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Repaints empty required fields once OK has been pressed and does nothing before that. It
     * re-reads every field into the string fields, marks an empty first name, email, confirm email
     * or phone red, then checks the language's surname field: the last name for English, the
     * paternal name for Español and Português. A filled surname returns early and an empty one is
     * marked red.
     */
    private void highlightEmptyFields() {
        try {
            if (submitting) {
                if (cosignerFirstNameEt != null) {
                    cosignerFirstName = cosignerFirstNameEt.getText().toString().trim();
                }
                if (cosignerMiddleNameEt != null) {
                    cosignerMiddleName = cosignerMiddleNameEt.getText().toString().trim();
                }
                if (cosignerLastNameEt != null) {
                    cosignerLastName = cosignerLastNameEt.getText().toString().trim();
                }
                if (cosignerPaternalNameEt != null) {
                    cosignerPaternalName = cosignerPaternalNameEt.getText().toString().trim();
                }
                if (cosignerMaternalNameEt != null) {
                    cosignerMaternalName = cosignerMaternalNameEt.getText().toString().trim();
                }
                if (emailEt != null) {
                    cosignerEmail = emailEt.getText().toString().trim();
                }
                if (confirmEmailEt != null) {
                    cosignerConfirmEmail = confirmEmailEt.getText().toString().trim();
                }
                if(cellPhoneEt!=null){
                    cosignerCellPhone = cellPhoneEt.getText().toString().trim();
                }

                if (TextUtils.isEmpty(cosignerFirstName) && cosignerFirstNameEt != null) {

                    cosignerFirstNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                    cosignerFirstNameEt.setTextColor(Color.WHITE);
                }
                if (TextUtils.isEmpty(cosignerEmail) && emailEt != null) {

                    emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                    emailEt.setTextColor(Color.WHITE);
                }
                if (TextUtils.isEmpty(cosignerConfirmEmail) && confirmEmailEt != null) {

                    confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                    confirmEmailEt.setTextColor(Color.WHITE);
                }
                if (TextUtils.isEmpty(cosignerCellPhone) && cellPhoneEt != null){
                    cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                    cellPhoneEt.setTextColor(Color.WHITE);
                }

                // Which surname is required is decided here by language alone.
                if (!TextUtils.isEmpty(language)) {

                    switch (language) {
                        case "English": {
                            if (!TextUtils.isEmpty(cosignerLastName)) {

                                return;
                            } else {
                                cosignerLastNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                cosignerLastNameEt.setTextColor(Color.WHITE);
                            }

                            break;
                        }

                        case "Español": {

                            if (!TextUtils.isEmpty(cosignerPaternalName)) {

                                return;
                            } else {
                                cosignerPaternalNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                cosignerPaternalNameEt.setTextColor(Color.WHITE);
                            }
                            break;
                        }

                        case "Português": {

                            if (!TextUtils.isEmpty(cosignerPaternalName)) {

                                return;
                            } else {
                                cosignerPaternalNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                cosignerPaternalNameEt.setTextColor(Color.WHITE);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }


    /**
     * This functionality checks whether Two email are not same.
     */
    private boolean isDifferentIgnoreCase(String salespersonemail, String cosignerEmail) {
        // Returns false when either address is null, and also when the two match ignoring case, so
        // the cosigner cannot reuse the salesperson's email in any capitalization.
        return salespersonemail != null && cosignerEmail != null && !salespersonemail.equalsIgnoreCase(cosignerEmail);
    }

    private void setBrazilClient(String client){

        // Only "BZ" in any case sets the flag; null, empty and the text "null" all give false.
        if (client != null && client.length() > 0 && !TextUtils.isEmpty(client) && !client.equals("null") && client.equalsIgnoreCase("BZ")) {
            isBrazilClient = true;
        } else {
            isBrazilClient = false;
        }
        System.out.println("EsignStepTwoActivity saveMexicoClient isBrazilClient "+isBrazilClient);
    }

    private void setMexicoClient(String client){

        // Mirrors setBrazilClient for the code "MX".
        if (client != null && client.length() > 0 && !TextUtils.isEmpty(client) && !client.equals("null") && client.equalsIgnoreCase("MX")) {
            isMexicoClient = true;
        } else {
            isMexicoClient = false;
        }
        System.out.println("EsignStepTwoActivity saveMexicoClient isMexicoClient "+isMexicoClient);
    }

    private void storeValidatedEmail(String email, Boolean mIsValidEmail) {
        // Clearing first keeps a single entry, so isEmailValidated answers true only for the most recently
        // checked address. responseHandler always passes true here, meaning "already checked",
        // whatever the server said about the address existing.
        emailExistenceCache.clear();
        emailExistenceCache.put(email, mIsValidEmail);
    }

    /**
     * Focus handler for the form fields. Gaining focus shows the selected style with black text
     * and a cursor. Losing it restores the plain white-text style, clears any error marker and
     * runs highlightEmptyFields, so an empty required field turns red again after a submit attempt.
     */
    private void onFieldFocusChanged(EditText editText, boolean action) {
        try {
            if (action) {
                editText.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                editText.setTextColor(Color.BLACK);
                editText.setCursorVisible(true);
            } else {
                editText.setBackgroundResource(R.drawable.rounded_border_text_view);
                editText.setTextColor(Color.WHITE);
                editText.setError(null);
                highlightEmptyFields();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                // This catch reports a different error source from the rest of the class.
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Format checks for the layouts with first, middle and last name: English, and Brazil in any
     * language. The combined test runs every check once; when one fails, the cascade below finds
     * the first failure in field order so the alert names the right field. If only isEmailValidated fails, the
     * email has not been checked yet: checkEmailAvailability starts the server check with isBackgroundProcess true and
     * validateFieldsForEnglish returns, leaving OK hidden until the reply calls validatePhoneNumberLength. When everything passes, validatePhoneNumberLength runs
     * directly.
     */
    private void validateFieldsForEnglish() {
        try {
            if (!matchesNamePattern(cosignerFirstName)
                    || !matchesNamePattern(cosignerMiddleName)
                    || !matchesNamePattern(cosignerLastName)
                    || !isValidEmail(cosignerEmail)
                    || !isValidEmail(cosignerConfirmEmail)
                    || !isSameEmail(cosignerEmail, cosignerConfirmEmail)
                    || !isDifferentIgnoreCase(salespersonEmail, cosignerEmail)
                    || !isEmailValidated(cosignerConfirmEmail)) {
                // Defaults are overwritten by the cascade; they only matter if no branch assigns.
                EditText editText = cosignerFirstNameEt;
                String message = getResources().getString(R.string.invalid);

                if (!matchesNamePattern(cosignerFirstName)) {
                    editText = cosignerFirstNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!matchesNamePattern(cosignerMiddleName)) {
                    editText = cosignerMiddleNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!matchesNamePattern(cosignerLastName)) {
                    editText = cosignerLastNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!isValidEmail(cosignerEmail)) {
                    editText = emailEt;
                    message = getResources().getString(R.string.invalid_email);
                } else if (!isValidEmail(cosignerConfirmEmail)) {
                    editText = confirmEmailEt;
                    message = getResources().getString(R.string.invalid_email);
                } else if (!isSameEmail(cosignerEmail, cosignerConfirmEmail)) {
                    editText = emailEt;
                    message = getResources().getString(R.string.compare_email);
                }else if (!isDifferentIgnoreCase(salespersonEmail, cosignerEmail)) {
                    editText = emailEt;
                    message = getResources().getString(R.string.salesperson_cosigner_email);
                } else {
                    // Reaching this branch means every format check passed and only the email
                    // existence is unknown.
                    if (!isEmailValidated(cosignerConfirmEmail)) {
                        checkEmailAvailability(cosignerConfirmEmail, true);
                    }
                    // No alert on this path; responseHandler carries the chain on.
                    return;
                }
                // showFieldError shows OK again when its alert is dismissed.
                showFieldError(editText, message);
            } else {
                validatePhoneNumberLength();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
            setNextButtonVisible(true);
        }
    }

    /**
     * Portuguese layout outside Brazil: the same sequence as validateFieldsForEnglish, but the surname checks apply to
     * the paternal and maternal fields instead of the last name.
     */
    private void validateFieldsForPortuguese() {
        try {

            if (!matchesNamePattern(cosignerFirstName)
                    || !matchesNamePattern(cosignerMiddleName)
                    || !matchesNamePattern(cosignerPaternalName)
                    || !matchesNamePattern(cosignerMaternalName)
                    || !isValidEmail(cosignerEmail)
                    || !isValidEmail(cosignerConfirmEmail)
                    || !isSameEmail(cosignerEmail, cosignerConfirmEmail)
                    || !isDifferentIgnoreCase(salespersonEmail, cosignerEmail)
                    || !isEmailValidated(cosignerConfirmEmail)) {
                EditText editText = cosignerFirstNameEt;
                String message = getResources().getString(R.string.invalid);

                if (!matchesNamePattern(cosignerFirstName)) {
                    editText = cosignerFirstNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!matchesNamePattern(cosignerMiddleName)) {
                    editText = cosignerMiddleNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!matchesNamePattern(cosignerPaternalName)) {
                    editText = cosignerPaternalNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!matchesNamePattern(cosignerMaternalName)) {
                    editText = cosignerMaternalNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!isValidEmail(cosignerEmail)) {
                    editText = emailEt;
                    message = getResources().getString(R.string.invalid_email);
                } else if (!isValidEmail(cosignerConfirmEmail)) {
                    editText = confirmEmailEt;
                    message = getResources().getString(R.string.invalid_email);
                } else if (!isSameEmail(cosignerEmail, cosignerConfirmEmail)) {
                    editText= emailEt;
                    message = getResources().getString(R.string.compare_email);
                }else if (!isDifferentIgnoreCase(salespersonEmail, cosignerEmail)) {
                    editText= emailEt;
                    message = getResources().getString(R.string.salesperson_cosigner_email);
                } else {
                    // As in validateFieldsForEnglish, an unchecked email starts the background check and the reply
                    // decides whether validatePhoneNumberLength runs.
                    if (!isEmailValidated(cosignerConfirmEmail)) {
                        checkEmailAvailability(cosignerConfirmEmail, true);
                    }
                    return;
                }
                showFieldError(editText, message);
            } else {
                validatePhoneNumberLength();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
            setNextButtonVisible(true);
        }
    }


    /**
     * Spanish layout outside Brazil; its checks match validateFieldsForPortuguese's one for one.
     */
    private void validateFieldsForSpanish() {
        try {

            if (!matchesNamePattern(cosignerFirstName)
                    || !matchesNamePattern(cosignerMiddleName)
                    || !matchesNamePattern(cosignerPaternalName)
                    || !matchesNamePattern(cosignerMaternalName)
                    || !isValidEmail(cosignerEmail)
                    || !isValidEmail(cosignerConfirmEmail)
                    || !isSameEmail(cosignerEmail, cosignerConfirmEmail)
                    || !isDifferentIgnoreCase(salespersonEmail, cosignerEmail)
                    || !isEmailValidated(cosignerConfirmEmail)) {
                EditText editText = cosignerFirstNameEt;
                String message = getResources().getString(R.string.invalid);

                if (!matchesNamePattern(cosignerFirstName)) {
                    editText = cosignerFirstNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!matchesNamePattern(cosignerMiddleName)) {
                    editText = cosignerMiddleNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!matchesNamePattern(cosignerPaternalName)) {
                    editText = cosignerPaternalNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!matchesNamePattern(cosignerMaternalName)) {
                    editText = cosignerMaternalNameEt;
                    message = getResources().getString(R.string.invalid);
                } else if (!isValidEmail(cosignerEmail)) {
                    editText = emailEt;
                    message = getResources().getString(R.string.invalid_email);
                } else if (!isValidEmail(cosignerConfirmEmail)) {
                    editText = confirmEmailEt;
                    message = getResources().getString(R.string.invalid_email);
                } else if (!isSameEmail(cosignerEmail, cosignerConfirmEmail)) {
                    editText = emailEt;
                    message = getResources().getString(R.string.compare_email);
                }else if (!isDifferentIgnoreCase(salespersonEmail, cosignerEmail)) {
                    editText = emailEt;
                    message = getResources().getString(R.string.salesperson_cosigner_email);
                } else {
                    if (!isEmailValidated(cosignerConfirmEmail)) {
                        checkEmailAvailability(cosignerConfirmEmail, true);
                    }
                    return;
                }
                showFieldError(editText, message);
            } else {
                validatePhoneNumberLength();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
            setNextButtonVisible(true);
        }
    }

    /**
     * Shows a non-cancelable alert tied to one field. Pressing OK unlocks the form fields, focuses
     * the given field, forces the keyboard open, clears dialogShowing and shows OK again. Because
     * dialogShowing is checked before show(), a second call while an alert is up builds a dialog
     * that is never shown, and only the first alert's field gets focus.
     */
    private void showFieldError(final EditText editText, String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(EsignStepFourActivty.this).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.selronix));
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setEditTextState(cosignerFirstNameEt, false);
                        setEditTextState(cosignerMiddleNameEt, false);
                        setEditTextState(cosignerLastNameEt, false);
                        setEditTextState(cosignerMaternalNameEt, false);
                        setEditTextState(cosignerPaternalNameEt, false);
                        setEditTextState(emailEt, false);
                        setEditTextState(confirmEmailEt, false);
                        setEditTextState(cellPhoneEt,false);

                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        // Cleared before the dialog closes so the next showFieldError call can show its alert.
                        dialogShowing = false;
                        setNextButtonVisible(true);
                        dialog.dismiss();
                    }
                });

        if (!dialogShowing) {
            alertDialog.show();
            dialogShowing = true;
        }
    }

    /**
     * First step of the OK chain. It copies all eight fields into the string fields, then checks
     * that the fields required for the language and client are filled: first name, email, confirm
     * email and phone always, plus the last name for English and Brazil, or the paternal name for
     * Español and Português elsewhere. When all are present it passes to validateFieldsForEnglish, validateFieldsForSpanish or validateFieldsForPortuguese; otherwise
     * it marks empty fields red and shows a generic error dialog.
     */
    private void validateAndSubmit() {
        try {
            cosignerFirstName = cosignerFirstNameEt.getText().toString().trim();
            cosignerMiddleName = cosignerMiddleNameEt.getText().toString().trim();
            cosignerLastName = cosignerLastNameEt.getText().toString().trim();
            cosignerMaternalName = cosignerMaternalNameEt.getText().toString().trim();
            cosignerPaternalName = cosignerPaternalNameEt.getText().toString().trim();
            cosignerEmail = emailEt.getText().toString().trim();
            cosignerConfirmEmail = confirmEmailEt.getText().toString().trim();
            cosignerCellPhone = cellPhoneEt.getText().toString().trim();

            // With an empty or unmatched language no branch runs.
            if (!TextUtils.isEmpty(language)) {
                switch (language) {
                    case "English": {
                        if (!TextUtils.isEmpty(cosignerFirstName)
                                && !TextUtils.isEmpty(cosignerLastName)
                                && !TextUtils.isEmpty(cosignerEmail)
                                && !TextUtils.isEmpty(cosignerConfirmEmail)
                                && !TextUtils.isEmpty(cosignerCellPhone)) {
                            validateFieldsForEnglish();
                        } else {
                            // Filled fields are unlocked in the plain style; an empty first name
                            // also takes focus so the user starts there.
                            if (!TextUtils.isEmpty(cosignerFirstName)) {

                                setEditTextState(cosignerFirstNameEt, false);
                            } else {
                                cosignerFirstNameEt.setCursorVisible(true);
                                cosignerFirstNameEt.setFocusable(true);
                                cosignerFirstNameEt.setFocusableInTouchMode(true);
                                cosignerFirstNameEt.requestFocus();
                                cosignerFirstNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(cosignerLastName)) {
                                setEditTextState(cosignerLastNameEt, false);
                            } else {
                                cosignerLastNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(cosignerEmail)) {
                                setEditTextState(emailEt, false);
                            } else {
                                emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(cosignerConfirmEmail)) {
                                setEditTextState(confirmEmailEt, false);
                            } else {
                                confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if(!TextUtils.isEmpty(cosignerCellPhone)){
                                setEditTextState(cellPhoneEt,false);
                            } else {
                                cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            // The dialog's OK resets styles with resetEditTextStates, then repeats the marking,
                            // moves focus to the first missing name with focusEditText, shows OK and clears
                            // submitting, so highlightEmptyFields stops repainting until OK is pressed again.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EsignStepFourActivty.this);
                            alertDialog.setTitle(getResources().getString(R.string.error_alert));
                            alertDialog.setMessage(getResources().getString(R.string.error_message));
                            alertDialog.setCancelable(false);
                            alertDialog.setPositiveButton(
                                    getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            resetEditTextStates();

                                            if (!TextUtils.isEmpty(cosignerFirstName)) {
                                                setEditTextState(cosignerFirstNameEt, false);
                                                if (!TextUtils.isEmpty(cosignerLastName)) {
                                                    setEditTextState(cosignerLastNameEt, false);
                                                } else {
                                                    focusEditText(cosignerLastNameEt);
                                                }
                                            } else {
                                                focusEditText(cosignerFirstNameEt);
                                                if (TextUtils.isEmpty(cosignerLastName)) {
                                                    cosignerLastNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                            }
                                            if (TextUtils.isEmpty(cosignerEmail)) {
                                                emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                            }
                                            if (TextUtils.isEmpty(cosignerConfirmEmail)) {
                                                confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                            }
                                            if(TextUtils.isEmpty(cosignerCellPhone)){
                                                cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                                            }
                                            setNextButtonVisible(true);
                                            submitting = false;
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog1 = alertDialog.create();
                            alertDialog1.show();
                        }
                        break;
                    }

                    case "Español": {
                        // Brazil uses the last-name row in every language, so its required set
                        // matches English and it validates with validateFieldsForEnglish.
                        if(isBrazilClient)
                        {
                            if (!TextUtils.isEmpty(cosignerFirstName)
                                    && !TextUtils.isEmpty(cosignerLastName)
                                    && !TextUtils.isEmpty(cosignerEmail)
                                    && !TextUtils.isEmpty(cosignerConfirmEmail)
                                    && !TextUtils.isEmpty(cosignerCellPhone)) {
                                validateFieldsForEnglish();
                            } else {
                                if (!TextUtils.isEmpty(cosignerFirstName)) {
                                    setEditTextState(cosignerFirstNameEt, false);
                                } else {
                                    cosignerFirstNameEt.setCursorVisible(true);
                                    cosignerFirstNameEt.setFocusable(true);
                                    cosignerFirstNameEt.setFocusableInTouchMode(true);
                                    cosignerFirstNameEt.requestFocus();
                                    cosignerFirstNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerLastName)) {
                                    setEditTextState(cosignerLastNameEt, false);
                                } else {
                                    cosignerLastNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerEmail)) {
                                    setEditTextState(emailEt, false);
                                } else {
                                    emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerConfirmEmail)) {
                                    setEditTextState(confirmEmailEt, false);
                                } else {
                                    confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if(!TextUtils.isEmpty(cosignerCellPhone)){
                                    setEditTextState(cellPhoneEt,false);
                                } else {
                                    cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }

                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EsignStepFourActivty.this);
                                alertDialog.setTitle(getResources().getString(R.string.error_alert));
                                alertDialog.setMessage(getResources().getString(R.string.error_message));
                                alertDialog.setCancelable(false);
                                alertDialog.setPositiveButton(
                                        getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(cosignerFirstName)) {
                                                    setEditTextState(cosignerFirstNameEt, false);
                                                    if (!TextUtils.isEmpty(cosignerLastName)) {
                                                        setEditTextState(cosignerLastNameEt, false);
                                                    } else {
                                                        focusEditText(cosignerLastNameEt);
                                                    }
                                                } else {
                                                    focusEditText(cosignerFirstNameEt);
                                                    if (TextUtils.isEmpty(cosignerLastName)) {
                                                        cosignerLastNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                    }
                                                }
                                                if (TextUtils.isEmpty(cosignerEmail)) {
                                                    emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                if (TextUtils.isEmpty(cosignerConfirmEmail)) {
                                                    confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                if(TextUtils.isEmpty(cosignerCellPhone)){
                                                    cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                setNextButtonVisible(true);
                                                submitting = false;
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog1 = alertDialog.create();
                                alertDialog1.show();
                            }
                            break;
                        } else {
                            // Outside Brazil, Español requires the paternal name and validates
                            // with validateFieldsForSpanish.
                            if (!TextUtils.isEmpty(cosignerFirstName)
                                    && !TextUtils.isEmpty(cosignerPaternalName)
                                    && !TextUtils.isEmpty(cosignerEmail)
                                    && !TextUtils.isEmpty(cosignerConfirmEmail)
                                    && !TextUtils.isEmpty(cosignerCellPhone)) {
                                validateFieldsForSpanish();
                            } else {
                                if (!TextUtils.isEmpty(cosignerFirstName)) {
                                    setEditTextState(cosignerFirstNameEt, false);
                                } else {
                                    cosignerFirstNameEt.setCursorVisible(true);
                                    cosignerFirstNameEt.setFocusable(true);
                                    cosignerFirstNameEt.setFocusableInTouchMode(true);
                                    cosignerFirstNameEt.requestFocus();
                                    cosignerFirstNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerPaternalName)) {
                                    setEditTextState(cosignerPaternalNameEt, false);
                                } else {
                                    cosignerPaternalNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerEmail)) {
                                    setEditTextState(emailEt, false);
                                } else {
                                    emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerConfirmEmail)) {
                                    setEditTextState(confirmEmailEt, false);
                                } else {
                                    confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if(!TextUtils.isEmpty(cosignerCellPhone)){
                                    setEditTextState(cellPhoneEt,false);
                                } else {
                                    cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                // These two fields are painted red after the per-field marking,
                                // whatever their content.
                                cosignerFirstNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                cosignerPaternalNameEt.setBackgroundResource(R.drawable.error_edit_bg);

                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EsignStepFourActivty.this);
                                alertDialog.setTitle(getResources().getString(R.string.error_alert));
                                alertDialog.setMessage(getResources().getString(R.string.error_message));
                                alertDialog.setCancelable(false);
                                alertDialog.setPositiveButton(
                                        getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(cosignerFirstName)) {
                                                    setEditTextState(cosignerFirstNameEt, false);
                                                    if (!TextUtils.isEmpty(cosignerPaternalName)) {
                                                        setEditTextState(cosignerPaternalNameEt, false);
                                                    } else {
                                                        focusEditText(cosignerPaternalNameEt);
                                                    }
                                                } else {
                                                    focusEditText(cosignerFirstNameEt);
                                                    if (TextUtils.isEmpty(cosignerPaternalName)) {
                                                        cosignerPaternalNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                    }
                                                }
                                                if (TextUtils.isEmpty(cosignerEmail)) {
                                                    emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                if (TextUtils.isEmpty(cosignerConfirmEmail)) {
                                                    confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                if(TextUtils.isEmpty(cosignerCellPhone)){
                                                    cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                setNextButtonVisible(true);
                                                submitting = false;
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog1 = alertDialog.create();
                                alertDialog1.show();
                            }
                            break;
                        }
                    }

                    case "Português": {
                        // Português for Brazil follows the same rules as Español for Brazil.
                        if(isBrazilClient)
                        {
                            if (!TextUtils.isEmpty(cosignerFirstName)
                                    && !TextUtils.isEmpty(cosignerLastName)
                                    && !TextUtils.isEmpty(cosignerEmail)
                                    && !TextUtils.isEmpty(cosignerConfirmEmail)
                                    && !TextUtils.isEmpty(cosignerCellPhone)) {
                                validateFieldsForEnglish();
                            } else {
                                if (!TextUtils.isEmpty(cosignerFirstName)) {
                                    setEditTextState(cosignerFirstNameEt, false);
                                } else {
                                    cosignerFirstNameEt.setCursorVisible(true);
                                    cosignerFirstNameEt.setFocusable(true);
                                    cosignerFirstNameEt.setFocusableInTouchMode(true);
                                    cosignerFirstNameEt.requestFocus();
                                    cosignerFirstNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerLastName)) {
                                    setEditTextState(cosignerLastNameEt, false);
                                } else {
                                    cosignerLastNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerEmail)) {
                                    setEditTextState(emailEt, false);
                                } else {
                                    emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerConfirmEmail)) {
                                    setEditTextState(confirmEmailEt, false);
                                } else {
                                    confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerCellPhone)) {
                                    setEditTextState(cellPhoneEt, false);
                                } else {
                                    cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EsignStepFourActivty.this);
                                alertDialog.setTitle(getResources().getString(R.string.error_alert));
                                alertDialog.setMessage(getResources().getString(R.string.error_message));
                                alertDialog.setCancelable(false);
                                alertDialog.setPositiveButton(
                                        getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                resetEditTextStates();

                                                if (!TextUtils.isEmpty(cosignerFirstName)) {
                                                    setEditTextState(cosignerFirstNameEt, false);
                                                    if (!TextUtils.isEmpty(cosignerLastName)) {
                                                        setEditTextState(cosignerLastNameEt, false);
                                                    } else {
                                                        focusEditText(cosignerLastNameEt);
                                                    }
                                                } else {
                                                    focusEditText(cosignerFirstNameEt);
                                                    if (TextUtils.isEmpty(cosignerLastName)) {
                                                        cosignerLastNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                    }
                                                }
                                                if (TextUtils.isEmpty(cosignerEmail)) {
                                                    emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                if (TextUtils.isEmpty(cosignerConfirmEmail)) {
                                                    confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                if (TextUtils.isEmpty(cosignerCellPhone)) {
                                                    cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                setNextButtonVisible(true);
                                                submitting = false;
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog1 = alertDialog.create();
                                alertDialog1.show();
                            }
                            break;
                        }
                        else {
                            // Outside Brazil, Português requires the paternal name and validates
                            // with validateFieldsForPortuguese.
                            if (!TextUtils.isEmpty(cosignerFirstName)
                                    && !TextUtils.isEmpty(cosignerPaternalName)
                                    && !TextUtils.isEmpty(cosignerEmail)
                                    && !TextUtils.isEmpty(cosignerConfirmEmail)
                                    && !TextUtils.isEmpty(cosignerCellPhone)) {
                                validateFieldsForPortuguese();
                            } else {
                                if (!TextUtils.isEmpty(cosignerFirstName)) {
                                    setEditTextState(cosignerFirstNameEt, false);
                                } else {
                                    cosignerFirstNameEt.setCursorVisible(true);
                                    cosignerFirstNameEt.setFocusable(true);
                                    cosignerFirstNameEt.setFocusableInTouchMode(true);
                                    cosignerFirstNameEt.requestFocus();
                                    cosignerFirstNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerPaternalName)) {
                                    setEditTextState(cosignerPaternalNameEt, false);
                                } else {
                                    cosignerPaternalNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerEmail)) {
                                    setEditTextState(emailEt, false);
                                } else {
                                    emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerConfirmEmail)) {
                                    setEditTextState(confirmEmailEt, false);
                                } else {
                                    confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                if (!TextUtils.isEmpty(cosignerCellPhone)) {
                                    setEditTextState(cellPhoneEt, false);
                                } else {
                                    cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                                }
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EsignStepFourActivty.this);
                                alertDialog.setTitle(getResources().getString(R.string.error_alert));
                                alertDialog.setMessage(getResources().getString(R.string.error_message));
                                alertDialog.setCancelable(false);
                                alertDialog.setPositiveButton(
                                        getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                resetEditTextStates();
                                                // Only this dialog also hides every cursor with hideAllCursors
                                                // before restyling.
                                                hideAllCursors();

                                                if (!TextUtils.isEmpty(cosignerFirstName)) {
                                                    setEditTextState(cosignerFirstNameEt, false);
                                                    if (!TextUtils.isEmpty(cosignerPaternalName)) {
                                                        setEditTextState(cosignerPaternalNameEt, false);
                                                    } else {
                                                        focusEditText(cosignerPaternalNameEt);
                                                    }
                                                } else {
                                                    focusEditText(cosignerFirstNameEt);
                                                    if (TextUtils.isEmpty(cosignerPaternalName)) {
                                                        cosignerPaternalNameEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                    }
                                                }
                                                if (TextUtils.isEmpty(cosignerEmail)) {
                                                    emailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                if (TextUtils.isEmpty(cosignerConfirmEmail)) {
                                                    confirmEmailEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                if (TextUtils.isEmpty(cosignerCellPhone)) {
                                                    cellPhoneEt.setBackgroundResource(R.drawable.error_edit_bg);
                                                }
                                                setNextButtonVisible(true);
                                                submitting = false;
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog1 = alertDialog.create();
                                alertDialog1.show();
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
            setNextButtonVisible(true);
        }
    }

    /**
     * Hides the cursor in all eight fields without changing their focusability or style.
     */
    private void hideAllCursors() {
        try {
            cosignerFirstNameEt.setCursorVisible(false);
            cosignerMiddleNameEt.setCursorVisible(false);
            cosignerLastNameEt.setCursorVisible(false);
            cosignerMaternalNameEt.setCursorVisible(false);
            cosignerPaternalNameEt.setCursorVisible(false);
            emailEt.setCursorVisible(false);
            confirmEmailEt.setCursorVisible(false);
            cellPhoneEt.setCursorVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Unlocks all eight fields in the plain style through setEditTextState; the missing-field dialogs call it
     * before marking empty fields again.
     */
    private void resetEditTextStates() {
        try {
            setEditTextState(cosignerFirstNameEt, false);
            setEditTextState(cosignerMiddleNameEt, false);
            setEditTextState(cosignerLastNameEt, false);
            setEditTextState(cosignerMaternalNameEt, false);
            setEditTextState(cosignerPaternalNameEt, false);
            setEditTextState(emailEt, false);
            setEditTextState(confirmEmailEt, false);
            setEditTextState(cellPhoneEt,false);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Shapes the form for the language and client and prefills it from the values loadIntentExtras
     * read. Each branch sets which name rows show and the keyboard action options, then copies
     * every value that is non-empty and not the text "null" into its field and into the matching
     * cached field used for watcher rollbacks. The phone is reformatted for the client before
     * display, and the same-address checkbox follows sameAddressAsCustomer. Português also
     * reorders the cosigner rows.
     */
    private void setupLanguageLayout() {
        try {

            if (!TextUtils.isEmpty(language)) {
                switch (language) {

                    case "English": {

                        // For Brazil the middle, maternal and paternal rows are hidden, leaving
                        // first, last, email, confirm and phone.
                        if(isBrazilClient) {

                            cosignerMiddleNameLayout.setVisibility(View.GONE);
                            customerLastNameLayout.setVisibility(View.VISIBLE);
                            maternalNameLayout.setVisibility(View.GONE);
                            cosignerPaternalNameLayout.setVisibility(View.GONE);

                            // Brazil and English layouts set one pair of option values and the
                            // non-Brazil Español and Português layouts another; the email editor
                            // listeners react only to action id 5.
                            cosignerFirstNameEt.setImeOptions(33554437);
                            cosignerLastNameEt.setImeOptions(33554437);
                            emailEt.setImeOptions(33554437);
                            confirmEmailEt.setImeOptions(33554437);
                            cellPhoneEt.setImeOptions(33554438);
                        } else {

                            cosignerMiddleNameLayout.setVisibility(View.VISIBLE);
                            customerLastNameLayout.setVisibility(View.VISIBLE);
                            maternalNameLayout.setVisibility(View.GONE);
                            cosignerPaternalNameLayout.setVisibility(View.GONE);

                            cosignerFirstNameEt.setImeOptions(33554437);
                            cosignerMiddleNameEt.setImeOptions(33554437);
                            cosignerLastNameEt.setImeOptions(33554437);
                            emailEt.setImeOptions(33554437);
                            confirmEmailEt.setImeOptions(33554437);
                            cellPhoneEt.setImeOptions(33554438);
                        }

                        // Prefill skips null, empty and "null" values, so a field gains text only
                        // when a real value came in.
                        if (!TextUtils.isEmpty(cosignerFirstName) && !cosignerFirstName.equalsIgnoreCase("null")) {
                            cachedFirstName = cosignerFirstName;
                            cosignerFirstNameEt.setText(cosignerFirstName);
                        }
                        if (cosignerMiddleName != null
                                && cosignerMiddleName.length() > 0
                                && !TextUtils.isEmpty(cosignerMiddleName)
                                && !cosignerMiddleName.equals("null")) {
                            cachedMiddleName = cosignerMiddleName;
                            cosignerMiddleNameEt.setText(cosignerMiddleName);
                        }
                        if (!TextUtils.isEmpty(cosignerLastName) && !cosignerLastName.equalsIgnoreCase("null")) {
                            cachedLastName = cosignerLastName;
                            cosignerLastNameEt.setText(cosignerLastName);
                        }
                        if (!TextUtils.isEmpty(cosignerEmail) && !cosignerEmail.equalsIgnoreCase("null")) {
                            cachedEmail = cosignerEmail;
                            emailEt.setText(cosignerEmail);
                        }
                        if (!TextUtils.isEmpty(cosignerConfirmEmail) && !cosignerConfirmEmail.equalsIgnoreCase("null")) {
                            cachedConfirmEmail = cosignerConfirmEmail;
                            confirmEmailEt.setText(cosignerConfirmEmail);
                        }
                        // AppUtils.formatPhoneNumber turns the stored number into the display
                        // format for client. The result is also kept in cachedCellPhone, which the
                        // insert in navigateToHomeScreen stores.
                        if (!TextUtils.isEmpty(cosignerCellPhone) && !cosignerCellPhone.equalsIgnoreCase("null")) {
                            System.out.println("ENGLISH before reformat mCosignerCellPhoneStr ::::: "+ cosignerCellPhone);
                            cosignerCellPhone = AppUtils.formatPhoneNumber(cosignerCellPhone, client);
                            System.out.println("ENGLISH after reformat mCosignerCellPhoneStr ::::: "+ cosignerCellPhone);
                            cachedCellPhone = cosignerCellPhone;
                            cellPhoneEt.setText(cosignerCellPhone);
                        }

                        // Anything other than "true" in any case, including null or empty, leaves
                        // the box unchecked.
                        if (!TextUtils.isEmpty(sameAddressAsCustomer) && sameAddressAsCustomer.equalsIgnoreCase("true")) {
                            sameAsCustomerCheckBox.setChecked(true);
                        } else {
                            sameAsCustomerCheckBox.setChecked(false);
                        }
                        break;
                    }

                    case "Español": {

                        if (isBrazilClient){

                            cosignerMiddleNameLayout.setVisibility(View.GONE);
                            customerLastNameLayout.setVisibility(View.VISIBLE);
                            maternalNameLayout.setVisibility(View.GONE);
                            cosignerPaternalNameLayout.setVisibility(View.GONE);

                            cosignerFirstNameEt.setImeOptions(33554437);
                            cosignerLastNameEt.setImeOptions(33554437);
                            emailEt.setImeOptions(33554437);
                            confirmEmailEt.setImeOptions(33554437);
                            cellPhoneEt.setImeOptions(33554438);

                            // Brazil fills the last-name field inside this branch because the
                            // shared code below fills the paternal and maternal fields, which
                            // Brazil hides.
                            if (!TextUtils.isEmpty(cosignerLastName) && !cosignerLastName.equalsIgnoreCase("null")) {
                                cachedLastName = cosignerLastName;
                                cosignerLastNameEt.setText(cosignerLastName);
                            }
                        } else {

                            // Spanish layout outside Brazil: the last-name row is hidden and the
                            // paternal and maternal rows are shown.
                            cosignerMiddleNameLayout.setVisibility(View.VISIBLE);
                            customerLastNameLayout.setVisibility(View.GONE);
                            maternalNameLayout.setVisibility(View.VISIBLE);
                            cosignerPaternalNameLayout.setVisibility(View.VISIBLE);

                            cosignerFirstNameEt.setImeOptions(5);
                            cosignerMiddleNameEt.setImeOptions(5);
                            cosignerPaternalNameEt.setImeOptions(5);
                            cosignerMaternalNameEt.setImeOptions(5);
                            emailEt.setImeOptions(5);
                            confirmEmailEt.setImeOptions(5);
                            cellPhoneEt.setImeOptions(6);
                        }

                        if (!TextUtils.isEmpty(cosignerFirstName) && !cosignerFirstName.equalsIgnoreCase("null")) {
                            cachedFirstName = cosignerFirstName;
                            cosignerFirstNameEt.setText(cosignerFirstName);
                        }
                        if (cosignerMiddleName != null
                                && cosignerMiddleName.length() > 0
                                && !TextUtils.isEmpty(cosignerMiddleName)
                                && !cosignerMiddleName.equals("null")) {
                            cachedMiddleName = cosignerMiddleName;
                            cosignerMiddleNameEt.setText(cosignerMiddleName);
                        }
                        // Paternal and maternal values go into their own fields here, unlike the
                        // English branch, which only fills the last name.
                        if (!TextUtils.isEmpty(cosignerPaternalName) && !cosignerPaternalName.equalsIgnoreCase("null")) {
                            cachedPaternalName = cosignerPaternalName;
                            cosignerPaternalNameEt.setText(cosignerPaternalName);
                        }
                        if (!TextUtils.isEmpty(cosignerMaternalName) && !cosignerMaternalName.equalsIgnoreCase("null")) {
                            cachedMaternalName = cosignerMaternalName;
                            cosignerMaternalNameEt.setText(cosignerMaternalName);
                        }
                        if (!TextUtils.isEmpty(cosignerEmail) && !cosignerEmail.equalsIgnoreCase("null")) {
                            cachedEmail = cosignerEmail;
                            emailEt.setText(cosignerEmail);
                        }
                        if (!TextUtils.isEmpty(cosignerConfirmEmail) && !cosignerConfirmEmail.equalsIgnoreCase("null")) {
                            cachedConfirmEmail = cosignerConfirmEmail;
                            confirmEmailEt.setText(cosignerConfirmEmail);
                        }
                        if (!TextUtils.isEmpty(cosignerCellPhone) && !cosignerCellPhone.equalsIgnoreCase("null")) {
                            System.out.println("SPANISH before reformat mCosignerCellPhoneStr ::::: "+ cosignerCellPhone);
                            cosignerCellPhone = AppUtils.formatPhoneNumber(cosignerCellPhone, client);
                            System.out.println("SPANISH after reformat mCosignerCellPhoneStr ::::: "+ cosignerCellPhone);
                            cachedCellPhone = cosignerCellPhone;
                            cellPhoneEt.setText(cosignerCellPhone);
                        }

                        if (!TextUtils.isEmpty(sameAddressAsCustomer) && sameAddressAsCustomer.equalsIgnoreCase("true")) {
                            sameAsCustomerCheckBox.setChecked(true);
                        } else {
                            sameAsCustomerCheckBox.setChecked(false);
                        }
                        break;
                    }

                    case "Português": {

                        if(isBrazilClient) {

                            cosignerMiddleNameLayout.setVisibility(View.GONE);
                            customerLastNameLayout.setVisibility(View.VISIBLE);
                            maternalNameLayout.setVisibility(View.GONE);
                            cosignerPaternalNameLayout.setVisibility(View.GONE);


                            cosignerFirstNameEt.setImeOptions(33554437);
                            cosignerLastNameEt.setImeOptions(33554437);
                            emailEt.setImeOptions(33554437);
                            confirmEmailEt.setImeOptions(33554437);
                            cellPhoneEt.setImeOptions(33554438);

                            if (!TextUtils.isEmpty(cosignerLastName) && !cosignerLastName.equalsIgnoreCase("null")) {
                                cachedLastName = cosignerLastName;
                                cosignerLastNameEt.setText(cosignerLastName);
                            }
                        } else {

                            cosignerMiddleNameLayout.setVisibility(View.VISIBLE);
                            // Portuguese layout outside Brazil shows the same rows as Spanish;
                            // only the row order below differs.
                            customerLastNameLayout.setVisibility(View.GONE);
                            maternalNameLayout.setVisibility(View.VISIBLE);
                            cosignerPaternalNameLayout.setVisibility(View.VISIBLE);

                            cosignerFirstNameEt.setImeOptions(5);
                            cosignerMiddleNameEt.setImeOptions(5);
                            cosignerMaternalNameEt.setImeOptions(5);
                            cosignerPaternalNameEt.setImeOptions(5);
                            emailEt.setImeOptions(5);
                            confirmEmailEt.setImeOptions(5);
                            cellPhoneEt.setImeOptions(6);
                        }

                        if (!TextUtils.isEmpty(cosignerFirstName) && !cosignerFirstName.equalsIgnoreCase("null")) {
                            cachedFirstName = cosignerFirstName;
                            cosignerFirstNameEt.setText(cosignerFirstName);
                        }
                        if (cosignerMiddleName != null && cosignerMiddleName.length() > 0 && !TextUtils.isEmpty(cosignerMiddleName) && !cosignerMiddleName.equals("null")) {
                            cachedMiddleName = cosignerMiddleName;
                            cosignerMiddleNameEt.setText(cosignerMiddleName);
                        }
                        if (!TextUtils.isEmpty(cosignerMaternalName) && !cosignerMaternalName.equalsIgnoreCase("null")) {
                            cachedMaternalName = cosignerMaternalName;
                            cosignerMaternalNameEt.setText(cosignerMaternalName);
                        }
                        if (!TextUtils.isEmpty(cosignerPaternalName) && !cosignerPaternalName.equalsIgnoreCase("null")) {
                            cachedPaternalName = cosignerPaternalName;
                            cosignerPaternalNameEt.setText(cosignerPaternalName);
                        }
                        if (!TextUtils.isEmpty(cosignerEmail) && !cosignerEmail.equalsIgnoreCase("null")) {
                            cachedEmail = cosignerEmail;
                            emailEt.setText(cosignerEmail);
                        }
                        if (!TextUtils.isEmpty(cosignerConfirmEmail) && !cosignerConfirmEmail.equalsIgnoreCase("null")) {
                            cachedConfirmEmail = cosignerConfirmEmail;
                            confirmEmailEt.setText(cosignerConfirmEmail);
                        }
                        if (!TextUtils.isEmpty(cosignerCellPhone) && !cosignerCellPhone.equalsIgnoreCase("null")) {
                            System.out.println("PORTUGUESE before reformat mCosignerCellPhoneStr ::::: "+ cosignerCellPhone);
                            cosignerCellPhone = AppUtils.formatPhoneNumber(cosignerCellPhone, client);
                            System.out.println("PORTUGUESE after reformat mCosignerCellPhoneStr ::::: "+ cosignerCellPhone);
                            cachedCellPhone = cosignerCellPhone;
                            cellPhoneEt.setText(cosignerCellPhone);
                        }

                        if (!TextUtils.isEmpty(sameAddressAsCustomer) && sameAddressAsCustomer.equalsIgnoreCase("true")) {
                            sameAsCustomerCheckBox.setChecked(true);
                        } else {
                            sameAsCustomerCheckBox.setChecked(false);
                        }

                        // Swap the fourth and fifth rows of the cosigner form
                        View branchTextViewFirstLay = cosignerLayout.getChildAt(0);
                        View branchTextViewSecondLay = cosignerLayout.getChildAt(1);
                        View branchTextViewThirdLay = cosignerLayout.getChildAt(2);
                        View branchTextViewFourthLay = cosignerLayout.getChildAt(3);
                        View branchTextViewFifthLay = cosignerLayout.getChildAt(4);
                        View branchTextViewSixthLay = cosignerLayout.getChildAt(5);
                        View branchTextViewSeventhLay = cosignerLayout.getChildAt(6);
                        View branchTextViewEightthLay = cosignerLayout.getChildAt(7);
                        View branchTextViewNinethLay = cosignerLayout.getChildAt(8);
                        View branchTextViewTenthLay = cosignerLayout.getChildAt(9);


                        // All ten children are captured before removeAllViews, because afterwards
                        // the indexes no longer point at them. Re-adding in the original order
                        // with indexes 3 and 4 exchanged moves the fifth row above the fourth.
                        cosignerLayout.removeAllViews();

                        cosignerLayout.addView(branchTextViewFirstLay);
                        cosignerLayout.addView(branchTextViewSecondLay);
                        cosignerLayout.addView(branchTextViewThirdLay);

                        cosignerLayout.addView(branchTextViewFifthLay);
                        cosignerLayout.addView(branchTextViewFourthLay);

                        cosignerLayout.addView(branchTextViewSixthLay);
                        cosignerLayout.addView(branchTextViewSeventhLay);
                        cosignerLayout.addView(branchTextViewEightthLay);
                        cosignerLayout.addView(branchTextViewNinethLay);
                        cosignerLayout.addView(branchTextViewTenthLay);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    private boolean isSameEmail(String email_one, String email_two) {
        return (!TextUtils.isEmpty(email_one)
                && !TextUtils.isEmpty(email_two)
                && email_one.toLowerCase().equalsIgnoreCase(email_two.toLowerCase()));
    }


    /**
     * Deletes locally, through AppUtils.deleteOrderLocally, the first record that getOrdersById(0)
     * returns; with no such record it does nothing. showDeleteOrderDialog calls it only on the first-time resubmit
     * screen.
     */
    private void deleteLocalOrder() {
        List<OrderRecord> esignOrderList = SelronixApp.getDatabase(this)
                .orderDao()
                .getOrdersByStatus(0);

        if (esignOrderList.size() > 0) {
            OrderRecord esignOrderEntity = esignOrderList.get(0);
            AppUtils.deleteOrderLocally(esignOrderEntity.getOrderId(), this);
        }
    }

    /**
     * Confirmation for the delete button. Yes dismisses, removes the local record only on the
     * "Order Esign Resubmit" screen, and closes this activity and those below it with the same
     * affinity; No just dismisses and leaves the form as it was.
     */
    private void showDeleteOrderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.delete_order_msg));
        builder.setTitle(getResources().getString(R.string.delete_order_title));
        builder.setCancelable(false);

        builder.setPositiveButton(
                getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (screenType.equals("Order Esign Resubmit")) {
                            deleteLocalOrder();
                        }
                        finishAffinity();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Excludes the whole window and its descendants from autofill. The annotation limits it to API
     * 26, and onCreate calls it only there.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutofill() {
        getWindow().getDecorView()
                .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * Puts the cursor and keyboard on one field after a missing-field dialog. Text longer than
     * AppConfig.codeMaxLength gets the cursor at the start and shorter text at the end. The field
     * is made focusable, styled as selected with black text and given the soft keyboard.
     */
    private void focusEditText(EditText editText) {
        try {
            String mSelected = editText.getText().toString();
            if (!TextUtils.isEmpty(mSelected)) {
                if (mSelected.length() > AppConfig.codeMaxLength) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(mSelected.length());
                }
                editText.requestFocus(mSelected.length());
            }

            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setCursorVisible(true);
            editText.requestFocus();
            editText.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
            editText.setTextColor(Color.BLACK);
            // Re-attaching the focus listener keeps onFieldFocusChanged's restyling and highlightEmptyFields repaint working for this
            // field.
            editText.setOnFocusChangeListener(this);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Resets a field to the plain white-text style and clears any error. With true it locks the
     * field (no focus, no cursor), which is how initViews, onCreate's keyboard listener and
     * onTouch park the form; with false it makes the field editable. Either way it re-attaches
     * this activity as touch and focus listener, so a locked field still reports taps to onTouch,
     * which unlocks the form.
     */
    private void setEditTextState(EditText editText, boolean isCursorVisiblePermission) {
        try {
            String mSelectedText = editText.getText().toString();
            if (!TextUtils.isEmpty(mSelectedText)) {
                // The cursor goes to the start when the text exceeds codeMaxLength and to the end
                // otherwise.
                if (mSelectedText.length() > AppConfig.codeMaxLength) {

                    editText.setSelection(0);
                } else {
                    editText.setSelection(mSelectedText.length());
                }
                editText.requestFocus(mSelectedText.length());
            }

            if (isCursorVisiblePermission) {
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
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Attaches one watcher per field that enforces a maximum length and tidies spaces. Name and
     * email watchers compare against AppConfig.codeMaxLength, lastNameMaxLength or emailMaxLength;
     * over the limit they alert and restore the last accepted cached value. Otherwise they cache
     * the text and fix spacing: a leading space is trimmed, a trailing space at exactly the limit
     * is trimmed, and double spaces are collapsed. The phone watcher also inserts per-country
     * formatting characters as digits are typed.
     */
    private void addTextWatchers() {
        try {
            cosignerFirstNameEt.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // The first-name watcher tests the length of the text before the
                            // change, while the other watchers test count, the number of
                            // characters about to be replaced; either way an oversize case clears
                            // the shared textWatcherEnabled flag.
                            String charText = charSequence.toString();
                            if (charText.length() > AppConfig.codeMaxLength) {
                                textWatcherEnabled = false;
                                hideKeyboard(EsignStepFourActivty.this);
                                showFieldError(cosignerFirstNameEt, getResources().getString(R.string.wrong_alert));
                            } else {
                                textWatcherEnabled = true;
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (textWatcherEnabled) {
                                // Over the limit with nothing cached, only the alert appears and
                                // the text is left as it is.
                                if (editable.toString().length() > AppConfig.codeMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(cosignerFirstNameEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedFirstName)) {
                                        cosignerFirstNameEt.setText(cachedFirstName);
                                        cosignerFirstNameEt.setSelection(cachedFirstName.length());
                                    }
                                } else {
                                    // setText below re-enters this watcher with the corrected
                                    // text, and the re-entered call fixes what is left. Example:
                                    // "Ana    Maria" with four spaces becomes "Ana  Maria" here,
                                    // then "Ana Maria" on re-entry, and the next re-entry finds
                                    // nothing to fix and returns.
                                    cachedFirstName = editable.toString();
                                    if (cachedFirstName.startsWith(" ")) {
                                        cachedFirstName = cachedFirstName.trim();
                                        cosignerFirstNameEt.setText(cachedFirstName);
                                        // After a leading space is trimmed the watcher returns
                                        // without moving the cursor; the re-entered call leaves it
                                        // as it is.
                                        return;
                                    } else if (cachedFirstName.endsWith(" ")
                                            && (cachedFirstName.length() == AppConfig.codeMaxLength)) {
                                        // A trailing space is trimmed only when it fills the last
                                        // allowed position; below the limit it is kept so a second
                                        // word can follow.
                                        cosignerFirstNameEt.setText(cachedFirstName.trim());
                                    } else if (cachedFirstName.contains("  ")) {
                                        cachedFirstName = cachedFirstName.replaceAll("  ", " ");
                                        cosignerFirstNameEt.setText(cachedFirstName);
                                    } else {
                                        return;
                                    }
                                    cosignerFirstNameEt.setSelection(cachedFirstName.length());
                                }
                            }
                        }
                    }
            );
            // The middle, last, maternal and paternal watchers repeat this pattern; the middle
            // name uses codeMaxLength and the three surnames lastNameMaxLength.
            cosignerMiddleNameEt.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (count > AppConfig.codeMaxLength) {
                                hideKeyboard(EsignStepFourActivty.this);
                                textWatcherEnabled = false;
                                showFieldError(cosignerMiddleNameEt, getResources().getString(R.string.wrong_alert));
                            } else {
                                textWatcherEnabled = true;
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (textWatcherEnabled) {
                                if (editable.toString().length() > AppConfig.codeMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(cosignerMiddleNameEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedMiddleName)) {
                                        cosignerMiddleNameEt.setText(cachedMiddleName);
                                        cosignerMiddleNameEt.setSelection(cachedMiddleName.length());
                                    }
                                } else {
                                    cachedMiddleName = editable.toString();
                                    if (cachedMiddleName.startsWith(" ")) {
                                        cachedMiddleName = cachedMiddleName.trim();
                                        cosignerMiddleNameEt.setText(cachedMiddleName);
                                        return;
                                    } else if (cachedMiddleName.endsWith(" ")
                                            && (cachedMiddleName.length() == AppConfig.codeMaxLength)) {
                                        cosignerMiddleNameEt.setText(cachedMiddleName.trim());
                                    } else if (cachedMiddleName.contains("  ")) {
                                        cachedMiddleName = cachedMiddleName.replaceAll("  ", " ");
                                        cosignerMiddleNameEt.setText(cachedMiddleName);
                                    } else {
                                        return;
                                    }
                                    cosignerMiddleNameEt.setSelection(cachedMiddleName.length());
                                }
                            }
                        }
                    }
            );
            cosignerLastNameEt.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (count > AppConfig.lastNameMaxLength) {
                                hideKeyboard(EsignStepFourActivty.this);
                                textWatcherEnabled = false;
                                showFieldError(cosignerLastNameEt, getResources().getString(R.string.wrong_alert));
                            } else {
                                textWatcherEnabled = true;
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (textWatcherEnabled) {
                                if (editable.toString().length() > AppConfig.lastNameMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(cosignerLastNameEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedLastName)) {
                                        cosignerLastNameEt.setText(cachedLastName);
                                        cosignerLastNameEt.setSelection(cachedLastName.length());
                                    }
                                } else {
                                    // Every accepted edit updates cachedLastName, so a later
                                    // over-long edit rolls back to the latest valid text rather
                                    // than the prefill.
                                    cachedLastName = editable.toString();
                                    if (cachedLastName.startsWith(" ")) {
                                        cachedLastName = cachedLastName.trim();
                                        cosignerLastNameEt.setText(cachedLastName);
                                        return;
                                    } else if (cachedLastName.endsWith(" ")
                                            && (cachedLastName.length() == AppConfig.lastNameMaxLength)) {
                                        cosignerLastNameEt.setText(cachedLastName.trim());
                                    } else if (cachedLastName.contains("  ")) {
                                        cachedLastName = cachedLastName.replaceAll("  ", " ");
                                        cosignerLastNameEt.setText(cachedLastName);
                                    } else {
                                        return;
                                    }
                                    cosignerLastNameEt.setSelection(cachedLastName.length());
                                }
                            }
                        }
                    }
            );
            cosignerMaternalNameEt.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (count > AppConfig.lastNameMaxLength) {
                                hideKeyboard(EsignStepFourActivty.this);
                                textWatcherEnabled = false;
                                showFieldError(cosignerMaternalNameEt, getResources().getString(R.string.wrong_alert));
                            } else {
                                textWatcherEnabled = true;
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (textWatcherEnabled) {
                                if (editable.toString().length() > AppConfig.lastNameMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(cosignerMaternalNameEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedMaternalName)) {
                                        cosignerMaternalNameEt.setText(cachedMaternalName);
                                        cosignerMaternalNameEt.setSelection(cachedMaternalName.length());
                                    }
                                } else {
                                    cachedMaternalName = editable.toString();
                                    if (cachedMaternalName.startsWith(" ")) {
                                        cachedMaternalName = cachedMaternalName.trim();
                                        cosignerMaternalNameEt.setText(cachedMaternalName);
                                        return;
                                    } else if (cachedMaternalName.endsWith(" ")
                                            && (cachedMaternalName.length() == AppConfig.lastNameMaxLength)) {
                                        cosignerMaternalNameEt.setText(cachedMaternalName.trim());
                                    } else if (cachedMaternalName.contains("  ")) {
                                        cachedMaternalName = cachedMaternalName.replaceAll("  ", " ");
                                        cosignerMaternalNameEt.setText(cachedMaternalName);
                                    } else {
                                        return;
                                    }
                                    cosignerMaternalNameEt.setSelection(cachedMaternalName.length());
                                }
                            }
                        }
                    }
            );
            cosignerPaternalNameEt.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (count > AppConfig.lastNameMaxLength) {
                                hideKeyboard(EsignStepFourActivty.this);
                                textWatcherEnabled = false;
                                showFieldError(cosignerPaternalNameEt, getResources().getString(R.string.wrong_alert));
                            } else {
                                textWatcherEnabled = true;
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (textWatcherEnabled) {
                                if (editable.toString().length() > AppConfig.lastNameMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(cosignerPaternalNameEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedPaternalName)) {
                                        cosignerPaternalNameEt.setText(cachedPaternalName);
                                        cosignerPaternalNameEt.setSelection(cachedPaternalName.length());
                                    }
                                } else {
                                    cachedPaternalName = editable.toString();
                                    if (cachedPaternalName.startsWith(" ")) {
                                        cachedPaternalName = cachedPaternalName.trim();
                                        cosignerPaternalNameEt.setText(cachedPaternalName);
                                        return;
                                    } else if (cachedPaternalName.endsWith(" ")
                                            && (cachedPaternalName.length() == AppConfig.lastNameMaxLength)) {
                                        cosignerPaternalNameEt.setText(cachedPaternalName.trim());
                                    } else if (cachedPaternalName.contains("  ")) {
                                        cachedPaternalName = cachedPaternalName.replaceAll("  ", " ");
                                        cosignerPaternalNameEt.setText(cachedPaternalName);
                                    } else {
                                        return;
                                    }
                                    cosignerPaternalNameEt.setSelection(cachedPaternalName.length());
                                }
                            }
                        }
                    }
            );
            // The email watchers apply the same space tidying to addresses, with emailMaxLength as
            // the limit.
            emailEt.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (count > AppConfig.emailMaxLength) {
                                hideKeyboard(EsignStepFourActivty.this);
                                textWatcherEnabled = false;
                                showFieldError(emailEt, getResources().getString(R.string.wrong_alert));
                            } else {
                                textWatcherEnabled = true;
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (textWatcherEnabled) {
                                if (editable.toString().length() > AppConfig.emailMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(emailEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedEmail)) {
                                        emailEt.setText(cachedEmail);
                                        emailEt.setSelection(cachedEmail.length());
                                    }
                                } else {
                                    cachedEmail = editable.toString();
                                    if (cachedEmail.startsWith(" ")) {
                                        cachedEmail = cachedEmail.trim();
                                        emailEt.setText(cachedEmail);
                                        return;
                                    } else if (cachedEmail.endsWith(" ")
                                            && (cachedEmail.length() == AppConfig.emailMaxLength)) {
                                        emailEt.setText(cachedEmail.trim());
                                    } else if (cachedEmail.contains("  ")) {
                                        cachedEmail = cachedEmail.replaceAll("  ", " ");
                                        emailEt.setText(cachedEmail);
                                    } else {
                                        return;
                                    }
                                    emailEt.setSelection(cachedEmail.length());
                                }
                            }
                        }
                    }
            );
            confirmEmailEt.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (count > AppConfig.emailMaxLength) {
                                hideKeyboard(EsignStepFourActivty.this);
                                textWatcherEnabled = false;
                                showFieldError(confirmEmailEt, getResources().getString(R.string.wrong_alert));
                            } else {
                                textWatcherEnabled = true;
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (textWatcherEnabled) {
                                if (editable.toString().length() > AppConfig.emailMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(confirmEmailEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedConfirmEmail)) {
                                        confirmEmailEt.setText(cachedConfirmEmail);
                                        confirmEmailEt.setSelection(cachedConfirmEmail.length());
                                    }
                                } else {
                                    cachedConfirmEmail = editable.toString();
                                    if (cachedConfirmEmail.startsWith(" ")) {
                                        cachedConfirmEmail = cachedConfirmEmail.trim();
                                        confirmEmailEt.setText(cachedConfirmEmail);
                                        return;
                                    } else if (cachedConfirmEmail.endsWith(" ")
                                            && (cachedConfirmEmail.length() == AppConfig.emailMaxLength)) {
                                        confirmEmailEt.setText(cachedConfirmEmail.trim());
                                    } else if (cachedConfirmEmail.contains("  ")) {
                                        cachedConfirmEmail = cachedConfirmEmail.replaceAll("  ", " ");
                                        confirmEmailEt.setText(cachedConfirmEmail);
                                    } else {
                                        return;
                                    }
                                    confirmEmailEt.setSelection(cachedConfirmEmail.length());
                                }
                            }
                        }
                    }
            );
            // Phone watcher: the limit depends on the client, and unlike the others this watcher
            // removes itself while it rewrites the text and adds itself back at the end, so its
            // own setText calls do not re-enter it.
            cellPhoneEt.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (isBrazilClient ? count > AppConfig.brazilPhoneMaxLength
                                    : isMexicoClient ? count > AppConfig.mexicoPhoneMaxLength
                                    : count > AppConfig.phoneMaxLength) {
                                hideKeyboard(EsignStepFourActivty.this);
                                textWatcherEnabled = false;
                                showFieldError(cellPhoneEt, getResources().getString(R.string.wrong_alert));
                            } else {
                                textWatcherEnabled = true;
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (isBrazilClient) {
                                // These early returns happen before the watcher is removed, so it
                                // stays attached on these paths.
                                if (!textWatcherEnabled) {
                                    return;
                                }
                                if (editable.toString().length() > AppConfig.brazilPhoneMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(cellPhoneEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedCellPhone)) {
                                        cellPhoneEt.setText(cachedCellPhone);
                                        cellPhoneEt.setSelection(cachedCellPhone.length());
                                    }
                                    return;
                                }
                                // Detached from here until the re-attach at the end of the method.
                                cellPhoneEt.removeTextChangedListener(this);
                                cachedCellPhone = editable.toString();
                                // Brazil format: a space before the third character, a dash before the ninth
                                if (cachedCellPhone.length() == 3) {
                                    // Typing "119" gives "11 9": the space goes before the last
                                    // typed character. The contains check stops a second insertion
                                    // when the user deletes back to this length and retypes.
                                    if (!cachedCellPhone.contains(" ")) {
                                        cellPhoneEt.setText(new StringBuilder(cachedCellPhone)
                                                .insert(cachedCellPhone.length() - 1, " ").toString());
                                        cellPhoneEt.setSelection(cellPhoneEt.getText().length());
                                    }
                                } else if (cachedCellPhone.length() == 9 && !cachedCellPhone.contains("-")) {
                                    cellPhoneEt.setText(new StringBuilder(cachedCellPhone)
                                            .insert(cachedCellPhone.length() - 1, "-").toString());
                                    cellPhoneEt.setSelection(cellPhoneEt.getText().length());
                                }
                                // The space tidying runs on the text read before the formatting
                                // above, so it sees the digits as typed.
                                if (cachedCellPhone.startsWith(" ")) {
                                    cachedCellPhone = cachedCellPhone.trim();
                                    cellPhoneEt.setText(cachedCellPhone);
                                } else if (cachedCellPhone.endsWith(" ")
                                        && cachedCellPhone.length() == AppConfig.brazilPhoneMaxLength) {
                                    cellPhoneEt.setText(cachedCellPhone.trim());
                                    cellPhoneEt.setSelection(cellPhoneEt.getText().length());
                                } else if (cachedCellPhone.contains("  ")) {
                                    cachedCellPhone = cachedCellPhone.replaceAll("  ", " ");
                                    cellPhoneEt.setText(cachedCellPhone);
                                    cellPhoneEt.setSelection(cachedCellPhone.length());
                                }
                            } else if (isMexicoClient) {
                                if (!textWatcherEnabled) {
                                    return;
                                }
                                if (editable.toString().length() > AppConfig.mexicoPhoneMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(cellPhoneEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedCellPhone)) {
                                        cellPhoneEt.setText(cachedCellPhone);
                                        cellPhoneEt.setSelection(cachedCellPhone.length());
                                    }
                                    return;
                                }
                                cellPhoneEt.removeTextChangedListener(this);
                                cachedCellPhone = editable.toString();
                                // Mexico format: "(" first, ") " before the fourth character, a dash before the tenth
                                if (cachedCellPhone.length() == 1) {
                                    // The first digit "5" becomes "(5"; at four characters "(551"
                                    // becomes "(55) 1"; at ten, "(55) 12345" becomes "(55)
                                    // 1234-5", and four more digits give "(55) 1234-5678", the 14
                                    // characters validatePhoneNumberLength expects.
                                    if (!cachedCellPhone.startsWith("(")) {
                                        cellPhoneEt.setText(new StringBuilder(cachedCellPhone)
                                                .insert(cachedCellPhone.length() - 1, "(").toString());
                                        cellPhoneEt.setSelection(cellPhoneEt.getText().length());
                                    }
                                } else if (cachedCellPhone.length() == 4) {
                                    if (!cachedCellPhone.contains(")")) {
                                        cellPhoneEt.setText(new StringBuilder(cachedCellPhone)
                                                .insert(cachedCellPhone.length() - 1, ") ").toString());
                                        cellPhoneEt.setSelection(cellPhoneEt.getText().length());
                                    }
                                } else if (cachedCellPhone.length() == 10 && !cachedCellPhone.contains("-")) {
                                    cellPhoneEt.setText(new StringBuilder(cachedCellPhone)
                                            .insert(cachedCellPhone.length() - 1, "-").toString());
                                    cellPhoneEt.setSelection(cellPhoneEt.getText().length());
                                }
                                if (cachedCellPhone.startsWith(" ")) {
                                    cachedCellPhone = cachedCellPhone.trim();
                                    cellPhoneEt.setText(cachedCellPhone);
                                } else if (cachedCellPhone.endsWith(" ")
                                        && cachedCellPhone.length() == AppConfig.mexicoPhoneMaxLength) {
                                    cellPhoneEt.setText(cachedCellPhone.trim());
                                    cellPhoneEt.setSelection(cellPhoneEt.getText().length());
                                } else if (cachedCellPhone.contains("  ")) {
                                    cachedCellPhone = cachedCellPhone.replaceAll("  ", " ");
                                    cellPhoneEt.setText(cachedCellPhone);
                                    cellPhoneEt.setSelection(cachedCellPhone.length());
                                }
                            } else {
                                if (!textWatcherEnabled) {
                                    return;
                                }
                                if (editable.toString().length() > AppConfig.phoneMaxLength) {
                                    hideKeyboard(EsignStepFourActivty.this);
                                    showFieldError(cellPhoneEt, getResources().getString(R.string.wrong_alert));
                                    if (!TextUtils.isEmpty(cachedCellPhone)) {
                                        cellPhoneEt.setText(cachedCellPhone);
                                        cellPhoneEt.setSelection(cachedCellPhone.length());
                                    }
                                    return;
                                }
                                cellPhoneEt.removeTextChangedListener(this);
                                cachedCellPhone = editable.toString();
                                // Default format: a dash before the last digit of "dddd" or "ddd-dddd"
                                if (cachedCellPhone.length() == 4 ? editable.toString().matches("[0-9]{4}")
                                        : cachedCellPhone.length() == 8
                                        && editable.toString().matches("[0-9]{3}-{1}[0-9]{4}")) {
                                    // The Editable is changed directly rather than through
                                    // setText: "5551" becomes "555-1" and "555-1234" becomes
                                    // "555-123-4", so ten digits end as "555-123-4567", the 12
                                    // characters validatePhoneNumberLength expects. With the watcher detached, this
                                    // insert does not re-enter it.
                                    cachedCellPhone = editable.insert(editable.length() - 1, "-").toString();
                                }
                                if (cachedCellPhone.startsWith(" ")) {
                                    cachedCellPhone = cachedCellPhone.trim();
                                    cellPhoneEt.setText(cachedCellPhone);
                                } else if (cachedCellPhone.endsWith(" ")
                                        && cachedCellPhone.length() == AppConfig.phoneMaxLength) {
                                    cellPhoneEt.setText(cachedCellPhone.trim());
                                    cellPhoneEt.setSelection(cellPhoneEt.getText().length());
                                } else if (cachedCellPhone.contains("  ")) {
                                    cachedCellPhone = cachedCellPhone.replaceAll("  ", " ");
                                    cellPhoneEt.setText(cachedCellPhone);
                                    cellPhoneEt.setSelection(cachedCellPhone.length());
                                }
                            }
                            // Re-attached on every path that detached it above.
                            cellPhoneEt.addTextChangedListener(this);
                        }
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Shows or hides the OK button together with its click listener. onClick hides it before validateAndSubmit
     * starts the chain, which blocks a second submit while a check or request is in progress; each
     * place the chain stops, through an alert, a server reply, an error or onResume, shows it
     * again.
     */
    private void setNextButtonVisible(boolean visible) {
        if (okButton != null) {
            if (visible) {
                okButton.setOnClickListener(this);
                okButton.setVisibility(View.VISIBLE);
            } else {
                okButton.setOnClickListener(null);
                okButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the cached answer for this exact address, or false when it was never checked or
     * another address was checked last. Because storeValidatedEmail is always given true, true here means "already
     * checked" rather than "exists".
     */
    private boolean isEmailValidated(String cosignerConfirmEmail) {

        if (cosignerConfirmEmail != null && emailExistenceCache.size() > 0 && emailExistenceCache.containsKey(cosignerConfirmEmail)) {
            return emailExistenceCache.get(cosignerConfirmEmail);
        }
        return false;
    }

    /**
     * Builds the ordered signer list for the record: salesperson 1, customer 2, then a cosigner at
     * 3 when the client's helper (isOrderTypeFlagged for Brazil, isOrderTypeFlaggedMexico for
     * Mexico, isSpecialOrderType otherwise) says the order type needs one. With athorization
     * "true" in any case a distributor follows at 3 or 4. Example: approval "true" with a cosigner
     * gives salesperson 1, customer 2, cosigner 3, distributor 4. Every signer uses the customer's
     * preferred language, and athorization must not be null.
     */
    private ArrayList<OrderEsignatureModel> buildEsignatureModels(String athorization) {
        // Clearing and refilling the same list means each call replaces the previous call's
        // contents.
        esignatureModels.clear();
        OrderEsignatureModel salesm = new OrderEsignatureModel(1, "Salesperson", salespersonEmail, customerPreferredLang);
        esignatureModels.add(salesm);
        if (athorization.equalsIgnoreCase("true")) {
            OrderEsignatureModel customer = new OrderEsignatureModel(2, "Customer", customerEmail, customerPreferredLang);
            esignatureModels.add(customer);

            if (isBrazilClient) {
                if (AppUtils.isOrderTypeFlagged(this, esignOrderType,isBrazilClient)) {
                    OrderEsignatureModel cosigner = new OrderEsignatureModel(3, "CoSigner", cosignerEmail, customerPreferredLang);
                    esignatureModels.add(cosigner);

                    OrderEsignatureModel distributoer = new OrderEsignatureModel(4, "Distributor", distributorEmail, customerPreferredLang);
                    esignatureModels.add(distributoer);
                } else {
                    OrderEsignatureModel distributoer = new OrderEsignatureModel(3, "Distributor", distributorEmail, customerPreferredLang);
                    esignatureModels.add(distributoer);
                }
            } else if (isMexicoClient) {
                if (AppUtils.isOrderTypeFlaggedMexico(this, esignOrderType,isMexicoClient)) {
                    OrderEsignatureModel cosigner = new OrderEsignatureModel(3, "CoSigner", cosignerEmail, customerPreferredLang);
                    esignatureModels.add(cosigner);

                    OrderEsignatureModel distributoer = new OrderEsignatureModel(4, "Distributor", distributorEmail, customerPreferredLang);
                    esignatureModels.add(distributoer);
                } else {
                    OrderEsignatureModel distributoer = new OrderEsignatureModel(3, "Distributor", distributorEmail, customerPreferredLang);
                    esignatureModels.add(distributoer);
                }
            } else {
                if (AppUtils.isSpecialOrderType(this, esignOrderType)) {
                    OrderEsignatureModel cosigner = new OrderEsignatureModel(3, "CoSigner", cosignerEmail, customerPreferredLang);
                    esignatureModels.add(cosigner);

                    OrderEsignatureModel distributoer = new OrderEsignatureModel(4, "Distributor", distributorEmail, customerPreferredLang);
                    esignatureModels.add(distributoer);
                } else {
                    OrderEsignatureModel distributoer = new OrderEsignatureModel(3, "Distributor", distributorEmail, customerPreferredLang);
                    esignatureModels.add(distributoer);
                }
            }
        } else {
            // Without approval the distributor is left off, so the list ends after the customer or
            // the cosigner.
            OrderEsignatureModel customer = new OrderEsignatureModel(2, "Customer", customerEmail, customerPreferredLang);
            esignatureModels.add(customer);

            if (isBrazilClient) {
                if (AppUtils.isOrderTypeFlagged(this, esignOrderType,isBrazilClient)) {
                    OrderEsignatureModel cosigner = new OrderEsignatureModel(3, "CoSigner", cosignerEmail, customerPreferredLang);
                    esignatureModels.add(cosigner);
                }
            } else if (isMexicoClient) {
                if (AppUtils.isOrderTypeFlaggedMexico(this, esignOrderType,isMexicoClient)) {
                    OrderEsignatureModel cosigner = new OrderEsignatureModel(3, "CoSigner", cosignerEmail, customerPreferredLang);
                    esignatureModels.add(cosigner);
                }
            } else {
                if (AppUtils.isSpecialOrderType(this, esignOrderType)) {
                    OrderEsignatureModel cosigner = new OrderEsignatureModel(3, "CoSigner", cosignerEmail, customerPreferredLang);
                    esignatureModels.add(cosigner);
                }
            }
        }

        return esignatureModels;
    }

    /**
     * Asks the server whether emailAddress is already in use. The URL is the "esign_base_url_key"
     * preference, stored through AppConfig.esignBaseUrl, plus AppConfig.checkEmailEndpoint, and the
     * body is {"emailAddress": ...}. Offline, a message appears and OK is shown again. Online
     * without a valid token, login opens with request code 461 and no check is made. Otherwise
     * isBackgroundProcess is saved and WebServiceAsyncTask runs with responseHandler for the
     * reply.
     */
    public void checkEmailAvailability(String emailAddress, boolean isBackgroundProcess) {
        String checkEmailUrl;
        AppConfig.esignBaseUrl = prefs.getString("esign_base_url_key", "");
        checkEmailUrl = AppConfig.esignBaseUrl + AppConfig.checkEmailEndpoint;
        System.out.println("EsignStepFourActivty validateEmailAddress checkEmailUrl "+checkEmailUrl);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("emailAddress", emailAddress);

                System.out.println("EsignStepFourActivty validateEmailAddress jsonObject.toString().trim() "+jsonObject.toString().trim());
                String authorization = AppUtils.getValidAuthToken(this);
                if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    if (TextUtils.isEmpty(authorization)) {
                        Intent intent = new Intent(EsignStepFourActivty.this, LoginMVVMActivity.class);
                        intent.putExtra("From EsignOrderActivity Step4", true);
                        startActivityForResult(intent, 461);
                    } else {
                        // Saved just before the request so responseHandler knows whether to
                        // continue to validatePhoneNumberLength.
                        validateAfterEmailCheck = isBackgroundProcess;
                        new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.CHECKEMAIL, EsignStepFourActivty.this, checkEmailUrl, jsonObject.toString().trim(), true).execute(authorization);
                    }
                } else {
                    AppUtils.showMessageDialog(EsignStepFourActivty.this,
                            getResources().getString(R.string.selronix),
                            getResources().getString(R.string.online_status_help));
                    setNextButtonVisible(true);
                }

        } catch (JSONException e) {
            setNextButtonVisible(true);
            e.printStackTrace();
        }
    }

    /**
     * Strips the dashes, spaces and brackets the phone watcher added, e.g. "(55) 1234-5678"
     * becomes "5512345678", then asks the phone-exists endpoint whether that number is in use,
     * sending it with client. Token and connectivity handling follow checkEmailAvailability.
     */
    public void validatePhoneNumber(String phoneNUmber) {
        if (phoneNUmber.contains("-"))
        {
            phoneNUmber= phoneNUmber.replaceAll("-", "");
        }
        if (phoneNUmber.contains(" "))
        {
            phoneNUmber= phoneNUmber.replaceAll(" ", "");
        }
        if (phoneNUmber.contains("("))
        {
            // replaceAll takes a regular expression, so the brackets are escaped.
            phoneNUmber= phoneNUmber.replaceAll("\\(", "");
        }
        if (phoneNUmber.contains(")"))
        {
            phoneNUmber= phoneNUmber.replaceAll("\\)", "");
        }

        String checkPhoneNumberUrl;
        AppConfig.esignBaseUrl = prefs.getString("esign_base_url_key", "");
        checkPhoneNumberUrl = AppConfig.esignBaseUrl + AppConfig.phoneExistsEndpoint;
        System.out.println("EsignStepFourActivty validatePhoneNumber checkPhoneNumberUrl "+checkPhoneNumberUrl);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phoneNumber", phoneNUmber);
            jsonObject.put("client", client);
            {
                System.out.println("EsignStepFourActivty validatePhoneNumber jsonObject.toString().trim() "+jsonObject.toString().trim());
                String authorization = AppUtils.getValidAuthToken(this);
                if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    if (TextUtils.isEmpty(authorization)) {
                        Intent intent = new Intent(EsignStepFourActivty.this, LoginMVVMActivity.class);
                        intent.putExtra("From EsignOrderActivity Step4", true);
                        startActivityForResult(intent, 461);
                    } else {

                        new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.CHECK_PHONE_NUMBER, EsignStepFourActivty.this, checkPhoneNumberUrl, jsonObject.toString().trim(), true).execute(authorization);
                    }
                } else {
                    AppUtils.showMessageDialog(EsignStepFourActivty.this,
                            getResources().getString(R.string.selronix),
                            getResources().getString(R.string.online_status_help));
                    setNextButtonVisible(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 21 to 25 the override configuration is given the current resources' locale before it
     * is applied; other versions pass it through unchanged.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }

        super.applyOverrideConfiguration(overrideConfiguration);

    }

    /**
     * Wraps the base context with the app's chosen language through LocaleContextWrapper, so
     * resources load in that language from the start.
     */
    @Override
    protected void attachBaseContext(Context newBas) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBas));
    }

    /**
     * Callback for both server checks. Each message carries a ServiceResponse under "response" and
     * the request type name under "request_type". Only code "200" with a message that is neither
     * null nor "null" counts as an answer; anything else shows OK again and puts an invalid alert
     * on the email or phone field. A missing request type makes valueOf throw, which ends in the
     * error screen.
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                Bundle responseBundle = msg.getData();
                ServiceResponse response = (ServiceResponse) responseBundle.getSerializable("response");
                String requestTypeString = responseBundle.getString("request_type");
                String responseCode = null;
                String serverMessage = null;
                if (response != null) {
                    {
                        responseCode = response.getResponseCode();
                    }
                }
                if (response != null) {
                    {
                        serverMessage = response.getResponseMessage();
                    }
                }
                final WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(requestTypeString);
                if (responseCode != null
                        && responseCode.equalsIgnoreCase("200")
                        && serverMessage != null && !"null".equalsIgnoreCase(serverMessage)) {

                    switch (requestType) {

                        // Email reply: with an "emailAddressExists" key the address is marked as
                        // checked. A taken address is unmarked, gets a message and OK returns. A free one is
                        // checked again against the salesperson email, and only when the check
                        // came from the OK chain does validatePhoneNumberLength run next.
                        case CHECKEMAIL:
                            JSONObject jsonObject = new JSONObject(serverMessage);
                            boolean mIsEmailExist;
                            if (jsonObject.has("emailAddressExists")) {
                                {
                                    // Stores cosignerConfirmEmail as currently held, which is the
                                    // address both callers of checkEmailAvailability sent.
                                    storeValidatedEmail(cosignerConfirmEmail, true);
                                    mIsEmailExist = jsonObject.getBoolean("emailAddressExists");
                                    if (mIsEmailExist) {
                                        emailExistenceCache.clear();
                                        AppUtils.showMessageDialog(EsignStepFourActivty.this,
                                                getResources().getString(R.string.selronix),
                                                getResources().getString(R.string.email_exists));
                                        setNextButtonVisible(true);
                                    } else {
                                        if(isDifferentIgnoreCase(salespersonEmail, cosignerEmail)) {
                                            if (validateAfterEmailCheck) {
                                                validatePhoneNumberLength();
                                            }
                                        } else {
                                            showFieldError(emailEt, getResources().getString(R.string.salesperson_cosigner_email));
                                        }
                                    }
                                }
                            }
                            break;

                        // Phone reply: "isPhoneNumber" true means the number is taken and the user
                        // is told so; false unlocks the phone field, hides every cursor and calls
                        // navigateToHomeScreen to save.
                        case CHECK_PHONE_NUMBER:
                            try
                            {
                                Log.e("response",serverMessage);

                                JSONObject phoneJsonObject = new JSONObject(serverMessage);
                                boolean isphone;
                                if (phoneJsonObject.length() > 0 && phoneJsonObject.has("isPhoneNumber")) {
                                    {
                                        isphone = phoneJsonObject.getBoolean("isPhoneNumber");
                                        if (isphone) {
                                            AppUtils.showMessageDialog(EsignStepFourActivty.this,
                                                    getResources().getString(R.string.selronix),
                                                    getResources().getString(R.string.phone_number_exists_msg));
                                            setNextButtonVisible(true);
                                        } else {
                                            setEditTextState(cellPhoneEt,false);
                                            cosignerFirstNameEt.setCursorVisible(false);
                                            cosignerMiddleNameEt.setCursorVisible(false);
                                            cosignerPaternalNameEt.setCursorVisible(false);
                                            cosignerMaternalNameEt.setCursorVisible(false);
                                            emailEt.setCursorVisible(false);
                                            confirmEmailEt.setCursorVisible(false);
                                            cellPhoneEt.setCursorVisible(false);
                                            navigateToHomeScreen();

                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            break;

                        // Other request types only show OK again.
                        default:
                            setNextButtonVisible(true);
                            break;
                    }
                } else {
                    setNextButtonVisible(true);
                    switch (requestType) {

                        case CHECKEMAIL:
                            showFieldError(emailEt, getResources().getString(R.string.invalid));
                            break;

                        case CHECK_PHONE_NUMBER:
                            showFieldError(cellPhoneEt, getResources().getString(R.string.invalid));
                            break;
                    }
                }
            } catch (Exception e) {
                setNextButtonVisible(true);
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "esign_step4");
                    startActivity(intent);
                }
            }
            return true;
        }
    });

    /**
     * Only request code 1050 is handled: this activity passes the same result code back to its
     * caller and closes. The login started with request code 461 has no branch here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1050) {
                setResult(1050);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Left empty so the system back key does nothing; the header back button is the way out, and
     * it finishes without saving.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Separate ifs rather than else-ifs, though each view matches at most one. A click on any
     * ViewGroup hides the keyboard. OK hides itself, sets submitting and starts validateAndSubmit. Help opens
     * HelpActivity only when online, with a page key for the documents-list and home screens and
     * none otherwise. The checkbox stores its state as the text "true" or "false".
     */
    @Override
    public void onClick(final View view) {
        if (view instanceof ViewGroup) {
            hideKeyboard(this);
        }
        if (view == backButton) {
            finish();
        }
        if(view == okButton){
            setNextButtonVisible(false);
            // submitting must be set before validateAndSubmit so that highlightEmptyFields, run by later focus and touch events,
            // starts repainting empty fields.
            submitting = true;
            hideKeyboard(this);
            validateAndSubmit();
        }
        if (view == helpButton) {
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(EsignStepFourActivty.this,
                        getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
            } else {
                Intent intent = new Intent(this, HelpActivity.class);
                if (!TextUtils.isEmpty(screenType)) {
                    if (screenType.equals("documents_list")) {
                        String mUrlSelected = "DistributorCustomerActivity_from_editScreen";
                        intent.putExtra("url", mUrlSelected);
                    } else if (screenType.equals("home_screen")) {
                        String mUrlSelected = "DistributorCustomerActivity_from_home_screen";
                        intent.putExtra("url", mUrlSelected);
                    }
                }
                startActivity(intent);
            }
        }

        if (view == deleteButton) {
            showDeleteOrderDialog();
        }
        if (view == sameAsCustomerCheckBox) {
            sameAddressAsCustomer = "" + sameAsCustomerCheckBox.isChecked();
        }
    }

    /**
     * Set-up order matters: setContentView must come before initViews looks up views, the view
     * model before navigateToHomeScreen can insert, and loadIntentExtras before initViews because initViews reads
     * the values it fills. The progress dialog is created last, once the form is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                disableAutofill();
            }
            AppUtils.disableScreenshots(this, true);
            setContentView(R.layout.activity_esign_stepfour);
            orderViewModel = ViewModelProviders.of(this)
                    .get(DocumentViewModel.class);
            // The observer receives the order list but does nothing with it.
            orderViewModel.getItems()
                    .observe(this, new Observer<List<OrderRecord>>() {
                        @Override
                        public void onChanged(List<OrderRecord> orderRecord) {
                        }
                    });
            ActivityHelper.startAppCenter(EsignStepFourActivty.this);
            loadIntentExtras();
            initViews();

            // When the keyboard closes, every field is locked again and highlightEmptyFields repaints missing
            // required fields.
            KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {

                    if (!isOpen) {
                        setEditTextState(cosignerFirstNameEt, true);
                        setEditTextState(cosignerMiddleNameEt, true);
                        setEditTextState(cosignerLastNameEt, true);
                        setEditTextState(cosignerMaternalNameEt, true);
                        setEditTextState(cosignerPaternalNameEt, true);
                        setEditTextState(emailEt, true);
                        setEditTextState(confirmEmailEt, true);
                        setEditTextState(cellPhoneEt,true);
                        highlightEmptyFields();
                    }
                }
            });

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading_data));
            progressDialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
    }

    /**
     * Drops view references and listeners once the activity is destroyed; okButton is nulled,
     * which setNextButtonVisible tolerates through its null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cosignerFirstNameEt = null;
        cosignerMaternalNameEt = null;
        cosignerMiddleNameEt = null;
        cosignerPaternalNameEt = null;
        maternalNameLayout = null;
        backButton.setOnClickListener(null);
        okButton.setOnClickListener(null);
        distCustomerRootLayout.setOnClickListener(null);
        cosignerLayout.setOnTouchListener(null);
        distCustomerRootLayout.setOnTouchListener(null);
        okButton = null;
        System.gc();
    }

    /**
     * Routes focus changes from the form fields to onFieldFocusChanged; views not listed are ignored.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (view == cosignerFirstNameEt) {
            onFieldFocusChanged(cosignerFirstNameEt, b);
        }
        if (view == cosignerMiddleNameEt) {
            onFieldFocusChanged(cosignerMiddleNameEt, b);
        }
        if (view == cosignerLastNameEt) {
            onFieldFocusChanged(cosignerLastNameEt, b);
        }
        if (view == cosignerMaternalNameEt) {
            onFieldFocusChanged(cosignerMaternalNameEt, b);
        }
        if (view == cosignerPaternalNameEt) {
            onFieldFocusChanged(cosignerPaternalNameEt, b);
        }
        if (view == emailEt) {
            onFieldFocusChanged(emailEt, b);
        }

        if (view == confirmEmailEt) {
            onFieldFocusChanged(confirmEmailEt, b);
        }

        if(view == cellPhoneEt){
            onFieldFocusChanged(cellPhoneEt, b);
        }
    }

    /**
     * Hides the keyboard from every field before the activity pauses.
     */
    @Override
    protected void onPause() {
        try{
            hideKeyboardFor(cosignerFirstNameEt);
            hideKeyboardFor(cosignerMiddleNameEt);
            hideKeyboardFor(cosignerMaternalNameEt);
            hideKeyboardFor(cosignerPaternalNameEt);
            hideKeyboardFor(emailEt);
            hideKeyboardFor(confirmEmailEt);
            hideKeyboardFor(cellPhoneEt);
        }catch (Exception e){
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
        super.onPause();
    }

    /**
     * When online with no valid token, login opens with request code 461 before resuming. OK is
     * shown on every resume, so coming back from login or the error screen leaves the form ready
     * to submit.
     */
    @Override
    public void onResume() {

        String token = AppUtils.getValidAuthToken(this);
        boolean isconnected = AppUtils.isOnWifiOrMobile(this.getApplicationContext());
        if (TextUtils.isEmpty(token) && isconnected) {
            Intent intent = new Intent(EsignStepFourActivty.this, LoginMVVMActivity.class);
            intent.putExtra("From EsignOrderActivity Step4", true);
            startActivityForResult(intent, 461);
        }
        super.onResume();
        setNextButtonVisible(true);

    }


    /**
     * Hides the keyboard from whichever view is focused as the activity leaves the screen.
     */
    @Override
    protected void onStop() {
        hideKeyboard(this);
        super.onStop();
    }

    /**
     * Handles ACTION_DOWN only. A touch on the scroll area hides the keyboard; a touch on any form
     * field unlocks all eight so the touched one can take focus. highlightEmptyFields runs on every down event, and
     * returning false lets the view's own touch handling continue, which places the cursor.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (view == contentScroll) {
                        hideKeyboard(this);
                    }
                    if (view == cosignerFirstNameEt || view == cosignerMiddleNameEt ||
                            view == cosignerLastNameEt || view == cosignerMaternalNameEt ||
                            view == cosignerPaternalNameEt || view == emailEt ||
                            view == confirmEmailEt || view == cellPhoneEt) {
                        setEditTextState(cosignerFirstNameEt, false);
                        setEditTextState(cosignerMiddleNameEt, false);
                        setEditTextState(cosignerLastNameEt, false);
                        setEditTextState(cosignerMaternalNameEt, false);
                        setEditTextState(cosignerPaternalNameEt, false);
                        setEditTextState(emailEt, false);
                        setEditTextState(confirmEmailEt, false);
                        setEditTextState(cellPhoneEt,false);
                    }
                    highlightEmptyFields();

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(EsignStepFourActivty.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "esign_step4");
                startActivity(intent);
            }
        }
        return false;
    }
}

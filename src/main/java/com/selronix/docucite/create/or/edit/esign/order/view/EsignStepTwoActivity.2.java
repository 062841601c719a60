package com.selronix.docucite.create.or.edit.esign.order.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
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
import com.selronix.docucite.R;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for the e-sign customer details step: the client flags decide which name, phone and
 * language rows are shown, and email entries are checked against the salesperson email before an
 * availability check runs.
 */
public class EsignStepTwoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {

    private LinearLayout englishCopiesLayout;
    private LinearLayout contentLayout;
    private NestedScrollView scrollView;
    private LinearLayout footerLayout;
    private LinearLayout cellPhoneLayout;
    private LinearLayout layoutWitnessInfo;
    private ImageView backButton;
    private ListView languageListView;
    private ImageView arrowRight;
    private TextView maternalNameLabel;
    private PreferenceManager preferences;
    private EditText firstNameField;
    private EditText middleNameField;
    private EditText lastNameField;
    private EditText maternalNameField;
    private EditText paternalNameField;
    private EditText emailField;
    private EditText confirmEmailField;
    private EditText phoneField;
    private EditText preferredLanguageField;
    private SlidingPanelLayout slidingPanel;
    private Button submitButton;
    private ImageView helpButton;
    private Animation showAnimation;
    private Animation hideAnimation;
    private ImageView clearButton;
    private String selectedState;
    private String phoneNumber;
    private LinearLayout rootLayout;
    private LinearLayout footerLayout2;
    private LinearLayout altContainer;
    private String selectedCountryCode;
    private LinearLayout extraContainer;
    private CheckBox agreeCheckBox;
    private LinearLayout bodyLayout;
    private String clientName = "";
    private String language = null;
    private String flowType = "";
    private String orderStatus = "";
    private String email = "";
    private String confirmEmail = "";
    private boolean errorShown = false;
    private boolean isDistributor = false;
    private String salespersonEmail;
    private String dialingCode;
    private int languageIndex;
    private int selectedIndex;
    private String prevDialingCode;
    private boolean isMexicoClient;
    private boolean isBrazilClient;
    private String firstName;
    private String middleName;
    private String lastName;
    private String maternalName;
    private String paternalName;
    private final Handler uiHandler;

    private void initViews() {
        try {

            preferences = PreferenceManager.getInstance();
            preferences.init(this);

            System.out.println("EsignStepTwoActivity initViews :::: mClient " + clientName);
            // The client flags must be set before the layout branch below, which reads
            // isBrazilClient and isMexicoClient to choose the visible rows.
            saveMexicoClient(clientName);
            saveBrazilClient(clientName);
            System.out.println("EsignStepTwoActivity  initViews :::: isMexicoClient " + isMexicoClient);
            System.out.println("EsignStepTwoActivity initViews :::: isBrazilClient " + isBrazilClient);

            // The distributor flag comes from the "LoginPrefs" file and not from the
            // PreferenceManager instance; it defaults to false when the key is absent.
            SharedPreferences getPrefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            isDistributor = getPrefs.getBoolean("isDistributor", false);

            language = preferences.getString("lang", "");

            TextView pageHeaderTitle = findViewById(R.id.headerTextTitle);
            ImageView pageHeaderTitleIcon = findViewById(R.id.headerImgIcon);
            pageHeaderTitleIcon.setBackgroundResource(R.drawable.v3_header_order_details);
            LinearLayout titleOrderStatusBg = findViewById(R.id.esign_step_two_dist_customer_border_bg);

            // An empty or null status, and any status other than "Returned", gets the default
            // order details header and the black background; only "Returned" gets the red
            // background.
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
            // This check runs after the status branch, so for the two resubmit flow types the
            // match order header always replaces whatever the status chose.
            if (!TextUtils.isEmpty(flowType) && ("Order Esign Resubmit".equals(flowType) || flowType.equals("Order Esign Resubmit edit"))) {
                pageHeaderTitle.setText(getResources().getString(R.string.esign_match_order));
                pageHeaderTitleIcon.setBackgroundResource(R.drawable.esign_match_order_header);
                titleOrderStatusBg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }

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
            preferredLanguageField = findViewById(R.id.esign_step_two_pref_lang_et);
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

            // The clear button is hidden only in the "documents_list" and "Order Esign Resubmit
            // edit" flows. The equals call is made on flowType, so flowType must not be null here;
            // its field default is "".
            if (flowType.equals("documents_list") || flowType.equals("Order Esign Resubmit edit")) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            // Brazil is checked before Mexico, so if both flags are set the Brazil layout wins and
            // the middle name row is hidden. Both client layouts show the phone and verification
            // rows and hide the language and English copies rows; every other client gets the
            // opposite.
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
            scrollView.setOnTouchListener(this);
            contentLayout.setOnTouchListener(this);
            rootLayout.setOnClickListener(this);
            rootLayout.setOnTouchListener(this);
            backButton.setOnClickListener(this);
            arrowRight.setOnClickListener(this);
            // The sliding panel always starts hidden, whatever the layout branch chose.
            slidingPanel.setVisibility(View.GONE);
            submitButton.setOnClickListener(this);
            helpButton.setOnClickListener(this);
            preferredLanguageField.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            agreeCheckBox.setOnClickListener(this);
            phoneField.setOnClickListener(this);

            emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Next action is validated. An empty email passes here, and every
                    // path returns false, so the editor's default Next handling still runs.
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
            confirmEmailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Both Done and Next are handled here. The check runs only when both fields
                    // are non-empty, and the email is re-read from its field so any later edit is
                    // picked up.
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
                            // The availability check runs only after format, match and salesperson
                            // checks have all passed. Returning true consumes the action so the
                            // editor does not move focus.
                            checkEmailAvailability(email, false);
                            return true;

                        }
                    }
                    return false;
                }
            });


            showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            hideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
            // The language layout is set up before the list view and its click listener are wired.
            setupLanguageLayout();
            languageListView = (ListView) findViewById(R.id.esign_step_two_customer_states_list_view);
            languageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // The stored selectedIndex is passed as the previous selection together with
                    // the tapped position.
                    updateSelectedLanguage(selectedIndex, position, true);

                }
            });

            // The letters-only filters and input watchers are attached before the fields are made
            // read-only, so they are already in place when editing is enabled again.
            AppUtils.setLettersOnlyFilter(firstNameField);
            AppUtils.setLettersOnlyFilter(middleNameField);
            AppUtils.setLettersOnlyFilter(lastNameField);
            AppUtils.setLettersOnlyFilter(maternalNameField);
            AppUtils.setLettersOnlyFilter(paternalNameField);

            setupInputWatchers();
            // Every name, email and phone field starts read-only, whichever layout branch ran.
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
     * The catch block here surely does not run for valid input; a null input throws, opens the
     * error screen and returns false.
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
            // An empty string matches, because the star allows zero characters. Digits, hyphens
            // and accented letters fail the match.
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

    private boolean isValidEmail(String target) {
        // Null and empty input both return false before the pattern is tried.
        if (TextUtils.isEmpty(target))
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The flags value 0 hides the keyboard without conditions. The field must be attached to a
     * window for its token to be usable.
     */
    private void hideKeyboardFor(EditText editText) {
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
    private void checkPhoneNumber() {

        // Every failure path, including a blank number, also makes the help visible so the
        // expected format can be shown.
        if (isBrazilClient) {
            // The equalsIgnoreCase("") test is already covered by the trimmed length check, so a
            // value of spaces alone takes the invalid branch.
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
}

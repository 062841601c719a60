package com.selronix.docucite.create.or.edit.esign.order.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import java.util.HashMap;
import java.util.List;

/**
 * Second step of the e-sign order flow. It collects the customer's name, email, phone and
 * language, checks that the required fields are filled in, and passes everything gathered so far,
 * plus this step's values, to EsignStepThreeActivity as intent extras.
 */
public class EsignStepTwoActivity extends AppCompatActivity implements View.OnClickListener
        , View.OnTouchListener, View.OnFocusChangeListener {

    private PreferenceManager preferences;

    private EditText firstNameField;
    private EditText middleNameField;
    private EditText lastNameField;
    private EditText maternalNameField;
    private EditText paternalNameField;
    private EditText emailField;
    private EditText confirmEmailField;
    private EditText phoneField;
    private boolean helpDismissed = false;
    private EditText languageField;
    private String distributorPhone = "";
    private String distributorName = "";
    private String distributorCountryCode = "";
    private String distributorCountryName = "";
    private String distributorEmail = "";
    private String clientName = "";
    private String firstName = "";
    private String language = null;
    private String lastName2 = "";
    private String paternalName = "";
    private String maternalName = "";
    private String flowType = "";
    private String salesCode = "";
    private String distributorSalesCode = "";
    private String middleName = "";
    private String orderStatus = "";
    private String email = "";
    private String confirmEmail = "";
    private String customerState2 = "";
    private String customerStateAbbreviation = "";
    private String languageLabel = "";
    private String checkboxValue = "false";
    private int enablePayments = 0, orderId = 0;

    private boolean errorShown = false;

    private String apiOrderId;
    private String distributorKey = null;
    String lastName = "";
    String paternalNameResult = "";
    String maternalNameResult = "";
    private boolean isDistributor = false;
    private String esignOrderType, salesperson, salespersonEmail, esignOrderMode, esignOrderModeBy, witnessValue;
    private String cosignerFirstName, cosignerMiddleName, cosignerLastName, cosignerPaternalName, cosignerMaternalName;

    private String cosignerEmail, cosignerCellPhone, sameAddressAsCustomer;
    private String esignMatchType, matchToEnvelopeId;
    private int selfDistributor, defaultDistributor;
    private HashMap<String, Boolean> statusMap;

    private String orderApproval;
    private String address, apartment, city2, postalCode;
    private String whereToContact, phoneNumber, workPhone, extension, colony, streets;

    private boolean isMexicoClient;
    private boolean isBrazilClient;
    private String witnessOneFirstName, witnessOneLastName, witnessOneEmail;
    private String witnessTwoFirstName, witnessTwoLastName, witnessTwoEmail;

    private void submitStepTwo() {
        try {

            System.out.println("EsignStepTwoActivity ok click mEsignWitnessStr " + witnessValue);

            List<ProfileEntity> list = SelronixApp.getDatabase(this).profileDao().getAll();
            // An empty or null profile list counts as "not flagged", so hasFlaggedItem is only
            // consulted when there is at least one profile.
            boolean flagged = (list != null && list.size() > 0) && DbQueryHelper.hasFlaggedItem(list);
            boolean isJV = false;
            boolean isTD = false;

            // The preferences are initialised with this activity before the "isjv" and "istd"
            // reads. Both flags default to false when they were never stored.
            preferences = PreferenceManager.getInstance();
            preferences.init(this);
            isJV = preferences.getBoolean("isjv", false);
            isTD = preferences.getBoolean("istd", false);

            AppUtils.computeApprovalRequired(isDistributor, isJV, isTD, flagged, false);
            AppUtils.computeAutoApproved(isDistributor, isJV, isTD, flagged, false);

            // Only these flow types start step three. "home_screen" sends the basic customer data.
            // The documents-list and resubmit flows also send address, cosigner and witness data.
            // Any other flowType does nothing on submit.
            if (flowType.equals("home_screen")) {


                if (!TextUtils.isEmpty(language)) {

                    // the full name is built but not passed on
                    String fullName;
                    switch (language) {
                        case "English":
                            // A middle name counts as present only when it is non-empty and is not
                            // the literal text "null", which can come from a stored value.
                            // Otherwise the name is composed without it, so no double space
                            // appears.
                            if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                fullName = firstName + " " + middleName + " " + lastName2;
                            } else {
                                fullName = firstName + " " + lastName2;
                            }
                            // English has only one surname. That surname fills both last_name and
                            // paternal_name, and maternal_name is sent empty so the next step
                            // never receives a stale maternal value.
                            lastName = lastName2;
                            paternalNameResult = lastName2;
                            maternalNameResult = "";


                            break;
                        case "Español":

                            // Brazil clients enter their surname in the single last-name field. It
                            // is copied into paternalName before the name is composed, so the
                            // paternal slot is never empty for them.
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
                                // Português puts the maternal surname before the paternal one. For
                                // example, "Ana", "Silva" (maternal) and "Costa" (paternal) give
                                // "Ana Silva Costa", while Español would give "Ana Costa Silva".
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
                        // Only the first stored profile supplies the distributor key. When the
                        // list is empty, any earlier value of distributorKey is kept.
                        distributorKey = list.get(0).getDistributorKey();
                    }

                    if (TextUtils.isEmpty(distributorKey)) {
                    } else {
                    }

                    // Each extra key must match the key that EsignStepThreeActivity reads.
                    // Renaming a key here without changing it there loses that value silently.
                    Intent intent = new Intent();
                    intent.putExtra("distCountryCode", distributorCountryCode);
                    intent.putExtra("distNumber", distributorPhone);
                    intent.putExtra("distName", distributorName);
                    intent.putExtra("distCountryName", distributorCountryName);
                    // The order id and the payments flag are sent as ints, defaulting to 0 when
                    // they were never set.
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
                    // The checkbox state is sent as the text "true" or "false", not as a boolean.
                    // The default is "false".
                    intent.putExtra("customer_include_english_copie", checkboxValue);
                    intent.putExtra("customer_home_cell_phone", phoneNumber);


                    intent.setClass(EsignStepTwoActivity.this, EsignStepThreeActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // At most one error screen is opened per activity instance, even if several
                    // steps fail. The help view is still shown on every failure.
                    if (!errorShown) {
                        errorShown = true;
                        Intent intent = new Intent(EsignStepTwoActivity.this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "esign_step2");
                        startActivity(intent);
                    }
                    // The help view is shown again after a failed submit, so the user can retry
                    // from this screen.
                    setHelpVisible(true);
                }
            } else if (flowType.equals("documents_list") || flowType.equals("Order Esign Resubmit") || flowType.equals("Order Esign Resubmit edit")) {

                // This first pass sets up the surname fields that the second switch below reads,
                // so it has to run first. For English, the single last name also becomes the
                // paternal name. For Español and Português, the paternal name overwrites
                // lastName2, after Brazil clients first take their paternal name from lastName2.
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


                    // Only the two resubmit flows carry the envelope match data. The
                    // documents_list flow leaves these extras out, and step three sees them as
                    // absent.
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
            // This outer handler catches failures outside the two inner try blocks, such as the
            // database read or preference access, and reports them the same way as the inner
            // handlers.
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
     * The required fields are checked only after the help view has been dismissed. Before that,
     * this method changes nothing. It only marks empty fields with the error style and does not
     * block submission or return a result.
     */
    private void validateRequiredFields() {
        try {
            if (helpDismissed) {
                // Each field is read only when its view exists. A missing view leaves the
                // previously stored value in place, and that value is what gets checked below.
                if (firstNameField != null)
                    firstName = firstNameField.getText().toString().trim();
                if (middleNameField != null)
                    middleName = middleNameField.getText().toString().trim();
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

                // The required surname depends on the language. English requires the single last
                // name, while Español and Português require the paternal name. With no language
                // selected, neither surname is checked.
                if (!TextUtils.isEmpty(language)) {

                    switch (language) {
                        case "English":

                            // This checks the stored lastName2 value. That value is not refreshed
                            // from lastNameField in this method.
                            if (TextUtils.isEmpty(lastName2)) {
                                lastNameField.setBackgroundResource(R.drawable.error_edit_bg);
                                lastNameField.setTextColor(Color.WHITE);
                            }
                            break;
                        case "Español":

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

    /**
     * Returns false when either string is null. Two nulls, or one null, are never reported as
     * different.
     */
    private boolean isDifferentIgnoreCase(String str1, String str2) {
        return str1 != null && str2 != null && !str1.equalsIgnoreCase(str2);
    }

    private void saveBrazilClient(String country) {
        // Only the country code "BZ" marks a Brazil client, matched without regard to case. A null
        // value, an empty value or the text "null" all clear the flag, so a previous true value
        // never survives a missing country.
        if (country != null && country.length() > 0 && !TextUtils.isEmpty(country) && !country.equals("null") && country.equalsIgnoreCase("BZ")) {
            isBrazilClient = true;
        } else {
            isBrazilClient = false;
        }

        System.out.println("EsignStepTwoActivity saveMexicoClient isBrazilClient " + isBrazilClient);
    }

    private void saveMexicoClient(String country) {
        // Same rule as the Brazil check, for the code "MX". A missing or "null" country resets the
        // flag to false.
        if (country != null && country.length() > 0 && !TextUtils.isEmpty(country) && !country.equals("null") && country.equalsIgnoreCase("MX")) {
            isMexicoClient = true;
        } else {
            isMexicoClient = false;
        }

        System.out.println("EsignStepTwoActivity saveMexicoClient isMexicoClient " + isMexicoClient);
    }

    private void setSingleFlag(String key, Boolean value) {
        // The map holds at most one entry after this call. Any earlier key is dropped, so only the
        // most recent status is kept.
        statusMap.clear(); // keep only this entry
        statusMap.put(key, value);
    }

    /**
     * Focus gain shows the selected style with black text and a visible cursor. Focus loss
     * restores the default style and clears any error icon, then runs validation again. If the
     * field is still empty, it returns to the error style.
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
                // Validation runs after the default style is applied, so its error style wins for
                // empty fields. Reversing these steps would hide the error marking.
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
}

package com.selronix.docucite.create.or.edit.esign.order.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import com.selronix.docucite.R;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.filter.stringadapter.FilterStringAdapter;
import com.selronix.docucite.utils.SlidingPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Second step of the e-sign order form. It collects the customer's names, email and optional
 * phone, plus a preferred language picked from a sliding panel. Each validateForm variant checks
 * one field layout and either submits or reports the first problem found.
 */
public class EsignStepTwoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * True while a validation dialog is on screen. It is cleared only by that dialog's OK button,
     * so only one validation dialog can be open at a time.
     */
    private boolean dialogShown;

    private EditText languageTextField;
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private EditText confirmEmailField;
    private EditText phoneField;
    private EditText middleNameField;
    private EditText paternalNameField;
    private EditText maternalNameField;

    private String firstName = "";
    private String middleName = "";
    private String lastName2 = "";
    private String city = "";
    private String maternalName = "";
    private String phoneNumber;
    private String email = "";
    private String salespersonEmail;
    private String confirmEmail = "";
    private String languageLabel = "";
    private String lastEmailAddress;
    private String savedEmail;
    private String savedPhoneNumber;
    private String dialingCode;
    private String countryCode2;

    private FilterStringAdapter languageAdapter;
    private ArrayList<String> languages;

    private ListView languageListView;
    private ImageView helpButton;
    private ImageView backButton;
    private ImageView arrowRight;
    private SlidingPanelLayout slidingPanel;
    private Animation showAnimation;
    private LinearLayout englishCopiesLayout;
    private CheckBox agreeCheckBox;

    private boolean isMexicoClient;
    private boolean isBrazilClient;

    private boolean languagePanelOpen = false;
    /**
     * Set on the first caught exception, so the error screen is launched at most once per instance
     * of this activity, however many handlers fail afterwards.
     */
    private boolean errorShown = false;

    private int selectedIndex;

    private Boolean emailCheckResult;
    private final Handler uiHandler;
    /**
     * Rebuilds the language list from resources each time the panel opens. Both the adapter
     * highlight and the list scroll use findSalespersonIndex, so they start on the same row.
     */
    private void setupLanguageList(Context context) {
        String[] preferedLanguages = getResources().getStringArray(R.array.preffered_languages_array);
        languages = new ArrayList<>(Arrays.asList(preferedLanguages));

        languageAdapter = new FilterStringAdapter(languages, context);
        languageAdapter.setSelectedPosition(findSalespersonIndex());

        languageListView.setAdapter(languageAdapter);
        // smoothScrollToPosition animates the list, while setSelection jumps to the row straight
        // away. Calling both keeps the row in view even if the animation is cut short.
        languageListView.smoothScrollToPosition(findSalespersonIndex());
        languageListView.setSelection(findSalespersonIndex());
    }

    /**
     * Sets only the end drawable, so the icon follows layout direction. Zero clears the other
     * three sides.
     */
    private void setEndDrawable(EditText editText, int resourceId) {
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resourceId, 0);
    }

    /**
     * Only mode 1 does anything. isDone decides whether the label is written into the field and
     * the normal border restored, or the field just keeps its selected-state border while the user
     * is still browsing.
     */
    private void updateSelectedLanguage(int mode, int position, boolean isDone) {
        if (mode == 1) {
            try {
                // languages.get throws for a position outside the list. The catch below turns that
                // into the error screen instead of a crash.
                languageLabel = languages.get(position);

                if (isDone) {
                    languageTextField.setText(languageLabel);
                    languageTextField.setBackgroundResource(R.drawable.rounded_border_text_view);
                } else {
                    languageTextField.setBackgroundResource(R.drawable.rounded_border_selected_text_view);
                }

                // The list is re-highlighted at the salesperson index, not at the tapped position,
                // after every update.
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
     * An empty or English language hides the English-copies option and unchecks it, so a stale
     * agreement is not carried over. Mexico and Brazil clients never see the option.
     */
    private void updateWarningVisibility() {
        String languageText = languageTextField.getText().toString().trim();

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
     * The arrow and back buttons are disabled even when the panel is already open. Every other
     * step runs only on the first open, so repeated taps do not restart the animation or rebuild
     * the list.
     */
    private void openLanguagePanel(int mode) {
        try {
            arrowRight.setEnabled(false);
            backButton.setEnabled(false);

            if (!languagePanelOpen) {
                if (mode == 1) {
                    languageTextField.setBackgroundResource(R.drawable.rounded_border_selected_text_view);

                    // selectedIndex records which picker opened the panel, here always 1.
                    selectedIndex = mode;
                    setupLanguageList(EsignStepTwoActivity.this);
                }

                helpButton.setEnabled(false);
                languagePanelOpen = true;
                slidingPanel.setVisibility(LinearLayout.VISIBLE);
                slidingPanel.startAnimation(showAnimation);
                languageListView.setEnabled(true);

                // Locks every text field while the panel covers the form, so typing cannot change
                // values behind it. The OK handler in showValidationError unlocks them again.
                firstNameField.setEnabled(false);
                middleNameField.setEnabled(false);
                lastNameField.setEnabled(false);
                maternalNameField.setEnabled(false);
                paternalNameField.setEnabled(false);
                emailField.setEnabled(false);
                confirmEmailField.setEnabled(false);
                languageTextField.setEnabled(false);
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
    private void validateFormPhone13() {
        try {
            // Every check must hold before the form is accepted. The phone must be exactly 13
            // characters, with no trimming or normalising here. The salesperson and customer
            // emails must differ, ignoring case.
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.maternalName) &&
                    this.isValidEmail(this.confirmEmail) && this.isSameIgnoreCase(this.email, this.confirmEmail) &&
                    this.isDifferentIgnoreCase(this.salespersonEmail, this.email) && this.hasTrueFlag(this.confirmEmail) &&
                    this.phoneNumber != null && this.phoneNumber.length() == 13) {
                this.firstNameField.setCursorVisible(false);
                this.maternalNameField.setCursorVisible(false);
                this.emailField.setCursorVisible(false);
                this.confirmEmailField.setCursorVisible(false);
                this.phoneField.setCursorVisible(false);
                this.setFieldReadOnly(this.phoneField, false);

                // Only Brazil clients go on to validatePhoneNumber from here. For other clients a
                // passing form only hides the cursors.
                if (this.isBrazilClient) {
                    this.validatePhoneNumber();
                }
            } else {
                // message stays null when no error dialog is needed
                String message = null;
                EditText focusField = null;

                // The else-if chain reports only the first failing check, in the same order as the
                // success condition: names, then email format, then matching, then salesperson
                // email, then availability, then phone. Reordering changes which field the user is
                // sent to first.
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
                    String email = this.confirmEmail;
                    this.checkEmailAvailability(email, true);
                } else if (this.phoneNumber != null && this.phoneNumber.length() != 13) {
                    focusField = this.phoneField;
                    message = this.getResources().getString(R.string.phone_number_validation_msg_brazil);
                }

                // message stays null on the email-availability branch. That branch hands off to
                // checkEmailAvailability instead of raising a dialog here, and when every check
                // passes nothing is shown at all.
                if (message != null) {
                    this.showValidationError(focusField, message);
                }
                this.setHelpVisible(true);
            }

        } catch (Exception e) {
            // Any exception in validation is logged and routes to the error screen at most once.
            // The help button is still made visible, so the screen is not left locked.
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

    private void validateFormNoPhone() {
        try {
            // Layout without a phone: passing all the name and email checks submits the step
            // directly through submitStepTwo.
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.lastName2) && this.isValidEmail(this.confirmEmail) && this.isSameIgnoreCase(this.email, this.confirmEmail) &&
                    this.isDifferentIgnoreCase(this.salespersonEmail, this.email) && this.hasTrueFlag(this.confirmEmail)) {
                this.firstNameField.setCursorVisible(false);
                this.middleNameField.setCursorVisible(false);
                this.lastNameField.setCursorVisible(false);
                this.emailField.setCursorVisible(false);
                this.confirmEmailField.setCursorVisible(false);
                this.languageTextField.setCursorVisible(false);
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

    private void validateFormPhone14() {
        try {
            // The same rules as the no-phone layout, plus a phone of exactly 14 characters.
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
                this.languageTextField.setCursorVisible(false);
                this.setFieldReadOnly(this.lastNameField, false);

                // Only Mexico clients continue to validatePhoneNumber. Other clients who pass stop
                // after the cursors are hidden.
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

    private void validateFormFourNames() {
        try {
            // Four-name layout. city is the value checked for the third name, and failures on it
            // focus paternalNameField, as the else branch shows.
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.city) && this.isAlphabeticName(this.maternalName) &&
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
                this.languageTextField.setCursorVisible(false);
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
                } else if (!this.isAlphabeticName(this.city)) {
                    // city is tested, but the error focuses the paternal-name field, which keeps
                    // the highlighted field matched to the layout.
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

    private void validateFormFourNamesPhone14() {
        try {
            // Four-name layout that also requires a 14-character phone. Passing forwards to
            // validatePhoneNumber only for Mexico clients.
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.city) && this.isAlphabeticName(this.maternalName) &&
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
                this.languageTextField.setCursorVisible(false);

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
                } else if (!this.isAlphabeticName(this.city)) {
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
     * Four-name layout with no phone requirement. Passing submits directly.
     */
    private void validateFormFourNamesNoPhone() {
        try {
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.city) && this.isAlphabeticName(this.maternalName) &&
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
                this.languageTextField.setCursorVisible(false);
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
                } else if (!this.isAlphabeticName(this.city)) {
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

    private void validateFormFiveNamesPhone14() {
        try {
            // Same checks as validateFormFourNamesPhone14, with the same 14-character phone rule
            // and the same Mexico-only phone step.
            if (this.isAlphabeticName(this.firstName) && this.isAlphabeticName(this.middleName) &&
                    this.isAlphabeticName(this.city) && this.isAlphabeticName(this.maternalName) &&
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
                this.languageTextField.setCursorVisible(false);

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
                } else if (!this.isAlphabeticName(this.city)) {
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
        AlertDialog dialog = new AlertDialog.Builder(EsignStepTwoActivity.this).create();

        dialog.setCancelable(false);
        dialog.setTitle(getResources().getString(R.string.selronix));
        dialog.setMessage(message);
        dialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unlocks the fields made read-only while the panel or dialog was active, so the
                // user can correct the value the message points at.
                setFieldReadOnly(firstNameField, false);
                setFieldReadOnly(middleNameField, false);
                setFieldReadOnly(maternalNameField, false);
                setFieldReadOnly(paternalNameField, false);
                setFieldReadOnly(emailField, false);
                setFieldReadOnly(confirmEmailField, false);
                setFieldReadOnly(phoneField, false);
                editText.requestFocus();

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(2, 1);
                setHelpVisible(true);

                dialogShown = false;

                dialog.dismiss();
            }
        });

        // A new dialog is built on every call, but it is shown only when none is already up; while
        // one is open, later messages are dropped. The dialog cannot be cancelled, so OK is the
        // only way to reset dialogShown.
        if (!dialogShown) {
            dialog.show();

            dialogShown = true;
        }
    }
}

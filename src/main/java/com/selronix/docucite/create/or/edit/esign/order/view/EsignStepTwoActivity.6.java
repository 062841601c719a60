package com.selronix.docucite.create.or.edit.esign.order.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import java.util.List;

// Layout and input handling of the eSign step two screen: switches field visibility
// and IME options per language, pre-fills saved values, and manages focus, read-only
// state and the delete-order dialog.
public class EsignStepTwoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {

    private String clientName = "";
    private String firstName = "";
    private String language = null;
    private String lastName2 = "";
    private String city = "";
    private String maternalName = "";
    private String flowType = "";
    private String middleName = "";
    private String email = "";
    private String confirmEmail = "";
    private String languageLabel = "";
    private String checkboxValue = "false";

    private String firstText = null;
    private String savedMiddleName = null;
    private String savedLastName = null;
    private String fourthText = null;
    private String fifthText = null;
    private String savedState = null;
    private String savedZip = null;
    private boolean errorShown = false;

    private EditText firstNameField, middleNameField, lastNameField, maternalNameField, paternalNameField;
    private EditText emailField, confirmEmailField, phoneField, languageField;
    private LinearLayout contentLayout, footerLayout, footerLayout2, altContainer, extraContainer;
    private CheckBox agreeCheckBox;

    /**
     * Makes every input editable again. languageField only gets its background reset and keeps its
     * focus state, so it is not made editable here.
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

    private String dialingCode;

    private void setupLanguageLayout() {
        try {
            // A null or empty language leaves visibility, IME options and every field as the
            // layout set them; a language other than the three cases does the same.
            if (!TextUtils.isEmpty(language)) {
                switch (language) {
                    case "English":
                        // Brazil clients see altContainer only; other clients also see
                        // footerLayout2, and in English both client types hide footerLayout and
                        // extraContainer.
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
                        // The last field in each chain gets IME_ACTION_DONE and the rest
                        // IME_ACTION_NEXT; with no phone field in the chain, confirm email ends
                        // it. IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening a full screen
                        // edit box in landscape, and only the English branch sets it.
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

                        // A stored value is only shown when it is non-empty and not the literal
                        // text "null", so a missing value saved as that string never reaches the
                        // field. Each shown value is also copied into its saved counterpart.
                        if (!TextUtils.isEmpty(firstName) && !firstName.equalsIgnoreCase("null")) {
                            firstText = firstName;
                            firstNameField.setText(firstName);
                        }

                        // The null and length checks repeat what TextUtils.isEmpty already covers.
                        // Unlike the other fields, the "null" match here is case-sensitive, so
                        // "NULL" would be shown.
                        if ((middleName != null) && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                            savedMiddleName = middleName;
                            middleNameField.setText(middleName);
                        }

                        if (!TextUtils.isEmpty(lastName2) && !lastName2.equalsIgnoreCase("null")) {
                            savedLastName = lastName2;
                            lastNameField.setText(lastName2);
                        }

                        if (!TextUtils.isEmpty(email) && !email.equalsIgnoreCase("null")) {
                            savedState = email;
                            emailField.setText(email);
                        }

                        if (!TextUtils.isEmpty(confirmEmail) && !confirmEmail.equalsIgnoreCase("null")) {
                            savedZip = confirmEmail;
                            confirmEmailField.setText(confirmEmail);
                        }

                        // The stored phone number is overwritten with its formatted form, so both
                        // phoneNumber and phoneText keep the reformatted value after this runs.
                        if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equalsIgnoreCase("null")) {
                            System.out.println("ENGLISH before reformat mCustomerhomeCellPhoneStr ::::: " + phoneNumber);
                            phoneNumber = AppUtils.formatPhoneNumber(phoneNumber, clientName);
                            System.out.println("ENGLISH after reformat mCustomerhomeCellPhoneStr ::::: " + phoneNumber);
                            phoneText = phoneNumber;
                            phoneField.setText(phoneNumber);
                        }

                        // Brazil and Mexico clients always get a fixed language label and an
                        // unchecked box, whatever was saved. Only other clients restore
                        // languageLabel and checkboxValue and refresh the warning.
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

                            // Only a case-insensitive "true" checks the box; empty, null or any
                            // other text leaves it unchecked.
                            if (!TextUtils.isEmpty(checkboxValue) && checkboxValue.equalsIgnoreCase("true")) {
                                agreeCheckBox.setChecked(true);
                            } else {
                                agreeCheckBox.setChecked(false);
                            }
                            updateWarningVisibility();
                        }
                        break;
                    case "Español":
                        // In Spanish and Portuguese, Brazil clients get the last name filled here;
                        // other clients skip lastNameField and fill the paternal and maternal name
                        // fields below.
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
                            firstText = firstName;
                            firstNameField.setText(firstName);
                        }

                        if ((middleName != null) && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                            savedMiddleName = middleName;
                            middleNameField.setText(middleName);
                        }
                        // The paternal name field is filled from the city value and tracked in
                        // fifthText.
                        if (!TextUtils.isEmpty(city) && !city.equalsIgnoreCase("null")) {
                            fifthText = city;
                            paternalNameField.setText(city);
                        }
                        if (!TextUtils.isEmpty(maternalName) && !maternalName.equalsIgnoreCase("null")) {
                            fourthText = maternalName;
                            maternalNameField.setText(maternalName);
                        }

                        if (!TextUtils.isEmpty(email) && !email.equalsIgnoreCase("null")) {
                            savedState = email;
                            emailField.setText(email);
                        }

                        if (!TextUtils.isEmpty(confirmEmail) && !confirmEmail.equalsIgnoreCase("null")) {
                            savedZip = confirmEmail;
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
                            firstText = firstName;
                            firstNameField.setText(firstName);
                        }

                        if ((middleName != null) && (middleName.length() > 0) && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                            savedMiddleName = middleName;
                            middleNameField.setText(middleName);
                        }

                        if (!TextUtils.isEmpty(maternalName) && !maternalName.equalsIgnoreCase("null")) {
                            fourthText = maternalName;
                            maternalNameField.setText(maternalName);
                        }
                        if (!TextUtils.isEmpty(city) && !city.equalsIgnoreCase("null")) {
                            fifthText = city;
                            paternalNameField.setText(city);
                        }

                        if (!TextUtils.isEmpty(email) && !email.equalsIgnoreCase("null")) {
                            savedState = email;
                            emailField.setText(email);
                        }

                        if (!TextUtils.isEmpty(confirmEmail) && !confirmEmail.equalsIgnoreCase("null")) {
                            savedZip = confirmEmail;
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
                            // With no saved label, the language field keeps whatever text it
                            // already had; the English and Spanish branches fall back to a default
                            // string instead.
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

                        // All children are removed before re-adding because a View can have only
                        // one parent; adding one still attached would throw IllegalStateException
                        // and land on the error screen.
                        contentLayout.removeAllViews();

                        contentLayout.addView(firstTitle);
                        contentLayout.addView(lastTitle);
                        contentLayout.addView(nameLayout);
                        contentLayout.addView(firstNameInput);
                        // The child read at index 3 goes back fourth and the one at index 4 goes
                        // back third, so indexes 3 and 4 are swapped and the rest keep their
                        // order.
                        contentLayout.addView(nameExtraLayout);
                        contentLayout.addView(middleNameInput);
                        contentLayout.addView(lastNameInput);
                        contentLayout.addView(paternalNameInput);
                        contentLayout.addView(maternalNameInput);
                        contentLayout.addView(secondTitle);
                        contentLayout.addView(secondInput);
                        // The reorder runs only in this branch, and on each call, so calling this
                        // method twice in a Portuguese session swaps indexes 3 and 4 back to their
                        // first order.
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


    /**
     * Returns false if either name is null or empty. Otherwise the comparison is case-insensitive,
     * so "Ana" and "ANA" match.
     */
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
     * Deletes only the first order returned by getOrders(0); an empty result deletes nothing. This
     * runs the database query on the calling thread.
     */
    private void discardSavedOrder() {
        List<OrderRecord> saved = SelronixApp.getDatabase(EsignStepTwoActivity.this).orderDao().getOrders(0);
        if (saved.size() > 0) {
            OrderRecord record = saved.get(0);
            AppUtils.deleteOrderLocally(record.getOrderId(), EsignStepTwoActivity.this);
        }
    }

    private void showDeleteConfirmDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.delete_order_msg));
        alertDialogBuilder.setTitle(getResources().getString(R.string.delete_order_title));

        // The dialog cannot be closed by back or outside taps, so the user must pick yes or no.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The saved local order is removed only in the resubmit flow; in any other flow
                // the app closes and the order stays.
                if(flowType.equals("Order Esign Resubmit")) {
                    discardSavedOrder();
                }
                // finishAffinity closes this activity and every activity below it in the same
                // task.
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
     * setImportantForAutofill exists from API 26 on, so callers must check the SDK level before
     * calling this. The flag excludes the whole window, descendants included, from autofill.
     */
    @TargetApi(26)
    private void disableAutofill() {
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * Unlike setFieldReadOnly, this also sets the selected background, black text and shows the
     * keyboard. SHOW_IMPLICIT is a request the input method may ignore.
     */
    private void focusField(EditText editText) {
        try {
            String str = editText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                // Text longer than AppConfig.codeMaxLength puts the cursor at the start so the
                // start stays visible; shorter text puts it at the end. For example, with a limit
                // of 10, a 12-character value puts the cursor at 0 and an 8-character one at 8.
                if (str.length() > AppConfig.codeMaxLength) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(str.length());
                }
                // requestFocus(int) reads its argument as a focus direction, not a cursor
                // position; the plain requestFocus() call below is the one that gives focus.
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

    private boolean isMexicoClient;
    private boolean isBrazilClient;

    /**
     * Both branches use the same background, white text and cleared error, and both attach the
     * touch and focus listeners. Only focusability and cursor visibility depend on readOnlyENABLE.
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

    private String postalCode, selectedState;
    private String phoneNumber;
    private String workPhone;
    private String extension;
    private String countryCode2;
    private String phoneText;
    private int languageIndex;
    private String colony;

}

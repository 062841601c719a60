package com.selronix.docucite.create.or.edit.esign.order.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.selronix.docucite.R;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.utils.AppConfig;

public class EsignStepTwoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener{

    private EditText maternalNameField;
    private EditText paternalNameField;
    private EditText emailField;
    private EditText confirmEmailField;
    private EditText phoneField, extraField;
    private String dialingCode;
    private String customerState;
    private String pendingText;

    private LinearLayout contentLayout;
    private LinearLayout footerLayout2;
    private CheckBox agreeCheckBox;


    private boolean isBrazilClient, isMexicoClient;

    private int languageIndex;

    private boolean inputAllowed = true;

    /**
     * Limits the length of every input field, removes leading and doubled spaces
     * and formats the phone number according to the client's country.
     */
    private void setupInputWatchers(){
        try {
            firstNameField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The first-name check measures the whole current text, while the other fields
                    // compare only the number of characters about to be replaced. Over the limit,
                    // this clears the shared inputAllowed flag so that afterTextChanged skips all
                    // cleanup for this edit.
                    if (s.toString().length() > AppConfig.codeMaxLength) {
                        inputAllowed = false;
                        hideKeyboard(EsignStepTwoActivity.this);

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
                    // inputAllowed is a single field shared by every watcher in this method. It is
                    // set in beforeTextChanged of the field being edited and read here, so both
                    // callbacks of one edit must run in that order.
                    if (inputAllowed) {
                        if (s.toString().length() > AppConfig.codeMaxLength) {
                            hideKeyboard(EsignStepTwoActivity.this);

                            showValidationError(firstNameField, getResources().getString(R.string.wrong_alert));
                            // The last accepted value is only restored when one exists. If nothing
                            // was accepted yet, the over-long text stays in the field and only the
                            // error is shown.
                            if (!TextUtils.isEmpty(firstText)) {
                                firstNameField.setText(firstText);
                                firstNameField.setSelection(firstText.length());
                            }

                        } else {
                            // This remembers the last text within the limit, so an over-long edit
                            // can be rolled back to it.
                            firstText = s.toString();
                            // Leading spaces are removed with trim, which also drops trailing
                            // spaces. For example, " Ana " becomes "Ana".
                            if (firstText.startsWith(" ")) {
                                // Not allowed
                                firstText = firstText.trim();
                                // setText is called while this watcher is still attached, so it
                                // runs again on the trimmed text. That second pass stores the
                                // cleaned value as the new last accepted text.
                                firstNameField.setText(firstText);
                            } else if (firstText.endsWith(" ") && firstText.length() == AppConfig.codeMaxLength) {
                                // Not allowed
                                firstNameField.setText(firstText.trim());
                                firstNameField.setSelection(firstText.length());

                            } else if (firstText.contains("  ")) {
                                // Replace double white spaces with single white space
                                firstText = firstText.replaceAll("  ", " ");
                                firstNameField.setText(firstText);
                                // setText puts the cursor back at the start, so it is moved to the
                                // end again to keep typing natural.
                                firstNameField.setSelection(firstText.length());

                            }

                        }
                    }
                }

            });


            middleNameField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // count is the length of the text being replaced, not the field length. So
                    // this only trips when one edit replaces more than the limit, such as
                    // selecting a long span and pasting over it.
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
                            if (!TextUtils.isEmpty(savedMiddleName)) {
                                middleNameField.setText(savedMiddleName);
                                middleNameField.setSelection(savedMiddleName.length());
                            }

                        } else {
                            // The middle name keeps its own last accepted value, used to undo an
                            // edit that goes past codeMaxLength.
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
                    // AppConfig.cacheSize, not codeMaxLength.
                    if (count > AppConfig.cacheSize) {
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
                        if (s.toString().length() > AppConfig.cacheSize) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(lastNameField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(savedLastName)) {
                                lastNameField.setText(savedLastName);
                                lastNameField.setSelection(savedLastName.length());
                            }

                        } else {
                            // This holds the last last-name text within the cacheSize limit, used
                            // for rollback.
                            savedLastName = s.toString();

                            if (savedLastName.startsWith(" ")) {
                                // Not allowed
                                savedLastName = savedLastName.trim();
                                lastNameField.setText(savedLastName);

                            } else if (savedLastName.endsWith(" ") && savedLastName.length() == AppConfig.cacheSize) {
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
                    if (count > AppConfig.cacheSize) {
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
                        if (s.toString().length() > AppConfig.cacheSize) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(maternalNameField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(fourthText)) {
                                maternalNameField.setText(fourthText);
                                maternalNameField.setSelection(fourthText.length());
                            }

                        } else {
                            // This holds the last maternal-name text within the limit, used for
                            // rollback.
                            fourthText = s.toString();

                            if (fourthText.startsWith(" ")) {
                                // Not allowed
                                fourthText = fourthText.trim();
                                maternalNameField.setText(fourthText);

                            } else if (fourthText.endsWith(" ") && fourthText.length() == AppConfig.cacheSize) {
                                // Not allowed
                                maternalNameField.setText(fourthText.trim());
                                maternalNameField.setSelection(fourthText.length());

                            } else if (fourthText.contains("  ")) {
                                // Replace double white spaces with single white space
                                fourthText = fourthText.replaceAll("  ", " ");
                                maternalNameField.setText(fourthText);
                                maternalNameField.setSelection(fourthText.length());

                            }

                        }
                    }
                }

            });

            paternalNameField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (count > AppConfig.cacheSize) {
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
                        if (s.toString().length() > AppConfig.cacheSize) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(paternalNameField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(fifthText)) {
                                paternalNameField.setText(fifthText);
                                paternalNameField.setSelection(fifthText.length());
                            }

                        } else {
                            // This holds the last paternal-name text within the limit, used for
                            // rollback.
                            fifthText = s.toString();

                            if (fifthText.startsWith(" ")) {
                                // Not allowed
                                fifthText = fifthText.trim();
                                paternalNameField.setText(fifthText);

                            } else if (fifthText.endsWith(" ") && fifthText.length() == AppConfig.cacheSize) {
                                // Not allowed
                                paternalNameField.setText(fifthText.trim());
                                paternalNameField.setSelection(fifthText.length());

                            } else if (fifthText.contains("  ")) {
                                // Replace double white spaces with single white space
                                fifthText = fifthText.replaceAll("  ", " ");
                                paternalNameField.setText(fifthText);
                                paternalNameField.setSelection(fifthText.length());

                            }

                        }
                    }
                }

            });

            emailField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Both email fields share the same maxAddressLength bound and the same space
                    // cleanup as the name fields.
                    if (count > AppConfig.maxAddressLength) {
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
                        if (s.toString().length() > AppConfig.maxAddressLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(emailField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(savedState)) {
                                emailField.setText(savedState);
                                emailField.setSelection(savedState.length());
                            }

                        } else {
                            // This holds the last email text within the limit, used for rollback.
                            savedState = s.toString();

                            if (savedState.startsWith(" ")) {
                                // Not allowed
                                savedState = savedState.trim();
                                emailField.setText(savedState);

                            } else if (savedState.endsWith(" ") && savedState.length() == AppConfig.maxAddressLength) {
                                // Not allowed
                                emailField.setText(savedState.trim());
                                emailField.setSelection(savedState.length());

                            } else if (savedState.contains("  ")) {
                                // Replace double white spaces with single white space
                                savedState = savedState.replaceAll("  ", " ");
                                emailField.setText(savedState);
                                emailField.setSelection(savedState.length());

                            }

                        }
                    }
                }

            });

            confirmEmailField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (count > AppConfig.maxAddressLength) {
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
                        if (s.toString().length() > AppConfig.maxAddressLength) {
                            hideKeyboard(EsignStepTwoActivity.this);
                            showValidationError(confirmEmailField, getResources().getString(R.string.wrong_alert));
                            if (!TextUtils.isEmpty(savedZip)) {
                                confirmEmailField.setText(savedZip);
                                confirmEmailField.setSelection(savedZip.length());
                            }

                        } else {
                            // This holds the last confirmation-email text within the limit, used
                            // for rollback.
                            savedZip = s.toString();

                            if (savedZip.startsWith(" ")) {
                                // Not allowed
                                savedZip = savedZip.trim();
                                confirmEmailField.setText(savedZip);

                            } else if (savedZip.endsWith(" ") && savedZip.length() == AppConfig.maxAddressLength) {
                                // Not allowed
                                confirmEmailField.setText(savedZip.trim());
                                confirmEmailField.setSelection(savedZip.length());

                            } else if (savedZip.contains("  ")) {
                                // Replace double white spaces with single white space
                                savedZip = savedZip.replaceAll("  ", " ");
                                confirmEmailField.setText(savedZip);
                                confirmEmailField.setSelection(savedZip.length());

                            }

                        }
                    }
                }

            });

            phoneField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The phone limit depends on the client's country: phoneMaxLength for Brazil,
                    // passwordMaxLength for Mexico, and emailMaxLength otherwise. The same bound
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
                        if (count > AppConfig.passwordMaxLength) {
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

                    // The early returns in each branch happen before the watcher is detached. This
                    // keeps it attached, and the re-add at the end is not needed on those paths.
                    if (isBrazilClient) {
                        if (!inputAllowed) {
                            return;
                        } else {
                            if (s.toString().length() > AppConfig.phoneMaxLength) {
                                hideKeyboard(EsignStepTwoActivity.this);
                                showValidationError(phoneField, getResources().getString(R.string.wrong_alert));
                                // The over-limit rollback uses phoneText, the last value taken in
                                // after formatting. setText here runs while the watcher is still
                                // attached, so it re-enters this method.
                                if (!TextUtils.isEmpty(phoneText)) {
                                    phoneField.setText(phoneText);
                                    phoneField.setSelection(phoneText.length());
                                }
                                return;

                            } else {

                                // Detached while formatting so that setText does not re-enter this watcher
                                phoneField.removeTextChangedListener(this);

                                // The formatting below works on the raw text length. Separators
                                // are inserted only at the exact lengths shown, so pasted digits
                                // are not reformatted.
                                phoneText = s.toString();
                                // Brazil format: space before the 3rd character, dash before the 9th
                                if (phoneText.length() == 3) {
                                    if (!phoneText.contains(" ")) {
                                        // A space is inserted before the last character. For
                                        // example, "119" becomes "11 9". The contains check stops
                                        // a second space from being added.
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, " ").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }

                                } else if (phoneText.length() == 9) {
                                    if (!phoneText.contains("-")) {
                                        // A dash is inserted before the last character at length
                                        // 9. For example, "11 987654" becomes "11 98765-4".
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, "-").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }
                                }

                                // This cleanup checks phoneText as read before the separator was
                                // inserted. A value just written by setText above may be
                                // overwritten here.
                                if (phoneText.startsWith(" ")) {
                                    // Not allowed
                                    phoneText = phoneText.trim();
                                    phoneField.setText(phoneText);

                                } else if (phoneText.endsWith(" ") && phoneText.length() == AppConfig.phoneMaxLength) {
                                    // Not allowed
                                    phoneField.setText(phoneText.trim());
                                    phoneField.setSelection(phoneText.length());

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
                            if (s.toString().length() > AppConfig.passwordMaxLength) {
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

                                phoneText = s.toString();
                                // Mexico format: "(" first, ") " after the area code, dash before the 10th character
                                if (phoneText.length() == 1) {
                                    if (!phoneText.startsWith("(")) {
                                        // The first typed character is wrapped. For example, "5"
                                        // becomes "(5".
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, "(").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }

                                } else if (phoneText.length() == 4) {
                                    if (!phoneText.contains(")")) {
                                        // The area code is closed. For example, "(551" becomes
                                        // "(55) 1", which adds two characters.
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, ") ").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }

                                } else if (phoneText.length() == 10) {
                                    if (!phoneText.contains("-")) {
                                        // A dash is inserted before the last character at length
                                        // 10. For example, "(55) 12345" becomes "(55) 1234-5".
                                        phoneField.setText(new StringBuilder(phoneText).insert(phoneText.length() - 1, "-").toString());
                                        phoneField.setSelection(phoneField.getText().length());
                                    }
                                }

                                if (phoneText.startsWith(" ")) {
                                    // Not allowed
                                    phoneText = phoneText.trim();
                                    phoneField.setText(phoneText);

                                } else if (phoneText.endsWith(" ") && phoneText.length() == AppConfig.passwordMaxLength) {
                                    // Not allowed
                                    phoneField.setText(phoneText.trim());
                                    phoneField.setSelection(phoneText.length());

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
                                    // This edits the Editable directly instead of calling setText.
                                    // For example, "5551" becomes "555-1", and "555-1234" becomes
                                    // "555-123-4". It does not trigger this watcher because the
                                    // watcher is detached.
                                    phoneText = s.insert(s.length() - 1, "-").toString();
                                }

                                if (phoneText.startsWith(" ")) {
                                    // Not allowed
                                    phoneText = phoneText.trim();
                                    phoneField.setText(phoneText);

                                } else if (phoneText.endsWith(" ") && phoneText.length() == AppConfig.emailMaxLength) {
                                    // Not allowed
                                    phoneField.setText(phoneText.trim());
                                    phoneField.setSelection(phoneText.length());

                                } else if (phoneText.contains("  ")) {
                                    // Replace double white spaces with single white space
                                    phoneText = phoneText.replaceAll("  ", " ");
                                    phoneField.setText(phoneText);
                                    phoneField.setSelection(phoneText.length());

                                }

                            }
                        }
                    }

                    // The watcher is re-attached after every formatting path, so the next
                    // keystroke is handled again. This line is only reached when a branch did not
                    // return early.
                    phoneField.addTextChangedListener(this);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            // errorShown ensures the error screen is opened at most once, even if setup fails
            // repeatedly.
            if(!errorShown){
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                // This extra tells ErrorScreenActivity which screen the failure came from.
                intent.putExtra("error_screen_from_type", "esign_step2");
                startActivity(intent);
            }
        }
    }

    private EditText firstNameField;
    private EditText middleNameField;
    private EditText lastNameField;

    private boolean errorShown = false;

    /**
     * These hold the last accepted value of each field, matched by watcher, not by name. For
     * example, savedState and savedZip belong to the two email fields. Each stays null until its
     * first accepted edit.
     */
    private String firstText = null;
    private String savedMiddleName = null;
    private String savedLastName = null;
    private String fourthText = null;
    private String fifthText = null;
    private String savedState = null;
    private String savedZip = null;

    private String extraFieldText;

    /**
     * This holds the last accepted, formatted phone text, used to roll back edits that go past the
     * current country's limit.
     */
    private String phoneText;
    private LinearLayout bodyLayout;
}

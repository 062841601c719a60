package com.selronix.docucite.create.or.edit.esign.order.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import com.selronix.docucite.R;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;

// Form validation and error dialog logic of the e-sign order form. It reads the entered
// values, checks them against the selected language and country rules, highlights
// empty fields, and shows an alert with a confirm action.
public class EsignStepTwoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnFocusChangeListener {

    private EditText  firstNameField, middleNameField, lastNameField, maternalNameField,
            paternalNameField, emailField, confirmEmailField,
            phoneField,languageField;

    private boolean helpDismissed = false;
    private String firstName ="", language=null,lastName2 ="", city ="", maternalName ="", middleName ="",lastEmailAddress, email ="", confirmEmail ="",
            languageLabel="",dialingCode,postalCode, colony, countryCode2;

    private boolean isMexicoClient, isBrazilClient, errorShown=false;
    private String phoneNumber;
    private int languageIndex;

    /**
     * Validates the form for the current client country and selected language. If a required field
     * is empty, it highlights the empty fields and shows a non-cancelable error dialog. If all
     * required fields are filled, it hands off to one of the validateForm* methods. An exception
     * at any point goes to the catch block at the end.
     */
    private void validateAndConfirm() {
        try {

            // All inputs are trimmed before any check, so a field holding only spaces counts as
            // empty in the TextUtils.isEmpty checks below.
            firstName = firstNameField.getText().toString().trim();
            middleName = middleNameField.getText().toString().trim();
            lastName2 = lastNameField.getText().toString().trim();
            maternalName = maternalNameField.getText().toString().trim();
            // The value from paternalNameField is stored in "city". Every Español and Português
            // branch in the Mexico and default paths checks "city" and highlights
            // paternalNameField, so the two must stay paired if either is renamed.
            city = paternalNameField.getText().toString().trim();
            email = emailField.getText().toString().trim();
            confirmEmail = confirmEmailField.getText().toString().trim();
            // languageLabel is the text of languageField. It is separate from the "language" field
            // that the switches below branch on, and only languageLabel is checked for emptiness
            // in the default path.
            languageLabel= languageField.getText().toString().trim();
            phoneNumber = phoneField.getText().toString().trim();

            // This local is definitely assigned before dialog.show() because every path that does
            // not build a dialog returns first. Any new case that breaks out without assigning it
            // will not compile.
            AlertDialog  dialog;
            // The Brazil check comes before the Mexico check, so when both flags are true only the
            // Brazil rules apply.
            if (isBrazilClient) {
                // For Brazilian customers
                if (TextUtils.isEmpty(language)) {
                    return;
                }
                // The language values are matched as exact, case-sensitive strings, including the
                // accented "Español" and "Português". Any other value reaches the default case and
                // returns without feedback.
                switch (language) {
                    case "English":
                        // In the Brazil path, every language requires first name, last name, both
                        // emails and phone. A non-empty field is passed to setFieldReadOnly(...,
                        // false), and an empty one gets the error background.
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName2) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail) || TextUtils.isEmpty(phoneNumber)) {
                          if (!TextUtils.isEmpty(firstName)) {
                              setFieldReadOnly(firstNameField, false);
                          }
                            else {
                                // Only an empty first name is made focusable and given focus here,
                                // so the first-name field is the one that takes focus when the
                                // error is shown.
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
                            // The dialog is built with setCancelable(false), so back or an outside
                            // tap cannot dismiss it. The OK button is the only way out, which
                            // keeps the re-highlighting in onClick from being skipped.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.error_alert)); // Set the title of the dialog
                            builder.setMessage(getResources().getString(R.string.error_message)); // Set the message of the dialog
                            // Set whether the dialog is cancelable

                            builder.setCancelable(false);
                            // Add the "OK" button

                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                // This runs on OK. It reads the field values captured when the
                                // dialog was built, not the current text, because the outer fields
                                // are only refreshed on the next validateAndConfirm call.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // enableFields() runs first, and the focus and background
                                    // changes after it. Reversing the order could let enableFields
                                    // override the per-field state set below.
                                    enableFields();
                                    // Focus goes to the first empty field in the order first name,
                                    // then last name. If both are empty, first name takes focus
                                    // and last name only gets the error background.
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
                                    // helpDismissed is reset together with showing help, so help
                                    // appears again after every error dialog.
                                    helpDismissed = false;
                                    setHelpVisible(true);
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {
                            // Once all Brazil-English required fields are filled, validation
                            // passes to validateFormPhone13. The return skips dialog.show(), since
                            // no dialog was built on this path.
                            validateFormPhone13();
                            return;
                        }
                        break;
                    case "Español":
                        // This uses the same required set and highlighting as the Brazil English
                        // case.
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
                            // This builds the same non-cancelable error dialog as the English
                            // case, and its OK handler redoes the highlighting.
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

                                    // Here help is shown before helpDismissed is cleared, the
                                    // reverse of the English case.
                                    setHelpVisible(true);
                                    helpDismissed = false;
                                    dialog.dismiss();
                                }
                            });
                            // Create the dialog
                            dialog = builder.create();

                        } else {

                            // Brazil-Español also passes to validateFormPhone13 once its required
                            // fields are filled.
                            validateFormPhone13();
                            return;
                        }
                        break;
                    case "Português":
                        // Brazil-Português requires the same five fields as the other Brazil
                        // languages.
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
                            // All three Brazil languages pass to the same validateFormPhone13.
                            validateFormPhone13();
                            return;
                        }
                        break;
                    default:
                        // An unrecognized language for a Brazil client returns without a dialog.
                        return;
                }
            }  else if (isMexicoClient) {
                // For Mexican customers
                if (TextUtils.isEmpty(language)) {
                    return;
                }
                switch (language) {
                    case "English":
                        // In the Mexico English path, first name, last name, both emails and phone
                        // are required.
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
                            // languageField is highlighted here by its own emptiness, but
                            // languageLabel is not in the condition above, so an empty language
                            // label alone never opens this dialog.
                            if (!TextUtils.isEmpty(languageLabel)) {
                                // A filled language field gets rounded_border_text_view as its
                                // background instead of going through setFieldReadOnly like the
                                // text fields.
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
                                    // This OK handler for Mexico English does not re-highlight
                                    // languageField, unlike the default-path English handler.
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
                            // Mexico English passes to validateFormPhone14, which differs from the
                            // Brazil path.
                            validateFormPhone14();
                            return;
                        }
                        break;
                    case "Español":
                        // Mexico Español requires "city" (paternalNameField) in place of last
                        // name, and also requires phone.
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(city) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail) || TextUtils.isEmpty(phoneNumber)) {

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
                            // paternalNameField takes the place of lastNameField here.
                            // lastNameField is neither checked nor highlighted in this case.
                            if (!TextUtils.isEmpty(city)) {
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
                                        // first name is filled and "city" is empty.
                                        if (!TextUtils.isEmpty(city)) {
                                            setFieldReadOnly(paternalNameField, false);
                                        } else {
                                            focusField(paternalNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(city)) {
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

                            // Mexico Español passes to validateFormFiveNamesPhone14.
                            validateFormFiveNamesPhone14();
                            return;
                        }
                        break;
                    case "Português":
                        // Mexico Português uses the same required set as Mexico Español.
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(city) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail) || TextUtils.isEmpty(phoneNumber)) {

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
                            if (!TextUtils.isEmpty(city)) {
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
                                        if (!TextUtils.isEmpty(city)) {
                                            setFieldReadOnly(paternalNameField, false);
                                        } else {
                                            focusField(paternalNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(city)) {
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

                            // Mexico Português passes to validateFormFourNamesPhone14, which
                            // differs from Mexico Español even though the required fields are the
                            // same.
                            validateFormFourNamesPhone14();
                            return;
                        }
                        break;
                    default:
                        // An unrecognized language for a Mexico client returns without a dialog.
                        return;
                }


            }
            else {
                // For customers outside of Brazil or Mexico

                if (TextUtils.isEmpty(language)) {
                    // This is the fallback path for clients that are neither Brazil nor Mexico. A
                    // null or empty language also returns silently here.
                    return;
                }
                switch (language) {
                    // For English language
                    case "English":
                        // Outside Brazil and Mexico, phone is not required, but languageLabel is.
                        // The required fields are first name, last name, languageLabel and both
                        // emails.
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
                            // Here an empty languageLabel both counts toward the error and gets
                            // the error background.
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
                                    // Unlike the Brazil and Mexico handlers, this OK handler also
                                    // re-highlights an empty language field.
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
                            // Default-path English passes to validateFormNoPhone.
                            validateFormNoPhone();
                            return;
                        }

                        break;

                    case "Español":
                        // For Spanish language
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(city) || TextUtils.isEmpty(languageLabel) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail)) {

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
                            if (!TextUtils.isEmpty(city)) {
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
                                        if (!TextUtils.isEmpty(city)) {
                                            setFieldReadOnly(paternalNameField, false);
                                        } else {
                                            focusField(paternalNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(city)) {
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

                            // Default-path Español passes to validateFormFourNamesNoPhone.
                            validateFormFourNamesNoPhone();
                            return;
                        }
                        break;

                    case "Português":
                        // For Portuguese language
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(city) || TextUtils.isEmpty(languageLabel) || TextUtils.isEmpty(email) || TextUtils.isEmpty(confirmEmail)) {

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
                            if (!TextUtils.isEmpty(city)) {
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
                                        if (!TextUtils.isEmpty(city)) {
                                            setFieldReadOnly(paternalNameField, false);
                                        } else {
                                            focusField(paternalNameField);
                                        }
                                    } else {
                                        focusField(firstNameField);
                                        if (TextUtils.isEmpty(city)) {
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

                            // Default-path Português passes to validateFormFourNames, which
                            // differs from the Español handoff.
                            validateFormFourNames();
                            return;
                        }
                        break;


                    default:
                        // Unknown language, nothing to validate
                        return;
                }
            }
         // This is reached only when a required field was empty, so the error dialog is shown only
         // on a failed check.
         dialog.show();


        } catch (Exception e) {
            e.printStackTrace();

            // errorShown makes the error screen start at most once per activity instance. Later
            // exceptions only print a stack trace and show help.
            if(!errorShown) {
                errorShown=true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                // "esign_step2" tells ErrorScreenActivity which screen the error came from, under
                // the key "error_screen_from_type".
                intent.putExtra("error_screen_from_type","esign_step2");
                startActivity(intent);
            }
        // Help is shown after every caught exception, whether or not the error screen was started.
        setHelpVisible(true);
    }

    }

}

/*
 * Collects a customer's name and a distributor for an order, then either adds a new order record
 * or updates an existing one. The screenType launch extra picks the mode: "home_screen" builds a
 * new OrderRecord and moves on to the order main screen, while "documents_list" preloads an
 * order's values and updates it through the order DAO. The stored lang preference picks the name
 * layout: English uses first, middle and last name, while Español and Português use first, middle,
 * paternal and maternal. onCreate must run readIntentExtras before initViews, which prefills the
 * fields, attaches the watchers and then loads distributors into a sliding picker; OK runs
 * validateAndSubmit, a name check and then saveOrder.
 */
package com.selronix.docucite.create.or.edit.order.view;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.filter.stringadapter.FilterStringAdapter;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.viewmodel.DocumentViewModel;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity is the click, touch and focus listener for its own views, so each callback compares
 * the incoming view with the stored view fields to choose an action. Most methods catch every
 * exception, print it and open ErrorScreenActivity with the same extra. The errorShown flag guards
 * that, so at most one error screen is started per instance.
 */
public class DistributorCustomerActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * True while the distributor picker panel is showing. openDistributorPanel and
     * closeDistributorPanel check it, so repeated taps neither replay the show animation nor run
     * the close steps twice.
     */
    private boolean panelOpen = false;
    /**
     * Set when OK is tapped and never cleared here. Until then highlightEmptyFields does nothing,
     * so empty required fields are painted red only after the first submit attempt.
     */
    private boolean saveRequested = false;
    /**
     * Shared by all five text watchers. Each beforeTextChanged sets it, and the matching
     * afterTextChanged skips its length and space handling when it is false. Every edit calls
     * beforeTextChanged first, so the flag is decided again for each edit.
     */
    private boolean textWatcherEnabled = true;
    /**
     * Read from the eod_firsttime_order preference and set to true by saveOrder. On the
     * home_screen path it decides whether loadDistributors looks for the remembered distributor or
     * only for the default one.
     */
    private boolean firstTimeOrder = false;
    /**
     * Rows loaded from the distributor table by loadDistributors. Their positions match
     * distributorLabels and the list view rows, so selectedIndex addresses all three.
     */
    private List<DistributorEntity> distributors;
    /**
     * One display string per distributor, in the same order as distributors, shaped as country
     * code, dash, number, colon, name, and fed to FilterStringAdapter.
     */
    private ArrayList<String> distributorLabels = new ArrayList<>();
    private ListView distributorListView;
    /**
     * Kept as text although the entity returns a number. Integer.parseInt turns it back when
     * matching and when building or updating the order, so a non-numeric value ends in the error
     * screen.
     */
    private String distributorNumber = "";
    private String distributorName = "";
    private String distributorCountryCode = "";
    private String distributorCountryName = "";
    private String clientName = "";
    private String firstName = "";
    /**
     * Stays null until initViews reads the lang preference. Every language switch matches only the
     * exact strings English, Español and Português; any other value skips the layout, the
     * validation and the name building.
     */
    private String language = null;
    private String lastName = "";
    private String paternalName = "";
    private String maternalName = "";
    /**
     * Launch mode from the screenType extra: home_screen creates a new order, and documents_list
     * edits the order identified by orderId.
     */
    private String screenType = "";
    private String distributorDetail = "";
    private String distributorContact = "";
    private String middleName = "";
    private String orderType = "";
    /**
     * Copied from the chosen distributor's client payment setting, or from the enable_payments
     * extra, and written into the new record or the update.
     */
    private int enablePayments = 0;
    /**
     * Local id of the order being edited. Only the documents_list path reads it, and it is passed
     * to updateOrder.
     */
    private int orderId = 0;
    private EditText firstNameEdit;
    private EditText paternalNameEdit;
    private EditText maternalNameEdit;
    private EditText middleNameEdit;
    private EditText lastNameEdit;
    private Animation showAnimation, hideAnimation;
    private ImageView backButton;
    private ImageView okButton;
    private ImageView distributorArrow, helpButton;
    private TextView distributorText;
    private SlidingPanelLayout popupPanel;
    private Button doneButton;
    private FilterStringAdapter distributorAdapter;
    /**
     * Last accepted value of each name field. A watcher restores it when input grows past that
     * field's length limit, and applyLanguageLayout seeds it from the prefilled name.
     */
    private String firstNameValue = null;
    private String middleNameValue = null;
    private String lastNameValue = null;
    private String maternalNameValue = null;
    private String paternalNameValue = null;
    private LinearLayout lastNameLayout;
    private LinearLayout maternalNameLayout;
    private LinearLayout paternalNameLayout;
    private LinearLayout distributorLayout;
    private LinearLayout customerLayout;
    private ScrollView contentScroll;
    private PreferenceManager preferences;

    /**
     * Supplies the live list of stored orders and the insert used for new orders.
     */
    private DocumentViewModel customerViewModel;
    /**
     * Latest order list delivered by the observer registered in onCreate. It is null until the
     * first delivery, and saveOrder inserts only when it is non-null and empty.
     */
    private List<OrderRecord> customerEntities;

    /**
     * Position of the chosen distributor in distributors. loadDistributors and selectDistributor
     * set it, and it is reused each time the picker opens or closes.
     */
    private int selectedIndex = 0;
    /**
     * Read from the LoginPrefs shared preferences and passed into both approval flag calculations
     * in saveOrder.
     */
    private boolean isDistributor = false;
    /**
     * JV sponsor of the first profile row, when profile rows exist. saveOrder falls back to
     * distributorName when it is empty.
     */
    private String distributorId = null;
    /**
     * Name parts written into a new order record. saveOrder fills them for each language on the
     * home_screen path.
     */
    private String displayLastName = "";
    private String displayFullName = "";
    private String displaySurname = "";
    private String displayMaternalName = "";
    private LinearLayout rootLayout;
    /**
     * True while a showFieldError dialog is on screen, so overlapping length or validity errors
     * don't stack a second dialog. The dialog's OK button clears it.
     */
    private boolean alertShown;

    /**
     * Server order id from the APIOrderID extra, passed through unchanged to updateOrder.
     */
    private String apiOrderId;
    /**
     * Becomes true the first time a catch block launches ErrorScreenActivity and is never cleared
     * here, so later failures only print their stack trace.
     */
    private boolean errorShown = false;
    /**
     * Results of AppUtils.computeApprovalRequired and AppUtils.computeAutoApproved, stored with
     * the order by saveOrder. Both stay 0 until saveOrder runs.
     */
    private int orderFlagOne = 0;
    private int orderFlagTwo = 0;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API levels 21 through 25 does the override configuration take the locale
        // currently held by this activity's resources before it is applied. Other levels pass it
        // through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= 25) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped for the one LocaleContextWrapper.applySettingsLanguage
        // returns, before any resources are loaded, so every later resource lookup goes through
        // that wrapped context.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Result code 1050 from any screen started for result, whatever the request code, is
            // passed on to this screen's caller and this screen closes. The code therefore travels
            // on back up the stack.
            if (resultCode == 1050) {
                setResult(1050);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Left empty, so the system back key does nothing on this screen. Only the header back button
     * closes it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // The root layout and the distributor row are ViewGroups, so tapping either one hides the
        // keyboard before any other handling.
        if ((v instanceof ViewGroup)) {
            //Hide the keyBoard
            hideKeyboard(DistributorCustomerActivity.this);
        }
        // These checks are separate ifs rather than an else chain. Each wired view is a different
        // object, though, so one click runs one action besides the keyboard hide above.
        if (v == distributorLayout) {
            openDistributorPanel(true);
        }
        if (v == doneButton) {
            closeDistributorPanel();
        }
        if (v == backButton) {
            finish();
        }
        if (v == okButton) {
            // Set before validation so that highlightEmptyFields starts marking empty required
            // fields from now on, including on later focus changes and keyboard closes.
            saveRequested = true;
            //Hide the keyBoard
            hideKeyboard(DistributorCustomerActivity.this);
            validateAndSubmit();
        }
        if (v == helpButton) {
            // Help needs a network connection. When offline, a message dialog is shown instead of
            // opening HelpActivity.
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
            } else {
                Intent helpIntent = new Intent(DistributorCustomerActivity.this, HelpActivity.class);
                // The url extra tells HelpActivity which page fits the launch mode. Any other
                // screenType opens HelpActivity without it.
                if (!TextUtils.isEmpty(screenType)) {
                    if (screenType.equals("documents_list")) {
                        helpIntent.putExtra("url", "DistributorCustomerActivity_from_editScreen");
                    } else if (screenType.equals("home_screen")) {
                        helpIntent.putExtra("url", "DistributorCustomerActivity_from_home_screen");
                    }
                }
                startActivity(helpIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            // Autofill exclusion exists only from API 26, which matches the @TargetApi on
            // disableAutofill.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                disableAutofill();
            }
            AppUtils.disableScreenshots(DistributorCustomerActivity.this, true);
            setContentView(R.layout.activity_distributorcustomer);
            // The observer keeps customerEntities current for saveOrder. It is registered before
            // the views are built, so a delivery can arrive while the user is still typing.
            customerViewModel = ViewModelProviders.of(this).get(DocumentViewModel.class);
            customerViewModel.getItems().observe(this, new Observer<List<OrderRecord>>() {
                @Override
                public void onChanged(List<OrderRecord> documentEntities2) {
                    customerEntities = documentEntities2;
                }
            });
            ActivityHelper.startAppCenter(DistributorCustomerActivity.this);

            // readIntentExtras must come first, because initViews, applyLanguageLayout and
            // loadDistributors all read screenType, the name strings and the distributor values it
            // sets.
            readIntentExtras();
            initViews();

            // When the soft keyboard closes, all five fields go back to the locked, non-focusable
            // style. After a submit attempt, empty required fields are also repainted red.
            // Touching a field unlocks them again through onTouch.
            KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    if (!visible) {
                        styleNameField(firstNameEdit, true);
                        styleNameField(middleNameEdit, true);
                        styleNameField(lastNameEdit, true);
                        styleNameField(maternalNameEdit, true);
                        styleNameField(paternalNameEdit, true);
                        highlightEmptyFields();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Drops the lists, adapter and field references, then detaches the listeners that
        // initViews attached, before the root layout goes to AppUtils.recycleViewTree.
        distributors = null;
        distributorAdapter = null;
        firstNameEdit = null;
        lastNameEdit = null;
        maternalNameEdit = null;
        middleNameEdit = null;
        paternalNameEdit = null;
        maternalNameLayout = null;
        backButton.setOnClickListener(null);
        okButton.setOnClickListener(null);
        distributorLayout.setOnClickListener(null);
        doneButton.setOnClickListener(null);
        rootLayout.setOnClickListener(null);
        distributorLayout.setOnClickListener(null);
        customerLayout.setOnTouchListener(null);
        rootLayout.setOnTouchListener(null);
        distributorLayout.setOnTouchListener(null);
        okButton = null;
        AppUtils.recycleViewTree(rootLayout);
        System.gc();
    }

    @Override
    public void onFocusChange(View v, boolean gotFocus) {

        // Each name field calls updateFocusStyle with itself. Focus changes from any other view
        // are ignored.
        if (v == firstNameEdit) {
            updateFocusStyle(firstNameEdit, gotFocus);
        }
        if (v == middleNameEdit) {
            updateFocusStyle(middleNameEdit, gotFocus);
        }
        if (v == lastNameEdit) {
            updateFocusStyle(lastNameEdit, gotFocus);
        }
        if (v == maternalNameEdit) {
            updateFocusStyle(maternalNameEdit, gotFocus);
        }
        if (v == paternalNameEdit) {
            updateFocusStyle(paternalNameEdit, gotFocus);
        }


    }

    @Override
    protected void onPause() {
        try {
            // Each field's own window token is used, so the keyboard is hidden even when no view
            // holds focus. hideKeyboard would skip that case.
            hideKeyboardFor(firstNameEdit);
            hideKeyboardFor(middleNameEdit);
            hideKeyboardFor(lastNameEdit);
            hideKeyboardFor(maternalNameEdit);
            hideKeyboardFor(paternalNameEdit);

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        // With no valid auth token while the device is online, login is started for result with
        // request code 450. Offline with no token, the screen stays usable.
        String authToken = AppUtils.getValidAuthToken(DistributorCustomerActivity.this);
        boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
        if (TextUtils.isEmpty(authToken) && isOnline) {
            Intent loginScreen = new Intent(this, LoginMVVMActivity.class);
            loginScreen.putExtra("From DistributorCustomerActivity", true);
            startActivityForResult(loginScreen, 450);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        hideKeyboard(this);
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        try {

            // Only the finger-down at the start of a gesture is handled; every other action falls
            // straight through.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Touching the scroll area outside a field closes the keyboard.
                if (v == contentScroll) {
                    hideKeyboard(this);
                }

                // Touching any one name field makes all five focusable again (isTouch false). This
                // undoes the lock applied when the keyboard hid or the picker opened.
                if (v == firstNameEdit || v == middleNameEdit || v == lastNameEdit
                        || v == paternalNameEdit || v == maternalNameEdit) {

                    styleNameField(firstNameEdit, false);
                    styleNameField(middleNameEdit, false);
                    styleNameField(lastNameEdit, false);
                    styleNameField(maternalNameEdit, false);
                    styleNameField(paternalNameEdit, false);

                    highlightEmptyFields();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
        // Returning false leaves the event unconsumed, so the touched field still gets it, takes
        // focus and can open the keyboard, and clicks on the root still fire.
        return false;
    }

    /**
     * Puts all five fields into the editable style. The empty-field dialogs call it before
     * focusing the first missing field.
     */
    private void resetNameFields() {
        try {

            styleNameField(firstNameEdit, false);
            styleNameField(middleNameEdit, false);
            styleNameField(lastNameEdit, false);
            styleNameField(maternalNameEdit, false);
            styleNameField(paternalNameEdit, false);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the name rows that fit the language and sets the keyboard action keys, so Next walks
     * through the visible fields and Done sits on the last one. It also copies the launch names
     * into the fields and into the watchers' last accepted values.
     */
    private void applyLanguageLayout() {
        try {
            // An empty or unrecognised language leaves every row as the layout defines it and
            // loads no names.
            if (!TextUtils.isEmpty(language)) {
                switch (language) {
                    case "English":
                        lastNameLayout.setVisibility(View.VISIBLE);
                        maternalNameLayout.setVisibility(View.GONE);
                        paternalNameLayout.setVisibility(View.GONE);

                        // Only the English case adds IME_FLAG_NO_FULLSCREEN, which stops the input
                        // method from switching to a fullscreen editor, for example in landscape.
                        firstNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_FULLSCREEN);
                        middleNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_FULLSCREEN);
                        lastNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_FULLSCREEN);

                        if (!TextUtils.isEmpty(firstName)) {
                            // Seeding firstNameValue gives the watcher something to restore if the
                            // first edit makes the text too long.
                            this.firstNameValue = firstName;
                            firstNameEdit.setText(firstName);
                        }

                        // An empty middle name and the literal text null both count as no middle
                        // name, so neither is put into the field.
                        if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                            middleNameValue = middleName;
                            middleNameEdit.setText(middleName);
                        }

                        if (!TextUtils.isEmpty(lastName)) {

                            this.lastNameValue = lastName;
                            lastNameEdit.setText(lastName);
                        }

                        break;
                    case "Español":
                        lastNameLayout.setVisibility(View.GONE);
                        maternalNameLayout.setVisibility(View.VISIBLE);
                        paternalNameLayout.setVisibility(View.VISIBLE);
                        // In Español the paternal row comes before the maternal one: Next moves
                        // from first to middle to paternal, and Done sits on maternal.
                        firstNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        middleNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        paternalNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        maternalNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        if (!TextUtils.isEmpty(firstName)) {
                            this.firstNameValue = firstName;
                            firstNameEdit.setText(firstName);
                        }

                        if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                            middleNameValue = middleName;
                            middleNameEdit.setText(middleName);
                        }

                        if (!TextUtils.isEmpty(paternalName)) {
                            this.paternalNameValue = paternalName;
                            paternalNameEdit.setText(paternalName);
                        }
                        if (!TextUtils.isEmpty(maternalName)) {

                            this.maternalNameValue = maternalName;
                            maternalNameEdit.setText(maternalName);
                        }

                        break;
                    case "Português":
                        lastNameLayout.setVisibility(View.GONE);
                        maternalNameLayout.setVisibility(View.VISIBLE);
                        paternalNameLayout.setVisibility(View.VISIBLE);
                        firstNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        middleNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        // Português reverses the surname order: Next goes to maternal, and
                        // paternal gets Done. This matches the row swap below and the name order
                        // built in saveOrder.
                        maternalNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        paternalNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        if (!TextUtils.isEmpty(firstName)) {
                            this.firstNameValue = firstName;
                            firstNameEdit.setText(firstName);
                        }
                        if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                            middleNameValue = middleName;
                            middleNameEdit.setText(middleName);
                        }
                        if (!TextUtils.isEmpty(maternalName)) {
                            this.maternalNameValue = maternalName;
                            maternalNameEdit.setText(maternalName);
                        }
                        if (!TextUtils.isEmpty(paternalName)) {
                            this.paternalNameValue = paternalName;
                            paternalNameEdit.setText(paternalName);
                        }
                        // swap the fourth and fifth rows of the customer block
                        View view0 = customerLayout.getChildAt(0);
                        View view1 = customerLayout.getChildAt(1);
                        View view2 = customerLayout.getChildAt(2);
                        View view4 = customerLayout.getChildAt(3);
                        View view3 = customerLayout.getChildAt(4);
                        // All five children are captured before the group is emptied, because a
                        // view that still has a parent cannot be added again. The child read from
                        // index 4 is then added before the one from index 3, which swaps them. The
                        // layout must have at least five children here.
                        customerLayout.removeAllViews();
                        customerLayout.addView(view0);
                        customerLayout.addView(view1);
                        customerLayout.addView(view2);
                        customerLayout.addView(view3);
                        customerLayout.addView(view4);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    // Disable AutoFill Feature
    @TargetApi(26)
    private void disableAutofill() {
        // IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS on the decor view removes the window and
        // every view inside it from autofill.
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * Unlocks one field, gives it the selected background with black text, focuses it and asks the
     * input method to show the keyboard. The empty-field dialogs use it to send the user to the
     * missing field.
     */
    private void focusAndShowKeyboard(EditText editText) {
        try {
            final String str = editText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                // Text longer than AppConfig.codeMaxLength gets the cursor at the start. Anything
                // up to the limit gets it after the last character, ready for more typing.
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
            editText.setOnFocusChangeListener(this);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Resets a field to the unselected look (white text, bordered background, error cleared) and
     * rewires its listeners. When isTouch is true the field also becomes non-focusable with a
     * hidden cursor, so it reacts only through onTouch. When isTouch is false it is focusable and
     * shows a cursor.
     */
    private void styleNameField(EditText editText, boolean isTouch) {

        try {
            final String str = editText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                // Same cursor rule as focusAndShowKeyboard: past codeMaxLength the cursor goes to
                // index 0, otherwise to the end.
                if (str.length() > AppConfig.codeMaxLength) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(str.length());
                }
                editText.requestFocus(str.length());
            }
            if (isTouch) {
                editText.setBackgroundResource(R.drawable.rounded_border_text_view);
                editText.setTextColor(Color.WHITE);
                editText.setError(null);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setCursorVisible(false);
                // Touch and focus listeners are reattached on every call, so a field always
                // reports back to onTouch and onFocusChange whatever state it is put in.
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
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Attaches one TextWatcher to each name field. Each keeps its field within a length limit by
     * restoring the last accepted value, strips a leading space, trims a trailing space that lands
     * exactly on the limit and collapses double spaces. Every corrective setText enters the same
     * watcher again, and that second pass stores the corrected text as the new accepted value.
     */
    private void addTextWatchers() {

        try {
            firstNameEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // For the first name the check uses the whole current length. If the text is
                    // already over codeMaxLength before this edit, the user is warned and the
                    // following afterTextChanged is told to skip.
                    int enteredChar = s.toString().length();
                    if (enteredChar > AppConfig.codeMaxLength) {
                        textWatcherEnabled = false;
                        //Hide the keyBoard
                        hideKeyboard(DistributorCustomerActivity.this);

                        showFieldError(firstNameEdit,
                                getResources().getString(R.string.wrong_alert));

                    } else {
                        textWatcherEnabled = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {        //HERE we trim the characters on the fly
                    // Skipped for an edit that beforeTextChanged flagged, so the text is left as
                    // it is.
                    if (textWatcherEnabled) {
                        if (s.toString().length() > AppConfig.codeMaxLength) {

                            //Hide the keyBoard
                            hideKeyboard(DistributorCustomerActivity.this);

                            showFieldError(firstNameEdit,
                                    getResources().getString(R.string.wrong_alert));

                            // With no earlier accepted value there is nothing to restore, so the
                            // overlong text stays after the warning.
                            if (TextUtils.isEmpty(firstNameValue)) {
                                return;
                            }
                            // Restoring enters this watcher again with text within the limit. That
                            // pass stores it again and returns, and the cursor then moves to the
                            // end below.
                            firstNameEdit.setText(firstNameValue);
                        } else {
                            firstNameValue = s.toString();
                            // Leading spaces are trimmed and written back. The second pass stores
                            // the trimmed text and finds nothing left to fix, so the early return
                            // here skips the cursor move.
                            if (firstNameValue.startsWith(" ")) {
                                firstNameValue = firstNameValue.trim();
                                firstNameEdit.setText(firstNameValue);

                                return;
                            }
                            // With a limit of N, a space typed as the Nth character is removed at
                            // once, because no word can follow it. A space at position N−1 stays,
                            // so another word can still be typed.
                            if (firstNameValue.endsWith(" ") && firstNameValue.length() == AppConfig.codeMaxLength) {
                                // setText runs this watcher again, which stores the trimmed value
                                firstNameEdit.setText(firstNameValue.trim());
                            } else if (firstNameValue.contains("  ")) {

                                // replaceAll collapses non-overlapping pairs in one pass, so three
                                // spaces become two. The setText re-entry repeats the collapse:
                                // "Ana   Luz" becomes "Ana  Luz" and then "Ana Luz".
                                firstNameValue = firstNameValue.replaceAll("  ", " ");
                                firstNameEdit.setText(firstNameValue);
                            } else {
                                // Text that is already clean needs no rewrite, so the method
                                // returns before touching the cursor.
                                return;
                            }
                        }
                        // By this point the re-entrant pass has already stored the corrected text,
                        // so its length is a valid cursor position at the end of the field.
                        firstNameEdit.setSelection(firstNameValue.length());
                    }
                }
            });

            middleNameEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Unlike the first-name watcher, this uses count, the number of existing
                    // characters the edit is about to replace. It trips only when one edit
                    // replaces more than codeMaxLength characters; ordinary typing is caught by
                    // the length check in afterTextChanged instead.
                    if (count > AppConfig.codeMaxLength) {
                        //Hide the keyBoard
                        hideKeyboard(DistributorCustomerActivity.this);
                        textWatcherEnabled = false;
                        showFieldError(middleNameEdit,
                                getResources().getString(R.string.wrong_alert));
                    } else {
                        textWatcherEnabled = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatcherEnabled) {
                        // The middle name follows the first-name rules and the codeMaxLength
                        // limit; only the pre-check above differs.
                        if (s.toString().length() > AppConfig.codeMaxLength) {
                            //Hide the keyBoard
                            hideKeyboard(DistributorCustomerActivity.this);
                            showFieldError(middleNameEdit,
                                    getResources().getString(R.string.wrong_alert));
                            // Nothing to restore while no middle name has been accepted yet, so
                            // the overlong text stays.
                            if (TextUtils.isEmpty(middleNameValue)) {
                                return;
                            }
                            middleNameEdit.setText(middleNameValue);
                        } else {
                            middleNameValue = s.toString();
                            if (middleNameValue.startsWith(" ")) {

                                middleNameValue = middleNameValue.trim();
                                middleNameEdit.setText(middleNameValue);
                                return;
                            }
                            // Same trailing-space rule as the first name: a space landing exactly
                            // on codeMaxLength is trimmed, and the re-entrant pass records the
                            // shorter value.
                            if (middleNameValue.endsWith(" ") && middleNameValue.length() == AppConfig.codeMaxLength) {
                                middleNameEdit.setText(middleNameValue.trim());
                            } else if (middleNameValue.contains("  ")) {

                                middleNameValue = middleNameValue.replaceAll("  ", " ");
                                middleNameEdit.setText(middleNameValue);
                            } else {
                                return;
                            }
                        }
                        middleNameEdit.setSelection(middleNameValue.length());
                    }
                }
            });

            lastNameEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    // Last, maternal and paternal names are limited by AppConfig.surnameMaxLength. First
                    // and middle names use AppConfig.codeMaxLength.
                    if (count > AppConfig.surnameMaxLength) {
                        //Hide the keyBoard
                        hideKeyboard(DistributorCustomerActivity.this);
                        textWatcherEnabled = false;
                        showFieldError(lastNameEdit,
                                getResources().getString(R.string.wrong_alert));
                    } else {
                        textWatcherEnabled = true;
                    }

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatcherEnabled) {
                        // An overlong last name is measured against surnameMaxLength, reported
                        // through showFieldError and rolled back to lastNameValue when one exists.
                        if (s.toString().length() > AppConfig.surnameMaxLength) {
                            //Hide the keyBoard
                            hideKeyboard(DistributorCustomerActivity.this);
                            showFieldError(lastNameEdit,
                                    getResources().getString(R.string.wrong_alert));
                            if (TextUtils.isEmpty(lastNameValue)) {
                                return;
                            }
                            // The rollback enters the watcher again with text within the limit,
                            // which is stored as the accepted value.
                            lastNameEdit.setText(lastNameValue);
                        } else {
                            lastNameValue = s.toString();
                            if (lastNameValue.startsWith(" ")) {

                                lastNameValue = lastNameValue.trim();
                                lastNameEdit.setText(lastNameValue);
                                return;
                            }
                            // Same trailing-space rule as the first-name field, but measured
                            // against AppConfig.surnameMaxLength.
                            if (lastNameValue.endsWith(" ") && lastNameValue.length() == AppConfig.surnameMaxLength) {
                                lastNameEdit.setText(lastNameValue.trim());
                            } else if (lastNameValue.contains("  ")) {

                                // Double spaces collapse as for the first name; a run of three
                                // needs the second pass that setText triggers.
                                lastNameValue = lastNameValue.replaceAll("  ", " ");
                                lastNameEdit.setText(lastNameValue);
                            } else {
                                return;
                            }
                        }
                        lastNameEdit.setSelection(lastNameValue.length());

                    }
                }
            });

            // The maternal field gets the same surname rules, keeping maternalNameValue as its
            // last accepted value.
            maternalNameEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    // As in the last-name watcher, count only trips this when one edit replaces
                    // more than surnameMaxLength characters at once.
                    if (count > AppConfig.surnameMaxLength) {
                        //Hide the keyBoard
                        hideKeyboard(DistributorCustomerActivity.this);
                        textWatcherEnabled = false;
                        showFieldError(maternalNameEdit,
                                getResources().getString(R.string.wrong_alert));
                    } else {
                        textWatcherEnabled = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatcherEnabled) {
                        if (s.toString().length() > AppConfig.surnameMaxLength) {
                            //Hide the keyBoard
                            hideKeyboard(DistributorCustomerActivity.this);
                            showFieldError(maternalNameEdit,
                                    getResources().getString(R.string.wrong_alert));
                            if (TextUtils.isEmpty(maternalNameValue)) {
                                return;
                            }
                            // Rolls back to the last accepted maternal name; with none stored, the
                            // overlong text stays.
                            maternalNameEdit.setText(maternalNameValue);
                        } else {
                            maternalNameValue = s.toString();
                            if (maternalNameValue.startsWith(" ")) {

                                maternalNameValue = maternalNameValue.trim();
                                maternalNameEdit.setText(maternalNameValue);
                                return;
                            }
                            if (maternalNameValue.endsWith(" ") && maternalNameValue.length() == AppConfig.surnameMaxLength) {
                                maternalNameEdit.setText(maternalNameValue.trim());
                            } else if (maternalNameValue.contains("  ")) {

                                maternalNameValue = maternalNameValue.replaceAll("  ", " ");
                                maternalNameEdit.setText(maternalNameValue);
                            } else {
                                return;
                            }
                        }
                        maternalNameEdit.setSelection(maternalNameValue.length());

                    }
                }
            });

            // The paternal field gets the same surname rules, keeping paternalNameValue as its
            // last accepted value.
            paternalNameEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    if (count > AppConfig.surnameMaxLength) {
                        //Hide the keyBoard
                        hideKeyboard(DistributorCustomerActivity.this);
                        textWatcherEnabled = false;
                        showFieldError(paternalNameEdit,
                                getResources().getString(R.string.wrong_alert));
                    } else {
                        textWatcherEnabled = true;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatcherEnabled) {
                        // Overlong paternal input is warned about and restored just like the other
                        // surnames.
                        if (s.toString().length() > AppConfig.surnameMaxLength) {
                            //Hide the keyBoard
                            hideKeyboard(DistributorCustomerActivity.this);
                            showFieldError(paternalNameEdit,
                                    getResources().getString(R.string.wrong_alert));
                            if (TextUtils.isEmpty(paternalNameValue)) {
                                return;
                            }
                            // The restore enters this watcher again, which stores the restored
                            // text and leaves the cursor to the outer pass.
                            paternalNameEdit.setText(paternalNameValue);
                        } else {
                            paternalNameValue = s.toString();
                            if (paternalNameValue.startsWith(" ")) {
                                paternalNameValue = paternalNameValue.trim();
                                paternalNameEdit.setText(paternalNameValue);
                                return;
                            }
                            if (paternalNameValue.endsWith(" ") && paternalNameValue.length() == AppConfig.surnameMaxLength) {
                                paternalNameEdit.setText(paternalNameValue.trim());
                            } else if (paternalNameValue.contains("  ")) {

                                paternalNameValue = paternalNameValue.replaceAll("  ", " ");
                                paternalNameEdit.setText(paternalNameValue);
                            } else {
                                return;
                            }
                        }
                        paternalNameEdit.setSelection(paternalNameValue.length());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Reads every distributor row, builds the picker labels, chooses selectedIndex and fills the
     * distributor fields and summary text. With exactly one distributor, or none, the distributor
     * row is made inert: listeners removed, arrow hidden, plain background.
     */
    private void loadDistributors() {

        try {
            distributors = null;
            distributors = new ArrayList<>();
            // The query runs synchronously on the calling thread, which is the main thread when
            // this is reached from onCreate.
            distributors = SelronixApp.getDatabase(this).distributorDao().getAll();

            distributorLabels = null;
            distributorLabels = new ArrayList<>();
            if (distributors != null && distributors.size() > 0) {
                for (int i = 0; i < distributors.size(); i++) {
                    // A row with country code US, number 1234 and name North gives the label "US -
                    // 1234 : North".
                    distributorLabels.add(distributors.get(i).getCountryCode() + " - "
                            + distributors.get(i).getDistributorNumber() + " : "
                            + distributors.get(i).getDistributorName());
                }
                if (distributorLabels.size() <= 0) {
                    return;
                }
                if (!TextUtils.isEmpty(screenType)) {
                    if (screenType.equals("documents_list")) {
                        // Looks for the row matching the order's country code and number; parseInt
                        // throws on an empty or non-numeric distributorNumber, which ends in the
                        // error screen. Each row checked before a match sets selectedIndex to its
                        // own index if it is the default, otherwise to 0. Without a match the last
                        // row decides: [default, plain] ends at 0, and [plain, default] ends at 1.
                        for (int i = 0; i < distributors.size(); i++) {
                            if ((distributors.get(i).getCountryCode()).equals(distributorCountryCode) && distributors
                                    .get(i).getDistributorNumber() == Integer.parseInt(distributorNumber)) {
                                this.selectedIndex = i;
                                break;
                            } else {
                                if (distributors.get(i).getDefaultDistributor() == 1)
                                    this.selectedIndex = i;
                                else
                                    this.selectedIndex = 0;
                            }
                        }
                    } else if (screenType.equals("home_screen")) {
                        // A new order after an earlier save preselects the distributor that
                        // saveOrder remembered in preferences, with the same fallback as above.
                        if (firstTimeOrder) {
                            for (int i = 0; i < distributors.size(); i++) {
                                if ((distributors.get(i).getCountryCode()).equals(distributorCountryCode) && distributors
                                        .get(i).getDistributorNumber() == Integer.parseInt(distributorNumber)) {
                                    this.selectedIndex = i;
                                    break;
                                } else {
                                    if (distributors.get(i).getDefaultDistributor() == 1)
                                        this.selectedIndex = i;
                                    else
                                        this.selectedIndex = 0;
                                }
                            }
                        } else {
                            // Before any order was saved, the first row marked as default is
                            // chosen, or row 0 when none is.
                            for (int i = 0; i < distributors.size(); i++) {
                                if (distributors.get(i).getDefaultDistributor() == 1) {
                                    this.selectedIndex = i;
                                    break;
                                } else {
                                    this.selectedIndex = 0;
                                }
                            }
                        }


                    }
                }

                distributorAdapter = new FilterStringAdapter(distributorLabels, this);
                distributorListView.setAdapter(distributorAdapter);

                if (!TextUtils.isEmpty(screenType)) {
                    // On the home_screen path the distributor fields are always filled from a row.
                    // With several rows the chosen index is used and the picker stays open to
                    // changes.
                    if (screenType.equals("home_screen")) {
                        if (distributors != null && distributors.size() > 0) {
                            // With a single row, row 0 is used directly and the row's listeners
                            // are removed, so the picker cannot be opened.
                            if (distributors.size() != 1) {
                                distributorName = distributors.get(selectedIndex).getDistributorName();
                                distributorNumber = String.valueOf(distributors.get(selectedIndex).getDistributorNumber());
                                distributorCountryCode = distributors.get(selectedIndex).getCountryCode();
                                distributorCountryName = distributors.get(selectedIndex).getCountryName();
                                this.distributorDetail = distributors.get(selectedIndex).getSalesCode();
                                this.distributorContact = distributors.get(selectedIndex).getDistributorSalesCode();
                                this.clientName = distributors.get(selectedIndex).getClient();
                                this.enablePayments = distributors.get(selectedIndex).getClientEnablePayments();
                                distributorText.setText(distributorName + "\n" + distributorNumber + "-" + distributorCountryName);


                            } else {
                                distributorName = distributors.get(0).getDistributorName();
                                distributorNumber = String.valueOf(distributors.get(0).getDistributorNumber());
                                distributorCountryCode = distributors.get(0).getCountryCode();
                                distributorCountryName = distributors.get(0).getCountryName();
                                this.distributorDetail = distributors.get(0).getSalesCode();
                                this.distributorContact = distributors.get(0).getDistributorSalesCode();
                                this.clientName = distributors.get(0).getClient();
                                this.enablePayments = distributors.get(0).getClientEnablePayments();
                                distributorText.setText(distributorName + "\n" + distributorNumber + "-" + distributorCountryName);


                                distributorLayout.setBackgroundColor(getResources().getColor(R.color.layout_bg));

                                distributorLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_bg_corners));
                                distributorLayout.setOnTouchListener(null);
                                distributorLayout.setOnClickListener(null);
                                distributorArrow.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (screenType.equals("documents_list")) {
                        if (distributors != null && distributors.size() > 0) {

                            // When editing, the fields keep the values from the launch extras and
                            // preferences, unless there is exactly one distributor. That row then
                            // replaces them and locks the picker.
                            if (distributors.size() == 1) {
                                distributorName = distributors.get(0).getDistributorName();
                                distributorNumber = String.valueOf(distributors.get(0).getDistributorNumber());
                                distributorCountryCode = distributors.get(0).getCountryCode();
                                distributorCountryName = distributors.get(0).getCountryName();
                                this.distributorDetail = distributors.get(0).getSalesCode();
                                this.distributorContact = distributors.get(0).getDistributorSalesCode();
                                this.clientName = distributors.get(0).getClient();
                                this.enablePayments = distributors.get(0).getClientEnablePayments();
                                distributorText.setText(distributorName + "\n" + distributorNumber + "-" + distributorCountryName);
                                distributorLayout.setBackgroundColor(getResources().getColor(R.color.layout_bg));

                                distributorLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_bg_corners));
                                distributorLayout.setOnTouchListener(null);
                                distributorLayout.setOnClickListener(null);
                                distributorArrow.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            } else {
                // With no distributors the summary shows the select prompt and the row cannot open
                // the picker. For a new order distributorName stays empty, so saveOrder stops at
                // its first check.
                distributorText.setText(getResources().getString(R.string.select_distributor));
                distributorLayout.setBackgroundColor(getResources().getColor(R.color.layout_bg));

                distributorLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_bg_corners));
                distributorLayout.setOnTouchListener(null);
                distributorLayout.setOnClickListener(null);
                distributorArrow.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Reads the launch extras. Only the documents_list mode reads the order's distributor, names,
     * payment flag, client, order type and server id; home_screen keeps the field defaults. A
     * launch without an extras bundle throws on getExtras() and goes to the error screen.
     */
    private void readIntentExtras() {

        try {
            screenType = getIntent().getExtras().getString("screenType");
            if (!TextUtils.isEmpty(screenType) && screenType.equals("documents_list")) {
                this.distributorCountryCode = getIntent().getExtras().getString("distCountryCode");
                this.distributorNumber = getIntent().getExtras().getString("distNumber");
                this.distributorName = getIntent().getExtras().getString("distName");
                this.distributorCountryName = getIntent().getExtras().getString("distCountryName");
                this.orderId = getIntent().getExtras().getInt("mOrderId");
                this.firstName = getIntent().getExtras().getString("first_name");
                this.middleName = getIntent().getExtras().getString("middle_name");
                this.lastName = getIntent().getExtras().getString("last_name");
                this.paternalName = getIntent().getExtras().getString("paternal_name");
                this.maternalName = getIntent().getExtras().getString("maternal_name");
                this.enablePayments = getIntent().getExtras().getInt("enable_payments");
                this.clientName = getIntent().getExtras().getString("client");
                // order_type and APIOrderID come from getStringExtra, which returns null when
                // absent. A null orderType then gets the same header as an empty one in initViews.
                this.orderType = getIntent().getStringExtra("order_type");
                this.apiOrderId = getIntent().getStringExtra("APIOrderID");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Commits the picker choice and closes the panel. OK and back are re-enabled on every call.
     * The rest runs only while the panel is open and a distributor with a country name is set;
     * otherwise a toast asks for a choice and the panel stays up.
     */
    private void closeDistributorPanel() {
        try {
            okButton.setEnabled(true);
            backButton.setEnabled(true);
            if (panelOpen) {
                helpButton.setEnabled(true);
                if (!TextUtils.isEmpty(distributorCountryName)) {
                    distributorLayout.setBackgroundColor(getResources().getColor(R.color.black));
                    // selectedIndex may have changed through list taps. Applying it again with
                    // flag true writes that row's values and the summary text.
                    selectDistributor(selectedIndex, true);
                    distributorArrow.setBackgroundResource(R.mipmap.picker_arrow_right);
                    distributorListView.setEnabled(false);
                    panelOpen = false;
                    popupPanel.startAnimation(hideAnimation);
                    popupPanel.setVisibility(View.GONE);
                    // The fields that openDistributorPanel disabled are enabled again and put back
                    // in the editable style.
                    firstNameEdit.setEnabled(true);
                    middleNameEdit.setEnabled(true);
                    lastNameEdit.setEnabled(true);
                    maternalNameEdit.setEnabled(true);
                    paternalNameEdit.setEnabled(true);

                    styleNameField(firstNameEdit, false);
                    styleNameField(middleNameEdit, false);
                    styleNameField(lastNameEdit, false);
                    styleNameField(maternalNameEdit, false);
                    styleNameField(paternalNameEdit, false);
                } else {
                    Toast.makeText(DistributorCustomerActivity.this, "Select Option", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }

    }

    /**
     * Hides the keyboard through whichever view holds focus. With nothing focused it does nothing.
     */
    private void hideKeyboard(Activity context) {
        if (context.getCurrentFocus() != null && context.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Loads preferences, finds and wires every view, applies the language layout, attaches input
     * filters and watchers, locks the fields and then loads distributors. loadDistributors runs
     * last because it writes to the list, summary text, row and arrow found above.
     */
    private void initViews() {

        try {
            preferences = PreferenceManager.getInstance();
            preferences.init(this);

            // The distributor flag is read straight from the LoginPrefs shared preferences, apart
            // from PreferenceManager.
            SharedPreferences pref = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            isDistributor = pref.getBoolean("isDistributor", false);

            // A stored preference wins over a value from the launch extras. The current field
            // value is only the fallback when nothing is stored.
            distributorNumber = preferences.getString("eod_distributor_number", distributorNumber);
            distributorCountryCode = preferences.getString("eod_distributor_countrycode", distributorCountryCode);
            firstTimeOrder = preferences.getBoolean("eod_firsttime_order", firstTimeOrder);
            // lang falls back to an empty string, which every language switch treats as no
            // language.
            language = preferences.getString("lang", "");

            TextView headerTitle = findViewById(R.id.headerTextTitle);
            ImageView headerImage = findViewById(R.id.headerImgIcon);
            headerImage.setBackgroundResource(R.drawable.v3_header_order_details);
            LinearLayout linearLayout = findViewById(R.id.dist_customer_border_bg);

            // Only an orderType of exactly Returned switches to the returned-order title, icon and
            // red border. Empty, null, NEW, MATCH and any other value get the order-details header
            // with the black border.
            if (TextUtils.isEmpty(orderType)) {
                headerTitle.setText(getResources().getString(R.string.order_details));
                headerImage.setBackgroundResource(R.drawable.v3_header_order_details);
                linearLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);

            } else if (orderType.equals("NEW") || orderType.equals("MATCH")) {
                headerTitle.setText(getResources().getString(R.string.order_details));
                headerImage.setBackgroundResource(R.drawable.v3_header_order_details);
                linearLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);

            } else if ("Returned".equals(orderType)) {
                headerImage.setBackgroundResource(R.drawable.v3_header_returned_order);
                headerTitle.setText(getResources().getString(R.string.returned_order));
                linearLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);

            } else {

                headerTitle.setText(getResources().getString(R.string.order_details));
                headerImage.setBackgroundResource(R.drawable.v3_header_order_details);
                linearLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);


            }

            distributorText = findViewById(R.id.dist_customer_distributor_text);

            //Views reference
            rootLayout = findViewById(R.id.dist_customer_root_ll);
            distributorLayout = findViewById(R.id.dist_customer_distributor_ll);
            customerLayout = findViewById(R.id.dist_customer_customer_ll);
            lastNameLayout = findViewById(R.id.dist_customer_last_name_ll);
            maternalNameLayout = findViewById(R.id.dist_customer_maternal_name_ll);
            paternalNameLayout = findViewById(R.id.dist_customer_paternal_name_ll);
            distributorArrow = findViewById(R.id.dist_customer_arrow);
            helpButton = findViewById(R.id.headerImgHelp);
            distributorArrow.setBackgroundResource(R.mipmap.picker_arrow_right);

            firstNameEdit = findViewById(R.id.dist_customer_first_name_et);
            middleNameEdit = findViewById(R.id.dist_customer_middle_name_et);
            lastNameEdit = findViewById(R.id.dist_customer_last_name_et);
            maternalNameEdit = findViewById(R.id.dist_customer_maternal_name_et);
            paternalNameEdit = findViewById(R.id.dist_customer_paternal_name_et);


            backButton = findViewById(R.id.mto_back);
            okButton = findViewById(R.id.mto_ok);
            okButton.setImageResource(R.drawable.mto_ok_btn);

            popupPanel = findViewById(R.id.dist_customer_popUp_Window);
            doneButton = findViewById(R.id.sliding_panel_layout_done_button);
            contentScroll = findViewById(R.id.dist_customer_content_ll);
            // The scroll area, customer block and root all send touches to onTouch, which closes
            // the keyboard or unlocks the fields.
            contentScroll.setOnTouchListener(this);

            customerLayout.setOnTouchListener(this);
            rootLayout.setOnClickListener(this);
            rootLayout.setOnTouchListener(this);
            //Click listeners
            backButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            distributorLayout.setOnClickListener(this);
            // The picker panel starts hidden and appears only through openDistributorPanel.
            popupPanel.setVisibility(View.GONE);
            doneButton.setOnClickListener(this);
            helpButton.setOnClickListener(this);

            //Animations
            showAnimation = AnimationUtils.loadAnimation(DistributorCustomerActivity.this, R.anim.popup_show);
            hideAnimation = AnimationUtils.loadAnimation(DistributorCustomerActivity.this, R.anim.popup_hide);

            // The prefill runs before addTextWatchers, so its setText calls trigger no watcher and
            // raise no length dialog.
            applyLanguageLayout();
            //List view initialization
            distributorListView = findViewById(R.id.dist_customer_list_view);
            // Tapping a list row selects it at once, updating the distributor fields and summary.
            // Done then applies selectedIndex again when closing.
            distributorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // distributorAdapter stays null when there are no distributors, so taps then
                    // do nothing.
                    if (distributorAdapter != null) {
                        selectDistributor(position, true);
                    }
                }
            });

            AppUtils.setLettersOnlyFilter(firstNameEdit);
            AppUtils.setLettersOnlyFilter(middleNameEdit);
            AppUtils.setLettersOnlyFilter(lastNameEdit);
            AppUtils.setLettersOnlyFilter(maternalNameEdit);
            AppUtils.setLettersOnlyFilter(paternalNameEdit);
            // The watchers are attached after the input filters, so they see text that has already
            // passed AppUtils.setLettersOnlyFilter.
            addTextWatchers();

            if (!TextUtils.isEmpty(screenType)) {
                if (screenType.equals("documents_list")) {
                    // When editing, the summary first shows the distributor from the launch
                    // extras; loadDistributors may replace it.
                    if (!TextUtils.isEmpty(distributorName)) {
                        distributorText.setText(distributorName + "\n" + distributorNumber + "-" + distributorCountryName);
                    }
                }
            }

            // The fields start locked and non-focusable; the first touch unlocks them through
            // onTouch.
            styleNameField(firstNameEdit, true);
            styleNameField(middleNameEdit, true);
            styleNameField(lastNameEdit, true);
            styleNameField(maternalNameEdit, true);
            styleNameField(paternalNameEdit, true);

            // Needs distributorListView, distributorText, distributorLayout and distributorArrow,
            // all found above.
            loadDistributors();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }


    /**
     * Accepts only ASCII letters, underscore and space across the whole string. The star allows an
     * empty string, so an empty middle or maternal name passes, while any accented letter such as
     * é fails. A null argument throws inside matcher, which the catch turns into false plus the
     * error screen.
     */
    private boolean isValidName(String str) {


        try {
            String stringPattern = "^[a-z_A-Z ]*$";
            Pattern pattern = Pattern.compile(stringPattern);
            return pattern.matcher(str).matches();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }

        return false;
    }

    /**
     * Hides the keyboard using this field's own window token, whether or not the field has focus.
     */
    private void hideKeyboardFor(EditText editText) {
        try {

            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Saves the order once the names have passed validation. It stops with a dialog when no
     * distributor name is set, and silently when screenType is empty. Otherwise it remembers the
     * distributor for the next new order and computes both approval flags. It then inserts a new
     * record and opens the order main screen, or updates the edited order and closes.
     */
    private void saveOrder() {
        try {

            // A new order with no distributor selected gets the select-distributor dialog, and
            // nothing is written.
            if (TextUtils.isEmpty(distributorName)) {
                AppUtils.showMessageDialog(DistributorCustomerActivity.this,
                        getResources().getString(R.string.selronix),
                        getResources().getString(R.string.select_distributor));
                return;
            }

            // Without a launch mode there is nothing to insert or update, so the method returns
            // before touching preferences.
            if (TextUtils.isEmpty(screenType)) {
                return;
            }

            // Marks that an order was saved and remembers this distributor, so the next
            // home_screen launch preselects it in loadDistributors.
            firstTimeOrder = true;
            preferences.putString("eod_distributor_number",
                    distributorNumber);
            preferences.putString("eod_distributor_countrycode",
                    distributorCountryCode);
            preferences.putBoolean(
                    "eod_firsttime_order", firstTimeOrder);

            //----------OrderFlow One Start-----------------------------//

            List<ProfileEntity> profileEntitiesList = SelronixApp.getDatabase(this).profileDao().getAll();
            // ishighRisk stays false when there are no profile rows. Otherwise
            // DbQueryHelper.hasFlaggedItem decides it over the whole profile list.
            boolean ishighRisk = false;
            if (profileEntitiesList != null && profileEntitiesList.size() > 0) {
                ishighRisk = DbQueryHelper.hasFlaggedItem(profileEntitiesList);
            }

            // The preference manager is fetched and initialised again before the isjv and istd
            // flags are read. These flags, isDistributor and the profile result feed both flag
            // calculations, with the last argument fixed to false.
            preferences = PreferenceManager.getInstance();
            preferences.init(this);
            boolean isJV = preferences.getBoolean("isjv", false);
            boolean isTD = preferences.getBoolean("istd", false);
            orderFlagOne = AppUtils.computeApprovalRequired(isDistributor, isJV, isTD, ishighRisk, false);
            orderFlagTwo = AppUtils.computeAutoApproved(isDistributor, isJV, isTD, ishighRisk, false);

            //----------OrderFlow One End-----------------------------//

            if (!TextUtils.isEmpty(screenType)) {
                if (screenType.equals("home_screen")) {
                    String customerName = "";

                    // With first name Ana, no middle name, paternal Ruiz and maternal Lopez,
                    // Español builds "Ana Ruiz Lopez" and Português builds "Ana Lopez Ruiz". With
                    // an unrecognised language, customerName stays empty and the display fields
                    // keep their earlier values.
                    if (!TextUtils.isEmpty(language)) {
                        switch (language) {
                            case "English":
                                if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                    customerName = firstName + " " + middleName + " " + lastName;
                                } else {
                                    customerName = firstName + " " + lastName;

                                }
                                displayFullName = customerName;
                                displayLastName = lastName;
                                // English has no paternal or maternal field, so the last name
                                // fills both surname columns and the maternal column is left
                                // empty.
                                displaySurname = lastName;
                                displayMaternalName = "";
                                break;
                            case "Español":
                                if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                    customerName = firstName + " " + middleName + " " + paternalName + " " + maternalName;
                                } else {
                                    customerName = firstName + " " + paternalName + " " + maternalName;
                                }

                                displayFullName = customerName;
                                // In both Spanish-style layouts the paternal name serves as
                                // surname and last name, and the maternal name is stored on its
                                // own.
                                displayLastName = paternalName;
                                displaySurname = paternalName;
                                displayMaternalName = maternalName;
                                break;
                            case "Português":
                                if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                    customerName = firstName + " " + middleName + " " + maternalName + " " + paternalName;
                                } else {
                                    customerName = firstName + " " + maternalName + " " + paternalName;
                                }
                                displayFullName = customerName;
                                displayLastName = paternalName;
                                displaySurname = paternalName;
                                displayMaternalName = maternalName;
                                break;
                        }
                    }

                    try {
                        if (profileEntitiesList != null && profileEntitiesList.size() > 0) {
                            // Only the first profile row's JV sponsor is used.
                            distributorId = profileEntitiesList.get(0).getJvSponsor();
                        }

                        // For example, an empty sponsor with distributor name North stores North
                        // as the order's distributor id.
                        String orderDistributorId = !TextUtils.isEmpty(distributorId) ? distributorId : distributorName;
                        // Integer.parseInt throws on a non-numeric distributorNumber. That lands
                        // in the inner catch, which opens the error screen without finishing this
                        // one.
                        OrderRecord customerEntity = new OrderRecord(0, Integer.parseInt(distributorNumber), distributorCountryCode, firstName, middleName,
                                displayMaternalName, displaySurname, displayLastName, new Date(), 0, "NEW", distributorCountryName, distributorName, 0,
                                0, "abc", distributorDetail, distributorNumber, clientName, "abc", "abc", displayFullName, "abc", "",
                                "abc", "abc", "abc", "12345", distributorContact, "abc", "abc", "10.12345", "10.12345", "version 8.3",
                                "version 8.3", "12345", "NEW", "abc", "abc", orderDistributorId, "abc", "EN", "abc", 0, 0, enablePayments,
                                "abc", 0, orderFlagOne, orderFlagTwo, "", "", "false", "",
                                "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "",
                                "", ",", "", "", "", "", "", new ArrayList<>());
                        // With no stored orders, the new record is saved through the view model.
                        if (customerEntities != null && customerEntities.size() == 0) {
                            customerViewModel.insert(customerEntity);
                        }
                        // Navigation happens whether or not a record was inserted above.
                        // FLAG_ACTIVITY_CLEAR_TOP reuses a running OrderMainScreenActivity and
                        // removes the activities above it, and this screen finishes as well.
                        Intent loginScreen = new Intent(DistributorCustomerActivity.this, OrderMainScreenActivity.class);
                        loginScreen.putExtra("isAnimationFlag", true);
                        loginScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(loginScreen);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "start_new_order");
                            startActivity(intent);
                        }
                    }
                } else if (screenType.equals("documents_list")) {
                    String title = "";
                    if (!TextUtils.isEmpty(language)) {
                        switch (language) {
                            case "English":
                                // Both lastName and paternalName go to updateOrder, so the surname
                                // entered is copied into the other variable: English fills
                                // paternal from last, and the other two languages fill last from
                                // paternal.
                                this.paternalName = lastName;
                                break;
                            case "Español":
                                this.lastName = paternalName;
                                break;
                            case "Português":
                                this.lastName = paternalName;
                                break;
                        }
                    }

                    // The title uses the same name order for each language as a new order's full
                    // name.
                    if (!TextUtils.isEmpty(language)) {
                        switch (language) {
                            case "English":

                                if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                    title = firstName + " " + middleName + " " + lastName;
                                } else {
                                    title = firstName + " " + lastName;
                                }
                                break;

                            case "Português":

                                if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                    title = firstName + " " + middleName + " " + maternalName + " " + paternalName;
                                } else {
                                    title = firstName + " " + maternalName + " " + paternalName;
                                }
                                break;

                            case "Español":
                                if (middleName != null && middleName.length() > 0 && !TextUtils.isEmpty(middleName) && !middleName.equals("null")) {
                                    title = firstName + " " + middleName + " " + paternalName + " " + maternalName;
                                } else {
                                    title = firstName + " " + paternalName + " " + maternalName;
                                }
                                break;
                        }
                    }

                    // The update goes straight to the order DAO, while new orders go through the
                    // view model. The screen then closes without starting another one.
                    SelronixApp.getDatabase(this).orderDao().updateOrder(orderId, distributorNumber, distributorName, distributorCountryCode, distributorCountryName, firstName, middleName, lastName, maternalName,
                            paternalName, title, enablePayments, apiOrderId, new Date(), clientName, orderFlagOne, orderFlagTwo);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * After the first submit attempt, rereads the first, last, paternal and middle names from
     * their fields, trimmed, overwriting the stored strings. It then paints the first name and the
     * language's required surname with the error background when they are empty. The maternal name
     * is neither reread nor checked.
     */
    private void highlightEmptyFields() {

        try {
            if (saveRequested) {
                firstName = firstNameEdit.getText().toString().trim();
                lastName = lastNameEdit.getText().toString().trim();
                paternalName = paternalNameEdit.getText().toString().trim();
                middleName = middleNameEdit.getText().toString().trim();

                if (TextUtils.isEmpty(firstName)) {

                    firstNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                    firstNameEdit.setTextColor(Color.WHITE);
                }

                // English requires the last name; Español and Português require the paternal name.
                if (!TextUtils.isEmpty(language)) {
                    switch (language) {
                        case "English":
                            if (TextUtils.isEmpty(lastName)) {
                                lastNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                                lastNameEdit.setTextColor(Color.WHITE);
                            }
                            break;
                        case "Español":
                            if (TextUtils.isEmpty(paternalName)) {
                                paternalNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                                paternalNameEdit.setTextColor(Color.WHITE);
                            }
                            break;
                        case "Português":
                            if (TextUtils.isEmpty(paternalName)) {
                                paternalNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                                paternalNameEdit.setTextColor(Color.WHITE);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Styles a name field as it gains or loses focus and resets the distributor row each time.
     * Both branches set up the row in the same way: a single distributor keeps it inert, and
     * otherwise it listens for touch and click again. Losing focus also rechecks the empty
     * required fields.
     */
    @SuppressWarnings("deprecation")
    private void updateFocusStyle(EditText editText, boolean isFocus) {
        try {
            if (isFocus) {

                // An empty or not yet loaded list is handled like several rows, so the row listens
                // for touch and click again.
                if (distributors != null && distributors.size() > 0) {
                    if (distributors.size() == 1) {
                        distributorLayout.setBackgroundColor(getResources().getColor(R.color.layout_bg));
                        distributorLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_bg_corners));
                        distributorLayout.setOnTouchListener(null);
                        distributorLayout.setOnClickListener(null);
                    } else {
                        distributorLayout.setOnTouchListener(this);
                        distributorLayout.setOnClickListener(this);
                        distributorLayout.setEnabled(true);
                    }
                } else {
                    distributorLayout.setOnTouchListener(this);
                    distributorLayout.setOnClickListener(this);
                    distributorLayout.setEnabled(true);
                }

                editText.setBackgroundResource(R.drawable.edittext_selected_rounded_corners);
                editText.setTextColor(Color.BLACK);
                editText.setCursorVisible(true);

            } else {

                if (distributors != null && distributors.size() > 0) {
                    if (distributors.size() == 1) {
                        distributorLayout.setBackgroundColor(getResources().getColor(R.color.layout_bg));
                        distributorLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_bg_corners));
                        distributorLayout.setOnTouchListener(null);
                        distributorLayout.setOnClickListener(null);
                    } else {
                        distributorLayout.setOnTouchListener(this);
                        distributorLayout.setOnClickListener(this);
                        distributorLayout.setEnabled(true);
                    }
                } else {
                    distributorLayout.setOnTouchListener(this);
                    distributorLayout.setOnClickListener(this);
                    distributorLayout.setEnabled(true);
                }
                // Losing focus returns the field to white text on the bordered background and
                // clears any error. Empty required fields are then repainted if a submit was
                // already attempted.
                editText.setBackgroundResource(R.drawable.rounded_border_text_view);
                editText.setTextColor(Color.WHITE);
                editText.setError(null);
                highlightEmptyFields();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Copies the name, number, codes, sales codes, client and payment flag of row selectedIndex
     * into the screen's fields and syncs the list highlight. It does nothing for a null or empty
     * list, and an index outside the list throws and opens the error screen.
     */
    private void selectDistributor(int selectedIndex, boolean flag) {
        try {
            if (distributors != null && distributors.size() > 0) {
                distributorName = distributors.get(selectedIndex).getDistributorName();
                distributorNumber = String.valueOf(distributors.get(selectedIndex).getDistributorNumber());
                distributorCountryCode = distributors.get(selectedIndex).getCountryCode();
                distributorCountryName = distributors.get(selectedIndex).getCountryName();
                this.distributorDetail = distributors.get(selectedIndex).getSalesCode();
                this.distributorContact = distributors.get(selectedIndex).getDistributorSalesCode();
                this.clientName = distributors.get(selectedIndex).getClient();
                this.enablePayments = distributors.get(selectedIndex).getClientEnablePayments();

                // With flag false the values are still copied, but the summary shows the select
                // prompt instead of the distributor.
                if (flag) {
                    distributorText.setText(distributorName + "\n" + distributorNumber + "-" + distributorCountryName);
                } else {
                    distributorText.setText(getResources().getString(R.string.select_distributor));
                }

                // The parameter hides the field of the same name, so it is stored explicitly.
                // Closing the panel then commits the same row, the list scrolls to it and the
                // adapter marks it.
                if (distributorLabels.size() > 0) {
                    this.selectedIndex = selectedIndex;
                    distributorListView.smoothScrollToPosition(selectedIndex);
                    distributorListView.setSelection(this.selectedIndex);
                    distributorAdapter.setSelectedPosition(this.selectedIndex);
                    distributorAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the picker panel. OK and back are disabled on every call. The first call while the
     * panel is closed also disables help, plays the show animation, turns the arrow down, enables
     * the list, disables and locks all five fields and preselects selectedIndex.
     * closeDistributorPanel undoes all of this.
     */
    @SuppressWarnings("deprecation")
    private void openDistributorPanel(boolean flag) {

        try {
            // These stay disabled until Done runs closeDistributorPanel, so the screen can't be
            // saved or left while the panel is open.
            okButton.setEnabled(false);
            backButton.setEnabled(false);
            if (!panelOpen) {
                helpButton.setEnabled(false);
                panelOpen = true;

                popupPanel.setVisibility(View.VISIBLE);
                popupPanel.startAnimation(showAnimation);

                distributorLayout.setBackgroundColor(getResources().getColor(R.color.layout_bg));
                distributorLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_bg_corners));

                distributorArrow.setBackgroundResource(R.mipmap.picker_arrow_bottom);

                distributorListView.setEnabled(true);
                firstNameEdit.setEnabled(false);
                middleNameEdit.setEnabled(false);
                lastNameEdit.setEnabled(false);
                maternalNameEdit.setEnabled(false);
                paternalNameEdit.setEnabled(false);

                styleNameField(firstNameEdit, true);
                styleNameField(middleNameEdit, true);
                styleNameField(lastNameEdit, true);
                styleNameField(maternalNameEdit, true);
                styleNameField(paternalNameEdit, true);
                selectDistributor(selectedIndex, flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }

    }

    /**
     * English submit path: checks the first, middle and last names with isValidName. On success
     * the cursors are hidden, the last-name field becomes editable and the order is saved.
     */
    private void validateNamesAndSave() {

        try {
            if (isValidName(firstName) && isValidName(middleName) && isValidName(lastName)) {

                firstNameEdit.setCursorVisible(false);
                middleNameEdit.setCursorVisible(false);
                lastNameEdit.setCursorVisible(false);

                styleNameField(lastNameEdit, false);
                saveOrder();
            } else {
                String errorMsg = "";
                // Only the first invalid field, in the order first, middle, last, gets an error
                // dialog, so one wrong value is reported at a time.
                if (!isValidName(firstName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(firstNameEdit, errorMsg);
                } else if (!isValidName(middleName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(middleNameEdit, errorMsg);
                } else if (!isValidName(lastName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(lastNameEdit, errorMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Português submit path: checks the first, middle, paternal and maternal names. It differs
     * from the Español variant below only by making the paternal field editable before the cursors
     * are hidden and the order is saved.
     */
    private void validateNamesWithMaternalAndSave() {

        try {
            if (isValidName(firstName) && isValidName(middleName) && isValidName(paternalName) && isValidName(maternalName)) {
                styleNameField(paternalNameEdit, false);
                firstNameEdit.setCursorVisible(false);
                middleNameEdit.setCursorVisible(false);
                paternalNameEdit.setCursorVisible(false);
                maternalNameEdit.setCursorVisible(false);

                saveOrder();
            } else {
                String errorMsg = "";
                if (!isValidName(firstName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(firstNameEdit, errorMsg);
                } else if (!isValidName(middleName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(middleNameEdit, errorMsg);
                } else if (!isValidName(paternalName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(paternalNameEdit, errorMsg);
                } else if (!isValidName(maternalName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(maternalNameEdit, errorMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Español submit path: the same checks and error order as the Português variant, without
     * restyling the paternal field first.
     */
    private void validateNamesWithMaternalAndSaveAlt() {

        try {
            if (isValidName(firstName) && isValidName(middleName) && isValidName(paternalName) && isValidName(maternalName)) {
                firstNameEdit.setCursorVisible(false);
                middleNameEdit.setCursorVisible(false);
                paternalNameEdit.setCursorVisible(false);
                maternalNameEdit.setCursorVisible(false);

                saveOrder();
            } else {
                String errorMsg = "";
                if (!isValidName(firstName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(firstNameEdit, errorMsg);
                } else if (!isValidName(middleName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(middleNameEdit, errorMsg);
                } else if (!isValidName(paternalName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(paternalNameEdit, errorMsg);
                } else if (!isValidName(maternalName)) {
                    errorMsg = getResources().getString(R.string.invalid);
                    showFieldError(maternalNameEdit, errorMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

    /**
     * Shows a message for one field that cannot be cancelled. Its OK button makes all five fields
     * editable, focuses the given field, opens the keyboard and clears alertShown. A dialog is
     * built on every call but shown only when none is already up, so a burst of errors yields one
     * dialog.
     */
    private void showFieldError(final EditText editText, String err) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.selronix));
        alertDialog.setMessage(err);
        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                styleNameField(firstNameEdit, false);
                styleNameField(middleNameEdit, false);
                styleNameField(lastNameEdit, false);
                styleNameField(maternalNameEdit, false);
                styleNameField(paternalNameEdit, false);
                editText.requestFocus();

                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden. If the keyboard is already
                // up, it is hidden only when it had been shown implicitly.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                alertShown = false;
                dialog.dismiss();
            }
        });
        // A second error while a dialog is up is dropped rather than queued.
        if (!alertShown) {
            alertDialog.show();
            alertShown = true;
        }

    }

    /**
     * Handles OK: trims all five fields into the name strings, then requires the first name and
     * the language's surname, which is last in English and paternal otherwise. With both present
     * it hands over to the matching validate-and-save method. With either one missing it marks the
     * missing fields and shows a dialog whose OK sends focus and keyboard to the first missing
     * field.
     */
    private void validateAndSubmit() {

        try {
            firstName = firstNameEdit.getText().toString().trim();
            middleName = middleNameEdit.getText().toString().trim();
            lastName = lastNameEdit.getText().toString().trim();
            maternalName = maternalNameEdit.getText().toString().trim();
            paternalName = paternalNameEdit.getText().toString().trim();

            // An unrecognised language falls through the switch, so OK then does nothing.
            if (!TextUtils.isEmpty(language)) {
                switch (language) {
                    case "English":
                        // A missing required field gets the error background, and a filled one
                        // gets the editable style. An empty first name also takes focus.
                        if (TextUtils.isEmpty(firstName)
                                || TextUtils.isEmpty(lastName)) {

                            if (!TextUtils.isEmpty(firstName)) {
                                styleNameField(firstNameEdit, false);
                            } else {
                                firstNameEdit.setCursorVisible(true);
                                firstNameEdit.setFocusable(true);
                                firstNameEdit.setFocusableInTouchMode(true);
                                firstNameEdit.requestFocus();
                                firstNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(lastName)) {
                                styleNameField(lastNameEdit, false);
                            } else {
                                lastNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(DistributorCustomerActivity.this);
                            builder.setTitle(getResources().getString(R.string.error_alert));
                            builder.setMessage(getResources().getString(R.string.error_message));
                            builder.setCancelable(false);
                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // All fields become editable first. Then the first empty
                                    // field, first name before last name, is focused with the
                                    // keyboard. When both are empty, the last name keeps its error
                                    // look.
                                    resetNameFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        styleNameField(firstNameEdit, false);
                                        if (!TextUtils.isEmpty(lastName)) {
                                            styleNameField(lastNameEdit, false);
                                        } else {
                                            focusAndShowKeyboard(lastNameEdit);
                                        }
                                    } else {
                                        focusAndShowKeyboard(firstNameEdit);
                                        if (TextUtils.isEmpty(lastName)) {
                                            lastNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            validateNamesAndSave();
                        }
                        break;
                    case "Español":
                        // Español requires the first and paternal names; the maternal name may
                        // stay empty.
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(paternalName)) {

                            if (!TextUtils.isEmpty(firstName)) {
                                styleNameField(firstNameEdit, false);
                            } else {
                                firstNameEdit.setCursorVisible(true);
                                firstNameEdit.setFocusable(true);
                                firstNameEdit.setFocusableInTouchMode(true);
                                firstNameEdit.requestFocus();
                                firstNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(paternalName)) {
                                styleNameField(paternalNameEdit, false);
                            } else {
                                paternalNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                            }

                            firstNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                            paternalNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                            AlertDialog.Builder builder = new AlertDialog.Builder(DistributorCustomerActivity.this);
                            builder.setTitle(getResources().getString(R.string.error_alert));
                            builder.setMessage(getResources().getString(R.string.error_message));
                            builder.setCancelable(false);
                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Same dialog follow-up as English, with the paternal field
                                    // taking the place of the last name.
                                    resetNameFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        styleNameField(firstNameEdit, false);
                                        if (!TextUtils.isEmpty(paternalName)) {
                                            styleNameField(paternalNameEdit, false);
                                        } else {
                                            focusAndShowKeyboard(paternalNameEdit);
                                        }
                                    } else {
                                        focusAndShowKeyboard(firstNameEdit);
                                        if (TextUtils.isEmpty(paternalName)) {
                                            paternalNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            // Español hands over to the variant that does not restyle the paternal
                            // field.
                            validateNamesWithMaternalAndSaveAlt();
                        }
                        break;
                    case "Português":
                        // Português has the same required fields as Español: first and paternal
                        // names.
                        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(paternalName)) {
                            if (!TextUtils.isEmpty(firstName)) {
                                styleNameField(firstNameEdit, false);
                            } else {
                                firstNameEdit.setCursorVisible(true);
                                firstNameEdit.setFocusable(true);
                                firstNameEdit.setFocusableInTouchMode(true);
                                firstNameEdit.requestFocus();
                                firstNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                            }
                            if (!TextUtils.isEmpty(paternalName)) {
                                styleNameField(paternalNameEdit, false);
                            } else {
                                paternalNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(DistributorCustomerActivity.this);
                            builder.setTitle(getResources().getString(R.string.error_alert));
                            builder.setMessage(getResources().getString(R.string.error_message));
                            builder.setCancelable(false);
                            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    resetNameFields();
                                    if (!TextUtils.isEmpty(firstName)) {
                                        styleNameField(firstNameEdit, false);
                                        if (!TextUtils.isEmpty(paternalName)) {
                                            styleNameField(paternalNameEdit, false);
                                        } else {
                                            focusAndShowKeyboard(paternalNameEdit);
                                        }

                                    } else {
                                        focusAndShowKeyboard(firstNameEdit);
                                        if (TextUtils.isEmpty(paternalName)) {
                                            paternalNameEdit.setBackgroundResource(R.drawable.error_edit_bg);
                                        }

                                    }
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            // Português hands over to the variant that also makes the paternal
                            // field editable before saving.
                            validateNamesWithMaternalAndSave();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intent);
            }
        }
    }

}

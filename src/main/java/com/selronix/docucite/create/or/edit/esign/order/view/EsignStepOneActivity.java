/*
 * Runs the first step of an e-signature order form. The user picks a distributor, a salesperson,
 * an order type, an order mode, a delivered-by value and a witness value, and the screen then
 * hands the whole order to EsignStepTwoActivity. Starting values come from one of three places:
 * intent extras for documents_list, the first status-0 order in the local database for the two
 * resubmit screen types, or preferences plus the distributor table for home_screen. Every choice
 * goes through one shared sliding panel and ListView, whose adapter openPicker swaps and whose
 * taps currentPickerType routes to applyPickerSelection. Salespersons arrive asynchronously
 * through responseHandler, and most methods catch exceptions and open ErrorScreenActivity at most
 * once.
 */
package com.selronix.docucite.create.or.edit.esign.order.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.filter.adapter.FilterItemAdapter;
import com.selronix.docucite.filter.adapter.SalespersonAdapter;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.selronix.docucite.model.SalespersonModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.network.WebServiceAsyncTask.RequestType;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;
import com.selronix.docucite.viewmodel.DocumentViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the click, focus and touch listener for most of its views. onClick,
 * onFocusChange and onTouch therefore find the source by comparing the incoming view against the
 * stored view fields by identity, so a replaced view reference would no longer match.
 */
public class EsignStepOneActivity extends AppCompatActivity
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Result code passed back through the flow. When a child returns it as the result code, this
     * screen sets the same result and finishes, so the whole chain can close in one step.
     */
    private static final int RESULT_CODE_EXIT_FROM_ESIGN = 1050;

    /**
     * Display strings for the distributor picker, one per kept distributor, built in the same
     * order as the filtered distributorEntities. A list position therefore indexes both lists.
     * Each label joins country code, distributor number and name, for example "US - 12 : Name".
     */
    private ArrayList<String> distributorLabels = new ArrayList();
    private LinearLayout rootLayout;
    private LinearLayout distributorLayout;
    private TextView distributorText;
    private ImageView distributorArrow;
    /**
     * Panel that holds pickerList and doneButton. openPicker makes it visible with showAnimation,
     * and finishPickerSelection hides it with hideAnimation once a distributor has been chosen.
     */
    private SlidingPanelLayout slidingPanel;
    private FilterItemAdapter distributorAdapter;
    private FilterItemAdapter orderTypeAdapter;
    private FilterItemAdapter orderModeAdapter;
    private FilterItemAdapter deliveredByAdapter;
    private FilterItemAdapter witnessAdapter;
    private SalespersonAdapter salespersonAdapter;
    private Button doneButton;
    private ImageView backButton;
    private ImageView okButton;
    /**
     * The single ListView reused by all six pickers. Its adapter is replaced each time a picker
     * opens, and its item clicks go to applyPickerSelection with whatever currentPickerType holds
     * at that moment.
     */
    private ListView pickerList;
    private EditText salespersonText;
    private EditText salespersonEmailText;
    private EditText orderTypeText;
    private EditText orderModeText;
    private EditText deliveredByText;
    private EditText witnessText;
    private NestedScrollView contentScroll;

    /**
     * Loaded once in initViews from the popup animation resources. They are played on slidingPanel
     * when a picker opens or closes.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Set only by updateMexicoClientFlag and updateBrazilClientFlag, from the client code "MX" or
     * "BZ" in any case. Together the two flags choose the order-type array and localizer, decide
     * whether the witness row may show, and make openStepTwo send "true" as the order approval.
     */
    private boolean isMexicoClient = false;
    private boolean isBrazilClient = false;
    /**
     * True while the sliding panel is up. openPicker only animates the panel and applies a default
     * position when this is false, and finishPickerSelection clears it. Opening a second picker
     * while one is open therefore just swaps the list.
     */
    private boolean pickerOpen = false;
    /**
     * Set on the first OK tap and never cleared. Until then highlightEmptyFields does nothing, so
     * empty fields are marked with the error background only after the user has tried to submit
     * once.
     */
    private boolean formSubmitted = false;
    /**
     * Last position applied in the current picker. loadDistributors also uses it on home_screen to
     * remember which distributor to apply when more than one is kept.
     */
    private int selectedPosition = 0;
    private PreferenceManager prefs;
    /**
     * Copied from the chosen distributor or the order and passed on to step two unchanged.
     */
    private int enablePayments = 0;
    /**
     * Read from preferences in initViews. On home_screen, true makes loadDistributors look for the
     * stored distributor, and false makes it take the first kept entry.
     */
    private boolean firstTimeOrder = false;
    private List<ProfileEntity> profileList;
    /**
     * Screen mode taken from the "screenType" extra. The code compares it against "home_screen",
     * "documents_list", "Order Esign Resubmit" and "Order Esign Resubmit edit" by exact,
     * case-sensitive string equality.
     */
    private String screenType = "";
    private int orderId = 0;
    private String clientCode = "";
    private String apiOrderId = null;
    private String customerFirstName;
    private String customerMiddleName;
    private String customerLastName;
    private String customerPaternalName;
    private String customerMaternalName;
    private String customerEmail;
    private String customerState;
    private String customerStateAbbreviation;
    private String customerPreferredLang;
    /**
     * Kept as a text flag rather than a boolean and forwarded to step two as the same extra key it
     * was read from.
     */
    private String includeEnglishCopies = "false";
    private String cosignerFirstName;
    private String cosignerMiddleName;
    private String cosignerLastName;
    private String cosignerPaternalName;
    private String cosignerMaternalName;
    private String cosignerEmail;
    private String cosignerCellPhone;
    /**
     * Text flag read and forwarded unchanged. This screen never shows or edits it.
     */
    private String sameAddressAsCustomer = "false";
    private String esignMatchType;
    private String matchToEnvelopeId;
    private String customerColony;
    private String customerStreets;

    /**
     * Witness names and emails pass through from the extras or the stored order to step two. This
     * screen never shows or changes them; only the witness choice itself is edited here.
     */
    private String witnessOneFirstName = null;
    private String witnessOneLastName = null;
    private String witnessOneEmail = null;
    private String witnessTwoFirstName = null;
    private String witnessTwoLastName = null;
    private String witnessTwoEmail = null;

    private String customerAddress;
    private String customerApartment;
    private String customerCity;
    private String customerPostalCode;
    private String customerContactPreference;
    private String customerHomePhone;
    private String customerWorkPhone;
    private String customerExtension;
    /**
     * Kept as text, but getDistributorIndex and loadDistributors parse it with Integer.parseInt.
     * Whenever those run it must hold a decimal number.
     */
    private String distributorNumber = "";
    private String distributorName = "";
    private String distributorCountryCode = "";
    private String distributorCountryName = "";
    private String distributorEmail;
    private String salesCode = "";
    private String distributorSalesCode = "";
    private String salespersonCode = "";
    private String orderType = "";
    /**
     * Localized order-type label set only by applyLanguageViews. The client-flag updates use it
     * for the financed check on edit screens.
     */
    private String orderTypeString = null;
    private String orderMode = "";
    private String salespersonEmail = "";
    private String deliveredBy = "";
    private String witnessValue = "";

    /**
     * The option lists below are rebuilt from resource arrays when a picker opens or an index is
     * computed. Each stays null until then, and applyPickerSelection returns early for a null
     * list.
     */
    private ArrayList<String> witnessOptions = null;
    /**
     * Order type from the extras or the stored order. initViews uses it for the header: "NEW" or
     * "MATCH" get the order-details header, "Returned" gets the returned-order header, and
     * anything else gets the default.
     */
    private String orderTypeExtra = "";
    private List<DistributorEntity> distributorEntities;
    /**
     * Latest order list from the view model's LiveData, replaced on every change by the observer
     * set up in onCreate.
     */
    private List<OrderRecord> orderEntities;

    /**
     * Salespersons for the current distributor, filled by responseHandler. Picker 2 and the
     * approval lookups read it, and it stays empty until the first successful fetch.
     */
    private ArrayList<SalespersonModel> salespersons = new ArrayList();
    /**
     * Which picker the shared list is showing: 1 distributor, 2 salesperson, 3 order type, 4 order
     * mode, 5 delivered by, 6 witness. openPicker sets it, and the list's item click and the Done
     * button read it.
     */
    private int currentPickerType = 1;
    /**
     * Flags copied from the chosen DistributorEntity, where 1 means set. computeOrderApproval
     * reads both, and both are forwarded to step two.
     */
    private int selfDistributor = 0;
    private int defaultDistributor = 0;
    /**
     * Home distributor of the chosen salesperson. computeOrderApproval compares it, ignoring case,
     * against distributorNumber.
     */
    private String homeDistributorValue = "";
    /**
     * Read from the "LoginPrefs" shared preferences. Only distributor users fetch salespersons,
     * and only they can have a tappable salesperson field.
     */
    private boolean isDistributorUser = false;
    private String language = null;
    private DocumentViewModel viewModel;
    /**
     * Order approval as the text "true" or "false". It comes from the profile or from a
     * salesperson and feeds computeOrderApproval.
     */
    private String orderApprovalValue = "false";
    /**
     * Shared guard for every catch block that opens the error screen. Once set, later failures in
     * any method only print their stack trace, so the user sees at most one error screen from this
     * instance.
     */
    private boolean errorScreenShown = false;
    /**
     * Most recent email confirmation dialog. It is rebuilt on each tap, and onDestroy dismisses it
     * if it is still showing.
     */
    private Dialog emailDialog = null;
    private LinearLayout customerLayout;
    private LinearLayout witnessLayout;
    private ArrayList<String> orderTypeOptions = null;
    private ArrayList<String> orderModeOptions = null;
    private ArrayList<String> deliveredByOptions = null;
    private ImageView helpButton;
    private ImageView deleteButton;

    /**
     * Fills the picker fields from the current values and turns the stored values into display
     * labels for the chosen language. language comes from the "lang" preference. Only "English",
     * "Español" and "Português" do anything; any other or empty value leaves every field
     * untouched. The three branches differ only in their log output. orderType, orderMode,
     * deliveredBy and witnessValue are overwritten with their localized labels, so later reads see
     * display text.
     */
    private void applyLanguageViews() {
        try {
            if (!TextUtils.isEmpty(language)) {
                String lang = this.language;
                byte langIndex = -1;
                // The hash only narrows the candidates, and equals confirms the match. A string
                // that is not one of the three names leaves langIndex at -1, and the second switch
                // then does nothing.
                switch (lang.hashCode()) {
                    case -1155591125:
                        if (lang.equals("Português")) {
                            langIndex = 2;
                        }
                        break;
                    case 60895824:
                        if (lang.equals("English")) {
                            langIndex = 0;
                        }
                        break;
                    case 212156143:
                        if (lang.equals("Español")) {
                            langIndex = 1;
                        }
                        break;
                    default:
                }

                switch (langIndex) {
                    case 0:
                        // Only non-empty salesperson values are written, so an empty code or email
                        // leaves the field as the layout set it.
                        if (!TextUtils.isEmpty(this.salespersonCode)) {
                            this.salespersonText.setText(this.salespersonCode);
                        }

                        if (!TextUtils.isEmpty(this.salespersonEmail)) {
                            this.salespersonEmailText.setText(this.salespersonEmail);
                        }
                        // Besides null and empty, the literal text "null" is treated as no value.
                        // The Mexico check runs first, then Brazil, and any other client uses the
                        // generic order-type localizer.
                        if (this.orderType != null && this.orderType.length() > 0) {
                            if (!TextUtils.isEmpty(orderType) && !orderType.equals("null")) {
                                if (this.isMexicoClient) {
                                    orderType = AppUtils.getOrderTypeMexicoLocalized(this, this.orderType);
                                } else if (this.isBrazilClient) {
                                    orderType = AppUtils.getOrderTypeBrazilLocalized(this, this.orderType);
                                } else {
                                    orderType = AppUtils.getOrderTypeLocalized(this, this.orderType);
                                }

                                this.orderTypeString = this.orderType;
                                System.out.println("EsignStepOneActivity changeViewsOrder english  esignOrderTypeString " + this.orderTypeString);
                                this.orderTypeText.setText(this.orderType);
                                // The witness row shows only when the client is Brazil and
                                // AppUtils.isBrazilFinancedType accepts the localized type. Every
                                // other case hides it.
                                boolean isFinanced = AppUtils.isBrazilFinancedType(this, this.isBrazilClient, this.orderTypeString);
                                System.out.println("EsignStepOneActivity changeViewsOrder english  isFinanced " + isFinanced);
                                if (isFinanced && this.isBrazilClient) {
                                    this.witnessLayout.setVisibility(View.VISIBLE);
                                } else {
                                    this.witnessLayout.setVisibility(View.GONE);
                                }

                            }
                        }
                        // When a value is empty, the field shows a default label instead:
                        // R.string.newmode for order mode, R.string.no for delivered by and
                        // R.string.yes for witness. Only the view is set. submitForm later reads
                        // the text back, so these defaults become the submitted values.
                        if (!TextUtils.isEmpty(orderMode)) {
                            orderMode = AppUtils.getOrderModeLocalized(this, orderMode);
                            orderModeText.setText(orderMode);

                        } else {
                            orderModeText.setText(getString(R.string.newmode));

                        }
                        if (!TextUtils.isEmpty(deliveredBy)) {
                            deliveredBy = AppUtils.getDeliveredByLocalized(this, deliveredBy);
                            deliveredByText.setText(deliveredBy);
                        } else {
                            deliveredByText.setText(getString(R.string.no));
                        }
                        if (!TextUtils.isEmpty(witnessValue)) {

                            witnessValue = AppUtils.getWitnessLabel(this, witnessValue);
                            witnessText.setText(witnessValue);
                        } else {
                            witnessText.setText(getString(R.string.yes));

                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(this.salespersonCode)) {
                            this.salespersonText.setText(this.salespersonCode);
                        }

                        if (!TextUtils.isEmpty(this.salespersonEmail)) {
                            this.salespersonEmailText.setText(this.salespersonEmail);
                        }


                        if (this.orderType != null && this.orderType.length() > 0) {
                            if (!TextUtils.isEmpty(orderType) && !orderType.equals("null")) {

                                if (this.isMexicoClient) {
                                    orderType = AppUtils.getOrderTypeMexicoLocalized(this, this.orderType);
                                } else if (this.isBrazilClient) {
                                    orderType = AppUtils.getOrderTypeBrazilLocalized(this, this.orderType);
                                } else {
                                    orderType = AppUtils.getOrderTypeLocalized(this, this.orderType);
                                }

                                this.orderTypeString = this.orderType;
                                this.orderTypeText.setText(this.orderType);
                                boolean isFinanced = AppUtils.isBrazilFinancedType(this, this.isBrazilClient, this.orderTypeString);
                                System.out.println("EsignStepOneActivity changeViewsOrder spanish  isFinanced " + isFinanced);
                                if (isFinanced && this.isBrazilClient) {
                                    this.witnessLayout.setVisibility(View.VISIBLE);
                                } else {
                                    this.witnessLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(orderMode)) {
                            orderMode = AppUtils.getOrderModeLocalized(this, orderMode);
                            orderModeText.setText(orderMode);

                        } else {
                            orderModeText.setText(getString(R.string.newmode));

                        }
                        if (!TextUtils.isEmpty(deliveredBy)) {
                            deliveredBy = AppUtils.getDeliveredByLocalized(this, deliveredBy);
                            deliveredByText.setText(deliveredBy);
                        } else {
                            deliveredByText.setText(getString(R.string.no));
                        }
                        if (!TextUtils.isEmpty(witnessValue)) {
                            witnessValue = AppUtils.getWitnessLabel(this, witnessValue);
                            witnessText.setText(witnessValue);

                        } else {
                            witnessText.setText(getString(R.string.yes));

                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(this.salespersonCode)) {
                            this.salespersonText.setText(this.salespersonCode);
                        }
                        if (!TextUtils.isEmpty(this.salespersonEmail)) {
                            this.salespersonEmailText.setText(this.salespersonEmail);
                        }


                        if (this.orderType != null && this.orderType.length() > 0) {
                            if (!TextUtils.isEmpty(orderType) && !orderType.equals("null")) {
                                if (this.isMexicoClient) {
                                    orderType = AppUtils.getOrderTypeMexicoLocalized(this, this.orderType);
                                } else if (this.isBrazilClient) {
                                    orderType = AppUtils.getOrderTypeBrazilLocalized(this, this.orderType);
                                } else {
                                    orderType = AppUtils.getOrderTypeLocalized(this, this.orderType);
                                }
                                this.orderTypeString = this.orderType;
                                this.orderTypeText.setText(this.orderType);
                                boolean isFinanced = AppUtils.isBrazilFinancedType(this, this.isBrazilClient, this.orderTypeString);
                                System.out.println("EsignStepOneActivity changeViewsOrder PORTUGUESE  isFinanced " + isFinanced);
                                if (isFinanced && this.isBrazilClient) {
                                    this.witnessLayout.setVisibility(View.VISIBLE);
                                } else {
                                    this.witnessLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(orderMode)) {
                            orderMode = AppUtils.getOrderModeLocalized(this, orderMode);
                            orderModeText.setText(orderMode);

                        } else {
                            orderModeText.setText(getString(R.string.newmode));

                        }
                        if (!TextUtils.isEmpty(deliveredBy)) {
                            deliveredBy = AppUtils.getDeliveredByLocalized(this, deliveredBy);
                            deliveredByText.setText(deliveredBy);
                        } else {
                            deliveredByText.setText(getString(R.string.no));
                        }
                        if (!TextUtils.isEmpty(witnessValue)) {
                            witnessValue = AppUtils.getWitnessLabel(this, witnessValue);
                            witnessText.setText(witnessValue);

                        } else {
                            witnessText.setText(getString(R.string.yes));
                        }
                        break;
                    default:
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!errorScreenShown){
                errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }
    }

    /**
     * Counts entries whose defaultDistributor flag is 1; a null or empty list gives 0. After
     * loadDistributors filters the list this equals its size, and a count of exactly 1 is what
     * locks the distributor row.
     */
    private int countDefaultDistributors(List<DistributorEntity> distributors) {
        int count = 0;
        if (distributors != null && distributors.size() > 0) {
            for (int i = 0; i < distributors.size(); ++i) {
                if (distributors.get(i).getDefaultDistributor() == 1) {
                    ++count;
                }
            }
        }

        return count;
    }

    private boolean isSameNonEmpty(String first, String second) {
        boolean same;
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            same = first.equalsIgnoreCase(second);
        } else {
            same = false;
        }

        return same;
    }

    /**
     * Excludes the whole window and all its descendants from autofill. onCreate calls this only on
     * SDK 26 or later, because the method and the constant are missing below that level.
     */
    @TargetApi(26)
    private void disableAutofill() {
        this.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * Fills the salesperson code, email and order approval, and decides whether the salesperson
     * field acts as a picker. Only a distributor user whose distributor has the self flag set to 1
     * gets a tappable field, and never on the resubmit screens. profileList must hold at least one
     * row; an empty list throws into the caller's catch block.
     */
    private void applyOrderModeState(int selfDistributorFlag) {
        if (this.isDistributorUser && selfDistributorFlag == 1) {
            if (!this.screenType.equals("Order Esign Resubmit") && !this.screenType.equals("Order Esign Resubmit edit")) {
                this.salespersonText.setOnClickListener(this);
                this.setPickerArrow(this.salespersonText, R.drawable.picker_right_arrow);
            } else {
                this.salespersonText.setOnClickListener(null);
                this.clearCompoundDrawables(this.salespersonText);
            }

            // A stored code wins over the profile default. Approval and home distributor then come
            // from the salesperson list, which gives "false" and "" while that list is still
            // empty. responseHandler recomputes both once the list arrives.
            if (this.salespersonCode != null && !this.salespersonCode.equalsIgnoreCase("null") && !this.salespersonCode.equalsIgnoreCase("")) {
                this.salespersonText.setText(this.salespersonCode);
                this.orderApprovalValue = this.getOrderApprovalFor(this.salespersonCode);
                this.homeDistributorValue = this.getHomeDistributorFor(this.salespersonCode);
            } else {
                // With no stored code, the profile's sales code is used and its numeric approval
                // flag is mapped: 1 becomes "true", anything else "false". homeDistributorValue is
                // left as it was.
                this.salespersonText.setText(this.profileList.get(0).getSalesCode());
                if (this.profileList.get(0).getOrderApproval() == 1) {
                    this.orderApprovalValue = "true";
                } else {
                    this.orderApprovalValue = "false";
                }
            }

            if (this.salespersonEmail != null && !this.salespersonEmail.equalsIgnoreCase("null") && !this.salespersonEmail.equalsIgnoreCase("")) {
                this.salespersonEmailText.setText(this.salespersonEmail);
            } else {
                this.salespersonEmailText.setText(this.profileList.get(0).getEmailAddress());
            }
        } else {
            this.salespersonText.setText(this.profileList.get(0).getSalesCode());
            if (this.salespersonEmail != null && !this.salespersonEmail.equalsIgnoreCase("null") && !this.salespersonEmail.equalsIgnoreCase("")) {
                this.salespersonEmailText.setText(this.salespersonEmail);
            } else {
                this.salespersonEmailText.setText(this.profileList.get(0).getEmailAddress());
            }

            if (this.profileList.get(0).getOrderApproval() == 1) {
                this.orderApprovalValue = "true";
            } else {
                this.orderApprovalValue = "false";
            }

            this.salespersonText.setOnClickListener(null);
            this.clearCompoundDrawables(this.salespersonText);
        }

    }

    /**
     * Resets one field after a touch. The cursor goes to the end, or to the start when the text is
     * longer than AppConfig.maxVisibleTextLength so the beginning stays visible. The error is
     * cleared and this activity is registered again as the field's touch and focus listener.
     */
    private void setupEditText(EditText editText, boolean highlight) {
        try {
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                if (text.length() > AppConfig.maxVisibleTextLength) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(text.length());
                }

                editText.requestFocus(text.length());
            }

            if (highlight) {
                editText.setTextColor(-1);
                editText.setError(null);
                editText.setOnTouchListener(this);
            } else {
                editText.setTextColor(-1);
                editText.setError(null);
                editText.setOnTouchListener(this);
            }

            editText.setOnFocusChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }
    }

    /**
     * Shows and wires the OK button, or hides and unwires it. onClick hides it at the start of a
     * submit so a second tap cannot start step two twice. The validation alert, the error paths
     * and onResume bring it back. The null check covers calls after onDestroy has cleared the
     * field.
     */
    private void setOkButtonEnabled(boolean enabled) {
        if (okButton != null) {
            if (enabled) {
                okButton.setOnClickListener(this);
                okButton.setVisibility(View.VISIBLE);
            } else {
                okButton.setOnClickListener(null);
                okButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds deliveredByOptions from its resource array and returns the index of deliveredBy,
     * matched without case. With no match or an empty value it returns 1, unlike the other index
     * helpers, which return 0. The array must therefore have at least two entries for that default
     * to be a valid list position.
     */
    private int getDeliveredByIndex() {
        String[] options = this.getResources().getStringArray(R.array.esigndeliveredby);
        this.deliveredByOptions = new ArrayList(Arrays.asList(options));
        if (this.deliveredByOptions.size() > 0 && this.deliveredBy != null && this.deliveredBy.length() > 0) {
            for (int i = 0; i < this.deliveredByOptions.size(); ++i) {
                if (this.deliveredByOptions.get(i).equalsIgnoreCase(this.deliveredBy)) {
                    return i;
                }
            }
        }

        return 1;
    }

    /**
     * Linear scan for the entry with the same country code and the same distributor number; the
     * first match wins and no match gives 0. For example, entries (US,10) and (MX,20) with code
     * "MX" and number "20" give 1. An empty or non-numeric distributorNumber throws
     * NumberFormatException to the caller.
     */
    private int getDistributorIndex() {
        int index = 0;
        if (this.distributorEntities != null && this.distributorEntities.size() > 0) {
            for (int i = 0; i < this.distributorEntities.size(); ++i) {
                if (this.distributorEntities.get(i).getCountryCode().equals(this.distributorCountryCode) && this.distributorEntities.get(i).getDistributorNumber() == Integer.parseInt(this.distributorNumber)) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Reads every distributor row, keeps only those flagged default, builds matching labels, then
     * picks the starting distributor by screen type. With exactly one kept entry, the row is
     * filled from it and locked. With several, it uses selectedPosition on home_screen or
     * getDistributorIndex on the edit and resubmit screens. With none, the row shows the select
     * prompt and cannot be opened.
     */
    private void loadDistributors() {
        try {
            this.distributorEntities = null;

            this.distributorEntities = new ArrayList();
            // getAll replaces the empty list just created, and the filtered list built below
            // replaces it again, so only the filtered list survives this method.
            this.distributorEntities = SelronixApp.getDatabase(this).distributorDao().getAll();
            this.distributorLabels = null;
            this.distributorLabels = new ArrayList();

            List<DistributorEntity> activeDistributors = new ArrayList<>();
            for (int i = 0; i < this.distributorEntities.size(); ++i) {
                if (this.distributorEntities.get(i).getDefaultDistributor() == 1) {
                    activeDistributors.add(this.distributorEntities.get(i));
                    this.distributorLabels.add(this.distributorEntities.get(i).getCountryCode() + " - " + this.distributorEntities.get(i).getDistributorNumber() + " : " + this.distributorEntities.get(i).getDistributorName());
                }
            }

            // From here on distributorEntities holds only default entries. Its indexes line up
            // with distributorLabels and with positions in the picker list, which
            // applyPickerSelection relies on.
            this.distributorEntities = activeDistributors;

            if (this.distributorEntities.size() > 0) {
                if (this.distributorLabels.size() > 0) {
                    if (!TextUtils.isEmpty(this.screenType)) {
                        int size;
                        // Edit and resubmit screens stop at the entry matching the stored country
                        // code and number. Every scanned entry before that sets selectedPosition
                        // to its own index, because all kept entries are flagged default. With
                        // three entries, a match at index 1 ends at 1, and no match ends at 2, the
                        // last index.
                        if (this.screenType.equals("documents_list") || this.screenType.equals("Order Esign Resubmit") || this.screenType.equals("Order Esign Resubmit edit")) {
                            size = this.distributorEntities.size();
                            for (int i = 0; i < size; ++i) {
                                if (this.distributorEntities.get(i).getCountryCode().equals(this.distributorCountryCode) && this.distributorEntities.get(i).getDistributorNumber() == Integer.parseInt(this.distributorNumber)) {
                                    this.selectedPosition = i;
                                    break;
                                }

                                if (this.distributorEntities.get(i).getDefaultDistributor() == 1) {
                                    this.selectedPosition = i;
                                } else {
                                    this.selectedPosition = 0;
                                }
                            }
                        } else if (this.screenType.equals("home_screen")) {
                            // A first-time home order searches for the distributor stored in
                            // preferences with the same loop the edit screens use.
                            if (this.firstTimeOrder) {
                                size = this.distributorEntities.size();
                                for (int i = 0; i < size; ++i) {
                                    if (this.distributorEntities.get(i).getCountryCode().equals(this.distributorCountryCode) && this.distributorEntities.get(i).getDistributorNumber() == Integer.parseInt(this.distributorNumber)) {
                                        this.selectedPosition = i;
                                        break;
                                    }

                                    if (this.distributorEntities.get(i).getDefaultDistributor() == 1) {
                                        this.selectedPosition = i;
                                    } else {
                                        this.selectedPosition = 0;
                                    }
                                }
                            } else {
                                // Later home orders take the first entry flagged default. Because
                                // every kept entry is flagged, the loop stops at index 0 straight
                                // away.
                                size = this.distributorEntities.size();
                                for (int i = 0; i < size; ++i) {
                                    if (this.distributorEntities.get(i).getDefaultDistributor() == 1) {
                                        this.selectedPosition = i;
                                        break;
                                    }

                                    this.selectedPosition = 0;
                                }
                            }
                        }

                    }

                    // Sets a distributor adapter on the shared list now. openPicker still builds a
                    // fresh one each time the distributor picker opens.
                    this.distributorAdapter = new FilterItemAdapter(this.distributorLabels,this);
                    this.pickerList.setAdapter(this.distributorAdapter);
                    if (!TextUtils.isEmpty(this.screenType)) {

                            if (this.screenType.equals("home_screen")) {
                                if (this.distributorEntities != null && this.distributorEntities.size() > 0) {
                                    // A single distributor is applied directly. The row gets the
                                    // flat background and loses its touch and click listeners and
                                    // its arrow, so no picker can open when there is only one
                                    // choice.
                                    if (this.countDefaultDistributors(this.distributorEntities) == 1) {

                                        this.distributorName = this.distributorEntities.get(0).getDistributorName();
                                        this.distributorNumber = String.valueOf(this.distributorEntities.get(0).getDistributorNumber());
                                        this.distributorCountryCode = this.distributorEntities.get(0).getCountryCode();
                                        this.distributorCountryName = this.distributorEntities.get(0).getCountryName();
                                        this.distributorEmail = this.distributorEntities.get(0).getDistributorEmail();
                                        this.salesCode = this.distributorEntities.get(0).getSalesCode();
                                        this.distributorSalesCode = this.distributorEntities.get(0).getDistributorSalesCode();
                                        this.clientCode = this.distributorEntities.get(0).getClient();
                                        System.out.println("getDistributorCountryValuesFromDB  HOME_SCREEN " + this.distributorEntities.size() + ":::: mClient " + this.clientCode);
                                        this.updateMexicoClientFlag(this.clientCode);
                                        this.updateBrazilClientFlag(this.clientCode);
                                        this.enablePayments = this.distributorEntities.get(0).getClientEnablePayments();
                                        this.selfDistributor = this.distributorEntities.get(0).getSelfDistributor();
                                        this.defaultDistributor = this.distributorEntities.get(0).getDefaultDistributor();
                                        this.applyOrderModeState(this.selfDistributor);
                                        this.distributorText.setText(this.distributorName + "\n" + this.distributorNumber + "-" + this.distributorCountryName);
                                        this.distributorLayout.setBackgroundColor(this.getResources().getColor(R.color.layout_bg));
                                        this.distributorLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.layout_bg_corners));
                                        this.distributorLayout.setOnTouchListener(null);
                                        this.distributorLayout.setOnClickListener(null);
                                        this.distributorArrow.setVisibility(View.GONE);
                                        // This return only skips the salesperson fetch below,
                                        // because nothing else follows in this branch.
                                        // Non-distributor users never load salespersons.
                                        if (!this.isDistributorUser) {
                                            return;
                                        }

                                        this.fetchSalespersons(this.distributorNumber, this.clientCode);
                                    } else {
                                        // With several distributors on home_screen, the entry at
                                        // selectedPosition from the loop above is applied, and the
                                        // row stays tappable so the user can change it.
                                        this.distributorName = this.distributorEntities.get(this.selectedPosition).getDistributorName();
                                        this.distributorNumber = String.valueOf(this.distributorEntities.get(this.selectedPosition).getDistributorNumber());
                                        this.distributorCountryCode = this.distributorEntities.get(this.selectedPosition).getCountryCode();
                                        this.distributorCountryName = this.distributorEntities.get(this.selectedPosition).getCountryName();
                                        this.distributorEmail = this.distributorEntities.get(this.selectedPosition).getDistributorEmail();
                                        this.salesCode = this.distributorEntities.get(this.selectedPosition).getSalesCode();
                                        this.distributorSalesCode = this.distributorEntities.get(this.selectedPosition).getDistributorSalesCode();
                                        this.clientCode = this.distributorEntities.get(this.selectedPosition).getClient();
                                        System.out.println("getDistributorCountryValuesFromDB else HOME_SCREEN " + this.distributorEntities.size() + ":::: mClient " + this.clientCode);
                                        this.updateMexicoClientFlag(this.clientCode);
                                        this.updateBrazilClientFlag(this.clientCode);
                                        this.enablePayments = this.distributorEntities.get(this.selectedPosition).getClientEnablePayments();
                                        this.selfDistributor = this.distributorEntities.get(this.selectedPosition).getSelfDistributor();
                                        this.defaultDistributor = this.distributorEntities.get(this.selectedPosition).getDefaultDistributor();
                                        this.applyOrderModeState(this.selfDistributor);
                                        this.distributorText.setText(this.distributorName + "\n" + this.distributorNumber + "-" + this.distributorCountryName);

                                        if (!this.isDistributorUser) {
                                            return;
                                        }

                                        this.fetchSalespersons(this.distributorNumber, this.clientCode);
                                    }
                                }
                            } else if (this.screenType.equals("documents_list") || this.screenType.equals("Order Esign Resubmit") || this.screenType.equals("Order Esign Resubmit edit")) {
                                if (this.distributorEntities != null && this.distributorEntities.size() > 0) {
                                    if (this.countDefaultDistributors(this.distributorEntities) == 1) {
                                        this.distributorName = this.distributorEntities.get(0).getDistributorName();
                                        this.distributorNumber = String.valueOf(this.distributorEntities.get(0).getDistributorNumber());
                                        this.distributorCountryCode = this.distributorEntities.get(0).getCountryCode();
                                        this.distributorCountryName = this.distributorEntities.get(0).getCountryName();
                                        this.distributorEmail = this.distributorEntities.get(0).getDistributorEmail();
                                        this.salesCode = this.distributorEntities.get(0).getSalesCode();
                                        this.distributorSalesCode = this.distributorEntities.get(0).getDistributorSalesCode();
                                        this.clientCode = this.distributorEntities.get(0).getClient();
                                        System.out.println("getDistributorCountryValuesFromDB  edit HOME_SCREEN " + this.distributorEntities.size() + ":::: mClient " + this.clientCode);
                                        this.updateMexicoClientFlag(this.clientCode);
                                        this.updateBrazilClientFlag(this.clientCode);
                                        this.enablePayments = this.distributorEntities.get(0).getClientEnablePayments();
                                        this.selfDistributor = this.distributorEntities.get(0).getSelfDistributor();
                                        this.defaultDistributor = this.distributorEntities.get(0).getDefaultDistributor();
                                        this.applyOrderModeState(this.selfDistributor);
                                        this.distributorText.setText(this.distributorName + "\n" + this.distributorNumber + "-" + this.distributorCountryName);
                                        this.distributorLayout.setBackgroundColor(this.getResources().getColor(R.color.layout_bg));
                                        this.distributorLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.layout_bg_corners));
                                        this.distributorLayout.setOnTouchListener(null);
                                        this.distributorLayout.setOnClickListener(null);
                                        this.distributorArrow.setVisibility(View.GONE);
                                        if (!this.isDistributorUser) {
                                            return;
                                        }

                                        this.fetchSalespersons(this.distributorNumber, this.clientCode);
                                    } else {
                                        // getDistributorIndex runs again for each field, and the
                                        // first lines overwrite distributorNumber, which the later
                                        // calls compare against. When the stored country code and
                                        // number match an entry, every call returns that same
                                        // index.
                                        this.distributorName = this.distributorEntities.get(this.getDistributorIndex()).getDistributorName();
                                        this.distributorNumber = String.valueOf(this.distributorEntities.get(this.getDistributorIndex()).getDistributorNumber());
                                        this.distributorCountryCode = this.distributorEntities.get(this.getDistributorIndex()).getCountryCode();
                                        this.distributorCountryName = this.distributorEntities.get(this.getDistributorIndex()).getCountryName();
                                        this.distributorEmail = this.distributorEntities.get(this.getDistributorIndex()).getDistributorEmail();
                                        this.salesCode = this.distributorEntities.get(this.getDistributorIndex()).getSalesCode();
                                        this.distributorSalesCode = this.distributorEntities.get(this.getDistributorIndex()).getDistributorSalesCode();
                                        this.clientCode = this.distributorEntities.get(this.getDistributorIndex()).getClient();
                                        this.updateMexicoClientFlag(this.clientCode);
                                        this.updateBrazilClientFlag(this.clientCode);
                                        System.out.println("getDistributorCountryValuesFromDB  edit else HOME_SCREEN " + this.distributorEntities.size() + ":::: mClient " + this.clientCode);
                                        this.enablePayments = this.distributorEntities.get(this.getDistributorIndex()).getClientEnablePayments();
                                        this.selfDistributor = this.distributorEntities.get(this.getDistributorIndex()).getSelfDistributor();
                                        this.defaultDistributor = this.distributorEntities.get(this.getDistributorIndex()).getDefaultDistributor();
                                        this.applyOrderModeState(this.selfDistributor);
                                        if (this.isDistributorUser) {
                                            this.fetchSalespersons(this.distributorNumber, this.clientCode);
                                        }

                                        // Resubmit screens show the row flat and without its
                                        // arrow. initViews never set a click listener on it for
                                        // these types, so this branch leaves it closed.
                                        if (this.screenType.equals("Order Esign Resubmit") || this.screenType.equals("Order Esign Resubmit edit")) {
                                            this.distributorLayout.setBackgroundColor(this.getResources().getColor(R.color.layout_bg));
                                            this.distributorLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.layout_bg_corners));
                                            this.distributorArrow.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                    }
                }
            } else {
                // No default distributor is stored. The row shows the select prompt, loses its
                // listeners and keeps an invisible arrow, so the user cannot open the picker.
                this.distributorText.setText(this.getResources().getString(R.string.select_distributor));
                this.distributorLayout.setBackgroundColor(this.getResources().getColor(R.color.layout_bg));
                this.distributorLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.layout_bg_corners));
                this.distributorLayout.setOnTouchListener(null);
                this.distributorLayout.setOnClickListener(null);
                this.distributorArrow.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!errorScreenShown){
                errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }
    }

    /**
     * Finds the salesperson with the given code, ignoring case, and returns their home
     * distributor; the first match wins. It returns "" when the list is empty, the code is null or
     * empty, or nobody matches. It can return null when the response lacked that key.
     */
    private String getHomeDistributorFor(String code) {
        String homeDistributor = "";
        if (this.salespersons != null && this.salespersons.size() > 0 && code != null && code.length() > 0) {
            for (int i = 0; i < this.salespersons.size(); ++i) {
                if (this.salespersons.get(i).getSalespersonCode().equalsIgnoreCase(code)) {
                    homeDistributor = this.salespersons.get(i).getHomeDistributor();
                    break;
                }
            }
        }

        return homeDistributor;
    }

    /**
     * Loads the screen's starting state. Only documents_list copies the whole order from the
     * extras. The resubmit types load it from the database instead, and home_screen reads
     * screenType alone and keeps the field defaults. getExtras must not be null; a launch without
     * extras throws and opens the error screen.
     */
    private void readIntentExtras() {
        try {
            Bundle extras = this.getIntent().getExtras();
            this.screenType = extras.getString("screenType");
            if (!TextUtils.isEmpty(this.screenType)) {
                if (this.screenType.equals("documents_list")) {
                    this.distributorCountryCode = this.getIntent().getExtras().getString("distCountryCode");
                    this.distributorNumber = this.getIntent().getExtras().getString("distNumber");
                    this.distributorName = this.getIntent().getExtras().getString("distName");
                    this.distributorCountryName = this.getIntent().getExtras().getString("distCountryName");
                    this.distributorEmail = this.getIntent().getExtras().getString("DistributorEmail");
                    this.orderId = this.getIntent().getExtras().getInt("mOrderId");
                    this.clientCode = this.getIntent().getExtras().getString("client");
                    this.orderTypeExtra = this.getIntent().getStringExtra("order_type");
                    this.apiOrderId = this.getIntent().getStringExtra("APIOrderID");
                    this.enablePayments = this.getIntent().getExtras().getInt("enable_payments");
                    this.salesCode = this.getIntent().getExtras().getString("salesCode");
                    this.distributorSalesCode = this.getIntent().getExtras().getString("distributorSalesCode");
                    this.salespersonCode = this.getIntent().getExtras().getString("salesperson1");
                    this.salespersonEmail = this.getIntent().getExtras().getString("salesperson_email");
                    this.orderType = this.getIntent().getExtras().getString("esign_order_type");
                    this.orderMode = this.getIntent().getExtras().getString("esign_order_mode");
                    this.deliveredBy = this.getIntent().getExtras().getString("esign_order_mode_by");
                    this.witnessValue = this.getIntent().getExtras().getString("esign_witness_value");
                    this.customerFirstName = this.getIntent().getExtras().getString("first_name");
                    this.customerMiddleName = this.getIntent().getExtras().getString("middle_name");
                    this.customerLastName = this.getIntent().getExtras().getString("last_name");
                    this.customerPaternalName = this.getIntent().getExtras().getString("paternal_name");
                    this.customerMaternalName = this.getIntent().getExtras().getString("maternal_name");
                    this.customerEmail = this.getIntent().getExtras().getString("customer_email");
                    this.customerPreferredLang = this.getIntent().getExtras().getString("customer_prefered_lang");
                    this.includeEnglishCopies = this.getIntent().getExtras().getString("customer_include_english_copie");
                    this.customerState = this.getIntent().getExtras().getString("customer_state");
                    this.customerStateAbbreviation = this.getIntent().getExtras().getString("customer_state_abbrevation");
                    this.customerAddress = this.getIntent().getExtras().getString("customer_address");
                    this.customerApartment = this.getIntent().getExtras().getString("customer_apartment");
                    this.customerCity = this.getIntent().getExtras().getString("customer_city");
                    this.customerPostalCode = this.getIntent().getExtras().getString("customer_postalcode");
                    this.customerContactPreference = this.getIntent().getExtras().getString("customer_wheretocontact");
                    this.customerHomePhone = this.getIntent().getExtras().getString("customer_home_cell_phone");
                    this.customerWorkPhone = this.getIntent().getExtras().getString("customer_work_phone");
                    this.customerExtension = this.getIntent().getExtras().getString("customer_extension");
                    this.customerColony = this.getIntent().getExtras().getString("customer_colony");
                    this.customerStreets = this.getIntent().getExtras().getString("customer_streets");
                    System.out.println("EsignStepOneActivity getIntentValues mColonyStr  " + this.customerColony);
                    System.out.println("EsignStepOneActivity getIntentValues mStreetsStr " + this.customerStreets);
                    this.cosignerFirstName = this.getIntent().getExtras().getString("cosigner_first_name");
                    this.cosignerMiddleName = this.getIntent().getExtras().getString("cosigner_middle_name");
                    this.cosignerLastName = this.getIntent().getExtras().getString("cosigner_last_name");
                    this.cosignerPaternalName = this.getIntent().getExtras().getString("cosigner_perternal_name");
                    this.cosignerMaternalName = this.getIntent().getExtras().getString("cosigner_maternal_name");
                    this.cosignerEmail = this.getIntent().getExtras().getString("cosigner_email");
                    this.cosignerCellPhone = this.getIntent().getExtras().getString("cosigner_cell_phone");
                    this.sameAddressAsCustomer = this.getIntent().getExtras().getString("same_address_as_customer");
                    this.witnessValue = this.getIntent().getExtras().getString("esign_witness_value");
                    this.witnessOneFirstName = this.getIntent().getExtras().getString("witness_one_first_name");
                    this.witnessOneLastName = this.getIntent().getExtras().getString("witness_one_last_name");
                    this.witnessOneEmail = this.getIntent().getExtras().getString("witness_one_email_name");
                    this.witnessTwoFirstName = this.getIntent().getExtras().getString("witness_two_first_name");
                    this.witnessTwoLastName = this.getIntent().getExtras().getString("witness_two_last_name");
                    this.witnessTwoEmail = this.getIntent().getExtras().getString("witness_two_email_name");
                    System.out.println("EsignStepOneActivity getIntentValues  mEsignWitnessStr   " + this.witnessValue);
                    System.out.println("EsignStepOneActivity getIntentValues  witnessonelastNameStr   " + this.witnessOneLastName);
                    System.out.println("EsignStepOneActivity getIntentValues  witnessonefirstNameStr   " + this.witnessOneFirstName);
                    System.out.println("EsignStepOneActivity getIntentValues  witnessoneemailStr   " + this.witnessOneEmail);
                    System.out.println("EsignStepOneActivity getIntentValues  witnesstwofirstNameStr   " + this.witnessTwoFirstName);
                    System.out.println("EsignStepOneActivity getIntentValues  witnesstwolastNameStr   " + this.witnessTwoLastName);
                    System.out.println("EsignStepOneActivity getIntentValues  witnesstwoemailStr   " + this.witnessTwoEmail);
                } else if (this.screenType.equals("Order Esign Resubmit") || this.screenType.equals("Order Esign Resubmit edit")) {
                    // Resubmit screens take the order from the database rather than from these
                    // extras. Only colony and streets are still read from extras inside
                    // loadOrderFromDatabase.
                    this.loadOrderFromDatabase();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!errorScreenShown){
                errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }

    }

    /**
     * Returns the order-approval text sent to step two; the resubmit screens always get "false". A
     * distributor user whose distributor has the self flag set gets "true" only when the
     * salesperson's home distributor equals distributorNumber and their approval is "true". Other
     * distributor users use the profile flag. Non-distributor users need both the default flag and
     * the profile flag at 1. For example, self 1, home "20", number "20" and approval "TRUE" give
     * "true".
     */
    private String computeOrderApproval(int isSelf, int isDefault, boolean isDistributor, String orderApproval, String homeDistributor) {
        System.out.println("getOrderApproval isSelf ****  " + isSelf);
        System.out.println("getOrderApproval defaultDistributor ****  " + isDefault);
        System.out.println("getOrderApproval isDistributor ****  " + isDistributor);
        System.out.println("getOrderApproval mOrderApprovalStr ****  " + orderApproval);
        System.out.println("getOrderApproval isHomeDistributor ****  " + homeDistributor);
        System.out.println("getOrderApproval profileModelArrayList.get(0).getOrderApproval() ****  " + this.profileList.get(0).getOrderApproval());
        String result;
        if (!this.screenType.equals("Order Esign Resubmit") && !this.screenType.equals("Order Esign Resubmit edit")) {
            if (isDistributor) {
                if (isSelf == 1) {
                    // On this path homeDistributor and orderApproval must not be null. The empty
                    // check comes first, so a salesperson without a home distributor gives "false"
                    // even if the number is empty too.
                    if (!homeDistributor.equalsIgnoreCase("") && homeDistributor.equalsIgnoreCase(this.distributorNumber) && orderApproval.equalsIgnoreCase("true")) {
                        result = "true";
                    } else {
                        result = "false";
                    }
                } else if (this.profileList.get(0).getOrderApproval() == 1) {
                    result = "true";
                } else {
                    result = "false";
                }
            } else if (isDefault == 1 && this.profileList.get(0).getOrderApproval() == 1) {
                result = "true";
            } else {
                result = "false";
            }
        } else {
            result = "false";
        }

        return result;
    }

    /**
     * Same lookup as getHomeDistributorFor, but it returns the salesperson's approval text. The
     * default is "false" when the list is empty or nobody matches, and the result is null when the
     * response lacked that key.
     */
    private String getOrderApprovalFor(String code) {
        String orderApproval = "false";
        if (this.salespersons != null && this.salespersons.size() > 0 && code != null && code.length() > 0) {
            for (int i = 0; i < this.salespersons.size(); ++i) {
                if (this.salespersons.get(i).getSalespersonCode().equalsIgnoreCase(code)) {
                    orderApproval = this.salespersons.get(i).getOrderApproval();
                    break;
                }
            }
        }

        return orderApproval;
    }

    /**
     * Rebuilds orderModeOptions from its resource array and returns the index of orderMode,
     * matched without case. Empty or unmatched values give 0, the first option.
     */
    private int getOrderModeIndex() {
        String[] options = this.getResources().getStringArray(R.array.esignodermode);
        this.orderModeOptions = new ArrayList(Arrays.asList(options));
        if (this.orderModeOptions.size() > 0 && this.orderMode != null && this.orderMode.length() > 0) {
            for (int i = 0; i < this.orderModeOptions.size(); ++i) {
                if (this.orderModeOptions.get(i).equalsIgnoreCase(this.orderMode)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Picks the order-type array for the client: the Mexico array, then the Brazil array, else the
     * generic one. It stores that array in orderTypeOptions and returns the case-insensitive index
     * of orderType, or 0. Because applyLanguageViews may have replaced orderType with a localized
     * label, a match needs the array in the same locale.
     */
    private int getOrderTypeIndex() {
        Resources resources;
        int arrayId;
        if (this.isMexicoClient) {
            resources = this.getResources();
            arrayId = R.array.esignordertypesformexico;
        } else if (this.isBrazilClient) {
            resources = this.getResources();
            arrayId = R.array.esignordertypesforbrazil;
        } else {
            resources = this.getResources();
            arrayId = R.array.esignordertypes;
        }

        String[] orderTypes = resources.getStringArray(arrayId);
        System.out.println("getOrderTypeAdapterPosition mEsignOrderTypeStr " + this.orderType);
        this.orderTypeOptions = new ArrayList(Arrays.asList(orderTypes));
        System.out.println("getOrderTypeAdapterPosition orderstypesarrayList.size() " + this.orderTypeOptions.size());
        if (this.orderTypeOptions.size() > 0 && this.orderType != null && this.orderType.length() > 0) {
            for (int i = 0; i < this.orderTypeOptions.size(); ++i) {
                System.out.println("getOrderTypeAdapterPosition orderstypesarrayList.get(i) " + this.orderTypeOptions.get(i));
                if (this.orderTypeOptions.get(i).equalsIgnoreCase(this.orderType)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Finds the list position of the selected salesperson. If a code is set but not found, it
     * returns 0 without trying salesCode. Only when salespersonCode is empty does it fall back to
     * the distributor's salesCode. For example, code "" and salesCode "S2" stored at index 2 give
     * 2.
     */
    private int getSalespersonIndex() {
        if (this.salespersons != null && this.salespersons.size() > 0 && this.salespersonCode != null && this.salespersonCode.length() > 0) {
            for (int i = 0; i < this.salespersons.size(); ++i) {
                if (this.salespersons.get(i).getSalespersonCode().equalsIgnoreCase(this.salespersonCode)) {
                    return i;
                }
            }

            return 0;
        }

        if (this.salespersons != null && this.salespersons.size() > 0 && this.salesCode != null && this.salesCode.length() > 0) {
            for (int i = 0; i < this.salespersons.size(); ++i) {
                if (this.salespersons.get(i).getSalespersonCode().equalsIgnoreCase(this.salesCode)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Starts an async request for the salespersons of one distributor and client, and
     * responseHandler receives the result; resubmit screens skip the request. It first copies the
     * stored base URL into the shared static AppConfig.esignBaseUrl. The URL ends with number, "/"
     * and client, for example ".../20/MX". Online without a valid token it opens login for a
     * result instead, and offline it only shows a message.
     */
    private void fetchSalespersons(String distributorNumber, String client) {

        if (!this.screenType.equals("Order Esign Resubmit") && !this.screenType.equals("Order Esign Resubmit edit")) {

            AppConfig.esignBaseUrl = this.prefs.getString("esign_base_url_key", "");
            String url = AppConfig.esignBaseUrl + AppConfig.salespersonUrlPath + distributorNumber + "/" + client;


            System.out.println("EsignStepOneActivity getSalespersons1 url " + url);
            String token = AppUtils.getValidAuthToken(this);
            if (AppUtils.isOnWifiOrMobile(this.getApplicationContext())) {
                if (TextUtils.isEmpty(token)) {
                    Intent loginIntent = new Intent(this, LoginMVVMActivity.class);
                    loginIntent.putExtra("From EsignOrderActivity Step1", true);
                    this.startActivityForResult(loginIntent, 458);
                } else {
                    (new WebServiceAsyncTask(this.responseHandler, RequestType.SALESPERSONBYDISTRIBUTER, this, url, "", true)).execute(new String[]{token});
                }
            } else {
                AppUtils.showMessageDialog(this, this.getResources().getString(R.string.selronix), this.getResources().getString(R.string.online_status_help));
            }
        }

    }

    /**
     * Rebuilds witnessOptions from its resource array and returns the index of witnessValue,
     * matched without case. Empty or unmatched values give 0.
     */
    private int getWitnessIndex() {
        String[] options = this.getResources().getStringArray(R.array.esignwitness_array);
        this.witnessOptions = new ArrayList(Arrays.asList(options));
        if (this.witnessOptions.size() > 0 && this.witnessValue != null && this.witnessValue.length() > 0) {
            for (int i = 0; i < this.witnessOptions.size(); ++i) {
                if (this.witnessOptions.get(i).equalsIgnoreCase(this.witnessValue)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Handles the Done button. OK and back are re-enabled first, whatever happens next. If the
     * panel is open and a distributor has been chosen (distributorCountryName is not empty), it
     * closes the panel, re-enables and restyles the fields, and refetches salespersons after a
     * distributor pick. Without a distributor it shows a toast and leaves the panel open.
     */
    private void finishPickerSelection(final int picker) {
        try {
            this.okButton.setEnabled(true);
            this.backButton.setEnabled(true);
            if (this.pickerOpen) {
                this.helpButton.setEnabled(true);
                if (!TextUtils.isEmpty(this.distributorCountryName)) {
                    if (this.countDefaultDistributors(this.distributorEntities) == 1) {
                        this.distributorLayout.setBackgroundColor(this.getResources().getColor(R.color.layout_bg));
                        this.distributorLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.layout_bg_corners));
                        this.distributorArrow.setBackgroundResource(R.mipmap.picker_arrow_bottom);
                    } else {
                        this.distributorLayout.setBackgroundColor(this.getResources().getColor(R.color.black));
                    }

                    // Only the distributor and order-type pickers are applied again here, at the
                    // index of their current value. The other pickers keep whatever the last list
                    // tap already wrote to their field, and with no tap the field keeps its old
                    // text.
                    int position;
                    if (picker == 1) {
                        position = this.getDistributorIndex();
                        this.applyPickerSelection(picker, position, true);
                    } else if (picker == 3) {
                        position = this.getOrderTypeIndex();
                        this.applyPickerSelection(picker, position, true);
                    }

                    this.distributorArrow.setBackgroundResource(R.mipmap.picker_arrow_right);
                    this.pickerList.setEnabled(false);
                    this.pickerOpen = false;
                    this.slidingPanel.startAnimation(this.hideAnimation);
                    this.slidingPanel.setVisibility(View.GONE);
                    this.salespersonText.setEnabled(true);
                    this.salespersonEmailText.setEnabled(true);
                    this.orderTypeText.setEnabled(true);
                    this.orderModeText.setEnabled(true);
                    this.deliveredByText.setEnabled(true);
                    this.witnessText.setEnabled(true);
                    this.salespersonText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    this.orderTypeText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    this.orderModeText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    this.deliveredByText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    this.witnessText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    this.setPickerArrow(this.orderTypeText, R.drawable.picker_right_arrow);
                    this.setPickerArrow(this.orderModeText, R.drawable.picker_right_arrow);
                    this.setPickerArrow(this.deliveredByText, R.drawable.picker_right_arrow);
                    this.setPickerArrow(this.witnessText, R.drawable.picker_right_arrow);
                    // A new distributor means a new salesperson list. Only distributor users fetch
                    // it, and the response replaces the old list only when it is not empty.
                    if (picker == 1 && this.isDistributorUser) {
                        this.fetchSalespersons(this.distributorNumber, this.clientCode);
                    }
                } else {
                    Toast.makeText(this, "Select Option", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus. It does nothing when no view has focus
     * or that view has no window token.
     */
    private void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * Binds views and listeners, reads preferences, sets the header, sets the client flags, fills
     * the fields through applyLanguageViews and finally loads the distributors. It depends on
     * readIntentExtras having run, because the header, the flags and loadDistributors read
     * screenType, orderTypeExtra, clientCode and the distributor fields set there.
     */
    private void initViews() {
        try {
            this.prefs = PreferenceManager.getInstance();
            this.prefs.init(this);

            System.out.println("EsignStepOneActivity getPrefValueBoolean isMexicoClient " + this.isMexicoClient);
            System.out.println("EsignStepOneActivity getPrefValueBoolean isBrazilClient " + this.isBrazilClient);
            this.isDistributorUser = this.getSharedPreferences("LoginPrefs", 0).getBoolean("isDistributor", false);
            // A stored number or country code replaces the value from the extras; the current
            // value is kept only when the preference is missing. These values feed the matching
            // loops in loadDistributors.
            this.distributorNumber = this.prefs.getString("esign_eod_distributor_number", this.distributorNumber);
            this.distributorCountryCode = this.prefs.getString("esign_eod_distributor_countrycode", this.distributorCountryCode);
            this.firstTimeOrder = this.prefs.getBoolean("esign_eod_firsttime_order", this.firstTimeOrder);
            this.language = this.prefs.getString("lang", "");
            TextView headerTitle = (TextView) this.findViewById(R.id.headerTextTitle);
            ImageView headerIcon = (ImageView) this.findViewById(R.id.headerImgIcon);
            headerIcon.setBackgroundResource(R.drawable.esign_icon);
            LinearLayout esignHeaderLayout = (LinearLayout) this.findViewById(R.id.esign_step_one_customer_border_bg);
            // Header by order type: "NEW" and "MATCH" use the order-details title and the black
            // background, "Returned" uses the returned-order title and the red background, and
            // anything else falls back to order details.
            if (!TextUtils.isEmpty(this.orderTypeExtra)) {
                if (this.orderTypeExtra.equals("NEW") || this.orderTypeExtra.equals("MATCH")) {
                    headerTitle.setText(this.getResources().getString(R.string.order_details));
                    headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                    esignHeaderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                } else if ("Returned".equals(this.orderTypeExtra)) {
                    headerIcon.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                    headerTitle.setText(this.getResources().getString(R.string.returned_order));
                    esignHeaderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                } else {
                    headerTitle.setText(this.getResources().getString(R.string.order_details));
                    headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                    esignHeaderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
            } else {
                headerTitle.setText(this.getResources().getString(R.string.order_details));
                headerIcon.setBackgroundResource(R.drawable.esignature_icon);
                esignHeaderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }

            // On the resubmit screens, the match-order title and icon replace whatever the order
            // type chose above.
            if (!TextUtils.isEmpty(this.screenType)) {
                if ("Order Esign Resubmit".equals(this.screenType) || "Order Esign Resubmit edit".equals(this.screenType)) {
                    headerTitle.setText(this.getResources().getString(R.string.esign_match_order));
                    headerIcon.setBackgroundResource(R.drawable.esign_match_order_header);
                    esignHeaderLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                }
            }

            this.distributorText = (TextView) this.findViewById(R.id.esign_step_one_customer_distributor_text);
            this.rootLayout = (LinearLayout) this.findViewById(R.id.esign_step_one_customer_root_ll);
            this.distributorLayout = (LinearLayout) this.findViewById(R.id.esign_step_one_customer_distributor_ll);
            this.customerLayout = (LinearLayout) this.findViewById(R.id.esign_step_one_customer_customer_ll);
            this.distributorArrow = (ImageView) this.findViewById(R.id.esign_step_one_customer_arrow);
            this.helpButton = (ImageView) this.findViewById(R.id.headerImgHelp);
            this.distributorArrow.setBackgroundResource(R.mipmap.picker_arrow_right);
            LinearLayout salesPersonLayout = (LinearLayout) this.findViewById(R.id.esign_step_one_salespersonLayout);
            this.salespersonText = (EditText) this.findViewById(R.id.esign_step_one_customer_salesperson_et);
            this.salespersonEmailText = (EditText) this.findViewById(R.id.esign_step_one_salesperson_email_et);
            this.orderTypeText = (EditText) this.findViewById(R.id.esign_step_one_customer_order_type_et);
            this.orderModeText = (EditText) this.findViewById(R.id.esign_step_one_customer_order_mode_et);
            this.deliveredByText = (EditText) this.findViewById(R.id.esign_step_one_order_deliveredby_et);
            this.witnessText = (EditText) this.findViewById(R.id.esign_step_one_order_witness_et);
            this.witnessLayout = (LinearLayout) this.findViewById(R.id.esign_step_one_order_witness_ll);
            this.witnessLayout.setVisibility(View.GONE);
            this.backButton = (ImageView) this.findViewById(R.id.mto_back);
            this.okButton = (ImageView) this.findViewById(R.id.mto_ok);
            this.okButton.setImageResource(R.drawable.mto_ok_btn);
            this.deleteButton = (ImageView) this.findViewById(R.id.mto_delete_btn);
            this.deleteButton.setVisibility(View.GONE);
            this.slidingPanel = (SlidingPanelLayout) this.findViewById(R.id.esign_step_one_customer_popUp_Window);
            this.doneButton = (Button) this.findViewById(R.id.esign_step_one_sliding_panel_layout_done_button);
            this.contentScroll = (NestedScrollView) this.findViewById(R.id.esign_step_one_customer_content_ll);
            this.contentScroll.setOnTouchListener(this);
            this.customerLayout.setOnTouchListener(this);
            this.rootLayout.setOnClickListener(this);
            this.rootLayout.setOnTouchListener(this);
            this.backButton.setOnClickListener(this);
            this.okButton.setOnClickListener(this);
            this.slidingPanel.setVisibility(View.GONE);
            this.doneButton.setOnClickListener(this);
            this.helpButton.setOnClickListener(this);

            // Profiles are read once here. applyOrderModeState and computeOrderApproval use only
            // the first row.
            this.profileList = SelronixApp.getDatabase(this).profileDao().getAll();
            this.salespersonEmailText.setOnClickListener(this);
            this.orderTypeText.setOnClickListener(this);
            this.orderModeText.setOnClickListener(this);
            this.deliveredByText.setOnClickListener(this);
            this.witnessText.setOnClickListener(this);
            this.showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            this.hideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
            this.pickerList = (ListView) this.findViewById(R.id.esign_step_one_customer_list_view);
            System.out.println("EsignStepOneActivity initViews :::: mClient " + this.clientCode);
            // The flags must be set before applyLanguageViews, which chooses the localizer from
            // them. On home_screen, or whenever distributorName is still empty, these calls also
            // clear orderType and its field.
            this.updateMexicoClientFlag(this.clientCode);
            this.updateBrazilClientFlag(this.clientCode);

            System.out.println("EsignStepOneActivity  initViews :::: isMexicoClient " + this.isMexicoClient);
            System.out.println("EsignStepOneActivity initViews :::: isBrazilClient " + this.isBrazilClient);
            this.applyLanguageViews();
            // Resubmit screens never get a distributor click listener here, which keeps their
            // distributor fixed.
            if (!this.screenType.equals("Order Esign Resubmit") && !"Order Esign Resubmit edit".equals(this.screenType)) {
                this.distributorLayout.setOnClickListener(this);
            }

            // Each list tap applies that row, as confirmed, to the picker currently showing. The
            // panel stays open until Done is pressed.
            this.pickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EsignStepOneActivity.this.applyPickerSelection(EsignStepOneActivity.this.currentPickerType, position, true);
                }
            });

            // Edit and resubmit screens show the stored distributor straight away.
            // loadDistributors, called next, may replace the text with a database entry.
            if (!TextUtils.isEmpty(this.screenType)) {
                if (this.screenType.equals("documents_list") || this.screenType.equals("Order Esign Resubmit") || this.screenType.equals("Order Esign Resubmit edit")) {
                    if (!TextUtils.isEmpty(this.distributorName)) {
                        this.distributorText.setText(this.distributorName + "\n" + this.distributorNumber + "-" + this.distributorCountryName);
                    }
                }
            }

            this.loadDistributors();
        } catch (Exception e) {
            e.printStackTrace();
            if(!errorScreenShown){
                errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }

    }

    /**
     * True only for a non-empty string that fully matches the platform's Patterns.EMAIL_ADDRESS; a
     * partial match is not enough.
     */
    private boolean isValidEmail(String email) {
        boolean valid;
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            valid = true;
        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * Hides the keyboard tied to one field's window; onPause calls it once for each field. The
     * "input_method" literal is the same service name as Context.INPUT_METHOD_SERVICE.
     */
    private void hideKeyboardFor(EditText editText) {
        try {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService("input_method");
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }

    }

    /**
     * Packs the chosen distributor, salesperson and order values into an intent for
     * EsignStepTwoActivity and starts it for a result, using the exit code as request code. Edit
     * and resubmit screens also forward the customer, cosigner and witness details, and resubmit
     * adds the match type and envelope id. With no distributor name it shows the select prompt and
     * re-enables OK. With an empty screenType nothing happens, and OK stays hidden until onResume.
     */
    private void openStepTwo() {
        try {
            if (!TextUtils.isEmpty(this.distributorName)) {
                if (!TextUtils.isEmpty(this.screenType)) {
                    Intent intent = new Intent(this, EsignStepTwoActivity.class);
                    intent.putExtra("distCountryCode", this.distributorCountryCode);
                    intent.putExtra("distNumber", this.distributorNumber);
                    intent.putExtra("distName", this.distributorName);
                    intent.putExtra("distCountryName", this.distributorCountryName);
                    intent.putExtra("DistributorEmail", this.distributorEmail);
                    intent.putExtra("mOrderId", this.orderId);
                    intent.putExtra("salesCode", this.salesCode);
                    intent.putExtra("enable_payments", this.enablePayments);
                    intent.putExtra("client", this.clientCode);
                    intent.putExtra("order_type", this.orderTypeExtra);
                    intent.putExtra("APIOrderID", this.apiOrderId);
                    intent.putExtra("screenType", this.screenType);
                    intent.putExtra("default_distributor", this.defaultDistributor);
                    intent.putExtra("self_distributor", this.selfDistributor);
                    System.out.println("EsignStepOneActivity ok click getOrderApproval(isSelfDistributer,defaultDistributor,isDistributor,mOrderApprovalStr,mHomeDistributor) " + this.computeOrderApproval(this.selfDistributor, this.defaultDistributor, this.isDistributorUser, this.orderApprovalValue, this.homeDistributorValue));
                    // Clients flagged Mexico or Brazil always send "true"; every other client gets
                    // computeOrderApproval. The log line above also calls it, so it runs twice,
                    // and its only side effect is logging.
                    String orderApproval = !this.isMexicoClient && !this.isBrazilClient ? this.computeOrderApproval(this.selfDistributor, this.defaultDistributor, this.isDistributorUser, this.orderApprovalValue, this.homeDistributorValue) : "true";
                    intent.putExtra("orderApproval", orderApproval);
                    intent.putExtra("distributorSalesCode", this.distributorSalesCode);
                    intent.putExtra("salesperson1", this.salespersonCode);
                    intent.putExtra("salesperson_email",this.salespersonEmail);
                    intent.putExtra("esign_order_type",this.orderType);
                    intent.putExtra("esign_order_mode", this.orderMode);
                    intent.putExtra("esign_order_mode_by", this.deliveredBy);
                    intent.putExtra("esign_witness_value", this.witnessValue);
                    System.out.println("EsignStepOneActivity ok click mEsignWitnessStr " + this.witnessValue);
                    if (this.screenType.equals("documents_list") || this.screenType.equals("Order Esign Resubmit") || this.screenType.equals("Order Esign Resubmit edit")) {
                        intent.putExtra("first_name", this.customerFirstName);
                        intent.putExtra("middle_name", this.customerMiddleName);
                        intent.putExtra("last_name", this.customerLastName);
                        intent.putExtra("paternal_name", this.customerPaternalName);
                        intent.putExtra("maternal_name", this.customerMaternalName);
                        intent.putExtra("customer_email",this.customerEmail);
                        intent.putExtra("customer_prefered_lang",this.customerPreferredLang);
                        intent.putExtra("customer_include_english_copie", this.includeEnglishCopies);
                        intent.putExtra("customer_state",this.customerState);
                        intent.putExtra("customer_state_abbrevation", this.customerStateAbbreviation);
                        intent.putExtra("customer_address", this.customerAddress);
                        intent.putExtra("customer_apartment", this.customerApartment);
                        intent.putExtra("customer_city", this.customerCity);
                        intent.putExtra("customer_postalcode", this.customerPostalCode);
                        intent.putExtra("customer_wheretocontact", this.customerContactPreference);
                        intent.putExtra("customer_home_cell_phone", this.customerHomePhone);
                        intent.putExtra("customer_work_phone", this.customerWorkPhone);
                        intent.putExtra("customer_extension", this.customerExtension);
                        intent.putExtra("customer_colony", this.customerColony);
                        intent.putExtra("customer_streets", this.customerStreets);
                        System.out.println("EsignStepOneActivity ok click mColonyStr  " + this.customerColony);
                        System.out.println("EsignStepOneActivity ok click mStreetsStr " + this.customerStreets);
                        intent.putExtra("cosigner_first_name", this.cosignerFirstName);
                        intent.putExtra("cosigner_middle_name", this.cosignerMiddleName);
                        intent.putExtra("cosigner_last_name", this.cosignerLastName);
                        intent.putExtra("cosigner_perternal_name", this.cosignerPaternalName);
                        intent.putExtra("cosigner_maternal_name", this.cosignerMaternalName);
                        intent.putExtra("cosigner_email", this.cosignerEmail);
                        intent.putExtra("cosigner_cell_phone", this.cosignerCellPhone);
                        intent.putExtra("same_address_as_customer", this.sameAddressAsCustomer);
                        intent.putExtra("esign_witness_value", this.witnessValue);
                        intent.putExtra("witness_one_first_name", this.witnessOneFirstName);
                        intent.putExtra("witness_one_last_name", this.witnessOneLastName);
                        intent.putExtra("witness_one_email_name", this.witnessOneEmail);
                        intent.putExtra("witness_two_first_name", this.witnessTwoFirstName);
                        intent.putExtra("witness_two_last_name", this.witnessTwoLastName);
                        intent.putExtra("witness_two_email_name", this.witnessTwoEmail);
                    }

                    if (this.screenType.equals("Order Esign Resubmit") || this.screenType.equals("Order Esign Resubmit edit")) {
                        intent.putExtra("esign_matchtype", this.esignMatchType);
                        intent.putExtra("match_to_envelopeid", this.matchToEnvelopeId);
                    }

                    // When step two ends with the exit code as its result, onActivityResult sets
                    // the same result here and finishes, so the chain closes back past this
                    // screen.
                    this.startActivityForResult(intent, EsignStepOneActivity.RESULT_CODE_EXIT_FROM_ESIGN);
                }
            } else {
                AppUtils.showMessageDialog(this, this.getResources().getString(R.string.selronix), this.getResources().getString(R.string.select_distributor));
                this.setOkButtonEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
            this.setOkButtonEnabled(true);
        }

    }

    /**
     * After the first submit attempt, reads each field's trimmed text back into its value and
     * marks empty ones with the error background. It runs on focus loss and on touch, so the marks
     * track the form as it changes. Filled fields keep their background until a picker or focus
     * handler resets it.
     */
    private void highlightEmptyFields() {
        try {
            if (this.formSubmitted) {

                this.salespersonCode = this.salespersonText.getText().toString().trim();
                this.salespersonEmail = this.salespersonEmailText.getText().toString().trim();
                this.orderType = this.orderTypeText.getText().toString().trim();
                this.orderMode = this.orderModeText.getText().toString().trim();
                this.deliveredBy = this.deliveredByText.getText().toString().trim();
                this.witnessValue = this.witnessText.getText().toString().trim();

                if (TextUtils.isEmpty(this.salespersonCode)) {
                    this.salespersonText.setBackgroundResource(R.drawable.error_edit_bg);
                    this.salespersonText.setTextColor(-1);
                }

                if (TextUtils.isEmpty(this.salespersonEmail)) {
                    this.salespersonEmailText.setBackgroundResource(R.drawable.error_edit_bg);
                    this.orderTypeText.setTextColor(-1);
                }
                if (TextUtils.isEmpty(this.orderType)) {
                    this.orderTypeText.setBackgroundResource(R.drawable.error_edit_bg);
                    this.orderTypeText.setTextColor(-1);
                }

                if (TextUtils.isEmpty(this.orderMode)) {
                    this.orderModeText.setBackgroundResource(R.drawable.error_edit_bg);
                    this.orderModeText.setTextColor(-1);
                }
                if (TextUtils.isEmpty(this.deliveredBy)) {
                    this.deliveredByText.setBackgroundResource(R.drawable.error_edit_bg);
                    this.deliveredByText.setTextColor(-1);
                }
                if (TextUtils.isEmpty(this.witnessValue)) {
                    this.witnessText.setBackgroundResource(R.drawable.error_edit_bg);
                    this.witnessText.setTextColor(-1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }

    }

    /**
     * Removes every compound drawable from the field, including the picker arrow, so it no longer
     * looks tappable.
     */
    private void clearCompoundDrawables(EditText editText) {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Sets isBrazilClient from the client code: "BZ" in any case gives true, and null, empty or
     * the text "null" give false. On edit and resubmit screens with a distributor name, it then
     * shows the witness row only for a financed Brazil type. Anywhere else it clears orderType and
     * its field, so picking a distributor resets the order type.
     */
    private void updateBrazilClientFlag(String client) {
        // 8 is View.GONE and 0, used below, is View.VISIBLE, so the witness row is either fully
        // shown or removed from layout.
        int gone = 8;
        LinearLayout layout;

        if (client != null && client.length() > 0 && !TextUtils.isEmpty(client) && !client.equals("null") && client.equalsIgnoreCase("BZ")) {
            this.isBrazilClient = true;
        } else {
            this.isBrazilClient = false;
        }

        System.out.println("EsignStepOneActivity saveMexicoClient isBrazilClient " + this.isBrazilClient);
        System.out.println("EsignStepOneActivity saveBrazilClient  esignOrderTypeString " + this.orderTypeString);

        if (!TextUtils.isEmpty(this.distributorName) && !TextUtils.isEmpty(this.screenType)
                && (this.screenType.equals("documents_list") || this.screenType.equals("Order Esign Resubmit") || this.screenType.equals("Order Esign Resubmit edit"))) {
            boolean isFinanced = AppUtils.isBrazilFinancedType(this, this.isBrazilClient, this.orderTypeString);
            System.out.println("EsignStepOneActivity saveBrazilClient  isFinanced " + isFinanced);
            layout = this.witnessLayout;
            int visibility;
            if (isFinanced && this.isBrazilClient) {
                visibility = 0;
            } else {
                visibility = gone;
            }

            layout.setVisibility(visibility);
        } else {
            this.orderType = "";
            this.orderTypeText.setText(this.orderType);
        }
    }

    /**
     * Same as updateBrazilClientFlag but for "MX", setting isMexicoClient. Its witness check reads
     * isBrazilClient as it stands, which is why every caller runs updateBrazilClientFlag right
     * after it: the row then reflects the new client.
     */
    private void updateMexicoClientFlag(String client) {
        int gone = 8;
        LinearLayout layout;
        if (client != null && client.length() > 0 && !TextUtils.isEmpty(client) && !client.equals("null") && client.equalsIgnoreCase("MX")) {
            this.isMexicoClient = true;
        } else {
            this.isMexicoClient = false;
        }

        System.out.println("EsignStepOneActivity saveMexicoClient isMexicoClient " + this.isMexicoClient);
        System.out.println("EsignStepOneActivity saveMexicoClient  esignOrderTypeString " + this.orderTypeString);

        if (!TextUtils.isEmpty(this.distributorName) && !TextUtils.isEmpty(this.screenType)
                && (this.screenType.equals("documents_list") || this.screenType.equals("Order Esign Resubmit") || this.screenType.equals("Order Esign Resubmit edit"))) {
            boolean isFinanced = AppUtils.isBrazilFinancedType(this, this.isBrazilClient, this.orderTypeString);
            System.out.println("EsignStepOneActivity saveMexicoClient  isFinanced " + isFinanced);
            layout = this.witnessLayout;
            int visibility;
            if (isFinanced && this.isBrazilClient) {
                visibility = 0;
            } else {
                visibility = gone;
            }

            layout.setVisibility(visibility);
        } else {
            this.orderType = "";
            this.orderTypeText.setText(this.orderType);
        }
    }

    /**
     * Loads the delivered-by options into a new adapter, marks the current value and scrolls the
     * list to it. getDeliveredByIndex rebuilds the same option list on each of its three calls.
     */
    private void showDeliveredByList() {
        String[] options = this.getResources().getStringArray(R.array.esigndeliveredby);
        this.deliveredByOptions = new ArrayList(Arrays.asList(options));
        this.deliveredByAdapter = new FilterItemAdapter(this.deliveredByOptions, this);
        this.deliveredByAdapter.setSelectedPosition(this.getDeliveredByIndex());
        this.pickerList.setAdapter(this.deliveredByAdapter);
        this.pickerList.smoothScrollToPosition(this.getDeliveredByIndex());
        this.pickerList.setSelection(this.getDeliveredByIndex());
    }

    /**
     * New adapter over distributorLabels with no row marked. openPicker then marks the current
     * distributor through applyPickerSelection, but only if the panel was closed.
     */
    private void showDistributorList() {
        this.distributorAdapter = new FilterItemAdapter(this.distributorLabels, this);
        this.pickerList.setAdapter(this.distributorAdapter);
    }

    /**
     * Normal style for a field in the email dialog; touching the field restores it after an error.
     * A null field is ignored.
     */
    private void setNormalFieldStyle(EditText editText) {
        if (editText != null) {
            editText.setBackgroundResource(R.drawable.white_edit_bg);
            editText.setTextColor(-1);
        }
    }

    /**
     * Error style for a field in the email dialog, applied by the enter button's checks. A null
     * field is ignored.
     */
    private void setErrorFieldStyle(EditText editText) {
        if (editText != null) {
            editText.setBackgroundResource(R.drawable.error_white_edit_bg);
            editText.setTextColor(-1);
        }
    }

    /**
     * On any focus change of a picker field, sets the distributor row's listeners. With exactly
     * one loaded distributor the row is flat and unclickable. Otherwise, including when none are
     * loaded, the row gets this activity as touch and click listener and is enabled. Gaining focus
     * shows the field's cursor, and losing focus clears the error and refreshes the empty-field
     * marks.
     */
    private void onFieldFocusChanged(EditText v, boolean hasFocus) {
        try {
            if (hasFocus) {
                LinearLayout layout;
                if (this.distributorEntities != null && this.distributorEntities.size() > 0) {
                    if (this.distributorEntities.size() == 1) {
                        this.distributorLayout.setBackgroundColor(this.getResources().getColor(R.color.layout_bg));
                        this.distributorLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.layout_bg_corners));
                        this.distributorLayout.setOnTouchListener(null);
                        this.distributorLayout.setOnClickListener(null);
                    } else {
                        this.distributorLayout.setOnTouchListener(this);
                        this.distributorLayout.setOnClickListener(this);
                        layout = this.distributorLayout;
                        layout.setEnabled(true);
                    }
                } else {
                    this.distributorLayout.setOnTouchListener(this);
                    this.distributorLayout.setOnClickListener(this);
                    layout = this.distributorLayout;
                    layout.setEnabled(true);
                }

                v.setTextColor(-16777216);
                v.setCursorVisible(true);
            } else {
                LinearLayout layout;
                if (this.distributorEntities != null && this.distributorEntities.size() > 0) {
                    if (this.distributorEntities.size() == 1) {
                        this.distributorLayout.setBackgroundColor(this.getResources().getColor(R.color.layout_bg));
                        this.distributorLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.layout_bg_corners));
                        this.distributorLayout.setOnTouchListener(null);
                        this.distributorLayout.setOnClickListener(null);
                    } else {
                        this.distributorLayout.setOnTouchListener(this);
                        this.distributorLayout.setOnClickListener(this);
                        layout = this.distributorLayout;
                        layout.setEnabled(true);
                    }
                } else {
                    this.distributorLayout.setOnTouchListener(this);
                    this.distributorLayout.setOnClickListener(this);
                    layout = this.distributorLayout;
                    layout.setEnabled(true);
                }

                v.setTextColor(-1);
                v.setError(null);
                this.highlightEmptyFields();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }

    }

    /**
     * Loads the order-mode options into a new adapter, marks the current value and scrolls the
     * list to it.
     */
    private void showOrderModeList() {
        String[] options = this.getResources().getStringArray(R.array.esignodermode);
        this.orderModeOptions = new ArrayList(Arrays.asList(options));
        this.orderModeAdapter = new FilterItemAdapter(this.orderModeOptions, this);
        this.orderModeAdapter.setSelectedPosition(this.getOrderModeIndex());
        this.pickerList.setAdapter(this.orderModeAdapter);
        this.pickerList.smoothScrollToPosition(this.getOrderModeIndex());
        this.pickerList.setSelection(this.getOrderModeIndex());
    }

    /**
     * Picks the order-type array with the same client rule as getOrderTypeIndex, loads it into a
     * new adapter, marks the current value and scrolls to it. The client flags must already
     * reflect the chosen distributor.
     */
    private void showOrderTypeList() {
        Resources resources;
        int arrayId;
        if (this.isMexicoClient) {
            resources = this.getResources();
            arrayId = R.array.esignordertypesformexico;
        } else if (this.isBrazilClient) {
            resources = this.getResources();
            arrayId = R.array.esignordertypesforbrazil;
        } else {
            resources = this.getResources();
            arrayId = R.array.esignordertypes;
        }

        String[] orderTypes = resources.getStringArray(arrayId);
        this.orderTypeOptions = new ArrayList(Arrays.asList(orderTypes));
        this.orderTypeAdapter = new FilterItemAdapter(this.orderTypeOptions,this);
        this.orderTypeAdapter.setSelectedPosition(this.getOrderTypeIndex());
        this.pickerList.setAdapter(this.orderTypeAdapter);
        this.pickerList.smoothScrollToPosition(this.getOrderTypeIndex());
        this.pickerList.setSelection(this.getOrderTypeIndex());
    }

    /**
     * Applies the row at position for the given picker. It stores the value, writes it to the
     * field only when confirmed and otherwise gives the field the selected look, disables the
     * other fields while the panel is open, and marks the row in that picker's adapter. It returns
     * early when the backing list is null or empty, or when a picker's adapter has not been built
     * yet. An out-of-range position throws into the catch block.
     */
    private void applyPickerSelection(int pickerType, int position, boolean confirmed) {
        BaseAdapter adapter;
        try {
            switch (pickerType) {
                case 1:
                    if (this.distributorEntities == null || this.distributorEntities.size() <= 0) {
                        return;
                    }
                    this.distributorName = this.distributorEntities.get(position).getDistributorName();
                    this.distributorNumber = String.valueOf(this.distributorEntities.get(position).getDistributorNumber());
                    this.distributorCountryCode = this.distributorEntities.get(position).getCountryCode();
                    this.distributorCountryName = this.distributorEntities.get(position).getCountryName();
                    this.distributorEmail = this.distributorEntities.get(position).getDistributorEmail();
                    this.salesCode = this.distributorEntities.get(position).getSalesCode();
                    this.distributorSalesCode = this.distributorEntities.get(position).getDistributorSalesCode();
                    this.clientCode = this.distributorEntities.get(position).getClient();
                    System.out.println("setPickerValues " + this.distributorEntities.size() + ":::: mClient " + this.clientCode);
                    this.updateMexicoClientFlag(this.clientCode);
                    this.updateBrazilClientFlag(this.clientCode);
                    this.enablePayments = this.distributorEntities.get(position).getClientEnablePayments();
                    this.selfDistributor = this.distributorEntities.get(position).getSelfDistributor();
                    this.defaultDistributor = this.distributorEntities.get(position).getDefaultDistributor();
                    this.applyOrderModeState(this.selfDistributor);
                    String distributorLabel;
                    // An unconfirmed distributor shows the select prompt instead of its name,
                    // though every value above has already been applied.
                    if (confirmed) {
                        distributorLabel = this.distributorName + "\n" + this.distributorNumber + "-" + this.distributorCountryName;
                    } else {
                        distributorLabel = this.getResources().getString(R.string.select_distributor);
                    }

                    this.distributorText.setText(distributorLabel);
                    // A distributor pick disables all six fields. The other pickers leave their
                    // own field enabled and disable the rest.
                    this.salespersonText.setEnabled(false);
                    this.salespersonEmailText.setEnabled(false);
                    this.orderTypeText.setEnabled(false);
                    this.orderModeText.setEnabled(false);
                    this.deliveredByText.setEnabled(false);
                    this.witnessText.setEnabled(false);
                    this.selectedPosition = position;
                    this.pickerList.smoothScrollToPosition(position);
                    this.pickerList.setSelection(this.selectedPosition);
                    this.distributorAdapter.setSelectedPosition(this.selectedPosition);
                    adapter = this.distributorAdapter;
                    break;
                case 2:
                    if (this.salespersons == null || this.salespersons.size() <= 0) {
                        return;
                    }

                    this.salespersonCode = this.salespersons.get(position).getSalespersonCode();
                    this.salespersonEmail = this.salespersons.get(position).getEmail();
                    this.orderApprovalValue = this.salespersons.get(position).getOrderApproval();
                    this.homeDistributorValue = this.salespersons.get(position).getHomeDistributor();
                    // When the chosen salesperson's code equals the distributor's sales code,
                    // distributorName takes that salesperson's name. openStepTwo checks that name
                    // and forwards it.
                    if (this.salespersons.get(position).getSalespersonCode().equalsIgnoreCase(this.salesCode)) {
                        this.distributorName = this.salespersons.get(position).getName();
                    }

                    if (confirmed) {
                        this.salespersonText.setText(this.salespersonCode);
                        this.salespersonEmailText.setText(this.salespersonEmail);
                        this.salespersonText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    } else {
                        this.salespersonText.setBackgroundResource(R.drawable.rounded_border_selected_text_view);
                    }

                    this.salespersonEmailText.setEnabled(false);
                    this.orderTypeText.setEnabled(false);
                    this.orderModeText.setEnabled(false);
                    this.deliveredByText.setEnabled(false);
                    this.witnessText.setEnabled(false);
                    this.selectedPosition = position;
                    // The list scrolls to getSalespersonIndex, which looks up the code just
                    // stored, so it lands on the tapped row unless two salespersons share a code.
                    this.pickerList.smoothScrollToPosition(this.getSalespersonIndex());
                    this.pickerList.setSelection(this.getSalespersonIndex());
                    if (this.salespersonAdapter == null) {
                        return;
                    }
                    this.salespersonAdapter.setSelectedPosition(this.getSalespersonIndex());
                    adapter = this.salespersonAdapter;
                    break;
                case 3:
                    if (this.orderTypeOptions == null || this.orderTypeOptions.size() <= 0) {
                        return;
                    }

                    this.orderType = this.orderTypeOptions.get(position);
                    if (confirmed) {
                        this.orderTypeText.setText(this.orderType);
                        this.orderTypeText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    } else {
                        this.orderTypeText.setBackgroundResource(R.drawable.rounded_border_selected_text_view);
                    }

                    // Changing the order type re-evaluates the witness row at once, using the
                    // label from the array rather than orderTypeString.
                    boolean isFinanced = AppUtils.isBrazilFinancedType(this, this.isBrazilClient, this.orderType);
                    System.out.println("EsignStepOneActivity order type selection  isFinanced " + isFinanced);
                    if (isFinanced && this.isBrazilClient) {
                        this.witnessLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.witnessLayout.setVisibility(View.GONE);
                    }

                    this.setPickerArrow(this.orderTypeText, R.drawable.picker_bottom_arrow);
                    this.salespersonText.setEnabled(false);
                    this.salespersonEmailText.setEnabled(false);
                    this.orderModeText.setEnabled(false);
                    this.deliveredByText.setEnabled(false);
                    this.witnessText.setEnabled(false);
                    this.selectedPosition = position;
                    this.pickerList.smoothScrollToPosition(this.getOrderTypeIndex());
                    this.pickerList.setSelection(this.getOrderTypeIndex());
                    if (this.orderTypeAdapter == null) {
                        return;
                    }
                    this.orderTypeAdapter.setSelectedPosition(this.getOrderTypeIndex());
                    adapter = this.orderTypeAdapter;
                    break;
                // Order mode, delivered by and witness follow the same steps as order type, each
                // with its own option list, field and adapter, and without the witness check.
                case 4:
                    if (this.orderModeOptions == null || this.orderModeOptions.size() <= 0) {
                        return;
                    }

                    this.orderMode = this.orderModeOptions.get(position);
                    if (confirmed) {
                        this.orderModeText.setText(this.orderMode);
                        this.orderModeText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    } else {
                        this.orderModeText.setBackgroundResource(R.drawable.rounded_border_selected_text_view);
                    }

                    this.setPickerArrow(this.orderModeText, R.drawable.picker_bottom_arrow);
                    this.salespersonText.setEnabled(false);
                    this.salespersonEmailText.setEnabled(false);
                    this.orderTypeText.setEnabled(false);
                    this.deliveredByText.setEnabled(false);
                    this.witnessText.setEnabled(false);
                    this.selectedPosition = position;
                    this.pickerList.smoothScrollToPosition(this.getOrderModeIndex());
                    this.pickerList.setSelection(this.getOrderModeIndex());
                    if (this.orderModeAdapter == null) {
                        return;
                    }
                    this.orderModeAdapter.setSelectedPosition(this.getOrderModeIndex());
                    adapter = this.orderModeAdapter;
                    break;
                case 5:
                    if (this.deliveredByOptions == null || this.deliveredByOptions.size() <= 0) {
                        return;
                    }

                    this.deliveredBy = this.deliveredByOptions.get(position);
                    if (confirmed) {
                        this.deliveredByText.setText(this.deliveredBy);
                        this.deliveredByText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    } else {
                        this.deliveredByText.setBackgroundResource(R.drawable.rounded_border_selected_text_view);
                    }

                    this.setPickerArrow(this.deliveredByText, R.drawable.picker_bottom_arrow);
                    this.salespersonText.setEnabled(false);
                    this.salespersonEmailText.setEnabled(false);
                    this.orderTypeText.setEnabled(false);
                    this.orderModeText.setEnabled(false);
                    this.witnessText.setEnabled(false);
                    this.selectedPosition = position;
                    this.pickerList.smoothScrollToPosition(getDeliveredByIndex());
                    this.pickerList.setSelection(getDeliveredByIndex());
                    if (this.deliveredByAdapter == null) {
                        return;
                    }
                    this.deliveredByAdapter.setSelectedPosition(getDeliveredByIndex());
                    adapter = this.deliveredByAdapter;
                    break;
                case 6:
                    if (this.witnessOptions == null || this.witnessOptions.size() <= 0) {
                        return;
                    }

                    this.witnessValue = this.witnessOptions.get(position);
                    if (confirmed) {
                        this.witnessText.setText(this.witnessValue);
                        this.witnessText.setBackgroundResource(R.drawable.rounded_border_text_view);
                    } else {
                        this.witnessText.setBackgroundResource(R.drawable.rounded_border_selected_text_view);
                    }

                    this.setPickerArrow(this.witnessText, R.drawable.picker_bottom_arrow);
                    this.salespersonText.setEnabled(false);
                    this.salespersonEmailText.setEnabled(false);
                    this.orderTypeText.setEnabled(false);
                    this.orderModeText.setEnabled(false);
                    this.deliveredByText.setEnabled(false);
                    this.selectedPosition = position;
                    this.pickerList.smoothScrollToPosition(getWitnessIndex());
                    this.pickerList.setSelection(getWitnessIndex());
                    if (this.witnessAdapter == null) {
                        return;
                    }
                    this.witnessAdapter.setSelectedPosition(getWitnessIndex());
                    adapter = this.witnessAdapter;
                    break;
                default:
                    return;
            }

            // Redraws the picker's adapter so the newly marked row appears. Early returns above
            // skip this when the adapter was missing.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }
    }

    /**
     * Puts the icon at the end side of the field. The relative variant means end follows layout
     * direction, so in right-to-left layouts the arrow sits on the left.
     */
    private void setPickerArrow(EditText editText, int iconId) {
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconId, 0);
    }

    /**
     * Shows the fetched salespersons with the current one marked, or an empty list when none are
     * loaded. It also refreshes approval and home distributor from the marked entry, so opening
     * this picker updates them even without a tap.
     */
    private void showSalespersonList() {
        if (this.salespersons != null && this.salespersons.size() > 0) {
            this.salespersonAdapter = new SalespersonAdapter(this, this.salespersons);
            this.salespersonAdapter.setSelectedPosition(this.getSalespersonIndex());
            this.pickerList.setAdapter(this.salespersonAdapter);
            this.pickerList.smoothScrollToPosition(this.getSalespersonIndex());
            this.pickerList.setSelection(this.getSalespersonIndex());
        } else {
            this.pickerList.setAdapter(null);
        }

        if (this.salespersons != null && this.salespersons.size() > 0) {
            this.orderApprovalValue = this.salespersons.get(this.getSalespersonIndex()).getOrderApproval();
            this.homeDistributorValue = this.salespersons.get(this.getSalespersonIndex()).getHomeDistributor();
        }

    }

    private void showWitnessList() {
        String[] options = this.getResources().getStringArray(R.array.esignwitness_array);
        this.witnessOptions = new ArrayList(Arrays.asList(options));
        this.witnessAdapter = new FilterItemAdapter(this.witnessOptions, this);
        this.witnessAdapter.setSelectedPosition(this.getWitnessIndex());
        this.pickerList.setAdapter(this.witnessAdapter);
        this.pickerList.smoothScrollToPosition(this.getWitnessIndex());
        this.pickerList.setSelection(this.getWitnessIndex());
    }

    /**
     * Asks for the salesperson email twice in a dialog that cannot be cancelled by back or outside
     * taps and spans the full width (-1 is MATCH_PARENT, -2 WRAP_CONTENT). Only matching valid
     * addresses are written to the field before the dialog closes. salespersonEmail itself changes
     * later, when submitForm reads the field. Each tap builds a new dialog and replaces
     * emailDialog.
     */
    private void showEmailVerifyDialog() {
        this.emailDialog = new Dialog(this);
        this.emailDialog.setContentView(R.layout.dialog_email_verify);
        this.emailDialog.getWindow().setLayout(-1, -2);
        this.emailDialog.setCancelable(false);
        final EditText emailInput = (EditText) this.emailDialog.findViewById(R.id.esign_email_et);
        final EditText confirmInput = (EditText) this.emailDialog.findViewById(R.id.esign_confirm_email_et);
        final Button cancelButton = (Button) this.emailDialog.findViewById(R.id.cancelBtn);
        final Button enterButton = (Button) this.emailDialog.findViewById(R.id.enterBtn);
        // Touching either input restores its normal style after an error. Returning false lets the
        // field still take focus and show the keyboard.
        emailInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                setNormalFieldStyle(emailInput);
                return false;
            }
        });
        confirmInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                setNormalFieldStyle(confirmInput);
                return false;
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emailDialog != null) {
                    emailDialog.dismiss();
                }

            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = emailInput.getText().toString().trim();
                String confirmEmail = confirmInput.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure: first entry empty,
                // confirmation empty, first entry invalid, confirmation invalid, then a
                // case-insensitive comparison. Each failure styles only the offending input and
                // shows a toast.
                if (email != null && email.trim().length() == 0) {
                    setErrorFieldStyle(emailInput);
                    Toast.makeText(EsignStepOneActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                } else if (confirmEmail != null && confirmEmail.trim().length() == 0) {
                    setErrorFieldStyle(confirmInput);
                    Toast.makeText(EsignStepOneActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                } else if (!isValidEmail(email)) {
                    setErrorFieldStyle(emailInput);
                    Toast.makeText(EsignStepOneActivity.this, R.string.invalid_email, Toast.LENGTH_SHORT).show();
                } else if (!isValidEmail(confirmEmail)) {
                    setErrorFieldStyle(confirmInput);
                    Toast.makeText(EsignStepOneActivity.this, R.string.invalid_email, Toast.LENGTH_SHORT).show();
                } else {
                    setNormalFieldStyle(emailInput);
                    setNormalFieldStyle(confirmInput);
                    if (isSameNonEmpty(email, confirmEmail)) {
                        if (salespersonEmailText != null) {
                            salespersonEmailText.setText(email);
                        }

                        if (emailDialog != null) {
                            emailDialog.dismiss();
                        }
                    } else {
                        Toast.makeText(EsignStepOneActivity.this, R.string.compare_email, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        if (!this.emailDialog.isShowing()) {
            this.emailDialog.show();
        }

    }

    /**
     * Builds the list for the requested picker and records its type in currentPickerType, then
     * disables OK and back. When the panel is closed, it opens it with the animation and applies
     * defaultPosition, confirmed only for the distributor picker. When the panel is already open,
     * only the list changes. An unknown type still disables OK and back.
     */
    private void openPicker(int pickerType, boolean isDistributorPicker, int defaultPosition) {
        try {
            switch (pickerType) {
                case 1:
                    this.showDistributorList();
                    this.currentPickerType = 1;
                    break;
                case 2:
                    this.showSalespersonList();
                    this.currentPickerType = 2;
                    break;
                case 3:
                    this.showOrderTypeList();
                    this.currentPickerType = 3;
                    break;
                case 4:
                    this.showOrderModeList();
                    this.currentPickerType = 4;
                    break;
                case 5:
                    this.showDeliveredByList();
                    this.currentPickerType = 5;
                    break;
                case 6:
                    this.showWitnessList();
                    this.currentPickerType = 6;
                    break;
            }

            this.okButton.setEnabled(false);
            this.backButton.setEnabled(false);
            if (!this.pickerOpen) {
                this.helpButton.setEnabled(false);
                this.pickerOpen = true;
                this.slidingPanel.setVisibility(View.VISIBLE);
                this.slidingPanel.startAnimation(this.showAnimation);
                this.pickerList.setEnabled(true);
                this.applyPickerSelection(pickerType, defaultPosition, isDistributorPicker);
                // The distributor row gets the flat background and a down-pointing arrow while its
                // picker is open. finishPickerSelection turns the arrow right again.
                if (pickerType == 1) {
                    this.distributorLayout.setBackgroundColor(this.getResources().getColor(R.color.layout_bg));
                    this.distributorLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.layout_bg_corners));
                    this.distributorArrow.setBackgroundResource(R.mipmap.picker_arrow_bottom);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }

    }

    /**
     * Reads all six fields back into their values and opens step two only when none is empty.
     * Otherwise it marks each empty field and shows an alert that cannot be cancelled, whose OK
     * brings the OK button back. Default labels from applyLanguageViews count as filled, because
     * only the text is checked; an empty salesperson email alone is enough to stop the flow.
     */
    private void submitForm() {
        try {
            this.salespersonCode = this.salespersonText.getText().toString().trim();
            this.salespersonEmail = this.salespersonEmailText.getText().toString().trim();
            this.orderType = this.orderTypeText.getText().toString().trim();
            this.orderMode = this.orderModeText.getText().toString().trim();
            this.deliveredBy = this.deliveredByText.getText().toString().trim();
            this.witnessValue = this.witnessText.getText().toString().trim();
            if (!TextUtils.isEmpty(this.salespersonCode) && !TextUtils.isEmpty(this.salespersonEmail) && !TextUtils.isEmpty(this.orderType) && !TextUtils.isEmpty(this.orderMode) && !TextUtils.isEmpty(this.deliveredBy) && !TextUtils.isEmpty(this.witnessValue)) {
                this.openStepTwo();
            } else {
                if (TextUtils.isEmpty(this.salespersonCode)) {
                    this.salespersonText.setBackgroundResource(R.drawable.error_edit_bg);
                }

                if (TextUtils.isEmpty(this.salespersonEmail)) {
                    this.salespersonEmailText.setBackgroundResource(R.drawable.error_edit_bg);
                }

                if (TextUtils.isEmpty(this.orderType)) {
                    this.orderTypeText.setBackgroundResource(R.drawable.error_edit_bg);
                }

                if (TextUtils.isEmpty(this.orderMode)) {
                    this.orderModeText.setBackgroundResource(R.drawable.error_edit_bg);
                }

                if (TextUtils.isEmpty(this.deliveredBy)) {
                    this.deliveredByText.setBackgroundResource(R.drawable.error_edit_bg);
                }

                if (TextUtils.isEmpty(this.witnessValue)) {
                    this.witnessText.setBackgroundResource(R.drawable.error_edit_bg);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getResources().getString(R.string.error_alert));
                builder.setMessage(this.getResources().getString(R.string.error_message));
                builder.setCancelable(false);
                builder.setPositiveButton(this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setOkButtonEnabled(true);
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
            this.setOkButtonEnabled(true);
        }

    }

    /**
     * Copies the first order with status 0 into the screen's values for the resubmit screens. The
     * distributor email comes from the last e-signature whose role is "Distributor", because later
     * matches overwrite earlier ones. With no such order nothing changes. Failures here are only
     * printed and never open the error screen.
     */
    private void loadOrderFromDatabase() {
        try {
            List<OrderRecord> orders = SelronixApp.getDatabase(this).orderDao().getOrdersByStatus(0);
            if (orders != null && orders.size() > 0) {
                this.distributorCountryCode = orders.get(0).getDistributorCountryCode();
                this.distributorNumber = String.valueOf(orders.get(0).getDistributorNumber());
                this.distributorName = orders.get(0).getDistributorName();
                this.distributorCountryName = orders.get(0).getDistributorCountryName();

                ArrayList<OrderEsignatureModel> esignatures = orders.get(0).getOrderESignatures();

                for (int i = 0; i < esignatures.size(); ++i) {
                    if (esignatures.get(i).getRole().equalsIgnoreCase("Distributor")) {
                        this.distributorEmail = esignatures.get(i).getEmailAddress();
                    }
                }

                this.orderId = orders.get(0).getOrderId();
                this.clientCode = orders.get(0).getClientName();
                this.orderTypeExtra = orders.get(0).getOrderType();
                this.apiOrderId = orders.get(0).getApiOrderId();
                this.enablePayments = orders.get(0).getEnablePayments();
                this.salesCode = orders.get(0).getSalesCode();
                this.distributorSalesCode = orders.get(0).getDistributorSalesCode();
                this.salespersonCode = orders.get(0).getSalesPersonCode();
                this.salespersonEmail = orders.get(0).getSalespersonEmail();
                this.orderType = orders.get(0).getOrderESignOrderType();
                this.orderMode = orders.get(0).getESignOrderMode();
                this.deliveredBy = orders.get(0).getESignDistributorDelivery();
                this.customerFirstName = orders.get(0).getFirstName();
                this.customerMiddleName = orders.get(0).getMiddleName();
                this.customerLastName = orders.get(0).getLastName();
                this.customerPaternalName = orders.get(0).getPaternalLastName();
                this.customerMaternalName = orders.get(0).getMaternalLastName();
                this.customerEmail = orders.get(0).getCustomerEmail();
                this.customerPreferredLang = orders.get(0).getCustomerPreferredLanguage();
                this.includeEnglishCopies = orders.get(0).getCustomerIncludeEnglishCopies();
                this.customerState = orders.get(0).getCustomerState();
                this.customerStateAbbreviation = orders.get(0).getCustomerStateAbbreviation();
                this.customerAddress = orders.get(0).getCustomerAddress();
                this.customerApartment = orders.get(0).getCustomerApartment();
                this.customerCity = orders.get(0).getCustomerCity();
                this.customerPostalCode = orders.get(0).getCustomerPostalCode();
                this.customerContactPreference = orders.get(0).getCustomerWhereToContact();
                this.customerHomePhone = orders.get(0).getCustomerHomeCellPhone();
                this.customerWorkPhone = orders.get(0).getCustomerWorkPhone();
                this.customerExtension = orders.get(0).getCustomerExtension();

                // Colony and streets come from the extras rather than from the record, so
                // getExtras must not be null; readIntentExtras has already read screenType from
                // it.
                this.customerColony = this.getIntent().getExtras().getString("customer_colony");
                this.customerStreets = this.getIntent().getExtras().getString("customer_streets");
                System.out.println("EsignStepOneActivity assignDbData mColonyStr  " + this.customerColony);
                System.out.println("EsignStepOneActivity assignDbData mStreetsStr " + this.customerStreets);
                this.cosignerFirstName = orders.get(0).getCosignerFirstName();
                this.cosignerMiddleName = orders.get(0).getCosignerMiddleName();
                this.cosignerLastName = orders.get(0).getCosignerLastName();
                this.cosignerPaternalName = orders.get(0).getCosignerPaternalLastName();
                this.cosignerMaternalName = orders.get(0).getCosignerMaternalLastName();
                this.cosignerEmail = orders.get(0).getCosignerEmail();
                this.cosignerCellPhone = orders.get(0).getCosignerCellPhone();
                this.sameAddressAsCustomer = orders.get(0).getSameAddressAsCustomer();
                this.esignMatchType = orders.get(0).getESignMatchType();
                this.matchToEnvelopeId = orders.get(0).getMatchToEnvelopeId();
                System.out.println("EsignStepOneActivity assignDbData mESignMatchTypeStr   " + this.esignMatchType);
                System.out.println("EsignStepOneActivity assignDbData mMatchToEnvelopeIdStr   " + this.matchToEnvelopeId);
                this.witnessValue = orders.get(0).getEsignWitnessValue();
                this.witnessOneFirstName = orders.get(0).getWitnessOneFirstName();
                this.witnessOneLastName = orders.get(0).getWitnessOneLastName();
                this.witnessOneEmail = orders.get(0).getWitnessOneEmail();
                this.witnessTwoFirstName = orders.get(0).getWitnessTwoFirstName();
                this.witnessTwoLastName = orders.get(0).getWitnessTwoLastName();
                this.witnessTwoEmail = orders.get(0).getWitnessTwoEmail();
                System.out.println("EsignStepOneActivity assignDbData mEsignWitnessStr   " + this.witnessValue);
                System.out.println("EsignStepOneActivity assignDbData witnessonelastNameStr   " + this.witnessOneLastName);
                System.out.println("EsignStepOneActivity assignDbData witnessonefirstNameStr   " + this.witnessOneFirstName);
                System.out.println("EsignStepOneActivity assignDbData witnessoneemailStr   " + this.witnessOneEmail);
                System.out.println("EsignStepOneActivity assignDbData witnesstwofirstNameStr   " + this.witnessTwoFirstName);
                System.out.println("EsignStepOneActivity assignDbData witnesstwolastNameStr   " + this.witnessTwoLastName);
                System.out.println("EsignStepOneActivity assignDbData witnesstwoemailStr   " + this.witnessTwoEmail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On API 21 to 25, copies the locale of the current resources into the override configuration
     * before the base class applies it, keeping the language already in effect.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
            overrideConfiguration.setLocale(this.getResources().getConfiguration().locale);
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Wraps the base context with the app's language setting. This runs before onCreate, so every
     * resource this screen loads resolves in that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other results, including returns from the login screen, fall through without action.
        // Only the exit code closes this screen.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // The result code is checked against the exit code here.
            if(resultCode == EsignStepOneActivity.RESULT_CODE_EXIT_FROM_ESIGN){
                setResult(EsignStepOneActivity.RESULT_CODE_EXIT_FROM_ESIGN);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();

            if(!errorScreenShown){
                errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }
    }

    /**
     * The system back action is ignored. The header back button, which calls finish, is the only
     * way back from this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Dispatches on the clicked view by identity. Each view matches at most one check. A click on
     * any ViewGroup, such as the root layout or the distributor row, first hides the keyboard.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof ViewGroup) {
            this.hideKeyboard(this);
        }

        if (v == this.distributorLayout) {
            this.openPicker(1, true, this.getDistributorIndex());
        }

        if (v == this.doneButton) {
            this.finishPickerSelection(this.currentPickerType);
        }

        if (v == this.backButton) {
            finish();
        }

        // OK is hidden first, so repeat taps do nothing until submitForm fails, the user dismisses
        // the validation alert, or onResume runs.
        if (v == this.okButton) {
            this.setOkButtonEnabled(false);
            this.formSubmitted = true;
            this.hideKeyboard(this);
            this.submitForm();
        }


        // Help needs a connection. Only documents_list and home_screen add a "url" extra, so other
        // screen types open help without one.
        if (v == this.helpButton) {
            if (!AppUtils.isOnWifiOrMobile(this.getApplicationContext())) {
                AppUtils.showMessageDialog(this, this.getResources().getString(R.string.selronix), this.getResources().getString(R.string.online_status_help));
            } else {
                Intent intent = new Intent(this, HelpActivity.class);
                if (!TextUtils.isEmpty(this.screenType)) {
                    String s ;
                    if (this.screenType.equals("documents_list")) {
                        s = "DistributorCustomerActivity_from_editScreen";
                        intent.putExtra("url", s);
                    } else if (this.screenType.equals("home_screen")) {
                        s =  "DistributorCustomerActivity_from_home_screen";
                        intent.putExtra("url",s );
                    }
                }

                this.startActivity(intent);
            }
        }

        // With no salespersons loaded yet, only the offline message is shown. The list fills after
        // fetchSalespersons gets a response.
        if (v == this.salespersonText) {
            if (this.salespersons != null && this.salespersons.size() > 0) {
                this.openPicker(2, false, this.getSalespersonIndex());
            } else {
                Toast.makeText(this, R.string.online_status_help, Toast.LENGTH_SHORT).show();
            }
        }

        if (v == this.orderTypeText) {
            this.openPicker(3, false, this.getOrderTypeIndex());
        }

        if (v == this.orderModeText) {
            this.openPicker(4, false, this.getOrderModeIndex());
        }

        // Tapping the email field opens the confirmation dialog instead of a picker list.
        if (v == this.salespersonEmailText) {
            this.showEmailVerifyDialog();
        }

        if (v == this.deliveredByText) {
            this.openPicker(5, false, this.getDeliveredByIndex());
        }

        if (v == this.witnessText) {
            this.openPicker(6, false, this.getWitnessIndex());
        }
    }

    /**
     * Turns off autofill on API 26 and later, blocks screenshots, sets the layout and subscribes
     * to the view model's order list. It then runs readIntentExtras before initViews, which is the
     * order initViews depends on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                this.disableAutofill();
            }

            AppUtils.disableScreenshots(this, true);
            this.setContentView(R.layout.activity_esign_stepone);
            this.prefs = PreferenceManager.getInstance();
            this.prefs.init(this);
            this.viewModel = ViewModelProviders.of(this).get(DocumentViewModel.class);
            this.viewModel.getItems().observe(this, new Observer<List<OrderRecord>>() {
                @Override
                public void onChanged(List<OrderRecord> orders) {
                    EsignStepOneActivity.this.orderEntities = orders;
                }
            });
            ActivityHelper.startAppCenter(this);
            this.readIntentExtras();
            this.initViews();
        } catch (Exception e) {

            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }

    }

    /**
     * Dismisses any showing email dialog so its window does not outlive the activity, then drops
     * adapters, field references and listeners. After this the cleared fields are null;
     * setOkButtonEnabled checks for that, and the other methods do not.
     */
    @Override
    protected void onDestroy() {
        if (this.emailDialog != null && this.emailDialog.isShowing()) {
            this.emailDialog.dismiss();
        }
        super.onDestroy();
        this.distributorEntities = null;
        this.distributorAdapter = null;
        this.salespersonText = null;
        this.orderTypeText = null;
        this.orderModeText = null;
        this.deliveredByText = null;
        this.witnessText = null;
        this.backButton.setOnClickListener(null);
        this.okButton.setOnClickListener(null);
        this.distributorLayout.setOnClickListener(null);
        this.doneButton.setOnClickListener(null);
        this.rootLayout.setOnClickListener(null);
        this.distributorLayout.setOnClickListener(null);
        this.customerLayout.setOnTouchListener(null);
        this.rootLayout.setOnTouchListener(null);
        this.distributorLayout.setOnTouchListener(null);
        this.okButton = null;
        System.gc();
    }

    /**
     * Passes focus changes from the six picker fields to onFieldFocusChanged. Focus changes from
     * any other view are ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText field;
        if (v == this.salespersonText) {
            field = this.salespersonText;
            this.onFieldFocusChanged(field, hasFocus);
        }

        if (v == this.salespersonEmailText) {
            field = this.salespersonEmailText;
            this.onFieldFocusChanged(field, hasFocus);
        }

        if (v == this.orderTypeText) {
            field = this.orderTypeText;
            this.onFieldFocusChanged(field, hasFocus);
        }

        if (v == this.orderModeText) {
            field = this.orderModeText;
            this.onFieldFocusChanged(field, hasFocus);
        }

        if (v == this.deliveredByText) {
            field = this.deliveredByText;
            this.onFieldFocusChanged(field, hasFocus);
        }

        if (v == this.witnessText) {
            field = this.witnessText;
            this.onFieldFocusChanged(field, hasFocus);
        }

    }

    /**
     * Hides the keyboard for each of the six fields before pausing.
     */
    @Override
    protected void onPause() {
        try {
            this.hideKeyboardFor(this.salespersonText);
            this.hideKeyboardFor(this.salespersonEmailText);
            this.hideKeyboardFor(this.orderTypeText);
            this.hideKeyboardFor(this.orderModeText);
            this.hideKeyboardFor(this.deliveredByText);
            this.hideKeyboardFor(this.witnessText);
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }

        super.onPause();
    }

    /**
     * When online without a valid token, opens login for a result before resuming; offline it
     * resumes without checking. It also shows OK again, which restores the button after a submit
     * that moved on to step two.
     */
    @Override
    public void onResume() {
        String token = AppUtils.getValidAuthToken(this);
        boolean isOnline = AppUtils.isOnWifiOrMobile(this.getApplicationContext());
        if (TextUtils.isEmpty(token) && isOnline) {
            Intent loginIntent = new Intent(this, LoginMVVMActivity.class);
            loginIntent.putExtra("From EsignOrderActivity Step1", true);
            this.startActivityForResult(loginIntent, 458);
        }

        super.onResume();
        this.setOkButtonEnabled(true);
    }

    @Override
    protected void onStop() {
        this.hideKeyboard(this);
        super.onStop();
    }

    /**
     * Acts only on the down event (action 0). Touching the scroll view hides the keyboard, and
     * touching any of the six fields resets all six and marks the empty ones again. Returning
     * false lets the touched view still handle the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == 0) {
                if (v == this.contentScroll) {
                    this.hideKeyboard(this);
                }
                if (v == this.salespersonText || v == this.salespersonEmailText || v == this.orderTypeText || v == this.orderModeText || v == this.deliveredByText || v == this.witnessText) {
                    this.setupEditText(this.salespersonText, false);
                    this.setupEditText(this.salespersonEmailText, false);
                    this.setupEditText(this.orderTypeText, false);
                    this.setupEditText(this.orderModeText, false);
                    this.setupEditText(this.deliveredByText, false);
                    this.setupEditText(this.witnessText, false);
                    this.highlightEmptyFields();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!this.errorScreenShown){
                this.errorScreenShown = true;
                Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "esign_step1");
                startActivity(i);
            }
        }

        return false;
    }

    /**
     * Receives the async result as a ServiceResponse and a request-type name in the message
     * bundle. Only a "200" code with a body other than null or the text "null" for the salesperson
     * request is parsed. A non-empty JSON array replaces the whole list, and any missing key
     * becomes null. An empty array keeps the previous list. It always returns true to mark the
     * message handled.
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                Bundle data = message.getData();
                ServiceResponse response = (ServiceResponse) data.getSerializable("response");
                String requestTypeName = data.getString("request_type");
                String responseCode = null;
                if (response != null) {
                    responseCode = response.getResponseCode();
                }

                String responseMessage = null;
                if (response != null) {
                    responseMessage = response.getResponseMessage();
                }

                // valueOf throws for a null or unknown name, which sends the failure to the error
                // screen.
                RequestType requestType = RequestType.valueOf(requestTypeName);
                if (responseCode != null && responseCode.equalsIgnoreCase("200") && responseMessage != null && !"null".equalsIgnoreCase(responseMessage)
                        && requestType == RequestType.SALESPERSONBYDISTRIBUTER) {
                    Log.e("response", responseMessage);
                    JSONArray salespersonArray = new JSONArray(responseMessage);
                    if (salespersonArray.length() > 0) {
                        salespersons.clear();
                        for (int i = 0; i < salespersonArray.length(); i++) {
                            JSONObject item = salespersonArray.getJSONObject(i);
                            String code = item.has("salespersonCode") ? item.getString("salespersonCode") : null;
                            String name = item.has("name") ? item.getString("name") : null;
                            String email = item.has("email") ? item.getString("email") : null;
                            String homeDistributor = item.has("homeDistributor") ? item.getString("homeDistributor") : null;
                            String orderApproval = item.has("orderApproval") ? item.getString("orderApproval") : null;
                            SalespersonModel salesperson = new SalespersonModel(code, name, email, homeDistributor, orderApproval);
                            salespersons.add(salesperson);
                        }

                        // Recomputes approval and home distributor for the selected code against
                        // the new list. These fill in the values that applyOrderModeState could
                        // not find before the list arrived.
                        orderApprovalValue = getOrderApprovalFor(salespersonCode);
                        homeDistributorValue = getHomeDistributorFor(salespersonCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(!errorScreenShown){
                    errorScreenShown = true;
                    Intent i = new Intent(EsignStepOneActivity.this, ErrorScreenActivity.class);
                    i.putExtra("error_screen_from_type", "esign_step1");
                    startActivity(i);
                }
            }

            return true;
        }
    });
}

package com.selronix.docucite.create.or.edit.esign.order.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.selronix.docucite.R;
import com.selronix.docucite.viewmodel.DocumentViewModel;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step two of the e-sign order flow: collects the customer's names, email, phone and language, and
 * checks the email and phone against the server before moving on.
 */
public class EsignStepTwoActivity extends AppCompatActivity
		implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {


	/**
	 * Receives the results of the WebServiceAsyncTask requests started here. It is declared final,
	 * so it must be assigned in a constructor.
	 */
	private final Handler uiHandler;

	
	private DocumentViewModel salespersonAdapter;
	private EditText languageField,maternalNameField,paternalNameField,middleNameField,firstNameField,lastNameField,confirmEmailField,emailField,phoneField;

	private LinearLayout  contentLayout,footerLayout,rootLayout,altContainer;
	private ImageView helpButton, backButton,arrowRight,clearButton;
	private CheckBox agreeCheckBox;
	private Button submitButton;
	private NestedScrollView scrollView;

	private boolean helpDismissed = false;
	/**
	 * Holds the bypass flag given to the last email check, so the result handler can tell which
	 * check the response belongs to.
	 */
	private Boolean emailCheckResult;

	private String lastEmailAddress;

	private boolean errorShown=false;
	private int languageIndex, selectedIndex;
	private PreferenceManager preferences;
	private String errorMessage, customerState, countryCode, documentTitle,clientName="", flowType="",checkboxValue="false",countryCode2,phoneText,dialingCode,phoneNumber,extension;

	private boolean isMexicoClient;

	/**
	 * Keeps the current locale when the configuration is overridden on API 21 to 25.
	 * @param configuration
	 */
	@Override
	public void applyOverrideConfiguration(Configuration configuration) {
		int sdkInt = Build.VERSION.SDK_INT;
		// On API 21 to 25 the override configuration would otherwise replace the locale chosen
		// through LocaleContextWrapper, so the current resources' locale is copied into it first.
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
		super.attachBaseContext(LocaleContextWrapper.wrap(base));
	}

	/**
	 * setHelpVisible
	 * @param visible
	 */
	private void setHelpVisible(boolean visible) {

		// Can be called before initViews() or after onDestroy() cleared the field, so a null arrow
		// is ignored.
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
		// The base URL is read from preferences on every call and stored in AppConfig.accessToken,
		// which therefore holds a URL and not a token here. The real token comes from
		// getValidAuthToken below.
		AppConfig.accessToken=preferences.getString("esign_base_url_key", "");
		String checkEmailUrl=AppConfig.accessToken+ AppConfig.checkEmailEndpoint;
		System.out.println("EsignStepTwoActivity validateEmailAddress checkEmailUrl "+checkEmailUrl);
		try {
			// build jsonObject
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("emailAddress",email);

			System.out.println("EsignStepTwoActivity validateEmailAddress jsonObject.toString().trim() "+jsonObject.toString().trim());
			String accessToken= AppUtils.getValidAuthToken(this);
			if(AppUtils.isOnWifiOrMobile(getApplicationContext())) {
				// With no valid token, login is started with request code 459 and no check is
				// sent. onActivityResult handles only 1050, so the check is not retried after
				// login.
				if (TextUtils.isEmpty(accessToken)) {
					Intent intent = new Intent(this, LoginMVVMActivity.class);
					intent.putExtra("From EsignOrderActivity Step2", true);
					startActivityForResult(intent, 459);
				} else {
					// This is set only on the branch that actually sends a request, so a login
					// redirect or offline dialog leaves the previous value in place.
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

		// This strips dashes, spaces and parentheses before sending, so "(555) 123-4567" goes out
		// as "5551234567". Other characters such as "+" or "." are kept.
		if(phoneNumber.contains("-")) {
			phoneNumber = phoneNumber.replaceAll("-", "");
		}
		if(phoneNumber.contains(" ")) {
			phoneNumber = phoneNumber.replaceAll(" ", "");
		}
		if(phoneNumber.contains("(")) {
			phoneNumber = phoneNumber.replaceAll("\\(", "");
		}
		if(phoneNumber.contains(")")) {
			phoneNumber = phoneNumber.replaceAll("\\)", "");
		}

		AppConfig.accessToken=preferences.getString("esign_base_url_key", "");
		String checkPhoneNumberUrl=AppConfig.accessToken+ AppConfig.phoneExistsEndpoint;
		System.out.println("EsignStepFourActivty validatePhoneNumber checkPhoneNumberUrl "+checkPhoneNumberUrl);
		try {
			// build jsonObject
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phoneNumber",phoneNumber);
			// clientName starts as "" and is sent as-is if the intent extras did not set it.
			jsonObject.put("client",clientName);

			System.out.println("EsignStepFourActivty validatePhoneNumber jsonObject.toString().trim() "+jsonObject.toString().trim());
			String accessToken= AppUtils.getValidAuthToken(this);
			if(AppUtils.isOnWifiOrMobile(getApplicationContext())) {
				if (TextUtils.isEmpty(accessToken)) {
					Intent intent = new Intent(this, LoginMVVMActivity.class);
					intent.putExtra("From EsignOrderActivity Step4", true);
					// Uses its own request code 461, separate from the email check's 459. Neither
					// code is handled in onActivityResult.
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

			// Request code 1050 means a later step finished the flow, so the same code is passed
			// back and this screen closes too.
			if (requestCode == 1050){
				setResult(1050);
				finish();
			}
		}catch(Exception e){
			e.printStackTrace();
			// errorShown limits the error screen to one launch for the life of this activity,
			// whichever of the guarded handlers fails first.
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

		// A tap on a container such as the root layout only dismisses the keyboard.
		if(v instanceof ViewGroup){
			hideKeyboard(this);
		}

		if (v == submitButton) {


			updateWarningVisibility();
			hideSalespersonPanel(selectedIndex);
		}
		if (v == backButton) {
			finish();
		}
		// The arrow is hidden and unbound before advancing, so a second quick tap cannot call
		// advanceStep() twice. onResume shows it again.
		if (v == arrowRight) {

			setHelpVisible(false);
			helpDismissed = true;
			hideKeyboard(this);
			advanceStep();
		}
		if (v == helpButton) {

			if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
				AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
			} else {
				Intent helpintent = new Intent(this, HelpActivity.class);
				// The help page depends on where the flow started. Any other flowType opens
				// HelpActivity with no "url" extra.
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
			setPickerArrow(languageField, R.drawable.picker_bottom_arrow);
			openLanguagePanel(1);

		}

		if(v==clearButton)
		{
			showDeleteConfirmDialog();
		}
		if(v==agreeCheckBox)
		{
			// Stored as the text "true" or "false", matching its "false" default.
			checkboxValue=""+agreeCheckBox.isChecked();
		}
	}

	/**
	 * onCreate
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// The platform autofill framework exists only from API 26 (O).
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				disableAutofill();
			}
			// Screenshots are blocked because this screen shows customer personal data.
			AppUtils.disableScreenshots(this, true);
			setContentView(R.layout.activity_esign_steptwo);

			salespersonAdapter = ViewModelProviders.of(this)
					.get(DocumentViewModel.class);

			// The observer is empty; it only keeps the LiveData active for the life of this
			// activity.
			salespersonAdapter.getItems().observe(this, new Observer<List<OrderRecord>>() {
						@Override
						public void onChanged(List<OrderRecord> items) {
						}
					}
			);
			ActivityHelper.attach(this);
			// Intent extras are read before initViews(), since view setup may depend on flowType
			// and the other values taken from them.
			readIntentExtras();
			initViews();

			// When the callback reports false, all text fields are made read-only and the required
			// fields are checked again. Touching any field in onTouch unlocks them.
			g.a.a.a.a_2.b(this, new g.a.a.a.b_2() {
				@Override
				public void a(boolean isShown) {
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
		super.onDestroy();
		// destroy
		firstNameField = null;
		maternalNameField = null;
		middleNameField = null;
		paternalNameField = null;
		footerLayout = null;
		// These fields are dereferenced without null checks, so if onCreate failed before
		// initViews() assigned them, this throws a NullPointerException.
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
		// Each field's keyboard is hidden before super.onPause(), so no soft keyboard stays open
		// over the next screen.
		try{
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
			// Only ACTION_DOWN is handled, so one gesture runs the unlock once and not on every
			// move event.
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
		// Returning false leaves the touch unconsumed, so the fields still get focus and scrolling
		// still works normally.
		return false;
	}




}

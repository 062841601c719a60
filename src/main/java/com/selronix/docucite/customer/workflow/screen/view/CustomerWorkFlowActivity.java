/*
 * Shows a customer workflow web page in a WebView, reached from a menu, a message inbox or a
 * message's details as set by the customer_workflow_screen_type extra. onCreate builds the header
 * and calls loadWorkFlowPage. That method picks the page language from saved preferences and
 * checks connectivity and a valid auth token. It then either loads the page behind a progress
 * dialog or opens login with request code 461. After each page load the WebView client reads a
 * cookie to decide whether to reopen login or whether the header back button should reload instead
 * of closing. Connectivity broadcasts and page errors blank the WebView and show a dialog whose OK
 * closes the activity, and caught exceptions open the error screen at most once per instance.
 */
package com.selronix.docucite.customer.workflow.screen.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selronix.docucite.R;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.Locale;

/**
 * Acts as the click listener for the header help and back buttons, both registered in onCreate.
 */
public class CustomerWorkFlowActivity extends Activity implements View.OnClickListener {
	/**
	 * Shown while a page loads; dismissed and set to null in onPageFinished or onDestroy.
	 */
	private ProgressDialog progressDialog = null;
	private WebView webView;
	/**
	 * Set from the details cookie after each page finishes; when true the header back button
	 * reloads the workflow page instead of finishing.
	 */
	private boolean needsReload = false;
	/**
	 * Guards every catch block below so ErrorScreenActivity is started no more than once for this
	 * instance.
	 */
	private boolean errorShown = false;
	/**
	 * Read from the launching intent in onCreate and compared with equals in loadWorkFlowPage and
	 * the catch blocks, so it must be set before those run.
	 */
	private String screenType;
	/**
	 * Shared by the connectivity receiver and onReceivedError, so whichever reacts first is the
	 * only one to blank the page and show a dialog.
	 */
	private boolean isErrorTryingAgain = false;
	/**
	 * Kept in a field so onDestroy can dismiss the dialog.
	 */
	private AlertDialog alertDialog;

	/**
	 * Registered in onResume for the custom WifiIconUpdate action and unregistered in onDestroy.
	 */
	private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// isErrorTryingAgain is never reset in this class, so only the first offline
			// broadcast or page error shows a dialog. Every later one is ignored for the life of
			// this instance.
			if (!isErrorTryingAgain) {
				boolean isOnline = AppUtils.isOnWifiOrMobile(context);
				if (!isOnline) {
					isErrorTryingAgain = true;
					if (webView != null) {
						// Replaces whatever page is loaded with an empty black page before the
						// dialog appears.
						webView.loadData("<html><body style='background: black;'></body></html>", "text/html", null);
					}
					showMessageDialog(getString(R.string.online_status_order_history1));
				}
			}
		}
	};

	/**
	 * Called from onCreate, after login returns, and from the back button when needsReload is set.
	 * On an exception it opens the error screen for all three screen types, adding position and
	 * checkType only for the message-details case.
	 */
	private void loadWorkFlowPage() {
		try {
			PreferenceManager preferenceManager = PreferenceManager.getInstance();
			preferenceManager.init(CustomerWorkFlowActivity.this);
			String defaultLanguage = preferenceManager.getString("lang", "");
			// No saved value, or a saved name other than the three below, leaves the locale at en.
			String language = "en";
			// Map the saved language name to the locale code passed to the web page
			if (!TextUtils.isEmpty(defaultLanguage)) {
				switch (defaultLanguage) {
					case "English":
						language = "en";
						break;
					case "Portugu\u00eas":
						language = "pt";
						break;
					case "Espa\u00f1ol":
						language = "es";
						break;
				}
			}
			boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
			if (isOnline) {
				String validAuthToken = AppUtils.getValidAuthToken(this);
				if (!TextUtils.isEmpty(validAuthToken)) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage(getResources().getString(R.string.loading_data));
					progressDialog.setCancelable(false);
					progressDialog.show();
					String webViewUrl;
					// A menu launch appends the token and locale to the configured base, so
					// language es ends the URL with &ui_locales=es; other launches use the full
					// URL passed in the intent.
					if (screenType.equals("from_menu_customer_workflow")) {
						webViewUrl = EnvironmentConfig.mobileWorkflowUrl + validAuthToken + "&ui_locales=" + language;
					} else {
						webViewUrl = getIntent().getExtras().getString("customer_workflow_url");
					}
					webView = null;
					webView = findViewById(R.id.customer_work_flow_web_view);
					// Cache, history and cookies are cleared before each load, so each load starts
					// without data kept from earlier loads.
					webView.clearCache(true);
					webView.clearHistory();
					AppUtils.clearAllCookies(this);
					webView.getSettings().setDomStorageEnabled(true);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setLoadWithOverviewMode(true);
					webView.getSettings().setUseWideViewPort(true);
					webView.getSettings().setPluginState(WebSettings.PluginState.ON);
					webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					webView.getSettings().setAllowContentAccess(true);
					webView.setWebViewClient(new CustomerWorkFlowWebViewClient());
					webView.loadUrl(webViewUrl);
				} else {
					// With no valid token the login screen opens for a result; onActivityResult
					// reloads the page when it gets result code 461.
					Intent intent = new Intent(this, LoginMVVMActivity.class);
					intent.putExtra("is_from_customer_workflow", true);
					startActivityForResult(intent, 461);
				}
			} else {
				// Offline: only a message dialog is shown and nothing is loaded.
				AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_payment_history));
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorShown) {
				errorShown = true;
				Intent intent;
				if (screenType.equals("from_menu_customer_workflow")) {
					intent = new Intent(this, ErrorScreenActivity.class);
					intent.putExtra("customer_workflow_screen_type", screenType);
					intent.putExtra("error_screen_from_type", "customer_workflow");
					startActivity(intent);
				} else if (screenType.equals("from_message_details_customer_workflow")) {
					intent = new Intent(this, ErrorScreenActivity.class);
					intent.putExtra("customer_workflow_screen_type", screenType);
					intent.putExtra("error_screen_from_type", "customer_workflow");
					intent.putExtra("position", getIntent().getIntExtra("position", 0));
					intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
					startActivity(intent);
				} else if (screenType.equals("from_message_inbox_customer_workflow")) {
					intent = new Intent(this, ErrorScreenActivity.class);
					intent.putExtra("customer_workflow_screen_type", screenType);
					intent.putExtra("error_screen_from_type", "customer_workflow");
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * The dialog is not cancelable, so the user must press OK, which dismisses it and finishes the
	 * activity. It is only shown while the activity is not finishing.
	 */
	private void showMessageDialog(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		alertDialog = alertDialogBuilder.create();
		if (!isFinishing()) {
			alertDialog.show();
		}
	}

	/**
	 * Wraps the base context with the selected locale.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(base));
	}

	/**
	 * Keeps the current locale on API levels 21 to 25.
	 */
	@Override
	public void applyOverrideConfiguration(Configuration configuration) {
		// Copies the locale currently in the resources into the override configuration before
		// passing it on.
		if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
			Locale current = getResources().getConfiguration().locale;
			configuration.setLocale(current);
		}
		super.applyOverrideConfiguration(configuration);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {
			// Screenshots are disabled for this screen before the layout is set.
			AppUtils.disableScreenshots(this, true);
			setContentView(R.layout.activity_customerworkflow);
			ImageView headerImgHelp = findViewById(R.id.headerImgHelp);
			headerImgHelp.setVisibility(View.VISIBLE);
			ImageView headerImgIcon = findViewById(R.id.headerImgIcon);
			headerImgIcon.setBackgroundResource(R.drawable.cw_header_new_new);
			headerImgIcon.setVisibility(View.VISIBLE);
			TextView headerTextTitle = findViewById(R.id.headerTextTitle);
			headerTextTitle.setText(getResources().getString(R.string.customer_work_flow));
			headerTextTitle.setVisibility(View.VISIBLE);
			ImageView imgButtonBack = findViewById(R.id.mto_back);
			imgButtonBack.setVisibility(View.VISIBLE);
			imgButtonBack.setOnClickListener(this);
			ImageView imgButtonOk = findViewById(R.id.mto_ok);
			// The OK and close header buttons are hidden but still take up their space.
			imgButtonOk.setVisibility(View.INVISIBLE);
			ImageView headerImgClose = findViewById(R.id.headerImgClose);
			headerImgClose.setVisibility(View.INVISIBLE);
			headerImgHelp.setOnClickListener(this);
			// With no extras this line throws before loadWorkFlowPage runs, and the catch below
			// only logs it.
			screenType = getIntent().getExtras().getString("customer_workflow_screen_type");
			loadWorkFlowPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty override: the system back key does nothing, leaving the header back button and the
	 * dialog OK as the ways to close.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Reloads only when the login screen returns result code 461; any other result leaves the
		// current page as it is.
		if (resultCode == 461) {
			webView = null;
			webView = findViewById(R.id.payment_detail_web_view);
			loadWorkFlowPage();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			registerReceiver(connectivityReceiver, new IntentFilter("WifiIconUpdate"));
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike loadWorkFlowPage, this handler and the ones below route only the menu and
			// message-details cases to the error screen.
			if (!errorShown) {
				errorShown = true;
				Intent intent;
				if (screenType.equals("from_menu_customer_workflow")) {
					intent = new Intent(this, ErrorScreenActivity.class);
					intent.putExtra("customer_workflow_screen_type", screenType);
					intent.putExtra("error_screen_from_type", "customer_workflow");
					startActivity(intent);
				} else if (screenType.equals("from_message_details_customer_workflow")) {
					intent = new Intent(this, ErrorScreenActivity.class);
					intent.putExtra("customer_workflow_screen_type", screenType);
					intent.putExtra("error_screen_from_type", "customer_workflow");
					intent.putExtra("position", getIntent().getIntExtra("position", 0));
					intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
					startActivity(intent);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Cleanup runs in a try so that a failure still reaches super.onDestroy at the end.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
			// Removes the receiver registered in onResume.
			unregisterReceiver(connectivityReceiver);
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorShown) {
				errorShown = true;
				Intent intent;
				if (screenType.equals("from_menu_customer_workflow")) {
					intent = new Intent(this, ErrorScreenActivity.class);
					intent.putExtra("customer_workflow_screen_type", screenType);
					intent.putExtra("error_screen_from_type", "customer_workflow");
					startActivity(intent);
				} else if (screenType.equals("from_message_details_customer_workflow")) {
					intent = new Intent(this, ErrorScreenActivity.class);
					intent.putExtra("customer_workflow_screen_type", screenType);
					intent.putExtra("error_screen_from_type", "customer_workflow");
					intent.putExtra("position", getIntent().getIntExtra("position", 0));
					intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
					startActivity(intent);
				}
			}
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.headerImgHelp:
				boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
				if (isOnline) {
					Intent intent = new Intent(this, HelpActivity.class);
					intent.putExtra("url", "url_customer_workflow");
					startActivity(intent);
				} else {
					AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
				}
				break;
			case R.id.mto_back:
				// Driven by the details cookie of the last finished page.
				if (needsReload) {
					loadWorkFlowPage();
				} else {
					finish();
				}
				break;
		}
	}

	/**
	 * Keeps all navigation inside this WebView and reacts to page completion, load errors and Safe
	 * Browsing hits.
	 */
	private class CustomerWorkFlowWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// Loads every requested URL in this same WebView and returns true so the system does
			// not hand it to another app.
			webView.loadUrl(url);
			System.out.println("CustomerWorkFlowActivity shouldOverrideUrlLoading url");
			return true;
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			try {
				// AppUtils looks up the value for the finished URL using the two cookie names
				// given here.
				String cookieValue = AppUtils.getCookieValueByEither(url, "TokenStatus", "CUSTOMERWORKFLOW-details");
				System.out.println("CustomerWorkFlowActivity onPageFinished url3");
				System.out.println("CustomerWorkFlowActivity onPageFinished cookieValue present ::: " + (cookieValue != null));
				System.out.println("CustomerWorkFlowActivity onPageFinished DETAILS_COOKIE_FLAG ::: CUSTOMERWORKFLOW-details");
				System.out.println("CustomerWorkFlowActivity onPageFinished TOKEN_COOKIE_FLAG ::: TokenStatus");
				// A value containing UNAUTHORIZED clears needsReload and opens login. A value
				// containing true sets needsReload, and null or any other value clears it.
				if (cookieValue != null && cookieValue.contains("UNAUTHORIZED")) {
					needsReload = false;
					Intent intent = new Intent(CustomerWorkFlowActivity.this, LoginMVVMActivity.class);
					intent.putExtra("is_from_customer_workflow", true);
					startActivityForResult(intent, 461);
				} else {
					needsReload = cookieValue != null && cookieValue.contains("true");
				}
				// Runs after every page finish, including later link navigations when the dialog
				// is already null.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
				if (!errorShown) {
					errorShown = true;
					Intent intent;
					if (screenType.equals("from_menu_customer_workflow")) {
						intent = new Intent(CustomerWorkFlowActivity.this, ErrorScreenActivity.class);
						intent.putExtra("customer_workflow_screen_type", screenType);
						intent.putExtra("error_screen_from_type", "customer_workflow");
						startActivity(intent);
					} else if (screenType.equals("from_message_details_customer_workflow")) {
						intent = new Intent(CustomerWorkFlowActivity.this, ErrorScreenActivity.class);
						intent.putExtra("customer_workflow_screen_type", screenType);
						intent.putExtra("error_screen_from_type", "customer_workflow");
						intent.putExtra("position", getIntent().getIntExtra("position", 0));
						intent.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
						startActivity(intent);
					}
				}
			}
		}

		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			System.out.println("CustomerWorkFlowActivity onReceivedError errorCode ::: " + errorCode);
			System.out.println("CustomerWorkFlowActivity onReceivedError description ::: " + description);
			System.out.println("CustomerWorkFlowActivity onReceivedError failingUrl");
			// The dialog text depends on connectivity at the time of the error: online gets the
			// loading-error message, offline gets the offline message.
			if (!isErrorTryingAgain) {
				isErrorTryingAgain = true;
				boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
				webView.loadData("<html><body style='background: black;'></body></html>", "text/html", null);
				showMessageDialog(getString(isOnline ? R.string.customer_work_flow_web_view_url_loading_error_string : R.string.online_status_order_history1));
				Log.e(String.valueOf(errorCode), description);
			}
		}

		// Overridden for API level 27
		@TargetApi(Build.VERSION_CODES.O_MR1)
		@Override
		public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
			System.out.println("CustomerWorkFlowActivity onSafeBrowsingHit threatType ::: " + threatType);
			// backToSafety(true) leaves the flagged page and reports the hit, then a toast tells
			// the user the page was blocked.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
				callback.backToSafety(true);
				Toast.makeText(view.getContext(), "Unsafe web page blocked.", Toast.LENGTH_LONG).show();
			}
		}
	}
}

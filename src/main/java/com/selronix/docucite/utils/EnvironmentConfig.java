package com.selronix.docucite.utils;

import android.content.Context;

import java.net.URL;
import java.util.Properties;

/**
 * The identity server's and the web pages' addresses, built by applyEnvironment from the one
 * server base in the settings asset (read by AppUtils.loadProperties). The data API and e-sign
 * bases are not here: the user-info reply hands them out (AppConfig.baseUrl, esignBaseUrl).
 */
public class EnvironmentConfig {

    /** Name of the settings asset that AppUtils.loadProperties reads. */
    public static final String SETTINGS_ASSET = "environment.properties";

    public enum Environment {
        DEMO, DEV, PROD
    }

    /** The settings read from the asset; empty until AppUtils.loadProperties has run. */
    public static final Properties settings = new Properties();

    public static Environment environment = Environment.DEV;

    /** AppCenter app secret; empty keeps AppCenter from starting. */
    public static String clientId = "";
    public static boolean ssoEnabled = false;
    public static boolean useSecondaryToken = false;

    // Identity server.
    public static String identityTokenUrl;
    public static String identityHost;
    public static String userInfoUrl;
    public static String identityBaseUrl;

    // Web pages shown in WebViews.
    public static String tipsBaseUrl;
    public static String mobileHistoryUrl;
    public static String mobileWorkflowUrl;
    public static String customerWorkflowUrl;
    /** The payment page; AppUtils.buildOrderStatusUrl appends its query parameters. */
    public static String mobileApplyUrl;
    public static String paymentHistoryUrlFilter;

    // EULA, relative to AppConfig.baseUrl.
    public static final String eulaPath = "/api/v1/Eula?";
    public static final String eulaAcceptancePath = "/api/v1/Eula/Accept";

    /**
     * The environment named by the settings asset ("DEMO", "UAT", "DEV" or "PROD"), reading the
     * asset first if that has not happened yet.
     */
    public static String getBuildEnvironment(Context context) {
        if (settings.isEmpty()) {
            AppUtils.loadProperties(context);
        }
        return settings.getProperty("environment", Environment.DEV.name()).trim();
    }

    /**
     * Builds every address from the server base of the settings asset and takes the
     * subscription key and the AppCenter secret from it.
     */
    public static void applyEnvironment() {
        String base = settings.getProperty("server_base", "").trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }

        identityTokenUrl = base + "/hcdist/connect/token?culture=";
        userInfoUrl = base + "/hcdist/connect/userinfo";
        identityBaseUrl = base + "/hcdist/";
        try {
            identityHost = new URL(base).getAuthority();
        } catch (Exception e) {
            e.printStackTrace();
            identityHost = "";
        }

        tipsBaseUrl = base + "/web";
        mobileHistoryUrl = base + "/web/PaymentHistory?access_token=";
        mobileWorkflowUrl = base + "/web/CustomerWorkflow?access_token=";
        customerWorkflowUrl = mobileWorkflowUrl;
        mobileApplyUrl = base + "/web/Payment?";
        paymentHistoryUrlFilter = base + "/odata/Payments?$filter=(MobileOrderNo eq '";

        AppConfig.subscriptionKey = settings.getProperty("subscription_key", "").trim();
        clientId = settings.getProperty("appcenter_secret", "").trim();
    }
}

package com.selronix.docucite.utils;

/**
 * Static settings shared by the screens: the data API base and the e-sign base (both handed out
 * by the user-info reply and kept in preferences), the e-sign endpoint paths, the state that
 * WebServiceUtility leaves after each request, flags passed between screens, and the input
 * limits of the order forms.
 */
public class AppConfig {

    private static AppConfig instance;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    // Server bases, filled from the "base_url_key" and "esign_base_url_key" preferences.
    /** The data API base (profileKeys[0].value of the user-info reply). */
    public static String baseUrl = "";
    /** The e-sign base (apiRoot of the user-info reply). */
    public static String esignBaseUrl = "";

    // E-sign helper endpoints, appended to the e-sign base.
    public static final String salespersonUrlPath = "/api/esign/Salespeople/";
    public static final String salespeopleEndpoint = "/api/esign/Salespeople";
    public static final String addressEndpoint = "/api/esign/Countries/";
    public static final String phoneExistsEndpoint = "/api/esign/PhoneNumberExists";
    public static final String checkEmailEndpoint = "/api/esign/EmailAddressExists";
    public static final String voidEnvelopeEndpoint = "/api/esign/VoidEnvelope";
    public static final String resendEnvelopeEndpoint = "/api/esign/ResendEnvelope";
    public static final String subscriptionKeyHeader = "Subscription-Key";
    /** Read from the settings asset by EnvironmentConfig.applyEnvironment. */
    public static String subscriptionKey = "";

    // Left by WebServiceUtility.makeApiRequest: the parsed error code of the last request and the
    // status that the upload service checks (200 means success).
    public static int pendingAction = 0;
    public static int lastHttpStatus = 0;

    /** Server times carry no zone of their own: they are in UTC. */
    public static final String timeZoneId = "UTC";

    /** Stands for "no version stored yet", so the first launch counts as an update. */
    public static final String DEFAULT_APP_VERSION = "0";

    // Intent extras between the login, menu and help screens.
    public static final String changePasswordTypeKey = "change_password_type";
    public static final String beforeLoginKey = "before_login";
    public static final String loginApiIssueKey = "login_api_issue";
    public static final String passwordExpiryDaysKey = "password_expiry_days";

    // Home screen item ids; they must differ from one another.
    public static final int homeItemNewEsignOrder = 1;
    public static final int homeItemEsignMatchToOrder = 2;
    public static final int homeItemStartNewOrder = 3;
    public static final int homeItemMatchToOrder = 4;
    public static final int homeItemOrderApproval = 5;
    public static final int homeItemProcessPayment = 6;

    /** Notification id and pending-intent request code shared by the push notifications. */
    public static final int defaultNotificationId = 0;

    // Flags passed between screens.
    public static boolean openServerDocument = false;
    /** Written by AppUtils.checkNetworkConnectivity with its last result. */
    public static boolean networkAvailable = false;
    public static boolean httpErrorHandled = false;
    public static boolean skipNextError = false;
    public static boolean skipNextHttpError = false;
    public static boolean suppressHttpError = false;

    public enum CaptureMode {
        CAMERA_CAPTURE, PICK_FILE
    }

    public static CaptureMode currentCaptureMode = CaptureMode.CAMERA_CAPTURE;

    // Input limits of the order forms (characters).
    public static final int usernameMaxLength = 50;
    public static final int loginPasswordMaxLength = 50;
    public static final int codeMaxLength = 30;
    public static final int surnameMaxLength = 30;
    public static final int NAME_MAX_LENGTH = 30;
    public static final int LAST_NAME_MAX_LENGTH = 30;
    public static final int EMAIL_MAX_LENGTH = 80;
    public static final int lastNameMaxLength = 30;
    public static final int emailMaxLength = 80;
    public static final int emailAddressMaxLength = 80;
    public static final int phoneMaxLength = 13;
    public static final int brazilPhoneMaxLength = 13;
    public static final int mexicoPhoneMaxLength = 14;
    public static final int stepTwoMexicoPhoneMaxLength = 15;
    public static final int apartmentMaxLength = 20;
    public static final int addressMaxLength = 100;
    public static final int cityMaxLength = 50;
    public static final int maxPhoneLength = 50;
    public static final int maxStreetsLength = 100;
    public static final int brazilPostalCodeMaxLength = 9;
    public static final int maxVisibleTextLength = 30;

    // Display limits: longer names are shortened or split over two lines.
    public static final int surnameDisplayMaxLength = 10;
    public static final int inputMinLength = 10;
}

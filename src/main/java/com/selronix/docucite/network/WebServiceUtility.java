/*
 * Sends one HTTP request to a backend and turns every outcome into a ServiceResponse.
 * makeApiRequest sets up the connection for the chosen HttpMethod, writes the body, reads the
 * status code and picks a branch from it. Bodies are read through readStream, and isValidJson
 * decides whether a CODE_OK body is kept. Besides the returned object, results land in static
 * fields shared across calls: AppConfig.pendingAction, AppConfig.lastHttpStatus and
 * EndUserLicenseAgreementActivity.lastResponseCode. Those fields describe whichever call wrote
 * them last.
 */
package com.selronix.docucite.network;

import android.content.Context;
import android.text.TextUtils;

import com.selronix.docucite.R;
import com.selronix.docucite.end.user.license.agreement.screen.view.EndUserLicenseAgreementActivity;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.ResultCodes;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static request helpers; it carries no instance state, and every call builds
 * and disconnects its own connection.
 */
public final class WebServiceUtility {

    /**
     * Each constant selects one setup branch in makeApiRequest; PATCH is the one that goes out
     * under a different verb on the wire.
     */
    public enum HttpMethod {
        GET, POST, PATCH, PUT, DELETE
    }

    /**
     * Returns true when the text parses as a JSON object or, failing that, as a JSON array; null
     * and "" are false. For example "[1,2]" fails JSONObject, passes JSONArray and gives true,
     * while "abc" fails both and gives false.
     */
    private static boolean isValidJson(String json) {
        try {
            if (json == null || json.equals("")) {
                return false;
            }

            new JSONObject(json);
        } catch (JSONException ex) {

            try {
                new JSONArray(json);
            } catch (JSONException ex1) {
                ex1.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Sends one HTTP request and never throws. Outcomes, including timeouts and I/O failures, are
     * folded into the returned ServiceResponse and into the static AppConfig fields pendingAction
     * and lastHttpStatus. A null context causes a NullPointerException in any branch that loads a
     * string resource.
     */
    public static ServiceResponse makeApiRequest(Context context, String strUrl, HttpMethod method,
                                                 String urlParameters, String token) {
        // Stays null if URL parsing or openConnection fails, which the generic catch uses to tell
        // whether a connection was ever made.
        HttpURLConnection connection = null;
        // Remains 0 until getResponseCode returns, so each catch block that copies it into
        // lastHttpStatus records 0 for requests that never got a status.
        int resCode = 0;
        // This is reset on every call, so a value set by an earlier request never survives into
        // this one. Only the token endpoint error path and CODE_NO_CONTENT set it again.
        AppConfig.pendingAction = 0;
        ServiceResponse serviceResponse = new ServiceResponse();
        try {
            System.out.println("WebServiceUtility makeApiRequest strUrl  " + strUrl);
            System.out.println("WebServiceUtility makeApiRequest urlParameters  " + urlParameters);
            System.out.println("post request authToken [redacted]");

            // An unparsable URL throws MalformedURLException here and ends in the CODE_SPECIAL_800
            // handler before any connection exists.
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);

            DataOutputStream wr;
            OutputStream os;
            BufferedInputStream in;
            if (method == HttpMethod.POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                if ((token != null) && !TextUtils.isEmpty(token)) {

                    // With a token the body is sent as JSON unless the EULA flag is set;
                    // requests without a token are form encoded
                    if (!EndUserLicenseAgreementActivity.accepted) {
                        connection
                            .setRequestProperty("Content-Type", "application/json");
                    }
                    String bearerToken = "Bearer " + token;
                    connection.setRequestProperty("Authorization", bearerToken);
                    System.out.println("post request authToken [redacted]");

                    // These are substring tests on the whole URL, so a matching fragment anywhere,
                    // including the query string, adds the subscription key header.
                    if (strUrl.contains(AppConfig.checkEmailEndpoint)
                        || strUrl.contains(AppConfig.phoneExistsEndpoint)
                        || strUrl.contains(AppConfig.voidEnvelopeEndpoint)
                        || strUrl.contains(AppConfig.resendEnvelopeEndpoint)) {

                        System.out.println("post request adding SUBSCRIPTION_KEY strUrl " + strUrl);
                        System.out.println("post request adding SUBSCRIPTION_KEY AppConstants.SUBSCRIPTION_KEY " + AppConfig.subscriptionKeyHeader);
                        System.out.println("post request adding SUBSCRIPTION_KEY AppConstants.SUBSCRIPTION_VALUE [redacted]");
                        connection.setRequestProperty(AppConfig.subscriptionKeyHeader, AppConfig.subscriptionKey);
                    }

                } else {
                    // Without a token, urlParameters is expected to be a form body such as
                    // "a=1&b=2", and the HOST header is set to the configured identity host.
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setRequestProperty("HOST", EnvironmentConfig.identityHost);
                }
                // getOutputStream connects, so every header must already be set by this point.
                // writeBytes keeps only the low eight bits of each char, unlike the UTF-8 encoding
                // in the PUT branch. A null urlParameters throws NullPointerException here, which
                // reaches the generic catch and yields CODE_UNKNOWN_999.
                wr = new DataOutputStream(connection.getOutputStream());
                wr.writeBytes(urlParameters);
                wr.flush();
                wr.close();

            } else if (method == HttpMethod.GET) {
                // No body is written for GET; the JSON Content-Type and bearer header are added
                // only when a token is present.
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                connection.setDoInput(true);

                if (!TextUtils.isEmpty(token)) {

                    connection
                        .setRequestProperty("Content-Type", "application/json");

                    String bearerToken = "Bearer " + token;
                    connection.setRequestProperty("Authorization", bearerToken);
                    System.out.println("get request authToken [redacted]");

                    // The "states" test matches any URL containing that text, not just one
                    // endpoint.
                    if (strUrl.contains(AppConfig.salespeopleEndpoint)
                        || strUrl.contains("states")) {

                        System.out.println("get request adding SUBSCRIPTION_KEY strUrl " + strUrl);
                        System.out.println("get request  adding SUBSCRIPTION_KEY AppConstants.SUBSCRIPTION_KEY " + AppConfig.subscriptionKeyHeader);
                        System.out.println("get request  adding SUBSCRIPTION_KEY AppConstants.SUBSCRIPTION_VALUE [redacted]");

                        connection.setRequestProperty(AppConfig.subscriptionKeyHeader, AppConfig.subscriptionKey);
                    }


                }

            } else if (method == HttpMethod.PATCH) {
                connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
                // HttpURLConnection refuses the PATCH verb, so the request goes out as POST and
                // the override header above names PATCH.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                if (!TextUtils.isEmpty(token)) {
                    // Without a token no Content-Type is set at all, and the body is still
                    // written.
                    connection.setRequestProperty("Content-type", "application/json-patch+json");
                    connection.setRequestProperty("Authorization",
                        "Bearer " + token);

                }
                DataOutputStream dataOutputStream = new DataOutputStream(
                    connection.getOutputStream());
                dataOutputStream.writeBytes(urlParameters);
                dataOutputStream.flush();
                dataOutputStream.close();

            } else if (method == HttpMethod.PUT) {
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                if (!TextUtils.isEmpty(token)) {
                    connection.setRequestProperty("Authorization",
                        "Bearer " + token);

                }
                // Unlike POST and PATCH, these headers are sent whether or not a token is present,
                // and the body is encoded as UTF-8.
                connection.setRequestProperty("Content-Type",
                    "application/json; charset=UTF-8");
                connection.setRequestProperty("Accept", "application/json");
                os = connection.getOutputStream();
                os.write(urlParameters.getBytes("UTF-8"));
                os.close();

            } else if (method == HttpMethod.DELETE) {
                // DELETE sends no body, so urlParameters is ignored here.
                connection.setRequestMethod("DELETE");
                connection.setDoOutput(false);
                connection.setDoInput(true);

                if (!TextUtils.isEmpty(token)) {
                    connection.setRequestProperty("Authorization",
                        "Bearer " + token);

                }

            }

            // For GET and DELETE this call is what actually sends the request. Network failures
            // surface here as IOException, while HTTP error statuses come back as plain codes.
            resCode = connection.getResponseCode();

            System.out.println("printsop WebServiceUtility makeApiRequest resCode:::: " + resCode);

            // Only the token endpoint reads the error stream on CODE_BAD_REQUEST. Every other URL
            // falls to the else branch, where that code only resets lastHttpStatus and leaves the
            // response code and message unset.
            if (strUrl.contains("hcdist/connect/token") && resCode == ResultCodes.CODE_BAD_REQUEST) {

                try {
                    // Set before the body is parsed, so callers still see CODE_BAD_REQUEST when
                    // parsing fails.
                    serviceResponse.setResponseCode(ResultCodes.CODE_BAD_REQUEST + "");
                    AppConfig.pendingAction = ResultCodes.CODE_BAD_REQUEST;
                    in = new BufferedInputStream(connection.getErrorStream());
                    String readStr = readStream(in);
                    System.out.println("printsop WebServiceUtility makeApiRequest res:::: " + readStr);
                    // A body that is not a JSON object, or has no "error_description" key, throws
                    // here. The outer catch then sets the generic some_went_wrong message, while
                    // the response code stays CODE_BAD_REQUEST.
                    JSONObject jsonObject = new JSONObject(readStr);
                    // getString throws rather than returning null when the key is absent, so a
                    // missing key goes to the catch below. A description without "|" leaves the
                    // message unset.
                    if (null != jsonObject.getString("error_description")) {
                        String error = jsonObject.getString("error_description");

                        // Expected format: "<code>|<message>"
                        if (error.contains("|")) {
                            // StringTokenizer skips empty tokens. "1205|Account locked" sets
                            // pendingAction to 1205 and the message to "Account locked".
                            // "null|Locked" keeps pendingAction at CODE_BAD_REQUEST and uses
                            // "Locked". "1205|" sets 1205, then the second nextToken throws and
                            // the catch supplies the generic message. "|Locked" makes "Locked" the
                            // first token, parseInt throws, and pendingAction stays
                            // CODE_BAD_REQUEST.
                            StringTokenizer tokenizer = new StringTokenizer(error, "|");
                            String errorResCode = tokenizer.nextToken();
                            if (errorResCode != null && errorResCode.length() > 0 && !"null".equalsIgnoreCase(errorResCode)) {
                                AppConfig.pendingAction = Integer.parseInt(errorResCode);
                            }

                            String message = tokenizer.nextToken();
                            serviceResponse
                                .setResponseMessage((null != message && null != errorResCode)
                                    ? message
                                    : context.getResources()
                                        .getString(R.string.some_went_wrong));
                        }

                    } else {
                        serviceResponse.setResponseMessage(
                            context.getResources().getString(R.string.some_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    serviceResponse.setResponseMessage(
                        context.getResources().getString(R.string.some_went_wrong));
                }
            } else {
                // The first three branches write lastHttpStatus, and the last one resets it; codes
                // other than OK, NO_CONTENT and ALTERNATE_SUCCESS reach the final else and return
                // with code and message never set.
                if (resCode == ResultCodes.CODE_OK) {

                    in = new BufferedInputStream(connection.getInputStream());
                    String readStr = readStream(in);
                    System.out.println("" + readStr);
                    // A non-JSON or empty body becomes null, and the string concatenation below
                    // then stores the literal text "null". For example, a body of "OK" is returned
                    // as "null".
                    if (!isValidJson(readStr)) {
                        readStr = null;
                    }

                    serviceResponse.setResponseCode(ResultCodes.CODE_OK + "");
                    AppConfig.lastHttpStatus = ResultCodes.CODE_OK;
                    // This is the only branch that updates the EULA screen's lastResponseCode; no
                    // other outcome here touches it.
                    EndUserLicenseAgreementActivity.lastResponseCode = ResultCodes.CODE_OK + "";
                    serviceResponse.setResponseMessage(readStr + "");

                } else if (resCode != ResultCodes.CODE_BAD_REQUEST && resCode == ResultCodes.CODE_NO_CONTENT) {
                    // The one place outside the token error path that leaves pendingAction
                    // non-zero after the call.
                    AppConfig.pendingAction = ResultCodes.CODE_NO_CONTENT;
                    AppConfig.lastHttpStatus = 0;
                    serviceResponse.setResponseCode(ResultCodes.CODE_NO_CONTENT + "");
                    serviceResponse.setResponseMessage("");

                } else if (resCode != ResultCodes.CODE_BAD_REQUEST && resCode == ResultCodes.ALTERNATE_SUCCESS) {
                    AppConfig.lastHttpStatus = 0;
                    in = new BufferedInputStream(connection.getInputStream());
                    String readStr = readStream(in);
                    // ALTERNATE_SUCCESS is reported to callers as CODE_OK. Unlike the CODE_OK
                    // branch, its body is not JSON-checked and lastHttpStatus is set to 0.
                    serviceResponse.setResponseCode("" + ResultCodes.CODE_OK);
                    serviceResponse.setResponseMessage(readStr + "");
                } else {
                    AppConfig.lastHttpStatus = 0;
                }
            }

        } catch (SocketTimeoutException e) {
            // Timeouts and malformed URLs are both IOException subclasses, so they are caught
            // ahead of the general IOException handler and get their own codes, 700 and 800.
            try {
                e.printStackTrace();

                // resCode is still 0 if the timeout hit before getResponseCode returned, so
                // lastHttpStatus becomes 0 in that case.
                AppConfig.lastHttpStatus = resCode;
                serviceResponse.setResponseCode(ResultCodes.CODE_SPECIAL_700 + "");
                serviceResponse.setResponseMessage(
                    context.getResources().getString(R.string.some_went_wrong));
            } catch (Exception e1) {
                serviceResponse.setResponseMessage(
                    context.getResources().getString(R.string.some_went_wrong));
                e.printStackTrace();
            }

        } catch (MalformedURLException e) {
            try {
                e.printStackTrace();

                AppConfig.lastHttpStatus = resCode;
                serviceResponse.setResponseCode(ResultCodes.CODE_SPECIAL_800 + "");
                serviceResponse.setResponseMessage(
                    context.getResources().getString(R.string.some_went_wrong));
            } catch (Exception e1) {
                serviceResponse.setResponseMessage(
                    context.getResources().getString(R.string.some_went_wrong));
                e.printStackTrace();
            }

        } catch (IOException e) {
            // As for the other failures, a request that got no answer (resCode 0) is not left
            // looking like the last request that succeeded.
            AppConfig.lastHttpStatus = resCode;
            String error = e.toString();

            String message;
            if (null != error && error.length() > 0) {
                String[] errorArray = error.split(":");
                if (errorArray.length > 0) {
                    String errorValue = errorArray[0];
                    if (errorValue.equalsIgnoreCase("java.io.FileNotFoundException")) {
                        AppConfig.lastHttpStatus = ResultCodes.CODE_NOT_FOUND;
                        serviceResponse.setResponseCode(ResultCodes.CODE_NOT_FOUND + "");
                        message = "Document not available";
                    } else {
                        message = context.getResources().getString(R.string.some_went_wrong);
                    }

                } else {
                    message = context.getResources().getString(R.string.some_went_wrong);

                }

            } else {
                message = context.getResources().getString(R.string.some_went_wrong);
            }

            serviceResponse.setResponseMessage(message);
            e.printStackTrace();
        } catch (Exception e) {
            // Reached by runtime failures such as NullPointerException or a ProtocolException-free
            // but unexpected error; connection is null only when failure came before
            // openConnection.
            try {
                e.printStackTrace();
                AppConfig.lastHttpStatus = connection != null ? resCode : 0;
                serviceResponse.setResponseCode(ResultCodes.CODE_UNKNOWN_999 + "");

                // getMessage may be null, in which case the response message is null rather than
                // the generic string.
                serviceResponse.setResponseMessage(e.getMessage());
            } catch (Exception e1) {
                serviceResponse.setResponseMessage(
                    context.getResources().getString(R.string.some_went_wrong));
                e.printStackTrace();
            }
        } finally {
            // Runs on every exit path, after the response body has already been read into a
            // string, so nothing returned depends on the open connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return serviceResponse;
    }

    /**
     * Joins the stream's lines with no separator, so "a\nb" becomes "ab". It decodes with the
     * platform default charset. An IOException partway through returns whatever was read so far,
     * and an empty stream returns "".
     */
    private static String readStream(InputStream in) {
        BufferedReader reader = null;
        StringBuilder response = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the wrapped input stream passed in by
                    // makeApiRequest.
                    reader.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }


}

/*
 * Runs one web-service request off the main thread and hands its outcome to a Handler. A caller
 * builds a task with a request type, base url, path and progress flag, then executes it with the
 * request data as the first argument. onPreExecute can show a loading dialog that the user cannot
 * cancel. doInBackground picks the HTTP method for the request type and calls
 * WebServiceUtility.makeApiRequest. onPostExecute closes the dialog and posts a Message that
 * carries the response and the type's name, while the static progressDialog field is shared by all
 * instances.
 */
package com.selronix.docucite.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selronix.docucite.R;
import com.selronix.docucite.model.ServiceResponse;

/**
 * Params are the String request arguments, the String progress type is never published here, and
 * the result is the ServiceResponse, or null when no request is made or the request throws.
 */
public class WebServiceAsyncTask extends AsyncTask<String, String, ServiceResponse> {

    /**
     * Receives the result Message in onPostExecute, which AsyncTask runs on the main thread.
     */
    private final Handler handler;
    private final RequestType requestType;
    /**
     * Used both to build and show the dialog and as the first argument to every request.
     */
    private final Context context;
    private final String url;
    private final String path;
    /**
     * Gates both the creation of the dialog in onPreExecute and its dismissal in onPostExecute.
     */
    private final boolean showProgress;
    /**
     * The most recently created dialog, kept for code outside this class; each task shows and
     * dismisses its own dialog.
     */
    public static ProgressDialog progressDialog;
    /**
     * This task's own dialog, null unless showProgress was set; dismissal uses it rather than the
     * static field, which a later task may have overwritten.
     */
    private ProgressDialog ownProgressDialog;

    public enum RequestType {
        GET_AUTH_TOKEN, PROFILE, LICENSE_AGREEMENT, LICENSE_ACCEPTANCE, DEVICE, MATCH_TO_ORDER, ORDER_HISTORY, WEB_NOTE, PAYMENT_ORDER_UPLOAD, PUT_PAYMENT_ORDER_UPLOAD,
        PROCESS_PAYMENT_ORDER, PATCH_ORDER, ORDER_APPROVAL, ORDER_APPROVAL_APPROVE, ORDER_APPROVAL_RETURN, ORDER_APPROVAL_COUNT, ORDER_APPROVAL_DELETE,
        ORDER_APPROVAL_GET_ORDER_PAYMENTS, ORDER_APPROVAL_DETAILS, SALESPERSONBYDISTRIBUTER, CUSTOMER_STATES, CHECKEMAIL, CHECK_PHONE_NUMBER,
        VOID_ENVELOPE, RESEND_ENVELOPE, ORDER_DELETE, ORDER_DETAILS }

    public enum OrderRequestKind {ORDER_HISTORY,MATCH_TO_ORDER,ORDER_APPROVAL}


    /**
     * Every setting is fixed at construction, and an AsyncTask can run only once, so each request
     * needs a new instance.
     */
    public WebServiceAsyncTask(Handler handler, RequestType requestType, Context context, String url, String path, boolean showProgress) {
        this.handler = handler;
        this.requestType = requestType;
        this.context = context;
        this.url = url;
        this.path = path;
        this.showProgress = showProgress;
    }

    @Override
    protected ServiceResponse doInBackground(String... params) {
        try {
            System.out.println("printsop WebServiceAsyncTask doInBackground requestType:::: "+requestType);
            // GET_AUTH_TOKEN passes null instead of params[0], so it can be executed with no
            // arguments; every other branch reads params[0] and needs at least one.
            if (requestType == RequestType.GET_AUTH_TOKEN) {
                // POST is used for GET_AUTH_TOKEN, DEVICE, LICENSE_ACCEPTANCE,
                // PAYMENT_ORDER_UPLOAD, CHECKEMAIL, CHECK_PHONE_NUMBER, VOID_ENVELOPE and
                // RESEND_ENVELOPE. PUT is used for the approve, return and
                // PUT_PAYMENT_ORDER_UPLOAD types. DELETE is used for the two delete types, PATCH
                // for PATCH_ORDER, and GET for the rest.
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.POST, path, null);
            } else if (requestType == RequestType.PROFILE) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            } else if (requestType == RequestType.DEVICE) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.POST, path, params[0]);
            } else if (requestType == RequestType.MATCH_TO_ORDER) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            } else if (requestType == RequestType.ORDER_HISTORY) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            } else if (requestType == RequestType.PROCESS_PAYMENT_ORDER) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            } else if (requestType == RequestType.WEB_NOTE) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            } else if (requestType == RequestType.LICENSE_AGREEMENT) {
                // Unlike the other branches, this one passes url joined with path as the URL
                // argument while also passing path.
                return WebServiceUtility.makeApiRequest(context, url + path, WebServiceUtility.HttpMethod.GET, path, params[0]);
            } else if (requestType == RequestType.LICENSE_ACCEPTANCE) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.POST, path, params[0]);
            }else if (requestType == RequestType.PAYMENT_ORDER_UPLOAD) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.POST, path, params[0]);
            }else if (requestType == RequestType.PATCH_ORDER) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.PATCH, path, params[0]);
            }else  if (requestType == RequestType.ORDER_APPROVAL_COUNT) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            }else  if (requestType == RequestType.ORDER_APPROVAL) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            }else  if (requestType == RequestType.ORDER_APPROVAL_APPROVE) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.PUT, path, params[0]);
            }else  if (requestType == RequestType.ORDER_APPROVAL_RETURN) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.PUT, path, params[0]);
            }
            else  if (requestType == RequestType.ORDER_APPROVAL_DELETE) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.DELETE, path, params[0]);
            }
            else  if (requestType == RequestType.ORDER_APPROVAL_GET_ORDER_PAYMENTS) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            }
            else  if (requestType == RequestType.ORDER_APPROVAL_DETAILS) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            } else if (requestType == RequestType.PUT_PAYMENT_ORDER_UPLOAD) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.PUT, path, params[0]);
            } else if (requestType == RequestType.SALESPERSONBYDISTRIBUTER) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            } else if (requestType == RequestType.CUSTOMER_STATES) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            } else if (requestType == RequestType.CHECKEMAIL) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.POST, path, params[0]);
            } else if (requestType == RequestType.CHECK_PHONE_NUMBER) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.POST, path, params[0]);
            }else if (requestType == RequestType.VOID_ENVELOPE) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.POST, path, params[0]);
            }else if (requestType == RequestType.RESEND_ENVELOPE) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.POST, path, params[0]);
            }else if (requestType == RequestType.ORDER_DELETE) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.DELETE, path, params[0]);
            }else if (requestType == RequestType.ORDER_DETAILS) {
                return WebServiceUtility.makeApiRequest(context, url, WebServiceUtility.HttpMethod.GET, path, params[0]);
            }
            else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ServiceResponse serviceResponse) {
        super.onPostExecute(serviceResponse);
        try {
            // ORDER_HISTORY requests never dismiss their dialog, so it stays up after they
            // finish and must be closed elsewhere.
            if (showProgress && ownProgressDialog != null && ownProgressDialog.isShowing() && requestType != RequestType.ORDER_HISTORY) {
                // The dialog is dismissed only while the Activity is still alive, so no call is
                // made on a window that is being torn down.
                if(context instanceof Activity && !((Activity)context).isFinishing()){
                    ownProgressDialog.dismiss();
                    // The shared field is cleared only if it still points to this task's dialog.
                    // For example, if task A shows a dialog and then task B shows one, the field
                    // points to B's dialog; when A finishes, it dismisses its own dialog and
                    // leaves the field pointing to B's.
                    if (progressDialog == ownProgressDialog) {
                        progressDialog = null;
                    }
                }
            }
            // The message is sent whether or not the dialog was dismissed and whether or not the
            // response is null.
            Message message = new Message();
            Bundle bundle = new Bundle();
            // putSerializable compiles here only because ServiceResponse is Serializable.
            bundle.putSerializable("response", serviceResponse);
            // The enum's name is sent as a string, so a receiver can use RequestType.valueOf to
            // recover the type and route the response.
            bundle.putString("request_type", requestType.name());
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground starts, which is what lets it touch the
        // UI.
        try {
            if (showProgress) {
                ownProgressDialog = new ProgressDialog(context);
                // The static field is set even when the dialog is not shown below.
                progressDialog = ownProgressDialog;
                ownProgressDialog.setMessage(context.getResources().getString(R.string.loading_data));
                // With cancel disabled, the back key cannot close the dialog, so only
                // onPostExecute or outside code can dismiss it.
                ownProgressDialog.setCancelable(false);
                // The dialog is created for any Context, but it is shown only for a live Activity.
                if(context instanceof Activity && !((Activity)context).isFinishing()){
                    ownProgressDialog.show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

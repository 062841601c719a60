/*
 * Loads one order's review data from the REST API and reports the result through the callback
 * supplied at construction. A load reads the base URL from preferences into the shared AppConfig
 * field, gets an auth token, builds a Retrofit 1 RestAdapter whose endpoint embeds the order id,
 * and issues an asynchronous request. A response is wrapped in a fresh LiveData before being
 * passed on, a Retrofit error goes to the failure callback, and any exception thrown while setting
 * up or sending the request goes to the error callback.
 */
package com.selronix.docucite.view.review.model;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selronix.docucite.model.MyRetrofitInspector;
import com.selronix.docucite.model.OrderReviewApi;
import com.selronix.docucite.model.OrderReviewModel;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.view.review.callback.OrderReviewCallback;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * ViewModel for Order Review
 */
public class OrderReviewViewModel extends AndroidViewModel {

    private Application application;
    private OrderReviewCallback callback;

    public OrderReviewViewModel(Application application, OrderReviewCallback callback) {
        super(application);

        this.application = application;
        this.callback = callback;
    }

    /**
     * Load data into ORDER REVIEW screen from API url
     *
     * @param orderId id of the order to load
     */
    public void loadOrderReview(String orderId) {

        // Only exceptions thrown synchronously in this block are caught; the request's own outcome
        // arrives later through success or failure.
        try {

            // Initialize Preference Manager
            PreferenceManager pm = PreferenceManager.getInstance();
            // The preference manager is initialized before the base URL is read from it, and each
            // load overwrites the static AppConfig.baseUrl, which any other code reading that
            // field will see.
            pm.init(application);

            // Get Base Url
            AppConfig.baseUrl = pm.getString("base_url_key", "");

            // Get a valid Auth Token
            String authToken = AppUtils.getValidAuthToken(application);

            // Build Retrofit
            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(AppConfig.baseUrl + "/api/v1/Orders(" + orderId + ")")
                    .setRequestInterceptor(new MyRetrofitInspector(authToken))
                    .build();

            // The API interface is bound to an endpoint that already contains the order, e.g. id
            // 42 gives the base URL followed by /api/v1/Orders(42).
            OrderReviewApi api = adapter.create(OrderReviewApi.class);

            // Get ORDER REVIEW information from API
            api.getOrderReview(new Callback<OrderReviewModel>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void success(OrderReviewModel orderReviewModel, Response response) {

                    // A new LiveData is made for every response and filled with setValue, which is
                    // only allowed on the main thread, where Retrofit 1 delivers callbacks on
                    // Android by default.
                    MutableLiveData<OrderReviewModel> orderReview = new MutableLiveData<>();
                    orderReview.setValue(orderReviewModel);

                    callback.onReviewLoaded(orderReview);
                }

                @Override
                public void failure(RetrofitError error) {

                    // Failed to get Order Review information
                    callback.onReviewFailed(error);
                }
            });

        } catch (Exception e) {

            callback.onReviewError(e);
        }
    }
}

/*
 * Fetches one order's e-sign review over REST with Retrofit 1 and reports the result through the
 * callback given at construction. Each load rebuilds the client: it reads the base URL from
 * preferences into the shared AppConfig.baseUrl, gets an auth token, and addresses the order
 * inside the endpoint. Errors thrown while setting up go to onFailure; errors from the request
 * itself arrive through onNetworkError.
 */
package com.selronix.docucite.view.esign.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selronix.docucite.model.MyRetrofitInspector;
import com.selronix.docucite.model.OrderEsignModel;
import com.selronix.docucite.model.OrderEsignReviewApi;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.view.esign.callback.EsignCallback;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EsignViewModel extends AndroidViewModel {
    private Application application;
    private EsignCallback callback;

    public EsignViewModel(Application app, EsignCallback callback) {
        super(app);
        this.application = app;
        this.callback = callback;
    }

    public void loadOrderReview(String orderId) {
        try {
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(application);
            // Other code reading AppConfig.baseUrl sees this stored value after any load.
            AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
            final String accessToken = AppUtils.getValidAuthToken(application);
            // The order id sits in the endpoint path, so base URL B and order id 42 give
            // B/api/v1/Orders(42); the interceptor attaches the token to each request.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(AppConfig.baseUrl + "/api/v1/Orders(" + orderId + ")")
                    .setRequestInterceptor(new MyRetrofitInspector(accessToken))
                    .build();
            OrderEsignReviewApi retroInterfaceApi = restAdapter.create(OrderEsignReviewApi.class);
            retroInterfaceApi.getOrderReview(new Callback<OrderEsignModel>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void success(OrderEsignModel orderEsignModel, Response response) {
                    // A fresh LiveData per response; setValue needs the main thread, where
                    // Retrofit 1 delivers callbacks on Android by default.
                    MutableLiveData<OrderEsignModel> orderLiveData = new MutableLiveData<>();
                    orderLiveData.setValue(orderEsignModel);

                    callback.onReviewLoaded(orderLiveData);
                }

                @Override
                public void failure(RetrofitError error) {
                    callback.onNetworkError(error);
                }
            });
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}

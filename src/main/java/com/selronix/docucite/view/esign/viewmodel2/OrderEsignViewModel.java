/*
 * Fetches one order's review from the server and passes the result to the OrderEsignCallback given
 * at construction. loadOrderReview copies the stored base URL into the shared AppConfig.baseUrl
 * and gets an auth token. It then builds a Retrofit 1 RestAdapter whose endpoint already holds the
 * order id and issues getOrderReview asynchronously. A successful result reaches the callback
 * wrapped in a new MutableLiveData, and a failed request arrives as a RetrofitError. Exceptions
 * thrown while the call is being set up go to onException.
 */
package com.selronix.docucite.view.esign.viewmodel2;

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
import com.selronix.docucite.view.esign.callback2.OrderEsignCallback;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderEsignViewModel extends AndroidViewModel {
    private OrderEsignCallback callback;
    private Application application;

    public OrderEsignViewModel(Application application, OrderEsignCallback callback) {
        super(application);
        this.application = application;
        this.callback = callback;
    }

    public void loadOrderReview(String orderId) {
        try {
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(application);
            // This overwrites the global AppConfig.baseUrl, so other readers see this value; if
            // nothing is stored, the endpoint begins with the path alone.
            AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");

            String authToken = AppUtils.getValidAuthToken(application);
            // The order id is part of the endpoint, so order 42 gives <base>/api/v1/Orders(42); a
            // new adapter is therefore built for every call.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(AppConfig.baseUrl + "/api/v1/Orders(" + orderId + ")")
                    .setRequestInterceptor(new MyRetrofitInspector(authToken))
                    .build();

            OrderEsignReviewApi call = restAdapter.create(OrderEsignReviewApi.class);
            call.getOrderReview(new Callback<OrderEsignModel>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void success(OrderEsignModel orderEsignModel, Response response) {
                    MutableLiveData<OrderEsignModel> liveData = new MutableLiveData<>();
                    // setValue is only allowed on the main thread, where Retrofit 1 on Android
                    // delivers callbacks by default.
                    liveData.setValue(orderEsignModel);
                    callback.onOrderLoaded(liveData);
                }

                @Override
                public void failure(RetrofitError error) {
                    callback.onRetrofitError(error);
                }
            });
        } catch (Exception e) {
            // Only failures during setup land here; errors from the asynchronous request come
            // through failure instead.
            callback.onException(e);
        }
    }
}

/*
 * Fetches one order's review over Retrofit 1 and reports the outcome through an
 * EsignReviewCallback instead of exposing LiveData fields. Each load first refreshes the shared
 * AppConfig.baseUrl from saved preferences. It then rebuilds the REST adapter, since the order
 * number is part of the endpoint.
 */
package com.selronix.docucite.orderreview.viewmodel;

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
import com.selronix.docucite.view.esign.callback3.EsignReviewCallback;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderReviewViewModel extends AndroidViewModel {

    private Application application;
    private EsignReviewCallback listener;

    public OrderReviewViewModel(Application application, EsignReviewCallback listener) {
        super(application);
        this.application = application;
        this.listener = listener;
    }

    public void loadOrderReview(String orderNo) {

        try {

            PreferenceManager m = PreferenceManager.getInstance();
            m.init(application);
            // Overwrites the global base URL for every later caller, falling back to the default
            // given here when the key is missing.
            AppConfig.baseUrl = m.getString("base_url_key", "");
            String authToken = AppUtils.getValidAuthToken(application);

            // The order number is built into the endpoint path; for example, order 42 gives
            // <base>/api/v1/Orders(42). The interceptor is handed the auth token for each request.
            RestAdapter retrofit = new RestAdapter.Builder()
                    .setEndpoint(AppConfig.baseUrl + "/api/v1/Orders(" + orderNo + ")")
                    .setRequestInterceptor(new MyRetrofitInspector(authToken))
                    .build();

            OrderReviewApi api = retrofit.create(OrderReviewApi.class);

            api.getOrderReview(new Callback<OrderReviewModel>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void success(OrderReviewModel model, Response response) {

                    // A new LiveData holding the model is created per response; setValue must run
                    // on the main thread.
                    MutableLiveData<OrderReviewModel> _orderReview=new MutableLiveData<>();
                    _orderReview.setValue(model);
                    listener.onEsignReviewLoaded(_orderReview);
                }
                @Override
                public void failure(RetrofitError error) {
                    // Network, HTTP and conversion failures reported by Retrofit arrive here.
                    listener.onEsignReviewFailed(error);
                }
            });
        } catch (Exception e) {
            // Catches only errors thrown synchronously during setup, such as the preference or
            // token lookups; failures inside the async callbacks are not routed here.
            listener.onEsignReviewError(e);
        }
    }
}

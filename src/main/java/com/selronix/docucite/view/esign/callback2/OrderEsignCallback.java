/*
 * Receives the result of loading one order's review: the order wrapped in LiveData, a Retrofit
 * error, or another exception.
 */
package com.selronix.docucite.view.esign.callback2;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.model.OrderEsignModel;

import retrofit.RetrofitError;

public interface OrderEsignCallback {
    void onOrderLoaded(LiveData<OrderEsignModel> order);
    void onRetrofitError(RetrofitError error);
    void onException(Exception exception);
}

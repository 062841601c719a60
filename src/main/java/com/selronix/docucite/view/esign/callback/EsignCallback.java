/*
 * Receives the outcome of an e-sign review load: a Retrofit network error, the loaded order
 * wrapped in LiveData, or any other exception.
 */
package com.selronix.docucite.view.esign.callback;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.model.OrderEsignModel;

import retrofit.RetrofitError;

public interface EsignCallback {
    void onNetworkError(RetrofitError error);
    void onReviewLoaded(LiveData<OrderEsignModel> order);
    void onFailure(Exception e);
}

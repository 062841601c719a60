/*
 * Receives the outcome of loading an e-sign order review: the loaded data wrapped in LiveData, a
 * Retrofit error, or any other exception.
 */
package com.selronix.docucite.view.esign.callback3;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.model.OrderReviewModel;

import retrofit.RetrofitError;

public interface EsignReviewCallback {
    // Successful
    void onEsignReviewLoaded(LiveData<OrderReviewModel> orderReview);

    // Failed
    void onEsignReviewFailed(RetrofitError error);

    // Error
    void onEsignReviewError(Exception e);
}

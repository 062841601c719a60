package com.selronix.docucite.view.review.callback;

import androidx.lifecycle.LiveData;

import com.selronix.docucite.model.OrderReviewModel;

import retrofit.RetrofitError;

/**
 * Callback for Order Review
 */
public interface OrderReviewCallback {

    // Successful
    void onReviewLoaded(LiveData<OrderReviewModel> orderReview);

    // Failed
    void onReviewFailed(RetrofitError error);

    // Error
    void onReviewError(Exception e);
}

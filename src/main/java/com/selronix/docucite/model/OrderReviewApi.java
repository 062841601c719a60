/*
 * Asynchronous Retrofit GET at the endpoint root, expanding documents and notes into an
 * OrderReviewModel.
 */
package com.selronix.docucite.model;

import retrofit.Callback;
import retrofit.http.GET;

public interface OrderReviewApi {
    @GET("/?$expand=documents,notes")
    void getOrderReview(Callback<OrderReviewModel> cb);
}

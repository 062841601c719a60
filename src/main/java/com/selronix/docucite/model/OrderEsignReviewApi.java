/*
 * Asynchronous Retrofit GET at the endpoint root that expands e-signatures, documents and
 * witnesses.
 */
package com.selronix.docucite.model;

import retrofit.Callback;
import retrofit.http.GET;

public interface OrderEsignReviewApi {
    @GET("/?$expand=orderEsignatures,documents,witnesses")
    void getOrderReview(Callback<OrderEsignModel> cb);
}

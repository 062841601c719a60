/*
 * Retrofit GET fetching order review data with signatures, documents and witnesses expanded,
 * delivered asynchronously.
 */
package com.selronix.docucite.model;

import retrofit.Callback;
import retrofit.http.GET;

public interface MatchToOrderReturnedApi {
    @GET("/?$expand=orderEsignatures,documents,witnesses")
    void getOrderReview(Callback<MatchToOrderReturnedModel> callback);
}

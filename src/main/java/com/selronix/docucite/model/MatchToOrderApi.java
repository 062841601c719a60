/*
 * Retrofit interface requesting an order review with its documents and notes expanded.
 */
package com.selronix.docucite.model;

import retrofit.Callback;
import retrofit.http.GET;

public interface MatchToOrderApi {


  @GET("/?$expand=documents,notes")
  public void getOrderReview (Callback<MatchToOrderModel> response);
}

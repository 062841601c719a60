/*
 * Asynchronous Retrofit GET at the endpoint root, returning an ImagePreviewModel through the
 * callback.
 */
package com.selronix.docucite.model;

import retrofit.Callback;
import retrofit.http.GET;

public interface OrderPreviewApi {
    @GET("/")
    void getOrderPreview(Callback<ImagePreviewModel> cb);
}

/*
 * Adds a JSON Content-Type header and a Bearer Authorization header to each intercepted Retrofit
 * request, using the token fixed at construction; a null token is sent as the text "Bearer null".
 */
package com.selronix.docucite.model;

import retrofit.RequestInterceptor;

public class MyRetrofitInspector implements RequestInterceptor {

    private final String token;

    public MyRetrofitInspector(String token) {
        this.token=token;
    }

    @Override
    public void intercept(RequestFacade request) {

        request.addHeader("Content-Type", "application/json");
        request.addHeader("Authorization","Bearer "+ token);

    }
}

/*
 * Builds the Retrofit client for ApiService against the backend address. Each getApiService call
 * builds a new client, so it reads api.url again every time.
 */
package com.elmetro.parakzanax;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetroClient {

    // The backend's address: the system property api.url, else this machine.
    private static String getRootUrl() {
        return System.getProperty("api.url", "http://localhost:8080/");
    }

    private static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(getRootUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiService getApiService() {
        return getRetrofitInstance().create(ApiService.class);
    }
}

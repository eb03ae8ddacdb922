/*
 * Builds one Retrofit per ApiClient from three parts: an OkHttp client that logs each request at
 * BASIC level, the stream base URL, and Gson conversion. getInterface then asks that Retrofit for
 * an ApiInterface implementation.
 */
package com.meltavo.result.tracker.network;

import android.content.Context;

import com.meltavo.result.tracker.app.AppConst;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp, with the Gson converter and request logging, for the stream API.
 */
public class ApiClient {
    private final Retrofit retrofit;

    public ApiClient(Context context) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConst.STREAM_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public ApiInterface getInterface() {
        // Each call asks Retrofit for a new implementation; every one of them shares the single
        // OkHttp client and converter built above.
        return retrofit.create(ApiInterface.class);
    }
}

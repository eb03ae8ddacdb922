package com.meltavo.result.tracker.network;

import com.meltavo.result.tracker.model.Stream;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The stream API, relative to AppConst.STREAM_URL.
 */
public interface ApiInterface {
    @GET("streams.json")
    Call<Stream> getStreams();
}

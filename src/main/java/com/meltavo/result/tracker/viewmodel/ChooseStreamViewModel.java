/*
 * Fetches the list of streams from a remote API through Retrofit and exposes it as LiveData of
 * StreamItem, next to a NetworkState LiveData that reports only failures. getStreamList creates
 * the list LiveData and starts the first fetch. refreshStreams repeats the fetch only after that.
 * Each successful response maps every Code in the body to a StreamItem and posts the whole list,
 * replacing the previous one.
 */
package com.meltavo.result.tracker.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meltavo.result.tracker.items.StreamItem;
import com.meltavo.result.tracker.model.Code;
import com.meltavo.result.tracker.model.Stream;
import com.meltavo.result.tracker.network.ApiClient;
import com.meltavo.result.tracker.network.NetworkState;
import com.meltavo.result.tracker.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ChooseStreamViewModel extends AndroidViewModel {
    /**
     * Stays null until getStreamList first runs, and the fetch callback posts into it, so no fetch
     * may start before it exists.
     */
    private MutableLiveData<List<StreamItem>> streamList;
    private MutableLiveData<NetworkState> networkState = new MutableLiveData<>();

    public ChooseStreamViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<StreamItem>> getStreamList() {
        if (streamList == null) {
            streamList = new MutableLiveData<>();
            fetchStreams();
        }
        return streamList;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    /**
     * Does nothing before getStreamList has been called, because a fetch then would post into a
     * null streamList.
     */
    public void refreshStreams() {
        if (streamList != null) {
            fetchStreams();
        }
    }

    private void fetchStreams() {
        // With no connection, no request is made and only DISCONNECTED is posted; the stream list
        // keeps its last value.
        if (Utils.isOnline(getApplication().getApplicationContext())) {
            new ApiClient(getApplication().getApplicationContext()).getInterface().getStreams()
                    .enqueue(new Callback<Stream>() {
                        @Override
                        public void onResponse(Call<Stream> call, Response<Stream> response) {
                            // A non-2xx status or an empty body is routed into onFailure with a
                            // Throwable whose message holds the status code and reason, such as
                            // "404 Not Found", so both cases end as BAD_URL.
                            if (response.isSuccessful() && response.body() != null) {
                                Stream stream = response.body();
                                List<StreamItem> items = new ArrayList<>();
                                for (Code code : stream.getCodes()) {
                                    Timber.i(code.getStreamCode());
                                    // Every id must be a decimal integer string, since parseInt
                                    // throws NumberFormatException otherwise.
                                    items.add(new StreamItem(Integer.parseInt(code.getId()), code.getStreamCode(),
                                            code.getSubjLong(), code.getSubjShort()));
                                }
                                // On success only the list is posted; networkState is left
                                // unchanged.
                                streamList.postValue(items);
                            }else {
                                onFailure(call, new Throwable(response.code() + " " + response.message()));
                            }
                        }

                        @Override
                        public void onFailure(Call<Stream> call, Throwable t) {
                            Timber.i("URL :- %s", call.request().url());
                            Timber.i("HTTP Code :- %s", t.getMessage());
                            t.printStackTrace();
                            networkState.postValue(NetworkState.BAD_URL);
                        }
                    });
        } else {
            networkState.postValue(NetworkState.DISCONNECTED);
        }
    }
}

/*
 * Scrapes the results page with Jsoup on a background thread and turns each link in the content
 * table into a ResultItem. It exposes the list and a NetworkState as LiveData. getResultList
 * creates the list LiveData and starts the first load, and refreshResults reloads only after that.
 * Each link takes its exam code from the row above it and its date from the row below, and the
 * finished list is sorted and reversed before it is posted together with SUCCESS.
 */
package com.meltavo.result.tracker.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meltavo.result.tracker.app.AppConst;
import com.meltavo.result.tracker.items.ResultItem;
import com.meltavo.result.tracker.network.NetworkState;
import com.meltavo.result.tracker.util.Utils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

public class ResultViewModel extends AndroidViewModel {
    /**
     * Stays null until getResultList first runs; the loader posts into it, which is why
     * refreshResults checks it first.
     */
    private MutableLiveData<List<ResultItem>> resultList;
    private MutableLiveData<NetworkState> networkState = new MutableLiveData<>();

    public ResultViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<ResultItem>> getResultList() {
        if (resultList == null) {
            resultList = new MutableLiveData<>();
            loadResults();
        }
        return resultList;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public void refreshResults() {
        if (resultList != null) {
            loadResults();
        }
    }

    private void loadResults() {
        if (Utils.isOnline(getApplication().getApplicationContext())) {
            // Jsoup's get blocks on network I/O, so it runs on a new plain thread, and results
            // come back through postValue rather than setValue.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Document document = Jsoup.connect(AppConst.MUM_RESULTS)
                                .header("Cache-Control", "no-cache")
                                .get();
                        // parent().parent() of each selected anchor is taken as its table row, so
                        // the anchor is expected to sit in a cell directly inside that row.
                        Elements resultRows = document.select("div#content table tr a");
                        List<ResultItem> items = new ArrayList<>();
                        if (!resultRows.isEmpty()) {
                            String examCode = "";
                            String examDate = "";
                            // Ids start at 1 and follow document order, before any sorting.
                            int i = 1;
                            for (Element anchor : resultRows) {
                                // examCode and examDate live outside the loop. When a
                                // neighbouring row is missing, the anchor reuses the previous
                                // anchor's text.
                                Element previousRow = anchor.parent().parent().previousElementSibling();
                                if (previousRow != null) {
                                    examCode = previousRow.text();
                                }
                                Element nextRow = anchor.parent().parent().nextElementSibling();
                                if (nextRow != null) {
                                    examDate = nextRow.text();
                                }

                                String text = anchor.text();
                                String href = anchor.attr("href");

                                // For three consecutive rows holding a code, a link and
                                // "15/04/2019", the link's item gets the first row's text as its
                                // code and 15 April 2019 as its date.
                                items.add(new ResultItem(i, examCode, text, href, parseDate(examDate)));

                                i++;
                            }
                        }
                        // Sorted by ResultItem's own natural order and then reversed, so the
                        // posted list runs in the opposite of that order.
                        Collections.sort(items);
                        Collections.reverse(items);
                        resultList.postValue(items);
                        networkState.postValue(NetworkState.SUCCESS);
                    } catch (IOException | NullPointerException e) {
                        Timber.e(e);
                        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                            networkState.postValue(NetworkState.SERVER_DOWN);
                        } else {
                            networkState.postValue(NetworkState.UNKNOWN);
                        }
                    }
                }
            }).start();
        } else {
            networkState.postValue(NetworkState.DISCONNECTED);
        }
    }

    /**
     * Parses dd/MM/yyyy in the default locale. Text that does not parse, such as an empty
     * examDate, yields the current time instead, so a bad date never fails the whole load.
     */
    private Date parseDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date1 = new Date();
        try {
            date1 = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }
}

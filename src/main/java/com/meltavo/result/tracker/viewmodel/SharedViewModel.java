/*
 * Holds the results list, the revaluation years list and one revaluation list in a single plain
 * ViewModel. Each is scraped with Jsoup on its own background thread and exposed as LiveData, next
 * to one shared NetworkState. Each list getter creates its LiveData and starts the first load;
 * refreshResults waits for that, but refreshReval does not. Without an Application there is no
 * connectivity check, so an offline device shows up only through the exception a request throws.
 * All loads post to the same NetworkState, so it describes only the load that posted last.
 */
package com.meltavo.result.tracker.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meltavo.result.tracker.items.ResultItem;
import com.meltavo.result.tracker.items.RevalItem;
import com.meltavo.result.tracker.items.RevalSubItem;
import com.meltavo.result.tracker.items.RevalYearsItem;
import com.meltavo.result.tracker.network.NetworkState;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

public class SharedViewModel extends ViewModel {
    /**
     * Stays null until getResultList first runs; refreshResults checks it because the loader posts
     * into it.
     */
    private MutableLiveData<List<ResultItem>> resultList;
    private MutableLiveData<List<RevalItem>> revalList;
    private MutableLiveData<List<RevalYearsItem>> revalYearsList;
    private MutableLiveData<NetworkState> networkState = new MutableLiveData<>();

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
        // A request starts even when the device is offline, and that case ends in the catch block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect("http://www.mumresults.in")
                            .header("Cache-Control", "no-cache")
                            .get();
                    // parent().parent() of each anchor is taken as its table row, so the anchor is
                    // expected to sit in a cell directly inside that row.
                    Elements resultRows = document.select("div#content table tr a");
                    List<ResultItem> items = new ArrayList<>();
                    if (!resultRows.isEmpty()) {
                        String examCode = "";
                        String examDate = "";
                        int i = 1;
                        for (Element anchor : resultRows) {
                            // examCode and examDate carry over from the previous anchor when
                            // a neighbouring row is missing.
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

                            // The date is passed as the raw text of the row below, not parsed, so
                            // an empty or odd date string goes into the item unchanged.
                            items.add(new ResultItem(i, examCode, text, href, examDate));

                            i++;
                        }
                    }
                    // Only reversed, not sorted, so items come out in reverse document order: the
                    // last link on the page comes first and carries the highest id.
                    Collections.reverse(items);
                    resultList.postValue(items);
                    networkState.postValue(NetworkState.SUCCESS);
                } catch (IOException | NullPointerException e) {
                    Timber.e(e);
                    // Only an unknown host maps to DISCONNECTED; timeouts, HTTP errors and a
                    // missing row ancestor all end as UNKNOWN.
                    if (e instanceof UnknownHostException) {
                        networkState.postValue(NetworkState.DISCONNECTED);
                    } else {
                        networkState.postValue(NetworkState.UNKNOWN);
                    }
                }
            }
        }).start();
    }

    /**
     * The url is used only on the first call; later calls return the same LiveData without loading
     * anything.
     */
    public MutableLiveData<List<RevalItem>> getRevalList(String url) {
        if (revalList == null) {
            revalList = new MutableLiveData<>();
            loadReval(url);
        }
        return revalList;
    }

    public MutableLiveData<List<RevalYearsItem>> getRevalYearsList() {
        if (revalYearsList == null) {
            revalYearsList = new MutableLiveData<>();
            loadRevalYears();
        }
        return revalYearsList;
    }

    private void loadRevalYears() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect("https://old.mu.ac.in/university-news/results-of-revaluation-cases/")
                            .header("Cache-Control", "no-cache")
                            .get();
                    // Only anchors inside the page content whose href contains the revaluation
                    // path segment are kept. Ids then run from 0 in document order.
                    Elements anchorElements = document.select("div.gdl-page-content a[href*=results-of-revaluation-cases]");
                    int i = 0;
                    List<RevalYearsItem> items = new ArrayList<RevalYearsItem>();
                    for (Element anchor : anchorElements) {
                        String text = anchor.text()
                                .replace("Result of Revaluation cases for", "");

                        String link = anchor.attr("href");

                        items.add(new RevalYearsItem(i, text, link));
                        i++;
                    }
                    // When no anchor matches, an empty list is still posted along with SUCCESS.
                    revalYearsList.postValue(items);
                    networkState.postValue(NetworkState.SUCCESS);
                } catch (IOException | NullPointerException e) {
                    Timber.e(e);
                    if (e instanceof UnknownHostException) {
                        networkState.postValue(NetworkState.DISCONNECTED);
                    } else {
                        networkState.postValue(NetworkState.UNKNOWN);
                    }
                }
            }
        }).start();
    }

    /**
     * If getRevalList has not run yet, the load's postValue meets a null revalList, and the caught
     * NullPointerException posts UNKNOWN unless url is empty.
     */
    public void refreshReval(String url) {
        loadReval(url);
    }

    private void loadReval(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url)
                            .header("Cache-Control", "no-cache")
                            .get();
                    Elements tabGroup = document.select("div.gdl-tab");
                    List<RevalItem> revalSemItems = new ArrayList<>();
                    if (!tabGroup.isEmpty()) {
                        // Titles come from every tab block and bodies from the whole document, and
                        // the two are paired by index.
                        Elements tabTitles = tabGroup.select("ul.gdl-tab-title a");
                        List<String> titlesList = new ArrayList<>();
                        for (Element element : tabTitles) {
                            titlesList.add(element.text());
                        }
                        Elements tabContents = document.select("ul.gdl-tab-content li[data-tab]");
                        int i = 0;
                        // i numbers tabs, while j numbers sub-items across all tabs, so sub-item
                        // ids are unique within one load.
                        int j = 0;
                        for (Element li : tabContents) {
                            Elements anchorElements = li.select("a");
                            // The i-th tab body is paired with the i-th tab title; a body past the
                            // last title gets an empty one.
                            RevalItem revalItem = new RevalItem(i, i < titlesList.size() ? titlesList.get(i) : "");
                            // serial runs from the tab's link count down to 1 over its links.
                            int serial = anchorElements.size();
                            for (Element anchor : anchorElements) {
                                String name = anchor.text();
                                // the last ten characters of the link text carry the date; a
                                // shorter text carries none
                                String date = name.length() < 10 ? "" : name.trim().substring(name.length() - 10);
                                // For "Sem V 12.03.2019" the date is "12.03.2019", the name
                                // becomes "Sem V " and the date becomes "12/03/2019"; every
                                // occurrence of the date text is removed from the name.
                                name = name.replace(date, "");
                                date = date.replace(".", "/");
                                String link = anchor.attr("href");
                                RevalSubItem revalSubItem = new RevalSubItem(j, serial, name, link, date);
                                revalItem.addSubItem(revalSubItem);
                                serial--;
                                j++;
                            }
                            revalSemItems.add(revalItem);
                            i++;
                        }
                    }
                    revalList.postValue(revalSemItems);
                    networkState.postValue(NetworkState.SUCCESS);
                } catch (IllegalArgumentException | IOException | NullPointerException e) {
                    Timber.e(e);
                    // An empty url, rejected by Jsoup.connect with IllegalArgumentException, and
                    // an unknown host both give DISCONNECTED; timeouts fall through to UNKNOWN
                    // here.
                    if (e instanceof UnknownHostException || url.isEmpty()) {
                        networkState.postValue(NetworkState.DISCONNECTED);
                    } else {
                        networkState.postValue(NetworkState.UNKNOWN);
                    }
                }
            }
        }).start();
    }
}

/*
 * Scrapes revaluation pages with Jsoup on background threads. A fixed years page yields a list of
 * RevalYearsItem links, and a page at a url the caller gives yields RevalItem groups, one per tab,
 * each holding one RevalSubItem per link. Both lists and a single NetworkState are LiveData, and
 * each list getter creates its LiveData and starts its first load. The refresh methods reload
 * without checking, so each needs its getter to have run first. Both loads post to the same
 * NetworkState, so its value reflects whichever load posted last.
 */
package com.meltavo.result.tracker.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.meltavo.result.tracker.app.AppConst;
import com.meltavo.result.tracker.items.RevalItem;
import com.meltavo.result.tracker.items.RevalSubItem;
import com.meltavo.result.tracker.items.RevalYearsItem;
import com.meltavo.result.tracker.network.NetworkState;
import com.meltavo.result.tracker.util.Utils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

public class RevalViewModel extends AndroidViewModel {
    /**
     * Stays null until getRevalList first runs; the url passed on that call is the one loaded.
     */
    private MutableLiveData<List<RevalItem>> revalList;
    private MutableLiveData<List<RevalYearsItem>> revalYearsList;
    private MutableLiveData<NetworkState> networkState = new MutableLiveData<>();

    public RevalViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Later calls return the existing LiveData whatever url they pass; refreshReval is how a
     * different page gets loaded into it.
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

    public MutableLiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    private void loadRevalYears() {
        if (Utils.isOnline(getApplication().getApplicationContext())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Document document = Jsoup.connect(AppConst.MUM_REVAL_YEARS)
                                .header("Cache-Control", "no-cache")
                                .get();
                        // Only anchors inside the page content whose href contains the revaluation
                        // path segment are kept.
                        Elements anchorElements = document.select("div.gdl-page-content a[href*=results-of-revaluation-cases]");
                        List<RevalYearsItem> items = new ArrayList<>();

                        int i = 0;
                        for (Element anchor : anchorElements) {
                            // The phrase is removed wherever it occurs and the rest is not
                            // trimmed, so "Result of Revaluation cases for 2019" becomes " 2019"
                            // with its leading space.
                            String text = anchor.text()
                                    .replace("Result of Revaluation cases for", "");

                            String link = anchor.attr("href");

                            items.add(new RevalYearsItem(i, text, link));
                            i++;
                        }
                        // When no anchor matches, an empty list is still posted along with
                        // SUCCESS.
                        revalYearsList.postValue(items);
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
     * If getRevalYearsList has not run yet, the load's postValue meets a null field, and the
     * caught NullPointerException posts UNKNOWN.
     */
    public void refreshRevalYears() {
        loadRevalYears();
    }

    /**
     * Needs getRevalList to have run first, on the same terms as refreshRevalYears.
     */
    public void refreshReval(String url) {
        loadReval(url);
    }

    private void loadReval(final String url) {
        if (Utils.isOnline(getApplication().getApplicationContext())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Document document = Jsoup.connect(url)
                                .header("Cache-Control", "no-cache")
                                .get();
                        Elements tabGroup = document.select("div.gdl-tab");
                        List<RevalItem> revalSemItems = new ArrayList<>();
                        // A page without any tab block posts an empty list with SUCCESS.
                        if (!tabGroup.isEmpty()) {
                            // Titles come from every tab block and bodies from the whole document,
                            // so the pairing by index runs across blocks.
                            Elements tabTitles = tabGroup.select("ul.gdl-tab-title a");
                            List<String> titlesList = new ArrayList<>();

                            for (Element element : tabTitles) {
                                titlesList.add(element.text());
                            }

                            Elements tabContents = document.select("ul.gdl-tab-content li[data-tab]");
                            // i numbers tabs from 0, while j numbers sub-items from 0 across all
                            // tabs, so sub-item ids are unique within one load.
                            int i = 0;
                            int j = 0;
                            for (Element li : tabContents) {
                                Elements anchorElements = li.select("a");
                                // Tab titles and tab bodies are paired by position: the i-th body
                                // gets the i-th title, and a body past the last title gets an
                                // empty one.
                                RevalItem revalItem = new RevalItem(i, i < titlesList.size() ? titlesList.get(i) : "");
                                // serial counts down, so the first link in a tab gets the tab's
                                // link count and the last link gets 1.
                                int serial = anchorElements.size();

                                for (Element anchor : anchorElements) {
                                    String name = anchor.text();
                                    // the last ten characters of the link text carry the date; a
                                    // shorter text carries none
                                    String date = name.length() < 10 ? "" : name.trim().substring(name.length() - 10);
                                    // For "Sem V 12.03.2019" (16 characters) the date is
                                    // "12.03.2019", the name becomes "Sem V " with its trailing
                                    // space, and the date then becomes "12/03/2019"; replace
                                    // removes every occurrence of the date text.
                                    name = name.replace(date, "");

                                    date = date.replace(".", "/");

                                    String link = anchor.attr("href");

                                    RevalSubItem revalSubItem = new RevalSubItem(
                                            j, serial, name, link, date
                                    );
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
                        // An empty url, which Jsoup.connect rejects with IllegalArgumentException,
                        // is reported as DISCONNECTED just like an unknown host; timeouts give
                        // SERVER_DOWN and anything else UNKNOWN.
                        if (e instanceof UnknownHostException || url.isEmpty()) {
                            networkState.postValue(NetworkState.DISCONNECTED);
                        } else if (e instanceof SocketTimeoutException) {
                            networkState.postValue(NetworkState.SERVER_DOWN);
                        } else {
                            networkState.postValue(NetworkState.UNKNOWN);
                        }
                    }
                }
            }).start();
        }else {
            networkState.postValue(NetworkState.DISCONNECTED);
        }
    }
}

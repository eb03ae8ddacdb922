/*
 * Scrapes a results web page with Jsoup on a background thread and turns each link found in its
 * content table into a SortedResultModel, numbered in page order. The models are shown in a
 * RecyclerView with the highest number first. Startup after the disclaimer is accepted, swipe
 * refresh and a new intent all call getWebsite, which replaces the shared list field and builds a
 * fresh adapter on the UI thread. Text typed in the toolbar SearchView is run through filter
 * against that full list and pushed into the adapter. Tapping a row's view action opens its link
 * as a PDF; tapping download saves it, asking for storage permission first on Android M and above,
 * with dlLink and dlName holding the pending download until the permission result arrives.
 */
package com.meltavo.result.tracker;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meltavo.result.tracker.fcm.SharedPrefManager;
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity {

    /**
     * Passed with each storage permission request and matched in onRequestPermissionsResult to
     * route the answer back to the pending download.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private final String TAG = MainActivity.class.getSimpleName();
    TextView noResult;
    /**
     * Null until the first fetch finishes; each fetch builds a new adapter and stores it here, so
     * the other methods check for null before editing it.
     */
    SortedResultListAdapter sortedResultListAdapter;
    DownloadManager downloadManager;
    CustomItemClickListener listener_dl;
    CustomItemClickListener listener_view;
    /**
     * dlName and dlLink are set by a row tap and read again later by askStoragePermission or
     * onRequestPermissionsResult, so they carry the download across the permission prompt.
     */
    String dlName;
    String dlLink;
    /**
     * Full, unfiltered result list; each fetch swaps in a new list, and search always filters this
     * one rather than what is on screen.
     */
    private List<SortedResultModel> sortedResultModelList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private Context mContext;
    private RecyclerView rview;
    /**
     * Set to 1 once the user has pressed OK on the explanation dialog, which picks the wording of
     * the denial toast.
     */
    private int askedAfterExplanation = 0;
    private LinearLayoutManager linearLayoutManager;
    private SearchView searchView;
    private ProgressBar pbar;
    /**
     * The one running fade animation of the progress bar; it is cancelled before a new one is
     * made, so two fades never fight over its alpha.
     */
    private Animator mAnimator;
    /**
     * Orders rows by sno, largest first. Example: compare(sno 3, sno 5) gives signum(5 - 3) = 1,
     * so 3 sorts after 5. Since rows are numbered 1, 2, 3 in page order, the last link on the page
     * is shown at the top.
     */
    private Comparator<SortedResultModel> comparator = new SortedListAdapter.ComparatorBuilder<SortedResultModel>()
            .setOrderForModel(SortedResultModel.class, new Comparator<SortedResultModel>() {
                @Override
                public int compare(SortedResultModel o1, SortedResultModel o2) {
                    return Integer.signum(o2.getSno() - o1.getSno());
                }
            })
            .build();

    /**
     * Returns the models that match the query, in their input order. The queries "bsci", "bscit"
     * and "mca", in any case, are matched by code prefix instead of by text. Any other query
     * matches a model if it occurs in the lowercased stream text or in the decimal sno, so "1"
     * matches sno 1, 10 and 21. An empty query is contained in every string and so returns all
     * models.
     */
    private static List<SortedResultModel> filter(List<SortedResultModel> models, String query) {
        final String lowerCaseQuery = query.toLowerCase();
        // With no dot in the query, punctuation is removed from the stream text before matching,
        // so "bsc" finds "B.Sc."; a query such as "b.sc" is matched against the text unchanged.
        boolean fixCodes = !lowerCaseQuery.contains(".");
        final List<SortedResultModel> filteredModelList = new ArrayList<>();
        switch (lowerCaseQuery) {
            case "bsci":
            case "bscit":
                for (final SortedResultModel model : models) {
                    if (model.code.startsWith("S02")) filteredModelList.add(model);
                }
                break;
            case "mca":
                for (final SortedResultModel model : models) {
                    if (model.code.startsWith("T87")) filteredModelList.add(model);
                }
                break;
            default:
                for (final SortedResultModel model : models) {
                    String text = model.getStream().toLowerCase();
                    // The character class removes dots, pipes, question marks, asterisks, angle
                    // brackets, double quotes, colons, plus signs, square brackets, slashes and
                    // apostrophes.
                    if (fixCodes) text = text.replaceAll("[.|?*<\":>+\\[\\]/']", "");
                    String rank = String.valueOf(model.getSno());
                    if (text.contains(lowerCaseQuery) || rank.contains(lowerCaseQuery))
                        filteredModelList.add(model);
                }
                break;
        }
        Log.d(MainActivity.class.getSimpleName(), "filter: search results : " + filteredModelList.size());
        return filteredModelList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        rview = (RecyclerView) findViewById(R.id.recycler_view);
        pbar = (ProgressBar) findViewById(R.id.search_progessbar);
        // The progress bar and the no-results message start hidden; the adapter callbacks and the
        // fetch show them when needed.
        pbar.setVisibility(View.INVISIBLE);
        noResult = findViewById(R.id.text_no_result);
        noResult.setVisibility(View.INVISIBLE);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.edu_color);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rview.setHasFixedSize(true);
        rview.setLayoutManager(linearLayoutManager);

        // getSupportActionBar can return null; the catch keeps that from ending onCreate, leaving
        // the toolbar without title or logo.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.app_name);
            getSupportActionBar().setLogo(R.drawable.meltavo_logo_only);
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the toolbar scrolls the list back to the first row.
                    linearLayoutManager.smoothScrollToPosition(rview, null, 0);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // Hrefs on the page are site-relative, so the host is prefixed. The file name is the text
        // after the last slash, so "/a/b/res.pdf" gives "res.pdf"; with no slash, lastIndexOf is
        // -1 and the whole link is used. Before Android M no runtime permission is needed and the
        // download starts at once.
        listener_dl = link -> {
            dlLink = "http://www.mumresults.in" + link;
            dlName = link.substring(link.lastIndexOf("/") + 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                askStoragePermission();
            } else {
                Utils.downloadFile(MainActivity.this, dlLink, dlName);
            }
        };

        // Opens the link with an ACTION_VIEW intent typed as PDF; when no installed app handles
        // it, startActivity throws and a toast is shown in its place.
        listener_view = new CustomItemClickListener() {
            @Override
            public void onItemClick(String link) {
                dlLink = "http://www.mumresults.in" + link;

                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(dlLink);
                    i.setDataAndType(uri, "application/pdf");
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Google drive is not installed.", Toast.LENGTH_LONG).show();
                }

            }
        };

        // A pull-to-refresh fetches the page again; getWebsite turns the spinner off when done.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWebsite();
            }
        });

        // The disclaimer is shown until the user agrees once. Nothing is fetched until then:
        // agreeing stores the choice and starts the first fetch, and disagreeing closes the
        // activity.
        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(mContext);
        if (!sharedPrefManager.getDisclaimerChoice()) {
            new MaterialDialog.Builder(this)
                    .title("Disclaimer")
                    .content(Utils.getRawText(mContext, R.raw.disclaimer))
                    .positiveText(R.string.agree)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            sharedPrefManager.putDisclaimerChoice(true);
                            swipeRefreshLayout.setRefreshing(true);
                            getWebsite();
                        }
                    })
                    .negativeText(R.string.disagree)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            MainActivity.this.finish();
                        }
                    })
                    .show();
        } else {
            // The disclaimer was already accepted, so the fetch starts at once with the spinner
            // showing.
            swipeRefreshLayout.setRefreshing(true);
            getWebsite();
        }
    }

    /**
     * Empties the list and the adapter at once so old rows vanish. The fetch runs on a background
     * thread because network I/O is not allowed on the UI thread; it fills a list of its own, which
     * takes the field's place on the UI thread, so two fetches never share one list.
     */
    private void getWebsite() {
        sortedResultModelList = new ArrayList<>();
        // On the first call no adapter exists yet and only the field is reset.
        if (sortedResultListAdapter != null) sortedResultListAdapter.edit().replaceAll(sortedResultModelList).commit();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<SortedResultModel> rows = new ArrayList<>();
                try {
                    // The no-cache header asks for a fresh page; a failed connection or HTTP error
                    // throws IOException, handled below.
                    Document doc = Jsoup.connect(AppConst.MUM_RESULTS).header("Cache-Control", "no-cache").get();
                    doc.title();

                    // Selects every anchor inside rows of the table in the element with id
                    // content.
                    final Elements links = doc.select("div#content table tr a");
                    if (links.isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                noResult.setVisibility(View.VISIBLE);
                                noResult.setText("No \nresults \nto \ndisplay");
                            }
                        });
                    } else {
                        // examCode and examDate carry forward: a link with no neighbouring element
                        // keeps the values of the link before it.
                        String examCode = "";
                        int i = 1;
                        String examDate = "";
                        for (Element link : links) {
                            // With an anchor placed directly in a table cell, two levels up is its
                            // table row, so the rows just before and after it give the exam code
                            // and the date.
                            Element prevEl = link.parent().parent().previousElementSibling();
                            if (prevEl != null) examCode = prevEl.text();
                            Element nextEl = link.parent().parent().nextElementSibling();
                            if (nextEl != null) examDate = nextEl.text();
                            // i numbers the rows 1, 2, 3 in page order; the comparator and the
                            // number search in filter both use this number.
                            rows.add(new SortedResultModel(i++, examCode, link.text(), link.attr("href"), examDate));
                        }
                    }
                } catch (IOException | NullPointerException e) {
                    // A network failure or a missing parent ends parsing; rows added so far are
                    // still shown, and a toast tells of the failure.
                    e.printStackTrace();
                    // Toasts must be shown on the UI thread, hence runOnUiThread from this worker
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, R.string.unknown_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                // Runs whether or not the fetch succeeded, so the refresh spinner always stops and
                // search is re-enabled. The no-results message stays when no row was found.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sortedResultModelList = rows;
                        if (!rows.isEmpty()) noResult.setVisibility(View.INVISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        if (searchView != null) searchView.setEnabled(true);
                        Log.d(TAG, "run: COUNT " + sortedResultModelList.size());
                        // A new adapter is built on every fetch, and its callback is added before
                        // setAdapter and the first edit so that the first fill already shows the
                        // progress animation.
                        sortedResultListAdapter = new SortedResultListAdapter(mContext, comparator, listener_dl, listener_view);
                        sortedResultListAdapter.addCallback(new SortedListAdapter.Callback() {
                            @Override
                            public void onEditStarted() {
                                // When the bar is made visible its alpha is set to 0 first, so the
                                // fade-in starts from transparent and does not flash.
                                if (pbar.getVisibility() != View.VISIBLE) {
                                    pbar.setVisibility(View.VISIBLE);
                                    pbar.setAlpha(0f);
                                }

                                if (mAnimator != null) {
                                    mAnimator.cancel();
                                }

                                mAnimator = ObjectAnimator.ofFloat(pbar, View.ALPHA, 1f);
                                mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                mAnimator.start();

                                // Dims the list to half opacity while the adapter applies its
                                // edit.
                                rview.animate().alpha(0.5f);
                            }

                            @Override
                            public void onEditFinished() {
                                // Every finished edit, from a search or a refresh, jumps back to
                                // the first row.
                                rview.scrollToPosition(0);
                                rview.animate().alpha(1f);
                                if (mAnimator != null) {
                                    mAnimator.cancel();
                                }
                                mAnimator = ObjectAnimator.ofFloat(pbar, View.ALPHA, 0f);
                                mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                mAnimator.addListener(new AnimatorListenerAdapter() {

                                    // Android calls onAnimationEnd after a cancel as well, so this
                                    // flag keeps the bar visible when a newer fade-in cancelled
                                    // this fade-out; only a fade-out that runs to the end hides
                                    // it.
                                    private boolean mCanceled = false;

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        super.onAnimationCancel(animation);
                                        mCanceled = true;
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        if (!mCanceled) {
                                            pbar.setVisibility(View.GONE);
                                        }
                                    }
                                });

                                mAnimator.start();
                            }
                        });
                        rview.setAdapter(sortedResultListAdapter);
                        // Loading the rows goes through an edit, which runs the callbacks above.
                        sortedResultListAdapter.edit().replaceAll(sortedResultModelList).commit();
                    }
                });
            }
        });
        // The thread only reads and builds local data; all view changes are posted back with
        // runOnUiThread.
        thread.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows the disclaimer text again with only an OK button; no choice is stored from here.
        if (item.getItemId() == R.id.disclaimer) {
            new MaterialDialog.Builder(this)
                    .title("Disclaimer")
                    .content(Utils.getRawText(mContext, R.raw.disclaimer))
                    .neutralText("OK")
                    .show();
        }
        return true;
    }

    /**
     * With permission already granted the download starts at once; otherwise the answer arrives in
     * onRequestPermissionsResult, which uses the stored dlLink and dlName.
     */
    private void askStoragePermission() {
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // When no rationale is due, the explanation dialog is shown first, and
            // askedAfterExplanation is set only if the user presses OK.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showMessageOKCancel(getString(R.string.api23plus_allow_storage),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                askedAfterExplanation = 1;
                                ActivityCompat.requestPermissions(MainActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        });
                // Returns so that the request is made only from the dialog's OK button; Cancel
                // leaves no request and no toast.
                return;
            }
            // Reached when the system reports that a rationale is due; the request is made at once
            // without the explanation dialog.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);

        } else Utils.downloadFile(this, dlLink, dlName);
    }

    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    ////////SEARCH
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // searchView is only set here, which is why other methods check it for null.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Lifts the default width limit so the open search field fills the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default, since filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the full list each time, so deleting characters widens the results
                // again; before the first fetch finishes the adapter is null and typing changes
                // nothing.
                final List<SortedResultModel> filteredModelList = filter(sortedResultModelList, newText);
                if (sortedResultListAdapter != null) {
                    sortedResultListAdapter.edit().replaceAll(filteredModelList).commit();
                }
                return true;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pull-to-refresh is turned off while search is open, so a pull cannot refetch in
                // the middle of a search.
                swipeRefreshLayout.setEnabled(false);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Turns refresh back on; returning false lets SearchView clear and collapse itself
                // as usual.
                swipeRefreshLayout.setEnabled(true);
                return false;
            }
        });
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Uses the dlLink and dlName stored by listener_dl before the prompt. An interrupted
                // request delivers no results and does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.downloadFile(this, dlLink, dlName);
                } else if (grantResults.length > 0) {
                    // The toast wording depends on whether the user had already accepted the
                    // explanation dialog.
                    if (askedAfterExplanation == 1)
                        Toast.makeText(mContext, getString(R.string.perm_denied_plz_allow), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(mContext, getString(R.string.perm_denied), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Request codes not made here are passed on to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity starts a fresh fetch with the spinner
        // showing.
        swipeRefreshLayout.setRefreshing(true);
        getWebsite();
    }

    @Override
    public void onBackPressed() {
        // When search is open, back first collapses it; only a back press with search closed
        // leaves the activity.
        if (searchView != null) {
            if (!searchView.isIconified()) {
                searchView.setIconified(true);
            } else super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}

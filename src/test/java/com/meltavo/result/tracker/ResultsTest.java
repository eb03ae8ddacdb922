/*
 * Robolectric tests of the Results page against a local TestServer that serves the listing as
 * HTML. setUp resets preferences and starts the server, and tearDown closes it. page builds
 * listing HTML from pipe-separated rows. show, open and openWithRows find the Results fragment's
 * view inside a MainActivity, and openWithRows also waits for the list to fill. The tests cover
 * ordering, the up button, refresh and re-attach, the failure snackbars, search, opening a PDF,
 * and downloading with and without permission, including after a theme switch.
 */
package com.meltavo.result.tracker;

import static com.meltavo.result.tracker.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltavo.result.tracker.activity.MainActivity;
import com.meltavo.result.tracker.fcm.SharedPrefManager;
import com.meltavo.result.tracker.viewmodel.ResultViewModel;
import com.meltavo.result.tracker.adapter.FlexibleResultAdapter;
import com.meltavo.result.tracker.items.ResultItem;
import com.meltavo.result.tracker.fragment.Results;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        TestServer.freshPrefs();
        server = new TestServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** One table per "code|stream|link|date" row; an empty code or date leaves that row out. */
    static String page(String... rows) {
        StringBuilder html = new StringBuilder("<html><body><div id=\"content\">");
        for (String row : rows) {
            // Fields are code, stream name, link and date. The -1 limit keeps trailing empty
            // strings, so f[3] exists for a row ending in '|'.
            String[] f = row.split("\\|", -1);
            html.append("<table>");
            if (!f[0].isEmpty()) html.append("<tr><td>").append(f[0]).append("</td></tr>");
            html.append("<tr><td><a href=\"").append(f[2]).append("\">").append(f[1]).append("</a></td></tr>");
            if (!f[3].isEmpty()) html.append("<tr><td>").append(f[3]).append("</td></tr>");
            html.append("</table>");
        }
        return html.append("</div></body></html>").toString();
    }

    /**
     * Five tables in page order: the third has no date and the fourth no code.
     */
    static final String PAGE = page("S02|B.Sc. Information Technology Sem VI|/19/bscit6.pdf|10/05/2019",
            "T87|Master of Computer Application Sem II|/19/mca2.pdf|12/06/2019",
            "S02|B.Sc. Information Technology Sem V|/19/bscit5.pdf|",
            "|B.Com Sem I|/19/bcom1.pdf|01/04/2019",
            "A10|Master of Computer Application Sem IV|/19/mca4.pdf|20/07/2019");

    private MainActivity activity;
    private View results;

    private RecyclerView list() {
        return results.findViewById(R.id.recycler_view);
    }

    private SwipeRefreshLayout refresh() {
        return results.findViewById(R.id.swipe_to_refresh);
    }

    private void open() {
        show(TestServer.agreedMain(new Intent()));
    }

    private Fragment show(MainActivity shown) {
        activity = shown;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Results) {
                results = f.getView();
                return f;
            }
        }
        return null;
    }

    private void openWithRows(int rows) {
        open();
        // A row count alone is not enough. The list must also have laid out children and the
        // spinner must have stopped, or row views could be read too early.
        waitFor(() -> list().getAdapter().getItemCount() == rows && list().getChildCount() > 0 && !refresh().isRefreshing());
    }

    /**
     * Joins serial number, stream, exam code and date with '|' so one assertEquals checks all
     * four.
     */
    static String row(RecyclerView list, int position) {
        View row = TestServer.rowView(list, position);
        return TestServer.text(row, R.id.result_serial_num) + "|" + TestServer.text(row, R.id.stream) + "|"
                + TestServer.text(row, R.id.examcode) + "|" + TestServer.text(row, R.id.rsdate);
    }

    @Test
    public void rowsNewestFirstWithCarriedCodeAndDateAndFabScrollsTheShownPageUp() {
        server.page("/", PAGE);
        openWithRows(5);
        // Missing fields are filled from the preceding page entry: entry 3 takes 12/06/2019 from
        // entry 2, and entry 4 takes S02 from entry 3. Rows are then ordered by date, latest
        // first, and each keeps its page position as serial number. Entry 3 ties with entry 2 and
        // comes before it; entry 4, the oldest, comes last.
        assertEquals("5|Master of Computer Application Sem IV|A10|20/07/2019", row(list(), 0));
        assertEquals("3|B.Sc. Information Technology Sem V|S02|12/06/2019", row(list(), 1));
        assertEquals("2|Master of Computer Application Sem II|T87|12/06/2019", row(list(), 2));
        assertEquals("1|B.Sc. Information Technology Sem VI|S02|10/05/2019", row(list(), 3));
        assertEquals("4|B.Com Sem I|S02|01/04/2019", row(list(), 4));

        String[] rows = new String[40];
        // 40 rows, enough to scroll; i % 10 spreads the years from 2010 to 2019.
        for (int i = 0; i < rows.length; i++) rows[i] = "S0" + i + "|Stream " + i + "|/r/" + i + ".pdf|01/01/20" + (10 + i % 10);
        server.page("/", page(rows));
        // The spinner is set by hand and the refresh listener is called through
        // TestServer.onRefresh instead of a swipe.
        refresh().setRefreshing(true);
        TestServer.onRefresh(refresh());
        waitFor(() -> list().getAdapter().getItemCount() == 40 && !refresh().isRefreshing());
        list().scrollToPosition(39);
        LinearLayoutManager manager = (LinearLayoutManager) list().getLayoutManager();
        waitFor(() -> manager.findFirstVisibleItemPosition() > 0);
        // On the shown Results page the up button scrolls back until row 0 is fully visible.
        activity.findViewById(R.id.fab_up).performClick();
        waitFor(() -> manager.findFirstCompletelyVisibleItemPosition() == 0);

        server.page("/reval/", RevalTest.YEARS).page("/results-of-revaluation-cases-2019/", RevalTest.Y2019);
        // Type 1 opens on the Reval page, so the reval pages are served as well. The Results list
        // still loads, but here the up button must leave that off-screen list where it is.
        show(TestServer.agreedMain(new Intent().putExtra("fromNotification", true).putExtra("type", 1)));
        waitFor(() -> list().getAdapter().getItemCount() == 40 && list().getChildCount() > 0);
        list().scrollToPosition(39);
        LinearLayoutManager hidden = (LinearLayoutManager) list().getLayoutManager();
        waitFor(() -> hidden.findFirstVisibleItemPosition() > 0);
        activity.findViewById(R.id.fab_up).performClick();
        // Two seconds of looper time pass before checking, so any scroll would already have run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(hidden.findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void refreshLoadsTheChangedPageAndANewViewTakesOverTheList() {
        server.page("/", PAGE);
        openWithRows(5);
        server.page("/", page("C01|Commerce Sem III|/19/com3.pdf|02/02/2020"));
        refresh().setRefreshing(true);
        TestServer.onRefresh(refresh());
        waitFor(() -> list().getAdapter().getItemCount() == 1 && !refresh().isRefreshing());
        assertEquals("1|Commerce Sem III|C01|02/02/2020", row(list(), 0));

        Fragment page = show(activity);
        ResultViewModel model = ViewModelProviders.of(page).get(ResultViewModel.class);
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        // After detach the fragment has no view, and neither LiveData of its ViewModel may keep an
        // observer.
        assertFalse(model.getResultList().hasObservers() || model.getNetworkState().hasObservers());
        // Re-attaching builds a new view, found again by show, which must show the same one-row
        // list.
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        show(activity);
        waitFor(() -> list().getAdapter().getItemCount() == 1);
    }

    @Test
    public void offlineServerDownAndOtherFailuresShowTheirSnackbars() throws Exception {
        // Offline, the check-internet snackbar appears and the server receives no request.
        TestServer.online(false);
        open();
        waitFor(() -> !refresh().isRefreshing());
        assertEquals(activity.getString(R.string.check_internet), TestServer.snackbar(activity));
        assertEquals(0, server.server.getRequestCount());
        TestServer.online(true);

        // A redirect to an unresolvable host yields the server-down snackbar, whose action opens
        // the site in a view intent.
        server.answer("/", new MockResponse().setResponseCode(302).setHeader("Location", "http://no-such-host.invalid/"));
        open();
        waitFor(() -> TestServer.snackbar(activity) != null && !refresh().isRefreshing());
        assertEquals(activity.getString(R.string.server_down), TestServer.snackbar(activity));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("http://www.mumresults.in"), site.getData());

        // An HTTP 500 gives the unknown-error snackbar, not server-down.
        server.answer("/", new MockResponse().setResponseCode(500));
        open();
        waitFor(() -> TestServer.snackbar(activity) != null && !refresh().isRefreshing());
        assertEquals(activity.getString(R.string.unknown_error), TestServer.snackbar(activity));

        // With the server closed the connection itself fails, which is also reported as an unknown
        // error.
        server.close();
        open();
        waitFor(() -> TestServer.snackbar(activity) != null && !refresh().isRefreshing());
        assertEquals(activity.getString(R.string.unknown_error), TestServer.snackbar(activity));
    }

    /**
     * Expands the search view and types the query without submitting. 300 ms of looper time then
     * pass before the results are read.
     */
    private void search(String query) {
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        search.setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /**
     * Codes of the items the adapter currently shows, in display order, separated by spaces.
     */
    private String shownCodes() {
        StringBuilder codes = new StringBuilder();
        for (Object item : ((FlexibleResultAdapter) list().getAdapter()).getCurrentItems()) {
            codes.append(((ResultItem) item).getCode()).append(' ');
        }
        return codes.toString().trim();
    }

    @Test
    public void searchByStreamWithShortcutsEmptyViewAndRefreshOff() {
        server.page("/", PAGE);
        openWithRows(5);
        View empty = results.findViewById(R.id.empty_view_incl);
        // "sem v" matches Sem V and Sem VI but not Sem IV, ignoring case. While a query is active,
        // pull-to-refresh is off.
        search("sem v");
        assertEquals("S02 S02", shownCodes());
        assertFalse(refresh().isEnabled());
        // "mc" contains no letters that appear in that order in the stream names, yet it gives the
        // two Master of Computer Application rows.
        search("mc");
        assertEquals("A10 T87", shownCodes());
        search("mca");
        assertEquals("A10 T87", shownCodes());
        // S02 S02 S02 covers every S02 row, including the B.Com row whose code was carried from
        // entry 3.
        search("bsci");
        assertEquals("S02 S02 S02", shownCodes());
        search("bscit");
        assertEquals("S02 S02 S02", shownCodes());
        assertEquals(View.GONE, empty.getVisibility());
        // No match empties the adapter and shows the empty view. Clearing the query restores all
        // five rows, hides the empty view and turns refresh back on.
        search("zzz");
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        search("");
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(refresh().isEnabled());
    }

    @Test
    public void viewOpensThePdfOrToastsWithoutAViewer() {
        server.page("/", PAGE);
        openWithRows(5);
        // Display position 2 is entry 2. Its relative link must come back resolved against the
        // site and opened as a PDF view intent.
        TestServer.rowView(list(), 2).findViewById(R.id.btn_view).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.mumresults.in/19/mca2.pdf"), view.getData());
        assertEquals("application/pdf", view.getType());

        // With unresolvable intents refused, the same click starts nothing and shows a toast
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestServer.rowView(list(), 2).findViewById(R.id.btn_view).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Google drive is not installed.", ShadowToast.getTextOfLatestToast());
    }

    static ShadowDownloadManager downloads(MainActivity activity) {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Downloads the given row's file: at once when permitted, else through the dialog and the result. */
    static void download(MainActivity activity, RecyclerView list, int position, String link, String name) {
        View button = TestServer.rowView(list, position).findViewById(R.id.btn_dl);
        // Granted: one click enqueues one request at once, for the row's link, saved under name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        assertEquals(1, downloads(activity).getRequestCount());
        assertEquals(Uri.parse(link), shadowOf(downloads(activity).getRequest(0)).getUri());
        assertEquals(name, shadowOf(downloads(activity).getRequest(0)).getDestination().getLastPathSegment());

        // Denied with no rationale due, the click shows the explanation dialog; OK then requests
        // the permission with code 123.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.api23plus_allow_storage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denied result enqueues nothing. A granted result with the same code starts the pending
        // download for the same link, so the count becomes 2.
        activity.onRequestPermissionsResult(123, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, downloads(activity).getRequestCount());
        activity.onRequestPermissionsResult(123, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, downloads(activity).getRequestCount());
        assertEquals(Uri.parse(link), shadowOf(downloads(activity).getRequest(1)).getUri());
    }

    @Test
    public void downloadWithPermissionOrAfterTheGrantThroughMainActivity() {
        server.page("/", PAGE);
        openWithRows(5);
        download(activity, list(), 2, "http://www.mumresults.in/19/mca2.pdf", "mca2.pdf");
    }

    @Test
    public void grantAfterNightModeReachesTheShownPage() {
        server.page("/", PAGE);
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).putLatestDisclaimerAgreed("1.1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Night mode recreates MainActivity, and the grant must still reach the Results page of
        // the new instance.
        shadowOf(controller.get()).clickMenuItem(R.id.night_mode);
        shadowOf(Looper.getMainLooper()).idle();
        show(controller.get());
        waitFor(() -> list().getAdapter().getItemCount() == 5 && list().getChildCount() > 0);
        download(activity, list(), 2, "http://www.mumresults.in/19/mca2.pdf", "mca2.pdf");
    }
}

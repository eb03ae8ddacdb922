/*
 * Drives the revaluation screen of MainActivity under Robolectric against the local mock server. A
 * year index page lists year links, and each year page holds tabbed groups of result links. The
 * tests cover the bottom-sheet year picker, the grouped list, search filtering, view and download
 * intents, and failed loads. Each test registers pages first and then calls open(), and waitFor
 * pumps the main looper until the asynchronous loads reach the adapters. shown() flattens the list
 * into one string for comparison.
 */
package com.meltavo.result.tracker;

import static com.meltavo.result.tracker.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meltavo.result.tracker.activity.MainActivity;
import com.meltavo.result.tracker.adapter.FlexibleResultAdapter;
import com.meltavo.result.tracker.fragment.Reval;
import com.meltavo.result.tracker.items.RevalItem;
import com.meltavo.result.tracker.items.RevalSubItem;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevalTest {
    /**
     * Absolute links in the pages point back at the mock server, so following a year link requests
     * a path the test registered.
     */
    static final String BASE = "http://127.0.0.1:" + TestServer.PORT;
    /**
     * The About link sits between the two year links but does not become a year: the tests expect
     * exactly two sheet entries, with 2019 first.
     */
    static final String YEARS = "<div class=\"gdl-page-content\">"
            + "<a href=\"" + BASE + "/results-of-revaluation-cases-2019/\">Result of Revaluation cases for 2019</a>"
            + "<a href=\"/about/\">About</a>"
            + "<a href=\"" + BASE + "/results-of-revaluation-cases-2018/\">Result of Revaluation cases for 2018</a></div>";
    private TestServer server;
    private MainActivity activity;
    private View reval;

    @Before
    public void setUp() throws Exception {
        TestServer.freshPrefs();
        server = new TestServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** A year's page: one tab per "title=link text@href;link text@href". */
    static String year(String... tabs) {
        // Tab i's title is the i-th title item, and its links sit in the content item with
        // data-tab i. Titles and link texts must not contain '=', ';' or '@', since those split
        // the spec. Example: "Arts=B.A. Sem I 01.02.2018@/f/ba1.pdf" gives the title Arts and one
        // paragraph link to /f/ba1.pdf with text B.A. Sem I 01.02.2018.
        StringBuilder titles = new StringBuilder("<ul class=\"gdl-tab-title\">");
        StringBuilder contents = new StringBuilder("<ul class=\"gdl-tab-content\">");
        for (int i = 0; i < tabs.length; i++) {
            String[] tab = tabs[i].split("=");
            titles.append("<li><a>").append(tab[0]).append("</a></li>");
            contents.append("<li data-tab=\"").append(i).append("\">");
            for (String link : tab[1].split(";")) {
                String[] f = link.split("@");
                contents.append("<p><a href=\"").append(f[1]).append("\">").append(f[0]).append("</a></p>");
            }
            contents.append("</li>");
        }
        return "<div class=\"gdl-tab\">" + titles + "</ul>" + contents + "</ul></div>";
    }

    /**
     * Two groups holding three links, so the 2019 list has five rows. The dotted date in each link
     * text shows up as 12/03/2019 and is cut from the stream text.
     */
    static final String Y2019 = year("Commerce=B.Com Sem V 12.03.2019@/f/bcom5.pdf;B.Com Sem VI 14.03.2019@/f/bcom6.pdf",
            "Science=B.Sc. IT Sem V 02.04.2019@https://files.example/bscit5.pdf");
    static final String Y2018 = year("Arts=B.A. Sem I 01.02.2018@/f/ba1.pdf");

    private void open() {
        // activity and reval are reassigned on each call, so a test can reopen the screen after
        // changing what the server answers.
        activity = TestServer.agreedMain(new Intent().putExtra("fromNotification", true).putExtra("type", 1));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Reval) reval = f.getView();
        }
    }

    private RecyclerView list() {
        return reval.findViewById(R.id.recycler_view);
    }

    private RecyclerView years() {
        // The year list lives in the activity's bottom sheet, not in the fragment's view.
        return activity.findViewById(R.id.bottom_sheet_rview);
    }

    private SwipeRefreshLayout refresh() {
        return reval.findViewById(R.id.swipe_to_refresh);
    }

    private String header() {
        return ((TextView) activity.findViewById(R.id.bottom_sheet_select_year)).getText().toString();
    }

    /** The shown rows: a group's title, or a link row's "serial name date link". */
    private String shown() {
        // A group row prints as [title] and a link row as serial, trimmed stream, date and link,
        // each followed by a space. An empty date leaves two spaces, as in the Notice row.
        StringBuilder rows = new StringBuilder();
        for (Object item : ((FlexibleResultAdapter) list().getAdapter()).getCurrentItems()) {
            if (item instanceof RevalItem) rows.append('[').append(((RevalItem) item).getTitle()).append("] ");
            else {
                RevalSubItem sub = (RevalSubItem) item;
                rows.append(sub.getSno()).append(' ').append(sub.getStream().trim()).append(' ').append(sub.getDate())
                        .append(' ').append(sub.getLink()).append(' ');
            }
        }
        return rows.toString().trim();
    }

    private void openWithGroups() {
        server.page("/reval/", YEARS).page("/results-of-revaluation-cases-2019/", Y2019)
                .page("/results-of-revaluation-cases-2018/", Y2018);
        open();
        // Five items are the two 2019 groups plus their three links. Waiting for the spinner to
        // stop shows the load has finished, not merely begun.
        waitFor(() -> list().getAdapter().getItemCount() == 5 && !refresh().isRefreshing());
    }

    @Test
    public void yearsFillTheSheetFirstSelected() {
        openWithGroups();
        assertEquals("2019", header().trim());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_sheet_pbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_sheet_select_year_arrow).getVisibility());
        assertEquals(2, years().getAdapter().getItemCount());
        // The adapter count is known before the RecyclerView lays out its children, so the child
        // views are waited for separately.
        waitFor(() -> years().getChildCount() == 2);
        assertEquals("2018", ((TextView) years().getChildAt(1)).getText().toString().trim());
        assertTrue(years().getChildAt(0).isActivated());
        assertFalse(years().getChildAt(1).isActivated());
    }

    @Test
    public void groupsOfTheFirstYear() {
        openWithGroups();
        // Serial numbers count down within a group: Commerce's two links read 2 then 1, and the
        // lone Science link reads 1.
        assertEquals("[Commerce] 2 B.Com Sem V 12/03/2019 /f/bcom5.pdf 1 B.Com Sem VI 14/03/2019 /f/bcom6.pdf "
                + "[Science] 1 B.Sc. IT Sem V 02/04/2019 https://files.example/bscit5.pdf", shown());
        View row = TestServer.rowView(list(), 1);
        assertEquals("B.Com Sem V", TestServer.text(row, R.id.stream).trim());
        assertEquals("12/03/2019", TestServer.text(row, R.id.rsdate));
        assertEquals("Commerce", ((TextView) TestServer.rowView(list(), 0)).getText().toString());

        // The extra content list has a tab index with no title and a link outside any paragraph.
        // After the refresh it adds an untitled group and an undated row, so 5 + 2 = 7 items.
        server.page("/results-of-revaluation-cases-2019/", Y2019
                + "<ul class=\"gdl-tab-content\"><li data-tab=\"2\"><a href=\"/f/n.pdf\">Notice</a></li></ul>");
        TestServer.onRefresh(refresh());
        waitFor(() -> list().getAdapter().getItemCount() == 7);
        assertTrue(shown().endsWith("[] 1 Notice  /f/n.pdf"));
    }

    @Test
    public void anotherYearFromTheSheet() {
        openWithGroups();
        BottomSheetBehavior behavior = activity.getBehavior();
        // Tapping the header expands the sheet and tapping the arrow collapses it; the third tap
        // reopens it before a year is chosen.
        activity.findViewById(R.id.bottom_sheet_select_year).performClick();
        waitFor(() -> behavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        activity.findViewById(R.id.bottom_sheet_select_year_arrow).performClick();
        waitFor(() -> behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        activity.findViewById(R.id.bottom_sheet_select_year).performClick();
        waitFor(() -> behavior.getState() == BottomSheetBehavior.STATE_EXPANDED && years().getChildCount() == 2);

        // Choosing the year already selected must send no request and leave the sheet open.
        int requests = server.server.getRequestCount();
        years().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.server.getRequestCount());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());

        // Choosing 2018 loads one group with one link, two items, collapses the sheet and moves
        // the highlight to the second entry.
        years().getChildAt(1).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 2 && !refresh().isRefreshing()
                && behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals("[Arts] 1 B.A. Sem I 01/02/2018 /f/ba1.pdf", shown());
        assertEquals("2018", header().trim());
        assertTrue(years().getChildAt(1).isActivated());
        assertFalse(years().getChildAt(0).isActivated());
    }

    @Test
    public void searchKeepsMatchesUnderTheirGroups() {
        openWithGroups();
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        // IT Sem matches only the Science link, and the match keeps its group header, so two items
        // remain.
        search.setQuery("IT Sem", false);
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("[Science] 1 B.Sc. IT Sem V 02/04/2019 https://files.example/bscit5.pdf", shown());
        // Lower-case sem vi still matches B.Com Sem VI, while the Sem V rows lack the i.
        search.setQuery("sem vi", false);
        waitFor(() -> shown().equals("[Commerce] 1 B.Com Sem VI 14/03/2019 /f/bcom6.pdf"));
        // Pull-to-refresh stays disabled while a query is active and comes back once the query is
        // cleared.
        assertFalse(refresh().isEnabled());
        search.setQuery("", false);
        waitFor(() -> list().getAdapter().getItemCount() == 5);
        assertTrue(refresh().isEnabled());
    }

    @Test
    public void viewAndDownloadUseTheLinkAsItStands() {
        openWithGroups();
        // Position 4 is the Science link, whose href is already absolute, so the view intent
        // carries it unchanged.
        TestServer.rowView(list(), 4).findViewById(R.id.btn_view).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://files.example/bscit5.pdf"), view.getData());
        assertEquals("application/pdf", view.getType());
        ResultsTest.download(activity, list(), 4, "https://files.example/bscit5.pdf", "bscit5.pdf");
    }

    @Test
    public void offlineYearPageFailureAndRefreshBeforeYears() throws Exception {
        // With no active network, the header reads Error, the check_internet snackbar shows and
        // the progress bar hides.
        TestServer.online(false);
        open();
        waitFor(() -> "Error".equals(header()));
        assertEquals(activity.getString(R.string.check_internet), TestServer.snackbar(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_sheet_pbar).getVisibility());
        TestServer.online(true);

        // The index loads but the first year's page answers 500, giving unknown_error while 2019
        // stays selected.
        server.page("/reval/", YEARS).answer("/results-of-revaluation-cases-2019/", new MockResponse().setResponseCode(500));
        open();
        waitFor(() -> TestServer.snackbar(activity) != null && !refresh().isRefreshing());
        assertEquals(activity.getString(R.string.unknown_error), TestServer.snackbar(activity));
        assertEquals("2019", header().trim());

        // This answer replaces the /reval/ page, so no years load. The adapter may never be set,
        // so null counts as zero.
        server.answer("/reval/", new MockResponse().setResponseCode(500));
        open();
        waitFor(() -> TestServer.snackbar(activity) != null && !refresh().isRefreshing());
        assertEquals(0, years().getAdapter() == null ? 0 : years().getAdapter().getItemCount());
        server.page("/reval/", YEARS).page("/results-of-revaluation-cases-2019/", Y2019);
        // A refresh before any year loaded must fetch the index exactly once more and fill the
        // sheet with both years.
        int yearRequests = server.requests("/reval/");
        TestServer.onRefresh(refresh());
        waitFor(() -> years().getAdapter() != null && years().getAdapter().getItemCount() == 2);
        assertEquals(yearRequests + 1, server.requests("/reval/"));
    }
}

/*
 * Runs WelcomeActivity under Robolectric. The tests cover the splash animation and title fade
 * before MainActivity starts, and the two-slide intro with its skip, next and start buttons and
 * page dots. They also cover the stream-code slide, whose ChooseStream fragment loads a JSON list
 * from the mock server, filters it by search and reloads on refresh. Each test starts its own
 * TestServer and closes it afterwards. The stream tests register the STREAMS answer before
 * launching, so the slide's first load finds it.
 */
package com.meltavo.result.tracker;

import static com.meltavo.result.tracker.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.meltavo.result.tracker.activity.MainActivity;
import com.meltavo.result.tracker.activity.WelcomeActivity;
import com.meltavo.result.tracker.fragment.ChooseStream;
import com.meltavo.result.tracker.network.NetworkState;
import com.meltavo.result.tracker.viewmodel.ChooseStreamViewModel;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    static final String STREAMS = "/stream/streams.json";
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Each row is id|code|long name|short name, and the pipe is escaped because split takes a
     * regex. Values are not JSON-escaped, so they must not hold quotes or pipes. Example:
     * 7|C01|Commerce|BCom gives one object under codes with id 7 and stream_code C01.
     */
    private static String streams(String... rows) {
        StringBuilder json = new StringBuilder("{\"codes\":[");
        for (int i = 0; i < rows.length; i++) {
            String[] f = rows[i].split("\\|");
            json.append(i > 0 ? "," : "").append(String.format(
                    "{\"id\":\"%s\",\"stream_code\":\"%s\",\"subj_long\":\"%s\",\"subj_short\":\"%s\"}", f[0], f[1], f[2], f[3]));
        }
        return json.append("]}").toString();
    }

    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    private static String nextStarted(WelcomeActivity activity) {
        // Robolectric hands out each started intent once, so a later call returns null unless
        // another activity started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void animationPlaysOnceThenTitleFadesInAndMainScreenOpens() {
        // Pausing the choreographer ties animation frames to the looper clock that the test
        // advances by hand.
        ShadowChoreographer.setPaused(true);
        WelcomeActivity activity = launch();
        waitFor(() -> activity.findViewById(R.id.animation_view) != null
                && ((LottieAnimationView) activity.findViewById(R.id.animation_view)).getComposition() != null);
        LottieAnimationView animation = activity.findViewById(R.id.animation_view);
        TextView title = activity.findViewById(R.id.tv_app_title);
        // A repeat count of 0 means the animation plays once. The title starts fully transparent
        // and no screen has started yet.
        assertEquals(0, animation.getRepeatCount());
        assertEquals(0f, title.getAlpha(), 0f);
        assertNull(nextStarted(activity));

        // Up to 40 steps of 100 ms, four seconds of looper time, stopping as soon as the title is
        // fully opaque.
        for (int i = 0; i < 40 && title.getAlpha() < 1f; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(animation.isAnimating());
        assertEquals(1f, title.getAlpha(), 0f);
        // The end of the fade does not yet open the main screen. Another 600 ms of clock time is
        // enough for MainActivity to start and the splash to finish.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipNextAndStartWithOneDotPerSlide() {
        WelcomeActivity activity = launch();
        // Skip starts MainActivity straight from the first slide.
        activity.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));

        activity = launch();
        TextView next = activity.findViewById(R.id.btn_next);
        // Two dots mean two slides, so one Next reaches the last slide: the button reads Start and
        // Skip hides.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Start", next.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_skip).getVisibility());
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        assertEquals(2, dots.getChildCount());
        // The dot colours are indexed by the current slide, here 1: dot 1 takes the active colour
        // and dot 0 the inactive one.
        int[] active = activity.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = activity.getResources().getIntArray(R.array.array_dot_inactive);
        assertEquals(inactive[1], ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        assertEquals(active[1], ((TextView) dots.getChildAt(1)).getCurrentTextColor());
        assertFalse(activity.isFinishing());

        // On the last slide the button starts MainActivity and finishes the intro.
        next.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    private ChooseStream streamSlide(WelcomeActivity activity) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseStream) return (ChooseStream) f;
        }
        throw new AssertionError("no stream slide");
    }

    @Test
    public void streamCodesListSearchAndRefresh() {
        server.page(STREAMS, streams("1|S02|Science Information Technology|BSc IT",
                "2|T87|Master of Computer Application|MCA", "3|A10|Arts History|BA"));
        WelcomeActivity activity = launch();
        View slide = streamSlide(activity).getView();
        RecyclerView list = slide.findViewById(R.id.recycler_view);
        SwipeRefreshLayout refresh = slide.findViewById(R.id.swipe_to_refresh);
        // Waiting on the child count as well ensures the rows are laid out before their views are
        // read.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3 && !refresh.isRefreshing());
        View first = list.getChildAt(0);
        assertEquals("1", TestServer.text(first, R.id.result_serial_num));
        assertEquals("S02", TestServer.text(first, R.id.tv_stream_code));
        assertEquals("Science Information Technology", TestServer.text(first, R.id.tv_subj_long));
        assertEquals("BSc IT", TestServer.text(first, R.id.tv_subj_short));
        assertEquals("T87", TestServer.text(list.getChildAt(1), R.id.tv_stream_code));

        SearchView search = slide.findViewById(R.id.stream_search);
        // Upper-case COMPUTER matches only the MCA long name, so search ignores case. Refresh
        // stays disabled while the list is filtered.
        search.setQuery("COMPUTER", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("T87", TestServer.text(list.getChildAt(0), R.id.tv_stream_code));
        assertFalse(refresh.isEnabled());
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(refresh.isEnabled());

        server.page(STREAMS, streams("7|C01|Commerce|BCom"));
        // onRefresh is invoked directly rather than through a gesture, so the spinner is set by
        // hand. The wait then checks that the load turns it off.
        refresh.setRefreshing(true);
        TestServer.onRefresh(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && !refresh.isRefreshing());
        assertEquals("C01", TestServer.text(list.getChildAt(0), R.id.tv_stream_code));
    }

    @Test
    public void failedAnswerPostsBadUrlOfflineDisconnectedBothStopSpinner() {
        // A 500 answer ends in BAD_URL with the spinner stopped.
        server.answer(STREAMS, new MockResponse().setResponseCode(500));
        WelcomeActivity activity = launch();
        ChooseStream slide = streamSlide(activity);
        ChooseStreamViewModel model = ViewModelProviders.of(slide).get(ChooseStreamViewModel.class);
        SwipeRefreshLayout refresh = slide.getView().findViewById(R.id.swipe_to_refresh);
        waitFor(() -> model.getNetworkState().getValue() == NetworkState.BAD_URL);
        assertFalse(refresh.isRefreshing());

        // A JSON array instead of an object with a codes list also ends in BAD_URL with no rows.
        // Two requests in all show that the refresh reached the server.
        server.page(STREAMS, "[\"not\", \"the list\"]");
        model.getNetworkState().observeForever(state -> { });
        refresh.setRefreshing(true);
        TestServer.onRefresh(refresh);
        waitFor(() -> server.server.getRequestCount() == 2 && !refresh.isRefreshing());
        assertEquals(NetworkState.BAD_URL, model.getNetworkState().getValue());
        assertEquals(0, ((RecyclerView) slide.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Without a network the refresh ends in DISCONNECTED and still stops the spinner. The
        // network is given back afterwards.
        TestServer.online(false);
        refresh.setRefreshing(true);
        TestServer.onRefresh(refresh);
        waitFor(() -> model.getNetworkState().getValue() == NetworkState.DISCONNECTED && !refresh.isRefreshing());
        TestServer.online(true);
    }
}

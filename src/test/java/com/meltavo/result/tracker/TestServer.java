package com.meltavo.result.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.meltavo.result.tracker.activity.MainActivity;
import com.meltavo.result.tracker.fcm.SharedPrefManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RuntimeEnvironment;

/**
 * The university's pages and the stream API for the tests: MockWebServer on 127.0.0.1:18181, the
 * address the build gives AppConst's endpoints, answering each path with what the test set.
 */
public class TestServer {
    public static final int PORT = 18181;
    public final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> responses = new ConcurrentHashMap<>();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    public TestServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                MockResponse response = responses.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start(PORT);
    }

    public TestServer page(String path, String body) {
        return answer(path, new MockResponse().setBody(body));
    }

    public TestServer answer(String path, MockResponse response) {
        responses.put(path, response);
        return this;
    }

    public int requests(String path) {
        return Collections.frequency(new ArrayList<>(paths), path);
    }

    public void close() throws IOException {
        server.shutdown();
    }

    /** Forgets what an earlier test stored (the preferences object outlives the test). */
    public static void freshPrefs() throws Exception {
        Field instance = SharedPrefManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The main screen as its intent starts it, the disclaimer agreed. */
    public static MainActivity agreedMain(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefManager.getInstance(context).putLatestDisclaimerAgreed("1.1");
        intent.setClass(context, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The text of the TextView with this id under the row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What the pull gesture calls. */
    public static void onRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The row at this position, scrolled into view. */
    public static View rowView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the snackbar shown, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static NetworkInfo onlineNetwork;

    /** Takes the active network away, or gives it back. */
    public static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) onlineNetwork = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(online ? onlineNetwork : null);
    }

    /** Runs the main looper, 20 ms of its clock at a time, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

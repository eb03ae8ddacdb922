/*
 * Robolectric tests of MainActivity's own behaviour: the disclaimer gate on start, the disclaimer
 * menu dialog, the day/night switch, the bottom sheet and the search view across pager pages, and
 * which page a notification intent selects. setUp resets preferences before each test. Each test
 * then builds MainActivity itself or takes an already-agreed one from TestServer.agreedMain. The
 * static helpers read the latest dialog, its message text, and whether a context's theme is light.
 */
package com.meltavo.result.tracker;

import static com.meltavo.result.tracker.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meltavo.result.tracker.activity.MainActivity;
import com.meltavo.result.tracker.fcm.SharedPrefManager;
import com.meltavo.result.tracker.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.freshPrefs();
    }

    /**
     * ShadowDialog tracks the most recently shown dialog, so each call returns whichever dialog
     * opened last.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Resolves AppCompat's isLightTheme attribute in the context's theme; non-zero data means
     * light. This tells the day and night themes apart without naming style ids.
     */
    static boolean isLight(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    private static String disclaimer() {
        Context context = RuntimeEnvironment.getApplication();
        return Utils.fromHtml(Utils.getRawText(context, R.raw.disclaimer)).toString();
    }

    @Test
    public void firstStartAgreeBuildsTabsDisagreeCloses() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        AlertDialog dialog = latestDialog();
        // On first start the disclaimer is shown before any tab adapter is set, and the pager has
        // no adapter until the user agrees.
        assertEquals(disclaimer(), message(dialog));
        assertNull(pager.getAdapter());
        // Back must not dismiss the disclaimer, so only its buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click. After that the agreement is stored and both
        // tabs exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPrefManager.getInstance(activity).isLatestDisclaimerAgreed());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Results", pager.getAdapter().getPageTitle(0));
        assertEquals("Reval", pager.getAdapter().getPageTitle(1));

        // Reset so that a dialog left from the first activity is not mistaken for one shown by the
        // second start.
        ShadowDialog.reset();
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, ((ViewPager) next.findViewById(R.id.viewpager)).getAdapter().getCount());

        // Recording the older "1.0" as agreed (the other tests record "1.1") brings the disclaimer
        // back. Declining it finishes the activity, leaves the latest version unagreed and builds
        // no tabs.
        SharedPrefManager.getInstance(next).putLatestDisclaimerAgreed("1.0");
        MainActivity declined = Robolectric.setupActivity(MainActivity.class);
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(declined.isFinishing());
        assertFalse(SharedPrefManager.getInstance(declined).isLatestDisclaimerAgreed());
        assertEquals(null, ((ViewPager) declined.findViewById(R.id.viewpager)).getAdapter());
    }

    @Test
    public void menuDisclaimerShowsTextWithOkOnly() {
        MainActivity activity = TestServer.agreedMain(new Intent());
        shadowOf(activity).clickMenuItem(R.id.disclaimer);
        AlertDialog dialog = latestDialog();
        assertEquals(disclaimer(), message(dialog));
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // The menu copy has only a visible neutral OK button, and closing it leaves the activity
        // running.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    private static int nightIcon(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Reads the resource id the menu icon's drawable was created from, which distinguishes
        // ic_night from ic_day.
        return shadowOf(toolbar.getMenu().findItem(R.id.night_mode_ic).getIcon()).getCreatedFromResId();
    }

    @Test
    public void nightModeFlipsThemeIconAndDialogs() {
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).putLatestDisclaimerAgreed("1.1");
        // The controller is kept because the theme switch recreates the activity, and
        // controller.get() then returns the new instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(isLight(activity));
        assertEquals(R.drawable.ic_night, nightIcon(activity));
        shadowOf(activity).clickMenuItem(R.id.night_mode);
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity dark = controller.get();
        // The switch must produce a new activity instance. The stored choice becomes 1, and a
        // dialog opened afterwards also takes the dark theme.
        assertTrue(dark != activity);
        assertEquals(1, Utils.getThemeChoice(dark));
        assertFalse(isLight(dark));
        assertEquals(R.drawable.ic_day, nightIcon(dark));
        shadowOf(dark).clickMenuItem(R.id.disclaimer);
        assertFalse(isLight(latestDialog().getContext()));
        latestDialog().dismiss();
        // night_mode_ic toggles the theme back just as night_mode switched it.
        shadowOf(dark).clickMenuItem(R.id.night_mode_ic);
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity light = controller.get();
        assertTrue(light != dark);
        assertEquals(0, Utils.getThemeChoice(light));
        assertTrue(isLight(light));
        assertEquals(R.drawable.ic_night, nightIcon(light));
        shadowOf(light).clickMenuItem(R.id.disclaimer);
        assertTrue(isLight(latestDialog().getContext()));
    }

    @Test
    public void sheetFollowsPageAndSearchCollapsesOnPageChangeAndBack() {
        MainActivity activity = TestServer.agreedMain(new Intent());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        BottomSheetBehavior behavior = activity.getBehavior();
        // The sheet is hidden on page 0. It collapses once page 1 is shown, and its peek height
        // matches the height of the top layout after layout.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.getState());

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
        View top = activity.findViewById(R.id.bottom_sheet_top_layout);
        waitFor(() -> top.getHeight() > 0 && behavior.getPeekHeight() == top.getHeight());
        // The page change must also collapse the search view that was expanded before it.
        assertTrue(search.isIconified());

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.getState());

        search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        // The first back press only collapses the open search. The second finishes the activity.
        activity.onBackPressed();
        assertTrue(search.isIconified());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationTypeOneOpensRevalOthersResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fromNotification", true).putExtra("type", 1);
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).putLatestDisclaimerAgreed("1.1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        // A notification intent with type 1 selects page 1 (Reval).
        assertEquals(1, pager.getCurrentItem());

        // newIntent delivers the later intents to the same activity without fromNotification. Type
        // 1 still selects page 1, and any other type, or none, returns to page 0.
        controller.newIntent(new Intent().putExtra("type", 2));
        assertEquals(0, pager.getCurrentItem());
        controller.newIntent(new Intent().putExtra("type", 1));
        assertEquals(1, pager.getCurrentItem());
        controller.newIntent(new Intent());
        assertEquals(0, pager.getCurrentItem());
    }
}

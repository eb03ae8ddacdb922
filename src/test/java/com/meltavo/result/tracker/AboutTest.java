/*
 * Robolectric tests of the About screen, reached the way a user reaches it. setUp resets
 * preferences, takes a MainActivity whose disclaimer is already agreed, clicks the about menu item
 * and launches the activity that click starts, with that intent. The tests read the header at
 * position 0 and the library rows after it through the TestServer helpers. They check each click
 * by the intent the activity's shadow recorded, by the latest dialog, or by the latest toast.
 */
package com.meltavo.result.tracker;

import static com.meltavo.result.tracker.TestServer.text;
import static com.meltavo.result.tracker.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavo.result.tracker.activity.AboutActivity;
import com.meltavo.result.tracker.activity.MainActivity;
import com.meltavo.result.tracker.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private AboutActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.freshPrefs();
        MainActivity main = TestServer.agreedMain(new Intent());
        shadowOf(main).clickMenuItem(R.id.about);
        Intent about = shadowOf(main).getNextStartedActivity();
        // Fails here if the menu item starts some other screen, so later failures point at the
        // About screen itself.
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the list exists before
        // any row is read.
        activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
    }

    private View row(int position) {
        return TestServer.rowView(activity.findViewById(R.id.abt_rview), position);
    }

    @Test
    public void headerThenOneRowPerLibraryInOrder() {
        View header = row(0);
        assertNotNull(((ImageView) header.findViewById(R.id.aboutIcon)).getDrawable());
        assertEquals("Result Tracker", text(header, R.id.aboutName));
        assertEquals("1.4 (5)", text(header, R.id.aboutVersion));
        assertTrue(text(header, R.id.aboutDescription).contains("Developed by"));

        RecyclerView list = activity.findViewById(R.id.abt_rview);
        // 13 rows: the header, the AppCompat row checked field by field, and the 11 libraries
        // named below.
        assertEquals(13, list.getAdapter().getItemCount());
        View appCompat = row(1);
        assertEquals("AppCompat", text(appCompat, R.id.library_name));
        assertEquals("Google", text(appCompat, R.id.library_creator));
        assertEquals("1.0.2", text(appCompat, R.id.library_version));
        assertEquals("Apache License, Version 2.0", text(appCompat, R.id.library_license));
        assertEquals("Collection of compatibility and component libraries of android.",
                text(appCompat, R.id.library_description));
        String[] names = {"ConstraintLayout", "Android lifecyle extensions", "Google Material Library", "Timber",
                "Jsoup", "Retrofit", "Retrofit GSON converter", "Retrofit Okhttp3 logging interceptor",
                "Material dialogs", "FlexibleAdapter", "FlexibleAdapter UI"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(i + 2), R.id.library_name));
        }
        // Row 6 holds names[4]. It carries the MIT licence and is the row the later tests click
        // for both the link and the MIT notice.
        assertEquals("MIT License", text(row(6), R.id.library_license));
    }

    @Test
    public void libraryRowOpensItsLink() {
        // A click on the whole row, not on its licence field, must start a view intent for that
        // library.
        row(6).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://github.com/jhy/jsoup"), intent.getData());
    }

    /**
     * Clicks the licence text of the given row. It expects a dialog titled with the licence name
     * whose body matches the raw resource rendered through Utils.fromHtml, so the two are compared
     * as displayed text rather than raw HTML. The dialog is dismissed so that none is left open
     * before the next call.
     */
    private void assertLicenceDialog(int position, String title, int raw) {
        row(position).findViewById(R.id.library_license).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(Utils.fromHtml(Utils.getRawText(activity, raw)).toString(),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
    }

    @Test
    public void licenceOpensItsNotice() {
        assertLicenceDialog(6, "MIT License", R.raw.mit_license);
        assertLicenceDialog(1, "Apache License, Version 2.0", R.raw.apache_license_2_0);
    }

    @Test
    public void socialLinksOpenOrToast() {
        View header = row(0);
        int[] ids = {R.id.logo_fb, R.id.logo_ig, R.id.logo_tg, R.id.logo_twt, R.id.logo_wa};
        String[] words = {"Facebook", "Instagram", "Telegram", "Twitter", "WhatsApp"};
        String[] links = {"https://www.facebook.com/exampleco", "https://www.instagram.com/exampleco",
                "https://t.me/exampleco", "https://www.twitter.com/exampleco", "https://app.example/join-whatsapp-group/"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(words[i], text(header, ids[i]));
            header.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(links[i]), intent.getData());
        }
        // checkActivities(true) makes the shadow application refuse intents that no activity
        // resolves, so the same click must now start nothing and show the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        header.findViewById(R.id.logo_fb).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No app found to open this link.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upFinishes() {
        Toolbar toolbar = activity.findViewById(R.id.incl_toolbar);
        // The navigation button is found by its type among the toolbar's children rather than by
        // id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Finishing is awaited through TestServer.waitFor rather than asserted at once.
        waitFor(activity::isFinishing);
    }
}

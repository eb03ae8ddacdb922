/*
 * Keeps one process-wide wrapper over a private SharedPreferences file and uses it to record which
 * disclaimer version the user agreed to. A caller stores a version string, and the check reports
 * true only when the stored string equals the built-in latest version.
 */
package com.meltavo.result.tracker.fcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One instance over the app's preferences; remembers which disclaimer version was agreed to.
 */
public class SharedPrefManager {
    private static final String PREFS_NAME = "result_tracker_prefs";
    private static final String KEY_DISCLAIMER_AGREED = "disclaimerAgreed";
    private static final String LATEST_DISCLAIMER = "1.1";
    private static SharedPrefManager instance;
    private final SharedPreferences preferences;

    private SharedPrefManager(Context context) {
        // The application context is taken so that the singleton does not hold on to the Activity
        // or other short-lived context it was given.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new SharedPrefManager(context);
        }
        return instance;
    }

    public void putLatestDisclaimerAgreed(String version) {
        // Any string is stored as given; apply writes to disk asynchronously.
        preferences.edit().putString(KEY_DISCLAIMER_AGREED, version).apply();
    }

    public boolean isLatestDisclaimerAgreed() {
        // With nothing stored the default is null and the result is false; a stored "1.0" also
        // gives false, and only "1.1" gives true.
        return LATEST_DISCLAIMER.equals(preferences.getString(KEY_DISCLAIMER_AGREED, null));
    }
}

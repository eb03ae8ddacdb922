/*
 * Installs Timber's debug tree when the process starts, so Timber log calls anywhere in the app
 * reach logcat.
 */
package com.meltavo.result.tracker.app;

import android.app.Application;

import timber.log.Timber;

public class ResultTrackerApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new Timber.DebugTree());
    }
}

/*
 * Static helpers the screens share: a theme choice kept in the default shared preferences and
 * applied to an activity, raw resource text read as UTF-8, HTML turned into styled text, a check
 * for an active network, long snackbars with an optional browser action, and a storage-permission
 * gate in front of DownloadManager downloads. askStoragePermission either calls downloadFile at
 * once or leaves the download to the activity's permission callback, matched by
 * REQUEST_CODE_ASK_PERMISSIONS. The only state is the stored theme int.
 */
package com.meltavo.result.tracker.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.material.snackbar.Snackbar;
import com.meltavo.result.tracker.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Theme choice, raw texts, connectivity, snackbars and the storage permission before a download.
 */
public class Utils {

    /**
     * Permission results with this request code start the pending download (Results and Reval).
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * getThemeChoice and setThemeChoice must both read and write the int under this key.
     */
    private static final String KEY_THEME_CHOICE = "themeChoice";

    /**
     * 0 is the light theme (the default), 1 the dark one.
     */
    public static int getThemeChoice(Context context) {
        // A missing key gives 0, so a fresh install starts on the light theme.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_THEME_CHOICE, 0);
    }

    public static void setThemeChoice(Context context, int choice) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a getThemeChoice right after this already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_THEME_CHOICE, choice).apply();
    }

    /**
     * Must run before super.onCreate so the layouts take the chosen theme.
     */
    public static void setTheme(Activity activity) {
        // Any value other than 1 falls back to AppTheme; for example, a stored 2 gives the light
        // theme.
        activity.setTheme(getThemeChoice(activity) == 1 ? R.style.AppTheme_Dark : R.style.AppTheme);
    }

    public static String getRawText(Context context, int rawRes) {
        // try-with-resources closes the stream both after a full read and after an IOException.
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in chunks until read returns -1; for example, a 10000-byte file takes reads
            // of 4096, 4096 and 1808 bytes.
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            // Decoding once, after every chunk is in, keeps a multi-byte UTF-8 character that
            // straddles two chunks intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failed read gives an empty string instead of throwing.
            return "";
        }
    }

    public static Spanned fromHtml(String html) {
        // Legacy mode puts a blank line (two newlines) between block elements such as paragraphs.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline instead of throwing.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is only connecting, gives false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static Snackbar showSnackbar(CoordinatorLayout cdl, int message) {
        Snackbar snackbar = Snackbar.make(cdl, message, Snackbar.LENGTH_LONG);
        snackbar.show();
        return snackbar;
    }

    /**
     * The snackbar's action opens url in a browser.
     */
    public static Snackbar showSnackbar(final CoordinatorLayout cdl, int message, final String url) {
        // The action starts an ACTION_VIEW intent for the parsed url from the layout's own
        // context.
        Snackbar snackbar = Snackbar.make(cdl, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.open_site, v -> cdl.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        snackbar.show();
        return snackbar;
    }

    /**
     * If permission is already granted, the download starts at once; otherwise permission is
     * requested, and the result reaches the activity's onRequestPermissionsResult.
     */
    public static void askStoragePermission(final Activity activity, String link, String name) {
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download starts here only when the permission is already granted; in both other
        // branches it waits for the activity's onRequestPermissionsResult.
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // When no rationale is due, the explanation dialog is shown first, and the request is
            // made only if the user presses OK.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showMessageOKCancel(activity, activity.getString(R.string.api23plus_allow_storage),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        });
                // Returning stops the direct request below, so the system prompt appears only
                // after OK.
                return;
            }
            // The rationale case asks the system straight away, with no dialog of its own.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);

        } else downloadFile(activity, link, name);
    }

    private static void showMessageOKCancel(Activity activity, String message, DialogInterface.OnClickListener okListener) {
        // Cancel has no listener, so it only closes the dialog: no request is made and no download
        // starts.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Saves link as name in the public Downloads folder, with a notification.
     */
    public static void downloadFile(Activity activity, String link, String name) {
        // name serves as both the notification title and the file name under Downloads.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        // After enqueue the system DownloadManager carries out the transfer on its own; the id it
        // returns is not kept.
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}

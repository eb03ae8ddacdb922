/*
 * start drives the whole run. It resolves the launcher intent and steps the main looper in 50 ms
 * slices. After each slice it swaps in any newly started activity through launch and tears down
 * the previous one if that one was finishing. At the end printTexts walks the front window's
 * views, which are drawn into an ARGB bitmap. A showing dialog is drawn centred on top before the
 * bitmap is compressed to PNG.
 */
package com.meltavo.result.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test (the test command leaves it out by its name): Robolectric stands for the
 * phone, launches the manifest's launcher activity, runs the main looper for some seconds of app
 * time, starting each activity the app starts and finishing each it finishes, then prints the
 * texts of the screen in front and writes it to target/screen.png. start.sh runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> front = launch(launcher);
        // 160 slices of 50 ms make the 8 s. getNextStartedActivity takes one intent per slice, so
        // several starts in a row are picked up over the following slices.
        for (int ms = 0; ms < 8000; ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // idleFor moves only the main looper's clock; the real 10 ms sleep lets work on other
            // threads progress between slices.
            Thread.sleep(10);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                ActivityController<? extends Activity> previous = front;
                front = launch(started);
                // A previous activity that is not finishing stays created underneath the new one.
                if (previous.get().isFinishing()) previous.pause().stop().destroy();
            }
        }
        Activity activity = front.get();
        System.out.println("Screen in front: " + activity.getClass().getSimpleName());
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            printTexts(window);
            // The dialog's decor view has its own size, so the canvas is shifted by half of each
            // size difference to centre it over the screen.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so every started intent must name
        // an explicit component; an implicit one has a null component here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void printTexts(View view) {
        // Hidden or gone subtrees are skipped whole, and empty texts are not printed; the order is
        // depth-first.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

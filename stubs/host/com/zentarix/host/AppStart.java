// Host part: the start runner, a short host that starts the app in Robolectric (no device here).
package com.zentarix.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarix.stubs.backend.BackendServer;
import com.zentarix.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner: Robolectric stands in for the device, so this short host starts the app
 * there. It starts the backend stand-in and points the app at it, registers the calendar
 * stand-in, starts LauncherActivity as the launcher (or a deep link) would, and hands each
 * activity that the app starts on to the host until the app settles. Then it prints the activity
 * in front with its visible texts and writes a PNG of the screen. It asserts nothing.
 *
 * mvn -q test -Dtest=AppStart [-Dstart.session=TOKEN:USERID] [-Dstart.link=zentarix://TOKEN/USERID/]
 *     [-Dstart.png=target/start.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(Integer.getInteger("start.port", 0));
        System.setProperty("zentarix.api.url", "http://127.0.0.1:" + backend.port() + "/api/");
        Robolectric.setupContentProvider(CalendarStandInProvider.class, CalendarContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();

        String session = System.getProperty("start.session");
        if (session != null) {
            // A session stored by an earlier run: the process starts again and loads it.
            String[] parts = session.split(":");
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("tokenValue", parts[0])
                    .putLong("useridValue", Long.parseLong(parts[1])).commit();
            app.onCreate();
        }

        String link = System.getProperty("start.link");
        Intent intent = link != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(app, LauncherActivity.class);
        Activity front = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();

        long quietSince = System.currentTimeMillis(), deadline = quietSince + 20000;
        while (System.currentTimeMillis() - quietSince < 1500 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                front = Robolectric.buildActivity(type, next).setup().get();
                quietSince = System.currentTimeMillis();
            } else {
                Thread.sleep(50);
            }
        }

        System.out.println("Activity in front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
        backend.stop();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

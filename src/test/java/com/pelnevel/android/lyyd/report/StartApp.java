/*
 * Boots the whole app in Robolectric the way a launcher would and reports the screen it ends on.
 * After the servers start, start() runs the manifest's launch intent and then follows each
 * activity that the current screen starts by itself, giving the main looper two seconds per step.
 * The last screen's visible texts are printed depth-first, and its decor view is drawn into a PNG.
 */
package com.pelnevel.android.lyyd.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: starts the stand-in server, runs the manifest's launcher in Robolectric, follows the screens that the app
 * opens by itself, prints the texts of the screen it settles on and writes a picture of it to
 * target/start-screen.png. Run with {@code mvn -q test -Dtest=StartApp}; add {@code -Dstart.firstRun=false}
 * to start as on a later run, after the guide pages were seen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The servers start before any activity, so requests made during onCreate already find
        // them.
        StubServer.start();
        // the push stand-in on 8090, and the push service's meta-data pointed at it
        TestSupport.startPushServer();
        Application app = RuntimeEnvironment.getApplication();
        if ("false".equals(System.getProperty("start.firstRun"))) {
            // A later run: the guide's last page has already cleared the first-run flag.
            app.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().putBoolean("isFirstRunApp2.6.0", false).commit();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = run(launch);
        // At most ten follow-up screens are followed, and the loop stops as soon as a step starts
        // no new activity.
        for (int i = 0; i < 10; i++) {
            // Two seconds of looper time lets delayed posts, such as a splash timer, run before
            // the next started activity is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = run(next);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : texts(screen.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so an unmeasured view still gets a 1 by 1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static Activity run(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; launch intents and the intents Robolectric
        // records for started activities are checked this way.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, like a
        // real launch.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> texts(View view, List<String> into) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        // Buttons and edit texts extend TextView, so their non-empty text is collected as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
        return into;
    }
}

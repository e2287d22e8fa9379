package com.lorvodex.hk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorvodex.hk.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start: runs the app under Robolectric, its host here, against the API server stand-in.
 * Launches the launcher activity from the manifest, lets the splash go on to Main, and prints
 * what each tab shows on a tall screen. Not part of the test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The splash class is taken from the manifest's first launcher activity rather than
            // named here.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            Class<? extends Activity> splashClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
            // The splash fades in for 1.5 s of real time while its registration goes to the server.
            long fadeEnd = System.currentTimeMillis() + 1600;
            while (System.currentTimeMillis() < fadeEnd) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            // The splash's hand-off intent names the next activity, which is built from that class
            // name.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            long until = System.currentTimeMillis() + 3000;
            // Used only as a 3 s wait for the tabs' network content; the result is ignored.
            AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
            int[] tabs = {R.id.raiders, R.id.explorers, R.id.brands, R.id.settings};
            for (int i = 0; i < tabs.length; i++) {
                // Tab index i matches the position of tabs[i].
                View page = AppTestSupport.tab((FragmentActivity) main, tabs[i], i);
                System.out.println("== " + main.getActionBar().getTitle() + "\n" + AppTestSupport.texts(page));
            }
        } finally {
            server.stop();
        }
    }
}

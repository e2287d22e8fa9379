package com.lorvodex.hk;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.hk.request.RequestCanceller;
import com.lorvodex.hk.stub.StubServer;
import com.lorvodex.hk.view.DiscoveryListView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the stub server at the app's API setting, a bounded wait on the main looper, the
 * texts a view shows, and the reset of the app's static state between tests.
 */
public final class AppTestSupport {

    public static StubServer startServer() throws Exception {
        // The stub listens on the port of the app's own API base url, so requests reach it
        // unchanged.
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        return new StubServer(Uri.parse(base).getPort(), null);
    }

    /** Runs the main looper until the condition holds or 10 s have passed; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Idling runs the Volley answers posted to the main thread; the sleep gives worker
            // threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle, so work that finished right at the deadline is still delivered.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Taps Main's tab and returns the view of the page it shows. */
    public static View tab(FragmentActivity main, int tabId, int index) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content + ":" + index).getView();
    }

    /** The texts of the shown TextViews under v, in order, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden view hides its whole subtree, and an empty TextView adds no line.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Static state outlives a test: the Volley queue, the image loader, the list registry, the dialog. */
    public static void resetStatics() throws Exception {
        Object queue = setStatic(RequestCanceller.class, "requestQueue", null);
        // The old queue is stopped so its threads cannot deliver into the next test.
        if (queue != null) ((com.android.volley.RequestQueue) queue).stop();
        setStatic(XhsApplication.class, "imageLoader", null);
        setStatic(com.lorvodex.hk.view.ProgressNormalDialog.class, "instance", null);
        DiscoveryListView.sDiscoveryListView.clear();
    }

    private static Object setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }
}

/*
 * Checks the settings tab of Main: its two row lists built from string arrays, the recommended
 * apps loaded from the StubServer, cache clearing, the update check, sharing and rating. setUp
 * saves the district, builds Main through a controller that tests keep so they can destroy the
 * screen mid-task, and fetches the tab at index 3. tap finds a row by its title text, not by
 * position. tearDown stops the server and clears the update agent's offered version and listener;
 * these are set through static calls and would otherwise carry into the next test.
 */
package com.lorvodex.hk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.lorvodex.hk.activity.Main;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.stub.StubServer;
import com.lorvodex.hk.util.ShareUtils;
import com.lorvodex.hk.view.ProgressNormalDialog;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings tab as Main shows it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    StubServer server;
    /**
     * Kept so a test can drive pause, stop and destroy while background work is still running.
     */
    ActivityController<Main> controller;
    Main main;
    View settings;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        server = AppTestSupport.startServer();
        AppPreferences.setDistrictId("d_hk");
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        settings = AppTestSupport.tab(main, R.id.settings, 3);
    }

    @After
    public void tearDown() {
        server.stop();
        UmengUpdateAgent.offerVersion(null);
        UmengUpdateAgent.setUpdateListener(null);
    }

    /** Taps the row that shows the entry at index of a settings string array. */
    private void tap(int array, int index) {
        // The title comes from the same resource array the tab renders, so the lookup follows any
        // reordering of that array.
        String title = main.getResources().getStringArray(array)[index];
        // Rows for the web array live under ly_web; every other array is searched under ly_system.
        ViewGroup rows = settings.findViewById(array == R.array.setting_func_web ? R.id.ly_web : R.id.ly_system);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The row's text must equal the title plus the newline that texts appends, so a row
            // with any extra text does not match.
            if (AppTestSupport.texts(rows.getChildAt(i)).equals(title + "\n")) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // Fails with the missing title, so a renamed entry is easy to spot.
        throw new AssertionError(title);
    }

    @Test
    public void rowsAndRecommendedAppsFromTheServer() throws Exception {
        ViewGroup web = settings.findViewById(R.id.ly_web);
        ViewGroup system = settings.findViewById(R.id.ly_system);
        // Each list shows its array's entries in order, one text per row, which the newline join
        // plus a final newline reproduces.
        assertEquals(String.join("\n", main.getResources().getStringArray(R.array.setting_func_web)) + "\n", AppTestSupport.texts(web));
        assertEquals(String.join("\n", main.getResources().getStringArray(R.array.setting_func_system)) + "\n", AppTestSupport.texts(system));
        assertEquals(5, web.getChildCount());
        assertEquals(3, system.getChildCount());

        ViewGroup apps = settings.findViewById(R.id.app_recommend);
        // Three children but two app names: one child carries no text. Child 2 is the second name,
        // Dim Sum Guide, and its icon URL and link are what get checked.
        assertTrue(AppTestSupport.waitFor(() -> apps.getChildCount() == 3));
        assertEquals("Harbour Map\nDim Sum Guide\n", AppTestSupport.texts(apps));
        assertTrue(((NetworkImageView) apps.getChildAt(2).findViewById(R.id.icon)).getImageURL().endsWith("/img/a2.png"));
        apps.getChildAt(2).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Tapping an app opens its link outside the app as an ACTION_VIEW intent.
        assertEquals("https://example.com/apps/dim-sum-guide", open.getDataString());
    }

    @Test
    public void clearCacheAsksThenEmptiesTheCacheDir() throws Exception {
        // The file sits in a subdirectory, so the assertion that pics itself is gone proves the
        // clear removes directories, not only top-level files.
        File dir = new File(main.getCacheDir(), "pics");
        dir.mkdirs();
        File file = new File(dir, "a.png");
        file.createNewFile();

        tap(R.array.setting_func_system, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.clean_cache_tip), shadowOf(ask).getMessage().toString());
        // Cancelling must leave the file in place and must not show the progress dialog.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressNormalDialog);

        tap(R.array.setting_func_system, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the delete finishes asynchronously, so the test polls until the
        // directory is gone and then until the progress dialog is dismissed.
        assertTrue(AppTestSupport.waitFor(() -> !dir.exists()));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressNormalDialog);
        assertTrue(AppTestSupport.waitFor(() -> !progress.isShowing()));

        // leaving the screen while the cache is being cleared: the task ends after the screen
        dir.mkdirs();
        tap(R.array.setting_func_system, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs main-looper tasks one at a time, at most 50, until the progress dialog is showing,
        // so the destroy below happens while the clear is under way rather than before it starts.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof ProgressNormalDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Waits up to about 5 s (500 × 10 ms) for the delete itself to finish, so the screen is
        // destroyed before the task's completion reaches the main thread.
        for (int i = 0; i < 500 && dir.exists(); i++) {
            Thread.sleep(10);
        }
        controller.pause().stop().destroy();
        // Idling delivers the task's completion after destroy; any exception from that late
        // delivery would fail the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dir.exists());
    }

    @Test
    public void updateCheckAnswersLatestOrOffersTheNewVersion() throws Exception {
        // Index 1 of the system array is the update check; with no version offered, the answer is
        // a toast saying the app is already current.
        tap(R.array.setting_func_system, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经是最新版本了!", ShadowToast.getTextOfLatestToast());
        // Kept to prove that the offer below opens a new dialog rather than finding an earlier
        // one.
        Dialog before = ShadowDialog.getLatestDialog();

        // Offering 2.0.1 makes the next check answer with an update dialog whose message names
        // that version.
        UmengUpdateAgent.offerVersion("2.0.1");
        tap(R.array.setting_func_system, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer != before && offer.isShowing());
        assertTrue(shadowOf(offer).getMessage().toString().contains("2.0.1"));

        // leaving the screen before the answer comes
        tap(R.array.setting_func_system, 1);
        // The screen is destroyed right after the third tap, before idling delivers the answer;
        // the latest alert dialog is still the earlier offer, so no dialog opens for a destroyed
        // screen.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareHandsTheAppTextAndLogoToTheShareMenu() throws Exception {
        // Index 2 of the web array is share; the logo must already be a non-empty file when the
        // share menu appears.
        tap(R.array.setting_func_web, 2);
        // the logo is written inside the external cache dir
        assertTrue(new File(main.getExternalCacheDir(), "comm_logo.png").length() > 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the share menu sends a plain ACTION_SEND with the app name as the subject.
        shadowOf(menu).clickOnItem(0);
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String url = main.getString(R.string.app_download_url);
        // For a download URL u, the text is first_share_content formatted with u, then a space,
        // then u again.
        assertEquals(main.getString(R.string.first_share_content, url) + " " + url, send.getStringExtra(Intent.EXTRA_TEXT));

        // with external storage unavailable the logo goes into the app's own cache dir
        ShareUtils.shareApp(new ContextWrapper(main) {
            @Override
            public File getExternalCacheDir() {
                // A null external cache dir, as when external storage is unavailable, forces the
                // logo into the internal cache dir.
                return null;
            }
        });
        assertTrue(new File(main.getCacheDir(), "comm_logo.png").length() > 0);
    }

    @Test
    public void rateOpensTheStorePageOnlyWhenAStoreTakesIt() throws Exception {
        // With activity checking on, starting an intent that nothing resolves would throw, so with
        // no store installed the rate row must start nothing at all.
        shadowOf(main.getApplication()).checkActivities(true);
        tap(R.array.setting_func_web, 1);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Registers a store activity for this package's market details URI, so the same tap now
        // resolves and starts the intent.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
        tap(R.array.setting_func_web, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(market.getAction(), open.getAction());
        assertEquals(market.getData(), open.getData());
        // The store intent must also carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}

/*
 * Drives the Splash and Main activities under Robolectric against a stub server that setUp starts
 * and tearDown stops, with statics reset first. runSplash builds Splash from the package's launch
 * intent, checks how long the fade took on the looper clock and returns the intent Splash started.
 * The splash tests check that Main opens and what district AppPreferences ends up holding. The
 * Main tests save a district first, then drive the tabs, the pager, the back key and the options
 * menu.
 */
package com.lorvodex.hk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvodex.hk.AppTestSupport;
import com.lorvodex.hk.R;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start (Splash) and the main screen (Main). */
@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {
    /**
     * Order matches the pager's page indexes: clicking TABS[i] must show page i, and
     * KEY_OPEN_FRAGMENT 2 means the brands tab.
     */
    private static final int[] TABS = {R.id.raiders, R.id.explorers, R.id.brands, R.id.settings};
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        // isExit is static and outlives each activity, so every test starts with it false.
        Main.isExit = false;
        // Splash registers against this server; the failure test stops it early to force an error.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches the launcher activity, whose fade runs on the looper's clock; returns what it started. */
    private static Intent runSplash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The uptime that passes across setup() is the fade's delay on the looper clock. It must
        // fall in [1500, 1600) ms, so a fade changed to 2000 ms would fail here.
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        long faded = SystemClock.uptimeMillis() - start;
        assertTrue("fade took " + faded, faded >= 1500 && faded < 1600);
        assertTrue(splash.isFinishing());
        // Gives the intent Splash started, or null if it started none, which would make the
        // callers' getComponent() throw.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashRegistersSavesDistrictAndOpensMain() throws Exception {
        assertEquals(Main.class.getName(), runSplash().getComponent().getClassName());
        // Polls with waitFor because the district can be saved after setup() has returned.
        assertTrue(AppTestSupport.waitFor(() -> "d_hk".equals(AppPreferences.getDistrictId())));
    }

    @Test
    public void failedRegistrationToastsSavesNothingAndStillOpensMain() throws Exception {
        // With the server down, registration fails, yet Main must still open.
        server.stop();
        assertEquals(Main.class.getName(), runSplash().getComponent().getClassName());
        assertTrue(AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1));
        assertNull(AppPreferences.getDistrictId());
        // With a district saved nothing is sent, so the stopped server brings no error toast.
        ShadowToast.reset();
        AppPreferences.setDistrictId("d_x");
        assertEquals(Main.class.getName(), runSplash().getComponent().getClassName());
        // No wait can succeed on a toast that never comes, so this waits a fixed second, ignores
        // waitFor's result, then checks that none appeared.
        long until = System.currentTimeMillis() + 1000;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("d_x", AppPreferences.getDistrictId());
    }

    @Test
    public void tabTapShowsPageSelectsTabAndSetsTitle() throws Exception {
        AppPreferences.setDistrictId("d_hk");
        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra(Main.KEY_OPEN_FRAGMENT, 2)).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.content);
        assertEquals(2, pager.getCurrentItem());
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            // Runs whatever the click posted to the main looper before the page is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // Exactly one tab is selected at a time: for i = 1 only explorers is.
            for (int j = 0; j < TABS.length; j++) assertEquals(i == j, main.findViewById(TABS[j]).isSelected());
            assertEquals(((TextView) main.findViewById(TABS[i])).getText(), main.getActionBar().getTitle());
        }
        // Moving the pager directly, not by a tab click, must also select the matching tab and set
        // the title.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.explorers).isSelected());
        assertEquals("发现", main.getActionBar().getTitle());
        // The first back press only warns.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The warning must not finish Main; a second press within the exit window is not tested
        // here.
        assertFalse(main.isFinishing());
    }

    @Test
    public void menuTogglesDiscoveryModeAndSavesIt() throws Exception {
        AppPreferences.setDistrictId("d_hk");
        // Without KEY_OPEN_FRAGMENT the starting page shows no menu items; only the explorers page
        // adds the mode item.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Menu menu = shadowOf(main).getOptionsMenu();
        assertEquals(0, menu.size());
        main.findViewById(R.id.explorers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, menu.size());
        // The icon names the other mode: the grid icon while the list shows, the list icon once
        // the grid shows.
        assertEquals(R.drawable.btn_discovery_grid, shadowOf(menu.getItem(0).getIcon()).getCreatedFromResId());
        View list = main.findViewById(R.id.lv_discoverylist);
        View grid = main.findViewById(R.id.gv_discoverylist);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Triggers action_set_mode through the window's options panel, as a tap on the item would.
        main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.action_set_mode, 0);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(R.drawable.btn_discovery_list, shadowOf(menu.getItem(0).getIcon()).getCreatedFromResId());
        main.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the explorers page drops the mode item again.
        assertEquals(0, menu.size());
        // A new list restores the saved mode.
        Main again = Robolectric.buildActivity(Main.class, new Intent().putExtra(Main.KEY_OPEN_FRAGMENT, 1)).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.gv_discoverylist).getVisibility());
    }
}

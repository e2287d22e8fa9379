/*
 * Robolectric tests of Main's discovery tab against the stub server. They cover the first page of
 * twelve items, paging at the list's end, the end of the feed, pull to refresh, a failed load and
 * its recovery, grid mode, and opening a detail. Helpers reach views by position: each list is
 * child 1 of its pull-to-refresh container and the refreshing bar is child 0, with a header before
 * the items and a footer after them. Counts come from the wrapped adapter, so they cover items
 * only.
 */
package com.lorvodex.hk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.volley.toolbox.NetworkImageView;
import com.lorvodex.hk.activity.DiscoveryDetailActivity;
import com.lorvodex.hk.activity.Main;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.stub.StubServer;
import com.lorvodex.hk.util.DisplayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The discovery feed as Main's discovery tab shows it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFeedTest {
    /**
     * The failure test replaces this with a new server on the same port, and tearDown then stops
     * that one.
     */
    StubServer server;
    Main main;
    /**
     * The discovery fragment's view, set again by every start().
     */
    View feed;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        server = AppTestSupport.startServer();
        // Every test begins with a saved district, before Main is built.
        AppPreferences.setDistrictId("d_hk");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start() {
        main = Robolectric.buildActivity(Main.class).setup().get();
        // Index 1 is the discovery page in Main's pager.
        feed = AppTestSupport.tab(main, R.id.explorers, 1);
    }

    private ListView list(int id) {
        // Serves both lv_discoverylist and gv_discoverylist, since both containers hold a ListView
        // at child 1.
        return (ListView) ((ViewGroup) feed.findViewById(id)).getChildAt(1);
    }

    private static int count(ListView lv) {
        // The wrapped adapter leaves out header and footer, so the first page counts 12 even with
        // the header and footer around it.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The pull-to-refresh view's refreshing bar, above its list. */
    private static View refreshing(ListView lv) {
        return ((ViewGroup) lv.getParent()).getChildAt(0);
    }

    private static View footer(ListView lv) {
        // The last position of the ListView's own adapter is the footer, which holds the loading
        // spinner and the end text.
        return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
    }

    /** The texts of the row at an adapter position, as the list lays it out. */
    private static String row(ListView lv, int position) throws Exception {
        // Adapter position p is ListView position p + 1 because of the header. Once that is the
        // first visible position, child 0 is the wanted row.
        lv.setSelection(position + 1);
        AppTestSupport.waitFor(() -> lv.getFirstVisiblePosition() == position + 1);
        return AppTestSupport.texts(lv.getChildAt(0));
    }

    private static void scrollToEnd(ListView lv) throws Exception {
        // Jumping to the top first makes every call scroll, even when the list already shows its
        // end, which the repeated calls below rely on.
        lv.setSelection(0);
        AppTestSupport.waitFor(() -> lv.getFirstVisiblePosition() == 0);
        lv.setSelection(lv.getCount() - 1);
        // Waits until the last position, the footer, is visible.
        AppTestSupport.waitFor(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
    }

    private static void pull(View v) {
        // All four events share time t. The finger goes down at y 10, moves to 60 and then 200,
        // and lifts there: a 190 px pull at x 10.
        long t = SystemClock.uptimeMillis();
        int[][] events = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}};
        for (int[] e : events) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    @Test
    public void firstPageShowsRowsWhileRefreshingStops() throws Exception {
        start();
        ListView lv = list(R.id.lv_discoverylist);
        assertTrue(AppTestSupport.waitFor(() -> count(lv) == 12));
        // the refreshing bar was laid out while shown, and is hidden once the page is in
        assertTrue(refreshing(lv).getHeight() > 0);
        assertEquals(View.GONE, refreshing(lv).getVisibility());

        // Child 0 is the header, so child 1 is the first item.
        View first = lv.getChildAt(1);
        // The age is a number followed by the years unit, so the check holds whatever the current
        // date.
        String ago = "\\d+" + main.getString(R.string.time_diffYear);
        // A row reads author, age, place and description, then each tag as #tag followed by two
        // spaces.
        assertTrue(AppTestSupport.texts(first).matches("Cleo\n" + ago + "\nAdmiralty\nSheet mask night\n#skincare  \n"));
        assertTrue(((NetworkImageView) first.findViewById(R.id.iv_avatar)).getImageURL().endsWith("/img/u3.png"));
        View image = first.findViewById(R.id.iv_image);
        assertTrue(((NetworkImageView) image).getImageURL().endsWith("/img/d115.png"));
        // The image is a square as wide as the screen.
        assertEquals(DisplayUtils.getScreenWidth(), image.getLayoutParams().width);
        assertEquals(DisplayUtils.getScreenWidth(), image.getLayoutParams().height);
        assertTrue(row(lv, 1).matches("Ben\n" + ago + "\nFresh from the steamer\n#dimsum  \n"));
        // Row 11 is the last of the twelve.
        assertTrue(row(lv, 11).matches("Amy\n" + ago + "\nHar gow worth the queue\n#dimsum  \n"));
    }

    @Test
    public void lastRowLoadsTheNextPageAfterTheLastId() throws Exception {
        start();
        ListView lv = list(R.id.lv_discoverylist);
        assertTrue(AppTestSupport.waitFor(() -> count(lv) == 12));
        scrollToEnd(lv);
        // Reaching the footer starts the next page load and shows its spinner.
        assertEquals(View.VISIBLE, footer(lv).findViewById(R.id.pb_loading).getVisibility());
        // The next page adds three items, taking the count from 12 to 15.
        assertTrue(AppTestSupport.waitFor(() -> count(lv) == 15));
        // Row 12 is the first new item, and it shows two tags, each with its two trailing spaces.
        assertTrue(row(lv, 12).endsWith("\nBest night cream so far, see http://example.com/cream\n#skincare  #cream  \n"));
    }

    @Test
    public void emptyPageEndsTheFeedAndLaterLoadsOnlyShakeTheEndText() throws Exception {
        start();
        ListView lv = list(R.id.lv_discoverylist);
        assertTrue(AppTestSupport.waitFor(() -> count(lv) == 12));
        scrollToEnd(lv);
        assertTrue(AppTestSupport.waitFor(() -> count(lv) == 15));
        // A second scroll to the end gets an empty page, which ends the feed.
        scrollToEnd(lv);
        View footer = footer(lv);
        // The end text replaces the spinner in the footer.
        assertTrue(AppTestSupport.waitFor(() -> footer.findViewById(R.id.rl_end).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, footer.findViewById(R.id.pb_loading).getVisibility());

        // frames run while the shake lasts: note how far the end text moves in them
        View end = footer.findViewById(R.id.tv_end);
        // A one-slot array, so the lambda can write to it.
        float[] moved = {0};
        end.getViewTreeObserver().addOnPreDrawListener(() -> {
            moved[0] = Math.max(moved[0], Math.abs(end.getTranslationX()));
            return true;
        });
        // A third scroll past the end shows no spinner and only shakes the end text.
        scrollToEnd(lv);
        // Advancing 500 ms of looper time runs the animation frames, and each frame fires the
        // pre-draw listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(moved[0] > 0);
        assertEquals(View.GONE, footer.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.rl_end).getVisibility());
    }

    @Test
    public void pullReloadsTheFirstPageInPlaceOfTheItems() throws Exception {
        start();
        ListView lv = list(R.id.lv_discoverylist);
        assertTrue(AppTestSupport.waitFor(() -> count(lv) == 12));
        scrollToEnd(lv);
        assertTrue(AppTestSupport.waitFor(() -> count(lv) == 15));
        // Goes back to the top before pulling.
        lv.setSelection(0);
        AppTestSupport.waitFor(() -> lv.getFirstVisiblePosition() == 0);
        pull((View) lv.getParent());
        // The refreshing bar shows as soon as the drag ends.
        assertEquals(View.VISIBLE, refreshing(lv).getVisibility());
        assertTrue(AppTestSupport.waitFor(() -> refreshing(lv).getVisibility() == View.GONE));
        // The reload replaces the 15 items with the first page's 12 instead of adding to them.
        assertEquals(12, count(lv));
        assertTrue(row(lv, 0).endsWith("\nSheet mask night\n#skincare  \n"));
    }

    @Test
    public void failedLoadShowsTheErrorAndAPullLoadsAgain() throws Exception {
        server.stop();
        start();
        ListView lv = list(R.id.lv_discoverylist);
        // The empty view is set once the failure is handled.
        assertTrue(AppTestSupport.waitFor(() -> lv.getEmptyView() != null));
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(View.VISIBLE, lv.getEmptyView().getVisibility());
        // Footer and refreshing bar are hidden, so only the empty view shows the failure.
        assertEquals(View.GONE, footer(lv).getVisibility());
        assertEquals(View.GONE, refreshing(lv).getVisibility());

        // A new server on the same port, stored in the field so that tearDown stops this one.
        server = AppTestSupport.startServer();
        pull((View) lv.getParent());
        // The pull alone loads again: 12 items, with the empty view hidden once more.
        assertTrue(AppTestSupport.waitFor(() -> count(lv) == 12));
        assertEquals(View.GONE, refreshing(lv).getVisibility());
        assertEquals(View.GONE, lv.getEmptyView().getVisibility());
    }

    @Test
    public void gridModeFromTheMenuIsShownSavedAndRestored() throws Exception {
        start();
        assertTrue(AppTestSupport.waitFor(() -> count(list(R.id.lv_discoverylist)) == 12));
        // The mode switch is made only here, in the first round.
        shadowOf(main).clickMenuItem(R.id.action_set_mode);
        for (int i = 0; i < 2; i++) {
            // the second time round the mode comes back from the saved setting
            if (i == 1) {
                // Statics are cleared and a new Main is built, but preferences stay, so grid mode
                // has to come back from them.
                AppTestSupport.resetStatics();
                start();
            }
            ListView grid = list(R.id.gv_discoverylist);
            // In grid mode the list container is hidden.
            assertEquals(View.GONE, feed.findViewById(R.id.lv_discoverylist).getVisibility());
            // Grid rows hold two items each, so twelve items make 6 rows. The wait also needs item
            // rows laid out after the header.
            assertTrue(AppTestSupport.waitFor(() -> count(grid) == 6 && grid.getChildCount() > 1));
            ViewGroup row = (ViewGroup) grid.getChildAt(1);
            // Row child 1 holds the first two items, showing the same descriptions as the first
            // two list rows.
            assertEquals("Sheet mask night\nFresh from the steamer\n", AppTestSupport.texts(row));
            // The second cell's image is d114.png.
            assertTrue(((NetworkImageView) row.getChildAt(1).findViewById(R.id.iv_image)).getImageURL().endsWith("/img/d114.png"));
        }
    }

    @Test
    public void tappingARowOpensItsDetail() throws Exception {
        start();
        ListView lv = list(R.id.lv_discoverylist);
        assertTrue(AppTestSupport.waitFor(() -> count(lv) == 12));
        // Taps the first item, the one with image d115 and avatar u3.
        lv.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The detail activity is named by class, and the extras carry the item id and its author's
        // id.
        assertEquals(DiscoveryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("115", next.getStringExtra("id"));
        assertEquals("u3", next.getStringExtra("uid"));
    }
}

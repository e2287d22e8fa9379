/*
 * Robolectric tests of the brands flow against a local stub server on the port of the app's API
 * setting. Main's brands tab lists categories, a category opens its brand ranking, and a ranked
 * brand opens its discovery page with the shop dialog and the grid menu. Each test starts from
 * reset static state and a fresh server, and waits by running the main looper until Volley has
 * delivered. One test stops the server first to see how the tab reports a failed load.
 */
package com.lorvodex.hk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvodex.hk.activity.AreaBrandDetailListActivity;
import com.lorvodex.hk.activity.DistrictSortActivity;
import com.lorvodex.hk.activity.Main;
import com.lorvodex.hk.adapter.DistrictCategoryAdapter;
import com.lorvodex.hk.bean.DistrictCategoryItemBean;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.stub.StubServer;
import com.lorvodex.hk.view.DiscoveryListView;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Brands: categories, ranking, brand page. */
@RunWith(RobolectricTestRunner.class)
public class BrandsTest {
    /**
     * Started anew for each test. The failure test stops it before any request is made.
     */
    private StubServer server;
    /**
     * Set by brandsTab, so ranking and brandPage can read the intent Main started.
     */
    private Main main;

    @Before
    public void setUp() throws Exception {
        // Clears the queue, image loader, dialog and list registry left by an earlier test, so
        // nothing queued or loaded there carries over.
        AppTestSupport.resetStatics();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Main started with the district saved, brands tab tapped; its pull-to-refresh list. */
    private ViewGroup brandsTab() {
        // Saved before Main is built, so the district is in place when Main starts.
        AppPreferences.setDistrictId("d_hk");
        main = Robolectric.buildActivity(Main.class).setup().get();
        // Index 2 is the brands page's position in Main's pager.
        View v = AppTestSupport.tab(main, R.id.brands, 2);
        // Child 1 of this container is the category list, as categories() reads it.
        return (ViewGroup) ((ViewGroup) v).getChildAt(0);
    }

    private ListView categories() throws Exception {
        ListView list = (ListView) brandsTab().getChildAt(1);
        // Three rows are the stub's three categories. waitFor runs the looper until they arrive,
        // and gives false after 10 s.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == 3));
        return list;
    }

    /** The image loader hands bitmaps on after a delay: let the clock run until one is shown. */
    private static boolean imageShown(ImageView v) throws Exception {
        // At most 50 rounds: up to 5 s of looper time, and about 1 s of real time for the loader's
        // worker thread.
        for (int i = 0; i < 50 && v.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return v.getDrawable() != null;
    }

    /** Taps the first category; the ranking it opens, once listed. */
    private DistrictSortActivity ranking() throws Exception {
        // Opens the first row, Beauty.
        categories().getChildAt(0).performClick();
        // getNextStartedActivity hands over the intent Main started. Only create() runs here, so
        // the loading dialog can be checked before any answer is handled.
        ActivityController<DistrictSortActivity> c = Robolectric.buildActivity(DistrictSortActivity.class, shadowOf(main).getNextStartedActivity()).create();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The remaining lifecycle steps finish what setup() would do.
        DistrictSortActivity sort = c.start().postCreate(null).resume().visible().get();
        // Two rows are the two brands the stub ranks under the first category.
        assertTrue(AppTestSupport.waitFor(() -> ((ListView) ((ViewGroup) sort.findViewById(R.id.list)).getChildAt(1)).getChildCount() == 2));
        return sort;
    }

    @Test
    public void listsCategories() throws Exception {
        ListView list = categories();
        // Each row shows the category name, then its discovery count.
        assertEquals("Beauty\n6\nFashion\n4\nFood\n2\n", AppTestSupport.texts(list));
        TextView first = list.getChildAt(0).findViewById(R.id.tv_title);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_title);
        // The first row's title uses base_print and the others use base_gray, which marks the top
        // category apart.
        assertEquals(main.getResources().getColor(R.color.base_print), first.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.base_gray), second.getCurrentTextColor());
        // The row icon comes through the image loader, so the clock is advanced until it lands.
        assertTrue(imageShown(list.getChildAt(0).findViewById(R.id.iv_img)));

        // handed the list it already holds, the adapter keeps its items
        DistrictCategoryAdapter adapter = (DistrictCategoryAdapter) list.getAdapter();
        // List.of is wrapped in an ArrayList so the adapter gets a changeable list. Gson builds
        // the bean because its fields are private.
        List<DistrictCategoryItemBean> items = new ArrayList<>(List.of(new Gson().fromJson("{\"id\":\"c9\"}", DistrictCategoryItemBean.class)));
        adapter.setItems(items);
        adapter.setItems(items);
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void categoryRanking() throws Exception {
        DistrictSortActivity sort = ranking();
        // The ranking is titled with the name of the tapped category.
        assertEquals("Beauty", sort.getActionBar().getTitle());
        // The loading dialog seen after create is closed once the ranking is listed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView list = (ListView) ((ViewGroup) sort.findViewById(R.id.list)).getChildAt(1);
        // Each brand shows its name, then area_brand_desc_info filled with two numbers: 4 and 1520
        // for the first brand, 2 and 860 for the second.
        assertEquals("Lumen Skin\n" + sort.getString(R.string.area_brand_desc_info, 4, 1520)
                + "\nPetal & Co\n" + sort.getString(R.string.area_brand_desc_info, 2, 860) + "\n", AppTestSupport.texts(list));
        // Badges follow row position: row 0 gets the no. 1 drawable and row 1 the no. 2 drawable.
        for (int i = 0; i < 2; i++) {
            ImageView badge = list.getChildAt(i).findViewById(R.id.ranke);
            assertEquals(i == 0 ? R.drawable.tag_rate_no1 : R.drawable.tag_rate_no2, shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
        // Started with an intent that has no extras, the ranking finishes at once.
        assertTrue(Robolectric.buildActivity(DistrictSortActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void brandPage() throws Exception {
        DistrictSortActivity sort = ranking();
        ((ListView) ((ViewGroup) sort.findViewById(R.id.list)).getChildAt(1)).getChildAt(0).performClick();
        // The intent from tapping the top brand, Lumen Skin, carries its oid, district_brand.21.
        Intent open = shadowOf(sort).getNextStartedActivity();
        assertEquals("district_brand.21", open.getStringExtra(AreaBrandDetailListActivity.KEY_OID));
        // The page is built from that intent, so it loads the brand named by the oid.
        AreaBrandDetailListActivity page = Robolectric.buildActivity(AreaBrandDetailListActivity.class, open).setup().get();
        assertEquals("Lumen Skin", page.getActionBar().getTitle());
        DiscoveryListView discoveries = page.findViewById(R.id.lv_discovery);
        // The discovery list is child 1 of the lv_discoverylist container.
        ListView list = (ListView) ((ViewGroup) discoveries.findViewById(R.id.lv_discoverylist)).getChildAt(1);
        // header container, brand 21's four discoveries, footer
        assertTrue(AppTestSupport.waitFor(() -> list.getCount() == 6));
        // Rows 1 to 4 are rendered through the adapter directly, so they need not be laid out on
        // screen. (?s) lets .* cross the newlines, so the match checks that the four descriptions
        // appear in this order.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i < 5; i++) {
            rows.append(AppTestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(rows.toString().matches("(?s).*white cast.*toner.*night cream.*serum.*"));
        ImageView header = page.findViewById(R.id.iv_icon);
        // The brand header icon has to be visible and receive its bitmap.
        assertTrue(header.isShown() && imageShown(header));

        // Tapping the content area shows a dialog whose OK button opens the shop address made from
        // main_app_down_url.
        page.findViewById(R.id.rl_content).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.wanzheng_msg), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog passes button clicks through a handler message, so the looper is run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("http://www.shop.example" + page.getString(R.string.main_app_down_url), shop.getDataString());

        // The mode item switches to grid, saves that in AppPreferences, and shows the grid view in
        // place of the list.
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_set_mode));
        assertEquals(DiscoveryListView.DiscoveryListViewMode.gridview, AppPreferences.getDiscoveryListViewMode());
        assertTrue(discoveries.findViewById(R.id.gv_discoverylist).isShown());
        // With an intent that has no extras, the brand page finishes at once.
        assertTrue(Robolectric.buildActivity(AreaBrandDetailListActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void failedCategoryLoadShowsToastAndErrorState() throws Exception {
        // Stopped before Main starts, so the first category request fails to connect.
        server.stop();
        ViewGroup tab = brandsTab();
        assertTrue(AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
        // The toast text includes the name of the connection exception.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        // The tab's only visible text is the error line.
        assertEquals("Failed to load\n", AppTestSupport.texts(tab));
    }
}

/*
 * Drives the guide tab of Main under Robolectric against the StubServer that setUp starts for each
 * test. The chapter list loads from the server. Tapping a chapter row opens
 * ChapterWebViewActivity, and that page sends item links to DiscoveryDetailActivity and any other
 * link out as a VIEW intent. guideTab must run after setUp, because it saves the district and then
 * builds Main, and the list fills only after Main is set up.
 */
package com.lorvodex.hk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.lorvodex.hk.activity.ChapterWebViewActivity;
import com.lorvodex.hk.activity.DiscoveryDetailActivity;
import com.lorvodex.hk.activity.Main;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The guide tab and its chapter pages. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private StubServer server;
    private Main main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Main started with the district saved; the guide tab's pull-to-refresh list. */
    private ViewGroup guideTab() {
        // The district has to be saved before Main is built; with d_hk the chapter request goes to
        // the hk chapters, as the later /chapter/hk/2 URL shows.
        AppPreferences.setDistrictId("d_hk");
        main = Robolectric.buildActivity(Main.class).setup().get();
        // Index 0 is the guide tab's position; the tab's first child is the container whose child
        // 1 the tests use as the ListView.
        View v = AppTestSupport.tab(main, R.id.raiders, 0);
        return (ViewGroup) ((ViewGroup) v).getChildAt(0);
    }

    @Test
    public void listsTheGuideChapters() throws Exception {
        ViewGroup tab = guideTab();
        // The list fills asynchronously after the server answers, so the test waits for the last
        // title before comparing the full text.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.texts(tab).contains("03.Eating")));
        assertEquals("01.Getting around\n02.Shopping\n03.Eating\n", AppTestSupport.texts(tab));
        ListView list = (ListView) tab.getChildAt(1);
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
    }

    @Test
    public void chapterTapLoadsItsPageAndLinks() throws Exception {
        ViewGroup tab = guideTab();
        ListView list = (ListView) tab.getChildAt(1);
        // Four rows for three chapters: row 0 is not a chapter, which is why tapping it below
        // starts nothing.
        assertTrue(AppTestSupport.waitFor(() -> list.getCount() == 4));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Position 2 is the second chapter once the leading row is skipped, so the page must load
        // /chapter/hk/2.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChapterWebViewActivity.class.getName(), open.getComponent().getClassName());

        ChapterWebViewActivity page = Robolectric.buildActivity(ChapterWebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/chapter/hk/2"));

        // Calls the page's WebViewClient directly, as the engine would for a tapped link; both the
        // discovery.103 form and the bare 104 form yield the numeric id as the "id" extra.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xhsdiscover://item/discovery.103");
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("id"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xhsdiscover://item/104");
        assertEquals("104", shadowOf(page).getNextStartedActivity().getStringExtra("id"));
        // Any other URL leaves the app as an ACTION_VIEW intent carrying the same URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/x");
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.com/x", out.getDataString());

        // Progress 100 is a finished load; idling runs any pending main-thread work before the
        // bar's visibility is checked.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void failedLoadShowsToastAndErrorState() throws Exception {
        // Stopping the server before Main starts makes the chapter request fail with a connection
        // error. The toast names that exception, and the tab shows its failure text instead of
        // rows.
        server.stop();
        ViewGroup tab = guideTab();
        assertTrue(AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertEquals("Failed to load\n", AppTestSupport.texts(tab));
    }
}

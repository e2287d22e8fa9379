/*
 * Tests the in-app browser and the WeChat callback activity without starting any server.
 * WebViewActivity is opened either through its static loadUrl helper or from an outside VIEW
 * intent, and its WebViewClient and WebChromeClient are called by hand as the engine would call
 * them. Item links, whether xhsdiscover URLs or http discovery item URLs, go to
 * DiscoveryDetailActivity with the id in the "id" extra, and the browser closes when the item was
 * the page it was opened with. WXEntryActivity toasts a show request's ext info and answers a get
 * request by starting Splash.
 */
package com.lorvodex.hk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorvodex.hk.R;
import com.lorvodex.hk.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/** The in-app browser (WebViewActivity) and the WeChat callback (WXEntryActivity). */
@RunWith(RobolectricTestRunner.class)
public class BrowserAndShareCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A page under the app's API base URL; only the URL the shadow records is read, so nothing is
     * fetched.
     */
    private final String page = app.getString(R.string.api_base_url) + "/chapter/hk/1";

    /** Opens the browser the way the app does, through WebViewActivity.loadUrl. */
    private WebViewActivity open(String url) {
        // The helper is called with the application context, so its intent must carry
        // FLAG_ACTIVITY_NEW_TASK; open checks that before building the activity from the intent.
        WebViewActivity.loadUrl(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static void assertOpensDetail(Activity from, String id) {
        // Each call consumes the next started intent, so callers must check intents in the order
        // they were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void pageLoadsWithProgressAndTitleAndLinksStepBack() {
        WebViewActivity web = open(page);
        WebView webView = (WebView) web.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page, shadow.getLastLoadedUrl());
        ProgressBar bar = (ProgressBar) web.findViewById(R.id.progress_bar);
        // The engine's callbacks, as a page load brings them.
        shadow.getWebChromeClient().onProgressChanged(webView, 50);
        // Progress 50 out of 100 must set the bar to half of whatever max it has, so the page
        // percentage is scaled to the bar's range.
        assertEquals(bar.getMax() / 2, bar.getProgress());
        shadow.getWebChromeClient().onReceivedTitle(webView, "Getting around");
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("Getting around", web.getActionBar().getTitle());
        // A tapped http link loads in place (the engine keeps the history); back steps back, then closes.
        String link = app.getString(R.string.api_base_url) + "/chapter/hk/2";
        // True means the client loaded the link in the same WebView itself instead of leaving it
        // to the engine.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        // Pushes page and then link, so the history has one earlier entry to go back to.
        shadow.pushEntryToHistory(page);
        shadow.pushEntryToHistory(link);
        // The first back, with history, goes back one page and keeps the activity open; the second
        // back, with nothing left to go back to, finishes it.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(page, webView.getUrl());
        assertFalse(web.isFinishing());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void itemLinkFromOutsideOpensDetailAndCloses() {
        // An outside http item link must resolve to WebViewActivity through the manifest; this is
        // checked before the activity is built from the link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com/discovery/item/103"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        String target = app.getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(WebViewActivity.class.getName(), target);
        Activity web = Robolectric.buildActivity(WebViewActivity.class, view).setup().get();
        // The id is the last path segment, 103, and the browser finishes instead of showing the
        // page.
        assertOpensDetail(web, "103");
        assertTrue(web.isFinishing());
        // started with neither a link nor data, it just closes
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void xhsdiscoverLinkOpensDetail() {
        WebViewActivity web = open(page);
        WebView webView = (WebView) web.findViewById(R.id.webview);
        // A tapped item link opens the detail but keeps the browser open on its current page,
        // unlike an item URL given as the page itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "xhsdiscover://item/discovery.103"));
        assertOpensDetail(web, "103");
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertFalse(web.isFinishing());
        // Given as the page itself, it opens the item and closes.
        web = open("xhsdiscover://item/discovery.107");
        assertOpensDetail(web, "107");
        assertTrue(web.isFinishing());
        // the bare id after the "item" host
        assertOpensDetail(open("xhsdiscover://item/108"), "108");
    }

    @Test
    public void wechatShowRequestToastsExtInfoAndGetRequestOpensApp() {
        // A show request carries ext info, here discovery.103, which is toasted exactly as given,
        // not parsed into an item.
        Intent show = new Intent(app, WXEntryActivity.class).putExtra(WechatHandlerActivity.EXTRA_REQ_TYPE, "show")
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "discovery.103");
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, show).setup().get();
        assertEquals("discovery.103", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // A get request carries no ext info; it starts Splash and shows no toast, so the count
        // stays at the single toast from the show request.
        Intent get = new Intent(app, WXEntryActivity.class).putExtra(WechatHandlerActivity.EXTRA_REQ_TYPE, "get");
        entry = Robolectric.buildActivity(WXEntryActivity.class, get).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}

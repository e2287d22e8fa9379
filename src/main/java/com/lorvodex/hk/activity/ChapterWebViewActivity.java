/*
 * Shows one guide chapter in a WebView. loadContent passes country and chapter ids, onCreate sets
 * up the views, and initWebView configures the WebView and asks GonglueCom for the chapter through
 * a response listener. ProgressChromeClient drives the progress bar. UrlClient sends each link
 * either to handleDiscoverUri, which opens DiscoveryDetailActivity, or to an outside viewer. The
 * back key walks back through WebView history before it closes the activity.
 */
package com.lorvodex.hk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorvodex.hk.R;
import com.lorvodex.hk.bean.guide.Chapter;
import com.lorvodex.hk.request.com.GonglueCom;
import com.lorvodex.hk.util.L;

public class ChapterWebViewActivity extends BaseActivity {
    public static final String KEY_COUNTRY_ID = "key_country_id";
    public static final String KEY_CHAPTER_ID = "key_chapter_id";

    WebView webView;
    ProgressBar progressBar;
    Chapter chapter;
    String url;
    private String chapterId;
    private String countryId;

    /**
     * A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, so that startActivity is
     * allowed from outside an activity task.
     */
    public static void loadContent(Context context, String countryId, String chapterId) {
        Intent intent = new Intent(context,ChapterWebViewActivity.class);
        if (!(context instanceof Activity))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_CHAPTER_ID, chapterId);
        intent.putExtra(KEY_COUNTRY_ID, countryId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        countryId = getIntent().getStringExtra(KEY_COUNTRY_ID);
        chapterId = getIntent().getStringExtra(KEY_CHAPTER_ID);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        if (countryId == null || chapterId == null) {
            finish();
        }

        initViews();
        initWebView();
    }

    @Override
    public String getPageName() {
        return "ChapterWebViewActivity";
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The max of 1,000,000 pairs with onProgressChanged, which scales WebView's 0–100 progress
        // by 10,000. A progress of 100 fills the bar exactly, and 37 gives 370,000.
        progressBar.setMax(1000000);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");


        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new UrlClient());

        L.i("URL:" + url);
        GonglueCom.getGonglueChapter(this, countryId, chapterId, new ChapterResponseListener(this), createErrorListener());
    }

    public class ProgressChromeClient extends WebChromeClient {
        final ChapterWebViewActivity activity = ChapterWebViewActivity.this;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress * 10000);

            // Only full progress of 100 queues a HideProgressRunnable; lower values just move the
            // bar.
            if (newProgress == 100) {

                runOnUiThread(new HideProgressRunnable(this));
            }
        }
    }

    public class UrlClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps the WebView from navigating by itself. Links with
            // the xhsdiscover scheme open a discovery page, and all others go out as an
            // ACTION_VIEW intent to whatever app handles them.
            Uri uri = Uri.parse(url);
            if (uri.getScheme().equals("xhsdiscover")) {
                handleDiscoverUri(uri);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            return true;
        }
    }

    private void handleDiscoverUri(Uri uri) {
        if (uri != null && uri.getScheme().equals("xhsdiscover")) {
            L.e(uri.toString());
            String path = uri.getPath();
            // A path such as "/item/discovery.123" gives "123", and "/item/123" gives "123" as
            // well; so does "/123", where the link names "item" as its host.
            int itemIndex = path.indexOf("/item/");
            // When "/item/" is absent, itemIndex is -1, and String.indexOf treats a negative start
            // as 0, so "discovery." is then searched from the start of the path.
            int start = path.indexOf("discovery.", itemIndex);

            String id = null;
            if (start == -1) {
                id = path.substring(itemIndex == -1 ? 1 : itemIndex + "/item/".length());
            } else {
                id = path.substring(start + "discovery.".length());
            }

            Intent intent = new Intent();
            // The id goes under the "id" extra, the same key that DiscoveryDetailActivity.start
            // uses; no uid is passed.
            intent.putExtra("id", id);
            intent.setClass(this, DiscoveryDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it steps back in WebView history and closes the
        // activity only when no history is left. Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}

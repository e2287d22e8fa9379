/*
 * In-app browser, started through loadUrl with a link extra or by an intent whose data path points
 * at a discovery item. Discovery links, either such a web path or an xhsdiscover-scheme URL, open
 * DiscoveryDetailActivity instead of loading. Any other URL loads in a WebView with JavaScript and
 * storage enabled, where links stay inside the page and back walks the history before closing.
 */
package com.lorvodex.hk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorvodex.hk.R;
import com.lorvodex.hk.util.L;
import com.lorvodex.hk.util.LinkTextUtils;

public class WebViewActivity extends BaseActivity {
	
	private static WebViewActivity instance;
	
	public static final String KEY_URL="link";
	public static final String KEY_TITLE="title";
	
	String url;
	private WebView webView;
	ProgressBar progressBar;
	private boolean firstLoad=true;
	
	String title;
	
	/**
	 * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
	 * not an Activity.
	 */
	public static void loadUrl(Context context,String url){
		Intent intent=new Intent(context,WebViewActivity.class);
		if(!(context instanceof Activity)){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(WebViewActivity.KEY_URL, url);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		instance=this;
		
		url=getIntent().getStringExtra(KEY_URL);
		title=getIntent().getStringExtra(KEY_TITLE);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Intent data is read only when no link extra was given. finish() does not return, so the
		// empty-url check below runs next and finishes as well.
		if(TextUtils.isEmpty(url) && getIntent().getData()!=null){
			Uri uri=getIntent().getData();
			String path=uri.getPath();
			CharSequence nextPath=uri.getLastPathSegment();
			if(path!=null && (path.startsWith("/discovery/item/") || path.startsWith("/mobile/discovery/item/"))
					&& !TextUtils.isEmpty(nextPath)){
				DiscoveryDetailActivity.start(this,
						nextPath.toString(),null);
				finish();
			}
		}
		if(!LinkTextUtils.isNotEmpty(url)){
			finish();
		}else{
			Uri uri=Uri.parse(url);
			if(uri.getScheme()!=null && uri.getScheme().equals("xhsdiscover")){
				openDiscoveryUri(uri);
				finish();
				return;
			}
			initViews();
			setupWebView();
		}
	}
	
	@Override
	public String getPageName() {
		return "WebViewActivity";
	}
	
	private void initViews(){
		webView=(WebView) findViewById(R.id.webview);
		progressBar=(ProgressBar) findViewById(R.id.progress_bar);
		// A max of 1000000 with progress set to newProgress × 10000 maps the WebView's 0–100 scale
		// onto the bar. For example, 45 becomes 450000, which is 45% of the bar.
		progressBar.setMax(1000000);
	}
	
	private void setupWebView(){
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.setWebViewClient(new LinkWebViewClient());
		
		L.i("URL:"+url);
		webView.loadUrl(url);
	}
	
	private void openDiscoveryUri(Uri uri){
		if(uri!=null && uri.getScheme().equals("xhsdiscover")){
			String path=uri.getPath();
			String id;
			// Example: for /item/discovery.abc, index is 0 and discoveryIndex is 6, giving abc
			// after the 10 characters of "discovery.". For /item/xyz, the id is xyz after the 6
			// characters of "/item/". A path with neither marker loses only its first character.
			int index=path.indexOf("/item/");
			int discoveryIndex=path.indexOf("discovery.", index);
			if(discoveryIndex==-1){
				id=path.substring(index==-1 ? 1 : index+6);
			}else{
				id=path.substring(discoveryIndex+10);
			}
			Intent intent=new Intent();
			intent.putExtra("id", id);
			intent.setClass(this, DiscoveryDetailActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			ret=true;
		}else{
			ret=false;
		}
		return ret;
	}
	
	public void back(){
		// History is walked back first, and the activity closes only from the first page.
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			finish();
		}
	}
	
	public class LinkWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String href) {
			Uri uri=Uri.parse(href);
			if(uri.getScheme().equals("xhsdiscover")){
				openDiscoveryUri(uri);
			}else{
				view.loadUrl(href);
			}
			return true;
		}
	}

	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// The page title is used only when no title extra was passed.
			if (TextUtils.isEmpty(WebViewActivity.this.title) && title != null) {
				getActionBar().setTitle(title);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress * 10000);
			if (newProgress == 100) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						progressBar.setVisibility(View.GONE);
					}
				});
			}
		}
	}
}

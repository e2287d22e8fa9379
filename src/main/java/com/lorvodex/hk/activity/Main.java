/*
 * Tabbed home screen. Four tab TextViews and a ViewPager are kept in step through
 * mCurrentFragmentCode, which is set by tab clicks, page swipes, the launching intent and
 * onNewIntent, and is then applied by refreshTabs. The pager adapter creates fragments lazily and
 * caches them in the fragments array, which the options menu also reads to switch the explorer
 * fragment between grid and list modes. Pressing back twice within two seconds exits the process.
 */
package com.lorvodex.hk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.lorvodex.hk.R;
import com.lorvodex.hk.activity.fragment.BrandsFragment;
import com.lorvodex.hk.activity.fragment.ExplorerFragment;
import com.lorvodex.hk.activity.fragment.RaidersFragment;
import com.lorvodex.hk.activity.fragment.SettingsFragment;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.util.L;
import com.lorvodex.hk.view.DiscoveryListView;

import java.util.Timer;
import java.util.TimerTask;

public class Main extends BaseActivity implements View.OnClickListener{
	
	public static final String KEY_OPEN_FRAGMENT = "open_fragment";

	/**
	 * HOME_CODE and RAIDER_CODE are both 0, so the default tab is the raiders page. Codes 0 to 3
	 * double as pager positions and as indexes into tabIds, tabViews and fragments.
	 */
	public static final int HOME_CODE = 0;
	public static final int RAIDER_CODE = 0;
	public static final int EXPLORER_CODE = 1;
	public static final int BRAND_CODE = 2;
	public static final int SETTING_CODE = 3;
	
	/**
	 * Set by the first back press and cleared by a timer two seconds later; a second press while
	 * it is true exits. It is static, so every Main instance shares it.
	 */
	static volatile Boolean isExit = false;
	@Override
	public String getPageName() {
		return null;
	}
	private int[] tabIds={R.id.raiders,R.id.explorers,R.id.brands,R.id.settings};
	
	private TextView[] tabViews;
	
	public int mCurrentFragmentCode;
	
	/**
	 * Fragment cache indexed by code; a slot stays null until the pager first asks for that page.
	 */
	private Fragment[] fragments=new Fragment[4];
	
	private ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrentFragmentCode=getIntent().getIntExtra(KEY_OPEN_FRAGMENT, HOME_CODE);
		setContentView(R.layout.activity_main);
		
		getActionBar().setLogo(null);
		initViews();
		initUmeng();
	}
	
	private void initUmeng() {
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.update(this);
		new FeedbackAgent(this).sync();
		MobclickAgent.updateOnlineConfig(this);
	}

	private void initViews(){
		
		tabViews=new TextView[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			tabViews[i]=(TextView) findViewById(tabIds[i]);
			tabViews[i].setOnClickListener(this);
		}
		viewPager=(ViewPager) findViewById(R.id.content);
		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
		// A limit of 4 with only 3 other pages keeps every tab's fragment alive while swiping.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				mCurrentFragmentCode=position;
				refreshTabs();
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		selectFragment(mCurrentFragmentCode);
	}
	
	/**
	 * Pager adapter backed by the fragments array. getCount is fixed at 4, and getItem builds a
	 * fragment through createFragment on the first request and returns the cached one after that.
	 */
	private class MainPagerAdapter extends FragmentPagerAdapter{

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if(fragments[position]==null){
				createFragment(position);
			}
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.raiders:
				selectFragment(RAIDER_CODE);
				break;
			case R.id.explorers:
				selectFragment(EXPLORER_CODE);
				break;
			case R.id.brands:
				selectFragment(BRAND_CODE);
				break;
			case R.id.settings:
				selectFragment(SETTING_CODE);
				break;
		}
	}
	
	/**
	 * Applies mCurrentFragmentCode to the UI: it deselects every tab, moves the pager, selects the
	 * current tab and copies its text into the action bar title. The code must be 0 to 3, or the
	 * tabViews lookup throws.
	 */
	final void refreshTabs() {
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setSelected(false);
		}
		viewPager.setCurrentItem(mCurrentFragmentCode);
		tabViews[mCurrentFragmentCode].setSelected(true);
		
		getActionBar().setTitle(tabViews[mCurrentFragmentCode].getText());
		
		// Forces onCreateOptionsMenu to run again, since only the explorer tab has menu items.
		getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean ret=true;
		L.i("init menu");
		// Only the explorer tab inflates R.menu.main. Its first item is the mode toggle, and its
		// icon shows the mode a tap would switch to: the list icon while in grid mode, the grid
		// icon otherwise.
		if(mCurrentFragmentCode==EXPLORER_CODE){
			getMenuInflater().inflate(R.menu.main, menu);
			MenuItem menuItem=menu.getItem(0);
			if(AppPreferences.getDiscoveryListViewMode().equals(DiscoveryListView.DiscoveryListViewMode.gridview)){
				menuItem.setIcon(R.drawable.btn_discovery_list);
			}else{
				menuItem.setIcon(R.drawable.btn_discovery_grid);
			}
		}else{
			ret=super.onCreateOptionsMenu(menu);
		}
		return ret;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean ret;
		// The toggle is handled only once the explorer fragment exists. Example: when
		// AppPreferences reports gridview, a tap calls selectMode with listview and sets the grid
		// icon, the same pairing onCreateOptionsMenu uses.
		if(mCurrentFragmentCode==EXPLORER_CODE && item.getItemId()==R.id.action_set_mode
				&& fragments[EXPLORER_CODE]!=null){
			ExplorerFragment fragment=(ExplorerFragment)fragments[EXPLORER_CODE];
			if(AppPreferences.getDiscoveryListViewMode().equals(DiscoveryListView.DiscoveryListViewMode.gridview)){
				fragment.selectMode(DiscoveryListView.DiscoveryListViewMode.listview);
				item.setIcon(R.drawable.btn_discovery_grid);
			}else{
				fragment.selectMode(DiscoveryListView.DiscoveryListViewMode.gridview);
				item.setIcon(R.drawable.btn_discovery_list);
			}
			ret=true;
		}else{
			ret=super.onMenuItemSelected(featureId, item);
		}
		return ret;
	}
	
	private void selectFragment(int code){
		// Codes outside 0 to 3 are ignored, so a bad extra from onNewIntent leaves the current tab
		// as it was.
		if(code<RAIDER_CODE || code>SETTING_CODE){
			return;
		}
		
		mCurrentFragmentCode = code;
		refreshTabs();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first press sets isExit, shows a toast and schedules a Timer that clears the flag
		// after 2000 ms and cancels itself. A second press inside that window finishes the
		// activity and ends the process.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						isExit = false;
						timer.cancel();
					}
				};
				timer.schedule(task, 2000);
			} else {
				finish();
				System.exit(0);
			}
		}
		return false;
	};
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent!=null){
			selectFragment(intent.getIntExtra(KEY_OPEN_FRAGMENT, HOME_CODE));
		}
	}
	
	public void createFragment(int code){
		switch(code){
		case RAIDER_CODE:
			fragments[RAIDER_CODE]=new RaidersFragment();
			break;
		case EXPLORER_CODE:
			fragments[EXPLORER_CODE]=new ExplorerFragment();
			break;
		case BRAND_CODE:
			fragments[BRAND_CODE]=new BrandsFragment();
			break;
		case SETTING_CODE:
			fragments[SETTING_CODE]=new SettingsFragment();
			break;
		}
	}
	/**
	 * Page transformer that keeps the default slide for pages moving left. A page moving right is
	 * held in place, faded out and scaled down toward MIN_SCALE.
	 */
	public class DepthPageTransformer implements ViewPager.PageTransformer {
	    private static final float MIN_SCALE = 0.75f;

	    @Override
		public void transformPage(View view, float position) {
	        int pageWidth = view.getWidth();

	        if (position < -1) { // [-Infinity,-1)
	            // This page is way off-screen to the left.
	            view.setAlpha(0);

	        } else if (position <= 0) { // [-1,0]
	            // Use the default slide transition when moving to the left page
	            view.setAlpha(1);
	            // Resets the values that a right-side position may have left on the view.
	            view.setTranslationX(0);
	            view.setScaleX(1);
	            view.setScaleY(1);

	        } else if (position <= 1) { // (0,1]
	            // Fade the page out.
	            view.setAlpha(1 - position);

	            // Counteract the default slide transition
	            view.setTranslationX(pageWidth * -position);

	            // Scale the page down (between MIN_SCALE and 1)
	            float scaleFactor = MIN_SCALE
	                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
	            // Example: at position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875, alpha is 0.5,
	            // and the translation cancels half a page width.
	            view.setScaleX(scaleFactor);
	            view.setScaleY(scaleFactor);

	        } else { // (1,+Infinity]
	            // This page is way off-screen to the right.
	            view.setAlpha(0);
	        }
	    }

	}
}

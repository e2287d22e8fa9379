/*
 * Shows a feed for one brand. open puts a prefixed brand id and a title into an Intent, and
 * onCreate turns that id into the key for the list. loadList then starts a brand-info request and
 * the DiscoveryListView load at the same time. initView builds a header from a brand-info bean and
 * sets the list's display flags. The menu switches the list between grid and list modes, based on
 * the mode held in AppPreferences.
 */
package com.lorvodex.hk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.bean.BrandGetinfo2Bean;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.request.com.BrandCom;
import com.lorvodex.hk.util.L;
import com.lorvodex.hk.util.LinkTextUtils;
import com.lorvodex.hk.view.DiscoveryListView;

public class AreaBrandDetailListActivity extends BaseActivity {
    /**
     * These are the Intent extra keys that onCreate reads back; open never sets KEY_ISMYLIKES, so
     * any launch through open gets false for it.
     */
    public static final String KEY_OID = "oid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ISMYLIKES = "mylikes";
    private DiscoveryListView listView;

    String brandOid;
    String title;
    ViewGroup headerView;
    RelativeLayout contentLayout;
    NetworkImageView iconView;
    boolean myLikes = false;

    /**
     * Nothing starts when context or brandOid is null. The id is stored with a "brand." prefix, so
     * "42" becomes "brand.42", and onCreate later passes that to LinkTextUtils.getDiscoverId. A
     * context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, since Android requires it to
     * start an activity from outside an activity task.
     */
    public static void open(Context context, String brandOid, String title) {
        if (context != null && brandOid != null) {

            Intent intent = new Intent();
            intent.putExtra(KEY_OID, "brand." + brandOid);
            intent.putExtra(KEY_TITLE, title);

            intent.setClass(context, AreaBrandDetailListActivity.class);
            if (!(context instanceof Activity))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brandOid = getIntent().getStringExtra(KEY_OID);
        title = getIntent().getStringExtra(KEY_TITLE);
        myLikes = getIntent().getBooleanExtra(KEY_ISMYLIKES, false);

        // An id is required only outside likes mode; without one the activity closes before any
        // layout or request is made. In likes mode brandOid stays as passed and may be null, in
        // which case getInfo skips the brand-info request.
        if (!myLikes) {
            if (TextUtils.isEmpty(brandOid)) {
                finish();
                return;
            }
            brandOid = LinkTextUtils.getDiscoverId(brandOid);
        }

        setContentView(R.layout.layout_discovery_list);
        getActionBar().setTitle(title);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        bindViews();
        initData();
    }

    @Override
    public String getPageName() {
        return "AreaBrandDetailListActivity";
    }

    private void bindViews() {
        listView = (DiscoveryListView) findViewById(R.id.lv_discovery);
    }

    private void initData() {
        loadList();
    }

    /**
     * The info request and the list load start together, and neither waits for the other to
     * finish.
     */
    private void loadList() {
        getInfo();

        listView.loadData(brandOid, 0, null, false, null, false, false, false);
    }

    public void getInfo() {
        if (!TextUtils.isEmpty(brandOid)) {
            BrandCom.getInfo(this, brandOid, new AreaBrandResponseListener(this),
                    createErrorListener());
        }
    }

    /**
     * A null bean is ignored. The header and its child views are inflated on the first call and
     * kept in fields, so later calls reuse the same header and only reload the icon image.
     */
    public void initView(BrandGetinfo2Bean bean) {
        if (bean != null) {
            if (headerView == null) {
                headerView = (ViewGroup) LayoutInflater.from(this).inflate(
                        R.layout.ic_areabrand_header, null);
                contentLayout = (RelativeLayout) headerView.findViewById(R.id.rl_content);
                iconView = (NetworkImageView) headerView.findViewById(R.id.iv_icon);
            }

            iconView.setImageUrl(bean.getImage(), XhsApplication.getImageLoader());

            L.i("add header view");
            listView.addHeaderView(headerView);
            listView.setIsUp(true);
            listView.setIsShowFollowBtn(false);
            listView.setIsShowTime(true);

            headerView.setOnClickListener(new AreaBrandClickListener(this));
        }
    }

    // ////////////////////////////////////////////
    // menu operation
    // ////////////////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // The icon shows the mode a tap will switch to: in grid mode it shows the list button, and
        // otherwise the grid button.
        DiscoveryListView.DiscoveryListViewMode mode = AppPreferences.getDiscoveryListViewMode();
        if (mode.equals(DiscoveryListView.DiscoveryListViewMode.gridview)) {
            menu.getItem(0).setIcon(R.drawable.btn_discovery_list);
        } else {
            menu.getItem(0).setIcon(R.drawable.btn_discovery_grid);
        }
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Toggles between grid and list using the mode stored in AppPreferences, and swaps the
        // icon to match the rule in onCreateOptionsMenu; any other item goes to the base handler.
        if (item.getItemId() == R.id.action_set_mode) {
            DiscoveryListView.DiscoveryListViewMode mode = AppPreferences.getDiscoveryListViewMode();
            if (mode.equals(DiscoveryListView.DiscoveryListViewMode.gridview)) {
                listView.selectMode(DiscoveryListView.DiscoveryListViewMode.listview, true, null);
                item.setIcon(R.drawable.btn_discovery_grid);
            } else {
                listView.selectMode(DiscoveryListView.DiscoveryListViewMode.gridview, true, null);
                item.setIcon(R.drawable.btn_discovery_list);
            }
            return true;
        } else {
            return super.onMenuItemSelected(featureId, item);
        }
    }

    // ////////////////////////////////////////////
    // end of menu operation
    // ////////////////////////////////////////////
}

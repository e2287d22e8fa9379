/*
 * Shows a sorted list for one district. onCreate needs a non-empty "id" extra and uses "title" for
 * the action bar. setupList then attaches a DistrictCategorySortAdapter with pull-to-refresh
 * disabled, and loadDistricts requests the data from DistrictCategoryCom.
 */
package com.lorvodex.hk.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.adapter.DistrictCategorySortAdapter;
import com.lorvodex.hk.request.com.DistrictCategoryCom;
import com.lorvodex.hk.view.ProgressNormalDialog;

public class DistrictSortActivity extends BaseActivity {
    String districtId;
    String title;

    PullToRefreshListView listView;
    DistrictCategorySortAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        districtId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // A missing id closes the activity before any layout is set, so no request is sent.
        if (TextUtils.isEmpty(districtId)) {
            finish();
            return;
        }

        setContentView(R.layout.layout_pull_to_refresh_list);
        getActionBar().setTitle(title);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        bindViews();
        setupList();
    }

    @Override
    public String getPageName() {
        return "DistrictSortActivity";
    }

    private void bindViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list);
    }

    private void setupList() {
        adapter = new DistrictCategorySortAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        loadDistricts();
    }

    private void loadDistricts() {
        // The list is put in its refreshing state and a progress dialog is shown before the
        // request. The dialog is kept in progressDialog so that BaseActivity.onStop can dismiss
        // it.
        listView.setRefreshing();
        progressDialog = ProgressNormalDialog.createDialog(this);
        progressDialog.showProgressNormalDialog();

        DistrictCategoryCom.getDistrictCategoryBrands(this, districtId, new DistrictSortResponseListener(this),
                createErrorListener());
    }
}

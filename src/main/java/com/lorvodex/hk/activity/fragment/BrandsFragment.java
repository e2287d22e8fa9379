/*
 * Shows a pull-to-refresh list of district categories for the district stored in preferences.
 * onCreateView attaches an empty adapter and starts the request at once. BrandsResponseListener
 * fills the adapter, BrandsErrorListener shows the error state, and each pull calls loadBrands
 * again. listView and adapter are package-private so those listener classes can reach them.
 */
package com.lorvodex.hk.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.adapter.DistrictCategoryAdapter;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.request.com.DistrictCategoryCom;
import com.lorvodex.hk.view.ProgressNormalDialog;

public class BrandsFragment extends BaseFragment {
    PullToRefreshListView listView;
    DistrictCategoryAdapter adapter;
    private ProgressNormalDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (PullToRefreshListView) inflater.inflate(R.layout.layout_pull_to_refresh_list, null);
        adapter = new DistrictCategoryAdapter(getActivity());
        listView.setAdapter(adapter);

        progressDialog = ProgressNormalDialog.createDialog(getActivity());

        listView.setOnRefreshListener(new BrandsRefreshListener(this));
        loadBrands();

        return listView;
    }

    /**
     * Reads the district id at call time, so a refresh after the district changes fetches the new
     * district's categories.
     */
    final void loadBrands() {
        DistrictCategoryCom.getDistrictCategory(this, AppPreferences.getDistrictId(), new BrandsResponseListener(this), new BrandsErrorListener(this));
    }

    @Override
    public String getPageName() {
        return "BrandsFragment";
    }
}

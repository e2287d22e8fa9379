/*
 * Shows the discovery feed for the district stored in preferences. onCreateView inflates the
 * layout, configures the DiscoveryListView, applies the saved display mode, starts the refresh
 * animation and requests the first load. The host can switch display modes later through
 * selectMode, which does nothing before onCreateView has run, because discoveryListView is still
 * null then.
 */
package com.lorvodex.hk.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.hk.R;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.util.L;
import com.lorvodex.hk.view.DiscoveryListView;
import com.lorvodex.hk.view.DiscoveryListView.DiscoveryListViewMode;

public class ExplorerFragment extends BaseFragment {

    private DiscoveryListView discoveryListView;
    boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup discoverLayout = (ViewGroup) inflater.inflate(R.layout.layout_discovery_list, null);

        discoveryListView = (DiscoveryListView) discoverLayout.findViewById(R.id.lv_discovery);
        // The listview mode is set before the display flags, and the saved mode from preferences
        // is applied after them, so the saved mode is the one left in effect.
        discoveryListView.selectMode(DiscoveryListViewMode.listview, false, null);
        discoveryListView.setIsUp(true);
        discoveryListView.setIsShowFollowBtn(false);
        discoveryListView.setIsShowTime(true);
        discoveryListView.selectMode(AppPreferences.getDiscoveryListViewMode(), false, null);

        L.i(AppPreferences.getDistrictId());
        // Shows the pull-to-refresh spinner before the load starts; the check skips this when
        // DiscoveryListView has no inner list.
        if (discoveryListView.getListView() != null) {
            discoveryListView.getListView().setRefreshing();
        }
        discoveryListView.loadData(AppPreferences.getDistrictId(), 12, null, false, null, false, false);

        return discoverLayout;
    }

    public void selectMode(DiscoveryListViewMode mode) {
        if (discoveryListView != null) {
            discoveryListView.selectMode(mode, true, null);
        }
    }

    @Override
    public String getPageName() {
        return "ExplorerFragment";
    }
}

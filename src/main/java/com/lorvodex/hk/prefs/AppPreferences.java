/*
 * Reads and writes app settings in the default SharedPreferences of the context from
 * XhsApplication, so getAppContext must return a non-null context before any method here runs.
 * Each getter returns a fixed default when its key is absent.
 */
package com.lorvodex.hk.prefs;

import android.preference.PreferenceManager;

import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.view.DiscoveryListView;

public class AppPreferences {

    public static DiscoveryListView.DiscoveryListViewMode getDiscoveryListViewMode() {
        String modeStr = getPreferences().getString(PREFKEY_DISCOVERY_LIST_VIEW_MODE,
                DiscoveryListView.DiscoveryListViewMode.listview.toString());
        // A missing key gives listview, but a stored string that names no DiscoveryListViewMode
        // constant makes valueOf throw IllegalArgumentException.
        return DiscoveryListView.DiscoveryListViewMode.valueOf(modeStr);
    }

    public static android.content.SharedPreferences.Editor getEditor() {

        android.content.SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(XhsApplication.getAppContext());
        // Each call returns a new editor, so changes count only once commit or apply runs on that
        // same editor.
        android.content.SharedPreferences.Editor editor = pref.edit();
        return editor;
    }

    public static android.content.SharedPreferences getPreferences() {

        return PreferenceManager.getDefaultSharedPreferences(XhsApplication.getAppContext());
    }

    private static final String PREFKEY_DISCOVERY_LIST_VIEW_MODE = "DiscoveryListView_Mode";

    public static boolean isFastScroll() {
        return getPreferences().getBoolean(PREFKEY_FAST_SCROLL, false);
    }

    private static final String PREFKEY_FAST_SCROLL = "config_fastscroll";

    public static String getDistrictId() {
        // Null until setDistrictId has stored a value.
        return getPreferences().getString(PREFKEY_DISTRICT_ID, null);
    }

    public static void setDistrictId(String districtId) {
        // commit writes to storage on the calling thread before it returns.
        getEditor().putString(PREFKEY_DISTRICT_ID, districtId)
                .commit();
    }

    private static final String PREFKEY_DISTRICT_ID = "district_id";
}

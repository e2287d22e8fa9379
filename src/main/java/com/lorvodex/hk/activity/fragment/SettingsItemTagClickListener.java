package com.lorvodex.hk.activity.fragment;

import android.view.View;

/**
 * Same as SettingsItemClickListener; used for the system rows.
 */
class SettingsItemTagClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final View view;

    SettingsItemTagClickListener(SettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    	fragment.func(view.getTag().toString());
    }
}

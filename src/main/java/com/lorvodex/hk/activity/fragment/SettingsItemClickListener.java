/*
 * Sends a settings row click to SettingsFragment.func, passing the label stored as that row's tag
 * when the row was built.
 */
package com.lorvodex.hk.activity.fragment;

import android.view.View;

class SettingsItemClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final View view;

    SettingsItemClickListener(SettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.func(view.getTag().toString());
    }
}

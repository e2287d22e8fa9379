/*
 * Handles the confirm button of the clear-cache dialog by starting a new ClearCacheTask, which
 * clears the cache off the main thread.
 */
package com.lorvodex.hk.activity.fragment;

import android.content.DialogInterface;

class CleanCacheConfirmListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    CleanCacheConfirmListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(
            DialogInterface dialog, int which) {
        new ClearCacheTask(this).execute();
    }
}

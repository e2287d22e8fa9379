/*
 * Click handler for one recommended app. It opens the app's link with ACTION_VIEW, starting the
 * activity through the fragment held by the given response listener.
 */
package com.lorvodex.hk.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvodex.hk.bean.AppBean;

class AppRecommendClickListener implements View.OnClickListener {
    final AppRecommendResponseListener listener;
    final AppBean app;

    AppRecommendClickListener(AppRecommendResponseListener listener, AppBean app) {
        this.listener = listener;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link)));
    }
}

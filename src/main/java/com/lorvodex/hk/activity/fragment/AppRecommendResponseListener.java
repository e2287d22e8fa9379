/*
 * Turns a successful recommended-apps response into rows appended to the settings screen's
 * recommendation layout. Each non-null app gets an inflated row with its name, an icon loaded from
 * the network, and a click listener bound to that app, and a divider goes before every row except
 * the one at index zero. A null request, a result code other than zero or an empty list leaves the
 * layout untouched.
 */
package com.lorvodex.hk.activity.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.NetworkImageView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.bean.AppBean;

class AppRecommendResponseListener implements Response.Listener<AppBean.Request> {
    final SettingsFragment fragment;

    AppRecommendResponseListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(AppBean.Request request) {
    	// Once the result code is zero, request.data must be non-null, because its size is read
    	// before the loop starts.
    	if (request != null && request.result == 0 && request.data.size() > 0) {
    		for (int i = 0; i < request.data.size(); i++) {
            	View view = fragment.getLayoutInflater(null).inflate(R.layout.listitem_app_recommend, null);
    			View spitView = fragment.getLayoutInflater(null).inflate(R.layout.ic_spitview, null);
    			view.setBackgroundResource(R.drawable.common_white_to_gray);
    			TextView tv_name = (TextView) view.findViewById(R.id.tv_funcname);
    			NetworkImageView iv_icon = (NetworkImageView) view.findViewById(R.id.icon);

				final AppBean app = request.data.get(i);
            	if (app != null) {
					tv_name.setText(app.name);
					iv_icon.setImageUrl(app.image, XhsApplication.getImageLoader());

					view.setOnClickListener(new AppRecommendClickListener(this, app));

					// The check uses the list index, not a count of rows added, so if the app at
					// index zero is null, the first row shown still gets a divider above it.
					if ( i != 0 ) {
                        fragment.appRecommendLayout.addView(spitView);
                    }

                    fragment.appRecommendLayout.addView(view);
				}
			}
    	}
    }
}

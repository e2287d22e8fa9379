/*
 * Stores a received guide and its chapters in the fragment, then refreshes the chapter list and
 * shows the poster header.
 */
package com.lorvodex.hk.activity.fragment;

import android.view.View;

import com.android.volley.Response;
import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.bean.guide.Item;

class RaidersResponseListener implements Response.Listener<Item.ItemResult> {
    final RaidersFragment fragment;

    RaidersResponseListener(RaidersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Item.ItemResult result) {
        // A response without a guide or chapter list leaves the earlier data in place.
        if (result != null && result.gonglue != null && result.gonglue.chapters != null) {
            fragment.chapters = result.gonglue.chapters;
            fragment.guide = result.gonglue;
            fragment.chapterAdapter.notifyDataSetChanged();
            fragment.headerImage.setVisibility(View.VISIBLE);
            fragment.headerImage.setImageUrl(fragment.guide.poster, XhsApplication.getImageLoader());
        }

        // Runs for every response, including the ones ignored above, so the refresh animation
        // always stops.
        fragment.listView.onRefreshComplete();
    }
}

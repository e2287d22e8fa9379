/*
 * Opens the tapped chapter of the loaded guide in ChapterWebViewActivity, passing the guide's name
 * and the chapter id.
 */
package com.lorvodex.hk.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvodex.hk.activity.ChapterWebViewActivity;
import com.lorvodex.hk.bean.guide.Chapter;

class RaidersChapterClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View contentView, int position, long id) {
		// the list header occupies the first positions
		position = position - fragment.listView.getRefreshableView().getHeaderViewsCount();
		// With one header, tapping position 0 hits the header image, which maps to -1 and is
		// ignored, while position 1 maps to chapters.get(0).
		if (position >= 0) {
			final Chapter chapter = fragment.chapters.get(position);

			ChapterWebViewActivity.loadContent(fragment.getActivity(), fragment.guide.name, chapter.id);
		}
	}
    final RaidersFragment fragment;
    RaidersChapterClickListener(RaidersFragment fragment) {
        this.fragment = fragment;
    }
}

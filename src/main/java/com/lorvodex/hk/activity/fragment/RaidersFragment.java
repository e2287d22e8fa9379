/*
 * Shows one guide as a pull-to-refresh list of numbered chapters under a poster image header.
 * onCreateView builds the hidden header and an adapter over the chapters field, then loadGuide
 * requests the guide for the app's region. RaidersResponseListener stores the chapters and guide,
 * reveals the header and refreshes the adapter, while RaidersErrorListener handles failures. Pulls
 * and chapter taps go to separate listener classes that read the package-private fields.
 */
package com.lorvodex.hk.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.bean.guide.Chapter;
import com.lorvodex.hk.bean.guide.Item;
import com.lorvodex.hk.request.com.GonglueCom;
import com.lorvodex.hk.util.AppInfoUtils;
import com.lorvodex.hk.util.DisplayUtils;

import java.util.List;

public class RaidersFragment extends BaseFragment {
    List<Chapter> chapters;
    Item guide;

    PullToRefreshListView listView;
    ChapterAdapter chapterAdapter;
    NetworkImageView headerImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (PullToRefreshListView) inflater.inflate(R.layout.layout_pull_to_refresh_list, null);

        chapterAdapter = new ChapterAdapter();

        headerImage = new NetworkImageView(getActivity());
        int screenWidth = DisplayUtils.getScreenWidth();
        // The header spans the screen width at a 16:10 shape; for example, a 1080 px wide screen
        // gives a 675 px tall image.
        headerImage.setLayoutParams(new AbsListView.LayoutParams(screenWidth, (int) (screenWidth * 0.625)));
        listView.getRefreshableView().addHeaderView(headerImage);
        // Stays hidden until RaidersResponseListener makes it visible and loads the guide's poster
        // into it.
        headerImage.setVisibility(View.GONE);
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        headerImage.setPadding(0, 0, 0, 0);

        listView.setAdapter(chapterAdapter);
        listView.setOnItemClickListener(new RaidersChapterClickListener(this));
        listView.setOnRefreshListener(new RaidersRefreshListener(this));
        loadGuide();

        return listView;
    }

    final void loadGuide() {
        GonglueCom.getGonglueItem(this, AppInfoUtils.getRegion(), new RaidersResponseListener(this), new RaidersErrorListener(this));
    }

    @Override
    public String getPageName() {
        return "RaidersFragment";
    }

    public class ChapterAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // chapters stays null until the first successful response, so the list starts with no
            // rows.
            return chapters == null ? 0 : chapters.size();
        }
        @Override
        public Object getItem(int position) {
            return chapters == null ? null : chapters.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            if (contentView == null) {
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_chapter, null);
            }

            // Numbers rows from 1 with two digits, so position 0 with the title Intro shows
            // 01.Intro; the listitem_chapter root must be a TextView for the cast below.
            Chapter chapter = chapters.get(position);
            ((TextView)contentView).setText(String.format("%02d.%s", position + 1, chapter.title));

            return contentView;
        }
    }
}

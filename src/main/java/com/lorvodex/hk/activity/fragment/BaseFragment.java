/*
 * Base fragment that reports page start and end to Umeng between resume and pause. On destroy it
 * cancels every request queued with the fragment as its tag.
 */
package com.lorvodex.hk.activity.fragment;

import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.umeng.analytics.MobclickAgent;
import com.lorvodex.hk.request.RequestCanceller;

/**
 * Common base for the tab fragments: page analytics and request cancelling, as BaseActivity does.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // A null page name skips tracking, and onPause checks the same thing, so page starts and
        // ends stay paired.
        if (getPageName() != null)
            MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPageName() != null)
            MobclickAgent.onPageEnd(getPageName());
    }

    public abstract String getPageName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancelAll(this);
    }

    protected Response.ErrorListener getErrorListener() {
        return new FragmentErrorListener(this);
    }
}

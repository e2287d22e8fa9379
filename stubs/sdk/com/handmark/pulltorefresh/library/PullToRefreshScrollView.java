// Stands in for the customized pull-to-refresh library's PullToRefreshScrollView, which is not
// served; only the members the app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** Wraps a ScrollView; the child declared in XML is moved into it. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, new ScrollView(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the header and the ScrollView come first; what follows was inflated from XML
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            mRefreshableView.addView(child);
        }
    }

    @Override
    boolean isReadyForPull() {
        return mRefreshableView.getScrollY() == 0;
    }
}

// Stands in for the customized pull-to-refresh library (com.handmark.pulltorefresh.library),
// which is not served; only the members the app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A progress bar shown above the refreshable view while refreshing. A downward drag that starts
 * with the refreshable view at its top starts a refresh when released far enough.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START }

    public enum EMPTYLAYOUT_TYPE {
        TYPE_ERROR("Failed to load");

        final String text;

        EMPTYLAYOUT_TYPE(String text) {
            this.text = text;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    final T mRefreshableView;
    private final View mHeader;
    private final int mTouchSlop;
    private final float mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private float mDownY;
    private OnRefreshListener<T> mOnRefreshListener;

    PullToRefreshBase(Context context, AttributeSet attrs, T refreshableView) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = 48 * context.getResources().getDisplayMetrics().density;
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = refreshableView;
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
    }

    /** True when the refreshable view is scrolled to its top. */
    abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** Shows the refreshing state; the listener is not called. */
    public void setRefreshing() {
        // The public Android-PullToRefresh library's setRefreshing() goes on to call the refresh
        // listener once its scroll ends; this stub only shows the header.
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - mDownY > mTouchSlop && isReadyForPull();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                && ev.getY() - mDownY >= mPullDistance && isReadyForPull()) {
            setRefreshing();
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh(this);
            }
        }
        return true;
    }
}

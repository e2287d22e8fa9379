/*
 * TextView subclass that keeps its context in mContext and calls init from each of its three
 * constructors; init has no body, so it behaves as a plain TextView.
 */
package com.lorvodex.hk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TagTextView extends TextView {
    public Context mContext;
    public TagTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void init() {

    }
}

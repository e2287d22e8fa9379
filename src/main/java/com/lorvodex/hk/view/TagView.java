/*
 * Single image tag label inflated from view_tag. initData stores an ImgTagBean, shows its name
 * and, by the tag type, attaches a click listener: price tags get TagViewClickListener and brand
 * tags an ImgTagClickListener carrying the bean. TagImageView creates one per tag and positions
 * it.
 */
package com.lorvodex.hk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.hk.R;
import com.lorvodex.hk.bean.ImgTagBean;

public class TagView extends RelativeLayout {

    TextView contentView;
    /**
     * Type values matched against ImgTagBean.getType() in initData.
     */
    public String TYPE_PRICE = "price";
    public String TYPE_LOCATION = "location";
    public String TYPE_BRAND = "brand";
    ImgTagBean tagData;
    private boolean selected = false;


    LayoutInflater inflater;
    Context context;

    public TagView(Context context) {
        super(context);

        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tag, this);
        this.context = context;
        findViews();
        setListeners();
        setupLayout();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tag, this);
        this.context = context;
        findViews();
        setListeners();
        setupLayout();
    }

    private void findViews() {
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    private void setListeners() {
    }

    private void setupLayout() {
    }

    public void initData(ImgTagBean tagData) {
        this.tagData = tagData;
        // A bean missing its type or name leaves the text unset and no listener attached, though
        // it is still stored in tagData.
        if (tagData == null || tagData.getType() == null || tagData.getName() == null) {
            return;
        }

        contentView.setText(this.tagData.getName());

        // location tags get no click handling
        if (tagData.getType().equals(TYPE_PRICE)) {
            setOnClickListener(new TagViewClickListener(this));
        } else if (!tagData.getType().equals(TYPE_LOCATION) && tagData.getType().equals(TYPE_BRAND)) {
            setOnClickListener(new ImgTagClickListener(this, tagData));
        }
    }

    /**
     * Has no body; calling it with any keyString does nothing.
     */
    public void search(String keyString) {

    }

}

package com.lorvodex.hk.bean;

/**
 * A tag's position as fractions of the image side.
 */
public class ImgTagPositionBean {
    /**
     * For example, x 0.5 on a 720 px wide image puts the tag at 360 px.
     */
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

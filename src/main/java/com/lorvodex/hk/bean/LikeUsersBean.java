/*
 * Gson holder for a liking user's image string.
 */
package com.lorvodex.hk.bean;

public class LikeUsersBean {
    private String image;

    public String getImage() {
        return image;
    }
}

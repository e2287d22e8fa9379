/*
 * Gson shape of a user: id, nickname, image and followed flag. Comments, feed items and details
 * all use it.
 */
package com.lorvodex.hk.bean;

public class UserBean {
    private String id;
    private String nickname;
    private String image;
    private boolean followed;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public boolean isFollowed() {
        return followed;
    }
}

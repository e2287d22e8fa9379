/*
 * Gson target for the full detail of one discovery: its text, images, tags, the raw tags_info
 * text, author, place, liking users, like count and the inlikes flag. RequestData wraps it with a
 * result code.
 */
package com.lorvodex.hk.bean;

import java.util.ArrayList;

/**
 * The detail of one discovery; tags_info is JSON text holding each image's tags.
 */
public class DiscoveryDetailItem3Bean {
    private String id;
    private String name;
    private String desc;
    private ArrayList<ImageBean> images;
    private ArrayList<TagBean> tags;
    /**
     * Kept as a plain string and not parsed here, so any reader has to decode the JSON itself.
     */
    private String tags_info;
    private UserBean user;
    /**
     * May be absent. SelectionBean checks it for null before reading its name.
     */
    private Geo geo;
    private ArrayList<LikeUsersBean> like_users;
    private int likes;
    private boolean inlikes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public String getTags_info() {
        return tags_info;
    }

    public UserBean getUser() {
        return user;
    }

    public Geo getGeo() {
        return geo;
    }

    public ArrayList<LikeUsersBean> getLike_users() {
        return like_users;
    }

    public int getLikes() {
        return likes;
    }

    public boolean isInlikes() {
        return inlikes;
    }

    public static class Geo {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class RequestData {
        private int result;
        private DiscoveryDetailItem3Bean data;

        public int getResult() {
            return result;
        }

        public DiscoveryDetailItem3Bean getData() {
            return data;
        }
    }
}

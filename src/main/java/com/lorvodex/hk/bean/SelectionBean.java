/*
 * Gson target for one feed item, with two merges that refresh a kept item in place.
 * UpdateSelectionBean takes each non-null field of bean that differs from its own and reports
 * whether any did. The detail variant copies user, geo name, desc and tags into a temporary
 * SelectionBean and merges that.
 */
package com.lorvodex.hk.bean;

import java.util.ArrayList;

/**
 * One discovery in the feed; time is "yyyy-MM-dd HH:mm".
 */
public class SelectionBean {
    private String id;
    private UserBean user;
    private String time;
    private String geo;
    private String desc;
    private ArrayList<TagBean> tags;
    private String imageb;

    public String getId() {
        return id;
    }

    public UserBean getUser() {
        return user;
    }

    public String getTime() {
        return time;
    }

    public String getGeo() {
        return geo;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public String getImageb() {
        return imageb;
    }

    /**
     * Copies the newer values of bean in; returns whether anything changed.
     */
    public boolean UpdateSelectionBean(SelectionBean bean) {
        // id and time are never copied, so the item keeps its identity and its timestamp.
        boolean changed = false;
        // A null in bean means there is no newer value, and it never clears a field. user is
        // compared by identity, so an equal but freshly parsed user still counts as a change.
        if (bean.user != null && bean.user != user) {
            user = bean.user;
            changed = true;
        }
        if (bean.geo != null && !bean.geo.equals(geo)) {
            geo = bean.geo;
            changed = true;
        }
        if (bean.desc != null && !bean.desc.equals(desc)) {
            desc = bean.desc;
            changed = true;
        }
        // tags are also compared by identity: a new list holding the same tags still sets changed.
        if (bean.tags != null && bean.tags != tags) {
            tags = bean.tags;
            changed = true;
        }
        if (bean.imageb != null && !bean.imageb.equals(imageb)) {
            imageb = bean.imageb;
            changed = true;
        }
        return changed;
    }

    /**
     * Copies the detail's newer values in; returns whether anything changed.
     */
    public boolean DiscoveryDetailItem3BeanToSelectionBean(DiscoveryDetailItem3Bean bean) {
        // imageb stays null in newer, so this merge never touches the image. A detail with no geo
        // leaves geo as it was.
        SelectionBean newer = new SelectionBean();
        newer.user = bean.getUser();
        newer.geo = bean.getGeo() == null ? null : bean.getGeo().getName();
        newer.desc = bean.getDesc();
        newer.tags = bean.getTags();
        return UpdateSelectionBean(newer);
    }

    public static class SelectionBeanRequestData {
        private int result;
        private ArrayList<SelectionBean> data;

        public int getResult() {
            return result;
        }

        public ArrayList<SelectionBean> getData() {
            return data;
        }
    }
}

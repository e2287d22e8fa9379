package com.lorvodex.hk.bean;

import java.util.ArrayList;

/**
 * A recommended app: name, icon and the link it opens.
 */
public class AppBean {
    public String name;
    public String image;
    public String link;

    /**
     * Answer wrapper for the recommendation list; Gson fills result and data by JSON key.
     */
    public static class Request {
        public int result;
        public ArrayList<AppBean> data;
    }
}

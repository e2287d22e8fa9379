/*
 * Gson holder for a tag's name and id.
 */
package com.lorvodex.hk.bean;

public class TagBean {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

/*
 * Gson holder for one image's url string.
 */
package com.lorvodex.hk.bean;

public class ImageBean {
    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * One category of a district as Gson reads it: id, name, image and its discovery count.
 */
package com.lorvodex.hk.bean;

public class DistrictCategoryItemBean {
    private String id;
    private String name;
    private String image;
    private int discovery_total;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getDiscovery_total() {
        return discovery_total;
    }
}

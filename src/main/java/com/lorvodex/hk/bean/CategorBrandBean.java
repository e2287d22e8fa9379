/*
 * Gson target for a ranked brand: id, name, discovery count and fan count. RequestData wraps a
 * result code and the brand list.
 */
package com.lorvodex.hk.bean;

import java.util.ArrayList;

/**
 * A brand in a category's ranking.
 */
public class CategorBrandBean {
    private String id;
    private String name;
    private int discovery_total;
    public int fans;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDiscovery_total() {
        return discovery_total;
    }

    public static class RequestData {
        /**
         * Gson fills these private fields by reflection, so the class needs no setters.
         */
        private int result;
        private ArrayList<CategorBrandBean> data;

        public int getResult() {
            return result;
        }

        public ArrayList<CategorBrandBean> getData() {
            return data;
        }
    }
}

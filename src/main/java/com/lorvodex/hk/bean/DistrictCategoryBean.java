/*
 * Gson shape of a district's category list, wrapped by RequestData with a result code. Each entry
 * is a DistrictCategoryItemBean.
 */
package com.lorvodex.hk.bean;

import java.util.ArrayList;

public class DistrictCategoryBean {
    /**
     * Gson leaves this null when the answer has no categories.
     */
    private ArrayList<DistrictCategoryItemBean> categories;

    public ArrayList<DistrictCategoryItemBean> getCategories() {
        return categories;
    }

    public static class RequestData {
        private int result;
        private DistrictCategoryBean data;

        public int getResult() {
            return result;
        }

        public DistrictCategoryBean getData() {
            return data;
        }
    }
}

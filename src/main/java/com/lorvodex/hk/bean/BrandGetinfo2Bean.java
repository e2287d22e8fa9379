/*
 * Gson shape of a brand info answer: a result code, and a data object that holds only an image
 * string.
 */
package com.lorvodex.hk.bean;

public class BrandGetinfo2Bean {
    private String image;

    public String getImage() {
        return image;
    }

    public static class RequestData {
        private int result;
        private BrandGetinfo2Bean data;

        public int getResult() {
            return result;
        }

        public BrandGetinfo2Bean getData() {
            return data;
        }
    }
}

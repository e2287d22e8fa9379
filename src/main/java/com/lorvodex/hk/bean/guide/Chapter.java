package com.lorvodex.hk.bean.guide;

/**
 * A guide chapter and the url of its page.
 */
public class Chapter {
    public String id;
    public String title;
    public String url;

    /**
     * Answer wrapper; chapter is null when the JSON lacks that key.
     */
    public static class Result {
        public Chapter chapter;
    }
}

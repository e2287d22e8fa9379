package com.lorvodex.hk.bean.guide;

import java.util.List;

/**
 * A region's guide: its name, poster and chapters.
 */
public class Item {
    public String name;
    public String poster;
    public List<Chapter> chapters;

    public static class ItemResult {
        /**
         * The guide arrives under the JSON key gonglue, so the field name must stay.
         */
        public Item gonglue;
    }
}

/*
 * Gson shape of a page of comments: a count and the comment list.
 */
package com.lorvodex.hk.bean;

import java.util.ArrayList;

public class CommentNewestBean {
    private int count;
    private ArrayList<CommentBean> comments;

    public int getCount() {
        return count;
    }

    public ArrayList<CommentBean> getComments() {
        return comments;
    }
}

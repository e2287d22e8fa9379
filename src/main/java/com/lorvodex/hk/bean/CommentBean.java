/*
 * Gson shape of a comment: author, time text and content. target_comment nests another
 * CommentBean, so a reply carries the comment it answers.
 */
package com.lorvodex.hk.bean;

/**
 * A comment; a reply carries the comment it answers.
 */
public class CommentBean {
    private UserBean user;
    private String time;
    private String content;
    private CommentBean target_comment;

    public UserBean getUser() {
        return user;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public CommentBean getTarget_comment() {
        return target_comment;
    }
}

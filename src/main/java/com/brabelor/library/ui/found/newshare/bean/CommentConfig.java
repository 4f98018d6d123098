/*
 * Says where typed comment text goes: the share, by list position and id, and for a reply, the
 * comment position and the user being answered.
 */
package com.brabelor.library.ui.found.newshare.bean;

/**
 * 评论输入的目标：评论分享或回复某条评论
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    /** 分享在列表中的位置 */
    public int sharePosition = -1;
    /** 回复的评论在评论列表中的位置 */
    public int commentPosition = -1;
    /**
     * REPLY marks a reply to a comment; PUBLIC marks a comment on the share itself.
     */
    public Type commentType = Type.PUBLIC;
    /** 回复的用户，评论分享时为 0 */
    public long replyUser;
    public long shareId;
}

/*
 * Title of one item in the share action popup; PopupItemClickListener compares it with 赞 to tell a
 * like from an unlike.
 */
package com.brabelor.library.ui.found.newshare.bean;

/**
 * 分享操作弹窗的一项（赞、评论）
 */
public class ActionItem {

    public String mTitle;

    public ActionItem(String title) {
        this.mTitle = title;
    }
}

/*
 * Sends share actions to the server: delete a share, like, unlike, add a comment and delete a
 * comment. On success it changes the share item held by the view and asks the view to redraw that
 * row. Items are looked up by list position when the response arrives, so that position must still
 * point to the same share. Comment input and a user's share list are opened through the view and
 * LearningShareListActivity.
 */
package com.brabelor.library.ui.found.newshare.mvp.presenter;

import android.app.Activity;

import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.ui.found.newshare.bean.CommentConfig;
import com.brabelor.library.ui.found.share.LearningShareListActivity;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.ArrayList;

/**
 * 学习分享的操作：删除、点赞、评论；结果交给界面刷新
 */
public class SharePresenter {

    public interface IShareView {
        /** 列表中 sharePosition 处的分享 */
        ShareSpaceInfo getShareItem(int sharePosition);

        void updateShareItem(int sharePosition);

        void deleteShareItem(long shareId);

        /** 显示评论输入框 */
        void showEditTextBody(CommentConfig config);
    }

    private final Activity mActivity;
    private final IShareView mView;

    public SharePresenter(Activity activity, IShareView view) {
        mActivity = activity;
        mView = view;
    }

    public void deleteShare(long shareId) {
        ServiceFactory.getInstance().getRxShareHttp().deleteShare(shareId,
                new ProgressSubscriber<CommonJson>(json -> mView.deleteShareItem(shareId), mActivity));
    }

    /**
     * 点赞人、评论人：查看其分享记录
     */
    public void showLikeActivity(long userNumber) {
        LearningShareListActivity.showActivity(mActivity, userNumber);
    }

    public void showEditTextBody(CommentConfig config) {
        mView.showEditTextBody(config);
    }

    public void addLike(int sharePosition, long shareId) {
        ServiceFactory.getInstance().getRxShareHttp().addShareLike(shareId, new ProgressSubscriber<CommonJson>(json -> {
            ShareSpaceInfo item = mView.getShareItem(sharePosition);
            // The list is created on the first like, so the append below always has a list.
            if (item.getLikeUserNumbers() == null) {
                item.setLikeUserNumbers(new ArrayList<>());
            }
            // The current user's number is appended locally rather than reloading the share.
            item.getLikeUserNumbers().add(DataHelper.getInstance().getUserNumber());
            mView.updateShareItem(sharePosition);
        }, mActivity));
    }

    public void cancelLike(int sharePosition, long shareId) {
        ServiceFactory.getInstance().getRxShareHttp().cancelShareLike(shareId, new ProgressSubscriber<CommonJson>(json -> {
            ShareSpaceInfo item = mView.getShareItem(sharePosition);
            if (item.getLikeUserNumbers() != null) {
                // Boxing to Long selects remove(Object), so the user's number is removed by value,
                // and only its first occurrence.
                item.getLikeUserNumbers().remove(Long.valueOf(DataHelper.getInstance().getUserNumber()));
            }
            mView.updateShareItem(sharePosition);
        }, mActivity));
    }

    public void addComment(CommentConfig config, String content) {
        // For a comment on the share itself replyUser is 0. The comment returned by the server is
        // appended at the end of the list.
        ServiceFactory.getInstance().getRxShareHttp().addShareComment(config.shareId, config.replyUser, content,
                new ProgressSubscriber<ShareSpaceCommentInfo>(comment -> {
                    ShareSpaceInfo item = mView.getShareItem(config.sharePosition);
                    if (item.getCommentList() == null) {
                        item.setCommentList(new ArrayList<>());
                    }
                    item.getCommentList().add(comment);
                    mView.updateShareItem(config.sharePosition);
                }, mActivity));
    }

    public void deleteComment(int sharePosition, long commentId) {
        ServiceFactory.getInstance().getRxShareHttp().deleteShareComment(commentId, new ProgressSubscriber<CommonJson>(json -> {
            ShareSpaceInfo item = mView.getShareItem(sharePosition);
            if (item.getCommentList() != null) {
                // Every comment with that id is removed; if none matches, the row is still
                // redrawn.
                item.getCommentList().removeIf(comment -> comment.getID() == commentId);
            }
            mView.updateShareItem(sharePosition);
        }, mActivity));
    }
}

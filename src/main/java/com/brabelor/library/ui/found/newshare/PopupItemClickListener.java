/*
 * Handles a tap in the action popup of one share. Position 0 likes or unlikes the share, position
 * 1 opens comment input, and any other position does nothing. It forwards to SharePresenter with
 * the share's list position and id, and ignores every tap when there is no presenter.
 */
package com.brabelor.library.ui.found.newshare;

import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.ui.found.newshare.bean.ActionItem;
import com.brabelor.library.ui.found.newshare.bean.CommentConfig;
import com.brabelor.library.ui.found.newshare.mvp.presenter.SharePresenter;
import com.brabelor.library.ui.found.newshare.widgets.SnsPopupWindow;

/**
 * 分享操作弹窗的点击：0 赞或取消赞，1 评论
 */
public class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {

    private final SharePresenter mPresenter;
    private final int mSharePosition;
    private final ShareSpaceInfo mShareItem;

    public PopupItemClickListener(SharePresenter presenter, int sharePosition, ShareSpaceInfo shareItem) {
        mPresenter = presenter;
        mSharePosition = sharePosition;
        mShareItem = shareItem;
    }

    @Override
    public void onItemClick(ActionItem item, int position) {
        if (mPresenter == null) {
            return;
        }
        if (position == 0) {
            // The item title decides the direction: a title equal to 赞 adds a like, and any other
            // title at position 0 cancels one.
            if ("赞".equals(item.mTitle)) {
                mPresenter.addLike(mSharePosition, mShareItem.getID());
            } else {
                mPresenter.cancelLike(mSharePosition, mShareItem.getID());
            }
        } else if (position == 1) {
            // A new config keeps its defaults of replyUser 0 and commentPosition -1, so it targets
            // the share itself rather than a reply.
            CommentConfig config = new CommentConfig();
            config.sharePosition = mSharePosition;
            config.commentType = CommentConfig.Type.PUBLIC;
            config.shareId = mShareItem.getID();
            mPresenter.showEditTextBody(config);
        }
    }
}

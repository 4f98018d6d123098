/*
 * Binds one share row of the circle item layout: author avatar and name, expandable text, a delete
 * action on the user's own shares, the names of likers, the comment list, and a popup with like
 * and comment actions. Subclasses supply the type-specific part through initSubView, which the
 * constructor calls before looking up the common views. At the end, setShareData hands URL or
 * image data back to URLViewHolder or ImageViewHolder. The user number set through setCurrentUser
 * drives the ownership checks, and mBoundItem lets an asynchronous result detect that the holder
 * has since been rebound.
 */
package com.brabelor.library.ui.found.newshare.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.tool.ClipboardUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.found.newshare.CommentDialog;
import com.brabelor.library.ui.found.newshare.PopupItemClickListener;
import com.brabelor.library.ui.found.newshare.UrlUtils;
import com.brabelor.library.ui.found.newshare.bean.ActionItem;
import com.brabelor.library.ui.found.newshare.bean.CommentConfig;
import com.brabelor.library.ui.found.newshare.mvp.presenter.SharePresenter;
import com.brabelor.library.ui.found.newshare.widgets.CommentListView;
import com.brabelor.library.ui.found.newshare.widgets.ExpandTextView;
import com.brabelor.library.ui.found.newshare.widgets.PraiseListView;
import com.brabelor.library.ui.found.newshare.widgets.SnsPopupWindow;
import com.brabelor.library.ui.found.share.LearningShareListActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.popupwindow.PopupList;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareViewHolder extends RecyclerView.ViewHolder {

    /**
     * Row view types, also used as RecyclerView view types by the adapters; 0 is left to the list
     * header.
     */
    public static final int TYPE_URL = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_TEXT = 3;

    /**
     * User number of the signed-in user, compared with share and comment authors to decide the
     * delete and copy options.
     */
    protected long mCurrentUser;
    public int viewType;
    public ImageView item_img_head;
    public TextView item_tv_nickname;
    public ExpandTextView contentTv;
    public TextView item_tv_time;
    public TextView item_tv_delete;
    public ImageView item_img_comment;
    public View digLine;
    public PraiseListView praiseListView;
    public CommentListView commentList;
    public LinearLayout digCommentBody;
    /**
     * One popup per holder, reused across binds; the title of its first action is rewritten on
     * each bind.
     */
    public SnsPopupWindow snsPopupWindow;

    public ShareViewHolder(View itemView, int viewType) {
        super(itemView);
        this.rootView = itemView;
        this.viewType = viewType;
        ViewStub stub = itemView.findViewById(R.id.viewStub);

        // initSubView runs inside this constructor, before the subclass's own field initializers
        // and constructor body have run.
        initSubView(viewType, stub);
        item_img_head = itemView.findViewById(R.id.item_img_head);
        item_tv_nickname = itemView.findViewById(R.id.item_tv_nickname);

        digLine = itemView.findViewById(R.id.lin_dig);

        contentTv = itemView.findViewById(R.id.contentTv);
        item_tv_time = itemView.findViewById(R.id.item_tv_time);
        item_tv_delete = itemView.findViewById(R.id.item_tv_delete);
        item_img_comment = itemView.findViewById(R.id.item_img_comment);
        praiseListView = itemView.findViewById(R.id.praiseListView);
        digCommentBody = itemView.findViewById(R.id.digCommentBody);
        commentList = itemView.findViewById(R.id.commentList);
        snsPopupWindow = new SnsPopupWindow(itemView.getContext());
    }

    /**
     * Anchor view for the long-press copy and delete popup on comments.
     */
    private View rootView;

    /**
     * Item of the latest bind; the liker-name callback compares against it to drop results for an
     * item the holder no longer shows.
     */
    private ShareSpaceInfo mBoundItem;

    public abstract void initSubView(int viewType, ViewStub stub);

    /**
     * sharePosition is passed unchanged to the presenter, the comment dialog and the action popup
     * listener.
     */
    public void setShareData(Context mContext, SharePresenter presenter, ShareSpaceInfo item, int sharePosition) {
        FriendMember friendMember;
        mBoundItem = item;
        // Other authors are looked up through NewFriendHelper; the user's own shares show the
        // stored profile converted to a FriendMember.
        if (item.getUserNumber() != mCurrentUser) {
            friendMember = NewFriendHelper.getInstance().getFriendMember(item.getUserNumber());
        } else {
            UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
            friendMember = DataHelper.UserBaseInfo2FriendMember(userBaseInfo);
        }
        // With no author found, the name is left blank and the default head image is shown.

        long shareId = item.getID();
        String showName = friendMember != null ? AppHelper.getShowName(friendMember) : "";
        String headIcon = friendMember != null ? friendMember.getHeadPortrait() : null;
        String content = item.getRemarks();
        String time = item.getCreateDate();
        List<Long> diggList = item.getLikeUserNumbers();
        List<ShareSpaceCommentInfo> commentList = item.getCommentList();
        boolean hasFavort = item.hasFavort();
        boolean hasComment = item.hasComment();

        ImageHelper.setHeadImage(headIcon, item_img_head);
        // Opens the author's share list; mContext must be an Activity for the cast.
        item_img_head.setOnClickListener((view) -> {
            LearningShareListActivity.showActivity((Activity) mContext, item.getUserNumber());
        });
        item_tv_nickname.setText(showName);
        item_tv_time.setText(time);
        // The expand state lives on the item and the listener writes changes back to it, so a
        // recycled holder shows each share folded or expanded as the user left it.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setExpand(item.isExpand());
            contentTv.setExpandStatusListener(item::setExpand);
            contentTv.setText(UrlUtils.formatUrlString(mContext, content));
        }
        contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // Delete shows only on the user's own shares; the confirm callback ignores the chosen
        // index and deletes by share id.
        item_tv_delete.setVisibility(item.getUserNumber() == mCurrentUser ? View.VISIBLE : View.GONE);
        item_tv_delete.setOnClickListener((v) -> {
            DialogHelper.getInstance().showBottomDialog(mContext, "确定删除吗？", "确定", index -> {
                if (presenter != null) {
                    presenter.deleteShare(shareId);
                }
            });
        });

        if (hasFavort || hasComment) {
            if (hasFavort) {//处理点赞列表
                // The clicked position indexes this bind's diggList, and that user number is
                // passed to presenter.showLikeActivity.
                praiseListView.setOnItemClickListener((int clickedPosition) -> {
                    long userNumber = diggList.get(clickedPosition);
                    if (presenter != null) {
                        presenter.showLikeActivity(userNumber);
                    }
                });
                // Names are fetched asynchronously, so the list becomes visible only when they
                // arrive; a result is dropped if the holder was rebound to another item in the
                // meantime.
                NewFriendHelper.getInstance().getFriendNameByUserNumberList(mCurrentUser, diggList, new ProgressSubscriber<>((List<String> data) -> {
                    if (mBoundItem != item) return;
                    praiseListView.setDatas(data);
                    praiseListView.setVisibility(View.VISIBLE);
                }));
            } else {
                praiseListView.setVisibility(View.GONE);
            }

            if (hasComment) {//处理评论列表
                // Capturing this bind's list keeps click positions tied to the comments shown now,
                // not to an item bound later.
                final List<ShareSpaceCommentInfo> list = commentList;
                this.commentList.setOnItemClickListener((int clickedPos) -> {
                    ShareSpaceCommentInfo shareSpaceCommentInfo = list.get(clickedPos);
                    // Own comments open the copy/delete dialog; other comments open the reply box
                    // with a REPLY config naming the share, the comment position and the comment's
                    // author.
                    if (shareSpaceCommentInfo.getFromUserNumber() == mCurrentUser) {//复制或删除自己的评论
                        CommentDialog dialog = new CommentDialog(mContext, presenter, shareSpaceCommentInfo, sharePosition, mCurrentUser);
                        dialog.show();
                    } else {//回复别人的评论
                        if (presenter != null) {
                            CommentConfig config = new CommentConfig();
                            config.sharePosition = sharePosition;
                            config.commentPosition = clickedPos;
                            config.commentType = CommentConfig.Type.REPLY;
                            config.replyUser = shareSpaceCommentInfo.getFromUserNumber();
                            config.shareId = shareId;
                            presenter.showEditTextBody(config);
                        }
                    }
                });

                this.commentList.setOnItemLongClickListener((rawX, rawY, position) -> {
                    ShareSpaceCommentInfo info = list.get(position);
                    List<String> mItems = new ArrayList<>();
                    // Copy is always offered and delete only on own comments; the selection is
                    // matched by these label strings, so both places must use identical labels.
                    mItems.add("复制");
                    if (info.getFromUserNumber() == mCurrentUser) {
                        mItems.add("删除");
                    }
                    PopupList mPopupList = new PopupList();
                    mPopupList.init(mContext, rootView, mItems, (v, clickedPos, selectPos) -> {
                        String str = mItems.get(selectPos);
                        if (str.equals("复制")) {
                            ClipboardUtil.copyText(info.getContent(), mContext.getApplicationContext());
                        } else if (str.equals("删除")) {
                            presenter.deleteComment(sharePosition, info.getID());
                        }
                    });
                    mPopupList.setIndicatorView(mPopupList.getDefaultIndicatorView(mPopupList.dp2px(14), mPopupList.dp2px(7), Color.DKGRAY));
                    mPopupList.setRawXY(rawX, rawY);
                    mPopupList.showPopupListWindow();
                });
                this.commentList.setOnUserClickListener((String name, long userNumber) -> {
                    if (presenter != null) {
                        presenter.showLikeActivity(userNumber);
                    }
                });
                // The user number is set before the data, so the list already has it when it
                // builds the rows.
                this.commentList.setCurrentUser(mCurrentUser);
                this.commentList.setData(commentList);
            } else {
                this.commentList.setVisibility(View.GONE);
            }

            // The like and comment block shows when either part has content; each inner part is
            // hidden separately above when it is empty.
            digCommentBody.setVisibility(View.VISIBLE);
        } else {
            digCommentBody.setVisibility(View.GONE);
        }
        // The divider between likes and comments appears only when both are present.
        digLine.setVisibility(hasFavort && hasComment ? View.VISIBLE : View.GONE);
        // A positive value from getCurUserFavortId titles the first action 取消 (cancel) instead of
        // 赞 (like); update refreshes the popup after the title change.
        if (item.getCurUserFavortId(mCurrentUser) > 0) {
            ((ActionItem) snsPopupWindow.getmActionItems().get(0)).mTitle = "取消";
        } else {
            ((ActionItem) snsPopupWindow.getmActionItems().get(0)).mTitle = "赞";
        }
        snsPopupWindow.update();
        // A new listener on each bind carries this item and its position, so popup actions never
        // act on a share this holder showed earlier.
        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(presenter, sharePosition, item));
        item_img_comment.setOnClickListener((v) -> {
            snsPopupWindow.showPopupWindow(v);
        });

        // viewType was fixed at construction; the instanceof checks guard the casts, and text rows
        // need no extra data.
        switch (viewType) {
            case ShareViewHolder.TYPE_URL:
                if (this instanceof URLViewHolder) {
                    ((URLViewHolder) this).setUrlData(mContext, item);
                }
                break;
            case ShareViewHolder.TYPE_IMAGE:
                if (this instanceof ImageViewHolder) {
                    List<String> images = item.getImages();
                    ((ImageViewHolder) this).setImageData(mContext, images);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before setShareData, because the ownership checks in binding and in the click
     * handlers read this field.
     */
    public void setCurrentUser(long currentUser) {
        mCurrentUser = currentUser;
    }
}

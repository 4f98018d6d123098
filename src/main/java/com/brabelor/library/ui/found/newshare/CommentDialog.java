/*
 * Shows a vertical menu for one comment, built in code in onCreate from rows made by getItemView.
 * It offers copy, and offers delete only when the comment's author is the current user. Delete
 * goes to SharePresenter with the share's list position and the comment id. Each item closes the
 * dialog after it acts.
 */
package com.brabelor.library.ui.found.newshare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag.common.tool.ClipboardUtil;
import com.brabelor.library.R;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.ui.found.newshare.mvp.presenter.SharePresenter;

/**
 * 自己评论的操作：复制、删除
 */
public class CommentDialog extends Dialog {

    private final Context mContext;
    private final SharePresenter mPresenter;
    private final ShareSpaceCommentInfo mComment;
    /**
     * List position of the share; the presenter uses it to redraw that row after the deletion
     * succeeds.
     */
    private final int mSharePosition;
    /**
     * User number compared with the comment's author to decide whether the delete row is added.
     */
    private final long mCurrentUser;

    public CommentDialog(Context context, SharePresenter presenter, ShareSpaceCommentInfo comment, int sharePosition, long currentUser) {
        super(context);
        mContext = context;
        mPresenter = presenter;
        mComment = comment;
        mSharePosition = sharePosition;
        mCurrentUser = currentUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        layout.addView(getItemView("复制", v -> {
            ClipboardUtil.copyText(mComment.getContent(), mContext.getApplicationContext());
            dismiss();
        }));
        // 只能删除自己的评论
        if (mComment.getFromUserNumber() == mCurrentUser) {
            layout.addView(getItemView("删除", v -> {
                // With no presenter, delete only closes the dialog.
                if (mPresenter != null) {
                    mPresenter.deleteComment(mSharePosition, mComment.getID());
                }
                dismiss();
            }));
        }
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView getItemView(String text, View.OnClickListener listener) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // Padding is 36 pixels above and below, so the row height in dp changes with screen
        // density.
        textView.setPadding(0, 36, 0, 36);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_font_dark_gray));
        textView.setOnClickListener(listener);
        return textView;
    }
}

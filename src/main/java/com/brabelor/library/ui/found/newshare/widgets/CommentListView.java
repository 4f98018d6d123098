/*
 * Vertical list of comment rows, each a TextView showing a clickable author name, a colon and the
 * comment text. setData rebuilds every row and hides the view when there are no comments. Author
 * names come from the current user's own info, the friend list, or the raw number. Row tap, row
 * long press with screen coordinates, and name tap each go to an optional listener checked at
 * click time, so listeners may be set before or after setData.
 */
package com.brabelor.library.ui.found.newshare.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.ui.found.newshare.spannable.SpannableClickable;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.List;

/**
 * 评论列表：每条为“名字: 内容”，名字可点，整条可点、可长按
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(float rawX, float rawY, int position);
    }

    public interface OnUserClickListener {
        void onUserClick(String name, long userNumber);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnUserClickListener onUserClickListener;
    /**
     * Set before setData: it is compared with each author while rows are built, to show the
     * current user's own name.
     */
    private long mCurrentUser;
    /**
     * Screen position of the last touch-down on any row, shared by all rows and read when a long
     * press fires.
     */
    private float mRawX;
    private float mRawY;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.onUserClickListener = listener;
    }

    public void setCurrentUser(long currentUser) {
        mCurrentUser = currentUser;
    }

    public void setData(List<ShareSpaceCommentInfo> comments) {
        // Old rows are removed first, so calling setData again never duplicates rows.
        removeAllViews();
        if (comments == null || comments.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < comments.size(); i++) {
            // Each row keeps its index from this loop, so positions given to listeners are indices
            // into this exact list.
            addView(getItemView(i, comments.get(i)));
        }
    }

    private String getShowName(long userNumber) {
        if (userNumber == mCurrentUser) {
            return AppHelper.getShowName(DataHelper.getInstance().getUserBaseInfo());
        }
        FriendMember member = NewFriendHelper.getInstance().getFriendMember(userNumber);
        // An author who is neither the current user nor a known friend shows as the number, e.g.
        // 10086 shows as the text 10086.
        return member == null ? String.valueOf(userNumber) : AppHelper.getShowName(member);
    }

    @SuppressLint("ClickableViewAccessibility")
    private View getItemView(int position, ShareSpaceCommentInfo comment) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
        textView.setPadding(0, 4, 0, 4);
        String name = getShowName(comment.getFromUserNumber());
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        builder.setSpan(new SpannableClickable(getResources().getColor(R.color.color_main_theme)) {
            @Override
            public void onClick(View widget) {
                if (onUserClickListener != null) {
                    onUserClickListener.onUserClick(name, comment.getFromUserNumber());
                }
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(": ").append(comment.getContent());
        textView.setText(builder);
        // Without this movement method the name span would be drawn but never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 长按弹出菜单时要用按下的位置
        textView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mRawX = event.getRawX();
                mRawY = event.getRawY();
            }
            // Returning false lets the touch go on to the movement method and to the click and
            // long-click handlers.
            return false;
        });
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        textView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(mRawX, mRawY, position);
            }
            // The long press is consumed even when no listener is set, so no row tap is reported
            // after it.
            return true;
        });
        return textView;
    }
}

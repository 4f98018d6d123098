/*
 * A small action popup with a like button and a comment button, placed to the left of an anchor
 * view and centred vertically on it. The constructor fixes the like state and its label; each
 * button dismisses the popup and then calls the matching listener method. showPopupWindow toggles:
 * it shows the popup when hidden and dismisses it when already visible.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.brabelor.library.R;

/**
 * 评论dialog
 */

public class CommentPopup extends PopupWindow {
    private Context mContext;
    private View mContentView;
    /**
     * Reused buffer for the anchor's on-screen x and y.
     */
    private int[] viewLocation;
    private Rect mRect = new Rect();
    private TextView layout_tv_like;
    /**
     * Passed in by the caller. The label shows str_like when it is true and str_cancel when it is
     * false.
     */
    private boolean isLike = true;
    private OnCommentResultListener onCommentResultListener;

    public CommentPopup(Context context,boolean isLike){
        this(context, LayoutInflater.from(context).inflate(R.layout.layout_learning_comment,null), isLike);
    }

    public CommentPopup(Context context, View contentView,boolean isLike){
        super(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT ,true);
        this.mContext = context;
        this.mContentView = contentView;
        this.isLike = isLike;
        // A background drawable and outside touch are enabled so touches outside the popup reach
        // the interceptor below.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_OUTSIDE is consumed and closes the popup; all other events pass through
                // to the content.
                if(motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE){
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initViews();
    }

    private void initViews(){
        setAnimationStyle(R.style.DialogNormalAnimation);
        viewLocation = new int[2];
        layout_tv_like = mContentView.findViewById(R.id.layout_tv_like);
        layout_tv_like.setText(isLike?mContext.getString(R.string.str_like):mContext.getString(R.string.str_cancel));
        mContentView.findViewById(R.id.layout_like).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The label flips to the opposite text before the popup closes, while the listener
                // receives the isLike value given at construction.
                layout_tv_like.setText(!isLike?mContext.getString(R.string.str_like):mContext.getString(R.string.str_cancel));
                dismiss();
                if(onCommentResultListener != null)
                onCommentResultListener.onLike(isLike);
            }
        });
        mContentView.findViewById(R.id.layout_comment).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if(onCommentResultListener != null)
                onCommentResultListener.onComment();
            }
        });
    }

    public void showPopupWindow(View root){
        root.getLocationOnScreen(viewLocation);
        mRect.set(viewLocation[0], viewLocation[1], viewLocation[0] + root.getWidth(), viewLocation[1] + root.getHeight());
        if(!isShowing()){
            // Measured with UNSPECIFIED specs to get the content's natural size before layout,
            // which the position below needs.
            mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // x puts the popup's right edge on the anchor's left edge, and y centres it
            // vertically. With the anchor at (600, 300) and 100 px high, and content of 400x60, x
            // = 200 and y = 300 - (60 - 100) / 2 = 320.
            showAtLocation(root, Gravity.NO_GRAVITY, viewLocation[0] - mContentView.getMeasuredWidth(), viewLocation[1] - (mContentView.getMeasuredHeight() - root.getHeight()) / 2);
        }else{
            dismiss();
        }
    }

    public void setOnCommentResultListener(OnCommentResultListener listener){
        this.onCommentResultListener = listener;
    }

    /**
     * onLike receives the like state from construction; onComment carries no data.
     */
    public interface OnCommentResultListener{
        void onLike(boolean isLike);
        void onComment();
    }

}

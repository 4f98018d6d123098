/*
 * Title row with a tooltip text and a right-hand button made of an icon and a label. init reads
 * the title, icon, button name, gravity and button visibility from XML before inflating, and
 * initView applies them once the children are found. Later setters change the title as plain text,
 * HTML or text with a clickable span built by ViewAdapterHelper, and change the button's content
 * and listener and the title's position rule.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

/**
 * 带按钮的View
 */
public class NormalTextButtonView extends RelativeLayout {

    private TextView layout_tv_tooltip;
    private LinearLayout layout_button_right;
    private ImageView layout_img_icon;
    private TextView layout_tv_name;

    private Context mContext;
    private String mTextTitle;
    private Drawable mButtonImageIcon;
    private String mButtonName;
    private int mTextGravity;
    private int mRightButtonVisible;

    public NormalTextButtonView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalTextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalTextButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.NormalTextButtonView, defStyleAttr, 0);
        mTextTitle = a.getString(R.styleable.NormalTextButtonView_textTitle);
        mButtonImageIcon = a.getDrawable(R.styleable.NormalTextButtonView_buttonImageIcon);
        mButtonName = a.getString(R.styleable.NormalTextButtonView_buttonName);
        mTextGravity = a.getInt(R.styleable.NormalTextButtonView_titleTextGravity, 3);
        // The value goes straight to setVisibility, so it must be a View visibility constant: 0
        // visible (the default), 4 invisible, 8 gone.
        mRightButtonVisible = a.getInt(R.styleable.NormalTextButtonView_rightButtonVisible, 0);
        a.recycle();
        LayoutInflater.from(mContext).inflate(R.layout.layout_normal_text_button_view, this);
        initView();
    }

    private void initView() {
        layout_tv_tooltip = this.findViewById(R.id.layout_tv_tooltip);
        layout_button_right = this.findViewById(R.id.layout_button_right);
        layout_img_icon = this.findViewById(R.id.layout_img_icon);
        layout_tv_name = this.findViewById(R.id.layout_tv_name);
        if (!TextUtils.isEmpty(mTextTitle)) {
            layout_tv_tooltip.setText(mTextTitle);
        }
        layout_button_right.setVisibility(mRightButtonVisible);
        if (mButtonImageIcon != null) {
            layout_img_icon.setImageDrawable(mButtonImageIcon);
        }
        if (!TextUtils.isEmpty(mButtonName)) {
            layout_tv_name.setText(mButtonName);
        }
    }

    /**
     * 设置标题名
     *
     * @param title
     */
    public void setTitleText(String title) {
        layout_tv_tooltip.setText(title);
    }

    /**
     * 设置Html标题
     *
     * @param title
     */
    public void setTitleHtml(String title) {
        // The string is parsed as HTML, so tags and entities are rendered rather than shown
        // literally.
        layout_tv_tooltip.setText(Html.fromHtml(title));
    }

    /**
     * 设置右侧按钮内容
     *
     * @param img
     * @param text
     */
    public void setRightButton(int img, String text) {
        // Always makes the button visible, even after hideRightButton or a gone visibility from
        // XML.
        layout_button_right.setVisibility(VISIBLE);
        layout_img_icon.setImageResource(img);
        layout_tv_name.setText(text);
    }

    /**
     * 隐藏右侧按钮
     */
    public void hideRightButton() {
        layout_button_right.setVisibility(GONE);
    }

    /**
     * 设置标题位置，传入 RelativeLayout 的规则，如 RelativeLayout.CENTER_HORIZONTAL
     *
     * @param gravity
     */
    public void setTitleTextGravity(int gravity) {
        // The cast needs the tooltip's parent to be a RelativeLayout. CENTER_HORIZONTAL and
        // ALIGN_PARENT_LEFT are cleared with 0 before the new rule is added so the two never
        // combine; other rules stay. Example: CENTER_HORIZONTAL then ALIGN_PARENT_RIGHT clears the
        // center and adds right, but a later ALIGN_PARENT_LEFT keeps the right rule too.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) layout_tv_tooltip.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(gravity);
        // Setting the params again makes the changed rules take effect in the next layout pass.
        layout_tv_tooltip.setLayoutParams(layoutParams);
    }

    /**
     * 监听右侧设置
     *
     * @param listener
     */
    public void setRightButtonClick(OnClickListener listener) {
        layout_button_right.setOnClickListener(listener);
    }

    /**
     * 设置Html标签点击
     *
     * @param htmlText
     * @param clickText
     * @param listener
     */
    public void setHtmlSpanClick(String htmlText, String clickText, OnClickListener listener) {
        // HTML goes in the htmlText slot with plain text null; setTitleSpanClick fills the slots
        // the other way round.
        ViewAdapterHelper.setSpanClick(mContext, layout_tv_tooltip, null, htmlText, clickText, listener);
    }

    /**
     * 字体点击
     *
     * @param text       文字
     * @param clickText  点击文字
     * @param listener   监听
     */
    public void setTitleSpanClick(String text, String clickText, OnClickListener listener) {
        ViewAdapterHelper.setSpanClick(mContext, layout_tv_tooltip, text, null, clickText, listener);
    }

}

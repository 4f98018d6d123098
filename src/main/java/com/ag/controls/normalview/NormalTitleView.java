/*
 * A reusable title bar inflates a fixed layout into itself and configures it from styled
 * attributes: background, title text, colour, size and style, right text and its colour, two right
 * icons, a left icon and bottom-line visibility. Each constructor calls init, which reads and
 * recycles the attributes, inflates the layout, then calls initView. initView caches the children
 * by id, sizes them with AutoUtils percent-width values and applies the attributes once. The
 * public setters and getters act directly on those cached children afterwards, so they depend on
 * init having finished.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.zhy.autolayout.utils.AutoUtils;

public class NormalTitleView extends RelativeLayout {

    /**
     * RelativeLayout 布局
     */
    private RelativeLayout layout_title_view_root;
    /**
     * 小红点
     */
    private ImageView layout_title_dot;
    /**
     * 返回
     */
    private ImageView layout_title_back;
    /**
     * 标题(主题)
     */
    private TextView layout_title_subject;
    /**
     * 右上角按钮
     */
    private ImageView layout_title_right;
    /**
     * 右上角按钮2
     */
    private ImageView layout_title_right_2;
    /**
     * 确定
     */
    private TextView layout_title_ok;

    /**
     * 底部分割线
     */
    private View layout_title_line;

    /**
     * Container whose left and right margins are set to 60 design units in initView.
     */
    private RelativeLayout layout_content;

    /**
     * Kept only so init can obtain attributes and inflate the layout.
     */
    private Context mContext;

    /**
     * 标题背景
     */
    private Drawable mTitleBackground;
    /**
     * 标题名称
     */
    private String  mTitleName;
    /**
     * 右上角文字
     */
    private String  mTitleRightText;
    /**
     * 标题颜色
     */
    private int     mTitleColor = getResources().getColor(R.color.color_font_dark_gray);

    /**
     * Measured in design units, not pixels; initView scales it with AutoUtils before applying it.
     */
    private int     mTitleSize = 20;

    /**
     * Passed straight to setTypeface as a Typeface style, so 0 is normal, 1 bold, 2 italic and 3
     * bold italic.
     */
    private int     mTitleStyle = 0;

    /**
     * 右上角按钮图片
     */
    private Drawable mTitleRightIcon;
    /**
     * 右上角按钮图片2
     */
    private Drawable mTitleRightIcon2;
    /**
     * 右上角文字颜色
     */
    private int     mTitleRightColor;
    /**
     * mTitleRightColor defaults to 0, so this flag is the only way to tell an unset colour from an
     * explicit 0.
     */
    private boolean mHasTitleRightColor;
    /**
     * 左上角按钮
     */
    private Drawable mTitleLeftIcon;
    /**
     * 底部线
     */
    private int     mTitleBottomLineVisible;

    /**
     * With null attrs every attribute falls back to its default.
     */
    public NormalTitleView(Context context) {
        super(context);
        init(context, null, 0);
    }


    public NormalTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Shared by all three constructors; attributes must be read before initView runs, because
     * initView applies the stored fields.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        // Passing defStyleAttr lets a theme-level style supply values not given in the XML.
        final TypedArray typeArray = this.mContext.obtainStyledAttributes(attrs, R.styleable.NormalTitleView, defStyleAttr, 0);
        mTitleBackground = typeArray.getDrawable(R.styleable.NormalTitleView_ntv_titleBackground);
        mTitleName = typeArray.getString(R.styleable.NormalTitleView_ntv_titleName);
        mTitleRightText = typeArray.getString(R.styleable.NormalTitleView_ntv_titleRightText);
        // The default is the field initializer's dark gray, which is already set here because
        // field initializers run before the constructor body.
        mTitleColor = typeArray.getColor(R.styleable.NormalTitleView_ntv_titleColor, mTitleColor);

        mTitleRightIcon = typeArray.getDrawable(R.styleable.NormalTitleView_ntv_titleRightIcon);
        mTitleRightIcon2 = typeArray.getDrawable(R.styleable.NormalTitleView_ntv_titleRightIcon2);
        mTitleRightColor = typeArray.getColor(R.styleable.NormalTitleView_ntv_titleRightColor, mTitleRightColor);
        // Recorded separately so initView only overrides the layout's own right-text colour when
        // the attribute was actually given.
        mHasTitleRightColor = typeArray.hasValue(R.styleable.NormalTitleView_ntv_titleRightColor);
        mTitleLeftIcon = typeArray.getDrawable(R.styleable.NormalTitleView_ntv_titleLeftIcon);

        // Passed unchanged to setVisibility, so the attribute must hold View constants (0 visible,
        // 4 invisible, 8 gone); the default 0 shows the line.
        mTitleBottomLineVisible = typeArray.getInt(R.styleable.NormalTitleView_ntv_titleBottomLineVisible, 0);

        mTitleSize = typeArray.getInteger(R.styleable.NormalTitleView_ntv_titleSize, 20);
        mTitleStyle = typeArray.getInteger(R.styleable.NormalTitleView_ntv_titleStyle, 0);

        // The array may not be used after recycle, so every value is copied into fields first.
        typeArray.recycle();
        // Inflating with this as root attaches the children directly, which is what lets initView
        // find them by id.
        LayoutInflater.from(mContext).inflate(R.layout.layout_normal_title_view,
                this);
        initView();
    }

    /**
     * Every size below is a design-unit value scaled to the screen width by AutoUtils, so
     * proportions hold across screens.
     */
    private void initView() {
        layout_title_view_root = (RelativeLayout) this
                .findViewById(R.id.layout_title_view_root);
        layout_title_back = this.findViewById(R.id.layout_title_back);
        layout_title_subject = this.findViewById(R.id.layout_title_subject);
        layout_title_dot = this.findViewById(R.id.layout_title_dot);
        layout_title_right = this.findViewById(R.id.layout_title_right);
        layout_title_right_2 = this.findViewById(R.id.layout_title_right_2);
        layout_title_ok = this.findViewById(R.id.layout_title_ok);
        layout_title_line = findViewById(R.id.layout_title_line);
        layout_content = findViewById(R.id.layout_content);
        // 分割线
        int line_wight = AutoUtils.getPercentWidthSize(1);
        // 小红点左边距
        int bg_size = AutoUtils.getPercentWidthSize(4);
        // Used only as the first right icon's right margin.
        int right_margin = AutoUtils.getPercentWidthSize(6);
        int ok_padding = AutoUtils.getPercentWidthSize(8);
        // Also serves as the dot's size and as the unit for the second right icon's width.
        int icon_padding = AutoUtils.getPercentWidthSize(12);
        // 小红点底部边距
        int dot_margin_bottom = AutoUtils.getPercentWidthSize(14);
        int ok_text_size = AutoUtils.getPercentWidthSize(18);
        int title_text_size = AutoUtils.getPercentWidthSize(20);
        // Side of the square back button and first right icon, and height of the second right
        // icon.
        int bt_wight_high = AutoUtils.getPercentWidthSize(48);

        // The bar is 49 units tall, one more than the 48-unit buttons.
        layout_title_view_root.getLayoutParams().height = AutoUtils.getPercentWidthSize(49);
        // The cast requires the back button's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) layout_title_back
                .getLayoutParams();
        p.width = bt_wight_high;
        p.height = bt_wight_high;
        layout_title_back.setLayoutParams(p);
        // Padding of 12 on every side of a 48-unit box leaves a 24-unit area for the icon.
        layout_title_back.setPadding(icon_padding, icon_padding, icon_padding,
                icon_padding);

        RelativeLayout.LayoutParams content_params = (RelativeLayout.LayoutParams) layout_content
                .getLayoutParams();
        // The 60-unit margins keep the content clear of the 48-unit buttons at either edge.
        content_params.leftMargin = AutoUtils.getPercentWidthSize(60);
        content_params.rightMargin = AutoUtils.getPercentWidthSize(60);
        layout_content.setLayoutParams(content_params);

        // The pixel unit is used because AutoUtils has already converted; the default 20 units is
        // scaled the same way as title_text_size.
        layout_title_subject.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(mTitleSize));
        // Keeps the current font family and only changes its style.
        layout_title_subject.setTypeface(layout_title_subject.getTypeface(), mTitleStyle);


        // The dot is 12 by 12 units, lifted 14 from the bottom and offset 4 from the left.
        p = (RelativeLayout.LayoutParams) layout_title_dot
                .getLayoutParams();
        p.width = icon_padding;
        p.height = icon_padding;
        p.bottomMargin = dot_margin_bottom;
        p.leftMargin = bg_size;
        layout_title_dot.setLayoutParams(p);

        // The LinearLayout cast means the right icons and the right text sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams p_right = (LinearLayout.LayoutParams) layout_title_right
                .getLayoutParams();
        p_right.width = bt_wight_high;
        p_right.height = bt_wight_high;
        p_right.rightMargin = right_margin;
        layout_title_right.setLayoutParams(p_right);
        layout_title_right.setPadding(icon_padding, icon_padding, icon_padding,
                icon_padding);

        LinearLayout.LayoutParams p_right2 = (LinearLayout.LayoutParams) layout_title_right_2
                .getLayoutParams();
        // Width 36 with right padding 0 leaves 24 units for the icon horizontally, and height 48
        // less 24 of padding leaves 24 vertically, matching the first icon.
        p_right2.width = icon_padding * 3;
        p_right2.height = bt_wight_high;
        layout_title_right_2.setLayoutParams(p_right2);
        layout_title_right_2.setPadding(icon_padding, icon_padding, 0,
                icon_padding);

        // 确定
        p_right = (LinearLayout.LayoutParams) layout_title_ok
                .getLayoutParams();
        // Reuses the same layout-params variable for the right text, giving it a 12-unit right
        // margin.
        p_right.rightMargin = icon_padding;
        layout_title_ok.setLayoutParams(p_right);
        layout_title_ok.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, ok_text_size);
        // Horizontal padding only; the text's height comes from the layout.
        layout_title_ok.setPadding(ok_padding, 0, ok_padding, 0);
        // 标题分割线
        layout_title_line.getLayoutParams().height = line_wight;

        // Without the attribute the layout's own background stays.
        if (null != mTitleBackground) {
            layout_title_view_root.setBackgroundDrawable(mTitleBackground);
        }

        if (mTitleLeftIcon != null) {
            layout_title_back.setImageDrawable(mTitleLeftIcon);
        }

        // An empty or missing name leaves whatever text the layout declares.
        if (!TextUtils.isEmpty(mTitleName)) {
            layout_title_subject.setText(mTitleName);
        }

        // Each right element is made visible only when content was supplied; otherwise it keeps
        // the visibility set in the layout.
        if (mTitleRightIcon != null) {
            layout_title_right.setVisibility(View.VISIBLE);
            layout_title_right.setImageDrawable(mTitleRightIcon);
        }

        if (mTitleRightIcon2 != null) {
            layout_title_right_2.setVisibility(View.VISIBLE);
            layout_title_right_2.setImageDrawable(mTitleRightIcon2);
        }

        if (!TextUtils.isEmpty(mTitleRightText)) {
            layout_title_ok.setVisibility(View.VISIBLE);
            layout_title_ok.setText(mTitleRightText);
        }

        // The title colour is always applied; the right text colour only when its attribute was set.
        layout_title_subject.setTextColor(mTitleColor);
        if (mHasTitleRightColor) {
            layout_title_ok.setTextColor(mTitleRightColor);
        }
        // Applied last so the attribute value overrides the line's visibility from the layout.
        layout_title_line.setVisibility(mTitleBottomLineVisible);
    }

    public void setTitleName(String title) {
        layout_title_subject.setText(title);
    }

    public void setTitleColor(int color) {
        layout_title_subject.setTextColor(color);
    }

    /**
     * Takes design units like the ntv_titleSize attribute, e.g. 20 scales exactly as the default
     * does.
     */
    public void setTitleSize(int size) {
        layout_title_subject.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
    }

    public void setTitleSingle(boolean title) {
        layout_title_subject.setSingleLine(title);
    }

    /**
     * Markup is parsed and shown as styled text instead of literal tags.
     */
    public void setTitleHtml(String title) {
        layout_title_subject.setText(Html.fromHtml(title));
    }

    /**
     * 设置左侧按钮图片
     */
    public void setLeftImage(int resId) {
        layout_title_back.setImageResource(resId);
    }

    /**
     * 显示左侧按钮
     */
    public void showLeftImage() {
        layout_title_back.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏左侧按钮
     */
    public void hideLeftImage() {
        // INVISIBLE keeps the button's space, whereas hideImageDot and hideBottomLine use GONE.
        layout_title_back.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置左侧按钮点击事件
     */
    public void setLeftImageClick(OnClickListener onClickListener) {
        layout_title_back.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧按钮可见性
     */
    public void setRightImageVisible(int state) {
        layout_title_right.setVisibility(state);
    }

    /**
     * 设置右侧按钮图片和点击事件
     */
    public void setRightImage(int resourceId, OnClickListener onClickListener) {
        // Delegates so the image also becomes visible before the listener is attached.
        setRightImage(resourceId);
        setRightImageClick(onClickListener);
    }
    public void setRightImage(int resourceId) {
        // Forced visible because the icon may still be hidden when no icon attribute was given.
        layout_title_right.setVisibility(VISIBLE);
        layout_title_right.setImageResource(resourceId);
    }

    public void setRightImageClick(OnClickListener onClickListener) {
        layout_title_right.setOnClickListener(onClickListener);
    }


    public void setRightImage2(int resourceId) {
        layout_title_right_2.setVisibility(VISIBLE);
        layout_title_right_2.setImageResource(resourceId);
    }


    public void setRightImageClick2(OnClickListener onClickListener) {
        layout_title_right_2.setOnClickListener(onClickListener);
    }

    /**
     * Overrides any colour applied from the ntv_titleRightColor attribute.
     */
    public void setRightTextColor(int right_color) {
        layout_title_ok.setTextColor(right_color);
    }

    /**
     * 设置右侧按钮文字
     */
    public void setRightText(String text) {
        // Forced visible for the same reason as setRightImage.
        layout_title_ok.setVisibility(View.VISIBLE);
        layout_title_ok.setText(text);
    }

    /**
     * 设置右侧按钮文字显示或隐藏
     */
    public void setRightTextVisible(boolean showVisible) {
        // GONE removes the text from the LinearLayout so its space is freed.
        layout_title_ok.setVisibility(showVisible?VISIBLE:GONE);
    }

    public void setRightTextClick(OnClickListener onClickListener) {
        layout_title_ok.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧按钮文字和点击事件
     */
    public void setRightText(String text, OnClickListener onClickListener) {
        setRightText(text);
        setRightTextClick(onClickListener);
    }

    /**
     * Exposes the dot view itself so callers can change it beyond the show and hide methods.
     */
    public View getImageDotView(){
        return layout_title_dot;
    }

    public void showImageDot() {
        layout_title_dot.setVisibility(View.VISIBLE);
    }

    public void hideImageDot() {
        layout_title_dot.setVisibility(View.GONE);
    }

    /**
     * The same listener goes on the title text and the dot, so tapping either triggers it.
     */
    public void setImageDotClick(OnClickListener onClickListener) {
        layout_title_subject.setOnClickListener(onClickListener);
        layout_title_dot.setOnClickListener(onClickListener);
    }

    /**
     * 显示底部线
     */
    public void showBottomLine(){
        layout_title_line.setVisibility(View.VISIBLE);
    }
    /**
     * 隐藏底部线
     */
    public void hideBottomLine(){
        layout_title_line.setVisibility(View.GONE);
    }

    /**
     * Returns the live child; changes made through it bypass this class's setters.
     */
    public ImageView getRightImageView() {
        return layout_title_right;
    }

    public ImageView getRightImageView2() {
        return layout_title_right_2;
    }

    /**
     * Replaces any background set from the ntv_titleBackground attribute.
     */
    public void setTitleBackgroundColor(int color) {
        layout_title_view_root.setBackgroundColor(color);
    }

    public void setTitleBackgroundResource(int resId) {
        layout_title_view_root.setBackgroundResource(resId);
    }

    /**
     * Gives direct access to the right text view, e.g. to enable or disable it.
     */
    public TextView getRightOkTextView() {
        return layout_title_ok;
    }
}

/*
 * A settings-style row with an optional left icon and title, a right value text with hint, a right
 * icon container holding a second icon, and red-dot, red-text and count badges. init reads XML
 * attributes in design units, scales sizes with AutoUtils.getPercentWidthSize and inflates the row
 * layout into this view. It then calls initView, which looks up the children and applies sizes,
 * layout rules, texts, colours and visibilities. The public setters and getters afterwards change
 * or expose those same children, so they only work once inflation has run.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.ag.controls.navigationview.AGNavigationView;
import com.zhy.autolayout.utils.AutoUtils;

public class NormalTextImageRightView extends RelativeLayout {


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * 左侧图标
     */
    private ImageView layout_img_icon;
    /**
     * 左侧标题
     */
    private TextView layout_tv_left_title;
    /**
     * 右侧内容
     */
    private TextView layout_tv_right_value;
    /**
     * 右侧图标
     */
    private ImageView layout_img_right;
    /**
     * 左侧标题字号大小     单位:px
     */
    private int mLeftTitleSize = 18;
    /**
     * 右边内容字体大小     单位:px
     */
    private int mRightValueSize = 18;
    /**
     * 左侧标题宽度
     */
    private int mLeftTitleWidth = 0;
    /**
     * 左侧图标宽度
     */
    private int mLeftImageWidth = 24;
    /**
     * 左侧图标高度
     */
    private int mLeftImageHeight = 24;
    /**
     * 左侧图标间隔距离
     */
    private int mLeftImageMarginRight = 6;

    /**
     * 左侧标题
     */
    private String leftTitle;
    /**
     * 右侧显示内容
     */
    private String rightValue;
    /**
     * 右侧显示提示
     */
    private String rightHint;
    /**
     * 左侧图标
     */
    private Drawable leftIcon;
    /**
     * 右侧图标
     */
    private Drawable rightIcon;
    /**
     * 文本对齐方式
     */
    private int mGravity;

    /**
     * 内容右侧ICON是否显示
     */
    private int mRightImageVisible;
    /**
     * 左侧标题颜色
     */
    private int mLeftColor;
    /**
     * 右侧内容颜色
     */
    private int mRightColor;

    /**
     * 提醒图标
     */
    private ImageView layout_img_red;
    /***** 提醒文字 */

    private TextView layout_tv_red;
    /****** 数字提醒 */
    private TextView layout_tv_right_red;
    /**
     * 右侧提醒图标  default View.GONE
     */
    private ImageView layout_img_red_right;
    /**
     * 内容填充项
     */
    private RelativeLayout layout_right_content;
    /**
     * 图标填充项
     */
    private LinearLayout layout_blank_view;
    /**
     * 第二个右侧图标
     */
    private ImageView layout_img_right2;
    /**
     * 右侧图标容器
     */
    private LinearLayout layout_right_view;

    private View layout_blank_left;
    private View layout_blank_right;

    /**
     * Visibility constant for the right red dot, taken straight from XML and passed to
     * setVisibility; it defaults to View.GONE.
     */
    private int mRightImageRedVisible;
    /**
     * Initial badge count, passed to setUnReadCount at the end of initView and overwritten by each
     * later call.
     */
    private int mRightRedTextCount;

    private RelativeLayout layout_text_image_root;

    private Drawable mTextImageBackground;

    /**
     * Widths of the left and right spacer views, in design units until init scales them.
     */
    private int mTextImageMarginLeft = 20;
    private int mTextImageMarginRight = 12;

    /**
     * Row height in design units. When it is above 0 it wins over mTextImagePaddingTopBottom,
     * which is only used if the height is set to 0 or less. init scales neither value; initView
     * scales whichever one it uses.
     */
    private int mTextImageHeight = 56;
    private int mTextImagePaddingTopBottom = 0;

    /**
     * Shared width and height for both right icons.
     */
    private int mRightImageWH = 24;
    private int mRightHintColor;


    /**
     * Plain holder for a row's left icon resource, title, value and right icon resource, the same
     * four values the public initView overload applies.
     */
    public static class NormalTextImageInfo {
        public int leftIcon;
        public String leftTitle;
        public String rightValue;
        public int rightIcon;

        public NormalTextImageInfo(int leftIcon, String leftTitle, String rightValue, int rightIcon) {
            this.leftIcon = leftIcon;
            this.leftTitle = leftTitle;
            this.rightValue = rightValue;
            this.rightIcon = rightIcon;
        }
    }


    public NormalTextImageRightView(Context context) {
        super(context);
        init(context, null);
    }

    public NormalTextImageRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NormalTextImageRightView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs);

        init(context, attrs);

    }


    /**
     * Attributes are read with getInt, so sizes are plain numbers in design units rather than
     * dimension values, and each keeps its field default when absent. For example, an absent
     * leftImageWidth gives 24 before scaling.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.NormalTextImageRightView);
        mTextImageBackground = a.getDrawable(R.styleable.NormalTextImageRightView_textImageBackground);

        mLeftImageWidth = a.getInt(R.styleable.NormalTextImageRightView_leftImageWidth, mLeftImageWidth);
        mLeftImageHeight = a.getInt(R.styleable.NormalTextImageRightView_leftImageHeight, mLeftImageHeight);
        mLeftImageMarginRight = a.getInt(R.styleable.NormalTextImageRightView_leftImageMarginRight, mLeftImageMarginRight);

        leftIcon = a.getDrawable(R.styleable.NormalTextImageRightView_leftImageIcon);
        rightIcon = a.getDrawable(R.styleable.NormalTextImageRightView_rightImageIcon);

        leftTitle = a.getString(R.styleable.NormalTextImageRightView_leftTitle);
        rightValue = a.getString(R.styleable.NormalTextImageRightView_rightValue);
        rightHint = a.getString(R.styleable.NormalTextImageRightView_rightHint);

        // Any value other than Gravity.LEFT or Gravity.CENTER later falls through to right
        // alignment in initView.
        mGravity = a.getInt(R.styleable.NormalTextImageRightView_textGravity, Gravity.RIGHT);

        mRightImageVisible = a.getInt(R.styleable.NormalTextImageRightView_rightImageVisible, View.VISIBLE);
        mLeftColor = a.getColor(R.styleable.NormalTextImageRightView_leftColor, getResources().getColor(
                android.R.color.black));
        mRightColor = a.getColor(R.styleable.NormalTextImageRightView_rightColor, getResources().getColor(
                R.color.color_font_light_gray));

        mRightHintColor = a.getColor(R.styleable.NormalTextImageRightView_tirv_rightHintColor, getResources().getColor(
                R.color.color_font_hint_gray));

        mRightImageRedVisible = a.getInt(R.styleable.NormalTextImageRightView_rightImageRedVisible, View.GONE);
        mRightRedTextCount = a.getInt(R.styleable.NormalTextImageRightView_rightRedTextCount, 0);

        mLeftTitleSize = a.getInt(R.styleable.NormalTextImageRightView_leftTextSize, mLeftTitleSize);
        mRightValueSize = a.getInt(R.styleable.NormalTextImageRightView_rightTextSize, mRightValueSize);
        mLeftTitleWidth = a.getInt(R.styleable.NormalTextImageRightView_leftTextWidth, mLeftTitleWidth);

        mRightImageWH = a.getInt(R.styleable.NormalTextImageRightView_rightImageWH, mRightImageWH);

        mTextImageMarginLeft = a.getInt(R.styleable.NormalTextImageRightView_textImageMarginLeft, mTextImageMarginLeft);
        mTextImageMarginRight = a
                .getInt(R.styleable.NormalTextImageRightView_textImageMarginRight, mTextImageMarginRight);

        mTextImageHeight = a.getInt(R.styleable.NormalTextImageRightView_tirv_textImageHeight, mTextImageHeight);
        mTextImagePaddingTopBottom = a
                .getInt(R.styleable.NormalTextImageRightView_tirv_textImagePaddingTopBottom,
                        mTextImagePaddingTopBottom);

        // Recycled before inflation; nothing reads the TypedArray after this point.
        a.recycle();

        // Scales the sizes read above once. mTextImageHeight, mTextImagePaddingTopBottom and
        // mLeftTitleWidth are left raw here and scaled where initView applies them, so scaling
        // them here too would shrink them twice.
        mLeftImageWidth = AutoUtils.getPercentWidthSize(mLeftImageWidth);
        mLeftImageHeight = AutoUtils.getPercentWidthSize(mLeftImageHeight);
        mLeftImageMarginRight = AutoUtils.getPercentWidthSize(mLeftImageMarginRight);

        mLeftTitleSize = AutoUtils.getPercentWidthSize(mLeftTitleSize);
        mRightValueSize = AutoUtils.getPercentWidthSize(mRightValueSize);
        mRightImageWH = AutoUtils.getPercentWidthSize(mRightImageWH);

        mTextImageMarginLeft = AutoUtils.getPercentWidthSize(mTextImageMarginLeft);
        mTextImageMarginRight = AutoUtils.getPercentWidthSize(mTextImageMarginRight);

        mLayoutInflater = LayoutInflater.from(mContext);
        mLayoutInflater.inflate(R.layout.layout_text_image_right,
                this);

        // Must run after inflation, since every child lookup in initView depends on the inflated
        // layout.
        initView();
    }


    private void initView() {
        layout_text_image_root = findViewById(R.id.layout_text_image_root);
        layout_blank_left = findViewById(R.id.layout_text_image_blank_left);
        layout_blank_right = findViewById(R.id.layout_text_image_blank_right);
        layout_img_icon = findViewById(R.id.layout_text_image_icon);
        layout_tv_left_title = findViewById(R.id.layout_text_image_tv_left_title);
        layout_tv_right_value = findViewById(R.id.layout_text_image_tv_right_value);
        layout_img_right = findViewById(R.id.layout_text_image_img_right);
        layout_img_red = findViewById(R.id.layout_text_image_red);
        layout_tv_red = findViewById(R.id.layout_text_image_tv_red);
        layout_tv_right_red = findViewById(R.id.layout_text_image_tv_right_red);
        layout_img_red_right = findViewById(R.id.layout_text_image_red_right);
        layout_right_content = findViewById(R.id.layout_text_image_right_content);
        layout_blank_view = findViewById(R.id.layout_text_image_blank_view);
        layout_img_right2 = findViewById(R.id.layout_text_image_img_right2);
        layout_right_view = findViewById(R.id.layout_text_image_right_view);

        // Fixed design sizes for the badge dots and the value container margins, scaled the same
        // way as the attribute sizes.
        int tv_margin_small = AutoUtils.getPercentWidthSize(3);
        int tv_margin_medium = AutoUtils.getPercentWidthSize(6);
        int tv_margin_big = AutoUtils.getPercentWidthSize(8);

        int layout_margin = AutoUtils.getPercentWidthSize(12);
        int layout_2_margin = AutoUtils.getPercentWidthSize(20);
        int layout_3_margin = AutoUtils.getPercentWidthSize(24);

        // Chooses between fixed height and padding. With the defaults (height 56, padding 0) the
        // root gets a scaled fixed height. With height 0 and padding 10, the root gets scaled top
        // and bottom padding instead, and the icon and title are pinned to the top rather than
        // vertically centred.
        if (mTextImageHeight > 0) {
            layout_text_image_root.getLayoutParams().height = AutoUtils.getPercentWidthSize(mTextImageHeight);
        } else if (mTextImagePaddingTopBottom > 0) {
            int padding = AutoUtils.getPercentWidthSize(mTextImagePaddingTopBottom);

            layout_text_image_root.setPadding(0, padding, 0, padding);

            if (layout_img_icon != null) {
                RelativeLayout.LayoutParams lp = (LayoutParams) layout_img_icon.getLayoutParams();
                lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (layout_tv_left_title != null) {
                RelativeLayout.LayoutParams lp = (LayoutParams) layout_tv_left_title.getLayoutParams();
                lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
        }

        layout_blank_left.getLayoutParams().width = mTextImageMarginLeft;
        layout_blank_right.getLayoutParams().width = mTextImageMarginRight;

        // Sizes are already scaled pixels, so the unit is COMPLEX_UNIT_PX rather than sp.
        layout_tv_left_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTitleSize);

        // Only a positive width overrides the layout's own width for the title.
        if (mLeftTitleWidth > 0)
            layout_tv_left_title.getLayoutParams().width = AutoUtils
                    .getPercentWidthSize(mLeftTitleWidth);

        layout_tv_right_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightValueSize);

        if (mTextImageBackground != null) {
            layout_text_image_root.setBackgroundDrawable(mTextImageBackground);
        }

        // The value container sits 12 design units from its left neighbour and 6 from its right.
        RelativeLayout.LayoutParams rll = (LayoutParams) layout_right_content.getLayoutParams();
        rll.leftMargin = layout_margin;
        rll.rightMargin = tv_margin_medium;
        layout_right_content.setLayoutParams(rll);

        RelativeLayout.LayoutParams rl_params = (LayoutParams) layout_img_red.getLayoutParams();
        rl_params.width = tv_margin_big;
        rl_params.height = tv_margin_big;
        rl_params.leftMargin = tv_margin_small;
        layout_img_red.setLayoutParams(rl_params);

        RelativeLayout.LayoutParams rl_params2 = (LayoutParams) layout_img_red_right.getLayoutParams();
        rl_params2.width = tv_margin_big;
        rl_params2.height = tv_margin_big;
        rl_params2.rightMargin = tv_margin_small;
        layout_img_red_right.setLayoutParams(rl_params2);

        LinearLayout.LayoutParams right_layout_params = (LinearLayout.LayoutParams) layout_img_right.getLayoutParams();
        right_layout_params.width = mRightImageWH;
        right_layout_params.height = mRightImageWH;

        LinearLayout.LayoutParams right_layout_params2 = (LinearLayout.LayoutParams) layout_img_right2.getLayoutParams();
        right_layout_params2.width = mRightImageWH;
        right_layout_params2.height = mRightImageWH;

        // The icon is sized and shown only when a drawable was given; otherwise the layout's own
        // settings for it stay in place.
        if (null != leftIcon) {
            RelativeLayout.LayoutParams layout_params = (LayoutParams) layout_img_icon.getLayoutParams();
            layout_params.width = mLeftImageWidth;
            layout_params.height = mLeftImageHeight;
            layout_params.rightMargin = mLeftImageMarginRight;
            layout_img_icon.setLayoutParams(layout_params);
            layout_img_icon.setVisibility(View.VISIBLE);
            layout_img_icon.setImageDrawable(leftIcon);
        }

        // Showing the container here can still be undone at the end of initView, where
        // rightImageVisible is applied last and overrides it.
        if (null != rightIcon) {
            layout_right_view.setVisibility(View.VISIBLE);
            layout_img_right.setImageDrawable(rightIcon);
        }

        // Empty strings are skipped, so text set in the inflated layout survives when the
        // attribute is absent.
        if (!TextUtils.isEmpty(leftTitle)) {
            layout_tv_left_title.setText(leftTitle);
        }

        if (!TextUtils.isEmpty(rightHint)) {
            layout_tv_right_value.setHint(rightHint);
        }

        if (!TextUtils.isEmpty(rightValue)) {
            layout_tv_right_value.setText(rightValue);
        }
        setUnReadCount(mRightRedTextCount);

        // The value text gets exactly one horizontal rule. The existing ALIGN_PARENT_RIGHT is
        // removed first. Then LEFT maps to ALIGN_PARENT_LEFT, CENTER to CENTER_HORIZONTAL, and
        // everything else, including the default RIGHT, back to ALIGN_PARENT_RIGHT.
        RelativeLayout.LayoutParams right_value_layout_params = (LayoutParams) layout_tv_right_value
                .getLayoutParams();

        if (Build.VERSION.SDK_INT >= 17) {
            right_value_layout_params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        if (mGravity == Gravity.LEFT) {

            right_value_layout_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        } else if (mGravity == Gravity.CENTER) {
            right_value_layout_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            right_value_layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        layout_img_red_right.setVisibility(mRightImageRedVisible);

        layout_right_view.setVisibility(mRightImageVisible);

        layout_tv_left_title.setTextColor(mLeftColor);
        layout_tv_right_value.setTextColor(mRightColor);
        layout_tv_right_value.setHintTextColor(mRightHintColor);
    }

    /**
     * Runtime counterpart of the XML setup: resource ids of 0 or less and empty strings leave the
     * current content, and a null listener leaves any existing click handler. Unlike
     * setRightImageIcon, it does not change the right icon container's visibility, so the icon
     * stays hidden if rightImageVisible hid it.
     */
    public void initView(int leftIcon, String leftTitle, String rightValue, int rightIcon, OnClickListener listener){
        if(leftIcon > 0){
            layout_img_icon.setImageResource(leftIcon);
        }

        if(rightIcon > 0){
            layout_img_right.setImageResource(rightIcon);
        }

        if(!TextUtils.isEmpty(leftTitle)){
            layout_tv_left_title.setText(leftTitle);
        }

        if(!TextUtils.isEmpty(rightValue)){
            layout_tv_right_value.setText(rightValue);
        }
        if(null != listener){
            layout_text_image_root.setOnClickListener(listener);
        }
    }

    public ImageView getRightImageView2() {
        return layout_img_right2;
    }

    public ImageView getRightImageView() {
        return layout_img_right;
    }

    /**
     * Hides both the container and the image; setRightImageIcon is the call that makes both
     * visible again.
     */
    public void hideRightIcon() {
        if (layout_img_right != null) {
            layout_right_view.setVisibility(View.GONE);
            layout_img_right.setVisibility(View.GONE);
        }
    }

    public void setRightBackground(int resId) {
        layout_text_image_root.setBackgroundResource(resId);
    }

    /**
     * Takes pixels as given, with no design-unit scaling, unlike the XML height.
     */
    public void setRightRootHeight(int height) {
        if (layout_text_image_root == null) {
            return;
        }
        layout_text_image_root.getLayoutParams().height = height;
    }

    /**
     * Ids of 0 or less are ignored, so this cannot clear the icon.
     */
    public void setLeftIcon(int resID) {
        if (resID > 0) layout_img_icon.setImageResource(resID);
    }

    /**
     * Null or empty titles are ignored, so this cannot clear the title.
     */
    public void setLeftTitle(String leftTitle) {
        if (!TextUtils.isEmpty(leftTitle)) {
            layout_tv_left_title.setText(leftTitle);
        }
    }

    public void setLeftHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            layout_tv_left_title.setText(Html.fromHtml(html));
        }
    }

    /**
     * Unlike setLeftTitle, null or empty input clears the text, which shows the hint if one is
     * set.
     */
    public void setRightValue(String rightValue) {
        rightValue = TextUtils.isEmpty(rightValue) ? "" : rightValue;
        layout_tv_right_value.setText(rightValue);
    }

    /**
     * Turns the value into multi-line text by dropping vertical centring. multipleValue becomes
     * the added line spacing in pixels, with a multiplier of 1.
     */
    public void setRightTextMultiple(float multipleValue){
        RelativeLayout.LayoutParams mParams = (LayoutParams) layout_tv_right_value.getLayoutParams();
        mParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        layout_tv_right_value.setSingleLine(false);
        layout_tv_right_value.setLineSpacing(multipleValue, 1f);
    }

    /**
     * Shows the image and its container together, undoing hideRightIcon or a container hidden
     * through rightImageVisible.
     */
    public void setRightImageIcon(int rightImageIcon) {
        layout_img_right.setImageResource(rightImageIcon);
        layout_img_right.setVisibility(View.VISIBLE);
        layout_right_view.setVisibility(View.VISIBLE);
    }

    public void setRightHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            layout_tv_right_value.setText(Html.fromHtml(html));
        }
    }

    public void setRightTextColor(int color) {
        layout_tv_right_value.setTextColor(color);
    }

    public void setImageRed(boolean show) {
        layout_img_red.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showImageRed() {
        layout_img_red.setVisibility(View.VISIBLE);
    }

    public void hideImageRed() {
        layout_img_red.setVisibility(View.GONE);
    }
    /**
     * The String overload sets the red text; the boolean overload sets its visibility.
     */
    public void setTextRed(String redText) {
        layout_tv_red.setText(redText);
    }

    public void setTextRed(boolean show) {
        layout_tv_red.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideTextRed() {
        layout_tv_red.setVisibility(View.GONE);
    }

    /**
     * Size is in pixels.
     */
    public void setTextRedSize(float size) {
        layout_tv_red.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void clearRightValue() {
        layout_tv_right_value.setText("");
    }

    /**
     * Returns trimmed text without the hint, so a row showing only its hint yields an empty
     * string.
     */
    public String getRightValue() {
        return layout_tv_right_value.getText().toString().trim();
    }

    /**
     * 设置右边图片提示
     *
     */
    public void setUnReadCount(int redTextCount) {
        // Keeps the count in the field and leaves the badge display to
        // AGNavigationView.setRedCountView.
        this.mRightRedTextCount = redTextCount;
        AGNavigationView.setRedCountView(layout_tv_right_red, mRightRedTextCount);
    }

    public ImageView getLayoutImgIcon() {
        return layout_img_icon;
    }

    public LinearLayout getBlankView() {
        return layout_blank_view;
    }

    public TextView getRightValueTextView() {
        return layout_tv_right_value;
    }

    /**
     * Returns the left title TextView.
     */
    public TextView getRightTitleTextView() {
        return layout_tv_left_title;
    }
}

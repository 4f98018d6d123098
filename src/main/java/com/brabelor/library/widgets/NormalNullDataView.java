/*
 * Empty-state panel that inflates a layout holding an image, a title, two buttons, an underlinable
 * recommend text and a ViewStub. Every constructor runs init, which reads the image and title from
 * XML attributes before inflating. initView then looks up the children, applies those two values
 * and hides the root, so the panel starts collapsed. Callers fill in content through the setters
 * and toggle the root with showNullDataView and hideNullDataView. Each button is changed only when
 * its setter gets both a non-empty label and a listener.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.brabelor.library.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 空数据页面
 */
public class NormalNullDataView extends RelativeLayout {

    private RelativeLayout layout_null_data_view_root;
    private ImageView layout_img_no_data;
    private TextView layout_tv_no_data;
    private Button layout_btn_no_data;
    private Button layout_btn_2;
    private TextView layout_tv_recommend;
    private ViewStub mLayoutViewStub;
    private Context mContext;
    private Drawable mNullDataImage;
    private String mNullDataTitle;

    public NormalNullDataView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalNullDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalNullDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        // The attributes are read into fields before inflation because initView applies them right
        // after the children exist; the TypedArray must be recycled once the values are copied
        // out.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.NormalNullDataView, defStyleAttr, 0);
        mNullDataImage = a.getDrawable(R.styleable.NormalNullDataView_nullDataImage);
        mNullDataTitle = a.getString(R.styleable.NormalNullDataView_nullDataTitle);
        a.recycle();
        LayoutInflater.from(mContext).inflate(R.layout.layout_normal_null_data_view, this);
        initView();
    }

    private void initView() {
        layout_null_data_view_root = this.findViewById(R.id.layout_null_data_view_root);
        layout_img_no_data = this.findViewById(R.id.layout_img_no_data);
        layout_tv_no_data = this.findViewById(R.id.layout_tv_no_data);
        layout_btn_no_data = this.findViewById(R.id.layout_btn_no_data);
        layout_btn_2 = this.findViewById(R.id.layout_btn_2);
        layout_tv_recommend = this.findViewById(R.id.layout_tv_recommend);
        mLayoutViewStub = this.findViewById(R.id.layout_viewStub);
        // A missing nullDataImage attribute leaves whatever image the inflated layout declares.
        if (mNullDataImage != null) {
            layout_img_no_data.setImageDrawable(mNullDataImage);
        }
        if (!TextUtils.isEmpty(mNullDataTitle)) {
            layout_tv_no_data.setText(mNullDataTitle);
        }
        // The whole panel starts GONE and takes no space until showNullDataView is called.
        hideNullDataView();
    }

    /**
     * 设置空数据图片和标题
     *
     * @param message
     * @param img
     */
    public void setNullViewData(String message, int img) {
        // The image is always replaced, but an empty or null message keeps the previous title.
        setNullDataImage(img);
        setNullDataTitle(message);
    }

    /**
     * 更改标题
     *
     * @param message
     */
    public void setNullDataTitle(String message) {
        // Because empty and null are skipped, this method cannot clear the title.
        if (!TextUtils.isEmpty(message)) {
            layout_tv_no_data.setText(message);
        }
    }

    /**
     * 标题大小
     *
     * @param size
     */
    public void setNullDataTitle(int size) {
        // This int overload sets the size, not the text: the value is passed through
        // AutoUtils.getPercentWidthSize and the result is applied as raw pixels, so it is not
        // scaled again as sp.
        layout_tv_no_data.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
    }

    /**
     * 更改图片
     *
     * @param resId
     */
    public void setNullDataImage(int resId) {
        layout_img_no_data.setImageResource(resId);
    }

    public void setNullDataImageVisible(int visible) {
        layout_img_no_data.setVisibility(visible);
    }

    public void setNullDataButton(String message, final OnClickListener onClickListener) {
        // If either the label is empty or the listener is null, the button's visibility, text and
        // listener are all left unchanged.
        if (!TextUtils.isEmpty(message) && onClickListener != null) {
            layout_btn_no_data.setVisibility(View.VISIBLE);
            layout_btn_no_data.setText(message);
            // The caller's listener is not attached directly; it is invoked from the
            // onNoDoubleClick callback of this wrapper.
            layout_btn_no_data.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        }
    }

    public void setButton2View(String message, final OnClickListener onClickListener) {
        // Same rule as setNullDataButton, applied to the second button.
        if (!TextUtils.isEmpty(message) && onClickListener != null) {
            layout_btn_2.setVisibility(View.VISIBLE);
            layout_btn_2.setText(message);
            layout_btn_2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        }
    }

    /**
     * 设置文字居中居左
     * @param gravity
     */
    public void setNullDataTitleGravity(int gravity) {
        layout_tv_no_data.setGravity(gravity);
    }

    /**
     * 隐藏按钮
     */
    public void hideNullDataButton() {
        layout_btn_no_data.setVisibility(View.GONE);
    }

    public void showNullDataButton() {
        layout_btn_no_data.setVisibility(View.VISIBLE);
    }


    /**
     * 隐藏按钮
     */
    public void hideButton2() {
        layout_btn_2.setVisibility(View.GONE);
    }

    public void showButton2() {
        layout_btn_2.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空页面
     */
    public void showNullDataView() {
        // Only the root's visibility changes, so child settings made while hidden are kept.
        layout_null_data_view_root.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空页面数据
     */
    public void hideNullDataView() {
        layout_null_data_view_root.setVisibility(View.GONE);
    }

    /**
     * ViewStub
     *
     * @return
     */
    public ViewStub getLayoutViewStub() {
        // Returns the stub as found in the layout; inflating it is left to the caller.
        return mLayoutViewStub;
    }

    /**
     * 背景色
     *
     * @param color
     */
    public void setBackgroundView(int color) {
        layout_null_data_view_root.setBackgroundColor(color);
    }

    /**
     * 推荐View
     *
     * @param message
     * @param onClickListener
     */
    public void setRecommendTextView(String message, final OnClickListener onClickListener) {
        // setFlags replaces all paint flags with exactly underline plus anti-aliasing, not adding
        // to the existing ones.
        layout_tv_recommend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        layout_tv_recommend.setVisibility(View.VISIBLE);
        layout_tv_recommend.setText(message);
        // A null listener clears any earlier click handler on the recommend text.
        layout_tv_recommend.setOnClickListener(onClickListener);
    }

    /**
     * 推荐View
     *
     * @param message
     * @param onClickListener
     */
    public void setRecommendTextView2(String message, final OnClickListener onClickListener) {
        // Unlike setRecommendTextView this leaves the paint flags alone, so an underline set by an
        // earlier call on the same view stays.
        layout_tv_recommend.setVisibility(View.VISIBLE);
        layout_tv_recommend.setText(message);
        layout_tv_recommend.setOnClickListener(onClickListener);
    }
}

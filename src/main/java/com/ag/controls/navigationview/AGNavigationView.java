/*
 * A bottom tab bar built on LinearLayout. The constructors read styled attributes, convert the
 * size values to pixels with AutoUtils, and inflate a container layout. initData then fills the
 * container with one inflated item per NavigationInfo, splitting the screen width among them.
 * Every item shares one click listener, which reads the item's index from its tag, updates the
 * highlight through resetNavigationItems and selectedNavigationItem, and calls the listeners. The
 * selection, badge and update methods find an item by its child index and wrap it in a new
 * NavigationHolder on each call. They also index mData, so initData has to run before any of them.
 */
package com.ag.controls.navigationview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.ag.controls.common.util.ScreenUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 自定义底部导航栏
 */
public class AGNavigationView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * 背景颜色
     */
    private int mNavBackgroundColor = Color.WHITE;
    /**
     * 文本大小
     */
    private int mNavItemTextSize = 14;
    /**
     * 文本未选中颜色
     */
    private int mNavItemUnSelectColor = Color.GRAY;
    /**
     * 文本选中颜色
     */
    private int mNavItemSelectedColor = Color.BLACK;

    /**
     * 上部距离
     */
    private int mNavItemPaddingTop = 4;
    /**
     * 底部距离
     */
    private int mNavItemPaddingBottom = 4;
    /**
     * 图片与文本之间的距离
     */
    private int mNavItemPaddingCenter = 4;
    /**
     * 图标的宽度
     */
    private int mNavImageWidth = 30;
    /**
     * 小红点的大小
     */
    private int mNavItemRedDotWidth = 10;
    /**
     * 红色小图标的宽度
     */
    private int mNavItemRedTextWidth = 16;
    /**
     * 红色小图标的文本大小
     */
    private int mNavItemRedTextSize = 11;
    /**
     * 分隔线的宽度
     */
    private int mNavItemDividerWidth = 0;
    /**
     * 分隔线的颜色
     */
    private int mnavItemDividerColor = Color.GRAY;
    /**
     * 红色小图标的背景
     */
    private Drawable mRedBackground;
    /**
     * 红色小图标文本的颜色
     */
    private int mRedTextColor = Color.WHITE;
    /**
     * 导航栏选项卡的布局
     */
    private LinearLayout navigation_root_layout;

    /**
     * 选中的点击事件
     */
    private OnSelectedTabListener onSelectedTabListener;
    /**
     * Called when the tab that is already selected is clicked again, unless mReClickEvent is set
     * and a selection listener exists.
     */
    private OnReselectedTabListener onReselectedTabListener;

    /**
     * 子View数据
     */
    private List<NavigationInfo> mData;


    public AGNavigationView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AGNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AGNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        //获取context
        mContext = context;
        // 获取布局属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AGNavigationView, defStyle, 0);
        // Each colour falls back to the field's initial value when the attribute is absent.
        mNavBackgroundColor = a.getColor(R.styleable.AGNavigationView_navBackgroundColor, mNavBackgroundColor);
        mNavItemUnSelectColor = a.getColor(R.styleable.AGNavigationView_navItemUnSelectColor, mNavItemUnSelectColor);
        mNavItemSelectedColor = a.getColor(R.styleable.AGNavigationView_navItemSelectedColor, mNavItemSelectedColor);
        // Sizes are read as plain integers rather than dimensions. They are scaled to pixels
        // further down, so an XML value of 14 means 14 design units, not 14sp.
        mNavItemTextSize = a.getInt(R.styleable.AGNavigationView_navItemTextSize, mNavItemTextSize);
        mNavImageWidth = a.getInt(R.styleable.AGNavigationView_navImageWidth, mNavImageWidth);
        mNavItemRedDotWidth = a.getInt(R.styleable.AGNavigationView_navItemRedDotWidth, mNavItemRedDotWidth);

        mNavItemRedTextWidth = a.getInt(R.styleable.AGNavigationView_navItemRedTextWidth, mNavItemRedTextWidth);
        mNavItemRedTextSize = a.getInt(R.styleable.AGNavigationView_navItemRedTextSize, mNavItemRedTextSize);

        mNavItemPaddingTop = a.getInt(R.styleable.AGNavigationView_navItemPaddingTop, mNavItemPaddingTop);
        mNavItemPaddingBottom = a.getInt(R.styleable.AGNavigationView_navItemPaddingBottom, mNavItemPaddingBottom);
        mNavItemPaddingCenter = a.getInt(R.styleable.AGNavigationView_navItemPaddingCenter, mNavItemPaddingCenter);
        mNavItemDividerWidth = a.getInt(R.styleable.AGNavigationView_navItemDividerWidth, mNavItemDividerWidth);
        mnavItemDividerColor = a.getColor(R.styleable.AGNavigationView_navItemDividerColor, mnavItemDividerColor);
        // No default here: when the attribute is absent this stays null and setViewSize leaves the
        // badge with its layout background.
        mRedBackground = a.getDrawable(R.styleable.AGNavigationView_navItemRedBackground);
        mRedTextColor = a.getColor(R.styleable.AGNavigationView_navItemRedTextColor, Color.WHITE);
        // Recycling must come after the last read; the TypedArray cannot be used afterwards.
        a.recycle();

        // From here on every size field holds pixels, which is why setViewSize passes text sizes
        // with COMPLEX_UNIT_PX.
        mNavItemTextSize = AutoUtils.getPercentWidthSize(mNavItemTextSize);
        mNavItemPaddingTop = AutoUtils.getPercentWidthSize(mNavItemPaddingTop);
        mNavItemPaddingBottom = AutoUtils.getPercentWidthSize(mNavItemPaddingBottom);
        mNavItemPaddingCenter = AutoUtils.getPercentWidthSize(mNavItemPaddingCenter);
        mNavImageWidth = AutoUtils.getPercentWidthSize(mNavImageWidth);
        mNavItemRedDotWidth = AutoUtils.getPercentWidthSize(mNavItemRedDotWidth);
        mNavItemRedTextWidth = AutoUtils.getPercentWidthSize(mNavItemRedTextWidth);
        mNavItemRedTextSize = AutoUtils.getPercentWidthSize(mNavItemRedTextSize);
        mNavItemDividerWidth = AutoUtils.getPercentWidthSize(mNavItemDividerWidth);

        // 填充布局
        mLayoutInflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout as a child, so initView can find
        // navigation_root_layout only after this call.
        mLayoutInflater.inflate(R.layout.layout_navigation_view, this);
        initView();
    }

    private void initView() {
        navigation_root_layout = findViewById(R.id.navigation_root_layout);
    }

    public void setOnSelectedTabListener(OnSelectedTabListener onSelectedTabListener) {
        this.onSelectedTabListener = onSelectedTabListener;
    }

    public void setOnReselectedTabListener(OnReselectedTabListener onReselectedTabListener) {
        this.onReselectedTabListener = onReselectedTabListener;
    }

    public interface OnReselectedTabListener {
        void onReselectedTab(int position, NavigationInfo info);
    }
    public interface OnSelectedTabListener {
        void onSelectedTab(int position, NavigationInfo info);
    }

    /**
     * 初始化数据
     */
    public void initData(List<NavigationInfo> data) {
        // A null or empty list returns early, so the existing items and mData stay as they were.
        if (null == data || data.size() == 0) {
            return;
        }

        this.mData = data;

        // Each divider takes width away from the items. For example, a screen 1080 px wide with a
        // 2 px divider and 4 items gives (1080 - 2*3) / 4 = 268 px per item. Integer division
        // drops the remaining 2 px.
        int itemWidth = (ScreenUtils.getScreenWidth(mContext.getApplicationContext()) - mNavItemDividerWidth * (data.size() - 1)) / data.size();
        navigation_root_layout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            NavigationInfo info = data.get(i);
            // Inflated without a parent, so the root's XML layout params are not kept. The next
            // lines set the width and height explicitly.
            RelativeLayout item = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_agnavigation_view, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Every item except the last is widened by the divider so that the divider view inside
            // it fits. With the example above the widths are 270, 270, 270 and 268.
            params.width = itemWidth + (i == data.size() - 1 ? 0 : mNavItemDividerWidth);
            item.setLayoutParams(params);
            item.setBackgroundColor(mNavBackgroundColor);
            NavigationHolder holder = new NavigationHolder(item);
            holder.setViewSize();
            // 设置初始化图片
            if (info.unSelectIcon != 0) {
                holder.item_img.setImageResource(info.unSelectIcon);
            }
            holder.item_tv_name.setText(info.title);
            holder.item_tv_name.setTextColor(mNavItemUnSelectColor);
            // The index stored as the tag is what clickListener parses back to find the position.
            item.setTag(i);
            item.setOnClickListener(clickListener);
            navigation_root_layout.addView(item);

            // 设置分隔线
            if (mNavItemDividerWidth > 0 && i != data.size() - 1) {
                View item_tv_divider = item.findViewById(R.id.item_tv_divider);
                item_tv_divider.getLayoutParams().width = mNavItemDividerWidth;
                item_tv_divider.setBackgroundColor(mnavItemDividerColor);
            }
        }

        // 设置底部LinearLayout的高度
        int navViewHeight = mNavItemPaddingTop + mNavItemPaddingBottom + mNavItemPaddingCenter + mNavImageWidth + mNavItemTextSize + AutoUtils.getPercentWidthSize(2);
        navigation_root_layout.getLayoutParams().height = navViewHeight;
    }

    /**
     * Looks up one item's child views. It is never cached; each lookup builds a new holder from
     * the current view.
     */
    public class NavigationHolder {
        public View item_line_1;
        public ImageView item_img;
        public TextView item_tv_name;
        public ImageView item_img_red;
        public TextView item_tv_red;

        NavigationHolder(View view) {
            // With a null view every field stays null. That is the case when getNavigationHoler is
            // given an index with no child, so callers check the range first.
            if (view == null)
                return;
            item_line_1 = view.findViewById(R.id.item_line_1);
            item_img = view.findViewById(R.id.item_img);
            item_tv_name = view.findViewById(R.id.item_tv_name);
            item_img_red = view.findViewById(R.id.item_img_red);
            item_tv_red = view.findViewById(R.id.item_tv_red);
        }

        public void setViewSize() {
            item_line_1.getLayoutParams().height = mNavItemPaddingTop;
            item_img.getLayoutParams().width = mNavImageWidth;
            // The icon is square at mNavImageWidth. Its height is extended by the icon-to-text
            // gap, and that gap is then taken up by bottom padding.
            item_img.getLayoutParams().height = mNavImageWidth + mNavItemPaddingCenter;
            item_img.setPadding(0, 0, 0, mNavItemPaddingCenter);
            // 设置字体高度需要特殊计算
            item_tv_name.getLayoutParams().height = mNavItemTextSize + mNavItemPaddingBottom + AutoUtils.getPercentWidthSize(2);
            item_tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNavItemTextSize);
            item_tv_name.setPadding(0, 0, 0, mNavItemPaddingBottom);
            item_img_red.getLayoutParams().width = mNavItemRedDotWidth;
            item_img_red.getLayoutParams().height = mNavItemRedDotWidth;
            item_tv_red.setMinWidth(mNavItemRedTextWidth);
            item_tv_red.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNavItemRedTextSize);
            item_tv_red.setTextColor(mRedTextColor);
            if (mRedBackground != null) {
                // newDrawable gives each badge its own Drawable instance. Only when no constant
                // state exists is the single shared drawable reused.
                Drawable.ConstantState state = mRedBackground.getConstantState();
                item_tv_red.setBackgroundDrawable(state != null ? state.newDrawable() : mRedBackground);
            }
        }
    }

    /**
     * 默认是否任意批次都可以选中该item
     */
    private boolean mSelectedChangeItem = true;

    /**
     * When false, clicks no longer change the highlight or selectedPosition, but the selection
     * listener is still called; the caller then drives selectedNavigationItem itself.
     */
    public void setSelectedChangeItem(boolean selectedChangeItem) {
        mSelectedChangeItem = selectedChangeItem;
    }


    /**
     * 重置所有选项卡
     */
    public void resetNavigationItems() {
        // 重置上一个选中的选项卡
        if (selectedPosition > -1 && selectedPosition < navigation_root_layout.getChildCount()) {
            // Only the item at selectedPosition is restored, from mData's unselected icon and
            // colour. selectedPosition itself is left unchanged.
            NavigationHolder lastHolder = getNavigationHoler(selectedPosition);
            NavigationInfo navigationInfo = mData.get(selectedPosition);
            if (navigationInfo.unSelectIcon != 0) {
                lastHolder.item_img.setImageResource(navigationInfo.unSelectIcon);
            }
            lastHolder.item_tv_name.setTextColor(mNavItemUnSelectColor);
        }
    }

    /**
     * 选中某一个导航条目
     */
    public void selectedNavigationItem(int position) {
        // 设置选中的子条目
        if (position > -1 && position < navigation_root_layout.getChildCount()) {
            // selectedPosition changes only for an index in range. This method does not
            // un-highlight the previous item, which is why the click path calls
            // resetNavigationItems first.
            selectedPosition = position;
            NavigationHolder nextHolder = getNavigationHoler(selectedPosition);
            NavigationInfo info2 = mData.get(selectedPosition);
            if (info2.selectedIcon != 0) {
                nextHolder.item_img.setImageResource(info2.selectedIcon);
            }
            nextHolder.item_tv_name.setTextColor(mNavItemSelectedColor);
        }
    }

    public void showNavigationItemRedDot(int position) {
        setNavigationItemRedDot(position, View.VISIBLE);
    }

    public void clearNavigationItemRedDot(int position) {
        setNavigationItemRedDot(position, View.GONE);
    }

    /**
     * Shared by the show and clear methods. An out-of-range position is ignored.
     */
    private void setNavigationItemRedDot(int position, int visibility) {
        // 设置子条目小红点的可见性
        if ((position > -1 && position < navigation_root_layout.getChildCount())) {
            NavigationHolder nextHolder = getNavigationHoler(position);
            nextHolder.item_img_red.setVisibility(visibility);
        }
    }

    public List<NavigationInfo> getData() {
        return mData;
    }

    public void showNavigationItemRedText(int position, int count) {
        setNavigationItemRedText(position, count);
    }


    public void showNavigationItemRedText(int position, String count) {
        // 设置子条目的红色数字
        if ((position > -1 && position < navigation_root_layout.getChildCount())) {
            NavigationHolder nextHolder = getNavigationHoler(position);
            // "+" is stripped so that "99+" parses to 99 and is shown as "99+" again. Text that
            // does not parse becomes 0, which hides the badge.
            int i = convertInt(count.replace("+", ""), 0);
            setRedCountView(nextHolder.item_tv_red, i);
        }
    }

    public void clearNavigationItemRedText(int position) {
        // A count of 0 makes setRedCountView hide the badge.
        setNavigationItemRedText(position, 0);
    }

    private void setNavigationItemRedText(int position, int count) {
        // 设置子条目的红色数字
        if ((position > -1 && position < navigation_root_layout.getChildCount())) {
            NavigationHolder nextHolder = getNavigationHoler(position);
            setRedCountView(nextHolder.item_tv_red, count);
        }
    }

    public void updateNavigationItemView(int position, int defaultIcon, String title) {
        updateNavigationItemView(position, defaultIcon, title, 0);
    }

    /**
     * A zero icon, an empty title or a zero colour each leaves that part unchanged, so
     * Color.TRANSPARENT cannot be applied here. mData is not updated, so a later reset or select
     * reapplies the icon and colour from mData.
     */
    public void updateNavigationItemView(int position, int defaultIcon, String title, int selectedTextColor) {
        if ((position > -1 && position < navigation_root_layout.getChildCount())) {
            NavigationHolder Holder = getNavigationHoler(position);

            if (defaultIcon != 0) {
                Holder.item_img.setImageResource(defaultIcon);
            }
            if (!TextUtils.isEmpty(title)) {
                Holder.item_tv_name.setText(title);
            }
            if (selectedTextColor != 0) {
                Holder.item_tv_name.setTextColor(selectedTextColor);
            }
        }
    }


    /**
     * No range check: an index with no child yields a holder whose fields are all null.
     */
    public NavigationHolder getNavigationHoler(int position) {
        View view = navigation_root_layout.getChildAt(position);
        NavigationHolder holder = new NavigationHolder(view);
        return holder;
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tag that fails to parse falls back to position 0.
            int position = convertInt(v.getTag(), 0);
            NavigationInfo info = mData.get(position);
            // A click on the current tab never changes the highlight. With mReClickEvent and a
            // selection listener set, onSelectedTab fires again; otherwise the reselect listener,
            // if any, is called.
            if (position == selectedPosition) {
                if (mReClickEvent && onSelectedTabListener != null) {
                    onSelectedTabListener.onSelectedTab(position, info);
                    return;
                }
                if (onReselectedTabListener != null) {
                    onReselectedTabListener.onReselectedTab(position, info);
                }
                return;
            }
            if (mSelectedChangeItem) {
                // The reset has to run before the select, because it un-highlights the item at the
                // old selectedPosition, which selectedNavigationItem then overwrites.
                resetNavigationItems();
                selectedNavigationItem(position);
            }
            // This is reached even when mSelectedChangeItem is false. selectedPosition then stays
            // put, so clicking the same other tab fires onSelectedTab every time.
            if (onSelectedTabListener != null)
                onSelectedTabListener.onSelectedTab(position, info);
        }
    };

    /**
     * Any exception, including one from a null obj, returns df.
     */
    private int convertInt(Object obj, int df) {
        try {
            return Integer.parseInt(obj.toString());
        } catch (Exception e) {
        }
        return df;
    }

    /**
     * A count of 0 or less hides the badge. Above 99 the text is capped, so 150 shows "99+" while
     * 5 shows "5".
     */
    public static void setRedCountView(TextView tv_red, int count) {
        if (count <= 0) {
            tv_red.setVisibility(View.GONE);
            return;
        }
        tv_red.setText(count > 99 ? "99+" : String.valueOf(count));
        tv_red.setVisibility(View.VISIBLE);
    }

    /**
     * 默认是否任意批次都触发监听事件
     */
    private boolean mReClickEvent;

    /**
     * Off by default, so a repeated click goes to the reselect listener.
     */
    public void setReClickEvent(boolean event) {
        this.mReClickEvent = event;
    }

    /**
     * 默认选中的位置
     */
    private int selectedPosition = -1;

    /**
     * Returns -1 until an item has been selected.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public NavigationInfo getSelectedNavigation() {
        // initData does not reset selectedPosition, so after loading a shorter list the old index
        // can fall outside mData. This check then returns null.
        if (mData == null || mData.size() == 0 || selectedPosition < 0 || selectedPosition >= mData.size())
            return null;
        return mData.get(selectedPosition);
    }
}

/*
 * Wraps a pull-to-refresh list view together with a "no data" panel. Both are configured from
 * custom XML attributes: the empty-state icon, tooltip and text color, the refresh mode and the
 * divider height. init reads the attributes first, then inflates the layout, then initView applies
 * the stored values to the inflated children. Callers get the inner ListView to attach an adapter,
 * and toggle the empty panel with showNullView and hideNullView.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;

public class NormalListView extends RelativeLayout {

    private Context mContext;
    private PullToRefreshListView layout_pull_listView;

    private String mListNullTooltip;
    private Drawable mListNullIcon;
    private int mListNullColor;
    private int mListRefreshType;
    private float mListDiverHeight;

    private ListView mListView;
    private RelativeLayout layout_no_data;
    private ImageView layout_img_no_data;
    private TextView layout_tv_no_data;

    public NormalListView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        // The light gray theme color is read first, so it serves as the default when listNullColor
        // is not set.
        mListNullColor = getResources().getColor(R.color.color_font_light_gray);
        // With null attrs, as from the one-argument constructor, every attribute takes its
        // default. The tooltip and icon are then null, the refresh type is 0 and the divider
        // height is 0.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.NormalListView, defStyle, 0);
        mListNullTooltip = a.getString(R.styleable.NormalListView_listNullTooltip);
        mListNullIcon = a.getDrawable(R.styleable.NormalListView_listNullIcon);
        mListNullColor = a.getColor(R.styleable.NormalListView_listNullColor, mListNullColor);
        mListRefreshType = a.getInt(R.styleable.NormalListView_listRefreshType, 0);
        mListDiverHeight = a.getDimension(R.styleable.NormalListView_listDiverHeight, 0);
        // The TypedArray is recycled after all values are copied into fields, and before anything
        // else uses them.
        a.recycle();
        LayoutInflater.from(mContext).inflate(R.layout.layout_normal_list_view, this);

        initView();
    }

    private void initView() {
        layout_pull_listView = findViewById(R.id.layout_pull_listView);
        layout_no_data = findViewById(R.id.layout_no_data);
        layout_img_no_data = findViewById(R.id.layout_img_no_data);
        layout_tv_no_data = findViewById(R.id.layout_tv_no_data);
        //配置ListView
        mListView = layout_pull_listView.getRefreshableView();
        // Uses a transparent selector and a transparent divider, so the divider height only adds
        // spacing between rows.
        mListView.setSelector(android.R.color.transparent);
        mListView.setDivider(getResources().getDrawable(android.R.color.transparent));
        // The divider height from the XML dimension is in pixels and is truncated to an int, so
        // 7.8 becomes 7.
        mListView.setDividerHeight((int) mListDiverHeight);
        //拦截空视图的点击事件
        layout_no_data.setOnClickListener(v -> {

        });
        //设置空视图
        if (mListNullIcon != null) layout_img_no_data.setImageDrawable(mListNullIcon);
        if (!TextUtils.isEmpty(mListNullTooltip)) layout_tv_no_data.setText(mListNullTooltip);
        layout_tv_no_data.setTextColor(mListNullColor);

        //设置刷新类型
        layout_pull_listView.setMode(mListRefreshType == 0 ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.BOTH);
    }

    public void setNullView(int iconId, String tooltip) {
        // Only an icon id above 0 and a non-empty tooltip replace the current values, so passing 0
        // or "" keeps what is shown.
        if (iconId > 0) layout_img_no_data.setImageResource(iconId);
        if (!TextUtils.isEmpty(tooltip)) layout_tv_no_data.setText(tooltip);
    }

    /**
     * Returns the inner list from the pull-to-refresh wrapper, which is the one to give an adapter
     * to.
     */
    public ListView getListView() {
        return mListView;
    }

    public void showNullView() {
        // Only changes the visibility of the no-data panel. The list and its data are left as they
        // are.
        layout_no_data.setVisibility(View.VISIBLE);
    }

    public void hideNullView() {
        layout_no_data.setVisibility(View.GONE);
    }

}

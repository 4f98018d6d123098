/*
 * A single-list popup of ColumnChildInfo entries from mDatas, with the entry whose ID equals
 * mColumnID drawn as the current one. A tap on a row dismisses the popup and passes that entry to
 * the listener; a tap on the blank area only dismisses it. Lists of more than seven entries cap
 * the content height at half the screen.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.common.util.ScreenUtils;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 视频教学专栏目录 - popup
 */

public class ColumnListPopup extends BasePopupWindowForListView<ColumnChildInfo> {
    private Context context;
    private ListView mListDir;
    private QuickAdapter<ColumnChildInfo> mAdapter;
    /**
     * ID of the current column. It defaults to 0, so no row is highlighted unless an entry has ID
     * 0 or setColumnID is called.
     */
    private long mColumnID;

    public ColumnListPopup(Context context, List<ColumnChildInfo> datas) {
        this(context, datas, LayoutInflater.from(context).inflate(R.layout.dialog_album_dir_list, null));
    }

    public ColumnListPopup(Context context, List<ColumnChildInfo> datas, View contentView) {
        super(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true, datas, context);
    }

    @Override
    protected void beforeInitWeNeedSomeParams(Object... paramters) {
        // initViews needs this context for the adapter and the screen height, so it must be stored
        // before initViews runs.
        this.context = (Context) paramters[0];
    }

    @Override
    public void initViews() {
        setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // More than seven entries fix the content height to half the screen: a 1920 px screen
        // gives 960 px. With seven or fewer, the layout's own height is kept.
        if (mDatas != null && mDatas.size() > 7) {
            LinearLayout layoutContent = (LinearLayout) findViewById(R.id.layout_content);
            int layoutHeight = ScreenUtils.getScreenHeight(context) / 2;
            layoutContent.getLayoutParams().height = layoutHeight;
        }
        findViewById(R.id.layout_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mListDir = (ListView) findViewById(R.id.id_list_dir);
        mAdapter = new QuickAdapter<ColumnChildInfo>(context, R.layout.item_column_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                // Both branches set the text colour and the background, so reused rows lose an
                // earlier highlight.
                if (mColumnID == item.getColumnID()) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setBackgroundRes(R.id.item_layout_root, R.color.color_bg_thin_gray);
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_font_dark_gray));
                    helper.setBackgroundRes(R.id.item_layout_root, R.color.color_white);
                }
            }
        };
        mAdapter.setiAutoView(view -> {
            AutoUtils.auto(view);
        });
        mAdapter.addAll(mDatas);
        mListDir.setAdapter(mAdapter);
    }

    public void setColumnListListener(IColumnListListener iColumnListListener) {
        this.mIColumnListListener = iColumnListListener;
    }

    /**
     * Only stores the ID. No refresh is triggered here, so rows show the change the next time they
     * are bound.
     */
    public void setColumnID(long columnID) {
        this.mColumnID = columnID;
    }

    @Override
    public void initEvents() {
        mListDir.setOnItemClickListener((adapterView, view, i, l) -> {
            // The popup closes on every row tap; the listener, if set, gets the adapter's item at
            // that position.
            dismiss();
            if (mIColumnListListener != null) {
                ColumnChildInfo columnChildInfo = mAdapter.getItem(i);
                mIColumnListListener.selected(columnChildInfo);
            }
        });
    }

    @Override
    public void init() {

    }

    /**
     * Assigned through setColumnListListener; while it is null, taps only close the popup.
     */
    private IColumnListListener mIColumnListListener;

    public interface IColumnListListener {
        void selected(ColumnChildInfo column);
    }
}

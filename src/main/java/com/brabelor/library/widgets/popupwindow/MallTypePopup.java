/*
 * A popup with a grid of UnitData entries that marks the entry whose ID equals mColumnID with a
 * check image and blue text. The grid is filled once in initViews from the data given to the
 * constructor. Tapping an entry dismisses the popup and hands that entry to a
 * DrugTypePopupWindow.ITypeSelectListener.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.common.util.ScreenUtils;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.medicine.UnitData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MallTypePopup extends BasePopupWindowForListView<UnitData> {

    /**
     * Set from the first hook parameter in beforeInitWeNeedSomeParams; initViews reads it, so that
     * hook must have run first.
     */
    private Context context;

    private GridView mGridView;
    private QuickAdapter<UnitData> mAdapter;
    private DrugTypePopupWindow.ITypeSelectListener iTypeSelectListener;
    private long mColumnID;

    public MallTypePopup(Context context, List<UnitData> datas) {
        this(context, datas, LayoutInflater.from(context).inflate(R.layout.dialog_mall_type, null));
    }

    private MallTypePopup(Context context, List<UnitData> datas, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true, datas, context);
    }

    @Override
    public void initViews() {
        mGridView = (GridView) findViewById(R.id.layout_gridView);
        // With more than 7 entries the grid height is capped at half the screen height, for
        // example 960 px on a 1920 px screen; with 7 or fewer it keeps its layout height.
        if (mDatas != null && mDatas.size() > 7) {
            int screenHeight = ScreenUtils.getScreenHeight(context) / 2;
            mGridView.getLayoutParams().height = screenHeight;
        }
        findViewById(R.id.layout_blank).setOnClickListener(view -> dismiss());
        mAdapter = new QuickAdapter<UnitData>(context, R.layout.item_mall_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, UnitData item) {
                helper.setText(R.id.item_tv_name, item.getName());
                // mColumnID starts at 0, so until setColumnID is called an entry with ID 0 is the
                // one marked.
                if (mColumnID == item.getID()) {
                    helper.setVisible(R.id.item_img_ok, true);
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_mall_manage_blue));
                } else {
                    helper.setVisible(R.id.item_img_ok, false);
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_font_light_black));
                }

            }
        };
        mAdapter.setiAutoView(view -> AutoUtils.auto(view));

        mAdapter.addAll(mDatas);
        mGridView.setAdapter(mAdapter);
    }

    public void setITypeSelectListener(DrugTypePopupWindow.ITypeSelectListener itypeSelectListener) {
        this.iTypeSelectListener = itypeSelectListener;
    }

    /**
     * No refresh is triggered here, so the new ID only affects rows bound after this call.
     */
    public void setColumnID(long columnID) {
        mColumnID = columnID;
    }

    @Override
    public void initEvents() {

        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (iTypeSelectListener != null) {
                iTypeSelectListener.selected(mAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void beforeInitWeNeedSomeParams(Object... params) {
        // params[0] must be a Context, or the cast throws ClassCastException.
        context = (Context) params[0];
    }

    @Override
    public void init() {

    }

}

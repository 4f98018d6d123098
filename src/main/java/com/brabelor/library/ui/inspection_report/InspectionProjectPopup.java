/*
 * Shows the same project list as a popup window placed at the top of the activity's decor view. It
 * has delete and clear actions but no totals or submit button. The caller supplies the height, and
 * the list goes to the base class, whose inherited mDatas the adapter and removeItem use.
 * initViews must run before initEvents and init, since both use the views it looks up. Tapping the
 * root view closes the popup.
 */
package com.brabelor.library.ui.inspection_report;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.screen.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.brabelor.library.R;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.popupwindow.BasePopupWindowForListView;

import java.util.List;

public class InspectionProjectPopup extends BasePopupWindowForListView<ProjectData> {

    private View convertView;
    private LinearLayout layout_clear_list;
    private RecyclerView mRecyclerView;
    BaseQuickAdapter<ProjectData, BaseRecyclerViewActivity.YssViewHolder> mAdapter;
    OnInspectionProjectListener onInspectionProjectListener;

    /**
     * Inflates the popup layout with no parent, then passes it on with full width and the caller's
     * height.
     */
    public InspectionProjectPopup(Context pContext, List<ProjectData> listDeviceNo, int height) {
        this(pContext,
                listDeviceNo,
                LayoutInflater.from(pContext).inflate(R.layout.popup_inspection_project_list, null),
                height);
    }

    private InspectionProjectPopup(Context pContext, List<ProjectData> listDeviceNo, View convertView, final int height) {
        super(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                height, true, listDeviceNo, pContext);
    }

    @Override
    public void initViews() {
        // Looks the views up in the inflated convertView. They stay null until this runs.
        layout_clear_list = (LinearLayout) findViewById(R.id.layout_clear_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.layout_recyclerView);
    }

    @Override
    public void initEvents() {
        // The root fills the popup, so a tap outside the list area dismisses it.
        findViewById(R.id.layout_view_root).setOnClickListener(v -> {
            dismiss();
        });
        layout_clear_list.setOnClickListener(v -> {
            //清空列表
            DialogHelper.getInstance().showSimpleDialog(ActivityHelper.getInstance().getLastActivity(), "确定清空列表？", view -> {
                dismiss();
                if (onInspectionProjectListener != null) {
                    onInspectionProjectListener.removeAll();
                }
            });
        });
    }

    @Override
    public void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        int padding = ScreenUtils.dip2px(mRecyclerView.getContext(), 1);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(BaseApplication.getInstance().getResources().getColor(R.color.color_line_f1), padding, padding);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new BaseQuickAdapter<ProjectData, BaseRecyclerViewActivity.YssViewHolder>(R.layout.item_inspection_project_list, mDatas) {
            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder holder, ProjectData item) {
                // Unlike the dialog, no placeholder or error images are passed here.
                ImageHelper.loadImage(item.getFaceImage(), holder.getView(R.id.item_img));
                holder.setText(R.id.item_tv_title, item.getName());
                holder.setText(R.id.item_tv_price, ViewAdapterHelper.changPriceSize2(String.format("¥%s", item.getRetailPrice())));
                ((ImageView) holder.findView(R.id.item_img_del)).setOnClickListener(v -> {
                    //删除项目
                    removeItem(item);
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Same rule as the dialog: four or more items cap the list at 60% of the screen height,
        // set once here.
        if (mDatas.size() >= 4) {
            // 4项及以上时，把recyclerview的高度设置成屏幕高度的0.6
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            params.height = (int) (ScreenUtils.getScreenHeight(BaseApplication.getInstance()) * 0.6);
        }
    }

    /**
     * There are no totals to refresh here; emptying the list closes the popup and reports
     * removeAll instead of removeItem.
     */
    private void removeItem(ProjectData item) {
        mAdapter.remove(item);
        mDatas.remove(item);
        if (mDatas.size() == 0) {
            dismiss();
            if (onInspectionProjectListener != null) {
                onInspectionProjectListener.removeAll();
            }
        } else {
            if (onInspectionProjectListener != null) {
                onInspectionProjectListener.removeItem(item);
            }
        }
    }

    @Override
    protected void beforeInitWeNeedSomeParams(Object... params) {

    }

    public void show(View v) {
        // Lets the popup extend past the screen bounds instead of being moved back inside them.
        this.setClippingEnabled(false);
        // Throws ClassCastException if the view's context is not an Activity.
        Activity activity = (Activity) v.getContext();
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * Used by both the popup and InspectionProjectListDialog; only the dialog calls submitAll.
     */
    public interface OnInspectionProjectListener {

        void removeAll();

        void removeItem(ProjectData projectData);

        void submitAll(List<ProjectData> mDatas);
    }

    /**
     * Optional; each call through the listener checks for null first.
     */
    public void setOnInspectionProjectListener(OnInspectionProjectListener onInspectionProjectListener) {
        this.onInspectionProjectListener = onInspectionProjectListener;
    }


}

/*
 * Shows a bottom-anchored dialog listing the chosen inspection projects, with a total count and
 * summed retail price, a delete icon per row, a confirmed "clear list" action and a "next" button.
 * The same list reference given to the constructor is read by the adapter, the totals and the
 * listener calls, and deletions remove items from it in place. Changes are reported through the
 * listener from InspectionProjectPopup: removeItem for a single deletion, removeAll when the last
 * item goes or the list is cleared, and submitAll with the remaining list on "next".
 */
package com.brabelor.library.ui.inspection_report;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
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
import com.brabelor.library.widgets.dialog.BaseDialog;

import java.util.List;
import java.util.Locale;

public class InspectionProjectListDialog extends BaseDialog {

    private LinearLayout layout_clear_list;
    private RecyclerView mRecyclerView;
    private TextView mLayoutTvCount;
    private TextView mLayoutTvPrice;
    private TextView mLayoutTvNext;
    private RelativeLayout mLayoutCountView;
    private ImageView mLayoutImageMore;
    /**
     * Held by reference, not copied, so removals here also change the caller's list.
     */
    private List<ProjectData> mDatas;
    BaseQuickAdapter<ProjectData, BaseRecyclerViewActivity.YssViewHolder> mAdapter;
    /**
     * The three clickable views share this one listener and are told apart by their view id.
     */
    private NoDoubleClickListener mDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.layout_clear_list) {
                clearAll();
            } else if (id == R.id.layout_count_view) {
                dismiss();
            } else if (id == R.id.layout_tv_next) {
                // The dialog closes first, then the listener receives the list as it stands after
                // any deletions.
                dismiss();
                if (onInspectionProjectListener != null) {
                    onInspectionProjectListener.submitAll(mDatas);
                }
            }
        }
    };
    /**
     * May stay null; every call through it is guarded, so the dialog still works without a
     * listener.
     */
    InspectionProjectPopup.OnInspectionProjectListener onInspectionProjectListener;

    public InspectionProjectListDialog(@NonNull Context context, List<ProjectData> datas) {
        super(context, R.style.DialogBottomStyle);
        mDatas = datas;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_inspection_project_list;
    }

    @Override
    protected void initPageView() {
        // Pins the window to the bottom edge, working with the bottom dialog style passed to the
        // constructor.
        getWindow().setGravity(Gravity.BOTTOM);

        layout_clear_list = findViewById(R.id.layout_clear_list);
        mRecyclerView = findViewById(R.id.layout_recyclerView);
        mLayoutTvCount = findViewById(R.id.layout_tv_count);
        mLayoutImageMore = findViewById(R.id.layout_image_more);
        mLayoutTvPrice = findViewById(R.id.layout_tv_price);
        mLayoutTvNext = findViewById(R.id.layout_tv_next);
        mLayoutCountView = findViewById(R.id.layout_count_view);
        layout_clear_list.setOnClickListener(mDoubleClickListener);
        mLayoutCountView.setOnClickListener(mDoubleClickListener);
        mLayoutTvNext.setOnClickListener(mDoubleClickListener);
        // Both steps need the views found above, so they must stay after the findViewById calls.
        initAdapterView();
        resetCountPriceView();
    }

    private void initAdapterView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // One dp in pixels, used as the divider thickness between rows.
        int padding = ScreenUtils.dip2px(mRecyclerView.getContext(), 1);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(BaseApplication.getInstance().getResources().getColor(R.color.color_line_f1), padding, padding);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new BaseQuickAdapter<ProjectData, BaseRecyclerViewActivity.YssViewHolder>(R.layout.item_inspection_project_list, mDatas) {
            @Override
            protected void convert(@NonNull BaseRecyclerViewActivity.YssViewHolder holder, ProjectData item) {
                ImageHelper.loadImage(item.getFaceImage(), holder.getView(R.id.item_img), R.mipmap.default_bg_gray, R.mipmap.check_project_introduction_default);
                holder.setText(R.id.item_tv_title, item.getName());
                // The raw price string gets a yen prefix before sizing, for example "12.5" becomes
                // "¥12.5".
                holder.setText(R.id.item_tv_price, ViewAdapterHelper.changPriceSize2(String.format("¥%s", item.getRetailPrice())));
                ((ImageView) holder.findView(R.id.item_img_del)).setOnClickListener(v -> {
                    removeItem(item);
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Caps the list at 60% of the screen for four or more items, for example 2000 px becomes
        // 1200 px. This is checked only at set-up, so deleting rows later does not shrink it.
        if (mDatas.size() >= 4) {
            // 4项及以上时，把recyclerview的高度设置成屏幕高度的0.6
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            params.height = (int) (ScreenUtils.getScreenHeight(BaseApplication.getInstance()) * 0.6);
        }
    }

    /**
     * Updates the adapter, the list and the totals, then reports either removeAll, when nothing is
     * left and the dialog closes, or removeItem for that one item.
     */
    private void removeItem(ProjectData item) {
        mAdapter.remove(item);
        mDatas.remove(item);
        resetCountPriceView();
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

    private void resetCountPriceView() {
        // A fixed locale keeps the digits stable, so three items show as "共3项".
        mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d项", mDatas.size()));
        double price = 0;
        // Each price goes through SafeDouble with 0 passed as the default, and the results are
        // added, for example "10" and "5.5" give 15.5.
        for (ProjectData data : mDatas) {
            price += StringUtils.SafeDouble(data.getRetailPrice(), 0);
        }
        mLayoutTvPrice.setText(ViewAdapterHelper.getPriceHtml("", BaseApplication.getInstance().mRedColor, price));
    }

    //清空列表
    private void clearAll() {
        // The confirmation opens on the last tracked activity. On confirm, only the listener is
        // told; this method does not empty mDatas itself.
        DialogHelper.getInstance().showSimpleDialog(ActivityHelper.getInstance().getLastActivity(), "确定清空列表？", v -> {
            dismiss();
            if (onInspectionProjectListener != null) {
                onInspectionProjectListener.removeAll();
            }
        });
    }

    /**
     * Must be set before the user acts, or deletions and submit are not reported.
     */
    public void setOnInspectionProjectListener(InspectionProjectPopup.OnInspectionProjectListener onInspectionProjectListener) {
        this.onInspectionProjectListener = onInspectionProjectListener;
    }

}

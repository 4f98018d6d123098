/*
 * Shows a paged vertical list of mall medicines and keeps each row's cart state in step with cart
 * update events. The base recycler activity drives loading: requestListData asks for pages of 3
 * for the current mall and hands the result, or null, to loadDataList. The adapter binds full rows
 * through MallViewHolderHelper and uses a lighter update when it gets a payload. Cart events
 * arrive on the main thread and refresh the matching row.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.sylero.R;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallMedicinesReq;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecyclerViewDemo2Activity extends BaseRecyclerViewActivity<MallMedicineData> {
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_recycler_view_demo2;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // initRecyclerAdapter calls methods on this view, so it has to be found before that method
        // runs.
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);

        // Registration is what lets event() below receive cart update events; without it the rows
        // would not refresh.
        registerEventBus();
        setFirstLoadData(true);
        setShowNoMoreData(true);
        initRecyclerView(true, true);
        setRecyclerViewPadding(AutoUtils.getPercentWidthSize(12));
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        addItemDecorationWhite();
    }

    @Override
    protected void initRecyclerAdapter() {
        mLayoutNullDataView.hideEmptyImage();
        mLayoutNullDataView.setEmptyTooltip("暂无药品");
        mLayoutNullDataView.setViewBackgroundColor(getResources().getColor(R.color.color_white));

        // BaseQuickAdapter calls the three-argument convert for a full bind and the four-argument
        // one when notifyItemChanged is given a payload, so the "yss" refresh in event() runs only
        // updateItemAdapter.
        mAdapter = new BaseQuickAdapter<MallMedicineData, YssViewHolder>(R.layout.item_mall_medicine_special, mDatas) {
            @Override
            protected void convert(@NonNull YssViewHolder holder, MallMedicineData data) {
                MallViewHolderHelper.getInstance().setWholeMedicineHolder(holder, data);
            }

            @Override
            protected void convert(@NonNull YssViewHolder holder, MallMedicineData data, @NonNull List<?> payloads) {
                MallViewHolderHelper.getInstance().updateItemAdapter(holder, data);
            }
        };

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The click position is looked up through getItemData, and the chosen medicine goes to
            // the detail page inside its params object.
            MallMedicineData medicineData = getItemData(i);

            MallMedicineDetailActivity.MallMedicineDetailParams params = new MallMedicineDetailActivity
                    .MallMedicineDetailParams();
            params.mMallMedicineData = medicineData;
            MallMedicineDetailActivity.showActivity(mContext, 22, params);
        });

        mLayoutRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }

    @Override
    protected void requestListData() {
        MallMedicinesReq req = new MallMedicinesReq();
        DataPager pager = getDataPager();
        // The page size is set to 3 on the pager the base class returns, every time a request is
        // built.
        pager.setPageSize(3);
        req.setPager(pager);
        req.setMall(MyApplication.getMyApplication().getMallData());
        // An empty response and a failed request both end in loadDataList(null), so the base class
        // gets the same input for either case.
        ServiceFactory.getInstance().getClinicsMallHttp().getMallMedicineList(req, new ProgressSubscriber<>(result -> {
            loadDataList(result == null ? null : result.getData());
        }, e -> loadDataList(null), null));
    }

    /*购物车事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCarUpdateEvent event) {
        long eventID = event.mMedicineID;

        // Medicine IDs of zero or below are ignored.
        if (eventID <= 0) {
            return;
        }

        // Scans the adapter data in order and stops at the first matching ID, so at most one row
        // is refreshed per event; with no match nothing happens.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MallMedicineData medicineData = (MallMedicineData) mAdapter.getData().get(i);
            long id = medicineData.getID();

            if (id != eventID) {
                continue;
            }

            // Rows that are off screen are notified without a payload, so a cached view is fully
            // rebound when it comes back.
            if (getItemVisible(i)) {
                //notifyItemChanged可以根据position刷新单个条目；
                mAdapter.notifyItemChanged(i, "yss");
            } else {
                mAdapter.notifyItemChanged(i);
            }

            break;
        }
    }

}

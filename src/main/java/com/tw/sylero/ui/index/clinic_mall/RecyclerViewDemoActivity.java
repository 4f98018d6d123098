/*
 * Loads one page of up to ten mall medicines into a plain RecyclerView and refreshes a row when a
 * cart update event names its medicine. initPageView finds the list, registers with EventBus, and
 * builds a vertical LinearLayoutManager and a MallMedicineAdapter over mData. process then calls
 * requestListData. The adapter holds the same list object as mData, so the success callback
 * refills mData in place and notifies the adapter. getItemVisible reads the visible range from the
 * stored layout manager to choose between a payload refresh and a full one.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.index.clinic_mall.adapter.MallMedicineAdapter;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallMedicinesReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class RecyclerViewDemoActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mRvManager;
    MallMedicineAdapter mMedicineAdapter;
    /**
     * The adapter is built on this same list object, so filling it in place is what the adapter
     * shows.
     */
    List<MallMedicineData> mData = new ArrayList<>();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_recycler_view_demo;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mRecyclerView = findViewById(R.id.layout_recyclerView);
        registerEventBus();
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Kept so getItemVisible can read the first and last visible positions.
        mRvManager = mRecyclerView.getLayoutManager();

        mMedicineAdapter = new MallMedicineAdapter(mContext, mData);
        mMedicineAdapter.setOnItemClickListener((v, viewHolder, postion) -> {
            MallMedicineData item = mMedicineAdapter.getDatas().get(postion);
        });

        mRecyclerView.setAdapter(mMedicineAdapter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // Loading starts only after initPageView has set up the adapter, because the success
        // callback uses mMedicineAdapter.
        requestListData();
    }

    /**
     * 请求列表数据
     */
    public void requestListData() {
        MallMedicinesReq req = new MallMedicinesReq();
        // A new pager is made on every call, so no state from an earlier request carries over.
        DataPager pager = new DataPager();
        pager.setPageSize(10);
        req.setPager(pager);
        req.setMall(MyApplication.getMyApplication().getMallData());
        req.setMallSpecialID("");
        req.setName("");

        ServiceFactory.getInstance().getClinicsMallHttp().getMallMedicineList(req, new ProgressSubscriber<CommonPager<MallMedicineData>>(
                pager1 -> {
                    // Clearing first makes a repeated request replace the rows instead of
                    // appending them; notifyDataSetChanged then rebinds every row.
                    mData.clear();
                    mData.addAll(pager1.getData());
                    mMedicineAdapter.notifyDataSetChanged();
                }, mContext
        ));

    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }

    /**
     * 接收更新购物车事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCarUpdateEvent event) {
        long eventID = event.mMedicineID;

        if (eventID <= 0) {
            return;
        }

        // Linear search over the adapter's live list; only the first row with a matching ID is
        // notified, then the loop breaks.
        for (int i = 0; i < mMedicineAdapter.getDatas().size(); i++) {
            MallMedicineData medicineData = mMedicineAdapter.getDatas().get(i);
            long id = medicineData.getID();

            if (id != eventID) {
                continue;
            }

            // Rows that are off screen are notified without a payload, so a cached view is fully
            // rebound when it comes back.
            if (getItemVisible(i)) {
                //notifyItemChanged可以根据position刷新单个条目；
                mMedicineAdapter.notifyItemChanged(i, "yss");
            } else {
                mMedicineAdapter.notifyItemChanged(i);
            }

            break;
        }
    }

    /**
     * 判断要操作的ItemView是否可见
     */
    protected boolean getItemVisible(int position) {
        // Both stay -1 unless the layout manager matches one of the checked types.
        int lastItemPosition = -1;
        int firstItemPosition = -1;
        if (mRvManager instanceof LinearLayoutManager) {
            // 得到RecyclerView最后一项和第一项Item的位置
            lastItemPosition = ((LinearLayoutManager) mRvManager).findLastVisibleItemPosition();
            firstItemPosition = ((LinearLayoutManager) mRvManager).findFirstVisibleItemPosition();
        } else if (mRvManager instanceof GridLayoutManager) {
            // 得到RecyclerView最后一项和第一项Item的位置
            lastItemPosition = ((GridLayoutManager) mRvManager).findLastVisibleItemPosition();
            firstItemPosition = ((GridLayoutManager) mRvManager).findFirstVisibleItemPosition();
        }

        // The find methods also return -1 when nothing is laid out, so an empty or unmatched list
        // counts every row as not visible.
        if (lastItemPosition == -1 || firstItemPosition == -1) {
            return false;
        }

        //判断当前item是否处于显示状态
        if (position >= firstItemPosition && position <= lastItemPosition) {
            return true;
        }

        return false;
    }
}

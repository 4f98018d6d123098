/*
 * A page for choosing a clinic as the default mall. process calls initData, which fetches the mall
 * list in one unpaged request, replaces the adapter's rows and shows the count. Tapping a row
 * calls setMallConfig with that mall's id. When the server accepts it, the page posts a
 * ChangeClinicMallEvent carrying the chosen MallData on the default EventBus and closes. The
 * response callback writes into mAdapter, so initPageView must have built the adapter before the
 * request returns.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.http.model.CommonJson;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallData;
import com.brabelor.library.model.clinic_mall.SetMallConfigReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.DataPagerReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 : 询问 选择 诊所
 */

public class ClinicInstitutionsActivity extends BaseActivity {


    @BindView(R.id.layout_tv_count)
    TextView mLayoutTvCount;
    @BindView(R.id.layout_listView)
    ListView mLayoutListView;

    /**
     * Each row shows one mall's name and address from R.layout.item_clinic_institution.
     */
    private QuickAdapter<MallData> mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_clinic_institutions;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        initAdapterView();
    }

    private void initAdapterView() {
        mAdapter = new QuickAdapter<MallData>(mContext, R.layout.item_clinic_institution) {
            @Override
            protected void convert(BaseAdapterHelper helper, MallData item) {
                helper.setText(R.id.item_tv_title, item.getName());
                helper.setText(R.id.item_tv_address, item.getAddress());
            }
        };

        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());

        mLayoutListView.setAdapter(mAdapter);

        // item点击
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            MallData data = mAdapter.getItem(position);

            // The tapped mall is only posted to other screens after the server accepts it as the
            // default.
            setMallConfig(data);
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * 初始化 数据
     */
    private void initData() {
        // 获取诊所列表
        DataPagerReq req = new DataPagerReq();
        req.setPager(getDataPager());
        // An empty name is sent, not null.
        req.setName("");

        ServiceFactory.getInstance().getClinicsMallHttp().getMallList(req, new ProgressSubscriber<CommonPager<MallData>>(pager -> {
            // A null page or null data list leaves the current rows and the count line as they
            // were.
            if (null == pager || null == pager.getData()) {
                return;
            }

            // Clearing before addAll means a reload replaces the rows instead of adding to them.
            mAdapter.clear();
            mAdapter.addAll(pager.getData());

            // The count comes from the returned list's size; for example, 3 malls shows "共 3 家诊所".
            mLayoutTvCount.setText(String.format(Locale.CHINA, "共 %d 家诊所", pager.getData().size()));
        }, mContext));
    }

    private DataPager getDataPager() {
        // Asks for everything in one request: paging is off, the start id is 0 and the page size
        // is 100.
        DataPager pager = new DataPager();
        pager.setPaging(false);
        pager.setLastID(0L);
        pager.setPageSize(100);

        return pager;
    }

    /**
     * 设置默认 购买 配置
     */
    private void setMallConfig(MallData mallData) {
        SetMallConfigReq req = new SetMallConfigReq();
        req.setMallID(mallData.getID());

        // Only a success callback is passed, so on failure no event is posted and the page stays
        // open.
        ServiceFactory.getInstance().getClinicsMallHttp().setMallConfig(req, new ProgressSubscriber<CommonJson>(json -> {
            // The event is posted before finishActivity, so listeners get the new mall while this
            // page is closing.
            EventBus.getDefault().post(new ClinicMallEvent.ChangeClinicMallEvent(mallData));
            finishActivity();
        }, mContext));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }
}

/*
 * Shows a paged, pull-to-refresh list of the logged-in user's health records with one doctor,
 * filtered by a single record type given at creation ("问诊" or "续方"). newInstance puts the type and
 * the doctor user number into the arguments. initPageView reads them back, wires the list and
 * empty view, and chooses the empty-state text by type. The first load starts when the page first
 * becomes visible. requestListData builds the request from the user number, the doctor, the type
 * and the base-class pager, and hands the result to loadDataList. Tapping a row opens the medical
 * detail screen for that record.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.patient.MedicalDetailNewActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class InquiryRecordFragment extends BaseListRefreshFragment<UserHealthy,
        ListView> {
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;

    /**
     * Record type; it is sent to the server as the only entry of healthyTypes and also picks the
     * empty-state title.
     */
    private String mHealthType;
    /**
     * Doctor's user number from the arguments, or 0 when that argument is absent.
     */
    private long mDoctorUserNumber;

    public static InquiryRecordFragment newInstance(String doctorNumber, long
            doctorUserNumber) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in initPageView.
        args.putString("Key_Params", doctorNumber);
        args.putLong("Key_1", doctorUserNumber);

        InquiryRecordFragment fragment = new InquiryRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_pullrefresh_listview;
    }

    @Override
    protected void initPageView(View v) {
        super.initPageView(v);

        // equals is called on this value below, so a fragment created without Key_Params fails
        // with a NullPointerException there.
        mHealthType = BundleHelper.getBundleString(getArguments(),
                "Key_Params");
        mDoctorUserNumber = BundleHelper.getBundleLong(getArguments(), "Key_1", 0);

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);

        initListView(12, 20);

        int padding = AutoUtils.getPercentWidthSize(12);
        setListViewPadding(padding, padding);

        getResources().getColor(R.color.color_main_theme);
        getResources().getColor(R.color.color_inquiry_xf);

        // Only the two types that the tab screen passes are matched here; both use the same row
        // layout and rendering and differ only in the empty-state title.
        if (mHealthType.equals("问诊")) {
            mLayoutNullDataView.setNullDataTitle("暂无问诊记录");
            // Row rendering is delegated to ViewAdapterHelper: first the record's text fields,
            // then its images.
            mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout
                    .item_inquiry_record_image_new) {
                @Override
                protected void convert(BaseAdapterHelper helper, UserHealthy
                        item) {
                    ViewAdapterHelper.setInquiryRecordView(helper, item,
                            false);
                    ViewAdapterHelper.setInquiryRecordImageViews(helper, item);
                }
            };
        } else if (mHealthType.equals("续方")) {
            mLayoutNullDataView.setNullDataTitle("暂无续方记录");
            mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout
                    .item_inquiry_record_image_new) {
                @Override
                protected void convert(BaseAdapterHelper helper, UserHealthy
                        item) {
                    ViewAdapterHelper.setInquiryRecordView(helper, item,
                            false);
                    ViewAdapterHelper.setInquiryRecordImageViews(helper, item);
                }
            };
        }

        // The click handler looks up the item by list position in the adapter and opens its detail
        // screen.
        setListViewAdapter(mAdapter,false, (parent, view, position, id) -> {
            showMedicalDetailActivity(mAdapter.getItem(position));
        });
    }

    private void showMedicalDetailActivity(UserHealthy item) {
        MedicineDetailReq req = new MedicineDetailReq();
        req.setID(item.getID());

        // Records that have no drugstore purchase info send a buy ID of 0.
        long buyId = item.getDrugStoreBuyInfo() == null ? 0 : item.getDrugStoreBuyInfo().getID();
        req.setBuyID(buyId);
        MedicalDetailNewActivity.showActivity(mContext, req);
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
    public void onPageFirstVisible() {
        super.onPageFirstVisible();

        // Data is fetched here rather than when the view is created, so the list loads on the
        // page's first visibility.
        loadFirstData();
    }

    @Override
    public void requestListData() {
        UserHealthyReq req = new UserHealthyReq();
        // The patient side is the logged-in user's number from DataHelper's shared instance; the
        // doctor side comes from the fragment argument.
        req.setUserNumber(DataHelper.getInstance().getUserNumber());
        req.setDoctorUserNumber(mDoctorUserNumber);

        List<String> list = new ArrayList<>();
        list.add(mHealthType);
        req.setHealthyTypes(list);

        // The pager comes from the base class, so the same method serves both the first page and
        // later pages.
        req.setPager(getDataPager());
        ServiceFactory.getInstance()
                .getRxPattientHttp()
                .getListUserHealthy(req,
                        new ProgressSubscriber<>(pagerBaseRes -> {
                            // A null response is passed on as a null list, so loadDataList decides
                            // how to show an empty or final page.
                            List<UserHealthy> list1 = pagerBaseRes == null ? null : pagerBaseRes.getData();

                            loadDataList(list1);
                        }, getErrorListener(), null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

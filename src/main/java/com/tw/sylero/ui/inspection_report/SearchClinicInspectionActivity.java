/*
 * Shows clinics, each with a nested list of its doctors, fetched page by page from the doctor-list
 * service and filtered by the name typed into the search bar. A search stores the keyword and
 * reloads from the first page; requestListData sends the current pager with that keyword, and both
 * success and failure go to loadDataPager. Tapping a doctor copies the clinic's ID and name onto
 * it, then either returns it to the caller or opens the inspection project list, depending on the
 * parcelable flag passed in at launch. Event-bus handlers close the screen when an order finishes
 * and open the add-order screen after a matching project submission.
 */
package com.tw.sylero.ui.inspection_report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPagerReq;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.ClinicData;
import com.brabelor.library.model.limss.DoctorData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectListActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.SearchInspectionView;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchClinicInspectionActivity extends BaseRecyclerViewActivity<ClinicData> {
    private SearchClinicInspectionParams mParams;
    private SearchInspectionView mLayoutSearchView;
    private String mSearchContent;

    /**
     * Nests params in a Bundle under "Key_Object", then passes that Bundle as "Key_Bundle";
     * initPageView reads it back with the same "Key_Object" key.
     */
    public static void showActivity(Activity context, int requestCode, SearchClinicInspectionParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(context, SearchClinicInspectionActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search_clinic_inspection;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mParams = (SearchClinicInspectionParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // When launched without params, the flag defaults to false, so tapping a doctor opens the
        // project list instead of returning a result.
        if (mParams == null) mParams = new SearchClinicInspectionParams(false);
        initView();

        ImageView ivBg = findViewById(R.id.layout_img_refresh_top_bg);
        ivBg.setImageResource(R.mipmap.workbench_inside_banner_bottom);
        mLayoutRecyclerView.setBackgroundResource(R.color.transparent);
        setShowNoMoreData(true);
        initRecyclerView(false, true);
        // Without this registration, none of the @Subscribe handlers below would receive events.
        registerEventBus();
    }

    private void initView() {
        mLayoutSearchView = findViewById(R.id.layout_search_view2);
        mLayoutSearchView.setSearchHintText("请输入医生姓名");
        mLayoutSearchView.setCheckSearchNull(false);
        mLayoutSearchView.setISearchListener(keywords -> {
            // The keyword is stored before loadFirstData so that requestListData sends it. It
            // stays null until the first search runs.
            this.mSearchContent = keywords;
            loadFirstData();
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
        addItemDecoration(0, R.color.transparent);
    }

    @Override
    protected void initRefreshFooterView() {

    }

    @Override
    protected void initRecyclerAdapter() {
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.setImageNullIcon(R.mipmap.general_default_no_data_img);
        mLayoutNullDataView.setEmptyTooltip("暂无相关数据");

        mAdapter = new BaseQuickAdapter<ClinicData, YssViewHolder>(R.layout.item_clinic_inspection, mDatas) {
            @Override
            protected void convert(@NonNull YssViewHolder helper, ClinicData item) {
                // Shows the clinic ID, two spaces, then the name; ID 12 with name "A" gives "12
                // A". Locale.CHINA keeps digit formatting independent of the device locale.
                helper.setText(R.id.item_tv_name, String.format(Locale.CHINA, "%d  %s", item.getID(), item.getName()));

                MyListView listViewDoctor = (MyListView) helper.getViewOrNull(R.id.item_listView);

                // A fresh child adapter and click listener are built on every bind, so a recycled
                // row never keeps the doctors or the clinic captured for another row.
                QuickAdapter adapter = new QuickAdapter<DoctorData>(SearchClinicInspectionActivity.this.mContext, R.layout.item_clinic_inspection_child) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, DoctorData item) {
                        helper.setText(R.id.item_tv_name, item.getTrueName());
                        helper.setText(R.id.item_tv_msg, String.format(Locale.CHINA, "(ID %d)", item.getUserNumber()));
                    }
                };
                adapter.setiAutoView(ViewAdapterHelper.getIAutoView());
                listViewDoctor.setAdapter(adapter);

                listViewDoctor.setOnItemClickListener((parent, view, position, id) -> {
                    DoctorData data = (DoctorData) adapter.getItem(position);
                    // Clinic ID and name are written onto the DoctorData object taken from the
                    // clinic's list, so whichever screen gets it next knows the doctor's clinic.
                    data.setClinicID(item.getID());
                    data.setClinicName(item.getName());

                    if (mParams.mReturnValue) {
                        returnItemCheck(data);
                    } else {
                        InspectionProjectListActivity.InspectionProjectParams params = new InspectionProjectListActivity.InspectionProjectParams();
                        params.mDoctorData = data;
                        // This role string is the one the InspectionProjectsSubmitEvent handler
                        // checks before opening the add-order screen.
                        params.mUserRole = "业务员";
                        params.mDrugStore = data.getDrugStore();
                        InspectionProjectListActivity.showActivity(SearchClinicInspectionActivity.this.mContext, 1, params);
                    }
                });

                // Clearing first keeps repeated binds from stacking duplicates; a clinic whose
                // doctor list is null shows an empty child list.
                adapter.clear();
                if (item.getDoctors() != null)
                    adapter.addAll(item.getDoctors());
            }
        };
        mLayoutRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Hands the tapped doctor back under "Key_Object" with result code 118, then closes this
     * screen.
     */
    private void returnItemCheck(DoctorData item) {
        Intent intent = new Intent();
        intent.putExtra("Key_Object", item);
        setResult(118, intent);
        finishActivity();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    protected void requestListData() {
        DataPagerReq req = new DataPagerReq();
        req.setPager(getDataPager());
        req.setName(mSearchContent);

        // Failure also calls loadDataPager, passing null, so the paging and empty-view state is
        // updated on errors as well.
        ServiceFactory.getInstance().getLIMHttp().getDoctorList(req,
                new ProgressSubscriber<CommonPager<ClinicData>>(
                        result -> loadDataPager(result), error -> loadDataPager(null), null));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        v.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //必须加
    public void event(InspectionEvent.FinishInspectionOrderEvent bean) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //必须加
    public void event(InspectionEvent.InspectionProjectsSubmitEvent event) {

        // The null check comes before equals, so an event with no role is ignored; only a
        // submission tagged with the role set on tap opens the add-order screen, with request code
        // 3.
        if (event.mUserRole != null && event.mUserRole.equals("业务员"))
            AddInspectionOrderActivity.showActivity(mContext, 3, event.mSubmitReq);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //必须加
    public void event(InspectionEvent.ContinueAddInspectionOrderEvent event) {

    }

    /**
     * Carries a single flag between screens: true returns the tapped doctor as the result, false
     * opens the project list.
     */
    public static class SearchClinicInspectionParams implements Parcelable {
        public boolean mReturnValue;

        public SearchClinicInspectionParams(boolean returnValue) {
            this.mReturnValue = returnValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Stored as one byte, 1 or 0, because the boolean is written with writeByte; the
            // Parcel constructor must read exactly this one byte back.
            dest.writeByte(this.mReturnValue ? (byte) 1 : (byte) 0);
        }

        protected SearchClinicInspectionParams(Parcel in) {
            // Any nonzero byte counts as true, mirroring the 1/0 written in writeToParcel.
            this.mReturnValue = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SearchClinicInspectionParams> CREATOR = new Parcelable.Creator<SearchClinicInspectionParams>() {
            @Override
            public SearchClinicInspectionParams createFromParcel(Parcel source) {
                return new SearchClinicInspectionParams(source);
            }

            @Override
            public SearchClinicInspectionParams[] newArray(int size) {
                return new SearchClinicInspectionParams[size];
            }
        };
    }
}

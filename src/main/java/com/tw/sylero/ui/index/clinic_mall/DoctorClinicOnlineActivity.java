/*
 * Shows a list of doctors for the current mall and lets the user narrow it by department and by
 * professional title. The department is picked in a separate screen opened with request code 11,
 * and the result comes back through onActivityResult. The title is picked from a dropdown popup.
 * Each choice updates the protected fields mLicensedScopeID and mProfessionalTitles, changes the
 * matching label and calls loadFirstData(). requestListData() then builds a ClinicDoctorReq from
 * those fields and passes the response to loadDataList. DoctorClinicSearchActivity extends this
 * class and reuses these fields, the adapter and the filters.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ag.controls.normalview.NormalStatusView;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicDoctorData;
import com.brabelor.library.model.clinic_mall.ClinicDoctorReq;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.ui.index.ChoiceMallDoctorDepartmentActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.popupwindow.ListStringPopup;

import java.util.ArrayList;
import java.util.List;

/**
 *      desc:问诊界面
 */
public class DoctorClinicOnlineActivity extends BaseRecyclerViewActivity<ClinicDoctorData> {

    private RelativeLayout mLayoutSearch;
    protected LinearLayout mLayoutDepartment,mLayoutFilter,mLayoutButtons;
    protected TextView mLayoutTvDepartment,mLayoutTvFilter;
    protected ImageView mLayoutImgDepartment,mLayoutImgFilter;
    private RelativeLayout mLayoutTop;
    private NormalTitleView mLayoutTitleView;
    private NormalStatusView mLayoutStatusView;
    private ImageView mLayoutImgTopBg;

    /**
     * mLicensedScopeID stays null until a department result arrives, and an empty string means no
     * department filter. mSearchContent is only sent by the subclass's requestListData.
     */
    protected String mLicensedScopeID,mSearchContent;
    /**
     * "全部" is the default and works as the no-filter value: requestListData sends an empty string
     * in its place.
     */
    protected String mProfessionalTitles = "全部";

    /**
     * Kept so that reopening the department picker receives the previous selection.
     */
    private ColumnChildInfo mCheckColumnInfo;//选中的科室

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_clinic_online;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        initView();
    }

    private void initView() {
        mLayoutTop = findViewById(R.id.layout_top);
        mLayoutImgTopBg = findViewById(R.id.layout_img_top_bg);
        mLayoutStatusView = findViewById(R.id.layout_status_view);
        mLayoutTitleView = findViewById(R.id.layout_title_view);
        mLayoutSearch = findViewById(R.id.layout_search);
        mLayoutButtons = findViewById(R.id.layout_buttons);
        mLayoutDepartment = findViewById(R.id.layout_department);
        mLayoutTvDepartment = findViewById(R.id.layout_tv_department);
        mLayoutImgDepartment = findViewById(R.id.layout_img_department);
        mLayoutFilter = findViewById(R.id.layout_filter);
        mLayoutTvFilter = findViewById(R.id.layout_tv_filter);
        mLayoutImgFilter = findViewById(R.id.layout_img_filter);

        initRecyclerView(false, false);
    }

    @Override
    protected void setRecyclerLayoutManager() {
        setLinearLayoutManager();
    }

    @Override
    protected void initRecyclerAdapter() {
        // The empty-result view shows only the tooltip text, with no image, on a white background.
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.hideEmptyImage();
        mLayoutNullDataView.setEmptyTooltip("暂无搜索结果");
        mLayoutNullDataView.setViewBackgroundColor(getResources().getColor(R.color.color_white));

        mAdapter = new BaseQuickAdapter<ClinicDoctorData, YssViewHolder>(R.layout.item_doctor_clinic_online, mDatas) {
            @Override
            protected void convert(YssViewHolder holder, ClinicDoctorData item) {
                // Row binding is delegated to MallViewHolderHelper, using the activity as the
                // context.
                MallViewHolderHelper.getInstance().setDoctorHolder(DoctorClinicOnlineActivity.this.mContext, holder, item);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewAdapterHelper.setViewContinueClick(view);
            ClinicDoctorData data = getItemData(position);
            // Opens the doctor detail screen, identified by the tapped item's IM access value.
            DoctorInfoNewActivity.showActivity(mContext, data.getIMAccess());
        });
        mLayoutRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void requestListData() {
        ClinicDoctorReq data = new ClinicDoctorReq();
        data.setMall(MyApplication.getMyApplication().getMallData());
        // Example: "主任医师" is sent unchanged, while null, "" or "全部" all become "", so no title
        // filter is applied.
        data.setProfessionalTitles(TextUtils.isEmpty(mProfessionalTitles) || mProfessionalTitles.equals("全部") ? "" : mProfessionalTitles);
        data.setLicensedScopeID(mLicensedScopeID);
        // On failure, loadDataList(null) is still called, so the list gets its completion call
        // with no data.
        ServiceFactory.getInstance().getClinicsMallHttp().getMallDoctorList(data, new ProgressSubscriber<>(this::loadDataList, error -> {
            loadDataList(null);
        }, mContext, mDialog));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Only the search view is null-checked, so a layout reusing this class may leave out
        // layout_search. The department and filter views are dereferenced directly, so every
        // layout must contain them.
        if (mLayoutSearch != null) mLayoutSearch.setOnClickListener(mDoubleClickListener);
        mLayoutDepartment.setOnClickListener(mDoubleClickListener);
        mLayoutFilter.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int id = view.getId();
        if (id == R.id.layout_search) {
            launchActivity(DoctorClinicSearchActivity.class);
        } else if (id == R.id.layout_department) {
            showDoctorDepartmentActivity();
        } else if (id == R.id.layout_filter) {
            showFilterDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 matches the code used in showDoctorDepartmentActivity. The selected
        // department arrives as a parcelable under "Key_Object".
        if (requestCode == 11 && resultCode == 118 && data != null) {
            mCheckColumnInfo = data.getParcelableExtra("Key_Object");
            if (mCheckColumnInfo == null) return;
            // 如果科室ID为0，表示不限科室和全部
            if (mCheckColumnInfo.getColumnID() == 0) {
                mLicensedScopeID = "";
                mLayoutTvDepartment.setText("科室");
            } else {
                mLicensedScopeID = String.valueOf(mCheckColumnInfo.getColumnID());
                mLayoutTvDepartment.setText(mCheckColumnInfo.getColumnName());
            }
            // 如果第一个子科室不是“不限”，则使用该子科室
            if (mCheckColumnInfo.getChildren() != null && !mCheckColumnInfo.getChildren().isEmpty() && !mCheckColumnInfo.getChildren().get(0).getColumnName().equals("不限")) {
                mLicensedScopeID = String.valueOf(mCheckColumnInfo.getChildren().get(0).getColumnID());
                mLayoutTvDepartment.setText(mCheckColumnInfo.getChildren().get(0).getColumnName());
            }
            // Reloads from the first page so the new department filter takes effect.
            loadFirstData();
        }
    }

    // 打开科室选择界面
    private void showDoctorDepartmentActivity() {
        // Passes the mall data together with the last selection, which may be null the first time.
        ChoiceMallDoctorDepartmentActivity.ChoiceDoctorDepartmentParams data = new ChoiceMallDoctorDepartmentActivity.ChoiceDoctorDepartmentParams(MyApplication.getMyApplication().getMallData(), mCheckColumnInfo);
        ChoiceMallDoctorDepartmentActivity.showActivity(mContext, 11, data);
    }

    // 职称筛选对话框
    private void showFilterDialog() {
        List<String> data = new ArrayList<>();
        data.add("全部");
        data.add("主任医师");
        data.add("副主任医师");
        data.add("主治医师");
        ListStringPopup popup = new ListStringPopup(mContext);
        // Marks the current title as checked in the popup.
        popup.addData(data, mProfessionalTitles);
        popup.setOnListStringCheckedListener(name -> {
            mProfessionalTitles = name;
            // Choosing "全部" shows the generic "筛选" label instead of a title.
            mLayoutTvFilter.setText(mProfessionalTitles.equals("全部")?"筛选":mProfessionalTitles);
            loadFirstData();
        });
        // The popup drops down from the layout_line view.
        popup.showAsDropDown(findViewById(R.id.layout_line));
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }
}

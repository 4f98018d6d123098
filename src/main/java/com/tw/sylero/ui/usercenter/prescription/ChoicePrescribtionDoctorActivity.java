/*
 * Takes a remote prescribing request from the launch bundle, lists doctors for its order type, and
 * submits the request once the user confirms a doctor. initPageView must run first, because it
 * reads the request and copies its order type into mDoctorListReq, the one filter object that
 * every getDoctorList call sends. Tapping a doctor opens the detail page with request code 2, and
 * the title's department action opens a picker with code 3. onActivityResult then either narrows
 * the filter and reloads the list, or writes the chosen doctor onto mPrescribingReq and commits
 * it.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.model.prescription.OrderDoctorListReq;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能模块：选择开方/审方医生并提交远程处方
 */
public class ChoicePrescribtionDoctorActivity extends BaseActivity {
    @BindView(R.id.layout_listView)
    ListView mLayoutListView;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;

    private CommitRemotePrescribingReq mPrescribingReq;
    private OrderDoctorListReq mDoctorListReq = new OrderDoctorListReq();
    private QuickAdapter<OrderDoctorListRes> mAdapter;

    public static void showActivity(Activity activity, CommitRemotePrescribingReq req) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", req);
        // The caller receives this screen's result under request code 1; the request travels as a
        // Parcelable under "Key_Object" inside the "Key_Bundle" bundle.
        AGActivity.showActivityForResult(activity, ChoicePrescribtionDoctorActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_visit_doctor;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mPrescribingReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Without the request the screen cannot commit anything, so a missing extra fails at
        // startup and does not surface later in commit.
        if (mPrescribingReq == null)
            throw new NullPointerException(getString(R.string.str_param_error));
        // 4 远程开方  5 药师审方
        mDoctorListReq.setOrderType(String.valueOf(mPrescribingReq.getOrderType()));
        // Only order type 5 gets the pharmacist title; every other value, including 4, shows the
        // prescribing-doctor title.
        mNormalTitleView.setTitleName(mPrescribingReq.getOrderType() == 5 ? "选择审方药师" : "选择开方医生");
        mLayoutNullDataView.setNullDataTitle("暂无在线医生");
        // The row layout and binding are shared with ChoiceVisitDoctorActivity, so any change
        // there also changes this list.
        mAdapter = ChoiceVisitDoctorActivity.getDoctorAdapter(mContext);
        mLayoutListView.setAdapter(mAdapter);
        // The detail page is opened with request code 2 and the "确定" button label, and its answer
        // comes back through onActivityResult.
        mLayoutListView.setOnItemClickListener((parent, view, position, id) ->
                VisitDoctorInfoActivity.showActivity(mContext, 2, mAdapter.getItem(position), "确定"));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The picker gets the current order type from the filter and answers under request code 3.
        mNormalTitleView.setRightText("科室", v -> ChoiceDoctorDepartmentActivity.showActivity(mContext, 3,
                mDoctorListReq.getOrderType()));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        getDoctorList();
    }

    private void getDoctorList() {
        ServiceFactory.getInstance().getPrescriptionHttp().getDoctorList(mDoctorListReq, new ProgressSubscriber<>(list -> {
            // Clearing before adding makes each reload replace the list instead of appending to
            // it; a null list counts as empty and shows the empty-data view.
            mAdapter.clear();
            if (list != null)
                mAdapter.addAll(list);
            if (mAdapter.getCount() == 0)
                mLayoutNullDataView.showNullDataView();
            else
                mLayoutNullDataView.hideNullDataView();
        }, mContext, mDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 118 with a non-null Intent is handled, so a cancelled picker or detail
        // page leaves the filter and request untouched.
        if (resultCode != 118 || data == null)
            return;
        if (requestCode == 3) {//科室
            LicensedScopeRes scope = data.getParcelableExtra("Key_Object");
            // A null scope sets the ID to 0. The reload keeps the order type set in initPageView.
            mDoctorListReq.setLicensedScopeID(scope == null ? 0 : scope.getID());
            getDoctorList();
        } else if (requestCode == 2) {//确认医生
            OrderDoctorListRes doctor = data.getParcelableExtra("Key_Object");
            // Both the list item and its nested doctor must be present, otherwise nothing is
            // submitted.
            if (doctor != null && doctor.getDoctor() != null)
                commit(doctor.getDoctor().getUserNumber());
        }
    }

    /**
     * 提交远程处方，成功后关闭开方流程
     */
    private void commit(long doctorUserNumber) {
        // The same request object received at launch is mutated here, so a retry after a failed
        // commit resends it with the newest doctor number.
        mPrescribingReq.setDoctorUserNumber(doctorUserNumber);
        // On success the medicine helper data is cleared and the commit event is posted before
        // this screen finishes.
        ServiceFactory.getInstance().getPrescriptionHttp().commitRemotePrescribing(mPrescribingReq, new ProgressSubscriber<>(res -> {
            toast("提交成功");
            MedicineDataHelper.getInstance().clearAllData();
            EventBus.getDefault().post(new PrescriptionEvent.PrescriptionCommitSuccessEvent());
            finishActivity();
        }, mContext, mDialog));
    }
}

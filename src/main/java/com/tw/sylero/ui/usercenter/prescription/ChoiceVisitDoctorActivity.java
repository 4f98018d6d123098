/*
 * Lists doctors for a video consultation and, once the user confirms one, creates the consultation
 * order and starts the video call. The request holding the patient ID arrives in the launch
 * bundle, and the doctor number is written onto it just before commit. mDoctorListReq is the
 * single filter object reused by every list query. The department picker (request code 3) changes
 * its licensed scope ID and reloads the list, while the doctor detail page (request code 2)
 * returns the chosen doctor. getDoctorAdapter has package visibility so that
 * ChoicePrescribtionDoctorActivity builds its list from the same rows.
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
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.model.prescription.OrderDoctorListReq;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.Locale;

/**
 * 功能模块：选择问诊医生，确认后创建视频问诊单并呼叫医生
 */
public class ChoiceVisitDoctorActivity extends BaseActivity {
    @BindView(R.id.layout_listView)
    ListView mLayoutListView;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;

    private CommitPrescriptionReq mPrescriptionReq;
    private OrderDoctorListReq mDoctorListReq = new OrderDoctorListReq();
    private QuickAdapter<OrderDoctorListRes> mAdapter;

    public static void showActivity(Activity activity, CommitPrescriptionReq req) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", req);
        // The caller gets this screen's result under request code 1; the request is read back from
        // "Key_Object" in initPageView.
        AGActivity.showActivityForResult(activity, ChoiceVisitDoctorActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_visit_doctor;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mPrescriptionReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // A missing request stops the screen at startup, because commit has nothing to send
        // without it.
        if (mPrescriptionReq == null)
            throw new NullPointerException(getString(R.string.str_param_error));
        mNormalTitleView.setTitleName("选择医生");
        mLayoutNullDataView.setNullDataTitle("暂无在线医生");
        mAdapter = getDoctorAdapter(mContext);
        mLayoutListView.setAdapter(mAdapter);
        // The detail page receives the tapped item and the "视频问诊" button label; its confirmation
        // returns under request code 2.
        mLayoutListView.setOnItemClickListener((parent, view, position, id) ->
                VisitDoctorInfoActivity.showActivity(mContext, 2, mAdapter.getItem(position), "视频问诊"));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // 按科室筛选
        mNormalTitleView.setRightText("科室", v -> ChoiceDoctorDepartmentActivity.showActivity(mContext, 3,
                mDoctorListReq.getOrderType()));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        getDoctorList();
    }

    /**
     * 医生列表项：头像、姓名、职称科室、在线与排队人数
     */
    static QuickAdapter<OrderDoctorListRes> getDoctorAdapter(Activity context) {
        // Each row binds one OrderDoctorListRes to item_visit_doctor; the head image, name and
        // title line are set only when the nested doctor is present.
        return new QuickAdapter<OrderDoctorListRes>(context, R.layout.item_visit_doctor) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDoctorListRes item) {
                if (item.getDoctor() != null) {
                    ImageHelper.setHeadImage(item.getDoctor().getHeadPortrait(), helper.getView(R.id.item_img_head));
                    helper.setText(R.id.item_tv_name, item.getDoctor().getTrueName());
                    // Joins the professional title and the licensed scope with two spaces.
                    helper.setText(R.id.item_tv_msg, String.format("%s  %s", item.getDoctor().getProfessionalTitles(),
                            item.getDoctor().getLicensedScope()));
                }
                // Only online == 1 counts as online; for example, a line count of 3 shows "在线
                // 排队3人", and any other online value shows "离线". Locale.CHINA fixes how the number
                // is formatted.
                helper.setText(R.id.item_tv_state, item.getOnline() == 1
                        ? String.format(Locale.CHINA, "在线  排队%d人", item.getLineCount()) : "离线");
            }
        };
    }

    private void getDoctorList() {
        ServiceFactory.getInstance().getPrescriptionHttp().getDoctorList(mDoctorListReq, new ProgressSubscriber<>(list -> {
            // Clearing first makes each reload replace the rows; a null list counts as empty and
            // shows the empty-data view.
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
        // Ignores any result that lacks code 118 or an Intent, so backing out of a picker changes
        // nothing.
        if (resultCode != 118 || data == null)
            return;
        if (requestCode == 3) {//科室
            LicensedScopeRes scope = data.getParcelableExtra("Key_Object");
            // A null scope sets the ID to 0; the list then reloads with the updated filter.
            mDoctorListReq.setLicensedScopeID(scope == null ? 0 : scope.getID());
            getDoctorList();
        } else if (requestCode == 2) {//确认医生
            OrderDoctorListRes doctor = data.getParcelableExtra("Key_Object");
            // The whole item is passed on, not just the number, because the video screen needs the
            // doctor as well.
            if (doctor != null && doctor.getDoctor() != null)
                commit(doctor);
        }
    }

    /**
     * 创建问诊单，成功后进入视频呼叫
     */
    private void commit(OrderDoctorListRes doctor) {
        // Mutates the request received at launch, so a retry after a failure resends it with the
        // newest doctor number.
        mPrescriptionReq.setDoctorUserNumber(doctor.getDoctor().getUserNumber());
        ServiceFactory.getInstance().getPrescriptionHttp().commit(mPrescriptionReq, new ProgressSubscriber<>(res -> {
            // A null response leaves the user on the list and does not start a call.
            if (res == null)
                return;
            // The video screen gets the doctor and the ID of the new consultation order returned
            // by the server.
            RtcVisitVideoActivity.showActivity(mContext, doctor, res.getID());
        }, mContext, mDialog));
    }
}

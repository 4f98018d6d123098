/*
 * Builds the remote prescription home screen from two grids of icon tiles, one for starting a
 * service and one for opening its records, plus a placeholder shown when both grids are empty.
 * initAdapter creates both adapters with a fixed tile height, and initGridView attaches them and
 * routes taps by tile title. process asks the server which services are enabled and fills the
 * adapters from the reply. It also asks whether a consultation is still open and, if so, offers a
 * dialog to rejoin it. The tile titles link the code that fills the grids to the code that routes
 * taps.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

/**
 * 远程处方首页
 *
 */

public class RemotePrescriptionFragment extends BaseFragment{

    @BindView(R.id.layout_grid_method)
    MyGridView mLayoutGridMethod;
    @BindView(R.id.layout_grid_record)
    MyGridView mLayoutGridRecord;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;

    /**
     * Tiles for starting a service. The grid stays empty until the services reply arrives, and
     * each tile's title decides which screen a tap opens.
     */
    private QuickAdapter<NavigationInfo> mMethodAdapter;
    /**
     * Tiles for the record lists. getPrescriptionServices sets their order by inserting some
     * entries at the front.
     */
    private QuickAdapter<NavigationInfo> mRecordAdapter;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_remove_prescription;
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The adapters must exist before initGridView hands them to the grids, so this order is
        // required.
        initAdapter();
        initGridView();
    }

    private void initAdapter() {
        // Each tile is one third of the screen width after taking away 64 dp. For example, on a
        // 1080 px screen where dip2px gives 192 px, the height is (1080 - 192) / 3 = 296 px. The
        // value is captured once, so later size changes do not update it.
        int itemHeight = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext,64))/3;
        mMethodAdapter = new QuickAdapter<NavigationInfo>(mContext,R.layout.item_remote_grid_img){
            @Override
            protected void convert(BaseAdapterHelper helper, NavigationInfo item) {
                helper.setImageResource(R.id.item_img,item.selectedIcon);
                helper.setText(R.id.item_tv_name,item.title);
            }
        };
        // The callback sets every inflated tile to itemHeight, so all tiles share the same height.
        mMethodAdapter.setiAutoView(view -> view.getLayoutParams().height = itemHeight);
        mRecordAdapter = new QuickAdapter<NavigationInfo>(mContext,R.layout.item_remote_grid_img){
            @Override
            protected void convert(BaseAdapterHelper helper, NavigationInfo item) {
                helper.setImageResource(R.id.item_img,item.selectedIcon);
                helper.setText(R.id.item_tv_name,item.title);
            }
        };
        mRecordAdapter.setiAutoView(view -> view.getLayoutParams().height = itemHeight);
    }

    private void initGridView() {
        mLayoutGridMethod.setAdapter(mMethodAdapter);
        // Taps are routed by comparing the tile title with the literal texts added in
        // getPrescriptionServices, so changing a title in one place but not the other leaves its
        // tile doing nothing. Each service passes its own code to PatientInfoInputActivity: video
        // consultation 1, remote review 2, remote prescribing 3, pharmacist review 4.
        mLayoutGridMethod.setOnItemClickListener((parent, view, position, id) -> {
            NavigationInfo item  = mMethodAdapter.getItem(position);
            if (item.title.equals("视频问诊")){
                PatientInfoInputActivity.showActivity(mContext, 1);
            }else if (item.title.equals("远程审方")){
                PatientInfoInputActivity.showActivity(mContext, 2);
            }else if (item.title.equals("药师审方")){
                PatientInfoInputActivity.showActivity(mContext, 4);
            }else if (item.title.equals("远程开方")){
                PatientInfoInputActivity.showActivity(mContext, 3);
            }
        });
        mLayoutGridRecord.setAdapter(mRecordAdapter);
        // Record taps use the same title matching: prescription records open
        // PrescriptionRecordActivity with "4", review records open it with "5", and video records
        // start PrescriptionOrderActivity directly.
        mLayoutGridRecord.setOnItemClickListener((parent, view, position, id) -> {
            NavigationInfo item  = mRecordAdapter.getItem(position);
            if (item.title.equals("处方记录")){
                PrescriptionRecordActivity.showActivity(mContext,"4");
            }else if (item.title.equals("审方记录")){
                PrescriptionRecordActivity.showActivity(mContext,"5");
            }else if (item.title.equals("视频记录")){
                startActivity(new Intent(mContext,PrescriptionOrderActivity.class));
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        getPrescriptionServices();
        initServerData();
    }

    /**
     * 获取远程处方开通功能
     */
    private void getPrescriptionServices() {
        // The reply carries one flag per service, and only a value of 1 enables that service.
        // mContext and mDialog are handed to ProgressSubscriber along with the callback.
        ServiceFactory.getInstance().getPrescriptionHttp().getPrescriptionServices(new ProgressSubscriber<>(res -> {
            // A null reply returns before the placeholder is touched, so its visibility stays as
            // it was.
            if (res == null){
                return;
            }
            // Video consultation and remote review share a single record tile, which is added once
            // if either flag is set.
            if ((res.getVideoInquiry() == 1) || (res.getRemoteTrial() == 1)){
                if (res.getVideoInquiry() == 1){
                    mMethodAdapter.add(new NavigationInfo("视频问诊",R.mipmap.icon_remot_video,R.mipmap.icon_remot_video));
                }
                if (res.getRemoteTrial() == 1){
                    mMethodAdapter.add(new NavigationInfo("远程审方",R.mipmap.icon_remot_check_prescription,R.mipmap.icon_remot_check_prescription));
                }
                mRecordAdapter.add(new NavigationInfo("视频记录",R.mipmap.icon_rec_order,R.mipmap.icon_rec_order));
            }
            if (res.getPharmacistTrial() == 1){
                mMethodAdapter.add(new NavigationInfo("药师审方",R.mipmap.icon_remot_check_druggist,R.mipmap.icon_remot_check_druggist));
                // Record tiles inserted at index 0 push earlier ones back. With every service
                // enabled, the final order is prescription records, review records, video records,
                // because prescription records are inserted last.
                mRecordAdapter.add(new NavigationInfo("审方记录",R.mipmap.icon_rec_review,R.mipmap.icon_rec_review),0);
            }
            if (res.getRemotePrescribing() == 1){
                mMethodAdapter.add(new NavigationInfo("远程开方",R.mipmap.icon_remot_prescribe,R.mipmap.icon_remot_prescribe));
                mRecordAdapter.add(new NavigationInfo("处方记录",R.mipmap.icon_rec_prescription,R.mipmap.icon_rec_prescription),0);
            }
            // The placeholder is hidden first and shown again only when both grids are empty, so
            // one enabled service is enough to keep it away.
            mLayoutNullDataView.hideNullDataView();
            if (mMethodAdapter.getCount() == 0 && mRecordAdapter.getCount() == 0){
                mLayoutNullDataView.showNullDataView();
            }
        },mContext,mDialog));
    }

    /**
     * 获取问诊信息，提示是否回到问诊界面
     */
    private void initServerData() {
                // A non-null reply means a consultation is still open and triggers the dialog; a
                // null reply shows nothing.
                ServiceFactory.getInstance().getPrescriptionHttp().getWorkingInfo(new ProgressSubscriber<>(res -> {
                    if (res == null) {
                        return;
                    }
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onOKClick() {
                            // Builds the entry the video screen expects from the open
                            // consultation: its doctor info, with that doctor's beforeCount as the
                            // line count, passed together with the consultation ID.
                            OrderDoctorListRes orderRes = new OrderDoctorListRes();
                            orderRes.setDoctor(res.getDoctorInfo());
                            orderRes.setLineCount(res.getDoctorInfo().getBeforeCount());
                            RtcVisitVideoActivity.showActivity(mContext, orderRes, res.getID());
                        }

                        // Cancel takes no action here, and the open consultation is left as it is.
                        @Override
                        public void onCancelClick() {

                        }
                    });
                    // The title, message, button texts and colors are applied after show(), to the
                    // dialog already on screen.
                    confirmDialog.show();

                    confirmDialog.setTitle("当前仍有未完成的问诊，是否继续？");
                    confirmDialog.setTitleGravity(Gravity.LEFT);
                    // The message lists the patient name, the mobile number and the doctor named
                    // on the prescription, one per line.
                    confirmDialog.setMsg(String.format("姓名：%s\n手机号码：%s\n接诊医生：%s", res.getName(), res.getMobileNumber(), res.getPrescription().getDoctorName()));
                    confirmDialog.setMsgGravity(Gravity.LEFT);
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setBackCancel(false);
                    confirmDialog.setOKText("继续问诊");
                    confirmDialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray), getResources().getColor(R.color.color_main_theme));
                }));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        // Only delegates to BaseFragment; no extra handling happens here.
        super.setOnDoubleClickListener(view);

    }
}

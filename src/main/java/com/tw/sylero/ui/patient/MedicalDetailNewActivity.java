/*
 * Shows a patient's prescription detail screen and decides, from the order state, pay record and
 * visibility flags in mUserHealthy, which parts of the base screen are built, which blocking
 * dialogs appear and what the bottom send button does. setDepartmentView can stop the flow with a
 * review or payment dialog, or open the supplementary inquiry screen with request code 2. Buying
 * starts in getLocation, whose location callback feeds go2Buy, which asks the server for matching
 * drugstores and hands the first one to buyMedicine, which opens the returned URL.
 * onActivityResult either reloads through initData or closes the page, depending on the request
 * and result codes.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.baidu.location.BDLocation;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.tw.sylero.ui.usercenter.inquiry_form.EditSupplyInquiryActivity;
import com.tw.sylero.utils.helper.LocationHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.BuyMedicineParam;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyReq;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyRes;
import com.brabelor.library.model.clinics.drugstore.GetDrugStoreReq;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreMedicine;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.patient.BaseMedicalDetailNewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.SampleDialogFragment;

import java.util.List;
import java.util.Locale;

public class MedicalDetailNewActivity extends BaseMedicalDetailNewActivity {

    /**
     * Tip footer inflated in setButtonView when medicines are hidden but details may be shown; it
     * is kept so a later call can hide it when those flags differ.
     */
    LinearLayout footerView;
    /**
     * Both dialogs are held in fields so their own listeners can dismiss them, and so
     * onActivityResult can dismiss the pay dialog after result 299.
     */
    SampleDialogFragment orderAuthDialog = null;
    SampleDialogFragment orderPayDialog = null;

    /**
     * Created on the first purchase attempt and released in onDestroy.
     */
    private LocationHelper mLocationHelper;

    public static void showActivity(Activity activity, MedicineDetailReq medicineDetailReq) {
        // Launches with request code 1, passing the request as a bundle built by setBundle under
        // the Key_Bundle key.
        AGActivity.showActivityForResult(activity, MedicalDetailNewActivity.class, 1, "Key_Bundle", setBundle(medicineDetailReq));
    }


    @Override
    protected boolean showPatentImage() {
        // Patent images are shown only while medicines are not hidden.
        return !mUserHealthy.isMedicineHide();
    }

    @Override
    protected void initMedicineData() {

        // When order details may not be shown, the base medicine loading is skipped entirely.
        if (!mUserHealthy.isOrderDetailsShow()) {
            return;
        }
        super.initMedicineData();
    }

    @Override
    protected void initPayFeeView() {
        //只有同时付款，并且允许显示订单详情时，才调用父方法
        if (mUserHealthy.getPayData() != null && mUserHealthy.getPayData().getPayType().equals("同时付款")) {
            if (mUserHealthy.isOrderDetailsShow()) {
                super.initPayFeeView();
            }
        }
    }

    /**
     * 设置科室&医生数据
     */
    @Override
    public void setDepartmentView() {
        List<String> urls = mUserHealthy.getMedicinePrescriptionImages();

        // The preview action is added only when images are allowed and at least one URL exists; a
        // null or empty list adds nothing.
        if (!mUserHealthy.isPrescriptionImageHide() && urls != null && urls.size() > 0) {
            mNormalTitleView.setRightText("处方预览", view -> {
                PrescriptionImageActivity.showActivity(mContext, mUserHealthy);
            });
        }

        if (mUserHealthy.getDoctor() != null) {
            // Avatar and name come from the friend lookup, while title and licensed scope come
            // from the order's doctor record and are joined as "title | scope", with missing parts
            // made safe by SafeString.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mUserHealthy.getDoctor().getUserNumber(), member -> {
                ImageHelper.setHeadImage(member.getHeadPortrait(), mLayoutImgHead);
                mLayoutTvDoctorName.setText(AppHelper.getShowName(member));
                mLayoutTvDoctorDepartment.setText(String.format("%s | %s",
                        StringUtils.SafeString(mUserHealthy.getDoctor().getProfessionalTitles()),
                        StringUtils.SafeString(mUserHealthy.getDoctor().getLicensedScope())));
            });

        }

        // State checks run in priority order: an order under pharmacist review or a voided order
        // shows a closing dialog and returns, so the payment and supplementary inquiry steps below
        // never run for it.
        if (mUserHealthy.getOrderState().equals("审方中")) {
            showAuthOrderDialog("药师正在审核，审核通过之后将通过短信跟公众号通知您。");
            return;
        }
        if (mUserHealthy.getOrderState().equals("已作废")) {
            showAuthOrderDialog("很抱歉的通知您，由于处方匹配不到对应的药房，本方已作废，您可以联系医生再次开方。");
            return;
        }


        // A missing pay record gives an empty pay state, which the isEmpty check below treats as
        // not awaiting payment.
        String ps = mUserHealthy.getPayData() == null ? "" : mUserHealthy.getPayData().getPayState();

        // Only separately paid orders that still await payment stop here with the pay dialog;
        // orders paid together fall through.
        if (mUserHealthy.getPayData() != null && mUserHealthy.getPayData().getPayType().equals("单独付款") && !TextUtils.isEmpty(ps) && ps.equals("待付款")) {
            showPayOrderDialog();
            return;
        }

        if (mUserHealthy.getBindData() != null) {
            if (mUserHealthy.getBindData().isNeedSupplyInquiryInfo()) {
                // Request code 2 ties this launch to onActivityResult, where result 118 reloads
                // the page and any other result closes it.
                EditSupplyInquiryActivity.showActivity(mContext, 2, mUserHealthy.getID());
            }
        }


    }


    @Override
    public void setButtonView() {

        // The footer is added only when medicines are hidden and details may be shown; otherwise a
        // footer from an earlier call is hidden rather than removed.
        if (mUserHealthy.isMedicineHide() && mUserHealthy.isOrderDetailsShow()) {
            footerView = (LinearLayout) View.inflate(mContext, R.layout.layout_medical_detail_hide_tip, null);
            TextView tv = footerView.findViewById(R.id.layout_tv_tooltip);
            tv.setText("*系统为您匹配的药房均经过严格审核，为了确保您的用药安全，" +
                    "建议您选择系统所匹配的附近药房购买。购买后即可查看完整清单。");
            mRecyclerView.addFooterView(footerView);
        } else {
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }

        // Every state shares the double-click listener, and setOnDoubleClickListener branches on
        // the same order states.
        mLayoutTvSend.setOnClickListener(mDoubleClickListener);

        // Clinic consultation orders get no button when unsubmitted or completed, and submitted
        // orders always get the green delivery button; any other state leaves the button as it
        // already was.
        if (mUserHealthy.getOrderState().equals("未提交")) {
            //未提交
            if (mUserHealthy.getSourceType().equals("诊所问诊")) {
                mLayoutTvSend.setVisibility(View.GONE);
            } else {
                mLayoutTvSend.setVisibility(View.VISIBLE);
                mLayoutTvSend.setText("去购药");
            }
        } else if (mUserHealthy.getOrderState().equals("已提交")) {

            //已提交

            mLayoutTvSend.setVisibility(View.VISIBLE);
            mLayoutTvSend.setBackgroundColor(getResources().getColor(R.color.color_yss_green));
            mLayoutTvSend.setText("查看配送情况");

        } else if (mUserHealthy.getOrderState().equals("已完成")) {

            //已完成
            if (mUserHealthy.getSourceType().equals("诊所问诊")) {
                mLayoutTvSend.setVisibility(View.GONE);
            } else {
                mLayoutTvSend.setVisibility(View.VISIBLE);
                mLayoutTvSend.setText("再次购买");
            }
        }
    }


    @Override
    public void setOnDoubleClickListener(View v) {
        // Unsubmitted and completed orders both go through the location lookup to buy again, while
        // submitted orders open the linked drugstore order.
        if (v.getId() == R.id.layout_tv_send) {
            String os = mUserHealthy.getOrderState();

            // TextUtils.isEmpty also covers a null state, so equals is never called on null and a
            // stateless order is treated as unsubmitted.
            if (TextUtils.isEmpty(os) || os.equals("未提交")) {
                getLocation();
                return;
            }

            //查看配送情况
            if (os.equals("已提交")) {
                //跳转到关联的药房订单
                drugStoreBuy();
                return;
            }

            //再次购买
            if (os.equals("已完成")) {
                getLocation();
            }
        }
    }


    /**
     * 弹窗提示订单状态，确认后关闭页面
     */
    private void showAuthOrderDialog(String msg) {

        // Single-button dialog whose confirm closes the page, so the user cannot stay on an order
        // that is under review or voided.
        orderAuthDialog = SampleDialogFragment.newInstance(msg, null, "我知道了");
        orderAuthDialog.setIConfirmListener(new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                orderAuthDialog.dismiss();
                finishActivity();
            }

            @Override
            public void onCancelClick() {
            }
        });
        orderAuthDialog.show(getFragmentManager(), "blur_sample");
    }

    private void showPayOrderDialog() {
        // The fee is formatted with two decimals under Locale.CHINA, so 12.5 is shown as 12.50.
        orderPayDialog = SampleDialogFragment.newInstance(String.format(Locale.CHINA, "当前药方需支付诊单费用%.2f元，支付后可查看用药指导信息。",
                mUserHealthy.getPayData().getPayFee()), "取消", "去支付");
        orderPayDialog.setIConfirmListener(new ConfirmDialog.IConfirmDialog() {
            // Cancelling closes the page; confirming leaves the dialog open while the payment
            // screen runs, and onActivityResult dismisses it on result 299.
            @Override
            public void onCancelClick() {
                orderPayDialog.dismiss();
                finishActivity();
            }

            @Override
            public void onOKClick() {
                // Pays the order under the ZDServer pay type, using the fee from the same pay
                // record shown in the dialog.
                OnlinePayActivity.showActivity(mContext, new AppPayParams(OrderPayType.ZDServer, mUserHealthy.getOrderID(), mUserHealthy.getPayData().getPayFee()));
            }
        });
        orderPayDialog.show(getFragmentManager(), "blur_sample");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the supplementary inquiry screen: result 118 reloads and any other
        // result, including backing out, closes this page; for any other request, result 299
        // dismisses the pay dialog if it exists and reloads.
        if (requestCode == 2) {
            if (resultCode == 118) {
                initData();
            } else {
                finishActivity();
            }
        } else if (resultCode == 299) {
            if (orderPayDialog != null) {
                orderPayDialog.dismiss();
            }
            initData();
        }
    }


    private void getLocation() {
        // The helper is reused across purchase attempts so onDestroy has one instance to release.
        if(mLocationHelper == null){
            mLocationHelper = new LocationHelper();
        }
        mLocationHelper.getLocation(mContext, new LocationHelper.ILocationGrantedListener() {
            @Override
            public void onGrantedPre() {
                // Avoids showing the progress dialog twice if the permission flow calls back more
                // than once.
                if (mDialog.isShowing()) return;
                mDialog.show();
            }

            // Every outcome other than a granted result only hides the progress dialog, so no
            // purchase is started.
            @Override
            public void onLocationIgore() {
                mDialog.cancel();
            }

            @Override
            public void onLocationOpen() {
                mDialog.cancel();
            }

            @Override
            public void onLocationDenied() {
                mDialog.cancel();
            }

            @Override
            public void onGrantedResult(BDLocation bdLocation) {
                mDialog.cancel();
                bdLocation.getLocType();
                // The latitude and longitude of the Baidu fix start the drugstore search.
                go2Buy(
                        bdLocation.getLatitude(),
                        bdLocation.getLongitude()
                );
            }
        });
    }


    private void go2Buy(double latitude, double longitude) {
        GetDrugStoreReq req = new GetDrugStoreReq();
        req.setOrderID(mUserHealthy.getOrderID());
        req.setLat(latitude);
        req.setLng(longitude);
        // The coordinates are tagged with the Baidu map type, matching the BDLocation source.
        req.setMapType("百度");
        ServiceFactory.getInstance().getRxMedicineHttp().getDrugStore(req, new ProgressSubscriber<>(res -> {
            // A missing response or an empty store list ends silently; otherwise only the first
            // matched store is used.
            if (res == null
                    || res.getOrderDrugStoreMedicineList() == null
                    || res.getOrderDrugStoreMedicineList().size() == 0)
            {
                return;
            }
            buyMedicine(res.getOrderDrugStoreMedicineList().get(0));
        },msg -> toast(msg), mContext));
    }

    private void buyMedicine(OrderDrugStoreMedicine orderDrugStoreMedicine){
        // Sends the order, the chosen store's ID and that store's medicine IDs; a null result or
        // empty URL ends silently, otherwise the drug app view opens with the URL and store name.
        ServiceFactory.getInstance().getRxMedicineHttp().buyMedicine(
                mUserHealthy.getOrderID(),
                orderDrugStoreMedicine.getDrugStore().getID(),
                orderDrugStoreMedicine.getMedicineIDs(),
                new ProgressSubscriber<BuyMedicineParam>(param -> {
                    if(param == null || TextUtils.isEmpty(param.getURL())){
                        return;
                    }
                    ViewController.showDrugApp(mContext,param.getURL(),orderDrugStoreMedicine.getDrugStore().getName(),mUserHealthy);
                },mContext)
        );
    }

    /**
     * 已购药状态下续购
     */
    private void drugStoreBuy(){
        DrugStoreBuyReq req = new DrugStoreBuyReq();
        // Without drugstore buy info the request ID falls back to 0.
        req.setID(mUserHealthy.getDrugStoreBuyInfo() == null ? 0L : mUserHealthy.getDrugStoreBuyInfo().getID());

        ServiceFactory.getInstance().getRxCLinicsHttp()
                .drugStoreBuy(req,new ProgressSubscriber<DrugStoreBuyRes>(res -> {
                    ViewController.showDrugApp(this,res.getURL(),
                            mUserHealthy.getDrugStore().getName(),mUserHealthy);
                },mContext));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location resources exist to release only if a purchase was started on this screen.
        if(mLocationHelper != null){
            mLocationHelper.destroyLocation();
        }
    }
}

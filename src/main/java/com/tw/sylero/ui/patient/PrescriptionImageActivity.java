/*
 * Shows a record's prescription images along with an action that depends on the order state. The
 * UserHealthy record comes from the launching bundle; without it initPageView throws. If medicine
 * is hidden and the order is "未提交" or "已提交", a tooltip bar with a store button appears. That
 * button, guarded by the double-click listener, opens quick buy or asks for a drug-store purchase
 * URL and opens it. Otherwise the title gains a print action that shares the image on the current
 * pager page.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyReq;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.patient.BasePrescriptionImageActivity;
import com.brabelor.library.widgets.dialog.BottomShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:电子处方详情
 */
public class PrescriptionImageActivity extends BasePrescriptionImageActivity {

    /**
     * Set in initPageView and non-null afterwards; every later method reads it without a null
     * check.
     */
    protected UserHealthy mUserHealthy;

    /**
     * 处方详情
     *
     * @param context
     * @param healthy
     */
    public static void showActivity(Activity context, UserHealthy healthy) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", healthy);
        AGActivity.showActivityForResult(context, PrescriptionImageActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mUserHealthy = (UserHealthy) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // A missing record aborts the screen instead of leaving later code to fail on a null
        // field.
        if (mUserHealthy == null) throw new NullPointerException(getString(com.tw.sylero.R.string.str_data_error));

        // The title is "推荐用药" only when the order type equals that exact text, otherwise "电子处方";
        // getOrderType must not be null because equals is called on it.
        setTitleCount(!mUserHealthy.getOrderType().equals("推荐用药") ? "电子处方" : "推荐用药", mUserHealthy.getMedicinePrescriptionImages());

        // The tooltip applies only to those two exact states; any other state, or unhidden
        // medicine, gets the print action instead.
        if (mUserHealthy.isMedicineHide() && (mUserHealthy.getOrderState().equals("未提交") ||
                mUserHealthy.getOrderState().equals("已提交"))) {
            mLayoutTooltip.setVisibility(View.VISIBLE);
            if (mUserHealthy.getOrderState().equals("未提交")) {
                mLayoutTvTooltip.setText("为了您的用药安全，请匹配附近通过认证的药店购买");
                mLayoutTvGetStores.setText("匹配附近药店");
            } else if (mUserHealthy.getOrderState().equals("已提交")) {
                mLayoutTvTooltip.setText("您的订单已提交，请耐心等待产品配送");
                mLayoutTvGetStores.setText("查看配送情况");
            }
            // Routing through mDoubleClickListener is what delivers the tap to
            // setOnDoubleClickListener below.
            mLayoutTvGetStores.setOnClickListener(mDoubleClickListener);
        } else {
            mNormalTitleView.setRightText("打印", view -> {
                // The image at the pager's current index goes into both the share payload and the
                // create info, so the URL list must have an entry for every page.
                List<String> urls = mUserHealthy.getMedicinePrescriptionImages();
                AppShare appShare = new AppShare();
                appShare.setImage(urls.get(mLayoutViewPager.getCurrentItem()));
                List<BottomShareDialog.BottomShareInfo> infos = new ArrayList<>();
                infos.add(BottomShareDialog.getSaveImage());
                infos.add(BottomShareDialog.getSendWeiXin());
                BottomShareDialog shareDialog = new BottomShareDialog(mContext, infos);
                shareDialog.show();
                shareDialog.setAppShare(appShare);
                shareDialog.setBottomShareCreate(new BottomShareDialog.BottomShareCreate(null, 0, urls.get(mLayoutViewPager.getCurrentItem())));
                shareDialog.setTitleVisible(View.GONE);
            });
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == com.tw.sylero.R.id.layout_tv_get_stores) {
            String orderState = mUserHealthy.getOrderState();
            // An empty state is treated like "未提交" and opens quick buy; "已提交" requests the
            // purchase page.
            if (TextUtils.isEmpty(orderState) || orderState.equals("未提交")) {
                QuickBuyMedicineActivity.showActivity(this, mUserHealthy);
            } else if (orderState.equals("已提交")) {
                drugStoreBuy();
            }
        }
    }

    private void drugStoreBuy() {
        DrugStoreBuyReq drugStoreBuyReq = new DrugStoreBuyReq();
        // Purchase ID is 0 when the record has no drug-store purchase info.
        drugStoreBuyReq.setID(mUserHealthy.getDrugStoreBuyInfo() == null ? 0
                : mUserHealthy.getDrugStoreBuyInfo().getID());
        ServiceFactory.getInstance().getRxCLinicsHttp()
                .drugStoreBuy(drugStoreBuyReq, new ProgressSubscriber<>(drugStoreBuyRes -> {
                    // Opens the returned URL with the store name, so the record's drug store must
                    // be non-null once the purchase request succeeds.
                    ViewController.showDrugApp(this, drugStoreBuyRes.getURL(),
                            mUserHealthy.getDrugStore().getName(), mUserHealthy);
                }, mContext, mDialog));
    }
}

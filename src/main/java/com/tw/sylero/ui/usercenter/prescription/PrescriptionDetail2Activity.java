/*
 * Shows the prescription images of one order and adds order-specific actions. showActivity packs
 * the order type and the OrderInfo into a bundle. initPageView reads both back and builds the
 * image list, and the later hooks depend on those fields. Orders in status 4 or 5 get a "更多" menu
 * that prints the current image or opens the order's attachments. For order type "5", process
 * shows a bottom tip with the processing result when the status is 0 to 2 or 6.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.tw.sylero.R;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.ui.patient.BasePrescriptionImageActivity;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.widgets.dialog.BottomShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块：处方详情
 */

public class PrescriptionDetail2Activity extends BasePrescriptionImageActivity {

    private String mOrderType;
    private OrderInfo mOrderInfo;

    /**
     * Starts the page for a result with request code 1. The type goes under "Key_1" and the order
     * under "Key_Object", inside a bundle stored as "Key_Bundle".
     */
    public static void showActivity(Activity context, String orderType, OrderInfo orderInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", orderType);
        bundle.putParcelable("Key_Object", orderInfo);
        AGActivity.showActivityForResult(context, PrescriptionDetail2Activity.class, 1,
                "Key_Bundle", bundle);
    }


    @Override
    protected void initPageView() {
        super.initPageView();

        // mOrderType and mOrderInfo set here are read by initPageViewListener and process, so this
        // must run first.
        mOrderType = BundleHelper.getBundleString(getIntent(), "Key_1");
        mOrderInfo = (OrderInfo) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Without an order the page cannot render, so it stops with the data-error message.
        if (mOrderInfo == null) {
            throw new NullPointerException(getString(R.string.str_data_error));
        }

        // Images are built from both the path list and the Base64 list. The title shows "处方详情"
        // with their count.
        List<String> filePaths = getPrescriptionImages(mOrderInfo.getPrescription().getPrescriptionImg(),
                mOrderInfo.getPrescription().getPrescriptionImgBase64());

        setTitleCount("处方详情", filePaths);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // Only statuses 4 and 5 get the menu. Any other status leaves the title's right side
        // unchanged.
        if (mOrderInfo.getOrderStatus() == 4
                || mOrderInfo.getOrderStatus() == 5) {
            mNormalTitleView.setRightText("更多", new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    TitlePopup titlePopup = PopupHelper.getInstance().getTitlePopup(mContext,
                            120, 20, 15, 0, R.color.color_popup_black,
                            new ActionItem[]{
                                    new ActionItem("打印处方"),
                                    new ActionItem("查看附件"),
                            });
                    // Index 0 prints. Any other index, here only 1, opens the attachments.
                    titlePopup.setOnPopupItemListener((item, index) -> {
                        if (index == 0) {
                            printPrescription();
                        } else {
                            lookAppendixFiles();
                        }
                    });
                    titlePopup.show(v);
                }
            });
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // Status 0, 1 or 2 gives a pending tip, and 6 gives the rejection reason, both followed by
        // getProcessingResult(). Other statuses leave the tip as the layout set it.
        if (mOrderType.equals("5")) {
            if (mOrderInfo.getOrderStatus() >= 0
                    && mOrderInfo.getOrderStatus() <= 2) {
                mLayoutTvBottomTip.setVisibility(View.VISIBLE);
                mLayoutTvBottomTip.setText("待处理：\n" + mOrderInfo.getProcessingResult());
            } else if (mOrderInfo.getOrderStatus() == 6) {
                mLayoutTvBottomTip.setVisibility(View.VISIBLE);
                mLayoutTvBottomTip.setText("审核不通过原因：\n" + mOrderInfo.getProcessingResult());
            }
        }
    }

    //打印处方
    private void printPrescription() {
        List<BottomShareDialog.BottomShareInfo> bottomShare = new ArrayList<>();
        bottomShare.add(BottomShareDialog.getSaveImage());
        bottomShare.add(BottomShareDialog.getSendWeiXin());
        BottomShareDialog dialog = new BottomShareDialog(mContext, bottomShare);
        dialog.show();

        AppShare appShare = new AppShare();
        // The pager's current page is used as the index into getPrescriptionImg. The same image
        // goes to both the share data and the share-create info.
        appShare.setImage(mOrderInfo.getPrescription().getPrescriptionImg().get(mLayoutViewPager.getCurrentItem()));
        dialog.setAppShare(appShare);
        dialog.setBottomShareCreate(new BottomShareDialog.BottomShareCreate(
                null,
                0,
                mOrderInfo.getPrescription().getPrescriptionImg().get(mLayoutViewPager.getCurrentItem())));
    }

    //查看附件
    private void lookAppendixFiles() {
        // Opens the attachment screen for this same order.
        CheckAttachActivity.showActivity(mContext, mOrderInfo);
    }
}

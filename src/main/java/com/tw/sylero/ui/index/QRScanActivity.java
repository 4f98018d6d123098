/*
 * Reads each decoded QR code or barcode result and acts on its action string. A result with no
 * action returns the raw data to the caller with result code 99 under "Key_Object". Each known
 * action needs non-empty source data; it then opens a screen, starts a request or posts a mall
 * event, and finishes the activity. "去搜索" either opens the search screen or returns the data,
 * depending on mScanSuccess2Activity. A null result, an unknown action or empty data does nothing,
 * and the scanner stays open.
 */
package com.tw.sylero.ui.index;

import android.content.Intent;
import android.text.TextUtils;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.index.clinic_mall.MallMedicineSearchActivity;
import com.tw.sylero.ui.patient.MedicalDetailNewActivity;
import com.tw.sylero.ui.usercenter.inquiry_form.EditInquiryFormActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.common.ScanCodeResult;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.model.usercenter.AutoAddFriendReq;
import com.brabelor.library.ui.qrcode.BaseQRScanActivity;

import org.greenrobot.eventbus.EventBus;

public class QRScanActivity extends BaseQRScanActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        initTooltipView("将二维码/条形码置于框内，即可自动扫描");
    }

    @Override
    public void onScanResult(ScanCodeResult scanResult) {
        // A null result is ignored and the scanner stays open.
        if (scanResult == null) {
            return;
        }
        String action = scanResult.getAction();
        scanResult.getSourceType();
        String sourceData = scanResult.getSourceData();
        // A bare code with no action goes back to the caller as text: result code 99, with the
        // data under "Key_Object".
        if (TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.putExtra("Key_Object", scanResult.getSourceData());
            setResult(99, intent);
            finishActivity();
            return;
        }
        if (action.equals("添加好友") && !TextUtils.isEmpty(sourceData)) {
            // safeLong falls back to 0 when the data does not parse as a number, so text like
            // "abc" turns into user number 0.
            long userNumber = StringUtils.safeLong(sourceData, 0);
            // The click is shown on the last activity that ActivityHelper reports, not on this
            // scanner, which finishes straight after.
            ViewController.showMessageAvatarClick(ActivityHelper.getInstance().getLastActivity(), userNumber, FriendSourceType.Scan.getTypeValue(), null);
            finishActivity();
        } else if (action.equals("发送问诊表") && !TextUtils.isEmpty(sourceData)) {
            long userNum = StringUtils.safeLong(sourceData, 0);
            EditInquiryFormActivity.showActivity(mContext, userNum, 0);
            finishActivity();
        } else if (action.equals("绑定健康档案") && !TextUtils.isEmpty(sourceData)) {
            long sendUserNumber = StringUtils.safeLong(sourceData, 0);
            MedicineDetailReq req = new MedicineDetailReq();
            req.setID(sendUserNumber);
            MedicalDetailNewActivity.showActivity(mContext, req);
            finishActivity();
        } else if (action.equals("自动添加好友") && !TextUtils.isEmpty(sourceData)) {
            autoAddFriend(StringUtils.safeLong(sourceData, 0));
            finishActivity();
        } else if (action.equals("去搜索") && !TextUtils.isEmpty(sourceData)) {
            // mScanSuccess2Activity picks between opening the search screen with request code 1
            // and returning the data with code 99, the same result used for a bare code.
            if (mQRScanParams.mScanSuccess2Activity) {
                MallMedicineSearchActivity.MallMedicineSearchParams searchParams = new MallMedicineSearchActivity.MallMedicineSearchParams(sourceData);
                MallMedicineSearchActivity.showActivity(mContext, 1, searchParams);
                finishActivity();
            } else {
                Intent intent = new Intent();
                intent.putExtra("Key_Object", sourceData);
                setResult(99, intent);
                finishActivity();
            }
        } else if (action.equals("刷新商城") && !TextUtils.isEmpty(sourceData)) {
            // The shop id, 0 when the data does not parse, is posted as a mall refresh event.
            long shopId = StringUtils.safeLong(sourceData, 0);
            EventBus.getDefault().post(new ClinicMallEvent.RefreshClinicMallEvent(shopId));
            finishActivity();
        }
    }

    private void autoAddFriend(long userNumber) {
        // Sends the add request with source title "扫码" and empty source data. On success it opens
        // a chat with the IM access from the response and posts a mall refresh event;
        // ProgressSubscriber receives mContext and mDialog.
        AutoAddFriendReq addFriendReq = new AutoAddFriendReq();
        addFriendReq.setUserNumber(userNumber);
        addFriendReq.setSourceTitle("扫码");
        addFriendReq.setSourceData("");
        ServiceFactory.getInstance().getRxUserHttp().autoAddFriend(addFriendReq, new ProgressSubscriber<>(res -> {
            NewChatActivity.showActivity(mContext, new NewChatParams(res.getIMAccess()));
            EventBus.getDefault().post(new ClinicMallEvent.RefreshClinicMallByAutoAddEvent());
        }, mContext, mDialog));
    }
}

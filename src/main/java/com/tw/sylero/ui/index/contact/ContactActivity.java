/*
 * Shows the contacts screen by placing a ContactListFragment in the page through the base class's
 * fragment helper. It then asks for contact access and uploads the phone's numbers. The title
 * bar's right icon opens the QR scan screen, but only after permission is granted.
 */
package com.tw.sylero.ui.index.contact;

import android.os.Bundle;
import android.view.View;

import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.qrcode.BaseQRScanActivity;
import com.brabelor.library.utils.helper.YssPermissionHelper;

import java.util.List;

/**
 * 通讯录
 */
public class ContactActivity extends BaseActivity {
    ContactListFragment mContactFragment;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // QRScanActivity is launched only from onGranted. It is never launched directly from the
        // click.
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_scan, view -> {
            ViewController.startQRScanActivity(mContext, new YssPermissionHelper.PermissionListener() {
                @Override
                public void onGranted(List<String> permissionList) {
                    BaseQRScanActivity.QRScanParams mParams = new BaseQRScanActivity.QRScanParams();
                    // Setting mScanSuccess2Activity to true before setBundle makes the flag part
                    // of the bundle passed to the scan screen.
                    mParams.mScanSuccess2Activity = true;
                    launchActivity(QRScanActivity.class, QRScanActivity.setBundle(mParams));
                }
            });
        });
    }

    @Override
    protected void process(Bundle mBundle) {
        super.process(mBundle);

        // The plain constructor is used here instead of newInstance, so this fragment gets no
        // arguments bundle.
        mContactFragment = new ContactListFragment();
        mFragmentHelper.showFragment(mContactFragment);
        // Called after the fragment is shown. The upload starts only when the dialog's view
        // callback fires.
        getContacts();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
    }

    /**
     * 获取通讯录
     */
    private void getContacts(){
        YssPermissionHelper.showContactMarketDialog(mContext, view -> uploadContactMobiles());
    }

    /**
     * 上传通讯录号码
     */
    protected void uploadContactMobiles() {
        // The success callback is empty, so the server's reply is not used here.
        ServiceFactory.getInstance().getRxCommonHttp().addMobiles(mContext, new ProgressSubscriber<>(mTJson -> {
        }));
    }

}

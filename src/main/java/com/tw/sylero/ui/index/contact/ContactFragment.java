/*
 * Builds the contacts tab. It is a pager holding one ContactListFragment, and it asks for contact
 * access so it can upload phone numbers. The header's right icon depends on MyApplication's
 * mShowMallModule flag: when the flag is on, the icon opens the QR scanner directly; when it is
 * off, the icon opens a two-item popup. setContactRedCount pushes the unread new-friend count to
 * each page in the adapter.
 */
package com.tw.sylero.ui.index.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.ui.usercenter.CardListActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.qrcode.BaseQRScanActivity;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.utils.helper.YssPermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class ContactFragment extends BaseFragment {
    /**
     * These fields are package-private so that ContactFragment_ViewBinding can assign them and set
     * them back to null.
     */
    @BindView(R.id.pager)
    CustomViewPager pager;
    @BindView(R.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R.id.layout_more)
    ImageView mLayoutMore;
    /**
     * This field is created in process. Calling setContactRedCount before process runs throws a
     * NullPointerException.
     */
    private AGFragmentPagerAdapter mFragmentAdapter;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initPageView(View mContentView) {
        super.initPageView(mContentView);
        mLayoutTvTitle.setText("通讯录");
        // With the mall module on, the icon becomes a scan button. With it off, the icon becomes a
        // "more" button that opens showPopupView.
        if (MyApplication.getMyApplication().mShowMallModule) {
            mLayoutMore.setImageResource(R.mipmap.navigationbar_scan);
            mLayoutMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The scan screen opens only from onGranted, with mScanSuccess2Activity set to
                    // true, as in ContactActivity.
                    ViewController.startQRScanActivity(mContext, new YssPermissionHelper.PermissionListener() {
                        @Override
                        public void onGranted(List<String> permissionList) {
                            BaseQRScanActivity.QRScanParams mParams = new BaseQRScanActivity.QRScanParams();
                            mParams.mScanSuccess2Activity = true;
                            launchActivity(QRScanActivity.class, QRScanActivity.setBundle(mParams));
                        }
                    });
                }
            });
        } else {
            mLayoutMore.setImageResource(R.mipmap.navigationbar_more);
            mLayoutMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    showPopupView();
                }
            });
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle mBundle) {
        super.process(mBundle);
        List<Fragment> fragments = new ArrayList<>();
        // newInstance stores FriendType.Empty's type value under "Key_Params" in the page's
        // arguments.
        fragments.add(ContactListFragment.newInstance(FriendType.Empty));
        mFragmentAdapter = new AGFragmentPagerAdapter(getChildFragmentManager(), fragments);
        pager.setPagingEnabled(true);
        // The offscreen limit is set to the page count, which is 1 here, so the ViewPager keeps
        // that many pages on each side of the current one alive.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(mFragmentAdapter);
        // This runs the same permission dialog and upload as ContactActivity, using getContext()
        // for the request.
        getContacts();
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
        ServiceFactory.getInstance().getRxCommonHttp().addMobiles(getContext(), new ProgressSubscriber<>(mTJson -> {
        }));
    }

    /**
     * Walks every adapter position and casts each page to ContactListFragment. This holds because
     * process only adds ContactListFragment pages. Null pages are skipped.
     */
    public void setContactRedCount(int unRedCount) {
        for (int position = 0; position < mFragmentAdapter.getCount(); position++) {
            ContactListFragment fragment = (ContactListFragment) mFragmentAdapter.getItem(position);
            if (fragment != null) {
                fragment.setContactRedCount(unRedCount);
            }
        }
    }

    /**
     * 弹出菜单：扫一扫、医生推荐
     */
    public void showPopupView() {
        // The popup has two entries, built from string resources and icons. It is created fresh on
        // each call.
        TitlePopup mTitlePopup = PopupHelper.getInstance().getTitlePopup(mContext, 120, 20, 15, R.mipmap.more_tri, R.color.color_popup_bg, new ActionItem[]{
                new ActionItem(mContext, R.string.str_popup_add_doctor, R.mipmap.more_scan_w),
                new ActionItem(mContext, R.string.str_popup_card, R.mipmap.more_books)
        });

        mTitlePopup.setOnPopupItemListener((item, position) -> {
            // The choice is made by matching item.mTitle against the literals "扫一扫" and "医生推荐",
            // not by position. An item whose title matches neither literal does nothing.
            if(item.mTitle.equals("扫一扫")){
                ViewController.startQRScanActivity(mContext, new YssPermissionHelper.PermissionListener() {
                    @Override
                    public void onGranted(List<String> permissionList) {
                        BaseQRScanActivity.QRScanParams mParams = new BaseQRScanActivity.QRScanParams();
                        mParams.mScanSuccess2Activity = true;
                        launchActivity(QRScanActivity.class, QRScanActivity.setBundle(mParams));
                    }
                });
            } else if (item.mTitle.equals("医生推荐")) {
                launchActivity(CardListActivity.class);
            }
        });
        // The popup is anchored to the header's more icon.
        mTitlePopup.show(mLayoutMore);
    }

}

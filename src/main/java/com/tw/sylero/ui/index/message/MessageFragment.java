/*
 * Message page that supplies the base fragment with two message-list tabs and a header whose
 * buttons depend on mShowMallModule. With that flag set, the contact and scan icons share
 * mDoubleClickListener, which routes taps to setOnDoubleClickListener by view id. Without it, the
 * more icon opens a three-item popup built in showPopupView. Chat opening from the base class is
 * sent to NewChatActivity through openServerIM.
 */
package com.tw.sylero.ui.index.message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.ui.index.contact.ContactActivity;
import com.tw.sylero.ui.usercenter.CardListActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.ui.index.message.BaseMessageFragment;
import com.brabelor.library.ui.qrcode.BaseQRScanActivity;
import com.brabelor.library.utils.helper.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：消息页面
 */
public class MessageFragment extends BaseMessageFragment {

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    /**
     * Tab order is fixed: doctor conversations first with choiceAll true, then patient
     * conversations with choiceAll false.
     */
    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(MessageListFragment.newInstance(FriendType.Doctor, true));
        mFragments.add(MessageListFragment.newInstance(FriendType.Suffer, false));
        return mFragments;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        // The flag is read each time the page view is set up, so both icons are configured for
        // whichever mode is active at that moment.
        if(MyApplication.getMyApplication().mShowMallModule){
            mLayoutImgContact.setImageResource(R.mipmap.navigation_contact);
            mLayoutImgContact.setVisibility(View.VISIBLE);
            mLayoutImgContact.setOnClickListener(mDoubleClickListener);
            mLayoutImgMore.setImageResource(R.mipmap.navigationbar_scan);
            mLayoutImgMore.setOnClickListener(mDoubleClickListener);
        }else{
            mLayoutImgMore.setImageResource(R.mipmap.navigationbar_more);
            // In this mode the more icon bypasses setOnDoubleClickListener and opens the popup
            // directly.
            mLayoutImgMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showPopupView();
                }
            });
        }
    }

    @Override
    protected void openServerIM(String currentHxId) {
        // Wraps only the given id; other chat parameters stay at NewChatParams defaults.
        NewChatParams params = new NewChatParams(currentHxId);
        NewChatActivity.showActivity(getActivity(), params);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        // The base handling runs first; the branches below then add this page's own actions for
        // the two header ids.
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_more) {
            // The scan result passed to the callback is not used; the callback only opens
            // QRScanActivity with mScanSuccess2Activity set to true.
            ViewController.startQRScanActivity(mContext, result -> {
                BaseQRScanActivity.QRScanParams params = new BaseQRScanActivity.QRScanParams();
                params.mScanSuccess2Activity = true;
                launchActivity(QRScanActivity.class, QRScanActivity.setBundle(params));
            });
        } else if (id == R.id.layout_img_contact) {
            //通訊錄
            launchActivity(ContactActivity.class);
        }
    }

    //彈出窗體
    public void showPopupView(){
        // A new popup is built on every call, with three items in the order add friend, add doctor
        // and card.
        TitlePopup titlePopup = PopupHelper.getInstance().getTitlePopup(mContext, 120, 20, 15,
                R.mipmap.more_tri, R.color.color_popup_bg, new ActionItem[]{
                        new ActionItem(mContext, R.string.str_add_friend, R.mipmap.more_add),
                        new ActionItem(mContext, R.string.str_popup_add_doctor, R.mipmap.more_scan_w),
                        new ActionItem(mContext, R.string.str_popup_card, R.mipmap.more_books)
                });
        // Items are matched against literal title strings, so an action fires only when the
        // resource text of an item equals one of these literals; an unmatched title does nothing.
        titlePopup.setOnPopupItemListener((item, position) -> {
            if(item.mTitle.equals("扫一扫")){
                ViewController.startQRScanActivity(mContext, result -> {
                    BaseQRScanActivity.QRScanParams params = new BaseQRScanActivity.QRScanParams();
                    params.mScanSuccess2Activity = true;
                    launchActivity(QRScanActivity.class, QRScanActivity.setBundle(params));
                });
            }else if(item.mTitle.equals("医生推荐")){
                launchActivity(CardListActivity.class);
            }else if(item.mTitle.equals("添加好友")){
                //添加好友
                launchActivity(NewFriendActivity.class);
            }
        });
        // Anchors the popup to the more icon that opened it.
        titlePopup.show(mLayoutImgMore);
    }
}

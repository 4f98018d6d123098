/*
 * New-friend screen, built on BaseNewFriendActivity. It adds a scan icon and a search hint, and
 * fills in where each base action leads: scan, a friend request, suggested users, user search, and
 * chat.
 */
package com.tw.sylero.ui.chat.friend;

import android.text.TextUtils;

import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.index.SearchUserActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.ui.contact.BaseNewFriendActivity;

public class NewFriendActivity extends BaseNewFriendActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        // Puts a scan icon in the title's right slot; the base class calls showScanActivity for
        // it.
        mNormalTitleView.setRightImage(R.mipmap.more_scan_w);
        layout_tv_search_tooltip.setText("搜索添加好友");
    }

    @Override
    protected void showScanActivity() {
        ViewController.scan(mContext);
    }

    @Override
    protected void showAuthFriendActivity(AuthFriendRes friendResult) {
        // Nothing happens when the request is null or has no auth state.
        if (friendResult == null || TextUtils.isEmpty(friendResult.getAuthState()))
            return;

        // Only the exact pending-authentication state opens ApplyFriendActivity, with request code
        // 2. Any other non-empty state shows the user's profile instead, using the Search source.
        if (friendResult.getAuthState().equals("待认证"))//待认证
        launchActivity(ApplyFriendActivity.class, 2,
                ApplyFriendActivity.setBundle(friendResult));
        else
            ViewController.showMessageAvatarClick(NewFriendActivity.this,
                    friendResult.getFriendUserNumber(), FriendSourceType.Search.getTypeValue(), null);
    }

    @Override
    protected void showKnowFriendActivity() {
        launchActivity(KnowFriendActivity.class);
    }

    @Override
    protected void showSearchUserActivity() {
        launchActivity(SearchUserActivity.class);
    }

    @Override
    protected void showChatActivity(String chatUserNumber) {
        NewChatActivity.showActivity(this, new NewChatParams(chatUserNumber));
    }
}

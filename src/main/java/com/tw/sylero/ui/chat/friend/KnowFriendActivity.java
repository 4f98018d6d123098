/*
 * List of suggested users, built on BaseKnowFriendActivity. It sends both actions here through the
 * system-recommendation source: adding a friend opens the authentication screen, and opening a
 * user shows their profile.
 */
package com.tw.sylero.ui.chat.friend;

import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.ui.contact.BaseKnowFriendActivity;
import com.brabelor.library.utils.helper.AppHelper;

public class KnowFriendActivity extends BaseKnowFriendActivity {
    @Override
    protected void addFriend(KnowUserRes userResult) {
        // The friend type is worked out from the user's type code, so the authentication screen
        // knows what kind of account it is adding.
        FriendType type = AppHelper.getFriendType(userResult.getUserType());
        String source = FriendSourceType.SystemCommend.getTypeValue();
        // The user number goes in as a string. The last bundle argument is left null.
        launchActivity(AuthenticationActivity.class,
                AuthenticationActivity.setBundle(String.valueOf(userResult.getUserNumber()), type, source, null));
    }

    @Override
    protected void showKnowFriendActivity(KnowUserRes userResult) {
        // A null result is ignored, so a tap on an empty row does nothing.
        if (userResult == null)
            return;
        ViewController.showMessageAvatarClick(this, userResult.getUserNumber(), FriendSourceType.SystemCommend.getTypeValue(), null);
    }
}

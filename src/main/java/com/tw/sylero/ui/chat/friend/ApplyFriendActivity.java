/*
 * Screen for answering a pending friend request, built on the library's BaseApplyFriendActivity,
 * which holds the request in mAuthFriend and decides when to call the two hooks here. The hooks
 * choose where to go next: a consulting-room chat, or the profile page that matches the other
 * user's type.
 */
package com.tw.sylero.ui.chat.friend;

import android.app.Activity;

import com.ag.common.other.AGActivity;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleNewActivity;
import com.tw.sylero.ui.chat.suffer.SufferSimpleActivity;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.ui.contact.BaseApplyFriendActivity;

public class ApplyFriendActivity extends BaseApplyFriendActivity {

    /**
     * Opens this screen for a result. The request is packed by the inherited setBundle and passed
     * under the "Key_Bundle" extra.
     */
    public static void showActivity(Activity activity, int requestCode, AuthFriendRes friendResult) {
        AGActivity.showActivityForResult(activity, ApplyFriendActivity.class, requestCode, "Key_Bundle", setBundle(friendResult));
    }

    @Override
    protected void launchChatActivity(String chatUserNumber) {
        NewChatActivity.showActivity(this, new NewChatParams(chatUserNumber));
    }

    @Override
    protected void launchUserActivity() {
        String friendType = mAuthFriend.getFriendType();
        // Only the Suffer type value opens the patient page. Every other type value falls through
        // to the doctor page.
        if (friendType.equals(FriendType.Suffer.getTypeValue())) {//患者
            SufferSimpleActivity.showActivity(this, mAuthFriend.getFriendUserNumber(), null);
        } else {//医生
            // The user number is turned into a string by concatenating it with an empty string,
            // because DoctorSimpleParams takes it as text.
            DoctorSimpleNewActivity.showActivity(mContext, 1, new DoctorSimpleNewActivity.DoctorSimpleParams("" + mAuthFriend.getFriendUserNumber()));
        }
    }
}

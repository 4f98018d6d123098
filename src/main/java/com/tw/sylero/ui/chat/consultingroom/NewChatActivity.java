/*
 * Opens the chat described by NewChatParams and chooses the fragment to show. For a single chat it
 * resolves the friend. A friend whose type matches Doctor, ignoring case, gets DoctorChatFragment;
 * any other friend, or one that cannot be found, gets SufferChatFragment. On each resume, if the
 * last fragment is a doctor chat, that fragment is asked for location data.
 */
package com.tw.sylero.ui.chat.consultingroom;

import android.app.Activity;

import com.ag.common.other.AGActivity;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.utils.helper.NewFriendHelper;

public class NewChatActivity extends BaseNewChatActivity {

    public static void showActivity(Activity mActivity, NewChatParams mNewChatParams) {
        // Starts for a result with request code 1, and the params bundle goes under "Key_Bundle".
        AGActivity.showActivityForResult(mActivity, NewChatActivity.class, 1, "Key_Bundle", setBundle(mNewChatParams));
    }

    @Override
    protected void toFragment() {
        if (mNewChatParams.mNewChatType == NewChatType.SingleChat) {
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mNewChatParams.mIMAccess, (mFriendMember) -> {
                if (mFriendMember != null) {
                    // Chat login runs only when the friend is found; the fragment is shown in both
                    // cases.
                    loginInChat(mFriendMember.getFriendUserNumber());
                }
                if (mFriendMember != null &&
                        mFriendMember.getFriendType().equalsIgnoreCase(FriendType.Doctor.getTypeValue())) {
                    mFragmentHelper.showFragment(DoctorChatFragment
                            .newInstance(mNewChatParams.mIMAccess));
                } else {
                    mFragmentHelper.showFragment(SufferChatFragment
                            .newInstance(mNewChatParams.mIMAccess));
                }

            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, but the fragment's own flag limits how often it actually
        // locates.
        if (mFragmentHelper.getLastFragment() instanceof DoctorChatFragment) {
            ((DoctorChatFragment) (mFragmentHelper.getLastFragment())).getLocationData();
        }
    }
}

/*
 * Single-chat screen for talking with one friend member, hosted by NewChatActivity. Once the base
 * fragment has loaded the friend, setFriendMemberAfterInit sets up the title bar and registers the
 * menu. Both the title bar's right image and avatar taps open the member's profile view.
 * Expand-menu items start voice or video ringing, and message cards are handed to
 * ExpandMessageHelper.
 */
package com.tw.sylero.ui.chat.consultingroom;

import android.os.Bundle;

import com.tw.sylero.R;
import com.tw.sylero.utils.helper.ExpandMessageHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.chat.BaseSingleChatFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.RingHelper;

import java.util.List;

public class SufferChatFragment extends BaseSingleChatFragment {

    /**
     * The id is kept in the fragment arguments under the key "userId", so it is still there when
     * the framework re-creates the fragment.
     */
    public static SufferChatFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        SufferChatFragment fragment = new SufferChatFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setFriendMemberAfterInit() {
        super.setFriendMemberAfterInit();
        topTitleView.setTitleName(AppHelper.getShowName(mFriendMember));
        topTitleView.setRightImage(R.mipmap.navigationbar_message_info);
        topTitleView.setLeftImageClick(view -> {
            // The back arrow only acts when the host is NewChatActivity; in any other host the tap
            // does nothing.
            if(getActivity() instanceof NewChatActivity) {
                ((NewChatActivity) getActivity()).backActivity();
            }
        });
        registerNormalMenuItems();
        if(getActivity() instanceof NewChatActivity) {
            ((NewChatActivity) getActivity()).setBackFinish(true);
        }
    }

    /**
     * The body is empty, so the strings the base class passes in are ignored here.
     */
    @Override
    protected void quickEMMessages(List<String> stringList) {
    }

    @Override
    protected void onRightImageClick(){
        // mFriendMember is filled only after the friend has loaded, so a tap before that is
        // dropped.
        if(mFriendMember == null){
            return;
        }
        onMessageAvatarClick(mFriendMember.getIMAccess());
    }

    @Override
    protected void onMessageAvatarClick(String imAccess) {
        ViewController.showMessageAvatarClick(getActivity(),imAccess,FriendSourceType.Search.getTypeValue(),null);
    }

    @Override
    protected void onExpandItemClick(int itemType) {
        // 2: voice call, 3: video call
        switch(itemType){
            // Item types other than 2 and 3 match no case and are ignored. Both calls ring the
            // current chat partner from getToChatUsername with the Doctor app type and differ only
            // in ring type.
            case 2:
                RingHelper.ringByNormal(RingHelper.AppType.Doctor,RingHelper.RingType.Voice,getActivity(),inputMenu,getToChatUsername(),false,null);
                break;
            case 3:
                RingHelper.ringByNormal(RingHelper.AppType.Doctor, RingHelper.RingType.Video,getActivity(),inputMenu,getToChatUsername(),false,null);
                break;
        }
    }

    @Override
    protected void onMessageCardClick(String imAccess, IMPushInfo imPushInfo) {
        // Only the push payload is used; the imAccess argument is ignored.
        ExpandMessageHelper.jumpByIMPushInfo(imPushInfo,false);
    }

}

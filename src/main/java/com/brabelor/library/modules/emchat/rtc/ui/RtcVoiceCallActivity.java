package com.brabelor.library.modules.emchat.rtc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ClinicsPackageType;
import com.brabelor.library.model.enums.ClinicsTimeType;
import com.brabelor.library.model.eventbus.ConfirmClinicsServerEvent;
import com.brabelor.library.model.im_friend.RequestServiceReq;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ClinicsTimeHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Voice-only call screen. Mute and speaker state live in the parent's flags and are toggled from
 * the click handler below.
 */
public class RtcVoiceCallActivity extends RtcCallActivity {

    @BindView(R2.id.layout_tv_call_state)
    protected TextView mLayoutTvCallState;
    @BindView(R2.id.btn_refuse_call)
    protected AutoLinearLayout mBtnRefuseCall;
    @BindView(R2.id.btn_answer_call)
    protected AutoLinearLayout mBtnAnswerCall;
    @BindView(R2.id.layout_refuse_answer)
    protected AutoLinearLayout mLayoutRefuseAnswer;
    @BindView(R2.id.iv_mute)
    protected ImageView mIvMute;
    @BindView(R2.id.ll_voice_control)
    protected AutoLinearLayout mLlVoiceControl;
    @BindView(R2.id.btn_hangup_call)
    protected AutoLinearLayout mBtnHangupCall;
    @BindView(R2.id.layout_mute_free)
    protected AutoRelativeLayout mLayoutMuteFree;
    @BindView(R2.id.ll_coming_call)
    AutoLinearLayout mLLComingCall;
    @BindView(R2.id.iv_handsfree)
    ImageView mIvHandsFree;

    @Override
    protected int initPageLayoutID() {
        return R.layout.em_activity_voice_call;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Every control shares one listener, so all clicks arrive in setOnDoubleClickListener and
        // are dispatched by view id.
        mIvHandsFree.setOnClickListener(mDoubleClickListener);
        mBtnRefuseCall.setOnClickListener(mDoubleClickListener);
        mBtnAnswerCall.setOnClickListener(mDoubleClickListener);
        mBtnHangupCall.setOnClickListener(mDoubleClickListener);
        mIvMute.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void setupRemoteVideo(int uid) {

    }

    @Override
    protected void initCallView() {
        // The prompt depends on direction: the callee sees an invitation and the caller sees a
        // waiting message.
        if (isInComingCall) {
            mLayoutTvCallState.setText("邀请你进行语音通话");
        } else {
            mLayoutTvCallState.setText("正在等待对方接受邀请");
        }

        // Sets mFriendMember, which doOffline reads. If doOffline runs before this lookup has
        // answered, it has no member to read.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(username, mFriendMember -> {
            this.mFriendMember = mFriendMember;
            mFriendType = AppHelper.getFriendType(this.mFriendMember.getFriendType());
            ImageHelper.setHeadImage(mFriendMember.getHeadPortrait(), mLayoutImgHead);
            mLayoutTvName.setText(AppHelper.getShowName(mFriendMember));
        });

    }

    @Override
    public void setOnDoubleClickListener(View v) {
        // The parent handles its own views first. The ids below are only the ones this screen
        // adds.
        super.setOnDoubleClickListener(v);
        int i = v.getId();
        if (i == R.id.btn_refuse_call) {
            refuseCall();

        } else if (i == R.id.btn_answer_call) {
            answerCall();

        } else if (i == R.id.btn_hangup_call) {
            handUpCall();

        } else if (i == R.id.iv_handsfree) {
            // The icon, the speaker route and the flag change together. The flag is flipped last,
            // so it records the state just applied.
            if (isHandsfreeState) {
                mIvHandsFree.setImageResource(R.drawable.message_speaker_off);
                closeSpeakerOn();
                isHandsfreeState = false;
            } else {
                mIvHandsFree.setImageResource(R.drawable.message_speaker_on);
                openSpeakerOn();
                isHandsfreeState = true;
            }

        } else if (i == R.id.iv_mute) {
            // Toggles only the local outgoing audio. The remote audio keeps playing.
            if (isMuteState) {
                mIvMute.setImageResource(R.drawable.message_sound_on);
                mRtcEngine.muteLocalAudioStream(false);
                isMuteState = false;
            } else {
                mIvMute.setImageResource(R.drawable.message_sound_off);
                mRtcEngine.muteLocalAudioStream(true);
                isMuteState = true;
            }

        }

    }

    @Override
    protected void setupLocalVideo() {

    }

    @Override
    protected void setVideoViewCall() {
        mLayoutMuteFree.setVisibility(View.VISIBLE);
        mLayoutRefuseAnswer.setVisibility(View.GONE);
        mBtnHangupCall.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setVideoViewRequest() {
        // Null-guarded, unlike the other view-state methods, so it does nothing on the missing
        // views if it runs while they are unbound.
        if (mLayoutRefuseAnswer != null) {
            mLayoutRefuseAnswer.setVisibility(View.VISIBLE);
        }
        if (mLayoutMuteFree != null) {
            mLayoutMuteFree.setVisibility(View.GONE);
        }
    }

    @Override
    protected void changeVideoVoiceState() {
        // Switches from ringing to connected: the answer/refuse row and the status text are
        // hidden, and the call controls and timer are shown.
        mLayoutRefuseAnswer.setVisibility(View.GONE);
        mLayoutMuteFree.setVisibility(View.VISIBLE);
        mBtnHangupCall.setVisibility(View.VISIBLE);
        mLayoutTvCallState.setVisibility(View.GONE);
        mChronometer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void makeOngoingStatus() {
    }

    @Override
    protected void callAccepted() {
        ClinicsTimeHelper.getInstance().changeClinicsTimeType(ClinicsTimeType.Video);
        EventBus.getDefault().post(new ConfirmClinicsServerEvent(ClinicsPackageType.Phone));
    }

    @Override
    protected void doOffline() {
        // The service request is sent with the friend's user number. Its response is ignored.
        RequestServiceReq req=new RequestServiceReq();
        req.setType("语音通话");
        req.setUserNumber(mFriendMember.getFriendUserNumber());
        ServiceFactory.getInstance().getRxIMFriendHttp().requestService(req,new ProgressSubscriber<>(json -> {

        }));
    }
}

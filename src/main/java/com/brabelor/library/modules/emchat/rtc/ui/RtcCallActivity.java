package com.brabelor.library.modules.emchat.rtc.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AgoraTokenReq;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.modules.emchat.rtc.EaseCallKit;
import com.brabelor.library.modules.emchat.rtc.base.EaseCallState;
import com.brabelor.library.modules.emchat.rtc.base.EaseCallType;
import com.brabelor.library.modules.emchat.rtc.event.AnswerEvent;
import com.brabelor.library.modules.emchat.rtc.event.CallCancelEvent;
import com.brabelor.library.ui.common.BaseActivity;
import com.hyphenate.easeui.widget.emchat.MyChronometer;
import com.hyphenate.util.EMLog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音视频通话基类：Agora 引擎、加入/离开频道、接听/拒绝/挂断；界面由子类实现
 */
public abstract class RtcCallActivity extends BaseActivity {
    private static final String TAG = "RtcCallActivity";
    //呼出无人接听的超时
    private static final long CALL_TIMEOUT = 60 * 1000;

    @BindView(R2.id.root_layout)
    protected AutoRelativeLayout mRootLayout;
    @BindView(R2.id.chronometer)
    protected MyChronometer mChronometer;
    @BindView(R2.id.layout_img_head)
    protected RoundedImageView mLayoutImgHead;
    @BindView(R2.id.layout_tv_name)
    protected TextView mLayoutTvName;

    protected RtcEngine mRtcEngine;
    protected VideoCanvas mLocalVideo;
    protected VideoCanvas mRemoteVideo;
    protected int remoteUId;

    //对方IM账号
    protected String username;
    protected String channelName;
    protected EaseCallType callType = EaseCallType.SINGLE_VOICE_CALL;
    protected boolean isInComingCall;
    protected FriendMember mFriendMember;
    protected FriendType mFriendType;

    protected boolean isMuteState;
    protected boolean isHandsfreeState;
    //true：大屏显示本方视频
    protected boolean changeFlag = true;
    protected boolean requestOverlayPermission;
    //是否已加入频道
    private boolean mJoined;
    private boolean mAnswered;

    private final Runnable mTimeoutRunnable = () -> {
        if (!mAnswered) {
            doOffline();
            handUpCall();
        }
    };

    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            EMLog.d(TAG, "onJoinChannelSuccess: " + channel + " uid=" + uid);
            runOnUiThread(() -> makeOngoingStatus());
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            runOnUiThread(() -> {
                remoteUId = uid;
                if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
                    setupRemoteVideo(uid);
                }
                onCallConnected();
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(() -> {
                toast("对方已挂断");
                handUpCall();
            });
        }
    };

    @Override
    protected void initPageView() {
        super.initPageView();
        registerEventBus();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initParams(savedInstanceState);
        initCallView();
        if (!initEngine()) {
            toast("通话初始化失败");
            finishActivity();
            return;
        }
        if (isInComingCall) {
            setVideoViewRequest();
        } else {
            setVideoViewCall();
            if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
                setupLocalVideo();
            }
            callPhone();
        }
    }

    /**
     * 通话参数：对方账号、是否来电、房间号和通话类型
     */
    protected void initParams(Bundle bundle) {
        username = getIntent().getStringExtra("username");
        isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
        String channel = getIntent().getStringExtra("channelName");
        channelName = TextUtils.isEmpty(channel) ? EaseCallKit.getInstance().getChannelName() : channel;
        callType = EaseCallType.getfrom(getIntent().getIntExtra("callType", EaseCallKit.getInstance().getCallType().code));
        EMHelper.getInstance().isInComingCall = isInComingCall;
        EMHelper.getInstance().isVideoCalling = callType == EaseCallType.SINGLE_VIDEO_CALL;
    }

    private boolean initEngine() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            EMLog.e(TAG, "RtcEngine.create: " + e.getMessage());
            return false;
        }
        if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
            mRtcEngine.enableVideo();
        }
        return true;
    }

    /**
     * 呼出：加入频道并通过IM发出邀请，超时无人接听视为对方不在线
     */
    protected void callPhone() {
        joinChannel();
        EaseCallKit.getInstance().sendInviteMessage(username);
        mHandler.postDelayed(mTimeoutRunnable, CALL_TIMEOUT);
    }

    /**
     * 来电：切换为接听/拒绝界面
     */
    protected void called() {
        isInComingCall = true;
        setVideoViewRequest();
    }

    /**
     * 是否为 EaseCallKit 信令中的这通电话（其他来源的通话不发信令）
     */
    private boolean isKitCall(EaseCallState state) {
        return !TextUtils.isEmpty(username) && username.equals(EaseCallKit.getInstance().getFromUserId())
                && EaseCallKit.getInstance().getCallState() == state;
    }

    /**
     * 取声网 token 后加入频道
     */
    private void joinChannel() {
        if (mJoined || mRtcEngine == null) {
            return;
        }
        mJoined = true;
        AgoraTokenReq req = new AgoraTokenReq();
        req.setUserName(username);
        req.setChannelName(channelName);
        ServiceFactory.getInstance().getRxIMFriendHttp().getAgoraToken(req, new ProgressSubscriber<>(res -> {
            if (mRtcEngine == null) return;
            mRtcEngine.joinChannel(res == null ? null : res.getToken(), channelName, null, res == null ? 0 : res.getUid());
        }, message -> {
            toast(message);
            handUpCall();
        }, this));
    }

    protected void answerCall() {
        if (isKitCall(EaseCallState.CALL_ALERTING)) {
            EaseCallKit.getInstance().sendAnswerMessage(username, EaseCallKit.CALL_ANSWER_ACCEPT);
        }
        if (callType == EaseCallType.SINGLE_VIDEO_CALL) {
            setupLocalVideo();
        }
        joinChannel();
        onCallConnected();
    }

    protected void refuseCall() {
        if (isKitCall(EaseCallState.CALL_ALERTING)) {
            EaseCallKit.getInstance().sendAnswerMessage(username, EaseCallKit.CALL_ANSWER_REFUSE);
        }
        endCall();
    }

    protected void handUpCall() {
        if (!mAnswered && isKitCall(EaseCallState.CALL_OUTGOING)) {
            EaseCallKit.getInstance().sendCancelMessage(username);
        }
        endCall();
    }

    /**
     * 接通：切换通话界面并开始计时
     */
    private void onCallConnected() {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        mHandler.removeCallbacks(mTimeoutRunnable);
        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
        changeVideoVoiceState();
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
        callAccepted();
    }

    private void endCall() {
        if (mHandler != null) mHandler.removeCallbacks(mTimeoutRunnable);
        if (mChronometer != null) mChronometer.stop();
        leaveChannel();
        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        EMHelper.getInstance().isVideoCalling = false;
        handUpAfter();
    }

    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            mRtcEngine = null;
            RtcEngine.destroy();
        }
        mJoined = false;
    }

    /**
     * 挂断后的处理，默认关闭界面
     */
    protected void handUpAfter() {
        finishActivity();
    }

    protected void revertCamera() {
        if (mRtcEngine != null) mRtcEngine.switchCamera();
    }

    protected void openSpeakerOn() {
        if (mRtcEngine != null) mRtcEngine.setEnableSpeakerphone(true);
    }

    protected void closeSpeakerOn() {
        if (mRtcEngine != null) mRtcEngine.setEnableSpeakerphone(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerEvent(AnswerEvent event) {
        if (!TextUtils.equals(event.userId, username)) return;
        if (EaseCallKit.CALL_ANSWER_ACCEPT.equals(event.result)) {
            return; //接通以对方加入频道为准
        }
        toast(EaseCallKit.CALL_ANSWER_BUSY.equals(event.result) ? "对方忙线中" : "对方已拒绝");
        endCall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallCancelEvent(CallCancelEvent event) {
        if (!TextUtils.equals(event.userId, username)) return;
        toast("对方已取消");
        endCall();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) mHandler.removeCallbacks(mTimeoutRunnable);
        leaveChannel();
        if (EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_IDLE) {
            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        }
        super.onDestroy();
    }

    protected abstract void initCallView();

    protected abstract void setVideoViewCall();

    protected abstract void setVideoViewRequest();

    protected abstract void changeVideoVoiceState();

    protected abstract void makeOngoingStatus();

    protected abstract void setupLocalVideo();

    protected abstract void setupRemoteVideo(int uid);

    /**
     * 接通后的业务处理
     */
    protected void callAccepted() {
    }

    /**
     * 对方不在线（呼出超时）
     */
    protected void doOffline() {
    }
}

/*
 * Video-call screen built on RtcCallActivity: it overrides the base's hooks to lay out the invite,
 * waiting and in-call screens, render Agora video and handle taps. Two containers hold video:
 * mOppositeSurfaceLayout is the large view and mLocalSurfaceLayout the small one. Each placement
 * creates a new renderer SurfaceView, puts it in a cleared container and registers a VideoCanvas
 * with mRtcEngine, using uid 0 for the own camera and remoteUId for the peer. changeFlag records
 * which way round the two are, and taps are routed by view id in setOnDoubleClickListener.
 */
package com.brabelor.library.modules.emchat.rtc.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.util.EMLog;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ClinicsPackageType;
import com.brabelor.library.model.enums.ClinicsTimeType;
import com.brabelor.library.model.eventbus.ConfirmClinicsServerEvent;
import com.brabelor.library.model.im_friend.RequestServiceReq;
import com.brabelor.library.modules.emchat.rtc.EaseCallKit;
import com.brabelor.library.modules.emchat.rtc.base.EaseCallState;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ClinicsTimeHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频通话页
 */
public class RtcVideoCallActivity extends RtcCallActivity {
    /**
     * Log tag used by onActivityResult.
     */
    private final static String TAG = RtcVideoCallActivity.class.getSimpleName();
    @BindView(R2.id.layout_tv_name_top)
    TextView mLayoutTvNameTop;
    @BindView(R2.id.layout_tv_call_state_top)
    TextView mLayoutTvCallStateTop;
    @BindView(R2.id.layout_tv_call_state)
    protected TextView mLayoutTvCallState;
    @BindView(R2.id.layout_refuse_answer)
    protected com.zhy.autolayout.AutoLinearLayout mLayoutRefuseAnswer;
    @BindView(R2.id.btn_refuse_call)
    protected com.zhy.autolayout.AutoLinearLayout mBtnRefuseCall;
    @BindView(R2.id.btn_answer_call)
    protected com.zhy.autolayout.AutoLinearLayout mBtnAnswerCall;
    @BindView(R2.id.btn_hangup_call)
    protected com.zhy.autolayout.AutoLinearLayout mBtnHangupCall;
    @BindView(R2.id.layout_mute_free)
    protected com.zhy.autolayout.AutoRelativeLayout mLayoutMuteFree;
    @BindView(R2.id.ll_camera_revert)
    com.zhy.autolayout.AutoLinearLayout mLlCameraRevert;
    @BindView(R2.id.iv_camera_revert)
    ImageView mIvCameraRevert;
    @BindView(R2.id.ll_voice_control)
    protected com.zhy.autolayout.AutoLinearLayout mLlVoiceControl;
    @BindView(R2.id.iv_mute)
    protected ImageView mIvMute;
    /**
     * Large container: it holds whichever stream is full screen, and holds the own preview alone
     * before the peer's video arrives.
     */
    @BindView(R2.id.opposite_surface_layout)
    RelativeLayout mOppositeSurfaceLayout;
    /**
     * Small container; tapping it swaps the two streams through changeSurface.
     */
    @BindView(R2.id.local_surface_layout)
    RelativeLayout mLocalSurfaceLayout;
    @BindView(R2.id.layout_bottom_buttons)
    AutoRelativeLayout mLayoutBottomButtons;

    @Override
    protected int initPageLayoutID() {
        // The layout supplies every view id bound on this screen.
        return R.layout.em_activity_video_call;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The id switch in setOnDoubleClickListener handles each of these six views; super has
        // already set up the base's listeners.
        mIvCameraRevert.setOnClickListener(mDoubleClickListener);
        mLocalSurfaceLayout.setOnClickListener(mDoubleClickListener);
        mBtnRefuseCall.setOnClickListener(mDoubleClickListener);
        mBtnAnswerCall.setOnClickListener(mDoubleClickListener);
        mBtnHangupCall.setOnClickListener(mDoubleClickListener);
        mIvMute.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void initCallView() {
        // Incoming calls fill the centre state text, which setVideoViewRequest shows, and outgoing
        // calls fill the top state text, which setVideoViewCall shows.
        if (isInComingCall) {
            mLayoutTvCallState.setText("邀请你进行视频通话");
        } else {
            mLayoutTvCallStateTop.setText("正在等待对方接受邀请");
        }
        // Friend details arrive in a callback, which stores mFriendMember (later read by
        // doOffline), sets the avatar and top name, and fills the centre name only for incoming
        // calls.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(username, friendMember -> {
            mFriendMember = friendMember;
            mFriendType = AppHelper.getFriendType(mFriendMember.getFriendType());
            ImageHelper.setHeadImage(friendMember.getHeadPortrait(), mLayoutImgHead);
            mLayoutTvNameTop.setText(AppHelper.getShowName(friendMember));
            if (isInComingCall) {
                mLayoutTvName.setText(AppHelper.getShowName(friendMember));
            }
        });
    }

    /**
     * This also always hides the chronometer, so setVideoViewCalling must show it again after
     * calling this.
     */
    private void setVideoViewTop(int state) {
        mLayoutTvNameTop.setVisibility(state);
        mLayoutTvCallStateTop.setVisibility(state);
        mChronometer.setVisibility(View.GONE);
    }

    private void setVideoViewCenter(int state) {
        mLayoutTvName.setVisibility(state);
        mLayoutTvCallState.setVisibility(state);
        mLayoutImgHead.setVisibility(state);
    }

    /**
     * When isRing is true, the refuse and answer row is shown and the mute row hidden; false does
     * the reverse, so exactly one of the two rows is visible.
     */
    private void setVideoViewBottom(boolean isRing) {
        mLayoutRefuseAnswer.setVisibility(isRing ? View.VISIBLE : View.GONE);
        mLayoutMuteFree.setVisibility(isRing ? View.GONE : View.VISIBLE);
    }

    /**
     * Note the argument order: the local (small) container comes first and the opposite (large)
     * container second.
     */
    private void setVideoViewSuface(int local, int opposite) {
        mOppositeSurfaceLayout.setVisibility(opposite);
        mLocalSurfaceLayout.setVisibility(local);
    }

    /**
     * 视频呼叫邀请页
     */
    @Override
    protected void setVideoViewRequest() {
        // Invite screen: only the centre avatar, name and state, plus the answer and refuse
        // buttons; both video containers are hidden.
        setVideoViewTop(View.GONE);
        setVideoViewCenter(View.VISIBLE);
        setVideoViewBottom(true);
        setVideoViewSuface(View.GONE, View.GONE);
    }

    /**
     * 视频通话呼叫等待页
     */
    @Override
    protected void setVideoViewCall() {
        // Waiting screen: top name and state, the mute row, and only the large container, which is
        // where setupLocalVideo puts the own preview.
        setVideoViewTop(View.VISIBLE);
        setVideoViewCenter(View.GONE);
        setVideoViewBottom(false);
        setVideoViewSuface(View.GONE, View.VISIBLE);
    }

    /**
     * 视频通话中页面
     */
    private void setVideoViewCalling() {
        // Order matters: setVideoViewTop hides the chronometer and shows the top state text, so
        // both are overridden afterwards.
        setVideoViewTop(View.VISIBLE);
        setVideoViewCenter(View.GONE);
        setVideoViewBottom(false);
        setVideoViewSuface(View.VISIBLE, View.VISIBLE);
        mLayoutTvCallStateTop.setVisibility(View.GONE);
        mChronometer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void changeVideoVoiceState() {
        // Switches to the in-call layout, with both video containers and the chronometer shown.
        setVideoViewCalling();
    }

    @Override
    protected void makeOngoingStatus() {
        // Reveals only the small container; the large one's visibility stays as the current screen
        // set it.
        mLocalSurfaceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupLocalVideo() {
        // Before the peer joins, the own preview fills the large container, and
        // setZOrderMediaOverlay keeps it drawn over other SurfaceViews in the window.
        SurfaceView localSurface = RtcEngine.CreateRendererView(getBaseContext());
        mOppositeSurfaceLayout.removeAllViews();
        // Set the local video view.
        localSurface.setZOrderMediaOverlay(true);
        mOppositeSurfaceLayout.addView(localSurface);
        // Set the local video view
        mLocalVideo = new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        mRtcEngine.setupLocalVideo(mLocalVideo);
    }

    @Override
    protected void setupRemoteVideo(int uid) {
        // Set the remote video view
        SurfaceView remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
        // The peer's video takes the large container with its uid, and the own camera is then
        // rebuilt in the small container as an overlay so it draws on top of the large surface.
        mOppositeSurfaceLayout.removeAllViews();
        mOppositeSurfaceLayout.addView(remoteSurface);
        mRemoteVideo = new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        mRtcEngine.setupRemoteVideo(mRemoteVideo);

        // A fresh surface is needed because the preview's previous SurfaceView was in the large
        // container, which has just been cleared.
        SurfaceView localSurface = RtcEngine.CreateRendererView(getBaseContext());
        mLocalSurfaceLayout.removeAllViews();
        // Set the local video view.
        localSurface.setZOrderMediaOverlay(true);
        mLocalSurfaceLayout.addView(localSurface);
        // Set the local video view
        mLocalVideo = new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        mRtcEngine.setupLocalVideo(mLocalVideo);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // super runs first; ids not matched below do nothing further here.
        int id = view.getId();
        if (id == R.id.btn_refuse_call) {
            //拒绝通话
            refuseCall();
        } else if (id == R.id.btn_answer_call) {
            answerCall();
        } else if (id == R.id.btn_hangup_call) {
            //挂断通话
            handUpCall();
        } else if (id == R.id.iv_camera_revert) {
            revertCamera();
        } else if (id == R.id.local_surface_layout) {
            //切换屏幕
            changeSurface();
        } else if (id == R.id.iv_mute) {
            //静音切换
            if (isMuteState) {
                // Muted to unmuted: the icon returns to sound-on and the flag is cleared; the
                // other branch does the reverse, so icon, published audio and isMuteState stay in
                // step.
                mIvMute.setImageResource(R.drawable.message_sound_on);
                // Resume sending the local audio stream
                mRtcEngine.muteLocalAudioStream(false);
                isMuteState = false;
            } else {
                mIvMute.setImageResource(R.drawable.message_sound_off);
                // Stop sending the local audio stream
                mRtcEngine.muteLocalAudioStream(true);
                isMuteState = true;
            }
        }
    }

    private void changeSurface() {
        // With changeFlag set, the remote stream moves into the small container as an overlay and
        // the local camera into the large one; with it cleared, the reverse happens. Both branches
        // flip the flag, so taps alternate: true puts the local camera large and leaves the flag
        // false, and the next tap puts it small.
        if (changeFlag) { //本方是大屏幕
            SurfaceView remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
            // removeAllViews drops the previous surface before the new one is added, so each
            // container holds a single renderer.
            mLocalSurfaceLayout.removeAllViews();
            mLocalSurfaceLayout.addView(remoteSurface);
            remoteSurface.setZOrderMediaOverlay(true);
            // Set the remote video view
            mRemoteVideo = new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUId);
            mRtcEngine.setupRemoteVideo(mRemoteVideo);
            //设置大屏幕为本方视频
            SurfaceView localSurface = RtcEngine.CreateRendererView(getBaseContext());
            mOppositeSurfaceLayout.removeAllViews();
            mOppositeSurfaceLayout.addView(localSurface);
            mLocalVideo = new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mLocalVideo);
            changeFlag = !changeFlag;
        } else {
            //设置本方摄像头为小屏
            SurfaceView localSurface = RtcEngine.CreateRendererView(getBaseContext());
            // The small surface is marked as an overlay so it stays visible above the large remote
            // surface.
            localSurface.setZOrderMediaOverlay(true);
            mLocalSurfaceLayout.removeAllViews();
            mLocalSurfaceLayout.addView(localSurface);
            // Set the local video view
            mLocalVideo = new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mLocalVideo);
            // Set the remote video view
            SurfaceView remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
            mOppositeSurfaceLayout.removeAllViews();
            mOppositeSurfaceLayout.addView(remoteSurface);
            mRemoteVideo = new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUId);
            mRtcEngine.setupRemoteVideo(mRemoteVideo);
            changeFlag = !changeFlag;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The uId extra defaults to 0, which takes the own-camera branch once the call is
            // answered; the value is only compared with 0, and the remote canvas still uses
            // remoteUId.
            int newUId = intent.getIntExtra("uId", 0);
            EaseCallState callState = EaseCallKit.getInstance().getCallState();
            // Answered call: both streams are placed again; a uId of 0 puts the own camera large
            // and the peer small, and any other uId does the reverse. changeFlag is left unchanged
            // here, so the next tap on the small view uses its previous value.
            if (callState == EaseCallState.CALL_ANSWERED) {
                if (newUId == 0) { //0是本方摄像头
                    //设置往后放视频
                    SurfaceView localSurface = RtcEngine.CreateRendererView(getBaseContext());
                    mOppositeSurfaceLayout.removeAllViews();
                    mOppositeSurfaceLayout.addView(localSurface);
                    mLocalVideo = new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
                    mRtcEngine.setupLocalVideo(mLocalVideo);
                    //设置往前放视频
                    SurfaceView remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
                    mLocalSurfaceLayout.removeAllViews();
                    mLocalSurfaceLayout.addView(remoteSurface);
                    mRemoteVideo = new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUId);
                    mRtcEngine.setupRemoteVideo(mRemoteVideo);
                } else {
                    //说明新来的是对方视频
                    //设置往后放视频
                    SurfaceView remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
                    mOppositeSurfaceLayout.removeAllViews();
                    mOppositeSurfaceLayout.addView(remoteSurface);
                    mRemoteVideo = new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUId);
                    mRtcEngine.setupRemoteVideo(mRemoteVideo);
                    //设置往前放视频
                    SurfaceView localSurface = RtcEngine.CreateRendererView(getBaseContext());
                    mLocalSurfaceLayout.removeAllViews();
                    mLocalSurfaceLayout.addView(localSurface);
                    // Set the local video view
                    mLocalVideo = new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
                    mRtcEngine.setupLocalVideo(mLocalVideo);
                }
            } else if (!isInComingCall) { //未接通时只需显示本方视频
                //设置视频试图
                SurfaceView localSurface = RtcEngine.CreateRendererView(getBaseContext());
                // Outgoing call not yet answered: only the own preview is shown, in the large
                // container; an unanswered incoming call changes nothing.
                mOppositeSurfaceLayout.removeAllViews();
                mOppositeSurfaceLayout.addView(localSurface);
                mLocalVideo = new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
                mRtcEngine.setupLocalVideo(mLocalVideo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logs every result, including request codes this class does not handle.
        EMLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);

        // 1002: 悬浮窗权限请求
        if (requestCode == 1002 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The API-level check guards Settings.canDrawOverlays, which was added in Android M;
            // the pending flag is cleared whatever the user chose, and only a refusal shows a
            // toast.
            requestOverlayPermission = false;
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //跟踪请求
    @Override
    protected void callAccepted() {
        //更改服务计时器类型
        ClinicsTimeHelper.getInstance().changeClinicsTimeType(ClinicsTimeType.Video);
        //主动请求服务
        EventBus.getDefault().post(new ConfirmClinicsServerEvent(ClinicsPackageType.Video));
    }

    //通话过程中对方不在线
    @Override
    protected void doOffline() {
        //通知服务端对方不在线
        RequestServiceReq req = new RequestServiceReq();
        // The request names the call type and the peer's user number taken from mFriendMember,
        // which the friend lookup in initCallView fills.
        req.setType("视频通话");
        req.setUserNumber(mFriendMember.getFriendUserNumber());
        // The success callback is empty, so nothing on this screen reacts to the response.
        ProgressSubscriber<CommonJson> subscriber = new ProgressSubscriber<>(json -> {
        });
        ServiceFactory.getInstance().getRxIMFriendHttp()
                .requestService(req, subscriber);
    }
}

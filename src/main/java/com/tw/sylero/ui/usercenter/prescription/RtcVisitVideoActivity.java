/*
 * Runs an outgoing one-to-one video consultation with a doctor on top of RtcCallActivity.
 * initParams reads an order ID and a doctor record from the launching intent and fills the base
 * class's call fields: the peer IM account, a random channel, the video call type and the outgoing
 * flag. initCallView then shows the doctor and the queue length while a wait timer runs.
 * Base-class hooks switch the layout between waiting, answer-request and in-call states, and
 * attach Agora renderer views to two surface containers that changeSurface can swap. EventBus
 * handlers on the main thread either answer the call or close the screen, and hang-up opens the
 * prescription detail.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.hyphenate.easeui.widget.emchat.MyChronometer;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.modules.emchat.rtc.base.EaseCallType;
import com.brabelor.library.modules.emchat.rtc.ui.RtcCallActivity;
import com.brabelor.library.modules.emchat.rtc.utils.EaseCallKitUtils;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RtcVisitVideoActivity extends RtcCallActivity{

    @BindView(R.id.iv_camera_revert)
    ImageView mIvCameraRevert;
    @BindView(R.id.layout_img_change_camera)
    ImageView mLayoutImgChangeCamera;
    @BindView(R.id.btn_hangup_call)
    protected AutoLinearLayout mBtnHangupCall;
    @BindView(R.id.btn_refuse_call)
    protected AutoLinearLayout mBtnRefuseCall;
    @BindView(R.id.layout_tv_cancel)
    RoundTextView mLayoutTvCancel;
    @BindView(R.id.btn_answer_call)
    protected AutoLinearLayout mBtnAnswerCall;
    @BindView(R.id.iv_mute)
    protected ImageView mIvMute;
    @BindView(R.id.layout_img_video_tooltip)
    ImageView mLayoutImgVideoTooltip;

    // 问诊信息
    private OrderDoctorListRes mDoctorInfo;
    @BindView(R.id.layout_tv_wait_tooltip)
    TextView mLayoutTvWaitTooltip;
    @BindView(R.id.layout_tv_person_count)
    TextView mLayoutTvPersonCount;
    @BindView(R.id.chronometer_wait)
    MyChronometer mChronometerWait;
    @BindView(R.id.ll_camera_revert)
    AutoLinearLayout mLlCameraRevert;
    @BindView(R.id.layout_bottom_buttons)
    AutoRelativeLayout mLayoutBottomButtons;
    @BindView(R.id.layout_info_view)
    AutoRelativeLayout mLayoutInfoView;
    @BindView(R.id.layout_mute_free)
    protected AutoRelativeLayout mLayoutMuteFree;
    @BindView(R.id.layout_refuse_answer)
    protected AutoLinearLayout mLayoutRefuseAnswer;
    @BindView(R.id.layout_tv_msg)
    TextView mLayoutTvMsg;
    @BindView(R.id.ll_voice_control)
    protected AutoLinearLayout mLlVoiceControl;
    @BindView(R.id.local_surface_layout)
    RelativeLayout mLocalSurfaceLayout;
    @BindView(R.id.opposite_surface_layout)
    RelativeLayout mOppositeSurfaceLayout;

    /**
     * Order ID read from "Key_Params". initParams rejects values of zero or below, and the ID is
     * then used as the cancel request's ID and compared against reject events.
     */
    private long mOrderID;

    /**
     * Puts the order ID under "Key_Params" and the doctor record under "Key_Object" inside a
     * bundle passed as "Key_Bundle", then starts this screen for a result with request code 1.
     * These are the keys initParams reads back.
     */
    public static void showActivity(Activity activity, OrderDoctorListRes info, long mOrderID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", mOrderID);
        bundle.putParcelable("Key_Object", info);
        AGActivity.showActivityForResult(activity, RtcVisitVideoActivity.class, 1,"Key_Bundle",bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_visit_video;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Assigns the base class's head image, call timer and name fields by hand. initCallView
        // and setVideoViewCalling read these views.
        mLayoutImgHead = this.findViewById(R.id.layout_img_head);
        mChronometer = this.findViewById(R.id.chronometer);
        mLayoutTvName = this.findViewById(R.id.layout_tv_name);
        registerEventBus();//回调通过事件总线返回
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mIvCameraRevert.setOnClickListener(mDoubleClickListener);//切换摄像头
        // Each listener here is the shared mDoubleClickListener, so every click ends up in
        // setOnDoubleClickListener, which dispatches by view ID.
        mLocalSurfaceLayout.setOnClickListener(mDoubleClickListener);
        mBtnHangupCall.setOnClickListener(mDoubleClickListener);
        mLayoutImgChangeCamera.setOnClickListener(mDoubleClickListener);
        mLayoutTvCancel.setOnClickListener(mDoubleClickListener);
        mBtnRefuseCall.setOnClickListener(mDoubleClickListener);
        mBtnAnswerCall.setOnClickListener(mDoubleClickListener);
        mIvMute.setOnClickListener(mDoubleClickListener);

    }

    @Override
    protected void initParams(Bundle bundle) {
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mDoctorInfo = (OrderDoctorListRes) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", this.getClass());
        // A missing or non-positive order ID, or a missing doctor record, aborts with
        // NullPointerException carrying the parameter-error text before any call field is set.
        if (mOrderID <= 0 || mDoctorInfo == null)
            throw new NullPointerException(getString(R.string.str_param_error));
        //初始化通道
        setBackFinish(false);
        // The call starts as outgoing both here and in the shared EMHelper singleton. answerEvent
        // later sets isInComingCall to true when the matching doctor answers.
        isInComingCall = false;
        username = mDoctorInfo.getDoctor().getIMAccess();//对方IM账号
        channelName = EaseCallKitUtils.getRandomString(10);//随机生成房间号
        callType = EaseCallType.SINGLE_VIDEO_CALL;
        EMHelper.getInstance().isVideoCalling = true;
        EMHelper.getInstance().isInComingCall = false;//外呼

    }

    @Override
    protected void initCallView() {
        // Only the doctor block is null-checked. The queue count below comes from the order record
        // itself.
        if (mDoctorInfo.getDoctor() != null) {
            ImageHelper.setHeadImage(mDoctorInfo.getDoctor().getHeadPortrait(),mLayoutImgHead);
            mLayoutTvName.setText(mDoctorInfo.getDoctor().getTrueName());
            mLayoutTvMsg.setText(String.format("%s\n%s", mDoctorInfo.getDoctor().getProfessionalTitles(),
                    mDoctorInfo.getDoctor().getLicensedScope()));
        }
        // With getLineCount() returning 3, the label reads 当前排队人数：3人.
        mLayoutTvPersonCount.setText(String.format(Locale.CHINA, "当前排队人数：%d人", mDoctorInfo.getLineCount()));
    }

    @Override
    protected void setVideoViewCall() {

    }

    @Override
    protected void callPhone() {
        // On this screen, placing the call only restarts the wait chronometer, counting from the
        // current elapsedRealtime.
        startClinics();
    }

    @Override
    protected void setVideoViewRequest() {
        // Answer-request state: the waiting details are hidden, the refuse/answer row is shown,
        // and both video containers stay hidden until the call connects.
        hideInfoView();
        mLayoutBottomButtons.setVisibility(View.VISIBLE);
        setVideoViewBottom(true);
        setVideoViewSuface(View.GONE,View.GONE);
    }

    private void startClinics() {
        mChronometerWait.setBase(SystemClock.elapsedRealtime());
        mChronometerWait.start();
    }
    /**
     * Clears the waiting-state UI. The wait chronometer is stopped as well as hidden, so it stops
     * ticking.
     */
    private void hideInfoView(){
        mLayoutTvMsg.setVisibility(View.GONE);
        mLayoutImgVideoTooltip.setVisibility(View.GONE);
        mLayoutTvWaitTooltip.setVisibility(View.GONE);
        mLayoutTvPersonCount.setVisibility(View.GONE);
        if(mChronometerWait != null){
           mChronometerWait.stop();
           mChronometerWait.setVisibility(View.GONE);
        }
        mLayoutTvCancel.setVisibility(View.GONE);
    }
    /**
     * In-call state: hides the info panel, shows the camera-swap button and the mute row, shows
     * both video containers, and starts the call chronometer.
     */
    private void setVideoViewCalling() {
        mLayoutInfoView.setVisibility(View.GONE);
        mLayoutImgChangeCamera.setVisibility(View.VISIBLE);
        setVideoViewBottom(false);
        setVideoViewSuface(View.VISIBLE,View.VISIBLE);
        mChronometer.setVisibility(View.VISIBLE);
        mChronometer.start();
    }
    @Override
    protected void changeVideoVoiceState() {
        setVideoViewCalling();
    }

    @Override
    protected  void makeOngoingStatus(){
        mLocalSurfaceLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Passing true shows the refuse/answer row and hides the mute row, and false does the reverse,
     * so exactly one of the two rows is visible.
     */
    private void setVideoViewBottom(boolean isRquest){
        mLayoutRefuseAnswer.setVisibility(isRquest ? View.VISIBLE: View.GONE);
        mLayoutMuteFree.setVisibility(isRquest ?View.GONE : View.VISIBLE);
    }

    /**
     * The first argument sets the local container and the second sets the opposite one.
     */
    private void setVideoViewSuface(int visable1,int visable2) {
        mOppositeSurfaceLayout.setVisibility(visable2);
        mLocalSurfaceLayout.setVisibility(visable1);
    }

//-------------------------------------设置VideoCanvas---------------------------------
    @Override
    protected void setupLocalVideo() {

        // Before any remote user joins, the local preview fills the large opposite container.
        // VideoCanvas uid 0 denotes the local user, and RENDER_MODE_HIDDEN scales the video to
        // fill the view, cropping the overflow.
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        mOppositeSurfaceLayout.removeAllViews();
        surface.setZOrderMediaOverlay(true);
        mOppositeSurfaceLayout.addView(surface);
        mLocalVideo = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        // 设置本地视图
        mRtcEngine.setupLocalVideo(mLocalVideo);

    }
    @Override
    protected void setupRemoteVideo(int uid) {
        // Once a remote uid is known, the remote video takes the large container and the local
        // preview moves to the small one. Each container is emptied first, so old renderer views
        // do not pile up.
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        mOppositeSurfaceLayout.removeAllViews();
        mOppositeSurfaceLayout.addView(surface);
        mRemoteVideo = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        // 设置远端视图
        mRtcEngine.setupRemoteVideo(mRemoteVideo);
        SurfaceView surface2 = RtcEngine.CreateRendererView(getBaseContext());
        mLocalSurfaceLayout.removeAllViews();
        // Overlay Z-order keeps the small local surface drawn above the full-size remote surface.
        surface2.setZOrderMediaOverlay(true);
        mLocalSurfaceLayout.addView(surface2);
        mLocalVideo = new VideoCanvas(surface2, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        // 设置本地视图
        mRtcEngine.setupLocalVideo(mLocalVideo);
    }

//------------------------------------切换已经VideoCanVas---------------------------------
    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int id = view.getId();
        // IDs from the app's R and the library's R are checked in two separate chains.
        if (id == R.id.layout_img_change_camera) {
            changeSurface();
        } else if (id == R.id.btn_hangup_call) {
            handUpCall();
        } else if (id == R.id.ll_camera_revert) {
            revertCamera();
        } else if (id == R.id.layout_tv_cancel) {
            cancelClinics();
        }
        if (id == com.brabelor.library.R.id.btn_refuse_call) {
            refuseCall();
        } else if (id == com.brabelor.library.R.id.btn_answer_call) {
            answerCall();
        }

    }


    /**
     * Swaps which stream shows in which container. When changeFlag is true, the remote uid goes
     * into the small local container and the local preview into the large one; when false, they go
     * back. Each tap flips changeFlag, so taps alternate. In both branches, the surface placed in
     * mLocalSurfaceLayout gets the overlay Z-order.
     */
    private void changeSurface() {
        if (changeFlag) {
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            mLocalSurfaceLayout.removeAllViews();
            mLocalSurfaceLayout.addView(surface);
            surface.setZOrderMediaOverlay(true);
            mRemoteVideo = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUId);
            mRtcEngine.setupRemoteVideo(mRemoteVideo);

            SurfaceView surface2 = RtcEngine.CreateRendererView(getBaseContext());
            mOppositeSurfaceLayout.removeAllViews();
            mOppositeSurfaceLayout.addView(surface2);
            mLocalVideo = new VideoCanvas(surface2, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mLocalVideo);
            changeFlag = !changeFlag;
        } else {
            SurfaceView surface2 = RtcEngine.CreateRendererView(getBaseContext());
            surface2.setZOrderMediaOverlay(true);
            mLocalSurfaceLayout.removeAllViews();
            mLocalSurfaceLayout.addView(surface2);
            mLocalVideo = new VideoCanvas(surface2, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mLocalVideo);


            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            mOppositeSurfaceLayout.removeAllViews();
            mOppositeSurfaceLayout.addView(surface);
            mRemoteVideo = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUId);
            mRtcEngine.setupRemoteVideo(mRemoteVideo);
            changeFlag = !changeFlag;
        }
    }




    /**
     * Sends a cancel request for this order. On success the screen closes. On failure the error
     * message is toasted and setBackFinish(true) replaces the false set in initParams.
     */
    private void cancelClinics() {
        IDReq idReq = new IDReq();
        idReq.setID(mOrderID);
        ServiceFactory.getInstance().getPrescriptionHttp()
                .cancel(idReq, new ProgressSubscriber<>(result -> {
                    finishActivity();
                }, message -> {
                    BaseApplication.getInstance().toast(message);
                    setBackFinish(true);
                }, this, mDialog));
    }


    @Override
    protected void handUpAfter() {
        if (mOrderID > 0)
            PrescriptionDetailActivity.showActivity(this, mOrderID);
        // Opens the prescription detail, then closes the earlier booking screens by class and
        // finally this one.
        ActivityHelper.getInstance().finishActivity(VisitDoctorInfoActivity.class);
        ActivityHelper.getInstance().finishActivity(ChoiceVisitDoctorActivity.class);
        ActivityHelper.getInstance().finishActivity(ChoiceVisitPatientActivity.class);
        ActivityHelper.getInstance().finishActivity(PatientInfoInputActivity.class);
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerEvent(PrescriptionEvent.PrescriptionAnswerEvent event) {
        // Acts only when the event's IM account equals this doctor's, so answers for any other
        // account are ignored.
        if (event == null || TextUtils.isEmpty(event.mIMAccess)
                || mDoctorInfo == null
                || TextUtils.isEmpty(mDoctorInfo.getDoctor().getIMAccess())
                || !mDoctorInfo.getDoctor().getIMAccess().equals(event.mIMAccess))
            return;

        // The flag is set before the base class's called() runs.
        isInComingCall = true;
        this.called();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rejectVideo(PrescriptionEvent.PrescriptionRejectVideoEvent event) {
        // Ignores events for any other order, including IDs of zero or below.
        if (event == null || event.mOrderID <= 0 || event.mOrderID != mOrderID) return;
        if (mChronometerWait != null) mChronometerWait.stop();
        BaseApplication.getInstance().toast("医生正忙，请稍后重试或更换问诊医生");
        // Leaves the busy toast visible for two seconds. The timer runs on the io scheduler, and
        // the two screens close on the main thread.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    finishActivity();
                    ActivityHelper.getInstance().finishActivity(VisitDoctorInfoActivity.class);
                });
    }
}

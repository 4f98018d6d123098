/*
 * Shows the confirmation dialogs for the clinic queue flow and sends the matching server requests
 * when a button is pressed. The flow covers registration and its cancellation, a priority
 * invitation, a turn-to-start countdown, ending a consultation, a fee reminder, a
 * prescription-view request and a prescription recommendation. Each show method builds a
 * ConfirmDialog on the activity that ActivityHelper reports last, and several first pass the push
 * info through AppHelper.dialogTimeAuth. Button callbacks call the private request methods through
 * ServiceFactory with a ProgressSubscriber, and their results are posted on the default EventBus
 * or open a chat screen. Friend names and avatars come back asynchronously from NewFriendHelper,
 * so some titles and images are filled in after a dialog is already visible.
 */
package com.tw.sylero.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.patient.PatientMedicalActivity;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseDetailActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.AddClinicsReservation;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.eventbus.CancelClinicsEvent;
import com.brabelor.library.model.eventbus.CancelNumberEvent;
import com.brabelor.library.model.eventbus.EndClinicsEvent;
import com.brabelor.library.model.eventbus.FirstNumberEvent;
import com.brabelor.library.model.eventbus.ResetClinicsEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.rxjava.model.OrderWorkInfo;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BaseDialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.CountDownTextView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * One shared instance holds cached colors and the dialog references that stop repeated pushes from
 * stacking the same dialog.
 */
public class NewClinicsDialogHelper extends BaseDialogHelper {

    private static NewClinicsDialogHelper instance = null;
    public static NewClinicsDialogHelper getInstance() {
        // The outer null check skips locking once the instance exists, and the check inside the
        // lock stops two racing first calls from each building an instance.
        if (instance == null) {
            synchronized (NewClinicsDialogHelper.class) {
                if (instance == null) {
                    instance = new NewClinicsDialogHelper();
                }
            }
        }
        return instance;
    }

    private String mCancelText;
    private String mOKText;
    private int fontLightGray;
    private int fontDarkGray;
    private int fontRed;

    /**
     * Strings and colors are read once from the application context on first use, so they stay
     * fixed for the life of the instance.
     */
    private NewClinicsDialogHelper(){
        Context mContext = MyApplication.getInstance();
        mCancelText = MyApplication.getInstance().getString(R.string.str_cancel);
        mOKText = MyApplication.getInstance().getString(R.string.str_ok);
        fontLightGray = mContext.getResources().getColor(R.color.color_font_light_gray);
        fontDarkGray = mContext.getResources().getColor(R.color.color_font_dark_gray);
        fontRed = mContext.getResources().getColor(R.color.color_red);
    }

    /**
     * These fields are kept between calls so a later push can replace, skip or close a dialog that
     * is still showing.
     */
    private ConfirmDialog mRecommendClinicsDialog;
    private ConfirmDialog orderPayDialog;
    private ConfirmDialog startClinicsDialog;

    /**
     * The activity is looked up on every call, so a callback that runs later may attach to a
     * different activity than the one that showed the dialog.
     */
    private Activity getActivity() {
        return ActivityHelper.getInstance().getLastActivity();
    }

    /**
     * 挂号成功
     */
    public void addNumberSuccessDialog(AddClinicsReservation reservation) {
        // The layout is inflated with no parent because ConfirmDialog attaches it later through
        // addCustomerView.
        LinearLayout addNumber = (LinearLayout) View.inflate(getActivity(), R.layout.layout_add_number_time, null);
        TextView tvTitle = addNumber.findViewById(R.id.layout_tv_dialog_title);
        TextView tvTime = addNumber.findViewById(R.id.layout_tv_time);
        TextView tvPersonTime = addNumber.findViewById(R.id.layout_tv_person_time);
        TextView tvTooltip = addNumber.findViewById(R.id.layout_tv_tooltip);

        tvTitle.setText(getActivity().getString(R.string.str_add_number_success_time));
        // Builds the slot as day, begin time and an optional end; for example, begin 09:00 and end
        // 09:30 give "<day> 09:00-09:30", and an empty end time gives "<day> 09:00".
        tvTime.setText(String.format("%s %s%s",
                DateUtil.formatDateString(reservation.getDay(), "yyyy-MM-dd")
                , DateUtil.formatHourMinuteString(reservation.getBeginTime(), "HH:mm")
        , TextUtils.isEmpty(reservation.getEndTime()) ? "" :
                        "-" + DateUtil.formatHourMinuteString(reservation.getEndTime(), "HH:mm")));
        // Fills in the number of people ahead and the expected call time, formatted as HH:mm.
        tvPersonTime.setText(String.format(Locale.CHINA,
                "- 您前面有%d人，预计%s轮到您 -"
                , reservation.getBeforeCount(),
                DateUtil.formatHourMinuteString(reservation.getReceiverTime(), "HH:mm")));
        tvTooltip.setText(getActivity().getString(R.string.str_clinics_timeout_tooltip));

        // The reservation is posted before the dialog is built, so subscribers receive it whatever
        // the user then taps.
        EventBus.getDefault().post(reservation);

        // OK only closes the dialog, while Cancel opens a second confirmation keyed by the
        // doctor's user number.
        ConfirmDialog mConfirmDialog=new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {

            @Override
            public void onOKClick() { }

            @Override
            public void onCancelClick() {
                showCancelNumberDialog(reservation.getDoctorUserNumber());
            }
        });
        // Text, buttons and the custom view are set after show(), the same order every dialog here
        // follows.
        mConfirmDialog.show();
        mConfirmDialog.setBackCancel(false);
        mConfirmDialog.addCustomerView(addNumber);
        mConfirmDialog.setCancelText("取消挂号");
        mConfirmDialog.setOKText("我知道了");
        mConfirmDialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * 接收到邀请看诊消息，弹出对话框
     */
    public void showInviteClinicsFirstNotice(long userNumber, IMPushInfo mIMPushInfo) {

        // When the time check fails, no dialog is shown and no request is sent.
        if (!AppHelper.dialogTimeAuth(mIMPushInfo)) {
            return;
        }

        // Agreeing registers with the push info attached, which sends the success path to
        // firstAddNumber instead of the success dialog.
        ConfirmDialog mConfirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                addNumber(userNumber, mIMPushInfo);
            }

            @Override
            public void onCancelClick() {
                rejectFirstClinics(mIMPushInfo);
            }
        });
        mConfirmDialog.show();
        // The title is set only once the inviter is resolved; until then it shows whatever title
        // ConfirmDialog starts with.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
            mConfirmDialog.setTitle(String.format("%s邀请您优先问诊", AppHelper.getShowName(member)));
        });

        mConfirmDialog.setMsg(null);
        mConfirmDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_reject));
        mConfirmDialog.setOKText(MyApplication.getInstance().getString(R.string.str_agree));
        mConfirmDialog.setButtonTextColor(fontDarkGray);
        mConfirmDialog.setBackCancel(false);
    }

    /**
     * 取消挂号提醒
     */
    public void showCancelNumberDialog(long userNumber) {

        // Only OK sends the cancellation; the "wait" button just closes the dialog.
        ConfirmDialog mConfirmDialog=new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                cancelNumber(userNumber);
            }

            @Override
            public void onCancelClick() { }
        });
        mConfirmDialog.show();
        mConfirmDialog.setTitle("您确定要取消挂号吗？");
        mConfirmDialog.setMsg(null);
        mConfirmDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_my_wait));
        mConfirmDialog.setOKText(MyApplication.getInstance().getString(R.string.str_confirm_cancel));
        mConfirmDialog.setButtonTextColor(fontDarkGray);

    }

    /**
     * 开始问诊提醒
     */
    public void showStartClinicsDialog(IMPushInfo mIMPushInfo) {

        if (!AppHelper.dialogTimeAuth(mIMPushInfo)) {
            return;
        }
        // A start dialog that is still showing is dismissed first, so an older countdown does not
        // stay on screen beside the new one.
        if (startClinicsDialog!=null && startClinicsDialog.isShowing()) {
            startClinicsDialog.cancelDialog();
        }

        // The dialog is created inside the friend callback, so nothing appears until the member is
        // resolved, and startClinicsDialog is reassigned only at that point.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMPushInfo.getU(), member -> {
            startClinicsDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {

                @Override
                public void onOKClick() {
                    // Both buttons pass the resolved member along so the request methods can check
                    // whether a chat with that member is open.
                    agreeClinics(mIMPushInfo, member);
                }

                @Override
                public void onCancelClick() {
                    cancelClinics(mIMPushInfo, member);
                }
            });
            startClinicsDialog.show();
            startClinicsDialog.setBackCancel(false);

            RelativeLayout startClinics = (RelativeLayout) View.inflate(getActivity(), R.layout.dialog_clinics_timer, null);
            CountDownTextView tvTimer = startClinics.findViewById(R.id.layout_tv_count_down);
            ImageView ivHead = startClinics.findViewById(R.id.layout_img_head);
            TextView tvName = startClinics.findViewById(R.id.layout_tv_name);
            TextView tvMsg = startClinics.findViewById(R.id.layout_tv_msg);

            // Counts down 60 seconds, showing the remaining seconds through the %d format, and
            // when it reaches zero it dismisses the dialog stored in startClinicsDialog at that
            // moment.
            tvTimer.setCountDown(60, "倒计时:%ds", () -> {
                tvTimer.setText("倒计时结束");
                startClinicsDialog.cancelDialog();
            });

            ImageHelper.setHeadImage(member.getHeadPortrait(), ivHead);
            tvName.setText(AppHelper.getShowName(member));
            tvMsg.setText("您好，已经轮到您就诊了，\n请尽快接听，过号作废哦！");

            startClinicsDialog.addCustomerView(startClinics);
            startClinicsDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_cancel_clinics));
            startClinicsDialog.setOKText(MyApplication.getInstance().getString(R.string.str_i_want_clinics));
            startClinicsDialog.setButtonTextColor(fontDarkGray);
        });


    }

    /**
     * 结束问诊提醒
     */
    public void showEndClinicsDialog(long orderID) {

        // Only OK ends the consultation; the continue button just closes the dialog.
        ConfirmDialog mConfirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                endClinics(orderID);
            }

            @Override
            public void onCancelClick() { }
        });
        mConfirmDialog.show();
        mConfirmDialog.setTitle("您确定要结束本次问诊吗？");
        mConfirmDialog.setMsg(null);
        mConfirmDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_continue_clinics));
        mConfirmDialog.setOKText(MyApplication.getInstance().getString(R.string.str_end_clinics_2));
        mConfirmDialog.setButtonTextColor(fontDarkGray);

    }

    /**
     * 订单支付提示
     */
    public void showOrderPayDialog(IMPushInfo imPushInfo) {
        if (!AppHelper.dialogTimeAuth(imPushInfo)) {
            return;
        }
        // An earlier payment dialog that is still showing is cancelled so that only the newest
        // reminder remains.
        if (orderPayDialog!=null && orderPayDialog.isShowing()) {
            orderPayDialog.cancel();
        }
        orderPayDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {

            @Override
            public void onOKClick() {
                // Paying opens the payment screen with the whole push info; the other button opens
                // the order's detail screen using getO().
                OnlinePayActivity.showActivity(getActivity(), imPushInfo);
            }

            @Override
            public void onCancelClick() {
                DiagnoseDetailActivity.showActivity(getActivity(), imPushInfo.getO());
            }
        });
        orderPayDialog.show();
        orderPayDialog.setBackCancel(false);

        RelativeLayout orderPay = (RelativeLayout) View.inflate(getActivity(), R.layout.dialog_clinics_pay, null);
        ImageView ivClose = orderPay.findViewById(R.id.layout_img_close);
        ImageView ivHead = orderPay.findViewById(R.id.layout_img_head);
        TextView tvMoney = orderPay.findViewById(R.id.layout_tv_money);
        TextView tvTooltip = orderPay.findViewById(R.id.layout_tv_tooltip);

        // Picks whose avatar to show: getU() for a pay reminder, which also gets the stronger tip,
        // getD() for a finished teacher-sent clinic, and 0 with the default tip for any other
        // action.
        long userNumber = 0;
        boolean isPayRemind = imPushInfo.getAction().equals(PushActionType.OrderPayRemind.getTypeValue());
        String tips = "温馨提示：存在未支付诊金时，部分功能的使用会受到限制，建议你尽快支付";

        if (isPayRemind) {
            userNumber = imPushInfo.getU();
            tips = "温馨提示：由于您有诊金尚未支付，部分功能的使用会受到限制，建议你尽快支付";
        } else if (imPushInfo.getAction().equals(PushActionType.FinishTeacherSendClinics.getTypeValue())) {
            userNumber = imPushInfo.getD();
        }

        NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
            ImageHelper.setHeadImage(member.getHeadPortrait(), ivHead);
        });

        // The close icon cancels the dialog directly.
        ivClose.setOnClickListener(v -> orderPayDialog.cancel());
        // The fee is rendered as HTML with two decimals inside a red font tag; for example,
        // getPr() of 12.5 shows as ￥12.50.
        tvMoney.setText(Html.fromHtml(String.format(Locale.CHINA,
                "请支付诊金：<font color='#ff3333'>￥%.2f</font>", imPushInfo.getPr())));
        tvTooltip.setText(tips);

        orderPayDialog.addCustomerView(orderPay);
        orderPayDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_select_detail));
        orderPayDialog.setOKText(MyApplication.getInstance().getString(R.string.str_once_pay));
        orderPayDialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * 邀请查看药方
     */
    public void showRequestSelectMedicalDialog(IMPushInfo mIMPushInfo) {

        if (!AppHelper.dialogTimeAuth(mIMPushInfo)) {
            return;
        }

        ConfirmDialog mConfirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                // Both answers call the same request, with true meaning the prescription is sent
                // and false meaning the request is refused.
                applyResultUserHealthy(true, mIMPushInfo);
            }

            @Override
            public void onCancelClick() {
                applyResultUserHealthy(false, mIMPushInfo);
            }
        });
        mConfirmDialog.show();

        // The requester is getD() unless getTu() differs, in which case it is getTu(); for
        // example, D=5 and TU=7 give 7, and D=TU=5 give 5, so the result always equals getTu().
        long userNumber = mIMPushInfo.getD();
        if (mIMPushInfo.getD() != mIMPushInfo.getTu()) {
            userNumber = mIMPushInfo.getTu();
        }

        NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
            mConfirmDialog.setTitle(String.format("由于您将药方设置为不公开，%s请求查看您的药方", AppHelper.getShowName(member)));
        });

        mConfirmDialog.setMsg(null);
        mConfirmDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_reject_request));
        mConfirmDialog.setOKText(MyApplication.getInstance().getString(R.string.str_send_medical));
        mConfirmDialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * 挂号
     */
    public void addNumber(long userNumber, IMPushInfo info) {

        // A null info marks an ordinary registration: no extension is sent and success shows the
        // success dialog, while an invitation carries its extension and goes on to firstAddNumber;
        // failures are only toasted.
        ServiceFactory.getInstance().getRxCLinicsHttp()
                .addClinicsReservation(userNumber, info == null ? null : info.getExt(), new ProgressSubscriber<>(reservation -> {
                    if (info != null) {
                        firstAddNumber(info);
                    } else {
                        addNumberSuccessDialog(reservation);
                    }
                }, msg -> BaseApplication.getInstance().toast(msg), getActivity()));
    }

    /**
     * Opens the chat with the inviter unless one is already open, finishing any existing
     * NewChatActivity first so that only one remains, then posts FirstNumberEvent in either case.
     */
    private void firstAddNumber(IMPushInfo info) {
        if (info == null) {
            return;
        }
        NewFriendHelper.getInstance().getFriendByLocalOrServer(info.getU(), member -> {
            boolean existChat = BaseApplication.getInstance().getExistChatActivity(member.getIMAccess());
            if (!existChat) {
                ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                NewChatActivity.showActivity(getActivity(), new NewChatParams(member.getIMAccess()));
            }
            EventBus.getDefault().post(new FirstNumberEvent());
        });
    }
    /**
     * 取消挂号
     */
    private void cancelNumber(long userNumber) {

        // CancelNumberEvent is posted on both success and failure so that listeners refresh either
        // way; a failure also shows its message as a toast.
        ServiceFactory.getInstance().getRxCLinicsHttp()
                .cancelClinicsReservation(userNumber, new ProgressSubscriber<>(json -> {
                    EventBus.getDefault().post(new CancelNumberEvent());
                }, msg -> {
                    EventBus.getDefault().post(new CancelNumberEvent());
                    BaseApplication.getInstance().toast(msg);
                }, getActivity()));
    }

    /**
     * 取消开始问诊
     */
    final void cancelClinics(IMPushInfo mIMPushInfo, FriendMember member) {

        // With no push info nothing is sent.
        if (mIMPushInfo == null) {
            return;
        }
        // Whether a chat with the member is open is checked before the request, and
        // CancelClinicsEvent is posted only in that case, after both success and failure.
        boolean existChat = BaseApplication.getInstance().getExistChatActivity(member.getIMAccess());
        ServiceFactory.getInstance().getRxCLinicsHttp()
                .cancelClinics(mIMPushInfo.getExt(), new ProgressSubscriber<>(json -> {
                    if (existChat) {
                        EventBus.getDefault().post(new CancelClinicsEvent());
                    }
                }, msg -> {
                    BaseApplication.getInstance().toast(msg);
                    if (existChat) {
                        EventBus.getDefault().post(new CancelClinicsEvent());
                    }
                }, getActivity()));
    }

    /**
     * 同意开始问诊
     */
    final void agreeClinics(IMPushInfo mIMPushInfo, FriendMember member) {

        if (mIMPushInfo == null) {
            return;
        }
        // The open-chat check is taken at click time, before the request starts.
        boolean existChat = BaseApplication.getInstance().getExistChatActivity(member.getIMAccess());
        ServiceFactory.getInstance().getRxCLinicsHttp()
                .agreeClinics(mIMPushInfo.getExt(), new ProgressSubscriber<>(info -> {
                    // With the chat open, the returned info is tagged with the member's IM account
                    // and posted so that the chat screen can start; without it, any
                    // NewChatActivity is finished.
                    if (existChat) {
                        info.setTutorIM(member.getIMAccess());
                        EventBus.getDefault().post(info);
                    } else {
                        ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                    }
                }, msg -> BaseApplication.getInstance().toast(msg), getActivity()));
    }

    /**
     * 正常结束问诊
     */
    private void endClinics(long orderID) {
        // Success posts EndClinicsEvent with a null argument, while failure posts
        // ResetClinicsEvent and shows no toast.
        ServiceFactory.getInstance().getRxCLinicsHttp().endClinics(orderID,new ProgressSubscriber<>(json -> {
            EventBus.getDefault().post(new EndClinicsEvent(null));
        },msg->{
            EventBus.getDefault().post(new ResetClinicsEvent());
        },getActivity()));
    }

    /**
     * 回复查看药方的请求
     */
    private void applyResultUserHealthy(boolean result, IMPushInfo mIMPushInfo) {
        // The reply is sent with the push extension, and the response body is not used.
        ServiceFactory.getInstance().getRxPattientHttp().applyResultUserHealthy(result, mIMPushInfo.getExt(), new ProgressSubscriber<>(json -> {
        }, getActivity()));
    }

    private void rejectFirstClinics(IMPushInfo mIMPushInfo) {
        // Declines the priority invitation identified by the push extension; the response body is
        // not used.
        ServiceFactory.getInstance().getRxCLinicsHttp().firstCancelClinicsReservation(mIMPushInfo.getExt(), new ProgressSubscriber<>(json -> {
        }, getActivity()));
    }

    public interface OnClinicsWorkingResult {
        void onResult(OrderWorkInfo workInfo);
    }

    /**
     * Opens the chat for an order in progress, in one of two modes, passing the order in a bundle
     * under "Key_Bundle" with request code 1.
     */
    public void showOrderWorkingActivity(OrderWorkInfo workInfo) {
        if (workInfo == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", workInfo);
        // An IM group id that parses to a positive number selects consult chat keyed by that group
        // id, and the method returns straight after starting the activity.
        long consultID = StringUtils.safeLong(workInfo.getIMGroupID(), 0L);
        if (consultID > 0) {
            bundle.putString("Key_1", BaseNewChatActivity.NewChatType.ConsultChat.getTypeValue());
            bundle.putString("Key_2", workInfo.getIMGroupID());
            AGActivity.showActivityForResult(getActivity(), NewChatActivity.class
                    , 1, "Key_Bundle", bundle);
            return;
        }

        bundle.putString("Key_1", BaseNewChatActivity.NewChatType.ClinicsChat.getTypeValue());
        // Clinic chat needs the doctor list; when it is null, no activity is opened.
        if (workInfo.getOrderDoctor() != null) {

            // Starts from the order's doctor user number, and each entry whose type is "导师"
            // overrides it, so the last such entry wins; for example, two matching entries with
            // numbers 3 and 8 give 8.
            long userNumber = workInfo.getDoctorUserNumber();
            for (OrderDoctorInfo doctorInfo : workInfo.getOrderDoctor()) {
                if (doctorInfo.getDoctorType().equals("导师")) {
                    userNumber = doctorInfo.getUserNumber();
                }
            }

            // The chat opens only after the member resolves, and a null member opens nothing.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
                if (member == null) {
                    return;
                }
                bundle.putString("Key_2", member.getIMAccess());
                AGActivity.showActivityForResult(getActivity(), NewChatActivity.class
                        , 1, "Key_Bundle", bundle);
            });
        }
    }

    public void showUnBuyClinics(IMPushInfo mIMPushInfo) {
        // At most one recommendation dialog is shown at a time, and a push that is missing or
        // whose getD() is 0 or less is ignored.
        if (mRecommendClinicsDialog!=null && mRecommendClinicsDialog.isShowing()) {
            return;
        }

        if (mIMPushInfo == null) {
            return;
        }

        if (mIMPushInfo.getD() <=0) {
            return;
        }

        mRecommendClinicsDialog=new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {

            @Override
            public void onOKClick() {
                AGActivity.showActivity(getActivity(), PatientMedicalActivity.class);
            }

            @Override
            public void onCancelClick() {
            }
        });
        mRecommendClinicsDialog.show();
        // The recommending doctor's name fills the title once the lookup returns.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMPushInfo.getD(),
                member -> mRecommendClinicsDialog.setTitle(String.format("%s医生为您推荐了一个药方，请及时处理。",
                        AppHelper.getShowName(member))));
        mRecommendClinicsDialog.setTitleGravity(Gravity.LEFT);
        mRecommendClinicsDialog.setMsg("您可在“我的”-“药方记录”中查看。");
        mRecommendClinicsDialog.setMsgGravity(Gravity.LEFT);
        mRecommendClinicsDialog.setCancelText("我知道了");
        mRecommendClinicsDialog.setOKText("立即查看");
        mRecommendClinicsDialog.setBackCancel(false);
        // Uses the overload that takes two colors, here dark gray and the main theme color.
        mRecommendClinicsDialog.setButtonTextColor(BaseApplication.getInstance().getResources()
                .getColor(R.color.color_font_dark_gray), BaseApplication.getInstance().getResources()
                .getColor(R.color.color_main_theme));
    }


    /**
     * Only the recommendation dialog is closed here; the start and payment dialogs are left as
     * they are.
     */
    public void cancelAllDialog() {
        if (mRecommendClinicsDialog!=null && mRecommendClinicsDialog.isShowing()) {
            mRecommendClinicsDialog.cancel();
        }
    }
}

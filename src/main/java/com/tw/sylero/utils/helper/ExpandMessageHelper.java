/*
 * Routes an incoming Huanxin IM message or push payload to the matching screen or dialog.
 * showExtMessage reads the extension info from an EMMessage, copies the text body into it, and
 * passes it to jumpByIMPushInfo. jumpByIMPushInfo first checks AppHelper.dialogTimeAuth, then
 * branches on the action string against PushActionType values and on the message type DataHelper
 * derives from that action. Each branch opens an activity on the topmost tracked activity, shows a
 * NewClinicsDialogHelper dialog, or first fetches a friend or order asynchronously.
 * showRemotePrescribingDetail loads an order by ID and opens its detail screen when a non-null
 * order returns.
 */
package com.tw.sylero.utils.helper;

import android.app.Activity;
import android.content.Context;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;
import com.tw.sylero.ui.index.found.ArticleDetailActivity;
import com.tw.sylero.ui.patient.FurtherPlanActivity;
import com.tw.sylero.ui.patient.MedicalDetailNewActivity;
import com.tw.sylero.ui.patient.PatientMedicalActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseDetailActivity;
import com.tw.sylero.ui.usercenter.family_visits.FamilyInquiryEditActivity;
import com.tw.sylero.ui.usercenter.inquiry_form.InquiryFormPreviewActivity;
import com.tw.sylero.ui.usercenter.prescription.PrescriptionDetail2Activity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.usercenter.userinfo.SystemMessageActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * description: IM消息（HuanXin）
 */
public class ExpandMessageHelper {

    /**
     * Passes canShowNotice as false, so Notice-type actions skip the notice branch and fall
     * through to the later checks; returns without action when the message carries no extension
     * info.
     */
    public static void showExtMessage(Context context, EMMessage message) {

        IMPushInfo info = ChatMessageHelper.getExtMessageInfo(message);
        if (info == null) return;
        // The body is cast to EMTextMessageBody, so a message with any other body type throws
        // ClassCastException here.
        info.setMsg(((EMTextMessageBody) message.getBody()).getMessage());
        jumpByIMPushInfo(info, false);
    }

    /**
     * Uses doctor user number 0; that number is read only by the SendInquiryForm branch when its
     * sid is not positive.
     */
    public static void jumpByIMPushInfo(IMPushInfo info, boolean canShowNotice) {
        jumpByIMPushInfo(0, info, canShowNotice);
    }

    /**
     * 通过透传消息操作
     */
    public static void jumpByIMPushInfo(long mDoctorUserNumber, IMPushInfo info, boolean canShowNotice) {
        // When AppHelper.dialogTimeAuth rejects the info, nothing is opened or shown.
        if (!AppHelper.dialogTimeAuth(info)) return;
        // Every screen is opened on the topmost activity tracked by ActivityHelper, not on a
        // passed-in context, and the async callbacks below reuse this captured reference.
        Activity lastActivity = ActivityHelper.getInstance().getLastActivity();
        // The action must be non-null, because equals and equalsIgnoreCase are called on it.
        String action = info.getAction();
        // The type is consulted only after the specific action checks above it fail, so an action
        // matched earlier wins over its type; SendArticleToFriend, DoctorPushMedicineToUser and
        // SendInquiryForm are compared ignoring case, the other actions exactly.
        PushActionInfo.PushMessageType messageType = DataHelper.getInstance().getPushMessageType(action);
        // Opened for result with request code 1.
        if (action.equals(PushActionType.FriendApply.getTypeValue())) {
            AGActivity.showActivityForResult(lastActivity, NewFriendActivity.class, 1);
        } else if (action.equals(PushActionType.SendCard.getTypeValue())) {
            // 发诊所名片
            ViewController.clinicConsult(lastActivity, info.getC(), "名片", info.getExt());
        }else if (action.equals(PushActionType.FinishTeacherSendClinics.getTypeValue())) {
            // 完成诊所处方开具,跳转到处方详情
            DiagnoseDetailActivity.showActivity(lastActivity, info.getO());
        } else if (action.equals(PushActionType.ApplyUserHealthResult.getTypeValue())) {
            //申请跟进计划状态
            PatientMedicalActivity.showActivity(lastActivity);
        }else if (action.equals(PushActionType.TopHintText.getTypeValue())) {
            //置顶消息只展示，不跳转

        } else if (action.equals(PushActionType.OrderPayRemind.getTypeValue())) {
            // 支付提醒
            DiagnoseDetailActivity.showActivity(lastActivity,info.getO());

        }else if (canShowNotice && messageType == PushActionInfo.PushMessageType.Notice) {
            // 通知消息（发通知）
            long userNumber = 0;
            // 开具/推方结束
            if (action.equals(PushActionType.EndDoctorClinicsNotice.getTypeValue())) {
                // For EndDoctorClinicsNotice the chat partner comes from getTu, while
                // AuthDoctorMedicineNotice uses getU.
                userNumber = info.getTu();
            } else if (action.equals(PushActionType.AuthDoctorMedicineNotice.getTypeValue())) {
                // 开具授权药物结束
                userNumber = info.getU();
            }else if (action.equals(PushActionType.FurtherPlanNotice.getTypeValue())){
                // This case opens the plan screen but leaves userNumber at 0, so the check below
                // returns before any friend lookup.
                FurtherPlanActivity.showActivity(lastActivity);
            }
            // Notice actions other than the two user-number cases, or a non-positive number, end
            // here without opening a chat.
            if (userNumber <= 0) return;
            // The friend is resolved from the local store or the server, so the chat may open only
            // after a network round trip.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, new NewFriendHelper.IGetFriendListener() {
                @Override
                public void result(FriendMember friend) {
                    // The chat is keyed by the friend's IM access value taken from the lookup
                    // result.
                    NewChatActivity.showActivity(lastActivity,
                            new NewChatParams(friend.getIMAccess()));
                }
            });
        } else if (messageType == PushActionInfo.PushMessageType.Dialog) {
            // 对话框
            if (action.equals(PushActionType.InviteClinicsFirstNotice.getTypeValue())) {
                // 一键发起首条问诊消息
                NewClinicsDialogHelper.getInstance().showInviteClinicsFirstNotice(info.getU(), info);
            } else if (action.equals(PushActionType.InviteClinicsBeginNotice.getTypeValue())) {
                // 开始诊所
                NewClinicsDialogHelper.getInstance().showStartClinicsDialog(info);
            } else if (action.equals(PushActionType.ApplyUserHealth.getTypeValue())) {
                // 展示一键跟进弹窗
                NewClinicsDialogHelper.getInstance().showRequestSelectMedicalDialog(info);
            } else if (action.equals(PushActionType.AlarmClockRemind.getTypeValue())) {
                //闹钟
                NewClinicsDialogHelper.getInstance().showAlarmClockRemindDialog(lastActivity, info);
            }
        } else if (messageType == PushActionInfo.PushMessageType.System) {
            // Any remaining System-type action opens the system message list, with request code 1.
            AGActivity.showActivityForResult(lastActivity, SystemMessageActivity.class, 1);
        } else if (action.equalsIgnoreCase(PushActionType.SendArticleToFriend.getTypeValue())) {
            // 转发文章给好友
            long articleID = AppHelper.getArticleID(info.getUrl());
            // A non-positive article ID from the URL opens nothing.
            if (articleID <= 0) return;
            ArticleDetailActivity.showActivity(lastActivity, articleID);
        } else if (action.equalsIgnoreCase(PushActionType.DoctorPushMedicineToUser.getTypeValue())) {
            // 医生主动下发药物给用户
            long sid = info.getSid();
            // Without a positive sid, no medicine detail is opened.
            if (sid <= 0) return;
            MedicineDetailReq req = new MedicineDetailReq();
            req.setID(sid);
            // The request carries only the medicine ID taken from sid.
            MedicalDetailNewActivity.showActivity(lastActivity, req);
        } else if (action.equalsIgnoreCase(PushActionType.SendInquiryForm.getTypeValue())) {
            // 发送问诊表单
            long sid = info.getSid();
            // A non-positive sid opens the editable form for the given doctor; for example,
            // through the two-argument overload mDoctorUserNumber is 0 and mInquiryID is the same
            // non-positive sid.
            if (sid <= 0) {
                FamilyInquiryEditActivity.FamilyInquiryParams params = new FamilyInquiryEditActivity.FamilyInquiryParams();
                params.mDoctorUserNumber = mDoctorUserNumber;
                params.mInquiryID = sid;
                FamilyInquiryEditActivity.showActivity(lastActivity,params);
            } else {
                // A positive sid opens the read-only preview of that inquiry form, with 1 as the
                // first argument.
                InquiryFormPreviewActivity.showActivity(lastActivity,1, sid);
            }
        } else if (info.getAction().equals(PushActionType.TrialResultSendToPatient.getTypeValue())) {
            //好友试药---下发了试药评测结果
            MedicalDetailNewActivity.showActivity(lastActivity, new MedicineDetailReq(info.getSid()));
        } else if (info.getAction().equals(PushActionType.TrialInvalid.getTypeValue())) {
            //有好友试药评测逾期，接受且自动通过
            MedicalDetailNewActivity.showActivity(lastActivity, new MedicineDetailReq(info.getSid()));
        }else if (info.getAction().equals(PushActionType.ClerkInviteDoctorPrescripting.getTypeValue())) {
            //药助理邀请医生开具处方
            showRemotePrescribingDetail(lastActivity, "4", info.getSid());
        }else if (info.getAction().equals(PushActionType.ClerkRevokePrescripting.getTypeValue())) {
            //药助理撤回邀请医生开具处方
            showRemotePrescribingDetail(lastActivity,"4",info.getSid());
        }else if (info.getAction().equals(PushActionType.DoctorCancelPrescripting.getTypeValue())) {
            //医生取消开具处方
            showRemotePrescribingDetail(lastActivity,"4",info.getSid());
        }else if (info.getAction().equals(PushActionType.DoctorFinishPrescripting.getTypeValue())) {
            //医生提交处方
            showRemotePrescribingDetail(lastActivity,"4",info.getSid());
        }else if (info.getAction().equals(PushActionType.ClerkInviteAuthOrder.getTypeValue())) {
            //药助理邀请医生药品授权
            showRemotePrescribingDetail(lastActivity,"5",info.getSid());
        }else if (info.getAction().equals(PushActionType.ClerkRevokeAuthOrder.getTypeValue())) {
            //药助理撤回邀请医生药品授权
            showRemotePrescribingDetail(lastActivity,"5",info.getSid());
        }else if (info.getAction().equals(PushActionType.DoctorCancelAuthOrder.getTypeValue())) {
            //医生取消处方授权
            showRemotePrescribingDetail(lastActivity,"5",info.getSid());
        }else if (info.getAction().equals(PushActionType.DoctorPassAuthOrder.getTypeValue())) {
            //医生通过处方授权
            showRemotePrescribingDetail(lastActivity,"5",info.getSid());
        }else if (info.getAction().equals(PushActionType.DoctorNoPassAuthOrder.getTypeValue())) {
            //医生不通过处方授权
            showRemotePrescribingDetail(lastActivity,"5",info.getSid());
        }
    }

    /**
     * The dispatcher passes "4" for its four prescripting actions and "5" for its five
     * authorization actions, and the type is forwarded unchanged to the detail screen.
     */
    public static void showRemotePrescribingDetail(Activity activity, String type, long id) {
        IDReq req = new IDReq();
        req.setID(id);
        // The order is fetched asynchronously, and the subscriber is tied to the same activity
        // that later opens the detail screen.
        ServiceFactory.getInstance().getPrescriptionHttp().getOrderDetail(req, new ProgressSubscriber<>((OrderInfo info) -> {
            // A null order opens no screen.
            if (info == null) return;
            PrescriptionDetail2Activity.showActivity(activity, type, info);
        }, activity));
    }
}

/*
 * Renders one chat row as a card for a text message that carries a push-info extension, choosing a
 * received or sent layout and filling a title, name, message line, optional "look" link and image.
 * onFindViewById must run before onSetUpView, because onSetUpView dereferences the view fields it
 * sets. onSetUpView reads the extension and branches on its action string; most branches pick a
 * user id from one of the info's getters. When that id is positive, the user is loaded and the
 * name, avatar and send status are filled in the lookup callback; otherwise status handling runs
 * at once. Messages without usable push info show the body text with smileys and then get the same
 * status handling.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * Card-style chat row whose content depends on the action named in the message's push-info
 * extension rather than on the message body.
 */
public class EaseChatRowCard  extends EaseChatRow{
    /**
     * Views are looked up by the same ids in both the received and sent layouts, so both layouts
     * have to define every one of them.
     */
    private TextView item_tv_title,item_tv_name,item_tv_msg,item_tv_look;
    private ImageView item_img;
    /**
     * Passes everything to EaseChatRow unchanged; the message and adapter it stores are used by
     * the methods below.
     */
    public EaseChatRowCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Received messages use the received card layout; every other direction falls through to
        // the sent card layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.ease_row_received_card: R.layout.ease_row_sent_card, this);
    }

    @Override
    protected void onFindViewById() {
        // Assigns the view fields that onSetUpView dereferences, so it has to run before
        // onSetUpView.
        item_tv_title=findViewById(R.id.item_tv_title);
        item_img = findViewById(R.id.item_img);
        item_tv_name=findViewById(R.id.item_tv_name);
        item_tv_msg=findViewById(R.id.item_tv_msg);
        item_tv_look=findViewById(R.id.item_tv_look);
        // Starts the texts empty, which matters because a later lookup fills the name only when it
        // is still blank.
        item_tv_title.setText("");
        item_tv_name.setText("");
        item_tv_msg.setText("");
    }

    @Override
    public void onSetUpView() {
        // The cast assumes a text body; a message with any other body type throws
        // ClassCastException here.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Converts emoticon codes in the body into image spans; this title survives only on the
        // no-push-info path, because the push branch clears the title again.
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        item_tv_title.setText(span, TextView.BufferType.SPANNABLE);
        // The extension decides the card type; a null info or an empty action skips all card
        // branches and goes straight to status handling.
        IMPushInfo imPushInfo = ChatMessageHelper.getExtMessageInfo(message);
        if (imPushInfo != null && !TextUtils.isEmpty(imPushInfo.getAction())) {
            // Zero means no user to look up; only a positive id set by a branch triggers the
            // lookup after the chain.
            long friendId = 0;
            // 设置内容
            item_tv_name.setText("");
            item_tv_title.setText("");
            item_tv_msg.setText("");
            item_tv_look.setText("");
            item_tv_look.setVisibility(View.GONE);
            // The name is visible by default; the inquiry form and clerk branches hide it again.
            item_tv_name.setVisibility(View.VISIBLE);
            //名片
            if (imPushInfo.getAction().equals(PushActionType.SendCard.getTypeValue())) {
                item_tv_title.setText("名片");
                item_tv_msg.setText("查看名片");
                // For a card, the user to show comes from getC(), and the title is refined later
                // once that user's friend type is known.
                friendId = imPushInfo.getC();
            } else if (imPushInfo.getAction().equals(PushActionType.SendAssitantInvite.getTypeValue())) {
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("邀请您成为助手");
                friendId = imPushInfo.getU();
            } else if (imPushInfo.getAction().equals(PushActionType.SendAssitantMoneyUpdateAuth.getTypeValue())) {
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("请求修改诊金分配比");
                friendId = imPushInfo.getU();
            } else if (imPushInfo.getAction().equals(PushActionType.EndPatientClinicsNotice.getTypeValue())) {
                //患者主动结束就诊,发送卡片详情
                item_tv_title.setText("患者已结束就诊");
                item_tv_msg.setText("请填写推荐备注");
                // Looks up the sender directly while friendId stays 0, so handleTextMessage runs
                // at once without waiting for this callback.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(message.getFrom(), imUser -> {
                    item_tv_name.setText(AppHelper.getShowName(imUser));
                    ImageHelper.setHeadImage(imUser.getHeadPortrait(), item_img);
                });
            } else if (imPushInfo.getAction().equals(PushActionType.AuthTeacherByDoctorSubmitNotice.getTypeValue())) {
                //医生接诊完成,请求审核
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("接诊结束，请求审核");
                friendId = imPushInfo.getP();
            } else if (imPushInfo.getAction().equals(PushActionType.OrderConfirmAndAuth.getTypeValue())) {
                //助手申请确认+审核
                item_tv_title.setText("助手模式");
                item_tv_name.setText("诊金确认");
                item_tv_msg.setText("请审核药方及诊金");
                friendId = imPushInfo.getP();
            } else if (imPushInfo.getAction().equals(PushActionType.FinishTeacherSendClinics.getTypeValue())) {
                //就诊完成, 查看病情诊断
                item_tv_title.setText("已完成");
                item_tv_msg.setText("查看病情诊断及药方医嘱");
                item_tv_name.setText("药方处方");
                friendId = imPushInfo.getD();
            } else if (imPushInfo.getAction().equals(PushActionType.ApplyUserHealth.getTypeValue())) {
                //申请查看就诊患者信息
                item_tv_title.setText("查看药方");
                item_tv_msg.setText("医生请求查看您的药方");
                friendId = imPushInfo.getD();
            } else if (imPushInfo.getAction().equals(PushActionType.ApplyUserHealthResult.getTypeValue())) {
                //申请查看就诊患者信息结果
                item_tv_title.setText("药方记录");
                item_tv_msg.setText("查看药方记录");
                friendId = imPushInfo.getP();
            } else if (imPushInfo.getAction().equals(PushActionType.OrderMoneyConfirm.getTypeValue())) {
                //问诊结束,金额确认
                item_tv_title.setText("问诊结束");
                item_tv_msg.setText("请填写药方及诊金");
                item_tv_name.setText("诊金确认");
                friendId = imPushInfo.getU();
            } else if (imPushInfo.getAction().equals(PushActionType.OrderAuthRemind.getTypeValue())) {
                //提醒审核
                item_tv_title.setText("提醒审核");
                item_tv_msg.setText("接诊结束，请求审核");
                friendId = imPushInfo.getP();
            } else if (imPushInfo.getAction().equals(PushActionType.OrderPayRemind.getTypeValue())) {
                //支付提醒
                item_tv_title.setText("支付提醒");
                item_tv_msg.setText("查看诊疗记录");
                friendId = imPushInfo.getU();
            } else if (imPushInfo.getAction().equals(PushActionType.InviteClinicsConsult.getTypeValue())) {
                //发起会诊
                item_tv_title.setText("专家会诊");
                item_tv_msg.setText("发起会诊，点击进入");
                friendId = imPushInfo.getU();
            } else if (imPushInfo.getAction().equals(PushActionType.DoctorPushMedicineToUser.getTypeValue())) {
                //医生推送用药
                String ot = imPushInfo.getOt();
                if (TextUtils.isEmpty(ot)) {
                    ot = "推荐用药";
                }
                item_tv_title.setText(ot);
                // The doctor wording is chosen only when HttpHelper.mBrand is non-empty and
                // contains "doctor"; a null or empty brand gets the patient wording.
                boolean isDoc = !TextUtils.isEmpty(HttpHelper.mBrand) && HttpHelper.mBrand.contains("doctor");
                item_tv_msg.setText(isDoc ? "已完成开方" : "根据您的症状，向您推荐用药");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
                // Picks the other party of the conversation: the sender for received messages and
                // the recipient for sent ones.
                String from = message.direct() == EMMessage.Direct.RECEIVE ? message.getFrom() : message.getTo();
                //自己发的消息,有主题名称时显示主题名称
                if (message.direct() == EMMessage.Direct.SEND && !TextUtils.isEmpty(imPushInfo.getPn())) {
                    item_tv_name.setText(imPushInfo.getPn());
                }
                // friendId stays 0 in this branch, so status handling runs before this lookup
                // returns and the name and avatar arrive later.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(from, imUser -> {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        //收到的消息显示医生姓名
                        item_tv_name.setText(AppHelper.getShowName(imUser));
                    } else {
                        //自己发的消息,如果主题名称为空,显示医生姓名
                        if (TextUtils.isEmpty(imPushInfo.getPn())) {
                            item_tv_name.setText(AppHelper.getShowName(imUser));
                        }
                    }
                    // The avatar is set for both directions, whatever name was chosen.
                    ImageHelper.setHeadImage(imUser.getHeadPortrait(), item_img);
                });
            } else if (imPushInfo.getAction().equals(PushActionType.SendInquiryForm.getTypeValue())) {
                //发送问诊表
                item_tv_title.setText("问诊表");
                String ot = imPushInfo.getOt();
                // The name line is hidden for inquiry forms, so only the title, message, image and
                // link show.
                item_tv_name.setVisibility(View.GONE);
                boolean isDoc = !TextUtils.isEmpty(HttpHelper.mBrand) && HttpHelper.mBrand.contains("doctor");
                // Only "initial", "add" and "update" are handled; any other getOt() value leaves
                // the message empty, the link hidden from the reset and the image unchanged.
                if ("initial".equals(ot)) {
                    item_tv_msg.setText(isDoc ? "患者已接收到问诊表，请您留意患者回复问诊表。" : "为了准确服务您的问诊，请您如实填写问诊信息。");
                    item_tv_look.setVisibility(View.GONE);
                    // The initial form has no link and uses the plain questionnaire image; the
                    // added and updated states share the "modify" image and show the details link.
                    item_img.setImageResource(R.mipmap.message_questionnaire);
                } else if ("add".equals(ot)) {
                    item_tv_msg.setText(isDoc ? "患者填写完毕，请您及时回复。" : "填写完毕，请留意医生回复。");
                    item_tv_look.setText("查看问诊表详情>");
                    item_tv_look.setVisibility(View.VISIBLE);
                    item_img.setImageResource(R.mipmap.message_questionnaire_modify);
                } else if ("update".equals(ot)) {
                    item_tv_msg.setText(isDoc ? "患者已修改问诊信息，请您留意。" : "修改完毕，请留意医生回复。");
                    item_tv_look.setText("查看问诊表详情>");
                    item_tv_look.setVisibility(View.VISIBLE);
                    item_img.setImageResource(R.mipmap.message_questionnaire_modify);
                }
            } else if (imPushInfo.getAction().equals(PushActionType.TrialSendAuthConfirm.getTypeValue())) {
                //待确认
                item_tv_title.setText("药方待确认");
                // The name reads as getPn() followed by the prescription suffix; the message line
                // is taken verbatim from getRm().
                item_tv_name.setText(String.format("%s的药方", imPushInfo.getPn()));
                item_tv_msg.setText(imPushInfo.getRm());
                item_img.setImageResource(R.mipmap.message_check_waiting);
            } else if (imPushInfo.getAction().equals(PushActionType.TrialErrorReAuth.getTypeValue())) {
                //有误
                item_tv_title.setText("审方有误");
                item_tv_name.setText(String.format("%s的药方", imPushInfo.getPn()));
                item_tv_msg.setText("已标记为有误。请您重新审核查阅。");
                item_img.setImageResource(R.mipmap.message_check_mistaken);
            } else if (imPushInfo.getAction().equals(PushActionType.TrialResultSendToPatient.getTypeValue())) {
                //审方完成
                item_tv_title.setText("审方完成");
                item_tv_name.setText(String.format("%s的药方", imPushInfo.getPn()));
                item_tv_msg.setText("审方已完成。");
                item_img.setImageResource(R.mipmap.message_check_ok);
            } else if (imPushInfo.getAction().equals(PushActionType.TrialCancelAuth.getTypeValue())) {
                //审方取消
                item_tv_title.setText("审方取消");
                item_tv_name.setText(String.format("%s的药方", imPushInfo.getPn()));
                item_tv_msg.setText("由于处方匹配不到对应的药房，本次审方已取消，请您确认。");
                item_img.setImageResource(R.mipmap.message_check_cancel);
            }  else if (imPushInfo.getAction().equals(PushActionType.TrialAutoRemind.getTypeValue())) {
                //系统催促
                item_tv_title.setText("系统审方催促");
                item_tv_name.setText(String.format("%s的审方单", imPushInfo.getPn()));
                // Unlike the other review cards, this message line comes from getM() instead of a
                // fixed text.
                item_tv_msg.setText(imPushInfo.getM());
                item_img.setImageResource(R.mipmap.message_check_mistaken);
            } else if (imPushInfo.getAction().equals(PushActionType.TrialSendRequestAuth.getTypeValue())) {
                //审方请求
                item_tv_title.setText("审方请求");
                item_tv_name.setText(String.format("%s的药方", imPushInfo.getPn()));
                item_tv_msg.setText("请您帮我审核这张药方。");
                item_img.setImageResource(R.mipmap.message_check_request);
            } else if (imPushInfo.getAction().equals(PushActionType.TrialAuthErrorRemind.getTypeValue())) {
                //审方有误
                item_tv_title.setText("审方有误");
                item_tv_name.setText(String.format("%s的药方", imPushInfo.getPn()));
                item_tv_msg.setText("已标记为有误。请您重新审核查阅。");
                item_img.setImageResource(R.mipmap.message_check_mistaken);
            } else if (imPushInfo.getAction().equals(PushActionType.TrialInvalid.getTypeValue())) {
                //处方作废
                item_tv_title.setText("处方作废");
                item_tv_name.setText(String.format("%s的药方", imPushInfo.getPn()));
                item_tv_msg.setText("由于处方匹配不到对应的药房，本方已作废。");
                item_img.setImageResource(R.mipmap.message_check_cancel);
            } else if (imPushInfo.getAction().equals(PushActionType.InviteDoctorAdd.getTypeValue())) {
                //邀请加入单位
                item_tv_title.setText("单位邀请");
                // The unit name from getGn() fills both the name line and the invitation sentence,
                // and getGl() supplies the image, with no user lookup.
                item_tv_name.setText(imPushInfo.getGn());
                item_tv_msg.setText(String.format("%s邀请您加入单位", imPushInfo.getGn()));
                ImageHelper.setHeadImage(imPushInfo.getGl(), item_img);
                item_tv_look.setText("查看详情>>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (imPushInfo.getAction().equals(PushActionType.ClerkInviteDoctorPrescripting.getTypeValue())) {
                //店员邀请开药方
                friendId = imPushInfo.getP();
                item_tv_title.setText("邀请开处方");
                item_tv_name.setVisibility(View.GONE);
                // The inviter's name in the message comes from getDn(), not from the looked-up
                // user.
                item_tv_msg.setText(String.format("%s邀请您帮他开电子处方", imPushInfo.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (imPushInfo.getAction().equals(PushActionType.ClerkRevokePrescripting.getTypeValue())) {
                //店员撤回开方
                friendId = imPushInfo.getP();
                item_tv_title.setText("撤回开处方");
                item_tv_name.setVisibility(View.GONE);
                item_tv_msg.setText(String.format("%s撤回您帮他开电子处方，详情请与店员进行联系。", imPushInfo.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (imPushInfo.getAction().equals(PushActionType.DoctorCancelPrescripting.getTypeValue())) {
                //医生取消开方
                friendId = imPushInfo.getD();
                item_tv_title.setText("取消开处方");
                item_tv_msg.setText("根据该患者情况，已取消对患者进行开处方，请选择其他医生。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (imPushInfo.getAction().equals(PushActionType.DoctorFinishPrescripting.getTypeValue())) {
                //医生完成开方
                friendId = imPushInfo.getD();
                item_tv_title.setText("完成开处方");
                item_tv_msg.setText("根据该患者情况，建议使用本方！");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (imPushInfo.getAction().equals(PushActionType.ClerkInviteAuthOrder.getTypeValue())) {
                //店员邀请审处方
                friendId = imPushInfo.getP();
                item_tv_title.setText("审处方邀请");
                item_tv_name.setVisibility(View.GONE);
                item_tv_msg.setText(String.format("%s邀请您帮他审电子处方", imPushInfo.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (imPushInfo.getAction().equals(PushActionType.ClerkRevokeAuthOrder.getTypeValue())) {
                //店员撤回审处方
                friendId = imPushInfo.getP();
                item_tv_title.setText("撤回审处方");
                item_tv_name.setVisibility(View.GONE);
                item_tv_msg.setText(String.format("%s撤回您帮他审电子处方，详情请与店员进行联系。", imPushInfo.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (imPushInfo.getAction().equals(PushActionType.DoctorCancelAuthOrder.getTypeValue())) {
                //医生取消审处方
                friendId = imPushInfo.getD();
                item_tv_title.setText("审处方取消");
                item_tv_msg.setText("根据该患者情况，已取消对患者进行审处方，请选择其他药师。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (imPushInfo.getAction().equals(PushActionType.DoctorPassAuthOrder.getTypeValue())) {
                //处方审核通过
                friendId = imPushInfo.getD();
                item_tv_title.setText("处方审核通过");
                item_tv_msg.setText("根据该患者情况，已审核通过，请查看电子处方。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (imPushInfo.getAction().equals(PushActionType.DoctorNoPassAuthOrder.getTypeValue())) {
                //处方审核不通过
                friendId = imPushInfo.getD();
                item_tv_title.setText("处方审核不通过");
                item_tv_msg.setText("根据该患者情况，审核不通过。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            }
            // Zero or negative ids, including every branch that never assigns one, skip the lookup
            // and handle status immediately.
            if (friendId <= 0) {
                handleTextMessage();
            } else{
                // Loads the user by id; for example, SendCard leaves the name empty so the user's
                // display name is shown, while OrderConfirmAndAuth has already set its own name
                // text, which is kept.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(friendId, imUser -> {
                    if (TextUtils.isEmpty(item_tv_name.getText().toString())) {
                        item_tv_name.setText(AppHelper.getShowName(imUser));
                    }
                    ImageHelper.setHeadImage(imUser.getHeadPortrait(), item_img);
                    //名片
                    if (imPushInfo.getAction().equals(PushActionType.SendCard.getTypeValue())) {
                        if (imUser.getFriendType().equals(FriendType.Doctor.getTypeValue())) {
                            item_tv_title.setText("医生名片");
                        } else {
                            item_tv_title.setText("患者名片");
                        }
                    }
                    // On this path, send status and read acknowledgement are handled only after
                    // the lookup callback runs.
                    handleTextMessage();
                });
            }
        } else {
            handleTextMessage();
        }
    }

    /**
     * Shared by every path of onSetUpView: sent messages get the status view and progress bar
     * updated, and received messages get a read acknowledgement.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) { // 发送消息
            // Registers the send callback before reading the status, so later status changes are
            // reported back to this row.
            setMessageSendCallback();
            // CREATE and FAIL show the status view, INPROGRESS shows only the progress bar,
            // SUCCESS hides both, and other states leave the views untouched.
            switch (message.status()) {
                case CREATE: // 新建消息
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS: // 发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // 接收消息
            sendReadAck(message);
        }
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the adapter instead of rebinding just this row.
        adapter.notifyDataSetChanged();
    }

    /**
     * A tap on this bubble takes no action within this row.
     */
    @Override
    protected void onBubbleClick() {

    }
}

/*
 * Renders a chat message as a card row that has a title, a message line, an image and an optional
 * "look" link with a divider. The inflated layout depends on message direction. onSetUpView first
 * shows the text body with emoji spans. If the message carries extension info with an action, it
 * clears the card and picks its content from a long chain of action comparisons. Many branches
 * record an id that, when positive, starts an asynchronous friend lookup to load an avatar, and
 * handleTextMessage then runs inside that callback. Otherwise handleTextMessage runs at once,
 * updating send progress and status views for sent messages or sending a read acknowledgement for
 * received ones.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.text.Html;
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
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * Depends on the base row for inflater, context, message, adapter, progressBar and statusView. The
 * finds in onFindViewById only succeed after onInflatView has added one of the card layouts to
 * this view.
 */
public class EaseChatRowNewCard extends EaseChatRow{

    /**
     * Card views are filled per action in onSetUpView. item_tv_look and item_line are hidden at
     * the start of every action branch and shown again only by the branches that need a link.
     */
    private TextView item_tv_title;
    private ImageView item_img;
    private TextView item_tv_msg;
    private TextView item_tv_look;
    private View item_line;

    /**
     * Passes everything to the base row and keeps no state of its own beyond the view fields.
     */
    public EaseChatRowNewCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Received messages use the received card layout and sent ones the sent card layout. Both
        // layouts must define every id looked up below, or the setText calls that follow fail on a
        // null view.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_card2
                : R.layout.ease_row_sent_card2,this);
    }

    @Override
    protected void onFindViewById() {
        item_tv_title = findViewById(R.id.item_tv_title);
        item_img = findViewById(R.id.item_img);
        item_tv_msg = findViewById(R.id.item_tv_msg);
        item_tv_look = findViewById(R.id.item_tv_look);
        item_line = findViewById(R.id.item_line);
        // Blanks the title and message so nothing is shown before onSetUpView assigns content.
        item_tv_title.setText("");
        item_tv_msg.setText("");
    }

    /***
     * 设置消息的布局内容
     */
    @Override
    public void onSetUpView() {
        // The cast assumes a text body, so a message with any other body type throws
        // ClassCastException here.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Converts emoji codes in the body into image spans. The title keeps this text only when
        // no action is present.
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        item_tv_title.setText(span, TextView.BufferType.SPANNABLE);
        // Null info or an empty action skips the whole card logic and leaves the plain emoji text
        // as the title.
        IMPushInfo info = ChatMessageHelper.getExtMessageInfo(message);
        if(info != null && !TextUtils.isEmpty(info.getAction())){
            // Resets every text and hides the link and divider. If the action matches none of the
            // branches below, the card therefore stays blank, userId stays 0, and only
            // handleTextMessage runs.
            item_tv_title.setText("");
            item_tv_msg.setText("");
            item_tv_look.setText("");
            item_tv_look.setVisibility(GONE);
            item_line.setVisibility(GONE);
            // 0 means no avatar lookup. Each branch may overwrite it from one of the info's id
            // getters, and the branch alone decides which getter.
            long userId = 0;
            // Actions are compared with String.equals against each enum's type value, and the
            // first branch that matches wins.
            if(info.getAction().equals(PushActionType.SendCard.getTypeValue())){//名片
                item_tv_title.setText("名片");
                item_tv_msg.setText("查看名片");
                userId = info.getC();
            }else if(info.getAction().equals(PushActionType.SendAssitantInvite.getTypeValue())){//邀请成为助手
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("邀请您成为助手");
                userId = info.getU();
            }else if(info.getAction().equals(PushActionType.SendAssitantMoneyUpdateAuth.getTypeValue())){//诊金比例修改权限
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("请求修改诊金分配比");
                userId = info.getU();
            }else if(info.getAction().equals(PushActionType.EndPatientClinicsNotice.getTypeValue())){//推荐
                item_tv_title.setText("患者已结束就诊");
                item_tv_msg.setText("请填写推荐备注");
                // This branch looks the avatar up by the sender's account string instead of an id.
                // userId stays 0, so handleTextMessage runs right away while the avatar loads
                // separately.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(message.getFrom(), member -> {
                    ImageHelper.setHeadImage(member.getHeadPortrait(),item_img);
                });
            }else if(info.getAction().equals(PushActionType.AuthTeacherByDoctorSubmitNotice.getTypeValue())) {//接诊结束通知
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("接诊结束，请求审核");
                userId = info.getP();
            }else if(info.getAction().equals(PushActionType.OrderConfirmAndAuth.getTypeValue())) {
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("请审核药方及诊金");
                userId = info.getP();
            }else if(info.getAction().equals(PushActionType.FinishTeacherSendClinics.getTypeValue())) {//待审核结束通知
                item_tv_title.setText("已完成");
                item_tv_msg.setText("查看病情诊断及药方医嘱");
                userId = info.getD();
            }else if(info.getAction().equals(PushActionType.ApplyUserHealth.getTypeValue())){//医生请求查看药方
                item_tv_title.setText("查看药方");
                item_tv_msg.setText("医生请求查看您的药方");
                userId = info.getD();
            }else if(info.getAction().equals(PushActionType.ApplyUserHealthResult.getTypeValue())){//查看药方回执
                item_tv_title.setText("药方记录");
                item_tv_msg.setText("查看药方记录");
                userId = info.getP();
            }else if(info.getAction().equals(PushActionType.OrderMoneyConfirm.getTypeValue())) {//审核完成药方信息确认
                item_tv_title.setText("问诊结束");
                item_tv_msg.setText("请填写药方及诊金");
                userId = info.getU();
            }
            else if(info.getAction().equals(PushActionType.OrderAuthRemind.getTypeValue())) {
                item_tv_title.setText("提醒审核");
                item_tv_msg.setText("接诊结束，请求审核");
                userId = info.getP();
            }
            else if(info.getAction().equals(PushActionType.OrderPayRemind.getTypeValue())) {
                item_tv_title.setText("支付提醒");
                item_tv_msg.setText("查看诊疗记录");
                userId = info.getU();
            }
            else if(info.getAction().equals(PushActionType.InviteClinicsConsult.getTypeValue())){
                item_tv_title.setText("专家会诊");
                item_tv_msg.setText("发起会诊，点击进入");
                userId = info.getU();
            }
            else if(info.getAction().equals(PushActionType.DoctorPushMedicineToUser.getTypeValue())){
                // The title comes from getOt, falling back to a fixed label when that is null or
                // empty.
                String title = info.getOt();
                if(TextUtils.isEmpty(title)){
                    title = "推荐用药";
                }
                item_tv_title.setText(title);
                boolean isDoctor = false;
                // A null or empty brand, or one without "doctor", selects the patient wording on
                // the next line.
                if(!TextUtils.isEmpty(HttpHelper.mBrand) && HttpHelper.mBrand.contains("doctor")){
                    isDoctor = true;
                }
                item_tv_msg.setText(isDoctor ? "已完成开方" : "根据您的症状，向您推荐用药");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);

                // Loads the avatar of the other party: the sender for received messages and the
                // recipient for sent ones.
                String account = message.direct() == EMMessage.Direct.RECEIVE ? message.getFrom() : message.getTo();
                if(message.direct() == EMMessage.Direct.SEND){
                    TextUtils.isEmpty(info.getPn());
                }
                NewFriendHelper.getInstance().getFriendByLocalOrServer(account, member -> {
                    ImageHelper.setHeadImage(member.getHeadPortrait(),item_img);
                });
            }
            else if(info.getAction().equals(PushActionType.SendInquiryForm.getTypeValue())){//问诊表信息
                // A null getIm produces a short card chosen by the getOt type. Otherwise a detail
                // card is built from the getIm fields.
                if(info.getIm() == null){
                    item_tv_title.setText("问诊表");
                    // Null becomes "" so the equals checks below cannot throw. A type other than
                    // initial, add or update leaves the message empty and the link hidden, as
                    // reset above.
                    String type = TextUtils.isEmpty(info.getOt()) ? "" : info.getOt();
                    boolean isDoctor = false;
                    if(!TextUtils.isEmpty(HttpHelper.mBrand) && HttpHelper.mBrand.contains("doctor")){
                        isDoctor = true;
                    }
                    // Each type sets wording for both roles, its own image, and whether the detail
                    // link and divider appear.
                    if(type.equals("initial")){//初始发送
                        item_tv_msg.setText(isDoctor ? "患者已接收到问诊表，请您留意患者回复问诊表。" : "为了准确服务您的问诊，请您如实填写问诊信息。");
                        item_tv_look.setVisibility(GONE);
                        item_line.setVisibility(GONE);
                        item_img.setImageResource(R.mipmap.message_questionnaire);
                    }else if(type.equals("add")){//患者填写完毕
                        item_tv_msg.setText(isDoctor ? "患者填写完毕，请您及时回复。" : "填写完毕，请留意医生回复。");
                        item_tv_look.setText("查看问诊表详情>");
                        item_tv_look.setVisibility(VISIBLE);
                        item_line.setVisibility(VISIBLE);
                        item_img.setImageResource(R.mipmap.message_questionnaire_modify);
                    }else if(type.equals("update")){//患者修改
                        item_tv_msg.setText(isDoctor ? "患者已修改问诊信息，请您留意。" : "修改完毕，请留意医生回复。");
                        item_tv_look.setText("查看问诊表详情>");
                        item_tv_look.setVisibility(VISIBLE);
                        item_line.setVisibility(VISIBLE);
                        item_img.setImageResource(R.mipmap.message_questionnaire_modify);
                    }
                }else{//填写详情
                    String from = message.getFrom();
                    // This is an exact match, unlike the contains check used elsewhere. A brand
                    // such as "doctor_x" counts as a doctor in the other branches but not here.
                    boolean isDoctor = HttpHelper.getBrand().equals("doctor");
                    item_tv_look.setVisibility(GONE);
                    item_line.setVisibility(GONE);
                    // Compares the sender with the logged-in user's IM account to decide which
                    // side of the exchange this row shows.
                    if(from.equals(DataHelper.getInstance().getUserBaseInfo().getIMAccess())) {//自己发出的，标题就给别人的信息
                        item_tv_title.setText(info.getFt());
                        // Own messages take their title from getFt and received ones from getTt.
                        // The two images swap with the role, and the detail link is shown only to
                        // a patient on their own message or to a doctor on a received one.
                        item_img.setImageResource(isDoctor ? R.mipmap.message_questionnaire_inqlist_send : R.mipmap.message_questionnaire_modify);

                        if(!isDoctor){
                            item_tv_look.setVisibility(VISIBLE);
                            item_line.setVisibility(VISIBLE);
                            item_tv_look.setText("查看问诊信息");
                        }

                    }else {//别人发给你的
                        item_tv_title.setText(info.getTt());
                        item_img.setImageResource(isDoctor ? R.mipmap.message_questionnaire_modify : R.mipmap.message_questionnaire_inqlist_send);
                        if(isDoctor){
                            item_tv_look.setVisibility(VISIBLE);
                            item_line.setVisibility(VISIBLE);
                            item_tv_look.setText("查看问诊详情");
                        }
                    }
                    // Builds HTML text. For example, name "Li", sex "F", age "30" and description
                    // "cough" give "Li F 30 <br/>cough", which shows as two lines. Sex and age are
                    // appended only when a name is present.
                    StringBuilder sb = new StringBuilder();

                    if(!TextUtils.isEmpty(info.getIm().getName())){
                        sb.append(info.getIm().getName()).append(" ");
                        if(!TextUtils.isEmpty(info.getIm().getSex())){
                            sb.append(info.getIm().getSex()).append(" ");
                        }
                        if(!TextUtils.isEmpty(info.getIm().getAge())){
                            sb.append(info.getIm().getAge()).append("");
                        }
                        sb.append("<br/>");
                    }

                    if(!TextUtils.isEmpty(info.getIm().getDesc())){
                        sb.append(info.getIm().getDesc());
                    }

                    // Html.fromHtml parses the whole string, so markup inside the name or
                    // description is interpreted as well.
                    item_tv_msg.setText(Html.fromHtml(sb.toString()));
                }
            }
            else if(info.getAction().equals(PushActionType.TrialSendAuthConfirm.getTypeValue())){
                // The review branches set a fixed icon from resources and no link, and leave
                // userId at 0, so no avatar lookup follows.
                item_tv_title.setText("药方待确认");
                item_tv_msg.setText(info.getRm());
                item_img.setImageResource(R.mipmap.message_check_waiting);
            }else if(info.getAction().equals(PushActionType.TrialErrorReAuth.getTypeValue())){
                item_tv_title.setText("审方有误");
                item_tv_msg.setText("已标记为有误。请您重新审核查阅。");
                item_img.setImageResource(R.mipmap.message_check_mistaken);
            }else if(info.getAction().equals(PushActionType.TrialResultSendToPatient.getTypeValue())){
                item_tv_title.setText("审方完成");
                item_tv_msg.setText("审方已完成。");
                item_img.setImageResource(R.mipmap.message_check_ok);
            }else if(info.getAction().equals(PushActionType.TrialCancelAuth.getTypeValue())){
                item_tv_title.setText("审方取消");
                item_tv_msg.setText("由于处方匹配不到对应的药房，本次审方已取消，请您确认。");
                item_img.setImageResource(R.mipmap.message_check_cancel);
            }else if(info.getAction().equals(PushActionType.TrialAutoRemind.getTypeValue())){
                item_tv_title.setText("系统审方催促");
                item_tv_msg.setText(info.getM());
                item_img.setImageResource(R.mipmap.message_check_mistaken);
            }else if(info.getAction().equals(PushActionType.TrialSendRequestAuth.getTypeValue())){
                item_tv_title.setText("审方请求");
                item_tv_msg.setText("请您帮我审核这张药方。");
                item_img.setImageResource(R.mipmap.message_check_request);
            }
            else if(info.getAction().equals(PushActionType.TrialAuthErrorRemind.getTypeValue())){
                item_tv_title.setText("审方有误");
                item_tv_msg.setText("已标记为有误。请您重新审核查阅。");
                item_img.setImageResource(R.mipmap.message_check_mistaken);
            }
            else if(info.getAction().equals(PushActionType.TrialInvalid.getTypeValue())){
                item_tv_title.setText("处方作废");
                item_tv_msg.setText("由于处方匹配不到对应的药房，本方已作废。");
                item_img.setImageResource(R.mipmap.message_check_cancel);
            }
            else if(info.getAction().equals(PushActionType.InviteDoctorAdd.getTypeValue())){//单位邀请
                item_tv_title.setText("单位邀请");
                // Inserts the name from getGn into the invitation text and loads the image from
                // getGl through the head-image helper. userId stays 0.
                item_tv_msg.setText(String.format("%s邀请您加入单位",info.getGn()));
                ImageHelper.setHeadImage(info.getGl(), item_img);
                item_tv_look.setText("查看详情>>");
                item_tv_look.setVisibility(VISIBLE);
            }
            else if(info.getAction().equals(PushActionType.ClerkInviteDoctorPrescripting.getTypeValue())){
                // The prescription invite, revoke, cancel, finish and review branches share the
                // same link text. They differ only in wording and in whether the id comes from
                // getP or getD.
                userId = info.getP();
                item_tv_title.setText("邀请开处方");
                item_tv_msg.setText(String.format("%s邀请您帮他开电子处方",info.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);
            }else if(info.getAction().equals(PushActionType.ClerkRevokePrescripting.getTypeValue())){
                userId = info.getP();
                item_tv_title.setText("撤回开处方");
                item_tv_msg.setText(String.format("%s撤回您帮他开电子处方，详情请与店员进行联系。",info.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);
            }else if(info.getAction().equals(PushActionType.DoctorCancelPrescripting.getTypeValue())){//医生拒绝开处方
                userId = info.getD();
                item_tv_title.setText("取消开处方");
                item_tv_msg.setText("根据该患者情况，已取消对患者进行开处方，请选择其他医生。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);
            }else if(info.getAction().equals(PushActionType.DoctorFinishPrescripting.getTypeValue())){//医生完成开处方
                userId = info.getD();
                item_tv_title.setText("完成开处方");
                item_tv_msg.setText("根据该患者情况，建议使用本方！");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);
            }else if(info.getAction().equals(PushActionType.ClerkInviteAuthOrder.getTypeValue())){//审处方邀请
                userId = info.getP();
                item_tv_title.setText("审处方邀请");
                item_tv_msg.setText(String.format("%s邀请您帮他审电子处方",info.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);
            }else if(info.getAction().equals(PushActionType.ClerkRevokeAuthOrder.getTypeValue())){
                userId = info.getP();
                item_tv_title.setText("撤回审处方");
                item_tv_msg.setText(String.format("%s撤回您帮他审电子处方，详情请与店员进行联系。",info.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);
            }else if(info.getAction().equals(PushActionType.DoctorCancelAuthOrder.getTypeValue())){
                userId = info.getD();
                item_tv_title.setText("审处方取消");
                item_tv_msg.setText("根据该患者情况，已取消对患者进行审处方，请选择其他药师。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);
            }else if(info.getAction().equals(PushActionType.DoctorPassAuthOrder.getTypeValue())){
                userId = info.getD();
                item_tv_title.setText("处方审核通过");
                item_tv_msg.setText("根据该患者情况，已审核通过，请查看电子处方。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);
            }
            else if(info.getAction().equals(PushActionType.DoctorNoPassAuthOrder.getTypeValue())){
                userId = info.getD();
                item_tv_title.setText("处方审核不通过");
                item_tv_msg.setText("根据该患者情况，审核不通过。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(VISIBLE);
            }
            // The lambda below needs a final copy because userId is reassigned in the branches.
            final long uid = userId;

            // Zero or negative ids skip the friend lookup and finish the row immediately.
            if(uid <= 0){
                handleTextMessage();
            }else{
                // Sets the avatar and, for contact cards only, retitles the card by the friend's
                // type. handleTextMessage is called only from this callback, so the send-status
                // and read-ack handling wait until the lookup completes.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(uid,member -> {
                    ImageHelper.setHeadImage(member.getHeadPortrait(),item_img);
                    if(info.getAction().equals(PushActionType.SendCard.getTypeValue())){
                        // A friend whose type equals the doctor value gets the doctor-card title,
                        // and any other type gets the patient-card title.
                        if(member.getFriendType().equals(FriendType.Doctor.getTypeValue())){
                            item_tv_title.setText("医生名片");
                        }else{
                            item_tv_title.setText("患者名片");
                        }
                    }
                    handleTextMessage();
                });
            }



        }else{
            handleTextMessage();
        }
    }

    /**
     * handle text message
     */
    protected void handleTextMessage() {
        // Sent messages show their delivery state, and received ones are acknowledged instead.
        if (message.direct() == EMMessage.Direct.SEND) {
            // Registers the base row's send callback so that later status changes of this message
            // reach the row.
            setMessageSendCallback();
            switch (message.status()) {
                // A created but unsent message shows the status view without a spinner, the same
                // as a failed one.
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                // While sending, only the spinner shows. A status outside these four cases leaves
                // both views as they were.
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Sends a read acknowledgement for received messages each time this method runs.
            sendReadAck(message);
        }
    }

    /**
     * Taps on the card bubble are ignored in this row.
     */
    @Override
    protected void onBubbleClick() {
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the adapter instead of only this row.
        adapter.notifyDataSetChanged();
    }
}

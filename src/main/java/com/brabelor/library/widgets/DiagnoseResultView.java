/*
 * A compound view that shows a clinic order's diagnosis: an avatar plus two texts, a condition
 * note and a conclusion. setDiagnoseByDoctor takes the avatar from a supplied FriendMember and
 * fills the texts from the order's results. setDiagnoseByPatient fetches the doctor's avatar
 * through a callback and picks the texts by order state. It shows real results only for a finished
 * order and a status prompt otherwise. Both methods set both texts on every path, so reusing the
 * view for another order does not leave the earlier order's text.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.enums.ClinicsUserType;
import com.brabelor.library.model.enums.ConditionDiagnoseType;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.List;

public class DiagnoseResultView extends RelativeLayout {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ImageView item_img;
    private TextView item_tv_condition;
    private TextView item_tv_conclusion;

    /**
     * defStyleAttr is not passed on. This constructor delegates to the two-argument one, which
     * inflates the layout.
     */
    public DiagnoseResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public DiagnoseResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DiagnoseResultView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * This must run before either setter, because the three child views are looked up only here,
     * after the layout is inflated into this view.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.item_diagnose_result, this);
        item_img = findViewById(R.id.item_img);
        item_tv_condition = findViewById(R.id.item_tv_condition);
        item_tv_conclusion = findViewById(R.id.item_tv_conclusion);
    }

    /**
     * 重置显示界面,医生端
     */
    public void setDiagnoseByDoctor(ClinicsOrderInfo orderInfo, FriendMember friendMember) {
        ImageHelper.setHeadImage(friendMember.getHeadPortrait(), item_img);
        // The placeholder is set first. A result replaces it only when its type matches and its
        // word is non-empty, so missing or blank entries leave the placeholder.
        item_tv_condition.setText(mContext.getString(R.string.str_null_once));
        item_tv_conclusion.setText(mContext.getString(R.string.str_null_once));
        if (orderInfo.getResult() != null && orderInfo.getResult().size() > 0) {
            // If several results share a type, the last non-empty one wins, because each match
            // overwrites the text.
            for (ClinicsOrderResult result : orderInfo.getResult()) {
                if (result.getContentType().equals(ConditionDiagnoseType.ConditionRemark.getType())) {
                    if (!TextUtils.isEmpty(result.getContent().getWord())) {
                        item_tv_condition.setText(result.getContent().getWord());
                    }
                } else if (result.getContentType().equals(ConditionDiagnoseType.DiagnoseResult.getType())) {
                    if (!TextUtils.isEmpty(result.getContent().getWord())) {
                        item_tv_conclusion.setText(result.getContent().getWord());
                    }
                }
            }
        }
    }


    /**
     * 重置显示界面
     */
    public void setDiagnoseByPatient(ClinicsOrderInfo orderInfo) {
        // Zero means no doctor of that type was found in the order.
        long teacherNumber = 0;
        long doctorNumber = 0;
        for (OrderDoctorInfo info : orderInfo.getDoctor()) {
            if (info.getDoctorType().equals(ClinicsUserType.Teacher.getType())) {
                teacherNumber = info.getUserNumber();
            } else if (info.getDoctorType().equals(ClinicsUserType.Doctor.getType())) {
                doctorNumber = info.getUserNumber();
            }
        }
        // The teacher takes precedence. For example, teacher 0 and doctor 1234 gives 1234, while
        // teacher 56 and doctor 1234 gives 56.
        long doctorId = teacherNumber > 0 ? teacherNumber : doctorNumber;
        // The avatar is set inside a callback, possibly after this method returns. The texts below
        // are set immediately.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(doctorId, member -> ImageHelper.setHeadImage(member.getHeadPortrait(), item_img));
        String state = orderInfo.getOrderState();
        // With an empty state both texts show the placeholder and the result list is not examined.
        if (TextUtils.isEmpty(state)) {
            item_tv_condition.setText(mContext.getString(R.string.str_null_once));
            item_tv_conclusion.setText(mContext.getString(R.string.str_null_once));
        } else {
            List<ClinicsOrderResult> result = orderInfo.getResult();
            // Only a finished order shows its actual results; every other state shows a prompt
            // instead.
            if (state.equals(OrderState.Finish.getState())) {
                if (result == null || result.size() == 0) {
                    item_tv_condition.setText(mContext.getString(R.string.str_null_once));
                    item_tv_conclusion.setText(mContext.getString(R.string.str_null_once));
                } else {
                    // The texts are reset before the loop, so a type with no non-empty word keeps
                    // the placeholder.
                    item_tv_condition.setText(mContext.getString(R.string.str_null_once));
                    item_tv_conclusion.setText(mContext.getString(R.string.str_null_once));
                    for (ClinicsOrderResult info : result) {
                        if (info.getContentType().equals(ConditionDiagnoseType.ConditionRemark.getType())) {
                            if (!TextUtils.isEmpty(info.getContent().getWord())) {
                                item_tv_condition.setText(info.getContent().getWord());
                            }
                        } else if (info.getContentType().equals(ConditionDiagnoseType.DiagnoseResult.getType())) {
                            if (!TextUtils.isEmpty(info.getContent().getWord())) {
                                item_tv_conclusion.setText(info.getContent().getWord());
                            }
                        }
                    }
                }
            } else if (state.equals(OrderState.WaitAuth.getState())) {
                // Orders waiting for authorization choose between two prompts depending on
                // isPublicAide.
                if (orderInfo.isPublicAide()) {
                    item_tv_condition.setText(mContext.getString(R.string.str_doctor_auth_look));
                    item_tv_conclusion.setText(mContext.getString(R.string.str_doctor_auth_look));
                } else {
                    item_tv_condition.setText(mContext.getString(R.string.str_doctor_do_look));
                    item_tv_conclusion.setText(mContext.getString(R.string.str_doctor_do_look));
                }
            } else if (state.equals(OrderState.End.getState())) {
                item_tv_condition.setText(mContext.getString(R.string.str_doctor_do_look));
                item_tv_conclusion.setText(mContext.getString(R.string.str_doctor_do_look));
            } else {
                // Any other non-empty state, not matched above, gets the pay prompt.
                item_tv_condition.setText(mContext.getString(R.string.str_pay_can_look));
                item_tv_conclusion.setText(mContext.getString(R.string.str_pay_can_look));
            }
        }
    }
}

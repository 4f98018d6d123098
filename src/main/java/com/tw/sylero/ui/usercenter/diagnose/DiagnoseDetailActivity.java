/*
 * Shows the details of one consultation order. process calls initDiagnoseDetail, which reads the
 * order ID from the launching intent, sets up the assistant-doctor list and then calls initData.
 * initData fetches the order, and its callback fills the doctor title, state text, money
 * breakdown, description, list and buttons, and stores the order in mOrderInfo. The two action
 * buttons later read mOrderInfo. When a launched screen returns result code 118 or 299, this
 * screen reloads and hands the same code back to its caller.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.DashedLine;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.ApplyInterveneActivity;
import com.tw.sylero.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.ClinicsUserType;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.ClinicsOrderMoneyDetailView;

import java.util.List;

public class DiagnoseDetailActivity extends BaseActivity {

    @BindView(R.id.layout_scrollview)
    ScrollView layout_scrollview;
    @BindView(R.id.layout_listview)
    ListView layout_listview;
    @BindView(R.id.layout_tv_name)
    TextView layout_tv_name;
    @BindView(R.id.layout_tv_state)
    TextView layout_tv_state;
    @BindView(R.id.layout_order_money_detail_view)
    ClinicsOrderMoneyDetailView layout_order_money_detail_view;
    @BindView(R.id.layout_tv_desc)
    TextView layout_tv_desc;
    @BindView(R.id.layout_btn_apply_for_intervene)
    Button layout_btn_apply_for_intervene;
    @BindView(R.id.layout_btn_pay_notify)
    Button layout_btn_pay_notify;
    @BindView(R.id.layout_line_dash)
    DashedLine layout_line_dash;

    /**
     * Set only by the initData callback; read by the title builder and both button handlers, so
     * those handlers need a completed load.
     */
    private ClinicsOrderInfo mOrderInfo;
    /**
     * Parsed from the "Key_Params" intent extra and required to be positive.
     */
    private long mOrderID;
    /**
     * Holds at most one row, the assistant doctor, which setOrderDoctorList adds.
     */
    private QuickAdapter<OrderDoctorInfo> mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_diagnose_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both buttons share mDoubleClickListener; setOnDoubleClickListener below tells them apart
        // by view ID.
        layout_btn_apply_for_intervene.setOnClickListener(mDoubleClickListener);
        layout_btn_pay_notify.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDiagnoseDetail();
    }

    /**
     * Packs the order ID under "Key_Params", the same key initDiagnoseDetail reads back.
     */
    public static Bundle setBundle(long orderID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", orderID);
        return bundle;
    }

    private void initDiagnoseDetail() {
        // A missing extra yields the default 0, which the check below rejects.
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // Any ID of zero or less stops the screen with an exception carrying the localized
        // parameter-error text.
        if (mOrderID <= 0) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // Each row shows the assistant doctor, with rate and money hidden, a fixed assistant label
        // and a fixed note.
        mAdapter = new QuickAdapter<OrderDoctorInfo>(this, R.layout.item_medical_fee) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDoctorInfo orderDoctorInfo) {
                ImageView imageView = helper.getView(R.id.item_img);
                // The friend lookup can answer after convert has returned. Its callback sets the
                // avatar and uses the friend's display name only when the order has no true name.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(orderDoctorInfo.getUserNumber(), friendMember -> {
                    ImageHelper.setHeadImage(friendMember.getHeadPortrait(), imageView);
                    helper.setText(R.id.item_tv_name, TextUtils.isEmpty(orderDoctorInfo.getTrueName()) ?
                            AppHelper.getShowName(friendMember) : orderDoctorInfo.getTrueName());
                });
                // Sets a known name at once so the row has text while the lookup is pending.
                if (!TextUtils.isEmpty(orderDoctorInfo.getTrueName())) {
                    helper.setText(R.id.item_tv_name, orderDoctorInfo.getTrueName());
                }
                helper.setVisible(R.id.item_tv_rate, false);
                helper.setVisible(R.id.item_tv_money, false);
                helper.setText(R.id.item_tv_left, AppHelper.getStringLine("助手"));
                helper.setBackgroundRes(R.id.item_tv_left, R.drawable.button_yellow_right);
                helper.setText(R.id.item_tv_type, "本次问诊由助手医生代为接诊");
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        AGViewUtil.disableAutoScrollToBottom(layout_scrollview);
        initData();
    }

    private void initData() {
        // Also called from onActivityResult to reload; each response replaces every displayed
        // value.
        ServiceFactory.getInstance().getRxCLinicsHttp().getOrderClinics(mOrderID,
                new ProgressSubscriber<>(mOrderInfo -> {
                    // The lambda parameter shadows the field, so it is stored explicitly before
                    // showMainDoctorTitle, which reads the field.
                    this.mOrderInfo = mOrderInfo;
                    showMainDoctorTitle();
                    layout_tv_state.setText(mOrderInfo.getOrderState());
                    layout_order_money_detail_view.setOrderMoneyDetailData(mOrderInfo, mOrderInfo.getPrice());
                    setOrderDoctorList(mOrderInfo);
                    // Fills the {0}, {1} and {2} placeholders with the order ID and the receive
                    // start and end times, each as yyyy-MM-dd HH:mm:ss. For example, order 42 puts
                    // "42" where {0} stood.
                    String desc = getString(R.string.str_diagnose_detail_format_patient).replace("{0}",
                            String.valueOf(mOrderID)).replace("{1}",
                            DateUtil.formatDateString(mOrderInfo.getReceiveBeginDate(), "yyyy-MM-dd HH:mm:ss"))
                            .replace("{2}", DateUtil.formatDateString(mOrderInfo.getReceiveEndDate(), "yyyy-MM-dd HH:mm:ss"));
                    layout_tv_desc.setText(desc);
                    // Runs after the state text is set, and it receives that text view along with
                    // both buttons, so it can change all three.
                    OrderHelper.getInstance().setOrderStateView(getApplicationContext(), mOrderInfo,
                            layout_btn_apply_for_intervene, layout_btn_pay_notify, layout_tv_state);
                    // A finished order hides the intervene button, whatever setOrderStateView
                    // chose for it.
                    if (mOrderInfo.getOrderState().equals(OrderState.Finish.getState())) {
                        layout_btn_apply_for_intervene.setVisibility(View.GONE);
                    }
                }, mContext, mDialog));
    }

    private void setOrderDoctorList(ClinicsOrderInfo mOrderInfo) {
        List<OrderDoctorInfo> doctor = mOrderInfo.getDoctor();
        // Clears the list and hides the dashed line first, so a reload never keeps stale rows.
        mAdapter.clear();
        layout_line_dash.setVisibility(View.GONE);
        // With no doctors, the title is blanked here, because showMainDoctorTitle returns early on
        // a null list without touching it.
        if (doctor == null || doctor.size() == 0) {
            layout_tv_name.setText("");
            return;
        }
        OrderDoctorInfo orderDoctorInfo = OrderHelper.getInstance().getAssistantDoctor(mOrderInfo);
        // The assistant row and its dashed separator appear only when OrderHelper finds an
        // assistant and the order is flagged isPublicAide.
        if (orderDoctorInfo != null && mOrderInfo.isPublicAide()) {
            layout_line_dash.setVisibility(View.VISIBLE);
            mAdapter.add(orderDoctorInfo);
        }
    }

    /**
     * Picks the Teacher-type doctor, or else the Doctor-type one, comparing types without regard
     * to case. If several doctors share a type, the last one in the list wins.
     */
    private void showMainDoctorTitle() {
        if (mOrderInfo.getDoctor() == null) return;
        OrderDoctorInfo trueInfo = null;
        OrderDoctorInfo doctorInfo = null;
        for (OrderDoctorInfo info : mOrderInfo.getDoctor()) {
            if (info.getDoctorType().equalsIgnoreCase(ClinicsUserType.Teacher.getType())) {
                trueInfo = info;
            } else if (info.getDoctorType().equalsIgnoreCase(ClinicsUserType.Doctor.getType())) {
                doctorInfo = info;
            }
        }
        // Falls back to the Doctor entry; with neither type present, the title is left unchanged.
        if (trueInfo == null) trueInfo = doctorInfo;
        if (trueInfo == null) return;
        // Without a true name, the friend's display name is fetched, written into the order's
        // doctor record and shown when the callback runs.
        if (TextUtils.isEmpty(trueInfo.getTrueName())) {
            // A separate copy is needed because trueInfo is reassigned above, and a lambda can
            // capture only effectively final locals.
            OrderDoctorInfo finalTrueInfo = trueInfo;
            NewFriendHelper.getInstance().getFriendByLocalOrServer(trueInfo.getUserNumber(),
                    friendMember -> {
                        finalTrueInfo.setTrueName(AppHelper.getShowName(friendMember));
                        showDoctorNameTitle(finalTrueInfo);
                    });
        } else {
            showDoctorNameTitle(trueInfo);
        }
    }

    /**
     * Builds "scope | name". Scope A with name B gives "A | B", scope alone gives "A | ", and with
     * both empty the title is blank.
     */
    private void showDoctorNameTitle(OrderDoctorInfo mainDoctorInfo) {
        StringBuffer title = new StringBuffer();
        if (!TextUtils.isEmpty(mainDoctorInfo.getLicensedScope())) {
            title.append(mainDoctorInfo.getLicensedScope()).append(" | ");
        }
        if (!TextUtils.isEmpty(mainDoctorInfo.getTrueName())) {
            title.append(mainDoctorInfo.getTrueName());
        }
        layout_tv_name.setText(title.toString());
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()) {
            case R.id.layout_btn_apply_for_intervene:
                applyIntervene();
                break;
            case R.id.layout_btn_pay_notify:
                payNotify();
                break;
        }
    }

    /**
     * 申请介入
     */
    void applyIntervene() {
        // Passes the doctor's user number and the order ID taken from the loaded order.
        launchActivity(ApplyInterveneActivity.class, ApplyInterveneActivity.setBundle(mOrderInfo.getDoctorUserNumber(), mOrderInfo.getOrderID()));
    }

    /**
     * 付款通知
     */
    void payNotify() {
        // OrderHelper chooses the action from the loaded order's current state.
        OrderHelper.getInstance().orderStateControl(this, mOrderInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // order state changed: reload and pass the result on
        if (resultCode == 118 || resultCode == 299) {
            initData();
            // The forwarded code reaches the screen that opened this one for a result.
            setResult(resultCode);
        }
    }

    /**
     * Starts this screen for a result with request code 1, passing the setBundle bundle under the
     * key "Key_Bundle".
     */
    public static void showActivity(Activity activity, long orderID) {
        AGActivity.showActivityForResult(activity, DiagnoseDetailActivity.class, 1, "Key_Bundle",
                setBundle(orderID));
    }
}

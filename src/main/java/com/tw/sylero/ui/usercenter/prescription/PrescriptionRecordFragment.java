/*
 * Shows one paged, pull-to-refresh list of orders for an order type and a state label, both read
 * from the fragment arguments. requestListData builds the request from the type, the state, an
 * optional date range and the current pager, then passes the rows to loadDataList and shows the
 * total count. Each row's button depends on the order status: withdraw, redo, or a plain status
 * label. Withdrawing posts a PrescriptionRevokeEvent on EventBus, and every registered page
 * reloads from its first page when it receives it. A page registers on first becoming visible and
 * unregisters in onDestroy.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.prescription.medicine.Prescribe2PatientActivity;
import com.tw.sylero.utils.helper.ExpandMessageHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.model.remote_prescribing.RemotePrescribingListReq;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateChoice2Dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 远程处方列表记录界面
 * @Prame OrderState 待完成  已完成 已取消
 */

public class PrescriptionRecordFragment extends BaseListRefreshFragment<OrderInfo,ListView> {
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_info_view)
    RelativeLayout mLayoutInfoView;
    @BindView(R.id.layout_tv_time)
    TextView mLayoutTvTime;
    @BindView(R.id.layout_tv_count)
    TextView mLayoutTvCount;

    /**
     * State label used as the server filter and inside the empty-list and count texts. It becomes
     * "" when the argument is absent.
     */
    private String mOrderState;
    /**
     * Order type. Unlike the state it gets no default, so a missing argument makes initPageView
     * throw at its first equals call.
     */
    private String mOrderType;
    /**
     * Both dates stay null until loadByDate runs, so requests made before any filtering send null
     * dates.
     */
    private String mBeginDate;
    private String mEndDate;

    /**
     * The state goes under "Key_Params" and the type under "Key_1". initPageView reads back the
     * same keys.
     */
    public static PrescriptionRecordFragment newInstance(String orderType,String state){
        PrescriptionRecordFragment fragment = new PrescriptionRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params",state);
        bundle.putString("Key_1",orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_prescription_record2;
    }

    @Override
    protected void initPageView(View v) {
        super.initPageView(v);
        mOrderState = BundleHelper.getBundleString(getArguments(),"Key_Params");
        mOrderType = BundleHelper.getBundleString(getArguments(),"Key_1");
        mOrderState = TextUtils.isEmpty(mOrderState) ? "" : mOrderState;
        // For example, state "已完成" with type "4" gives "您暂无已完成处方记录".
        String nullTip = String.format("您暂无%s%s",mOrderState,mOrderType.equals("4") ? "处方记录" : "药师审方记录");
        mLayoutNullDataView.setNullViewData(nullTip, com.brabelor.library.R.mipmap.null_data);

        setPullRefreshView(mLayoutListview,mLayoutNullDataView);
        initListView(1,20);
        int greenColor = getResources().getColor(R.color.color_yss_green);
        int grayColor = Color.parseColor("#e5e5e5");
        int whiteColor = getResources().getColor(R.color.white);
        int redColor = getResources().getColor(R.color.color_red);
        // The button verb is "开处方" for type "4" and "审处方" otherwise. Below it is prefixed with
        // "撤回" or "重新".
        String cxkfTxt = mOrderType.equals("4") ? "开处方" : "审处方";
        mAdapter = new QuickAdapter<OrderInfo>(mContext,R.layout.item_prescript_record_2) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderInfo item) {
                helper.setText(R.id.item_tv_name,item.getName());
                List<String> listMsg = new ArrayList<>();
                if(!TextUtils.isEmpty(item.getMobileNumber())){
                    listMsg.add(item.getMobileNumber());
                }
                if(!TextUtils.isEmpty(item.getSex())){
                    listMsg.add(item.getSex());
                }
                if(!TextUtils.isEmpty(item.getAge())){
                    listMsg.add(item.getAge());
                }

                helper.setText(R.id.item_tv_msg, StringUtils.listToString(listMsg,"  |  "));
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(),"yyyy-MM-dd HH:mm:ss"));
                RoundTextView roundView = helper.getView(R.id.item_tv_statedeal);
                // The listener is cleared first because row views are recycled. This stops a
                // reused view from keeping an earlier row's click action.
                roundView.setOnClickListener(null);
                // Statuses 0 to 2 show a bordered withdraw button. Only status 0 is drawn green,
                // and statuses 1 and 2 are drawn gray.
                if(item.getOrderStatus() >= 0 && item.getOrderStatus() <= 2){
                    roundView.setText("撤回"+cxkfTxt);
                    roundView.getDelegate().setStrokeWidth(1);
                    roundView.getDelegate().setCornerRadius(2);
                    if(item.getOrderStatus() == 0){
                        roundView.getDelegate().setStrokeColor(greenColor);
                        roundView.setTextColor(greenColor);
                    }else{
                        roundView.getDelegate().setStrokeColor(grayColor);
                        roundView.setTextColor(grayColor);
                    }
                    //撤回处方
                    roundView.setOnClickListener(v -> {
                        // The status is checked again at click time, so tapping a gray button for
                        // status 1 or 2 does nothing.
                        if(item.getOrderStatus() == 0){
                            showRecallDialog(item);
                        }
                    });
                }else if(item.getOrderStatus() < 0){
                    roundView.setText("重新"+cxkfTxt);
                    roundView.getDelegate().setStrokeWidth(1);
                    roundView.getDelegate().setCornerRadius(2);
                    roundView.setTextColor(greenColor);
                    roundView.getDelegate().setBackgroundColor(Color.parseColor("#ECF9F9"));
                    //重新开方
                    roundView.setOnClickListener(v -> againPrescription(item));
                }else if(item.getOrderStatus() >= 4 && item.getOrderStatus() <= 6){
                    String text = item.getOrderStatusString();
                    if(text.equals("已支付")){
                        text = "已完成";
                    }
                    roundView.setText(text);
                    roundView.getDelegate().setBackgroundColor(whiteColor);
                    roundView.getDelegate().setCornerRadius(0);
                    roundView.getDelegate().setStrokeWidth(0);
                    roundView.setTextColor(item.getOrderStatus() == 6 ? redColor:greenColor);
                }
            }
        };
        setListViewAdapter(mAdapter, false, (parent, view, position, id) -> {
            // Tapping a row opens the order's detail, passing the order type along with the order
            // ID.
            OrderInfo orderInfo = mAdapter.getItem(position);
            ExpandMessageHelper.showRemotePrescribingDetail(mContext,mOrderType,orderInfo.getID());
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Loading starts only when the page first becomes visible, so tabs that are never opened
        // make no request.
        loadFirstData();
    }

    @Override
    public void requestListData() {
        RemotePrescribingListReq contentRequest = new RemotePrescribingListReq();
        contentRequest.setBeginDate(mBeginDate);
        contentRequest.setEndDate(mEndDate);
        contentRequest.setOrderStatus(mOrderState);
        contentRequest.setPager(getDataPager());
        contentRequest.setOrderType(mOrderType);
        ServiceFactory.getInstance().getPrescriptionHttp().getRemotePrescribingList(contentRequest
                , new ProgressSubscriber<CommonPager<OrderInfo>>(listCommonPager -> {
                    // A null pager is passed on as a null list, leaving empty-data handling to
                    // loadDataList.
                    loadDataList(listCommonPager == null? null : listCommonPager.getData());
                    // The count is hidden first and shown again only when a pager arrived and the
                    // adapter has rows. The view null checks cover a response that arrives after
                    // unbind has cleared the fields.
                    if(mLayoutTvCount != null) mLayoutTvCount.setVisibility(View.GONE);
                    if(mLayoutTvCount != null && listCommonPager != null && mAdapter.getCount() > 0){
                        mLayoutTvCount.setVisibility(View.VISIBLE);
                        // For example, a total of 12 with state "已取消" gives "共12条已取消记录".
                        mLayoutTvCount.setText(String.format(Locale.CHINA,"共%d条%s记录",listCommonPager.getTotalRecordCount(),mOrderState));
                    }
                }, getErrorListener(), null));
    }

    /**
     * 通过日期加载数据
     * @param beginTime
     * @param endTime
     */
    public void loadByDate(DateChoice2Dialog.ChoiceTimeInfo beginTime,DateChoice2Dialog.ChoiceTimeInfo endTime){
        // The range is shown with dots and two-digit month and day, but it is sent to the server
        // with dashes and no padding. Both forms use the picker's values as they are.
        mLayoutInfoView.setVisibility(View.VISIBLE);
        String strBgmTime = String.format(Locale.CHINA,"%d.%02d.%02d",beginTime.mYear,beginTime.mMonth,beginTime.mDay);
        String strEndTime = String.format(Locale.CHINA,"%d.%02d.%02d",endTime.mYear,endTime.mMonth,endTime.mDay);
        mLayoutTvTime.setText(String.format(Locale.CHINA,"%s-%s",strBgmTime,strEndTime));
        mBeginDate = String.format(Locale.CHINA,"%d-%d-%d",beginTime.mYear,beginTime.mMonth,beginTime.mDay);
        mEndDate = String.format(Locale.CHINA,"%d-%d-%d",endTime.mYear,endTime.mMonth,endTime.mDay);
        // Reloads from the first page so the new range replaces the old rows instead of being
        // appended to them.
        loadFirstData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PrescriptionEvent.PrescriptionDetailEvent event){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PrescriptionEvent.PrescriptionRevokeEvent event){
        // Any withdraw reloads this page, including withdraws made from another tab, because each
        // visited tab is registered separately.
        loadFirstData();
    }

    /**
     * 撤回处方
     * @param orderInfo
     */
    private void showRecallDialog(OrderInfo orderInfo){
        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                IDReq idReq = new IDReq();
                idReq.setID(orderInfo.getID());
                // The list is not edited locally. The refresh happens only through the posted
                // event after the server call succeeds.
                ServiceFactory.getInstance().getPrescriptionHttp().revokeOrder(idReq, new ProgressSubscriber<CommonJson>(commonJson -> EventBus.getDefault().post(new PrescriptionEvent.PrescriptionRevokeEvent()),mContext));
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
        dialog.setTitle("撤回之后，医生将无法进行开具电子处方，请确认是否需要撤回？");
        dialog.setMsg("");
        dialog.setOKText("确定撤回");
        dialog.setCancelText("暂不撤回");
        dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }

    /**
     * 再次开方
     */
    private void againPrescription(OrderInfo orderInfo){
        if(orderInfo == null){
            return;
        }
        //清空所有数据
        MedicineDataHelper.getInstance().clearAllData();
        IDReq idReq = new IDReq();
        idReq.setID(orderInfo.getID());
        ServiceFactory.getInstance().getPrescriptionHttp().getOrderDetail(idReq
                , new ProgressSubscriber<>(orderDetailInfo -> {
                    // Type "4" copies the medicines, herbal package, producer and photos into the
                    // shared store, then opens the prescribing screen with only the patient ID and
                    // type. Any other type opens the hand-written prescription upload with type 5
                    // and the image URLs.
                    if(mOrderType.equals("4")){
                        MedicineDataHelper.getInstance().addMedicineInfos(orderDetailInfo.getPrescription().getMedicine());
                        HerbalMedicinePackageInfo herbalMedicineInfo =
                                orderDetailInfo.getPrescription().getNewHerbalMedicine();
                        MedicineDataHelper.getInstance().setHerbalMedicinePackageInfo(herbalMedicineInfo);
                        //设置厂商
                        if(herbalMedicineInfo != null){
                            MedicineProducerInfo producerInfo = new MedicineProducerInfo();
                            producerInfo.setID(herbalMedicineInfo.getMedicineProducerID());
                            producerInfo.setName(herbalMedicineInfo.getMedicineProducerName());
                            MedicineDataHelper.getInstance().setMedicineProducerInfo(producerInfo);
                        }

                        //设置处方照片
                        if(orderDetailInfo.getImageAppendixs() != null){
                            List<ImageRemarkReq> photos = new ArrayList<>();
                            for (int i = 0; i < orderDetailInfo.getImageAppendixs().size(); i++) {
                                ImageRemarkReq imageRemarkReq = new ImageRemarkReq();
                                imageRemarkReq.setUrl(orderDetailInfo.getImageAppendixs().get(i));
                                photos.add(imageRemarkReq);
                            }
                            MedicineDataHelper.getInstance().setPrescriptionPhotos(photos);
                        }

                        CommitRemotePrescribingReq req = new CommitRemotePrescribingReq();
                        req.setDrugStorePatientID(orderDetailInfo.getDrugStorePatientID());
                        // Inside this branch mOrderType is "4", so this yields 4.
                        req.setOrderType(StringUtils.SafeInt(mOrderType,4));
                        //跳转到开方界面
                        Prescribe2PatientActivity.showActivity(mContext,req);
                    }else{
                        //创建订单
                        CommitRemotePrescribingReq req = new CommitRemotePrescribingReq();
                        req.setDrugStorePatientID(orderDetailInfo.getDrugStorePatientID());
                        req.setOrderType(5);
                        req.setPrescriptionImgs(orderDetailInfo.getImageAppendixs());
                        UploadHandPrescriptionActivity.showActivity(mContext,req);
                    }
                },mContext,mDialog)
        );
    }
}

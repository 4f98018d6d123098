/*
 * Doctor profile screen showing the doctor's header, remark and recent treatment records, with
 * links to services, messaging and the doctor's summary. process calls initDoctor, which reads an
 * IM account string from the intent and fetches the friend record from the server.
 * initDoctor(FriendMember) then stores that record, requests the DoctorInfo for the header and
 * requests a page of five treatment records for the list. Most click handlers check mFriendMember,
 * because it is set only after the asynchronous friend lookup. Saving a remark sets isUpdate,
 * which makes onBackListener refresh the doctor contact list.
 */
package com.tw.sylero.ui.chat.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.patient.MedicalDetailNewActivity;
import com.tw.sylero.ui.usercenter.SeekServerActivity;
import com.tw.sylero.ui.usercenter.inquiry_form.InquiryRecordTabActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.RefreshConversationItemEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.model.im_friend.SetFriendParams;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.UserTopView;
import com.brabelor.library.widgets.dialog.EditDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 医生信息
 */
@Deprecated
public class DoctorInfoActivity extends BaseActivity {

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    //----------------------------Other

    public static Bundle setBundle(String userNumber) {
        // The value goes under "Key_Params"; initDoctor reads the string under this key and passes
        // it as the IM account to the friend lookup.
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        return bundle;
    }

    /**
     * Adapter for the treatment record list; initInquiryRecord clears and refills it on each load.
     */
    private QuickAdapter<UserHealthy> mAdapter;
    /**
     * Set once a remark is saved; onBackListener checks it to decide whether to refresh the
     * contact list.
     */
    private  boolean isUpdate;

    /**
     * Null until the server friend lookup succeeds, which is why the click handlers guard against
     * it.
     */
    private FriendMember mFriendMember;
    /**
     * The friend's user number as a string, set in initDoctor(FriendMember) and used by the doctor
     * info, summary, delete and remark requests.
     */
    private String userNumber;

    //---------------------------------Views

    @BindView(R.id.layout_img_back)
    ImageView layout_img_back;
    @BindView(R.id.layout_scrollView)
    ScrollView mLayoutScrollView;
    @BindView(R.id.layout_img_menu)
    View layout_img_menu;
    @BindView(R.id.layout_top)
    UserTopView layout_top;
    @BindView(R.id.layout_health_files)
    NormalTextImageRightView mLayoutHealthFiles;
    @BindView(R.id.layout_seek_server)
    NormalTextImageRightView mLayoutSeekServer;
    @BindView(R.id.layout_send_message)
    NoShadowButton mLayoutSendMessage;
    @BindView(R.id.layout_remark)
    NormalTextImageRightView layout_remark;
    @BindView(R.id.layout_inquiry_record)
    RelativeLayout mLayoutInquiryRecord;
    @BindView(R.id.layout_listView)
    MyListView mLayoutListView;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_tv_record_all)
    TextView mLayoutTvRecordAll;

    //-----------------------------Init

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_info;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        AppHelper.setUserTopViewHeight(layout_top);
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
        ImageView layout_img_code = layout_top.getLayout_img_code();
        // The padding is computed by AutoUtils from 8, so it scales with screen width.
        int padding = AutoUtils.getPercentWidthSize(8);
        layout_img_code.setPadding(padding, padding, padding, padding);
        // The header's code image is given the right-arrow icon and made visible.
        layout_img_code.setImageResource(R.mipmap.list_more_right);
        layout_img_code.setVisibility(View.VISIBLE);
        mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout.item_inquiry_record_image_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                ViewAdapterHelper.setInquiryRecordView(helper,item,false);
                ViewAdapterHelper.setInquiryRecordImageViews(helper,item);
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        // Tapping a row opens that record's medical detail through showMedicalDetailActivity.
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> showMedicalDetailActivity(mAdapter.getItem(position)));
        mLayoutNullDataView.setNullDataTitle("暂无诊疗记录");
    }

    private void showMedicalDetailActivity(UserHealthy healthy) {
        MedicineDetailReq medicineDetailReq = new MedicineDetailReq();
        medicineDetailReq.setID(healthy.getID());
        // A record without a drug-store purchase sends buy ID 0; otherwise it sends the purchase's
        // ID, so a record whose purchase has ID 42 sends 42.
        medicineDetailReq.setBuyID(healthy.getDrugStoreBuyInfo() == null ? 0 : healthy.getDrugStoreBuyInfo().getID());
        MedicalDetailNewActivity.showActivity(mContext, medicineDetailReq);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_img_back.setOnClickListener(view -> backActivity());
        layout_top.setAccountViewClick(view -> doctorSumary());
        // These views share mDoubleClickListener, and setOnDoubleClickListener below picks the
        // action by view id.
        mLayoutHealthFiles.setOnClickListener(mDoubleClickListener);
        mLayoutSeekServer.setOnClickListener(mDoubleClickListener);
        mLayoutSendMessage.setOnClickListener(mDoubleClickListener);
        layout_remark.setOnClickListener(mDoubleClickListener);
        mLayoutTvRecordAll.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    //--------------------------------Custom Methods

    private void initDoctor() {
        String im_access = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // An empty or missing account closes the screen at once.
        if (TextUtils.isEmpty(im_access)) {
            finishActivity();
            return;
        }
        // The lookup is asynchronous. A null result leaves mFriendMember null and the page
        // unfilled, so the guarded handlers do nothing.
        NewFriendHelper.getInstance().getFriendByServer(this, im_access, friendMember -> {
            if (friendMember == null) {
                return;
            }
            initDoctor(friendMember);
        });
    }

    private void initDoctor(FriendMember friendMember) {
        mFriendMember = friendMember;
        // The friend's number is converted to a string, so 1001 becomes "1001", because
        // getDoctorInfo takes a string.
        userNumber = String.valueOf(mFriendMember.getFriendUserNumber());
        // The header request and the record request run independently: records are requested right
        // away, not after the header arrives.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(userNumber, new ProgressSubscriber<DoctorInfo>(doctorInfo -> {
            if (doctorInfo == null) {
                return;
            }
            setDoctorViews(doctorInfo);
        }, this));
        initInquiryRecord();
    }

    private void setDoctorViews(DoctorInfo doctorInfo){
        layout_top.initDoctorInfo(doctorInfo);
        // The remark comes from the friend record, not from DoctorInfo.
        layout_remark.setRightValue(StringUtils.SafeString(mFriendMember.getRemarks()));
    }

    private void deleteDoctor() {
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_del_confirm), getString(R.string.str_del_doctor), i -> {
            delete();
        });
    }

    private void delete() {
        ServiceFactory.getInstance().getRxIMFriendHttp().deleteFriend(userNumber, new ProgressSubscriber<CommonJson>(commonJson -> {
            NewFriendHelper.getInstance().deleteFriend(mFriendMember);
            ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
            finishActivity();
        }, this));
    }

    private void initInquiryRecord(){
        UserHealthyReq req = new UserHealthyReq();
        // Records are filtered to the signed-in user and this doctor, and to the two listed health
        // types only.
        req.setUserNumber(DataHelper.getInstance().getUserNumber());
        req.setDoctorUserNumber(mFriendMember.getFriendUserNumber());
        List<String> list = new ArrayList<>();
        list.add("问诊");
        list.add("续方");
        req.setHealthyTypes(list);
        // One page of size 5 is requested; the full history is reached through the record-all
        // link, which opens InquiryRecordTabActivity.
        DataPager pager = new DataPager();
        pager.setPaging(true);
        pager.setPageSize(5);
        req.setPager(pager);
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(req,new ProgressSubscriber<CommonPager<UserHealthy>>(commonPager -> {
            // Clearing first makes a reload replace the rows rather than append to them. A null or
            // empty page shows the empty-data view, and the error callback shows it too, so a
            // failed request looks the same as having no records.
            mAdapter.clear();
            if(commonPager != null && commonPager.getData() != null  && commonPager.getData().size() != 0){
                mLayoutNullDataView.hideNullDataView();
                mAdapter.addAll(commonPager.getData());
            }else{
                mLayoutNullDataView.showNullDataView();
            }
        },s -> mLayoutNullDataView.showNullDataView(),mContext));
    }

    //----------------------------Click

    @Override
    public void setOnDoubleClickListener(View v) {
        // super runs first, then the view id selects the handler; ids not listed here do nothing.
        super.setOnDoubleClickListener(v);
        int i = v.getId();
        if (i == R.id.layout_health_files) {
            doctorSumary();
        } else if (i == R.id.layout_seek_server) {
            seekServer();
        } else if (i == R.id.layout_send_message) {
            sendMessage();
        } else if (i == R.id.layout_remark) {
            remark();
        }else if (i == R.id.layout_tv_record_all) {
            if(mFriendMember == null){
                return;
            }
            InquiryRecordTabActivity.showActivity(mContext,mFriendMember.getFriendUserNumber());
        }
    }

    /**
     * 医生信息
     */
    void doctorSumary() {
        // userNumber is set only once the friend has loaded, so a tap before then puts null in the
        // bundle.
        launchActivity(DoctorSummaryNewActivity.class, DoctorSummaryNewActivity.setBundle(userNumber));
    }

    /**
     * 寻找服务
     */
    void seekServer() {
        if(mFriendMember == null){
            return;
        }
        SeekServerActivity.showActivity(this, mFriendMember.getFriendUserNumber());
    }

    /**
     * 发送消息
     */
    void sendMessage() {
        if(mFriendMember == null){
            return;
        }
        // When a chat activity for this account already exists, no new chat is started;
        // finishAfterActivity is called for NewChatActivity instead.
        if(BaseApplication.getInstance().getExistChatActivity(mFriendMember.getIMAccess())){
            ActivityHelper.getInstance().finishAfterActivity(true,NewChatActivity.class);
            return;
        }
        // Otherwise any open NewChatActivity is closed before the chat with this account is
        // started.
        ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
        NewChatActivity.showActivity(this,new NewChatParams(mFriendMember.getIMAccess()));
    }

    /**
     * 修改备注
     */
    void remark(){
        if(mFriendMember == null){
            return;
        }
        // setRemark receives the entered text. Input is capped at 7 characters and may be empty,
        // which allows the remark to be cleared.
        EditDialog editDialog = new EditDialog(this,this::setRemark);
        editDialog.show();
        editDialog.setMaxLeng(7);
        editDialog.setTitle(getString(R.string.str_remark));
        editDialog.setContent(StringUtils.SafeString(mFriendMember.getRemarks()));
        editDialog.setCanIsNull(true);
    }

    /**
     * 设置备注
     * @param remark
     */
    private void setRemark(String remark){
        SetFriendParams params = new SetFriendParams();
        params.setRemarks(remark);
        params.setFriendUserNumber(userNumber);
        // The remark is saved through setFriendToGroup. The label, the cached friend, the header
        // name and the conversation item are updated only in the success callback, so a failed
        // save changes nothing locally.
        ServiceFactory.getInstance().getRxIMFriendHttp().setFriendToGroup(params, new ProgressSubscriber<CommonJson>(commonJson -> {
            layout_remark.setRightValue(remark);
            mFriendMember.setRemarks(remark);
            isUpdate = true;
            NewFriendHelper.getInstance().updateFriendMember(mFriendMember);
            layout_top.setUserNickName(mFriendMember.getIMAccess());
            EventBus.getDefault().post(new RefreshConversationItemEvent(FriendType.Doctor,mFriendMember.getIMAccess()));
        },this));
    }

    //---------------------------------other

    /**
     * 启动医生信息页
     * @param mActivity
     * @param userNumber
     */
    public static void showActivity(Activity mActivity,String userNumber){
        // The activity starts for a result with request code 1, and the bundle is passed under
        // "Key_Bundle".
        AGActivity.showActivityForResult(mActivity,DoctorInfoActivity.class, 1, "Key_Bundle",setBundle(userNumber));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // The contact list is refreshed only when a remark was saved during this visit.
        if(isUpdate){
            NewFriendHelper.getInstance().updateContactListFragmentUI(FriendType.Doctor);
        }
    }
}

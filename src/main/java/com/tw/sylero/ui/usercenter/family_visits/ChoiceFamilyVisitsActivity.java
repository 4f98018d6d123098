/*
 * Lets the user pick one family patient from a list fetched by ID card, then submits a
 * consultation request for that patient. Launch parameters arrive as a ChoiceFamilyVisitParams
 * parcel. initPageView builds the list with the send button disabled, and process then calls
 * initData, which loads the list and preselects the entry flagged as default. Row taps and the
 * add/delete event handlers all update the shared selection mCheckFamilyInquiry: the adapter reads
 * it to highlight a row, and send reads it to build the request. Add and edit open another screen,
 * and this list refreshes from EventBus events, since onActivityResult here only calls super.
 */
package com.tw.sylero.ui.usercenter.family_visits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.eventbus.FamilyVisitsEvent;
import com.brabelor.library.model.family_vistis.FamilyInquiringInfo;
import com.brabelor.library.model.family_vistis.FamilyInquiryListReq;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.RegisterInquiryReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoiceFamilyVisitsActivity extends BaseActivity {
    @BindView(R.id.layout_tooltip)
    LinearLayout mLayoutTooltip;//提示语
    @BindView(R.id.layout_listView)
    ListView mLayoutListView;
    @BindView(R.id.layout_tv_send)
    TextView mLayoutTvSend;//确定并发送

    /**
     * Launch parameters, never null after initPageView, which throws otherwise. The add event
     * overwrites mIDCard before reloading.
     */
    private ChoiceFamilyVisitParams mChoiceFamilyVisitParams;
    private QuickAdapter<FamilyInquiringInfo> mAdapter;
    /**
     * Currently selected patient, null until a default entry, a tap or an add event sets it. send
     * dereferences it, and the send button is only enabled after a selection is set.
     */
    private FamilyInquiringInfo mCheckFamilyInquiry;
    /**
     * ID to select on the next reload triggered by an add event. add and edit reset it to 0, and 0
     * never matches because initData requires it to be positive.
     */
    private long mlastCheckID;//上次选择的ID

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_family_visits;
    }

    /**
     * Puts the params under "Key_Object" inside a bundle passed as "Key_Bundle". initPageView
     * reads the same "Key_Object" key back, so the two must stay in step. The caller gets the
     * result under requestCode.
     */
    public static void showActivity(Activity mActivity, int requestCode, ChoiceFamilyVisitParams param) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("Key_Object", param);
        AGActivity.showActivityForResult(mActivity, ChoiceFamilyVisitsActivity.class, requestCode, "Key_Bundle", mBundle);
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mChoiceFamilyVisitParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // A missing or unreadable parcel aborts startup with a NullPointerException carrying the
        // parameter-error string, because initData and send dereference these params.
        if (mChoiceFamilyVisitParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // Registered before any data loads, so the two @Subscribe handlers below can receive add
        // and delete events.
        registerEventBus();
        initAdapter();
        addFooterView();
        // The button starts disabled. Only a selection (a tap, the default entry or a matching
        // added ID) enables it.
        setButtonEnable(false);
    }

    //适配器
    private void initAdapter() {
        mAdapter = new QuickAdapter<FamilyInquiringInfo>(mContext, R.layout.item_family_visit_choice) {
            @Override
            protected void convert(BaseAdapterHelper helper, FamilyInquiringInfo item) {
                helper.setText(R.id.item_tv_title, item.getName());
                helper.setVisible(R.id.item_tv_default, item.getDefault());
                // The summary line is built from sex, age and masked mobile, skipping each empty
                // one. For example, sex "女", age "30" and a mobile number give "女  30  " followed
                // by AppHelper's masked number. With an empty mobile, the two trailing spaces
                // remain.
                StringBuilder sex = new StringBuilder();
                if (!TextUtils.isEmpty(item.getSex())) {
                    sex.append(item.getSex());
                    sex.append("  ");
                }
                if (!TextUtils.isEmpty(item.getAge())) {
                    sex.append(item.getAge());
                    sex.append("  ");
                }
                if (!TextUtils.isEmpty(item.getMobileNumber())) {
                    sex.append(AppHelper.getMobileAsXX(item.getMobileNumber()));
                }
                helper.setText(R.id.item_tv_msg, sex.toString());
                // The edit icon opens the edit screen for this row without changing the selection.
                helper.setOnClickListener(R.id.item_tv_edit, v -> edit(item));
                // The selection is matched by ID, not by object identity, so it still highlights
                // when the list holds different objects with the same ID. The matching row gets
                // the check mark and blue border; every other row gets the plain white background.
                if (mCheckFamilyInquiry != null && mCheckFamilyInquiry.getID() == item.getID()) {
                    helper.setVisible(R.id.item_img_ok, true);
                    helper.setBackgroundRes(R.id.item_layout_root, R.drawable.corner_border_blue_layout_light_5);
                } else {
                    helper.setVisible(R.id.item_img_ok, false);
                    helper.setBackgroundRes(R.id.item_layout_root, R.drawable.corner_layout_white);
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            FamilyInquiringInfo mFamilyInquiringInfo = mAdapter.getItem(position);
            // Tapping the row that is already selected returns early and skips a redundant redraw.
            if (mCheckFamilyInquiry != null && mCheckFamilyInquiry.getID() == mFamilyInquiringInfo.getID()) {//如果就诊人没有变化
                return;
            }
            mCheckFamilyInquiry = mFamilyInquiringInfo;
            // Redraws every row so the old highlight clears and the new one shows.
            mAdapter.notifyDataSetChanged();
            setButtonEnable(true);
        });
    }

    //设置底部按钮可用性
    private void setButtonEnable(boolean enable) {
        // Enabled means the gradient background at full opacity; disabled means the flat blue
        // corner background at half opacity. The state is visible as well as blocking clicks.
        mLayoutTvSend.setEnabled(enable);
        mLayoutTvSend.setBackgroundResource(enable ? R.drawable.blue_gradient_corner_bg : R.drawable.corner_layout_blue_5);
        mLayoutTvSend.setAlpha(enable ? 1f : 0.5f);
    }

    //添加footerView
    private void addFooterView() {
        // The add row is a list footer, not an adapter item, so it always sits after the last
        // patient. Its clicks go through mDoubleClickListener like the send button's.
        LinearLayout mFooterView = (LinearLayout) View.inflate(mContext, R.layout.layout_family_visit_add_view, null);
        mFooterView.findViewById(R.id.layout_family_visit_add).setOnClickListener(mDoubleClickListener);
        mLayoutListView.addFooterView(mFooterView);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvSend.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The first load runs in default mode, preselecting the entry flagged isDefaultSelected.
        initData(true);
    }

    //处理数据
    private void initData(boolean isDefault) {
        FamilyInquiryListReq mRequest = new FamilyInquiryListReq();
        DataPager mDataPager = new DataPager();
        // Paging is off, so the whole list arrives in one response and no further pages are
        // requested.
        mDataPager.setPaging(false);
        mRequest.setPager(mDataPager);
        // The list is filtered by the launch ID card, which an add event may have replaced.
        mRequest.setIDCard(mChoiceFamilyVisitParams.mIDCard);
        ServiceFactory.getInstance().getFamilyInquiringHttp().getList(mRequest, new ProgressSubscriber<>((CommonPager<FamilyInquiringInfo> dataPager) -> {
            // The adapter is cleared before the null check, so a null pager or null data leaves an
            // empty list. The selection and the button state are not reset here.
            mAdapter.clear();
            if (dataPager == null || dataPager.getData() == null) {
                return;
            }

            // Picks at most one entry. In default mode it is the first one flagged
            // isDefaultSelected; otherwise it is the one whose ID equals mlastCheckID. For
            // example, after an add event with mID 57, the row with ID 57 is selected and the
            // button enabled. With no match, mCheckFamilyInquiry keeps its previous value.
            for (FamilyInquiringInfo mFamilyInquiringInfo : dataPager.getData()) {
                if (isDefault && mFamilyInquiringInfo.isDefaultSelected()) {
                    mCheckFamilyInquiry = mFamilyInquiringInfo;
                    setButtonEnable(true);
                    break;
                } else if (!isDefault && mlastCheckID > 0 && mlastCheckID == mFamilyInquiringInfo.getID()) {//其他地方主动添加成功，则选中
                    mCheckFamilyInquiry = mFamilyInquiringInfo;
                    setButtonEnable(true);
                    break;
                }
            }
            // All items are added whatever the loop found; the break only ends the selection
            // search.
            mAdapter.addAll(dataPager.getData());
        }, mContext));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Dispatches by view id. Both the footer add row and the send button were given
        // mDoubleClickListener.
        int id = v.getId();
        if (id == R.id.layout_family_visit_add) {//添加
            add();
        } else if (id == R.id.layout_tv_send) {//确定并发送
            send();
        }
    }

    //添加
    private void add() {
        // Clears any pending ID so an old value cannot reselect an entry; a later add event sets
        // it again.
        mlastCheckID = 0;
        EditFamilyVisitsActivity.EdiFamilyVisitParams mParam = new EditFamilyVisitsActivity.EdiFamilyVisitParams();
        mParam.mTitle = "添加就诊人";
        mParam.mShowSaveButton = true;
        // Request code 1 is used for add and 2 for edit. onActivityResult does not branch on them.
        EditFamilyVisitsActivity.showActivity(mContext, 1, mParam);
    }

    //编辑
    private void edit(FamilyInquiringInfo mFamilyInquiringInfo) {
        // Same reset as in add, so only an ID delivered by a later add event is selected on
        // reload.
        mlastCheckID = 0;
        EditFamilyVisitsActivity.EdiFamilyVisitParams mParam = new EditFamilyVisitsActivity.EdiFamilyVisitParams();
        mParam.mTitle = "编辑就诊人";
        mParam.mShowSaveButton = true;
        mParam.mShowDeleteButton = true;
        mParam.mFamilyInquiringInfo = mFamilyInquiringInfo;
        EditFamilyVisitsActivity.showActivity(mContext, 2, mParam);
    }

    //确定并发送
    private void send() {
        // Combines the selected patient's details with the complaint, images and doctor from the
        // launch params and the logged-in user's number. ID 0 is sent for the new record.
        RegisterInquiryReq mReq = new RegisterInquiryReq();
        mReq.setID(0);
        mReq.setBirthDay(mCheckFamilyInquiry.getBirthDay());
        mReq.setAge(mCheckFamilyInquiry.getAge());
        mReq.setUserNumber(DataHelper.getInstance().getUserNumber());
        mReq.setDoctorUserNumber(mChoiceFamilyVisitParams.mDoctorUserNumber);
        mReq.setSex(mCheckFamilyInquiry.getSex());
        mReq.setMobileNumber(mCheckFamilyInquiry.getMobileNumber());
        mReq.setImages(mChoiceFamilyVisitParams.mImageRemarkReqs);
        mReq.setMainSuit(mChoiceFamilyVisitParams.mMainSuit);
        mReq.setMedicineAllergic(mCheckFamilyInquiry.getMedicineAllergic());
        mReq.setName(mCheckFamilyInquiry.getName());
        mReq.setRelationship(mCheckFamilyInquiry.getRelationship());
        mReq.setIDCard(mCheckFamilyInquiry.getIDCard());
        ServiceFactory.getInstance().getRxPattientHttp().registerInquiry(mReq, new ProgressSubscriber<>(response -> {
            // Runs only on success: posts FamilyVisitsSendEvent for any subscribers, then closes
            // this screen.
            EventBus.getDefault().post(new FamilyVisitsEvent.FamilyVisitsSendEvent());
            finishActivity();
        }, mContext));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FamilyVisitsEvent.FamilyVisitsAddEvent event) {
        // Switches the list filter to the added patient's ID card and remembers its ID. It then
        // reloads in non-default mode so that entry becomes the selection.
        mChoiceFamilyVisitParams.mIDCard = event.mIDCard;
        mlastCheckID = event.mID;
        initData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FamilyVisitsEvent.FamilyVisitsDeleteEvent event) {
        // Removes the first row whose ID matches, then stops; an ID not in the list changes
        // nothing. If the list becomes empty, the selection clears and the button disables. If the
        // deleted row was the selection, the first remaining row is selected instead and the
        // button stays enabled.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (event.mID == mAdapter.getItem(i).getID()) {
                mAdapter.remove(mAdapter.getItem(i));
                if (mAdapter.getCount() == 0) {
                    mCheckFamilyInquiry = null;
                    setButtonEnable(false);
                } else if (mCheckFamilyInquiry != null && mCheckFamilyInquiry.getID() == event.mID) {//如果删除就诊人是当前选中的就诊人,则直接选择列表中的第一个
                    mCheckFamilyInquiry = mAdapter.getItem(0);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launch parameters, carried as a parcel. mIDCard filters the patient list; the other three
     * fields go unchanged into the consultation request.
     */
    public static class ChoiceFamilyVisitParams implements Parcelable {
        public String mMainSuit;//病情描述
        public List<ImageRemarkReq> mImageRemarkReqs;//图片
        public long mDoctorUserNumber;//医生ID
        public String mIDCard;//身份证

        public ChoiceFamilyVisitParams() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor exactly (string, typed list, long,
            // string). Swapping two writes would misread every field after them.
            dest.writeString(this.mMainSuit);
            dest.writeTypedList(this.mImageRemarkReqs);
            dest.writeLong(this.mDoctorUserNumber);
            dest.writeString(this.mIDCard);
        }

        protected ChoiceFamilyVisitParams(Parcel in) {
            this.mMainSuit = in.readString();
            // createTypedArrayList returns null when a null list was written, so mImageRemarkReqs
            // can come back null.
            this.mImageRemarkReqs = in.createTypedArrayList(ImageRemarkReq.CREATOR);
            this.mDoctorUserNumber = in.readLong();
            this.mIDCard = in.readString();
        }

        /**
         * Rebuilds instances from the parcel when the launch bundle is read back.
         */
        public static final Creator<ChoiceFamilyVisitParams> CREATOR = new Creator<ChoiceFamilyVisitParams>() {
            @Override
            public ChoiceFamilyVisitParams createFromParcel(Parcel source) {
                return new ChoiceFamilyVisitParams(source);
            }

            @Override
            public ChoiceFamilyVisitParams[] newArray(int size) {
                return new ChoiceFamilyVisitParams[size];
            }
        };
    }
}

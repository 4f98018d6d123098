/*
 * A shared base screen for building a prescription across tabs: patent medicines at index 0,
 * herbal medicines at index 1 and, if mAddImageFragment is set, an uploaded prescription image tab
 * at index 2. initPageView reads a PushMedicineReq and a save type from the intent and fills the
 * inquiry, herbal and image fields. A subclass then calls initTabs with the patent medicine list;
 * this builds the pager from getFragmentTabs plus titles made from the item counts, then opens the
 * first tab that has data. initTabs must run after initPageView, because getFragmentTitles calls
 * size() on lists that initPageView sets. Subclasses supply the save, send and inquiry actions,
 * and closing is broadcast through MedicineRecommendEvent, which every subscribed instance also
 * answers by finishing.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.tabs.TabLayout;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.PushMedicineReq;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePrescribe2PatientActivity  extends BaseActivity{
    @BindView(R2.id.layout_tv_msg)
    protected TextView mLayoutTvInquiry;
    @BindView(R2.id.layout_tv_msg2)
    protected TextView mLayoutTvInquiry2;
    @BindView(R2.id.layout_tv_msg3)
    protected TextView mLayoutTvInquiry3;
    @BindView(R2.id.layout_tv_msg_null)
    protected TextView mLayoutTvMsgNull;
    @BindView(R2.id.layout_img_right)
    protected ImageView mLayoutImgRight;
    @BindView(R2.id.layout_content_top)
    protected RelativeLayout mLayoutContentTop;
    @BindView(R2.id.tabs)
    protected TabLayout mTabs;
    @BindView(R2.id.pager)
    protected CustomViewPager mPager;
    @BindView(R2.id.layout_tv_save)
    protected RoundTextView mLayoutTvSave;
    @BindView(R2.id.layout_buttons_blank)
    protected View mLayoutButtonsBlank;
    @BindView(R2.id.layout_tv_send)
    protected RoundTextView mLayoutTvSend;
    @BindView(R2.id.layout_buttons)
    protected LinearLayout mLayoutButtons;
    @BindView(R2.id.layout_tv_tooltip_recommend)
    protected TextView mLayoutTvTooltipRecommend;
    @BindView(R2.id.layout_img_tip_recommend)
    protected ImageView mLayoutImgTipRecommend;
    @BindView(R2.id.layout_tooltip_recommend)
    protected RelativeLayout mLayoutTooltipRecommend;

    protected AGFragmentPagerAdapter mAdapter;
    public boolean mHideMedicineName;
    /**
     * Default only; initPageView replaces it with the type read from the "Key_1" int extra.
     */
    public MedicineDataHelper.MedicineSaveType mSaveType = MedicineDataHelper.MedicineSaveType.Medicine_Comment;
    public boolean mGetMedicineAllListService = true;
    /**
     * Used as the label of the third tab, both in getFragmentTitles and in updateTabCount.
     */
    protected String mUploadTitle = "手写处方";//上传档案名称
    /**
     * When false, getFragmentTitles returns only two titles, so the list should line up with a
     * two-fragment getFragmentTabs.
     */
    protected boolean mAddImageFragment = true;//是否添加手写处方

    public InquiryRes mInquiryRes;//问诊信息
    public List<HerbalMedicineInfo> mHerbalMedicineInfos;//草药信息
    public HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;//草药包装信息
    public List<ImageRemarkReq> mImageRemarkReqs;//处方图片信息
    public List<MedicineData> mMedicineData;//成药信息
    public PushMedicineReq mPushMedicineReq;

    protected abstract void recommend();

    protected abstract void showInquiryInfo();

    protected abstract void setInquiryInfo();

    protected abstract void changeTabSave();
    /**
     * 重载返回Fragment列表
     */
    protected abstract List<Fragment> getFragmentTabs();


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_prescribe2_patient;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        registerEventBus();

        // The request can be null, so each field derived from it below checks for null first.
        mPushMedicineReq = (PushMedicineReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", this.getClass());
        // If the extra is missing, the default is Medicine_Comment's own int, so the save type
        // stays Medicine_Comment.
        mSaveType = AppHelper.getMedicineSaveType(BundleHelper.getBundleInt(getIntent(),"Key_1", MedicineDataHelper.MedicineSaveType.Medicine_Comment.getType()));


        mInquiryRes = mPushMedicineReq == null ? null : mPushMedicineReq.getInquiryInfos();
        // Starts as an empty list so that the size() call in getFragmentTitles still works when
        // the request carries no herbal items.
        mHerbalMedicineInfos = new ArrayList<>();
        mHerbalMedicinePackageInfo = mPushMedicineReq != null ? mPushMedicineReq.getHerbalMedicines() : null;
        // The request's list is used only when every link in the chain is non-null.
        if (mPushMedicineReq != null && mPushMedicineReq.getHerbalMedicines() != null && mPushMedicineReq.getHerbalMedicines().getHerbalMedicineInfo() != null) {
            mHerbalMedicineInfos = mPushMedicineReq.getHerbalMedicines().getHerbalMedicineInfo();
        }
        // Same empty-list default as above, here for prescription images.
        mImageRemarkReqs = new ArrayList<>();
        if (mPushMedicineReq != null && mPushMedicineReq.getPrescriptionImages() != null) {
            mImageRemarkReqs = mPushMedicineReq.getPrescriptionImages();
        }
        // Called last, so the subclass sees the fields above already filled.
        setInquiryInfo();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutContentTop.setOnClickListener(mDoubleClickListener);
        mLayoutTvSave.setOnClickListener(mDoubleClickListener);//保存
        mLayoutTvSend.setOnClickListener(mDoubleClickListener);//推荐

        KeyboardVisibilityEvent.setEventListener(mContext, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Hides the save and send buttons while the soft keyboard is open, and shows them
                // again when it closes.
                mLayoutButtons.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    protected int getFragmentLayoutID() {
        return super.getFragmentLayoutID();
    }

    protected void initTabs(List<MedicineData> medicineData) {
        mMedicineData = medicineData;
        // A null list becomes empty, so the title count and setCurrentPager never hit null.
        if (mMedicineData == null) {
            mMedicineData = new ArrayList<>();
        }
        // Fragments and titles are matched by index, so a subclass's fragment order must follow
        // patent, herbal, then image.
        List<Fragment> fragments = getFragmentTabs();
        List<String> titles = getFragmentTitles();
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mPager.setPagingEnabled(true);
        // A limit equal to the page count keeps every tab's fragment alive while the user swipes
        // between tabs.
        mPager.setOffscreenPageLimit(fragments.size());
        mPager.setAdapter(mAdapter);
        mTabs.setupWithViewPager(mPager);
        // Runs after the adapter is set, so setCurrentItem has pages to move to.
        setCurrentPager();
    }
    /**
     * 设置初始fragment
     */
    protected void setCurrentPager() {
        // Opens the first tab that has data. For example, with no patent medicines, three herbs
        // and two images it picks index 1. If all are empty, no page is set and the pager stays
        // where it is.
        if (mMedicineData != null && mMedicineData.size() > 0) {
            mPager.setCurrentItem(0);
        } else if (mHerbalMedicinePackageInfo != null && mHerbalMedicinePackageInfo.getHerbalMedicineInfo() != null && mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() > 0) {
            mPager.setCurrentItem(1);
        } else if (mImageRemarkReqs != null && mImageRemarkReqs.size() > 0) {
            mPager.setCurrentItem(2);
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int resId = v.getId();
        // Sends the click to a subclass hook according to which view was tapped.
        if (resId == R.id.layout_tv_save) {
            changeTabSave();
        } else if (resId == R.id.layout_tv_send) {
            recommend();
        } else if (resId == R.id.layout_content_top) {
            showInquiryInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 关闭本页面
     */
    protected void doFinish() {
        // Clears this save type's cached medicines and the prescription photos before finishing.
        // The event posted afterwards also reaches event() in every other subscribed instance, so
        // those pages close as well.
        MedicineDataHelper.getInstance().clearOrderMedicines(mSaveType);
        MedicineDataHelper.getInstance().setPrescriptionPhotos(null);
        finishActivity();
        EventBus.getDefault().post(new MedicineEvent.MedicineRecommendEvent());

    }

    /**
     * i is the tab index: 0 for patent, 1 for herbal and 2 for the upload tab. Any other index, or
     * a tab that does not exist, is ignored. For example, updateTabCount(1, 4) labels the herbal
     * tab "草药(4)".
     */
    public void updateTabCount(int i, int number) {
        TabLayout.Tab tab = mTabs.getTabAt(i);
        if (tab == null) {
            return;
        }
        if (i == 0) {
            tab.setText(String.format(Locale.CHINA, "成药(%d)", number));
        } else if (i == 1) {
            tab.setText(String.format(Locale.CHINA, "草药(%d)", number));
        } else if (i == 2) {
            tab.setText(String.format(Locale.CHINA, "%s(%d)", mUploadTitle, number));
        }

    }

    /**
     * 转tab 提示框
     *
     * @param msg
     * @param pos
     */
    protected void showChangeTabDialog(String msg, int pos) {
        // OK switches the pager to pos, and Cancel leaves the current tab as it is.
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                mPager.setCurrentItem(pos);
            }

            @Override
            public void onCancelClick() {

            }
        });
        confirmDialog.show();
        confirmDialog.setTitle(msg);
        confirmDialog.setMsg("");
        confirmDialog.setCancelText("取消");
        confirmDialog.setOKText("确定");
        confirmDialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // After the base class's back handling, notifies subscribers through the save-data event
        // and the photograph event.
        EventBus.getDefault().post(new MedicineEvent.PrescriptionSaveDataEvent());
        EventBus.getDefault().post(new MedicineEvent.PrescriptionPhotographEvent());
    }

    /**
     * Builds each label as name plus count. For example, two patent medicines give "成药(2)".
     */
    protected List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(String.format(Locale.CHINA, "成药(%d)", mMedicineData.size()));
        titles.add(String.format(Locale.CHINA, "草药(%d)", mHerbalMedicineInfos.size()));
        if (mAddImageFragment) {
            titles.add(String.format(Locale.CHINA, "%s(%d)", mUploadTitle, mImageRemarkReqs.size()));
        }
        return titles;
    }

    /**
     * 收到推荐消息时，关闭当前页
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineRecommendEvent event) {
        finishActivity();
    }


}

/*
 * Abstract detail screen for one medicine order. It reads a MedicineDetailReq from the launching
 * intent, requests the order detail through the medicine HTTP service, and fills the bound views
 * from the returned UserHealthy. initData sends the request parsed in initPageView, so
 * initPageView finishes the screen when that request is absent or has a non-positive ID.
 * setDataView fills the shared sections (date, remark title, handwritten prescription images,
 * order state and drugstore) and then hands the quick-buy area, the medicine list and the
 * department section to subclass hooks. A MedicalRefreshEvent received while the activity is
 * registered on EventBus reloads the detail and repeats the same fill.
 */
package com.brabelor.library.ui.patient;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.eventbus.MedicalEvent;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.VoiceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public abstract class BaseMedicalDetailActivity extends BaseActivity {

    @BindView(R2.id.layout_scrollView)
    protected ScrollView layout_scrollView;
    //------就诊信息---------
    @BindView(R2.id.layout_tv_time_department)
    protected NormalTextImageRightView layout_tv_time_department;

    @BindView(R2.id.layout_diagnose_result)
    protected RelativeLayout layout_diagnose_result;
    @BindView(R2.id.item_record_diagnose_result)
    protected VoiceView item_record_diagnose_result;
    /**
     * Title of the remark section; setDataView switches it between prescription and recommendation
     * wording according to the order type.
     */
    @BindView(R2.id.item_tv_icon_title_diagnose_result)
    protected TextView item_tv_icon_title_diagnose_result;
    @BindView(R2.id.item_tv_content_diagnose_result)
    protected TextView item_tv_content_diagnose_result;

    //------用药信息---------
    @BindView(R2.id.layout_medicines)
    protected RelativeLayout layout_medicines;
    @BindView(R2.id.item_listview_medicine)
    protected ListView item_listview_medicine;
    @BindView(R2.id.layout_tv_recipel_no)
    protected TextView layout_tv_recipel_no;
    @BindView(R2.id.layout_viewStub)
    protected ViewStub mLayoutViewStub;

    @BindView(R2.id.layout_recommend_drugshop)
    protected NormalTextImageRightView mLayoutRecommendDrugshop;
    @BindView(R2.id.layout_tv_drugshop)
    protected TextView mLayoutTvDrugshop;
    @BindView(R2.id.layout_tv_drugshop_tooltip)
    protected TextView mLayoutTvDrugshopTooltip;
    @BindView(R2.id.layout_drugshop_content)
    protected LinearLayout mLayoutDrugshopContent;
    /**
     * Shows the raw order state string; setDataView colors it together with the right value of
     * mLayoutRecommendDrugshop.
     */
    @BindView(R2.id.layout_tv_state)
    protected TextView mLayoutTvState;
    @BindView(R2.id.layout_tv_tooltip)
    protected TextView mLayoutTvTooltip;

    /**
     * Every fill hides this first and shows it only when handwritten prescription images exist;
     * the image count goes into mTvHandTitle.
     */
    @BindView(R2.id.layout_hand_images)
    protected RelativeLayout mLayoutHandImages;
    @BindView(R2.id.layout_gridView)
    protected GridView mLayoutGridView;

    @BindView(R2.id.layout_tv_tooltip_recommend)
    protected TextView mLayoutTvTooltipRecommend;
    /**
     * Close button for mLayoutTooltipRecommend; the listener is set in initPageViewListener.
     */
    @BindView(R2.id.layout_img_tip_recommend)
    protected ImageView mLayoutImgTipRecommend;
    /**
     * Visible only while the loaded detail carries herbal medicine; hiding it with the close image
     * lasts only until the next setDataView call sets its visibility again.
     */
    @BindView(R2.id.layout_tooltip_recommend)
    protected RelativeLayout mLayoutTooltipRecommend;
    @BindView(R2.id.item_tv_icon_title_hand)
    protected TextView mTvHandTitle;
    @BindView(R2.id.layout_pay_fee)
    protected LinearLayout mLayoutPayFee;
    @BindView(R2.id.layout_tv_pay_fee_tip)
    protected TextView mLayoutTvPayFeeTip;

    /**
     * Last detail received by setDataView; replaced on every non-null load, including refreshes.
     */
    protected UserHealthy mUserHealthy;
    /**
     * Backs mLayoutGridView; its items are the handwritten prescription images, and their URLs
     * feed the full-screen viewer.
     */
    protected QuickAdapter<ImageRemarkReq> mImageAdapter;
    /**
     * Parsed from the intent extra "Key_Params" and reused unchanged as the request for every
     * load.
     */
    protected MedicineDetailReq mMedicineDetailReq;
    protected QuickAdapter<MedicineInfo> mMedicineInfoAdapter;



    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medical_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Reads the same key that setBundle writes, so callers should build the launch extras with
        // setBundle.
        this.mMedicineDetailReq = (MedicineDetailReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        // A missing request or an ID of zero or below cannot be loaded, so the screen closes;
        // initImageView is skipped on this path.
        if(this.mMedicineDetailReq == null || this.mMedicineDetailReq.getID() <= 0){
            finishActivity();
            return;
        }
        this.mNormalTitleView.setTitleName(getString(R.string.str_medical_detail));

        AGViewUtil.disableAutoScrollToBottom(layout_scrollView);
        initImageView();
    }



    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutImgTipRecommend.setOnClickListener(v -> mLayoutTooltipRecommend.setVisibility(View.GONE));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * Builds the launch extras for this screen; the key must match the one read in initPageView.
     */
    public static Bundle setBundle(MedicineDetailReq req) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", req);
        return bundle;
    }

    protected void initData() {
        // The lambda routes the returned UserHealthy into setDataView; each call issues a new
        // request, which is how refreshes reload.
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineDetail(mMedicineDetailReq, new ProgressSubscriber<>((userHealthy -> setDataView(userHealthy)), BaseMedicalDetailActivity.this));
    }

    protected void initImageView() {
        this.mImageAdapter = new QuickAdapter<ImageRemarkReq>(mContext, R.layout.item_inquiry_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, ImageRemarkReq item) {
                ImageHelper.loadImage(item.getUrl(), (ImageView) helper.getView(R.id.item_img));
                helper.setVisible(R.id.item_tv_state, false);
            }
        };

        // 60dp is converted to pixels first, and the result is passed with 4, 1.0F and 1.0F to
        // ScreenUtils.getItemHeight.
        int itemWidth = ScreenUtils.dip2px(mContext, 60.0F);
        int itemHeigth = ScreenUtils.getItemHeight(mContext, itemWidth, 4, 1.0F, 1.0F);
        // Width and height are both set to itemHeigth, so each grid cell is square; itemWidth
        // serves only as input to the height calculation.
        this.mImageAdapter.setiAutoView(view -> {
            view.getLayoutParams().width = itemHeigth;
            view.getLayoutParams().height = itemHeigth;
        });

        this.mLayoutGridView.setAdapter(this.mImageAdapter);
        // The viewer gets every image URL in adapter order plus the tapped position, so it opens
        // on the tapped image and can page through the rest. Example: tapping the second of three
        // images sends three URLs and position 1.
        this.mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            List<String> imageList = new ArrayList<>();
            for (int i = 0; i < this.mImageAdapter.getCount(); i++) {
                imageList.add(this.mImageAdapter.getItem(i).getUrl());
            }
            ShowImageParams params = new ShowImageParams();
            params.setShowList(imageList);
            params.setCurrentPosition(position);
            ShowBigImageActivity.showActivity(this.mContext, view, params);
        });
    }

    protected void setDataView(UserHealthy userHealthy) {
        // A null response leaves the views and mUserHealthy as they were.
        if(userHealthy == null){
            return;
        }
        this.mUserHealthy = userHealthy;

        this.layout_tv_time_department.setVisibility(View.VISIBLE);
        this.mLayoutTooltipRecommend.setVisibility(mUserHealthy.getHerbalMedicine() != null ? View.VISIBLE : View.GONE);
        this.layout_tv_time_department.setRightValue(DateUtil.formatDateString(mUserHealthy.getCreateDate(), "yyyy-MM-dd"));

        String orderType = StringUtils.SafeString(mUserHealthy.getOrderType());
        // Any order type containing "处方" gets the "处方备注" title; every other type, including an
        // empty one, gets "推荐备注".
        this.item_tv_icon_title_diagnose_result.setText(orderType.contains("处方") ? "处方备注" : "推荐备注");

        // Hidden first, so a refresh that returns no images hides a section an earlier load had
        // shown.
        this.mLayoutHandImages.setVisibility(View.GONE);
        if(mUserHealthy.getHandWrittenPrescriptionImages() != null && mUserHealthy.getHandWrittenPrescriptionImages().size() > 0){
            this.mLayoutHandImages.setVisibility(View.VISIBLE);
            // Clearing before addAll keeps a refresh from appending the new images after the
            // previous ones.
            mImageAdapter.clear();
            mImageAdapter.addAll(mUserHealthy.getHandWrittenPrescriptionImages());
            // With three images the title reads 手写处方图片（3）; %d is formatted with Locale.CHINA.
            mTvHandTitle.setText(String.format(Locale.CHINA, "手写处方图片（%d）", mUserHealthy.getHandWrittenPrescriptionImages().size()));
        }

        // The row's right value and mLayoutTvState show the same state text, and the colors below
        // are applied to both.
        mLayoutRecommendDrugshop.setRightValue(mUserHealthy.getOrderState());
        mLayoutTvState.setText(mUserHealthy.getOrderState());

        if(!TextUtils.isEmpty(mUserHealthy.getOrderState())){
            // Only the five exact strings below get a color; matching uses equals, so any other
            // wording or extra whitespace falls through.
            String color = null;
            if(mUserHealthy.getOrderState().equals("未提交")){
                color = "#FF3F3E";
            }else if(mUserHealthy.getOrderState().equals("已提交")){
                color = "#5E9EEE";
            }else if(mUserHealthy.getOrderState().equals("已完成")){
                color = "#008000";
            }else if(mUserHealthy.getOrderState().equals("审方中")){
                color = "#FFA42F";
            }else if(mUserHealthy.getOrderState().equals("已作废")){
                color = "#999999";
            }
            // Unknown states keep the default text color
            if(color != null){
                int rightContentColor = Color.parseColor(color);
                mLayoutRecommendDrugshop.setRightTextColor(rightContentColor);
                mLayoutTvState.setTextColor(rightContentColor);
            }
        }

        // Without a drugstore the name text is left untouched, so whatever an earlier load set
        // stays visible.
        if(mUserHealthy.getDrugStore() != null){
            mLayoutTvDrugshop.setText(mUserHealthy.getDrugStore().getName());
        }

        // Hidden first, then shown when there is herbal medicine or at least one medicine entry.
        this.layout_medicines.setVisibility(View.GONE);
        if(mUserHealthy.getHerbalMedicine() != null || (mUserHealthy.getMedicine() != null && mUserHealthy.getMedicine().size() > 0)){
            this.layout_medicines.setVisibility(View.VISIBLE);
            this.layout_tv_recipel_no.setVisibility(View.GONE);
            setQuickBuyView();
            // When only herbal medicine is present, getMedicine() can be null here, so
            // setAdapterView implementations must accept a null list.
            setAdapterView(mUserHealthy.getMedicine());
        }
        // Runs on every non-null response, whether or not the medicines section is shown.
        setDepartmentView();
    }

    /**
     * Called from setDataView only when the medicines section is shown, before setAdapterView;
     * mUserHealthy is already set at that point.
     */
    public abstract void setQuickBuyView();

    /**
     * Receives the response's medicine list, which may be null or empty when the section is shown
     * for herbal medicine alone.
     */
    protected abstract void setAdapterView(List<MedicineInfo> medicineInfoList);

    /**
     * Last step of setDataView for every non-null response.
     */
    public abstract void setDepartmentView();

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on each return to the foreground, and EventBus rejects a second register
        // of the same subscriber, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first resume until here, so refresh events that arrive while
        // the activity is paused still reload it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicalEvent.MedicalRefreshEvent event){
        initData();
    }

}

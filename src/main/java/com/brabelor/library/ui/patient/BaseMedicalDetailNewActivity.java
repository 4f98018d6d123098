/*
 * Shows the details of one prescription. It reads a request from the intent extras, fetches a
 * health record for it through the medicine service, and then fills in the date, diagnosis and
 * order-state text, an optional grid of handwritten prescription images as a list header, one list
 * row per prescription group, and an optional fee footer. initPageView must run before process,
 * because initData uses the request parsed there and the list set up there. setDataView handles
 * every response and runs again on each refresh event, so the image header, image adapter and
 * footer are created once and then reused or removed. Subclasses supply the department text and
 * the bottom buttons, and may hide product images by overriding showPatentImage.
 */
package com.brabelor.library.ui.patient;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.customview.MyListView;
import com.ag.controls.popuplist.DividerItemDecoration;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.clinics.medicine.PrescriptionMedicineInfo;
import com.brabelor.library.model.enums.ConditionDiagnoseType;
import com.brabelor.library.model.eventbus.MedicalEvent;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated fields are filled by BaseMedicalDetailNewActivity_ViewBinding from the layout
 * returned by initPageLayoutID.
 */
public abstract class BaseMedicalDetailNewActivity extends BaseActivity {

    @BindView(R2.id.layout_img_head)
    protected RoundedImageView mLayoutImgHead;
    @BindView(R2.id.layout_tv_doctor_name)
    protected TextView mLayoutTvDoctorName;
    @BindView(R2.id.layout_tv_doctor_department)
    protected TextView mLayoutTvDoctorDepartment;
    @BindView(R2.id.layout_tv_doctor_date)
    protected TextView mLayoutTvDoctorDate;
    @BindView(R2.id.layout_tv_diagnose_tip)
    protected TextView mLayoutTvDiagnoseTip;
    @BindView(R2.id.layout_tv_diagnose_content)
    protected TextView mLayoutTvDiagnoseContent;
    @BindView(R2.id.layout_tv_patent_count)
    protected TextView mLayoutTvPatentCount;
    @BindView(R2.id.layout_tv_prescribe_preview)
    protected TextView mLayoutTvPrescribePreview;
    @BindView(R2.id.layout_recyclerView)
    protected SwipeRecyclerView mRecyclerView;
    @BindView(R2.id.layout_bottom_buttons)
    protected LinearLayout mLayoutBottomButtons;
    @BindView(R2.id.layout_tv_send)
    protected TextView mLayoutTvSend;
    @BindView(R2.id.layout_tv_ok)
    protected RoundTextView mLayoutTvOK;
    @BindView(R2.id.layout_tv_blank)
    protected View mLayoutTvBlank;

    /**
     * Parsed in initPageView; its ID must be positive or the page refuses to open.
     */
    protected MedicineDetailReq mMedicineDetailReq;
    /**
     * Replaced by the response's medicine list in setDataView, so it can become null when a
     * response has no medicines.
     */
    protected List<PrescriptionMedicineInfo> mDataList = new ArrayList<>();
    /**
     * Latest response; the row adapters read isMedicineHide from it at bind time.
     */
    protected UserHealthy mUserHealthy;



    protected CommonAdapter<PrescriptionMedicineInfo> mAdapter;
    protected QuickAdapter<ImageRemarkReq> mImageAdapter;

    /**
     * Image header views, built lazily on the first response that has handwritten images, and
     * dropped when a later response has none.
     */
    LinearLayout mHeaderView;
    TextView mLayoutTvMedicineImageTitle;
    MyGridView mLayoutGridView;
    /**
     * Fee footer, built the first time a positive fee arrives and reused after that.
     */
    LinearLayout mFootView;
    TextView mLayoutTvMedicalDetailMoney;

    /**
     * The key must match the one initPageView reads, or the page throws on open.
     */
    public static Bundle setBundle(MedicineDetailReq req) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", req);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medical_detail_new;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mMedicineDetailReq = (MedicineDetailReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        // A missing request or an ID of zero or less stops page creation with a
        // NullPointerException that carries the parameter-error text.
        if (mMedicineDetailReq == null || mMedicineDetailReq.getID() <= 0)
            throw new NullPointerException(getString(R.string.str_param_error));

        // Registration lets event() reload the page when a refresh event is posted.
        registerEventBus();
        mNormalTitleView.setTitleName("药方详情");
        initRecyclerView();
    }

    protected void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        ContextCompat.getDrawable(mContext, R.drawable.divider_sample_1);
        // Draws vertical-list dividers of size 12 in thin grey between rows.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST, 12, getResources().getColor(R.color.color_bg_thin_gray));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * Loads through a progress subscriber tied to mDialog; a null result shows a data-error toast
     * and closes the page instead of rendering.
     */
    protected void initData() {
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineDetail(mMedicineDetailReq, new ProgressSubscriber<UserHealthy>(healthy -> {
            if (healthy == null) {
                toast(getString(R.string.str_data_error));
                finishActivity();
                return;
            }

            setDataView(healthy);
        }, mContext, mDialog));

    }

    /**
     * The order matters: mDataList is set before setPrescribeMedicineCount counts from it, and the
     * image header is settled before initMedicineData checks mHeaderView.
     */
    protected void setDataView(UserHealthy healthy) {
        mUserHealthy = healthy;
        mDataList = mUserHealthy.getPrescriptionMedicine();

        setDepartmentView();
        mLayoutTvDoctorDate.setText(DateUtil.formatDateString(mUserHealthy.getCreateDate(), "yyyy-MM-dd"));

        setDiagnoseInfoView();

        setPrescribeMedicineCount();

        mLayoutTvPrescribePreview.setText(mUserHealthy.getOrderState());

        if (mUserHealthy.getHandWrittenPrescriptionImages() != null && mUserHealthy.getHandWrittenPrescriptionImages().size() > 0) {
            // The image header is inflated and attached once while images are present. Later
            // refreshes only replace its contents.
            if (mHeaderView == null) {
                mHeaderView = ((LinearLayout) getLayoutInflater().inflate(R.layout.layout_medicine_detail_images, null, false));
                ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mHeaderView.setLayoutParams(lp2);

                mLayoutTvMedicineImageTitle = mHeaderView.findViewById(R.id.layout_tv_medicine_image_title);
                mLayoutGridView = mHeaderView.findViewById(R.id.layout_gridView);
                initImageView();
                mRecyclerView.addHeaderView(mHeaderView);
            }
            // Clearing first stops a refresh from appending a second copy of the images.
            mImageAdapter.clear();
            mImageAdapter.addAll(mUserHealthy.getHandWrittenPrescriptionImages());

            // For example, three images give the title "手写处方图片（3）".
            mLayoutTvMedicineImageTitle.setText(String.format(Locale.CHINA, "手写处方图片（%d）", mUserHealthy.getHandWrittenPrescriptionImages().size()));
        } else if (mHeaderView != null) {
            // Nulling the adapter as well lets initImageView, which returns early while an adapter
            // exists, build a fresh one for the next header.
            mRecyclerView.removeHeaderView(mHeaderView);
            mHeaderView = null;
            mImageAdapter = null;
        }
        initMedicineData();

        // The footer only appears or updates when pay data exists with a fee above zero.
        if (mUserHealthy.getPayData() != null && mUserHealthy.getPayData().getPayFee() > 0) {
            initPayFeeView();
        }

        setButtonView();
    }

    /**
     * With medicines, the adapter is built from them. With no medicines but an image header
     * present, a single empty entry with no type is inserted so that a list adapter is still set;
     * convert hides that row. With neither, no adapter is set in this call.
     */
    protected void initMedicineData() {
        if (mUserHealthy.getPrescriptionMedicine() != null && mUserHealthy.getPrescriptionMedicine().size() > 0)
            initMedicineAdapter();
        else if (mHeaderView != null) {
            List<PrescriptionMedicineInfo> infos = new ArrayList<>();
            PrescriptionMedicineInfo medicineInfo = new PrescriptionMedicineInfo();
            infos.add(medicineInfo);
            mUserHealthy.setPrescriptionMedicine(infos);
            mDataList = infos;
            initMedicineAdapter();
        }
    }

    /**
     * 由子类设置头部的科室信息
     */
    public abstract void setDepartmentView();


    /**
     * Both diagnosis views start hidden and are shown for each entry of the diagnosis type whose
     * text is non-empty. If several entries match, the last one's text stays. Every entry must
     * have a type and a content object.
     */
    private void setDiagnoseInfoView() {
        mLayoutTvDiagnoseTip.setVisibility(View.GONE);
        mLayoutTvDiagnoseContent.setVisibility(View.GONE);
        List<ClinicsOrderResult> result = mUserHealthy.getResult();
        if (result == null || result.size() == 0)
            return;

        for (ClinicsOrderResult clinicsOrderResult : result) {
            String type = clinicsOrderResult.getContentType();
            String content = clinicsOrderResult.getContent().getWord();
            if (type.equals(ConditionDiagnoseType.DiagnoseInfo.getType()) && !TextUtils.isEmpty(content)) {
                mLayoutTvDiagnoseTip.setVisibility(View.VISIBLE);
                mLayoutTvDiagnoseContent.setVisibility(View.VISIBLE);
                mLayoutTvDiagnoseContent.setText(content);
            }
        }
    }


    /**
     * Runs once per adapter. The cell size comes from ScreenUtils.getItemHeight, given AutoUtils'
     * scaled 40 plus 36 dip (8 × 4.5) and the arguments 4, 1 and 1.
     */
    protected void initImageView() {
        if (mImageAdapter != null)
            return;
        mImageAdapter = new QuickAdapter<ImageRemarkReq>(mContext, R.layout.item_inquiry_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, ImageRemarkReq item) {
                ImageHelper.loadImage(item.getUrl(), ((ImageView) helper.getView(R.id.item_img)));
                helper.setVisible(R.id.item_tv_state, false);
            }
        };
        int normalWidth = AutoUtils.getPercentWidthSize(40) + ScreenUtils.dip2px(mContext, 8 * 4.5f);
        int itemHeight = ScreenUtils.getItemHeight(mContext, normalWidth, 4, 1, 1);

        // Uses itemHeight for both width and height, so every cell is square.
        mImageAdapter.setiAutoView(view -> {
            view.getLayoutParams().width = itemHeight;
            view.getLayoutParams().height = itemHeight;
        });

        mLayoutGridView.setAdapter(mImageAdapter);

        // The URLs are collected from the adapter at click time, so the viewer can page through
        // every image, starting at the one tapped.
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < mImageAdapter.getCount(); i++) {
                arrayList.add(mImageAdapter.getItem(i).getUrl());
            }

            ShowImageParams params = new ShowImageParams();
            params.setShowList(arrayList);
            params.setCurrentPosition(position);

            ShowBigImageActivity.showActivity(mContext, view, params);
        });
    }


    /**
     * Built and attached only once, so later calls change only the text. For example, a fee of
     * 12.5 shows as "该订单含有诊单费用12.50元".
     */
    protected void initPayFeeView() {
        if (mFootView == null) {
            mFootView = (LinearLayout) View.inflate(mContext, R.layout.layout_medical_detail_money, null);
            mLayoutTvMedicalDetailMoney = mFootView.findViewById(R.id.layout_tv_medical_detail_money);
            mRecyclerView.addFooterView(mFootView);
        }
        mLayoutTvMedicalDetailMoney.setText(String.format(Locale.CHINA, "该订单含有诊单费用%.2f元", mUserHealthy.getPayData().getPayFee()));
    }

    /**
     * 统计处方中包含了多少中药西药
     */
    protected void setPrescribeMedicineCount() {
        // With no groups, the label is shown without a count.
        if (mDataList == null || mDataList.size() == 0) {
            mLayoutTvPatentCount.setText("药品清单");
            return;
        }
        // Keying by medicine ID removes duplicates: one group with IDs 1 and 2 plus another with 2
        // and 3 counts 3. Groups of any other type are skipped.
        HashMap<Object, Object> temp_list = new HashMap<>();

        for (PrescriptionMedicineInfo data : mDataList) {
            if (data.getPrescriptionType().equals("成药")) {
                for (MedicineInfo info : data.getFinishMedicines()) {
                    temp_list.put(info.getMedicineID(), info.getMedicineID());
                }
            } else if (data.getPrescriptionType().equals("颗粒")) {
                for (HerbalMedicineInfo medicineInfo : data.getGrainMedicines().getHerbalMedicineInfo()) {
                    temp_list.put(medicineInfo.getMedicineID(), medicineInfo.getMedicineID());
                }
            } else if (data.getPrescriptionType().equals("饮片")) {
                for (HerbalMedicineInfo medicineInfo : data.getHerbalMedicines().getHerbalMedicineInfo()) {
                    temp_list.put(medicineInfo.getMedicineID(), medicineInfo.getMedicineID());
                }
            }
        }
        mLayoutTvPatentCount.setText(String.format(Locale.CHINA, "药品清单(%d)", temp_list.size()));
    }

    protected void initMedicineAdapter() {
        // A new adapter over mDataList is built for each response and replaces the previous one.
        mAdapter = new CommonAdapter<PrescriptionMedicineInfo>(mContext, R.layout.layout_medical_detail_module, mDataList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, PrescriptionMedicineInfo item, int position) {
                // The placeholder entry from initMedicineData has no type, so its row is hidden.
                if (item.getPrescriptionType() == null) {
                    holder.setVisible(R.id.item_layout_root, false);
                    return;
                }
                holder.setVisible(R.id.item_layout_root, true);
                // "成药" groups are titled "药品列表"; any other group shows its type as its title.
                holder.setText(R.id.layout_tv_patent_title, String.format("%s", item.getPrescriptionType().equals("成药") ? "药品列表" : item.getPrescriptionType()));

                MyListView layout_listView = (MyListView) holder.getView(R.id.layout_listView_patent);
                TagFlowLayout layout_tag_flow = (TagFlowLayout) holder.getView(R.id.layout_tag_flow_herbal);
                TextView layout_tv_herbal_attr = (TextView) holder.getView(R.id.layout_tv_herbal_attr);

                // The choice depends on whether finished medicines exist, not on the type: rows
                // that have any use the list, and all others use the herbal tags.
                if (item.getFinishMedicines() != null && item.getFinishMedicines().size() > 0) {
                    layout_listView.setVisibility(View.VISIBLE);
                    layout_tag_flow.setVisibility(View.GONE);
                    layout_tv_herbal_attr.setVisibility(View.GONE);
                    setPatentItemAdapter(holder, item, position);
                } else {
                    layout_listView.setVisibility(View.GONE);
                    layout_tag_flow.setVisibility(View.VISIBLE);
                    layout_tv_herbal_attr.setVisibility(View.VISIBLE);
                    setHerbalItemAdapter(holder, item, position);
                }
            }

            @Override
            public void onViewHolderCreated(com.zhy.adapter.recyclerview.base.ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Scales the row's views to the screen with AutoUtils.
                AutoUtils.auto(itemView);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds a new list adapter each time a row is bound.
     */
    private void setPatentItemAdapter(com.zhy.adapter.recyclerview.base.ViewHolder holder, PrescriptionMedicineInfo item, int position) {
        MyListView layout_listView = (MyListView) holder.getView(R.id.layout_listView_patent);
        QuickAdapter<MedicineInfo> adapter = new QuickAdapter<MedicineInfo>(mContext,R.layout.layout_medical_detail_patent) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineInfo item) {
                boolean isAppendMedicine=false;
                // Added ("附加") items get a fixed placeholder image, an empty spec line and never
                // the out-of-stock mark.
                if (!TextUtils.isEmpty(item.getMedicineForm()) && item.getMedicineForm().equals("附加")) {
                    ImageHelper.loadImage("", ((ImageView) helper.getView(R.id.item_img)), R.mipmap.drug_customize_bgc);
                    isAppendMedicine=true;
                }else {
                    ImageHelper.loadImage(item.getFaceImage(), ((ImageView) helper.getView(R.id.item_img)));
                }
                TextView item_tv_title = (TextView) helper.getView(R.id.item_tv_title);
                item_tv_title.setText("");
                // showPatentImage lets a subclass hide the image area in every row.
                helper.setVisible(R.id.layout_img, showPatentImage());
                // Hidden mode shows only the hidden name; otherwise the name is followed by the
                // product name in grey brackets, so name A with product B reads "A[B]".
                if (mUserHealthy.isMedicineHide()) {
                    item_tv_title.setText(item.getHideName());
                } else {
                    item_tv_title.setText(Html.fromHtml(String.format("%s<font color='#999999'>%s</font>", item.getName(), TextUtils.isEmpty(item.getProductName()) ? "" : "[" + item.getProductName() + "]")));
                }
               //附加药品不显示规格
               if(!TextUtils.isEmpty(item.getMedicineForm()) && item.getMedicineForm().equals("附加"))
                    helper.setText(R.id.item_tv_explain, "");
                else
                    helper.setText(R.id.item_tv_explain, String.format(Locale.CHINA, "规格：%s", StringUtils.SafeString(item.getNorms())));

                String msg = ViewAdapterHelper.getMedicineDataArray(item);
                helper.setText(R.id.item_tv_attr, "用法用量：" + msg);
                helper.setText(R.id.item_tv_count, "x" + String.valueOf(item.getQuantity()));

                // Reset first because list item views are recycled.
                helper.setVisible(R.id.item_img_oos, false);
                if(isAppendMedicine)//附加
                    helper.setVisible(R.id.item_img_oos, false);
                else {//成药
                    String state = item.getInventoryState();
                    // AppHelper.stockoutMedicine decides from the inventory state whether the
                    // out-of-stock mark shows.
                    helper.setVisible(R.id.item_img_oos, AppHelper.stockoutMedicine(state));
                }
            }
        };
        adapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        layout_listView.setAdapter(adapter);
        // Cleared before adding, so the list holds only this group's medicines.
        adapter.clear();
        if (item.getFinishMedicines() != null && item.getFinishMedicines().size() > 0)
            adapter.addAll(item.getFinishMedicines());
    }

    /**
     * "饮片" takes the herbal package and "颗粒" the grain package. Any other type, a null package or
     * a null list returns before either the tags or the usage text are set.
     */
    private void setHerbalItemAdapter(com.zhy.adapter.recyclerview.base.ViewHolder holder, PrescriptionMedicineInfo item, int position) {
        TagFlowLayout layout_tag_flow = (TagFlowLayout) holder.getView(R.id.layout_tag_flow_herbal);
        TextView layout_tv_herbal_attr = (TextView) holder.getView(R.id.layout_tv_herbal_attr);
        List<HerbalMedicineInfo> array = new ArrayList<>();

        HerbalMedicinePackageInfo packageInfo = null;
        if (item.getPrescriptionType().equals("饮片"))
            packageInfo = item.getHerbalMedicines();
        else if (item.getPrescriptionType().equals("颗粒"))
            packageInfo = item.getGrainMedicines();

        if (packageInfo == null)
            return;

        List<HerbalMedicineInfo> medicineInfo = packageInfo.getHerbalMedicineInfo();

        if (medicineInfo == null)
            return;
        layout_tag_flow.setAdapter(new TagAdapter<HerbalMedicineInfo>(medicineInfo) {
            @Override
            public View getView(FlowLayout parent, int position, HerbalMedicineInfo o) {
                LinearLayout tempView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_tag_white, layout_tag_flow, false);
                RoundTextView item_textView = tempView.findViewById(R.id.item_textView);
                // The dosage keeps its fraction, so 9.5 shows as 9.5 and 9.0 as 9. Out-of-stock
                // herbs get a red "[缺货]" suffix.
                item_textView.setText(Html.fromHtml(String.format(Locale.CHINA, "%s  <font color='#666666'>%s%s</font>%s", mUserHealthy.isMedicineHide() ? o.getHideName() : o.getName(), AppHelper.getSignFloatNumber(o.getDosageNumber() + ""), o.getDosage(), o.stockoutMedicine() ? "<font color='#ff0000'>[缺货]</font>" : "")));
                return tempView;
            }
        });

        //用法用量
        String msg = ViewAdapterHelper.getMedicineDataArray(packageInfo);
        // The usage text comes from the whole package, not from a single herb.
        holder.setText(R.id.layout_tv_herbal_attr, "用法用量：" + msg);
    }

    /**
     * Defaults to showing product images in each finished-medicine row.
     */
    protected boolean showPatentImage(){
        return true;
    }

    /**
     * 由子类设置底部按钮
     */
    public abstract void setButtonView();

    @Override
    public void onBackListener() {
        super.onBackListener();
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }


    /**
     * Runs on the main thread and repeats the full load; the reuse logic in setDataView keeps the
     * header and footer from being added twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicalEvent.MedicalRefreshEvent event) {
        initData();
    }


}

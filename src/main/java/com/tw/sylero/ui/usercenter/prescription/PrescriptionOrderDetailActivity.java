/*
 * Deprecated order detail screen built from a UserHealthy and a CommitPrescriptionReq passed in
 * the launching bundle. initPageView reads and checks both, hides the drug-shop and state
 * sections, and inflates a "下一步" (next) button from the view stub. initData then passes the
 * UserHealthy to the base class's setDataView. The overrides fill the medicine list, which can
 * start with a herbal-package row, and a doctor header. The button opens ChoiceVisitDoctorActivity
 * with the request.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.tw.sylero.R;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.patient.BaseMedicalDetailActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.HerbalPackageDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

/**
 * 订单详情
 */
@Deprecated
public class PrescriptionOrderDetailActivity extends BaseMedicalDetailActivity {

    /**
     * The next button, inflated from the stub in initPageView; it is null before that.
     */
    TextView item_img_buy;

    /**
     * Both objects go in as parcelables under "Key_Object" and "Key_1", the keys initPageView
     * reads.
     */
    public static void showActivity(Activity context, UserHealthy mUserHealthy, CommitPrescriptionReq prescriptionReq) {
        Bundle b = new Bundle();
        b.putParcelable("Key_Object", mUserHealthy);
        b.putParcelable("Key_1", prescriptionReq);
        AGActivity.showActivityForResult(context, PrescriptionOrderDetailActivity.class, 1, "Key_Bundle", b);
    }

    @Override
    protected void initPageView() {
        mUserHealthy = (UserHealthy) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mPrescriptionReq = (CommitPrescriptionReq) BundleHelper.getBundleParcelable(getIntent(), "Key_1", getClass());
        // Only a missing UserHealthy or an order ID of 0 or less aborts here; the request object
        // is not checked.
        if (mUserHealthy == null || mUserHealthy.getOrderID() <= 0)
            throw new NullPointerException(getString(R.string.str_param_error));

        mNormalTitleView.setTitleName("订单详情");
        AGViewUtil.disableAutoScrollToBottom(layout_scrollView);
        mLayoutDrugshopContent.setVisibility(View.GONE);
        mLayoutTvState.setVisibility(View.GONE);
        // The layout is set before inflate so the stub produces the button layout, and
        // item_img_buy is then looked up inside that inflated view.
        mLayoutViewStub.setLayoutResource(R.layout.layout_medical_detail_buttons);
        View buttonsView = mLayoutViewStub.inflate();
        item_img_buy = buttonsView.findViewById(R.id.item_img_buy);
        // Sets a pixel text size that AutoUtils scales from the design value 20 to the screen
        // width.
        item_img_buy.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(20));
        // Clicks go through mDoubleClickListener; setOnDoubleClickListener below matches this
        // button by ID.
        item_img_buy.setOnClickListener(mDoubleClickListener);
        item_img_buy.setBackgroundResource(R.color.color_main_theme);
        item_img_buy.setText("下一步");
    }

    @Override
    protected void initData() {
        setDataView(mUserHealthy);
    }

    @Override
    protected void setAdapterView(List<MedicineInfo> medicineInfoList) {
        // A row with medicine ID -99 is a sentinel: it shows the herbal-package summary taken from
        // mUserHealthy instead of its own fields. All other rows show name, quantity and usage
        // text.
        mMedicineInfoAdapter = new QuickAdapter<MedicineInfo>(this, R.layout.item_medicine_new2) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineInfo item) {
                if (item.getMedicineID() == -99) {
                    // For example, a package with 5 herbs shows the title with "(包含5种草药)" in grey,
                    // and its drug number as the "x" count.
                    helper.setText(R.id.item_tv_title, Html.fromHtml(String.format(Locale.CHINA, "草药包 <font " +
                            "color='#999999'>(包含%d种草药)</font>", mUserHealthy.getHerbalMedicine().getHerbalMedicineInfo()
                            .size())));
                    helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "x%d", mUserHealthy.getHerbalMedicine()
                            .getDrugsNumber()));
                    String msg = ViewAdapterHelper.getMedicineDataArray(mUserHealthy.getHerbalMedicine());
                    // The herbal usage text goes through Html.fromHtml, while ordinary rows set
                    // their usage text as is.
                    helper.setText(R.id.item_tv_msg, Html.fromHtml(String.format("用法用量：%s", msg)));
                    return;
                }

                helper.setText(R.id.item_tv_title, item.getName());
                helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "x%d", item.getQuantity()));
                String msg = ViewAdapterHelper.getMedicineDataArray(item);
                helper.setText(R.id.item_tv_msg, msg);
            }
        };
        mMedicineInfoAdapter.setiAutoView(iAutoView);
        item_listview_medicine.setAdapter(mMedicineInfoAdapter);
        // The sentinel row is added before the medicines, so the package appears first. It exists
        // only when herbal medicine is present, which the -99 branch of convert relies on.
        if (mUserHealthy.getHerbalMedicine() != null) {
            MedicineInfo item = new MedicineInfo();
            item.setMedicineID(-99);
            mMedicineInfoAdapter.add(item);
        }
        mMedicineInfoAdapter.addAll(medicineInfoList);
        // Only the sentinel row reacts to taps, by opening the herbal package dialog; ordinary
        // medicine rows do nothing.
        item_listview_medicine.setOnItemClickListener((parent, view, position, id) -> {
            if (mMedicineInfoAdapter.getItem(position)
                    .getMedicineID() == -99) {
                HerbalPackageDialog herbalPackageDialog = new HerbalPackageDialog(mContext, mUserHealthy.getHerbalMedicine());
                herbalPackageDialog.show();
            }
        });

    }

    @Override
    public void setDepartmentView() {
        // Without a doctor, this row keeps whatever the layout already shows.
        if (mUserHealthy.getDoctor() != null) {
            ImageHelper.setHeadImage(mUserHealthy.getDoctor()
                    .getHeadPortrait(), layout_tv_time_department.getLayoutImgIcon());
            // The doctor's name is in black on the first line, then title and licensed scope
            // joined by " | "; SafeString is applied to those two values.
            String title = String.format("<font color='#000000'>%s</font><br/> %s | %s", mUserHealthy.getDoctor()
                    .getTrueName(), StringUtils.SafeString(mUserHealthy.getDoctor()
                    .getProfessionalTitles()), StringUtils.SafeString(mUserHealthy.getDoctor()
                    .getLicensedScope()));
            TextView textView = layout_tv_time_department.getRightTitleTextView();
            // Multi-line is enabled so the <br/> produces two lines, and the row height is raised
            // to fit them.
            textView.setSingleLine(false);
            textView.setLineSpacing(8, 1);
            textView.setText(Html.fromHtml(title));
            layout_tv_time_department.setRightRootHeight(AutoUtils.getPercentWidthSize(64));
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        // Base handling runs first; the next button then opens doctor choice with the request from
        // the launch bundle.
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.item_img_buy) {
            ChoiceVisitDoctorActivity.showActivity(mContext, mPrescriptionReq);
        }
    }

    /**
     * The request from the launch bundle, only forwarded to ChoiceVisitDoctorActivity; it is not
     * checked, so it may be null.
     */
    private CommitPrescriptionReq mPrescriptionReq;

    /**
     * Left empty, so this screen sets up no quick-buy view.
     */
    @Override
    public void setQuickBuyView() {

    }
}

/*
 * Dialog describing one herbal medicine package, with all text built once in onCreate from the
 * package given to the constructor. The title shows the dose count, one line shows how many herbs
 * the package holds, and another lists each herb with its dosage. Usage text comes from
 * ViewAdapterHelper. Herbs whose form equals a specific marker string are drawn in red with a
 * fixed tag, and the footnote explaining the tag is shown only if at least one such herb exists.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Locale;

/**
 *
 * 点击草药包数量，查看草药详情
 */
public class HerbalPackageDialog extends Dialog {
    @BindView(R2.id.layout_tv_title)
    RoundTextView mLayoutTvTitle;
    @BindView(R2.id.layout_img_del)
    ImageView mLayoutImgDel;
    @BindView(R2.id.layout_tv_count)
    TextView mLayoutTvCount;
    @BindView(R2.id.layout_tv_count_msg)
    TextView mLayoutTvCountMsg;
    @BindView(R2.id.layout_tv_count_msg_tip)
    TextView mLayoutTvCountMsgTip;
    @BindView(R2.id.layout_tv_usage)
    TextView mLayoutTvUsage;
    @BindView(R2.id.layout_tv_usage_msg)
    TextView mLayoutTvUsageMsg;
    private HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;

    public HerbalPackageDialog(Context context, HerbalMedicinePackageInfo herbalMedicinePackageInfo) {
        super(context, R.style.DialogNormalStyle);
        this.mHerbalMedicinePackageInfo = herbalMedicinePackageInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_herbal_package);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mLayoutImgDel.setOnClickListener(v -> dismiss());
        // Html.fromHtml renders the font tag, so the parenthesised dose count after the title
        // appears in grey.
        mLayoutTvTitle.setText(Html.fromHtml(String.format(Locale.CHINA, "\u8349\u836f\u5305 <font color='#666666'>(%d\u5242)</font>", mHerbalMedicinePackageInfo.getDrugsNumber())));
        mLayoutTvCount.setText(String.format(Locale.CHINA, "\u5305\u542b%d\u79cd\u8349\u836f", mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size()));
        boolean isAdd = false;
        StringBuilder sb = new StringBuilder();
        // Builds one HTML string. Marked herbs become a red font span holding name, dosage and the
        // tag, with the unit fixed as g. Other herbs are written as name, space, dosage and
        // getUnit(). A separator character goes between entries but not after the last one.
        for (int i = 0; i < mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size(); i++) {
            HerbalMedicineInfo info = mHerbalMedicinePackageInfo.getHerbalMedicineInfo().get(i);

            if (info.getMedicineForm().equals("\u9644\u52a0")) {
                isAdd = true;
                // A whole dose is shown without decimals; a dose of 2.5 shows as 2.5.
                sb.append(String.format(Locale.CHINA, "<font color='#ff0000'>%s %sg(\u5f55)</font>", info.getName(), formatDosage(String.valueOf(info.getDosageNumber()))));
            } else {
                sb.append(info.getName());
                sb.append(" ");
                sb.append(formatDosage(String.valueOf(info.getDosageNumber())));
                sb.append(info.getUnit());
            }
            if (i != mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() - 1) {//判断非最后一个
                sb.append("\u3001");
            }
        }
        mLayoutTvCountMsg.setText(Html.fromHtml(sb.toString()));
        // isAdd is true if any herb was marked. The tip text is set either way; only its
        // visibility depends on isAdd.
        mLayoutTvCountMsgTip.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        mLayoutTvCountMsgTip.setText(Html.fromHtml("*\u5e26\u6709<font color='#ff0000'>(\u5f55)</font>\u6807\u8bc6\u7684\u4e3a\u5ba1\u65b9\u533b\u751f\u624b\u52a8\u6dfb\u52a0\u7684\u8349\u836f"));

        //用法
        String medicineDataArray = ViewAdapterHelper.getMedicineDataArray(mHerbalMedicinePackageInfo);
        mLayoutTvUsageMsg.setText(medicineDataArray);
    }

    private static String formatDosage(String dosage) {
        // Works on the string form of the dosage and removes exactly two characters when it ends
        // in ".0", for example "15.0" becomes "15".
        return dosage.endsWith(".0") ? dosage.substring(0, dosage.length() - 2) : dosage;
    }
}

/*
 * A bottom dialog using DialogBottomStyle and the medicine-service layout. initPageView pins its
 * window to the bottom gravity and makes the close image dismiss the dialog. The title and close
 * views are filled in by the matching ViewBinding class.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tw.sylero.R;
import com.brabelor.library.widgets.dialog.BaseDialog;

public class ClinicMedicineServiceDialog extends BaseDialog {

    @BindView(R.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R.id.layout_img_close)
    ImageView mLayoutImgClose;

    public ClinicMedicineServiceDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_medicine_service;
    }

    @Override
    protected void initPageView() {
        getWindow().setGravity(Gravity.BOTTOM);
        mLayoutImgClose.setOnClickListener((v) -> dismiss());
    }
}

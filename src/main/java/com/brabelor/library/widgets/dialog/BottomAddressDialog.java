/*
 * Shows a bottom sheet with a title, a name and an address, where both the OK button and the
 * delete icon only dismiss. Views are looked up in onCreate, so setData must be called after show;
 * before that, the view fields are null.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

// 底部收货地址dialog
public class BottomAddressDialog extends Dialog {
    private Context mContext;
    TextView dialog_tv_address_name;
    TextView dialog_tv_address;
    RoundTextView layout_tv_ok;
    TextView dialogTvTitle;
    ImageView dialogImgDel;

    public BottomAddressDialog(Context context) {
        //style文件
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_address);
        // 设置背景颜色透明
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Bottom gravity, zero decor padding and a MATCH_PARENT width make the sheet span the full
        // screen width along the bottom edge, with height wrapping its content.
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        dialogTvTitle = findViewById(R.id.dialog_tv_title);
        dialogImgDel = findViewById(R.id.dialog_img_del);
        dialog_tv_address_name = findViewById(R.id.dialog_tv_address_name);
        dialog_tv_address = findViewById(R.id.dialog_tv_address);
        layout_tv_ok = findViewById(R.id.layout_tv_ok);
        // Neither button reports anything to the caller; both just close the dialog.
        dialogImgDel.setOnClickListener(view -> dismiss());
        layout_tv_ok.setOnClickListener(view -> dismiss());

    }

    /**
     * Writes straight into the views found in initDialog; null strings are passed on to setText as
     * they are.
     */
    public void setData(String title, String name, String address) {
        dialogTvTitle.setText(title);
        dialog_tv_address_name.setText(name);
        dialog_tv_address.setText(address);
    }

}

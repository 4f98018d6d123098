/*
 * Builds one of three dialog layouts selected by AppDialogStyle: a list of DialogEntity rows with
 * radio marks, a tap-to-call service phone row, or a title/message panel with close buttons.
 * Callers set data, title, checked value and listener before showing, since onCreate reads them
 * once to build the views. In list style, tapping a row hands its entity to the
 * ICommonDialogResultListener and dismisses. The window is transparent, unpadded, full width, and
 * wraps its content height.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.dialog.DialogEntity;
import com.ag.common.dialog.ICommonDialogResultListener;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class AppDialog extends Dialog implements View.OnClickListener {

    private List<DialogEntity> list = new ArrayList<>();
    /**
     * Used to inflate rows and measure the screen; the phone style casts it to Activity, so that
     * style needs an Activity context.
     */
    private Context activityContext;//Activity的context实例
    ICommonDialogResultListener dialogResultListener;
    private AppDialogStyle dialogStyle = AppDialogStyle.List;
    private TextView layout_tv_title;
    /**
     * Id of the entity to show as selected; null when the style-only constructor is used, so no
     * row is marked.
     */
    private String checkValue;
    private String title;

    public AppDialog(Context context, String checkValue) {
        this(context, checkValue, AppDialogStyle.List);
    }

    public AppDialog(Context context, AppDialogStyle dialogStyle) {
        this(context, null, dialogStyle);
    }

    private AppDialog(Context context, String checkValue, AppDialogStyle dialogStyle) {
        //style文件
        super(context, R.style.DialogNormalStyle);
        activityContext = context;
        this.dialogStyle = dialogStyle;
        this.checkValue = checkValue;
    }

    public void setDialogListener(ICommonDialogResultListener dialogResultListener) {
        this.dialogResultListener = dialogResultListener;
    }

    /**
     * Rows are built only once, in onCreate, so data must be added before the first show to
     * appear.
     */
    public void addData(List<DialogEntity> list) {
        this.list.addAll(list);
    }

    /**
     * Stored for initListLayout and also written straight to the title view if it exists; only the
     * list layout looks that view up.
     */
    public void setTitleView(String tile) {
        title = tile;
        if (layout_tv_title != null) {
            layout_tv_title.setText(tile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置背景颜色透明
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        // Any other style leaves the dialog without a content view.
        if (dialogStyle == AppDialogStyle.List) {
            setContentView(R.layout.dialog_list_layout);
            initListLayout();
        } else if (dialogStyle == AppDialogStyle.Phone) {
            setContentView(R.layout.dialog_phone_layout);
            initPhoneLayout();
        } else if (dialogStyle == AppDialogStyle.TitleMsgButton) {
            setContentView(R.layout.dialog_title_msg_button_layout);
            initTitleMsgButton();
        }
    }

    private void initPhoneLayout() {
        View tel_layout = findViewById(R.id.layout_tel);
        TextView tel_tv = findViewById(R.id.layout_tv_tel);
        // The string passed here is the fallback handed to getServicePhone; the result is both
        // displayed and dialed.
        final String servicePhone = DataHelper.getInstance().getServicePhone("400-000-0000");
        if (tel_tv != null) {
            tel_tv.setText(servicePhone);
        }
        if (tel_layout != null) {
            tel_layout.setOnClickListener(view -> AGActivity.callPhone((Activity) activityContext, servicePhone));
        }
    }

    /**
     * Both close buttons only dismiss; the null checks let a layout omit either one.
     */
    private void initTitleMsgButton() {
        View dialog_img_close = findViewById(R.id.dialog_img_close);

        if (dialog_img_close != null) {
            dialog_img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        View dialog_tv_know = findViewById(R.id.dialog_tv_know);

        if (dialog_tv_know != null) {
            dialog_tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void initListLayout() {
        // 最外层布局
        LinearLayout layout_content = findViewById(R.id.layout_content);
        layout_tv_title = findViewById(R.id.layout_tv_title);
        if (title != null) {
            layout_tv_title.setText(title);
        }
        ScrollView dialog_scrollview = findViewById(R.id.dialog_scrollview);
        // More than five rows caps the scroll view at half the screen height; on a 1920 px tall
        // screen that is 960 px, while five or fewer rows keep the layout's own height.
        if (list != null && list.size() > 5) {
            ViewGroup.LayoutParams defaultLayout = dialog_scrollview.getLayoutParams();
            defaultLayout.height = ScreenUtils.getScreenHeight(activityContext) / 2;
            dialog_scrollview.setLayoutParams(defaultLayout);
        }

        LayoutInflater inflater = LayoutInflater.from(activityContext);
        for (int i = 0; i < this.list.size(); i++) {
            DialogEntity bean = this.list.get(i);
            // 加载子布局
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_item, null, false);
            RelativeLayout item_layout = layout.findViewById(R.id.item_layout);
            TextView item_tv_title = layout.findViewById(R.id.item_tv_title);
            TextView item_tv_line = layout.findViewById(R.id.item_tv_line);
            ImageView item_img = layout.findViewById(R.id.item_img);

            item_tv_title.setText(bean.getValue());
            //设置checbox状态
            item_img.setImageResource(R.drawable.list_radio_off);
            // Every row starts unchecked and switches to the on icon only when checkValue is
            // non-empty and equals the entity's id.
            if (!TextUtils.isEmpty(checkValue) && checkValue.equals(bean.getId())) {
                item_img.setImageResource(R.drawable.list_radio_on);
            }

            // Hides the divider under the last row only; with three rows, rows 0 and 1 show it and
            // row 2 does not.
            if (i == this.list.size() - 1) {
                item_tv_line.setVisibility(View.GONE);
            } else {
                item_tv_line.setVisibility(View.VISIBLE);
            }

            // The entity is stored as the tag so onClick can recover which row was tapped.
            item_layout.setTag(bean);
            item_layout.setOnClickListener(this);
            layout_content.addView(layout);
        }
    }

    @Override
    public void onClick(View v) {
        // Only row taps are handled; the dialog dismisses even when no listener is set or the tag
        // is missing.
        if (v.getId() == R.id.item_layout) {
            DialogEntity bean = (DialogEntity) v.getTag();
            if (bean != null) {
                if (dialogResultListener != null) {
                    dialogResultListener.returnDialogResult(bean);
                }
            }
            dismiss();
        }
    }

    public enum AppDialogStyle {
        List, Phone, TitleMsgButton
    }

}

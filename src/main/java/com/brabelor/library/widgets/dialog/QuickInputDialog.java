/*
 * Shows a dialog with three rows, each of which reports a QuickInputType to an optional listener
 * when tapped. The views are looked up in onCreate, so setQuickUpload only works after the dialog
 * has been created, for example after show(). Unless setCanDismiss(false) was called, a tap closes
 * the dialog before the listener runs.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.ui.AGViewUtil;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.QuickInputType;

/**
 * 快捷方式输入
 */
public class QuickInputDialog extends Dialog {

    private RelativeLayout layout_diagnose;
    private RelativeLayout layout_quick_input;
    private RelativeLayout layout_quick_upload;

    //是否可以直接取消
    private boolean mCanDismiss = true;

    private Context mContext;
    public QuickInputDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
        this.mContext = context;
    }

    private QuickInputDialog.OnQuickInputItemClick onQuickInputItemClick;

    public interface OnQuickInputItemClick {
        void onItemClick(QuickInputType quickInputType);
    }

    public void setQuickInputItemClick(QuickInputDialog.OnQuickInputItemClick onQuickInputItemClick) {
        this.onQuickInputItemClick = onQuickInputItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quick_input);

        AGViewUtil.setDialogWindow(getWindow());

        initControls();
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        // Casts the constructor's context to Activity, so the dialog must be created with an
        // Activity context or onCreate throws ClassCastException.
        KeyboardUtils.hideKeyboard((Activity) mContext);

        layout_diagnose = findViewById(R.id.layout_diagnose);
        layout_quick_input = findViewById(R.id.layout_quick_input);
        layout_quick_upload = findViewById(R.id.layout_quick_upload);

        layout_diagnose.setOnClickListener(clickListener);
        layout_quick_input.setOnClickListener(clickListener);
        layout_quick_upload.setOnClickListener(clickListener);
    }

    NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            // Common is the default, so a click from any other view id is also reported as Common.
            QuickInputType quickInputType = QuickInputType.Common;
            if (view.getId() == R.id.layout_diagnose) {
                quickInputType = QuickInputType.DiagnoseInfo;
            } else if (view.getId() == R.id.layout_quick_input) {
                quickInputType = QuickInputType.Common;
            } else if (view.getId() == R.id.layout_quick_upload) {
                quickInputType = QuickInputType.MessageUpload;
            }
            // The dismiss happens before the callback, so a listener that opens another dialog
            // does not have this one still showing above it.
            if (mCanDismiss) {
                dismiss();
            }
            if (onQuickInputItemClick != null)
                onQuickInputItemClick.onItemClick(quickInputType);
        }
    };

    /**
     * 是否可以直接取消
     *
     * @param mCanDismiss
     */
    public void setCanDismiss(boolean mCanDismiss) {
        this.mCanDismiss = mCanDismiss;
    }

    /**
     * 是否显示消息上传入口
     */
    public void setQuickUpload(boolean isShow){
        // layout_quick_upload is assigned only in initControls, so calling this before onCreate
        // throws NullPointerException. GONE removes the row from the layout entirely instead of
        // leaving an empty gap.
        layout_quick_upload.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}

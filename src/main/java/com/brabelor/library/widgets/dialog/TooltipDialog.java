/*
 * Shows a tooltip dialog with a title, an optional message and up to two buttons. Each setter
 * writes into a view bound through @BindView. An empty text leaves the tooltip as the layout has
 * it, keeps the layout's title, or hides a button. Button taps dismiss the dialog and then call
 * the given listener.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;

/**
 * @description: 提示信息对话框
 */

public class TooltipDialog extends BaseDialog {

    @BindView(R2.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_tv_cancel)
    RoundTextView mLayoutTvCancel;
    @BindView(R2.id.layout_tv_ok)
    RoundTextView mLayoutTvOK;
    /**
     * Spacer between the two buttons; hiding or showing either button sets it as well, so the last
     * button setter called decides it. Setting OK with text and then cancel with an empty text
     * leaves the OK button with no spacer.
     */
    @BindView(R2.id.layout_blank)
    View mLayoutBlank;

    public TooltipDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_tooltip_new;
    }

    @Override
    protected void initPageView() {
    }

    public void setTooltipView(String tooltip) {
        // Only a non-empty text makes the tooltip visible; an empty one leaves the view as it was.
        if (!TextUtils.isEmpty(tooltip)) {
            mLayoutTvTooltip.setVisibility(View.VISIBLE);
            mLayoutTvTooltip.setText(tooltip);
        }
    }

    public void setTitleView(String title) {
        if (!TextUtils.isEmpty(title)) mLayoutTvTitle.setText(title);
    }

    /**
     * With text given, clickListener must be non-null, because it is called after dismiss on each
     * tap.
     */
    public void setCancelTextClick(String text, View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            mLayoutTvCancel.setVisibility(View.GONE);
            mLayoutBlank.setVisibility(View.GONE);
        } else {
            mLayoutTvCancel.setText(text);
            mLayoutTvCancel.setVisibility(View.VISIBLE);
            mLayoutBlank.setVisibility(View.VISIBLE);
            mLayoutTvCancel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    dismiss();
                    clickListener.onClick(v);
                }
            });
        }

    }

    /**
     * Same rules as the cancel button, including the shared spacer.
     */
    public void setOKTextClick(String text, View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            mLayoutTvOK.setVisibility(View.GONE);
            mLayoutBlank.setVisibility(View.GONE);
        } else {
            mLayoutTvOK.setText(text);
            mLayoutTvOK.setVisibility(View.VISIBLE);
            mLayoutBlank.setVisibility(View.VISIBLE);
            mLayoutTvOK.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    dismiss();
                    clickListener.onClick(v);
                }
            });
        }
    }
}

/*
 * Shows a dialog with a title, a WebView and cancel and OK buttons. onCreate sets the layout,
 * binds the annotated fields and hands window setup to AGViewUtil.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ag.common.ui.AGViewUtil;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 自定义html 文件的加载
 */
public class WebViewProtocolDialog extends Dialog {

    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_webView)
    WebView mLayoutWebView;
    @BindView(R2.id.layout_tv_cancel)
    TextView mLayoutTvCancel;
    @BindView(R2.id.layout_tv_ok)
    TextView mLayoutTvOk;
    @BindView(R2.id.dialog_layout_root)
    AutoRelativeLayout mDialogLayoutRoot;

    private Context mContext;

    public WebViewProtocolDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol_webview);

        // Binding must follow setContentView, because the R2 ids are looked up in the window's
        // views.
        ButterKnife.bind(this);


        // Window size and placement are delegated to AGViewUtil.
        AGViewUtil.setDialogWindow(getWindow());

        initView();
    }

    private void initView() {
    }


}

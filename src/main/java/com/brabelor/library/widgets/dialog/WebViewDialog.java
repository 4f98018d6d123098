/*
 * Shows a bottom-anchored dialog with a title, an icon, a close button and one content area. The
 * content area is either a WebView for HTML or a TextView for plain text. onCreate sets the layout
 * and window style and then looks up the views, and the public setters check those views for null.
 * setHtmlContent and setTextContent each show their own view and hide the other, and each resizes
 * the window to suit its content.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.pattern.HtmlRegexpUtil;
import com.ag.common.screen.ScreenUtils;
import com.brabelor.library.R;
import com.brabelor.library.utils.YSSWebView;

/**
 *  自定义html 文件的加载
 */
public class WebViewDialog extends Dialog {

    private TextView dialog_tv_title;
    private WebView dialog_webview;
    private ImageView dialog_img_del;
    private ImageView dialog_img;
    private TextView layout_tv_tooltip;
    /**
     * Kept so setHtmlContent can read the screen height.
     */
    private Context mContext;

    public WebViewDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_drug_webview);

        this.getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent); // 设置window背景
        this.getWindow().setGravity(Gravity.BOTTOM); // 设置dialog 在布局中的位置
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        this.setCanceledOnTouchOutside(true); // 外部点击取消

        // Views are only found here, and the first show() runs onCreate. Setters called before
        // that find null views and do nothing.
        initDialog();
    }

    /**
     * 设置窗口的大小
     *
     * @param height 窗口高度，不大于0时不修改
     */
    private void setWebViewHeight(int height) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width always fills the screen, whatever height is passed.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        if (height > 0)
            lp.height = height;
        this.getWindow().setAttributes(lp);
    }


    private void initDialog() {

        dialog_img = this.findViewById(R.id.dialog_img);
        dialog_tv_title = this.findViewById(R.id.dialog_tv_title);
        dialog_img_del = this.findViewById(R.id.dialog_img_del);
        dialog_webview = this.findViewById(R.id.dialog_webview);


        dialog_img_del.setOnClickListener(clickListener);
        // The tooltip view is looked up after the listener is set, because it needs no click
        // handling.
        layout_tv_tooltip = this.findViewById(R.id.layout_tv_tooltip);
    }

    /**
     * x点击关闭
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The shared listener checks the view id, so only the close icon dismisses the dialog.
            if (v.getId() == R.id.dialog_img_del) {
                dismiss();
            }
        }
    };


    /**
     * 设置标题
     *
     * @param _title
     */
    public void setTitle(final String _title) {
        // Overloads Dialog.setTitle(CharSequence). A String argument selects this version, which
        // writes the layout's title view and ignores empty text.
        if (dialog_tv_title != null && !TextUtils.isEmpty(_title)) {
            dialog_tv_title.setText(_title);
        }
    }

    /**
     * 设置显示的内容
     *
     * @param _content
     */
    public void setHtmlContent(final String _content) {
        if (dialog_webview != null && !TextUtils.isEmpty(_content)) {
            // HTML content fixes the window at half the screen height. Text content resets the
            // height to wrap its content.
            setWebViewHeight(ScreenUtils.getScreenHeight(mContext) / 2);
            // Showing the WebView hides the text view, so HTML and text content replace each other
            // in the same area.
            dialog_webview.setVisibility(View.VISIBLE);
            layout_tv_tooltip.setVisibility(View.GONE);
            // The HTML passes through HtmlRegexpUtil and then YSSWebView before loading. With a
            // null base URL, relative links have no page to resolve against.
            dialog_webview.loadDataWithBaseURL(null, YSSWebView.replaceHtml(HtmlRegexpUtil.geTrueHtml(_content)), "text/html", "UTF-8", null);
        }
    }

    /**
     * 设置显示的内容
     *
     * @param _content
     */
    public void setTextContent(final String _content) {
        if (layout_tv_tooltip != null && !TextUtils.isEmpty(_content)) {
            // Guarded only on the tooltip view, yet it also hides the WebView; both are found
            // together in initDialog, so one guard covers both.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog_webview.setVisibility(View.GONE);
            layout_tv_tooltip.setText(_content);
            layout_tv_tooltip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置图标的icon
     */
    public void setDialogIcon(final int icon) {
        // Takes a drawable resource id and is skipped before onCreate.
        if (dialog_img != null)
            dialog_img.setImageResource(icon);
    }


}

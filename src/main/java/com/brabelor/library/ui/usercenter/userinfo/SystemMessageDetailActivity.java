/*
 * Loads one system notice by id and renders its HTML content in a WebView. Callers build the
 * extras with setBundle, which stores the id under "Key_Object". process reads the id back with a
 * default of 0 and closes the screen when it is not positive. A null notice or empty content shows
 * the server-error toast and leaves the WebView blank.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.ui.common.BaseActivity;

/*消息中心*/
public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.layout_webView)
    WebView layout_webView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_system_message));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initMessageDetail();
    }

    /**
     * Returns only the bundle; attaching it to the launching intent is left to the caller.
     */
    public static Bundle setBundle(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Object", id);
        return bundle;
    }

    private long msgID;

    private void initMessageDetail() {

        // A missing id reads as 0, so it ends the screen here before any request, as any negative
        // id does.
        msgID = BundleHelper.getBundleLong(getIntent(), "Key_Object", 0);
        if (msgID <= 0) {
            finishActivity();
            return;
        }

        ServiceFactory.getInstance().getRxCommonHttp().getSystemNoticeObject(msgID, new ProgressSubscriber<>(systemNoticeInfo -> {

            // The screen stays open in this case; only the toast is shown.
            if (systemNoticeInfo == null || TextUtils.isEmpty(systemNoticeInfo.getContent())) {
                toast(getString(R.string.str_http_server_error));
                return;
            }

            // The content is loaded into the WebView as HTML, with UTF-8 declared as the
            // encoding.
            layout_webView.loadDataWithBaseURL(null, systemNoticeInfo.getContent(), "text/html", "UTF-8", null);
        }, this, mDialog));
    }
}

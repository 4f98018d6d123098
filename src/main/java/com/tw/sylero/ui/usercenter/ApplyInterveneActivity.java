/*
 * Screen where a user types remark text and submits an intervention request tied to a user number
 * and an order ID. Callers open it through showActivity, which packs both numbers with setBundle.
 * process reads them back and closes the screen at once when the user number is not positive. The
 * submit button sends the remark text and both numbers to the common HTTP service and closes the
 * screen once the request succeeds. The title bar's right text opens a help page in a web view.
 */
package com.tw.sylero.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.MultiEditText;

public class ApplyInterveneActivity extends BaseActivity {

    @BindView(R2.id.layout_et_remark)
    MultiEditText layout_et_remark;
    @BindView(R2.id.layout_btn_submit)
    Button layout_btn_submit;

    /**
     * Target user number from the launch bundle. It must be above 0 or process closes the screen,
     * and it is sent as a string on submit.
     */
    private long mUserNumber;
    /**
     * Order ID from the launch bundle; it defaults to 0 when absent and is sent unchanged on
     * submit.
     */
    private long mOrderID;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_apply_intervene;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_apply_for_intervene));
        mNormalTitleView.setRightText(getString(R.string.str_help), v -> {

            // The help URL is read from the cached system settings on each tap, not once at setup.
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(this, new WebViewParams(urlInfo.getHelpCenterUrl(), "帮助中心"));

        });

        layout_btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);

        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        // A missing key reads as the default 0, so an intent without a user number also closes
        // here. In that case the remark field is left uninitialised.
        if (mUserNumber <= 0) {
            finishActivity();
            return;
        }

        layout_et_remark.initEditText(getString(R.string.str_apply_for_intervene_tooltip));
    }

    /**
     * Keys must match the ones process reads: Key_Params for the user number and Key_1 for the
     * order ID.
     */
    public static Bundle setBundle(long userNumber, long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        bundle.putLong("Key_1", orderId);
        return bundle;
    }

    public static void showActivity(Activity activity, long userNumber, long orderId) {
        // Started for a result with request code 1, with the bundle placed under Key_Bundle.
        AGActivity.showActivityForResult(activity, ApplyInterveneActivity.class, 1, "Key_Bundle", setBundle(userNumber, orderId));
    }

    private void submit() {
        String content = layout_et_remark.getEditContent();

        // Null or empty remark text shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            toast("请输入投诉内容");
            return;
        }

        // The user number is sent as its decimal string, so 10086 becomes "10086". Only the
        // success callback finishes the screen, so on failure the user stays on the form.
        ServiceFactory.getInstance().getRxCommonHttp().addInvole(content, null, null, String.valueOf(mUserNumber), mOrderID, new ProgressSubscriber<>(data -> {
            finishActivity();
        }, mContext, mDialog));
    }

}

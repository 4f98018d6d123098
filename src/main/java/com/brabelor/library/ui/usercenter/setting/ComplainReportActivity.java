/*
 * Lets the user file a complaint against another user, whose number must arrive in the intent
 * extras under Key_Params, as built by setBundle. Without that number the page closes at once. The
 * submit button goes through mDoubleClickListener, and setOnDoubleClickListener dispatches it to
 * submit. submit checks that the text is not empty, sends it with the number to addComplaint, and
 * on success hides the keyboard and closes the page. A help action in the title bar opens the help
 * center URL from the system settings.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.KeyboardUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.MultiEditText;

/**
 * Description:  【投诉举报】页面
 */
public class ComplainReportActivity extends BaseActivity {

    @BindView(R2.id.layout_et_remark)
    MultiEditText layout_et_remark;
    @BindView(R2.id.layout_btn_submit)
    Button layout_btn_submit;

    /**
     * Number of the user being reported. It is set once in initEditText and sent with each
     * complaint.
     */
    private String toUserNumber;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_complain_report;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_complain_report));
        // The help URL is read from the cached system settings when the action is tapped, not when
        // the page is built.
        mNormalTitleView.setRightText(getString(R.string.str_help), (view) -> {
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(this, new WebViewParams(urlInfo.getHelpCenterUrl(), "帮助中心"));
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_btn_submit.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initEditText();
    }

    /**
     * Pairs with initEditText, which reads the same Key_Params key from the intent.
     */
    public static Bundle setBundle(String toUserNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", toUserNumber);
        return bundle;
    }

    private void initEditText() {
        toUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // Null and empty both count as missing, so the page never reaches submit without a target
        // user.
        if (TextUtils.isEmpty(toUserNumber)) {
            finishActivity();
            return;
        }
        layout_et_remark.initEditText("请输入投诉举报");
    }


    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only the submit button is handled here, after the base handling has run for any view.
        if (v.getId() == R.id.layout_btn_submit) {
            submit();
        }
    }

    private void submit() {
        String remark = layout_et_remark.getEditContent();
        if (TextUtils.isEmpty(remark)) {
            toast("请输入投诉举报");
            return;
        }
        // The text and the target number are filled. The two middle arguments are passed as null.
        ServiceFactory.getInstance().getRxCommonHttp().addComplaint(remark, null, null, toUserNumber,
                new ProgressSubscriber<CommonJson>(ret -> {
                    // Only the success callback closes the page, and it hides the keyboard first.
                    KeyboardUtils.hideKeyboard(mContext);
                    finishActivity();
                }, this, mDialog));

    }
}

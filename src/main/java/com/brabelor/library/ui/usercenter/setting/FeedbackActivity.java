/*
 * Collects free-text feedback and sends it to the server through addComment. Unlike the complaint
 * page, it needs no intent extras. The same prompt string serves as the input hint and as the
 * toast shown when the text is empty. Only the success callback closes the page.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.ag.common.http.model.CommonJson;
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
 * Description:  【意见反馈】页面
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R2.id.layout_et_remark)
    MultiEditText layout_et_remark;
    @BindView(R2.id.layout_btn_submit)
    Button layout_btn_submit;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_feedback));
        // The help center URL is looked up from the cached system settings on each tap.
        mNormalTitleView.setRightText(getString(R.string.str_help), (view) -> {
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(this, new WebViewParams(urlInfo.getHelpCenterUrl(), "帮助中心"));
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Submit clicks go through mDoubleClickListener instead of a plain listener. They are then
        // dispatched by view id in setOnDoubleClickListener.
        layout_btn_submit.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initEditText();
    }


    private void initEditText() {
        layout_et_remark.initEditText(getString(R.string.str_please_input_advise));
    }


    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_btn_submit) {
            submit();
        }
    }

    private void submit() {
        String remark = layout_et_remark.getEditContent();
        // A null or empty text never reaches the server. The user sees the prompt as a toast
        // instead.
        if (TextUtils.isEmpty(remark)) {
            toast(getString(R.string.str_please_input_advise));
            return;
        }
        // Only the text is sent. The two middle arguments are passed as null.
        ServiceFactory.getInstance().getRxCommonHttp().addComment(remark, null, null, new ProgressSubscriber<CommonJson>(ret -> {
            finishActivity();

        }, this, mDialog));

    }
}

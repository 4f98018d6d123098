/*
 * Provides a form for submitting a correction of a name together with the area it belongs to.
 * showActivity starts this screen for a result and passes a name under "Key_Params". initPageView
 * reads that name back, falls back to "学校" when it is empty, and uses it in the title and the
 * input hint. Tapping the area row opens the AreaHelper picker, whose callback stores the picked
 * ids and shows the picked text on the row. The title bar's submit text runs submit, which needs
 * both an area and non-blank content, then calls schoolRecovery or workRecovery depending on the
 * name.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.widgets.popupwindow.AreaPopupWindow;

/**
 * ================================================
 * 纠错页面
 * <p>
 * ================================================
 */
public class SchoolRecoveryActivity extends BaseActivity {

    @BindView(R.id.laout_area)
    NormalTextImageRightView mLaoutArea;
    @BindView(R.id.layout_et_content)
    EditText mLayoutEtContent;
    @BindView(R.id.layout_popwindow)
    View layout_popwindow;

    /**
     * Holds the whole last picker result, though submit reads only mAreaIds from it.
     */
    AreaPopupWindow.CheckAreaRes mCheckAreaRes;
    private String mName;
    /**
     * Stays null until the user picks an area, which is the first thing submit checks.
     */
    private String mAreaIds;

    /**
     * Uses request code 1 and nests the bundle under "Key_Bundle"; the name goes under
     * "Key_Params", the key initPageView reads back.
     */
    public static void showActivity(Activity activity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", name);
        AGActivity.showActivityForResult(activity, SchoolRecoveryActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_school_recovery;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mName = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // An empty or missing extra becomes "学校", which later also sends submit to schoolRecovery.
        if (TextUtils.isEmpty(mName)) mName = "学校";
        // For example, the name "学校" gives the title "学校纠错".
        mNormalTitleView.setTitleName(String.format("%s纠错", mName));
        mNormalTitleView.setLeftImageClick(v -> backActivity());
        mNormalTitleView.setRightText(getString(R.string.str_submit), v -> submit());

        mLaoutArea.setLeftTitle("所在地区");
        mLayoutEtContent.setHint(String.format("请填写%s全称", mName));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mLaoutArea.setOnClickListener(v -> showAreaDialog());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    private void showAreaDialog() {
        // The anchor, the listener and the reset-button flag are set each time before showDialog,
        // so every pick reports back into this screen's fields.
        AreaHelper.getInstance().setAnchorView(layout_popwindow).setiAreaListener(checkAreaRes -> {

            mCheckAreaRes = checkAreaRes;
            mAreaIds = mCheckAreaRes.mAddressIds;
            mLaoutArea.setRightValue(mCheckAreaRes.mAddressStr);
        }).setShowResetButton(false).showDialog(mContext);
    }

    private void submit() {

        // Checks run in order, area first and then content; the first one that fails shows a toast
        // and returns without any request.
        if (TextUtils.isEmpty(mAreaIds)) {
            toast("请选择所在地区");
            return;
        }

        // Trimming makes input made only of spaces count as empty.
        String content = mLayoutEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(String.format("请填写%s全称", mName));
            return;
        }

        // Only an exact match on "学校" uses schoolRecovery; any other name uses workRecovery, and
        // both pass an empty third argument.
        if (mName.equals("学校")) {
            // The success handler ignores the response body and only calls updateSuccessAndFinish.
            ServiceFactory.getInstance().getRxCommonHttp().schoolRecovery(mAreaIds, content, "", new ProgressSubscriber<>(commonJson -> {

                updateSuccessAndFinish();
            }, this, mDialog));
        } else {

            ServiceFactory.getInstance().getRxCommonHttp().workRecovery(mAreaIds, content, "", new ProgressSubscriber<>(commonJson -> {

                updateSuccessAndFinish();
            }, this, mDialog));
        }
    }
}

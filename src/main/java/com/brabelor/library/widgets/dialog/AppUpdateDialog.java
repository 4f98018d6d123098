/*
 * Prompts the user to install a new app version described by an AppUpdateInfo. Views are bound in
 * onCreate, so setAppUpdateInfo must be called after show; it fills the texts and makes a forced
 * update non-cancelable. Confirm dismisses and starts a download that installs the APK from the
 * info's URL. For forced updates, cancel, close and confirm all finish every activity afterwards.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.ui.AGViewUtil;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import com.brabelor.library.R;
import com.brabelor.library.model.common.AppUpdateInfo;

public class AppUpdateDialog extends Dialog {
    @BindView(R.id.layout_tv_version_title)
    TextView mLayoutTvVersionTitle;
    @BindView(R.id.layout_tv_version)
    TextView mLayoutTvVersion;
    @BindView(R.id.layout_tv_update_content)
    TextView mLayoutTvUpdateContent;
    @BindView(R.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    @BindView(R.id.layout_tv_cancel)
    TextView mLayoutTvCancel;
    @BindView(R.id.layout_tv_ok)
    TextView mLayoutTvUpdate;
    @BindView(R.id.layout_img_close)
    ImageView mLayoutImgClose;

    private Context mContext;
    private AppUpdateInfo mAppUpdateInfo;

    public AppUpdateDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        ButterKnife.bind(this);
        AGViewUtil.setDialogWindow(getWindow());
        initView();
    }

    private void initView() {
        mLayoutTvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mLayoutTvUpdate.setOnClickListener(mClickListener);
        mLayoutTvCancel.setOnClickListener(mClickListener);
        mLayoutImgClose.setOnClickListener(mClickListener);
    }

    NoDoubleClickListener mClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int viewId = v.getId();
            // Close and cancel share one branch: dismiss, then for a forced update end the app's
            // activities, since declining is not allowed.
            if (viewId == R.id.layout_img_close || viewId == R.id.layout_tv_cancel) {
                dismiss();
                if (mAppUpdateInfo.isForce()) {
                    ActivityHelper.getInstance().finishAllActivity();
                }
            } else if (viewId == R.id.layout_tv_ok) {
                updateAPK();
            }

        }
    };

    /**
     * Content is rendered as HTML with scrollbars kept visible; the ScrollingMovementMethod set in
     * initView makes the long text scroll.
     */
    public void setUpdateContent(String content) {
        mLayoutTvUpdateContent.setScrollbarFadingEnabled(false);
        mLayoutTvUpdateContent.setText(Html.fromHtml(content));
    }

    public void setAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        this.mAppUpdateInfo = appUpdateInfo;
        // A forced update turns off both back-key and outside-touch cancelling, leaving only the
        // buttons.
        setCancelable(!mAppUpdateInfo.isForce());
        setCanceledOnTouchOutside(!mAppUpdateInfo.isForce());
        setUpdateContent(appUpdateInfo.getNewVersionExplain());
        // Prefixes the version name with V, so a name of 2.1 displays as V2.1.
        mLayoutTvVersion.setText(String.format("V%s", appUpdateInfo.getVersionName()));
    }

    private void updateAPK() {
        // Dismisses before the null check so the dialog closes even when no update info was set.
        dismiss();
        if (mAppUpdateInfo == null) return;
        // Built with the application context so the download does not depend on this dialog's
        // context; setInstallApk(true) requests installation once the file is downloaded.
        new AppUpdater.Builder()
                .setUrl(mAppUpdateInfo.getUrl())
                .setInstallApk(true)
                .build(mContext.getApplicationContext())
                .setHttpManager(OkHttpManager.getInstance())
                .start();
        // For a forced update, all activities are finished right after the download starts.
        if (mAppUpdateInfo.isForce()) {
            ActivityHelper.getInstance().finishAllActivity();
        }
    }
}

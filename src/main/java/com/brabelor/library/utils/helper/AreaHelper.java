/*
 * Shows an area-selection popup from one shared instance that callers configure through chained
 * setters. showDialog checks that an activity and a listener are set. It then either shows the
 * cached area list straight away or runs a background task that loads the list from the area.json
 * data file before building the popup. The popup is always built on the activity that
 * ActivityHelper reports as last, not on the activity passed in.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.brabelor.library.R;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.usercenter.AreaInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.popupwindow.AreaPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域帮助类
 */

public class AreaHelper {

    /**
     * These settings live on the shared instance, so they carry over to later callers until set
     * again; the anchor view and listener are cleared once the popup is shown.
     */
    private View mAnchorView;
    /**
     * Serves as the in-memory cache of areas; once filled, later showDialog calls skip loading
     * until clear() empties it.
     */
    private List<AreaInfo> mAreaList = new ArrayList<>();
    /**
     * Defaults to 2 and is handed unchanged to the popup's setCheckLevel.
     */
    private int mCheckLevel = 2;
    private boolean mShowResetButton = true;
    private boolean mCanResetChecked = true;
    private AreaPopupWindow.CheckAreaRes mCheckAreaRes;
    private AreaPopupWindow.IAreaListener iAreaListener;

    /**
     * It is volatile so that the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile AreaHelper instance;

    private AreaHelper() {

    }

    public static AreaHelper getInstance() {
        if (instance == null) {
            synchronized (AreaHelper.class) {
                if (instance == null) {
                    instance = new AreaHelper();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (mAreaList != null && mAreaList.size() > 0) {
            mAreaList.clear();
        }
    }

    public AreaHelper setCanResetChecked(boolean canResetChecked) {
        mCanResetChecked = canResetChecked;
        return this;
    }

    /**
     * 设置锚点视图
     */
    public AreaHelper setAnchorView(View anchorView) {
        this.mAnchorView = anchorView;
        return this;
    }

    /**
     * 设置选中等级
     */
    public AreaHelper setCheckLevel(int checkLevel) {
        this.mCheckLevel = checkLevel;
        return this;
    }

    /**
     * 设置显示重置按钮
     */
    public AreaHelper setShowResetButton(boolean showResetButton) {
        this.mShowResetButton = showResetButton;
        return this;
    }

    public AreaHelper setCheckAreaRes(AreaPopupWindow.CheckAreaRes mCheckAreaRes) {
        this.mCheckAreaRes = mCheckAreaRes;
        return this;
    }

    public AreaHelper setiAreaListener(AreaPopupWindow.IAreaListener iAreaListener) {
        this.iAreaListener = iAreaListener;
        return this;
    }

    public void showDialog(Activity activity) {
        // The activity is only checked for null; the popup uses the last activity instead.
        if (activity == null || iAreaListener == null) {
            BaseApplication.getInstance().toast("请配置参数");
            return;
        }
        // With a filled cache, the popup opens right away with no progress dialog and no
        // background work.
        if (mAreaList != null && mAreaList.size() > 0) {
            showPopWindow();
        } else {
            new LoadAreaTask().execute();
        }

    }

    /**
     * 加载地区任务
     */
    private class LoadAreaTask extends AsyncTask<Void, Void, List<AreaInfo>> {
        private AGProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is attached to the last activity, so showDialog must be called
            // while one is tracked.
            mDialog = new AGProgressDialog(ActivityHelper.getInstance().getLastActivity(), "");
            mDialog.setBackClick(this, true);
            mDialog.show();
        }

        @Override
        protected void onPostExecute(List<AreaInfo> list) {
            super.onPostExecute(list);
            if (mDialog != null) {
                mDialog.dismiss();
            }

            // A null result also arrives when doInBackground found the cache already filled, and
            // this branch then shows the cached list.
            if (list == null || list.size() == 0) {
                if (mAreaList != null && mAreaList.size() > 0) {
                    showPopWindow();
                }
                return;
            }

            // The new list replaces the cache contents in place, so the list object itself is
            // kept.
            mAreaList.clear();
            mAreaList.addAll(list);

            showPopWindow();
        }

        @Override
        protected List<AreaInfo> doInBackground(Void... voids) {

            // 判断内存中是否存在
            if (null != mAreaList && mAreaList.size() > 0) {
                return null;
            }

            List<AreaInfo> tmpList = DataHelper.getInstance().getDataFromJsonFile("area.json", AreaInfo.class);

            SystemSettingInfo info = DataHelper.getInstance().getSystemSettingInfo();
            // For test users, the entries from testarea.json are appended after the regular areas.
            if (info.getTestConfig() != null && info.getTestConfig().isTestUser()) {
                tmpList.addAll(DataHelper.getInstance().getDataFromJsonFile("testarea.json", AreaInfo.class));
            }

            return tmpList;

        }
    }

    private void showPopWindow() {
        // The popup is inflated from dialog_area_list and configured with the current settings
        // before it is shown at the anchor view.
        Activity lastActivity = ActivityHelper.getInstance().getLastActivity();
        AreaPopupWindow areaPopuWindow = new AreaPopupWindow(lastActivity,
                View.inflate(lastActivity, R.layout.dialog_area_list, null));
        areaPopuWindow.setCheckAreaRes(mCheckAreaRes);
        areaPopuWindow.addData(mAreaList);
        areaPopuWindow.setCheckLevel(mCheckLevel);
        areaPopuWindow.setCanResetChecked(mCanResetChecked);
        areaPopuWindow.setResetButtonVisible(mShowResetButton);
        areaPopuWindow.show(mAnchorView, lastActivity, iAreaListener);
        // Because the listener is cleared here, the next showDialog call fails its check unless
        // setiAreaListener is called again.
        mAnchorView = null;
        iAreaListener = null;
    }
}

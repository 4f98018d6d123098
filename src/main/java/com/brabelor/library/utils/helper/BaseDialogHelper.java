/*
 * Shows the alarm-clock reminder from an IM push as a single-button confirm dialog. It derives the
 * title and message from IMPushInfo and hands them to the DialogHelper singleton. Subclasses
 * inherit this behaviour.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.brabelor.library.R;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

/**
 * 推送消息弹框的公共部分，app 的弹框辅助类继承它
 */
public class BaseDialogHelper {

    /**
     * 提醒助手闹钟提醒：标题为推送标题（为空时用推送内容），只有一个"我知道了"按钮
     */
    public void showAlarmClockRemindDialog(Activity activity, IMPushInfo info) {
        // Nothing is shown when the info is null or ImageHelper.isDestroy reports the activity as
        // unusable for a dialog.
        if (info == null || ImageHelper.isDestroy(activity)) {
            return;
        }
        // With an empty title, the content moves up into the title and the message becomes null,
        // so the content is not shown twice.
        String title = TextUtils.isEmpty(info.getTitle()) ? info.getContent() : info.getTitle();
        String msg = TextUtils.isEmpty(info.getTitle()) ? null : info.getContent();
        DialogHelper.getInstance().showConfirmDialog(activity, title, msg,
                BaseApplication.getInstance().getString(R.string.str_i_know), null,
                activity.getResources().getColor(R.color.color_font_dark_gray), null);
    }
}

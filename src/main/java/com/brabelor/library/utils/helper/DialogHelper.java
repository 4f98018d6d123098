/*
 * Shows the app's confirmation and bottom-sheet dialogs through one lazily created singleton. Each
 * dialog type has a chain of overloads that fill in defaults and end in one builder method. Five
 * of the six ConfirmDialog methods first return early when ImageHelper.isDestroy reports the
 * context unusable, and all of them call show() before setting texts and colors. The instance also
 * keeps state across calls: the Wi-Fi-only play flag, which the no-Wi-Fi prompt sets and
 * checkNoWifiDialog reads, and the current Wi-Fi and protocol dialogs. A showing Wi-Fi prompt
 * blocks a second one, while a showing protocol dialog is dismissed and the check runs again.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.NetworkStateUtils;
import com.ag.common.res.AGPackage;
import com.brabelor.library.R;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.zhy.autolayout.utils.AutoUtils;

public class DialogHelper {
    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile DialogHelper instance;

    private DialogHelper() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }
    /**
     * The bottom-sheet overloads pass null for any missing cancel text or listener, and all of
     * them end in the seven-argument version.
     */
    public void showBottomDialog(Context context, String removeMsg, String removeTitle, AGBottomDialog.OnSheetItemClickListener itemClickListener){
        showBottomDialog(context, removeMsg, removeTitle, null, itemClickListener,null);
    }
    public void showBottomDialog(Context context, String removeMsg, String removeTitle, String btCancel, AGBottomDialog.OnSheetItemClickListener itemClickListener){
        showBottomDialog(context, removeMsg, removeTitle, btCancel, itemClickListener,null);
    }
    public void showBottomDialog(Context context, String removeMsg, String removeTitle, String btCancel, AGBottomDialog.OnSheetItemClickListener itemClickListener, DialogInterface.OnDismissListener dismissListener){
        showBottomDialog(context,removeMsg,removeTitle,btCancel,itemClickListener,null,dismissListener);
    }
    /**
     * removeMsg becomes the sheet title and removeTitle the single red item. Back and touches
     * outside the sheet both close it. Null texts and listeners go to the builder unchanged.
     */
    public void showBottomDialog(Context context, String removeMsg, String removeTitle, String btCancel, AGBottomDialog.OnSheetItemClickListener itemClickListener
            , AGBottomDialog.OnSheetCancelClickListener cancelClickListener,DialogInterface.OnDismissListener dismissListener){

        new AGBottomDialog(context).builder()
                .setTitle(removeMsg)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(removeTitle, AGBottomDialog.SheetItemColor.Red)
                .setCancelText(btCancel)
                .setOnSheetItemClickListener(itemClickListener)
                .setDimissListener(dismissListener)
                .setOnSheetCancelClickListener(cancelClickListener)
                .show();
    }

    public void showSimpleDialog(Context context,String msg, View.OnClickListener clickListener){
        // The default button color is read through the application's resources, not the passed
        // context.
        showSimpleDialog(context,msg,BaseApplication.getInstance().getResources().getColor(R.color.color_inspection_main_color), clickListener);
    }

    public void showSimpleDialog(Context context, final String msg, int color, final View.OnClickListener clickListener){
        // Fills in the default cancel and OK labels.
        showSimpleDialog(context,msg,"取消","确定",color, clickListener);
    }
    public void showSimpleDialog(Context context, final String msg,final String cancelText, final String okText, final View.OnClickListener clickListener){
        showSimpleDialog(context,msg,cancelText,okText,BaseApplication.getInstance().getResources().getColor(R.color.color_inspection_main_color), clickListener);
    }

    /**
     * The message goes into the title and the body is set empty. OK calls clickListener with a
     * null View, so listeners must not rely on their view argument. Cancel does nothing.
     */
    public void showSimpleDialog(Context context, final String msg,final String cancelText, final String okText,int color, final View.OnClickListener clickListener){

        ConfirmDialog confirmDialog = new ConfirmDialog( context, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOKClick() {
                if(clickListener!=null){
                    clickListener.onClick(null);
                }
            }


        } );
        confirmDialog.show();
        confirmDialog.setTitle(msg);
        confirmDialog.setMsg("");
        confirmDialog.setOKText(okText);
        confirmDialog.setCancelText(cancelText);
        confirmDialog.setButtonTextColor(BaseApplication.getInstance().color_font_dark,color);
    }

    public ConfirmDialog showConfirmDialog(Context context, final String title, final String msg, final ConfirmDialog.IConfirmDialog iConfirmDialog){
      // Null button texts and a color of 0 go to the full overload, where 0 leaves the button
      // color unset.
      return  showConfirmDialog(context,title,msg,null,null,0,iConfirmDialog);
    }

    public ConfirmDialog showConfirmDialog(Context context, final String title, final String msg,int color, final ConfirmDialog.IConfirmDialog iConfirmDialog){
        return  showConfirmDialog(context,title,msg,null,null,color,iConfirmDialog);
    }
    public ConfirmDialog showConfirmDialog(Context context, final String title, final String msg,final String okText,final String cancelText,int color, final ConfirmDialog.IConfirmDialog iConfirmDialog){
        // backCancel defaults to true.
        return showConfirmDialog(context,title,msg,okText,cancelText,color,true,iConfirmDialog);
    }

    /**
     * Returns null without showing anything when the context is unusable, so callers must check
     * the result before using it.
     */
    public ConfirmDialog showConfirmDialog(Context context, final String title, final String msg,final String okText,final String cancelText,int color, boolean backCancel, final ConfirmDialog.IConfirmDialog iConfirmDialog){
        if(ImageHelper.isDestroy(context)){
            return null;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog( context, iConfirmDialog );
        confirmDialog.show();
        confirmDialog.setTitle(title);
        confirmDialog.setMsg(msg);
        confirmDialog.setOKText(okText);
        confirmDialog.setCancelText(cancelText);
        // 0 is the "no color" value. For example, showConfirmDialog(ctx, title, msg, listener)
        // passes 0, so setButtonTextColor is skipped.
        if(color!=0) {
            confirmDialog.setButtonTextColor(color);
        }
        confirmDialog.setBackCancel(backCancel);
        return confirmDialog;
    }
    /**
     * Static, so it needs no instance. It uses a null callback and a null body and cancel text,
     * with a fixed acknowledgement label on the OK button.
     */
    public static void showVoiceAndVideoByTooltip(Context context, final String msg){
        if(ImageHelper.isDestroy(context)){
            return ;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog( context, null );
        confirmDialog.show();
        confirmDialog.setTitle(msg);
        confirmDialog.setMsg(null);
        confirmDialog.setCancelText(null);
        confirmDialog.setOKText("我知道了");
        confirmDialog.setButtonTextColor(context.getResources().getColor(R.color.color_font_dark_gray));
    }

    /**
     * Kept so that showProtocolDialog can dismiss a dialog still on screen before deciding whether
     * to show a new one.
     */
    ConfirmDialog mProtocalDialog;

    public boolean isOnlyWifiPlay() {
        return mOnlyWifiPlay;
    }

    public void setOnlyWifiPlay(boolean onlyWifiPlay) {
        mOnlyWifiPlay = onlyWifiPlay;
    }
    /**
     * Starts true, so checkNoWifiDialog prompts whenever Wi-Fi is off until the user allows mobile
     * data. It lives only in memory.
     */
    private boolean mOnlyWifiPlay = true;
    /**
     * Kept so that a call made while the prompt is showing returns without stacking a second one.
     */
    ConfirmDialog wifiDialog = null;
    public void showNoWifiDialog(final Context context, final ConfirmDialog.IConfirmDialog iConfirmDialog){
        if(ImageHelper.isDestroy(context)){
            return;
        }
        if(wifiDialog!=null&&wifiDialog.isShowing()){
            return;
        }

        // Each callback sets mOnlyWifiPlay before forwarding, so the caller's listener already
        // sees the new value. iConfirmDialog must be non-null because both callbacks call it
        // without a check.
        wifiDialog = new ConfirmDialog( context, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                mOnlyWifiPlay = false;
                iConfirmDialog.onCancelClick();
            }

            @Override
            public void onOKClick() {
                mOnlyWifiPlay = true;
                iConfirmDialog.onOKClick();
            }


        } );
        wifiDialog.show();
        wifiDialog.setTitle("当前无wifi，是否允许使用流量？");
        wifiDialog.setMsg(null);
        // The labels are crossed: the cancel slot reads "allow" and the OK slot reads "cancel". So
        // onCancelClick means the user allowed mobile data, and it clears mOnlyWifiPlay.
        wifiDialog.setCancelText("允许");
        wifiDialog.setOKText("取消");
        wifiDialog.setButtonTextColor(context.getResources().getColor(R.color.color_font_dark_gray));
    }

    public void checkNoWifiDialog(View.OnClickListener clickListener){
        // While Wi-Fi-only play is off, the listener runs at once with no network check. The Wi-Fi
        // check and the prompt only happen while it is on.
        if(!mOnlyWifiPlay){
            if(clickListener!=null){
                clickListener.onClick(null);
            }
            return;
        }
        // The Wi-Fi check uses the application context, so it works even when no activity is
        // available.
        if(NetworkStateUtils.isWifiConnected(BaseApplication.getInstance())){
            if(clickListener!=null){
                clickListener.onClick(null);
            }
        }else{
            // The prompt opens on the most recent activity. Only its "allow" button, the cancel
            // slot, runs clickListener, and that button also turns off Wi-Fi-only play, so later
            // calls skip the check.
            showNoWifiDialog(ActivityHelper.getInstance().getLastActivity(), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    if(clickListener!=null){
                        clickListener.onClick(null);
                    }
                }

                @Override
                public void onOKClick() {

                }
            });
        }
    }
    /**
     * The order matters: an open protocol dialog is dismissed before the stored flag is read, so a
     * call made after acceptance still closes a leftover dialog. The method also returns without
     * showing anything when the system settings or their URL info are not loaded.
     */
    public void showProtocolDialog(final String localKey) {
        Context context = ActivityHelper.getInstance().getLastActivity();
        if(context==null){
            return;
        }
        if (ImageHelper.isDestroy(context)) {
            return;
        }
        final Context mContext = context;
        // Any non-empty stored value counts as accepted; onOKClick stores "1".
        String userAgree = AGSharedPreferences.getValueBySharePreference(localKey, mContext);

        if (mProtocalDialog != null && mProtocalDialog.isShowing()) {
            mProtocalDialog.dismiss();
            mProtocalDialog = null;
        }
        if (!TextUtils.isEmpty(userAgree)) {
            return;
        }
        SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
        if(systemSettingInfo==null){
            return;
        }
        UrlInfo urlInfo = systemSettingInfo.getUrlInfo();
        if(urlInfo==null){
            return;
        }
        mProtocalDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                // Declining finishes every activity that ActivityHelper tracks.
                ActivityHelper.getInstance().finishAllActivity();
            }

            @Override
            public void onOKClick() {
                AGSharedPreferences.setSharePReferencesValue(localKey, "1", mContext);
                // A second flag keyed by package version is also stored, "protocol_main_" followed
                // by the version string, so acceptance is recorded per app version as well.
                AGSharedPreferences.setSharePReferencesValue("protocol_main_" + AGPackage.getPackageVersion(mContext),"1",mContext);
            }
        });
        mProtocalDialog.show();
        mProtocalDialog.setTitle("服务协议和隐私政策");
        // The message is built from spans so that the two document titles are tappable. Each one
        // opens WebViewActivity with its URL from urlInfo, and mContext is cast to Activity for
        // that call.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("请你务必审慎阅读，充分理解\"服务协议\"和“隐私政策\"各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务,我们需要收集你的设备信息、操作日志等个人信息。");
        spannableStringBuilder.append("你可以在“设置\"中查看、变更、删除个人信息并管理你的授权。\r\n");
        spannableStringBuilder.append("你可阅读");
        spannableStringBuilder.append(ViewAdapterHelper.setSpanClick2(mContext, "《服务协议》", view -> {
            WebViewActivity.showActivity((Activity) mContext,new WebViewParams(urlInfo.getRegisterAgreementUrl(),"《服务协议》"));
        }));
        spannableStringBuilder.append("和");
        spannableStringBuilder.append(ViewAdapterHelper.setSpanClick2(mContext, "《隐私政策》", view -> {
            WebViewActivity.showActivity((Activity) mContext,new WebViewParams(urlInfo.getPrivacyProtocolUrl(),"《隐私政策》"));
        }));
        spannableStringBuilder.append("了解详细信息。如你同意，请点击\"同意“开始接受我们的服务。");
        mProtocalDialog.setMsgGravity(Gravity.LEFT);
        mProtocalDialog.setMsgBuilder(spannableStringBuilder);
        mProtocalDialog.setBackCancel(false);
        mProtocalDialog.setCancelText("暂不使用");
        mProtocalDialog.setOKText("同意");
        mProtocalDialog.setButtonTextColor(mContext.getResources().getColor(R.color.color_font_dark_gray),mContext.getResources().getColor(R.color.color_main_theme));
    }
    /**
     * Both callbacks are empty, so the dialog only informs and any button just closes it.
     */
    public   void showMedicineUsageGuideDialog(Context context){
        if(ImageHelper.isDestroy(context)){
            return ;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(context, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOKClick() {

            }
        } );
        confirmDialog.show();
        confirmDialog.setTitle("注意事项");
        confirmDialog.setTitleTextColor(context.getResources().getColor(R.color.color_font_light_black));
        String content = "";
        content = content+"1.急重症不适合线上咨询，请及时去医院就诊，以免延误病情。\n";
        content = content+"2.回复人员为执业药师，可提供除诊断及开具处方以外的其他用药咨询服务。\n";
        content = content+"3.特殊人群（老人、儿童、肝肾功能不全、怀孕及哺乳期等）请咨询中说明。\n";
        content = content+"4.药师提供的信息或建议不作为诊断后的诊疗方案，仅做参考，请遵医嘱用药。\n";
        content = content+"5.咨询内容仅药师可见。";
        confirmDialog.setMsg(content);
        confirmDialog.setMsgGravity(Gravity.LEFT);
        confirmDialog.setMsgTextColor(context.getResources().getColor(R.color.color_font_dark_gray));
        confirmDialog.setCancelText("");
        confirmDialog.setOKText("确定");
        // The gap between buttons is 10 design units scaled to the screen width by AutoUtils.
        confirmDialog.setButtonsMargin(AutoUtils.getPercentWidthSize(10));
        // The OK button's view is fetched after show() and restyled directly with white text on a
        // rounded blue background.
        TextView okButton = confirmDialog.getOKButtonView();
        okButton.setTextColor(context.getResources().getColor(R.color.color_white));
        okButton.setBackgroundResource(R.drawable.corner_layout_blue_5);
    }

}

/*
 * Static helpers shared by the app's screens. They build image-load parameters and album-picker
 * Bundles, map server type strings or ints to enums, and format display names, masked phone
 * numbers, times and numbers. They also open system screens, notifications, the camera and other
 * apps. Most methods are independent pure functions. The stateful ones read or write the
 * DataHelper and BaseApplication singletons, such as the stored contact-mobile list and the cached
 * system settings that the update check reads. Saving an image always goes saveBitmap, then the
 * storage dialog of YssPermissionHelper, then an IO-thread load and save, then a main-thread toast
 * and listener call.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.date.DateUtil;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.provider.AGContacts;
import com.ag.common.res.AGPackage;
import com.ag.common.res.AGResource;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.tool.DataCleanManager;
import com.ag.controls.customview.NetImageParam;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.http.subscribers.SubscriberOnNextListener;
import com.isseiaoki.simplecropview.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.AudioDBHelper;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.clinics.medicine.PrescriptionMedicineInfo;
import com.brabelor.library.model.clinics_free.ClinicsFreeType;
import com.brabelor.library.model.common.AppUpdateInfo;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.ChatType;
import com.brabelor.library.model.enums.ClinicsOrderRole;
import com.brabelor.library.model.enums.ColumnSubscribeType;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.enums.TransactionType;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.model.im_friend.UserMember;
import com.brabelor.library.model.usercenter.MineMenuRes;
import com.brabelor.library.model.usercenter.SendMobileResponse;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.utils.SaveUtils;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.UserTopView;
import com.brabelor.library.widgets.dialog.AppUpdateDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppHelper {
    /**
     * The save runs only from the dialog's callback, so nothing is loaded, saved or reported until
     * that callback fires.
     */
    private static void initPermission(Context context, String filePath, ImageSaveLocalListener listener) {
        YssPermissionHelper.showStorageMarketDialog(context, view -> saveBitmap2(context, filePath, listener));
    }

    /**
     * Loads the image through ImageLoader's cache or network and writes it to the album with
     * SaveUtils. The result is reported on the main thread, so the toasts and the listener run on
     * the UI thread.
     */
    private static void saveBitmap2(Context mContext, String url, ImageSaveLocalListener listener) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // loadImageSync blocks until the image is ready, which is why this runs on the IO
                // scheduler set below rather than on the caller's thread.
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
                subscriber.onNext(SaveUtils.saveBitmapToAlbum(mContext, bitmap));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Boolean>(result -> {
                    if (!result) {
                        BaseApplication.getInstance().toast("保存失败");
                    } else {
                        BaseApplication.getInstance().toast("已保存到系统相册");
                        if (listener != null) {
                            // The listener is told only about success and always receives null
                            // rather than a saved file path.
                            listener.onResult(null);
                        }
                    }
                }, mContext));
    }


    /**
     * Clears the app's internal cache directory and database files, then deletes all audio
     * download records through a fresh AudioDBController, and finally shows a success toast. It
     * ends no activity or process. Being synchronized on the class keeps two concurrent calls from
     * clearing at the same time.
     */
    public static synchronized void exitApp(Context mContext) {
        DataCleanManager.cleanInternalCache(mContext);
        DataCleanManager.cleanDatabases(mContext);

        AudioDBHelper.AudioDBController dbController = new AudioDBHelper.AudioDBController();
        dbController.deleteAllAudioDownload();

        BaseApplication.getInstance().toast("清除成功");
    }

    /**
     * Builds a load request for a file on the device, with white as both the fallback image and
     * the loading background and an empty root URL.
     */
    public static NetImageParam getLocalImageParam(String imgUrl){
        NetImageParam requestParam = new NetImageParam();
        requestParam.setDefaultImg(R.color.white);
        requestParam.setDefaultLoadBG(R.color.white);
        String url = getLocalImagePath(imgUrl);
        requestParam.setImgUrl(url);
        requestParam.setRootUrl("");
        return requestParam;
    }

    public static String getLocalImagePath(String imgUrl){
        if(TextUtils.isEmpty(imgUrl)) return "";
        int index = imgUrl.indexOf("file:");
        if(index<0){
            imgUrl = "file:///" + imgUrl;
        }

        return imgUrl;
    }

    /**
     * Same white placeholders as the local variant, but the URL is passed through unchanged.
     */
    public static NetImageParam getServerImageParam(String imgUrl){
        NetImageParam requestParam = new NetImageParam();
        requestParam.setDefaultImg(R.color.white);
        requestParam.setDefaultLoadBG(R.color.white);
        requestParam.setImgUrl(imgUrl);
        requestParam.setRootUrl("");
        return requestParam;
    }

    /**
     * Same as getServerImageParam, except the URL first goes through ImageHelper.getImage100.
     */
    public static NetImageParam getServerImageParam100(String imgUrl){
        NetImageParam requestParam = new NetImageParam();
        requestParam.setDefaultImg(R.color.white);
        requestParam.setDefaultLoadBG(R.color.white);
        requestParam.setImgUrl(ImageHelper.getImage100(imgUrl));
        requestParam.setRootUrl("");
        return requestParam;
    }

    /**
     * Same as getServerImageParam, except the URL first goes through ImageHelper.getImage200.
     */
    public static NetImageParam getServerImageParam200(String imgUrl){
        NetImageParam requestParam = new NetImageParam();
        requestParam.setDefaultImg(R.color.white);
        requestParam.setDefaultLoadBG(R.color.white);
        requestParam.setImgUrl(ImageHelper.getImage200(imgUrl));
        requestParam.setRootUrl("");
        return requestParam;
    }

    public static NetImageParam getImageParam(String imgUrl){
        NetImageParam requestParam = new NetImageParam();
        requestParam.setDefaultImg(R.color.white);
        requestParam.setDefaultLoadBG(R.color.white);
        // Remote or local is chosen only by whether the string contains "http:". imgUrl must not
        // be null, or contains throws NullPointerException.
        if(imgUrl.contains("http:")){
            requestParam.setImgUrl(ImageHelper.getImage100(imgUrl));
        }else{
            requestParam.setImgUrl(getLocalImagePath(imgUrl));
        }

        requestParam.setRootUrl("");
        return requestParam;
    }

    /**
     * Single-image picker with a 1:1 crop and the localized send label on the button; maxCount is
     * 0 because only one image is picked.
     */
    public static Bundle getAlbumBundle(String title){
        return getAlbumBundle(false, title, 0, BaseApplication.getInstance().getString(R.string.str_send), CropImageView.CropMode.RATIO_1_1);
    }
    public static Bundle getAlbumBundle(String title, CropImageView.CropMode mode){
        return getAlbumBundle(false, title, 0, BaseApplication.getInstance().getString(R.string.str_send), mode);
    }

    /**
     * Multi-image picker limited to maxCount images, with the default 1:1 crop and send label.
     */
    public static Bundle getAlbumBundle(String title, int maxCount){
        return getAlbumBundle(true, title, maxCount, BaseApplication.getInstance().getString(R.string.str_send), CropImageView.CropMode.RATIO_1_1);
    }

    public static Bundle getAlbumBundle(String title, int maxCount, String buttonStr){
        return getAlbumBundle(true, title, maxCount, buttonStr, CropImageView.CropMode.RATIO_1_1);
    }

    /**
     * Every album overload ends here. The picker screen reads these exact key strings, so renaming
     * a key breaks it. The crop mode travels as its library id, not as the enum.
     */
    public static Bundle getAlbumBundle(boolean multiImg, String title, int maxCount, String buttonStr, CropImageView.CropMode mode){
        Bundle bundle = new Bundle();
        bundle.putBoolean("Album_Key", multiImg);
        bundle.putString("Album_Title_Key", title);
        bundle.putInt("Album_Max_Page_Key", maxCount);
        bundle.putString("Album_Button_String_Key", buttonStr);
        bundle.putInt("Album_Crop_Mode_Key", mode.getId());
        return bundle;
    }

    /**
     * Returns null when the value matches no known use type. typeValue must be non-null, or equals
     * is called on null.
     */
    public static MobileUseType getMobileUseType(String typeValue){
        if(typeValue.equals(MobileUseType.ForgetPwd.getTypeValue()))
            return MobileUseType.ForgetPwd;
        if(typeValue.equals(MobileUseType.Register.getTypeValue()))
            return MobileUseType.Register;
        if(typeValue.equals(MobileUseType.UpdatePwd.getTypeValue()))
            return MobileUseType.UpdatePwd;
        if(typeValue.equals(MobileUseType.MobileOld.getTypeValue()))
            return MobileUseType.MobileOld;
        if(typeValue.equals(MobileUseType.MobileNew.getTypeValue()))
            return MobileUseType.MobileNew;

        return null;
    }

    /**
     * Returns null for any value that is not one of the three chat types.
     */
    public static ChatType getChatType(int chatValue) {
        if (chatValue == ChatType.Suffer.getChatValue()) {
            return ChatType.Suffer;
        } else if (chatValue == ChatType.Doctor.getChatValue()) {
            return ChatType.Doctor;
        } else if (chatValue == ChatType.GroupChat.getChatValue()) {
            return ChatType.GroupChat;
        }

        return null;
    }

    public static FriendType getFriendType(String typeValue){
        // Null or empty input and unknown values both fall back to FriendType.Empty.
        if(TextUtils.isEmpty(typeValue))
            return FriendType.Empty;

        if(typeValue.equals(FriendType.Suffer.getTypeValue())) {
            return FriendType.Suffer;
        }else if(typeValue.equals(FriendType.Doctor.getTypeValue())){
            return FriendType.Doctor;
        }

        return FriendType.Empty;
    }

    /**
     * Any unmatched int, including 0 or negative values, is treated as a normal audio source.
     */
    public static AudioDBHelper.AudioSourceType getAudioSourceType(int type){
        if(type == AudioDBHelper.AudioSourceType.Sleep.getType()){
            return AudioDBHelper.AudioSourceType.Sleep;
        }else if(type == AudioDBHelper.AudioSourceType.Case.getType()){
            return AudioDBHelper.AudioSourceType.Case;
        }else
            return AudioDBHelper.AudioSourceType.Normal;
    }

    public static AudioType getAudioType(String type){
        // Null-safe. Only the sleep type is recognized, and everything else is Normal.
        if(type!= null && type.equals(AudioType.Sleep.getType()))
            return AudioType.Sleep;

        return AudioType.Normal;
    }

    public static ClinicsFreeType getClinicsFreeType(String freeType){

        // Starts at Free, so an unmatched string stays Free. Matching ignores case, and freeType
        // must be non-null.
        ClinicsFreeType type = ClinicsFreeType.Free;
        if(freeType.equalsIgnoreCase(ClinicsFreeType.Charge.getType())){
            type = ClinicsFreeType.Charge;
        }else if(freeType.equalsIgnoreCase(ClinicsFreeType.TimeCharge.getType())){
            type = ClinicsFreeType.TimeCharge;
        }else if(freeType.equalsIgnoreCase(ClinicsFreeType.Free.getType())){
            type = ClinicsFreeType.Free;
        }
        else if(freeType.equalsIgnoreCase(ClinicsFreeType.Day.getType())){
            type = ClinicsFreeType.Day;
        }
        else if(freeType.equalsIgnoreCase(ClinicsFreeType.Clinicsing.getType())){
            type = ClinicsFreeType.Clinicsing;
        }
        else if(freeType.equalsIgnoreCase(ClinicsFreeType.Single.getType())){
            type = ClinicsFreeType.Single;
        }
        return type;
    }

    public static String getShowName(KnowUserRes knowUser){
        if(knowUser==null)
            return "";
        // Display-name priority is true name, then nick name, then the user number as text. For
        // example, an empty true name with nick "Tom" gives "Tom", and both empty with number 1001
        // gives "1001".
        return !TextUtils.isEmpty(knowUser.getTrueName())?knowUser.getTrueName():(!TextUtils.isEmpty(knowUser.getNickName())?knowUser.getNickName():(knowUser.getUserNumber()+""));
    }

    public static String getShowName(UserMember knowUser){
        if(knowUser==null)
            return "";
        // Same chain as for KnowUserRes, but a non-empty remark set by the current user wins over
        // every other name.
        return !TextUtils.isEmpty(knowUser.getRemarks())?knowUser.getRemarks():(!TextUtils.isEmpty(knowUser.getTrueName())?knowUser.getTrueName():(!TextUtils.isEmpty(knowUser.getNickName())?knowUser.getNickName():(knowUser.getUserNumber()+"")));
    }

    public static String getShowName(AuthFriendRes knowUser){
        if(knowUser==null)
            return "";
        // Same priority as KnowUserRes, falling back to the friend's user number.
        return !TextUtils.isEmpty(knowUser.getTrueName())?knowUser.getTrueName():(!TextUtils.isEmpty(knowUser.getNickName())?knowUser.getNickName():(knowUser.getFriendUserNumber()+""));
    }

    /**
     * Same true-name, nick-name, number order as the KnowUserRes overload, written with flags.
     */
    public static String getShowName(DoctorInfo doctorInfo){
        if(doctorInfo==null){
            return "";
        }else{
            boolean isTrue = TextUtils.isEmpty(doctorInfo.getTrueName());
            boolean isNick = TextUtils.isEmpty(doctorInfo.getNickName());
            if(!isTrue){
                return doctorInfo.getTrueName();
            }else if(!isNick){
                return doctorInfo.getNickName();
            }else{
                return doctorInfo.getUserNumber()+"";
            }
        }
    }

    /**
     * Same rule as the DoctorInfo overload, for the logged-in user's base info.
     */
    public static String getShowName(UserBaseInfo doctorInfo){
        if(doctorInfo==null){
            return "";
        }else{
            boolean isTrue = TextUtils.isEmpty(doctorInfo.getTrueName());
            boolean isNick = TextUtils.isEmpty(doctorInfo.getNickName());
            if(!isTrue){
                return doctorInfo.getTrueName();
            }else if(!isNick){
                return doctorInfo.getNickName();
            }else{
                return doctorInfo.getUserNumber()+"";
            }
        }
    }

    /**
     * Remark, then true name, then nick name, then the friend user number. The emptiness of each
     * field is checked up front, before the chain picks one.
     */
    public synchronized static String getShowName(FriendMember knowUser){
        if(knowUser==null)
            return "";

        boolean isRemarks = TextUtils.isEmpty(knowUser.getRemarks());
        boolean isTrue = TextUtils.isEmpty(knowUser.getTrueName());
        boolean isNick = TextUtils.isEmpty(knowUser.getNickName());

        if(!isRemarks){
            return knowUser.getRemarks();
        }else if(!isTrue){
            return knowUser.getTrueName();
        }else if(!isNick){
            return knowUser.getNickName();
        }else{
            return knowUser.getFriendUserNumber()+"";
        }
    }



    public static String getMobileAsXX(String mobileNo){
        if(TextUtils.isEmpty(mobileNo)) return "";
        // Numbers shorter than 7 characters are shown unmasked, since characters 3 to 6 cannot all
        // be replaced.
        if(mobileNo.length()<7) return mobileNo;

        StringBuilder mobileBuilder = new StringBuilder();
        // Keeps the first three characters and everything from index 7, and replaces the four
        // characters between: "13812345678" becomes "138****5678". A 7-character input ends right
        // after the stars.
        mobileNo = mobileBuilder.append(mobileNo.substring(0, 3)).append("****").append(mobileNo.substring(7)).toString();
        return mobileNo;
    }

    public static long getArticleID(String articleURL){
        long articleID = 0;

        if(articleURL.startsWith("http://")||articleURL.startsWith("https://")){}
        else
            articleURL = "http://"+articleURL;

        // The regex is anchored at the start and captures the run of digits right after
        // "/articles/". Anything after the digits, such as a query, is ignored. Matching is
        // case-insensitive.
        String pattern = "^http://www\\.sample-site\\.example/articles/(\\d+)";
        Pattern r = Pattern.compile(pattern,Pattern.CASE_INSENSITIVE);
        Matcher m = r.matcher(articleURL);
        if(m.find()){
            String articleID_str = m.group(1);
            // The digits are converted with safeLong defaulting to 0, so a digit run too long for
            // a long gives 0, as does a URL that does not match. articleURL must be non-null.
            articleID = StringUtils.safeLong(articleID_str, 0);
        }

        return articleID;
    }

    /**
     * Returns only device contacts whose numbers were not seen on earlier calls, and records them
     * as seen. The first call, with no stored list, saves every number and returns the whole map.
     * Later calls remove the known numbers and return null when nothing new is left. Example:
     * stored [a, b] and device {a, b, c} gives {c}, and the stored list becomes [a, b, c]. The map
     * from AGContacts is changed in place.
     */
    public static Map<String, String> getMobiles(Context mContext){
        Map<String, String> mobileMap = AGContacts.getMobileMaps(mContext);
        if(mobileMap == null || mobileMap.size() == 0)
            return null;

        // The stored list is the only memory of earlier calls. Clearing it in DataHelper makes the
        // next call return every contact again.
        List<String> keyList = DataHelper.getInstance().getContactMobile();
        if(keyList == null || keyList.size() == 0) {
            List<String> localKeyList = getKeyList(mobileMap);
            DataHelper.getInstance().setContactMobile(localKeyList);
            return mobileMap;
        }else {
            Iterator iterator = keyList.iterator();
            while(iterator.hasNext()){
                String mobile = (String) iterator.next();
                if(mobileMap.containsKey(mobile))
                    mobileMap.remove(mobile);
            }

            if(mobileMap.size() == 0)
                return null;
        }

        //追加本地列表
        keyList.addAll(getKeyList(mobileMap));
        // Reached only when new numbers remain, so the saved list grows by exactly the numbers
        // returned in this call.
        DataHelper.getInstance().setContactMobile(keyList);

        return mobileMap;
    }

    /**
     * Returns null, not an empty list, for a null or empty map. The order follows the map's key
     * iteration order.
     */
    public static List<String> getKeyList(Map<String, String> mobiles){
        if(mobiles == null || mobiles.size() == 0)
            return null;

        List<String> mobileList = new ArrayList<>();
        for (String key:mobiles.keySet()) {
            mobileList.add(key);
        }

        return mobileList;
    }

    public static String getMessageTitle(String type){
        if(TextUtils.isEmpty(type))
            return "";

        // An unrecognized push action yields an empty title, the same as null or empty input.
        String title = "";
        if(type.equals(PushActionType.FriendApply.getTypeValue())) {
            title = "好友添加";
        }else if(type.equals(PushActionType.FriendAuthPass.getTypeValue())){
            title = "好友审核";
        }else if(type.equals(PushActionType.DoctorAuthNote.getTypeValue())){
            title = "医生资料审核";
        }

        return title;
    }

    /**
     * Puts each character on its own line to lay text out vertically. "abc" becomes "a\nb\nc",
     * with no newline after the last character. It works per UTF-16 char.
     */
    public static String getStringLine(String content){
        if(TextUtils.isEmpty(content))
            return "";

        StringBuffer strBuilder = new StringBuffer();
        for(int i=0;i<content.length();i++){
            strBuilder.append(content.charAt(i));
            if(i < content.length()-1){
                strBuilder.append("\n");
            }
        }

        return strBuilder.toString();
    }

    public static int getTransactionTypeImage(String type){

        // Null or empty types, unknown types and GetError all fall back to the same balance icon.
        if(TextUtils.isEmpty(type))
            return R.mipmap.r_account_icon_2;

        if(type.equals(TransactionType.ClinicsMoney.getType())){
            return R.mipmap.r_account_icon_1;
        }else if(type.equals(TransactionType.Balance.getType())){
            return R.mipmap.r_account_icon_2;
        }else if(type.equals(TransactionType.AssistantMoney.getType())){
            return R.mipmap.r_account_icon_3;
        }else if(type.equals(TransactionType.TeacherMoney.getType())){
            return R.mipmap.r_account_icon_4;
        }else if(type.equals(TransactionType.CommentMoney.getType())){
            return R.mipmap.r_account_icon_5;
        }else if(type.equalsIgnoreCase(TransactionType.CaseBuy.getType()) || type.equalsIgnoreCase(TransactionType.CaseGet.getType())){
            return R.mipmap.r_account_icon_6;
        }else if(type.equalsIgnoreCase(TransactionType.MavinGet.getType()) || type.equalsIgnoreCase(TransactionType.MavinSubscribe.getType())){
            return R.mipmap.r_account_icon_7;
        }else if(type.equals(TransactionType.GetError.getType())){
            return R.mipmap.r_account_icon_2;
        }else if(type.equals(TransactionType.LuckDraw.getType())){
            return R.mipmap.r_account_icon_8;
        }else if(type.equals(TransactionType.ZiXunGet.getType())){
            return R.mipmap.r_account_icon_1;
        }else if(type.equals(TransactionType.SignInGet.getType())){
            return R.mipmap.r_account_icon_checkin;
        }else if(type.equals(TransactionType.ClinicGet.getType())){
            return R.mipmap.r_account_icon_consultation;
        }

        return R.mipmap.r_account_icon_2;
    }

    /**
     * Reads the cached update info on an IO thread and decides on the main thread. checkUpdate is
     * true for a check the user asked for, which shows "already latest" toasts, and false for a
     * silent automatic check. The order is: no info, then not newer than the installed version,
     * then the automatic check skipped for the day, then open the market link or show the update
     * dialog.
     */
    public static void checkAppUpdate(final Activity mContext, final boolean checkUpdate){
        Observable.create(new Observable.OnSubscribe<AppUpdateInfo>() {
            @Override
            public void call(Subscriber<? super AppUpdateInfo> subscriber) {
                SystemSettingInfo settingInfo = DataHelper.getInstance().getSystemSettingInfo();
                // A missing settings object is treated the same as having no update information.
                AppUpdateInfo info = settingInfo==null?null:settingInfo.getUpdateParam();
                subscriber.onNext(info);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AppUpdateInfo>() {
                    @Override
                    public void onNext(AppUpdateInfo appUpdateRes) {
                        if(null==appUpdateRes){
                            if(checkUpdate) {
                                BaseApplication.getInstance().toast(mContext.getString(R.string.str_app_last_update));
                            }
                            return;
                        }

                        String versionName = AGPackage.getPackageVersion(mContext);
                        // compareVersions decides from the server's version name and the installed
                        // one. Only a true result continues to the update UI.
                        boolean isUpdate = AGPackage.compareVersions(appUpdateRes.getVersionName(), versionName);
                        if(!isUpdate) {
                            if (checkUpdate) {
                                BaseApplication.getInstance().toast("当前版本为最新版本");
                            }
                            return;
                        }

                        // A forced update is never skipped. A user-started check is never skipped
                        // either. Only an automatic, optional update is held back when
                        // DateUtil.isSameDay(null) returns true.
                        if(!appUpdateRes.isForce() && DateUtil.isSameDay(null) && !checkUpdate) return;

                        AppUpdateInfo.AppMarketInfo appMarketInfo = appUpdateRes.getAppMarket();
                        // The market link is used only when it is switched on and has a non-empty
                        // URL. Otherwise the in-app dialog is shown.
                        if(appMarketInfo!=null && appMarketInfo.isOpen() && !TextUtils.isEmpty(appMarketInfo.getDownloadUrl())){
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri data = Uri.parse(appMarketInfo.getDownloadUrl());
                            intent.setData(data);
                            // mContext must be an Activity, which is why the parameter type is
                            // Activity, both for this plain startActivity and for the dialog
                            // below.
                            mContext.startActivity(intent);
                        }else {
                            AppUpdateDialog dialog = new AppUpdateDialog(mContext);
                            dialog.show();
                            dialog.setAppUpdateInfo(appUpdateRes);
                            // A forced update cannot be dismissed by touching outside the dialog.
                            dialog.setCanceledOnTouchOutside(!appUpdateRes.isForce());

                            // Only the dialog branch records the current time under "app_update".
                            // Opening the market link records nothing.
                            AGSharedPreferences.setSharePReferencesValue("app_update", DateUtil.formatNowDateTime(),mContext);
                        }
                    }

                }, mContext));
    }

    /**
     * Returns true, meaning show the dialog, unless the push carries a positive getV() value that
     * the current time in seconds has already passed. Example: getV() 1000 and now 1001 gives
     * false. A null push or a getV() of 0 or less always shows.
     */
    public static boolean dialogTimeAuth(IMPushInfo pushInfo){
        boolean isDialog = true;
        if(pushInfo==null) return isDialog;

        if(pushInfo.getV()<=0) return isDialog;

        long nowTime = DateUtil.getChinaTimeMillis()/1000;
        if(nowTime > pushInfo.getV()){
            isDialog = false;
        }

        return isDialog;
    }

    /**
     * True only for a positive timestamp in seconds that is not yet in the past. At equality both
     * this and dialogTimeAuth return true.
     */
    public static boolean isValidTime(long timeStamp){
        boolean isValid = false;
        if(timeStamp <= 0)  return isValid;

        long nowTime = DateUtil.getChinaTimeMillis()/1000;
        if(nowTime <= timeStamp){
            isValid = true;
        }

        return isValid;
    }

    public static void setUserTopViewHeight(UserTopView userTopView){
        // 170 units of the AutoLayout design width, scaled to this screen's pixels.
        int topHeight = AutoUtils.getPercentWidthSize(170);
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar height is added only on API 21 and above, where the header view draws
            // under the status bar.
            statusBarHeight = ScreenUtils.getStatusBarHeight(userTopView.getContext().getApplicationContext());
        }
        ViewGroup.LayoutParams params = userTopView.getLayoutParams();
        // The height is set on the view's existing LayoutParams object. getLayoutParams must not
        // return null, so the view needs a parent or inflated params before this call.
        params.height = topHeight + statusBarHeight;
    }

    public static ClinicsOrderRole getClinicsOrderRole(String role){
        // Empty and unknown roles both count as finished from the clinic room.
        if(TextUtils.isEmpty(role))
            return ClinicsOrderRole.FinishFromClinicsRoom;

        if (role.equals(ClinicsOrderRole.FinishFromOther.getType()))
            return ClinicsOrderRole.FinishFromOther;
        else if(role.equals(ClinicsOrderRole.TeacherAuth.getType())){
            return ClinicsOrderRole.TeacherAuth;
        }else
            return ClinicsOrderRole.FinishFromClinicsRoom;
    }

    /**
     * Takes the last entry of a comma-separated ID chain: "110000,110100,110101" gives 110101. A
     * string with no comma is parsed whole, and non-numeric text gives 0.
     */
    public static long getLastAddressID(String addressID){
        if(TextUtils.isEmpty(addressID)) return 0;

        long last = 0;
        int index = addressID.lastIndexOf(",");
        if (index != -1) {
            addressID = addressID.substring(index + 1);
        }

        last = StringUtils.safeLong(addressID, 0);
        return last;
    }

    public static ColumnSubscribeType getColumnSubscribeType(String typeStr){
        // Empty and unknown values both map to None.
        if(TextUtils.isEmpty(typeStr)){
            return ColumnSubscribeType.None;
        }

        if(typeStr.equals(ColumnSubscribeType.Popular.getType())){
            return ColumnSubscribeType.Popular;
        }else if(typeStr.equals(ColumnSubscribeType.Secret.getType())){
            return ColumnSubscribeType.Secret;
        }

        return ColumnSubscribeType.None;
    }

    public static CropImageView.CropMode getCropMode(int albumCrop){
        // Starts at RATIO_1_1, so any value outside 0 to 8 returns the square crop.
        CropImageView.CropMode cropMode = CropImageView.CropMode.RATIO_1_1;
        switch (albumCrop){
            case 0:cropMode = CropImageView.CropMode.RATIO_FIT_IMAGE;break;
            // 1 and 2 both give RATIO_4_3. Each number must stay aligned with the picker code that
            // sends it.
            case 1:cropMode = CropImageView.CropMode.RATIO_4_3;break;
            case 2:cropMode = CropImageView.CropMode.RATIO_4_3;break;
            case 3:cropMode = CropImageView.CropMode.RATIO_1_1;break;
            case 4:cropMode = CropImageView.CropMode.RATIO_16_9;break;
            case 5:cropMode = CropImageView.CropMode.RATIO_9_16;break;
            case 6:cropMode = CropImageView.CropMode.RATIO_FREE;break;
            case 7:cropMode = CropImageView.CropMode.RATIO_CUSTOM;break;
            case 8:cropMode = CropImageView.CropMode.CIRCLE;break;
        }

        return cropMode;
    }

    public static CasesState getCasesState(String stateStr){
        // Defaults to Draft for unknown states. Matching ignores case, and stateStr must be
        // non-null.
        CasesState cStats = CasesState.Draft;
        if(stateStr.equalsIgnoreCase(CasesState.Draft.getType())){
            cStats = CasesState.Draft;
        }else if(stateStr.equalsIgnoreCase(CasesState.Authing.getType())){
            cStats = CasesState.Authing;
        }else if(stateStr.equalsIgnoreCase(CasesState.WaitReport.getType())){
            cStats = CasesState.WaitReport;
        }else if(stateStr.equalsIgnoreCase(CasesState.Reported.getType())){
            cStats = CasesState.Reported;
        }else if(stateStr.equalsIgnoreCase(CasesState.Published.getType())){
            cStats = CasesState.Published;
        }

        return cStats;
    }

    /**
     * Any int that is neither subscribed nor unsubscribed means All.
     */
    public static SubscribeType getSubscribeType(int subscribeType){
        if(subscribeType == SubscribeType.Subscribed.getType()){
            return SubscribeType.Subscribed;
        }else if(subscribeType == SubscribeType.UnSubscribed.getType()){
            return SubscribeType.UnSubscribed;
        }

        return SubscribeType.All;
    }

    /**
     * Any unmatched type falls back to the comment save type.
     */
    public static MedicineDataHelper.MedicineSaveType getMedicineSaveType(int type){
        if(type == MedicineDataHelper.MedicineSaveType.Medicine_Template.getType()){
            return MedicineDataHelper.MedicineSaveType.Medicine_Template;
        }else if(type == MedicineDataHelper.MedicineSaveType.Medicine_Prescribing.getType()){
            return MedicineDataHelper.MedicineSaveType.Medicine_Prescribing;
        }

        return MedicineDataHelper.MedicineSaveType.Medicine_Comment;
    }

    public static String getSecondString(int second){
        String result = "";
        int m = second/60;
        // Minutes are not capped at 59. 125 gives "02:05", and 3725 gives "62:05". Locale.CHINA
        // fixes the digit format regardless of the device locale.
        int s = second - m*60;

        result = String.format(Locale.CHINA, "%02d:%02d", m, s);

        return result;
    }

    /**
     * 检查GPS和网络定位是否开启
     *
     * @param context
     *
     * @return boolean 返回true表示已经打开 false 表示关闭
     */

    public static boolean isLocServiceEnable(Context context) {

        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider is enough, so network-only positioning also counts as enabled.
        if (gps || network) {
            return true;
        }


        return false;
    }

    /**
     * return true if GPS is open
     *
     * @param context
     *
     * @return according to whether is open GPS;
     */

    public static boolean isOpenGPS(final Context context) {

        // Unlike isLocServiceEnable, this checks only the GPS provider, so network location being
        // on still returns false.
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return manager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断指定操作权限是否开启
     * @param context
     * @param op
     * @param opString
     * @return
     */
    public static int checkOp(Context context, int op, String opString) {
        // Calls AppOpsManager's checkOp(int, int, String) by reflection with the calling uid and
        // the package name. The result is an AppOpsManager mode value such as MODE_ALLOWED. -1
        // means no answer could be got, which is always the case below API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            Object manager = context.getSystemService(Context.APP_OPS_SERVICE);

            Class clazz = manager.getClass();
            Method method = null;
            try {
                method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                return (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                // 兼容23版本以上
                if (Build.VERSION.SDK_INT >= 23) {
                    // When reflection fails on API 23 and above, this falls back to the public
                    // string-named op. noteOp also records the access, whereas checkOp only reads
                    // the mode.
                    return AppOpsManagerCompat.noteOp(context, opString, context.getApplicationInfo().uid, context.getPackageName());
                }
            }

        }
        return -1;

    }



    public static void callPhone400(final Activity context){

        // An empty string is the default when no service number is stored. phone and context are
        // final so the dialog callback can capture them.
        final String phone = DataHelper.getInstance().getServicePhone("");
        DialogHelper.getInstance().showConfirmDialog(context, phone, null,
                "呼叫", "取消", 0, new ConfirmDialog.IConfirmDialog() {

                    @Override
                    public void onOKClick() {
                        // Dialing happens only on OK, and cancel does nothing.
                        AGActivity.callPhone(context, phone);
                    }

                    @Override
                    public void onCancelClick() {

                    }

                });

    }

    /**
     * 设置控件边界
     * @param view
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, int left, int right, int top, int bottom){
        if (view == null) return null;

        // An existing MarginLayoutParams is reused. Other params are wrapped, which keeps only
        // width and height. The params must not be null.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams params = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
        }else{
            params = new ViewGroup.MarginLayoutParams(layoutParams);
        }

        // The parameters come in left, right, top, bottom order, and setMargins takes left, top,
        // right, bottom, so the arguments are reordered here.
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
        return params;
    }


    /**
     * 根"yyyy-MM-dd"时间日期获取多少岁
     * @param birthDay 1992-01-01
     * @return
     */
    public static int getTimeYear(String birthDay){
        if (TextUtils.isEmpty(birthDay)) return 0;

        // Only the "yyyy-MM-dd" form is parsed. Anything else throws inside the try and ends in 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Long birth_Mills = 0l;
        Long nowTimeMillis = 0l;
        try {
            birth_Mills = sdf.parse(birthDay).getTime();
            nowTimeMillis = DateUtil.getChinaTimeMillis();

            // Birthdays in the future or equal to now give 0.
            if(nowTimeMillis<=birth_Mills)
                return 0;

            // Whole days elapsed (86400000 ms per day), divided by 365 with truncation. A 7300-day
            // difference gives 20.
            Long year = (nowTimeMillis-birth_Mills)/86400000L;
            return (int)(year/365);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static String getSignFloatNumber(String floatNumber){
        if (TextUtils.isEmpty(floatNumber)) return "";

        // Strings without a decimal point, such as "12", are returned as is.
        if(!floatNumber.contains("."))
            return floatNumber;

        // Drops ".00" and a trailing ".0": "12.00" and "12.0" both become "12".
        String mathNumber = floatNumber.replace(".00", "");
        if (mathNumber.endsWith(".0")) {
            mathNumber = mathNumber.replace(".0", "");
        }

        // Then one trailing zero after a remaining decimal point is trimmed: "12.50" becomes
        // "12.5". Only a single zero is removed.
        if(mathNumber.contains(".")){
            char word = mathNumber.charAt(mathNumber.length()-1);
            if (word=='0') {
                mathNumber = mathNumber.substring(0, mathNumber.length()-1);
            }
        }

        return mathNumber;
    }

    public static boolean stockoutMedicine(String stockStatus){
        if(TextUtils.isEmpty(stockStatus))
            return false;

        // Exactly three fixed status texts count as out of stock. Any other value, including
        // empty, does not.
        return stockStatus.equals("备货中") || stockStatus.equals("库存不足") || stockStatus.equals("已下架");
    }

    /**
     * Returns the entry-style herbs icon as soon as any item's form equals the fixed marker text.
     * Otherwise, or for a null or empty list, it returns the plain herbs icon. Null items and
     * items with an empty form are skipped.
     */
    public static int getDrugHerbsRes(List<HerbalMedicineInfo> herbalMedicineInfos){
        if(herbalMedicineInfos == null || herbalMedicineInfos.size() == 0)
            return R.mipmap.drug_herbs;

        int size = herbalMedicineInfos.size();
        for(int i=0;i<size;i++){
            HerbalMedicineInfo medicineInfo = herbalMedicineInfos.get(i);
            if (medicineInfo == null || TextUtils.isEmpty(medicineInfo.getMedicineForm()))
                continue;

            if (medicineInfo.getMedicineForm().equals("附加"))
                return R.mipmap.drug_herbs_entry;
        }

        return R.mipmap.drug_herbs;
    }

    /**
     * Public entry point for saving an image: it always goes through the storage dialog before any
     * download starts.
     */
    public static void saveBitmap(Context mContext, String url, ImageSaveLocalListener listener) {
        initPermission(mContext, url, listener);
    }

    /**
     * Called on the main thread after a successful album save. Implementations must accept a null
     * path.
     */
    public interface ImageSaveLocalListener{
        void onResult(String filePath);
    }

    public static String getHttp2FileName(String httpPath){
        if(TextUtils.isEmpty(httpPath)) return "";

        int index =  httpPath.lastIndexOf("/");
        if(index == -1) return "";

        String fileName = httpPath.substring(index + 1);

        return fileName;
    }

    /**
     * Posts a silent notification whose title falls back to the app name when empty. Both branches
     * post under the same id, so each call replaces the notification from the previous call.
     */
    public static void showNotification(Context context, String title, String message, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNELID = "channel_1";  //通道ID
            String CHANNELNAME = "143"; //通道名字，设置里面的消息管理里的应用通知会显示
            // High importance together with lights, vibration and sound turned off gives a
            // notification that is prominent but silent.
            int importance = NotificationManager.IMPORTANCE_HIGH;  //通道重要程度
            NotificationChannel mChannel = new NotificationChannel(CHANNELID, CHANNELNAME, importance);
            mChannel.enableLights(false);  //关闭指示灯
            mChannel.enableVibration(false); //关闭震动
            mChannel.setSound(null, null); //静音

            // Creating a channel whose id already exists makes no duplicate, so calling this on
            // every notification is harmless.
            notificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(context, CHANNELID)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(TextUtils.isEmpty(title)?context.getString(R.string.app_name):title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .build();
            //参数1是id，
            notificationManager.notify(1, notification);

        } else {
            // Below API 26 there are no channels. Here the small icon is looked up by the mipmap
            // name "ic_launch" instead of the app's manifest icon.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true)
                    .setContentText(message)
                    .setContentTitle(TextUtils.isEmpty(title)?context.getString(R.string.app_name):title)
                    .setSmallIcon(AGResource.getMipMapByName(context, "ic_launch"));
            builder.setSound(null);
            notificationManager.notify(1, builder.build());
        }
    }

    public static void showVideoPlayer(Context context, String videoUrl){
        if(TextUtils.isEmpty(videoUrl)) {
            BaseApplication.getInstance().toast("没有视频播放链接");
            return;
        }

        // The MIME type is forced to video/mp4 so a video player handles the URL. startActivity
        // throws ActivityNotFoundException when no app can play it.
        Uri videoInfoURL = Uri.parse(videoUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(videoInfoURL, "video/mp4");
        context.startActivity(intent);
    }

    public static void showFrontCamera(Activity context, int requestCode){
        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);// 调用前置摄像头
        intent.putExtra("autofocus", true);// 自动对焦
        intent.putExtra("fullScreen", false);// 全屏
        intent.putExtra("showActionIcons", false);
        // The camera app's result arrives in the activity's onActivityResult under requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Walks every camera index with the legacy Camera API, reusing one CameraInfo. It calls
     * Camera.open on each front-facing index. An open failure, such as the camera being in use, is
     * a RuntimeException that is printed and skipped.
     */
    public static void showFrontCamera2(Activity context){
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    Camera camera = Camera.open(i);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Bitmap createBitmap(Bitmap bmpBg, Bitmap bmpIcon){
        // bmpIcon must be non-null even though only bmpBg is checked. The result has the
        // background's size.
        if (bmpBg == null) return null;

        int width = bmpBg.getWidth();
        int height = bmpBg.getHeight();

        int iconW = bmpIcon.getWidth();
        int iconH = bmpIcon.getHeight();

        //水印图片
        Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(icon);
        //画原图
        canvas.drawBitmap(bmpBg, 0, 0, null);

        //画电子签名
        canvas.drawBitmap(bmpIcon, width - iconW + 5, height - iconH + 5, null);
        canvas.save();
        canvas.restore();

        return icon;
    }

    /**
     * 获取药品名称list
     * @param userHealthy
     * @return
     */
    public static List<String> getMedicineNameList(UserHealthy userHealthy){
        List<String> resultList = new ArrayList<>();
        List<PrescriptionMedicineInfo> medicines = userHealthy.getPrescriptionMedicine();
        // Returns null for a missing or empty prescription list, but an empty list when no
        // prescription has a recognized type. userHealthy must be non-null.
        if (medicines == null || medicines.size() == 0)
            return null;


        // Only three fixed prescription-type texts are read: finished medicines, herbal slices and
        // granules. Names are appended in prescription order.
        for(PrescriptionMedicineInfo prescriptionMedicineInfo:medicines){
            if (prescriptionMedicineInfo.getPrescriptionType().equals("成药")) {
                for(MedicineInfo info:prescriptionMedicineInfo.getFinishMedicines()){
                    resultList.add(info.getName());
                }
            }else if (prescriptionMedicineInfo.getPrescriptionType().equals("饮片")) {
                for(HerbalMedicineInfo info:prescriptionMedicineInfo.getHerbalMedicines().getHerbalMedicineInfo()){
                    resultList.add(info.getName());
                }
            }else if (prescriptionMedicineInfo.getPrescriptionType().equals("颗粒")) {
                for(HerbalMedicineInfo info:prescriptionMedicineInfo.getGrainMedicines().getHerbalMedicineInfo()){
                    resultList.add(info.getName());
                }
            }
        }

        return resultList;
    }

    /**
     * 跳转到系统设置
     * @return
     */
    public static Intent getAppDetailSettingIntent() {
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context. The two
        // branches together cover every API level.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", BaseApplication.getInstance().getPackageName());
        }

        return localIntent;
    }

    public static boolean isNotificationOpened(){
        // Reflects the app-wide notification switch only, not individual channels.
        return NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
    }

    /**
     * 跳转到通知设置页面
     */
    public static void goToNotificationSetting() {
        Intent intent = new Intent();
        String packageName = BaseApplication.getInstance().getPackageName();
        // API 26 and above uses the public app-notification screen with the package extra. API 21
        // to 25 passes package and uid extras to the settings app. Older versions fall back to the
        // app details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", BaseApplication.getInstance().getApplicationInfo().uid);
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", packageName, null));
        }
        // It is started from the Application context, which requires NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    public static List<String> filterNullImage(List<String> imgUrls){
        // A null or empty list is returned as the same object. Otherwise a new list is returned
        // without null or empty URLs, keeping their order.
        if (imgUrls==null || imgUrls.size()==0) return imgUrls;

        List<String> resultImgUrls = new ArrayList<>();
        for(String imgUrl:imgUrls){
            if(TextUtils.isEmpty(imgUrl)) continue;

            resultImgUrls.add(imgUrl);
        }

        return resultImgUrls;
    }

    public static void goToWXXCX(Context mContext, String originId, String path, String miniprogramType){
        // The API is created with the app id held in BaseApplication, and the target is given by
        // its original id and page path.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, BaseApplication.getInstance().mWXAppId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        //0（正式版）、1（开发版）、2（体验版）
        String type = StringUtils.SafeString(miniprogramType);
        // The three accepted labels map to the test, preview and release constants. Any other
        // label leaves the request's default type.
        if(type.equals("开发版")){
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;// 可选打开 开发版，体验版和正式版
        }else if(type.equals("体验版")){
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
        }else if(type.equals("正式版")){
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        }
        api.sendReq(req);
    }

    /**
     * 设置软键盘显示
     */
    public static void setImeVisibility(View v, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (!isShow) {
            // Hiding works from any view that is attached to a window, since only its window token
            // is used.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        } else {
            // Showing is only requested when the input method is already serving this view, so
            // calling it on a view without focus does nothing.
            if (imm.isActive(v)) {
                imm.showSoftInput(v, 0);
            }
        }
    }

    /**
     * Returns the first menu whose title equals the given one exactly, or null. Menu items and
     * their titles must be non-null.
     */
    public static MineMenuRes getMineMenuRes(List<MineMenuRes> mineMenus, String title){
        if(mineMenus == null || mineMenus.size() == 0 || TextUtils.isEmpty(title))
            return null;

        Iterator<MineMenuRes> resIterator = mineMenus.iterator();
        while (resIterator.hasNext()){
            MineMenuRes menuRes = resIterator.next();
            if(menuRes.title.equals(title)){
                return menuRes;
            }
        }

        return null;
    }

    /**
     * Same match rule as getMineMenuRes, but returns the index, or -1 when there is no match.
     */
    public static int getMineMenuResPosition(List<MineMenuRes> mineMenus, String title){
        if(mineMenus == null || mineMenus.size() == 0 || TextUtils.isEmpty(title))
            return -1;

        for (int i = 0; i < mineMenus.size(); i++) {
            MineMenuRes menuRes = mineMenus.get(i);
            if(menuRes.title.equals(title)){
                return i;
            }
        }

        return -1;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the platform's own status_bar_height dimension when the system exposes it.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        // If it is missing, a fixed dp height is converted to pixels and rounded up: 24 dp at
        // density 2.75 gives 66, and 25 dp at density 1.5 gives 38.
        int sizeDimension = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25;
        return (int) Math.ceil(sizeDimension * resources.getDisplayMetrics().density);
    }

    public static String getMobileValidCode(SendMobileResponse response){

        return "";
    }
}

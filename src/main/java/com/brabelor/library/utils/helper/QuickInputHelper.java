/*
 * Seeds default quick-reply phrase lists into shared preferences once per package, and reads and
 * extends the per-user quick-reply lists kept in DataHelper's user config under the QuickReply
 * module. Every list is stored as a JSON array of strings. getInputType turns a type value string
 * into a QuickInputType, and getKeyType turns that type into the ModularKeyType config key.
 * appendQuickInputs reads the current list through getQuickInputString and appends to it. It then
 * sends the whole list to the server and updates the local DataHelper copy only in the success
 * callback.
 */
package com.brabelor.library.utils.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.dialog.DialogEntity;
import com.ag.common.http.model.CommonJson;
import com.ag.common.res.AGPackage;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.enums.QuickInputType;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 在线聊天工具条->快捷输入
 */
public class QuickInputHelper {

    /**
     * Preference keys under which the init methods store the seeded JSON arrays.
     */
    public static final String Key_DiagnoseInfo = "DiagnoseInfo";
    public static final String Key_Common = "Common";

    public QuickInputHelper() {
    }

    /**
     * 初始化 快捷输入->医生默认快捷输入
     * @param context
     */
    public static void initQuickInputByDoctor(Context context){
        // The marker key is the "yss_" prefix plus the package code, so both init methods share
        // one marker per package; whichever runs first sets it, and later calls of either method
        // return early.
        String value = "yss_"+ AGPackage.getPackageCode(context);
        String diagnoseInfo = AGSharedPreferences.getValueBySharePreference(value,context);
        //初始化过 就直接退出
        if(!TextUtils.isEmpty(diagnoseInfo)){
            return;
        }

        //诊断结论
        List<String> diagnoseInfos = Arrays.asList(context.getResources().getStringArray(R.array.str_quick_input_diagnose_info));
        //常用快回
        List<String> commons = Arrays.asList(context.getResources().getStringArray(R.array.str_quick_input_array_doctor));

        Gson gson = new Gson();
        AGSharedPreferences.setSharePReferencesValue(Key_DiagnoseInfo,gson.toJson(diagnoseInfos),context);
        AGSharedPreferences.setSharePReferencesValue(Key_Common,gson.toJson(commons),context);

        // The marker is written after both lists, so if an earlier write throws, the next call
        // seeds the lists again.
        AGSharedPreferences.setSharePReferencesValue(value,"1",context);
    }

    /**
     * 初始化 快捷输入->患者默认快捷输入
     * @param context
     */
    public static void initQuickInputByPatient(Context context){
        String value = "yss_"+AGPackage.getPackageCode(context);
        // Same marker key as initQuickInputByDoctor, checked the same way.
        String common = AGSharedPreferences.getValueBySharePreference(value,context);
        if(!TextUtils.isEmpty(common)){
            return;
        }

        // 常用快回
        List<String> commons = Arrays.asList(context.getResources().getStringArray(R.array.str_quick_input_array_patient));

        Gson gson = new Gson();
        // Patients get only the Common list; the DiagnoseInfo key is left as it was.
        AGSharedPreferences.setSharePReferencesValue(Key_Common, gson.toJson(commons), context);

        AGSharedPreferences.setSharePReferencesValue(value, "1", context);
    }

    /**
     * 通过消息类型的value值获取
     * @param typeVal 消息类型值
     * @return 消息类型
     */
    public static QuickInputType getInputType(String typeVal){
        // A null or empty value counts as Common.
        if(TextUtils.isEmpty(typeVal)){
            return QuickInputType.Common;
        }
        QuickInputType quickInputType = null;
        // Only an exact match of DiagnoseInfo's type value selects DiagnoseInfo; any other value,
        // including an unknown one, falls back to Common.
        if(typeVal.equals(QuickInputType.DiagnoseInfo.getTypeValue())){
            quickInputType = QuickInputType.DiagnoseInfo;
        }else{
            quickInputType = QuickInputType.Common;
        }
        return quickInputType;
    }

    /**
     * Only DiagnoseInfo maps to QuickReply_Diagnose; Common, null and any other value map to
     * QuickReply.
     */
    private static ModularKeyType getKeyType(QuickInputType inputType){
        ModularKeyType keyType = null;
        if(inputType == QuickInputType.Common){
            keyType = ModularKeyType.QuickReply;
        }else if(inputType == QuickInputType.DiagnoseInfo){
            keyType = ModularKeyType.QuickReply_Diagnose;
        }
        else{
            keyType = ModularKeyType.QuickReply;
        }
        return keyType;
    }

    /**
     * 获取 快捷输入->消息
     * @param context
     * @param type 快捷语类型
     * @return
     */
    public static List<DialogEntity> getQuickInputs(Context context,QuickInputType type){
        ModularKeyType modularKeyType = getKeyType(type);
        // Reads DataHelper's user config for QuickReply, not the preference keys written by the
        // init methods.
        UserConfigInfo config = DataHelper.getInstance().getUserConfigInfo(ModularType.QuickReply, modularKeyType);
        String value = config.getValue();
        // Returns null rather than an empty list when nothing is stored, so callers must check for
        // null.
        if(TextUtils.isEmpty(value)){
            return null;
        }
        // The stored JSON string array is parsed, then each message is turned into a DialogEntity
        // for the dialog.
        List<String> msg = new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
        return ChatMessageHelper.getDialogEntityByMessages(msg);
    }

    /**
     * Same lookup as getQuickInputs but returns the raw strings; Gson builds an ArrayList here, so
     * appendQuickInputs can addAll to it.
     */
    public static List<String> getQuickInputString(Context context,QuickInputType type){
        ModularKeyType modularKeyType = getKeyType(type);

        UserConfigInfo config = DataHelper.getInstance().getUserConfigInfo(ModularType.QuickReply, modularKeyType);
        String value = config.getValue();
        if(TextUtils.isEmpty(value)){
            return null;
        }
        return new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * 获取快捷输入->常用快回->消息
     * @param context
     * @return
     */
    public static List<DialogEntity> getQuickInputByCommon(Context context){
        return getQuickInputs(context,QuickInputType.Common);
    }

    /**
     * 添加 快捷输入->常用快回->消息
     * @param context
     * @param msg
     */
    public static void appendQuickInputByCommon(Context context,List<String> msg){
        appendQuickInputs(context,ModularKeyType.QuickReply,msg);
    }

    public static void appendQuickInputs(Context context,ModularKeyType modularKeyType,List<String> msg){
        // A null or empty batch sends no request.
        if(msg == null || msg.size() == 0){
            return;
        }
        // The current list is read from the type that matches modularKeyType.
        List<String> now = getQuickInputString(context, modularKeyType == ModularKeyType.QuickReply_Diagnose ? QuickInputType.DiagnoseInfo : QuickInputType.Common);
        if(now == null){
            now = new ArrayList<>();
        }
        // New messages go at the end, and duplicates of existing entries are kept.
        now.addAll(msg);

        List<UserConfigInfo> userConfigs = new ArrayList<>();
        // One config entry is sent: module QuickReply, name taken from the key type, value the
        // full merged list as JSON.
        UserConfigInfo info = new UserConfigInfo();
        info.setModularName(ModularType.QuickReply.getType());
        info.setName(modularKeyType.getType());
        info.setValue(new Gson().toJson(now));
        userConfigs.add(info);
        // The server receives the whole list, not just the additions; the local cache changes only
        // in the success callback, so after a failed request local reads still return the old
        // list.
        ServiceFactory.getInstance().getRxUserHttp().setUserConfig(userConfigs, new ProgressSubscriber<CommonJson>(commonJson -> {
            DataHelper.getInstance().setUserConfigInfo(ModularType.QuickReply,modularKeyType,info.getValue());
        }));
    }

}

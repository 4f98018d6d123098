/*
 * Central singleton store for the app's user session, settings and lookup tables, most of it kept
 * as strings or Gson JSON in shared preferences through AGSharedPreferences under fixed keys.
 * Setters serialize and write, and most getters read and deserialize on each call, so callers get
 * a fresh object rather than a shared one; clearInfo removes the session keys. A few values live
 * in memory instead: the push-action to message-type map, the IM exclusion list, the user-config
 * working list and the disease-tag map, which clearMemoryData can release and later calls rebuild.
 * Disease tags and medicine names are fetched through ServiceFactory with ProgressSubscriber,
 * answering a listener or writing results back to preferences.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.dialog.DialogEntity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.http.subscribers.SubscriberOnNextListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseTagReq;
import com.brabelor.library.model.cases.CaseUseType;
import com.brabelor.library.model.cases.TagCacheRes;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.clinics.medicine.MedicineNameReq;
import com.brabelor.library.model.clinics.medicine.MedicineNameRes;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.model.common.SensitiveWordInfoRes;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.im_friend.ChoiceFriendParams;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.IMInfo;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.contact.choicefriend.ChoiceFriendsActivity;
import com.brabelor.library.utils.PropertiesUtil;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据辅助类
 */
public class DataHelper {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private volatile static DataHelper instance;
    /**
     * Captured once in the constructor from whatever BaseApplication.getInstance returns at the
     * first getInstance call, and used as the context for all preference, resource and asset
     * access.
     */
    private BaseApplication baseApplication;
    //默认动作推送消息类型
    private Map<String, PushActionInfo.PushMessageType> pushActionInfoList = new HashMap();

    /**
     * 获取类实例对象
     *
     * @return
     */
    public static DataHelper getInstance() {
        // The unlocked check avoids synchronizing on every call once the instance exists; the
        // second check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (DataHelper.class) {
                if (instance == null) {
                    instance = new DataHelper();
                }
            }
        }
        return instance;
    }

    private DataHelper() {
        baseApplication = BaseApplication.getInstance();
    }

    /**
     * These lists are handed to getDialogEntities; clearMemoryData nulls the non-empty ones, which
     * is harmless because getDialogEntities treats null the same as empty.
     */
    private List<DialogEntity> sexList = new ArrayList<>();
    private List<DialogEntity> marryList = new ArrayList<>();
    private List<DialogEntity> professorList = new ArrayList<>();
    private List<DialogEntity> educationList = new ArrayList<>();
    /**
     * MODE_MESSAGE and MODE_STUDY are the values stored under IndexSetting_Key for the message or
     * learning home page; the MODE_PRESC values label prescription list tabs.
     */
    public static final int MODE_MESSAGE = 1;
    public static final int MODE_STUDY = 2;
    public static final int MODE_PRESC_1 = 11;//待处理
    public static final int MODE_PRESC_2 = 12;//已处理
    public static final int MODE_PRESC_3 = 13;//已失效

    /**
     * Filled with action names by getDisableIMList on its first call.
     */
    private List<String> disableIMList = new ArrayList();
    /**
     * Working copy of the user configuration items; the config getters and setters reload it from
     * preferences before use, and clearMemoryData may set it to null.
     */
    private List<UserConfigInfo> userConfigInfos = new ArrayList<>();

    /**
     * 获取不作为im消息处理的动作类型
     *
     * @return
     */
    public List<String> getDisableIMList() {
        // Entries are added only while the list is empty, so repeated calls don't duplicate them;
        // the field itself is returned, so anything a caller adds or removes persists for later
        // callers.
        if (disableIMList.size() == 0) {
            disableIMList.add("systemmessage");//系统默认的消息动作，去取ios的推送在处理
            disableIMList.add("messageaddfriend");//陈述被加好友
            disableIMList.add("messageauthfriend");//陈述加好友通过
            disableIMList.add("messagedoctorauth");//陈述医生认证
            disableIMList.add("messagedeletefriend");//陈述删除好友通知
            disableIMList.add("messageonlinefriend");//陈述好友上线通知
            disableIMList.add("messagefirstreservation");//初始化预约单
            disableIMList.add("messagesendreservation");//发送预约单
            disableIMList.add("messageclinicsdoctorend");//结束医患
            disableIMList.add("messageuserhealthyapply");//更新用户健康档案
            disableIMList.add("messagereservation");//预约相关
            disableIMList.add("messageusercommentanswer");//评论回复和文章评论
            disableIMList.add("messageuserwithdrawalsauth");//提现失败处理
            disableIMList.add("messagesharespace");//朋友圈的新推送
            disableIMList.add("messagesharespacecomment");//朋友圈的回复
            disableIMList.add("messageusercaseauth");//病例认证
            disableIMList.add("messagesystemnotice");//系统公告
        }
        return disableIMList;
    }

    /**
     * A new list is built on each call, so a caller changing the result cannot affect later calls.
     */
    public List<String> getNoticeIMList() {
        List<String> noticeList = new ArrayList<>();
        noticeList.add("messageadvertisementshowtip");// 展示导流通知列表下发广告弹窗
        return noticeList;
    }

    /**
     * 获取性别列表
     *
     * @return
     */
    public List<DialogEntity> getSexList() {
        return getDialogEntities(sexList, R.array.str_sex_array);
    }

    /**
     * 获取婚姻列表
     *
     * @return
     */
    public List<DialogEntity> getMarryList() {
        return getDialogEntities(marryList, R.array.str_marry_array);
    }

    /**
     * 获取职称列表
     *
     * @return
     */
    public List<DialogEntity> getProfessorList() {
        return getDialogEntities(professorList, R.array.str_professor_array);
    }

    /**
     * 获取学历列表
     *
     * @return
     */
    public List<DialogEntity> getEducationList() {
        return getDialogEntities(educationList, R.array.str_education_type_array);
    }

    /**
     * A non-empty list is returned as is; for null or empty input a new list is built from the
     * string array resource, each entity using the same string as both id and value, so an array
     * {"A","B"} gives two entities with id "A"/value "A" and id "B"/value "B".
     */
    private List<DialogEntity> getDialogEntities(List<DialogEntity> entries, int array) {
        if (entries != null && entries.size() > 0) {
            return entries;
        }
        entries = new ArrayList<>();
        String[] strArray = baseApplication.getResources().getStringArray(array);
        List<String> datas = Arrays.asList(strArray);
        for (String str : datas) {
            DialogEntity entity = new DialogEntity();
            entity.setId(str);
            entity.setValue(str);
            entries.add(entity);
        }
        return entries;
    }

    /**
     * The index is zero-based into the str_day_weeks array; a value outside its bounds throws
     * IndexOutOfBoundsException from the list get.
     */
    public String getDayOfWeek(int index) {
        String[] strArray = baseApplication.getResources().getStringArray(R.array.str_day_weeks);
        return Arrays.asList(strArray).get(index);
    }

    /**
     * Same lookup as getDayOfWeek, against the str_day_weeks2 array, with the same bounds rule.
     */
    public String getDayOfWeek2(int index) {
        String[] strArray = baseApplication.getResources().getStringArray(R.array.str_day_weeks2);
        return Arrays.asList(strArray).get(index);
    }

    /**
     * 设置消息与学习首页
     *
     * @param indexSetting
     */
    public void setIndexSetting(String indexSetting) {
        // Stored as a string; the getIndexSetting overloads parse it back to an int.
        AGSharedPreferences.setSharePReferencesValue("IndexSetting_Key", indexSetting, baseApplication);
    }

    /**
     * The fallback mode comes from the config launchFragment: "message" gives MODE_MESSAGE (1),
     * any other value including null gives MODE_STUDY (2); a value saved by setIndexSetting takes
     * precedence.
     */
    public int getIndexSetting() {
        String info = BaseApplication.getInstance().mTWConfig.launchFragment;
        return getIndexSetting(info != null && info.equals("message") ? MODE_MESSAGE : MODE_STUDY);
    }

    public int getIndexSetting(int mode) {
        // The mode argument is passed to StringUtils.SafeInt as the fallback for the stored
        // string.
        String str = AGSharedPreferences.getValueBySharePreference("IndexSetting_Key", baseApplication);
        return StringUtils.SafeInt(str, mode);
    }

    /**
     * 设置处方首页
     *
     * @param indexSetting
     */
    public void setPrescIndexSetting(String indexSetting) {
        AGSharedPreferences.setSharePReferencesValue("PrescIndexSetting_Key", indexSetting, baseApplication);
    }

    public int getPrescIndexSetting() {
        // Same pattern as getIndexSetting, with 1 passed as the fallback for the stored string.
        String str = AGSharedPreferences.getValueBySharePreference("PrescIndexSetting_Key", baseApplication);
        return StringUtils.SafeInt(str, 1);
    }

    /**
     * 保存用户token
     *
     * @param token
     */
    public void setToken(String token) {
        // The token lives under this fixed key, which clearInfo also removes.
        AGSharedPreferences.setSharePReferencesValue("BB4E5D690D7544", token, baseApplication);
    }

    /**
     * 获取用户token
     *
     * @return
     */
    public String getToken() {
        return AGSharedPreferences.getValueBySharePreference("BB4E5D690D7544", baseApplication);
    }

    /**
     * 保存IM信息
     *
     * @param imInfo im信息对象
     */
    public void setIMInfo(IMInfo imInfo) {
        // IMInfo is stored as Gson JSON; getIMInfo deserializes it again on each call, so edits to
        // a returned object are not saved until setIMInfo is called.
        AGSharedPreferences.setSharePReferencesValue("B4E5D690D7544XX", new Gson().toJson(imInfo), baseApplication);
    }

    /**
     * 获取IM信息
     *
     * @return
     */
    public IMInfo getIMInfo() {
        return (IMInfo) AGSharedPreferences.getObjectFromJson(baseApplication, "B4E5D690D7544XX", IMInfo.class);
    }

    /**
     * 保存用户基本信息
     *
     * @param userBaseInfo 用户信息对象
     */
    public void setUserBaseInfo(UserBaseInfo userBaseInfo) {
        // Stored as Gson JSON under a key that clearInfo also removes.
        AGSharedPreferences.setSharePReferencesValue("A4E5D690D7544", new Gson().toJson(userBaseInfo), baseApplication);
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public UserBaseInfo getUserBaseInfo() {
        return (UserBaseInfo) AGSharedPreferences.getObjectFromJson(baseApplication, "A4E5D690D7544", UserBaseInfo.class);
    }

    public long getUserNumber() {
        // Reads and deserializes the stored user on each call; 0 is returned when no user is
        // stored.
        UserBaseInfo userInfo = getUserBaseInfo();
        return userInfo == null ? 0 : userInfo.getUserNumber();
    }

    /**
     * 保存用户信息
     *
     * @param doctorInfo 用户信息对象
     */
    public void setDoctorInfo(DoctorInfo doctorInfo) {
        // Stored as Gson JSON under a key that clearInfo also removes.
        AGSharedPreferences.setSharePReferencesValue("A45128D35", new Gson().toJson(doctorInfo), baseApplication);
    }

    public DoctorInfo getDoctorInfo() {
        return (DoctorInfo) AGSharedPreferences.getObjectFromJson(baseApplication, "A45128D35", DoctorInfo.class);
    }

    /**
     * 保存系统基本配置信息
     *
     * @param systemSettingInfo 系统配置信息
     */
    public void setSystemSettingInfo(SystemSettingInfo systemSettingInfo) {
        // System settings are stored under Setting_Key, which clearInfo does not remove, so they
        // outlast the user session.
        AGSharedPreferences.setSharePReferencesValue("Setting_Key", new Gson().toJson(systemSettingInfo), baseApplication);
    }

    /**
     * 获取系统基本配置信息
     *
     * @return
     */
    public SystemSettingInfo getSystemSettingInfo() {
        return (SystemSettingInfo) AGSharedPreferences.getObjectFromJson(baseApplication, "Setting_Key", SystemSettingInfo.class);
    }

    /**
     * 获取心跳检测周期（秒）
     *
     * @return
     */
    public int getHeartBeatTime(int defaultTime) {
        // Falls back to defaultTime when nothing is stored, the system section is missing, or the
        // stored period is zero or negative; with defaultTime 30, a stored 0 gives 30 and a stored
        // 45 gives 45.
        int time = defaultTime;
        SystemSettingInfo systemSettingInfo = getSystemSettingInfo();
        if (systemSettingInfo != null && systemSettingInfo.getSystemInfo() != null) {
            time = systemSettingInfo.getSystemInfo().getHeartBeatTime();
            if (time <= 0) {
                time = defaultTime;
            }
        }
        return time;
    }

    /**
     * 获取服务电话
     *
     * @return
     */
    public String getServicePhone(String defaultPhone) {
        String phone = defaultPhone;
        SystemSettingInfo systemSettingInfo = getSystemSettingInfo();
        // A missing contact section and an empty phone string both leave the default in place.
        if (systemSettingInfo != null && systemSettingInfo.getContact() != null && !TextUtils.isEmpty(systemSettingInfo.getContact().getServicePhone())) {
            phone = systemSettingInfo.getContact().getServicePhone();
        }
        return phone;
    }

    /**
     * 获取医生认证状态
     *
     * @return
     */
    public String getDoctorVerifyState() {
        // The empty string is returned only when no settings are stored; otherwise the stored auth
        // state is returned as is, which may itself be null.
        String state = "";
        SystemSettingInfo systemSettingInfo = getSystemSettingInfo();
        if (systemSettingInfo == null) {
            return state;
        }
        return systemSettingInfo.getAuthState();
    }

    /**
     * 初始化用药快捷输入词汇
     *
     * @param words
     */
    public void initQuickInput(List<String> words) {
        // Returns early unless AGSharedPreferences reports a first app entry; otherwise it calls
        // setFirstAppEnter.
        if (!AGSharedPreferences.isFirstAppEnter(baseApplication)) {
            return;
        }
        AGSharedPreferences.setFirstAppEnter(baseApplication);
    }

    /**
     * 保存最近联系人电话号码列表
     *
     * @param entities
     */
    public void setContactMobile(List<String> entities) {
        // The whole list is written as one JSON array, replacing the previous list.
        AGSharedPreferences.setSharePReferencesValue("Contact_Mobile_Key", new Gson().toJson(entities), baseApplication);
    }

    /**
     * 获取联系人电话号码列表
     *
     * @return
     */
    public List<String> getContactMobile() {
        List<String> entities = null;
        String str = AGSharedPreferences.getValueBySharePreference("Contact_Mobile_Key", baseApplication);
        // Null, not an empty list, comes back when nothing is stored, so callers must null-check.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type so Gson builds an
        // ArrayList of String rather than untyped objects.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        entities = new Gson().fromJson(str, type);
        return entities;
    }

    /**
     * 清除用户相关信息
     */
    public void clearInfo() {
        // Removes the session keys: token, IM info, user base info, doctor info, the
        // recommend-friend reminder flag, the stored user config list and one more fixed key;
        // index settings, system settings, contact numbers and the medicine cache stay. In-memory
        // fields are left to clearMemoryData.
        AGSharedPreferences.clearInfo(baseApplication, "AB60115C");
        AGSharedPreferences.clearInfo(baseApplication, "BB4E5D690D7544");
        AGSharedPreferences.clearInfo(baseApplication, "B4E5D690D7544XX");
        AGSharedPreferences.clearInfo(baseApplication, "A4E5D690D7544");
        AGSharedPreferences.clearInfo(baseApplication, "A45128D35");
        AGSharedPreferences.clearInfo(baseApplication, "RecommendFriend_Key");
        AGSharedPreferences.clearInfo(baseApplication, "UserConfigInfo");
    }

    /**
     * 清除内存中的数据
     */
    public void clearMemoryData() {
        // Only non-empty collections are cleared and set to null; empty ones are left in place.
        // The getters that use these fields recreate them when they find null.
        if (userConfigInfos != null && userConfigInfos.size() > 0) {
            userConfigInfos.clear();
            userConfigInfos = null;
        }
        if (sexList != null && sexList.size() > 0) {
            sexList.clear();
            sexList = null;
        }
        if (professorList != null && professorList.size() > 0) {
            professorList.clear();
            professorList = null;
        }
        if (educationList != null && educationList.size() > 0) {
            educationList.clear();
            educationList = null;
        }
        // Unlike the lists above, the disease-tag map is released whether or not it holds entries.
        if (mDiseaseTagMap != null) {
            mDiseaseTagMap.clear();
            mDiseaseTagMap = null;
        }
    }

    public void setUserConfigInfos(List<UserConfigInfo> configInfos) {
        // Null or empty input is ignored; otherwise the items are appended to whatever the field
        // holds (recreated if null) without checking for existing module and key pairs, and the
        // whole list is then written to preferences.
        if (configInfos == null || configInfos.size() == 0) {
            return;
        }
        if (userConfigInfos == null) {
            userConfigInfos = new ArrayList<>();
        }
        userConfigInfos.addAll(configInfos);
        AGSharedPreferences.setSharePReferencesValue("UserConfigInfo", new Gson().toJson(userConfigInfos), BaseApplication.getInstance());
    }

    /**
     * 获取用户配置项信息
     *
     * @param modularType    模块名称
     * @param modularKeyType 主键
     * @return
     */
    public UserConfigInfo getUserConfigInfo(ModularType modularType, ModularKeyType modularKeyType) {
        // Reloads the list from preferences into the field first, so values written by the setters
        // are seen here.
        userConfigInfos = getUserConfigInfos();
        return getUserConfigInfo(userConfigInfos, modularType, modularKeyType);
    }

    /**
     * Static so it can be called without the instance; returns null when nothing is stored.
     */
    public static List<UserConfigInfo> getUserConfigInfos() {
        String str = AGSharedPreferences.getValueBySharePreference("UserConfigInfo", BaseApplication.getInstance());
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Type type = new TypeToken<ArrayList<UserConfigInfo>>() {
        }.getType();
        return new Gson().fromJson(str, type);
    }

    /**
     * Returns the first entry whose module name and key both match, or null. The loop sets result
     * back to null after each mismatch, so with entries (A,x) and (B,y) a query for (B,y) returns
     * the second entry while (B,x) returns null.
     */
    public UserConfigInfo getUserConfigInfo(List<UserConfigInfo> configInfos, ModularType modularType, ModularKeyType modularKeyType) {
        UserConfigInfo result = null;
        if (configInfos == null || configInfos.size() == 0) {
            return result;
        }
        for (int i = 0; i < configInfos.size(); i++) {
            result = configInfos.get(i);
            if (result.getModularName().equals(modularType.getType()) && result.getName().equals(modularKeyType.getType())) {
                break;
            }
            result = null;
        }
        return result;
    }

    /**
     * 保存用户自定义配置信息
     *
     * @param modularType    模块分类
     * @param modularKeyType 模块主键
     * @param checkState     选中状态
     */
    public void setUserConfigInfo(ModularType modularType, ModularKeyType modularKeyType, boolean checkState) {
        // The boolean is stored as the string "true" or "false".
        setUserConfigInfo(modularType, modularKeyType, String.valueOf(checkState));
    }

    /**
     * 保存用户自定义配置项信息
     *
     * @param modularType    模块分类
     * @param modularKeyType 模块主键
     * @param value          值
     */
    public void setUserConfigInfo(ModularType modularType, ModularKeyType modularKeyType, String value) {
        UserConfigInfo configInfo;
        // Read-modify-write: the list is reloaded from preferences, the first entry matching
        // module and key gets its value replaced in place, otherwise a new entry is appended, and
        // the full list is written back.
        userConfigInfos = getUserConfigInfos();
        if (userConfigInfos == null) {
            userConfigInfos = new ArrayList<>();
        }
        boolean isExist = false;
        for (int i = 0; i < userConfigInfos.size(); i++) {
            configInfo = userConfigInfos.get(i);
            if (configInfo.getModularName().equals(modularType.getType()) && configInfo.getName().equals(modularKeyType.getType())) {
                isExist = true;
                configInfo.setValue(value);
                break;
            }
        }
        if (!isExist) {
            // addUserConfigInfo appends to the field, which the null check above guarantees is
            // non-null here.
            addUserConfigInfo(modularType, modularKeyType, value);
        }
        AGSharedPreferences.setSharePReferencesValue("UserConfigInfo", new Gson().toJson(userConfigInfos), BaseApplication.getInstance());
    }

    /**
     * 添加配置项
     *
     * @param modularType
     * @param modularKeyType
     * @param value
     */
    private void addUserConfigInfo(ModularType modularType, ModularKeyType modularKeyType, String value) {
        UserConfigInfo configInfo = new UserConfigInfo();
        configInfo.setModularName(modularType.getType());
        configInfo.setName(modularKeyType.getType());
        configInfo.setValue(value);
        userConfigInfos.add(configInfo);
    }


    public List<DosageBadeInfo> getDosageBades(ModularType modularType, ModularKeyType modularKeyType) {
        // The config value holds a JSON array of DosageBadeInfo; null is returned when the item is
        // missing or its value empty.
        UserConfigInfo info = DataHelper.getInstance().getUserConfigInfo(modularType, modularKeyType);
        if (info == null || TextUtils.isEmpty(info.getValue())) {
            return null;
        }
        return new Gson().fromJson(info.getValue(), new TypeToken<List<DosageBadeInfo>>() {
        }.getType());
    }

    /**
     * 用户基本信息转换为通讯录好友对象
     *
     * @param baseInfo
     * @return
     */
    public static FriendMember UserBaseInfo2FriendMember(UserBaseInfo baseInfo) {
        // Null input gives null; otherwise the user type, number, avatar, IM access, nick name and
        // true name are copied onto a new FriendMember.
        if (baseInfo == null) {
            return null;
        }
        FriendMember member = new FriendMember();
        member.setFriendType(baseInfo.getUserType());
        member.setFriendUserNumber(baseInfo.getUserNumber());
        member.setHeadPortrait(baseInfo.getHeadPortrait());
        member.setIMAccess(baseInfo.getIMAccess());
        member.setNickName(baseInfo.getNickName());
        member.setTrueName(baseInfo.getTrueName());
        return member;
    }

    /**
     * 获取推送动作消息类型
     *
     * @return
     */
    public Map<String, PushActionInfo.PushMessageType> getPushActionInfos() {
        // Built only when the map is null or empty; the same map object is returned on every call,
        // so callers share it.
        if (pushActionInfoList != null && pushActionInfoList.size() > 0) {
            return pushActionInfoList;
        }
        if (pushActionInfoList == null) {
            pushActionInfoList = new HashMap<>();
        }
        // Each entry maps a push action's type value to the PushMessageType that decides how the
        // message is handled, such as a card, notice, dialog, system item or silent command.
        pushActionInfoList.put(PushActionType.TopHintText.getTypeValue(), PushActionInfo.PushMessageType.LocalHint);
        pushActionInfoList.put(PushActionType.NoticeText.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.FriendApply.getTypeValue(), PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.FriendAuthPass.getTypeValue(), PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.FriendDeleteNote.getTypeValue(), PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.DoctorAuthNote.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.FriendOnlineState.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.KickOut.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.SendCard.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.SendAssitantInvite.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.SendAssitantInviteAuthResult.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.SendAssitantMoneyUpdateAuth.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.SendAssitantMoneyUpdateAuthResult.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.DeleteTeacherAssitantNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.InviteClinicsFirstNotice.getTypeValue(), PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.InviteClinicsBeginNotice.getTypeValue(), PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.InviteClinicsCancelNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.InviteClinicsAgreeNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.EndDoctorClinicsNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.EndPatientClinicsNotice.getTypeValue(), PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.AuthDoctorMedicineNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.AuthTeacherByDoctorSubmitNotice.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.FinishTeacherSendClinics.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.ApplyUserHealth.getTypeValue(), PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.ApplyUserHealthResult.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.WaitClinicsNoticeCMD.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.OrderMoneyConfirm.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.OrderAuthRemind.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.OrderPayRemind.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.InviteClinicsConsult.getTypeValue(), PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.InviteClinicsConsultAuthResult.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.FurtherPlanNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.AlarmClockRemind.getTypeValue(), PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.AddClinicsNoticePatient.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.AddFriendAutoSend.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.ClinicsStateAndNoticeToPatient.getTypeValue(), PushActionInfo.PushMessageType.Notice);   //追踪项回复提醒
        pushActionInfoList.put(PushActionType.NoReceiveDoctor.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.CommentReplyNotice.getTypeValue(), PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.GetMoneyRequestOverNotice.getTypeValue(), PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.SendArticleToFriend.getTypeValue(), PushActionInfo.PushMessageType.Article);
        pushActionInfoList.put(PushActionType.FriendShareNewNotify.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.FriendShareReplyNotify.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.ConsultFinishNotifyTeachers.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.ClinicsAuth.getTypeValue(), PushActionInfo.PushMessageType.System);  //历程单审核通知
        pushActionInfoList.put(PushActionType.MavinAuthNotice.getTypeValue(), PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.DoctorPushMedicineToUser.getTypeValue(), PushActionInfo.PushMessageType.Card);
        //医生到医生的推送
        pushActionInfoList.put(PushActionType.FreeFollowNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.ClinicsPackageChatNotice.getTypeValue(), PushActionInfo.PushMessageType.Other);
        pushActionInfoList.put(PushActionType.BuyServiceFailNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.CallResultNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.OrderAuthNotice.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        //视频通话
        pushActionInfoList.put(PushActionType.DoctorRequestVideo.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.DoctorRejectVideo.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.PatientUnPayClinics.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.RecordConfigAuthNotice.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.RecordConfigAddNotice.getTypeValue(), PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.LoginAdvertDialog.getTypeValue(), PushActionInfo.PushMessageType.System);
        //服务包咨询单:
        pushActionInfoList.put(PushActionType.SendInquiryForm.getTypeValue(), PushActionInfo.PushMessageType.NewCard);
        pushActionInfoList.put(PushActionType.TrialSendAuthConfirm.getTypeValue(), PushActionInfo.PushMessageType.Card);//试用转化申请通知(申请里的)
        pushActionInfoList.put(PushActionType.TrialErrorReAuth.getTypeValue(), PushActionInfo.PushMessageType.Card);//信息有误反馈(申请里的)
        pushActionInfoList.put(PushActionType.TrialResultSendToPatient.getTypeValue(), PushActionInfo.PushMessageType.Card);//试用通过消息推送(申请里的)
        pushActionInfoList.put(PushActionType.TrialCancelAuth.getTypeValue(), PushActionInfo.PushMessageType.Card);//续聊取消申请(发起续聊方的)
        pushActionInfoList.put(PushActionType.TrialAutoRemind.getTypeValue(), PushActionInfo.PushMessageType.Card);//试用转化自动提醒(申请里的)
        pushActionInfoList.put(PushActionType.TrialSendRequestAuth.getTypeValue(), PushActionInfo.PushMessageType.Card);//免费试用转化申请(申请里的)
        pushActionInfoList.put(PushActionType.TrialAuthErrorRemind.getTypeValue(), PushActionInfo.PushMessageType.Card);//通过前请仔细检查信息(申请里的)
        pushActionInfoList.put(PushActionType.TrialInvalid.getTypeValue(), PushActionInfo.PushMessageType.Card);//试用失效(申请里的)

        pushActionInfoList.put(PushActionType.InviteDoctorAdd.getTypeValue(), PushActionInfo.PushMessageType.Card);//邀请绑定医生
        pushActionInfoList.put(PushActionType.UnBindRoomNotice.getTypeValue(), PushActionInfo.PushMessageType.Card);//解绑处方
        //新处方:
        pushActionInfoList.put(PushActionType.ClerkInviteDoctorPrescripting.getTypeValue(), PushActionInfo.PushMessageType.Card);//开具处方通知
        pushActionInfoList.put(PushActionType.ClerkRevokePrescripting.getTypeValue(), PushActionInfo.PushMessageType.Card);//撤销处方单通知
        pushActionInfoList.put(PushActionType.DoctorCancelPrescripting.getTypeValue(), PushActionInfo.PushMessageType.Card);//已取消处方单通知
        pushActionInfoList.put(PushActionType.DoctorFinishPrescripting.getTypeValue(), PushActionInfo.PushMessageType.Card);//处方单完成通知
        //处方申请:
        pushActionInfoList.put(PushActionType.ClerkInviteAuthOrder.getTypeValue(), PushActionInfo.PushMessageType.Card);//医助发起认证申请准备审核
        pushActionInfoList.put(PushActionType.ClerkRevokeAuthOrder.getTypeValue(), PushActionInfo.PushMessageType.Card);//认证申请单撤回
        pushActionInfoList.put(PushActionType.DoctorCancelAuthOrder.getTypeValue(), PushActionInfo.PushMessageType.Card);//医生已取消审核
        pushActionInfoList.put(PushActionType.DoctorPassAuthOrder.getTypeValue(), PushActionInfo.PushMessageType.Card);//医生通过审核
        pushActionInfoList.put(PushActionType.DoctorNoPassAuthOrder.getTypeValue(), PushActionInfo.PushMessageType.Card);//医生拒绝审核

        pushActionInfoList.put(PushActionType.RequestSendMessage.getTypeValue(), PushActionInfo.PushMessageType.Cmd);//重复登录

        pushActionInfoList.put(PushActionType.ZDPayResultNotice.getTypeValue(), PushActionInfo.PushMessageType.Notice);//诊断支付结果通知
        pushActionInfoList.put(PushActionType.MallDoctorUseMedicineGuide.getTypeValue(), PushActionInfo.PushMessageType.Notice);//推送给商城医生的广播
        pushActionInfoList.put(PushActionType.InviteDoctorAuthPrescribing.getTypeValue(), PushActionInfo.PushMessageType.Cmd);//邀请处方认证

        pushActionInfoList.put(PushActionType.Tooltip.getTypeValue(), PushActionInfo.PushMessageType.Tooltip);//智慧柜保存超时提醒

        pushActionInfoList.put(PushActionType.OrderConfirmAndAuth.getTypeValue(), PushActionInfo.PushMessageType.Card);//确认订单并开启认证

        pushActionInfoList.put(PushActionType.HideSms.getTypeValue(), PushActionInfo.PushMessageType.Notice);//关闭智慧保存超时弹窗

        return pushActionInfoList;
    }

    /**
     * 获取推送动作消息类型
     *
     * @return
     */
    public PushActionInfo.PushMessageType getPushMessageType(PushActionType actionType) {
        // A null action gives Other; the map is rebuilt here if clearMemoryData or a caller
        // emptied it.
        if (actionType == null) {
            return PushActionInfo.PushMessageType.Other;
        }
        if (pushActionInfoList == null || pushActionInfoList.size() == 0) {
            getPushActionInfos();
        }
        PushActionInfo.PushMessageType messageType = pushActionInfoList.get(actionType.getTypeValue());
        // Any action whose type value has no entry in the map falls back to Other.
        if (messageType == null && !pushActionInfoList.containsKey(actionType.getTypeValue())) {
            messageType = PushActionInfo.PushMessageType.Other;
        }
        return messageType;
    }

    /**
     * 获取推送动作消息类型
     *
     * @return
     */
    public PushActionInfo.PushMessageType getPushMessageType(String actionType) {
        // String form for raw action values taken from a payload; null or empty input gives Other,
        // and the lookup follows the same rule as the enum overload.
        if (TextUtils.isEmpty(actionType)) {
            return PushActionInfo.PushMessageType.Other;
        }
        if (pushActionInfoList == null || pushActionInfoList.size() == 0) {
            getPushActionInfos();
        }
        PushActionInfo.PushMessageType messageType = pushActionInfoList.get(actionType);
        if (messageType == null && !pushActionInfoList.containsKey(actionType)) {
            messageType = PushActionInfo.PushMessageType.Other;
        }
        return messageType;
    }

    /**
     * 显示推荐好友弹窗
     */
    public void showRecommendFriendDialog(Context context, FriendType friendType, String title) {
        // Any non-empty value under RecommendFriend_Key means the reminder was dismissed, so the
        // friend chooser opens straight away without the dialog; context must be an Activity
        // because of the cast.
        String value = AGSharedPreferences.getValueBySharePreference("RecommendFriend_Key", context.getApplicationContext());
        if (!TextUtils.isEmpty(value)) {
            ChoiceFriendsActivity.showActivity((Activity) context, new ChoiceFriendParams(friendType));
            return;
        }
        String msg;
        // The dialog text comes from the Recommend_RecommendFriendDesc config item when one is
        // stored, otherwise from the built-in message.
        UserConfigInfo info = getUserConfigInfo(ModularType.Recommend, ModularKeyType.Recommend_RecommendFriendDesc);
        if (info == null) {
            msg = "当患者与医生是通过您的介绍加为好友的，在他们解除好友关系之前的每次咨询，您均可获得患者支付诊金的5%作为推荐佣金。";
        } else {
            msg = info.getValue();
        }
        ChoiceFriendParams choiceFriendParams = new ChoiceFriendParams(friendType);
        choiceFriendParams.title = title;
        DialogHelper.getInstance().showConfirmDialog(context,
                msg,
                null,
                "我知道了",
                "不再提醒",
                context.getResources().getColor(R.color.color_font_dark_gray),
                new ConfirmDialog.IConfirmDialog() {
                    // Stores the dismissal flag before opening the chooser, so later calls skip
                    // the dialog until clearInfo removes the flag.
                    @Override
                    public void onCancelClick() {
                        AGSharedPreferences.setSharePReferencesValue("RecommendFriend_Key", "xx", context.getApplicationContext());
                        ChoiceFriendsActivity.showActivity((Activity) context, choiceFriendParams);
                    }

                    // Opens the chooser without storing the flag, so the dialog shows again on the
                    // next call.
                    @Override
                    public void onOKClick() {
                        ChoiceFriendsActivity.showActivity((Activity) context, choiceFriendParams);
                    }
                }).setTitleGravity(Gravity.LEFT);
    }

    /**
     * Tag names per disease id, kept for the singleton's lifetime until clearMemoryData releases
     * the map.
     */
    private Map<String, List<String>> mDiseaseTagMap = new HashMap<>();

    /**
     * 获取专病标签列表
     *
     * @param context
     * @param diseaseId
     * @param listener
     */
    public void getSpecialtyDiseases(Context context, String diseaseId, SubscriberOnNextListener<List<String>> listener) {
        // With no listener to receive the result, no request is sent.
        if (listener == null) {
            return;
        }
        if (mDiseaseTagMap == null) {
            mDiseaseTagMap = new HashMap<>();
        }
        // An id already in the map is answered synchronously from memory with no network call.
        if (mDiseaseTagMap.containsKey(diseaseId)) {
            listener.onNext(mDiseaseTagMap.get(diseaseId));
            return;
        }

        CaseTagReq caseTagReq = new CaseTagReq();
        caseTagReq.setUseType(CaseUseType.DiseaseTag.getType());
        caseTagReq.setUseID(diseaseId);
        ServiceFactory.getInstance().getRxCaseHttp().getCaseTag(caseTagReq,
                new ProgressSubscriber<List<ColumnChildInfo>>(new SubscriberOnNextListener<List<ColumnChildInfo>>() {
                    @Override
                    public void onNext(List<ColumnChildInfo> list) {
                        // A null or empty response caches nothing and never calls the listener, so
                        // the next call for the same id sends a new request.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        List<String> mList = new ArrayList<>();
                        for (ColumnChildInfo info : list) {
                            mList.add(info.getColumnName());
                        }
                        // Two calls for the same id made before the first reply each send a
                        // request; the later reply's put replaces the earlier list.
                        mDiseaseTagMap.put(diseaseId, mList);
                        listener.onNext(mList);
                    }
                }, context));
    }

    public List<String> getSensitiveWords() {
        // Reads the JSON stored under updateSensitiveWords and returns its word list, or null when
        // nothing is stored or it parses to null.
        String str = AGSharedPreferences.getValueBySharePreference("updateSensitiveWords", baseApplication);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SensitiveWordInfoRes res = new Gson().fromJson(str, SensitiveWordInfoRes.class);
        if (res == null) {
            return null;
        }
        return res.getWords();
    }

    public List<ColumnChildInfo> getDiagnoses(String tag) {
        // The tag argument is itself the preference key; the stored TagCacheRes JSON supplies the
        // cached entries, or null comes back when the key is empty or unset.
        String str = AGSharedPreferences.getValueBySharePreference(tag, baseApplication);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        TagCacheRes res = new Gson().fromJson(str, TagCacheRes.class);
        if (res == null) {
            return null;
        }
        return res.getCacheData();
    }

    public void getNameList() {
        // Incremental sync: the last saved updateTime is sent, and 0 is sent when the stored value
        // is absent, so the server decides whether the list needs updating.
        String str = AGSharedPreferences.getValueBySharePreference("updateTime", BaseApplication.getInstance());
        long updateTime = StringUtils.safeLong(str, 0);
        MedicineNameReq req = new MedicineNameReq();
        req.setUpdateTime(updateTime);
        ServiceFactory.getInstance().getRxMedicineHttp().getNameList(req,
                new ProgressSubscriber<>(new SubscriberOnNextListener<MedicineNameRes>() {
                    @Override
                    public void onNext(MedicineNameRes res) {
                        if (res == null) {
                            return;
                        }
                        if (!res.isNeedUpdate()) {
                            return;
                        }
                        // Only when the server reports an update are the new time and the full
                        // response JSON saved; otherwise both keys keep their previous values.
                        AGSharedPreferences.setSharePReferencesValue("updateTime", String.valueOf(res.getUpdateTime()), BaseApplication.getInstance());
                        AGSharedPreferences.setSharePReferencesValue("MedicineNameList", new Gson().toJson(res), BaseApplication.getInstance());
                    }
                }));
    }

    /**
     * 初始化UserAgent
     */
    public void initUserAgent(String userAgent) {
        // Stored under userAgent for readers elsewhere; this class does not read it back.
        AGSharedPreferences.setSharePReferencesValue("userAgent", userAgent, baseApplication);
    }

    /**
     * 获取json文件中的字符串
     *
     * @return
     */
    public String getDataFromJsonFile(String file) {
        try {
            // Reads the named asset into a buffer sized by available() and decodes it as UTF-8; an
            // IOException, such as a missing asset, prints the trace and returns null.
            InputStream myInput = baseApplication.getAssets().open(file);

            int size = myInput.available();
            byte[] buffer = new byte[size];
            myInput.read(buffer);
            myInput.close();
            return new String(buffer, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> List<T> getDataFromJsonFile(String file, Class<T> t) {
        // Expects a top-level JSON array and converts each element to t; any exception, including
        // a null string from a missing asset, is caught, so the list returned is never null but
        // may be empty or hold only the elements parsed before the failure.
        List<T> result = new ArrayList<>();
        try {
            JsonArray json = JsonParser.parseString(getDataFromJsonFile(file)).getAsJsonArray();
            Gson gson = new Gson().newBuilder().create();
            for (JsonElement element : json) {
                result.add(gson.fromJson(element, t));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取某个Json5文件里对象
     *
     * @param file
     * @param t
     * @param <T>
     * @return
     */
    public <T> T getDataFromJson5File(String file, Class<T> t) {
        // The asset text goes through PropertiesUtil.stripComments before Gson parses it into a
        // single object of type t.
        String json = getDataFromJsonFile(file);
        json = PropertiesUtil.stripComments(json);
        return new Gson().fromJson(json, t);
    }
}

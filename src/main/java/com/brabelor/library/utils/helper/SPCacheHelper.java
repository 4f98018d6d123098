/*
 * Stores red-dot flags and an invite counter in shared preferences. Flags are stored as "true" or
 * "false" and read back ignoring case; the counter is stored as a decimal string.
 */
package com.brabelor.library.utils.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.other.StringUtils;

/**
 * SharePreference缓存配置项
 *
 */
public class SPCacheHelper {

    public static final String SystemMessageRed = "SystemMessageRed";

    /**
     * 系统消息
     */
    public static void setSystemMessage(Context context, boolean show) {
        AGSharedPreferences.setSharePReferencesValue(SystemMessageRed, String.valueOf(show), context);
    }

    /**
     * A missing value means hidden, so the system message dot shows only after
     * setSystemMessage(context, true).
     */
    public static boolean showSystemMessageRed(Context context) {
        String value = AGSharedPreferences.getValueBySharePreference(SystemMessageRed, context);
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            return value.toLowerCase().equals("true");
        }
    }

    /**
     * 排班设置
     */
    public static boolean showClinicsTimeRed(Context context) {
        // A missing value means shown, so the dot appears until hideClinicsTimeRed writes "false";
        // any stored value other than "true" in any case hides it.
        String value = AGSharedPreferences.getValueBySharePreference("ClinicsTimeRed", context);
        if (TextUtils.isEmpty(value)) {
            return true;
        } else {
            return value.toLowerCase().equals("true");
        }
    }

    public static void hideClinicsTimeRed(Context context) {
        AGSharedPreferences.setSharePReferencesValue("ClinicsTimeRed", "false", context);
    }

    /**
     * 参数设置
     */
    public static boolean showRecordConfigRed(Context context) {
        // Same rule as the clinics time dot: shown until hideRecordConfigRed writes "false".
        String value = AGSharedPreferences.getValueBySharePreference("RecordConfigRed", context);
        if (TextUtils.isEmpty(value)) {
            return true;
        } else {
            return value.toLowerCase().equals("true");
        }
    }

    public static void hideRecordConfigRed(Context context) {
        AGSharedPreferences.setSharePReferencesValue("RecordConfigRed", "false", context);
    }

    /**
     * 机构添加医生
     */
    public static void addClinicDoctorInvite(Context context) {
        // Read, add one, write: stored "2" becomes "3", and a missing value starts from 0 and
        // becomes "1".
        int count = getClinicDoctorInvite(context);
        AGSharedPreferences.setSharePReferencesValue("ClinicDoctorInvite", String.valueOf(count + 1), context);
    }

    public static int getClinicDoctorInvite(Context context) {
        String value = AGSharedPreferences.getValueBySharePreference("ClinicDoctorInvite", context);
        // 0 is passed as the default for SafeInt.
        int count = StringUtils.SafeInt(value, 0);
        return count;
    }

    public static void removeClinicDoctorInvite(Context context) {
        // After the key is cleared, getClinicDoctorInvite falls back to 0.
        AGSharedPreferences.clearInfo(context, "ClinicDoctorInvite");
    }

}

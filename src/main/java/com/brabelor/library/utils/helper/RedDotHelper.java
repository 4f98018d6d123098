/*
 * Keeps one JSON list of target ids for each push action type, stored in shared preferences under
 * the type's value through the application instance. After each stored change it posts a
 * RedDotNoticeUpdateEvent on the default EventBus so listeners can refresh their red dots.
 */
package com.brabelor.library.utils.helper;

import android.text.TextUtils;

import com.ag.common.config.AGSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.eventbus.RedDotEvent;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息推送红点提示辅助类
 *
 */
public class RedDotHelper {

    /**
     * Replaces the whole stored list instead of merging with it; a null type or a null or empty
     * list stores nothing and posts no event. The event posted here carries no target id.
     */
    public static void setRedDotIds(PushActionType pushActionType, List<String> targetIds) {
        if (pushActionType == null || targetIds == null || targetIds.size() == 0) {
            return;
        }
        String ids = new Gson().toJson(targetIds);
        AGSharedPreferences.setSharePReferencesValue(pushActionType.getTypeValue(), ids, BaseApplication.getInstance());
        EventBus.getDefault().post(new RedDotEvent.RedDotNoticeUpdateEvent(pushActionType));
    }

    /**
     * Returns null when the key is missing or empty, never an empty list.
     */
    public static List<String> getRedDotIds(PushActionType pushActionType) {
        String ids = AGSharedPreferences.getValueBySharePreference(pushActionType.getTypeValue(), BaseApplication.getInstance());
        if (TextUtils.isEmpty(ids)) {
            return null;
        }
        return new Gson().fromJson(ids, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * This removes the first matching occurrence only. When the last id is removed, the key is
     * cleared, so getRedDotIds returns null instead of an empty list. An update event carrying targetId
     * is posted whenever something was removed.
     */
    public static void clearRedDot(PushActionType pushActionType, String targetId) {
        List<String> redDotIds = getRedDotIds(pushActionType);
        // Nothing stored, or the id not in the list, means no write and no event.
        if (redDotIds == null || redDotIds.size() == 0) {
            return;
        }
        if (!redDotIds.contains(targetId)) {
            return;
        }
        // For example, stored ["a","b","a"] with targetId "a" becomes ["b","a"].
        redDotIds.remove(targetId);
        if (redDotIds.size() == 0) {
            //需要直接清空
            AGSharedPreferences.clearInfo(BaseApplication.getInstance(), pushActionType.getTypeValue());
            EventBus.getDefault().post(new RedDotEvent.RedDotNoticeUpdateEvent(pushActionType, targetId));
        } else {
            String ids = new Gson().toJson(redDotIds);
            AGSharedPreferences.setSharePReferencesValue(pushActionType.getTypeValue(), ids, BaseApplication.getInstance());
            EventBus.getDefault().post(new RedDotEvent.RedDotNoticeUpdateEvent(pushActionType, targetId));
        }
    }
}

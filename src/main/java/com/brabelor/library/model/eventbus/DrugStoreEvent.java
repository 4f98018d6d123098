/*
 * Message classes for drug store screens: a collect toggle keyed by store ID, a chosen store
 * object, and two payload-free signals whose meaning lies only in their type.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;

/**
 * 药店相关事件
 */

public class DrugStoreEvent {

    /**
     * 药店收藏事件（如果在药店相关界面都要及时替换数据）
     */
    public static class DrugStoreCollectEvent {
        /**
         * Identifies the store whose collected state changed, so each screen can update its
         * matching entry to isCollection.
         */
        public long mDrugStoreID;
        public boolean isCollection;

        public DrugStoreCollectEvent(long drugStoreID, boolean collection) {
            mDrugStoreID = drugStoreID;
            isCollection = collection;
        }
    }

    /**
     * 药店选中事件
     */
    public static class DrugStoreCheckedEvent{
        public DrugStoreInfo mDrugStoreInfo;

        public DrugStoreCheckedEvent(DrugStoreInfo drugStoreInfo) {
            mDrugStoreInfo = drugStoreInfo;
        }
    }

    /**
     * 药店推荐加盟事件
     */
    public static class DrugStoreRecommendJoinEvent{

    }

    /**
     * 药店列表配置更新事件
     */
    public static class DrugStoreUpdateConfigEvent{

    }
}

/*
 * Message classes for the herbal prescription editor and drug box. Some carry lists of
 * HerbalMedicineInfo, one carries a single herb to remove, one carries a tab position, and several
 * carry nothing, so their type alone is the signal. The spec-replace and clear events each offer
 * three constructors that fill progressively more fields. Fields a constructor skips stay null or
 * false, so receivers must tolerate a missing tag or list. List references are kept as given, not
 * copied.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;

import java.util.List;

/**
 * eventBus事件
 */

public class HerbalEvent {
    /**
     * Holds the herbs to add to the drug box; the list is shared with the sender, so modifying it
     * after sending changes what receivers see.
     */
    public static class HerbalAdd2DrugBoxEvent {
        public List<HerbalMedicineInfo> mHerbalMedicineInfos;

        public HerbalAdd2DrugBoxEvent(List<HerbalMedicineInfo> herbalMedicineInfos) {
            mHerbalMedicineInfos = herbalMedicineInfos;
        }
    }

    /**
     * 中药可用列表当前编辑的所有中药清空事件
     */
    public static class HerbalListEditClearEvent {

    }

    /**
     * 从历史处方药拉入处方编辑药箱的事件
     */
    public static class HerbalIntoMemoryEvent {

    }

    /**
     * 更新药箱数据中草药信息的事件
     */
    public static class HerbalsUpdate2DrugBoxEvent {

    }

    /**
     * 从处方包中包装药箱事件
     */
    public static class HerbalPackage2PrescribeEvent {

    }

    /**
     * 从药箱中移除某条中药事件
     */
    public static class HerbalRemoveEvent {
        public HerbalMedicineInfo mHerbalMedicineInfo;

        public HerbalRemoveEvent(HerbalMedicineInfo herbalMedicineInfo) {
            mHerbalMedicineInfo = herbalMedicineInfo;
        }
    }

    /**
     * 清空药箱中所有中药事件
     */
    public static class HerbalClearAllEvent {

    }

    /**
     * 改变药箱界面TabLayout选中文案样式的事件
     */
    public static class HerbalIndexChangeTabEvent {
        /**
         * Index of the tab whose label style should change; it is not range-checked here, so it
         * must match a tab that exists in the receiving layout.
         */
        public int mPosition;

        public HerbalIndexChangeTabEvent(int position) {
            mPosition = position;
        }
    }

    /**
     * 中药页面该表方式选择后的结果事件
     * 1、跳转支付界面
     * 2、定时方指导语
     * 3、医生备注页
     */
    public static class HerbalChangeTypeResultEvent {
        public boolean mSuccess;

        public HerbalChangeTypeResultEvent(boolean success) {
            mSuccess = success;
        }
    }

    /**
     * 中药页面该表方式
     * 1、修改规格
     * 2、自定义方式
     * 3、发送到我的药箱
     */
    public static class HerbalChangeTypeEvent {
        /**
         * Free-form tag chosen by the sender; nothing here validates it, so sender and receiver
         * must agree on its values.
         */
        public String mTag;
        public List<HerbalMedicineInfo> mHerbalMedicineInfos;

        public HerbalChangeTypeEvent(String tag, List<HerbalMedicineInfo> herbalMedicineInfos) {
            mTag = tag;
            mHerbalMedicineInfos = herbalMedicineInfos;
        }
    }

    /**
     * 最终处方幅数、餐次、定时的清空规格时间
     */
    public static class HerbalSpecReplaceEvent {
        public String mTag;
        public boolean mSuccess;
        /**
         * 当前中药列表中中药的规格数据
         */
        public List<HerbalMedicineInfo> mHerbalMedicineInfos;

        /**
         * Leaves mTag and mHerbalMedicineInfos null; only the three-argument constructor sets the
         * tag.
         */
        public HerbalSpecReplaceEvent(boolean success) {
            mSuccess = success;
        }
        public HerbalSpecReplaceEvent(boolean success, List<HerbalMedicineInfo> herbalMedicineInfos) {
            mSuccess = success;
            mHerbalMedicineInfos = herbalMedicineInfos;
        }
        public HerbalSpecReplaceEvent(String tag, boolean success, List<HerbalMedicineInfo> herbalMedicineInfos) {
            mTag = tag;
            mSuccess = success;
            mHerbalMedicineInfos = herbalMedicineInfos;
        }
    }

    /**
     * 中药浏览方式清空事件
     * 1、中草药标签清空按钮
     * 2、清空数字键盘数据
     */
    public static class HerbalChangeTypeClearEvent {
        public String mTag;
        public boolean mSuccess;
        /**
         * 当前中药列表中中药的规格数据
         */
        public List<HerbalMedicineInfo> mHerbalMedicineInfos;

        /**
         * Same layout as the spec-replace event: this form leaves the tag and list null, the next
         * adds the list, and the last adds the tag.
         */
        public HerbalChangeTypeClearEvent(boolean success) {
            mSuccess = success;
        }
        public HerbalChangeTypeClearEvent(boolean success, List<HerbalMedicineInfo> herbalMedicineInfos) {
            mSuccess = success;
            mHerbalMedicineInfos = herbalMedicineInfos;
        }
        public HerbalChangeTypeClearEvent(String tag, boolean success, List<HerbalMedicineInfo> herbalMedicineInfos) {
            mTag = tag;
            mSuccess = success;
            mHerbalMedicineInfos = herbalMedicineInfos;
        }
    }
}

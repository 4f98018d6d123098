/*
 * Groups nested static classes that serve as event objects for medicine templates. The empty ones
 * carry meaning only through their type. The rest hold a public list or item that the constructor
 * sets and the receiver reads directly.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineQuickData;

import java.util.List;

/**基础中药事件*/
public class MedicineTempleteEvent {

    /**
     * 中药模板搜索确定事件
     */
    public static class HerbalListEditEvent {
        /**
         * Holds the caller's list reference as given with no copy, so later changes made by the
         * sender are visible to the receiver.
         */
        public List<MedicineQuickData> mData;



        public HerbalListEditEvent(List<MedicineQuickData> mData) {
            this.mData = mData;
        }
    }

    /**
     * 中药模板新建事件
     */
    public static class HerbalTempleteSaveEvent {


    }

    /**
     * 中药模板新建添加中药事件
     */
    public static class HerbalMedicineAddEvent {
        public List<HerbalMedicineInfo> mData;

        /**
         * Defaults to false, but the only constructor always overwrites it with its override
         * argument.
         */
        public boolean mOverride = false;

        /**
         * Takes the override flag first and the data second, which is the reverse of the field
         * order.
         */
        public HerbalMedicineAddEvent(boolean override, List<HerbalMedicineInfo> data) {
            this.mData = data;
            mOverride = override;
        }
    }

    /**
     * 中药模板新建保存中药事件
     */
    public static class HerbalMedicineSaveEvent {
    }




    /**
     * 西药模板新建保存事件
     */
    public static class TempleteSaveEvent {
    }

    /**
     * 西药模板删除事件
     */
    public static class TempleteDeleteEvent {
    }

    /**
     * 西药模板新建添加西药事件
     */
    public static class TempleteMedicineAddEvent {
        /**
         * Stores the given list reference directly, and it stays null if the caller passes null.
         */
        public List<MedicineData> mData;

        public TempleteMedicineAddEvent(List<MedicineData> data) {
            this.mData = data;
        }
    }

    /**
     * 中药模板删除事件
     */
    public static class HerbalTempleteDelEvent {


    }

    /**添加到经典方中事件*/
    public static class AddHerbalTemplate2MemoryEvent {

    }


    /**
     * 填写中药模板名称事件--添加到经典方中时使用
     */
    public static class HerbalMedicineNameEvent {
        /**
         * A single item rather than a list, unlike the other payloads in this group.
         */
        public MedicineData mMedicineData;

        public HerbalMedicineNameEvent(MedicineData mMedicineData) {
            this.mMedicineData = mMedicineData;
        }
    }
}

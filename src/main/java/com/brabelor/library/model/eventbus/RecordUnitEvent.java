/*
 * Holds two nested event classes: one carries a list of OrganUnitInfo and the other a string key,
 * each stored as passed in.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.doctor.OrganUnitInfo;

import java.util.List;

public class RecordUnitEvent {

    /**筛选已选科室事件*/
    public static class RecordUnitCheckedListEvent {
        public List<OrganUnitInfo> mDataList;

        public RecordUnitCheckedListEvent(List<OrganUnitInfo> mDataList) {
            this.mDataList = mDataList;
        }
    }

    public static class CheckSignPermissionsEvent {
        /**
         * The key is passed through unchanged, with no check on its format or on null.
         */
        public String mKey;

        public CheckSignPermissionsEvent(String mKey) {
            this.mKey = mKey;
        }
    }

}

/*
 * Groups three event types as static nested classes, so each can be created without an instance of
 * the outer class.
 */
package com.brabelor.library.model.eventbus;

import java.util.List;

/**
 * 诊单记录事件
 */
public class DiagnoseRecordEvent {

    /**
     * 刷新诊单列表
     */
    public static class DiagnoseRecordRefreshEvent {
    }

    /**
     * 清空某一状态下的诊单
     */
    public static class DiagnoseRecordDelAllEvent {
        public String mOrderState;

        public DiagnoseRecordDelAllEvent(String orderState) {
            this.mOrderState = orderState;
        }
    }

    /**
     * 删除多条诊单
     */
    public static class DiagnoseRecordDelMoreEvent {
        /**
         * Holds the caller's list reference as given, so later changes to that list are seen by
         * anyone holding this event.
         */
        public List<Long> IDs;

        public DiagnoseRecordDelMoreEvent(List<Long> IDs) {
            this.IDs = IDs;
        }
    }
}

/*
 * Single message class carrying a long order ID for a refresh, set by its constructor.
 */
package com.brabelor.library.model.eventbus;

/**
 * eventBus事件
 */

public class MedicalEvent {
    /**
     * 日程关联患者信息成功事件事件
     */
    public static class MedicalRefreshEvent {
        public long mOrderID;

        public MedicalRefreshEvent(long orderID) {
            mOrderID = orderID;
        }
    }

}

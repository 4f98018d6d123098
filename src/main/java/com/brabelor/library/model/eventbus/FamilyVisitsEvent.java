/*
 * Message classes for adding or deleting family visit patients, plus a payload-free resend signal.
 */
package com.brabelor.library.model.eventbus;

/**
 * eventBus事件
 */

public class FamilyVisitsEvent {

    /**
     * 手动添加就诊人事件
     */
    public static class FamilyVisitsAddEvent{
        public String mIDCard;
        /**
         * Neither constructor sets this, so it stays 0 unless a sender assigns it; the no-argument
         * form also leaves mIDCard null.
         */
        public long mID;

        public FamilyVisitsAddEvent(String idCard) {
            mIDCard = idCard;
        }
        public FamilyVisitsAddEvent() {

        }
    }

    /**
     * 删除就诊人事件
     */
    public static class FamilyVisitsDeleteEvent{
        public long mID;

        public FamilyVisitsDeleteEvent(long ID) {
            mID = ID;
        }
    }
    /**
     * 重新发送家属门诊通知事件
     */
    public static class FamilyVisitsSendEvent{

    }
}

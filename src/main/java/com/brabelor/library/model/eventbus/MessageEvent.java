/*
 * Holds two nested event classes, one carrying a SystemNoticeInfo and one carrying a show flag,
 * each filled only through its constructor.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.common.SystemNoticeInfo;

public class MessageEvent {

    /**系统消息通知角标更新事件*/
    public static class SystemMessageEvent {
        public SystemNoticeInfo mSystemNoticeInfo;

        public SystemMessageEvent(SystemNoticeInfo mSystemNoticeInfo) {
            this.mSystemNoticeInfo = mSystemNoticeInfo;
        }
    }

    /**门诊时长显示更新事件*/
    public static class ClinicsTimeRedEvent {
        /**
         * True to show and false to hide; the constructor argument is its only source.
         */
        public boolean mShow;

        public ClinicsTimeRedEvent(boolean mShow) {
            this.mShow = mShow;
        }
    }
}

/*
 * Holds two empty classes that signal an action by their type alone, plus one class carrying a
 * show flag.
 */
package com.brabelor.library.model.eventbus;

public class RecordConfigEvent {

    /**病历配置库开启状态变化事件*/
    public static class RecordConfigStateChangeEvent {

    }

    /**病历配置库开启事件*/
    public static class RecordConfigOpenEvent {

    }


    /**病历配置库开启角标事件*/
    public static class RecordConfigRedEvent {
        /**
         * Set only through the constructor; true means show.
         */
        public boolean mShow;

        public RecordConfigRedEvent(boolean mShow) {
            this.mShow = mShow;
        }
    }
}

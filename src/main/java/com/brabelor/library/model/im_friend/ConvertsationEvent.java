package com.brabelor.library.model.im_friend;

/**
 * Groups event holder types; the nested ShowServerIMEvent carries one boolean that is set when it
 * is built.
 */
public class ConvertsationEvent {
    // 显示服务号
    public static class ShowServerIMEvent {
        public boolean mShowServerIM;

        public ShowServerIMEvent(boolean showServerIM) {
            mShowServerIM = showServerIM;
        }
    }
}

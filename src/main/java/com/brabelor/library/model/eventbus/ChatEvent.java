package com.brabelor.library.model.eventbus;

/**
 * 聊天界面事件
 */

public class ChatEvent {

    /**
     * 聊天页面键盘事件
     */
    public static class ChatShowKeyboradEvent{

    }
}

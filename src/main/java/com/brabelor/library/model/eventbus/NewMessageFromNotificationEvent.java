package com.brabelor.library.model.eventbus;

/**
 * 从通知栏进入应用，有新消息事件
 */
public class NewMessageFromNotificationEvent {
}

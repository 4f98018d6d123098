package com.brabelor.library.model.eventbus;

/**
 * 未登录（登录失效）事件
 */
public class NotLoginEvent {
}

package com.brabelor.library.model.eventbus;

/**
 * 首位挂号患者进入诊室事件
 */
public class FirstNumberEvent {
}

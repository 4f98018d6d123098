package com.brabelor.library.model.eventbus;

/**
 * 取消挂号事件
 */
public class CancelNumberEvent {
}

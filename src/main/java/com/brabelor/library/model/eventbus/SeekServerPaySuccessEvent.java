package com.brabelor.library.model.eventbus;

/**
 * 购买咨询服务支付成功事件
 */
public class SeekServerPaySuccessEvent {
}

package com.brabelor.library.model.eventbus;

/**
 * 音频播放服务已绑定事件
 */
public class PlayServiceBoundEvent {
}

package com.brabelor.library.modules.player.event;

/**
 * 播放进度变化通知，订阅者从播放服务或数据库读取当前进度
 */
public class PlayProgressChangeEvent {
}

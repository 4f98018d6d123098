/*
 * Event whose constructor tags it CALL_VIDEO_TO_VOICE; it carries nothing beyond BaseEvent's
 * fields.
 */
package com.brabelor.library.modules.emchat.rtc.event;

import com.brabelor.library.modules.emchat.rtc.base.EaseCallAction;

/**
 * 视频转语音事件
 */
public class VideoToVoiceeEvent extends BaseEvent {

    public VideoToVoiceeEvent(){
        this.callAction = EaseCallAction.CALL_VIDEO_TO_VOICE;
    }
}

/*
 * Call types with the integer codes sent in signalling messages.
 */
package com.brabelor.library.modules.emchat.rtc.base;

/**
 * 通话类型
 */
public enum EaseCallType {
    SINGLE_VOICE_CALL(0), //1v1语音通话
    SINGLE_VIDEO_CALL(1); //1v1视频通话

    public int code;

    EaseCallType(int code) {
        this.code = code;
    }

    /**
     * Unknown codes fall back to voice rather than null.
     */
    public static EaseCallType getfrom(int code) {
        for (EaseCallType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return SINGLE_VOICE_CALL;
    }
}

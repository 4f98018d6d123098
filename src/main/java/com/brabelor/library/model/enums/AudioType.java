/*
 * Gives three audio kinds a text label through getType, separate from the constant names.
 */
package com.brabelor.library.model.enums;

/**
 * 音频来源类型
 */
public enum AudioType {

    Normal("普通"),  //普通音频
    Sleep("睡眠"),   //睡眠音频
    Case("病例");    //病例音频

    private String type;

    AudioType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

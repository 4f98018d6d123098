/*
 * Three friend kinds with strings from getTypeValue. Empty maps to "", and Suffer maps to
 * "patient" rather than its own name.
 */
package com.brabelor.library.model.enums;

/**
 * 好友类型（Empty 为不区分）
 */
public enum FriendType {

    Empty(""),         //全部
    Doctor("doctor"),  //医生
    Suffer("patient"); //患者

    private String type;

    FriendType(String type) {
        this.type = type;
    }

    public String getTypeValue() {
        return type;
    }
}
